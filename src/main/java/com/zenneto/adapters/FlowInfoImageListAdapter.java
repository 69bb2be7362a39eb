/*
 * Horizontal list adapter that shows the image URLs of one OutSideCityImageInfo as a row of cells.
 * Cell size depends on the image count: several images share the screen width, while one image
 * fills it at a taller ratio. Each cell loads its image with Glide. For video content, a cell also
 * overlays a play tag, and its size and the play-count and duration text depend on the data type.
 */
package com.zenneto.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenneto.netdata.beans.outside.OutSideCityImageInfo;
import com.zenneto.netdata.beans.outside.OutSideCityItem;
import com.zenneto.netdata.enums.FlowInfoContentType;
import com.zenneto.netdata.enums.FlowInfoDataType;
import com.zenneto.ui.R;
import com.zenneto.ui.databinding.FlowInfoListImageItemViewBinding;
import com.cloud.coms.sview.BaseHSListViewAdapter;
import com.cloud.objects.manager.ObjectManager;
import com.cloud.objects.utils.ConvertUtils;
import com.cloud.objects.utils.PixelUtils;

import java.util.List;

public class FlowInfoImageListAdapter extends BaseHSListViewAdapter<OutSideCityItem> {
    private Context context;
    /**
     * Starts as a new object rather than null; getCount and getItem treat a null info as an empty
     * list.
     */
    private OutSideCityImageInfo cityImageInfo = new OutSideCityImageInfo();
    /**
     * Read once at construction, so cell widths do not follow later screen width changes.
     */
    private int screenWidth;

    public FlowInfoImageListAdapter(Context context) {
        this.context = context;
        this.screenWidth = ObjectManager.getScreenWidth(context);
    }

    public void setCityImageInfo(OutSideCityImageInfo cityImageInfo) {
        this.cityImageInfo = cityImageInfo;
    }

    @Override
    public int getCount() {
        return cityImageInfo == null ? 0 : cityImageInfo.getImages().size();
    }

    @Override
    public Object getItem(int position) {
        return cityImageInfo == null ? null : cityImageInfo.getImages().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0.
        return 0;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        FlowInfoListImageItemViewBinding vviewBinding;

        // A new view is inflated, bound, wired to the base class click handling, and keeps its
        // binding in the tag. A recycled view gets its binding back from that tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.flow_info_list_image_item_view, null);
            vviewBinding = (FlowInfoListImageItemViewBinding) DataBindingUtil.bind(convertView);
            super.bindClickEvents(convertView);
            convertView.setTag(vviewBinding);
        } else {
            vviewBinding = (FlowInfoListImageItemViewBinding) convertView.getTag();
        }

        // Records the current position in the base adapter before the cell is filled.
        super.setPosition(pos);
        List<String> imgList = cityImageInfo.getImages();
        String item = imgList.get(pos);
        int len = imgList.size();

        //设置容器大小
        int width;
        int height;
        int imgHeight;
        // With several images, the width is the screen minus 12dp margins on both sides and 10dp
        // gaps between cells, split evenly, at a 113:73 ratio. At density 3, a 1080px screen with
        // 3 images gives (1080-72-60)/3 = 316px wide and 316*73/113 = 204px high. With one image
        // the cell is 1008px wide and 1008*170/349 = 491px high. imgHeight becomes the divider
        // height in dp.
        if (len > 1) {
            width = (screenWidth - PixelUtils.dip2px(12) * 2 - (len - 1) * PixelUtils.dip2px(10)) / len;
            height = width * 73 / 113;
            imgHeight = 73;
        } else {
            width = screenWidth - PixelUtils.dip2px(12) * 2;
            height = width * 170 / 349;
            imgHeight = 170;
        }
        addImgContainerLayout(vviewBinding, len, pos, width, height, imgHeight);
        // The placeholder shows while the image loads, and dontAnimate disables the transition, so
        // a reused cell swaps images directly.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.def_image_bg);
        options.dontAnimate();
        Glide.with(context).load(item).apply(options).into(vviewBinding.flowInfoImageIv);

