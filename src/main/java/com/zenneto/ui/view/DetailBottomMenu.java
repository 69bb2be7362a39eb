/*
 * A bottom action bar for a detail screen. It inflates its layout into this LinearLayout and keeps
 * references to the child views. Clicks on the share, top and comment containers and on the
 * comment text all go through one shared listener, which forwards each to an
 * OnClickDetailBottomMenu callback. The host page calls the public setters to update the avatar,
 * the counts, the top icon, the comment text and the logged-in or logged-out look. Until a
 * callback is set, clicks do nothing.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.support.RoundedAvatarDrawable;
import com.zenneto.ui.R;
import com.zenneto.utils.Utility;

/**
 * DetailBottomMenu ViewGroup
 */
public class DetailBottomMenu extends LinearLayout {
    /**
     * Avatar edge length in pixels, converted from 34 dip once when the class loads and passed to
     * Utility.displayAvatar by setAvatarIv(Bitmap).
     */
    public static final int AVATAR_IMAGE_SIZE = Utility.dip2px(34);
    /**
     * Left inset that setEditCommentView applies to the comment text after it sets the background.
     */
    public static final int EDIT_COMMENT_PADDING_LEFT = Utility.dip2px(11);

    private SimpleImageView avatarIv;
    private TextView commentContentTv;
    /**
     * The comment text's colours as inflated from the layout, saved so that setCommentContentTv
     * can restore them after the gray hint colour has replaced them.
     */
    private ColorStateList commentContentColors;

    private RelativeLayout menuShareRl;
    private RelativeLayout menuTopRl;
    private RelativeLayout menuCommentRl;
    private TextView commentCountTv;
    private TextView topCountTv;
    private ImageView topIconIv;

    private RelativeLayout editCommentAvatarFl;
    private OnClickDetailBottomMenu onClickDetailBottomMenu;
    private ImageView shareIv;

    private TextView shareRoundTv;

