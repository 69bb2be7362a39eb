/*
 * Extends the comment dialog to reply to anonymous posts. setAnonymousComment stores the comment
 * info and, once the parent's views exist, shows a summary, sets a hint and restores the last
 * unsent draft from AnonymousCommentCacheUtils. postAnonymousComment builds an anonymous post from
 * the stored info and the typed text, hands it to commentPost and resets the dialog.
 * dismissAllowingStateLoss saves the current text as the draft; postDismissAllowingStateLoss
 * closes without saving.
 */
package com.zenneto.ui.view;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenneto.beans.AnonymousCommentInfo;
import com.zenneto.caches.AnonymousCommentCacheUtils;
import com.zenneto.data.ImageInfo;
import com.zenneto.post.CommentPostContent;
import com.zenneto.post.CommentPostInfo;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.utils.ListViewTool;
import com.cloud.rxjava.ChRxJavaUtils;
import com.cloud.rxjava.DefaultChRxObserver;

import io.reactivex.functions.Function;

import java.util.ArrayList;

/**
 * 发布内容(评论和回复评论)
 */
public class EditAnonymousCommentDialog extends EditCommentDialog {
    /**
     * Must be set before postAnonymousComment runs, because getCommentPostInfo reads its info id
     * and link type. onCreateView applies it to the views.
     */
    private AnonymousCommentInfo anonymousCommentInfo;

    /**
     * Keeps at most the first 20 characters; a 25-character title is cut to its first 20.
     */
    private String getTitle(String title) {
        if (title.length() <= 20) {
            return title;
        } else {
            return title.substring(0, 20);
        }
    }

    public void setAnonymousComment(AnonymousCommentInfo anonymousComment) {
        this.anonymousCommentInfo = anonymousComment;
        // Views not created yet; onCreateView() applies the stored comment.
        if (summaryTv == null || btnPublish == null || contentTxt == null) {
            return;
        }
        summaryTv.setVisibility(View.VISIBLE);
        btnPublish.setText(R.string.anonymous_publish);
        // "reply" shows an @ hint and the commenter's text, and "comment" clears the hint. Any
        // other link type leaves the hint and the summary text unchanged.
        if (anonymousComment.getLinkType().equals("reply")) {
            contentTxt.setHint("回复@" + anonymousComment.getCommentUserName());
            summaryTv.setText(String.format("【%s】评论了您的匿名贴“%s”：%s",
                    anonymousComment.getCommentUserName(),
                    getTitle(anonymousComment.getTitle()), anonymousComment.getCommentContent()));
        } else if (anonymousComment.getLinkType().equals("comment")) {
            contentTxt.setHint("");
            summaryTv.setText(String.format("您发布的匿名贴“%s”",
                    getTitle(anonymousComment.getTitle())));
        }
        contentTxt.setBackgroundResource(R.drawable.bg_anonymous_comment_edit_txt);

        // The draft is read off the main thread and delivered on the main thread. Emotion markup
        // is applied to it and the cursor is placed at its end.
        ChRxJavaUtils.doAsyncCallbackInMain(new Function<Object, String>() {
            @Override
            public String apply(Object input) throws Exception {
                return AnonymousCommentCacheUtils.getLastComment();
            }
        }, "").subscribe(new DefaultChRxObserver<String>() {
            @Override
            public void onNext(String lastComment) {
                SpannableString spannableString = new SpannableString(lastComment);
                ListViewTool.addEmotions(spannableString);
                contentTxt.setText(spannableString);
                contentTxt.setSelection(lastComment.length());
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Applies the stored comment now that the parent has created the views, since an earlier
        // call returned before touching them.
        setAnonymousComment(anonymousCommentInfo);
        return view;
    }

    public void postAnonymousComment() {
        CommentPostInfo commentPostInfo = getCommentPostInfo();
        commentPost.post(commentPostInfo);
        // The dialog is reset right after the post is handed to commentPost.
        resetDialogView();
    }

    private CommentPostInfo getCommentPostInfo() {
        CommentPostInfo commentPostInfo = new CommentPostInfo();
        CommentPostContent content = new CommentPostContent();
        ArrayList<ImageInfo> images = new ArrayList<>();
        UserInfo userInfo = new UserInfo(getActivity());
        commentPostInfo.setUserName(userInfo.getName());
        commentPostInfo.setUserId(userInfo.getUserId());
        // The images are copied into a new list instead of passing imageList itself.
        images.addAll(imageList);
        content.setInfoId(anonymousCommentInfo.getInfoId());
        // Only replies carry the earlier comment id; a "comment" post targets the info id alone.
        if (anonymousCommentInfo.getLinkType().equals("reply")) {
            content.setPreCommentId(anonymousCommentInfo.getCommentId());
        }
        content.setContent(contentTxt.getText().toString());
        content.setImageList(images);
        content.setIsAnonymousPost(true);
        commentPostInfo.setContent(content);
        return commentPostInfo;
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        // The text is saved after dismissing, so the next setAnonymousComment restores it as a
        // draft.
        AnonymousCommentCacheUtils.putLastComment(contentTxt.getText().toString());
    }

    /**
     * Closes without the draft save done by the override above.
     */
    public void postDismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
    }
}
