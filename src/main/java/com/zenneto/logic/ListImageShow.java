/*
 * Lays out and loads the thumbnail images of a list item, either for an info post or for a
 * comment. initInfoImage and initCommentImage size a GridView to one, two or three columns from
 * precomputed pixel widths and attach an InfoImageAdapter; displayImage then sizes and fills one
 * cell, choosing between a plain ImageView and a rounded one. Video posts are cut down to their
 * first image in both the column count and the adapter. The cell widths are static fields computed
 * once from screen width and resource integers when the class first loads.
 */
package com.zenneto.logic;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.zenneto.data.ImageSize;
import com.zenneto.data.ListImageInfo;
import com.zenneto.enums.ImgRuleType;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.adapter.InfoImageAdapter;
import com.zenneto.utils.ImageUtils;
import com.zenneto.utils.Utility;
import com.cloud.images.enums.CacheMode;
import com.cloud.images.enums.ScaleType;
import com.cloud.images.glide.GlideOptimize;
import com.cloud.images.glide.GlideRequestBuilder;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.logs.Logger;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class ListImageShow {

    /**
     * The dp values come from integer resources and are converted to px once; these statics read
     * the application singleton, so it must exist before this class is loaded.
     */
    private static int infoGridViewSpacing = Utility.dip2px(MyApplication.getInstance().getApplicationContext().getResources()
            .getInteger(R.integer.info_image_gridview_spacing));

    /**
     * Three info cells across the screen after two grid gaps and a 12dp margin on each side.
     * Example: 1080px screen, 12px spacing, 12dp = 36px at 3x density gives (1080 - 24 - 72) / 3 =
     * 328px, with integer division truncating.
     */
    private static int infoImageWidth = (Utility.getScreenWidth() - infoGridViewSpacing * 2 - Utility
            .dip2px(12) * 2) / 3;

    private static int commentImageWidth = Utility.dip2px(MyApplication.getInstance().getApplicationContext().getResources()
            .getInteger(R.integer.comment_image_size));

    private static int commentGridViewSpacing = Utility.dip2px(MyApplication.getInstance().getApplicationContext().getResources()
            .getInteger(R.integer.comment_image_gridview_spacing));

    /**
     * Image URLs with this prefix carry a drawable resource id instead of a network address.
     */
    private static String DRAWABLE_PREFIX = "drawable://";

    /**
     * Exactly one of imageView and corner_ImageView ends up visible, or neither for an empty URL;
     * on the network paths the hidden one is also cleared, so a recycled cell does not keep
     * showing an old image.
     */
    public void displayImage(ArrayList<ListImageInfo> infoList, int position, ImageView imageView, RoundedImageView corner_ImageView, boolean isInfo, boolean loadGif) {
        ListImageInfo imageInfo = infoList.get(position);
        imageView.setTag(imageInfo);
        ImageSize imageSize = imageInfo.getImageSize();
        ImageSize imageViewSize;
        // Only a single image with a known size gets a proportional size; everything else,
        // including a single image without a size, gets a square of the fixed cell width.
        if (imageSize != null && infoList.size() == 1) {
            if (isInfo) {
                imageViewSize = ImageUtils.getInfoSingleImageViewSize(imageSize.getWidth(), imageSize.getHeight(), imageInfo.getIsVideo());
            } else {
                imageViewSize = ImageUtils.getSingleImageViewSize(imageSize.getWidth(), imageSize.getHeight());
            }
        } else {
            if (isInfo) {
                imageViewSize = new ImageSize(infoImageWidth, infoImageWidth);
            } else {
                imageViewSize = new ImageSize(commentImageWidth, commentImageWidth);
            }
        }

        // A null URL skips this branch and is caught by the empty check below, which hides both
        // views.
        if (imageInfo.getImageUrl() != null && imageInfo.getImageUrl().startsWith(DRAWABLE_PREFIX)) {
            setImageSize(imageView, imageViewSize);
            imageView.setVisibility(View.VISIBLE);
            corner_ImageView.setVisibility(View.GONE);
            showDrawableImage(imageInfo.getImageUrl(), imageView);
        } else {
            Context context = imageView.getContext();
            String imageUrl = imageInfo.getImageUrl();
            if (TextUtils.isEmpty(imageUrl)) {
                imageView.setVisibility(View.GONE);
                corner_ImageView.setVisibility(View.GONE);
                return;
            }
            GlideRequestBuilder builder =
                    GlideOptimize.with(context)
                            .load(imageUrl)
                            .setWidth(imageViewSize.getWidth())
                            .setHeight(imageViewSize.getHeight())
                            .setScaleType(ScaleType.centerCrop)
                            .setCacheMode(CacheMode.memoryDisk);
            // Any URL containing ".gif" counts as a GIF. With loadGif it animates in the plain
            // view; without it, it is loaded as an ordinary image into the rounded view.
            if(imageUrl.contains(".gif")){
                GlideRequestBuilder requestBuilder = builder.setPlaceholder(R.drawable.def_image_bg);
                if (loadGif) {
                    setImageSize(imageView, imageViewSize);
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(R.drawable.def_image_bg);
                    corner_ImageView.setVisibility(View.GONE);
                    corner_ImageView.setImageDrawable(null);
                    requestBuilder.asGif().into(imageView);
                } else {
                    setImageSize(corner_ImageView, imageViewSize);
                    corner_ImageView.setVisibility(View.VISIBLE);
                    corner_ImageView.setImageResource(R.drawable.def_image_bg);
                    imageView.setVisibility(View.GONE);
                    imageView.setImageDrawable(null);
                    requestBuilder.into(corner_ImageView);
                }
            } else {
                setImageSize(corner_ImageView, imageViewSize);
                imageView.setVisibility(View.GONE);
                corner_ImageView.setVisibility(View.VISIBLE);
                corner_ImageView.setImageResource(R.drawable.def_image_bg);
                imageView.setImageDrawable(null);
                // Non-GIF images also get a width-based image rule and a corner radius of 4 on top
                // of the shared size, crop and cache settings.
                builder.setImageRule(ImgRuleType.GeometricForWidth.getRule())
                        .setRoundCorners(4)
                        .setPlaceholder(R.drawable.def_image_bg)
                        .into(corner_ImageView);
            }
        }
    }

    /**
     * Expects the prefix followed by a decimal resource id, e.g. the prefix plus "123" sets
     * resource 123. A parse failure is logged and the view keeps whatever it showed before.
     */
    private void showDrawableImage(String drawableImage, ImageView imageView) {
        try {
            imageView.setImageResource(Integer.valueOf(drawableImage.substring(DRAWABLE_PREFIX.length())));
        } catch (Exception e) {
            //避免imageUrl这个字段出现一些非法字段导致异常
            Logger.error(e);
        }
    }

    /**
     * Mutates the view's existing LayoutParams, so the view must already have them, as it does
     * once inflated into a layout.
     */
    private void setImageSize(View target, ImageSize imageSize) {
        ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
        layoutParams.width = imageSize.getWidth();
        layoutParams.height = imageSize.getHeight();
        target.setLayoutParams(layoutParams);
    }

    /**
     * Sizes a video cover: proportional through the video size helper when the image size is
     * known, else the square info cell.
     */
    public void setImageCoverSize(ListImageInfo info, ImageView imageView) {
        ImageSize imageViewSize;
        ImageSize imageSize = info.getImageSize();
        if (imageSize != null) {
            imageViewSize = ImageUtils.getVideoInfoSingleImageViewSize(imageSize.getWidth(), imageSize.getHeight());
        } else {
            imageViewSize = new ImageSize(infoImageWidth, infoImageWidth);
        }
        setImageSize(imageView, imageViewSize);
    }

    private void setGridViewWidth(GridView listImage, int width) {
        ViewGroup.LayoutParams layoutParams = listImage.getLayoutParams();
        layoutParams.width = width;
        listImage.setLayoutParams(layoutParams);
    }

    /**
     * Decided by the first element only; a null or empty list counts as not video.
     */
    public boolean isVideoInfo(ArrayList<ListImageInfo> listImageInfos) {
        if (ObjectJudge.isNullOrEmpty(listImageInfos)) {
            return false;
        }

        ListImageInfo listImageInfo = listImageInfos.get(0);
        boolean isVideoInfo = listImageInfo.getIsVideo();
        if (isVideoInfo) {
            return true;
        }
        return false;
    }

    /**
     * Non-video lists return their full size, so any count of three or more, and also zero, falls
     * into the three-column default of the callers.
     */
    private int getImageNum(ArrayList<ListImageInfo> listImageInfos) {
        //isVideoInfo为视频帖，如果是视频帖忽略其余图片，显示一张图片即可
        if (isVideoInfo(listImageInfos)) {
            return 1;
        } else {
            return listImageInfos.size();
        }
    }

    /**
     * Grid width is the cell widths plus the gaps between them: two images give 2 cells + 1 gap,
     * three or more give 3 cells + 2 gaps. A single image with a known size takes its width from
     * the single-image size instead. The adapter gets isInfoImage false and showCommentsConfig
     * true.
     */
    public void initCommentImage(GridView listImage, ArrayList<ListImageInfo> listImageInfos) {
        int width;
        switch (getImageNum(listImageInfos)) {
            case 1:
                width = commentImageWidth;
                ImageSize imageSize = listImageInfos.get(0).getImageSize();
                if (imageSize != null) {
                    width = ImageUtils.getSingleImageViewSize(imageSize.getWidth(), imageSize.getHeight()).getWidth();
                }
                listImage.setNumColumns(1);
                break;
            case 2:
                width = commentImageWidth * 2 + commentGridViewSpacing;
                listImage.setNumColumns(2);
                break;
            default:
                width = commentImageWidth * 3 + commentGridViewSpacing * 2;
                listImage.setNumColumns(3);
                break;
        }

        setGridViewWidth(listImage, width);
        setGridViewAdapter(listImage, listImageInfos, false, true);
    }
    /**
     * 初始化gridView的列数和宽度;只有一张图片且有图片尺寸时,按比例计算宽度
     */
    public void initInfoImage(GridView listImage, ArrayList<ListImageInfo> listImageInfos, boolean showCommentsConfig) {
        // Same layout as the comment grid but with info cell widths and spacing; e.g. with 328px
        // cells and 12px spacing, two images give 668px and three give 1008px.
        int width;
        switch (getImageNum(listImageInfos)) {
            case 1:
                width = infoImageWidth;
                ListImageInfo listImageInfo = listImageInfos.get(0);
                ImageSize imageSize = listImageInfo.getImageSize();
                if (imageSize != null) {
                    width = ImageUtils.getInfoSingleImageViewSize(imageSize.getWidth(), imageSize.getHeight(), listImageInfo.getIsVideo()).getWidth();
                }
                listImage.setNumColumns(1);
                break;
            case 2:
                width = infoImageWidth * 2 + infoGridViewSpacing;
                listImage.setNumColumns(2);
                break;
            default:
                width = infoImageWidth * 3 + infoGridViewSpacing * 2;
                listImage.setNumColumns(3);
                break;
        }

        setGridViewWidth(listImage, width);
        setGridViewAdapter(listImage, listImageInfos, true, showCommentsConfig);
    }

    /**
     * For a video post a new one-element list is built, so the caller's list stays unchanged;
     * other lists go to the adapter as they are.
     */
    private void setGridViewAdapter(GridView listImage, ArrayList<ListImageInfo> listImageInfos, boolean isInfoImage, boolean showCommentsConfig) {
        //isVideoInfo为视频帖，如果是视频帖忽略其余图片，显示一张图片即可
        if (isVideoInfo(listImageInfos)) {
            ArrayList<ListImageInfo> singleListImageInfos = new ArrayList<ListImageInfo>();
            singleListImageInfos.add(listImageInfos.get(0));
            listImage.setAdapter(new InfoImageAdapter(singleListImageInfos, isInfoImage, showCommentsConfig));
        } else {
            listImage.setAdapter(new InfoImageAdapter(listImageInfos, isInfoImage, showCommentsConfig));
        }
    }
}
