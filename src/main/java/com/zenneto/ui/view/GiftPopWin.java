/*
 * Shows a full-screen, focusable popup holding a grid of gifts from GiftAdapter, anchored to the
 * bottom with fade and slide-in animations. A tap on an unselected gift only marks it selected
 * through the adapter; a tap on the gift already selected passes it to GiftListener. dismiss plays
 * the exit animations and removes the window 400 ms later through closeSelf. updateGiftList loads
 * the data and sizes the grid to one or two rows.
 */
package com.zenneto.ui.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import com.zenneto.netdata.beans.user.GiftInfo;
import com.zenneto.netdata.beans.user.GiftInfosResult;
import com.zenneto.ui.R;
import com.zenneto.ui.adapter.GiftAdapter;
import com.zenneto.ui.databinding.PopupwindowGiftBinding;
import com.zenneto.utils.Utility;

/**
 * 向用户赠送礼物的弹窗
 */
public class GiftPopWin extends PopupWindow{

    /**
     * Binding for the popup layout; setHandler(this) lets the layout refer to this popup.
     */
    private PopupwindowGiftBinding mBinding;
    private Activity activity;
    private GiftAdapter adapter;
    private GiftListener listener;
    private GiftInfosResult giftInfosResult;

    public GiftPopWin(Activity activity){
        super(activity);
        this.activity = activity;
        init();
    }

    private void setPopStyle(View v){
        setContentView(v);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // The popup is focusable, but touches outside it do not close it; closing goes through
        // dismiss.
        setOutsideTouchable(false);
        setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.transparent));
    }

    private void init(){
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.popupwindow_gift, null, false);
        mBinding.setHandler(this);
        setPopStyle(mBinding.getRoot());
        adapter = new GiftAdapter(activity);
        mBinding.listGv.setAdapter(adapter);
        mBinding.listGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selection takes two taps: the first marks the item, and a second tap on the
                // marked item passes it to the listener.
                GiftInfo giftInfo = (GiftInfo) adapter.getItem(position);
                if(giftInfo.isSelected()){
                    if(listener!=null){
                        listener.onItemSelected(giftInfo);
                    }
                }else{
                    adapter.updateSelectedState(position);
                }
            }
        });
    }

    public void show(View parent){
        // Starts the entry animations, then shows the popup. Any failure to show is swallowed,
        // leaving the popup hidden.
        try {
            loadShowAnimation();
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }catch (Exception e){
            ;
        }
    }

    @Override
    public void dismiss() {
        loadDismissAnimation();
        mBinding.popRl.postDelayed(new Runnable() {
            @Override
            public void run() {
                closeSelf();
            }
        }, 400);
    }

    /**
     * Calls the superclass dismiss directly, because this class's own dismiss only animates and
     * schedules this call. Any exception is swallowed.
     */
    private void closeSelf(){
        try {
            super.dismiss();
        }catch (Exception e){
            ;
        }
    }

    /**
     * One row for up to 4 gifts and two rows for 5 to 8. With more than 8 the grid keeps its
     * current height, and the spacing is recomputed in every case.
     */
    public void updateGiftList(GiftInfosResult giftInfosResult) {
        this.giftInfosResult=giftInfosResult;
        adapter.updateData(giftInfosResult.getGiftInfoVOList());
        if (giftInfosResult.getGiftInfoVOList().size()<=4) {
            setGridLayout(1);
        }else if (giftInfosResult.getGiftInfoVOList().size()<=8){
            setGridLayout(2);
        }
        setGridHorizontalSpacing();
    }

    /**
     * The height is one 102 dp row per line plus a 20 dp gap between rows: 102 dp for one line and
     * 20 + 204 = 224 dp for two. The width is the screen width less 24 dp.
     */
    private void setGridLayout(int line) {
        int width=Utility.getScreenWidth()- Utility.dip2px(24);
        int height=Utility.dip2px(20*(line-1)+102*line);
        ViewGroup.LayoutParams params = mBinding.listGv.getLayoutParams();
        params.width=width;
        params.height=height;
        mBinding.listGv.setLayoutParams(params);
    }

    private void setGridHorizontalSpacing() {
        // Spreads four 73 dp columns across the usable width with three gaps, rounding by adding
        // 0.5. For example, with 1008 px usable and 219 px columns, (1008 − 876) / 3 = 44 px.
        int intervalOfPx = (int) (((Utility.getScreenWidth()- Utility.dip2px(24))-(float) Utility.dip2px(73)*4)/3+0.5);
        mBinding.listGv.setHorizontalSpacing(intervalOfPx);
    }

    public void setGiftListener(GiftListener listener){
        this.listener = listener;
    }

    private void loadShowAnimation(){
        mBinding.popRl.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.gift_popup_fade_in));
        mBinding.giftRl.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.gift_popup_bottom_in));
    }

    private void loadDismissAnimation(){
        mBinding.popRl.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.gift_popup_fade_out));
        mBinding.giftRl.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.gift_popup_bottom_out));
    }

    public interface GiftListener{

        public void onItemSelected(GiftInfo info);
    }

}
