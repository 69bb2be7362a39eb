/*
 * Static entry points that open app screens, most of them behind a runtime permission check. Each
 * guarded method builds a PermissionLogInfo with a page name. It passes a PermissionTipInfo, the
 * Android permission strings and a callback to PermissionCheckAuxiliary.apply. The target activity
 * is started through RedirectUtils only when the callback receives PermissionGrantedType.granted.
 * Arguments reach the started screen as MapEntryItem key-value pairs, and startActivityForResult
 * results come back to the caller's activity under the given request code.
 */
package com.zenneto.managers.redirect;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.zenneto.beans.PermissionTipInfo;
import com.zenneto.data.ImageInfo;
import com.zenneto.log.alilog.bean.PermissionLogInfo;
import com.zenneto.managers.PermissionCheckAuxiliary;
import com.zenneto.map.PoiBean;
import com.zenneto.netdata.beans.community.CommunityMainDetail;
import com.zenneto.netdata.beans.extensions.BasePostItem;
import com.zenneto.post.CommentPostContent;
import com.zenneto.post.CommentPostInfo;
import com.zenneto.ui.activity.CustomScannerActivity;
import com.zenneto.ui.activity.DetailActivity;
import com.zenneto.ui.activity.EditCommentActivity;
import com.zenneto.ui.activity.ImageSelActivity;
import com.zenneto.ui.activity.LocationActivity;
import com.zenneto.ui.activity.ModifyPersonInfoActivity;
import com.zenneto.ui.activity.SingleImageSelActivity;
import com.zenneto.ui.activity.VideoRecordActivity;
import com.zenneto.utils.PermissionInfoUtil;
import com.zenneto.utils.Utility;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.objects.beans.MapEntryItem;
import com.cloud.objects.enums.PermissionGrantedType;
import com.cloud.objects.events.Action1;

import java.util.ArrayList;

public class RedirectManager {
    /**
     * Uses the avatar-upload storage tip and no callback, so the caller learns the outcome only
     * through the activity result.
     */
    public static void startImageActivity(FragmentActivity fragmentActivity, int requestCode, String from) {
        startImageActivity(fragmentActivity, requestCode, from,PermissionInfoUtil.getStorageUploadAvatar(),null);
    }


    /**
     * Requests audio first and asks for the camera only once audio is granted. Both checks share
     * one PermissionCheckAuxiliary and one log info with the same page name. Any result other than
     * granted at either step ends the chain without opening the recorder, and params are passed to
     * VideoRecordActivity as given.
     */
    public static void startVideoRecord(final FragmentActivity activity, final MapEntryItem<?>... params){
        final PermissionLogInfo permissionLogInfo = new PermissionLogInfo();
        permissionLogInfo.setPageName("QNVideoPost");

        final PermissionCheckAuxiliary checkAuxiliary = new PermissionCheckAuxiliary();
        checkAuxiliary.apply(activity, PermissionInfoUtil.getAudioPost(), new Action1<PermissionGrantedType>() {
            @Override
            public void call(PermissionGrantedType grantedType) {
                // Returning here on denial means the camera is never requested.
                if(grantedType != PermissionGrantedType.granted){
                    return;
                }
                checkAuxiliary.apply(activity, PermissionInfoUtil.getCameraPost(), new Action1<PermissionGrantedType>() {
                    @Override
                    public void call(PermissionGrantedType grantedType) {
                        if(grantedType != PermissionGrantedType.granted){
                            return;
                        }
                        RedirectUtils.startActivity(activity, VideoRecordActivity.class, params);
                    }
                },permissionLogInfo,Manifest.permission.CAMERA);
            }
        },permissionLogInfo,Manifest.permission.RECORD_AUDIO);

    }
    /**
     * Opens profile editing without a permission check, passing the caller's source under "from".
     */
    public static void startModifyPersonInfoActivity(Context context,String from) {
        RedirectUtils.startActivity(context,
                ModifyPersonInfoActivity.class,
                new MapEntryItem<>("from",from));
    }

    /**
     * Maps the three known source tags to their storage tip; any other tag gives null, which is
     * passed on to apply as is. A null from throws a NullPointerException because equals is called
     * on it.
     */
    private static PermissionTipInfo getPermissionTipInfo(String from){
        if(from.equals("Post")){
           return PermissionInfoUtil.getStoragePost();
        }else if(from.equals("Comment")){
            return  PermissionInfoUtil.getStorageComment();
        }else if(from.equals("IM")){
            return PermissionInfoUtil.getStorageMessage();
        }

        return null;
    }

