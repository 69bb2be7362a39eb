/*
 * Puts identity, achievement, VIP and avatar-decoration medal images into SimpleImageViews.
 * Identity icons first show a built-in drawable for ids 1 to 3 and then load the NetIcon URL
 * through Glide, while avatar decorations load the NetIcon URL through CloudImageLoader.
 * Achievement and VIP icons prefer a non-empty file already at the MedalFile path. Otherwise the
 * network image is downloaded to that path and then shown from the saved file, so later calls read
 * it locally. The loader and its options are created by initImageOpt on the first set call.
 */
package com.zenneto.medal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.ViewGroup;

import com.bumptech.glide.request.transition.Transition;
import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.imageloader.FileLoadingListener;
import com.zenneto.imageloader.ImageLoadingListener;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.logic.NetIcon;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.ImageUtils;
import com.zenneto.utils.Utility;
import com.cloud.images.glide.GlideOptimize;
import com.cloud.objects.events.Action2;
import com.cloud.objects.storage.UriFileUtils;

import java.io.File;

public class MedalImageShow {

    public static final int IDENTITY_MERCHANT = 2;

    public final int IDENTITY_ADMIN = 1;
    public final int IDENTITY_MODERATORS = 3;

    private static final String HTTP = "http://";

    private NetIcon netIcon;

    /**
     * Null until initImageOpt runs; each public setter checks this and imageLoader before use.
     */
    private ImageOptions imageOption;

    // 本地文件只缓存到内存
    private ImageOptions localImageOption;

    /**
     * Disk-only caching, used for both achievement and VIP downloads.
     */
    private ImageOptions achievementImageOption;
    private MedalFile medalFile;

    private CloudImageLoader imageLoader;
    private Context context;

    public MedalImageShow(Context context) {
        this.context = context;
        medalFile = new MedalFile();
        netIcon = new NetIcon();
    }

    /**
     * Creates the loader together with all three option sets, so after one call every field the
     * setters read is non-null.
     */
    private void initImageOpt() {
        imageLoader = new CloudImageLoader(context);
        imageOption = new ImageOptions.Builder().cacheOnMemory(true).cacheOnDisk(true).build();
        // 不会存储到本地
        localImageOption = new ImageOptions.Builder().cacheOnMemory(true).build();
        achievementImageOption = new ImageOptions.Builder().cacheOnDisk(true).build();
    }

    public void setIdentityIcon(final int index, final SimpleImageView icon) {
        switch (index) {
            case IDENTITY_ADMIN:
                icon.setImageResource(R.drawable.ic_identity_admin);
                break;
            case IDENTITY_MERCHANT:
                icon.setImageResource(R.drawable.ic_identity_merchant);
                break;
            case IDENTITY_MODERATORS:
                icon.setImageResource(R.drawable.ic_identity_moderators);
                break;
            default:
                break;
        }

        if (imageLoader == null || imageOption == null) {
            initImageOpt();
        }

        // A negative index clears the image. Index 0 or any index above 3 keeps whatever the view
        // showed until the network icon arrives.
        if (index < 0) {
            icon.setImageResource(0);
            return;
        }
        String path = netIcon.getIdentityMedalIconUri(String.valueOf(index));
        GlideOptimize.with(icon.getContext()).load(path)
                .into(icon, new Action2<Drawable, Transition<? super Drawable>>() {
                    @Override
                    public void call(Drawable drawable, Transition<? super Drawable> transition) {
                        icon.invalidate();
                    }
                });

    }

    /**
     * 成就徽章
     *
     * @param index 徽章id
     * @param icon  图标
     */
    public void setAchievementIcon(final int index, final SimpleImageView icon) {
        if (imageLoader == null || imageOption == null) {
            initImageOpt();
        }
        // 兼容本地徽章
        String path = getAchievementUrl(index);
        if (path.startsWith(HTTP)) {
            loadAchievement(path, icon, index);
        } else {
            loadAchievementBitmap(path, icon);
        }
    }

    /**
     * 头像框
     *
     * @param index 徽章id
     * @param icon  图标
     */
    public void setAvatarDecorationIcon(final int index, final SimpleImageView icon) {
        if (imageLoader == null || imageOption == null) {
            initImageOpt();
        }
        String path = netIcon.getAvatarDecorationIconUri(String.valueOf(index));
        imageLoader.displayImage(path, icon, imageOption);
    }

    private void loadImageSuccess(SimpleImageView icon, Bitmap bitmap) {
        if (bitmap == null || icon == null) {
            return;
        }
        // The bitmap is scaled by height to 14 dp as converted by Utility.dip2px; if scaling gives
        // null, the view keeps its old image.
        int defaultMedaulHeight = Utility.dip2px(14);
        Bitmap shrinkImage = ImageUtils.scaleBitmapByHeight(bitmap, defaultMedaulHeight);
        if (shrinkImage != null) {
            icon.setImageBitmap(shrinkImage);
        }
    }

