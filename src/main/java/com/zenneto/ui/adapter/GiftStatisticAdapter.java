/*
 * Shows a ranking of users by gift total in a ListView. Rows are bound by position, so the order
 * of the supplied list is the ranking: the first three rows get rank images and later rows get a
 * number. Each row shows a round avatar, a name and a total. Tapping the avatar of a user with a
 * positive id opens that user's personal info page. updateData appends or replaces rows but
 * ignores empty input.
 */
package com.zenneto.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.netdata.beans.user.GiftRankInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.cloud.objects.ObjectJudge;

import java.util.ArrayList;
import java.util.List;

public class GiftStatisticAdapter extends ListAdapter {

    /**
     * Created at declaration, so getCount is 0 until updateData adds rows.
     */
    private List<GiftRankInfo> rankList = new ArrayList<GiftRankInfo>();

    private Activity           activity;

    public GiftStatisticAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
        setAvatarImageOption();
    }

    private void setAvatarImageOption() {
        int imageResId = R.drawable.my_icon_avatar;
        // Replaces the inherited avatarOption with a rounded one built from my_icon_avatar;
        // displayRoundAvatar uses it for every row.
        avatarOption = imageLoader.getRoundedAvatarOption(imageResId);
    }

    @Override
    public int getCount() {
        return rankList.size();
    }

    @Override
    public Object getItem(int position) {
        return rankList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        final GiftRankInfo rankInfo = rankList.get(position);
        if (rankInfo == null) {
            return null;
        }

        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_gift_statistic, null);

            viewHolder = new ViewHolder();
            viewHolder.rankIv = (ImageView) convertView.findViewById(R.id.rankIv);
            viewHolder.rankTv = (TextView) convertView.findViewById(R.id.rankTv);
            viewHolder.avatarIv = (SimpleImageView) convertView.findViewById(R.id.avatarIv);
            viewHolder.nameTv = (TextView) convertView.findViewById(R.id.nameTv);
            viewHolder.totalCoinsTv = (TextView) convertView.findViewById(R.id.totalCoinsTv);

            convertView.setTag(viewHolder);
        }

        viewHolder = (ViewHolder) convertView.getTag();
        setViewContent(viewHolder, rankInfo, position);
        return convertView;
    }

    @Override
    protected ArrayList<String> getHeaderUrls() {
        ArrayList<String> headerUrlList = new ArrayList<String>();
        return headerUrlList;
    }

    private void showRankImage(ViewHolder viewHolder, int drawableId) {
        viewHolder.rankIv.setImageResource(drawableId);
        viewHolder.rankIv.setVisibility(View.VISIBLE);
        viewHolder.rankTv.setVisibility(View.GONE);
    }

    /**
     * Positions 0, 1 and 2 get the one, two and three images. Position 3 hides the image and shows
     * "4", since the text is position + 1. Both views' visibility is set on every path because the
     * row may be recycled.
     */
    private void setViewContent(ViewHolder viewHolder, final GiftRankInfo rankInfo, int position) {
        if (position == 0) {
            showRankImage(viewHolder, R.drawable.ic_gift_statistic_one);
        } else if (position == 1) {
            showRankImage(viewHolder, R.drawable.ic_gift_statistic_two);
        } else if (position == 2) {
            showRankImage(viewHolder, R.drawable.ic_gift_statistic_three);
        } else {
            viewHolder.rankIv.setVisibility(View.GONE);
            viewHolder.rankTv.setVisibility(View.VISIBLE);
            viewHolder.rankTv.setText(String.valueOf(position + 1));
        }

        viewHolder.nameTv.setText(rankInfo.getUserName());
        viewHolder.totalCoinsTv.setText(String.valueOf(rankInfo.getTotal()));

        // A user id of zero or below is replaced by -1 when building the avatar url.
        if (rankInfo.getUserId() > 0) {
            displayRoundAvatar(getHeaderUrl(rankInfo.getUserId()), viewHolder.avatarIv);
        } else {
            displayRoundAvatar(getHeaderUrl(-1L), viewHolder.avatarIv);
        }

        // A new listener is set on each bind and captures this row's record; for ids of zero or
        // below the tap does nothing.
        viewHolder.avatarIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (rankInfo.getUserId() > 0) {
                    ActivityJump.startPersonalInfoActivity(activity, rankInfo.getUserId(), null);
                }
            }
        });
    }

    /**
     * Loads through displayImageBitmap with the rounded avatar option set in the constructor.
     */
    public void displayRoundAvatar(String url, SimpleImageView avatarIv) {
        imageLoader.displayImageBitmap(url, avatarIv, avatarOption);
    }

    public void updateData(List<GiftRankInfo> rankInfoList, boolean isRefrush) {
        // Null or empty input returns at once, so even a refresh with no rows leaves the previous
        // ranking on screen.
        if (ObjectJudge.isNullOrEmpty(rankInfoList)) {
            return;
        }

        if (isRefrush) {
            rankList.clear();
        }

        rankList.addAll(rankInfoList);
        notifyDataSetChanged();
    }

    private class ViewHolder {

        private ImageView       rankIv;
        private TextView        rankTv;
        private SimpleImageView avatarIv;
        private TextView        nameTv;
        private TextView        totalCoinsTv;
    }
}
