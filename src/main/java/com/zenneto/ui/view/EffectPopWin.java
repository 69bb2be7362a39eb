/*
 * Shows a full-screen popup where the user picks a paid effect from a grid, sees what it costs,
 * and then applies or previews it. updateEffectList loads the user's coin balance and the effects,
 * and fills the cost panel from the first item. A grid click updates both the adapter selection
 * and the cost panel. showEffect checks the selection and the balance, sends the effect to
 * EffectListener and then closes. previewEffect plays the effect in an EffectPreviewPopWin opened
 * over the parent view stored by show, and reports the start and end of a business-type preview.
 */
package com.zenneto.ui.view;

import android.app.Activity;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import com.zenneto.config.ChInfoManager;
import com.zenneto.enums.EffectPurchaseType;
import com.zenneto.netdata.beans.user.EffectInfoBean;
import com.zenneto.netdata.beans.user.EffectInfoListResult;
import com.zenneto.ui.R;
import com.zenneto.ui.adapter.EffectAdapter;
import com.zenneto.ui.databinding.PopupwindowEffectBinding;
import com.zenneto.utils.Utility;
import com.cloud.objects.ObjectJudge;
import com.cloud.toasty.ToastUtils;

/**
 * 效果选择界面
 */

public class EffectPopWin extends PopupWindow {
    private Activity activity;
    private PopupwindowEffectBinding mBinding;
    private EffectAdapter adapter;
    private EffectPreviewPopWin effectPreviewPopWin;
    /**
     * Stored by show; previewEffect opens the preview over this view, and before show has run it
     * passes null.
     */
    private View parentView;
    private EffectListener listener;

    /**
     * showEffect reads the coin balance from here, so updateEffectList must run before showEffect.
     */
    private EffectInfoListResult infoListResult;

