/*
 * Profile step shown right after registration: it reuses the editing from
 * BaseModifyUserInfoActivity, can show the stored password read-only, fills a resident-site
 * section and offers a next-step button. The "is_from_auth" flag picks the next screen. With the
 * flag set it is RegisterBindPhoneActivity; without it, RecommendFollowActivity. Both are started
 * for a result, and onActivityResult closes this screen on RESULT_OK. Every close slides out
 * toward the bottom through the finish override.
 */
package com.zenneto.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.netdata.beans.user.UserResidentSiteInfo;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseModifyUserInfoActivity;
import com.zenneto.ui.databinding.ModifyRegisterUserInfoLayoutBinding;
import com.zenneto.ui.view.SettingView;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.ebus.SubscribeEBus;

import java.util.HashMap;
import java.util.Map;

public class ModifyRegisterUserInfoActivity extends BaseModifyUserInfoActivity implements OnThemeViewClickListener {
    private ModifyRegisterUserInfoLayoutBinding binding;

    /**
     * Request codes that let onActivityResult tell the follow-recommendation result from the
     * phone-binding result.
     */
    private final int REQUEST_CODE_RECOMMEND_FOLLOW = 1001;
    private final int REQUEST_CODE_BIND_PHONE = 1002;
    private TextView nextStepTv;
    private SettingView lyShowPwd;
    private boolean isFromAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.modify_register_user_info_layout);
        binding.setHandler(this);
        binding.headTtv.setOnThemeViewClickListener(this);

        // Read before baseInit; nextActivity and aLiYunPageProperties both branch on it.
        isFromAuth = getBooleanBundle("is_from_auth");
        baseInit();

        initUserInfo(savedInstanceState);
    }

    @Override
    @SubscribeEBus(receiveKey = "update_user_name")
    public void updateUserName() {
        // Only the base handling runs; unlike the profile screen, no analytics event is sent.
        super.updateUserName();
    }

    @Override
    public void onThemeViewClick(View view, int position, ActionType actionType, String url) {
        if (actionType == ActionType.leftView) {
            RedirectUtils.finishActivity(this);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the bottom-exit animation on every way out, including the result-driven finish
        // calls below.
        overridePendingTransition(R.anim.enter_no_anim, R.anim.exit_bottom);
    }

    private void initUserInfo(Bundle savedInstanceState) {
        // Only triggers getUserInfo on a first creation; unlike the profile screen, no cached
        // response is read here.
        if (savedInstanceState == null) {
            getUserInfo();
        }
    }

    @Override
    protected void initView() {
        super.initView();

        nextStepTv = findViewById(R.id.nextStepTv);
        nextStepTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                nextActivity();
            }
        });

        lyShowPwd = findViewById(R.id.ly_show_pwd);
        // The password row appears only when the "show_pwd" extra is true (default false). It is
        // disabled so it cannot be edited, and its value comes from the stored UserInfo password.
        if (getIntent().getBooleanExtra("show_pwd", false)) {
            lyShowPwd.setEnabled(false);
            lyShowPwd.setVisibility(View.VISIBLE);
            lyShowPwd.setItemValue(new UserInfo(this).getPassword());
        }
    }

    private void nextActivity() {
        if (isFromAuth) {
            startRegisterBindPhoneActivity();
        } else {
            startRecommendFollowActivity();
        }
    }

    private void startRecommendFollowActivity() {
        Intent intent = new Intent(ModifyRegisterUserInfoActivity.this, RecommendFollowActivity.class);
        startActivityForResult(intent, REQUEST_CODE_RECOMMEND_FOLLOW);
    }

    private void startRegisterBindPhoneActivity() {
        Intent intentBindPhone = new Intent(ModifyRegisterUserInfoActivity.this, RegisterBindPhoneActivity.class);
        startActivityForResult(intentBindPhone, REQUEST_CODE_BIND_PHONE);
    }

    /**
     * Started without a request code because this screen finishes right after, so no result is
     * awaited.
     */
    private void startRecommendFollowActivityNoRequest() {
        Intent intent = new Intent(ModifyRegisterUserInfoActivity.this, RecommendFollowActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two checks are independent. Any other result code, such as RESULT_CANCELED when the
        // user backs out, leaves this screen open.
        if (requestCode == REQUEST_CODE_RECOMMEND_FOLLOW && resultCode == RESULT_OK) {
            finish();
        }

        if (requestCode == REQUEST_CODE_BIND_PHONE && resultCode == RESULT_OK) {
            // After a successful bind, the recommendation screen opens and this one closes, so
            // going back from it does not return here.
            startRecommendFollowActivityNoRequest();
            finish();
        }
    }

    @Override
    protected void aLiYunPageProperties() {
        Map<String, String> map = new HashMap<String, String>();
        // Example: a third-party sign-in (isFromAuth true) reports From=ThdLogin; otherwise
        // From=Login.
        String from = isFromAuth ? "ThdLogin" : "Login";
        map.put("From", from);
        AliyunStatisticsUtil.getInstance().aLiYunPageProperties(map);
    }

    @Override
    protected void updateUserNameViewStatus() {
        // The user name row is made non-clickable on this screen.
        lyUserName.setClickable(false);
    }

    @Override
    protected void setResidentSiteInfo() {
        super.setResidentSiteInfo();
        // Same rule as the profile screen: userInfoResponse must be set, the section hides without
        // site info, and the tip shows only when non-empty.
        UserResidentSiteInfo residentSiteInfo = userInfoResponse.getUserSiteInfo();
        if (residentSiteInfo == null) {
            binding.residentSiteLl.setVisibility(View.GONE);
            return;
        }
        binding.residentSiteSettingView.setItemValue(residentSiteInfo.getSiteName());
        if (TextUtils.isEmpty(residentSiteInfo.getUpdateTip())) {
            binding.residentSiteTipTv.setVisibility(View.GONE);
        } else {
            binding.residentSiteTipTv.setText(residentSiteInfo.getUpdateTip());
            binding.residentSiteTipTv.setVisibility(View.VISIBLE);
        }
        binding.residentSiteLl.setVisibility(View.VISIBLE);
    }
}
