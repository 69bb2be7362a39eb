/*
 * Edits and publishes a video post passed in the intent as a VideoPostInfo under "post_info", and
 * closes at once if it or its content is missing. On start, the forum name is resolved from its
 * code when absent, then the text and the video thumbnail are shown, and the publish icon switches
 * between active and grey as the text changes. If the video or thumbnail file is gone, a deleted
 * tip replaces the preview, and that visible tip then blocks publishing. Sending checks busy
 * state, content, location and network, deletes the source draft, then posts through VideoPost
 * directly or after a community role check. Drafts are written through DraftCacheUtils and
 * announced on EBus.
 */
package com.zenneto.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.zenneto.caches.DraftCacheUtils;
import com.zenneto.data.ImageInfo;
import com.zenneto.enums.DraftType;
import com.zenneto.forum.ForumFactory;
import com.zenneto.post.VideoPost;
import com.zenneto.post.VideoPostContent;
import com.zenneto.post.VideoPostInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseEditActivity;
import com.zenneto.ui.databinding.EditVideoLayoutBinding;
import com.zenneto.utils.BitmapLoader;
import com.zenneto.utils.StringUtils;
import com.zenneto.utils.Utility;
import com.cloud.chvideo.beans.VideoInfo;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.ebus.EBus;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.events.Action1;
import com.cloud.objects.observable.call.OnNextConsumer;

import java.io.File;

public class EditVideoActivity extends BaseEditActivity implements View.OnClickListener, OnThemeViewClickListener {
    /**
     * Holds the post being edited; getPostInfo writes the edited fields back into it, and the same
     * object is posted or stored as a draft.
     */
    private VideoPostInfo postInfo;
    /**
     * Set from postInfo.getContent(), so changes made through it also change postInfo.
     */
    private VideoPostContent postContent;
    private EditVideoLayoutBinding binding;

    private ImageView thumbnail;
    private ImageView cover;
    private TextView deleteTip;

    private VideoPost videoPost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        postInfo = getIntent().getExtras().getParcelable("post_info");
        // Returns before the layout is set, so binding and the views stay unassigned for this
        // finishing instance.
        if(postInfo == null || postInfo.getContent() == null) {
            finish();
            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.edit_video_layout);
        // The header's left view exits and its right view sends; see onThemeViewClick.
        binding.headTtv.setOnThemeViewClickListener(this);

        videoPost = new VideoPost(this);

