/*
 * Specializes the gift list for gifts received. It fetches received pages and the current user's
 * per-gift totals, labels the header, and links the fans tip to a web page for that user. A
 * successful fresh page also clears the unread count kept by NewMsgTips.
 */
package com.zenneto.ui.fragment;

import android.view.View;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.logic.NewMsgTips;
import com.zenneto.netdata.request.PageInfo;
import com.zenneto.netdata.service.GiftService;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;

public class GiftRecvFragment extends GiftBaseFragment {

    @Override
    protected void initBaseView(View view) {
        super.initBaseView(view);
        setOnClickListener();

        giftFansTv.setText(R.string.gift_fans_my_fans);
        photosTitleTv.setText(R.string.gift_list_receive_total);
    }

    private void setOnClickListener() {
        giftFansTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toGiftFansList();
            }
        });
    }

    @Override
    protected void requestGiftList(PageInfo pageInfo, boolean freshData) {
        GiftService giftService = new GiftService();
        // freshData goes along with the request, because giftListListener reads the flag from its
        // first extra argument.
        giftService.getGiftReceiveList(pageInfo, giftListListener, freshData);
    }

    @Override
    protected void clearNewGiftNum() {
        NewMsgTips.getInstance().clearUnreadMsgNum(getActivity(), 3);
    }

    private void toGiftFansList() {
        UserInfo userInfo = new UserInfo(getActivity());
        // The page URL is the common base URL plus a fixed path, with the current user id as the
        // target parameter.
        String url = HttpURLConfig.getInstance().getCommonUrl()
                + "/ZT/cooperStar/newindex.html?page=3&&target="
                + userInfo.getUserId();
        ActivityJump.startWebViewActivity(getActivity(), url);
    }

    @Override
    protected void getGiftStatisticsList() {
        UserInfo userInfo = new UserInfo(getActivity());
        GiftService giftListService = new GiftService();
        // The totals are requested for the logged-in user id read from UserInfo.
        giftListService.getGiftListForPersonal(userInfo.getUserId(),
                giftStatisticsListListener);
    }

    @Override
    protected String getTapValue() {
        return "Receive";
    }

}
