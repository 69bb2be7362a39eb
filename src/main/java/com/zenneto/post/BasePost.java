/*
 * Drives the posting flow on top of ImageUpload. sending shows a floating tip bar and marks the
 * task busy, updateProgress rewrites its percent text, and sendSuccess or sendFail show the
 * outcome, clear the busy flag and dismiss the bar after 500 ms. postForumInfo sends the post and
 * branches on the server state: it reopens the forum picker, warns about sensitive words or hands
 * success to the postForumInfoSuccess hook. Closing the picker offers a dialog that either
 * continues, by publishing or by opening a purchase page, or abandons the post. getMaterialBoxInfo
 * can lead to a delayed share dialog.
 */
package com.zenneto.post;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.zenneto.beans.PostSelectForumInfo;
import com.zenneto.caches.PostCacheUtils;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.data.MsgInfo;
import com.zenneto.holiday.MaterialBoxHelper;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.netdata.beans.common.MaterialBoxInfo;
import com.zenneto.netdata.beans.talk.PostInfoResponse;
import com.zenneto.netdata.beans.talk.PostInfoResult;
import com.zenneto.netdata.request.talk.SendForumPayPostRequest;
import com.zenneto.netdata.service.TalkService;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.view.MyAlertDialog;
import com.zenneto.ui.view.MyCustomDialog;
import com.zenneto.ui.view.SendPostSelectForumDialog;
import com.zenneto.ui.view.ShareSentInfoDialog;
import com.zenneto.ui.view.ShareSentPayPostDialog;
import com.cloud.coms.dialogs.FloatTipBarDialog;
import com.cloud.ebus.EBus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.events.RunnableParamsN;
import com.cloud.objects.handler.HandlerManager;
import com.cloud.toasty.ToastUtils;

import java.util.List;

/**
 * 发帖的基础流程：发送进度提示、选择版块及分享
 */
public class BasePost extends ImageUpload {

    protected Context mContext;
    protected MaterialBoxHelper materialBoxHelper;
    /**
     * One tip bar is reused across the sending, progress and result steps; notifyTextView changes
     * its text in place.
     */
    protected FloatTipBarDialog floatTipBarDialog = new FloatTipBarDialog();
    /**
     * True from sending until sendSuccess or sendFail.
     */
    private boolean isBusy;
    /**
     * Last percent shown, used by updateProgress to skip identical redraws; it starts at 0 and is
     * not reset between posts.
     */
    private int percent;
    /**
     * The picker's inner dialog, kept so a later postForumInfo response can dismiss it before
     * acting.
     */
    private MyCustomDialog sendPostSelectForumDialog;

    public BasePost(Context context) {
        mContext = context;
        materialBoxHelper = new MaterialBoxHelper();
    }

    /**
     * 结束操作，设置忙状态为闲
     */
    private void endTask() {
        isBusy = false;
    }

    /**
     * 获取当前忙状态
     */
    public boolean isBusy() {
        return isBusy;
    }

    /**
     * 处于上传图片状态
     */
    protected void sending() {
        isBusy = true;
        // The result methods only update and dismiss the bar, so this show call is what first puts
        // it on screen.
        CharSequence edit_sending_txt = mContext.getResources().getText(R.string.edit_sending);
        floatTipBarDialog.show(mContext, edit_sending_txt);
    }

    /**
     * 发送失败
     */
    @Override
    protected void sendFail() {
        // Overrides the base class's failure callback and passes the default failure text.
        sendFail(mContext.getResources().getText(R.string.edit_send_failed));
    }