    /**
     * Asks for read and write external storage with the tip chosen from from, then opens the
     * multi-image picker for a result. The picker receives the limit, the images already chosen,
     * the chat flag, the source and the count of images already selected.
     */
    public static void startImageSelectActivity(final FragmentActivity fragmentActivity,
                                                final int requestCode,
                                                final int imageLimit,
                                                final ArrayList<ImageInfo> images,
                                                final int selectedImageSize,
                                                final boolean fromMsgChat,
                                                final String from) {
        final PermissionLogInfo permissionLogInfo = new PermissionLogInfo();
        // Uses the same "Photos" page name as startImageActivity, so logs from the two pickers
        // differ only in their from value.
        permissionLogInfo.setPageName("Photos");
        permissionLogInfo.setFrom(from);

        PermissionCheckAuxiliary checkAuxiliary = new PermissionCheckAuxiliary();
        // The anonymous callback captures the parameters, which is why they are declared final.
        checkAuxiliary.apply(fragmentActivity, getPermissionTipInfo(from), new Action1<PermissionGrantedType>() {
            @Override
            public void call(PermissionGrantedType grantedType) {
                if(grantedType != PermissionGrantedType.granted){
                    return;
                }

                RedirectUtils.startActivityForResult(fragmentActivity,
                        ImageSelActivity.class, requestCode,
                        new MapEntryItem<>("image_limit", imageLimit),
                        new MapEntryItem<>("pic_array", images),
                        new MapEntryItem<>("from_msg_chat", fromMsgChat),
                        new MapEntryItem<>("from", from),
                        new MapEntryItem<>("selected_image_num", selectedImageSize));

            }
        },permissionLogInfo,  Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE);


    }

    public static void startImageSelectActivity(
            final FragmentActivity fragmentActivity,
            final int requestCode,
            final int imageLimit,
            final ArrayList<ImageInfo> images,
            final boolean fromMsgChat,
            final String from){
        // Same as the full overload, with selectedImageSize set to 0.
        startImageSelectActivity(fragmentActivity,requestCode,imageLimit,images,0,fromMsgChat,from);

    }

    /**
     * Needs only the camera permission; the scanner receives source under "from".
     */
    public static void startScanActivity(final FragmentActivity fragmentActivity,final String source){

        PermissionLogInfo permissionLogInfo=new PermissionLogInfo();
        permissionLogInfo.setPageName("Scan");


        PermissionCheckAuxiliary auxiliary = new PermissionCheckAuxiliary();
        auxiliary.apply(fragmentActivity, PermissionInfoUtil.getCameraScan(), new Action1<PermissionGrantedType>() {
            @Override
            public void call(PermissionGrantedType grantedType) {
                if(grantedType != PermissionGrantedType.granted){
                    return;
                }
                RedirectUtils.startActivity(fragmentActivity, CustomScannerActivity.class,
                        new MapEntryItem<String>("from", source));
            }
        },permissionLogInfo,Manifest.permission.CAMERA);


    }





    /**
     * callBack, when given, is told every grant result, denials included. It runs before the
     * granted check, so it also sees results that keep the picker from opening.
     */
    public static void startImageActivity(final FragmentActivity fragmentActivity,
                                          final int requestCode ,
                                          final String from,
                                          PermissionTipInfo permissionTipInfo,
                                          final Action1 callBack) {
        final PermissionLogInfo permissionLogInfo = new PermissionLogInfo();
        permissionLogInfo.setPageName("Photos");
        permissionLogInfo.setFrom(from);
        PermissionCheckAuxiliary auxiliary = new PermissionCheckAuxiliary();
        auxiliary.apply(fragmentActivity, permissionTipInfo, new Action1<PermissionGrantedType>() {
            @Override
            public void call(PermissionGrantedType grantedType) {
                if(callBack!=null){
                    callBack.call(grantedType);
                }
                if(grantedType != PermissionGrantedType.granted) {
                    return;
                }
                // The picker receives only the source; the request code routes the chosen image
                // back to fragmentActivity.
                RedirectUtils.startActivityForResult(fragmentActivity,
                        SingleImageSelActivity.class,requestCode,new MapEntryItem<String>("from", from));

            }
        },permissionLogInfo,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE);



    }

