/*
 * Adapts MsgInfo posts to rows of a ListView for nearby posts, reusing the card rendering of
 * InfoAdapter and adding a sex/age badge and a distance line. getView inflates the item layout
 * only for new rows. initItemView looks up every child view once into a nested ViewHolder, which
 * it stores as the row's tag. setViewContent then refills that holder on each bind. The nested
 * holder adds four fields to the inherited ones, so the cast in getView holds only for rows built
 * by initItemView.
 */
package com.zenneto.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenneto.data.MsgInfo;
import com.zenneto.enums.IconUCode;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.fragment.AbstractTimeLineFragment;
import com.zenneto.utils.Utility;
import com.cloud.coms.icons.IconView;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近说说
 */
public class NearMsgAdapter extends InfoAdapter {

    /**
     * Both constructors only forward to InfoAdapter, one with a timeline fragment as host and one
     * with an Activity.
     */
    public NearMsgAdapter(ListView listView, AbstractTimeLineFragment timeLineFragment) {
        super(listView, timeLineFragment);
    }

    public NearMsgAdapter(ListView listView, Activity activity) {
        super(listView, activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MsgInfo msgInfo = getMsgInfo(position);
        if (msgInfo == null) {
            return null;
        }

        // A new row is inflated from the application context with no parent root; recycled rows
        // skip this and reuse the holder already in their tag.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(MyApplication.getInstance().getApplicationContext());
            convertView = inflater.inflate(getItemLayout(), null);
            convertView = initItemView(convertView);
        }
        // The cast expects a tag set by initItemView, so every row this adapter hands out must
        // come through that method.
        setViewContent((ViewHolder) convertView.getTag(), msgInfo);
        return convertView;
    }

    /**
     * Each child is found once here so later binds avoid findViewById. Every id must exist in the
     * layout from getItemLayout, because a missing one leaves a null field that setViewContent
     * would later dereference.
     */
    private View initItemView(View view) {
        ViewHolder holder = new ViewHolder();
        holder.avatar = (SimpleImageView) view.findViewById(R.id.ivItemPortrait);
        holder.icIdentity = (SimpleImageView) view.findViewById(R.id.ic_identity);
        holder.name = (TextView) view.findViewById(R.id.tvItemName);
        holder.time = (TextView) view.findViewById(R.id.tvItemDate);
        holder.from = (TextView) view.findViewById(R.id.tweet_form);
        holder.content = (TextView) view.findViewById(R.id.tvItemContent);
        holder.gvImage = (GridView) view.findViewById(R.id.infoImageGridView);
        holder.topView = (IconView) view.findViewById(R.id.likeTv);
        holder.commentView = (IconView) view.findViewById(R.id.commentTv);
        holder.shareView = (IconView) view.findViewById(R.id.shareTv);
        holder.tvTitle = (TextView) view.findViewById(R.id.tvItemTitle);
        holder.lyAchievementMedal = (LinearLayout) view.findViewById(R.id.ic_wrap);
        holder.locationLl = (LinearLayout) view.findViewById(R.id.locationLl);
        holder.locTv = (TextView) view.findViewById(R.id.locTv);
        holder.distanceTv = (TextView) view.findViewById(R.id.distanceTv);
        holder.avatarDecorationIv = (SimpleImageView) view.findViewById(R.id.avatarDecorationIv);
        holder.giftView = (IconView) view.findViewById(R.id.giftTv);
        holder.sexLl = (LinearLayout) view.findViewById(R.id.sexLl);
        holder.sexIv = (ImageView) view.findViewById(R.id.sexIv);
        holder.ageTv = (TextView) view.findViewById(R.id.ageTv);
        holder.nameWrap = (LinearLayout) view.findViewById(R.id.nameWrap);
        view.setTag(holder);
        return view;
    }

    /** 设置内容 **/
    protected void setViewContent(ViewHolder holder, MsgInfo msgInfo) {
        // Every part of the row is rewritten on each bind, since a recycled holder still shows the
        // previous post's values.
        displayAvatar(msgInfo.getAvatarUrl(), holder.avatar);
        displayIdentity(holder.icIdentity, msgInfo);
        displayAchievementIcon(holder.lyAchievementMedal, msgInfo);
        displayAvatarDecoration(holder.avatarDecorationIv, msgInfo);
        setVIPUserNameColor(getActivity(),holder.name, msgInfo.getHighLightUser());
        holder.name.setText(msgInfo.getTitularName());
        holder.time.setText(msgInfo.getFormatTime());
        showContent(holder, msgInfo);
        displayInfoImage(holder, msgInfo);
        displayTopStatus(holder, msgInfo);

        setCount(holder.shareView, msgInfo.getShareCount(), R.string.detail_share, IconUCode.share1.getValue(), null);
        setCount(holder.commentView, msgInfo.getCommentCount(), R.string.comment, IconUCode.comment.getValue(), null);

        setOnTouchListener(holder, msgInfo);

        setLocationContent(holder, msgInfo);
        setDistance(holder, msgInfo);
        setGiftButton(holder, msgInfo);
        setUserInfo(holder,msgInfo);
    }

    /**
     * The badge is hidden only when both sex and age are negative. Sex 0 picks the female icon and
     * background, and any other value, negative included, picks the male ones. Age text shows only
     * above zero. For sex -1 and age 25 the badge shows the male icon and "25"; for sex 0 and age
     * 0 it shows the female icon with no age text.
     */
    private void setUserInfo(ViewHolder holder, MsgInfo msgInfo) {
        if(msgInfo.getUserSex()<0 && msgInfo.getUserAge()<0){
            holder.sexLl.setVisibility(View.GONE);
            return ;
        }
        holder.sexLl.setVisibility(View.VISIBLE);
        if(msgInfo.getUserSex()==0){
            holder.sexIv.setImageResource(R.drawable.ic_near_person_female);
            holder.sexLl.setBackgroundResource(R.drawable.bg_near_person_female);
        }else{
            holder.sexIv.setImageResource(R.drawable.ic_near_person_male);
            holder.sexLl.setBackgroundResource(R.drawable.bg_near_person_male);
        }
        if(msgInfo.getUserAge()<=0){
            holder.ageTv.setVisibility(View.GONE);
        }else{
            holder.ageTv.setText(String.valueOf(msgInfo.getUserAge()));
            holder.ageTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Puts a fixed label in front of the distance formatted by Utility.formatDistance and sets it
     * on the row at each bind.
     */
    protected void setDistance(ViewHolder holder, MsgInfo msgInfo) {
        String distance = "\u8ddd\u79bb" + Utility.formatDistance(msgInfo.getDistance());
        holder.distanceTv.setText(distance);
    }

    @Override
    protected void aliLogInfoLoad(List<MsgInfo> msgInfo) {
        ArrayList<String> msgInfoIds = new ArrayList<String>();
        for(MsgInfo info : msgInfo){
            msgInfoIds.add(info.getId());
        }

        aliLogInfoLoadPost(msgInfoIds, new ArrayList<String>());
    }

    /**
     * Adds the sex/age badge views and the distance text to the inherited holder. Inside this
     * class the name ViewHolder means this subclass, which is why getView and setViewContent can
     * reach the extra fields.
     */
    class ViewHolder extends InfoAdapter.ViewHolder {
        LinearLayout sexLl;
        ImageView sexIv;
        TextView ageTv;
        TextView distanceTv;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_near_msg;
    }

    @Override
    protected String getPageName() {
        return "NbInfo";
    }

}
