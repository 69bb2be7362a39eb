/*
 * Lets the user pick a community type from a list fetched for the current site, and hands the
 * choice back over the event bus. init wires the error view's reload button and calls
 * requestTypes, which shows the progress view and observes the view model's result with typesCall.
 * A response with state 1 and a non-null list becomes one tag view per type, with any type whose
 * id matches the launch bundle shown as selected. Any other outcome shows the error view, and
 * tapping a tag posts its bean under "ch_select_community_type" and closes the screen.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.netdata.beans.community.CommunityTypeBean;
import com.zenneto.netdata.beans.community.CommunityTypeResponse;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.databinding.ActivityCommunityTypeBinding;
import com.zenneto.ui.view.SearchTagTextView;
import com.zenneto.viewModels.CreateCommunityViewModel;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.debris.presets.DataResult;
import com.cloud.debris.presets.LiveDataUtils;
import com.cloud.ebus.EBus;
import com.cloud.objects.enums.RequestState;

import java.util.List;

/**
 * 描述：选择圈子类型
 */
public class CommunityTypeActivity extends BaseFragmentActivity implements OnThemeViewClickListener {
    private ActivityCommunityTypeBinding binding;
    private CreateCommunityViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(getActivity(), R.layout.activity_community_type);
        binding.setHandler(this);
        binding.headTtv.setOnThemeViewClickListener(this);

        viewModel = LiveDataUtils.bindViewModel(this, MyApplication.getInstance(), CreateCommunityViewModel.class);
        init();
    }

    @Override
    public void onThemeViewClick(View view, int i, ActionType actionType, String s) {
        // The left button closes the screen and the right button opens CommunityJudgeActivity.
        if (actionType == ActionType.leftView) {
            RedirectUtils.finishActivity(this);
        }else if(actionType == ActionType.rightView){
            RedirectUtils.startActivity(this, CommunityJudgeActivity.class);
        }
    }

    private void init(){

        // Reload runs requestTypes again, which switches back to the progress view before the
        // request.
        binding.errorInc.btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestTypes();
            }
        });

        requestTypes();
    }

    /*************************** 获取类型 ******************************/
    private void requestTypes(){
        showProgressView();
        // The types are requested for the site id held in SettingCacheUtils.
        viewModel.requestTypes(SettingCacheUtils.getSiteId()).observe(this, typesCall);
    }

    private Observer<DataResult<CommunityTypeResponse>> typesCall = new Observer<DataResult<CommunityTypeResponse>>() {
        @Override
        public void onChanged(DataResult<CommunityTypeResponse> result) {
            RequestState state = result.getRequestState();
            if(state == RequestState.Success){
                // Both state 1 and a non-null result are needed; either one failing shows the
                // error view.
                if(result.getPreset().getState() == 1 && result.getPreset().getResult() != null){
                    requestTypesOnSuccess(result.getPreset().getResult());
                }else{
                    showErrorTipView();
                }
            }else if(state == RequestState.Error){
                showErrorTipView();
            }
        }
    };

    private void showErrorTipView(){
        // Each of the three view-state methods shows exactly one of the type list, the progress
        // view or the error tip, and hides the other two.
        binding.typeSv.setVisibility(View.GONE);
        binding.loadingInc.flProgress.setVisibility(View.GONE);
        binding.errorInc.lyTip.setVisibility(View.VISIBLE);
    }

    private void showProgressView(){
        binding.typeSv.setVisibility(View.GONE);
        binding.errorInc.lyTip.setVisibility(View.GONE);
        binding.loadingInc.flProgress.setVisibility(View.VISIBLE);
    }

    private void showMainView(){
        binding.typeSv.setVisibility(View.VISIBLE);
        binding.errorInc.lyTip.setVisibility(View.GONE);
        binding.loadingInc.flProgress.setVisibility(View.GONE);
    }

    private SearchTagTextView getTypeTextView(CommunityTypeBean bean){
        SearchTagTextView textView = new SearchTagTextView(this);
        textView.setContentText(bean.getTypeName());
        // The bean is stored as the view's tag so the click listener can post it without looking
        // it up again.
        textView.setTag(bean);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is posted before the screen finishes, so subscribers get the
                // chosen CommunityTypeBean.
                EBus.getInstance().post("ch_select_community_type", v.getTag());
                RedirectUtils.finishActivity(CommunityTypeActivity.this);
            }
        });
        return textView;
    }

    private void requestTypesOnSuccess(List<CommunityTypeBean> types){
        // Every type whose id equals this bundle value is marked as selected.
        long id = getLongBundle("community_type_id");
        for(CommunityTypeBean item : types){
            SearchTagTextView textView = getTypeTextView(item);
            if(item.getCommunityTypeId() == id){
                textView.setSelected(true);
            }
            binding.typesStl.addView(textView);
        }

        // The main view is shown after all tags are added, even when the list is empty.
        showMainView();
    }

}
