/*
 * Runs a rich-text article editor whose body is a vertical container of text fields, image frames
 * and delimiter rows, with the main content field treated as its first child. Launch extras decide
 * whether a saved draft is loaded or a new article starts from the forum extras and any temporary
 * cache, and onStop writes the current layout back to that temporary cache until sending or
 * cancelling deletes it. getContent and getContentLayout flatten the container into a marker
 * string and a typed list, and fillContent rebuilds views from that list by matching images to
 * imageList entries by image index. Publishing runs a content check, then PublishCheck, then posts
 * and finishes; a login event resumes a send that was interrupted by login.
 */
package com.zenneto.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.zenneto.caches.DraftCacheUtils;
import com.zenneto.caches.entities.DraftCacheInfo;
import com.zenneto.data.ArticleDataBean;
import com.zenneto.data.ImageInfo;
import com.zenneto.enums.DraftDataType;
import com.zenneto.enums.DraftType;
import com.zenneto.imagesel.ImageSelInfo;
import com.zenneto.logic.PublishCheck;
import com.zenneto.login.LoginManager;
import com.zenneto.managers.redirect.RedirectManager;
import com.zenneto.post.InfoPost;
import com.zenneto.post.InfoPostContent;
import com.zenneto.post.InfoPostInfo;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseEditActivity;
import com.zenneto.ui.databinding.ActivityEditArticleLayoutBinding;
import com.zenneto.utils.ListViewTool;
import com.zenneto.utils.LongUtils;
import com.zenneto.utils.StringUtils;
import com.zenneto.utils.Utility;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.ebus.EBus;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.observable.call.OnNextConsumer;
import com.cloud.toasty.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EditArticleActivity extends BaseEditActivity implements OnThemeViewClickListener {

    /**
     * Cap on attached images: init copies it into imageLimit for the picker, and onPicBtnClick
     * refuses to open the picker once imageList.size() reaches it.
     */
    private final int IMAGE_MAX = 9;

    private String forumId;// 版块code
    private String forumName;// 版块name
    /**
     * Read from the enter_edit_type extra and stays 0 without extras; 4 loads a draft by draft_id
     * and keeps the draft's own edit type, 5 takes the forum code and name from extras, and only
     * other values are written into the post content.
     */
    private int editType;

    private InfoPost infoPost;// 发布
    /**
     * Set only when a draft was loaded or getPostInfo created one; sendMsg deletes the draft by
     * its id when set, and exitConfirm uses it to choose between the update dialog and the plain
     * exit dialog.
     */
    private InfoPostInfo postInfo;// 提交的第一条信息
    private InfoPostContent postContent;// 具体内容

    private String contentHint;// 正文hint

    private ActivityEditArticleLayoutBinding binding;

    /**
     * Last focused field, which may be the title or a body field; callers test whether it is a
     * child of richTextLl to tell body fields from the title before inserting at its caret.
     */
    private EditText focusEt;

    private UserInfo userInfo; // 用户信息
    /**
     * Set by sendMsgWithCheck before publishCheck, consumed once by loginSuccess, and cleared in
     * onResume while still logged out, so a send abandoned at the login screen is not resumed
     * later.
     */
    private boolean isAutoSendAfterLogin;// 发送信息

    /**
     * Temporary cache read by getTemporaryCache for non-draft edits; saveTemporaryCache reuses it
     * as the object it writes.
     */
    private InfoPostInfo cachePostInfo;
    /**
     * Once true, onStop stops writing the temporary cache, so a sent or cancelled article does not
     * reappear on the next launch.
     */
    private boolean isCacheDeleted;

    private final String TITLE = "title";
    private final String LAYOUT = "layout";

    /**
     * Hold saved state between onRestoreInstanceState and onPostCreate, which runs later in the
     * lifecycle and applies them through restoreState.
     */
    private String titleKeep;
    private ArrayList<ArticleDataBean> articleDataBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before init, because every later setup step reads its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_article_layout);
        binding.setHandler(this);
        binding.headTtv.setOnThemeViewClickListener(this);

        init(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!userInfo.hasLogined()) {
            isAutoSendAfterLogin = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!isCacheDeleted) {
            saveTemporaryCache();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(TITLE, binding.title.getText().toString());
        outState.putParcelableArrayList(LAYOUT, getContentLayout());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Only a loaded draft is restored from the bundle; initEdit skips filling it when a bundle
        // exists, so views are not built twice, while other edit types are refilled from the
        // temporary cache instead.
        if (null != savedInstanceState && editType == 4) {
            restoreState();
        }
    }

    private void restoreState() {
        binding.title.setText(titleKeep);
        fillContent(articleDataBeans);
        if (null != poiItem) {
            updateLocView();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        if (null == savedInstanceState) {
            return;
        }
        titleKeep = savedInstanceState.getString(TITLE);
        articleDataBeans = savedInstanceState.getParcelableArrayList(LAYOUT);
    }

    @Override
    public void onThemeViewClick(View view, int id, ActionType type, String tag) {
        if (type == ActionType.leftView) {
            exit();
        } else if (type == ActionType.rightView) {
            sendMsgWithCheck();
        }
    }

    /**
     * 初始化
     */
    private void init(Bundle bundle) {
        initView();

        // The base class uses imageLimit as the picker's selection limit.
        imageLimit = IMAGE_MAX;

        userInfo = new UserInfo(this);
        infoPost = new InfoPost(this);

        initEdit(bundle);

        // getNearbyPoi runs after the edit data is loaded; restoreState later redraws the location
        // only when poiItem is set.
        getNearbyPoi();

        // Read after initEdit, so it captures whatever hint the main field has then;
        // updateContentHint puts this value back when the container holds only the main field.
        contentHint = binding.content.getHint().toString();

        updateContentHint();
    }

    private void initView() {
        super.initBaseView();
        initLocationView();
        setTitleOnFocusChangeListener();
        setOnFocusChangeListener(binding.content);
        mentionLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menuSelectContacts();
            }
        });
        topicLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insertTopicFlag();
            }
        });
        binding.content.requestFocus();

    }

    private void setContentHint() {
        if (forumName == null) {
            return;
        }
        // For a forum named Photos the hint becomes the format text with Photos inside the corner
        // brackets; a null name keeps the layout hint.
        String hint = String.format("在「%s」版块说两句吧...", forumName);
        contentTxt.setHint(hint);
    }

    private void initParams() {
        Bundle extra = getIntent().getExtras();
        if (extra == null) {
            return;
        }
        editType = extra.getInt("enter_edit_type");
        // With 5 the forum comes straight from extras; with 4 it is taken from the loaded draft's
        // content, and each step stops quietly when the draft, its post info or its content is
        // missing.
        if (editType == 5) {
            forumId = extra.getString("forum_code");
            forumName = extra.getString("forum_name");
        } else if (editType == 4) {
            DraftCacheInfo draftCacheInfo = DraftCacheUtils.getDraftInfo(extra.getLong("draft_id"));
            if (draftCacheInfo != null) {
                postInfo = DraftCacheUtils.toPostInfo(draftCacheInfo);
            }
            if (postInfo != null) {
                postContent = postInfo.getContent();
            }
            if (postContent != null) {
                forumId = postContent.getForumCode();
                forumName = postContent.getForumName();
            }
        }
    }

    private void initEdit(Bundle bundle) {
        initParams();
        // The temporary cache is read only when no draft is being edited, so a loaded draft is
        // never mixed with leftover unsent text.
        if (editType != 4) {
            getTemporaryCache();
        }
        setContentHint();
        if (editType == 4) {
            // A null bundle means a fresh start; on recreation restoreState refills the views from
            // saved state instead.
            if (postInfo != null && (bundle == null)) {
                fillInfoData();
            }
        } else {
            if (cachePostInfo != null) {
                fillInfoData(cachePostInfo.getContent());
            }
        }
        setForumName(forumName);
    }

    private void fillInfoData() {
        fillInfoData(postContent);
    }

    private void fillInfoData(InfoPostContent infoPostContent) {
        if (infoPostContent == null) {
            return;
        }
        binding.title.setText(infoPostContent.getTitle());
        // imageList is replaced before fillContent so the type-2 entries can be matched against
        // the draft's images.
        imageList = infoPostContent.getImageList();
        fillContent(infoPostContent.getArticleDataBeans());
    }

    private void fillContent(ArrayList<ArticleDataBean> articleDataBeans) {
        if (ObjectJudge.isNullOrEmpty(articleDataBeans)) {
            return;
        }

        // The first entry always goes into the main field whatever its type; the loop appends the
        // rest after it.
        setRichText(binding.content, articleDataBeans.get(0).getText());

        for (int i = 1; i < articleDataBeans.size(); i++) {
            ArticleDataBean db = articleDataBeans.get(i);
            if (db.getArticleDataType() == 1) {
                View view = getTextView();
                binding.richTextLl.addView(view);
                setRichText((EditText) view, db.getText());
            } else if (db.getArticleDataType() == 2) {
                // An image entry stores its image index as text; for text "3" the ImageInfo whose
                // image index is 3 is looked up, and a missing match adds no view.
                ImageInfo imageInfo = getImageInfoFromList((int) LongUtils.valueOf(db.getText()));
                if (imageInfo != null) {
                    // Images whose file no longer passes the validity check are dropped from
                    // imageList, so they are neither shown nor posted.
                    if (!Utility.checkImageValid(imageInfo.getImagePath())) {
                        imageList.remove(imageInfo);
                    } else {
                        View view = getImageView(imageInfo);
                        binding.richTextLl.addView(view);
                        if (isOnlyTopic) {
                            resetPublishBtnState(true);
                        }
                    }
                }
            } else if (db.getArticleDataType() == 3) {
                View view = getView(R.layout.include_edit_article_delimiter);
                binding.richTextLl.addView(view);
            }
        }
        // Raises imgCurrIndex to the largest loaded index so images added later get indexes not
        // already in use.
        setImageIndex();
        binding.content.requestFocus();
        // Leaves the caret at the end of the main field's text.
        binding.content.setSelection(articleDataBeans.get(0).getText().length());
    }

    private void setRichText(EditText et, String text) {
        SpannableString spannableString = new SpannableString(text);
        ListViewTool.addEmotions(spannableString);
        et.setText(spannableString);
    }

    /**
     * Matches by stored image index, not by list position, and returns null when no entry has that
     * index.
     */
    private ImageInfo getImageInfoFromList(int index) {
        for (int i = 0; i < imageList.size(); i++) {
            if (index == imageList.get(i).getImageIndex()) {
                return imageList.get(i);
            }
        }
        return null;
    }

    private void setForumName(String forumName) {
        if (TextUtils.isEmpty(forumName)) {
            binding.headTtv.setShowSubtitle(false);
        } else {
            binding.headTtv.setShowSubtitle(true);
            binding.headTtv.setSubtitle(forumName);
        }
    }

    // 截取版块名称
    private String getForumName(String forumName) {
        // Names longer than four characters are cut to three plus an ellipsis, so ABCDE becomes
        // ABC..., while a four-character name is returned unchanged and null stays null.
        String name = null;
        if (forumName == null) {
            return name;
        }
        if (forumName.length() > 4) {
            name = forumName.substring(0, 3) + "...";
        } else {
            name = forumName;
        }
        return name;
    }

    @Override
    protected void initLocationView() {
        super.initLocationView();
        // Both the location row and the location search row start the same location request.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startLocation();
            }
        };
        locationLl.setOnClickListener(onClickListener);
        locSearchLl.setOnClickListener(onClickListener);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back with content goes through exit(), which may ask before leaving, and consumes the
            // key. An empty editor logs the cancel and closes normally.
            if (!isInfoEmpty()) {
                exit();
                return true;
            } else {
                aLiYunStatisticsCancelEdit();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    // 是否更新
    private boolean isUpdated() {

        // Compares the loaded draft with the screen: a changed title, flattened body, forum code
        // or image list counts as an update. It expects postContent and its title and content to
        // be set, which exitConfirm checks for postContent before calling.
        if (!postContent.getTitle().equals(binding.title.getText().toString())) {
            return true;
        }
        if (!postContent.getContent().equals(getContent())) {
            return true;
        }
        // The forum counts as changed when the draft had a code that differs from forumId, or had
        // none while forumId now has one.
        if (postContent.getForumCode() != null
                && !postContent.getForumCode().equals(forumId)
                || postContent.getForumCode() == null && forumId != null) {
            return true;
        }

        if (isImageListUpdated(postContent.getImageList())) {
            return true;
        }

        return false;
    }

    // 退出提示
    private void exitConfirm() {

        // Without an access token this returns with no dialog and without finishing; exit checks
        // the token before it gets here.
        if (MyApplication.getInstance().getAccessToken() == null) {
            return;
        }
        // An edited draft asks about updating only when something changed and otherwise just
        // closes; a new article always goes through the exit confirm dialog.
        if (postInfo != null && postContent != null) {
            if (isUpdated()) {
                showUpdateConfirmDialog();
            } else {
                finish();
            }
        } else {
            showExitConfirmDialog();
        }
    }

    // 用户未登录也不提示
    private void exit() {
        // An empty editor or a logged-out user closes at once with no prompt.
        if (isInfoEmpty() || MyApplication.getInstance().getAccessToken() == null) {
            finish();
        } else {
            exitConfirm();
        }
    }

    private void startImageSelActivity() {
        // Passes the limit and the current image count so the picker can bound how many more may
        // be chosen; the other arguments are passed as they are.
        RedirectManager.startImageSelectActivity(this, REQUEST_IMAGE_SEL,
                imageLimit, new ArrayList<ImageInfo>(), imageList.size(), false, "Post");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, leaving the editor unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_IMAGE_SEL:
                imageSelected(data);
                break;
            default:
                break;
        }
    }

    private void imageSelected(Intent data) {
        multiImageSelected(data.getExtras());
        // The hint is refreshed because inserted views make the container hold more than the main
        // field.
        updateContentHint();
    }

    private void multiImageSelected(Bundle extras) {
        // Reads the picked images from the pic_array extra; without it nothing is inserted.
        ArrayList<ImageSelInfo> imageSelInfos = extras.getParcelableArrayList("pic_array");
        if (imageSelInfos == null) {
            return;
        }

        int index;
        int imageSRCursor;
        int imageSOCursor;

        // Images go after the focused body field; when focus is on the title or nowhere in the
        // container they go after the last child and the text is not split.
        index = binding.richTextLl.indexOfChild(focusEt);
        if (index < 0) {
            index = binding.richTextLl.getChildCount() - 1;
            imageSRCursor = 0;
            imageSOCursor = 0;
        } else {
            // With a body field focused, text after the caret is later moved into the last new
            // text field; for a 12-character field with the caret at 5, the field keeps characters
            // 0 to 5 and the new field gets 5 to 12.
            imageSRCursor = focusEt.getSelectionStart();
            imageSOCursor = focusEt.length();
        }

        View focusView = null;
        for (ImageSelInfo imageInfo : imageSelInfos) {
            // Each picked image is followed by a new empty text field; starting from focus at
            // index 2, the first image goes to 3, its field to 4, the next image to 5 and its
            // field to 6.
            insertImageView(imageInfo, index + 1);
            focusView = getTextView();
            binding.richTextLl.addView(focusView, index + 2);
            index += 2;
        }
        if (focusView != null) {
            if (imageSOCursor > imageSRCursor) {
                String content = focusEt.getText().toString();
                focusEt.setText(content.substring(0, imageSRCursor));
                ((EditText) focusView).setText(content.substring(imageSRCursor, imageSOCursor));
            }
            final View finalFocusView = focusView;
            // Focusing the last new field fires its focus listener, which updates focusEt and the
            // emotion panel target.
            focusView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finalFocusView.requestFocus();
                }
            }, 100);
        }
    }

    private View getView(int layout) {
        return LayoutInflater.from(this).inflate(layout, null);
    }

    private void insertImageView(ImageSelInfo imageInfo, int index) {
        // Counts image frames before the insert point so imageList order follows screen order; for
        // children main field, image, text, text and index 3 the count is 1.
        int position = 0;
        for (int i = 0; i < index; i++) {
            if (binding.richTextLl.getChildAt(i) instanceof FrameLayout) {
                position++;
            }
        }
        View view = getImageView(addImageToList(imageInfo, position));
        binding.richTextLl.addView(view, index);
        // An image makes topic-only text publishable, so the publish button is enabled.
        if (isOnlyTopic) {
            resetPublishBtnState(true);
        }
    }

    private View getImageView(ImageInfo imageInfo) {
        View view = getView(R.layout.include_edit_article_image);
        ImageView image = view.findViewById(R.id.imageIv);

        // Sizes the view from the file's bounds before Glide loads the bitmap into it.
        resetImageViewSize(imageInfo.getImagePath(), image);

        Glide.with(this).load(new File(imageInfo.getImagePath())).into(image);
        ImageView delIv = view.findViewById(R.id.delIv);
        // Both the frame and its delete icon carry the ImageInfo; getContent and delView read the
        // frame's tag, and the delete handler reads the icon's.
        delIv.setTag(imageInfo);
        view.setTag(imageInfo);
        delIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the delete icon's parent view and its image entry; the text fields on
                // either side are left as separate fields.
                binding.richTextLl.removeView((View) view.getParent());
                imageList.remove(view.getTag());
                // Once the last image is gone, topic-only text can no longer be published, so the
                // button is greyed.
                if (imageList.size() < 1 && isOnlyTopic) {
                    resetPublishBtnState(false);
                }
            }
        });
        return view;
    }

    private View getTextView() {
        View view = getView(R.layout.include_edit_article_text);
        // The text layout's root must be an EditText for this cast and for the type checks in the
        // flatten methods.
        EditText editText = (EditText) view;

        // Each added field tracks focus, merges into the previous item on backspace at its start,
        // and reports text changes to the base class.
        setOnFocusChangeListener(editText);
        setEditOnKeyListener(view);
        addContentChangedListener(editText);

        return view;
    }

    private void insertDelimiterView() {
        int index;
        int imageSRCursor;
        int imageSOCursor;

        // Unlike image insertion, with no body field focused the delimiter goes right after the
        // main field at index 1 rather than at the end.
        index = binding.richTextLl.indexOfChild(focusEt);
        if (index >= 0) {
            imageSRCursor = focusEt.getSelectionStart();
            imageSOCursor = focusEt.length();
        } else {
            index = 0;
            imageSRCursor = 0;
            imageSOCursor = 0;
        }

        View focusView;
        View view = getView(R.layout.include_edit_article_delimiter);

        binding.richTextLl.addView(view, index + 1);
        focusView = getTextView();
        binding.richTextLl.addView(focusView, index + 2);

        // Text after the caret moves into the new field below the delimiter, and the caret is
        // placed at that field's start.
        if (imageSOCursor > imageSRCursor) {
            String content = focusEt.getText().toString();
            focusEt.setText(content.substring(0, imageSRCursor));
            ((EditText) focusView).setText(content.substring(imageSRCursor, imageSOCursor));
        }
        focusView.requestFocus();
        ((EditText) focusView).setSelection(0);
        updateContentHint();
    }

    private ImageInfo addImageToList(ImageSelInfo imageSelInfo, int position) {
        // The counter grows before use, so indexes only increase; with imgCurrIndex at 3 the new
        // image gets 4.
        imgCurrIndex++;
        ImageInfo imageInfo = new ImageInfo();

        imageInfo.setImagePath(imageSelInfo.getImagePath());
        imageInfo.setThumbnailPath(imageSelInfo.getThumbnailPath());
        imageInfo.setImageIndex(imgCurrIndex);
        imageList.add(position, imageInfo);
        return imageInfo;
    }

    // titleEt 监听
    private void setTitleOnFocusChangeListener() {

        binding.title.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocus) {
                if (isFocus) {
                    // Title focus updates focusEt but does not rebind the emotion panel, which
                    // stays on the last body field.
                    showFocusKeyBoard(view);
                    focusEt = (EditText) view;
                }
            }
        });
    }

    private void showFocusKeyBoard(View editText) {
        emotion.setImageResource(R.drawable.edit_ic_emotion);
        hiddenEmotionAndPaddingView();
        showKeyBoard(editText);
    }

    // 内容监听
    private void setOnFocusChangeListener(EditText editText) {

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean isFocus) {
                if (isFocus) {
                    showFocusKeyBoard(view);
                    focusEt = (EditText) view;
                    // Points the emotion panel at the newly focused body field so emotions insert
                    // there.
                    setEmotionPagerEditTextView(view);
                }
            }
        });
    }

    private void setEditOnKeyListener(View view) {
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Backspace is consumed only when pressed down at caret 0; elsewhere it deletes
                // characters as usual.
                if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (((EditText) view).getSelectionStart() == 0) {
                        delView(view);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Merges or removes items when backspace is pressed at the start of a field. The main field at
     * index 0, or a view outside the container, is left alone.
     */
    private void delView(View view) {
        int index = binding.richTextLl.indexOfChild(view);

        if (index < 1) {
            return;
        }
        View delView = view;

        EditText beforeEditText = null;

        // For main field, text field at index 1 and the second field holding de after abc, the
        // main field becomes abcde with the caret at 3 and the second field is removed.
        if (index == 1) {
            beforeEditText = binding.content;
        } else {
            View beforeView = binding.richTextLl.getChildAt(index - 1);
            if (beforeView instanceof TextView) {
                beforeEditText = (EditText) beforeView;
            } else {
                delView = beforeView;
            }
        }
        if (delView instanceof FrameLayout) {
            ImageInfo imageInfo = (ImageInfo) delView.getTag();
            imageList.remove(imageInfo);
            // Removing an image can make topic-only text unpublishable, so the publish state is
            // recomputed.
            inputTextChanged();
        }

        if (beforeEditText != null) {
            Editable editable = beforeEditText.getEditableText();
            int endIndex = editable.length();
            editable.append(((EditText) view).getText().toString());

            beforeEditText.requestFocus();
            beforeEditText.setSelection(endIndex);
        }
        binding.richTextLl.removeView(delView);
        updateContentHint();
    }

    private void hiddenEmotionAndPaddingView() {
        lyEmotionPager.setVisibility(View.GONE);
    }


    public void onEmotionBtnClick(View view) {
        View focusView;
        // Emotions go to the title first, then the main field, then the last focused body field.
        if (binding.title.hasFocus()) {
            focusView = binding.title;
        } else if (binding.content.hasFocus()) {
            focusView = binding.content;
        } else {
            focusView = focusEt;
        }
        super.showEmotionPanel((EditText) focusView);
    }

    public void onMentionBtnClick(View view) {
        menuSelectContacts();
    }

    public void onTopicBtnClick(View view) {
        insertTopicFlag();
    }

    public void onPicBtnClick(View view) {
        if (imageList.size() >= IMAGE_MAX) {
            ToastUtils.show(R.string.edit_article_image_reach_max);
        } else {
            startImageSelActivity();
        }
    }

    public void onDelimiterClick(View view) {
        insertDelimiterView();
    }

    @Override
    protected void totContactsActivity(int requestCode) {
        // Picking contacts needs login; a logged-out user is sent to login instead.
        if (userInfo.hasLogined()) {
            super.totContactsActivity(requestCode);
        } else {
            LoginManager.getInstance().login(this);
        }
    }

    @Override
    protected void insertString(String str) {
        EditText editText;
        int index;
        // With focus on the title or outside the container, text is appended to the end of the
        // main field; otherwise it is inserted at the focused field's caret.
        if (binding.richTextLl.indexOfChild(focusEt) < 0) {
            index = binding.content.length();
            binding.content.getEditableText().insert(index, str);
            editText = binding.content;
        } else {
            index = focusEt.getSelectionStart();
            focusEt.getEditableText().insert(index, str);
            editText = focusEt;
        }
        // The caret lands after the inserted text; inserting three characters at caret 4 leaves it
        // at 7.
        editText.setSelection(index + str.length());

        final EditText changedView = editText;
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyBoard(changedView);
            }
        }, 100);
    }

    @Override
    protected void showEmotionPanelView() {
        // Focus returns to a body field before the panel shows, so emotions have a target.
        if (binding.richTextLl.indexOfChild(focusEt) >= 0) {
            focusEt.requestFocus();
        } else {
            binding.content.requestFocus();
        }

        emotion.setImageResource(R.drawable.edit_ic_keyboard);
        hideKeyBoard();
        lyEmotionPager.setVisibility(View.VISIBLE);
    }

    private void setEmotionPagerEditTextView(View view) {
        // A view outside the container sends focus to the main field rather than binding the panel
        // to it.
        if (binding.richTextLl.indexOfChild(view) >= 0) {
            lyEmotionPager.setEditTextView((EditText) view);
        } else {
            binding.content.requestFocus();
        }
    }

    private void updateContentHint() {
        // The main field shows its hint only while it is the container's only child.
        if (binding.richTextLl.getChildCount() > 1) {
            binding.content.setHint("");
        } else {
            binding.content.setHint(contentHint);
        }
    }

    @Override
    protected void showContentKeyBoard() {

    }

    // 内容是否为空
    private boolean isInfoEmpty() {
        // A non-blank title, any image, any non-blank body field or any delimiter row makes the
        // editor non-empty; forum and location are not considered.
        if (StringUtils.filterWhiteSpace(binding.title.getText().toString()).length() > 0) {
            return false;
        }

        if (imageList.size() > 0) {
            return false;
        }

        View view;
        int count = binding.richTextLl.getChildCount();
        for (int i = 0; i < count; i++) {
            view = binding.richTextLl.getChildAt(i);
            if (view instanceof TextView && StringUtils.filterWhiteSpace(((EditText) view).getText().toString()).length() > 0) {
                return false;
            } else if (view instanceof LinearLayout) {
                // 存在分割线则不为空
                return false;
            }
        }

        return true;
    }

    // 退出未发表,保存到草稿箱
    private void saveTemporaryCache() {
        DraftCacheUtils draftCache = new DraftCacheUtils();
        // The old entry is removed before anything else, so an editor that was emptied leaves no
        // temporary cache behind.
        draftCache.deleteArticleTemporaryCache();

        if (isInfoEmpty()) {
            return;
        }
        if (cachePostInfo == null) {
            cachePostInfo = new InfoPostInfo();
        }
        if (cachePostInfo.getContent() == null) {
            cachePostInfo.setContent(new InfoPostContent());
        }
        setPostContent(cachePostInfo.getContent());
        draftCache.putArticle(DraftType.normal, cachePostInfo, null);
    }

    // 得到缓存未发表
    private void getTemporaryCache() {
        List<DraftCacheInfo> list = DraftCacheUtils.getArticleTemporaryCache();
        // Only the first cached entry is used.
        if (list != null && list.size() >= 1) {
            cachePostInfo = DraftCacheUtils.toPostInfo(list.get(0));
        }
    }

    private void deleteInfoTemporaryCache() {
        (new DraftCacheUtils()).deleteArticleTemporaryCache();
        // Set together with the delete so onStop does not write the cache again.
        isCacheDeleted = true;
    }

    // 获得内容
    private InfoPostInfo getPostInfo() {
        // Creates the post objects on first use and refreshes them from the views on every call,
        // so each send or save sees the current screen; postContent is attached to postInfo only
        // when newly created here.
        if (postInfo == null) {
            postInfo = new InfoPostInfo();
        }
        if (postContent == null) {
            postContent = new InfoPostContent();
            postInfo.setContent(postContent);
        }
        setPostInfo(postInfo);
        setPostContent(postContent);
        return postInfo;
    }

    // 创建信息内容
    private void setPostContent(InfoPostContent postContent) {
        postContent.setImageList(imageList);
        postContent.setTitle(binding.title.getText().toString());
        postContent.setContent(getContent());
        postContent.setArticleDataBeans(getContentLayout());
        postContent.setForumCode(forumId);
        postContent.setForumName(forumName);

        // 编辑方式
        if (editType != 4) {
            postContent.setEditType(editType);
        }
        postContent.setDraftDataType(DraftDataType.article);
        setLocation(postContent);
    }

    /**
     * Flattens the body into one string: field text as is, each image as getImgFlag of its image
     * index, each delimiter as the fixed delimiter marker; for main text Hi, image 2 and text ok
     * it is Hi, then getImgFlag(2), then ok.
     */
    private String getContent() {
        String strContent;
        StringBuilder builder = new StringBuilder();
        View view;
        int count = binding.richTextLl.getChildCount();
        for (int i = 0; i < count; i++) {
            view = binding.richTextLl.getChildAt(i);
            if (view instanceof TextView) {
                builder.append(((EditText) view).getText().toString());
            } else if (view instanceof FrameLayout) {
                builder.append(getImgFlag(((ImageInfo) view.getTag()).getImageIndex()));
            } else if (view instanceof LinearLayout) {
                builder.append("[分割线]");
            }
        }
        strContent = builder.toString();

        return strContent;
    }

    private ArticleDataBean getArticleData(int type, String text) {
        ArticleDataBean articleDataBean = new ArticleDataBean();
        articleDataBean.setArticleDataType(type);
        articleDataBean.setText(text);
        return articleDataBean;
    }

    /**
     * Builds the list fillContent reads back: type 1 for text, 2 for an image with its index as
     * text, 3 for a delimiter with null text; the same body gives (1,Hi), (2,2), (1,ok).
     */
    private ArrayList<ArticleDataBean> getContentLayout() {
        ArrayList<ArticleDataBean> articleDataBeans = new ArrayList<>();
        // The first entry is always the main field, so the loop starts at child 1.
        ArticleDataBean articleDataBean = getArticleData(1, binding.content.getText().toString());
        articleDataBeans.add(articleDataBean);
        View view;
        int count = binding.richTextLl.getChildCount();
        for (int i = 1; i < count; i++) {
            view = binding.richTextLl.getChildAt(i);
            if (view instanceof TextView) {
                articleDataBean = getArticleData(1,
                        ((EditText) view).getText().toString());
            } else if (view instanceof FrameLayout) {
                articleDataBean = getArticleData(2,
                        String.valueOf(((ImageInfo) view.getTag()).getImageIndex()));
            } else if (view instanceof LinearLayout) {
                articleDataBean = getArticleData(3, null);
            }
            articleDataBeans.add(articleDataBean);
        }
        return articleDataBeans;
    }

    private void setLocation(InfoPostContent postContent) {
        // Without a chosen place, point and address stay unset.
        if (poiItem == null) {
            return;
        }
        postContent.setPoint(getPoint());
        postContent.setAddress(getAddress());
    }

    private void sendMsgWithCheck() {
        // Closes the emotion panel or keyboard first, then checks busy state and content before
        // anything is posted.
        collapseKeyboard();

        if (infoPost.isBusy()) {
            showToast(R.string.edit_busy);
            return;
        }

        if (!checkContentValid()) {
            return;
        }
        // The flag is set before the forum check so a login it triggers resumes the send through
        // loginSuccess.
        isAutoSendAfterLogin = true;
        publishCheck();
    }

    private void collapseKeyboard() {
        if (lyEmotionPager.getVisibility() == View.VISIBLE) {
            lyEmotionPager.setVisibility(View.GONE);
        } else {
            hideKeyBoard();
        }
        emotion.setImageResource(R.drawable.edit_ic_emotion);
    }

    private boolean checkContentValid() {
        // Valid only when some body field has non-blank text that either comes with at least one
        // image or is not topic-only by isOnlyTopic; topic-only text and no image gives a toast
        // and false.
        boolean hasImage = false;
        if (imageList.size() > 0) {
            hasImage = true;
        }

        boolean isValid = false;
        View view;
        int count = binding.richTextLl.getChildCount();
        for (int i = 0; i < count; i++) {
            view = binding.richTextLl.getChildAt(i);
            if (view instanceof TextView) {
                String text = StringUtils.filterWhiteSpace(((EditText) view).getText().toString());
                if (text.length() >= 1) {
                    if (hasImage || !isOnlyTopic(text)) {
                        isValid = true;
                        break;
                    }
                }
            }
        }

        if (!isValid) {
            showToast(R.string.edit_article_content_empty);
        }
        return isValid;
    }

    private void publishCheck() {
        // sendMsg runs only from onComplete; the check result string is not used here.
        new PublishCheck(this).check(forumId, new PublishCheck.PublishListener() {
            @Override
            public void onComplete(String formatCheckResultString) {
                sendMsg();
            }
        });

    }

    private void sendMsg() {
        // A sent draft is deleted by its id and the draft box is told to refresh; the temporary
        // cache is then deleted and flagged so onStop leaves it gone.
        if (postInfo != null) {
            DraftCacheUtils.deleteInTx(postInfo.getDraftId());
            EBus.getInstance().post("update_draft_box");
        }
        deleteInfoTemporaryCache();

        postInfo();
    }

    private void postInfo() {
        hideKeyBoard();
        infoPost.post(getPostInfo());
        // The activity closes right after handing the post to infoPost, so what happens to the
        // post is left to infoPost.
        finish();
    }

    // 保存草稿箱
    @Override
    protected void saveDraft() {
        (new DraftCacheUtils()).putArticle(DraftType.normal, getPostInfo(), new OnNextConsumer() {
            @Override
            public void accept(Object object, Object extra, Object[] extras) {
                // Runs when the draft store reports back, telling the draft box and its count to
                // refresh.
                EBus.getInstance().post("update_draft_box");
                EBus.getInstance().post("update_draft_box_num");
            }
        });
        // The base saveDraft runs right after the save is started, without waiting for the
        // callback.
        super.saveDraft();
    }

    @Override
    protected void cancelSaveDraft() {
        // Declining to save discards the temporary cache and sets the flag, so onStop leaves
        // nothing behind.
        deleteInfoTemporaryCache();
    }

    @Override
    protected void updateDraft() {
        (new DraftCacheUtils()).modifyArticle(DraftType.normal, getPostInfo(), new OnNextConsumer() {
            @Override
            public void accept(Object object, Object extra, Object[] extras) {
                // Same refresh events as saving, sent once the draft store reports the change.
                EBus.getInstance().post("update_draft_box");
                EBus.getInstance().post("update_draft_box_num");
            }
        });
        super.updateDraft();
    }

    @SubscribeEBus(receiveKey = "login_user_state")
    public void loginSuccess() {
        // Resumes an interrupted send once, going straight to the forum check because content was
        // already checked.
        if (isAutoSendAfterLogin) {
            isAutoSendAfterLogin = false;
            publishCheck();
        }
    }

    /// 根据路径获得图片信息并按比例计算大小
    private void resetImageViewSize(String filePath, ImageView imageView) {
        // Reads only the image bounds without decoding pixels, then sizes the view to the screen.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // 原图宽高
        float originalWidth = options.outWidth;
        float originalHeight = options.outHeight;
        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(filePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (null != exifInterface) {
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // A 90- or 270-degree EXIF rotation swaps width and height so the box matches how the
            // image is shown.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90
                    || orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                float tmp = originalWidth;
                //noinspection SuspiciousNameCombination
                originalWidth = originalHeight;
                originalHeight = tmp;
            }
        }

        // 屏幕宽
        int screenWidth = Utility.getScreenWidth();
        // 左右边距
        int sideMargin = Utility.dip2px(24);
        // 有最小宽度限制，且不超过屏幕可用宽度

        int newWidth = Utility.dip2px(100);
        // Width is at least 100 dp and at most the screen width minus 24 dp; on a 1080-pixel
        // screen at 3x density, a 120x90 image gets width 300 and a 2000-pixel-wide one gets 1008.
        newWidth = (int) Math.max(originalWidth, newWidth);
        newWidth = Math.min(screenWidth - sideMargin, newWidth);

        // 高度按宽度缩放比例计算
        int newHeight = (int) (originalHeight * ((float) (newWidth * 0.1) / (float) (originalWidth * 0.1)));
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = newWidth;
        layoutParams.height = newHeight;
        imageView.setLayoutParams(layoutParams);
    }

    // 设置图片编号
    private void setImageIndex() {
        // Raises imgCurrIndex to the largest image index in the list; with indexes 1, 4 and 2 it
        // becomes 4, so the next added image gets 5.
        int count = imageList.size();
        int index = imgCurrIndex;
        for (int i = 0; i < count; i++) {
            if (imageList.get(i).getImageIndex() > index) {
                index = imageList.get(i).getImageIndex();
            }
        }

        imgCurrIndex = index;
    }

    @Override
    protected void inputTextChanged() {
        // Recomputes both flags from every body field: any non-blank text sets hasContent, and any
        // such text that is not topic-only clears isOnlyTopic, which stays true when there is no
        // text.
        hasContent = false;
        isOnlyTopic = true;
        View view;
        int count = binding.richTextLl.getChildCount();
        for (int i = 0; i < count; i++) {
            view = binding.richTextLl.getChildAt(i);
            if (view instanceof TextView) {
                String text = StringUtils.filterWhiteSpace(((EditText) view).getText().toString());
                if (text.length() > 0) {
                    hasContent = true;
                    if (!isOnlyTopic(text)) {
                        isOnlyTopic = false;
                    }
                }
            }
        }
        resetPublishBtnState(hasPublishContent());
    }

    public void onRichContainerClick(View view) {
        // Tapping the empty area focuses the main field only while it is the container's only
        // child.
        if (binding.richTextLl.getChildCount() > 1) {
            return;
        }
        binding.content.requestFocus();
    }

    private boolean hasPublishContent() {
        // No text means nothing to publish; topic-only text is publishable only with at least one
        // image.
        if (!hasContent) {
            return false;
        }
        if (!isOnlyTopic) {
            return true;
        }
        return imageList.size() > 0;
    }

    @Override
    protected void showCharCountView(int count) {
    }

    private void resetPublishBtnState(boolean enable) {
        if (enable) {
            binding.headTtv.setRightViewImageResource(R.drawable.btn_edit_publish);
        } else {
            binding.headTtv.setRightViewImageResource(R.drawable.btn_edit_publish_grey);
        }
    }

    @Override
    protected void changeTopicSelection() {
        EditText editText;
        // Moves the caret of the focused body field, or of the main field when focus is elsewhere,
        // one character left, so caret 6 becomes 5 and caret 0 stays; the keyboard is then shown
        // for that field.
        if (binding.richTextLl.indexOfChild(focusEt) < 0) {
            editText = binding.content;
        } else {
            editText = focusEt;
        }
        int index = editText.getSelectionStart();
        if (index >= 1) {
            editText.setSelection(index - 1);
        }
        showFocusKeyBoard(editText);
    }
}