    /**
     * 发送成功
     */
    protected void sendSuccess() {
        endTask();
        CharSequence edit_send_success_txt = mContext.getResources().getText(R.string.edit_send_success);
        floatTipBarDialog.notifyTextView(edit_send_success_txt);
        // Dismissal is delayed by 500 ms so the success text stays visible briefly.
        HandlerManager.getInstance().postDelayed(new RunnableParamsN() {
            @Override
            public void run(Object... objects) {
                floatTipBarDialog.dismiss();
            }
        }, 500L);

        // These events let subscribers refresh the draft box and its count after a successful
        // send.
        EBus.getInstance().post("update_draft_box");
        EBus.getInstance().post("update_draft_box_num");
    }

    /**
     * Handles the tip bar the same way as sendSuccess, but with caller-supplied text and without
     * posting the draft events.
     */
    protected void sendFail(CharSequence text) {
        endTask();
        floatTipBarDialog.notifyTextView(text);
        HandlerManager.getInstance().postDelayed(new RunnableParamsN() {
            @Override
            public void run(Object... objects) {
                floatTipBarDialog.dismiss();
            }
        }, 500L);
    }

    @Override
    protected void updateProgress(float progress) {
        int oldPercent = percent;
        percent = getPercent(progress);
        // An equal percent means no visible change, so the text is not rebuilt.
        if (oldPercent == percent) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(mContext.getResources().getString(R.string.edit_sending));
        sb.append(percent);
        sb.append("%");
        String text = sb.toString();

        floatTipBarDialog.notifyTextView(text);
    }


    /**
     * 是否登录用户消息
     */
    protected boolean isLoginedUserMsg(long userId) {
        UserInfo userInfo = new UserInfo(mContext);
        return userInfo.getUserId() == userId;
    }

    protected void saveMsgCache(MsgInfo info, int errorCode, boolean anonymous) {
        // Caches only non-anonymous messages whose errorCode is not 3, marking them as cached
        // before storing them.
        if (errorCode != 3 && !anonymous) {
            info.setIsCache(true);
            PostCacheUtils.setPostCache(info);
        }
    }

    /**
     * 延时启动分享窗口
     *
     * @param info                   消息实体
     * @param postInfoResponse
     * @param isAnonymousPost 是否为匿名发布
     */
    private void delayStartShareActivity(MsgInfo info, PostInfoResponse postInfoResponse, boolean isAnonymousPost) {
        // The dialogs need a window, so the most recently created activity is used, and nothing is
        // shown without one.
        Activity activity = MyApplication.getInstance().getRecentlyCreateActivity();
        if (activity == null) {
            return;
        }

        PostInfoResult postInfoResult = postInfoResponse.getResult();
        // Supply posts get the paid-post share dialog; others get the general one, which also
        // receives the response when the post was anonymous.
        if (postInfoResult.isSupplyPost()) {
            ShareSentPayPostDialog shareSentPayPostDialog = new ShareSentPayPostDialog(activity, info);
            shareSentPayPostDialog.show();
        } else {
            ShareSentInfoDialog shareSentInfoDialog = new ShareSentInfoDialog(activity, info);
            if (isAnonymousPost) {
                shareSentInfoDialog.setSentAnonymousResult(postInfoResponse);
            }
            shareSentInfoDialog.show();
        }
    }

