/*
 * Shows the comments of one message, passed in the launching intent, above a bottom bar that opens
 * a comment editor dialog. onCreate runs init, which loads the message, builds the layout,
 * registers a receiver for new comments, replies and login, wires the views and styles the bar by
 * login state. Tapping the bar checks login, account verification and, for love-type messages,
 * membership before it shows the dialog. The dialog calls back through a listener to send the
 * comment, pick contacts, or mirror its text in the bar. Subclasses override setContentView and
 * initView to change the layout around the list.
 */
package com.zenneto.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.data.DiscussInfo;
import com.zenneto.data.MsgInfo;
import com.zenneto.imagesel.ImageSelInfo;
import com.zenneto.logic.AccountVerify;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseCommentListActivity;
import com.zenneto.ui.view.CommentListView;
import com.zenneto.ui.view.DetailBottomMenu;
import com.zenneto.ui.view.EditCommentDialog;
import com.zenneto.ui.view.MyAlertDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class CommentListActivity extends BaseCommentListActivity implements OnClickListener {
    /**
     * Loaded from the intent before any view is built, and read by subclasses as well.
     */
    protected MsgInfo msgInfo;
    protected View parentView;

    private DisplayImageOptions avatarOption;
    private CloudImageLoader imageLoader;
    private UserInfo userInfo;
    private ImageView editCommentAvatarIv;
    private RelativeLayout editCommentAvatarFl;
    private TextView tvEditComment;
    /**
     * Saved in initView before any hint styling, so setCommentContentTv can restore the original
     * colors after showing the gray hint.
     */
    private ColorStateList editCommentTextColors;
    /**
     * Created on first use and then reused; addImage and contactsSelected drop their results while
     * it is still null.
     */
    private EditCommentDialog editCommentPopDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with register in init; the receiver is a field built at construction, so it is
        // never null here.
        unregisterReceiver(receiver);
    }

    private void register() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("comment_msg");
        intentFilter.addAction("reply_comment");
        intentFilter.addAction("login");
        registerReceiver(receiver, intentFilter);
    }

    private void getBundleData() {
        // The launching intent must carry extras, with the message stored under "msg_info".
        msgInfo = (MsgInfo) getIntent().getExtras().getParcelable("msg_info");
    }

    private void init() {
        // The order matters: msgInfo must exist before initView hands it to the list view.
        // userInfo and the image loader must be set before showBottomMenu, because the logged-in
        // branch reads both.
        getBundleData();
        setContentView();
        register();
        initView();
        userInfo = new UserInfo(this);
        initImageLoad();
        showBottomMenu();
    }

    protected void setContentView() {
        buildCommonLayout(R.layout.comment_list_layout, R.string.comment);
    }

    protected void initView() {
        parentView = findViewById(R.id.comment_list_layout);
        commentListView = (CommentListView) findViewById(R.id.comment_list);
        commentListView.init(this, msgInfo, 0);

        tvEditComment = (TextView) findViewById(R.id.comment_content);
        tvEditComment.setOnClickListener(this);
        // Kept as a ColorStateList, not a single color, so all state colors come back when text is
        // shown.
        editCommentTextColors = tvEditComment.getTextColors();
        editCommentAvatarIv = (ImageView) findViewById(R.id.avatarIv);
        editCommentAvatarFl = (RelativeLayout) findViewById(R.id.editCommentAvatarFl);
    }

    private void initImageLoad() {
        imageLoader = CloudImageLoader.getInstance();
        // Shows the portrait drawable while loading, for an empty URL and on failure. RGB_565
        // keeps two bytes per pixel, not four.
        avatarOption = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnLoading(R.drawable.portrait).showImageForEmptyUri(R.drawable.portrait)
                .showImageOnFail(R.drawable.portrait).cacheInMemory(true).build();
    }

    @Override
    public void onClick(View v) {
        // Only the bar text view registers this activity as its click listener.
        switch (v.getId()) {
            case R.id.comment_content:
                startEditComment();
                break;

            default:
                break;
        }
    }

    /**
     * 
     * 调取评论编辑框，先判断是否登陆，是否审核成功，圈子类型，加入了爱的组织后才能够发布评论
     */
    private void startEditComment() {

        // A null access token means the user is not logged in, so the login screen opens instead
        // of the editor.
        if (MyApplication.getInstance().getAccessToken() == null) {
            ActivityJump.startLoginActivity(this);
        } else {
            AccountVerify mAccountVerify = new AccountVerify();
            if (mAccountVerify.isVerified()) {
                // Ordinary messages open the editor at once. Love-type messages also need
                // membership, and otherwise get a dialog offering to join.
                if (!msgInfo.isLoveType()) {
                    showEditCommentPopWin();
                } else {
                    if (userInfo.getIsLoveMember()) {
                        showEditCommentPopWin();
                    } else {
                        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(CommentListActivity.this);
                        builder.setMessage(getResources().getString(R.string.detail_join_love_orgz));
                        builder.setPositiveButton(R.string.detail_join_now, new android.content.DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int which) {
                                dialog.dismiss();
                                ActivityJump.startEditLoveInfoActivity(CommentListActivity.this);
                            }
                        });
                        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    }
                }
            } else {
                // An unverified account gets the verification dialog rather than the editor.
                mAccountVerify.showVerifyDialog(this);
            }
        }
    }

    private void commentMsg(DiscussInfo commentInfo) {
        commentListView.commentMsg(commentInfo);
    }

    private void showEditCommentPopWin() {
        // The dialog and its listener are built once, so later taps only show the same instance
        // again.
        if (editCommentPopDialog == null) {
            editCommentPopDialog = new EditCommentDialog();
            editCommentPopDialog.setEditCommentListener(new EditCommentDialog.EditCommentListener() {
                @Override
                public void clickSendComment() {
                    postComment();
                }

                @Override
                public void selectContacts(int type) {
                    startSelContactsActivity(type);
                }

                @Override
                public void setInputCommentContent(SpannableStringBuilder commentContent) {
                    // The dialog pushes its current text here, so the bar mirrors what is being
                    // typed.
                    setCommentContentTv(commentContent);
                }
            });
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        editCommentPopDialog.show(fragmentManager, "CommentEditCommentDialog");
    }

    /**
     * 设置编辑框显示的内容(当编辑框有编辑，显示对应的编辑内容，当编辑框内容为空，显示对应的文本信息)
     * 
     * @param commentContent
     */
    public void setCommentContentTv(SpannableStringBuilder commentContent) {
        // TextUtils.isEmpty is true for both null and empty text, so either case shows the gray
        // hint; otherwise the text appears in the saved original colors.
        if (TextUtils.isEmpty(commentContent)) {
            tvEditComment.setText(getResources().getString(R.string.edit_comment_hint_tip));
            tvEditComment.setTextColor(getResources().getColor(R.color.gray_color_2));
        } else {
            tvEditComment.setText(commentContent);
            tvEditComment.setTextColor(editCommentTextColors);
        }
    }

    private void postComment() {
        // The dialog posts the comment for this message before it is dismissed.
        editCommentPopDialog.postComment(msgInfo);
        hiddenEditCommentPopWin();
    }

    private void hiddenEditCommentPopWin() {
        if (editCommentPopDialog != null) {
            editCommentPopDialog.dismiss();
        }
    }

    @Override
    protected void delComment(long commentId, String reason) {
        // Base-class hook that forwards the deletion, with its reason, to the list view.
        commentListView.deleteComment(commentId, reason);
    }

    @Override
    protected void addImage(ArrayList<ImageSelInfo> selectedList) {
        // Base-class hook for picked images; it only has effect while the editor dialog exists.
        if (editCommentPopDialog != null) {
            editCommentPopDialog.multiImageSelected(selectedList);
        }
    }

    @Override
    protected void contactsSelected(String src) {
        // The picked contact text is inserted into the editor, not into the bar.
        if (editCommentPopDialog != null) {
            editCommentPopDialog.insertString(src);
        }
    }

    private void showBottomMenu() {
        // Uses the same null-token login test as startEditComment.
        if (MyApplication.getInstance().getAccessToken() == null) {
            setBottomMenuNotLogin();
        } else {
            setBottomMenuLogin();
        }
    }

    /**
     * 未登陆，不显示头像，设置背景为未登陆编辑框的背景
     */
    private void setBottomMenuNotLogin() {
        editCommentAvatarFl.setVisibility(View.GONE);
        setEditCommentView(R.drawable.bg_edit_comment_textview_not_login);
    }

    /**
     * 已登陆，显示头像，设置背景为登陆编辑框的背景
     */
    private void setBottomMenuLogin() {
        editCommentAvatarFl.setVisibility(View.VISIBLE);
        setEditCommentView(R.drawable.bg_edit_comment_textview_login);
        displayEditCommentAvatar();
    }

    /**
     * 设置编辑评论的背景，距离左端的padding
     */
    private void setEditCommentView(final int editCommentBg) {
        tvEditComment.setBackgroundResource(editCommentBg);
        // Runs after setBackgroundResource, because a background drawable can replace the view's
        // padding. Only the left inset is kept; the other sides are set to 0.
        tvEditComment.setPadding(DetailBottomMenu.EDIT_COMMENT_PADDING_LEFT, 0, 0, 0);
    }

    private String getHeaderUrl(long id) {
        return HttpURLConfig.getInstance().getHeaderUrl(id);
    }

    private void displayEditCommentAvatar() {
        // The avatar URL is built from the stored user id.
        String avatarUrl = getHeaderUrl(userInfo.getUserId());
        imageLoader.displayImage(avatarUrl, editCommentAvatarIv, avatarOption);
    }

    /**
     * The "comment_msg" and "reply_comment" actions are handled the same way: each adds the
     * DiscussInfo extra "comment_info" to the list. "login" switches the bar to its logged-in look
     * and loads the avatar.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("comment_msg")) {
                DiscussInfo commentInfo = (DiscussInfo) intent.getExtras().getParcelable("comment_info");
                commentMsg(commentInfo);
            } else if (intent.getAction().equals("reply_comment")) {
                DiscussInfo commentInfo = (DiscussInfo) intent.getExtras().getParcelable("comment_info");
                commentMsg(commentInfo);
            } else if (intent.getAction().equals("login")) {
                setBottomMenuLogin();
            }
        }
    };

}
