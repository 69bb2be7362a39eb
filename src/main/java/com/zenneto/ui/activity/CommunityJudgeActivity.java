/*
 * Checks whether the user may create a community before moving on to the creation screen. On start
 * and on each reload it asks CreateCommunityViewModel for verification results, switching between
 * loading, error and main views. Three conditions, keyed "mobile", "count" and "black", fill three
 * condition views. Met conditions are marked complete, and unmet ones get a click handler that
 * leads the user to resolve them. The next button is enabled only when all three are complete and
 * the agreement is ticked. Event-bus messages can mark the phone condition complete or close the
 * screen once a community is created.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.netdata.beans.community.CommunityVerifyBean;
import com.zenneto.netdata.beans.community.CommunityVerifyResponse;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.databinding.ActivityCommunityJudgeBinding;
import com.zenneto.ui.view.CommunityConditionView;
import com.zenneto.viewModels.CreateCommunityViewModel;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.debris.presets.DataResult;
import com.cloud.debris.presets.LiveDataUtils;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.objects.beans.MapEntryItem;
import com.cloud.objects.enums.RequestState;

import java.util.List;

/**
 * 创建圈子的条件判断
 */
public class CommunityJudgeActivity extends BaseFragmentActivity implements OnThemeViewClickListener {
    private ActivityCommunityJudgeBinding binding;
    /**
     * Agreement tick state, false until the user taps the tick image; it is one of the four inputs
     * to updateNextBtnState.
     */
    private boolean isTicked = false;
    private CreateCommunityViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(getActivity(), R.layout.activity_community_judge);
        binding.setHandler(this);
        binding.headTtv.setOnThemeViewClickListener(this);

        viewModel = LiveDataUtils.bindViewModel(this, MyApplication.getInstance(), CreateCommunityViewModel.class);

