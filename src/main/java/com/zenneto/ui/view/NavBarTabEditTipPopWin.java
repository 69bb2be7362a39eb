package com.zenneto.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import com.zenneto.ui.R;
import com.zenneto.ui.databinding.PopwindowNavBarTabEditTipBinding;

/**
 * A full-screen popup that shows a tip layout and closes on a tap anywhere in it.
 */
public class NavBarTabEditTipPopWin extends PopupWindow {

    private PopwindowNavBarTabEditTipBinding binding;

    /**
     * Uses PopupWindow's no-argument constructor; the context is used only to inflate the layout.
     */
    public NavBarTabEditTipPopWin(Context context) {
        init(context);
    }

    private void init(Context context){
        View anchor = LayoutInflater.from(context).inflate(R.layout.popwindow_nav_bar_tab_edit_tip,null);
        // The root fills the whole window, so any tap on the popup dismisses it.
        anchor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding = DataBindingUtil.bind(anchor);
        this.setContentView(anchor);
        // MATCH_PARENT in both directions makes the popup cover the area it is shown in.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
    }

}
