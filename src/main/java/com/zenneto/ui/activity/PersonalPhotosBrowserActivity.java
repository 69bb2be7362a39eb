/*
 * Shows a swipeable pager of personal photos passed in through the launching intent, with a title
 * bar that follows the selected page. The photo list from the extras becomes a position-to-URL map
 * for the base browser. The page listener uses the same list index to set the title text, and a
 * tap on the title uses it to open the current photo's detail screen. Missing extras finish the
 * screen.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.netdata.beans.user.PhotosInfo;
import com.zenneto.ui.R;
import com.zenneto.utils.ListViewTool;
import com.zenneto.utils.StringUtils;

import java.util.ArrayList;

public class PersonalPhotosBrowserActivity extends BrowserPicActivity {
    /**
     * 标题
     */
    private TextView titleTv;

    /**
     * Photos in pager order: entry i here pairs with key i in imageUrls, and both the title
     * updates and the detail jump rely on that pairing.
     */
    private ArrayList<PhotosInfo> photosInfos;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_personal_photos_browser);
    }

    @Override
    protected void initBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            finish();
        } else {
            // A null list is not checked here; setImageUrls catches it and finishes the screen.
            photosInfos = bundle.getParcelableArrayList("video_current_state");
            firstImageIndex = bundle.getInt("image_index");
            setImageUrls();
        }
    }

    private void setImageUrls() {
        if (photosInfos == null) {
            finish();
            return;
        }

        // Keys are list positions, so three photos give keys 0, 1 and 2 in rising order, which is
        // what append expects.
        imageUrls = new SparseArray<>();
        boolean showSmallPic = isShowSmallPic();

        String imageUrl;
        String imageId;
        // Each stored URL is reduced to an image id, small or full size as isShowSmallPic decides,
        // then rebuilt as a show URL by the shared HTTP config.
        for (int i = 0; i < photosInfos.size(); i++) {
            imageUrl = StringUtils.getImageUrl(photosInfos.get(i).getImagesField());
            imageId = getImageId(showSmallPic, imageUrl);
            imageUrl = HttpURLConfig.getInstance().getPhotoShowUrl(imageId);
            imageUrls.append(i, imageUrl);
        }
    }

    @Override
    protected void init() {
        super.init();

        pager.addOnPageChangeListener(viewPageChangeListener);
        // The base picture counter is hidden; the title bar carries per-photo text instead.
        picNum.setVisibility(View.GONE);
        titleTv = (TextView) findViewById(R.id.titleTv);

        View view = findViewById(R.id.titleLl);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDetailActivity();
            }
        });
        // Fills the title for the starting page before any page change happens.
        setTitleTvContent(firstImageIndex);
    }

    private void startDetailActivity() {
        int index = pager.getCurrentItem();
        ActivityJump.startDetailActivity(this, photosInfos.get(index).getInfoId());
    }

    private void setTitleTvContent(int index) {
        // A missing list or an out-of-range index leaves the title as it is instead of throwing.
        if (photosInfos == null || photosInfos.size() <= index) {
            return;
        }
        String content = photosInfos.get(index).getContent();
        // Null, empty or whitespace-only text shows the look_msg fallback string.
        if (content == null || content.trim().length() < 1) {
            titleTv.setText(R.string.look_msg);
        } else {
            if (content.equals(titleTv.getText())) {
                return;
            }
            SpannableString contentString = new SpannableString(content);
            // Emotion markers in the text are turned into spans before display.
            ListViewTool.addEmotions(contentString);
            titleTv.setText(contentString);
        }
    }

    private ViewPager.OnPageChangeListener viewPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            showZoomView();
            // 重新设置顶部文字布局
            setTitleTvContent(position);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };
}
