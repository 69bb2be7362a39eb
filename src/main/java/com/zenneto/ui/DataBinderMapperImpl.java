/*
 * Connects this module's layout resources to the binding classes that are built for them. A static
 * SparseIntArray gives each R.layout id a dense internal number from 1 to 160. getDataBinder
 * splits those numbers into blocks of fifty and sends each one to one of four switch methods,
 * which check the view's tag and construct the matching binding. Two nested holder classes keep
 * the reverse tables: tag string to layout id, and binding variable id to variable name.
 * collectDependencies lists the other mappers, whose layouts this one does not cover, so the
 * overall answer depends on all of them together.
 */
package com.zenneto.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.databinding.AboutLayoutBindingImpl;
import com.zenneto.ui.databinding.ActivityAlbumPreviewPicBindingImpl;
import com.zenneto.ui.databinding.ActivityBankAccountBindingImpl;
import com.zenneto.ui.databinding.ActivityBindShopReceiptAccountBindingImpl;
import com.zenneto.ui.databinding.ActivityCommunityBlackMembersBindingImpl;
import com.zenneto.ui.databinding.ActivityCommunityDetailBindingImpl;
import com.zenneto.ui.databinding.ActivityCommunityExitBindingImpl;
import com.zenneto.ui.databinding.ActivityCommunityInfoRecommendBindingImpl;
import com.zenneto.ui.databinding.ActivityCommunityInfoRemoveBindingImpl;
import com.zenneto.ui.databinding.ActivityCommunityJudgeBindingImpl;
import com.zenneto.ui.databinding.ActivityCommunityMembersBindingImpl;
import com.zenneto.ui.databinding.ActivityCommunityShareBindingImpl;
import com.zenneto.ui.databinding.ActivityCommunityTypeBindingImpl;
import com.zenneto.ui.databinding.ActivityCreateCommunityBindingImpl;
import com.zenneto.ui.databinding.ActivityCreateCommunityCompleteBindingImpl;
import com.zenneto.ui.databinding.ActivityDatingMsgBindingImpl;
import com.zenneto.ui.databinding.ActivityDetailBindingImpl;
import com.zenneto.ui.databinding.ActivityEditArticleLayoutBindingImpl;
import com.zenneto.ui.databinding.ActivityEmptyContainerBindingImpl;
import com.zenneto.ui.databinding.ActivityFriendDynamicListBindingImpl;
import com.zenneto.ui.databinding.ActivityGroupManagerBindingImpl;
import com.zenneto.ui.databinding.ActivityGroupMemberBindingImpl;
import com.zenneto.ui.databinding.ActivityGroupUpdateNickNameBindingImpl;
import com.zenneto.ui.databinding.ActivityGyLoginBindingImpl;
import com.zenneto.ui.databinding.ActivityJieHuaSuanBindingImpl;
import com.zenneto.ui.databinding.ActivityLocationBindingImpl;
import com.zenneto.ui.databinding.ActivityLocationDetailBindingImpl;
import com.zenneto.ui.databinding.ActivityLocationMapBindingImpl;
import com.zenneto.ui.databinding.ActivityMiniGameBindingImpl;
import com.zenneto.ui.databinding.ActivityModifyCommunityIntroductionBindingImpl;
import com.zenneto.ui.databinding.ActivityModifyCommunityNameBindingImpl;
import com.zenneto.ui.databinding.ActivityMyCommunityBindingImpl;
import com.zenneto.ui.databinding.ActivityNavBarTabBindingImpl;
import com.zenneto.ui.databinding.ActivityNearBindingImpl;
import com.zenneto.ui.databinding.ActivityNotifySystemSetttingBindingImpl;
import com.zenneto.ui.databinding.ActivityPayOrderBindingImpl;
import com.zenneto.ui.databinding.ActivityPermissionAuidoBindingImpl;
import com.zenneto.ui.databinding.ActivityPermissionCameraBindingImpl;
import com.zenneto.ui.databinding.ActivityPermissionLocationBindingImpl;
import com.zenneto.ui.databinding.ActivityPermissionStorageBindingImpl;
import com.zenneto.ui.databinding.ActivityPersonalInfoPermissionBindingImpl;
import com.zenneto.ui.databinding.ActivityPersonalPhotosBindingImpl;
import com.zenneto.ui.databinding.ActivityPhoneLoginBindingImpl;
import com.zenneto.ui.databinding.ActivityRecommendFollowBindingImpl;
import com.zenneto.ui.databinding.ActivitySearchForumInfoBindingImpl;
import com.zenneto.ui.databinding.ActivitySelectTopicBindingImpl;
import com.zenneto.ui.databinding.ActivitySetOkTipBindingImpl;
import com.zenneto.ui.databinding.ActivitySwitchAccountBindingImpl;
import com.zenneto.ui.databinding.ActivitySystemPermissionBindingImpl;
import com.zenneto.ui.databinding.ActivityTaskCenterPromotionBindingImpl;
import com.zenneto.ui.databinding.ActivityTopicBindingImpl;
import com.zenneto.ui.databinding.ActivityTtNovelBindingImpl;
import com.zenneto.ui.databinding.ActivityTtVideoBindingImpl;
import com.zenneto.ui.databinding.ActivityVideoEditBindingImpl;
import com.zenneto.ui.databinding.ActivityVideoTrimBindingImpl;
import com.zenneto.ui.databinding.BusinessInfoBindingImpl;
import com.zenneto.ui.databinding.CityListBindingImpl;
import com.zenneto.ui.databinding.CommunityMainViewBindingImpl;
import com.zenneto.ui.databinding.ConsumerOrderListItemViewBindingImpl;
import com.zenneto.ui.databinding.ConsumerOrdersListViewBindingImpl;
import com.zenneto.ui.databinding.ConsumerOrdersViewBindingImpl;
import com.zenneto.ui.databinding.DefaultEmptyViewBindingImpl;
import com.zenneto.ui.databinding.DeleteReasonLayoutBindingImpl;
import com.zenneto.ui.databinding.DetailLayoutBindingImpl;
import com.zenneto.ui.databinding.DialogConfirmBindingImpl;
import com.zenneto.ui.databinding.DialogGoldCoinAdLayoutBindingImpl;
import com.zenneto.ui.databinding.DialogGoldRewardContentTipBindingImpl;
import com.zenneto.ui.databinding.DialogGoldRewardTipBindingImpl;
import com.zenneto.ui.databinding.DialogJoinLoveCommunityBindingImpl;
import com.zenneto.ui.databinding.DialogMyCustomBindingImpl;
import com.zenneto.ui.databinding.DialogRewardVideoBindingImpl;
import com.zenneto.ui.databinding.DialogRewardVideoTtBindingImpl;
import com.zenneto.ui.databinding.DialogTipConfirmBindingImpl;
import com.zenneto.ui.databinding.DislikeDialogViewBindingImpl;
import com.zenneto.ui.databinding.DraftBoxLayoutBindingImpl;
import com.zenneto.ui.databinding.EditCommentLayoutBindingImpl;
import com.zenneto.ui.databinding.EditLayoutBindingImpl;
import com.zenneto.ui.databinding.EditTextViewLineBindingImpl;
import com.zenneto.ui.databinding.EditVideoLayoutBindingImpl;
import com.zenneto.ui.databinding.EffectLayoutBindingImpl;
import com.zenneto.ui.databinding.FlowInfoListImageItemViewBindingImpl;
import com.zenneto.ui.databinding.FlowInfoListItemGraphicOneViewBindingImpl;
import com.zenneto.ui.databinding.FlowInfoListItemGraphicTwoViewBindingImpl;
import com.zenneto.ui.databinding.FlowInfoListItemTextViewBindingImpl;
import com.zenneto.ui.databinding.FlowListItemImagesViewBindingImpl;
import com.zenneto.ui.databinding.ForumLayoutBindingImpl;
import com.zenneto.ui.databinding.FragmentVideoRecordBindingImpl;
import com.zenneto.ui.databinding.FullScreenWebviewLayoutBindingImpl;
import com.zenneto.ui.databinding.GoldCoinTaskBarBindingImpl;
import com.zenneto.ui.databinding.H5WebViewBindingImpl;
import com.zenneto.ui.databinding.IncLoadingErrorBindingImpl;
import com.zenneto.ui.databinding.IncLoadingFirstLayoutBindingImpl;
import com.zenneto.ui.databinding.IncludeLoginTypeLayoutBindingImpl;
import com.zenneto.ui.databinding.IncludeTreasureBoxLayoutBindingImpl;
import com.zenneto.ui.databinding.InfoBoxViewBindingImpl;
import com.zenneto.ui.databinding.ItemBankAccountBindingImpl;
import com.zenneto.ui.databinding.ItemCommunityMemberBindingImpl;
import com.zenneto.ui.databinding.ItemFindRecommendItemViewBindingImpl;
import com.zenneto.ui.databinding.ItemFindRecommendViewBindingImpl;
import com.zenneto.ui.databinding.ItemLoginTypeViewBindingImpl;
import com.zenneto.ui.databinding.ItemMyActiveLayoutBindingImpl;
import com.zenneto.ui.databinding.ItemMyCommunityBindingImpl;
import com.zenneto.ui.databinding.ItemPayChannelBindingImpl;
import com.zenneto.ui.databinding.ItemPayThirdAccountInfoBindingImpl;
import com.zenneto.ui.databinding.ItemPersonalShopCouponBindingImpl;
import com.zenneto.ui.databinding.ItemPersonalShopInfoBindingImpl;
import com.zenneto.ui.databinding.ItemPostAdLeftImageViewBindingImpl;
import com.zenneto.ui.databinding.ItemPostAdRightImageViewBindingImpl;
import com.zenneto.ui.databinding.ItemPostBigImageViewBindingImpl;
import com.zenneto.ui.databinding.ItemPostCircleViewBindingImpl;
import com.zenneto.ui.databinding.ItemPostCustomAdViewBindingImpl;
import com.zenneto.ui.databinding.ItemPostFollowMembersViewBindingImpl;
import com.zenneto.ui.databinding.ItemPostHCircleItemViewBindingImpl;
import com.zenneto.ui.databinding.ItemPostInfoViewBindingImpl;
import com.zenneto.ui.databinding.ItemPostMarqueeViewBindingImpl;
import com.zenneto.ui.databinding.ItemPostMineCircleViewBindingImpl;
import com.zenneto.ui.databinding.ItemPostTencentAdBindingImpl;
import com.zenneto.ui.databinding.ItemPostThreeImageViewBindingImpl;
import com.zenneto.ui.databinding.ItemPostWebViewBindingImpl;
import com.zenneto.ui.databinding.ItemSelectTopicBindingImpl;
import com.zenneto.ui.databinding.ItemSendPostSelectForumDialogBindingImpl;
import com.zenneto.ui.databinding.LayoutNavBarTabBindingImpl;
import com.zenneto.ui.databinding.LoginBindingImpl;
import com.zenneto.ui.databinding.MainLayoutBindingImpl;
import com.zenneto.ui.databinding.ModifyAccountInfoLayoutBindingImpl;
import com.zenneto.ui.databinding.ModifyIntroductionLayoutBindingImpl;
import com.zenneto.ui.databinding.ModifyPersonInfoLayoutBindingImpl;
import com.zenneto.ui.databinding.ModifyRegisterUserInfoLayoutBindingImpl;
import com.zenneto.ui.databinding.MsgChatLayoutBindingImpl;
import com.zenneto.ui.databinding.MsgChatMoreLayoutBindingImpl;
import com.zenneto.ui.databinding.MyLayoutBindingImpl;
import com.zenneto.ui.databinding.NotifySettingLayoutBindingImpl;
import com.zenneto.ui.databinding.OutsideCityListViewBindingImpl;
import com.zenneto.ui.databinding.OutsideListItemInteractionViewBindingImpl;
import com.zenneto.ui.databinding.OutsideListViewBindingImpl;
import com.zenneto.ui.databinding.PopupwindowEffectBindingImpl;
import com.zenneto.ui.databinding.PopupwindowEffectPreviewBindingImpl;
import com.zenneto.ui.databinding.PopupwindowGiftBindingImpl;
import com.zenneto.ui.databinding.PopupwindowGiftGiveBindingImpl;
import com.zenneto.ui.databinding.PopupwindowModuleAdBindingImpl;
import com.zenneto.ui.databinding.PopupwindowTopicSelectBindingImpl;
import com.zenneto.ui.databinding.PopwindowNavBarTabEditTipBindingImpl;
import com.zenneto.ui.databinding.PostListViewBindingImpl;
import com.zenneto.ui.databinding.PrivacySettingTimeRangeViewBindingImpl;
import com.zenneto.ui.databinding.PrivacySettingViewBindingImpl;
import com.zenneto.ui.databinding.ReceiveMessageScopeViewBindingImpl;
import com.zenneto.ui.databinding.SettingLayoutBindingImpl;
import com.zenneto.ui.databinding.SharePopupMenuBindingImpl;
import com.zenneto.ui.databinding.SimpleWebviewLayoutBindingImpl;
import com.zenneto.ui.databinding.SquareSectionTopViewBindingImpl;
import com.zenneto.ui.databinding.TitleCustomBindingImpl;
import com.zenneto.ui.databinding.TitleSearchBindingImpl;
import com.zenneto.ui.databinding.ViewSendPostLimitDialogContentBindingImpl;
import com.zenneto.ui.databinding.WebviewLayoutBindingImpl;
import com.zenneto.ui.databinding.WebviewLoveCommunityLayoutBindingImpl;
import com.zenneto.ui.databinding.WebviewProtocolLayoutBindingImpl;
import com.zenneto.ui.databinding.WebviewShopListLayoutBindingImpl;
import com.zenneto.ui.databinding.WebviewShopMainLayoutBindingImpl;
import com.zenneto.ui.databinding.WebviewShopkeeperLayoutBindingImpl;
import com.zenneto.ui.databinding.WelcomLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Overrides the library DataBinderMapper lookups. Every table the overrides read is static, so
 * instances hold no fields of their own and any number of them give identical answers. Only the
 * layouts listed in the tables below are recognised. For any other resource id, tag or variable id
 * the methods return null or 0 rather than throwing. A listed layout whose view carries a missing
 * tag, or a tag other than the one expected, makes getDataBinder throw.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key,
   * and getDataBinder treats a 0 result as an unknown layout. The numbers follow the alphabetical
   * order of the layout file names, so about_layout takes 1. That order is also what puts each
   * layout into its block of fifty.
   */
  private static final int LAYOUT_ABOUTLAYOUT = 1;

  private static final int LAYOUT_ACTIVITYALBUMPREVIEWPIC = 2;

  private static final int LAYOUT_ACTIVITYBANKACCOUNT = 3;

  private static final int LAYOUT_ACTIVITYBINDSHOPRECEIPTACCOUNT = 4;

  private static final int LAYOUT_ACTIVITYCOMMUNITYBLACKMEMBERS = 5;

  private static final int LAYOUT_ACTIVITYCOMMUNITYDETAIL = 6;

  private static final int LAYOUT_ACTIVITYCOMMUNITYEXIT = 7;

  private static final int LAYOUT_ACTIVITYCOMMUNITYINFORECOMMEND = 8;

  private static final int LAYOUT_ACTIVITYCOMMUNITYINFOREMOVE = 9;

  private static final int LAYOUT_ACTIVITYCOMMUNITYJUDGE = 10;

  private static final int LAYOUT_ACTIVITYCOMMUNITYMEMBERS = 11;

  private static final int LAYOUT_ACTIVITYCOMMUNITYSHARE = 12;

  private static final int LAYOUT_ACTIVITYCOMMUNITYTYPE = 13;

  private static final int LAYOUT_ACTIVITYCREATECOMMUNITY = 14;

  private static final int LAYOUT_ACTIVITYCREATECOMMUNITYCOMPLETE = 15;

  private static final int LAYOUT_ACTIVITYDATINGMSG = 16;

  private static final int LAYOUT_ACTIVITYDETAIL = 17;

  private static final int LAYOUT_ACTIVITYEDITARTICLELAYOUT = 18;

  private static final int LAYOUT_ACTIVITYEMPTYCONTAINER = 19;

  private static final int LAYOUT_ACTIVITYFRIENDDYNAMICLIST = 20;

  private static final int LAYOUT_ACTIVITYGROUPMANAGER = 21;

  private static final int LAYOUT_ACTIVITYGROUPMEMBER = 22;

  private static final int LAYOUT_ACTIVITYGROUPUPDATENICKNAME = 23;

  private static final int LAYOUT_ACTIVITYGYLOGIN = 24;

  private static final int LAYOUT_ACTIVITYJIEHUASUAN = 25;

  private static final int LAYOUT_ACTIVITYLOCATION = 26;

  private static final int LAYOUT_ACTIVITYLOCATIONDETAIL = 27;

  private static final int LAYOUT_ACTIVITYLOCATIONMAP = 28;

  private static final int LAYOUT_ACTIVITYMINIGAME = 29;

  private static final int LAYOUT_ACTIVITYMODIFYCOMMUNITYINTRODUCTION = 30;

  private static final int LAYOUT_ACTIVITYMODIFYCOMMUNITYNAME = 31;

  private static final int LAYOUT_ACTIVITYMYCOMMUNITY = 32;

  /**
   * Not the same layout as LAYOUT_LAYOUTNAVBARTAB further down. Here (33 - 1) / 50 = 0 sends this
   * one to block 0. The other is 122, and (122 - 1) / 50 = 2 sends it to block 2, and each accepts
   * only its own tag.
   */
  private static final int LAYOUT_ACTIVITYNAVBARTAB = 33;

  private static final int LAYOUT_ACTIVITYNEAR = 34;

  private static final int LAYOUT_ACTIVITYNOTIFYSYSTEMSETTTING = 35;

  private static final int LAYOUT_ACTIVITYPAYORDER = 36;

  private static final int LAYOUT_ACTIVITYPERMISSIONAUIDO = 37;

  private static final int LAYOUT_ACTIVITYPERMISSIONCAMERA = 38;

  private static final int LAYOUT_ACTIVITYPERMISSIONLOCATION = 39;

  private static final int LAYOUT_ACTIVITYPERMISSIONSTORAGE = 40;

  private static final int LAYOUT_ACTIVITYPERSONALINFOPERMISSION = 41;

  private static final int LAYOUT_ACTIVITYPERSONALPHOTOS = 42;

  private static final int LAYOUT_ACTIVITYPHONELOGIN = 43;

  private static final int LAYOUT_ACTIVITYRECOMMENDFOLLOW = 44;

  private static final int LAYOUT_ACTIVITYSEARCHFORUMINFO = 45;

  private static final int LAYOUT_ACTIVITYSELECTTOPIC = 46;

  private static final int LAYOUT_ACTIVITYSETOKTIP = 47;

  private static final int LAYOUT_ACTIVITYSWITCHACCOUNT = 48;

  private static final int LAYOUT_ACTIVITYSYSTEMPERMISSION = 49;

  /**
   * 50 is the last number in block 0: (50 - 1) / 50 = 0. Renumbering it above 50 without moving
   * its case would route it to internalGetViewDataBinding1, which has no case for it and would
   * return null.
   */
  private static final int LAYOUT_ACTIVITYTASKCENTERPROMOTION = 50;

  /**
   * First number of block 1: (51 - 1) / 50 = 1, so internalGetViewDataBinding1 handles this layout
   * and the next 49.
   */
  private static final int LAYOUT_ACTIVITYTOPIC = 51;

  private static final int LAYOUT_ACTIVITYTTNOVEL = 52;

  private static final int LAYOUT_ACTIVITYTTVIDEO = 53;

  private static final int LAYOUT_ACTIVITYVIDEOEDIT = 54;

  private static final int LAYOUT_ACTIVITYVIDEOTRIM = 55;

  /**
   * The activity_ names fill 2 through 55. From here the remaining names continue in the same
   * alphabetical sequence, starting at 56.
   */
  private static final int LAYOUT_BUSINESSINFO = 56;

  private static final int LAYOUT_CITYLIST = 57;

  private static final int LAYOUT_COMMUNITYMAINVIEW = 58;

  private static final int LAYOUT_CONSUMERORDERLISTITEMVIEW = 59;

  private static final int LAYOUT_CONSUMERORDERSLISTVIEW = 60;

  private static final int LAYOUT_CONSUMERORDERSVIEW = 61;

  private static final int LAYOUT_DEFAULTEMPTYVIEW = 62;

  private static final int LAYOUT_DELETEREASONLAYOUT = 63;

  private static final int LAYOUT_DETAILLAYOUT = 64;

  private static final int LAYOUT_DIALOGCONFIRM = 65;

  private static final int LAYOUT_DIALOGGOLDCOINADLAYOUT = 66;

  private static final int LAYOUT_DIALOGGOLDREWARDCONTENTTIP = 67;

  private static final int LAYOUT_DIALOGGOLDREWARDTIP = 68;

  private static final int LAYOUT_DIALOGJOINLOVECOMMUNITY = 69;

  private static final int LAYOUT_DIALOGMYCUSTOM = 70;

  private static final int LAYOUT_DIALOGREWARDVIDEO = 71;

  private static final int LAYOUT_DIALOGREWARDVIDEOTT = 72;

  private static final int LAYOUT_DIALOGTIPCONFIRM = 73;

  private static final int LAYOUT_DISLIKEDIALOGVIEW = 74;

  private static final int LAYOUT_DRAFTBOXLAYOUT = 75;

  private static final int LAYOUT_EDITCOMMENTLAYOUT = 76;

  private static final int LAYOUT_EDITLAYOUT = 77;

  private static final int LAYOUT_EDITTEXTVIEWLINE = 78;

  private static final int LAYOUT_EDITVIDEOLAYOUT = 79;

  private static final int LAYOUT_EFFECTLAYOUT = 80;

  private static final int LAYOUT_FLOWINFOLISTIMAGEITEMVIEW = 81;

  private static final int LAYOUT_FLOWINFOLISTITEMGRAPHICONEVIEW = 82;

  private static final int LAYOUT_FLOWINFOLISTITEMGRAPHICTWOVIEW = 83;

  private static final int LAYOUT_FLOWINFOLISTITEMTEXTVIEW = 84;

  private static final int LAYOUT_FLOWLISTITEMIMAGESVIEW = 85;

  private static final int LAYOUT_FORUMLAYOUT = 86;

  private static final int LAYOUT_FRAGMENTVIDEORECORD = 87;

  private static final int LAYOUT_FULLSCREENWEBVIEWLAYOUT = 88;

  private static final int LAYOUT_GOLDCOINTASKBAR = 89;

  private static final int LAYOUT_H5WEBVIEW = 90;

  private static final int LAYOUT_INCLOADINGERROR = 91;

  private static final int LAYOUT_INCLOADINGFIRSTLAYOUT = 92;

  private static final int LAYOUT_INCLUDELOGINTYPELAYOUT = 93;

  private static final int LAYOUT_INCLUDETREASUREBOXLAYOUT = 94;

  private static final int LAYOUT_INFOBOXVIEW = 95;

  private static final int LAYOUT_ITEMBANKACCOUNT = 96;

  private static final int LAYOUT_ITEMCOMMUNITYMEMBER = 97;

  private static final int LAYOUT_ITEMFINDRECOMMENDITEMVIEW = 98;

  private static final int LAYOUT_ITEMFINDRECOMMENDVIEW = 99;

  /**
   * Last number of block 1, since (100 - 1) / 50 truncates to 1 under integer division.
   */
  private static final int LAYOUT_ITEMLOGINTYPEVIEW = 100;

  /**
   * First number of block 2, since (101 - 1) / 50 = 2; internalGetViewDataBinding2 covers 101 to
   * 150.
   */
  private static final int LAYOUT_ITEMMYACTIVELAYOUT = 101;

  private static final int LAYOUT_ITEMMYCOMMUNITY = 102;

  private static final int LAYOUT_ITEMPAYCHANNEL = 103;

  private static final int LAYOUT_ITEMPAYTHIRDACCOUNTINFO = 104;

  private static final int LAYOUT_ITEMPERSONALSHOPCOUPON = 105;

  private static final int LAYOUT_ITEMPERSONALSHOPINFO = 106;

  private static final int LAYOUT_ITEMPOSTADLEFTIMAGEVIEW = 107;

  private static final int LAYOUT_ITEMPOSTADRIGHTIMAGEVIEW = 108;

  private static final int LAYOUT_ITEMPOSTBIGIMAGEVIEW = 109;

  private static final int LAYOUT_ITEMPOSTCIRCLEVIEW = 110;

  private static final int LAYOUT_ITEMPOSTCUSTOMADVIEW = 111;

  private static final int LAYOUT_ITEMPOSTFOLLOWMEMBERSVIEW = 112;

  private static final int LAYOUT_ITEMPOSTHCIRCLEITEMVIEW = 113;

  private static final int LAYOUT_ITEMPOSTINFOVIEW = 114;

  private static final int LAYOUT_ITEMPOSTMARQUEEVIEW = 115;

  private static final int LAYOUT_ITEMPOSTMINECIRCLEVIEW = 116;

  private static final int LAYOUT_ITEMPOSTTENCENTAD = 117;

  private static final int LAYOUT_ITEMPOSTTHREEIMAGEVIEW = 118;

  private static final int LAYOUT_ITEMPOSTWEBVIEW = 119;

  private static final int LAYOUT_ITEMSELECTTOPIC = 120;

  private static final int LAYOUT_ITEMSENDPOSTSELECTFORUMDIALOG = 121;

  private static final int LAYOUT_LAYOUTNAVBARTAB = 122;

  private static final int LAYOUT_LOGIN = 123;

  private static final int LAYOUT_MAINLAYOUT = 124;

  private static final int LAYOUT_MODIFYACCOUNTINFOLAYOUT = 125;

  private static final int LAYOUT_MODIFYINTRODUCTIONLAYOUT = 126;

  private static final int LAYOUT_MODIFYPERSONINFOLAYOUT = 127;

  private static final int LAYOUT_MODIFYREGISTERUSERINFOLAYOUT = 128;

  private static final int LAYOUT_MSGCHATLAYOUT = 129;

  private static final int LAYOUT_MSGCHATMORELAYOUT = 130;

  private static final int LAYOUT_MYLAYOUT = 131;

  private static final int LAYOUT_NOTIFYSETTINGLAYOUT = 132;

  private static final int LAYOUT_OUTSIDECITYLISTVIEW = 133;

  private static final int LAYOUT_OUTSIDELISTITEMINTERACTIONVIEW = 134;

  private static final int LAYOUT_OUTSIDELISTVIEW = 135;

  private static final int LAYOUT_POPUPWINDOWEFFECT = 136;

  private static final int LAYOUT_POPUPWINDOWEFFECTPREVIEW = 137;

  private static final int LAYOUT_POPUPWINDOWGIFT = 138;

  private static final int LAYOUT_POPUPWINDOWGIFTGIVE = 139;

  private static final int LAYOUT_POPUPWINDOWMODULEAD = 140;

  private static final int LAYOUT_POPUPWINDOWTOPICSELECT = 141;

  private static final int LAYOUT_POPWINDOWNAVBARTABEDITTIP = 142;

  private static final int LAYOUT_POSTLISTVIEW = 143;

  private static final int LAYOUT_PRIVACYSETTINGTIMERANGEVIEW = 144;

  private static final int LAYOUT_PRIVACYSETTINGVIEW = 145;

  private static final int LAYOUT_RECEIVEMESSAGESCOPEVIEW = 146;

  private static final int LAYOUT_SETTINGLAYOUT = 147;

  private static final int LAYOUT_SHAREPOPUPMENU = 148;

  private static final int LAYOUT_SIMPLEWEBVIEWLAYOUT = 149;

  /**
   * Last number of block 2, since (150 - 1) / 50 truncates to 2.
   */
  private static final int LAYOUT_SQUARESECTIONTOPVIEW = 150;

  /**
   * First number of block 3, since (151 - 1) / 50 = 3. Block 3 holds only ten layouts, 151 to 160,
   * because 160 is the highest number in use.
   */
  private static final int LAYOUT_TITLECUSTOM = 151;

  private static final int LAYOUT_TITLESEARCH = 152;

  private static final int LAYOUT_VIEWSENDPOSTLIMITDIALOGCONTENT = 153;

  private static final int LAYOUT_WEBVIEWLAYOUT = 154;

  private static final int LAYOUT_WEBVIEWLOVECOMMUNITYLAYOUT = 155;

  private static final int LAYOUT_WEBVIEWPROTOCOLLAYOUT = 156;

  /**
   * Declared ahead of the shop list and shop main constants but numbered 159. Numbers follow the
   * layout file names, and webview_shop_list and webview_shop_main sort before webview_shopkeeper
   * because '_' sorts before 'k'. Only the value is read by the lookup table and the switch, so
   * declaration order has no effect.
   */
  private static final int LAYOUT_WEBVIEWSHOPKEEPERLAYOUT = 159;

  /**
   * 157 falls in block 3, since (157 - 1) / 50 = 3, together with the other webview layouts.
   */
  private static final int LAYOUT_WEBVIEWSHOPLISTLAYOUT = 157;

  /**
   * 158 sits between shop list (157) and shopkeeper (159) in layout-name order; (158 - 1) / 50 =
   * 3.
   */
  private static final int LAYOUT_WEBVIEWSHOPMAINLAYOUT = 158;

  /**
   * 160 is the highest internal number and matches the capacity of both 160-entry tables. (160 -
   * 1) / 50 = 3 sends it to internalGetViewDataBinding3. A 161st layout would still land in block
   * 3, since (161 - 1) / 50 = 3, but only if a case for it is added there.
   */
  private static final int LAYOUT_WELCOMLAYOUT = 160;

  /**
   * Keyed by R.layout resource id, valued by the internal numbers above. The capacity of 160
   * equals the number of put calls in the static block below. A resource id that was never put
   * reads back as 0, which is the "unknown" value getDataBinder tests for.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(160);

  static {
    // The static block runs once, during class initialization, before any method of the class can
    // read the table. A layout that has a binding class but no line here is unknown to this
    // mapper, and getDataBinder returns null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.about_layout, LAYOUT_ABOUTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_album_preview_pic, LAYOUT_ACTIVITYALBUMPREVIEWPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bank_account, LAYOUT_ACTIVITYBANKACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_shop_receipt_account, LAYOUT_ACTIVITYBINDSHOPRECEIPTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_community_black_members, LAYOUT_ACTIVITYCOMMUNITYBLACKMEMBERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_community_detail, LAYOUT_ACTIVITYCOMMUNITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_community_exit, LAYOUT_ACTIVITYCOMMUNITYEXIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_community_info_recommend, LAYOUT_ACTIVITYCOMMUNITYINFORECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_community_info_remove, LAYOUT_ACTIVITYCOMMUNITYINFOREMOVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_community_judge, LAYOUT_ACTIVITYCOMMUNITYJUDGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_community_members, LAYOUT_ACTIVITYCOMMUNITYMEMBERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_community_share, LAYOUT_ACTIVITYCOMMUNITYSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_community_type, LAYOUT_ACTIVITYCOMMUNITYTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_community, LAYOUT_ACTIVITYCREATECOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_community_complete, LAYOUT_ACTIVITYCREATECOMMUNITYCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dating_msg, LAYOUT_ACTIVITYDATINGMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail, LAYOUT_ACTIVITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_article_layout, LAYOUT_ACTIVITYEDITARTICLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_empty_container, LAYOUT_ACTIVITYEMPTYCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_friend_dynamic_list, LAYOUT_ACTIVITYFRIENDDYNAMICLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_manager, LAYOUT_ACTIVITYGROUPMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_member, LAYOUT_ACTIVITYGROUPMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_update_nick_name, LAYOUT_ACTIVITYGROUPUPDATENICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gy_login, LAYOUT_ACTIVITYGYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_jie_hua_suan, LAYOUT_ACTIVITYJIEHUASUAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_location, LAYOUT_ACTIVITYLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_location_detail, LAYOUT_ACTIVITYLOCATIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_location_map, LAYOUT_ACTIVITYLOCATIONMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mini_game, LAYOUT_ACTIVITYMINIGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_community_introduction, LAYOUT_ACTIVITYMODIFYCOMMUNITYINTRODUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_community_name, LAYOUT_ACTIVITYMODIFYCOMMUNITYNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_community, LAYOUT_ACTIVITYMYCOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nav_bar_tab, LAYOUT_ACTIVITYNAVBARTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_near, LAYOUT_ACTIVITYNEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notify_system_settting, LAYOUT_ACTIVITYNOTIFYSYSTEMSETTTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_order, LAYOUT_ACTIVITYPAYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permission_auido, LAYOUT_ACTIVITYPERMISSIONAUIDO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permission_camera, LAYOUT_ACTIVITYPERMISSIONCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permission_location, LAYOUT_ACTIVITYPERMISSIONLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permission_storage, LAYOUT_ACTIVITYPERMISSIONSTORAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_info_permission, LAYOUT_ACTIVITYPERSONALINFOPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_photos, LAYOUT_ACTIVITYPERSONALPHOTOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phone_login, LAYOUT_ACTIVITYPHONELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recommend_follow, LAYOUT_ACTIVITYRECOMMENDFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_forum_info, LAYOUT_ACTIVITYSEARCHFORUMINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_topic, LAYOUT_ACTIVITYSELECTTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_ok_tip, LAYOUT_ACTIVITYSETOKTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_switch_account, LAYOUT_ACTIVITYSWITCHACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_system_permission, LAYOUT_ACTIVITYSYSTEMPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_task_center_promotion, LAYOUT_ACTIVITYTASKCENTERPROMOTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_topic, LAYOUT_ACTIVITYTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tt_novel, LAYOUT_ACTIVITYTTNOVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tt_video, LAYOUT_ACTIVITYTTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_edit, LAYOUT_ACTIVITYVIDEOEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_trim, LAYOUT_ACTIVITYVIDEOTRIM);
    // business_info has no activity_ prefix but is numbered by the same rule, continuing the
    // sequence at 56.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.business_info, LAYOUT_BUSINESSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.city_list, LAYOUT_CITYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.community_main_view, LAYOUT_COMMUNITYMAINVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.consumer_order_list_item_view, LAYOUT_CONSUMERORDERLISTITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.consumer_orders_list_view, LAYOUT_CONSUMERORDERSLISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.consumer_orders_view, LAYOUT_CONSUMERORDERSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.default_empty_view, LAYOUT_DEFAULTEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.delete_reason_layout, LAYOUT_DELETEREASONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_layout, LAYOUT_DETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_confirm, LAYOUT_DIALOGCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gold_coin_ad_layout, LAYOUT_DIALOGGOLDCOINADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gold_reward_content_tip, LAYOUT_DIALOGGOLDREWARDCONTENTTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gold_reward_tip, LAYOUT_DIALOGGOLDREWARDTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_join_love_community, LAYOUT_DIALOGJOINLOVECOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_my_custom, LAYOUT_DIALOGMYCUSTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reward_video, LAYOUT_DIALOGREWARDVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reward_video_tt, LAYOUT_DIALOGREWARDVIDEOTT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tip_confirm, LAYOUT_DIALOGTIPCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dislike_dialog_view, LAYOUT_DISLIKEDIALOGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.draft_box_layout, LAYOUT_DRAFTBOXLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_comment_layout, LAYOUT_EDITCOMMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_layout, LAYOUT_EDITLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_text_view_line, LAYOUT_EDITTEXTVIEWLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_video_layout, LAYOUT_EDITVIDEOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.effect_layout, LAYOUT_EFFECTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_info_list_image_item_view, LAYOUT_FLOWINFOLISTIMAGEITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_info_list_item_graphic_one_view, LAYOUT_FLOWINFOLISTITEMGRAPHICONEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_info_list_item_graphic_two_view, LAYOUT_FLOWINFOLISTITEMGRAPHICTWOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_info_list_item_text_view, LAYOUT_FLOWINFOLISTITEMTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_list_item_images_view, LAYOUT_FLOWLISTITEMIMAGESVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.forum_layout, LAYOUT_FORUMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_record, LAYOUT_FRAGMENTVIDEORECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.full_screen_webview_layout, LAYOUT_FULLSCREENWEBVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gold_coin_task_bar, LAYOUT_GOLDCOINTASKBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h5_web_view, LAYOUT_H5WEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inc_loading_error, LAYOUT_INCLOADINGERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inc_loading_first_layout, LAYOUT_INCLOADINGFIRSTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_login_type_layout, LAYOUT_INCLUDELOGINTYPELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_treasure_box_layout, LAYOUT_INCLUDETREASUREBOXLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.info_box_view, LAYOUT_INFOBOXVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bank_account, LAYOUT_ITEMBANKACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_community_member, LAYOUT_ITEMCOMMUNITYMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_find_recommend_item_view, LAYOUT_ITEMFINDRECOMMENDITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_find_recommend_view, LAYOUT_ITEMFINDRECOMMENDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_login_type_view, LAYOUT_ITEMLOGINTYPEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_active_layout, LAYOUT_ITEMMYACTIVELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_community, LAYOUT_ITEMMYCOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pay_channel, LAYOUT_ITEMPAYCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pay_third_account_info, LAYOUT_ITEMPAYTHIRDACCOUNTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_personal_shop_coupon, LAYOUT_ITEMPERSONALSHOPCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_personal_shop_info, LAYOUT_ITEMPERSONALSHOPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_ad_left_image_view, LAYOUT_ITEMPOSTADLEFTIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_ad_right_image_view, LAYOUT_ITEMPOSTADRIGHTIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_big_image_view, LAYOUT_ITEMPOSTBIGIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_circle_view, LAYOUT_ITEMPOSTCIRCLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_custom_ad_view, LAYOUT_ITEMPOSTCUSTOMADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_follow_members_view, LAYOUT_ITEMPOSTFOLLOWMEMBERSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_h_circle_item_view, LAYOUT_ITEMPOSTHCIRCLEITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_info_view, LAYOUT_ITEMPOSTINFOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_marquee_view, LAYOUT_ITEMPOSTMARQUEEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_mine_circle_view, LAYOUT_ITEMPOSTMINECIRCLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_tencent_ad, LAYOUT_ITEMPOSTTENCENTAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_three_image_view, LAYOUT_ITEMPOSTTHREEIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_web_view, LAYOUT_ITEMPOSTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_topic, LAYOUT_ITEMSELECTTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_send_post_select_forum_dialog, LAYOUT_ITEMSENDPOSTSELECTFORUMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_nav_bar_tab, LAYOUT_LAYOUTNAVBARTAB);
    // login is the shortest resource name in the table. It still follows the common tag pattern,
    // layout/login_0, in the switch and in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login, LAYOUT_LOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_layout, LAYOUT_MAINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.modify_account_info_layout, LAYOUT_MODIFYACCOUNTINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.modify_introduction_layout, LAYOUT_MODIFYINTRODUCTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.modify_person_info_layout, LAYOUT_MODIFYPERSONINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.modify_register_user_info_layout, LAYOUT_MODIFYREGISTERUSERINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.msg_chat_layout, LAYOUT_MSGCHATLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.msg_chat_more_layout, LAYOUT_MSGCHATMORELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_layout, LAYOUT_MYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notify_setting_layout, LAYOUT_NOTIFYSETTINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.outside_city_list_view, LAYOUT_OUTSIDECITYLISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.outside_list_item_interaction_view, LAYOUT_OUTSIDELISTITEMINTERACTIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.outside_list_view, LAYOUT_OUTSIDELISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popupwindow_effect, LAYOUT_POPUPWINDOWEFFECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popupwindow_effect_preview, LAYOUT_POPUPWINDOWEFFECTPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popupwindow_gift, LAYOUT_POPUPWINDOWGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popupwindow_gift_give, LAYOUT_POPUPWINDOWGIFTGIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popupwindow_module_ad, LAYOUT_POPUPWINDOWMODULEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popupwindow_topic_select, LAYOUT_POPUPWINDOWTOPICSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popwindow_nav_bar_tab_edit_tip, LAYOUT_POPWINDOWNAVBARTABEDITTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_list_view, LAYOUT_POSTLISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.privacy_setting_time_range_view, LAYOUT_PRIVACYSETTINGTIMERANGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.privacy_setting_view, LAYOUT_PRIVACYSETTINGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.receive_message_scope_view, LAYOUT_RECEIVEMESSAGESCOPEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_layout, LAYOUT_SETTINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_popup_menu, LAYOUT_SHAREPOPUPMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_webview_layout, LAYOUT_SIMPLEWEBVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.square_section_top_view, LAYOUT_SQUARESECTIONTOPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_custom, LAYOUT_TITLECUSTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_search, LAYOUT_TITLESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_send_post_limit_dialog_content, LAYOUT_VIEWSENDPOSTLIMITDIALOGCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.webview_layout, LAYOUT_WEBVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.webview_love_community_layout, LAYOUT_WEBVIEWLOVECOMMUNITYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.webview_protocol_layout, LAYOUT_WEBVIEWPROTOCOLLAYOUT);
    // The three webview_shop entries are written in layout-name order and map to 157, 158 and 159.
    // The different order of the constant declarations does not matter, because the table stores
    // values, not positions.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.webview_shop_list_layout, LAYOUT_WEBVIEWSHOPLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.webview_shop_main_layout, LAYOUT_WEBVIEWSHOPMAINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.webview_shopkeeper_layout, LAYOUT_WEBVIEWSHOPKEEPERLAYOUT);
    // Last entry, 160. After this block the table holds exactly 160 keys, one per layout in the
    // four switch methods.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.welcom_layout, LAYOUT_WELCOMLAYOUT);
  }

  /**
   * Handles internal numbers 1 to 50. getDataBinder passes the internal number rather than the
   * resource id, and a tag already checked to be non-null. For each number in range the method
   * either returns a new binding or throws; it never falls through silently.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Every case follows one pattern. The tag must equal the exact string layout/<name>_0. The
      // string literal is on the left so that equals runs on the literal and a null tag simply
      // fails the comparison. A match builds the binding from the same component and view; any
      // other tag reaches the throw.
      case  LAYOUT_ABOUTLAYOUT: {
        if ("layout/about_layout_0".equals(tag)) {
          return new AboutLayoutBindingImpl(component, view);
        }
        // The message includes the tag that was received. For example, a view tagged
        // layout/activity_detail_0 arriving with the number for about_layout produces "The tag for
        // about_layout is invalid. Received: layout/activity_detail_0". The tag and the resource
        // id must name the same layout.
        throw new IllegalArgumentException("The tag for about_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYALBUMPREVIEWPIC: {
        if ("layout/activity_album_preview_pic_0".equals(tag)) {
          return new ActivityAlbumPreviewPicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_album_preview_pic is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBANKACCOUNT: {
        if ("layout/activity_bank_account_0".equals(tag)) {
          return new ActivityBankAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bank_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBINDSHOPRECEIPTACCOUNT: {
        if ("layout/activity_bind_shop_receipt_account_0".equals(tag)) {
          return new ActivityBindShopReceiptAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_shop_receipt_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMUNITYBLACKMEMBERS: {
        if ("layout/activity_community_black_members_0".equals(tag)) {
          return new ActivityCommunityBlackMembersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_community_black_members is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMUNITYDETAIL: {
        if ("layout/activity_community_detail_0".equals(tag)) {
          return new ActivityCommunityDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_community_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMUNITYEXIT: {
        if ("layout/activity_community_exit_0".equals(tag)) {
          return new ActivityCommunityExitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_community_exit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMUNITYINFORECOMMEND: {
        if ("layout/activity_community_info_recommend_0".equals(tag)) {
          return new ActivityCommunityInfoRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_community_info_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMUNITYINFOREMOVE: {
        if ("layout/activity_community_info_remove_0".equals(tag)) {
          return new ActivityCommunityInfoRemoveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_community_info_remove is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMUNITYJUDGE: {
        if ("layout/activity_community_judge_0".equals(tag)) {
          return new ActivityCommunityJudgeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_community_judge is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMUNITYMEMBERS: {
        if ("layout/activity_community_members_0".equals(tag)) {
          return new ActivityCommunityMembersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_community_members is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMUNITYSHARE: {
        if ("layout/activity_community_share_0".equals(tag)) {
          return new ActivityCommunityShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_community_share is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMUNITYTYPE: {
        if ("layout/activity_community_type_0".equals(tag)) {
          return new ActivityCommunityTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_community_type is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCREATECOMMUNITY: {
        if ("layout/activity_create_community_0".equals(tag)) {
          return new ActivityCreateCommunityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_community is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCREATECOMMUNITYCOMPLETE: {
        if ("layout/activity_create_community_complete_0".equals(tag)) {
          return new ActivityCreateCommunityCompleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_community_complete is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDATINGMSG: {
        if ("layout/activity_dating_msg_0".equals(tag)) {
          return new ActivityDatingMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dating_msg is invalid. Received: " + tag);
      }
      // activity_detail and detail_layout (64, block 1) are separate layouts with separate tags. A
      // tag of layout/detail_layout_0 arriving with this layout's number throws here, because the
      // comparison is exact, not a substring match.
      case  LAYOUT_ACTIVITYDETAIL: {
        if ("layout/activity_detail_0".equals(tag)) {
          return new ActivityDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITARTICLELAYOUT: {
        if ("layout/activity_edit_article_layout_0".equals(tag)) {
          return new ActivityEditArticleLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_article_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEMPTYCONTAINER: {
        if ("layout/activity_empty_container_0".equals(tag)) {
          return new ActivityEmptyContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_empty_container is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFRIENDDYNAMICLIST: {
        if ("layout/activity_friend_dynamic_list_0".equals(tag)) {
          return new ActivityFriendDynamicListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_friend_dynamic_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPMANAGER: {
        if ("layout/activity_group_manager_0".equals(tag)) {
          return new ActivityGroupManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPMEMBER: {
        if ("layout/activity_group_member_0".equals(tag)) {
          return new ActivityGroupMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_member is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPUPDATENICKNAME: {
        if ("layout/activity_group_update_nick_name_0".equals(tag)) {
          return new ActivityGroupUpdateNickNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_update_nick_name is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGYLOGIN: {
        if ("layout/activity_gy_login_0".equals(tag)) {
          return new ActivityGyLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gy_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYJIEHUASUAN: {
        if ("layout/activity_jie_hua_suan_0".equals(tag)) {
          return new ActivityJieHuaSuanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_jie_hua_suan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOCATION: {
        if ("layout/activity_location_0".equals(tag)) {
          return new ActivityLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_location is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOCATIONDETAIL: {
        if ("layout/activity_location_detail_0".equals(tag)) {
          return new ActivityLocationDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_location_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOCATIONMAP: {
        if ("layout/activity_location_map_0".equals(tag)) {
          return new ActivityLocationMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_location_map is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMINIGAME: {
        if ("layout/activity_mini_game_0".equals(tag)) {
          return new ActivityMiniGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mini_game is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMODIFYCOMMUNITYINTRODUCTION: {
        if ("layout/activity_modify_community_introduction_0".equals(tag)) {
          return new ActivityModifyCommunityIntroductionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_modify_community_introduction is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMODIFYCOMMUNITYNAME: {
        if ("layout/activity_modify_community_name_0".equals(tag)) {
          return new ActivityModifyCommunityNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_modify_community_name is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYCOMMUNITY: {
        if ("layout/activity_my_community_0".equals(tag)) {
          return new ActivityMyCommunityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_community is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNAVBARTAB: {
        if ("layout/activity_nav_bar_tab_0".equals(tag)) {
          return new ActivityNavBarTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nav_bar_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEAR: {
        if ("layout/activity_near_0".equals(tag)) {
          return new ActivityNearBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_near is invalid. Received: " + tag);
      }
      // The literal must match the resource name character for character, spelling included,
      // because equals compares the whole string. Renaming the layout file without updating this
      // case and InnerLayoutIdLookup would make every bind of it throw.
      case  LAYOUT_ACTIVITYNOTIFYSYSTEMSETTTING: {
        if ("layout/activity_notify_system_settting_0".equals(tag)) {
          return new ActivityNotifySystemSetttingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notify_system_settting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAYORDER: {
        if ("layout/activity_pay_order_0".equals(tag)) {
          return new ActivityPayOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pay_order is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERMISSIONAUIDO: {
        if ("layout/activity_permission_auido_0".equals(tag)) {
          return new ActivityPermissionAuidoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_permission_auido is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERMISSIONCAMERA: {
        if ("layout/activity_permission_camera_0".equals(tag)) {
          return new ActivityPermissionCameraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_permission_camera is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERMISSIONLOCATION: {
        if ("layout/activity_permission_location_0".equals(tag)) {
          return new ActivityPermissionLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_permission_location is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERMISSIONSTORAGE: {
        if ("layout/activity_permission_storage_0".equals(tag)) {
          return new ActivityPermissionStorageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_permission_storage is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERSONALINFOPERMISSION: {
        if ("layout/activity_personal_info_permission_0".equals(tag)) {
          return new ActivityPersonalInfoPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_personal_info_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERSONALPHOTOS: {
        if ("layout/activity_personal_photos_0".equals(tag)) {
          return new ActivityPersonalPhotosBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_personal_photos is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHONELOGIN: {
        if ("layout/activity_phone_login_0".equals(tag)) {
          return new ActivityPhoneLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_phone_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECOMMENDFOLLOW: {
        if ("layout/activity_recommend_follow_0".equals(tag)) {
          return new ActivityRecommendFollowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recommend_follow is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHFORUMINFO: {
        if ("layout/activity_search_forum_info_0".equals(tag)) {
          return new ActivitySearchForumInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_forum_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTTOPIC: {
        if ("layout/activity_select_topic_0".equals(tag)) {
          return new ActivitySelectTopicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_topic is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETOKTIP: {
        if ("layout/activity_set_ok_tip_0".equals(tag)) {
          return new ActivitySetOkTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_set_ok_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSWITCHACCOUNT: {
        if ("layout/activity_switch_account_0".equals(tag)) {
          return new ActivitySwitchAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_switch_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSYSTEMPERMISSION: {
        if ("layout/activity_system_permission_0".equals(tag)) {
          return new ActivitySystemPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_system_permission is invalid. Received: " + tag);
      }
      // Number 50, the final case of block 0. The next number, 51, is handled in
      // internalGetViewDataBinding1.
      case  LAYOUT_ACTIVITYTASKCENTERPROMOTION: {
        if ("layout/activity_task_center_promotion_0".equals(tag)) {
          return new ActivityTaskCenterPromotionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_task_center_promotion is invalid. Received: " + tag);
      }
    }
    // Reached only when the number has no case in this switch, which getDataBinder does not
    // produce for numbers 1 to 50. The null result is the same value getDataBinder returns for an
    // unknown layout.
    return null;
  }

  /**
   * Handles internal numbers 51 to 100 by the same rules as block 0: exact tag match returns a
   * binding, any other tag throws, and an out-of-block number returns null.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Number 51 opens block 1. The cases are listed in numeric order for reading; switch
      // dispatch matches on value and does not depend on the order of the cases.
      case  LAYOUT_ACTIVITYTOPIC: {
        if ("layout/activity_topic_0".equals(tag)) {
          return new ActivityTopicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_topic is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTTNOVEL: {
        if ("layout/activity_tt_novel_0".equals(tag)) {
          return new ActivityTtNovelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tt_novel is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTTVIDEO: {
        if ("layout/activity_tt_video_0".equals(tag)) {
          return new ActivityTtVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tt_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOEDIT: {
        if ("layout/activity_video_edit_0".equals(tag)) {
          return new ActivityVideoEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOTRIM: {
        if ("layout/activity_video_trim_0".equals(tag)) {
          return new ActivityVideoTrimBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_trim is invalid. Received: " + tag);
      }
      case  LAYOUT_BUSINESSINFO: {
        if ("layout/business_info_0".equals(tag)) {
          return new BusinessInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for business_info is invalid. Received: " + tag);
      }
      // Worked path for city_list: INTERNAL_LAYOUT_ID_LOOKUP gives 57, (57 - 1) / 50 = 1 selects
      // this method, and the tag layout/city_list_0 passes this test, so a CityListBindingImpl is
      // returned.
      case  LAYOUT_CITYLIST: {
        if ("layout/city_list_0".equals(tag)) {
          return new CityListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for city_list is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMUNITYMAINVIEW: {
        if ("layout/community_main_view_0".equals(tag)) {
          return new CommunityMainViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_main_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CONSUMERORDERLISTITEMVIEW: {
        if ("layout/consumer_order_list_item_view_0".equals(tag)) {
          return new ConsumerOrderListItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for consumer_order_list_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CONSUMERORDERSLISTVIEW: {
        if ("layout/consumer_orders_list_view_0".equals(tag)) {
          return new ConsumerOrdersListViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for consumer_orders_list_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CONSUMERORDERSVIEW: {
        if ("layout/consumer_orders_view_0".equals(tag)) {
          return new ConsumerOrdersViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for consumer_orders_view is invalid. Received: " + tag);
      }
      case  LAYOUT_DEFAULTEMPTYVIEW: {
        if ("layout/default_empty_view_0".equals(tag)) {
          return new DefaultEmptyViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for default_empty_view is invalid. Received: " + tag);
      }
      case  LAYOUT_DELETEREASONLAYOUT: {
        if ("layout/delete_reason_layout_0".equals(tag)) {
          return new DeleteReasonLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for delete_reason_layout is invalid. Received: " + tag);
      }
      // Number 64 in block 1. It is a different layout from activity_detail (17, block 0), so
      // neither accepts the other's tag.
      case  LAYOUT_DETAILLAYOUT: {
        if ("layout/detail_layout_0".equals(tag)) {
          return new DetailLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for detail_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCONFIRM: {
        if ("layout/dialog_confirm_0".equals(tag)) {
          return new DialogConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGOLDCOINADLAYOUT: {
        if ("layout/dialog_gold_coin_ad_layout_0".equals(tag)) {
          return new DialogGoldCoinAdLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gold_coin_ad_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGOLDREWARDCONTENTTIP: {
        if ("layout/dialog_gold_reward_content_tip_0".equals(tag)) {
          return new DialogGoldRewardContentTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gold_reward_content_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGOLDREWARDTIP: {
        if ("layout/dialog_gold_reward_tip_0".equals(tag)) {
          return new DialogGoldRewardTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gold_reward_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGJOINLOVECOMMUNITY: {
        if ("layout/dialog_join_love_community_0".equals(tag)) {
          return new DialogJoinLoveCommunityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_join_love_community is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMYCUSTOM: {
        if ("layout/dialog_my_custom_0".equals(tag)) {
          return new DialogMyCustomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_my_custom is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREWARDVIDEO: {
        if ("layout/dialog_reward_video_0".equals(tag)) {
          return new DialogRewardVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_reward_video is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREWARDVIDEOTT: {
        if ("layout/dialog_reward_video_tt_0".equals(tag)) {
          return new DialogRewardVideoTtBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_reward_video_tt is invalid. Received: " + tag);
      }
      // Equality is exact, so layout/dialog_confirm_0 does not satisfy this case even though the
      // names share a suffix. Each of the two dialog confirm layouts has its own number and tag.
      case  LAYOUT_DIALOGTIPCONFIRM: {
        if ("layout/dialog_tip_confirm_0".equals(tag)) {
          return new DialogTipConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tip_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_DISLIKEDIALOGVIEW: {
        if ("layout/dislike_dialog_view_0".equals(tag)) {
          return new DislikeDialogViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dislike_dialog_view is invalid. Received: " + tag);
      }
      case  LAYOUT_DRAFTBOXLAYOUT: {
        if ("layout/draft_box_layout_0".equals(tag)) {
          return new DraftBoxLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for draft_box_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_EDITCOMMENTLAYOUT: {
        if ("layout/edit_comment_layout_0".equals(tag)) {
          return new EditCommentLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_comment_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_EDITLAYOUT: {
        if ("layout/edit_layout_0".equals(tag)) {
          return new EditLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_EDITTEXTVIEWLINE: {
        if ("layout/edit_text_view_line_0".equals(tag)) {
          return new EditTextViewLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_text_view_line is invalid. Received: " + tag);
      }
      case  LAYOUT_EDITVIDEOLAYOUT: {
        if ("layout/edit_video_layout_0".equals(tag)) {
          return new EditVideoLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_video_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_EFFECTLAYOUT: {
        if ("layout/effect_layout_0".equals(tag)) {
          return new EffectLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for effect_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWINFOLISTIMAGEITEMVIEW: {
        if ("layout/flow_info_list_image_item_view_0".equals(tag)) {
          return new FlowInfoListImageItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_info_list_image_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWINFOLISTITEMGRAPHICONEVIEW: {
        if ("layout/flow_info_list_item_graphic_one_view_0".equals(tag)) {
          return new FlowInfoListItemGraphicOneViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_info_list_item_graphic_one_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWINFOLISTITEMGRAPHICTWOVIEW: {
        if ("layout/flow_info_list_item_graphic_two_view_0".equals(tag)) {
          return new FlowInfoListItemGraphicTwoViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_info_list_item_graphic_two_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWINFOLISTITEMTEXTVIEW: {
        if ("layout/flow_info_list_item_text_view_0".equals(tag)) {
          return new FlowInfoListItemTextViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_info_list_item_text_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWLISTITEMIMAGESVIEW: {
        if ("layout/flow_list_item_images_view_0".equals(tag)) {
          return new FlowListItemImagesViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_list_item_images_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FORUMLAYOUT: {
        if ("layout/forum_layout_0".equals(tag)) {
          return new ForumLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for forum_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEORECORD: {
        if ("layout/fragment_video_record_0".equals(tag)) {
          return new FragmentVideoRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_record is invalid. Received: " + tag);
      }
      case  LAYOUT_FULLSCREENWEBVIEWLAYOUT: {
        if ("layout/full_screen_webview_layout_0".equals(tag)) {
          return new FullScreenWebviewLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for full_screen_webview_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_GOLDCOINTASKBAR: {
        if ("layout/gold_coin_task_bar_0".equals(tag)) {
          return new GoldCoinTaskBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gold_coin_task_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_H5WEBVIEW: {
        if ("layout/h5_web_view_0".equals(tag)) {
          return new H5WebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h5_web_view is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLOADINGERROR: {
        if ("layout/inc_loading_error_0".equals(tag)) {
          return new IncLoadingErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for inc_loading_error is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLOADINGFIRSTLAYOUT: {
        if ("layout/inc_loading_first_layout_0".equals(tag)) {
          return new IncLoadingFirstLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for inc_loading_first_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDELOGINTYPELAYOUT: {
        if ("layout/include_login_type_layout_0".equals(tag)) {
          return new IncludeLoginTypeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_login_type_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDETREASUREBOXLAYOUT: {
        if ("layout/include_treasure_box_layout_0".equals(tag)) {
          return new IncludeTreasureBoxLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_treasure_box_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_INFOBOXVIEW: {
        if ("layout/info_box_view_0".equals(tag)) {
          return new InfoBoxViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for info_box_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBANKACCOUNT: {
        if ("layout/item_bank_account_0".equals(tag)) {
          return new ItemBankAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bank_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMMUNITYMEMBER: {
        if ("layout/item_community_member_0".equals(tag)) {
          return new ItemCommunityMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_community_member is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFINDRECOMMENDITEMVIEW: {
        if ("layout/item_find_recommend_item_view_0".equals(tag)) {
          return new ItemFindRecommendItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_find_recommend_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFINDRECOMMENDVIEW: {
        if ("layout/item_find_recommend_view_0".equals(tag)) {
          return new ItemFindRecommendViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_find_recommend_view is invalid. Received: " + tag);
      }
      // Number 100, the final case of block 1. (100 - 1) / 50 = 1 keeps it here, and 101 moves to
      // the next method.
      case  LAYOUT_ITEMLOGINTYPEVIEW: {
        if ("layout/item_login_type_view_0".equals(tag)) {
          return new ItemLoginTypeViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_login_type_view is invalid. Received: " + tag);
      }
    }
    // Only numbers outside 51 to 100 can reach this line. getDataBinder's block arithmetic sends
    // none of them here, so in practice every call from it either returns a binding or throws.
    return null;
  }

  /**
   * Handles internal numbers 101 to 150. It keeps the same contract as the other blocks: a tag
   * equal to the expected literal yields a binding, a different tag throws
   * IllegalArgumentException, and an unmatched number returns null.
   */
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Number 101 opens block 2. (101 - 1) / 50 = 2 is the first quotient that reaches this
      // method.
      case  LAYOUT_ITEMMYACTIVELAYOUT: {
        if ("layout/item_my_active_layout_0".equals(tag)) {
          return new ItemMyActiveLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_active_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYCOMMUNITY: {
        if ("layout/item_my_community_0".equals(tag)) {
          return new ItemMyCommunityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_community is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAYCHANNEL: {
        if ("layout/item_pay_channel_0".equals(tag)) {
          return new ItemPayChannelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pay_channel is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAYTHIRDACCOUNTINFO: {
        if ("layout/item_pay_third_account_info_0".equals(tag)) {
          return new ItemPayThirdAccountInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pay_third_account_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPERSONALSHOPCOUPON: {
        if ("layout/item_personal_shop_coupon_0".equals(tag)) {
          return new ItemPersonalShopCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_personal_shop_coupon is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPERSONALSHOPINFO: {
        if ("layout/item_personal_shop_info_0".equals(tag)) {
          return new ItemPersonalShopInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_personal_shop_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOSTADLEFTIMAGEVIEW: {
        if ("layout/item_post_ad_left_image_view_0".equals(tag)) {
          return new ItemPostAdLeftImageViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_post_ad_left_image_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOSTADRIGHTIMAGEVIEW: {
        if ("layout/item_post_ad_right_image_view_0".equals(tag)) {
          return new ItemPostAdRightImageViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_post_ad_right_image_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOSTBIGIMAGEVIEW: {
        if ("layout/item_post_big_image_view_0".equals(tag)) {
          return new ItemPostBigImageViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_post_big_image_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOSTCIRCLEVIEW: {
        if ("layout/item_post_circle_view_0".equals(tag)) {
          return new ItemPostCircleViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_post_circle_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOSTCUSTOMADVIEW: {
        if ("layout/item_post_custom_ad_view_0".equals(tag)) {
          return new ItemPostCustomAdViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_post_custom_ad_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOSTFOLLOWMEMBERSVIEW: {
        if ("layout/item_post_follow_members_view_0".equals(tag)) {
          return new ItemPostFollowMembersViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_post_follow_members_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOSTHCIRCLEITEMVIEW: {
        if ("layout/item_post_h_circle_item_view_0".equals(tag)) {
          return new ItemPostHCircleItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_post_h_circle_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOSTINFOVIEW: {
        if ("layout/item_post_info_view_0".equals(tag)) {
          return new ItemPostInfoViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_post_info_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOSTMARQUEEVIEW: {
        if ("layout/item_post_marquee_view_0".equals(tag)) {
          return new ItemPostMarqueeViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_post_marquee_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOSTMINECIRCLEVIEW: {
        if ("layout/item_post_mine_circle_view_0".equals(tag)) {
          return new ItemPostMineCircleViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_post_mine_circle_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOSTTENCENTAD: {
        if ("layout/item_post_tencent_ad_0".equals(tag)) {
          return new ItemPostTencentAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_post_tencent_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOSTTHREEIMAGEVIEW: {
        if ("layout/item_post_three_image_view_0".equals(tag)) {
          return new ItemPostThreeImageViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_post_three_image_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOSTWEBVIEW: {
        if ("layout/item_post_web_view_0".equals(tag)) {
          return new ItemPostWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_post_web_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELECTTOPIC: {
        if ("layout/item_select_topic_0".equals(tag)) {
          return new ItemSelectTopicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_topic is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSENDPOSTSELECTFORUMDIALOG: {
        if ("layout/item_send_post_select_forum_dialog_0".equals(tag)) {
          return new ItemSendPostSelectForumDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_send_post_select_forum_dialog is invalid. Received: " + tag);
      }
      // layout_nav_bar_tab (122) is a separate layout from activity_nav_bar_tab (33). Its tag is
      // layout/layout_nav_bar_tab_0, with the word layout both as the folder prefix and as part of
      // the name.
      case  LAYOUT_LAYOUTNAVBARTAB: {
        if ("layout/layout_nav_bar_tab_0".equals(tag)) {
          return new LayoutNavBarTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_nav_bar_tab is invalid. Received: " + tag);
      }
      // The shortest tag checked anywhere: layout/login_0. The same exact comparison applies, so
      // login_1 or a tag with a configuration qualifier would throw.
      case  LAYOUT_LOGIN: {
        if ("layout/login_0".equals(tag)) {
          return new LoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for login is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINLAYOUT: {
        if ("layout/main_layout_0".equals(tag)) {
          return new MainLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MODIFYACCOUNTINFOLAYOUT: {
        if ("layout/modify_account_info_layout_0".equals(tag)) {
          return new ModifyAccountInfoLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for modify_account_info_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MODIFYINTRODUCTIONLAYOUT: {
        if ("layout/modify_introduction_layout_0".equals(tag)) {
          return new ModifyIntroductionLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for modify_introduction_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MODIFYPERSONINFOLAYOUT: {
        if ("layout/modify_person_info_layout_0".equals(tag)) {
          return new ModifyPersonInfoLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for modify_person_info_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MODIFYREGISTERUSERINFOLAYOUT: {
        if ("layout/modify_register_user_info_layout_0".equals(tag)) {
          return new ModifyRegisterUserInfoLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for modify_register_user_info_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MSGCHATLAYOUT: {
        if ("layout/msg_chat_layout_0".equals(tag)) {
          return new MsgChatLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for msg_chat_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MSGCHATMORELAYOUT: {
        if ("layout/msg_chat_more_layout_0".equals(tag)) {
          return new MsgChatMoreLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for msg_chat_more_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MYLAYOUT: {
        if ("layout/my_layout_0".equals(tag)) {
          return new MyLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTIFYSETTINGLAYOUT: {
        if ("layout/notify_setting_layout_0".equals(tag)) {
          return new NotifySettingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for notify_setting_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_OUTSIDECITYLISTVIEW: {
        if ("layout/outside_city_list_view_0".equals(tag)) {
          return new OutsideCityListViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for outside_city_list_view is invalid. Received: " + tag);
      }
      case  LAYOUT_OUTSIDELISTITEMINTERACTIONVIEW: {
        if ("layout/outside_list_item_interaction_view_0".equals(tag)) {
          return new OutsideListItemInteractionViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for outside_list_item_interaction_view is invalid. Received: " + tag);
      }
      case  LAYOUT_OUTSIDELISTVIEW: {
        if ("layout/outside_list_view_0".equals(tag)) {
          return new OutsideListViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for outside_list_view is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPWINDOWEFFECT: {
        if ("layout/popupwindow_effect_0".equals(tag)) {
          return new PopupwindowEffectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popupwindow_effect is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPWINDOWEFFECTPREVIEW: {
        if ("layout/popupwindow_effect_preview_0".equals(tag)) {
          return new PopupwindowEffectPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popupwindow_effect_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPWINDOWGIFT: {
        if ("layout/popupwindow_gift_0".equals(tag)) {
          return new PopupwindowGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popupwindow_gift is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPWINDOWGIFTGIVE: {
        if ("layout/popupwindow_gift_give_0".equals(tag)) {
          return new PopupwindowGiftGiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popupwindow_gift_give is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPWINDOWMODULEAD: {
        if ("layout/popupwindow_module_ad_0".equals(tag)) {
          return new PopupwindowModuleAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popupwindow_module_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPWINDOWTOPICSELECT: {
        if ("layout/popupwindow_topic_select_0".equals(tag)) {
          return new PopupwindowTopicSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popupwindow_topic_select is invalid. Received: " + tag);
      }
      case  LAYOUT_POPWINDOWNAVBARTABEDITTIP: {
        if ("layout/popwindow_nav_bar_tab_edit_tip_0".equals(tag)) {
          return new PopwindowNavBarTabEditTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popwindow_nav_bar_tab_edit_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_POSTLISTVIEW: {
        if ("layout/post_list_view_0".equals(tag)) {
          return new PostListViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for post_list_view is invalid. Received: " + tag);
      }
      case  LAYOUT_PRIVACYSETTINGTIMERANGEVIEW: {
        if ("layout/privacy_setting_time_range_view_0".equals(tag)) {
          return new PrivacySettingTimeRangeViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for privacy_setting_time_range_view is invalid. Received: " + tag);
      }
      case  LAYOUT_PRIVACYSETTINGVIEW: {
        if ("layout/privacy_setting_view_0".equals(tag)) {
          return new PrivacySettingViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for privacy_setting_view is invalid. Received: " + tag);
      }
      case  LAYOUT_RECEIVEMESSAGESCOPEVIEW: {
        if ("layout/receive_message_scope_view_0".equals(tag)) {
          return new ReceiveMessageScopeViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for receive_message_scope_view is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGLAYOUT: {
        if ("layout/setting_layout_0".equals(tag)) {
          return new SettingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SHAREPOPUPMENU: {
        if ("layout/share_popup_menu_0".equals(tag)) {
          return new SharePopupMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for share_popup_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_SIMPLEWEBVIEWLAYOUT: {
        if ("layout/simple_webview_layout_0".equals(tag)) {
          return new SimpleWebviewLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for simple_webview_layout is invalid. Received: " + tag);
      }
      // Number 150, the last case of block 2; (150 - 1) / 50 = 2.
      case  LAYOUT_SQUARESECTIONTOPVIEW: {
        if ("layout/square_section_top_view_0".equals(tag)) {
          return new SquareSectionTopViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for square_section_top_view is invalid. Received: " + tag);
      }
    }
    // Unreached for numbers 101 to 150. Any other number returns null here, matching the
    // unknown-layout result of getDataBinder.
    return null;
  }

  /**
   * Handles internal numbers 151 to 160, the ten layouts left after three full blocks of fifty.
   * The checks are the same as in the other three methods.
   */
  private ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Number 151 opens block 3; (151 - 1) / 50 = 3.
      case  LAYOUT_TITLECUSTOM: {
        if ("layout/title_custom_0".equals(tag)) {
          return new TitleCustomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for title_custom is invalid. Received: " + tag);
      }
      case  LAYOUT_TITLESEARCH: {
        if ("layout/title_search_0".equals(tag)) {
          return new TitleSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for title_search is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSENDPOSTLIMITDIALOGCONTENT: {
        if ("layout/view_send_post_limit_dialog_content_0".equals(tag)) {
          return new ViewSendPostLimitDialogContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_send_post_limit_dialog_content is invalid. Received: " + tag);
      }
      case  LAYOUT_WEBVIEWLAYOUT: {
        if ("layout/webview_layout_0".equals(tag)) {
          return new WebviewLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for webview_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_WEBVIEWLOVECOMMUNITYLAYOUT: {
        if ("layout/webview_love_community_layout_0".equals(tag)) {
          return new WebviewLoveCommunityLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for webview_love_community_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_WEBVIEWPROTOCOLLAYOUT: {
        if ("layout/webview_protocol_layout_0".equals(tag)) {
          return new WebviewProtocolLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for webview_protocol_layout is invalid. Received: " + tag);
      }
      // Number 157. This case sits in numeric order, ahead of shop main (158) and shopkeeper
      // (159).
      case  LAYOUT_WEBVIEWSHOPLISTLAYOUT: {
        if ("layout/webview_shop_list_layout_0".equals(tag)) {
          return new WebviewShopListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for webview_shop_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_WEBVIEWSHOPMAINLAYOUT: {
        if ("layout/webview_shop_main_layout_0".equals(tag)) {
          return new WebviewShopMainLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for webview_shop_main_layout is invalid. Received: " + tag);
      }
      // Number 159 comes after shop main in numeric order, even though its constant is declared
      // earlier in the class.
      case  LAYOUT_WEBVIEWSHOPKEEPERLAYOUT: {
        if ("layout/webview_shopkeeper_layout_0".equals(tag)) {
          return new WebviewShopkeeperLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for webview_shopkeeper_layout is invalid. Received: " + tag);
      }
      // Number 160, the highest in use; it is the only layout whose number equals the table
      // capacity.
      case  LAYOUT_WELCOMLAYOUT: {
        if ("layout/welcom_layout_0".equals(tag)) {
          return new WelcomLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for welcom_layout is invalid. Received: " + tag);
      }
    }
    // No internal number above 160 exists, so this is reached only for numbers from other blocks,
    // and it returns null like the other three methods.
    return null;
  }

  /**
   * Builds the binding for a single view. The resource id is turned into an internal number, the
   * view must carry a tag, the number picks one of four switch methods, and that method checks the
   * tag and constructs the binding. Worked example: R.layout.welcom_layout gives 160, (160 - 1) /
   * 50 = 3, and internalGetViewDataBinding3 returns WelcomLayoutBindingImpl if the tag is
   * layout/welcom_layout_0.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so a resource id from another module or an
    // unlisted layout yields 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown ids skip straight to the final return null without reading the tag. Views from other
    // modules therefore never trigger the tag exception in this mapper.
    if(localizedLayoutId > 0) {
      // The tag is read once and the same object is passed down. The switch method compares
      // exactly what was checked for null.
      final Object tag = view.getTag();
      // A recognised layout with no tag cannot be checked against its expected string, so the
      // method throws instead of guessing. The switch methods rely on this and never see a null
      // tag from here.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Subtracting 1 turns the 1-based numbers into 0-based positions before integer division.
      // Without it, 50 would give 1 instead of 0 and be sent to the wrong block. Results: 1..50 →
      // 0, 51..100 → 1, 101..150 → 2, 151..160 → 3.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        // Case 3 is the last case, because the largest number, 160, gives (160 - 1) / 50 = 3. Any
        // larger quotient would match no case and fall through to return null.
        case 3: {
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Null means this mapper has no binding for the layout id. It is returned for unknown ids, and
    // also for a quotient with no case.
    return null;
  }

  /**
   * Array form of the lookup. It rejects a null or empty array with null, and for a recognised
   * layout it still requires the first view to carry a tag. Every path that does not throw returns
   * null, so no layout of this mapper produces a binding through this method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before anything else so that views[0] is never read from an empty array, which would
    // otherwise raise ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method: 0 for any resource id not in the table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected. The remaining views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same message and exception type as the single-view method, so a missing tag on a
        // recognised layout fails the same way through either method.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for unknown ids and for recognised ids whose first view has a tag. Both cases give
    // the same null.
    return null;
  }

  /**
   * Reverse lookup from a tag string to the R.layout id. Worked example: "layout/city_list_0"
   * returns R.layout.city_list, which getDataBinder would then map to 57. Any tag not stored
   * exactly, such as one ending in _1, returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched, the same value as an unknown tag, so callers
    // have a single "not found" result to test.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys triggers that nested class's initialization,
    // which fills all 160 entries. Until getLayoutId is called, the table is not built.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for a missing key. Unboxing that null directly would throw
    // NullPointerException, so it is checked first and turned into 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id to its name through InnerBrLookup. Worked example: 18 returns
   * "viewModel" and 0 returns "_all". An id outside 0 to 19 returns null, because SparseArray.get
   * returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Like getLayoutId, this first read initializes the nested holder class, so the 20 names are
    // built only when a name is first requested.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers for libraries this module depends on: the androidx base adapters mapper and
   * four module mappers. Each call creates a new list and five new mapper instances, so a caller
   * that wants the same objects again has to keep the returned list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 equals the number of add calls below, so the list does not need to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // The base adapters mapper comes from the data binding library itself and is added first. The
    // four module mappers follow in the order written.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cloud.coms.DataBinderMapperImpl());
    result.add(new com.cloud.debris.DataBinderMapperImpl());
    result.add(new com.cloud.images.DataBinderMapperImpl());
    result.add(new com.cloud.libsdk.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder for the variable id → name table. As a static nested class it is initialized on
   * the first access to sKeys, not when the outer class loads, so the table is built only if
   * convertBrIdToString is called. Capacity 20 matches its 20 entries.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(20);

    static {
      // Id 0 is reserved for the name _all rather than for a single variable. Ids 1 to 19 follow
      // the alphabetical order of the variable names, from advm to vm.
      sKeys.put(0, "_all");
      sKeys.put(1, "advm");
      sKeys.put(2, "announcementTagName");
      sKeys.put(3, "basePost");
      sKeys.put(4, "commentCount");
      sKeys.put(5, "communityFriendCount");
      sKeys.put(6, "dataParams");
      sKeys.put(7, "eachAttentionPersonal");
      sKeys.put(8, "handler");
      sKeys.put(9, "holder");
      sKeys.put(10, "isVisibilityAnnouncement");
      sKeys.put(11, "isVisibilityJoin");
      // model (12), viewModel (18) and vm (19) are three distinct names with distinct ids. A
      // lookup returns exactly the name registered for the id it is given.
      sKeys.put(12, "model");
      sKeys.put(13, "praiseCount");
      sKeys.put(14, "praiseIcon");
      sKeys.put(15, "praiseIconColor");
      sKeys.put(16, "selectAllPersonal");
      sKeys.put(17, "shareCount");
      sKeys.put(18, "viewModel");
      // 19 is the highest id, so convertBrIdToString(20) or any negative id returns null.
      sKeys.put(19, "vm");
    }
  }

  /**
   * Nested holder for the tag → layout id table. It holds the same 160 layouts as
   * INTERNAL_LAYOUT_ID_LOOKUP, keyed by exactly the strings the switch cases accept. Adding a
   * layout means updating four places together: a constant, an INTERNAL_LAYOUT_ID_LOOKUP entry, a
   * case in the block its number falls into, and an entry here. If one is missing, its lookup
   * fails while the others still succeed.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested capacity of 160 up to a table of 256. With the default load
     * factor of 0.75 it resizes only past 192 entries, so the 160 puts below never trigger a
     * resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(160);

    static {
      // Values are R.layout ids, not internal numbers. getLayoutId hands back a resource id, which
      // can then be passed to getDataBinder.
      sKeys.put("layout/about_layout_0", com.zenneto.ui.R.layout.about_layout);
      sKeys.put("layout/activity_album_preview_pic_0", com.zenneto.ui.R.layout.activity_album_preview_pic);
      sKeys.put("layout/activity_bank_account_0", com.zenneto.ui.R.layout.activity_bank_account);
      sKeys.put("layout/activity_bind_shop_receipt_account_0", com.zenneto.ui.R.layout.activity_bind_shop_receipt_account);
      sKeys.put("layout/activity_community_black_members_0", com.zenneto.ui.R.layout.activity_community_black_members);
      sKeys.put("layout/activity_community_detail_0", com.zenneto.ui.R.layout.activity_community_detail);
      sKeys.put("layout/activity_community_exit_0", com.zenneto.ui.R.layout.activity_community_exit);
      sKeys.put("layout/activity_community_info_recommend_0", com.zenneto.ui.R.layout.activity_community_info_recommend);
      sKeys.put("layout/activity_community_info_remove_0", com.zenneto.ui.R.layout.activity_community_info_remove);
      sKeys.put("layout/activity_community_judge_0", com.zenneto.ui.R.layout.activity_community_judge);
      sKeys.put("layout/activity_community_members_0", com.zenneto.ui.R.layout.activity_community_members);
      sKeys.put("layout/activity_community_share_0", com.zenneto.ui.R.layout.activity_community_share);
      sKeys.put("layout/activity_community_type_0", com.zenneto.ui.R.layout.activity_community_type);
      sKeys.put("layout/activity_create_community_0", com.zenneto.ui.R.layout.activity_create_community);
      sKeys.put("layout/activity_create_community_complete_0", com.zenneto.ui.R.layout.activity_create_community_complete);
      sKeys.put("layout/activity_dating_msg_0", com.zenneto.ui.R.layout.activity_dating_msg);
      sKeys.put("layout/activity_detail_0", com.zenneto.ui.R.layout.activity_detail);
      sKeys.put("layout/activity_edit_article_layout_0", com.zenneto.ui.R.layout.activity_edit_article_layout);
      sKeys.put("layout/activity_empty_container_0", com.zenneto.ui.R.layout.activity_empty_container);
      sKeys.put("layout/activity_friend_dynamic_list_0", com.zenneto.ui.R.layout.activity_friend_dynamic_list);
      sKeys.put("layout/activity_group_manager_0", com.zenneto.ui.R.layout.activity_group_manager);
      sKeys.put("layout/activity_group_member_0", com.zenneto.ui.R.layout.activity_group_member);
      sKeys.put("layout/activity_group_update_nick_name_0", com.zenneto.ui.R.layout.activity_group_update_nick_name);
      sKeys.put("layout/activity_gy_login_0", com.zenneto.ui.R.layout.activity_gy_login);
      sKeys.put("layout/activity_jie_hua_suan_0", com.zenneto.ui.R.layout.activity_jie_hua_suan);
      sKeys.put("layout/activity_location_0", com.zenneto.ui.R.layout.activity_location);
      sKeys.put("layout/activity_location_detail_0", com.zenneto.ui.R.layout.activity_location_detail);
      sKeys.put("layout/activity_location_map_0", com.zenneto.ui.R.layout.activity_location_map);
      sKeys.put("layout/activity_mini_game_0", com.zenneto.ui.R.layout.activity_mini_game);
      sKeys.put("layout/activity_modify_community_introduction_0", com.zenneto.ui.R.layout.activity_modify_community_introduction);
      sKeys.put("layout/activity_modify_community_name_0", com.zenneto.ui.R.layout.activity_modify_community_name);
      sKeys.put("layout/activity_my_community_0", com.zenneto.ui.R.layout.activity_my_community);
      sKeys.put("layout/activity_nav_bar_tab_0", com.zenneto.ui.R.layout.activity_nav_bar_tab);
      sKeys.put("layout/activity_near_0", com.zenneto.ui.R.layout.activity_near);
      sKeys.put("layout/activity_notify_system_settting_0", com.zenneto.ui.R.layout.activity_notify_system_settting);
      sKeys.put("layout/activity_pay_order_0", com.zenneto.ui.R.layout.activity_pay_order);
      sKeys.put("layout/activity_permission_auido_0", com.zenneto.ui.R.layout.activity_permission_auido);
      sKeys.put("layout/activity_permission_camera_0", com.zenneto.ui.R.layout.activity_permission_camera);
      sKeys.put("layout/activity_permission_location_0", com.zenneto.ui.R.layout.activity_permission_location);
      sKeys.put("layout/activity_permission_storage_0", com.zenneto.ui.R.layout.activity_permission_storage);
      sKeys.put("layout/activity_personal_info_permission_0", com.zenneto.ui.R.layout.activity_personal_info_permission);
      sKeys.put("layout/activity_personal_photos_0", com.zenneto.ui.R.layout.activity_personal_photos);
      sKeys.put("layout/activity_phone_login_0", com.zenneto.ui.R.layout.activity_phone_login);
      sKeys.put("layout/activity_recommend_follow_0", com.zenneto.ui.R.layout.activity_recommend_follow);
      sKeys.put("layout/activity_search_forum_info_0", com.zenneto.ui.R.layout.activity_search_forum_info);
      sKeys.put("layout/activity_select_topic_0", com.zenneto.ui.R.layout.activity_select_topic);
      sKeys.put("layout/activity_set_ok_tip_0", com.zenneto.ui.R.layout.activity_set_ok_tip);
      sKeys.put("layout/activity_switch_account_0", com.zenneto.ui.R.layout.activity_switch_account);
      sKeys.put("layout/activity_system_permission_0", com.zenneto.ui.R.layout.activity_system_permission);
      sKeys.put("layout/activity_task_center_promotion_0", com.zenneto.ui.R.layout.activity_task_center_promotion);
      sKeys.put("layout/activity_topic_0", com.zenneto.ui.R.layout.activity_topic);
      sKeys.put("layout/activity_tt_novel_0", com.zenneto.ui.R.layout.activity_tt_novel);
      sKeys.put("layout/activity_tt_video_0", com.zenneto.ui.R.layout.activity_tt_video);
      sKeys.put("layout/activity_video_edit_0", com.zenneto.ui.R.layout.activity_video_edit);
      sKeys.put("layout/activity_video_trim_0", com.zenneto.ui.R.layout.activity_video_trim);
      sKeys.put("layout/business_info_0", com.zenneto.ui.R.layout.business_info);
      sKeys.put("layout/city_list_0", com.zenneto.ui.R.layout.city_list);
      sKeys.put("layout/community_main_view_0", com.zenneto.ui.R.layout.community_main_view);
      sKeys.put("layout/consumer_order_list_item_view_0", com.zenneto.ui.R.layout.consumer_order_list_item_view);
      sKeys.put("layout/consumer_orders_list_view_0", com.zenneto.ui.R.layout.consumer_orders_list_view);
      sKeys.put("layout/consumer_orders_view_0", com.zenneto.ui.R.layout.consumer_orders_view);
      sKeys.put("layout/default_empty_view_0", com.zenneto.ui.R.layout.default_empty_view);
      sKeys.put("layout/delete_reason_layout_0", com.zenneto.ui.R.layout.delete_reason_layout);
      sKeys.put("layout/detail_layout_0", com.zenneto.ui.R.layout.detail_layout);
      sKeys.put("layout/dialog_confirm_0", com.zenneto.ui.R.layout.dialog_confirm);
      sKeys.put("layout/dialog_gold_coin_ad_layout_0", com.zenneto.ui.R.layout.dialog_gold_coin_ad_layout);
      sKeys.put("layout/dialog_gold_reward_content_tip_0", com.zenneto.ui.R.layout.dialog_gold_reward_content_tip);
      sKeys.put("layout/dialog_gold_reward_tip_0", com.zenneto.ui.R.layout.dialog_gold_reward_tip);
      sKeys.put("layout/dialog_join_love_community_0", com.zenneto.ui.R.layout.dialog_join_love_community);
      sKeys.put("layout/dialog_my_custom_0", com.zenneto.ui.R.layout.dialog_my_custom);
      sKeys.put("layout/dialog_reward_video_0", com.zenneto.ui.R.layout.dialog_reward_video);
      sKeys.put("layout/dialog_reward_video_tt_0", com.zenneto.ui.R.layout.dialog_reward_video_tt);
      sKeys.put("layout/dialog_tip_confirm_0", com.zenneto.ui.R.layout.dialog_tip_confirm);
      sKeys.put("layout/dislike_dialog_view_0", com.zenneto.ui.R.layout.dislike_dialog_view);
      sKeys.put("layout/draft_box_layout_0", com.zenneto.ui.R.layout.draft_box_layout);
      sKeys.put("layout/edit_comment_layout_0", com.zenneto.ui.R.layout.edit_comment_layout);
      sKeys.put("layout/edit_layout_0", com.zenneto.ui.R.layout.edit_layout);
      sKeys.put("layout/edit_text_view_line_0", com.zenneto.ui.R.layout.edit_text_view_line);
      sKeys.put("layout/edit_video_layout_0", com.zenneto.ui.R.layout.edit_video_layout);
      sKeys.put("layout/effect_layout_0", com.zenneto.ui.R.layout.effect_layout);
      sKeys.put("layout/flow_info_list_image_item_view_0", com.zenneto.ui.R.layout.flow_info_list_image_item_view);
      sKeys.put("layout/flow_info_list_item_graphic_one_view_0", com.zenneto.ui.R.layout.flow_info_list_item_graphic_one_view);
      sKeys.put("layout/flow_info_list_item_graphic_two_view_0", com.zenneto.ui.R.layout.flow_info_list_item_graphic_two_view);
      sKeys.put("layout/flow_info_list_item_text_view_0", com.zenneto.ui.R.layout.flow_info_list_item_text_view);
      sKeys.put("layout/flow_list_item_images_view_0", com.zenneto.ui.R.layout.flow_list_item_images_view);
      sKeys.put("layout/forum_layout_0", com.zenneto.ui.R.layout.forum_layout);
      sKeys.put("layout/fragment_video_record_0", com.zenneto.ui.R.layout.fragment_video_record);
      sKeys.put("layout/full_screen_webview_layout_0", com.zenneto.ui.R.layout.full_screen_webview_layout);
      sKeys.put("layout/gold_coin_task_bar_0", com.zenneto.ui.R.layout.gold_coin_task_bar);
      sKeys.put("layout/h5_web_view_0", com.zenneto.ui.R.layout.h5_web_view);
      sKeys.put("layout/inc_loading_error_0", com.zenneto.ui.R.layout.inc_loading_error);
      sKeys.put("layout/inc_loading_first_layout_0", com.zenneto.ui.R.layout.inc_loading_first_layout);
      sKeys.put("layout/include_login_type_layout_0", com.zenneto.ui.R.layout.include_login_type_layout);
      sKeys.put("layout/include_treasure_box_layout_0", com.zenneto.ui.R.layout.include_treasure_box_layout);
      sKeys.put("layout/info_box_view_0", com.zenneto.ui.R.layout.info_box_view);
      sKeys.put("layout/item_bank_account_0", com.zenneto.ui.R.layout.item_bank_account);
      sKeys.put("layout/item_community_member_0", com.zenneto.ui.R.layout.item_community_member);
      sKeys.put("layout/item_find_recommend_item_view_0", com.zenneto.ui.R.layout.item_find_recommend_item_view);
      sKeys.put("layout/item_find_recommend_view_0", com.zenneto.ui.R.layout.item_find_recommend_view);
      sKeys.put("layout/item_login_type_view_0", com.zenneto.ui.R.layout.item_login_type_view);
      sKeys.put("layout/item_my_active_layout_0", com.zenneto.ui.R.layout.item_my_active_layout);
      sKeys.put("layout/item_my_community_0", com.zenneto.ui.R.layout.item_my_community);
      sKeys.put("layout/item_pay_channel_0", com.zenneto.ui.R.layout.item_pay_channel);
      sKeys.put("layout/item_pay_third_account_info_0", com.zenneto.ui.R.layout.item_pay_third_account_info);
      sKeys.put("layout/item_personal_shop_coupon_0", com.zenneto.ui.R.layout.item_personal_shop_coupon);
      sKeys.put("layout/item_personal_shop_info_0", com.zenneto.ui.R.layout.item_personal_shop_info);
      sKeys.put("layout/item_post_ad_left_image_view_0", com.zenneto.ui.R.layout.item_post_ad_left_image_view);
      sKeys.put("layout/item_post_ad_right_image_view_0", com.zenneto.ui.R.layout.item_post_ad_right_image_view);
      sKeys.put("layout/item_post_big_image_view_0", com.zenneto.ui.R.layout.item_post_big_image_view);
      sKeys.put("layout/item_post_circle_view_0", com.zenneto.ui.R.layout.item_post_circle_view);
      sKeys.put("layout/item_post_custom_ad_view_0", com.zenneto.ui.R.layout.item_post_custom_ad_view);
      sKeys.put("layout/item_post_follow_members_view_0", com.zenneto.ui.R.layout.item_post_follow_members_view);
      sKeys.put("layout/item_post_h_circle_item_view_0", com.zenneto.ui.R.layout.item_post_h_circle_item_view);
      sKeys.put("layout/item_post_info_view_0", com.zenneto.ui.R.layout.item_post_info_view);
      sKeys.put("layout/item_post_marquee_view_0", com.zenneto.ui.R.layout.item_post_marquee_view);
      sKeys.put("layout/item_post_mine_circle_view_0", com.zenneto.ui.R.layout.item_post_mine_circle_view);
      sKeys.put("layout/item_post_tencent_ad_0", com.zenneto.ui.R.layout.item_post_tencent_ad);
      sKeys.put("layout/item_post_three_image_view_0", com.zenneto.ui.R.layout.item_post_three_image_view);
      sKeys.put("layout/item_post_web_view_0", com.zenneto.ui.R.layout.item_post_web_view);
      sKeys.put("layout/item_select_topic_0", com.zenneto.ui.R.layout.item_select_topic);
      sKeys.put("layout/item_send_post_select_forum_dialog_0", com.zenneto.ui.R.layout.item_send_post_select_forum_dialog);
      sKeys.put("layout/layout_nav_bar_tab_0", com.zenneto.ui.R.layout.layout_nav_bar_tab);
      // The key layout/login_0 is identical to the literal in the LAYOUT_LOGIN case. The two must
      // stay in step, or a tag accepted by one is rejected by the other.
      sKeys.put("layout/login_0", com.zenneto.ui.R.layout.login);
      sKeys.put("layout/main_layout_0", com.zenneto.ui.R.layout.main_layout);
      sKeys.put("layout/modify_account_info_layout_0", com.zenneto.ui.R.layout.modify_account_info_layout);
      sKeys.put("layout/modify_introduction_layout_0", com.zenneto.ui.R.layout.modify_introduction_layout);
      sKeys.put("layout/modify_person_info_layout_0", com.zenneto.ui.R.layout.modify_person_info_layout);
      sKeys.put("layout/modify_register_user_info_layout_0", com.zenneto.ui.R.layout.modify_register_user_info_layout);
      sKeys.put("layout/msg_chat_layout_0", com.zenneto.ui.R.layout.msg_chat_layout);
      sKeys.put("layout/msg_chat_more_layout_0", com.zenneto.ui.R.layout.msg_chat_more_layout);
      sKeys.put("layout/my_layout_0", com.zenneto.ui.R.layout.my_layout);
      sKeys.put("layout/notify_setting_layout_0", com.zenneto.ui.R.layout.notify_setting_layout);
      sKeys.put("layout/outside_city_list_view_0", com.zenneto.ui.R.layout.outside_city_list_view);
      sKeys.put("layout/outside_list_item_interaction_view_0", com.zenneto.ui.R.layout.outside_list_item_interaction_view);
      sKeys.put("layout/outside_list_view_0", com.zenneto.ui.R.layout.outside_list_view);
      sKeys.put("layout/popupwindow_effect_0", com.zenneto.ui.R.layout.popupwindow_effect);
      sKeys.put("layout/popupwindow_effect_preview_0", com.zenneto.ui.R.layout.popupwindow_effect_preview);
      sKeys.put("layout/popupwindow_gift_0", com.zenneto.ui.R.layout.popupwindow_gift);
      sKeys.put("layout/popupwindow_gift_give_0", com.zenneto.ui.R.layout.popupwindow_gift_give);
      sKeys.put("layout/popupwindow_module_ad_0", com.zenneto.ui.R.layout.popupwindow_module_ad);
      sKeys.put("layout/popupwindow_topic_select_0", com.zenneto.ui.R.layout.popupwindow_topic_select);
      sKeys.put("layout/popwindow_nav_bar_tab_edit_tip_0", com.zenneto.ui.R.layout.popwindow_nav_bar_tab_edit_tip);
      sKeys.put("layout/post_list_view_0", com.zenneto.ui.R.layout.post_list_view);
      sKeys.put("layout/privacy_setting_time_range_view_0", com.zenneto.ui.R.layout.privacy_setting_time_range_view);
      sKeys.put("layout/privacy_setting_view_0", com.zenneto.ui.R.layout.privacy_setting_view);
      sKeys.put("layout/receive_message_scope_view_0", com.zenneto.ui.R.layout.receive_message_scope_view);
      sKeys.put("layout/setting_layout_0", com.zenneto.ui.R.layout.setting_layout);
      sKeys.put("layout/share_popup_menu_0", com.zenneto.ui.R.layout.share_popup_menu);
      sKeys.put("layout/simple_webview_layout_0", com.zenneto.ui.R.layout.simple_webview_layout);
      sKeys.put("layout/square_section_top_view_0", com.zenneto.ui.R.layout.square_section_top_view);
      sKeys.put("layout/title_custom_0", com.zenneto.ui.R.layout.title_custom);
      sKeys.put("layout/title_search_0", com.zenneto.ui.R.layout.title_search);
      sKeys.put("layout/view_send_post_limit_dialog_content_0", com.zenneto.ui.R.layout.view_send_post_limit_dialog_content);
      sKeys.put("layout/webview_layout_0", com.zenneto.ui.R.layout.webview_layout);
      sKeys.put("layout/webview_love_community_layout_0", com.zenneto.ui.R.layout.webview_love_community_layout);
      sKeys.put("layout/webview_protocol_layout_0", com.zenneto.ui.R.layout.webview_protocol_layout);
      sKeys.put("layout/webview_shop_list_layout_0", com.zenneto.ui.R.layout.webview_shop_list_layout);
      sKeys.put("layout/webview_shop_main_layout_0", com.zenneto.ui.R.layout.webview_shop_main_layout);
      sKeys.put("layout/webview_shopkeeper_layout_0", com.zenneto.ui.R.layout.webview_shopkeeper_layout);
      // Last of the 160 entries. welcom_layout is also the last name in layout order, with
      // internal number 160.
      sKeys.put("layout/welcom_layout_0", com.zenneto.ui.R.layout.welcom_layout);
    }
  }
}
