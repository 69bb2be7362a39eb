/*
 * Shows a bottom-anchored dialog that pages the GiftFactory gift list into grids of up to eight
 * and lets the user press the send button repeatedly to queue gifts against a locally held point
 * balance. Each press goes through startGiveGift, which checks the selection, the balance and the
 * network; then updateGiftView records the gift in selectedGiftInfo, plays the count animation in
 * GiftPopupView and moves the price from currentIntegral into selectedTotalIntegral. Nothing is
 * handed out while the dialog is open: onDismiss passes the whole queued list and its total to
 * OnGiftDialogListener. The balance stays zero until setCurrentIntegral is called.
 */
package com.zenneto.ui.view;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zenneto.data.GiftSelectedInfo;
import com.zenneto.gift.GiftFactory;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.netdata.beans.user.GiftListInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.adapter.GiftGridViewAdapter;
import com.zenneto.ui.adapter.GiftViewPagerAdapter;
import com.zenneto.utils.Utility;
import com.cloud.toasty.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GiftListDialog extends DialogFragment {
    public static final int MAX_NUM_OF_PAGE = 8;// 每页最多显示多少个礼物图标
    private TextView userIntegralTv;// 用户现有积分
    private MyViewPager giftListVp;// 礼物列表viewpager
    private PageIndicator giftListPageIndicator;// 礼物列表页码提示
    private TextView giftCommitTv;// 送礼按钮
    private GiftPopupView giftPopupView;

    /**
     * Receives the queued gifts when the dialog closes and the request to open the point-buying
     * page.
     */
    private OnGiftDialogListener onGiftDialogListener;
    /**
     * Holds one entry per gift id; a repeated send of the same gift raises that entry's count
     * instead of adding a new entry.
     */
    private List<GiftSelectedInfo> selectedGiftInfo;// 要赠送的礼物信息列表
    /**
     * Running sum of the prices of every queued gift; a repeat call to show while open adds it
     * back to currentIntegral.
     */
    private int selectedTotalIntegral;// 要赠送的礼物总积分
    /**
     * Lowered by the price on every successful send; only the price check in startGiveGift keeps
     * it from going below a gift's cost.
     */
    private int currentIntegral;// 用户现有积分
    private GiftViewPagerAdapter giftViewPagerAdapter;// 礼物列表viewpager的adpater
    /**
     * True from the start of show until onDismiss, so a second show while open does not add the
     * fragment again.
     */
    private boolean isShow;

    /**
     * Both logging fields are set through setAliLogGiftSendInfo; sends are logged only when both
     * are non-null and the page name is one of the allowed names.
     */
    private AliLogParams aliLogParams;//阿里日志
    private String aliLogPageName;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceSta) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_gift_list, null,
                false);
        Dialog dialog = initDialogStyle(rootView);
        initView(rootView);
        init();
        return dialog;
    }

    /**
     * Builds the dialog with the GiftListDialog style, pinned to the bottom of the screen and
     * stretched to full width.
     */
    private Dialog initDialogStyle(View rootView) {
        Dialog dialog = new Dialog(getActivity(), R.style.GiftListDialog);
        dialog.setContentView(rootView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return dialog;
    }

    private void initView(View rootView) {
        giftListVp = (MyViewPager) rootView.findViewById(R.id.giftListVp);
        giftListPageIndicator = (PageIndicator) rootView.findViewById(R.id.giftListPageIndicator);
        userIntegralTv = (TextView) rootView.findViewById(R.id.userIntegralTv);
        giftCommitTv = (TextView) rootView.findViewById(R.id.giftCommitTv);
        giftCommitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startGiveGift();
            }
        });
        giftPopupView = (GiftPopupView) rootView.findViewById(R.id.giftPopupView);
        // Tapping the area outside the panel dismisses, which in turn delivers any queued gifts
        // through onDismiss.
        rootView.findViewById(R.id.outSideView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Rebuilds the pager and resets the queue each time the dialog is created, so a new showing
     * never starts with gifts left over from an earlier one.
     */
    private void init() {
        List<GiftListInfo> giftList = GiftFactory.getInstance().getGiftList();
        int pageSize = getPageSize(giftList);
        List<GridView> viewPageList = new ArrayList<>();
        for (int i = 0; i < pageSize; i++) {
            // Each page is its own GridView; its adapter gets the page index and the full gift
            // list.
            GridView giftListGV = (GridView) LayoutInflater.from(getActivity()).inflate(
                    R.layout.gridview_gift_list, null, false);
            GiftGridViewAdapter giftGridViewAdapter = new GiftGridViewAdapter(getActivity(),
                    giftListGV, i, giftList);
            giftListGV.setAdapter(giftGridViewAdapter);
            viewPageList.add(giftListGV);
        }
        // A limit equal to the page count keeps every page alive in the pager instead of letting
        // ViewPager destroy pages that are far from the current one.
        giftListVp.setOffscreenPageLimit(pageSize);
        giftViewPagerAdapter = new GiftViewPagerAdapter(getActivity(), giftListVp, giftList,
                viewPageList);
        giftListVp.setAdapter(giftViewPagerAdapter);
        initPageIndicator(pageSize);// 设置页码
        // Only onPageSelected matters here; it moves the page indicator to the page now shown.
        giftListVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                giftListPageIndicator.setCurrIndicator(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        selectedGiftInfo = new ArrayList<>();
        selectedTotalIntegral = 0;
        setUserIntegralTv();
    }

    /**
     * 设置页码
     */
    private void initPageIndicator(int pageSize) {
        // A single page gets no dots, and INVISIBLE rather than GONE keeps the indicator's space
        // in the layout.
        if (pageSize > 1) {
            giftListPageIndicator.setIndicator(pageSize);// 设置页码
            giftListPageIndicator.setVisibility(View.VISIBLE);
        } else {
            giftListPageIndicator.setVisibility(View.INVISIBLE);// 不设置页码
        }
    }

    /**
     * 获取页数
     */
    private int getPageSize(List<GiftListInfo> giftList) {
        // Rounds up: 16 gifts give 16 / 8 = 2 pages; 17 gifts give 2 pages plus 1 for the
        // remainder of 1, so 3. An empty list still yields one page so the pager has something to
        // show.
        int pageSize;
        if (giftList.size() >= 1) {
            pageSize = giftList.size() / MAX_NUM_OF_PAGE;
            if (giftList.size() % MAX_NUM_OF_PAGE != 0) {
                pageSize += 1; // 如果还有多出未满一页的数据
            }
        } else {
            pageSize = 1;// 没有页面，也要显示默认页
        }
        return pageSize;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // The isShow flag keeps the fragment from being added twice. A repeat call while
            // showing clears the pending gift list, gives back its points and zeroes the total. A
            // failed show resets the flag so a later call can try again.
            if (!this.isShow) {
                this.isShow = true;
                super.show(manager, tag);
            } else {
                if (selectedGiftInfo!=null) {
                    selectedGiftInfo.clear();
                    setCurrentIntegral(currentIntegral + selectedTotalIntegral);
                    selectedTotalIntegral = 0;
                    setUserIntegralTv();
                }
            }
        } catch (Exception e) {
            this.isShow = false;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        giftPopupView.setVisibility(View.GONE);
        isShow = false;
        if (onGiftDialogListener != null && selectedGiftInfo.size() > 0) {
            onGiftDialogListener.onGiveGift(selectedGiftInfo, selectedTotalIntegral);
        }
    }

    /**
     * 开始送礼
     */
    private void startGiveGift() {
        GiftListInfo selectedItemInfo = giftViewPagerAdapter.getSelectedItemInfo();
        if (selectedItemInfo == null) {
            ToastUtils.show(R.string.gift_select_tip);
            return;
        }
        if (currentIntegral < selectedItemInfo.getPrice()) {// 积分不足，去购买积分
            // The buy dialog is built before dismiss while this fragment's activity is still at
            // hand; the dismiss that follows also delivers any gifts already queued.
            showBuyIntegralDialog();
            dismiss();
            return;
        }

        if (!Utility.isConnected(getActivity())) {
            ToastUtils.show(R.string.network_error);
            return;
        }
        // 更新礼物动画显示，更新用户现有积分
        updateGiftView(selectedItemInfo);
        aliLogGiftSendClick(selectedItemInfo);
    }

    /**
     * Example: with balance 100, sending a 10-point gift twice leaves the balance at 80 and the
     * total at 20, and the popup shows x2.
     */
    private void updateGiftView(GiftListInfo giftListInfo) {
        int giftNumber = saveSelectedGiftInfo(giftListInfo);
        giftPopupView.refreshView(giftNumber, giftListInfo);
        setCurrentIntegral(currentIntegral - giftListInfo.getPrice());
        updateSelectedTotalIntegral(giftListInfo.getPrice());
        setUserIntegralTv();
    }

    /**
     * 保存已选择礼物信息
     *
     * @return 本次赠送的礼物数量
     */
    private int saveSelectedGiftInfo(GiftListInfo giftListInfo) {
        int giftNumber = 1;// 礼物赠送数量
        for (GiftSelectedInfo info : selectedGiftInfo) {
            if (info.getId() == giftListInfo.getId()) {
                giftNumber = info.getCount() + 1;
                info.setCount(giftNumber);
                break;
            }
        }
        if (giftNumber == 1) { // 没有已赠送的礼物
            GiftSelectedInfo giftSelectedInfo = new GiftSelectedInfo();
            giftSelectedInfo.setId(giftListInfo.getId());
            giftSelectedInfo.setName(giftListInfo.getName());
            giftSelectedInfo.setIcon(giftListInfo.getIcon());
            giftSelectedInfo.setPrice(giftListInfo.getPrice());
            giftSelectedInfo.setCount(giftNumber);
            selectedGiftInfo.add(giftSelectedInfo);
        }
        return giftNumber;
    }

    public void setOnGiftDialogListener(OnGiftDialogListener onGiftDialogListener) {
        this.onGiftDialogListener = onGiftDialogListener;
    }

    public interface OnGiftDialogListener {
        void onGiveGift(List<GiftSelectedInfo> selectedInfo, int selectedTotalIntegral);

        void toGetIntegralWeb();
    }

    /**
     * Uses userIntegralTv, which exists only after onCreateDialog has run.
     */
    public void setUserIntegralTv() {
        userIntegralTv.setText(String.valueOf(currentIntegral));
    }

    /**
     * Only stores the value; the shown balance changes only when setUserIntegralTv is called.
     */
    public void setCurrentIntegral(int currentIntegral) {
        this.currentIntegral = currentIntegral;
    }

    /**
     * 更新当前用户选择的礼物总积分
     */
    private void updateSelectedTotalIntegral(int addIntegral) {
        selectedTotalIntegral += addIntegral;
    }

    /**
     * 显示购买积分对话框
     */
    @SuppressWarnings("deprecation")
    private void showBuyIntegralDialog() {
        if (getActivity() == null) {
            return;
        }
        MyAlertDialog.Builder dialog = new MyAlertDialog.Builder(getActivity());
        dialog.setMessage(R.string.gift_buy_dialog_content);
        dialog.setPositiveButton(R.string.how_give_integral, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                toGetIntegralWeb();
            }
        });
        dialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        dialog.create().show();
    }

    private void toGetIntegralWeb() {
        if (onGiftDialogListener != null) {
            onGiftDialogListener.toGetIntegralWeb();
        }
    }

    /**
     * Sets the page name and base parameters that aliLogGiftSendClick uses.
     */
    public void setAliLogGiftSendInfo(String pageName, AliLogParams aliLogParams) {
        this.aliLogPageName = pageName;
        this.aliLogParams = aliLogParams;
    }

    /**
     * Copies the shared arguments into a new params object, so the per-send Gift key never lands
     * in the stored aliLogParams.
     */
    private void aliLogGiftSendClick(GiftListInfo selectedItemInfo) {
        if (!isPostAliLogGiftSendClick()) {
            return;
        }
        AliLogParams aliLogParams = new AliLogParams();
        aliLogParams.addArg(this.aliLogParams.getArgsList());
        aliLogParams.put("Gift", selectedItemInfo.getName());
        AliLogHelper.getInstance().customEvent(aliLogPageName, "GiftSend", aliLogParams);
    }

    /**
     * 是否需要记录阿里日志
     * @return 如果需要记录，返回true，否则返回false
     */
    private boolean isPostAliLogGiftSendClick() {
        if(aliLogPageName==null || aliLogParams==null){
            return false;
        }
        if(aliLogPageName.equals("ContentDetail")){
            return true;
        }else if(aliLogPageName.equals("Forum")){
            return true;
        }else if(aliLogPageName.equals("Talk")){
            return true;
        }else if(aliLogPageName.equals("CommentDetail")){
            return true;
        }else if(aliLogPageName.equals("Topic")){
            return true;
        }else if(aliLogPageName.equals("RecForYou")){
            return true;
        }
        return false;
    }
}
