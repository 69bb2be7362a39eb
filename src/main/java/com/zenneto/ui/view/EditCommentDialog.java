/*
 * A comment composer shown as a dialog. The user types text, inserts emoji from an emotion pager,
 * attaches up to four images and mentions contacts, while a host listener decides when to send.
 * Each edit refreshes a remaining-character counter and the publish button; typing "@" or tapping
 * the mention button asks the listener to pick contacts, whose names come back through
 * insertString. Images chosen in an external selector return through multiImageSelected, which
 * rebuilds imageList and the thumbnail strip. The host calls postComment or postCommentReplay to
 * build a CommentPostInfo, hand it to CommentPost and the log poster, and clear the form; on
 * dismiss, any remaining text or images are passed back to the listener as a colored draft
 * summary.
 */
package com.zenneto.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenneto.data.DiscussInfo;
import com.zenneto.data.ImageInfo;
import com.zenneto.data.MsgInfo;
import com.zenneto.imagesel.ImageSelInfo;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AlilogLogics;
import com.zenneto.log.alilog.AliyunStatistics;
import com.zenneto.managers.redirect.RedirectManager;
import com.zenneto.post.CommentPost;
import com.zenneto.post.CommentPostContent;
import com.zenneto.post.CommentPostInfo;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.activity.PreviewPicActivity;
import com.zenneto.utils.StringUtils;
import com.zenneto.utils.Timeline;
import com.zenneto.utils.Utility;
import com.cloud.toasty.ToastUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * The isShow flag keeps show from stacking a second dialog while one is already up. The flag is
 * cleared in onDismiss and onDestroy.
 */
