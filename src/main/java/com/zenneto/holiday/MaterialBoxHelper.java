/*
 * Asks the server for a material box tied to a user action and reports the outcome to an optional
 * listener. For any action other than the detail page, it then opens a web popup for the box. The
 * request carries the stored user id and site id. showMaterialDialog builds the popup address and
 * posts the dialog to the most recently created activity.
 */
package com.zenneto.holiday;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.netdata.beans.common.MaterialBoxInfo;
import com.zenneto.netdata.beans.common.MaterialBoxInfoResponse;
import com.zenneto.netdata.service.CommonService;
import com.zenneto.request.MaterialBoxRequest;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.view.PopupAdDialog;
import com.zenneto.utils.StringUtils;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.utils.ConvertUtils;

public class MaterialBoxHelper {

    /**
     * 说明：获得宝箱信息
     *
     * @param operationType：详情页面=1，评论=2，分享=3，发帖=4
     */
    public void getMaterialBoxInfo(final int operationType, final MaterialBoxInfoListener materialBoxInfoListener) {
        MaterialBoxRequest materialBoxRequest = getMaterialBoxRequest(operationType);
        CommonService commonService = new CommonService();
        // operationType is also passed as a trailing argument here, and the success callback
        // decides on the popup from its first extra argument objects[0].
        commonService.getMaterialBoxInfo(materialBoxRequest, new OnSuccessfulListener<MaterialBoxInfoResponse>() {
            @Override
            public void onSuccessful(MaterialBoxInfoResponse materialBoxInfoResponse, DataType dataType, Object... objects) {
                // A state other than 1, or a missing result below, counts as failure. The listener
                // may be null, so every callback to it is guarded.
                if (materialBoxInfoResponse.getState() != 1) {
                    if (materialBoxInfoListener != null) {
                        materialBoxInfoListener.onFailure();
                    }
                    return;
                }
                final MaterialBoxInfo materialBoxInfo = materialBoxInfoResponse.getResult();
                if (materialBoxInfo == null) {
                    if (materialBoxInfoListener != null) {
                        materialBoxInfoListener.onFailure();
                    }
                    return;
                }

                // The listener hears of success before the popup step, so it is called even when
                // the popup is later skipped for lack of an address or activity.
                if (materialBoxInfoListener != null) {
                    materialBoxInfoListener.onSuccess(materialBoxInfo);
                }

                int showOperationType = ConvertUtils.toInt(objects[0]);//显示在窗口窗体（ 详情页面=1，评论=2，分享=3，发帖=4）
                if (showOperationType != 1) {//详情页面不弹出宝箱窗口
                    showMaterialDialog(materialBoxInfo, showOperationType);
                }
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                if (materialBoxInfoListener != null) {
                    materialBoxInfoListener.onFailure();
                }
            }
        }, operationType);
    }

    /**
     * Builds the request from the current user's id, the cached site id and the action code. It
     * reads the application singleton, so MyApplication's instance must already exist.
     */
    private MaterialBoxRequest getMaterialBoxRequest(int operationType) {
        Context applicationContext = MyApplication.getInstance().getApplicationContext();
        MaterialBoxRequest materialBoxRequest = new MaterialBoxRequest();
        long userId = new UserInfo(applicationContext).getUserId();
        materialBoxRequest.setUserId(userId);
        materialBoxRequest.setSiteId(SettingCacheUtils.getSiteId());
        materialBoxRequest.setOperationType(operationType);
        return materialBoxRequest;
    }

    public void showMaterialDialog(final MaterialBoxInfo materialBoxInfo, int operationType) {
        // Returns quietly when there is no box or no activity address, and nothing is shown.
        if (materialBoxInfo == null) return;

        final String actUrl = materialBoxInfo.getActUrl();
        if (TextUtils.isEmpty(actUrl)) {
            return;
        }
        String operationDesc = getOperationType(operationType);
        // For example, box id 9 and action 3 give actUrl + "?MaterialBoxId=9&operat_desc=" + the
        // URL-encoded share success text.
        final String popupAdUrl = actUrl + "?MaterialBoxId=" + materialBoxInfo.getMaterialBoxId() + "&operat_desc=" + StringUtils.getURLEncodeString(operationDesc);

        final Activity currentActivity = MyApplication.getInstance().getRecentlyCreateActivity();
        // A finishing or absent activity is skipped because a dialog needs a live window to attach
        // to.
        if (currentActivity == null || currentActivity.isFinishing()) return;
        // The dialog is built on the activity's UI thread, because Android views must be created
        // there whatever thread the callback ran on.
        currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PopupAdDialog popupAdDialog = new PopupAdDialog(currentActivity, popupAdUrl);
                popupAdDialog.loadPopupAdWebView();
            }
        });

    }

    /**
     * Maps 2 to the comment text, 3 to share and 4 to post. An action of 1 or any unknown code
     * gives "", which still goes out as an empty operat_desc.
     */
    private String getOperationType(int operationType) {
        Context applicationContext = MyApplication.getInstance().getApplicationContext();
        String operationDesc = "";
        if (operationType == HolidayConstant.MATERIAL_BOX_POST_COMMENT) {
            operationDesc = applicationContext.getResources().getString(R.string.comment_success);
        } else if (operationType == HolidayConstant.MATERIAL_BOX_SHARE) {
            operationDesc = applicationContext.getResources().getString(R.string.detail_share_success);
        } else if (operationType == HolidayConstant.MATERIAL_BOX_POST_INFO) {
            operationDesc = applicationContext.getResources().getString(R.string.edit_post_success);
        }
        return operationDesc;
    }

    /**
     * onSuccess always receives a non-null box. onFailure covers a state other than 1, a missing
     * result and a request error.
     */
    public interface MaterialBoxInfoListener {
        void onSuccess(MaterialBoxInfo materialBoxInfo);

        void onFailure();
    }

}
