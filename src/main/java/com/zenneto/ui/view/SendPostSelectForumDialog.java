/*
 * Shows a dialog that lists a post's forums as tappable rows and lets the user tick any of them.
 * The pay button then opens a paid-post web page or hands a send request to a listener, and a
 * second bottom action opens a private chat. The constructor copies the non-null forums of a
 * PostInfoResult into forumInfoList, and show() builds the dialog from that list, so a result with
 * no forums makes show() do nothing. Row clicks flip the select flag on the shared
 * PostSelectForumInfo objects, and the pay button, the cancel callback and the log calls all read
 * those flags later. The first display and each user action are reported through
 * aliLogSendPostSelectForumDialog.
 */
package com.zenneto.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.zenneto.beans.PostSelectForumInfo;
import com.zenneto.config.Configure;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.data.PrivateMsgInfo;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.netdata.beans.talk.PostForumInfo;
import com.zenneto.netdata.beans.talk.PostInfoResult;
import com.zenneto.netdata.request.talk.SendForumPayPostRequest;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.databinding.ItemSendPostSelectForumDialogBinding;
import com.cloud.objects.ObjectJudge;

import java.util.ArrayList;
import java.util.List;

/**
 * 多版块选择弹窗(按单贴付费版块)
 *
 */
public class SendPostSelectForumDialog {
    /**
     * Post id taken from the result; it goes into the listener's request, the web page URL and
     * every log event.
     */
    private String infoId;
    /**
     * Stays null when init returns early, which is why show() checks it before any other method
     * reads it.
     */
    private List<PostSelectForumInfo> forumInfoList;
    /**
     * Assigned only once show() gets past its checks, so getDialog returns null before that.
     */
    private MyCustomDialog myCustomDialog;
    private OnClickListener onClickListener;

    public SendPostSelectForumDialog(PostInfoResult postInfoResult) {
        init(postInfoResult);
    }

    /**
     * Null forum entries are skipped here, so the pay, close and logging loops over forumInfoList
     * never meet a null.
     */
    private void init(PostInfoResult postInfoResult) {
        if (null == postInfoResult||ObjectJudge.isNullOrEmpty(postInfoResult.getForums())) {
            return;
        }
        this.infoId = postInfoResult.getInfoID();
        forumInfoList = new ArrayList<>();
        for( PostForumInfo postForumInfo : postInfoResult.getForums()){
            if(null == postForumInfo){
                continue;
            }
            PostSelectForumInfo postSelectForumInfo = new PostSelectForumInfo(postForumInfo);
            forumInfoList.add(postSelectForumInfo);
        }
    }

