/*
 * Edits a comment, made of text and up to four images, which is then posted or kept as a draft.
 * The "post_info" parcel supplies the target and any earlier content, which is prefilled only on a
 * fresh start. After recreation, onPostCreate rebuilds the image views and text from state held by
 * the base edit class. Publishing validates the input, removes the source draft, hands the post to
 * CommentPost and closes. Leaving with content asks to save or update the draft, and each draft
 * write then posts "update_draft_box" and "update_draft_box_num".
 */
package com.zenneto.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zenneto.caches.DraftCacheUtils;
import com.zenneto.data.ImageInfo;
import com.zenneto.enums.DraftType;
import com.zenneto.imagesel.ImageSelInfo;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AlilogLogics;
import com.zenneto.log.alilog.AliyunStatistics;
import com.zenneto.managers.redirect.RedirectManager;
import com.zenneto.post.CommentPost;
import com.zenneto.post.CommentPostContent;
import com.zenneto.post.CommentPostInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseEditActivity;
import com.zenneto.ui.databinding.EditCommentLayoutBinding;
import com.zenneto.utils.StringUtils;
import com.zenneto.utils.Utility;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.ebus.EBus;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.events.Action1;
import com.cloud.objects.observable.call.OnNextConsumer;

import java.util.ArrayList;

/**
 * 评论编辑
 *
 */