    /**
     * Asks for fine and coarse location and passes no log info, then opens the location picker for
     * a result with poiItem under "poi_item".
     */
    public static void startPostLocation(final FragmentActivity fragmentActivity,
                                         final PoiBean poiItem,
                                         final int requestCode){
       PermissionCheckAuxiliary auxiliary=new PermissionCheckAuxiliary();
       auxiliary.apply(fragmentActivity, PermissionInfoUtil.getLocationPost(), new Action1<PermissionGrantedType>() {
           @Override
           public void call(PermissionGrantedType grantedType) {
               if(grantedType != PermissionGrantedType.granted){
                   return;
               }
               RedirectUtils.startActivityForResult(fragmentActivity, LocationActivity.class,requestCode
               ,new MapEntryItem<>("poi_item", poiItem));
           }
       },null,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION);

    }

   /**
    * Opens a post's detail screen without checking for a link. The master flag is read from the
    * role in the post's circle info, so the post must carry circle info with a role.
    */
   public static void startDetailActivity(Context context,
                                          BasePostItem postItem,
                                          String from,
                                          String fromInfo){
       RedirectUtils.startActivity(context, DetailActivity.class,
               new MapEntryItem<>("info_id", postItem.getPostId()),
               new MapEntryItem<String>("from", from),
               new MapEntryItem<>("from_info", fromInfo),
               new MapEntryItem<>("community_id", postItem.getCommunityId()),
               new MapEntryItem<>("is_community_master",
                       postItem.getCircleInfo().getCommunityRole().isMaster())
               );
   }



    public static void startDetailActivity(Activity activity,
                                           BasePostItem postItem,
                                           String from,
                                           String fromInfo,
                                           String videoFromPage,
                                           boolean showComment){
        // A post with a non-empty link is handled as a link: Utility.overrideUrl receives it with
        // the ad id from the post's ad info, and no detail screen opens.
        String link = postItem.getLink();
        if(!TextUtils.isEmpty(link)){
            Utility.overrideUrl(link, activity, null, from, fromInfo, postItem.getAdInfo().getAdId());
            return;
        }
        // The group id and master flag come from the post's circle info, so a post without a link
        // needs that circle info.
        CommunityMainDetail circleInfo = postItem.getCircleInfo();
        RedirectUtils.startActivity(activity, DetailActivity.class,
                new MapEntryItem<>("info_id", postItem.getPostId()),
                new MapEntryItem<>("titular_type", postItem.getTitularType()),
                new MapEntryItem<String>("from", from),
                new MapEntryItem<>("from_info", fromInfo),
                new MapEntryItem<>("video_from_page", videoFromPage),
                new MapEntryItem<>("is_default_show_comment_list", true),
                new MapEntryItem<>("community_id", postItem.getCommunityId()),
                new MapEntryItem<>("is_default_show_comment_list", showComment),
                new MapEntryItem<>("community_id", circleInfo.getCommunityId()),
                new MapEntryItem<>("group_id", circleInfo.getGroupId()),
                new MapEntryItem<>("is_community_master",
                        circleInfo.getCommunityRole().isMaster())
        );
    }



    /**
     * The whole CommentPostInfo is passed to the editor under "post_info".
     */
    public static void startEditCommentActivity(Context context,CommentPostInfo postInfo){
        RedirectUtils.startActivity(context, EditCommentActivity.class,
                new MapEntryItem<>("post_info",postInfo));

    }

    /**
     * Wraps the target post id, memo, and topic user id and name in a CommentPostContent inside a
     * new CommentPostInfo, then delegates to the overload above.
     */
    public static void startEditCommentActivity(Context context,
                                                String infoId,String infoMemo,
                                                long topicUserId, String topicUserName){
        CommentPostInfo commentPostInfo=new CommentPostInfo();

        // Only the content is filled in; the other fields of the CommentPostInfo keep whatever its
        // constructor sets.
        CommentPostContent entity = new CommentPostContent();
        entity.setInfoId(infoId);
        entity.setInfoMemo(infoMemo);
        entity.setTopicUserName(topicUserName);
        commentPostInfo.setContent(entity);
        entity.setTopicUserID(topicUserId);
        startEditCommentActivity(context,commentPostInfo);
    }
}
