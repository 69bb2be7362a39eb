/*
 * Full-screen image browser that takes a list of image references from the launching intent and
 * shows them in a swipeable pager. initBundle turns the extras into the shared imageUrls map
 * (index to URL), the pager adapter loads each page through CloudImageLoader, and a "n/total"
 * label tracks the current page. Still images are downloaded to a file and decoded into a
 * LargeImageView, and GIFs go to a SimpleImageView. A zoom button swaps a thumbnail URL for its
 * full-size one. A save button asks for storage permission, then copies the cached file into the
 * pictures folder and has the media scanner index it.
 */
package com.zenneto.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.imageloader.FailReason;
import com.zenneto.imageloader.FileLoadingListener;
import com.zenneto.imageloader.ImageLoadingListener;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.log.alilog.bean.PermissionLogInfo;
import com.zenneto.managers.PermissionCheckAuxiliary;
import com.zenneto.org.largeimage.LargeImageView;
import com.zenneto.org.largeimage.factory.FileBitmapDecoderFactory;
import com.zenneto.org.photoview.PhotoView;
import com.zenneto.org.photoview.PhotoViewAttacher;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.view.MyViewPager;
import com.zenneto.utils.FileHelper;
import com.zenneto.utils.ImageUtils;
import com.zenneto.utils.PermissionInfoUtil;
import com.zenneto.utils.Utility;
import com.cloud.cache.MemoryCache;
import com.cloud.objects.enums.PermissionGrantedType;
import com.cloud.objects.events.Action1;
import com.cloud.objects.utils.ConvertUtils;
import com.cloud.toasty.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BrowserPicActivity extends BaseFragmentActivity {

    /**
     * Log tag: the simple class name.
     */
    private static String TAG = BrowserPicActivity.class.getSimpleName();
    /**
     * Bundle key that carries the current pager index across instance-state save and restore.
     */
    private static final String PIC_INDEX = "pic_index";
    protected MyViewPager pager;
    protected TextView picNum;
    protected int firstImageIndex;
    /**
     * Page index to image URL. The adapter keeps this same instance, so picZoom's change to an
     * entry is seen when that page is rebuilt.
     */
    protected SparseArray<String> imageUrls;

    private CloudImageLoader imageLoader;
    private ImageOptions options, avatarOptions;
    private TextView save;
    private TextView zoom;
    private FileHelper fileHelp;
    /**
     * Source kind from the "pic_type" extra. "avatar", "msg", "shop" and "web" change how URLs are
     * parsed, cached and named on save.
     */
    private String picType;

    /**
     * Keeps the counter label and the zoom button in step with whichever page is showing.
     */
    protected ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int pos) {
            // The label is 1-based: position 2 of 5 pages shows "3/5".
            picNum.setText(pos + 1 + "/" + imageUrls.size());
            showZoomView();
        }

        @Override
        public void onPageScrolled(int i, float v, int i2) {
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };

    /**
     * Shared by the page views and the two buttons. A tap on the image area closes the browser,
     * and save and zoom run their actions.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.image:
            case R.id.gifview:
            case R.id.loading:
            case R.id.viewpager:
            case R.id.ly_image:
                finish();
                break;
            case R.id.save:
                saveImageToAlbum();
                break;
            case R.id.zoom:
                picZoom();
                break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initBundle must fill imageUrls before init hands it to the adapter,
        // and initViewPagerIndex needs the pager that init finds.
        super.onCreate(savedInstanceState);
        initContentView();
        initBundle();
        init();
        initViewPagerIndex();

        // Logs the milliseconds since the value stored under "click_start" in MemoryCache, i.e.
        // how long the browser took to open.
        Object object = MemoryCache.getInstance().get("click_start");
        long end = System.currentTimeMillis() - ConvertUtils.toLong(object);
        Log.i("image click>>>", String.valueOf(end));
    }

    protected void initContentView() {
        setContentView(R.layout.browser_pic);
    }

    /**
     * Picks one parser by picType and the "image_url" extra. With no such extra, imageUrls stays
     * null and the pager shows no pages.
     */
    protected void initBundle() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        String imageIds = bundle.getString("image_url");
        firstImageIndex = bundle.getInt("image_index");
        picType = bundle.getString("pic_type");
        if (imageIds != null && isAbsoluteUrl(picType)) {
            getImageAbsoluteUrl(imageIds);
        } else if (imageIds != null && isFromWeb()) {
            getWebImageUrl(imageIds);
        } else if (imageIds != null) {
            getImageUrl(imageIds);
        }
        // For "msg" the "image_list" extra replaces whatever the first branch built, because
        // getImageAbsoluteUrl always allocates a new map.
        if (picType != null && picType.equals("msg")) {
            ArrayList<String> picUrls = bundle.getStringArrayList("image_list");
            getImageAbsoluteUrl(picUrls);
        }

    }

    /**
     * True for source kinds whose extra already holds full URLs, so they need no server prefix.
     */
    private boolean isAbsoluteUrl(String regisType) {

        List<String> absoluteType = new ArrayList<String>();
        absoluteType.add("avatar");
        absoluteType.add("msg");
        absoluteType.add("shop");

        return absoluteType.contains(regisType);
    }

    private boolean isFromWeb() {
        return "web".equals(picType);
    }

    protected void init() {
        imageLoader = new CloudImageLoader(this);
        options = new ImageOptions.Builder().cacheOnDisk(true).build();

        // The adapter receives imageUrls as it is now, so initBundle must already have run.
        pager = (MyViewPager) findViewById(R.id.viewpager);
        pager.setAdapter(new ImagePagerAdapter(imageUrls));
        pager.setOnPageChangeListener(pageChangeListener);

        picNum = (TextView) findViewById(R.id.pic_num);
        // The counter is shown only with two or more images. For "msg" it stays hidden whatever
        // the count.
        if (imageUrls != null && imageUrls.size() > 1) {
            picNum.setVisibility(View.VISIBLE);
            picNum.setText(firstImageIndex + 1 + "/" + imageUrls.size());
        }
        if (picType != null && picType.equals("msg")) {
            picNum.setVisibility(View.GONE);
        }

        save = (TextView) findViewById(R.id.save);
        zoom = (TextView) findViewById(R.id.zoom);
        save.setOnClickListener(onClickListener);
        zoom.setOnClickListener(onClickListener);
        fileHelp = new FileHelper(this);
        // The pager already exists here, so showZoomView reads the pager's current item, not
        // firstImageIndex.
        showZoomView();
    }

    protected void initViewPagerIndex() {
        pager.setCurrentItem(firstImageIndex);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (pager != null) {
            outState.putInt(PIC_INDEX, pager.getCurrentItem());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState == null) {
            return;
        }

        // getInt returns 0 if the key is missing. The pager only moves when the saved index
        // differs from the current one.
        final int pos = savedInstanceState.getInt(PIC_INDEX);
        if (pager != null && pos != pager.getCurrentItem()) {
            pager.setCurrentItem(pos);
        }
    }

    /**
     * Writes the visibility only when it changes.
     */
    private void setZoomViewVisiblity(int visiblity) {
        if (zoom.getVisibility() != visiblity) {
            zoom.setVisibility(visiblity);
        }
    }

    /**
     * The zoom button shows only for a non-GIF page whose URL still contains "thumb.". Since
     * getImageId strips "thumb." whenever isShowSmallPic returns false, the URLs built here
     * usually hide it.
     */
    protected void showZoomView() {
        if (imageUrls == null) {
            return;
        }

        // Falls back to firstImageIndex only while the pager is not yet set up.
        int index = pager != null ? pager.getCurrentItem() : firstImageIndex;
        final String imageUrl = imageUrls.get(index);
        // 如果imageUrl是空，不改变zoom按钮状态
        if (imageUrl == null) {
            return;
        }

        if (isGif(imageUrl)) {
            //如果是gif图，不显示zoom按钮
            setZoomViewVisiblity(View.GONE);
            return;
        }

        if (isThumb(imageUrl)) {
            setZoomViewVisiblity(View.VISIBLE);
        } else {
            setZoomViewVisiblity(View.GONE);
        }
    }

    /**
     * 点击查看原图
     */
    private void picZoom() {
        if (imageUrls == null) {
            return;
        }
        // Rewrites the current entry to the full-size URL, so a later save or page rebuild uses
        // it. append on an existing key replaces the value.
        int currentPos = pager.getCurrentItem();
        String originalImgUrl = getOrigPicUrl(imageUrls.get(currentPos));
        imageUrls.append(currentPos, originalImgUrl);
        // Finds the page by the Integer position tag that initItemView put on its frame, then
        // finds that page's large image view.
        LargeImageView imageView = (LargeImageView) pager.findViewWithTag(currentPos).findViewById(R.id.image);
        loadLargeImage(originalImgUrl, imageView);
        setZoomViewVisiblity(View.GONE);
    }

    /**
     * The "ViewPic" page name goes into the permission log record. Only a granted result goes on
     * to savePic, and every other result does nothing.
     */
    private void saveImageToAlbum() {
        PermissionLogInfo info = new PermissionLogInfo();
        info.setPageName("ViewPic");
        PermissionCheckAuxiliary require = new PermissionCheckAuxiliary();
        require.apply(getActivity(), PermissionInfoUtil.getStorageSaveImage(), new Action1<PermissionGrantedType>() {
            @Override
            public void call(PermissionGrantedType ret) {
                switch (ret) {
                    case granted:
                        savePic();
                    default:
                }
            }

        }, info, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Names the file "IMG_" plus the date and time to the second, plus ".jpg". Two saves in the
     * same second give the same name, which savePic then treats as already saved.
     */
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    private void savePic() {
        if (imageUrls == null) {
            return;
        }
        // Creates the pictures folder if it is missing. If that fails, it shows the failure toast
        // and stops.
        String picturePath = Utility.getPicturesPath();
        if (fileHelp.checkSDFile(picturePath) == false) {
            if (fileHelp.creatSDDirs(picturePath) == null) {
                ToastUtils.show(getString(R.string.save_file_failed));
                return;
            }
        }

        int id = pager.getCurrentItem();
        final String imageUrl = imageUrls.get(id);
        String filePath = null;
        if (isBigAvatarPath() || isFromMsgChat()) {
            filePath = picturePath + "/" + getPhotoFileName();
        } else if (imageUrl != null) {
            int pos = imageUrl.lastIndexOf("/");
            byte[] b = imageUrl.getBytes();
            // Cuts by byte offsets taken from char indices. This matches only while the URL is
            // single-byte text.
            filePath = picturePath + new String(b, pos, imageUrl.length() - pos);
        }
        // An existing file at the target path counts as already saved, so nothing is copied.
        if (fileHelp.checkSDFile(filePath) == false) {
            findImageFromCache(imageUrl, filePath);
        } else {
            ToastUtils.show(getString(R.string.save_file_again));
        }

    }

    /**
     * Looks for the file the loader has already cached for this URL rather than downloading again.
     * Avatars use the options holding the signature set by loadLargeImage, so the lookup matches
     * how they were stored.
     */
    private void findImageFromCache(final String url, final String filePath) {
        FileLoadingListener listener = new FileLoadingListener() {
            @Override
            public void onComplete(String imageUri, File file) {
                saveImage(filePath, file);
            }

            @Override
            public void onFailed(String imageUri, FailReason failReason) {
                ToastUtils.show(R.string.save_file_failed);
            }
        };
        if (isBigAvatarPath()) {
            imageLoader.findImageFromCache(url, avatarOptions, listener);
        } else {
            imageLoader.findImageFromCache(url, listener);
        }
    }

    /**
     * Copies the cached file 1 KB at a time. The try-with-resources closes both streams before the
     * toast and the media scan. Any IOException, including failing to create the target, shows the
     * failure toast.
     */
    private void saveImage(String filePath, File sourceFile) {
        File saveFile = null;
        try {
            saveFile = fileHelp.creatSDFile(filePath);
            try (InputStream inputStream = new FileInputStream(sourceFile);
                 OutputStream outStream = new FileOutputStream(saveFile)) {
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = inputStream.read(buffer)) > 0) {
                    outStream.write(buffer, 0, len);
                }
            }
            ToastUtils.show("图片已保存至/sdcard/Pictures/ZenneTo");
            // Runs the media scanner so the new file shows up in gallery apps.
            startMediaScanner(saveFile.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.show(R.string.save_file_failed);
        }
    }

    private boolean isGif(final String imageUrl) {
        return ImageUtils.isGif(imageUrl);
    }

    /**
     * Matches "thumb." anywhere in the URL, not just in the file name.
     */
    private boolean isThumb(final String imageUrl) {
        if (imageUrl.contains("thumb.")) {
            return true;
        }
        return false;
    }

    /**
     * 是否显示小图，目前始终返回false（显示原图）
     */
    protected boolean isShowSmallPic() {
        if (!Utility.isWifi(this)) {
            return false;
        }
        return false;
    }

    /**
     * Removes every "thumb." in the string: "a/thumb.x.jpg" becomes "a/x.jpg".
     */
    private String getOrigPicUrl(String url) {
        String origPicUrl = url.replace("thumb.", "");
        return origPicUrl;
    }

    /**
     * Parses "id,name|id,name" and keeps the part after the first comma. "1,thumb.x.jpg|2,y.jpg"
     * gives index 0 as getPhotoShowUrl("x.jpg") and index 1 as getPhotoShowUrl("y.jpg"). A segment
     * with no comma is skipped, leaving no key at its index and one fewer in size().
     */
    private void getImageUrl(String image) {

        imageUrls = new SparseArray<String>();
        String[] images = image.split("\\|");
        boolean isShowSmallPic = isShowSmallPic();
        for (int i = 0; i < images.length; i++) {
            String pos = images[i];
            String[] img = pos.split(",");
            if (img.length > 1) {
                String url = getImageId(isShowSmallPic, img[1]);
                imageUrls.append(i, HttpURLConfig.getInstance().getPhotoShowUrl(url));
            }
        }
    }

    /**
     * Keeps the thumbnail reference only when small pictures are wanted, otherwise it is turned
     * into the full-size one.
     */
    protected String getImageId(boolean isShowSmallPic, String imageId) {
        return isShowSmallPic ? imageId : getOrigPicUrl(imageId);
    }

    /**
     * A null list leaves an empty map, not a null one, so the adapter shows zero pages.
     */
    private void getImageAbsoluteUrl(ArrayList<String> urls) {
        imageUrls = new SparseArray<String>();
        if (urls == null) {
            return;
        }
        boolean isShowSmallPic = isShowSmallPic();
        for (int i = 0; i < urls.size(); i++) {
            String url = urls.get(i);
            imageUrls.append(i, getImageId(isShowSmallPic, url));
        }
    }


    /**
     * Comma-separated full URLs, stored at their position after the thumbnail rule.
     */
    private void getImageAbsoluteUrl(String image) {
        imageUrls = new SparseArray<String>();
        String[] images = image.split(",");
        boolean isShowSmallPic = isShowSmallPic();
        for (int i = 0; i < images.length; i++) {
            String pos = images[i];
            imageUrls.append(i, getImageId(isShowSmallPic, pos));
        }
    }

    /**
     * Entries beginning with "http:" are kept as they are. Anything else is treated as a
     * server-side reference and goes through getPhotoShowUrl.
     */
    private void getWebImageUrl(String image) {
        imageUrls = new SparseArray<String>();
        String[] images = image.split(",");
        boolean isShowSmallPic = isShowSmallPic();
        for (int i = 0; i < images.length; i++) {
            String pos = images[i];
            String url = getImageId(isShowSmallPic, pos);
            if (url.startsWith("http:")) {
                imageUrls.append(i, url);
            } else {
                imageUrls.append(i, HttpURLConfig.getInstance().getPhotoShowUrl(url));
            }
        }
    }

    /**
     * The progress bar is found through the holder tagged on photoView. GIF URLs are displayed
     * directly, and the rest are downloaded as files.
     */
    private void loadImage(final String url, ViewHolder holder) {
        loadStarted(holder.photoView);
        if (isGif(url)) {
            loadGift(url, holder.gifView);
        } else {
            loadLargeImage(url, holder.photoView);
        }
    }

    private void loadGift(String url, final SimpleImageView view) {
        view.setVisibility(View.VISIBLE);
        imageLoader.displayImage(url, view, options, new ImageLoadingListener() {

            @Override
            public void onFailed(String imageUri, SimpleImageView view, FailReason failReason) {
                loadFailed(view);
            }

            @Override
            public void onComplete(String imageUri, SimpleImageView view, Object object) {
                loadComplete(view);
            }
        });
    }

    /**
     * For avatars a fresh option set carries the loader's signature, and it is stored in
     * avatarOptions so that a later save looks up the same cache entry.
     */
    private void loadLargeImage(String url, final LargeImageView view) {
        ImageOptions opt = options;
        if (isBigAvatarPath()) {
            opt = new ImageOptions.Builder().cacheOnDisk(true).setSignature(imageLoader.getSignature()).build();
            avatarOptions = opt;
        }
        imageLoader.loadImageFile(url, opt, new FileLoadingListener() {

            @Override
            public void onFailed(String url, FailReason reason) {
                loadFailed(view);
            }

            @Override
            public void onComplete(String url, File file) {
                loadComplete(view, file);
            }
        });
    }

    /**
     * Each page's frame is tagged with its position, which picZoom uses to find it. photoView and
     * gifView are tagged with the holder, which the load callbacks read back.
     */
    private ViewHolder initItemView(View convertView, int position) {
        ViewHolder mHolder = new ViewHolder();
        mHolder.lyImage = (FrameLayout) convertView.findViewById(R.id.ly_image);
        mHolder.photoView = (LargeImageView) convertView.findViewById(R.id.image);
        mHolder.gifView = (SimpleImageView) convertView.findViewById(R.id.gifview);
        mHolder.loadFailedImg = (ImageView) convertView.findViewById(R.id.load_failed);
        mHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.loading);
        mHolder.lyImage.setOnClickListener(onClickListener);
        mHolder.photoView.setOnClickListener(onClickListener);
        mHolder.gifView.setOnClickListener(onClickListener);
        mHolder.loadFailedImg.setOnClickListener(onClickListener);
        mHolder.progressBar.setOnClickListener(onClickListener);
        mHolder.lyImage.setTag(Integer.valueOf(position));
        mHolder.photoView.setTag(mHolder);
        mHolder.gifView.setTag(mHolder);
        return mHolder;
    }

    private void loadStarted(View view) {
        ViewHolder mHolder;
        mHolder = (ViewHolder) view.getTag();
        mHolder.progressBar.setVisibility(View.VISIBLE);
    }

    private void showErrorView(ImageView v) {
        v.setVisibility(View.VISIBLE);
        v.setImageResource(R.drawable.download_img_error);
    }

    /**
     * Hides both image views and the spinner and shows the error image. Exceptions, such as a view
     * with no holder tag, are only printed.
     */
    private void loadFailed(View view) {
        try {
            ViewHolder mHolder;
            mHolder = (ViewHolder) view.getTag();
            mHolder.progressBar.setVisibility(View.GONE);
            mHolder.photoView.setVisibility(View.GONE);
            mHolder.gifView.setVisibility(View.GONE);
            showErrorView(mHolder.loadFailedImg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A downloaded file may still turn out to be a GIF, judged from its local path. It is then
     * shown in gifView, and any other file is decoded into the large image view through a
     * file-backed decoder.
     */
    private void loadComplete(LargeImageView view, File file) {
        try {
            ViewHolder mHolder;
            mHolder = (ViewHolder) view.getTag();
            mHolder.progressBar.setVisibility(View.GONE);
            String url = file.getAbsolutePath();
            if (ImageUtils.isLocalGif(url)) {
                mHolder.gifView.setVisibility(View.VISIBLE);
                imageLoader.dislayLocalGif(url, mHolder.gifView);
            } else {
                mHolder.photoView.setVisibility(View.VISIBLE);
                FileBitmapDecoderFactory decoderFactory = new FileBitmapDecoderFactory(file);
                view.setImage(decoderFactory);
            }
        } catch (Exception e) {
        }
    }

    private void loadComplete(SimpleImageView view) {
        try {
            ViewHolder mHolder;
            mHolder = (ViewHolder) view.getTag();
            mHolder.progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    /**
     * Wraps a PhotoView so that a single tap closes the browser.
     */
    private void setViewAttacher(PhotoView photoView) {
        PhotoViewAttacher mAttacher = new PhotoViewAttacher(photoView);

        mAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {

            @Override
            public void onViewTap(View arg0, float arg1, float arg2) {
                finish();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.enter_no_anim, R.anim.exit_zoom_out);
    }

    private void startMediaScanner(String filePath) {
        MediaScannerConnection.scanFile(this, new String[]{filePath}, new String[]{"image/*"}, null);
    }

    /**
     * Builds each page on demand from the shared URL map. The count is the map's size, and
     * position is used as the key.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        private LayoutInflater inflater;
        private SparseArray<String> images;

        ImagePagerAdapter(SparseArray<String> images) {
            this.images = images;
            inflater = getLayoutInflater();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public int getCount() {
            return images == null ? 0 : images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // Inflated without attaching, then added at index 0 so the pager owns it until
            // destroyItem removes it.
            View imageLayout = inflater.inflate(R.layout.browser_pic_item, view, false);
            ViewHolder mHolder = initItemView(imageLayout, position);
            // Can be null when the map has a gap at this position.
            final String url = images.get(position);
            loadImage(url, mHolder);
            ((ViewPager) view).addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page view itself is the key object returned by instantiateItem.
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }

        @Override
        public void finishUpdate(View arg0) {
        }
    }

    /**
     * Per-page view references, reached through view tags rather than stored in the adapter.
     */
    class ViewHolder {
        private LargeImageView photoView;
        private ProgressBar progressBar;
        private ImageView loadFailedImg;
        private FrameLayout lyImage;
        private SimpleImageView gifView;
    }

    /**
     * Avatars get a special cache signature and a time-stamped file name on save.
     */
    private boolean isBigAvatarPath() {
        return picType != null && picType.equals("avatar");
    }

    /**
     * Chat images get a time-stamped name on save, and their URLs come from the "image_list"
     * extra.
     */
    private boolean isFromMsgChat() {
        return picType != null && picType.equals("msg");
    }

    private void clearBigAvatar() {
    }
}
