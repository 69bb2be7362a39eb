/*
 * Shows the activity_tt_novel layout and closes itself when the header's left action is tapped.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.databinding.ActivityTtNovelBinding;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;

public class TTNovelActivity extends BaseFragmentActivity implements OnThemeViewClickListener {

    private ActivityTtNovelBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tt_novel);
        binding.headTtv.setOnThemeViewClickListener(this);
    }

    @Override
    public void onThemeViewClick(View target, int id, ActionType type, String text) {
        // Only the left header action is handled, and it finishes this activity; any other action
        // type is ignored.
        if (type == ActionType.leftView) {
            RedirectUtils.finishActivity(this);
        }
    }
}
