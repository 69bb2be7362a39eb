/*
 * Shows the picked images in a swipeable pager, with a counter such as "2/5" that follows the
 * selected page. onCreate reads the list and the start index from the intent, installs the adapter
 * and page listener, then jumps to the start page and prints its counter. Each page shows a local
 * GIF in an animated view, or any other file in a large-image view that decodes from the path.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.data.ImageInfo;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.org.largeimage.LargeImageView;
import com.zenneto.org.largeimage.factory.FileBitmapDecoderFactory;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseActivity;
import com.zenneto.utils.ImageUtils;

import java.util.ArrayList;

/**
 * Full-screen preview of the images picked in an editor (preview_images), opened at image_index.
 * A tap on an image closes it.
 */
public class PreviewPicActivity extends BaseActivity {

    private ArrayList<ImageInfo> images;
    private TextView picNumTv;
    private CloudImageLoader imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview_pic_layout);
        // A missing extra becomes an empty list, so getCount and the counter never meet null; with
        // no images the counter reads "1/0".
        images = getIntent().getParcelableArrayListExtra("preview_images");
        if (images == null) {
            images = new ArrayList<ImageInfo>();
        }
        imageLoader = new CloudImageLoader(this);
        picNumTv = (TextView) findViewById(R.id.pic_num);
        ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
        pager.setAdapter(new ImagePagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPicNum(position);
            }
        });
        int index = getIntent().getIntExtra("image_index", 0);
        pager.setCurrentItem(index);
        // Reads the page back instead of reusing index, so the counter matches the page really
        // shown; selecting page 0 fires no onPageSelected, so this call labels the first page.
        showPicNum(pager.getCurrentItem());
    }

    private void showPicNum(int position) {
        // position is zero-based: the third of five images reads "3/5".
        picNumTv.setText((position + 1) + "/" + images.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView = getLayoutInflater().inflate(R.layout.item_preview_pic, container, false);
            LargeImageView image = (LargeImageView) itemView.findViewById(R.id.image);
            SimpleImageView gifImage = (SimpleImageView) itemView.findViewById(R.id.gifImage);
            // The path picks the branch, and only one of the two views stays visible; GIFs go
            // through the image loader, other images are decoded from the file.
            String imagePath = images.get(position).getImagePath();
            if (ImageUtils.isLocalGif(imagePath)) {
                image.setVisibility(View.GONE);
                gifImage.setVisibility(View.VISIBLE);
                imageLoader.dislayLocalGif(imagePath, gifImage);
            } else {
                gifImage.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
                image.setImage(new FileBitmapDecoderFactory(imagePath));
            }
            // A tap anywhere on the page closes the preview.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // The adapter must add the page itself; the returned view is the page's key, matched
            // by identity in isViewFromObject and removed in destroyItem.
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
