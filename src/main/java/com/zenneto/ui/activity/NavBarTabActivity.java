/*
 * A tab-editing screen built on NavBarTabLayout, marked with the tab id passed in as "nav_tab_id".
 * Tapping a tab, the right header button and the back key all finish the screen and post
 * "ch_update_nav_bar_tab" with the layout's current tab id, its tab list and false. Only the
 * header button is ignored while the layout reports isMove, and only that path reports the tab
 * list to the log. Every finish uses a slide-out-to-bottom animation.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zenneto.caches.UserInfoCacheUtils;
import com.zenneto.caches.entities.NavBarTabCacheInfo;
import com.zenneto.enums.LogReportType;
import com.zenneto.log.ReportLogsUtils;
import com.zenneto.log.beans.BaseLogInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.databinding.ActivityNavBarTabBinding;
import com.zenneto.ui.view.NavBarTabLayout;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.ebus.EBus;

import java.util.HashMap;
import java.util.List;

public class NavBarTabActivity extends BaseFragmentActivity implements OnThemeViewClickListener {

    private ActivityNavBarTabBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_nav_bar_tab);
        binding.headTtv.setOnThemeViewClickListener(this);
        String currentTabId = getStringBundle("nav_tab_id");
        binding.navigationColumnLayout.setForumSubscribeLayout(currentTabId);
        binding.navigationColumnLayout.setOnNarBarTabOpClick(new NavBarTabLayout.OnNavBarTabOpListener() {
            @Override
            public void onItemClick(int position) {
                // finish only schedules closing, so the layout can still be read for the event
                // posted next.
                RedirectUtils.finishActivity(NavBarTabActivity.this);
                EBus.getInstance().post("ch_update_nav_bar_tab", binding.navigationColumnLayout.getCurrentTabId(), binding.navigationColumnLayout.getMyTabList(), false);
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish so every exit path, including RedirectUtils.finishActivity,
        // closes downward.
        overridePendingTransition(R.anim.enter_no_anim, R.anim.exit_bottom);
    }

    @Override
    public void onThemeViewClick(View view, int position, ActionType actionType, String text) {
        if (actionType == ActionType.rightView) {
            // The button is ignored while isMove is true, so neither the log nor the event is sent
            // then.
            if (binding.navigationColumnLayout.isMove() == true) return;
            aliLogMyTabList();
            RedirectUtils.finishActivity(this);
            EBus.getInstance().post("ch_update_nav_bar_tab", binding.navigationColumnLayout.getCurrentTabId(), binding.navigationColumnLayout.getMyTabList(), false);
        }
    }

    @Override
    public boolean onKeyDown(int Keycode, KeyEvent event) {
        if (Keycode == KeyEvent.KEYCODE_BACK) {
            // The back key closes the screen and posts the same event as the other exits, and is
            // not passed on to super.onKeyDown.
            RedirectUtils.finishActivity(this);
            EBus.getInstance().post("ch_update_nav_bar_tab", binding.navigationColumnLayout.getCurrentTabId(), binding.navigationColumnLayout.getMyTabList(), false);
            return false;
        } else {
            return super.onKeyDown(Keycode, event);
        }
    }

    private void aliLogMyTabList() {
        List<NavBarTabCacheInfo> myTabList = binding.navigationColumnLayout.getMyTabList();
        StringBuilder buffer = new StringBuilder();

        // Joins the tab names with "&", so tabs "A" and "B" give "A&B" once the trailing separator
        // is removed below. An empty list gives an empty string.
        for(NavBarTabCacheInfo captureItem : myTabList) {
            buffer.append(captureItem.getNavBarTabName());
            buffer.append("&");
        }
        if(buffer.length() > 1) {
            buffer.deleteCharAt(buffer.length() - 1);
        }

        long userId = UserInfoCacheUtils.getUserId();
        String userIdStr = "";
        // A user id of zero or below is reported as an empty string.
        if(userId > 0) {
            userIdStr = String.valueOf(userId);
        }

        BaseLogInfo logInfo = new BaseLogInfo();
        logInfo.setLogReportType(LogReportType.custom);
        logInfo.setPageName("NavDIY");
        logInfo.setReportEvent("Close");
        HashMap<String, String> params = logInfo.getParams();
        params.put("MyNav", buffer.toString());
        params.put("UserId", userIdStr);
        // Sent asynchronously under the "assembly_type_report_log" key.
        ReportLogsUtils.getInstance().asyncReport("assembly_type_report_log", logInfo);
    }

}
