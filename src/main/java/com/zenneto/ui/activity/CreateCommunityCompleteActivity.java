/*
 * Confirmation screen shown after a community is submitted. The header's left view closes it.
 * Tapping the icon in the completion tip opens MyCommunityActivity and closes this screen, so
 * pressing back does not return here.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.databinding.ActivityCreateCommunityCompleteBinding;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.icons.OnIconViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;

//创建圈子完成
public class CreateCommunityCompleteActivity extends BaseFragmentActivity implements OnThemeViewClickListener {

    private ActivityCreateCommunityCompleteBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(getActivity(), R.layout.activity_create_community_complete);
        binding.setHandler(this);
        binding.headTtv.setOnThemeViewClickListener(this);

        initView();
    }

    @Override
    public void onThemeViewClick(View v, int position, ActionType type, String tag) {
        // Only the left header view is handled; other header actions do nothing.
        if (type == ActionType.leftView) {
            RedirectUtils.finishActivity(this);
        }
    }

    private void initView() {
        binding.completeTipTv.setOnIconViewClickListener(new OnIconViewClickListener() {
            @Override
            public void onIconViewClick(String text) {
                // Closing right after starting the next activity takes this screen off the back
                // stack.
                RedirectUtils.startActivity(CreateCommunityCompleteActivity.this, MyCommunityActivity.class);
                RedirectUtils.finishActivity(CreateCommunityCompleteActivity.this);
            }
        });
    }
}