    /**
     * The one listener shared by the four clickable children. It dispatches on view id to a
     * private method that forwards to the callback, and any other id falls to default and is
     * ignored.
     */
    protected OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.menuShareRl:
                    share();
                    break;
                case R.id.menuTopRl:
                    top();
                    break;
                case R.id.menuCommentRl:
                    toCommentList();
                    break;
                case R.id.commentContentTv:
                    toEditComment();
                    break;
                default:
                    break;
            }
        }
    };

    public DetailBottomMenu(Context context) {
        super(context);
        init(context);
    }

    public DetailBottomMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DetailBottomMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Inflating with this as the root makes the layout's views children of this bar. Every lookup
     * below runs in the constructor, so the setters can use the fields directly.
     */
    private void init(Context context) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.include_detail_bottom_menu, this);

        // 头像
        avatarIv = (SimpleImageView) view.findViewById(R.id.avatarIv);
        // 编辑评论
        commentContentTv = (TextView) view.findViewById(R.id.commentContentTv);
        // This has to be read here, before any setTextColor call overwrites the inflated colours.
        commentContentColors = commentContentTv.getTextColors();

        // 分享
        menuShareRl = (RelativeLayout) view.findViewById(R.id.menuShareRl);

        // 顶
        menuTopRl = (RelativeLayout) view.findViewById(R.id.menuTopRl);
        //评论
        menuCommentRl = (RelativeLayout) view.findViewById(R.id.menuCommentRl);
        //评论数
        commentCountTv = (TextView) view.findViewById(R.id.commentCountTv);
        //顶数
        topCountTv = (TextView) view.findViewById(R.id.topCountTv);
        //顶的icon，有用户可能点顶过
        topIconIv = (ImageView) view.findViewById(R.id.topIconIv);

        // editCommentAvatarFl, shareIv and shareRoundTv get no click listener; they are only
        // shown, hidden or re-imaged by setters.
        editCommentAvatarFl = (RelativeLayout) view.findViewById(R.id.editCommentAvatarFl);
        shareIv = (ImageView)view.findViewById(R.id.iv_share);
        shareRoundTv = (TextView)view.findViewById(R.id.shareRoundTv);

        // Clicks are caught on the enclosing containers, so the icons and counts inside them need
        // no listeners of their own.
        menuShareRl.setOnClickListener(clickListener);

        menuTopRl.setOnClickListener(clickListener);

        menuCommentRl.setOnClickListener(clickListener);
        commentContentTv.setOnClickListener(clickListener);

    }

    private void share() {
        // All four forwarders follow the same rule: with no callback set, the click is dropped.
        if (null != onClickDetailBottomMenu) {
            onClickDetailBottomMenu.onShareClick();
        }
    }

    /**
     * 顶
     */
    private void top() {
        if (null != onClickDetailBottomMenu) {
            onClickDetailBottomMenu.onTopClick();
        }
    }

    /**
     * 评论列表
     */
    private void toCommentList() {
        if (null != onClickDetailBottomMenu) {
            onClickDetailBottomMenu.onCommentClick();
        }
    }

    /**
     * 进入评论编辑
     */
    private void toEditComment() {
        if (null != onClickDetailBottomMenu) {
            onClickDetailBottomMenu.onEditCommentClick();
        }
    }

    /**
     * 设置头像的Bitmap
     */
    public void setAvatarIv(Bitmap avatar) {
        Utility.displayAvatar(avatar, avatarIv, AVATAR_IMAGE_SIZE);
    }

    /**
     * 设置头像的资源Id
     */
    public void setAvatarIv(int resId) {
        // Unlike the Bitmap overload, which goes through Utility.displayAvatar, this decodes the
        // resource here and wraps it in a RoundedAvatarDrawable.
        Bitmap bp = BitmapFactory.decodeResource(getResources(), resId);
        RoundedAvatarDrawable bitmapDrawable = new RoundedAvatarDrawable(bp);
        avatarIv.setImageDrawable(bitmapDrawable);
    }

    /**
     * 设置点顶顶图标的状态
     */
    public void setTopIconIv(boolean isLike) {
        // true selects btn_like_detail and false selects btn_dislike_detail.
        int resId = isLike ? R.drawable.btn_like_detail : R.drawable.btn_dislike_detail;
        topIconIv.setImageResource(resId);
    }

    /**
     * 设置顶数
     */
    public void setTopCountTv(int topCount) {
        // A zero or negative count hides the label instead of showing 0. A positive count is
        // formatted by Utility.getTruncationCount.
        if (topCount > 0) {
            topCountTv.setText(Utility.getTruncationCount(topCount));
            topCountTv.setVisibility(View.VISIBLE);
        } else {
            topCountTv.setVisibility(View.GONE);
        }
    }

    /**
     * 设置评论数
     */
    public void setCommentCountTv(int commentCount) {
        // Same rule as the top count: 0 or below hides the label, and anything above it is shown
        // truncated.
        if (commentCount > 0) {
            commentCountTv.setText(Utility.getTruncationCount(commentCount));
            commentCountTv.setVisibility(View.VISIBLE);
        } else {
            commentCountTv.setVisibility(View.GONE);
        }
    }

    /**
     * 评论编辑框的填充
     */
    public void setCommentContentTv(SpannableStringBuilder spannableStringBuilder) {
        // A null or empty builder shows the hint string in gray. Otherwise the given spans are
        // shown in the layout's text colour.
        if (TextUtils.isEmpty(spannableStringBuilder)) {
            commentContentTv.setText(getResources().getString(R.string.edit_comment_hint_tip));

            // The hint is drawn in gray_color_2, so it stands apart from real comment text.
            commentContentTv.setTextColor(getResources().getColor(R.color.gray_color_2));
        } else {
            commentContentTv.setText(spannableStringBuilder);
            // Puts back the ColorStateList captured in init, undoing the gray set by the hint
            // branch.
            commentContentTv.setTextColor(commentContentColors);
        }
    }

    /**
     * 未登录的时候底部菜单
     */
    public void setBottomMenuNotLogin() {
        // When logged out, the avatar holder is removed from layout and the comment box gets the
        // not-login background.
        editCommentAvatarFl.setVisibility(View.GONE);
        setEditCommentView(R.drawable.bg_edit_comment_textview_not_login);
    }

    /**
     * 登录的时候底部菜单
     */
    public void setBottomMenuLogin() {

        // When logged in, the avatar holder shows again and the comment box gets the login
        // background.
        editCommentAvatarFl.setVisibility(View.VISIBLE);

        setEditCommentView(R.drawable.bg_edit_comment_textview_login);
    }

    /**
     * The background is set first because a drawable with padding can replace the view's padding.
     * Setting padding afterwards leaves a left inset of 11 dip and zero on the other sides.
     */
    public void setEditCommentView(int resId) {
        commentContentTv.setBackgroundResource(resId);
        commentContentTv.setPadding(EDIT_COMMENT_PADDING_LEFT, 0, 0, 0);
    }

    public void setMenuCommentRlEnabled(boolean isEnabled) {
        // A disabled container does not turn taps into clicks, so onCommentClick is not sent while
        // this is false.
        menuCommentRl.setEnabled(isEnabled);
    }

    public void setShareDefaultIcon() {
        shareIv.setImageResource(R.drawable.btn_share_detail);
    }

    public void setShareWeiXinIcon() {
        // Swaps the share icon for the btn_share_detail_weixin drawable; setShareDefaultIcon
        // switches it back.
        shareIv.setImageResource(R.drawable.btn_share_detail_weixin);
    }

    public SimpleImageView getAvatarIv() {
        // Exposes the avatar view so callers can load an image into it directly instead of using
        // the setters.
        return avatarIv;
    }

    /**
     * 底部菜单点击事件监听
     */
    public void setonClickDetailBottomMenu(OnClickDetailBottomMenu onClickDetailBottomMenu) {
        // Replaces any earlier callback; passing null makes every click a no-op.
        this.onClickDetailBottomMenu = onClickDetailBottomMenu;
    }

    /**
     * 详情页面底部菜单栏点击事件监听
     */
    public interface OnClickDetailBottomMenu {
        /**
         * 分享
         */
        void onShareClick();

        /**
         * 评论列表
         */
        void onCommentClick();

        /**
         * 编辑评论
         */
        void onEditCommentClick();

        /**
         * 顶
         */
        void onTopClick();
    }
}
