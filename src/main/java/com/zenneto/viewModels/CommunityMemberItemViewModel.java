/*
 * Binds one row of the community member list and handles its clicks. The static setters map a
 * member's type, and its sort flag marking the first row of a section, to the avatar, section
 * label, operation tip and master badge. The long-click handler posts the row's member on an EBus
 * channel chosen by its type, so the list screen can offer actions on it.
 */
package com.zenneto.viewModels;

import android.view.View;
import android.widget.TextView;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.enums.CommunityMemberType;
import com.zenneto.netdata.beans.community.CommunityMemberBean;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.PersonalInfoActivity;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.ebus.EBus;
import com.cloud.images.glide.GlideOptimize;
import com.cloud.objects.beans.MapEntryItem;
import com.makeramen.roundedimageview.RoundedImageView;

public class CommunityMemberItemViewModel {

    public static void setAvatarImage(RoundedImageView imageView, CommunityMemberBean memberBean) {
        String headerImageUrl = HttpURLConfig.getInstance().getHeaderUrl(memberBean.getMemberUserId());
        GlideOptimize.with(imageView.getContext()).load(headerImageUrl).into(imageView);
    }

    /**
     * The label shows only on the first row of a section and never for blacklisted members; join
     * and join_on_op share one label.
     */
    public static void setSortType(TextView tvSortType, CommunityMemberBean memberBean) {
        if (memberBean.getSortFlag() && memberBean.getType() != CommunityMemberType.black) {
            tvSortType.setVisibility(View.VISIBLE);
            if (memberBean.getType() == CommunityMemberType.master) {
                tvSortType.setText(R.string.community_member_master);
            } else if (memberBean.getType() == CommunityMemberType.join || memberBean.getType() == CommunityMemberType.join_on_op) {
                tvSortType.setText(R.string.community_member_join);
            }
        } else {
            tvSortType.setVisibility(View.GONE);
        }
    }

    /**
     * A tip shows only on the first row of the join section or the blacklist section; master and
     * join_on_op rows never show one.
     */
    public static void setOperationTip(TextView tvOperation, CommunityMemberBean communityBean) {
        if (communityBean.getSortFlag()) {
            if (communityBean.getType() == CommunityMemberType.join) {
                tvOperation.setText(R.string.community_member_tip);
                tvOperation.setVisibility(View.VISIBLE);
            } else if (communityBean.getType() == CommunityMemberType.black) {
                tvOperation.setText(R.string.community_member_black_tip);
                tvOperation.setVisibility(View.VISIBLE);
            } else {
                tvOperation.setVisibility(View.GONE);
            }
        } else {
            tvOperation.setVisibility(View.GONE);
        }
    }


    public static void setMasterFlag(TextView tvMaster, CommunityMemberBean memberBean) {
        if (memberBean.getType() == CommunityMemberType.master) {
            tvMaster.setVisibility(View.VISIBLE);
        } else {
            tvMaster.setVisibility(View.GONE);
        }
    }


    /**
     * Opens the member's profile, passing the user id and user name as extras.
     */
    public void onAvatarClick(View view, CommunityMemberBean memberBean) {
        RedirectUtils.startActivity(view.getContext(), PersonalInfoActivity.class,
                new MapEntryItem("user_id", memberBean.getMemberUserId()),
                new MapEntryItem("user_name", memberBean.getMemberUserName())
        );
    }

    /**
     * Only join and black members post an event; master and join_on_op rows post nothing.
     * Returning true consumes the long press in every case.
     */
    public boolean onItemLongClick(View view, CommunityMemberBean memberBean) {
        if (memberBean.getType() == CommunityMemberType.join) {
            EBus.getInstance().post("ch_community_member_operate", memberBean);
        } else if (memberBean.getType() == CommunityMemberType.black) {
            EBus.getInstance().post("ch_community_black_member_operate", memberBean);
        }
        return true;
    }

}
