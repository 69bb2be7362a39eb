/*
 * Wraps the praise service into three asynchronous operations (post a praise, fetch praise counts,
 * cancel a praise), each reporting back through its own callback interface. One shared instance
 * keeps the Context it was first built with and reads its message strings from it, so later
 * getInstance arguments are ignored. Posting judges the server reply itself. When promotion mode
 * is on and the reply carries a positive type-3 award, it shows a reward dialog on the most
 * recently created activity and tells the caller not to animate. The request methods return
 * silently, with no callback, when their arguments fail the checks.
 */
package com.zenneto.logic;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.zenneto.netdata.beans.user.PostPraiseInfo;
import com.zenneto.netdata.beans.user.PostPraiseInfoResponse;
import com.zenneto.netdata.beans.user.PostPraiseResponse;
import com.zenneto.netdata.beans.user.PraiseInfo;
import com.zenneto.netdata.beans.user.PraiseListResponse;
import com.zenneto.netdata.beans.user.UserOpAwardInfo;
import com.zenneto.netdata.request.user.TopRequest;
import com.zenneto.netdata.service.UserOperationService;
import com.zenneto.promotion.PromotionManager;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.view.GoldRewardTipDialog;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.utils.ConvertUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 点赞
 */
public class UpInfo {

    private String tipsNoLogin;
    private String tipsRepeat;
    /**
     * Handed to post's onFail for every transport error, whatever the ErrorType.
     */
    private String tipsFailed;

    private Context context;
    private UserOperationService userOperationService = new UserOperationService();
    private static UpInfo inst;

    private UpInfo(Context context) {
        this.context = context;
        tipsNoLogin = context.getString(R.string.top_no_login);
        tipsRepeat = context.getString(R.string.top_repeat);
        tipsFailed = context.getString(R.string.network_error_pls_check);
    }

    public static UpInfo getInstance(Context context) {
        if (inst == null) {
            inst = new UpInfo(context);
        }
        return inst;
    }

    /**
     * Nothing is sent and no callback fires when either argument is null.
     */
    public void post(TopRequest request, OnPostResponse onPostResponse) {
        if ((request == null) || (onPostResponse == null)) {
            return;
        }

        userOperationService.postPraise(request, new OnSuccessfulListener<PostPraiseInfoResponse>() {

            @Override
            public void onSuccessful(PostPraiseInfoResponse response, DataType dataType, Object... args) {
                PostPraiseInfo result = response.getResult();
                // A reply counts as published only when state is 1, a result is present and its
                // status is above zero or exactly -4. For example, state 1 with status 0 fails and
                // forwards the server message to onFail.
                boolean isPublish = (response.getState() == 1) && (result != null) && ((result.getStatus() > 0) || (result.getStatus() == -4));
                if (!isPublish) {
                    onPostResponse.onFail(response.getMessage());
                    return;
                }

                // The award list decides the flag: false means a reward dialog was already shown,
                // so the caller should skip its own animation.
                boolean isShowAnimation = isShowTopAnimation(response.getResult().getAwardInfoList());
                onPostResponse.onSuccess(isShowAnimation);

            }

            @Override
            public void onError(ErrorType errorType, Object... args) {
                onPostResponse.onFail(tipsFailed);
            }
        });
    }

    /**
     * Returns false only in promotion mode, when the first type-3 entry has a count above zero,
     * and only after showing the dialog. Entries of other types are skipped, and the loop ends at
     * the first type-3 entry either way. Example: [type 1, type 3 with count "5"] shows the dialog
     * and returns false; the same list with count "0" returns true.
     */
    private boolean isShowTopAnimation(List<UserOpAwardInfo> awardInfoList) {
        if (!PromotionManager.getInstance().isPromotionMode()) {
            return true;
        }

        if (ObjectJudge.isNullOrEmpty(awardInfoList)) {
            return true;
        }

        for (UserOpAwardInfo awardInfo : awardInfoList) {
            if (awardInfo.getAwardType() != 3) {
                continue;
            }

            // The count is converted with ConvertUtils.toInt, and only a result above zero counts
            // as granted gold.
            boolean isOpSuccess = ConvertUtils.toInt(awardInfo.getAwardNum()) > 0;
            if (!isOpSuccess) {
                return true;
            }

            showGoldRewardTipDialog(awardInfo);

            return false;
        }

        return true;
    }

    /**
     * The dialog needs a live activity, so it is skipped without notice when the most recently
     * created one is missing, finishing or destroyed.
     */
    private void showGoldRewardTipDialog(UserOpAwardInfo awardInfo) {
        MyApplication app = MyApplication.getInstance();
        Activity activity = app.getRecentlyCreateActivity();
        boolean canShow = (activity != null)
                && !activity.isFinishing()
                && !activity.isDestroyed();
        if (!canShow) {
            return;
        }

        GoldRewardTipDialog dialog = new GoldRewardTipDialog();
        dialog.show(activity, "点赞成功", awardInfo.getAwardNum());
    }

    /**
     * Returns without a request on an empty type, a null or empty id set, or a null callback.
     * Success forwards the response's count list as is, and any error yields one fixed message.
     */
    public void get(String type, Set<String> ids, OnGetResponse onGetResponse) {
        if ((TextUtils.isEmpty(type)) || (ObjectJudge.isNullOrEmpty(ids))
                || (onGetResponse == null)) {
            return;
        }
        userOperationService.getPraise(type, ids, new OnSuccessfulListener<PraiseListResponse>() {

            @Override
            public void onSuccessful(PraiseListResponse response, DataType dataType, Object... args) {
                onGetResponse.onSuccess(response.getPraiseCounts());
            }

            @Override
            public void onError(ErrorType errorType, Object... args) {
                onGetResponse.onFail("获取点赞信息失败");
            }
        });
    }

    private String getResString(int id) {
        return context.getResources().getString(id);
    }

    /**
     * Turns the numeric id into its decimal string and delegates.
     */
    public void cancel(String type, long id, OnCancelResponse onCancleResponse) {
        cancel(type, String.valueOf(id), onCancleResponse);
    }

    public void cancel(String type, String id, OnCancelResponse onCancelResponse) {
        // Returns without a request when the callback is null or ObjectJudge reports the type or
        // id as empty.
        if ((onCancelResponse == null) || (ObjectJudge.isEmpty(type, id))) {
            return;
        }

        // The service takes the id before the type, the reverse of this method's parameter order.
        userOperationService.cancelPraise(id, type, new OnSuccessfulListener<PostPraiseResponse>() {

            @Override
            public void onSuccessful(PostPraiseResponse response, DataType dataType, Object... args) {
                // Status -4 is accepted as success here as well, matching the post path.
                if (response.isSuccess() || (response.getStatus() == -4)) {
                    onCancelResponse.onSuccess();
                    return;
                }
                onCancelResponse.onFail(response.getMessage());
            }

            @Override
            public void onError(ErrorType errorType, Object... args) {
                onCancelResponse.onFail(getResString(R.string.top_cancel_failed));
            }
        });
    }

    public interface OnPostResponse {

        void onFail(String msg);

        void onSuccess(boolean isShowAnimation);
    }

    public interface OnGetResponse {

        void onFail(String msg);

        void onSuccess(ArrayList<PraiseInfo> data);
    }

    public interface OnCancelResponse {

        void onFail(String msg);

        void onSuccess();
    }

}
