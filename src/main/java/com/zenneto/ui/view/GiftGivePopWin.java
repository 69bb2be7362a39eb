/*
 * Shows a bottom sheet for sending several of one gift. It offers six fixed quantity choices in a
 * grid, the cost of the current choice, the user's balance and a "quietly" checkbox.
 * `updateGiftGiveViews` must run before use: it sets the balance and unit price and fills the
 * grid. `give`, reachable from the layout through the binding handler, compares the cost with the
 * balance. It then either reports to the listener or opens a dialog that can lead to the task
 * screen. `dismiss` animates and closes after 400 ms, then calls `onBack`; `closePop` closes at
 * once without `onBack`.
 */
package com.zenneto.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import com.zenneto.beans.GiftGiveBean;
import com.zenneto.config.ChInfoManager;
import com.zenneto.enums.GiftGiveType;
import com.zenneto.ui.R;
import com.zenneto.ui.adapter.GiftGiveAdapter;
import com.zenneto.ui.databinding.PopupwindowGiftGiveBinding;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class GiftGivePopWin extends PopupWindow {

    /**
     * The three arrays run in parallel: index i gives the label, the blessing text and the count
     * for one choice. `getGiveList` reads indexes 0 to 5, so each array needs at least six entries
     * in matching order.
     */
    private static String[] giveNumArray = new String[]{"送1个", "送10个", "送108个", "送520个", "送999个", "送1314个"};
    private static String[] blessArray = new String[]{"鼓励一下", "十全十美", "为你加油", "钟爱于你", "长长久久", "一生一世"};
    private static int[] countArray = new int[]{1, 10, 108, 520, 999, 1314};

    private PopupwindowGiftGiveBinding mBinding;
    private Activity activity;
    private GiftGiveAdapter adapter;

    /**
     * `totalCoins` is the balance and `buyCoins` the price of one gift; both stay 0 until
     * `updateGiftGiveViews`.
     */
    private int totalCoins;
    private int buyCoins;

    private GiftGiveListener listener;

    public GiftGivePopWin(Activity activity) {
        super(activity);
        this.activity = activity;
        init();
    }

    private void setPopStyle(View v) {
        setContentView(v);
        setWidth(LayoutParams.FILL_PARENT);
        setHeight(LayoutParams.FILL_PARENT);
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.transparent));
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        mBinding =
                DataBindingUtil.inflate(inflater, R.layout.popupwindow_gift_give, null, false);
        // Registering this popup as the binding's handler lets the layout bind to its public
        // methods.
        mBinding.setHandler(this);

        setPopStyle(mBinding.getRoot());

        adapter = new GiftGiveAdapter(activity);
        mBinding.listGv.setAdapter(adapter);
        // The adapter owns the selection; after it changes, the count and cost labels are redrawn
        // from the adapter's selected item.
        mBinding.listGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.updateSelectedState(position);
                updateSelectedState(adapter.getSelectedGiftGive());
            }
        });
    }

    public void show(View parent) {
        // Any exception from animating or showing is swallowed, so a failed show leaves the popup
        // hidden and reports nothing.
        try {
            loadShowAnimation();
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
        }
    }

    @Override
    public void dismiss() {
        // Starts the fade and slide-out, then closes 400 ms later on `popRl`'s handler. Because
        // the window is focusable, a back-key close also goes through here.
        loadDismissAnimation();

        mBinding.popRl.postDelayed(new Runnable() {
            @Override
            public void run() {
                closeSelf();
            }
        }, 400);
    }

    /**
     * `onBack` runs only after the base close succeeds; if that close throws, the exception is
     * swallowed and `onBack` is skipped.
     */
    private void closeSelf() {
        try {
            super.dismiss();

            if (listener != null) {
                listener.onBack();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Unchecks the quietly box and closes straight away, with no animation and no `onBack`.
     */
    public void closePop() {
        try {
            resetQuietlyView();
            super.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * Rebuilds the six choices on every call and sets the count and cost labels to the second
     * choice. For example, with `buyCoins` 5 the labels read 10 and "-50".
     */
    public void updateGiftGiveViews(int totalCoins, int buyCoins, String giftName) {
        this.totalCoins = totalCoins;
        this.buyCoins = buyCoins;

        mBinding.nameTv.setText(ChInfoManager.INSTANCE.getUserName());
        mBinding.availableCoinsTv.setText("当前可用金币：" + totalCoins + "金币");
        mBinding.giveNameTv.setText(giftName);

        List<GiftGiveBean> list = getGiveList();
        adapter.updateData(list);
        updateSelectedState(list.get(1));
    }

    public void resetQuietlyView() {
        mBinding.quietlyCB.setChecked(false);
    }

    private void updateSelectedState(GiftGiveBean bean) {
        mBinding.giveNumTv.setText(String.valueOf(bean.getCount()));
        // Cost is count × unit price in int arithmetic; with `buyCoins` 100 the largest choice
        // costs 1314 × 100 = 131400.
        mBinding.costNumTv.setText("-" + (bean.getCount() * buyCoins) + " 金币");
    }

    private List<GiftGiveBean> getGiveList() {
        List<GiftGiveBean> list = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            GiftGiveBean bean = new GiftGiveBean();
            bean.setGiveNum(giveNumArray[i]);
            bean.setBless(blessArray[i]);
            bean.setCount(countArray[i]);

            list.add(bean);
        }
        return list;
    }

    /**
     * The choice is taken from the adapter, and `buyCoins` and `totalCoins` from the last
     * `updateGiftGiveViews` call.
     */
    public void give() {
        GiftGiveBean selectedBean = adapter.getSelectedGiftGive();

        // 判断金币数量
        if (selectedBean.getCount() * buyCoins > totalCoins) {
            showCoinsInsufficientDialog();
            return;
        }

        if (listener != null) {
            listener.onGive(getGiveType(), selectedBean.getCount());
        }
    }

    private void showCoinsInsufficientDialog() {
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(activity);
        builder.setMessage(activity.getResources().getString(R.string.gift_coins_insufficient));
        // Confirming closes the dialog, calls `toTask`, then closes this popup without animation.
        // Cancelling only closes the dialog and leaves the popup open.
        builder.setPositiveButton(R.string.gift_coins_insufficient_ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                if (listener != null) {
                    listener.toTask();
                }

                closePop();
            }
        });

        builder.setNegativeButton(R.string.gift_coins_insufficient_cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    /**
     * The type is read from the checkbox at the moment of giving; `closePop` resets the box.
     */
    private int getGiveType() {
        int type;
        if (mBinding.quietlyCB.isChecked()) {
            type = GiftGiveType.quietly.getValue();
        } else {
            type = GiftGiveType.normal.getValue();
        }

        return type;
    }

    public void setGiftGiveListener(GiftGiveListener listener) {
        this.listener = listener;
    }

    /**
     * The backdrop fades while the panel slides, and `loadDismissAnimation` runs the reverse pair.
     */
    private void loadShowAnimation() {
        mBinding.popRl.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.gift_popup_fade_in));
        mBinding.giftGiveLl.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.gift_popup_bottom_in));
    }

    private void loadDismissAnimation() {
        mBinding.popRl.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.gift_popup_fade_out));
        mBinding.giftGiveLl.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.gift_popup_bottom_out));
    }

    /**
     * `onBack` follows an animated dismiss, `onGive` receives the type value and the count, and
     * `toTask` follows the user confirming the insufficient-coins prompt.
     */
    public interface GiftGiveListener {
        void onBack();

        void onGive(int giftType, int giveNum);

        void toTask();
    }
}