    private void setPopStyle(View v) {
        setContentView(v);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(false);
        // The window fills the screen and takes focus, and its transparent background leaves
        // whatever lies beneath visible around the content.
        setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.transparent));
    }

    public EffectPopWin(Activity activity) {
        super(activity);
        this.activity = activity;
        init();
    }

    private void init() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.popupwindow_effect, null, false);
        mBinding.setHandler(this);
        setPopStyle(mBinding.getRoot());

        adapter = new EffectAdapter(activity);
        mBinding.listGv.setAdapter(adapter);
        mBinding.listGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter selection is updated first, and then the cost panel is redrawn from
                // the same clicked item.
                adapter.updateSelectedState(position);
                EffectInfoBean effectInfoBean = (EffectInfoBean) adapter.getItem(position);
                updateSelectedState(effectInfoBean);
            }
        });
    }

    public void show(View parentView) {
        try {
            this.parentView = parentView;
            // Any exception from showAtLocation is swallowed, so a failed show leaves the popup
            // hidden but still remembers parentView.
            showAtLocation(parentView, Gravity.CENTER, 0, 0);
        } catch (Exception ex) {

        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
        }

    }

    /**
     * The name and balance are set even when the list is empty or null, but in that case the
     * method returns before the cost panel and grid size are touched. Up to 3 items gives one grid
     * row and 4 to 6 items give two rows; more than 6 leaves the grid's layout params unchanged.
     */
    public void updateEffectList(EffectInfoListResult result) {
        infoListResult = result;
        mBinding.nameTv.setText(ChInfoManager.INSTANCE.getUserName());
        mBinding.availableCoinsTv.setText("当前可用金币：" + result.getGoldCoinNum() + "金币");
        adapter.updateData(result.getEffectInfoList());
        if (ObjectJudge.isNullOrEmpty(result.getEffectInfoList())) {
            return;
        }

        // 更新选中效果的状态
        updateSelectedState(result.getEffectInfoList().get(0));

        // 设置GridView高度
        if (result.getEffectInfoList().size() <= 3) {
            // 一行
            setGridLayout(1);
        } else if (result.getEffectInfoList().size() <= 6) {
            // 两行
            setGridLayout(2);
        }
    }

    /**
     * The width leaves room for the 15.5dp left and right margins, 31dp in total. With rowNum 2
     * the height is dip2px(2*117 + 1*5) = dip2px(239), which is two 117dp rows plus one 5dp gap;
     * with rowNum 1 it is dip2px(117).
     */
    private void setGridLayout(int rowNum) {
        int width = Utility.getScreenWidth() - Utility.dip2px(31);
        // item总高度 + 间距的总高度
        int height = Utility.dip2px(rowNum * 117 + (rowNum - 1) * 5);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.setMargins(Utility.dip2px(15.5f), Utility.dip2px(7), Utility.dip2px(15.5f), Utility.dip2px(10));
        mBinding.listGv.setLayoutParams(params);
    }

    /**
     * For a business effect with buyGoldCoin 30, the panel shows "¥30.00元" to pay, grantGoldCoin
     * as the coins given, and "原价60元" struck through. For any other type with grant 10 and buy 20,
     * it shows "-10 金币", "-20 金币" and a total of "-30 金币".
     */
    private void updateSelectedState(EffectInfoBean selectedEffectBean) {
        if (selectedEffectBean.getPurchaseType() == EffectPurchaseType.business.getValue()) {
            // 在线支付
            mBinding.grantTv.setText(R.string.effect_payment_amount);
            mBinding.grantCoinsTv.setText("¥" + selectedEffectBean.getBuyGoldCoin() + ".00元");
            mBinding.buyTv.setText(R.string.effect_system_give_coins);
            mBinding.buyCoinsTv.setText(selectedEffectBean.getGrantGoldCoin() + " 金币");
            mBinding.totalTv.setText(R.string.effect_online_pay);
            mBinding.totalCoinsTv.setText("¥" + selectedEffectBean.getBuyGoldCoin() + ".00元");
            mBinding.originalPriceTv.setText("原价" + selectedEffectBean.getBuyGoldCoin() * 2 + "元");
            mBinding.originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            mBinding.originalPriceTv.setVisibility(View.VISIBLE);
        } else {
            mBinding.grantTv.setText(R.string.effect_grant_coins);
            mBinding.grantCoinsTv.setText("-" + selectedEffectBean.getGrantGoldCoin() + " 金币");
            mBinding.buyTv.setText(R.string.effect_buy_coins);
            mBinding.buyCoinsTv.setText("-" + selectedEffectBean.getBuyGoldCoin() + " 金币");
            mBinding.totalTv.setText(R.string.effect_total_coins);
            mBinding.totalCoinsTv.setText("-" + (selectedEffectBean.getGrantGoldCoin() + selectedEffectBean.getBuyGoldCoin()) + " 金币");
            mBinding.originalPriceTv.setVisibility(View.GONE);
        }

        // 自动评论
        if (selectedEffectBean.getAutoCommentStatus() == 1) {
            // Status 1 shows the auto-comment row with the box pre-checked; any other value hides
            // the row, so showEffect then records false.
            mBinding.autoCommentLl.setVisibility(View.VISIBLE);
            mBinding.autoCommentCB.setChecked(true);
        } else {
            mBinding.autoCommentLl.setVisibility(View.GONE);
        }
    }

    /**
     * The coin check applies only to the normal purchase type: with buy 20 and grant 10 against a
     * balance of 25, 30 > 25 shows the insufficient-coins toast and nothing is sent. Business
     * effects skip this check entirely.
     */
    public void showEffect() {
        EffectInfoBean effectInfoBean = adapter.getSelectedEffect();
        if (effectInfoBean == null) {
            ToastUtils.show(R.string.effect_pls_select);
            return;
        }

        if (effectInfoBean.getPurchaseType() == EffectPurchaseType.normal.getValue() &&
                effectInfoBean.getBuyGoldCoin() + effectInfoBean.getGrantGoldCoin() > infoListResult.getGoldCoinNum()) {
            // 金币不足
            ToastUtils.show(R.string.effect_coins_insufficient);
            return;
        }

        // 是否是自动评论
        if (mBinding.autoCommentLl.getVisibility() == View.VISIBLE && mBinding.autoCommentCB.isChecked()) {
            // The checkbox counts only while its row is visible, so a hidden but still checked box
            // is ignored.
            effectInfoBean.setAutoCommentSelected(true);
        } else {
            effectInfoBean.setAutoCommentSelected(false);
        }

        // The listener receives the bean with the auto-comment choice already written into it,
        // before the popup closes.
        if (listener != null) {
            listener.onItemSelect(effectInfoBean);
        }
        dismiss();
    }

    /**
     * The preview window is created once and reused, and its listener is replaced on every call.
     * It is shown before the effect starts, so the animation plays inside a visible window.
     * onBusinessPreviewEnd fires whenever the preview window is dismissed, whether the animation
     * ended or it was closed by hand.
     */
    public void previewEffect() {
        EffectInfoBean effectInfoBean = adapter.getSelectedEffect();
        if (effectInfoBean == null) {
            ToastUtils.show(R.string.effect_pls_select);
            return;
        }
        if (effectPreviewPopWin == null) {
            effectPreviewPopWin = new EffectPreviewPopWin(activity);
        }

        effectPreviewPopWin.setEffectPreviewListener(new EffectPreviewPopWin.EffectPreviewListener() {
            @Override
            public void onEnd() {
                if (listener != null) {
                    listener.onBusinessPreviewEnd();
                }
            }
        });

        // 展示预览界面
        effectPreviewPopWin.show(parentView);

        effectPreviewPopWin.previewEffect(effectInfoBean.getActionType(), effectInfoBean.getActionImageName());

        if (effectInfoBean.getPurchaseType() == EffectPurchaseType.business.getValue()) {
            // 在线支付，返回数据
            if (listener != null) {
                // Only business-type effects report the preview start, and this comes after the
                // animation has been started.
                listener.onBusinessPreviewStart(effectInfoBean);
            }
        }
    }

    public void setEffectListener(EffectListener listener) {
        this.listener = listener;
    }

    public interface EffectListener {
        void onItemSelect(EffectInfoBean selectedEffect);

        void onBusinessPreviewStart(EffectInfoBean selectedEffect);

        void onBusinessPreviewEnd();

    }
}