        init();
    }

    @Override
    public void onThemeViewClick(View view, int subViewId, ActionType actionType, String tag) {
        if (actionType == ActionType.leftView){
            exit();
        }else if (actionType == ActionType.rightView){
            sendMsg();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Runs only when the activity is recreated, and after onCreate, so kept text replaces the
        // text fillData loaded from the post.
        if(savedInstanceState != null) {
            restoreState();
        }
    }

    private void restoreState() {
        if(contentKeep != null && contentKeep.length() > 0) {
            setEmotionText(contentKeep);
        }
    }

    private void init() {
        initView();

        // Must be assigned before resetForumName and fillData, which both read it.
        postContent = postInfo.getContent();

        resetForumName();
        fillData();

        getNearbyPoi();

        // The publish icon is active only when the callback flag for contentTxt is true and
        // hasPublishContent also agrees; in every other case it is grey.
        ObjectJudge.checkAllEditTextNotEmpty(new Action1<Boolean>() {

            @Override
            public void call(Boolean b) {
                if (b && hasPublishContent()) {
                    binding.headTtv.setRightViewImageResource(R.drawable.btn_edit_publish);
                } else {
                    binding.headTtv.setRightViewImageResource(R.drawable.btn_edit_publish_grey);
                }
            }
        }, contentTxt);
    }

    private void initView() {
        super.initBaseView();

        thumbnail = (ImageView) findViewById(R.id.thumbnail);
        cover = (ImageView) findViewById(R.id.cover);
        deleteTip = (TextView) findViewById(R.id.delete_tip);

        emotion.setOnClickListener(this);
        contentTxt.setOnClickListener(this);
        thumbnail.setOnClickListener(this);

        // Same 4000-character limit that checkContentValid enforces.
        charLimit = 4000;

        initLocationView();
        locationLl.setOnClickListener(this);
        locSearchLl.setOnClickListener(this);

        mentionIb.setOnClickListener(this);
        topicIb.setOnClickListener(this);

        mentionLl.setOnClickListener(this);
        topicLl.setOnClickListener(this);
    }

    /**
     * Leaves an existing forum name alone; looks up the alias only when the name is null and a
     * forum code is present.
     */
    private void resetForumName() {
        if(postContent.getForumName() != null) {
            return;
        }
        if(postContent.getForumCode() == null) {
            return;
        }

        String name = ForumFactory.getInstance().getForumAlias(postContent.getForumCode());
        postContent.setForumName(name);
    }

    private void fillData() {
        // The header subtitle is shown only for a non-empty forum name.
        if (!TextUtils.isEmpty(postContent.getForumName())) {
            binding.headTtv.setShowSubtitle(true);
            binding.headTtv.setSubtitle(postContent.getForumName());
        } else {
            binding.headTtv.setShowSubtitle(false);
        }
        contentTxt.setText(postContent.getContent());
        setEmotionText(postContent.getContent());
        setVideoView(postContent.getVideoInfo());
    }

    /**
     * False for an empty path, a missing file, or a zero-length file.
     */
    private boolean checkFileExist(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        if (!file.exists() || file.length() <= 0) {
            return false;
        }
        return true;
    }

    /**
     * Both the video file and its preview image must exist and be non-empty.
     */
    private boolean checkVideoExist(VideoInfo videoInfo) {
        if (videoInfo == null) {
            return false;
        }
        if (!checkFileExist(videoInfo.getVideoPath())) {
            return false;
        }
        if (!checkFileExist(videoInfo.getImagePath())) {
            return false;
        }
        return true;
    }
    
    /**
     * deleteTip visibility is the marker that hasVideo and checkContentValid read to tell whether
     * the video is still usable.
     */
    private void showDeleteTipView() {
        thumbnail.setVisibility(View.GONE);
        cover.setVisibility(View.GONE);
        deleteTip.setVisibility(View.VISIBLE);
    }
    
    private void setVideoView(VideoInfo videoInfo) {
        // With no video info, no view is changed.
        if (videoInfo == null) {
            return;
        }
        
        if (!checkVideoExist(videoInfo)) {
            showDeleteTipView();
            return;
        }
        
        final String thumbnailPath = videoInfo.getImagePath();
        // Width and height are integer resources treated as dp and converted to pixels. imageList
        // is filled only inside this callback, so it stays empty until the bitmap arrives.
        BitmapLoader.load(thumbnailPath, Utility.dip2px(getResources().getInteger(R.integer.edit_video_width)),
                Utility.dip2px(getResources().getInteger(R.integer.edit_video_height)), new Action1<Bitmap>() {
                    @Override
                    public void call(final Bitmap thumbMap) {
                        thumbnail.setImageBitmap(thumbMap);
                        setImageList(thumbnailPath);
                    }
                });
    }

    /**
     * A post that already carries an image list keeps it. Otherwise the thumbnail becomes its
     * single image.
     */
    private void setImageList(String thumbnailPath) {
        if(postContent.getImageList() == null) {
            addImageToList(thumbnailPath);
        }else {
            imageList.addAll(postContent.getImageList());
        }
    }

    private void addImageToList(String thumbnailPath) {
        ImageInfo imageInfo;
        // Incremented before use, so a counter at 0 gives the first image index 1.
        imgCurrIndex ++;
        imageInfo = new ImageInfo();
        imageInfo.setImagePath(thumbnailPath);
        imageInfo.setImageIndex(imgCurrIndex);
        imageList.add(imageInfo);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with any content asks for confirmation instead of closing; an empty editor closes
        // normally.
        if (keyCode == KeyEvent.KEYCODE_BACK && !isEmpty()) {
            exitConfirm();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.content:
                changeFocusOnContent();
                break;
            case R.id.locationLl:
            case R.id.locSearchLl:
                startLocation();
                break;
            case R.id.mentionIb:
            case R.id.mentionLl:
                menuSelectContacts();
                break;
            case R.id.menu_emotion:
                showEmotionPanel(contentTxt);
                break;
            case R.id.thumbnail:
                // Tapping the preview plays the post's own video info.
                ActivityJump.startVideoPlayActivity(this, postContent.getVideoInfo(), null);
                break;
            case R.id.topicIb:
            case R.id.topicLl:
                insertTopicFlag();
                break;
        }
    }

    private void postInfo() {
        // Finishes right after handing the post to VideoPost without waiting for a result; isBusy
        // in sendMsg guards repeated sends.
        videoPost.post(getPostInfo());
        finish();
    }
    
    private void postInfoWithCheckJoinCommunity() {
        // A positive community id goes through the base class role check; otherwise the post goes
        // out directly.
        if (postContent.getCommunityId() > 0) {
            checkCommunityRole(postContent.getCommunityId());
        } else {
            postInfo();
        }
    }
    
    @Override
    protected void publishGeneralInfo() {
        postInfo();
    }
    
    @Override
    protected void publishCommunityInfo() {
        postContent.setIsCommunityPost(true);
        postInfo();
    }

    private boolean checkContentValid() {
        // Checks run in order: deleted video, empty or topic-only text without a video, length,
        // then the base class location check. The first failure shows its toast and stops.
        if(deleteTip.getVisibility() == View.VISIBLE) {
            showToast(R.string.edit_video_deleted);
            return false;
        }
        
        String content = StringUtils.filterWhiteSpace(contentTxt.getText().toString());
        // Whitespace is filtered before the emptiness test, so text of only spaces counts as
        // empty.
        if(content.length() < 1 || (!hasVideo() && isOnlyTopic(content))) {
            showToast(R.string.edit_content_empty);
            return false;
        }
        // Measured on the raw text, whitespace included; 4001 characters fail even if many are
        // spaces.
        if(contentTxt.getText().length() > 4000) {
            showToast(R.string.edit_content_out_of_limit);
            return false;
        }
        if(!checkSelectedLocation()) {
            return false;
        }
        return true;
    }

    private void sendMsg() {
        if(videoPost.isBusy()) {
            showToast(R.string.edit_busy);
            return;
        }
        if(!checkContentValid()) {
            return;
        }

        if(!Utility.isConnected(this)) {
            showToast(R.string.network_error_pls_check);
            return;
        }
        // The draft is removed and the draft box notified before the community check or posting
        // starts.
        if(postInfo != null) { // 删除发布的草稿
            DraftCacheUtils.deleteInTx(postInfo.getDraftId());
            EBus.getInstance().post("update_draft_box");
        }

        postInfoWithCheckJoinCommunity();
    }

    private boolean isUpdated() {
        // Compares against postContent text, which getPostInfo overwrites, so after a draft save
        // this compares with the last saved text.
        return !postContent.getContent().equals(contentTxt.getText().toString());
    }

    private void exitConfirm() {
        // A nonzero draft id means an existing draft is being edited: unchanged text just closes,
        // changed text asks to update. A new post always gets the exit dialog.
        if(postInfo.getDraftId() != 0) {
            if(isUpdated()) {
                showUpdateConfirmDialog();
            }else {
                finish();
            }
        }else {
            showExitConfirmDialog();
        }
    }

    private void exit() {
        if(!isEmpty()) {
            exitConfirm();
        }else {
            finish();
        }
    }

    private VideoPostInfo getPostInfo() {
        // Lets the base class fill its shared fields first; then the image list is set only if the
        // content has none, and the text and location are copied in.
        setPostInfo(postInfo);

        if(postContent.getImageList() == null) {
            postContent.setImageList(imageList);
        }
        postContent.setContent(contentTxt.getText().toString());
        setLocation();

        return postInfo;
    }

    @Override
    protected void saveDraft() {
        // The EBus events are posted from the cache callback, while super.saveDraft runs right
        // after the write is started.
        new DraftCacheUtils().putInfo(DraftType.normal, getPostInfo(), new OnNextConsumer() {
            @Override
            public void accept(Object next, Object next2, Object[] nextParams) {
                EBus.getInstance().post("update_draft_box");
                EBus.getInstance().post("update_draft_box_num");
            }
        });
        super.saveDraft();
    }

    @Override
    protected void updateDraft() {
        new DraftCacheUtils().modifyInfo(DraftType.normal, getPostInfo(), new OnNextConsumer() {
            @Override
            public void accept(Object next, Object next2, Object[] nextParams) {
                EBus.getInstance().post("update_draft_box");
                EBus.getInstance().post("update_draft_box_num");
            }
        });
        super.updateDraft();
    }

    private void setLocation() {
        // Without a selected POI, any point and address already in the content are kept.
        if(poiItem == null) {
            return;
        }
        postContent.setPoint(getPoint());
        postContent.setAddress(getAddress());
    }
    
    @Override
    protected int getEditType() {
        return postContent.getEidtType();
    }
    
    private boolean hasPublishContent() {
        // Same rule as checkContentValid without the toasts. For example, text holding only a
        // topic marker counts only while the video is still present.
        String content = StringUtils.filterWhiteSpace(contentTxt.getText().toString());
        if(content.length() < 1) {
            return false;
        }
        if(!isOnlyTopic(content)) {
            return true;
        }
        if(hasVideo()) {
            return true;
        }
        return false;
    }
    
    private boolean hasVideo() {
        // False before initView has run, and for any visibility other than GONE, including
        // INVISIBLE.
        if (deleteTip != null && deleteTip.getVisibility() == View.GONE) {
            return true;
        }
        
        return false;
    }
}
