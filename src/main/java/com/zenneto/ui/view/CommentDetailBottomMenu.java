/*
 * A custom LinearLayout that inflates the comment bar shown under a comment detail, made of an
 * avatar, a tappable comment prompt and an avatar container. A tap on the prompt goes through
 * clickListener to toEditComment, which passes it on to the OnClickBottomMenu set by the host, if
 * there is one. The host switches between the logged-in and logged-out looks with
 * setBottomMenuLogin and setBottomMenuNotLogin, and fills in the avatar and the prompt text
 * through the setters.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.support.RoundedAvatarDrawable;
import com.zenneto.ui.R;
import com.zenneto.utils.Utility;

/**
 * 评论详情底部菜单
 */
public class CommentDetailBottomMenu extends LinearLayout {
    private SimpleImageView avatarIv;
    private TextView commentContentTv;
    private RelativeLayout editCommentAvatarFl;
    /**
     * Optional callback that stays null until setOnClickBottomMenu is called; until then, taps on
     * the prompt do nothing.
     */
    private OnClickBottomMenu onClickBottomMenu;

    protected View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // In init only commentContentTv is given this listener, so the default branch is
            // reached only if the listener is attached to another view somewhere else.
            switch (view.getId()) {
                case R.id.commentContentTv:
                    toEditComment();
                    break;
                default:
                    break;
            }
        }
    };

    public interface OnClickBottomMenu {
        void onEditCommentClick();
    }

    public CommentDetailBottomMenu(Context context) {
        super(context);
        init(context);
    }

    public CommentDetailBottomMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommentDetailBottomMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this view as parent attaches the layout's children to it, so rootView is
        // this view and the lookups search the inflated children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.include_comment_detail_bottom_menu, this);
        avatarIv = (SimpleImageView) rootView.findViewById(R.id.avatarIv);
        commentContentTv = (TextView) rootView.findViewById(R.id.commentContentTv);
        editCommentAvatarFl = (RelativeLayout) rootView.findViewById(R.id.editCommentAvatarFl);

        commentContentTv.setOnClickListener(clickListener);
    }

    /**
     * 去评论编辑界面
     */
    private void toEditComment() {
        if (onClickBottomMenu != null) {
            onClickBottomMenu.onEditCommentClick();
        }
    }

    /**
     * 设置用户头像
     */
    public void setAvatarIv(Bitmap bitmap) {
        // Decoding and sizing are left to Utility, using the avatar size constant shared with
        // DetailBottomMenu.
        Utility.displayAvatar(bitmap, avatarIv, DetailBottomMenu.AVATAR_IMAGE_SIZE);
    }

    public void setAvatarIv(int imageResourceId){
        // Unlike the Bitmap overload, this decodes the resource at full size and wraps it in a
        // RoundedAvatarDrawable directly, without going through Utility.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), imageResourceId);
        RoundedAvatarDrawable roundedAvatarDrawable = new RoundedAvatarDrawable(bitmap);
        avatarIv.setImageDrawable(roundedAvatarDrawable);
    }

    /**
     * 设置文本评论
     */
    public void setCommentContentTv(SpannableStringBuilder spContent) {
        commentContentTv.setText(spContent);
    }

    /**
     * 设置默认文本评论
     */
    public void setDefaultCommentContentTv(String nickName) {
        // For example, nickName "Ann" gives "回复@Ann". The gray color set here is not reset by
        // setCommentContentTv, so text set later stays gray unless the color is changed.
        String defaultContent = "回复@" + nickName;
        commentContentTv.setText(defaultContent);
        commentContentTv.setTextColor(getResources().getColor(R.color.gray_color_2));
    }

    /**
     * 设置未登录
     */
    public void setBottomMenuNotLogin() {
        // When logged out, the avatar container is removed from the layout and the prompt takes
        // its space.
        editCommentAvatarFl.setVisibility(GONE);
        setEditCommentView(R.drawable.bg_edit_comment_textview_not_login);
    }

    /**
     * 设置已登录
     */
    public void setBottomMenuLogin() {
        editCommentAvatarFl.setVisibility(View.VISIBLE);
        setEditCommentView(R.drawable.bg_edit_comment_textview_login);
    }

    /**
     * 设置编辑评论view的样式
     * */
    public void setEditCommentView(int bgResId) {
        commentContentTv.setBackgroundResource(bgResId);
        // Setting a background can replace a view's padding with the drawable's own, so the left
        // padding is applied again afterwards. Top, right and bottom padding are always set to 0.
        commentContentTv.setPadding(DetailBottomMenu.EDIT_COMMENT_PADDING_LEFT, 0, 0, 0);
    }

    public SimpleImageView getAvatarIv() {
        return avatarIv;
    }

    public void setOnClickBottomMenu(OnClickBottomMenu onClickBottomMenu) {
        this.onClickBottomMenu = onClickBottomMenu;
    }
}
