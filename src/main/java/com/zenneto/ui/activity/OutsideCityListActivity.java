/*
 * Hosts an OutSideCityFragment in the content frame of a data-bound layout, with no other logic of
 * its own.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.databinding.OutsideCityListViewBinding;
import com.zenneto.ui.fragment.OutSideCityFragment;
import com.cloud.debris.utils.BaseCommonUtils;

public class OutsideCityListActivity extends BaseFragmentActivity {

    private OutsideCityListViewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.outside_city_list_view);

        // The fragment is attached after setContentView, so the content_fl container already
        // exists.
        BaseCommonUtils.bindFrameLayout(this, R.id.content_fl, new OutSideCityFragment());
    }

}