public class EditCommentActivity extends BaseEditActivity implements View.OnClickListener, OnThemeViewClickListener {
    private EditCommentLayoutBinding binding;
    private CommentPost commentPost;
    private CommentPostInfo postInfo;
    /**
     * Set to postInfo.getContent() in initComment, so changes made through postContent are carried
     * by postInfo when it is posted or drafted.
     */
    private CommentPostContent postContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.edit_comment_layout);
        binding.headTtv.setOnThemeViewClickListener(this);
        commentPost = new CommentPost(this);
        init();
        initComment(savedInstanceState);
    }

    private void init() {
        initBaseView();
        pic.setOnClickListener(this);
        emotion.setOnClickListener(this);
        mentionIb.setOnClickListener(this);
        contentTxt.setOnClickListener(this);
        addImage.setOnClickListener(this);
        // These limits are enforced later: checkCommentValid rejects text over 1000 characters,
        // and the image picker is capped at four images.
        charLimit = 1000;
        imageLimit = 4;
        // The publish icon is active whenever at least one image is attached. Otherwise it follows
        // whether contentTxt has text, so empty text with one image still shows the active icon.
        ObjectJudge.checkAllEditTextNotEmpty(new Action1<Boolean>() {
            @Override
            public void call(Boolean b) {
                if (imageList.size() > 0) {
                    binding.headTtv.setRightViewImageResource(R.drawable.btn_edit_publish);
                    return;
                }

                if (b) {
                    binding.headTtv.setRightViewImageResource(R.drawable.btn_edit_publish);
                } else {
                    binding.headTtv.setRightViewImageResource(R.drawable.btn_edit_publish_grey);
                }
            }
        }, contentTxt);

        contentTxt.setHint(Utility.getCommentHint());
    }

    @Override
    public void onThemeViewClick(View v, int index, ActionType type, String data) {
        if (type == ActionType.leftView) {
            exit();
        } else if (type == ActionType.rightView) {
            sendMsg();
        }
    }

    private void setContentHint() {
        // The hint is the reply label, a space, then the name of the user being replied to.
        contentTxt.setHint(getResources().getString(R.string.comment_list_reply) + " " + postContent.getPreUserName());
    }

    private void initComment(Bundle savedInstanceState) {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        postInfo = bundle.getParcelable("post_info");
        postContent = postInfo.getContent();
        // Branch order matters. A draft is prefilled only on a fresh start. Otherwise a reply to a
        // comment (preCommentId above 0) only gets a reply hint and is never prefilled. Only after
        // that is existing content with an info id prefilled, again only on a fresh start.
        if (postInfo.getDraftId() != 0 && savedInstanceState == null) {
            fillCommentData();
        } else if (postContent.getPreCommentId() > 0) {
            setContentHint();
        } else if (!TextUtils.isEmpty(postInfo.getContent().getInfoId()) && savedInstanceState == null) {
            fillCommentData();
        }

        contentTxt.requestFocus();
    }

    private void fillCommentData() {
        setImageList(postContent.getImageList());
        setEmotionText(postContent.getContent());
    }

    private void setImageList(ArrayList<ImageInfo> imageInfoList) {
        // A draft without images has a null list and adds nothing.
        if (imageInfoList == null) {
            return;
        }

        for (int i = 0; i < imageInfoList.size(); i++) {
            addImage(imageInfoList.get(i));
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Restoring runs only when the activity is recreated, and after onCreate, so the image
        // container and text field already exist.
        if (savedInstanceState != null) {
            restoreState();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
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
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The keyboard is hidden whenever the screen stops being visible.
        hideKeyBoard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results from the image picker are handled. A cancelled pick leaves the
        // images unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_IMAGE_SEL) {
            imageSelected(data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with unsaved content opens the confirm flow and consumes the key. Back on an empty
        // editor uses the default behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK && !isEmpty()) {
            exitConfirm();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private boolean isUpdated() {
        // A change in text alone counts as an update. Otherwise the base class compares the
        // current images with the draft's image list.
        if (!postContent.getContent().equals(contentTxt.getText().toString())) {
            return true;
        }

        return isImageListUpdated(postContent.getImageList());
    }

    private void exitConfirm() {
        // Editing an existing draft closes quietly when nothing changed, and asks to update when
        // something did. A comment that is not yet a draft always gets the exit confirmation.
        if (postInfo.getDraftId() != 0) {
            if (isUpdated()) {
                showUpdateConfirmDialog();
            } else {
                finish();
            }
        } else {
            showExitConfirmDialog();
        }
    }

    private void exit() {
        if (!isEmpty()) {
            exitConfirm();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_pic:
            case R.id.add_image:
                startImageSelActivity();
                break;

            case R.id.menu_emotion:
                showEmotionPanel(contentTxt);
                break;

            case R.id.mentionIb:
                mentionBtnClick();
                break;

            case R.id.content:
                changeFocusOnContent();
                break;

            case R.id.image:
                previewPic(v);
                break;

            case R.id.image_del:
                delImage(v);
                break;

            default:
                break;
        }
    }

    private void mentionBtnClick() {
        menuSelectContacts();
        AliyunStatistics.at();

        aliLogMentionBtnClick();
    }

    private void aliLogMentionBtnClick() {
        AliLogHelper.getInstance().customEvent("AddComment", "CommentAt");
    }

    private void startImageSelActivity() {
        RedirectManager.startImageSelectActivity(EditCommentActivity.this, REQUEST_IMAGE_SEL, imageLimit, imageList, false, "Comment");
    }

    private void postComment() {
        CommentPostInfo commentPostInfo = getCommentPostInfo();
        commentPost.post(commentPostInfo);
        AlilogLogics.getInstance().asyncPost(commentPostInfo);
        // The screen closes right after the info is handed to CommentPost and the log helper. No
        // result is waited for here.
        finish();
    }

    private void sendMsg() {
        // While an earlier post is still busy, a second publish tap only shows a toast, so the
        // same comment is not sent twice.
        if (commentPost.isBusy()) {
            showToast(R.string.edit_busy);
            return;
        }

        if (!checkCommentValid()) {
            return;
        }

        // The source draft is deleted only for comments opened from a draft, which is indicated by
        // a non-zero draft id.
        if (postInfo.getDraftId() != 0) {
            DraftCacheUtils.deleteInTx(postInfo.getDraftId());
        }

        postComment();
    }

    private boolean isContentEmpty() {
        // Whitespace-only text with no images counts as empty. For example, "   " with no images
        // is rejected.
        String content = StringUtils.filterWhiteSpace(contentTxt.getText().toString());
        if (content.length() > 0) {
            return false;
        }

        return imageList.size() > 0 ? false : true;
    }

    private boolean checkCommentValid() {
        if (isContentEmpty()) {
            showToast(R.string.edit_content_empty);
            return false;
        }

        // The limit counts the raw text, spaces included. For example, 1001 characters fails
        // against charLimit 1000.
        if (contentTxt.getText().length() > charLimit) {
            showToast(R.string.edit_comment_out_of_limit);
            return false;
        }

        return true;
    }

    private void restoreState() {
        // Reshows the image strip if it was visible before the activity was recreated.
        if (imageVisible) {
            lyAddImage.setVisibility(View.VISIBLE);
        }

		/* 重新添加被回收的图片 */
        for (ImageInfo image : imageList) {
            addImageView(image, this);
        }

		/* 如果添加了图片之后，隐藏添加浮动按钮 */
        if (imageList.size() >= imageLimit) {
            addImage.setVisibility(View.GONE);
        }

        if (contentKeep != null && contentKeep.length() > 0) {
            setEmotionText(contentKeep);
        }
    }

    private void imageSelected(Intent data) {
        multiImageSelected(data.getExtras());
    }

    private void multiImageSelected(Bundle extras) {
        ArrayList<ImageSelInfo> list = extras.getParcelableArrayList("pic_array");
        if (list == null) {
            return;
        }

        // Picking exactly the same images again changes nothing.
        if (isSelectedArraySame(list)) {
            return;
        }

        // Removes images missing from the new selection. The i-- makes the loop check the same
        // index again after a removal, which relies on the lyImage children and imageList staying
        // in the same order.
        for (int i = 0; i < imageList.size(); i++) {
            ImageInfo image = imageList.get(i);
            if (!isInImageSelectedList(image.getImagePath(), list)) {
                lyImage.removeViewAt(i);
                delImageFromList(image.getImageIndex());
                i--;
            }
        }

        // Only new paths are added, so images that were already attached keep their existing
        // views.
        for (ImageSelInfo info : list) {
            if (!isInImageList(info.getImagePath())) {
                addImage(info.getImagePath(), info.getThumbnailPath());
            }
        }

        resetPublishState();
    }

    private void addImage(String imagePath, String thumbnailPath) {
        ImageInfo info = addImageToList(imagePath, thumbnailPath);
        addImageView(info, this);
    }

    private void addImage(ImageInfo info) {
        // When prefilling, an image whose path fails Utility.checkImageValid is skipped without
        // notice.
        if (!Utility.checkImageValid(info.getImagePath())) {
            return;
        }

        addImage(info, this);
    }

    private void delImage(View v) {
        // The image index is stored in the view's tag under the R.mipmap.ic_launcher key. delImage
        // reads it back to find the matching list entry.
        Integer imageIndex = (Integer) v.getTag(R.mipmap.ic_launcher);
        delImageFromList(imageIndex);
        delImageView(v);

    }

    private CommentPostInfo getCommentPostInfo() {
        // Fills and returns the same postInfo object, so posting and saving a draft both send the
        // activity's own instance. An empty memo is replaced with the comment_info_only_img text.
        setPostInfo(postInfo);
        String infoMemo = postContent.getInfoMemo();
        if (infoMemo == null || infoMemo.length() < 1) {
            // 给一个提示
            postContent.setInfoMemo(getResources().getString(R.string.comment_info_only_img));
        }
        postContent.setImageList(imageList);
        postContent.setContent(contentTxt.getText().toString());

        return postInfo;
    }

    @Override
    protected void saveDraft() {
        // The draft write is started, and its completion callback posts the two refresh keys. The
        // base saveDraft runs right after the write is started.
        new DraftCacheUtils().putInfo(DraftType.normal, getCommentPostInfo(), new OnNextConsumer() {
            @Override
            public void accept(Object Any1, Object Any2, Object[] args) {
                EBus.getInstance().post("update_draft_box");
                EBus.getInstance().post("update_draft_box_num");
            }
        });
        super.saveDraft();
    }

    @Override
    protected void updateDraft() {
        // Same flow as saveDraft, but modifies the existing draft instead of adding a new one.
        new DraftCacheUtils().modifyInfo(DraftType.normal, getCommentPostInfo(), new OnNextConsumer() {
            @Override
            public void accept(Object Any1, Object Any2, Object[] args) {
                EBus.getInstance().post("update_draft_box");
                EBus.getInstance().post("update_draft_box_num");
            }
        });
        super.updateDraft();
    }

    @Override
    protected void addImageView(ImageInfo info, View.OnClickListener listener) {
        super.addImageView(info, listener);
        // The publish icon is updated after each image view is added, because the text listener
        // does not fire on image changes.
        resetPublishState();
    }

    @Override
    protected void delImageView(View v) {
        super.delImageView(v);
        resetPublishState();
    }

    private void resetPublishState() {
        // Unlike the text listener, this check treats whitespace as content. The icon is grey only
        // when the text is truly empty and there are no images.
        if (TextUtils.isEmpty(binding.content.getText().toString()) && ObjectJudge.isNullOrEmpty(imageList)) {
            binding.headTtv.setRightViewImageResource(R.drawable.btn_edit_publish_grey);
        } else {
            binding.headTtv.setRightViewImageResource(R.drawable.btn_edit_publish);
        }
    }
}