public class EditCommentDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Flags passed to listener.selectContacts: 1 when "@" is typed into the text, 2 when the
     * mention button is tapped.
     */
    public static final int INPUT_SEL_CONTACTS = 1;
    public static final int MENU_SEL_CONTACTS = 2;

    protected EditText contentTxt;

    private LinearLayout lyImage;
    private HorizontalScrollView svImage;
    private ImageButton btnPic;
    private ImageButton emotion;
    private ImageButton mentionIB;
    private TextView charCount;
    protected Button btnPublish;
    private InputMethodManager inputManager;
    private EmotionPagerLayout lyEmotionPager;
    private TextView tvImageNum;
    private View shadowView;

    /**
     * Set to 1000 in initView. The counter appears once 10 or fewer characters remain, and
     * checkCommentValid rejects anything longer.
     */
    private int charLimit;

    /**
     * Only ever incremented, never reset, so every image added during this fragment's life gets a
     * distinct index. Delete buttons use that index to find their entry.
     */
    private int imgCurrIndex;
    /**
     * Set to 4 in initView. The "add image" tile is shown only while fewer images than this are
     * attached.
     */
    private int imageLimit; // 最多图片选择数目
    /**
     * List order is the display order of the thumbnail strip and the order shown in the preview.
     * The field is not cleared on dismiss, so images survive a reopen of the same fragment.
     */
    protected ArrayList<ImageInfo> imageList = new ArrayList<ImageInfo>(); // 短评用得
                                                                           // ----
                                                                           // 图片
    private EditCommentListener listener;

    /**
     * 保证只能show一次
     */
    private boolean isShow;
    /**
     * Counts the thumbnails added during the current addImageView pass. When it reaches
     * imageList.size(), the add tile is appended after the last thumbnail.
     */
    public int imageLoadCount;
    /**
     * Created in onViewCreated. sendComment, postComment and postCommentReplay use it, so they
     * must run after the view exists.
     */
    protected CommentPost commentPost;
    protected TextView summaryTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be called before the dialog is created so that this theme is the one the dialog
        // window uses.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent because onActivityCreated installs it as the dialog's content
        // view, and a view with a parent is rejected there.
        View view = inflater.inflate(R.layout.edit_comment_for_detail_layout, null);
        // A transparent window background lets the layout's own background and the shadow view
        // define what is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // With showsDialog false, the base onActivityCreated skips its own dialog setup. The flag
        // is then turned back on, and the same setup (content view, owner, cancelable, restored
        // state) is done by hand below.
        setShowsDialog(false);
        super.onActivityCreated(savedInstanceState);
        setShowsDialog(true);

        // Activity and DialogFragment attached to a dialog.
        Dialog dialog = getDialog();
        final View root = getView();
        if (root != null) {
            if (root.getParent() != null) {
                throw new IllegalStateException("DialogFragment can not be attached to a container view");
            }
            dialog.setContentView(root);
        }
        final Activity activity = getActivity();
        if (activity != null) {
            dialog.setOwnerActivity(activity);
        }
        dialog.setCancelable(true);
        if (savedInstanceState != null) {
            // Restores the dialog's own view state from the key under which the base
            // DialogFragment saves it.
            Bundle dialogState = savedInstanceState.getBundle("android:savedDialogState");
            if (dialogState != null) {
                dialog.onRestoreInstanceState(dialogState);
            }
        }

    }

    /**
     * Called from onCreateView, so getDialog() is already available for setKeyListener. Order
     * matters: the limits are set before any counter or thumbnail work, and the reply hint is
     * applied after the default hint so that it wins.
     */
    private void initView(View view) {
        contentTxt = (EditText) view.findViewById(R.id.content);
        lyImage = (LinearLayout) view.findViewById(R.id.ly_image);
        svImage = (HorizontalScrollView) view.findViewById(R.id.ly_image_scroll);
        btnPic = (ImageButton) view.findViewById(R.id.menu_pic);
        emotion = (ImageButton) view.findViewById(R.id.menu_emotion);
        mentionIB = (ImageButton) view.findViewById(R.id.menu_mention);
        charCount = (TextView) view.findViewById(R.id.char_count);
        btnPublish = (Button) view.findViewById(R.id.publish_btn);
        lyEmotionPager = (EmotionPagerLayout) view.findViewById(R.id.emotion_ly);
        tvImageNum = (TextView) view.findViewById(R.id.image_num);
        shadowView = view.findViewById(R.id.shadow_view);
        summaryTv = (TextView) view.findViewById(R.id.summaryTv);

        lyEmotionPager.setEditTextView(contentTxt);
        btnPic.setOnClickListener(this);
        emotion.setOnClickListener(this);
        contentTxt.setOnClickListener(this);
        btnPublish.setOnClickListener(this);
        shadowView.setOnClickListener(this);
        mentionIB.setOnClickListener(this);

        contentTxt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int surplus = charLimit - getContentLength();
                showCharCountView(surplus);
                setPublishButtonState();
                checkInput(s, start, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        contentTxt.setHint(Utility.getCommentHint());
        inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        charLimit = 1000;
        imageLimit = 4;

        // Images kept in imageList from an earlier showing get their thumbnails and count rebuilt
        // on the new view.
        if (imageList.size() > 0) {
            addImageView();
            showImageNumTextView();
        }

        // 刚进去的时候默认键盘弹出
        showKeyBoard();

        // 设置提示的文字
        setHintTipText();

        setKeyListener();

    }

    private void setKeyListener() {
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the ACTION_DOWN of Back is consumed. It goes through the overridden
                // dismissAllowingStateLoss, so the keyboard is hidden and the draft is reported.
                // Other keys return false and are handled normally.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    dismissAllowingStateLoss();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built here rather than in initView, so it exists for every view creation, including
        // after the view is recreated.
        commentPost = new CommentPost(getContext());
    }

    /**
     * The final state comes from the isContentEmpty branch, which already counts attached images
     * as content. The button is enabled when the text has non-whitespace characters or at least
     * one image is attached.
     */
    private void setPublishButtonState() {
        if (imageList.size() > 0) {
            btnPublish.setEnabled(true);
        }
        if (!isContentEmpty()) {
            btnPublish.setEnabled(true);
        } else {
            btnPublish.setEnabled(false);
        }
    }

    /**
     * Receives the remaining count, not the used count. Example: 11 remaining hides the counter,
     * 10 shows "10", and -2 shows "-2" in the negative color.
     */
    private void showCharCountView(int curCharNum) {
        if (curCharNum <= 10) {
            charCount.setVisibility(View.VISIBLE);
            charCount.setText(String.valueOf(curCharNum));
            if (curCharNum < 0) {
                charCount.setTextColor(getResources().getColor(R.color.char_count_negative_color));
            } else {
                charCount.setTextColor(getResources().getColor(R.color.char_count_color));
            }
        } else {
            charCount.setVisibility(View.GONE);
        }
    }

    /**
     * Only single-character insertions are examined, so "@" arriving inside a paste or a
     * multi-character input-method commit does not open the contact picker. The character checked
     * is the one at [start, start+1) of the new text.
     */
    private void checkInput(CharSequence s, int start, int count) {
        if (count == 1) {
            if (s.toString().substring(start, start + count).equals("@")) {
                toContactsActivity(INPUT_SEL_CONTACTS);
            }
        }

    }

    /**
     * One handler serves the static buttons and the tiles inflated at runtime. add_image,
     * image_del and image come from the thumbnail and add-tile layouts.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_image:
                // 加号的图片
                startImageSelActivity();
                break;
            case R.id.menu_pic:
                selectImage();
                break;
            case R.id.menu_emotion:
                showEmotionPanel();
                break;
            case R.id.content:
                // 获取焦点
                changeFocusOnContent();
                break;
            case R.id.image_del:
                delImage(v);
                break;
            case R.id.publish_btn:
                sendComment();
                break;
            case R.id.shadow_view: {
                dismissAllowingStateLoss();
                break;
            }
            case R.id.image: {
                // 点击图片预览
                previewPic(v);
                break;
            }
            case R.id.menu_mention:
                toContactsActivity(MENU_SEL_CONTACTS);
                AliyunStatistics.at();
                aliLogMentionBtnClick();
                break;
        }

    }

    private void selectImage() {
        hiddenKeyBoard();
        hiddenLyEmotionPager();
        // Example: with two images attached and the strip hidden, the tap only reveals the strip.
        // With the strip visible, or with no images, it opens the image selector.
        if (!isSvImageShow() && imageList.size() >= 1) {
            showSvImage();
        } else {
            startImageSelActivity();
        }
    }

    private void delImage(View v) {
        // The tag holds the ImageInfo index assigned by addImageToList, not the list position. The
        // tile itself is the delete button's grandparent in the inflated layout.
        int index = (Integer) v.getTag(R.mipmap.ic_launcher);
        delImageFromList(index);

        View view = (View) v.getParent().getParent();
        lyImage.removeView(view);
        // If the list is now empty, the only child left is the add tile, which is removed. If the
        // list just dropped from full to imageLimit-1 (e.g. 4 to 3), there was no add tile, so one
        // is appended. Other counts keep the existing add tile at the end.
        if (imageList.size() < 1) {
            lyImage.removeViewAt(lyImage.getChildCount() - 1);
        } else if (imageList.size() == (imageLimit - 1)) {
            addAddImageView();
        }

        updateViews();
    }

    private void startImageSelActivity() {
        // Passes the current list so the selector can show the current picks. The selection comes
        // back when the host calls multiImageSelected.
        RedirectManager.startImageSelectActivity(getActivity(), 101, imageLimit,
        		imageList, false, "Comment");
    }

    private void changeFocusOnContent() {
        emotion.setImageResource(R.drawable.edit_ic_emotion);
        // 表情隐藏
        hiddenLyEmotionPager();
        // 图片区域隐藏
        hiddenSvImage();
        showKeyBoard();

        // 重新获取焦点的时候，需要显示charCount
        int charCurCount = charLimit - getContentLength();
        showCharCountView(charCurCount);
    }

    private ImageInfo addImageToList(String imgPath, String thumbnailPath) {
        // The index is pre-incremented, so the first image ever added gets 1.
        imgCurrIndex++;
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.setImagePath(imgPath);
        imageInfo.setThumbnailPath(thumbnailPath);
        imageInfo.setImageIndex(imgCurrIndex);
        imageList.add(imageInfo);
        return imageInfo;

    }

    private void addImageView(ImageInfo imageInfo) {
        // 动态布局填充
        try {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.edit_image_for_detail, null);
            ImageView avatar = (ImageView) view.findViewById(R.id.image);
            ImageView delBtn = (ImageView) view.findViewById(R.id.image_del);
            delBtn.setOnClickListener(this);
            avatar.setOnClickListener(this);
            lyImage.addView(view);
            // Tags: the delete button carries the image index under a keyed tag for delImage, and
            // the thumbnail carries the whole ImageInfo for previewPic.
            displayImage(imageInfo.getImagePath(), avatar);
            delBtn.setTag(R.mipmap.ic_launcher, imageInfo.getImageIndex());
            avatar.setTag(imageInfo);
        } catch (Exception e) {
        }
    }

    private void displayImage(String imagePath, ImageView iv) {
        RequestOptions options = new RequestOptions();
        // Loads the local file at a fixed 148dp square, center-cropped, so large originals are not
        // decoded at full size into the small tile.
        int d = Utility.dip2px(148);
        options.override(d, d);
        options.centerCrop();
        Glide.with(getActivity()).load(new File(imagePath)).apply(options).into(iv);
    }

    private void delImageFromList(int delIndex) {
        // Removes only the first entry with the matching index. An unknown index leaves the list
        // unchanged.
        for (int i = 0; i < imageList.size(); i++) {
            if (delIndex == imageList.get(i).getImageIndex()) {
                imageList.remove(i);
                break;
            }
        }
    }
    
    private boolean isSelectedArraySame(ArrayList<ImageSelInfo> imgs) {
    	// Only size and membership by path are compared; order is ignored. Example: [a, b] against
    	// [b, a] counts as the same, so no rebuild happens and the existing indexes and tiles are
    	// kept.
    	if (imgs.size() != imageList.size()) {
    		return false;
    	}
    	
    	for (ImageSelInfo info : imgs) {
    		if (!isInImageList(info.getImagePath())) {
    			return false;
    		}
    	}
    	
    	return true;
    }
    
    private boolean isInImageList(String imagePath) {
    	for (ImageInfo info : imageList) {
    		if (imagePath.equals(info.getImagePath())) {
    			return true;
    		}
    	}
    	
    	return false;
    }

    private void sendComment() {
        // A post already in flight blocks a new send with a toast. This method posts nothing
        // itself; after validation it only notifies the listener.
        if (commentPost.isBusy()) {
            ToastUtils.show(R.string.edit_busy);
            return;
        }
        if (!checkCommentValid()) {
            return;
        }

        if (listener != null) {
            listener.clickSendComment();
        }
    }

    private boolean isContentEmpty() {

        // Whitespace-only text counts as empty unless at least one image is attached.
        String content = contentTxt.getText().toString();
        String filterWhiteSpaceContent = StringUtils.filterWhiteSpace(content);

        if (filterWhiteSpaceContent.length() > 0) {
            return false;
        }
        if (imageList.size() > 0) {
            return false;
        }
        
        return true;
        
    }

    private boolean checkCommentValid() {
        if (isContentEmpty()){
            ToastUtils.show(R.string.edit_content_empty);
            return false;
        }
        // The length is the raw text length, including whitespace; 1001 characters are rejected.
        if (getContentLength() > charLimit) {
            ToastUtils.show(R.string.edit_comment_out_of_limit);
            return false;
        }
        return true;
    }

    private CommentPostInfo getCommentPostInfo(MsgInfo infoData) {
        CommentPostInfo postInfo = new CommentPostInfo();
        CommentPostContent content = new CommentPostContent();
        UserInfo mUserInfo = new UserInfo(getActivity());
        postInfo.setUserName(mUserInfo.getName());
        postInfo.setUserId(mUserInfo.getUserId());

        // A separate copy of imageList, so the imageList.clear() in resetDialogView after posting
        // does not empty this list.
        ArrayList<ImageInfo> list = new ArrayList<ImageInfo>();
        list.addAll(imageList);

        Timeline timeline = new Timeline(getActivity());
        String infoMemo = timeline.getInfoMemo(infoData);

        content.setInfoId(infoData.getId());
        content.setTopicUserName(infoData.getTitularName());
        content.setInfoMemo(infoMemo);
        content.setImageList(list);
        content.setContent(contentTxt.getText().toString());
        content.setTopicUserID(infoData.getTitularID());

        postInfo.setContent(content);

        return postInfo;
    }

    private CommentPostInfo getCommentReplyPostInfo(DiscussInfo discussInfo,
    		boolean isReplyPositiveReplyView){
        CommentPostInfo postInfo = new CommentPostInfo();
        CommentPostContent content = new CommentPostContent();
        // Reads user data through the application context rather than the activity, so this does
        // not depend on getActivity().
        UserInfo mUserInfo = new UserInfo(MyApplication.getInstance().getApplicationContext());
        postInfo.setUserName(mUserInfo.getName());
        postInfo.setUserId(mUserInfo.getUserId());

        ArrayList<ImageInfo> list = new ArrayList<ImageInfo> ();
        list.addAll(imageList);

        content.setInfoId(discussInfo.getInfoID());
        content.setPreCommentId(discussInfo.getCommentID());
        content.setPreUserName(discussInfo.getUserName());
        // The replied-to comment is attached only when the caller asks for it; the id and user
        // name of the previous comment are always set.
        if (isReplyPositiveReplyView)
            content.setPreCommentInfo(discussInfo);
        content.setInfoMemo("畅说108评论");
        content.setTopicUserName(discussInfo.getTopicUserName());
        content.setImageList(list);
        content.setContent(contentTxt.getText().toString());
        postInfo.setContent(content);

        return postInfo;
    }

    public void multiImageSelected(final ArrayList<ImageSelInfo> imgs){
    	// A null result is ignored. An unchanged selection keeps the current tiles.
    	if (imgs == null) {
    		return;
    	}
    	
    	if (isSelectedArraySame(imgs)) {
    		return;
    	}
    	
        // Indexes keep rising across rebuilds. Example: after three earlier images, a new
        // selection of two gets indexes 4 and 5.
        imageList.clear();
        for (ImageSelInfo info : imgs) {
            addImageToList(info.getImagePath(), info.getThumbnailPath());
        }
        updateImageLayout();
    }

    private void updateImageLayout() {
        // The strip is always rebuilt from scratch, including the add tile, so it matches
        // imageList exactly.
        lyImage.removeAllViews();

        if (imageList.size() > 0) {
            addImageView();
        }

        updateViews();
    }

    private void updateViews() {
        if (imageList.size() > 0) {
            showSvImage();
            showImageNumTextView();
        } else {
            hiddenSvImage();
            hiddenImageNumTextView();
        }

        setPublishButtonState();
    }

    private void addImageView() {
        // The counter is reset before the loop, so the add tile is appended exactly once, after
        // the final thumbnail.
        imageLoadCount = 0;
        for (ImageInfo item:imageList) {
            addImage(item);
        }
    }

    private void addAddImageView() {
        if (getActivity() == null) {
            return;
        }
        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.edit_add_image_for_detail, null);
        ImageView addImage = (ImageView) view.findViewById(R.id.add_image);
        addImage.setOnClickListener(this);
        lyImage.addView(view);
    }

    private void addImage(ImageInfo item){
        addImageView(item);
        imageLoadCount++;
        // Example with a limit of 4: with 3 images the add tile follows the third thumbnail; with
        // 4 images no add tile is added.
        if (imageLoadCount == imageList.size() && imageList.size() < imageLimit) {
            addAddImageView();
        }
    }

    private boolean isEmotionPanelVisible() {
        return lyEmotionPager.getVisibility() == View.VISIBLE;
    }

    private void hiddenEmotionPanelView() {
        emotion.setImageResource(R.drawable.edit_ic_emotion);
        showKeyBoard();
        hiddenLyEmotionPager();
    }

    private void showEmotionPanelView() {
        // Focus is kept on the text so the emoji chosen in the pager go into contentTxt even
        // though the keyboard is hidden.
        contentTxt.requestFocus();

        emotion.setImageResource(R.drawable.edit_ic_keyboard);

        hiddenKeyBoard();
        // 图片区域隐藏
        hiddenSvImage();
        showLyEmotionPager();
    }

    private void showEmotionPanel() {
        // Toggles the panel. The button icon shows the keyboard while the emotion panel is open
        // and the emotion icon while it is closed.
        if (isEmotionPanelVisible()) {
            hiddenEmotionPanelView();
        } else {
            showEmotionPanelView();
        }
    }

    private void showLyEmotionPager() {
        lyEmotionPager.setVisibility(View.VISIBLE);
    }

    private void hiddenLyEmotionPager() {
        lyEmotionPager.setVisibility(View.GONE);
    }

    private void showKeyBoard() {
        contentTxt.requestFocus();
        // Deferred to a later turn of the message loop, so the input method request runs after
        // focus has been taken and the current layout pass is done.
        contentTxt.postDelayed(new Runnable() {
            public void run() {
                inputManager.showSoftInput(contentTxt, 0);
            }
        }, 0);

    }

    private void hiddenKeyBoard() {
        // 隐藏输入法
        inputManager.hideSoftInputFromWindow(contentTxt.getWindowToken(), 0);
    }

    private boolean isSvImageShow() {
        return svImage.getVisibility() == View.VISIBLE;
    }

    private void showSvImage() {
        if (!isSvImageShow()) {
            svImage.setVisibility(View.VISIBLE);
        }
    }

    private void hiddenSvImage() {
        if (isSvImageShow()) {
            svImage.setVisibility(View.GONE);
        }
    }

    /**
     * Called before the window goes away, so the keyboard is closed while contentTxt still has a
     * window token.
     */
    private void hiddenAllChildView() {
        hiddenLyEmotionPager();
        hiddenKeyBoard();
        hiddenLyEmotionPager();
    }

    private int getContentLength() {
        // Counts UTF-16 characters of the whole text, including whitespace.
        return contentTxt.getText().length();
    }

    private void showImageNumTextView() {
        tvImageNum.setText(String.valueOf(imageList.size()));
        tvImageNum.setVisibility(View.VISIBLE);
    }

    private void hiddenImageNumTextView() {
        tvImageNum.setVisibility(View.GONE);
    }

    private void setCommentText() {
        // Produces "[草稿] " in one color followed by the text in gray. If there is no text but
        // images are attached, "图片" is used instead of the text. With neither, an empty builder is
        // still passed on so the host can clear its preview.
        SpannableStringBuilder builder = new SpannableStringBuilder("");
        if (getContentLength() > 0) {
            builder.append("[草稿]");
            builder.append(" ");
            builder.setSpan(new ForegroundColorSpan(getResources()
                    .getColor(R.color.setting_exit_txt_color)), 0, builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int selectionStart = builder.length();
            builder.append(contentTxt.getText().toString());
            builder.setSpan(new ForegroundColorSpan(getResources()
                    .getColor(R.color.gray_color_1)), selectionStart,
                    builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (imageList.size() > 0) {
            builder.append("[草稿]");
            builder.append(" ");
            builder.setSpan(new ForegroundColorSpan(getResources()
                    .getColor(R.color.setting_exit_txt_color)), 0, builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int selectionStart = builder.length();
            builder.append("图片");
            builder.setSpan(new ForegroundColorSpan(getResources()
                    .getColor(R.color.gray_color_1)), selectionStart,
                    builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (listener != null) {
            listener.setInputCommentContent(builder);
        }
    }

    public void postComment(MsgInfo infoData) {
        // A null item is ignored. Otherwise the post is built, sent, logged and the form cleared,
        // in that order; clearing comes last because the post info copies the text and images
        // first.
        if (infoData == null)
            return;

        CommentPostInfo postInfo = getCommentPostInfo(infoData);
        commentPost.post(postInfo);
        AlilogLogics.getInstance().asyncPost(postInfo);
        resetDialogView();
    }

    /**
     * 重置对话框的控件
     */
    protected void resetDialogView() {
        // Clearing the text fires onTextChanged, and the rebuild with an empty list hides the
        // strip and count and disables publish.
        contentTxt.setText("");
        imageList.clear();
        updateImageLayout();
    }

    public void postCommentReplay(final DiscussInfo discussInfo,
    		final boolean isReplyPositiveReplyView) {
        // Same sequence as postComment, using the reply fields from discussInfo.
        if (discussInfo == null)
            return;
        CommentPostInfo commentReplyPostInfo = getCommentReplyPostInfo(discussInfo, isReplyPositiveReplyView);
        commentPost.post(commentReplyPostInfo);

        AlilogLogics.getInstance().asyncPost(commentReplyPostInfo);
        resetDialogView();
    }

    public void setEditCommentListener(EditCommentListener listener) {
        this.listener = listener;
    }

    public interface EditCommentListener {
        /** 对话框关闭时回传草稿内容 */
        void setInputCommentContent(SpannableStringBuilder content);

        /** 点击发送按钮 */
        void clickSendComment();

        /**
         * Receives INPUT_SEL_CONTACTS or MENU_SEL_CONTACTS, depending on how the pick was
         * triggered.
         */
        void selectContacts(int flag);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // A second call while isShow is true does nothing. If super.show throws, the flag is
            // cleared and the exception is not rethrown.
            if (!isShow) {
                isShow = true;
                super.show(manager, tag);
            }
        } catch (Exception e) {
            isShow = false;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clears the guard so the same fragment can be shown again.
        isShow = false;
    }

    @Override
    public void dismiss() {

        // The keyboard and panel are hidden first. The draft is reported after super.dismiss, so
        // the listener sees the final text and images.
        hiddenAllChildView();

        super.dismiss();
        setCommentText();
    }

    @Override
    public void dismissAllowingStateLoss() {

        hiddenAllChildView();

        super.dismissAllowingStateLoss();
        setCommentText();
    }

    private void previewPic(View view) {
        ImageInfo tagInfo = (ImageInfo) view.getTag();
        // Position is found by path. Example: tapping the second tile gives 1. If no path matches,
        // the index equals the list size.
        int imageIndex = 0;
        for (ImageInfo info : imageList) {
            if (tagInfo.getImagePath().equals(info.getImagePath())) {
                break;
            }
            imageIndex++;
        }
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, PreviewPicActivity.class);
        intent.putExtra("image_index", imageIndex);
        intent.putParcelableArrayListExtra("preview_images", imageList);
    
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.enter_zoom_in,
                R.anim.exit_no_anim);
    }

    private void toContactsActivity(int flag){
        if (listener != null)
            listener.selectContacts(flag);
    }

    private void aliLogMentionBtnClick(){
        AliLogHelper.getInstance().customEvent("AddComment", "CommentAt");
    }

    public void insertString(String contacts){
        // Inserts at the selection start without replacing any selected text. The counter is
        // refreshed right after the insert.
        int selectionStart = contentTxt.getSelectionStart();
        contentTxt.getEditableText().insert(selectionStart, contacts);

        showCharCountView(charLimit - contentTxt.getText().length());
    }

    private void setHintTipText(){
        // With a non-empty "user_name" argument, the default hint is replaced by a reply hint
        // naming that user.
        Bundle bundle = getArguments();
        if (bundle == null)
            return ;
        String userName = bundle.getString("user_name");
        if (!TextUtils.isEmpty(userName))
            contentTxt.setHint("回复@" + userName);
    }

    @Override
    public void onDestroy() {
        // Dismisses and cancels any dialog still present, and clears isShow so a new instance or a
        // later show is not blocked.
        Dialog dialog = getDialog();
        if (null != dialog) {
            dialog.dismiss();
            dialog.cancel();
        }
        isShow = false;
        super.onDestroy();
    }
}
