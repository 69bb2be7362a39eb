/*
 * Specializes the gift list for gifts sent. It hides the fans tip and uses its own title, empty
 * tip, adapter and menus. It fetches sent pages, plus a sent-gift top list for the header strip.
 * Profile links point at the gift's receiver instead of the record's user id.
 */
package com.zenneto.ui.fragment;

import android.view.View;

import com.zenneto.netdata.beans.user.GiftRecvInfo;
import com.zenneto.netdata.request.PageInfo;
import com.zenneto.netdata.service.GiftService;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.adapter.GiftSentAdapter;

public class GiftSentFragment extends GiftBaseFragment {

    @Override
    protected void initBaseView(View view) {
        super.initBaseView(view);
        
        giftFansTv.setVisibility(View.GONE);
        photosTitleTv.setText(R.string.gift_list_sent_total);
    }

    @Override
    protected void showEmptyTip() {
        showEmptyTipView(R.drawable.error_tip_default,
                R.string.error_tip_no_gift_sent);
    }

    @Override
    protected void setListAdapter() {
        // Same wiring as the base method but with GiftSentAdapter, which must still be a
        // GiftRecvAdapter because the field has that type.
        adapter = new GiftSentAdapter(getActivity(), listView);
        setAdapterItemListener();

        listView.setAdapter(adapter);
    }

    @Override
    protected String[] getMenuArray(GiftRecvInfo recvInfo) {
        return isUserType(recvInfo) ? getResources().getStringArray(
                R.array.gift_sent_menu_user) : getResources().getStringArray(
                R.array.gift_sent_menu);
    }

    @Override
    protected void requestGiftList(PageInfo pageInfo, boolean freshData) {
        GiftService giftService = new GiftService();
        giftService.getGiftGiveMsgList(pageInfo, giftListListener, freshData);
    }

    @Override
    protected void getGiftStatisticsList() {
        GiftService giftService = new GiftService();
        // Unlike the received-side totals, this top-list request takes no user id.
        giftService.getGiftSentTopList(giftStatisticsListListener) ;
    }

    @Override
    protected void startPersonalInfoEntryActivity(GiftRecvInfo recvInfo) {
        ActivityJump.startPersonalInfoActivity(getActivity(),
                recvInfo.getReceiverId(), recvInfo.getReceiverName());
    }
    
    @Override
    protected String getTapValue() {
        return "Send";
    }
}
