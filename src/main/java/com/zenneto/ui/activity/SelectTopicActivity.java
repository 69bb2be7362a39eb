/*
 * Shows a vertical list of selectable topics and closes with a cancelled result when the header's
 * left view is tapped. onCreate binds the layout, attaches an adapter built over dataList, then
 * asks the view model for the topic list with a Refresh action and observes the returned LiveData.
 * The observer appends each successful result to that same dataList and tells the list view to
 * redraw, so the adapter and the observer share one list. Pull-to-refresh is turned off, while
 * load-more is on and routed to this activity. The page is reported for logging under the name
 * TopicSelect.
 */
package com.zenneto.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenneto.event.OnDefaultEmptyViewPartsListener;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.netdata.request.talk.SelectTopicInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.adapter.SelectTopicListAdapter;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.databinding.ActivitySelectTopicBinding;
import com.zenneto.viewModels.SelectTopicViewModel;
import com.zenneto.widgets.DefaultEmptyViewParts;
import com.cloud.coms.enums.ListAction;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.refresh.listener.OnXListViewListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.debris.presets.DataResult;
import com.cloud.debris.presets.LiveDataUtils;
import com.cloud.objects.enums.RequestState;

import java.util.LinkedList;
import java.util.List;

public class SelectTopicActivity extends BaseFragmentActivity implements OnThemeViewClickListener, OnXListViewListener, OnDefaultEmptyViewPartsListener {

    private SelectTopicViewModel viewModel;

    /**
     * Handed to the adapter in onCreate and appended to by the observer; it is only ever added to,
     * never cleared.
     */
    private List<SelectTopicInfo> dataList = new LinkedList<>();

    private ActivitySelectTopicBinding binding;

    /**
     * Must be bound to the list's empty view after setEmptyViewLayoutId, since that call supplies
     * the view it wraps.
     */
    private DefaultEmptyViewParts emptyViewParts = new DefaultEmptyViewParts();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_topic);

        binding.setHandler(this);
        binding.headTtv.setOnThemeViewClickListener(this);

        binding.topicListXXRV.setEmptyViewLayoutId(R.layout.default_empty_view);
        // Passing this makes onReloadCall the handler for the empty view.
        emptyViewParts.bindParts(binding.topicListXXRV.getEmptyView(), binding.topicListXXRV, this);

        SelectTopicListAdapter adapter = new SelectTopicListAdapter(this, dataList);
        binding.topicListXXRV.setAdapter(adapter);

        binding.topicListXXRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        binding.topicListXXRV.setPullRefreshEnable(false);

        binding.topicListXXRV.setPullLoadEnable(true);
        binding.topicListXXRV.setXListViewListener(this);

        viewModel = LiveDataUtils.bindViewModel(this, MyApplication.getInstance(), SelectTopicViewModel.class);

        // Observing with this activity as owner ties delivery of results to the activity's
        // lifecycle.
        viewModel.requestTopicList("话题", ListAction.Refresh).observe(this, call);
    }


    @Override
    protected String getLogPageName() {
        return "TopicSelect";
    }

    @Override
    protected boolean isLogPageEvent() {
        return true;
    }


    @Override
    public void onThemeViewClick(View view, int position, ActionType type, String data) {

        // Other header actions are ignored.
        if (type == ActionType.leftView) {
            // The caller receives RESULT_CANCELED, which tells it no topic was picked.
            RedirectUtils.finishActivity(this, Activity.RESULT_CANCELED);

            AliLogHelper.getInstance().customEvent("TopicSelect", "Cancel");
        }
    }

    private Observer<DataResult<List<SelectTopicInfo>>> call = new Observer<DataResult<List<SelectTopicInfo>>>() {

        @Override
        public void onChanged(DataResult<List<SelectTopicInfo>> result) {
            // Results in any other state are ignored and leave the list as it was.
            if (result.getRequestState() == RequestState.Success) {
                List<SelectTopicInfo> topicInfoList = result.getPreset();
                // Logs the count of received items, 0 when the result carries no list.
                Log.d("SelectTopicActivity", "" + (topicInfoList == null ? 0 : topicInfoList.size()));
                if (topicInfoList != null) {
                    // Items are added after any already shown, so a second successful result
                    // extends the list rather than replacing it.
                    dataList.addAll(topicInfoList);
                }
                binding.topicListXXRV.notifyItemRangeChanged();
            }
        }

    };


    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so the screen leaves with the bottom exit animation.
        overridePendingTransition(R.anim.enter_no_anim, R.anim.exit_bottom);
    }

    @Override
    public void onRefresh(boolean isNetConnected) {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onReloadCall(View view) {

    }
}
