/*
 * Shows album images one per page in a swipeable pager and lets the user mark images as selected,
 * up to a limit. initParams reads the limit, the start position, an optional directory, the
 * selected list, a chat flag and a count of selections made elsewhere. init loads images from
 * ImageBucket, builds the pager and syncs the header's select icon and the count badge. currIndex
 * follows the visible page and drives resetSelectStatus and selectStatusChange, which match images
 * by path against selectedImages. Back and the header's left view return the list with
 * RESULT_CANCELED, and the done button returns it with RESULT_OK.
 */
package com.zenneto.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.imagesel.ImageBucket;
import com.zenneto.imagesel.ImageSelInfo;
import com.zenneto.org.largeimage.LargeImageView;
import com.zenneto.org.largeimage.factory.FileBitmapDecoderFactory;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseActivity;
import com.zenneto.ui.databinding.ActivityAlbumPreviewPicBinding;
import com.zenneto.ui.view.MyViewPager;
import com.zenneto.utils.ImageUtils;
import com.zenneto.utils.Utility;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;

import java.util.ArrayList;

public class AlbumPreviewPicActivity extends BaseActivity implements View.OnClickListener, OnThemeViewClickListener {
    private ActivityAlbumPreviewPicBinding binding;

    /**
     * Index into imageList of the visible page; set on page change, or directly in init when the
     * pager starts at 0.
     */
    private int currIndex;
    private String imageDir;//大图浏览时候 图片目录
    private int position;//第几张id ，大图浏览
    private ArrayList<ImageSelInfo> imageList;//大图浏览时候，图片列表
    private ArrayList<ImageSelInfo> selectedImages;//已经选择的图片列表
    private int imageLimit;//最多可选
    /**
     * Selections made outside this screen; added to selectedImages.size() both when enforcing
     * imageLimit and when showing the badge.
     */
    private int imageSelectedNum;//已经选择的图片个数

