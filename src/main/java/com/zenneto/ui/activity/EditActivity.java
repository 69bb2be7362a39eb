/*
 * Compose screen for an info post. It reads the launch extras into an edit mode and pre-fills
 * title, content, images and category tags from one of four sources: a draft, a web-publish
 * payload, a topic, or the temporary cache. It then validates the input and hands the assembled
 * post to InfoPost. Text, images, emotion panel, location and mentions live in BaseEditActivity
 * state (contentTxt, imageList, lyImage, poiItem) that these methods read and write. Publishing
 * runs sendMsgWithCheck, publishCheck, sendMsgWithCheckJoinCommunity, then sendMsg; event-bus
 * callbacks for login and phone binding re-enter that chain. onStop writes unsent work to a single
 * temporary cache that the next opening reads back.
 */
package com.zenneto.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.zenneto.caches.DraftCacheUtils;
import com.zenneto.caches.entities.DraftCacheInfo;
import com.zenneto.config.Configure;
import com.zenneto.data.ImageInfo;
import com.zenneto.data.WebPubInfo;
import com.zenneto.enums.DraftMixFlag;
import com.zenneto.enums.DraftType;
import com.zenneto.forum.ForumCategory;
import com.zenneto.imagesel.ImageSelInfo;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.logic.PublishCheck;
import com.zenneto.login.LoginManager;
import com.zenneto.managers.redirect.RedirectManager;
import com.zenneto.netdata.beans.talk.TagInfo;
import com.zenneto.post.InfoPost;
import com.zenneto.post.InfoPostContent;
import com.zenneto.post.InfoPostInfo;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseEditActivity;
import com.zenneto.ui.databinding.EditLayoutBinding;
import com.zenneto.ui.view.EditItemTextView;
import com.zenneto.ui.view.SearchTagLayout;
import com.zenneto.utils.StringUtils;
import com.zenneto.utils.Utility;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.ebus.EBus;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.events.Action1;
import com.cloud.objects.observable.call.OnNextConsumer;
import com.cloud.rxjava.ChRxJavaUtils;
import com.cloud.rxjava.DefaultChRxObserver;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Head-bar left and right clicks arrive through OnThemeViewClickListener; every other tappable
 * view is routed through onClick by id.
 */
