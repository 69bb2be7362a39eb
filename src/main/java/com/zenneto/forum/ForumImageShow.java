/*
 * Shows a forum icon in a SimpleImageView, trying a copy on disk, then a download, then a bundled
 * drawable. If the disk file exists and is non-empty, loadIconFromCache displays it. Otherwise it
 * shows the default drawable, downloads the icon to that same path, and displays it once the
 * download completes. Any load or display failure falls back to the drawable ForumMap holds for
 * that icon name. The loader and both option sets are created lazily on first use.
 */
package com.zenneto.forum;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.imageloader.FailReason;
import com.zenneto.imageloader.FileLoadingListener;
import com.zenneto.imageloader.ImageLoadingListener;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.logic.NetIcon;
import com.zenneto.ui.R;
import com.cloud.objects.storage.UriFileUtils;

import java.io.File;

public class ForumImageShow {
    private Context context;
    private ForumFile forumFile;
    private ImageOptions imageOption;
    private ImageOptions localImageOption;
    private CloudImageLoader imageLoader;
    private NetIcon netIcon;

    public ForumImageShow(Context con) {
        context = con;
        netIcon = new NetIcon();
        forumFile = new ForumFile();

    }

    public void loadIconFromCache(final SimpleImageView icon, final String forumIcon) {
        // A null name shows the default and stops here, because both the file path and the URL
        // need the name.
        if (forumIcon == null) {
            icon.setImageResource(R.drawable.forum_default);
            return;
        }
        // The loader and options are set together in initImageOpt, so checking two of them is
        // enough.
        if (imageLoader == null || imageOption == null) {
            initImageOpt();
        }

        String path = forumFile.getForumIconPath(forumIcon);
        File forumIcon_file = new File(path);
        // A zero-length file counts as missing, so an empty file is fetched again.
        if (forumIcon_file.exists() && forumIcon_file.length() > 0L) {
            Uri uri = UriFileUtils.getInstance().getUri(context, path);
            displayImageBitmap(uri.toString(), icon, forumIcon);
        } else {
            // The default drawable stays visible while the download runs.
            icon.setImageResource(R.drawable.forum_default);
            loadIconFile(icon, forumIcon);
        }
    }

    private void loadIconFile(final SimpleImageView icon, final String forumIcon) {
        final String path = forumFile.getForumIconPath(forumIcon);
        String iconUrl = getIconUrl(forumIcon);
        // The target path is passed last, and onComplete reads the icon from that path; later
        // calls then find it on disk.
        imageLoader.loadImageFile(iconUrl, imageOption, new FileLoadingListener() {
            @Override
            public void onFailed(String imageUri, FailReason failReason) {
                showLocalImage(icon, forumIcon);
            }

            @Override
            public void onComplete(String imageUri, File file) {
                Uri uri = UriFileUtils.getInstance().getUri(context, path);
                displayImageBitmap(uri.toString(), icon, forumIcon);
            }
        }, path);
    }

    private String getIconUrl(String forumIcon) {
        // The name good_shop uses its own URL, and every other name is treated as a forum icon
        // name.
        if (forumIcon.equals("good_shop")) {
            return netIcon.getGoogShopIconUri();
        } else {
            return netIcon.getForumIconUri(forumIcon);
        }
    }

    private void displayImageBitmap(String path, SimpleImageView icon, final String forumIcon) {
        // Uses the memory-cached local options, whose loading and fail images are both the default
        // forum drawable.
        imageLoader.displayImageBitmap(path, icon, localImageOption, new ImageLoadingListener<Bitmap>() {
            @Override
            public void onFailed(String imageUri, SimpleImageView view, FailReason failReason) {
                showLocalImage(view, forumIcon);
            }
        });
    }

    private void initImageOpt() {
        imageLoader = new CloudImageLoader(context);
        imageOption = new ImageOptions.Builder().cacheOnDisk(true).build();
        localImageOption = new ImageOptions.Builder().showImageOnLoading(R.drawable.forum_default)
                .showImageOnFail(R.drawable.forum_default).cacheOnMemory(true).build();
    }

    /**
     * A name missing from ForumMap leaves whatever image is already shown.
     */
    private void showLocalImage(View icon, String forumIcon) {
        if (forumIcon == null || icon == null) {
            return;
        }
        Integer resId = ForumMap.getInstance().get().get(forumIcon);
        if (resId != null) {
            ((ImageView) icon).setImageResource(resId);
        }
    }
}
