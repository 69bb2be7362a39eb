/*
 * Base for order detail screens, giving them a shared loading, error and content layout plus
 * common click handlers. A subclass sets its content view, then calls initBaseView to look up the
 * shared views. It then switches between three states with showProgressView, showErrorTipView or
 * showNetErrorTipView, and showOrderDetailView; each makes one of the scroll view, progress frame
 * and error tip visible and hides the other two. toPersonalInfoActivity, reload and
 * getCouponParams are empty hooks for subclasses, and the reload button calls reload.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.config.Configure;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.data.PrivateMsgInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.utils.StringUtils;

import java.net.URLEncoder;

public class BaseOrderDetailActivity extends BaseFragmentActivity {
    protected FrameLayout lyPrgoress;
    protected ImageView progressImage;
    protected TextView progressTip;
    protected ScrollView orderSv;

    protected View errorTip;
    protected TextView tvError;
    protected ImageView tipImage;
    protected ImageView errorImage;
    protected Button reload;

    protected CloudImageLoader cloudImageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cloudImageLoader = new CloudImageLoader(this);
    }

    /**
     * Must run after a layout containing these ids is set. The error-tip children are looked up
     * inside errorTip, so that view has to be found first.
     */
    protected void initBaseView() {
        errorTip = findViewById(R.id.ly_tip);
        lyPrgoress = (FrameLayout) findViewById(R.id.fl_inner);
        progressImage = (ImageView) findViewById(R.id.pull_to_refresh_image);
        progressTip = (TextView) findViewById(R.id.pull_to_refresh_text);

        tipImage = (ImageView) errorTip.findViewById(R.id.tip_image);
        errorImage = (ImageView) errorTip.findViewById(R.id.error_image);
        tvError = (TextView) errorTip.findViewById(R.id.tv_error);
        reload = (Button) errorTip.findViewById(R.id.btn_reload);

        orderSv = (ScrollView) findViewById(R.id.orderSv);

        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
    }

    protected void showErrorTipView() {
        // Each visibility change is guarded by the current state, so repeated calls leave views
        // that are already right untouched.
        if (orderSv.getVisibility() == View.VISIBLE) {
            orderSv.setVisibility(View.GONE);
        }
        if (lyPrgoress.getVisibility() == View.VISIBLE) {
            lyPrgoress.setVisibility(View.GONE);
        }
        if (errorTip.getVisibility() == View.GONE) {
            errorTip.setVisibility(View.VISIBLE);
        }
    }

    protected void showProgressView() {
        if (orderSv.getVisibility() == View.VISIBLE) {
            orderSv.setVisibility(View.GONE);
        }
        if (lyPrgoress.getVisibility() == View.GONE) {
            lyPrgoress.setVisibility(View.VISIBLE);
        }
        if (errorTip.getVisibility() == View.VISIBLE) {
            errorTip.setVisibility(View.GONE);
        }
    }

    protected void showOrderDetailView() {
        if (orderSv.getVisibility() == View.GONE) {
            orderSv.setVisibility(View.VISIBLE);
        }

        if (lyPrgoress.getVisibility() == View.VISIBLE) {
            lyPrgoress.setVisibility(View.GONE);
        }

        if (errorTip.getVisibility() == View.VISIBLE) {
            errorTip.setVisibility(View.GONE);
        }
    }

    protected void initProgressView() {
        // Shows the refresh icon and label and starts the rotating animation on the progress
        // image.
        progressImage.setImageResource(R.drawable.default_ptr_rotate);
        progressTip.setText(R.string.pull_to_refresh_refreshing_label);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.loading_refresh_header);
        progressImage.startAnimation(animation);
    }

    private void showNetErrorTipView(int resId) {
        showErrorTipView();
        // The network-error form shows the error image and the reload button, and hides the plain
        // tip image.
        errorImage.setVisibility(View.VISIBLE);
        reload.setVisibility(View.VISIBLE);
        tipImage.setVisibility(View.GONE);
        tvError.setText(resId);
    }

    protected void showNetErrorTipView() {
        showNetErrorTipView(R.string.error_tip_network_error);
    }

    /**
     * Expects the clicked view's tag to hold a Long user ID; an untagged view does nothing.
     */
    public void onUserClick(View view) {
        if (view.getTag() == null) {
            return;
        }

        long userId = (Long) view.getTag();
        toPersonalInfoActivity(userId);
    }

    public void onHelpClick(View view) {
        PrivateMsgInfo privateMsgInfo = getPrivateMsg();
        ActivityJump.startMessageChatActivity(this, privateMsgInfo);
    }


    private PrivateMsgInfo getPrivateMsg() {
        // Release builds chat with a fixed customer-service account under the localized name;
        // other builds switch to a fixed test account.
        long userId = 130618784L; // 客服
        String userName = getResources().getString(R.string.customer_service_user_name); // 客服
        if (!Configure.getInstance().isReleaseVersion()) {
            userId = 14261L;
            userName = "testuser";
        }

        PrivateMsgInfo msgInfo = new PrivateMsgInfo();
        msgInfo.setRelationUserID(userId);
        msgInfo.setRelationUserName(userName);

        // The avatar URL is derived from the chosen user ID, so test builds also get the test
        // account's avatar.
        String headerUrl = HttpURLConfig.getInstance().getHeaderUrl(userId);
        msgInfo.setRelationUserImageUrl(headerUrl);

        return msgInfo;
    }

    public void toCouponActivity(View view) {
        String url = HttpURLConfig.getInstance().getGWebUrl();
        String path = "/coupon_system/my_discount/discount_detail/look?";
        url = url+path;
        String params = getCouponParams();
        try {
            // Only the parameter string is encoded and appended after the path's trailing '?'. For
            // example, 'a=1&b=2' becomes 'a%3D1%26b%3D2'. If encoding throws, the raw string is
            // used. With the default empty params, the URL ends at the '?'.
            params = URLEncoder.encode(params, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        ActivityJump.startWebViewActivity(this, url + params);
    }

    protected String getCouponParams() {
        return "";
    }

    public void onCopyOrderId(View view) {
        if (view.getTag() == null) {
            return;
        }
        // Expects a String order ID in the tag; the toast appears only when the copy reports
        // success.
        String orderId = (String) view.getTag();
        boolean isSuccess = StringUtils.copyChatString(this, orderId);
        if (isSuccess) {
            showToast(R.string.order_wallet_copyed);
        }
    }

    protected void toPersonalInfoActivity(long userId) {

    }

    protected void reload() {

    }

}
