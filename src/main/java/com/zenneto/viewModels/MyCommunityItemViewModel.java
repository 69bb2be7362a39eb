/*
 * Binding helpers for one community row. Static setters render the review-state label, the avatar
 * and the group header from a CommunityBean, and onItemClick opens a screen with the community id.
 * The header shows only on a bean whose sort flag is set, which MyCommunityViewModel sets on the
 * first created and first joined entry.
 */
package com.zenneto.viewModels;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenneto.enums.CommunityType;
import com.zenneto.enums.CommunityVerifyState;
import com.zenneto.netdata.beans.community.CommunityBean;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.CommunityDetailActivity;
import com.zenneto.ui.activity.CommunityMainActivity;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.images.glide.GlideOptimize;
import com.cloud.objects.beans.MapEntryItem;
import com.makeramen.roundedimageview.RoundedImageView;

public class MyCommunityItemViewModel {

    public static void setVerifyState(TextView tv, CommunityBean communityBean) {
        // Pending shows grey 审核中 and failed shows red 审核不通过. Any other status clears the text but
        // leaves the text colour from an earlier binding unchanged.
        if (communityBean.getStatus() == CommunityVerifyState.verify.getValue()) {
            tv.setText("审核中");
            tv.setTextColor(tv.getContext().getResources().getColor(R.color._666));
        } else if (communityBean.getStatus() == CommunityVerifyState.fail.getValue()) {
            tv.setText("审核不通过");
            tv.setTextColor(tv.getContext().getResources().getColor(R.color.red));
        } else {
            tv.setText("");
        }
    }

    public static void setAvatarImage(RoundedImageView iv, CommunityBean communityBean) {
        GlideOptimize.with(iv.getContext()).load(communityBean.getCommunityPortrait()).into(iv);
    }

    /**
     * Flagged beans show a header naming the create or join group. Unflagged rows hide it with
     * GONE so it takes no space. A flagged bean of another type keeps whatever text the view
     * already had.
     */
    public static void setSortType(TextView tv, CommunityBean communityBean) {
        if (communityBean.getSortFlag()) {
            tv.setVisibility(View.VISIBLE);

            if (communityBean.getType() == CommunityType.create) {
                tv.setText(R.string.community_my_create);
            } else if (communityBean.getType() == CommunityType.join) {
                tv.setText(R.string.community_my_join);
            }
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    /**
     * Joined communities always open the main screen. Created ones open the detail screen while
     * pending or rejected, and the main screen once past review.
     */
    public void onItemClick(View itemView, CommunityBean communityBean) {
        Context context = itemView.getContext();
        if (communityBean.getType() == CommunityType.join) {
            RedirectUtils.startActivity(context, CommunityMainActivity.class, new MapEntryItem("community_id", communityBean.getCommunityId()));
        } else {
            if (communityBean.getStatus() == CommunityVerifyState.fail.getValue()
                    || communityBean.getStatus() == CommunityVerifyState.verify.getValue()) {
                RedirectUtils.startActivity(context, CommunityDetailActivity.class, new MapEntryItem("community_id", communityBean.getCommunityId()));
            } else {
                RedirectUtils.startActivity(context, CommunityMainActivity.class, new MapEntryItem("community_id", communityBean.getCommunityId()));
            }
        }
    }
}