        // Video cells show the tag. A bigpic cell gets a 39dp centered tag plus play count and
        // duration, while any other data type gets a 22dp centered tag with the info row hidden.
        // Non-video cells hide both.
        if (TextUtils.equals(cityImageInfo.getContentType(), FlowInfoContentType.video.name())) {
            vviewBinding.videoTagIv.setVisibility(View.VISIBLE);
            vviewBinding.videoInfoLl.setVisibility(View.VISIBLE);
            if (TextUtils.equals(cityImageInfo.getDataType(), FlowInfoDataType.bigpic.name())) {
                //设置视频播放图标
                int tagWidthpx = PixelUtils.dip2px(39);
                RelativeLayout.LayoutParams tagLayout = new RelativeLayout.LayoutParams(tagWidthpx, tagWidthpx);
                tagLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
                vviewBinding.videoTagIv.setLayoutParams(tagLayout);
                //设置视频信息
                if (cityImageInfo.getPlayCount() > 0) {
                    vviewBinding.videoInfoIv.setIconUcode(String.format("&#xe62a; %s | %s", getPlayCount(cityImageInfo.getPlayCount()), getVideoDuration(cityImageInfo.getDuration())));
                } else {
                    vviewBinding.videoInfoIv.setIconUcode(String.format("%s", getVideoDuration(cityImageInfo.getDuration())));
                }
            } else {
                vviewBinding.videoInfoLl.setVisibility(View.GONE);
                int tagWidthpx = PixelUtils.dip2px(22);
                RelativeLayout.LayoutParams tagLayout = new RelativeLayout.LayoutParams(tagWidthpx, tagWidthpx);
                tagLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
                vviewBinding.videoTagIv.setLayoutParams(tagLayout);
            }
        } else {
            vviewBinding.videoTagIv.setVisibility(View.GONE);
            vviewBinding.videoInfoLl.setVisibility(View.GONE);
        }
        return convertView;
    }

    private void addImgContainerLayout(FlowInfoListImageItemViewBinding vviewBinding, int len, int pos, int width, int height, int splitHeight) {
        //设置图片的Layout
        LinearLayout.LayoutParams imgConLayout = new LinearLayout.LayoutParams(width, height);
        vviewBinding.containerRl.setLayoutParams(imgConLayout);
        //设置分割线的Layout
        int splitWidth = (len == (pos + 1) ? 0 : PixelUtils.dip2px(10));
        LinearLayout.LayoutParams splitLayout = new LinearLayout.LayoutParams(splitWidth, PixelUtils.dip2px(splitHeight));
        vviewBinding.imageSplitLineV.setLayoutParams(splitLayout);
    }

    /**
     * Formats a play count in Chinese units. Above 1,000,000,000 it gives whole 亿 (1,500,000,000
     * gives 15亿). Above 100,000,000 it gives 亿 through the 0.0 pattern (250,000,000 passes 2.5).
     * Above 100,000 it gives whole 万 (350,000 gives 35万). Above 10,000 it gives 万 through the 0.0
     * pattern, and otherwise the raw number. The bounds are exclusive, so exactly 10,000 prints as
     * 10000.
     */
    private static String getPlayCount(long data) {
        if (data > 1000000000) {
            return String.format("%s亿", (data / 100000000));
        } else if (data > 100000000) {
            return String.format("%s亿", ConvertUtils.toAmount("0.0", (double) data / 100000000));
        } else if (data > 100000) {
            return String.format("%s万", (data / 10000));
        } else if (data > 10000) {
            return String.format("%s万", ConvertUtils.toAmount("0.0", (double) data / 10000));
        } else {
            return String.valueOf(data);
        }
    }

    /**
     * Formats seconds as m:s, or h:m:s when there is at least one hour, with no zero padding: 65
     * gives 1:5 and 3725 gives 1:2:5.
     */
    private static String getVideoDuration(int duration) {
        int hour = duration / 3600;
        if (hour == 0) {
            return String.format("%s:%s", (duration % 3600) / 60, duration % 60);
        }
        return String.format("%s:%s:%s", hour, (duration % 3600) / 60, duration % 60);
    }

}