    /**
     * 本地有图标则获取本地图标url<br>
     * 否则获取在线图标url
     *
     * @param index 徽章id
     * @return 图标url
     */
    private String getAchievementUrl(int index) {
        String localPath = medalFile.getAchievementPath(index);

        File file = new File(localPath);

        // A zero-length file counts as missing, so the icon is fetched again from the network URL.
        if (file.exists() && file.length() > 0) {

            Context context = MyApplication.getInstance().getApplicationContext();
            return UriFileUtils.getInstance().getUri(context, file).toString();

        } else {
            return netIcon.getAchievementMedalIconUri(String.valueOf(index));
        }
    }

    /**
     * 加载本地文件bitmap
     *
     * @param path    地址path
     * @param imgView 绑定的文件view
     */
    private void loadAchievementBitmap(String path, final SimpleImageView imgView) {
        imageLoader.loadImageBitmap(path, localImageOption, new ImageLoadingListener<Bitmap>() {

            @Override
            public void onComplete(String imageUrl, SimpleImageView view, Bitmap loadedBitmap) {
                loadImageSuccess(imgView, loadedBitmap);

            }
        });
    }

    /**
     * 加载在线图标，成功加载到本地，后续找本地图标
     *
     * @param path    地址path
     * @param icon    绑定的view
     * @param medalId 成就徽章id
     */
    private void loadAchievement(String path, final SimpleImageView icon, final int medalId) {
        final String localPath = medalFile.getAchievementPath(medalId);
        FileLoadingListener loadingListener = new FileLoadingListener() {

            @Override
            public void onComplete(String imageUri, File file) {
                // The saved file is turned into a URI and loaded the same way as a local hit, so
                // the first display and later displays share one bitmap path.
                Uri fileUri = UriFileUtils.getInstance().getUri(context, file);

                loadAchievementBitmap(fileUri.toString(), icon);
            }
        };
        // localPath is the download target, which is the same path getAchievementUrl checks on
        // later calls.
        imageLoader.loadImageFile(path, achievementImageOption, loadingListener, localPath);
    }

    /**
     * vip 图标
     *
     * @param index 徽章id
     * @param icon  图标
     */
    public void setVipIcon(final int index, final SimpleImageView icon) {
        if (imageLoader == null || imageOption == null) {
            initImageOpt();
        }
        String path = getVipUrl(index);
        if (path.startsWith(HTTP)) {
            loadVip(path, icon, index);
        } else {
            loadVipBitmap(path, icon);
        }
    }

    private String getVipUrl(int index) {
        String localPath = medalFile.getVipPath(index);

        File file = new File(localPath);

        if (file.exists() && file.length() > 0) {

            Context context = MyApplication.getInstance().getApplicationContext();
            return UriFileUtils.getInstance().getUri(context, file).toString();

        } else {
            return netIcon.getVIPMedalIconUri(String.valueOf(index));
        }
    }

    /**
     * 加载本地文件bitmap
     *
     * @param path    地址path
     * @param imgView 绑定的文件view
     */
    private void loadVipBitmap(String path, final SimpleImageView imgView) {
        imageLoader.loadImageBitmap(path, localImageOption, new ImageLoadingListener<Bitmap>() {

            @Override
            public void onComplete(String imageUrl, SimpleImageView view, Bitmap loadedBitmap) {
                if (loadedBitmap == null || imgView == null) {
                    return;
                }

                // Unlike achievements, which are scaled to 14 dp, the view here is resized to the
                // bitmap's pixel size.
                ViewGroup.LayoutParams layoutParams = imgView.getLayoutParams();
                layoutParams.width = loadedBitmap.getWidth();
                layoutParams.height = loadedBitmap.getHeight();
                imgView.setLayoutParams(layoutParams);
                imgView.setImageBitmap(loadedBitmap);

            }
        });
    }

    /**
     * 加载在线图标，成功加载到本地，后续找本地图标
     *
     * @param path    地址path
     * @param icon    绑定的view
     * @param medalId vip徽章id
     */
    private void loadVip(String path, final SimpleImageView icon, final int medalId) {

        final String localPath = medalFile.getVipPath(medalId);

        FileLoadingListener loadingListener = new FileLoadingListener() {

            @Override
            public void onComplete(String imageUri, File file) {
                Uri fileUri = UriFileUtils.getInstance().getUri(context, file);

                loadVipBitmap(fileUri.toString(), icon);
            }
        };
        // VIP downloads reuse the achievement options, so they are also cached on disk only.
        imageLoader.loadImageFile(path, achievementImageOption, loadingListener, localPath);
    }
}