    /**
     * Returns without showing when the list is null or empty, or when the most recently created
     * activity is null, finishing or destroyed, so no dialog is built for an activity that is
     * going away.
     */
    public void show() {
        if(ObjectJudge.isNullOrEmpty(forumInfoList)){
            return;
        }

        Activity activity = MyApplication.getInstance().getRecentlyCreateActivity();
        if (null == activity || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        final Resources resources = activity.getResources();

        MyCustomDialog.Builder builder = new MyCustomDialog.Builder(activity);

        builder.setBackButtonState(true);

        String title = resources.getString(R.string.dialog_send_post_limit_tip);
        SpannableStringBuilder titleSpannable = new SpannableStringBuilder(title);
        // Colours the characters at indices 4 to 10 of the title with the warning colour, so the
        // title string must be at least 11 characters long for setSpan to accept the range.
        titleSpannable.setSpan(new ForegroundColorSpan(resources.getColor(R.color.app_warn_color)), 4, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setTitle(titleSpannable);
        builder.setContentView(getContentView(activity));

        builder.setPositiveButton(R.string.dialog_send_post_pay, new android.content.DialogInterface.OnClickListener() {
            public void onClick(android.content.DialogInterface dialog, int which) {
                // dismiss, unlike cancel, does not run the OnCancelListener below, so OnCloseClick
                // is not called when the pay button is used.
                dialog.dismiss();
                payPostOnClick(activity);
            }
        });

        String cancelStr = resources.getString(R.string.dialog_send_post_customer_service);
        SpannableStringBuilder cancelText = new SpannableStringBuilder(cancelStr);
        // Greys only the first six characters of the contact label.
        cancelText.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color._666)), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setFirstBottomTip(cancelText, new android.content.DialogInterface.OnClickListener() {
            public void onClick(android.content.DialogInterface dialog, int which) {
                dialog.dismiss();
                toMessageChat(activity);
                aliLogSendPostSelectForumDialog("Contact");
            }
        });

        // Only cancelling, not the two button dismissals, reports the current ticks to the
        // listener as a close and logs "Close".
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (null != onClickListener) {
                    onCloseCallBack();
                }
                aliLogSendPostSelectForumDialog("Close");
            }
        });

        myCustomDialog = builder.create();
        myCustomDialog.show();
        aliLogSendPostSelectForumDialog("Show");

    }

    /**
     * Walks the ticked forums once, building an "&"-joined name list for the log, a comma-joined
     * id list for the URL, and one request entry per forum with 0 as the second argument. Example:
     * ticking forum 5 ("A", 2 left) and forum 9 ("B", 0 left) gives names "A&B", ids "5,9", and
     * isNeedToPay true because B has none left, so the web page opens with forum=5,9.
     */
    private void payPostOnClick(Activity activity) {
        SendForumPayPostRequest postRequest = new SendForumPayPostRequest();
        StringBuilder forumNames = new StringBuilder();
        StringBuilder forumIds = new StringBuilder();
        boolean isNeedToPay = false;

        for( PostSelectForumInfo postSelectForumInfo : forumInfoList){
            if(postSelectForumInfo.isSelect()){
                forumNames.append(postSelectForumInfo.getForumName()).append("&");
                forumIds.append(postSelectForumInfo.getForumId()).append(",");
                if(postSelectForumInfo.getRemainingCount() == 0){
                    isNeedToPay = true;
                }
                postRequest.addForums(postSelectForumInfo.getForumId(),0);
            }
        }

        // Drops the trailing "&" left by the loop; with nothing ticked the builder is empty and is
        // left as is.
        int length = forumNames.length();
        if(length > 0){
            forumNames.setLength(length-1);
        }

        // With nothing ticked, or with any ticked forum at zero remaining count, the user goes to
        // the paid-post web page, and then the forum parameter is empty when nothing was ticked.
        // Otherwise the request goes to the listener, and with no listener nothing is sent.
        if(ObjectJudge.isNullOrEmpty(postRequest.getForums()) || isNeedToPay){
            length = forumIds.length();
            if(length > 0){
                forumIds.setLength(length-1);
            }
            ActivityJump.startWebViewActivity(activity, HttpURLConfig.getInstance().getGWebUrl() + "/buy_posts/buy_posts?postId=" + infoId + "&forum=" + forumIds.toString());                                                                      // 跳转单贴付费H5页面
        } else if(null != onClickListener){
            postRequest.setInfoId(infoId);
            onClickListener.OnSendPostClick(postRequest);
        }

        // Logged on both paths, with the ticked names as the ForumChoose value.
        aliLogSendPostSelectForumDialog("PayPost",forumNames.toString());
    }

    /**
     * Only reached after the cancel listener in show() has checked that onClickListener is
     * non-null.
     */
    private void onCloseCallBack() {
        List<PostSelectForumInfo> selectPostSelectForumInfoList = new ArrayList<>();
        for( PostSelectForumInfo postSelectForumInfo : forumInfoList){
            if(postSelectForumInfo.isSelect()){
                selectPostSelectForumInfoList.add(postSelectForumInfo);
            }
        }
        onClickListener.OnCloseClick(infoId,selectPostSelectForumInfoList);
    }

    /**
     * Builds one inflated row per forum in a vertical LinearLayout; each row's tag holds its
     * PostSelectForumInfo, which the click handler reads back.
     */
    private View getContentView(final Context context) {
        LinearLayout rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);

        for ( PostSelectForumInfo postSelectForumInfo : forumInfoList) {
            if(null == postSelectForumInfo){
                continue;
            }
            View view = LayoutInflater.from(context).inflate(R.layout.item_send_post_select_forum_dialog, null);
            // Bound per row and captured by that row's click handler, so the tick icon it changes
            // belongs to the clicked row.
            final ItemSendPostSelectForumDialogBinding contentBinding = DataBindingUtil.bind(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PostSelectForumInfo postSelectForumInfo = (PostSelectForumInfo) view.getTag();
                    // Toggles the shared select flag and swaps the tick icon to match;
                    // payPostOnClick and onCloseCallBack read this flag later.
                    if (postSelectForumInfo.isSelect()) {
                        postSelectForumInfo.setSelect(false);
                        contentBinding.tickIconIv.setImageResource(R.drawable.ic_confirm_dialog_not_tick);
                    } else {
                        postSelectForumInfo.setSelect(true);
                        contentBinding.tickIconIv.setImageResource(R.drawable.ic_confirm_dialog_ticked);
                    }
                }
            });

            contentBinding.forumNameTv.setText(postSelectForumInfo.getForumName());
            contentBinding.tipTv.setText(postSelectForumInfo.getPrice() + "元/帖");
            // The free tip line is hidden when its text is null or empty, so an empty tip takes no
            // space in the row.
            if(TextUtils.isEmpty(postSelectForumInfo.getFreeInfoTip())){
                contentBinding.freeTipTv.setVisibility(View.GONE);
            }else{
                contentBinding.freeTipTv.setText(postSelectForumInfo.getFreeInfoTip());
                contentBinding.freeTipTv.setVisibility(View.VISIBLE);
            }

            // Set before the row is added, so the tag is present whenever the click handler can
            // run.
            view.setTag(postSelectForumInfo);

            rootView.addView(view);
        }
        return rootView;
    }

    /**
     * Sends a "PayPostPop" custom event with the action, every forum name and the post id. Only
     * for "PayPost" is the first extra argument read as the ticked names, and it is added only
     * when not empty.
     */
    private void aliLogSendPostSelectForumDialog( String action, Object ...objects ) {
        AliLogParams params = new AliLogParams();
        params.put("ForumName", getAllForumName());
        params.put("InfoId", infoId);

        if ( action == "PayPost" ) {
            if(!TextUtils.isEmpty((String)objects[0])){
                params.put("ForumChoose", (String)objects[0]);
            }
        }

        AliLogHelper.getInstance().customEvent("PayPostPop", action, params);
    }

    /**
     * Joins all forum names, ticked or not, with "&" and cuts the trailing one; "A" and "B" give
     * "A&B", and an empty list gives "".
     */
    private String getAllForumName(){
        StringBuilder forumNames = new StringBuilder();
        for( PostSelectForumInfo postSelectForumInfo : forumInfoList){
            forumNames.append(postSelectForumInfo.getForumName()).append("&");
        }
        int length = forumNames.length();
        if(length > 0) {
            length -= 1;
            forumNames.setLength(length);
        }
        return forumNames.toString();
    }

    /**
     * Returns without opening the chat when the signed-in user's id equals the id getPrivateMsg
     * would pick for the same build type, so that account never opens a chat with itself.
     */
    private void toMessageChat(Activity activity) {
        UserInfo userInfo = new UserInfo(activity);
        long currentUserId = userInfo.getUserId();
        // 是正式环境并且是官方账号
        if(Configure.getInstance().isReleaseVersion()
                && currentUserId == 130618784){
            return;
        // 是测试环境并且是官方账号
        }else if( !Configure.getInstance().isReleaseVersion()
                && currentUserId == 14261){
            return;
        }
        ActivityJump.startMessageChatActivity(activity,getPrivateMsg(activity));
    }

    /**
     * 获取私信
     *
     * @return PrivateMsgInfo
     */
    private PrivateMsgInfo getPrivateMsg(Context context) {
        // Release builds use one fixed id with the name from the customer_service_user_name
        // string, and other builds use another fixed id and a fixed name. The avatar URL is
        // derived from whichever id is chosen.
        long userId;
        String userName = context.getResources().getString(R.string.customer_service_user_name);
        if(!Configure.getInstance().isReleaseVersion()){
            userId = 14261;
            userName = "service_test";
        }else{
            userId = 130618784;
        }

        PrivateMsgInfo privateMsgInfo = new PrivateMsgInfo();
        privateMsgInfo.setRelationUserID(userId);
        privateMsgInfo.setRelationUserName(userName);
        privateMsgInfo.setRelationUserImageUrl(HttpURLConfig.getInstance().getHeaderUrl(userId));
        return privateMsgInfo;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public MyCustomDialog getDialog(){
        return myCustomDialog;
    }

    /**
     * OnSendPostClick gets the request only when no web page is needed; OnCloseClick gets the post
     * id and the ticked forums when the dialog is cancelled.
     */
    public interface OnClickListener {
        void OnSendPostClick(SendForumPayPostRequest postRequest);

        void OnCloseClick(String infoId, List<PostSelectForumInfo> selectForumInfoList);
    }
}
