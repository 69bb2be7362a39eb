/*
 * Handles comment taps on post items received from the event bus and routes the user. A post that
 * already has comments opens its detail screen. With no access token the user is sent to login,
 * and an unverified account goes through mobile binding first. Otherwise commentInfo opens the
 * comment editor. setListType and setActivity have to be called first: the handler ignores items
 * from other list types and uses the activity for every dialog and navigation. The class also
 * builds the short quote of a post passed to the editor, and bumps a post's comment count through
 * an AsyncObservable, reporting on commentIncreaseCall.
 */
package com.zenneto.viewModels;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.zenneto.beans.DataParams;
import com.zenneto.enums.PostListType;
import com.zenneto.enums.TitularType;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.logic.AccountVerify;
import com.zenneto.login.LoginManager;
import com.zenneto.managers.redirect.RedirectManager;
import com.zenneto.netdata.beans.extensions.BasePostItem;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.view.MyAlertDialog;
import com.zenneto.utils.StringUtils;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.objects.ObjectJudge;
import com.cloud.toasty.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentViewModel extends BaseViewModel {
    /**
     * One instance reused by every commentCountIncrease call; its early returns hand it back
     * without posting a value.
     */
    private MutableLiveData<Boolean> commentIncreaseCall = new MutableLiveData<>();
    private PostListType listType;
    /**
     * Null until setActivity is called, and used for every dialog, login and navigation below.
     */
    private Activity activity;

    public CommentViewModel(Application application) {
        super(application);
    }

    public void setListType(PostListType listType) {
        this.listType = listType;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each view model handles only taps whose item carries its own list type. If setListType was
     * never called, listType is null and items with a set list type are ignored.
     */
    @SubscribeEBus(receiveKey = "ch_click_comment")
    public void onEventComment(BasePostItem item) {
        DataParams dataParams = item.getDataParams();
        if (listType != dataParams.getListType()) {
            return;
        }
        // Logged before any branching, so a tap that ends at login or binding is still counted.
        commentLog(item);
        // A post with at least one comment opens its detail screen instead of the editor.
        if (item.getCommentCount() > 0) {
            RedirectManager.startDetailActivity(activity, item, "InfoListComment", null, null, true);
            return;
        }
        if (TextUtils.isEmpty(MyApplication.getInstance().getAccessToken())) {
            LoginManager.getInstance().login(activity);
        } else {
            AccountVerify verify = new AccountVerify();
            if (!verify.isVerified()) {
                // The comment continues only from onBindMobile; onUnbindMobile is empty, so the
                // flow ends there.
                verify.checkUserBindMobileStateWhenPost(activity, new CheckBindListener(item));
            } else {
                commentInfo(item);
            }
        }
    }


    /**
     * Sends two log events. The statistics event carries only InfoId. The custom event adds
     * MessageId only when the recommend id is non-empty, and is filed under the page name in the
     * item's data params.
     */
    private void commentLog(BasePostItem item) {
        Map<String, String> value = new HashMap<>();
        value.put("InfoId", item.getPostId());
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("InfoComment", "InfoList", value);
        AliLogParams params = new AliLogParams();
        params.put("InfoId", item.getPostId());
        if (!TextUtils.isEmpty(item.getRecommendId())) {
            params.put("MessageId", item.getRecommendId());
        }
        AliLogHelper.getInstance().customEvent(item.getDataParams().getPageName(),
                "CommentClick",
                params);
    }

    /**
     * Keeps the tapped item so the comment can resume after the bind check calls back.
     */
    private class CheckBindListener implements AccountVerify.AccountVerifyListener {
        private BasePostItem postItem;

        public CheckBindListener(BasePostItem item) {
            postItem = item;
        }

        @Override
        public void onBindMobile() {
            commentInfo(postItem);
        }

        @Override
        public void onUnbindMobile() {
        }
    }

    /**
     * Builds the quote shown in the editor. A non-empty title is wrapped in 【】 and followed by the
     * filtered content. If the filtered content is blank, a placeholder string resource is used
     * instead, so an image-only post still gets text.
     */
    public String getInfoMemo(String title, String content, String imgs) {
        StringBuilder wordsBuilder = new StringBuilder();
        String memo;
        if (title != null && title.length() > 0) {
            wordsBuilder.append("【").append(title).append("】");
        }
        if (!TextUtils.isEmpty(content)) {
            String filteredContent = StringUtils.fliterInfoContent(content, imgs);
            // 去除空行
            filteredContent = StringUtils.replaceWhiteSpaceAndTrim(filteredContent);
            memo = filteredContent.trim();
        } else {
            memo = "";
        }
        // A content that is non-empty but filters down to whitespace also ends up here with length
        // 0.
        if (memo.length() < 1) {
            wordsBuilder.append(getContext().getResources().getString(R.string.comment_info_only_img));
        } else {
            wordsBuilder.append(memo);
        }
        memo = wordsBuilder.toString();
        // The cap counts the brackets and title too. A 10-character title (12 with brackets) plus
        // 200 characters of content gives 212, cut to the first 110.
        if (memo.length() > 110) {
            memo = memo.substring(0, 110);
        }
        return memo;
    }

    /**
     * Love commune posts need membership. A non-member gets a dialog whose positive button opens
     * the membership edit screen, and the method returns without opening the editor.
     */
    private void commentInfo(BasePostItem item) {
        int titularType = item.getTitularType();
        UserInfo userInfo = new UserInfo(activity);
        if ((titularType == TitularType.loveCommune.getValue()) && !userInfo.getIsLoveMember()) {
            MyAlertDialog.Builder builder = new MyAlertDialog.Builder(activity);
            builder.setMessage(getContext().getString(R.string.detail_join_love_orgz));
            builder.setPositiveButton(R.string.detail_join_now, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    ActivityJump.startEditLoveInfoActivity(activity);
                }
            });

            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
            return;
        }
        // A post with comments closed only shows a toast.
        if (item.isCloseComment()) {
            ToastUtils.show(R.string.comment_closed_tip);
        } else {
            String filteredMemo = getInfoMemo(item.getTitle(), item.getContent(), item.getImages());
            String authorName = item.getAuthor();
            long authorId = item.getAuthorId();
            RedirectManager.startEditCommentActivity(activity, item.getPostId(), filteredMemo, authorId, authorName);
        }
    }

    /**
     * Returns the shared LiveData at once. With an empty post id or an empty list, nothing is
     * posted.
     */
    public MutableLiveData<Boolean> commentCountIncrease(String postId, List<BasePostItem> models) {
        if (TextUtils.isEmpty(postId)) {
            return commentIncreaseCall;
        }
        if (ObjectJudge.isNullOrEmpty(models)) {
            return commentIncreaseCall;
        }
        new AsyncObservable<String, List<BasePostItem>, Boolean>() {

            @Override
            protected Boolean onSubscribeCall(String postId, List<BasePostItem> basePostItems, Object extra) {
                // Stops at the first item whose post id matches, so a duplicated post is bumped
                // once; with no match the result is false.
                boolean result = false;
                for (BasePostItem model : basePostItems) {
                    if (TextUtils.equals(model.getPostId(), postId)) {
                        // Changes the caller's item in place, so the caller's list shows the new
                        // count without reloading.
                        model.setCommentCount(model.getCommentCount() + 1);
                        result = true;
                        break;
                    }
                }
                // postValue is used because this callback may run off the main thread.
                commentIncreaseCall.postValue(result);
                return result;
            }
        }.build(postId, models, null);
        return commentIncreaseCall;
    }
}