        init();
    }

    private void init() {
        // The error view's reload button repeats the same request, so a failed check can be
        // retried without leaving the screen.
        binding.errorInc.btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestVerify();
            }
        });
        requestVerify();
    }

    private void requestVerify() {
        showProgressView();
        // Each call observes the LiveData returned by the view model with the same verifyCall
        // observer.
        viewModel.requestVerify().observe(this, verifyCall);
    }

    @Override
    public void onThemeViewClick(View v, int position, ActionType type, String text) {
        if (type == ActionType.leftView) {
            RedirectUtils.finishActivity(this);
        }
    }

    /**
     * 协议同意
     * @param view 视图
     */
    public void onTickClick(View view) {
        // The image is picked from the old state before it is flipped, so a ticked box switches to
        // the not-ticked image and vice versa.
        if (isTicked) {
            binding.agreementTickIv.setImageResource(R.drawable.ic_confirm_dialog_not_tick);
        } else {
            binding.agreementTickIv.setImageResource(R.drawable.ic_confirm_dialog_ticked);
        }
        isTicked = !isTicked;
        updateNextBtnState();
    }

    /**
     * 进入协议
     * @param view 视图
     */
    public void onToAgreementClick(View view) {
        // Appends the protocol path to the web base URL from HttpURLConfig.
        String url = HttpURLConfig.getInstance().getGWebUrl() + "/community/protocol";
        ActivityJump.startWebViewActivity(this, url);
    }

    /**
     * 下一步
     * @param view 视图
     */
    public void onNextClick(View view) {
        // Nothing is checked here; the conditions and the tick are enforced only through the next
        // button's enabled state.
        RedirectUtils.startActivity(this, CreateCommunityActivity.class);
    }

    /**
     * 显示错误视图
     */
    private void showErrorTipView() {
        // Each of the three show methods sets all four areas, so only one of error, loading or
        // main content is visible at a time.
        binding.conditionLl.setVisibility(View.GONE);
        binding.iconIv.setVisibility(View.GONE);
        binding.loadingInc.flProgress.setVisibility(View.GONE);
        binding.errorInc.lyTip.setVisibility(View.VISIBLE);
    }

    /**
     * 显示加载中视图
     */
    private void showProgressView() {
        binding.conditionLl.setVisibility(View.GONE);
        binding.iconIv.setVisibility(View.GONE);
        binding.errorInc.lyTip.setVisibility(View.GONE);
        binding.loadingInc.flProgress.setVisibility(View.VISIBLE);
    }

    /**
     * 显示正常显示
     */
    private void showMainView() {
        binding.conditionLl.setVisibility(View.VISIBLE);
        binding.iconIv.setVisibility(View.VISIBLE);
        binding.errorInc.lyTip.setVisibility(View.GONE);
        binding.loadingInc.flProgress.setVisibility(View.GONE);
    }

    /**
     * 验证成功回调
     * @param response 结果
     */
    private void verifyCallOnSuccess(CommunityVerifyResponse response) {
        // A state other than 1, or a missing list, is treated like a request failure and shows the
        // error view with its reload button.
        if (response.getState() != 1 || response.getResult() == null) {
            showErrorTipView();
            return;
        }

        showMainView();

        final List<CommunityVerifyBean> verifyBeanList = response.getResult();
        // Each condition is looked up by its key, and setConditionView skips any lookup that comes
        // back null.
        setConditionView(binding.bindPhone,
                viewModel.findCondition(verifyBeanList, "mobile"), bindListener);

        setConditionView(binding.count,
                viewModel.findCondition(verifyBeanList, "count"), countListener);

        setConditionView(binding.blacklist,
                viewModel.findCondition(verifyBeanList, "black"), blackListListener);

        // Recomputed here because the condition views may have just been marked complete.
        updateNextBtnState();
    }

    private void setConditionView(CommunityConditionView conditionView,
                                  CommunityVerifyBean condition, CommunityConditionView.onVerifyListener listener) {
        // A null condition gets no text, state or listener from here.
        if (condition == null) {
            return;
        }

        conditionView.setConditonText(condition.getDesc());
        // Met conditions are marked complete; unmet ones get a listener so that tapping them leads
        // the user to a fix.
        if (condition.getResult()) {
            conditionView.setComplete();
        } else {
            conditionView.setVerifyListener(listener);
        }
    }

    private CommunityConditionView.onVerifyListener bindListener = new CommunityConditionView.onVerifyListener() {
        @Override
        public void onClick(View sender) {
            ActivityJump.startModifyBindPhoneActivity(CommunityJudgeActivity.this);
        }
    };

    private CommunityConditionView.onVerifyListener countListener = new CommunityConditionView.onVerifyListener() {
        @Override
        public void onClick(View sender) {
            // Opens the community list screen and closes this one.
            RedirectUtils.startActivity(CommunityJudgeActivity.this, MyCommunityActivity.class);
            RedirectUtils.finishActivity(CommunityJudgeActivity.this);
        }
    };

    private CommunityConditionView.onVerifyListener blackListListener = new CommunityConditionView.onVerifyListener() {
        @Override
        public void onClick(View sender) {
            // Blacklisted users are sent to customer service.
            toCustomerServiceActivity();
        }
    };

    /**
     * 验证
     */
    private Observer<DataResult<CommunityVerifyResponse>> verifyCall = new Observer<DataResult<CommunityVerifyResponse>>() {
        @Override
        public void onChanged(DataResult<CommunityVerifyResponse> communityVerifyResponseDataResult) {
            final RequestState requestState = communityVerifyResponseDataResult.getRequestState();

            // Only Success and Error change the views; any other state leaves the current view in
            // place.
            if (requestState == RequestState.Success) {
                verifyCallOnSuccess(communityVerifyResponseDataResult.getPreset());
            } else if (requestState == RequestState.Error) {
                showErrorTipView();
            }
        }
    };

    private void updateNextBtnState() {
        // All three condition views and the tick must be complete; any one missing keeps the
        // button disabled.
        if (binding.bindPhone.isCompleted()
                && binding.count.isCompleted()
                && binding.blacklist.isCompleted()
                && isTicked) {
            binding.nextBtn.setEnabled(true);
        } else {
            binding.nextBtn.setEnabled(false);
        }
    }

    /**
     * 打开客服界面
     */
    private void toCustomerServiceActivity() {
        // The help page URL is passed as the "url" extra to CustomerServiceActivity.
        String url = HttpURLConfig.getInstance().getCommonUrl() + "/ZT/user_help/index.html";
        RedirectUtils.startActivity(this, CustomerServiceActivity.class,
                new MapEntryItem("url", url));
    }

    /**
     * Any post on "update_binding_phone" marks the phone condition complete, whatever number it
     * carries, and then rechecks the next button.
     */
    @SubscribeEBus(receiveKey = "update_binding_phone")
    public void bindPhone(String phone) {
        binding.bindPhone.setComplete();
        updateNextBtnState();
    }

    /**
     * Closes this check screen when "ch_create_community" is posted.
     */
    @SubscribeEBus(receiveKey = "ch_create_community")
    public void createCommunity() {
        RedirectUtils.finishActivity(this);
    }

    /**
     * Turns on page event logging for this screen, under the name returned by getLogPageName.
     */
    @Override
    protected boolean isLogPageEvent() {
        return true;
    }

    @Override
    protected String getLogPageName() {
        return "CreateCircle1";
    }
}