    /**
     * When set, the done button is relabelled as send.
     */
    private boolean isFromMsgChat;
    private ImageOptions options;
    private CloudImageLoader imageLoader;
    private TextView doneTv;
    private TextView selectedNumTv;
    private MyViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_album_preview_pic);

        binding.headTtv.setOnThemeViewClickListener(this);
        initParams();
        init();
    }

    @Override
    public void onThemeViewClick(View view, int position, ActionType action, String value) {
        if (action == ActionType.leftView) {
            previewDone(Activity.RESULT_CANCELED);
        } else if (action == ActionType.rightView) {
            selectStatusChange();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            previewDone(Activity.RESULT_CANCELED);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            finish();
        }
        imageLimit = bundle.getInt("image_limit");
        position = bundle.getInt("image_position");
        imageDir = bundle.getString("image_dir");
        selectedImages = bundle.getParcelableArrayList("selected_images");
        isFromMsgChat = bundle.getBoolean("from_msg_chat");//判断是否从聊天发送过来
        imageSelectedNum = bundle.getInt("selected_image_num");
    }

    /**
     * With no directory it takes ImageBucket's full list, otherwise that directory's images;
     * either way the results are appended to imageList instead of replacing it, and init calls
     * this once.
     */
    public ArrayList<ImageSelInfo> getImageList() {
        ArrayList<ImageSelInfo> newImageList = null;
        ImageBucket imageBucket = ImageBucket.getInstance();
        if (imageDir == null) {
            newImageList = imageBucket.getImages();
        } else {
            newImageList = imageBucket.getImages(imageDir);
        }
        if (imageList == null) {
            imageList = new ArrayList<ImageSelInfo>();
        }
        if (newImageList != null) {
            imageList.addAll(newImageList);
        }
        return imageList;
    }

    private void init() {
        imageLoader = new CloudImageLoader(this);
        options = new ImageOptions.Builder().cacheOnMemory(true).build();
        doneTv = (TextView) findViewById(R.id.doneTv);
        selectedNumTv = (TextView) findViewById(R.id.selectedNumTv);
        doneTv.setOnClickListener(this);
        selectedNumTv.setOnClickListener(this);

        // This local shadows the field but refers to the same list, since getImageList returns the
        // field.
        ArrayList<ImageSelInfo> imageList = getImageList();
        pager = (MyViewPager) findViewById(R.id.viewpager);
        pager.setAdapter(new ImagePagerAdapter(imageList));
        pager.setOnPageChangeListener(pageChangeListener);
        pager.setCurrentItem(position);
        setSelectedNum();
        //如果初始位置是第一位
        if (position == 0) {
            currIndex = position;
            resetSelectStatus();
        }
        if (isFromMsgChat) {
            doneTv.setText(R.string.msg_send);
        }
    }

    /**
     * Matches by image path rather than object identity, because addImage stores copies and not
     * the album entries.
     */
    private boolean isInSlectedList(ImageSelInfo item) {
        for (ImageSelInfo selItem : selectedImages) {
            if (selItem.getImagePath().equals(item.getImagePath())) return true;
        }
        return false;
    };

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        public void onPageSelected(int position) {
            // Every page change updates currIndex first, because resetSelectStatus reads it.
            currIndex = position;
            resetSelectStatus();
        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg) {
        }
    };

    /**
     * Icon level 1 marks the current image as selected and 0 as not selected; any exception, such
     * as a bad index, is swallowed and leaves the icon unchanged.
     */
    private void resetSelectStatus() {
        try {
            if (isInSlectedList(imageList.get(currIndex))) {
                binding.headTtv.setRightViewImageLevel(1);
            } else {
                binding.headTtv.setRightViewImageLevel(0);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Inflates a new page for each position with no view reuse; destroyItem detaches the page
     * again.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        private ArrayList<ImageSelInfo> images;
        private LayoutInflater inflater;

        ImagePagerAdapter(ArrayList<ImageSelInfo> images) {
            this.images = images;
            inflater = getLayoutInflater();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 删除页卡
            ((ViewPager) container).removeView((View) object);

        }

        @Override
        public int getCount() {
            return images == null ? 0 : images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View imageLayout = inflater.inflate(R.layout.item_preview_pic, container, false);
            ViewHolder holder = initItemView(imageLayout, position);
            // The image is loaded as soon as the page is created.
            loadImage(images.get(position).getImagePath(), holder);
            container.addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page is identified by its inflated root view, which instantiateItem returns as the
            // key.
            return view.equals(object);
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }
    }

    /**
     * Local GIFs go to the SimpleImageView through the loader, and other files go to the
     * LargeImageView through a file decoder factory; only one of the two views is visible on each
     * page.
     */
    private void loadImage(String imagePath, ViewHolder holder) {
        if (ImageUtils.isLocalGif(imagePath)) {
            holder.gifImage.setVisibility(View.VISIBLE);
            holder.image.setVisibility(View.GONE);
            imageLoader.dislayLocalGif(imagePath, holder.gifImage);
        } else {
            holder.gifImage.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
            //文件缩放加载
            holder.image.setImage(new FileBitmapDecoderFactory(imagePath));
        }
    }

    public void onClick(View v) {
        // Only doneTv acts here, although selectedNumTv also routes its clicks to this method.
        if (v.getId() == R.id.doneTv) {
            onDone();
        }
    }

    private void previewDone(int resultCode) {
        Intent data = new Intent();
        // Uses the same selected_images key the intent brought in, so the caller reads back the
        // edited list.
        data.putParcelableArrayListExtra("selected_images", selectedImages);
        AlbumPreviewPicActivity.this.setResult(resultCode, data);
        AlbumPreviewPicActivity.this.finish();
    }

    private void onDone() {
        try {
            // Turns a missing list into an empty one, so a RESULT_OK result always carries a list.
            if (selectedImages == null) selectedImages = new ArrayList<ImageSelInfo>();
        } catch (Exception ex) {
        }
        previewDone(Activity.RESULT_OK);
    }

    private void showExceedLimitTip() {
        // The message is built from two string resources placed around the limit number.
        showToast(getString(R.string.image_sel_exceed_limit_before) + imageLimit + getString(R.string.image_sel_exceed_limit_after));
    }

    private boolean checkImageFormat(String imagePath) {
        // Case-insensitive suffix test; for example, PHOTO.JPEG passes, while photo.webp and a
        // name with no extension fail.
        String fileLowName = imagePath.toLowerCase();
        if (!fileLowName.endsWith(".jpg") && !fileLowName.endsWith(".png") && !fileLowName.endsWith(".jpeg") && !fileLowName.endsWith(".gif")) {
            return false;
        }
        return true;
    }

    /**
     * Toggles the current image: on a path match that entry is removed, otherwise an add is
     * refused once selectedImages.size() plus imageSelectedNum reaches imageLimit. For example, a
     * limit of 9 with 3 selected elsewhere and 6 here blocks a seventh local pick; any exception
     * is swallowed.
     */
    public void selectStatusChange() {
        try {
            ImageSelInfo selImageInfo = imageList.get(currIndex);
            int index = 0;
            boolean hasImage = false;
            for (ImageSelInfo item : selectedImages) {
                if (item.getImagePath().equals(selImageInfo.getImagePath())) {
                    hasImage = true;
                    break;
                }
                index++;
            }
            if (hasImage) {//已经被选择则下次设置为没有选择
                binding.headTtv.setRightViewImageLevel(0);
                // Removes by the position counted in the loop, which stops at the first matching
                // path.
                selectedImages.remove(index);
            } else {
                if ((selectedImages.size() + imageSelectedNum) >= imageLimit) {
                    showExceedLimitTip();
                    return;
                }
                // Validation runs only after the limit check, so a tap over the limit never
                // reaches the file checks.
                if (!checkImageValid(selImageInfo.getImagePath())) return;
                binding.headTtv.setRightViewImageLevel(1);
                addImage(selImageInfo);
            }
            setSelectedNum();
        } catch (Exception ex) {
        }
    }

    /**
     * Runs Utility's file check first and then the extension check, each failure showing its own
     * toast.
     */
    private boolean checkImageValid(String imagePath) {
        if (!Utility.checkImageValid(imagePath)) {
            showToast(R.string.image_sel_pic_exception);
            return false;
        }
        if (!checkImageFormat(imagePath)) {
            showToast(R.string.image_sel_format_unsupport);
            return false;
        }
        return true;
    }

    private void setSelectedNum() {
        // The badge shows the combined count and is hidden whenever that sum is not positive.
        if ((selectedImages.size() + imageSelectedNum) > 0) {
            selectedNumTv.setVisibility(View.VISIBLE);
        } else {
            selectedNumTv.setVisibility(View.GONE);
        }
        selectedNumTv.setText(String.valueOf(selectedImages.size() + imageSelectedNum));
    }

    private void addImage(ImageSelInfo selImageInfo) {
        // Stores a new ImageSelInfo that carries only the path and the thumbnail path.
        ImageSelInfo imageInfo = new ImageSelInfo();
        imageInfo.setImagePath(selImageInfo.getImagePath());
        imageInfo.setThumbnailPath(selImageInfo.getThumbnailPath());
        selectedImages.add(imageInfo);
    }

    private ViewHolder initItemView(View itemLayout, int index) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.lyImage = (FrameLayout) itemLayout.findViewById(R.id.ly_image);
        viewHolder.image = (LargeImageView) itemLayout.findViewById(R.id.image);
        viewHolder.gifImage = (SimpleImageView) itemLayout.findViewById(R.id.gifImage);
        // Tags the page frame with its position.
        viewHolder.lyImage.setTag(Integer.valueOf(index));
        return viewHolder;
    }

    class ViewHolder {
        private FrameLayout lyImage;
        private LargeImageView image;
        private SimpleImageView gifImage;
    }
}