    private void startShareActivity(final MsgInfo msgInfo, final PostInfoResponse postInfoResponse, final boolean isAnonymousPost) {
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one; the share dialog opens after a 500 ms delay.
        Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                delayStartShareActivity(msgInfo, postInfoResponse, isAnonymousPost);
            }
        };
        handler.postDelayed(r, 500);
    }

    /**
     * 分享
     */
    protected void getMaterialBoxInfo(final MsgInfo msgInfo, final PostInfoResponse postInfoResponse, final boolean isAnonymousPost) {
        materialBoxHelper.getMaterialBoxInfo(4, new MaterialBoxHelper.MaterialBoxInfoListener() {
            @Override
            public void onSuccess(MaterialBoxInfo materialBoxInfo) {
            }

            @Override
            public void onFailure() {
                startShareActivity(msgInfo, postInfoResponse, isAnonymousPost);
            }
        });
    }

    protected void showSendPostSelectForumDialog(PostInfoResult postInfoResult ,final String imagesField) {
        SendPostSelectForumDialog sendPostSelectForumDialog = new SendPostSelectForumDialog(postInfoResult);
        sendPostSelectForumDialog.setOnClickListener(new SendPostSelectForumDialog.OnClickListener() {
            @Override
            public void OnSendPostClick(SendForumPayPostRequest sendForumPayPostRequest) {
                postForumInfo(sendForumPayPostRequest,imagesField);
            }

            @Override
            public void OnCloseClick(String infoId, List<PostSelectForumInfo> selectForumInfos) {
                showGiveUpSendPostDialog(infoId, selectForumInfos,imagesField);
            }
        });
        sendPostSelectForumDialog.show();
        this.sendPostSelectForumDialog = sendPostSelectForumDialog.getDialog();
    }

    private void showGiveUpSendPostDialog(final String infoId, final List<PostSelectForumInfo> selectForumInfos,final String imagesField) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_give_up_send_post_content, null);
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(MyApplication.getInstance().getRecentlyCreateActivity());
        builder.setView(view);
        builder.setPositiveButton(R.string.dialog_give_up_send_post_positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The positive button continues the post: it publishes straight away if no
                // selected forum is out of quota, and otherwise opens the purchase page.
                continueSendPost(infoId, selectForumInfos,imagesField);
                aliLogGiveUpSendPostDialog("Confirm", infoId);
            }
        });
        builder.setNegativeButton(R.string.dialog_give_up_send_post_negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                TalkService talkService = new TalkService();
                // The negative button abandons the post on the server with no callback, so the
                // result of that call is not observed.
                talkService.giveUpSendPost(infoId,null);
                aliLogGiveUpSendPostDialog("Cancel", infoId);
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // Cancelling with back-press or an outside tap only logs Cancel; unlike the
                // negative button, it does not call giveUpSendPost.
                aliLogGiveUpSendPostDialog("Cancel", infoId);
            }
        });
        builder.create().show();
        // Logged after show, so the Show event reflects a dialog that is on screen.
        aliLogGiveUpSendPostDialog("Show", infoId);
    }

    private void continueSendPost(String infoId, List<PostSelectForumInfo> selectForumInfos, String imagesField) {
        // Payment is needed as soon as any selected forum has a remaining count of 0. Example:
        // with forums 12 and 15 selected and 15 at 0 remaining, the purchase URL gets forum=12,15;
        // with both above 0, the request is posted directly.
        boolean isNeedPay = false;
        SendForumPayPostRequest sendForumPayPostRequest = new SendForumPayPostRequest();
        StringBuilder sb = new StringBuilder();
        // selectForumInfos must be non-null, since this loop runs before the emptiness check; each
        // selected forum is added both to the id string and to the request with the value 0.
        for (PostSelectForumInfo selectForumInfo : selectForumInfos) {
            if (selectForumInfo.isSelect()) {
                sb.append(selectForumInfo.getForumId());
                sb.append(",");
                if(selectForumInfo.getRemainingCount() == 0) {
                    isNeedPay = true;
                }
                sendForumPayPostRequest.addForums(selectForumInfo.getForumId(), 0);
            }
        }
        // An empty list skips the loop and takes the purchase-page branch with an empty forum
        // value; a non-empty list with none selected posts a request with no forums.
        if (!ObjectJudge.isNullOrEmpty(selectForumInfos) && !isNeedPay) {
            postForumInfo(sendForumPayPostRequest,imagesField);
        } else {
            int len = sb.length();
            // Drops the trailing comma added after the last id.
            if (len > 0) {
                sb.setLength(len - 1);
            }
            String forumStr = sb.toString();
            StringBuilder buffer = new StringBuilder();
            buffer.append(HttpURLConfig.getInstance().getGWebUrl()).append("/buy_posts/buy_posts?");
            buffer.append("postId=").append(infoId).append("&");
            buffer.append("forum=").append(forumStr);
            ActivityJump.startWebViewActivity(MyApplication.getInstance().getRecentlyCreateActivity(), buffer.toString());
        }
    }

    private void aliLogGiveUpSendPostDialog(String eventType, Object...param) {
        AliLogParams aliLogParams = new AliLogParams();
        if (param != null) {
            // The first extra argument is logged as InfoId and must be a String, or the cast
            // throws.
            aliLogParams.put("InfoId", (String) param[0]);
        }
        AliLogHelper.getInstance().customEvent("PayPostPop2", eventType, aliLogParams);
    }

    protected void showSensitiveWordTip() {
        Activity activity = MyApplication.getInstance().getRecentlyCreateActivity();
        // Shows nothing unless the recent activity is still alive, so the dialog is never shown on
        // a finishing or destroyed activity.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            MyCustomDialog.Builder builder = new MyCustomDialog.Builder(activity);
            builder.setTitle(R.string.dialog_send_post_sensitive_word_tip);
            builder.setPositiveButton(R.string.back, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            builder.create().show();
        }
    }

    /**
     * 图文类：发布帖子
     */
    protected void postForumInfo(SendForumPayPostRequest sendForumPayPostRequest, final String imagesField) {
        TalkService talkService = new TalkService();
        talkService.postForumInfo(sendForumPayPostRequest, new OnSuccessfulListener<PostInfoResponse>() {

            @Override
            public void onSuccessful(PostInfoResponse response, DataType dataType, Object... values) {
                int state = response.getState();
                // A null result is reported as a failure before the state is checked, whatever the
                // state is.
                if (response.getResult() == null) {
                    ToastUtils.show("发布失败");
                    return;
                }

                // State 1 closes any open picker and hands off to postForumInfoSuccess.
                if (state == 1) {
                    if (sendPostSelectForumDialog != null && sendPostSelectForumDialog.isShowing()) {
                        sendPostSelectForumDialog.dismiss();
                    }
                    postForumInfoSuccess(response,imagesField);
                } else if (state == 20001) {
                    // 需要选择发布的版块
                    if (sendPostSelectForumDialog != null && sendPostSelectForumDialog.isShowing()) {
                        sendPostSelectForumDialog.dismiss();
                    }
                    // Opens a fresh picker built from this response; the field then refers to the
                    // new dialog.
                    showSendPostSelectForumDialog(response.getResult(),imagesField);
                } else if (state == 10001 || response.getState() == 30001) {
                    // 内容含敏感词
                    if (sendPostSelectForumDialog != null && sendPostSelectForumDialog.isShowing()) {
                        sendPostSelectForumDialog.dismiss();
                    }

                    showSensitiveWordTip();
                } else {
                    // Any other state shows the server's message.
                    ToastUtils.show(response.getMessage());
                }

            }

            @Override
            public void onError(ErrorType errorType, Object... values) {
                // Network errors keep the base listener's handling and add a toast.
                super.onError(errorType, values);
                ToastUtils.show(R.string.network_error_pls_check);
            }
        });
    }

    /**
     * Empty hook called on state 1; subclasses override it to act on the published post.
     */
    protected void postForumInfoSuccess(PostInfoResponse response, String imagesField) {

    }

    /**
     * Treats progress as a fraction with 1.0 as done. It adds 0.005 before scaling and truncating,
     * then clamps the value to 3..99, so the bar never shows 0 or 100 while sending. Example:
     * 0.4567 becomes 46.17 and then 46; 0.0 gives 0, raised to 3; 1.0 gives 100, lowered to 99.
     */
    private int getPercent(float progress) {
        double x = progress + 0.005;
        x = x * 100;
        int j = (int) x;
        if (j < 3) {
            j = 3;
        }
        if (j > 99) {
            j = 99;
        }
        return j;
    }

}
