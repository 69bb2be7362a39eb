/*
 * Lets the user edit a ShareInfo's text and drop its image before sending it through ShareHelper.
 * The ShareInfo arrives as an intent extra and is changed in place. On send, a hidden image clears
 * its path and URL, and the text is cleaned according to the platform before being set back. The
 * typed text and whether the image is shown are saved and restored when the activity is recreated.
 */
package com.zenneto.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

import com.zenneto.share.ShareHelper;
import com.zenneto.share.ShareInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.utils.BitmapLoader;
import com.zenneto.utils.StringUtils;
import com.zenneto.utils.Utility;

public class ShareEditActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Bundle keys for the draft text and the image frame's visibility, kept across recreation.
     */
    private static final String CONTENT = "content";
    private static final String IMAGE_VISIBLE = "image_visible";

    private EditText contentTxt;
    private FrameLayout lyImage;
    private ImageView shareImage;
    private ImageView delImage;
    private ShareInfo shareInfo;
    private TextView charCount;
    private TextView tvSend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestCustomTitle(R.layout.share_edit_layout, R.layout.title_with_right_txt);
        // getExtras is used without a null check, so the intent must carry a share_info
        // Parcelable.
        shareInfo = getIntent().getExtras().getParcelable("share_info");
        init();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the frame's visibility lets a removed image stay removed after recreation.
        outState.putString(CONTENT, contentTxt.getText().toString());
        outState.putBoolean(IMAGE_VISIBLE, lyImage.getVisibility() == View.VISIBLE);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            String content = savedInstanceState.getString(CONTENT);
            boolean imageVisible = savedInstanceState.getBoolean(IMAGE_VISIBLE);
            contentTxt.setText(content);
            // Places the cursor after the restored text.
            contentTxt.setSelection(content.length());
            // onCreate's showImage has already run, so a restored false must hide the frame again;
            // true reloads the bitmap.
            if (!imageVisible) {
                lyImage.setVisibility(View.GONE);
            } else {
                showImage();
            }
        }
    }

    private void buildTitle() {
        initCustomTitle(R.string.detail_share);
        String platName = shareInfo.getPlatName();
        int titleSid = R.string.detail_share;
        // SinaWeibo.NAME and QZone.NAME get their own title strings; any other platform keeps the
        // generic share title.
        if (platName.equals(SinaWeibo.NAME)) {
            titleSid = R.string.detail_share_weibo;
        } else if (platName.equals(QZone.NAME)) {
            titleSid = R.string.detail_share_qzone;
        }
        setTitleBarText(titleSid);
        tvSend = (TextView) findViewById(R.id.title_ok);
        tvSend.setText(R.string.edit_send);
        tvSend.setOnClickListener(this);

    }

    private void init() {
        buildTitle();
        // Initialised in onCreate, before the send button can trigger share.
        ShareHelper.initShareSDK(this);
        contentTxt = (EditText) findViewById(R.id.share_content);
        lyImage = (FrameLayout) findViewById(R.id.share_img);
        shareImage = (ImageView) findViewById(R.id.image);
        delImage = (ImageView) findViewById(R.id.image_del);
        charCount = (TextView) findViewById(R.id.char_count);

        contentTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 剩余可输入字数，上限为140
                int len = 140 - contentTxt.getText().length();
                charCount.setText(String.valueOf(len));
            }
        });
        delImage.setOnClickListener(this);

        // Setting the text fires the watcher added above, so the remaining count is right from the
        // start; for example, 20 characters of content show 120.
        contentTxt.setText(shareInfo.getContent());
        contentTxt.setSelection(shareInfo.getContent().length());

        // Decides the image frame's first state from the ShareInfo's image path.
        showImage();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_del:
                // Hiding the frame is what drops the image: share clears the image path and URL
                // whenever the frame is not visible.
                lyImage.setVisibility(View.GONE);
                break;
            case R.id.title_ok:
                // The screen closes right after handing the info to ShareHelper, without waiting
                // for a result.
                share();
                finish();
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("deprecation")
    private void showImage() {
        // With no image path the frame is hidden. With a path the frame keeps its current
        // visibility and shows a bitmap loaded at 60dp by 60dp.
        if (shareInfo.getImagePath() == null) {
            lyImage.setVisibility(View.GONE);
        } else {
            Bitmap bitmap = BitmapLoader.load(shareInfo.getImagePath(), Utility.dip2px(60), Utility.dip2px(60));
            shareImage.setImageBitmap(bitmap);
        }
    }

    private void share() {
        // An image the user removed is dropped from both path and URL, so the outgoing ShareInfo
        // carries no image.
        if (lyImage.getVisibility() != View.VISIBLE) {
            shareInfo.setImagePath(null);
            shareInfo.setImageURL(null);
        }
        String content = contentTxt.getText().toString();
        // SinaWeibo content goes through filterLF and then replaceSpace; every other platform uses
        // filterWhiteSpace.
        if (shareInfo.getPlatName().equals(SinaWeibo.NAME)) {
            content = StringUtils.replaceSpace(StringUtils.filterLF(content));
        } else {
            content = StringUtils.filterWhiteSpace(content);
        }

        // If cleaning leaves no characters, a fixed default text is sent in place of an empty
        // message.
        if (content.length() < 1) {
            content = "\u5206\u4eab";
        }

        // The cleaned text replaces the original content in the same ShareInfo that is passed on
        // to ShareHelper.
        shareInfo.setContent(content);
        ShareHelper.getInstance(getBaseContext()).share(shareInfo);
    }
}