public class EditActivity extends BaseEditActivity implements View.OnClickListener,
        OnThemeViewClickListener {

    /**
     * Bundle key holding the key (not the index) of the chosen category tag across recreation.
     */
    private static final String FOCUS_TAG = "focus_tag";

    /**
     * Title length beyond which the counter goes negative and checkContentValid refuses to
     * publish; the input itself is not capped here.
     */
    private static final int TITLE_MAX_LENGHT = 28;

    /**
     * Forum code that swaps in the help hint in setContentHint and, when isSpecialTopic is set, is
     * the code whose tags setCategoryLayout loads.
     */
    private static final String SPECIAL_TAG = "同城互助";

    /**
     * Passed to the base class as imageLimit, which also caps the image picker.
     */
    private static final int IMAGE_MAX = 9;

    /**
     * Bundle key for the title text saved in onSaveInstanceState.
     */
    private static final String TITLE = "title";

    private EditText titleTxt;

    private ForumCategory forumCategory;

    private InfoPost infoPost;

    private UserInfo userInfo;

    /**
     * Launch mode from "enter_edit_type", 0 when absent. It decides which extras are read, what is
     * pre-filled, whether the temporary cache is used, and which cancel statistics are sent.
     */
    private int editType;

    /**
     * Pre-filled content for modes 3 and 6; mode 3 also strips '#' from it to report the topic tag
     * on cancel.
     */
    private String content;

    private String imagePath;

    /**
     * Forum code from extras, the draft or the web payload; drives the hint, the category tags,
     * the publish check and the saved post.
     */
    private String forumId;

    private String forumName;

    /**
     * Set from extras only in mode 4, otherwise created lazily by getPostInfo; sendMsg deletes the
     * draft by its id when this is non-null.
     */
    private InfoPostInfo postInfo;

    private InfoPostContent postContent;

    private String from;

    /**
     * Copied from the forum_code extra only when from is "Tag" or "Section", and logged as
     * FromData.
     */
    private String fromData;

    /**
     * Launch-supplied community id, 0 when absent, in which case getCommunityId falls back to the
     * draft's id.
     */
    private long communityId;

    private SearchTagLayout categoryItemsLayout;

    private LinearLayout categoryLl;

    /**
     * Category tags for forumId; their order matches the children added to categoryItemsLayout, so
     * focusIndex indexes both.
     */
    private ArrayList<TagInfo> tags;

    private WebPubInfo webPubInfo;

    /**
     * Set once sending or cancelling deleted the temporary cache, so onStop does not write it
     * back.
     */
    private boolean isCacheDeleted;

    /**
     * First temporary-cache entry read at start, later reused as the container saveTemporaryCache
     * fills and writes.
     */
    private InfoPostInfo cachePostInfo;
    private EditLayoutBinding binding;
    private boolean isMixSelected;//是否使用混合模式，增加文本图片混合显示
    /**
     * Set from extras or a draft; shows the agreement panel, makes its checkbox mandatory, and
     * turns off temporary caching.
     */
    private boolean isAnonymousPost;
    /**
     * Index into tags of the chosen category; -1 means none, which blocks publishing while the
     * category row is visible.
     */
    private int focusIndex = -1;
    /**
     * Title taken from the saved state in onRestoreInstanceState and applied later by
     * restoreState.
     */
    private String titleKeep;

    /**
     * Saved tag key, re-selected by restoreState after the tags are reloaded.
     */
    private String focusTag;

    /**
     * Set once local checks pass so a login event can resume publishing; cleared when that event
     * consumes it, or on resume while logged out.
     */
    private boolean isAutoSendAfterLogin;

    /**
     * True when a topic's forum code matches an entry of tagArray, which switches the category
     * tags to those of SPECIAL_TAG.
     */
    private boolean isSpecialTopic;

    private boolean isCommunityPost;//是否是从社区发布信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before init, because initAnonymousLayout and setForumName write
        // to its views.
        binding = DataBindingUtil.setContentView(this, R.layout.edit_layout);
        binding.setHandler(this);
        binding.headTtv.setOnThemeViewClickListener(this);
        infoPost = new InfoPost(this);
        userInfo = new UserInfo(this);
        init(savedInstanceState);
    }

    private void init(Bundle savedInstanceState) {
        // Views are looked up first; initEdit then writes into titleTxt, contentTxt and the
        // category views.
        initView();
        initEdit(savedInstanceState);
        getNearbyPoi();
        // On each change of contentTxt the watcher's flag is combined with hasPublishContent to
        // pick the publish button image.
        ObjectJudge.checkAllEditTextNotEmpty(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // hasContent and isOnlyTopic are cached from the whitespace-stripped text so
                // addImage and delImageView can toggle the button without re-reading it.
                String content = StringUtils.filterWhiteSpace(contentTxt
                        .getText().toString());
                hasContent = content.length() > 0;
                isOnlyTopic = false;
                if (hasContent) {
                    isOnlyTopic = isOnlyTopic(content);
                }
                resetPublishBtnState(aBoolean && hasPublishContent());
            }
        }, contentTxt);
    }

    /**
     * Publishable when content is non-blank and either has more than topic marks or there is at
     * least one image. For example, topic-only text with one image gives true; topic-only text
     * with no image gives false.
     */
    private boolean hasPublishContent() {
        if (!hasContent) {
            return false;
        }
        if (!isOnlyTopic) {
            return true;
        }
        if (hasImage()) {
            return true;
        }
        return false;
    }

    private void initView() {
        super.initBaseView();
        titleTxt = (EditText) findViewById(R.id.title);
        emotion.setOnClickListener(this);
        addImage.setOnClickListener(this);
        titleTxt.setOnClickListener(this);
        contentTxt.setOnClickListener(this);
        // The same 4000 literal is checked again in checkContentValid; here it feeds the
        // remaining-character counter.
        charLimit = 4000;
        imageLimit = IMAGE_MAX;
        titleTxt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    changeFocusOnTitle();
                }
            }
        });
        contentTxt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    changeFocusOnContent();
                }
            }
        });
        // Only onTextChanged reacts, showing remaining title characters: 20 typed gives 28 - 20 =
        // 8.
        titleTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                showCharCountView(TITLE_MAX_LENGHT - titleTxt.getText().length());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        initLocationView();
        locationLl.setOnClickListener(this);
        locSearchLl.setOnClickListener(this);
        mentionIb.setOnClickListener(this);
        mentionLl.setOnClickListener(this);
        topicLl.setOnClickListener(this);

        // Category views must be found here because setCategoryLayout in initEdit adds children to
        // them.
        initCategoryLayout();
    }

    @Override
    public void onThemeViewClick(View v, int position, ActionType type, String title) {
        // The left view leaves through exit with its confirmation rules; the right view runs the
        // full publish path.
        if (type == ActionType.leftView) {
            exit();
        } else if (type == ActionType.rightView) {
            sendMsgWithCheck();
        }
    }

    private void initCategoryLayout() {
        categoryLl = (LinearLayout) findViewById(R.id.categoryLl);
        categoryItemsLayout = (SearchTagLayout) findViewById(R.id.categoryItemsLayout);
    }

    private void initAnonymousLayout() {
        if (!isAnonymousPost) {
            return;
        }
        //匿名帖规则协议标准
        String defaultAnonymous = "匿名帖发布规则：<br>1、匿名帖仅限于发布与自己相关又不希望公开自己108用户名的非广告类信息。<br>2、为防止匿名帖功能被滥用，该功能需要扣除<span style='color:#EB1613;'>1080金币/次</span>，如因帖子违法违规被删除，金币不予退还。<br>3、本次提交的内容将以匿名账号的名义对外发布。<br>4、如果本信息违法违规，您还是要承担相应的法律责任。";
        // The config lookup runs off the main thread with the built-in HTML text as its default,
        // and the result is applied on the main thread. The panel appears only for a non-empty
        // value, and that visibility later marks the post anonymous in setPostContent.
        ChRxJavaUtils.doAsyncCallbackInMain(new Function<Object, String>() {
            @Override
            public String apply(Object o) throws Exception {
                return Configure.getInstance().getStringParamValue("anonymous_post_tip", defaultAnonymous);
            }
        }, "").subscribe(new DefaultChRxObserver<String>() {
            @Override
            public void onNext(String anonymousProtocol) {
                if (!TextUtils.isEmpty(anonymousProtocol)) {
                    binding.anonymousRl.setVisibility(View.VISIBLE);
                    binding.statementContentTv.setText(Html.fromHtml(anonymousProtocol));
                }
            }
        });
    }

    /**
     * Topic forum codes that count as a special topic in setSpecialTopic.
     */
    private String[] tagArray = {"打听本地信息", "社保/办证", "日常生活问题", "寻人/寻物", "其他求助信息"};

    /**
     * Exact, case-sensitive match; null or no match leaves the flag unchanged.
     */
    private void setSpecialTopic(String tag) {
        if (tag == null) {
            return;
        }
        for (String tagName : tagArray) {
            if (tagName.equals(tag)) {
                isSpecialTopic = true;
                break;
            }
        }
    }

    private void initParams() {
        // Without extras every field keeps its default: mode 0, no forum, community id 0, not
        // anonymous.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        editType = extras.getInt("enter_edit_type");
        from = extras.getString("from");
        // Modes 2, 5 and 7 read forum code and name; mode 1 reads only an image path that initEdit
        // adds as the first image.
        if (editType == 2 || editType == 7) {
            forumId = extras.getString("forum_code");
            forumName = extras.getString("forum_name");
        } else if (editType == 1) {
            imagePath = extras.getString("image_path");
        } else if (editType == 3) {//话题详情
            forumId = extras.getString("forum_code");
            content = extras.getString("content");
            setSpecialTopic(forumId);
        } else if (editType == 4) {//编辑草稿
            InfoPostInfo draftDetail = extras.getParcelable("post_info");
            postInfo = draftDetail;
            // The draft's content supplies forum code and name; a draft without content leaves
            // both null.
            if (postInfo != null)
                postContent = postInfo.getContent();
            if (postContent != null) {
                forumId = postContent.getForumCode();
                forumName = postContent.getForumName();
            }
        } else if (editType == 6) {
            WebPubInfo webInfo = extras.getParcelable("web_pub_info");
            webPubInfo = webInfo;
            if (webPubInfo != null) {
                forumId = webPubInfo.getTagKey();
                forumName = webPubInfo.getTagName();
                content = webPubInfo.getContent();
            }
        } else if (editType == 5) {
            forumId = extras.getString("forum_code");
            forumName = extras.getString("forum_name");
        }
        // fromData reuses the forum_code key, but only for these two sources.
        if (from != null && (from.equals("Tag") || from.equals("Section"))) {
            fromData = extras.getString("forum_code");
        }
        // getLong yields 0 when the extra is missing, which getCommunityId treats as no community.
        communityId = extras.getLong("community_id");
        isAnonymousPost = extras.getBoolean("is_anonymous_post", false);
    }

    private void setForumName(String ForumName) {
        // A null or empty name hides the subtitle instead of showing an empty one.
        if (TextUtils.isEmpty(ForumName)) {
            binding.headTtv.setShowSubtitle(false);
        } else {
            binding.headTtv.setShowSubtitle(true);
            binding.headTtv.setSubtitle(ForumName);
        }
    }

    private void setContentHint() {
        // The special forum code takes precedence over the forum-name hint; with no name the
        // layout's own hint stays.
        if (forumId != null && forumId.equals(SPECIAL_TAG)) {
            contentTxt.setHint(R.string.edit_help_hint);
            return;
        }
        if (forumName == null) {
            return;
        }
        // Hint is the "before" string, the forum name, then the "after" string concatenated.
        String hint = getResources().getString(
                R.string.edit_content_with_froum_hint_before)
                + forumName
                + getResources().getString(
                R.string.edit_content_with_froum_hint_after);
        contentTxt.setHint(hint);

    }

    private void initEdit(Bundle savedInstanceState) {
        initParams();
        // Draft editing (4) and web publishing (6) bring their own content, so the temporary cache
        // is read only for the other modes.
        if (editType != 4 && editType != 6) {
            getTemporaryCache();
        }
        setContentHint();
        // Pre-fill depends on the mode. Modes 4 and 6 skip it when state is being restored, since
        // restoreState reapplies the kept values.
        if (editType == 1) {
            addImage(imagePath, imagePath);
        } else if (editType == 4) {
            if (postInfo != null && savedInstanceState == null) {
                fillInfoData();
            }
        } else if (editType == 6) {
            if (webPubInfo != null && savedInstanceState == null) {
                fillWebInfoData();
            }
        } else if (editType == 3) {
            if (content != null) {
                contentTxt.setText(content);
                contentTxt.setSelection(content.length());
            }
        } else {
            // Modes 0, 2, 5 and 7 prefer the cached content; mode 2 otherwise uses content when it
            // is set.
            if (cachePostInfo != null) {//暂存
                fillInfoData(cachePostInfo.getContent());
            } else if (editType == 2 && content != null) {
                contentTxt.setText(content);
                contentTxt.setSelection(content.length());
            }

        }
        setForumName(forumName);
        // Tags must be loaded before focusOnContent, which checks the row's visibility, and before
        // setFocusTag, which selects a child by index.
        setCategoryLayout();
        focusOnContent();
        if (savedInstanceState == null) {
            // A draft's saved tag key is re-selected only on a fresh start; on recreation
            // restoreState uses focusTag instead.
            if (editType == 4) {
                if (postContent != null && postContent.getTags() != null) {
                    setFocusTag(postContent.getTags());
                }
            }
        }
        // Runs after initParams and fillInfoData so that a draft marked anonymous also shows the
        // agreement panel.
        initAnonymousLayout();
        aliLogToEditActivity();
    }

    private void aliLogToEditActivity() {
        // The open event is sent only when a source was given in the extras.
        if (from != null) {
            AliLogParams params = new AliLogParams();
            params.put("From", from);
            if (fromData != null) {
                params.put("FromData", fromData);
            }
            AliLogHelper.getInstance().customEvent("Post", "PublishInfo", params);
        }
    }

    private void getTemporaryCache() {
        // Only the first cache entry is used; a null or empty list leaves cachePostInfo null.
        List<DraftCacheInfo> draftCaches = DraftCacheUtils.getInfoTemporaryCache();
        if (draftCaches != null && draftCaches.size() >= 1) {
            DraftCacheInfo draftCacheInfo = draftCaches.get(0);
            cachePostInfo = DraftCacheUtils.toPostInfo(draftCacheInfo);
        }
    }

    private void setCategoryLayout() {
        // Without a forum the category row stays hidden, so no tag is required to publish.
        if (forumId == null) {
            return;
        }
        forumCategory = new ForumCategory();
        if (isSpecialTopic) {
            tags = forumCategory.getTags(SPECIAL_TAG);
        } else {
            tags = forumCategory.getTags(forumId);
        }
        if (tags == null) {
            return;
        }
        // Once visible, checkContentValid demands a choice and focusOnContent skips the automatic
        // keyboard.
        categoryLl.setVisibility(View.VISIBLE);
        // One child per tag in list order, so child i corresponds to tags.get(i).
        for (TagInfo tagInfo : tags) {
            TextView tv = getSearchTagTextView(tagInfo);
            categoryItemsLayout.addView(tv);
        }
    }

    private TextView getSearchTagTextView(TagInfo tagInfo) {
        EditItemTextView textView = new EditItemTextView(this);
        // The TagInfo is stored as the view tag so the click handler can map the view back to its
        // position in tags.
        textView.setTag(tagInfo);
        textView.setContentText(tagInfo.getName());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCategoryItemStatus(v);
            }
        });
        return textView;
    }

    /**
     * Single choice: every child is deselected, the clicked one selected, and its index found with
     * indexOf, which relies on TagInfo equality.
     */
    private void setCategoryItemStatus(View view) {
        for (int i = 0; i < tags.size(); i++) {
            categoryItemsLayout.getChildAt(i).setSelected(false);
        }
        view.setSelected(true);
        TagInfo tagInfo = (TagInfo) view.getTag();
        focusIndex = tags.indexOf(tagInfo);
    }

    private void fillInfoData() {
        fillInfoData(postContent);
    }

    /**
     * Shared by draft editing (postContent) and the temporary cache; null content still moves
     * focus to contentTxt.
     */
    private void fillInfoData(InfoPostContent postInfo) {
        if (postInfo != null) {
            titleTxt.setText(postInfo.getTitle());
            contentTxt.setText(postInfo.getContent());
            setImageList(postInfo.getImageList());
            setEmotionText(postInfo.getContent());
            // Mixed mode and the anonymous flag are only ever switched on here, never off.
            if (DraftMixFlag.selected.getValue() == postInfo.getMixFlag()) {
                isMixSelected = true;
            }
            if (postInfo.getIsAnonymousPost()) {
                isAnonymousPost = true;
            }
        }
        contentTxt.requestFocus();
    }

    private void fillWebInfoData() {
        contentTxt.setText(webPubInfo.getContent());
        setImageList(webPubInfo.getImageList());
        contentTxt.requestFocus();
    }

    /**
     * Each image goes through addImage(ImageInfo), which drops unreadable files along with their
     * marks; imgCurrIndex is then raised.
     */
    private void setImageList(ArrayList<ImageInfo> imageList) {
        if (imageList == null) {
            return;
        }
        for (int i = 0; i < imageList.size(); i++) {
            addImage(imageList.get(i));
        }
        setImageIndex();
    }

    /**
     * Raises imgCurrIndex to the largest image index in the list when it is greater; indices 2, 5,
     * 3 with a current value of 0 give 5.
     */
    private void setImageIndex() {
        for (int i = 0; i < imageList.size(); i++) {
            if (imageList.get(i).getImageIndex() > imgCurrIndex) {
                imgCurrIndex = imageList.get(i).getImageIndex();
            }
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // restoreState runs only on recreation, after onRestoreInstanceState has filled titleKeep
        // and focusTag.
        if (savedInstanceState != null) {
            restoreState();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(TITLE, titleTxt.getText().toString());
        // The key rather than the index is saved; setFocusTag resolves it again once tags are
        // reloaded.
        if (focusIndex >= 0) {
            outState.putString(FOCUS_TAG, tags.get(focusIndex).getKey());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState == null) {
            return;
        }
        titleKeep = savedInstanceState.getString(TITLE);
        focusTag = savedInstanceState.getString(FOCUS_TAG);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning while logged out clears the flag, so a later login event does not start
        // publishing by itself.
        if (!userInfo.hasLogined()) {
            isAutoSendAfterLogin = false;
        }
    }

    @Override
    protected void onStop() {
        // Every stop writes the temporary cache unless sending or cancelling already deleted it.
        super.onStop();
        hideKeyBoard();
        if (!isCacheDeleted) {
            saveTemporaryCache();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Rebuilds views from state kept across recreation: image views from imageList, with the add
     * button hidden once imageLimit is reached (9 images of 9).
     */
    private void restoreState() {
        titleTxt.setText(titleKeep);
        if (imageVisible) {
            lyAddImage.setVisibility(View.VISIBLE);
        }
        for (ImageInfo img : imageList) {
            addImageView(img, this);
        }
        if (imageList.size() >= imageLimit) {
            addImage.setVisibility(View.GONE);
        }
        if (contentKeep != null && contentKeep.length() > 0) {
            setEmotionText(contentKeep);
        }
        if (focusTag != null) {
            setFocusTag(focusTag);
        }
        if (poiItem != null) {
            updateLocView();
        }
    }

    /**
     * Empty means a whitespace-only title and nothing reported by the base isEmpty check.
     */
    private boolean isInfoEmpty() {
        if (StringUtils.filterWhiteSpace(titleTxt.getText().toString()).length() > 0) {
            return false;
        }
        return isEmpty();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with content asks for confirmation and consumes the key; with nothing entered it
        // logs a cancel and lets the default handling close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isInfoEmpty()) {
                exitConfirm();
                return true;
            } else {
                aLiYunStatisticsCancelEdit();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Compares the edited draft with the current input in order: title, content, forum code
     * (null-aware both ways), then the image list.
     */
    private boolean isUpdated() {
        if (!postContent.getTitle().equals(titleTxt.getText().toString())) {
            return true;
        }
        if (!postContent.getContent().equals(contentTxt.getText().toString())) {
            return true;
        }
        if ((postContent.getForumCode() != null && !postContent
                .getForumCode().equals(forumId))
                || (postContent.getForumCode() == null && forumId != null)) {
            return true;
        }
        return isImageListUpdated(postContent.getImageList());
    }

    private void exitConfirm() {
        // Without an access token the screen closes without any dialog.
        if (MyApplication.getInstance().getAccessToken() == null) {
            aLiYunStatisticsCancelEdit();
            finish();
            return;
        }
        // An edited draft prompts only when something changed; a new post always gets the exit
        // dialog.
        if (postInfo != null && postContent != null) {
            if (isUpdated()) {
                showUpdateConfirmDialog();
            } else {
                aLiYunStatisticsCancelEdit();
                finish();
            }
        } else {
            showExitConfirmDialog();
        }
    }

    private void exit() {
        // Closes at once when nothing was entered or nobody is logged in, otherwise follows the
        // same confirmation as the back key.
        if (isInfoEmpty() || MyApplication.getInstance().getAccessToken() == null) {
            aLiYunStatisticsCancelEdit();
            finish();
        } else {
            exitConfirm();
        }
    }

    @Override
    public void onClick(View v) {
        // Mention icon and mention row both open the contact picker; both location rows start
        // location selection.
        switch (v.getId()) {
            case R.id.add_image:
                startImageSelActivity();
                break;
            case R.id.image:
                previewPic(v);
                break;
            case R.id.image_del:
                delImage(v);
                break;
            case R.id.mentionIb:
            case R.id.mentionLl:
                aLiYunStatisticsMenuMentionClick();
                menuSelectContacts();
                break;
            case R.id.locationLl:
            case R.id.locSearchLl:
                startLocation();
                break;
            case R.id.menu_emotion:
                showEmotionPanel();
                break;
            case R.id.topicLl:
                insertTopicFlag();
                break;
            case R.id.title:
                changeFocusOnTitle();
                break;
            case R.id.content:
                changeFocusOnContent();
                break;
            default:
                break;
        }
    }

    @Override
    protected void totContactsActivity(int code) {
        // The contacts screen opens only for a logged-in user; otherwise the login flow starts
        // instead.
        if (userInfo.hasLogined()) {
            super.totContactsActivity(code);
        } else {
            LoginManager.getInstance().login(this);
        }
    }

    private void startImageSelActivity() {
        // Passing the current imageList lets the picker start with the existing selection; the
        // result comes back in onActivityResult under REQUEST_IMAGE_SEL.
        RedirectManager.startImageSelectActivity(this, REQUEST_IMAGE_SEL, imageLimit, imageList, false, "Post");
    }

    private void changeFocusOnTitle() {
        // Focusing the title resets the emotion icon, hides the emotion pager and switches the
        // counter to the title's remaining characters.
        emotion.setImageResource(R.drawable.edit_ic_emotion);
        hiddenEmotionAndPaddingView();
        showKeyBoard(titleTxt);
        showCharCountView(TITLE_MAX_LENGHT - titleTxt.getText().length());
    }

    @Override
    protected void showEmotionPanelView() {
        super.showEmotionPanelView();
    }

    @Override
    protected void hiddenEmotionPanelView(EditText contentTxt) {
        super.hiddenEmotionPanelView(contentTxt);
    }

    private void hiddenEmotionAndPaddingView() {
        lyEmotionPager.setVisibility(View.GONE);
    }

    /**
     * The panel targets whichever field has focus; with neither focused, null is passed.
     */
    private void showEmotionPanel() {
        EditText content = null;
        if (titleTxt.hasFocus()) {
            content = titleTxt;
        } else if (contentTxt.hasFocus()) {
            content = contentTxt;
        }
        super.showEmotionPanel(content);
    }

    private void focusOnContent() {
        // With the category row visible the keyboard is not raised automatically.
        if (categoryLl.getVisibility() == View.VISIBLE) {
            return;
        }
        // Focus and keyboard are requested 500 ms later through ContentFocus.
        contentTxt.postDelayed(new ContentFocus(), 500);
    }

    class ContentFocus implements Runnable {

        @Override
        public void run() {
            delayFocusOnContent();
        }
    }

    private void delayFocusOnContent() {
        try {
            contentTxt.requestFocus();
            showKeyBoard(contentTxt);
            showCharCountView(charLimit - contentTxt.getText().length());
        } catch (Exception e) {
        }
    }

    @Override
    protected void showKeyBoard(View v) {
        super.showKeyBoard(v);
    }


    /**
     * An open emotion pager is hidden instead of the keyboard; either way the emotion icon is
     * reset.
     */
    private void collapseKeyboard() {
        if (lyEmotionPager.getVisibility() == View.VISIBLE) {
            hiddenEmotionAndPaddingView();
        } else {
            hideKeyBoard();
        }
        emotion.setImageResource(R.drawable.edit_ic_emotion);
    }

    private void insertAtAndUserName(String contactName) {
        insertString("@" + contactName);
        showContentKeyBoard();
    }

    private void insertUserName(String contactName) {
        insertString(contactName);
        showContentKeyBoard();
    }

    @Override
    protected void insertString(String contact) {
        // Focusing contentTxt first makes the base insertion land in the content field, even when
        // the title had focus.
        contentTxt.requestFocus();
        super.insertString(contact);
    }

    /**
     * Removes every occurrence of that image's mark, moves the cursor to the end and refreshes the
     * counter.
     */
    private void replaceString(int imageIndex) {
        String imgFlag = getImgFlag(imageIndex);
        String content = contentTxt.getText().toString().replace(imgFlag, "");
        contentTxt.setText(content);
        if (content != null && content.length() > 0) {
            lyEmotionPager.setEditText(content);
        }
        contentTxt.setSelection(content.length());
        showCharCountView(charLimit - contentTxt.getText().length());
    }

    /**
     * Adds the image to list and view; in mixed mode its mark is inserted at the cursor.
     * Topic-only text becomes publishable once an image exists, so the button is enabled.
     */
    private void addImage(String folderPath, String imagePath) {
        ImageInfo img = addImageToList(folderPath, imagePath);
        addImageView(img, this);
        if (isMixSelected) {
            insertString(getImgFlag(img.getImageIndex())); //增加图片显示文本标记位置
        }
        if (isOnlyTopic) {
            resetPublishBtnState(true);
        }
    }

    private void addImage(ImageInfo infoImage) {
        // Images whose file is no longer valid are not shown, and their marks are removed from the
        // text.
        if (Utility.checkImageValid(infoImage.getImagePath())) {
            addImage(infoImage, this);
        } else {
            replaceString(infoImage.getImageIndex()); //删除无效图片对应位置标记
        }
    }

    /**
     * Removes the list entry and the text mark; the image view is removed separately by the
     * callers.
     */
    private void delImage(int imageIndex) {
        delImageFromList(imageIndex);
        replaceString(imageIndex);
    }

    private void delImage(View view) {
        // The image index is read from the view tag stored under the R.mipmap.ic_launcher key.
        int index = (Integer) view.getTag(R.mipmap.ic_launcher);
        delImage(index);
        delImageView(view);
    }

    /**
     * The screen finishes right after handing the post to InfoPost, without waiting for a result.
     */
    private void postInfo() {
        hideKeyBoard();
        infoPost.post(getPostInfo());
        finish();
    }

    private boolean checkContentValid() {
        // Checks run in order: title length, blank or topic-only text without images, 4000
        // characters, category choice, location, anonymous agreement; the first failure shows its
        // toast and stops.
        if (titleTxt.getVisibility() == View.VISIBLE && titleTxt.getText().length() > TITLE_MAX_LENGHT) {
            showToast(R.string.edit_title_out_of_limit);
            return false;
        }
        String content = StringUtils.filterWhiteSpace(contentTxt.getText().toString());
        if (content.length() < 1 || (!hasImage() && isOnlyTopic(content))) {
            showToast(R.string.edit_content_empty);
            return false;
        } else if (contentTxt.getText().length() > 4000) {
            showToast(R.string.edit_content_out_of_limit);
            return false;
        } else if (categoryLl.getVisibility() == View.VISIBLE && focusIndex < 0) {
            showToast(R.string.edit_select_category);
            return false;
        } else if (!checkSelectedLocation()) {
            return false;
        } else if (isAnonymousPost && !binding.anonymousCb.isChecked()) {
            showToast(R.string.anonymous_agreement_select_tip);
            return false;
        }
        return true;
    }

    private void sendMsgWithCheck() {
        collapseKeyboard();
        // A busy InfoPost refuses a new send.
        if (infoPost.isBusy()) {
            showToast(R.string.edit_busy);
            return;
        }
        if (!checkContentValid()) {
            return;
        }
        // The flag is set before publishCheck so a login event triggered by the check can resume
        // the send.
        isAutoSendAfterLogin = true;
        publishCheck();
    }

    private void publishCheck() {
        PublishCheck publishCheck = new PublishCheck(this);
        // The string passed to onComplete is not used; completion always continues to the
        // community step.
        publishCheck.check(forumId, new PublishCheck.PublishListener() {
            @Override
            public void onComplete(String isNeedSendMsg) {
                sendMsgWithCheckJoinCommunity();
            }
        });
    }

    /**
     * Runs on login-state events but only resumes a pending send; clearing the flag first makes it
     * run once per send.
     */
    @SubscribeEBus(receiveKey = "login_user_state")
    public void loginSuccess() {
        if (isAutoSendAfterLogin) {
            isAutoSendAfterLogin = false;
            publishCheck();
        }
    }

    /**
     * Phone binding resumes publishing without checking isAutoSendAfterLogin.
     */
    @SubscribeEBus(receiveKey = "phone_bind")
    public void phoneBind() {
        sendMsgWithCheckJoinCommunity();
    }

    private void sendMsgWithCheckJoinCommunity() {
        // A positive community id goes through the role check, which leads to publishGeneralInfo
        // or publishCommunityInfo below; otherwise the post is sent directly.
        long communityId = getCommunityId();
        if (getCommunityId() > 0) {
            checkCommunityRole(communityId);
        } else {
            sendMsg();
        }
    }

    @Override
    protected void publishGeneralInfo() {
        sendMsg();
    }

    @Override
    public void publishCommunityInfo() {
        // Marks the post as a community post so setPostContent writes that flag.
        isCommunityPost = true;
        sendMsg();
    }

    private void sendMsg() {
        // When a draft is being edited, the draft is deleted and the draft box notified before
        // posting.
        if (postInfo != null) { // edit draft
            DraftCacheUtils.deleteInTx(postInfo.getDraftId());
            EBus.getInstance().post("update_draft_box");
        }
        // The temporary cache is deleted before posting so onStop does not save the sent content
        // again.
        deleteInfoTemporaryCache();
        postInfo();
        aLiYunStatisticsPublish();
        aliLogPublish();
    }

    private void imageSelected(Intent data) {
        Bundle extras = data.getExtras();
        multiImageSelected(extras);
    }

    /**
     * Ends early when the selection matches the current images. Otherwise removes images no longer
     * selected, then adds newly selected ones.
     */
    private void multiImageSelected(Bundle extras) {
        ArrayList<ImageSelInfo> imageSelList = extras
                .getParcelableArrayList("pic_array");
        if (imageSelList == null) {
            return;
        }
        if (isSelectedArraySame(imageSelList)) {
            return;
        }
        ImageSelInfo imageSelInfo;
        int i;
        // i advances only for kept images, because removing at i shifts the next one into i; for
        // example [a,b,c] with b deselected checks a, removes b, then checks c at index 1.
        for (i = 0; i < imageList.size(); ) {
            ImageInfo img = imageList.get(i);
            if (isInImageSelectedList(img.getImagePath(), imageSelList)) {
                i++;
            } else {
                lyImage.removeViewAt(i);
                delImage(img.getImageIndex());
            }
        }
        for (i = 0; i < imageSelList.size(); i++) {
            imageSelInfo = imageSelList.get(i);
            if (!isInImageList(imageSelInfo.getImagePath())) {
                addImage(imageSelInfo.getImagePath(),
                        imageSelInfo.getThumbnailPath());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, and image selection is the only request code
        // handled.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IMAGE_SEL:
                    imageSelected(data);
                    break;
            }
        }
    }

    @Override
    protected void inputContactsSelected(String contactName) {
        insertUserName(contactName);
        aLiYunStatisticsMenuMentionSuccess(contactName);
    }

    @Override
    protected void menuContactsSelected(String contactName) {
        insertAtAndUserName(contactName);
        aLiYunStatisticsMenuMentionSuccess(contactName);
    }

    /**
     * Creates the post and its content on first use, then refills them from the current views;
     * repeated calls overwrite the same objects.
     */
    private InfoPostInfo getPostInfo() {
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

    /**
     * Copies the current input into the content. Edit type is not overwritten in draft mode; a tag
     * key is set only when a category is chosen; community fields only when the id is positive.
     */
    private void setPostContent(InfoPostContent postInfo) {
        postInfo.setImageList(imageList);
        postInfo.setTitle(titleTxt.getText().toString());
        postInfo.setContent(contentTxt.getText().toString());
        postInfo.setForumCode(forumId);
        postInfo.setForumName(forumName);
        if (editType != 4) {
            postInfo.setEditType(editType);
        }
        setLocation(postInfo);
        if (focusIndex >= 0 && tags != null) {
            postInfo.setTags(tags.get(focusIndex).getKey());
        }
        DraftMixFlag draftMixFlag = isMixSelected ? DraftMixFlag.selected : DraftMixFlag.unselected;
        postInfo.setMixFlag(draftMixFlag.getValue());
        long communityId = getCommunityId();
        if (communityId > 0) {
            postInfo.setCommunityId(communityId);
            postInfo.setIsCommunityPost(isCommunityPost);
        }
        // Anonymity is taken from the agreement panel's visibility, not from isAnonymousPost.
        if (binding.anonymousRl.getVisibility() == View.VISIBLE) {
            postInfo.setIsAnonymousPost(true);
        }
    }

    @Override
    protected void saveDraft() {
        // Stores the post as a normal draft; on completion two events refresh the draft box and
        // its count.
        new DraftCacheUtils().putInfo(DraftType.normal, getPostInfo(), new OnNextConsumer() {
            @Override
            public void accept(Object o1, Object o2, Object[] vo) {
                EBus.getInstance().post("update_draft_box");
                EBus.getInstance().post("update_draft_box_num");
            }
        });
        super.saveDraft();
    }

    @Override
    protected void cancelSaveDraft() {
        deleteInfoTemporaryCache();
    }

    /**
     * Modes 3 and 6 and anonymous posts never write the cache, so nothing is deleted and
     * isCacheDeleted stays false.
     */
    private void deleteInfoTemporaryCache() {
        //编辑话题、网页发布、匿名帖不保存草稿
        if (editType != 3 && editType != 6 && !isAnonymousPost) {
            DraftCacheUtils draftCacheUtils = new DraftCacheUtils();
            draftCacheUtils.deleteInfoTemporaryCache();
            isCacheDeleted = true;
        }
    }

    @Override
    protected void updateDraft() {
        new DraftCacheUtils().modifyInfo(DraftType.normal, getPostInfo(), new OnNextConsumer() {
            @Override
            public void accept(Object o1, Object o2, Object[] o3) {
                EBus.getInstance().post("update_draft_box");
                EBus.getInstance().post("update_draft_box_num");
            }
        });
        super.updateDraft();
    }

    @Override
    protected void aLiYunStatisticsCancelEdit() {
        // Mode-specific cancel event: 0 and 1 use this activity's name, 2 the forum code, 3 the
        // topic tag, 5 a fixed "NavForum" label; other modes send only the general event below.
        switch (editType) {
            case 0:
            case 1:
                HashMap<String, String> uemidParams = new HashMap<>();
                uemidParams.put("Cancel", "1");
                AliyunStatisticsUtil.getInstance().aLiYunCustomEvent(
                        "PublishInfo", getClass().getSimpleName(),
                        uemidParams);
                break;
            case 2:
                HashMap<String, String> uemidParamsFromForum = new HashMap<>();
                uemidParamsFromForum.put("ForumCode", forumId);
                uemidParamsFromForum.put("Cancel", "1");
                AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("PublishInfo",
                        ForumActivity.class.getSimpleName(), uemidParamsFromForum);
                break;
            case 3:
                HashMap<String, String> uemidParamsFromTopic = new HashMap<>();
                if (content != null) {
                    uemidParamsFromTopic.put("TopicTag",
                            content.replaceAll("#", ""));
                }
                uemidParamsFromTopic.put("Cancel", "1");
                AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("PublishInfo",
                        TopicActivity.class.getSimpleName(), uemidParamsFromTopic);
                break;
            case 5:
                HashMap<String, String> uemidParamsAddNearby = new HashMap<>();
                uemidParamsAddNearby.put("ForumCode", forumId);
                uemidParamsAddNearby.put("Cancel", "1");
                AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("PublishInfo",
                        "NavForum", uemidParamsAddNearby);
                break;
            default:
                break;
        }
        // This general cancel event is sent for every mode.
        AliLogParams params = new AliLogParams();
        params.put("Cancel", "1");
        AliLogHelper.getInstance().customEvent("Post", "PublishInfo", params);
    }

    @Override
    protected void aLiYunStatisticsMenuMentionClick() {
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent(
                "AtUser", getClass().getSimpleName(), null);
        AliLogHelper.getInstance().customEvent("Post", "AtUser");
    }

    private void aLiYunStatisticsMenuMentionSuccess(String contactName) {
        HashMap<String, String> uemidParams = new HashMap<>();
        uemidParams.put("CallName", contactName);
        uemidParams.put("Success", "1");
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent(
                "AtUser", getClass().getSimpleName(), uemidParams);
    }

    private void aLiYunStatisticsPublish() {
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("Publish",
                getClass().getSimpleName(), null);
    }

    private void aliLogPublish() {
        AliLogParams params = new AliLogParams();
        if (from != null) {
            params.put("From", from);
        }
        if (fromData != null) {
            params.put("FromData", fromData);
        }
        AliLogHelper.getInstance().customEvent("Post", "Publish", params);
    }

    private void setLocation(InfoPostContent postInfo) {
        // Point and address are written only when a place was selected.
        if (poiItem == null) {
            return;
        }
        postInfo.setPoint(getPoint());
        postInfo.setAddress(getAddress());
    }

    /**
     * Linear search by key that stops at the first match; an unknown key leaves focusIndex
     * unchanged.
     */
    private void setFocusTag(String tagKey) {
        if (tags == null) {
            return;
        }
        for (int i = 0; i < tags.size(); i++) {
            if (tagKey.equals(tags.get(i).getKey())) {
                focusIndex = i;
                break;
            }
        }
        if (focusIndex >= 0) {
            categoryItemsLayout.getChildAt(focusIndex).setSelected(true);
        }
    }

    /**
     * Counts image views in the container rather than entries in imageList.
     */
    private boolean hasImage() {
        if (lyImage != null && lyImage.getChildCount() > 0) {
            return true;
        }
        return false;
    }

    @Override
    protected int getEditType() {
        return editType;
    }

    @Override
    protected void alilogLocationClick() {
        AliLogHelper.getInstance().customEvent("Post", "Location");

    }

    /**
     * Deletes the existing entry, then writes the current input unless it is empty, so at most one
     * cache entry remains.
     */
    private void saveTemporaryCache() {
        //编辑话题、网页发布、匿名帖不保存草稿
        if (editType != 3 && editType != 6 && !isAnonymousPost) {
            // 更新缓存时先删除缓存
            DraftCacheUtils draftCacheUtils = new DraftCacheUtils();
            draftCacheUtils.deleteInfoTemporaryCache();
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
            draftCacheUtils.putInfo(DraftType.normal, cachePostInfo, null);
        }
    }

    /**
     * The launch-supplied id takes precedence over the draft's; 0 means the post is not tied to a
     * community.
     */
    private long getCommunityId() {
        if (communityId > 0) {
            return communityId;
        } else {
            if (postContent != null) {
                return postContent.getCommunityId();
            } else {
                return 0L;
            }
        }
    }

    public void onTopicBtnClick(View view) {
        insertTopicFlag();
    }

    /**
     * Removing the last image makes topic-only text unpublishable again, so the button turns grey.
     */
    @Override
    protected void delImageView(View view) {
        super.delImageView(view);
        if (lyImage == null || lyImage.getChildCount() <= 0) {
            if (isOnlyTopic) {
                resetPublishBtnState(false);
            }
        }
    }

    /**
     * Only the button image changes; sendMsgWithCheck still validates on every press.
     */
    private void resetPublishBtnState(boolean isAllowPublish) {
        if (isAllowPublish) {
            binding.headTtv.setRightViewImageResource(R.drawable.btn_edit_publish);
        } else {
            binding.headTtv.setRightViewImageResource(R.drawable.btn_edit_publish_grey);
        }
    }
}
