/*
 * Shows and edits the signed-in user's profile on top of BaseModifyUserInfoActivity, adding an
 * introduction row, a resident-site section and an analytics event for each successful edit.
 * onCreate binds the layout, runs baseInit, and on a fresh start calls getUserInfo and then fills
 * the views from the response cached in the PersonalInfo singleton. EBus events for name and
 * introduction updates refresh the screen. The introduction handler also updates the shared
 * userInfoResponse and that cache before logging. Tapping the introduction row first checks mobile
 * binding through AccountVerify and only then opens ModifyIntroductionActivity.
 */
package com.zenneto.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zenneto.data.PersonalInfo;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.logic.AccountVerify;
import com.zenneto.netdata.beans.user.UserInfoForUpdateResponse;
import com.zenneto.netdata.beans.user.UserInfoResponse;
import com.zenneto.netdata.beans.user.UserResidentSiteInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseModifyUserInfoActivity;
import com.zenneto.ui.databinding.ModifyPersonInfoLayoutBinding;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.ebus.SubscribeEBus;

public class ModifyPersonInfoActivity extends BaseModifyUserInfoActivity implements OnThemeViewClickListener {
    private ModifyPersonInfoLayoutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // binding is assigned before baseInit and initUserInfo because the overrides below
        // (initView, setIntroduction, setResidentSiteInfo) dereference it and must not run before
        // it exists.
        binding = DataBindingUtil.setContentView(this, R.layout.modify_person_info_layout);
        binding.headTtv.setOnThemeViewClickListener(this);
        binding.setHandler(this);

        baseInit();

        // Data is loaded only on a first creation; when the activity is recreated with a saved
        // state, nothing is reloaded here.
        initUserInfo(savedInstanceState);
    }

    @Override
    public void onThemeViewClick(View view, int position, ActionType actionType, String url) {
        // Only the left header view closes the screen; every other action type is ignored.
        if (actionType == ActionType.leftView) {
            RedirectUtils.finishActivity(this);
        }
    }

    /**
     * Runs when "update_user_name" is posted over EBus, as the rename screen does after a change:
     * the base handling runs first, then the Username event is logged.
     */
    @Override
    @SubscribeEBus(receiveKey = "update_user_name")
    public void updateUserName() {
        super.updateUserName();
        aliLogUpdateUserNameSuccess();
    }

    @SubscribeEBus(receiveKey = "ch_update_user_introduction")
    public void onEevetUpdateUserIntroduction(String introduction) {
        setIntroduction(introduction);

        // If no response is loaded yet, only the row text changes and the PersonalInfo cache is
        // left untouched; the Info event is logged either way.
        if (userInfoResponse != null) {
            userInfoResponse.setIntroduction(introduction);
            PersonalInfo.getInstance().setUserInfoResponse(userInfoResponse);
        }
        aliLogUpdateUserIntroductionSuccess();
    }

    private void initUserInfo(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            getUserInfo();

            // Reads whatever response the PersonalInfo singleton currently caches and renders it
            // at once through setUserInfo.
            userInfoResponse = PersonalInfo.getInstance().getUserInfoResponse();
            setUserInfo();
        }
    }

    @Override
    protected void initView() {
        super.initView();

        binding.lyIntroduction.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The editor is not opened directly; it goes through the mobile-binding check
                // first.
                checkUserBindMobileState();
            }
        });
    }

    @Override
    protected void userInfoTransfrom(UserInfoForUpdateResponse userInfoForUpdateResponse) {
        super.userInfoTransfrom(userInfoForUpdateResponse);

        // Copies the introduction from the update response into the shared userInfoResponse after
        // the base transform; this is skipped when no response is held.
        if (userInfoResponse != null) {
            userInfoResponse.setIntroduction(userInfoForUpdateResponse.getIntroduction());
        }
    }

    @Override
    protected void setUserInfo() {
        super.setUserInfo();

        if (userInfoResponse != null) {
            setIntroduction(userInfoResponse.getIntroduction());
        }
    }

    private void setIntroduction(String introduction) {
        // Null, empty or whitespace-only text (for example "   ", which trims to length 0) shows
        // the "not set" placeholder in blue; any other text is shown as is in gray.
        if (introduction == null || introduction.trim().length() < 1) {
            binding.lyIntroduction.setItemValueColor(getItemValueBlueColor());
            binding.lyIntroduction.setItemValue(getResources().getString(R.string.info_no_setting));
        } else {
            binding.lyIntroduction.setItemValueColor(getItemValueGrayColor());
            binding.lyIntroduction.setItemValue(introduction);
        }
    }

    @Override
    protected void initUserName(UserInfoResponse userInfoResponse) {
        // Puts only the user name string onto the name row.
        lyUserName.setItemValue(userInfoResponse.getUserName());
    }

    @Override
    protected void aliLogUpdateAvatarSuccess() {
        AliLogHelper.getInstance().customEvent("RegisterDone", "ProfilePicture");
    }

    @Override
    protected void aliLogUpdateUserSexSuccess(int sex) {
        AliLogParams params = new AliLogParams();
        // Only 0 maps to "Male"; any other value, such as 1 or -1, is logged as "Female".
        if (sex == 0) {
            params.put("Sex", "Male");
        } else {
            params.put("Sex", "Female");
        }

        AliLogHelper.getInstance().customEvent("RegisterDone", "Sex", params);
    }

    @Override
    protected void aliLogUpdateBirthdaySuccess(String birthday) {
        AliLogParams params = new AliLogParams();
        params.put("Birth", birthday);

        AliLogHelper.getInstance().customEvent("RegisterDone", "Birthday", params);
    }

    @Override
    protected void aliLogUpdateUserStageSuccess(String stage) {
        AliLogParams params = new AliLogParams();
        params.put("Stage", stage);

        AliLogHelper.getInstance().customEvent("RegisterDone", "Stage", params);
    }

    private void aliLogUpdateUserNameSuccess() {
        AliLogHelper.getInstance().customEvent("RegisterDone", "Username");
    }

    private void aliLogUpdateUserIntroductionSuccess() {
        AliLogHelper.getInstance().customEvent("RegisterDone", "Info");
    }

    private void startModifyIntroductionActivity() {
        Intent intent = new Intent(this, ModifyIntroductionActivity.class);
        // The current introduction is passed as the "introduction" extra only when a response
        // exists; otherwise the editor opens with no extra.
        if (userInfoResponse != null) {
            intent.putExtra("introduction", userInfoResponse.getIntroduction());
        }
        startActivity(intent);
    }

    private void checkUserBindMobileState() {
        AccountVerify mobileCheck = new AccountVerify();
        // A fresh AccountVerify is made on each tap. If it is already verified, the editor opens
        // at once; otherwise the check runs against the most recently created activity,
        // onBindMobile opens the editor, and onUnbindMobile does nothing, so the user stays on
        // this screen.
        if (!mobileCheck.isVerified()) {
            mobileCheck.checkUserBindMobileStateWhenPost(MyApplication.getInstance().getRecentlyCreateActivity(), new AccountVerify.AccountVerifyListener() {
                @Override
                public void onBindMobile() {
                    startModifyIntroductionActivity();
                }

                @Override
                public void onUnbindMobile() {

                }
            });
        } else {
            startModifyIntroductionActivity();
        }
    }

    @Override
    protected void setResidentSiteInfo() {
        super.setResidentSiteInfo();
        // userInfoResponse is used without a null check, so it must be set before this runs. With
        // no site info the whole section is hidden; the tip line is shown only when the update tip
        // is non-empty.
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
