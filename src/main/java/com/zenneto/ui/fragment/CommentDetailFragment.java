/*
 * Shows one comment as a list header, with its replies paged below it in a pull-to-refresh list,
 * and lets the user like, gift, re-sort and reply. The comment comes from the fragment arguments.
 * load() either shows it at once or first fetches its original (root) comment by ID and swaps it
 * into commentInfo. Reply pages go through one shared CommentReplyListRequest, whose page index
 * and order-by are changed before each call and rolled back on failure. Like status, medals and
 * prestige arrive in async callbacks, which write into the same commentInfo and then redraw only
 * the affected header views.
 */
package com.zenneto.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.data.DiscussInfo;
import com.zenneto.event.MessageEvent;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.imagesel.ImageSelInfo;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.logic.CommentOp;
import com.zenneto.logic.UpInfo;
import com.zenneto.login.LoginManager;
import com.zenneto.medal.Medal;
import com.zenneto.medal.UserPrestigeHelper;
import com.zenneto.netdata.beans.comment.CommentInfo;
import com.zenneto.netdata.beans.comment.CommentInfoList;
import com.zenneto.netdata.beans.im.MedalDetailResponse;
import com.zenneto.netdata.beans.im.UserMedalResponse;
import com.zenneto.netdata.beans.user.PraiseInfo;
import com.zenneto.netdata.beans.user.UserPrestigeInfo;
import com.zenneto.netdata.enums.MedalType;
import com.zenneto.netdata.request.comment.CommentReplyListRequest;
import com.zenneto.netdata.request.user.TopRequest;
import com.zenneto.netdata.service.UserService;
import com.zenneto.org.pulltorefresh.library.PullToRefreshListView;
import com.zenneto.promotion.PromotionManager;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.view.CommentDetailBottomMenu;
import com.zenneto.ui.view.EditCommentDialog;
import com.zenneto.ui.view.TopPopWin;
import com.zenneto.utils.StringUtils;
import com.zenneto.utils.Utility;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.utils.JsonUtils;
import com.cloud.toasty.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 评论详情
 * <p/>
 * 下拉即可刷新，上拉加载更多
 */
public class CommentDetailFragment extends CommentBaseFragment {
    /**
     * Order-by codes sent in the reply request. Any value other than the ascending code counts as
     * descending in the toggle, icon and log logic.
     */
    private static final int COMMENT_ASCEND_TYPE = 1; //评论升序
    private static final int COMMENT_DESCEND_TYPE = 2; //评论降序

    private CloudImageLoader imageLoader;
    /**
     * Header comment, shared by every callback. It is read from the arguments and replaced by the
     * fetched original when the passed comment is a reply. Like count, medals and identity are
     * written into it in place, and the views are redrawn from it.
     */
    private DiscussInfo commentInfo;
    /**
     * When true, the reply dialog opens on its own shortly after the header is filled.
     */
    private boolean isShowKeyboard;
    /**
     * The one reply-list request, built in initCommentRequest and reused. Its page index and
     * order-by persist between refreshes, page loads and re-sorts.
     */
    private CommentReplyListRequest request;

    private SimpleImageView avatarIv;
    private SimpleImageView icIdentityIv;
    private TextView userNameTv;
    private TextView authorFlagTv;
    private TextView timeTv;
    private TextView contentTv;
    private GridView imageGv; //如果有多张图片，则显示GridView

    private TextView topNumIv; //点赞个数
    private ImageView topIconIv; //点赞图标
    private LinearLayout achievementMedalLl;
    private LinearLayout topLl; //点赞布局
    private SimpleImageView avatarDecorationIv;
    private ImageView giftIv; //礼物按钮
    private TextView orderByTv; //排序
    private TextView prestigeTv; //声望

    /**
     * Bottom reply bar. It stays hidden until setBottomMenuView first runs, and login() uses that
     * visibility to know whether a comment is loaded yet.
     */
    private CommentDetailBottomMenu bottomMenu;
    /**
     * 当前评论排序方式
     */
    private int currentOrderBy = COMMENT_ASCEND_TYPE;
    //回复评论框
    private EditCommentDialog editCommentPopDialog;
    /**
     * A tap on the bottom bar replies to the header comment itself, not to a reply row, and logs
     * the action.
     */
    private CommentDetailBottomMenu.OnClickBottomMenu onClickBottomMenu = new CommentDetailBottomMenu.OnClickBottomMenu() {
        @Override
        public void onEditCommentClick() {
            startEditComment(commentInfo);//回复当前评论
            aliLogCommentOp("CommentInfo");
        }
    };

    /**
     * These main-level views cover the whole screen while the original comment is fetched.
     * Separate copies inside the list header serve the reply-list states.
     */
    private TextView mainErrorTipTv; //错误提示文字
    private View mainErrorTipView; //主体错误提示
    private ImageView mainErrorImageIv; //错误提示图片
    private ImageView mainTipImageIv; //空提示图片
    private Button mainReloadButton; //重新加载按钮

    private FrameLayout mainProgressFl;
    private ImageView mainProgressImageIv; //加载图片
    private TextView mainProgressTipTv; //加载提示信息

    /**
     * One click handler for the header views and the main reload button, dispatched by view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.giftIv:
                    commentAdapter.giveGift(commentInfo,true);
                    break;
                case R.id.lyTop: //点赞
                    // The like event is logged only when the comment is not marked liked at this
                    // point, so a tap meant to unlike is not logged as a like.
                    topComment();
                    if (!commentInfo.getIsToped()) {
                        aliLogCommentOp("ThumbsUp");
                    }
                    break;
                case R.id.ivItemPortrait: //头像
                case R.id.lyName:
                    ActivityJump.startPersonalInfoActivity(getActivity(), commentInfo.getUserId(), commentInfo.getUserName());
                    break;
                case R.id.orderByTv:
                    loadCommentOrderBy();
                    break;
                // Only the main error view's reload button reaches this case. The header's own
                // reload button is never given this listener here.
                case R.id.btn_reload:
                    loadOriginalCommentInfo();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Opens the picture browser on the header comment's image list, starting at the tapped grid
     * position.
     */
    private AdapterView.OnItemClickListener imageItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ActivityJump.startBrowserPicActivity(getActivity(), commentInfo.getImagePath(), position, null);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any view setup, because onCreateView and load read commentInfo. onCreate
        // always precedes onCreateView.
        getCommentBundle();
        imageLoader = new CloudImageLoader(getActivity());
    }

    /**
     * Assumes arguments were set. If "comment_info" is missing, commentInfo is null and later
     * calls such as load dereference it.
     */
    private void getCommentBundle() {
        Bundle bundle = getArguments();
        commentInfo = bundle.getParcelable("comment_info");
        isShowKeyboard = bundle.getBoolean("comment_detail_is_reply", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment_detail, container, false);
        initBaseView(view);
        return view;
    }

    /**
     * Wires the list, footer, bottom bar and main-level state views, then builds the header and
     * prepares the main progress icon. The reload listener is set here because only the main error
     * view's button should refetch the original comment.
     */
    @Override
    protected void initBaseView(View view) {
        mPullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.listView);
        listView = mPullRefreshListView.getRefreshableView();
        listView.setSelector(R.drawable.transparent);
        footerView = View.inflate(getContext(), R.layout.listview_footer_layout, null);
        // The footer is added once and hidden right away, so it shows only when the base class
        // reveals it for paging.
        listView.addFooterView(footerView);
        dismissFooterView();

        bottomMenu = (CommentDetailBottomMenu) view.findViewById(R.id.detailBottomMenu);
        bottomMenu.setOnClickBottomMenu(onClickBottomMenu);

        mainErrorTipView = view.findViewById(R.id.ly_tip);
        mainErrorImageIv = (ImageView) view.findViewById(R.id.error_image);
        mainTipImageIv = (ImageView) view.findViewById(R.id.tip_image);
        mainErrorTipTv = (TextView) view.findViewById(R.id.tv_error);
        mainProgressFl = (FrameLayout) view.findViewById(R.id.fl_inner);
        mainProgressImageIv = (ImageView) view.findViewById(R.id.pull_to_refresh_image);
        mainProgressTipTv = (TextView) view.findViewById(R.id.pull_to_refresh_text);
        mainReloadButton = (Button) view.findViewById(R.id.btn_reload);
        mainReloadButton.setOnClickListener(onClickListener);

        // addListHeader calls setOrderByIv, so it must run after currentOrderBy has its initial
        // ascending value.
        addListHeader();
        initMainProgress();
    }

    /**
     * Only sets the icon and label. The rotation starts in showMainProgress, when the progress
     * frame becomes visible.
     */
    private void initMainProgress() {
        mainProgressImageIv.setImageResource(R.drawable.default_ptr_rotate);
        mainProgressTipTv.setText(R.string.pull_to_refresh_refreshing_label);
    }

    /**
     * The header uses the same ids (ly_tip, fl_inner, btn_reload) as the main layout. Searching
     * inside the header returns the header's own copies, and these go into the base-class fields
     * errorTip, lyProgress and reload. The reply list's loading, empty and error states therefore
     * show inside the header, below the comment.
     */
    @Override
    protected void addListHeader() {
        View header = View.inflate(getContext(), R.layout.list_header_comment_detail, null);
        listView.addHeaderView(header);

        avatarIv = (SimpleImageView) header.findViewById(R.id.ivItemPortrait);
        icIdentityIv = (SimpleImageView) header.findViewById(R.id.ic_identity);
        userNameTv = (TextView) header.findViewById(R.id.tvItemName);
        authorFlagTv = (TextView) header.findViewById(R.id.tvAuthorFlag);
        timeTv = (TextView) header.findViewById(R.id.tvItemDate);
        contentTv = (TextView) header.findViewById(R.id.tvContent);
        imageGv = (GridView) header.findViewById(R.id.infoImageGridView);
        topLl = (LinearLayout) header.findViewById(R.id.lyTop);
        topIconIv = (ImageView) header.findViewById(R.id.ivTop);
        topNumIv = (TextView) header.findViewById(R.id.tvTopNum);
        achievementMedalLl = (LinearLayout) header.findViewById(R.id.ic_wrap);
        avatarDecorationIv = (SimpleImageView) header.findViewById(R.id.avatarDecorationIv);
        giftIv = (ImageView) header.findViewById(R.id.giftIv);
        orderByTv = (TextView) header.findViewById(R.id.orderByTv);
        prestigeTv = (TextView) header.findViewById(R.id.prestige);

        header.findViewById(R.id.lyName).setOnClickListener(onClickListener);

        errorTip = header.findViewById(R.id.ly_tip);
        lyProgress = (FrameLayout) header.findViewById(R.id.fl_inner);
        progressImage = (ImageView) header.findViewById(R.id.pull_to_refresh_image);
        progressTip = (TextView) header.findViewById(R.id.pull_to_refresh_text);
        tipImage = (ImageView) errorTip.findViewById(R.id.tip_image);
        errorImage = (ImageView) errorTip.findViewById(R.id.error_image);
        tvError = (TextView) errorTip.findViewById(R.id.tv_error);
        reload = (Button) errorTip.findViewById(R.id.btn_reload);

        avatarIv.setOnClickListener(onClickListener);
        topLl.setOnClickListener(onClickListener);
        giftIv.setOnClickListener(onClickListener);
        orderByTv.setOnClickListener(onClickListener);
        imageGv.setOnItemClickListener(imageItemClickListener);

        // Sets the sort label and icon from currentOrderBy. orderByTv must already be found.
        setOrderByIv();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Shows the comment directly when it is a root (no previous comment, or previous ID ≤ 0) or
     * has no original ID (0). Like status is fetched only if not yet known, then the base load
     * runs. Otherwise the original comment is fetched first, and its success path loads the
     * replies itself.
     */
    @Override
    protected void load() {
        if (isOriginalCommentInfo() || isOriginalCommentIdNull()) {
            loadOriginalCommentInfoSuccess();
            if (!commentInfo.getHasGetTopStatus()) {
                getTopStatus();
            }
            super.load();
        } else {
            loadOriginalCommentInfo();
        }
    }

    /**
     * The adapter gets the comment before the header helpers draw it. After the bottom bar is set
     * and the optional delayed reply is queued, the list replaces the main progress or error view.
     */
    private void loadOriginalCommentInfoSuccess() {
        commentAdapter.setCommentInfo(commentInfo);
        setOriginalCommentInfo(commentInfo);
        setBottomMenuView();
        if (isShowKeyboard) {
            startEditCommentDelayed();
        }
        showMainListView();
    }

    /**
     * Draws the header through the adapter's row helpers, so the comment looks like a list row.
     * Like, gift and prestige are handled by this fragment.
     */
    private void setOriginalCommentInfo(DiscussInfo commentInfo) {
        commentAdapter.displayAvatar(commentInfo.getUserHeadUrl(),avatarIv);
        commentAdapter.displayIdentity(icIdentityIv,commentInfo);
        commentAdapter.displayUserName(userNameTv,commentInfo);
        commentAdapter.displayAuthorFlag(authorFlagTv,commentInfo);
        commentAdapter.displayTime(timeTv,commentInfo);
        commentAdapter.displayImageList(imageGv,commentInfo);
        commentAdapter.displayAchievementIcon(achievementMedalLl,commentInfo);
        commentAdapter.displayAvatarDecoration(avatarDecorationIv,commentInfo);
        commentAdapter.setContentText(contentTv,commentInfo);

        setTopState();
        setGiftView();
        setUserPrestige(commentInfo);

    }

    /**
     * The like row stays hidden until the like status is known. Then the count shows only when
     * positive: 0 hides it, 3 shows "3". The icon follows isToped.
     */
    private void setTopState() {
        if (commentInfo.getHasGetTopStatus()) {
            topLl.setVisibility(View.VISIBLE);
            if (commentInfo.getTopCount() > 0) {
                topNumIv.setText(String.valueOf(commentInfo.getTopCount()));
                topNumIv.setVisibility(View.VISIBLE);
            } else {
                topNumIv.setVisibility(View.GONE);
            }
            if (commentInfo.getIsToped()) {
                topIconIv.setImageResource(R.drawable.timeline_icon_like);
            } else {
                topIconIv.setImageResource(R.drawable.timeline_icon_unlike);
            }
        } else {
            topLl.setVisibility(View.GONE);
        }
    }

    private void setGiftView() {
        // The gift button shows only on other users' comments and never in promotion mode.
        if (userInfo.getUserId() != commentInfo.getUserId() && !PromotionManager.getInstance().isPromotionMode()) {
            giftIv.setVisibility(View.VISIBLE);
        } else {
            giftIv.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the prestige already on the comment. If there is none, it is fetched async and the
     * label stays hidden until it arrives.
     */
    private void setUserPrestige(DiscussInfo commentInfo) {
        if (commentInfo.getUserPrestige() == null) {
            getUserPrestige(commentInfo.getUserId());
        } else {
            updateUserPrestigeTv(commentInfo.getUserPrestige());
        }
    }

    /**
     * Sets the login or logged-out layout, and for logged-in users loads their own avatar. It
     * resets the hint text to the default and makes the bar visible on first use. login() calls
     * this again after sign-in.
     */
    private void setBottomMenuView() {
        if (isLogin()) {
            displayEditCommentAvatar();
            bottomMenu.setBottomMenuLogin();
        } else {
            bottomMenu.setBottomMenuNotLogin();
        }
        setDefaultEditCommentContent();
        if (bottomMenu.getVisibility() == View.GONE) {
            bottomMenu.setVisibility(View.VISIBLE);
        }
    }

    private boolean isLogin() {
        return userInfo.hasLogined();
    }

    /**
     * 显示底部菜单头像
     */
    private void displayEditCommentAvatar() {
        // The avatar URL comes from the current user's ID, not the comment author's.
        String userHeadUrl = HttpURLConfig.getInstance().getHeaderUrl(userInfo.getUserId());
        ImageOptions options = imageLoader.getRoundedAvatarOption();
        imageLoader.displayImageBitmap(userHeadUrl, bottomMenu.getAvatarIv(), options);
    }

    /**
     * 延迟显示回复评论框
     */
    private void startEditCommentDelayed() {
        // new Handler() binds to the calling thread's looper, the main thread here, so the dialog
        // opens on the UI thread 500 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startEditComment(commentInfo);
            }
        }, 500L);
    }

    /**
     * 展示回复评论输入框
     */
    private void showEditCommentPopWin(final DiscussInfo commentInfo) {
        // A closed comment gets a toast and no dialog. editCommentPopDialog then keeps whatever
        // dialog it held before.
        if (msgInfo.getIsCloseComment()) {
            ToastUtils.show(R.string.comment_closed_tip);
            return;
        }

        // A new dialog is made for each reply and stored in the field, so postComment, addImage
        // and insertContacts act on the latest one. The listener captures the reply target, so
        // Send replies to the comment that opened it.
        editCommentPopDialog = new EditCommentDialog();
        editCommentPopDialog.setEditCommentListener(new EditCommentDialog.EditCommentListener() {
            @Override
            public void clickSendComment() {
                postComment(commentInfo);
            }

            @Override
            public void selectContacts(int type) {
                startSelContactsActivity(type);
            }

            @Override
            public void setInputCommentContent(SpannableStringBuilder spannable) {
                setEditCommentContent(spannable);
            }
        });
        Bundle bundle = new Bundle();
        // The dialog gets the target author's name under "user_name".
        bundle.putString("user_name", commentInfo.getUserName());
        editCommentPopDialog.setArguments(bundle);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        editCommentPopDialog.show(fragmentManager, "DetailEditCommentDialog");
    }

    /**
     * 发布评论
     *
     * @param commentInfo 被回复的评论
     */
    private void postComment(DiscussInfo commentInfo) {
        // Needs both the target and the header comment. isReplayOther is true when the target is a
        // reply row: a row with ID 12 under header 10 gives true, the header itself gives false.
        // dismissAllowingStateLoss closes the dialog even after the state is saved.
        if (commentInfo == null || this.commentInfo == null) {
            return;
        }
        boolean isReplayOther = commentInfo.getCommentID() != this.commentInfo.getCommentID();
        editCommentPopDialog.postCommentReplay(commentInfo, isReplayOther);
        hiddenEditCommentPopWin();
    }

    /**
     * 关闭回复评论框
     */
    private void hiddenEditCommentPopWin() {
        if (editCommentPopDialog != null) {
            editCommentPopDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * 点击@ 跳转联系人界面 type:1 回复评论框 2.不是回复评论框
     */
    public void startSelContactsActivity(final int type) {
        // Type 1 comes from the reply dialog. The two request codes let the mention result be told
        // apart. Any other type does nothing.
        if (type == 1) {
            ActivityJump.startContactsMentionActivity(getActivity(), 201);
        } else if (type == 2) {
            ActivityJump.startContactsMentionActivity(getActivity(), 200);
        }
    }

    /**
     * 设置编辑评论输入框的内容
     */
    private void setEditCommentContent(SpannableStringBuilder editableString) {
        // Null or empty text falls back to the default hint, which names the header comment's
        // author.
        if (TextUtils.isEmpty(editableString)) {
            setDefaultEditCommentContent();
        } else {
            bottomMenu.setCommentContentTv(editableString);
        }
    }

    /**
     * 设置默认回复评论输入框里的内容
     */
    private void setDefaultEditCommentContent() {
        //默认回复被评论的用户
        bottomMenu.setDefaultCommentContentTv(commentInfo.getUserName());
    }

    /**
     * Images picked elsewhere go to the current reply dialog. They are dropped if no dialog has
     * been created yet.
     */
    public void addImage(ArrayList<ImageSelInfo> arrayList) {
        if (editCommentPopDialog != null) {
            editCommentPopDialog.multiImageSelected(arrayList);
        }
    }

    /**
     * 插入联系人名字
     */
    public void insertContacts(String contacts) {
        // The mention text goes into the current dialog, or is ignored if none exists.
        if (editCommentPopDialog == null) return;
        editCommentPopDialog.insertString(contacts);
    }

    /**
     * The reply list hangs off the root comment. A root header uses its own ID; a reply uses its
     * original ID. Each page holds 25 items, and the order starts from the displayed sort.
     */
    @Override
    protected void initCommentRequest() {
        request = new CommentReplyListRequest();
        if (isOriginalCommentInfo()) {
            request.setCommentID(commentInfo.getCommentID());
        } else {
            request.setCommentID(commentInfo.getOriginalCommentID());
        }
        request.setPageSize(25);
        request.setOrderBy(currentOrderBy);
    }

    /**
     * The progress shows and animates only when it was hidden, so repeated calls don't restart the
     * animation. Any header error tip is hidden.
     */
    @Override
    protected void showProgressView() {
        if (lyProgress.getVisibility() == View.GONE) {
            lyProgress.setVisibility(View.VISIBLE);
            startProgressAnimation();
        }
        if (errorTip.getVisibility() == View.VISIBLE) {
            errorTip.setVisibility(View.GONE);
        }
    }

    /**
     * Stops the header progress if it is showing, then shows the header error tip.
     */
    @Override
    protected void showErrorTipView() {
        if (lyProgress.getVisibility() == View.VISIBLE) {
            hideProgressView();
        }
        if (errorTip.getVisibility() == View.GONE) {
            errorTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void loadNewComment() {
        // A refresh always asks for page 1. Both outcomes end the pull-refresh and close the
        // loading dialog opened by a re-sort.
        request.setPageIndex(1);
        commentOp.loadCommentReplyList(getActivity(), request, new CommentOp.CommentListResponse() {
            @Override
            public void onSuccess(CommentInfoList commentInfoList) {
                loadNewCommentSuccess(commentInfoList);
                refreshComplete();
                dismissProgressDialog();
            }

            @Override
            public void onFailure() {
                loadNewCommentFailed();
                refreshComplete();
                dismissProgressDialog();
            }
        });
    }

    /**
     * The requested order is committed as the displayed one only after the first page arrives.
     */
    @Override
    protected void loadNewCommentSuccess(CommentInfoList commentInfoList) {
        super.loadNewCommentSuccess(commentInfoList);
        resetOrderByState();
    }

    @Override
    protected void loadNewCommentFailed() {
        // On failure the request goes back to the displayed order, so a failed re-sort leaves the
        // next request unchanged.
        super.loadNewCommentFailed();
        resetRequestLoadFailure();
    }

    /**
     * 页面显示评论为空提示，只显示listHeader
     */
    @Override
    protected boolean isListVisible() {
        // Rows count as visible only when the adapter has items and no header error tip shows.
        // Otherwise only the header shows.
        return commentAdapter.getCount() > 0 && errorTip.getVisibility() == View.GONE;
    }

    @Override
    protected void loadOldComment() {
        // The page index is advanced before sending, and resetCommentRequest undoes it. For
        // example, page 2 asks for 3, and a failure returns it to 2.
        request.setPageIndex(request.getPageIndex() + 1);
        commentOp.loadCommentReplyList(getActivity(), request, new CommentOp.CommentListResponse() {
            @Override
            public void onSuccess(CommentInfoList commentInfoList) {
                loadOldCommentSuccess(commentInfoList);
            }

            @Override
            public void onFailure() {
                loadOldCommentFailed();
            }
        });
    }

    @Override
    protected void resetCommentRequest() {
        // Rolls back the increment from loadOldComment.
        request.setPageIndex(request.getPageIndex() - 1);
    }

    /**
     * 登录成功后，需要刷新回复评论框的头像
     */
    public void login() {
        // Nothing is loaded while commentInfo is null. The bar is only rebuilt when already shown,
        // which refreshes the avatar and login layout after sign-in.
        if (commentInfo == null) return;
        if (bottomMenu.getVisibility() == View.VISIBLE) {
            setBottomMenuView();
        }
    }

    @Override
    protected void listOnRefresh() {
        loadNewComment();
    }

    /**
     * 点赞实现
     */
    public void topComment() {
        // Logged-out users go to the login flow. While a request is in flight, the isTopping flag
        // on the comment makes repeat taps return at once. Otherwise the tap toggles between like
        // and unlike.
        if (!userInfo.hasLogined()) {
            LoginManager.getInstance().login(getActivity());
            return;
        }
        if (commentInfo.getIsTopping()) return;
        setIsTopping(true);
        if (commentInfo.getIsToped()) {
            cancelTop();
        } else {
            top();
        }
    }

    /**
     * Stores the in-flight flag on the header comment, which topComment reads to block repeat
     * taps.
     */
    private void setIsTopping(boolean isTopping) {
        if (commentInfo.getCommentID() == commentInfo.getCommentID()) {
            commentInfo.setIsTopping(isTopping);
        }
    }

    private void top() {
        UpInfo upInfo = UpInfo.getInstance(getActivity());
        // Callbacks after the screen has exited are dropped. The animation plays only when the
        // callback asks for it.
        upInfo.post(getTopRequest(commentInfo), new UpInfo.OnPostResponse() {
            @Override
            public void onSuccess(boolean isShowDialog) {
                if (isActivityExit()) {
                    return;
                }
                topSuccess(true);
                if (isShowDialog) {
                    showTopAnimate();
                }
            }

            @Override
            public void onFail(String msg) {
                topFailed(msg);
            }
        });
    }

    /**
     * Clears the in-flight flag, updates and redraws the count, then tells the base class and
     * posts an EventBus event with the comment ID.
     */
    private void topSuccess(boolean isTop) {
        setIsTopping(false);
        setTopedState(isTop);
        setTopState();
        topComment(commentInfo.getCommentID(), isTop);
        sendTopCommentEvent(commentInfo.getCommentID(), isTop);
    }

    /**
     * A like marks the status known and adds 1, and an unlike subtracts 1. For example, 4 becomes
     * 5 on like and goes back to 4 on unlike.
     */
    private void setTopedState(boolean isTop) {
        if (isTop) {
            commentInfo.setHasGetTopStatus(true);
            commentInfo.setTopCount(commentInfo.getTopCount() + 1);
            commentInfo.setIsToped(true);
        } else {
            commentInfo.setTopCount(commentInfo.getTopCount() - 1);
            commentInfo.setIsToped(false);
        }
    }

    private void showTopAnimate() {
        TopPopWin topPopWin = new TopPopWin(getActivity());
        topPopWin.show(listView);
    }

    /**
     * Clears the in-flight flag so the user can retry, and shows the server message.
     */
    private void topFailed(String msg) {
        if (isActivityExit()) {
            return;
        }
        setIsTopping(false);
        ToastUtils.show(msg);
    }

    /**
     * 取消点赞
     */
    private void cancelTop() {
        UpInfo upInfo = UpInfo.getInstance(getActivity());
        // Uses the same info type string as getTopRequest and getTopStatus, so all three refer to
        // the same kind of item.
        upInfo.cancel("2031", commentInfo.getCommentID(), new UpInfo.OnCancelResponse() {
            @Override
            public void onSuccess() {
                if (isActivityExit()) {
                    return;
                }
                topSuccess(false);
            }

            @Override
            public void onFail(String msg) {
                topFailed(msg);
            }
        });
    }

    /**
     * Builds the like request: the comment ID as a string, the info type, a content memo, the
     * author name and the cached site ID.
     */
    private TopRequest getTopRequest(DiscussInfo commentInfo) {
        TopRequest request = new TopRequest();
        request.setInfoID(String.valueOf(commentInfo.getCommentID()));
        request.setInfoType("2031");
        request.setInfoMemo(getCommentInfoMemo(commentInfo.getCommentContent()));
        request.setTopicUserName(commentInfo.getUserName());
        request.setSiteID(SettingCacheUtils.getSiteId());
        return request;
    }

    /**
     * 截取评论内容的前110个字符作为点赞摘要
     */
    private String getCommentInfoMemo(String commentInfo) {
        // Whitespace is replaced and trimmed first, then the text is cut to 110 UTF-16 units. A
        // 150-char text yields its first 110; an 80-char text is unchanged.
        String commentContent = StringUtils.replaceWhiteSpaceAndTrim(commentInfo);
        int infoMemoLength = 110;
        commentContent = commentContent.length() > infoMemoLength ?
                commentContent.substring(0, infoMemoLength) :
                commentContent;
        return commentContent;
    }

    @Override
    protected void delCommentSuccess(long commentId) {
        // Callbacks after exit are ignored. Otherwise the deleted comment is removed from the
        // reply list.
        if (isActivityExit()) {
            return;
        }
        delCommentInList(commentId);
    }

    @Override
    protected void showNoCommentTipView() {
        // Used when the reply list is empty: a sofa image and an empty-replies message inside the
        // header.
        showDefaultErrorTipView(R.drawable.error_tip_sofa, R.string.comment_reply_list_empty_tip);
    }

    private void sendTopCommentEvent(long commentId, boolean isTop) {
        // The event key depends on like or unlike, and the data is the comment ID, so other
        // screens can update the same comment.
        String eventKey = "top_comment";
        if (!isTop) {
            eventKey = "cancel_top_comment";
        }
        MessageEvent messageEvent = new MessageEvent(eventKey);
        messageEvent.setData(commentId);
        EventBus.getDefault().post(messageEvent);
    }

    private void loadCommentOrderBy() {
        // Ignored while a loading dialog or the header progress shows, so two loads never overlap.
        // The click is logged with the old order before it is toggled.
        if (Utility.customDialogIsShowing(dialog) || lyProgress.getVisibility() == View.VISIBLE) {
            return;
        }
        aliLogCommentOrderByClick();
        resetRequestOrderBy();
        showLoadingDialog(R.string.loading);
        loadNewComment();
    }

    /**
     * Flips from the displayed order, not the request's. After a failed try, the next tap asks for
     * the opposite order again.
     */
    private void resetRequestOrderBy() {
        if (currentOrderBy == COMMENT_ASCEND_TYPE) {
            request.setOrderBy(COMMENT_DESCEND_TYPE);
        } else {
            request.setOrderBy(COMMENT_ASCEND_TYPE);
        }
    }

    /**
     * 重置评论排序方式
     */
    private void resetOrderByState() {
        // Commits a changed order and redraws the label; an unchanged order is skipped.
        if (currentOrderBy != request.getOrderBy()) {
            currentOrderBy = request.getOrderBy();
            setOrderByIv();
        }
    }

    /**
     * Picks the label and right-side icon from currentOrderBy.
     */
    private void setOrderByIv() {
        Drawable sortIcon;
        if (currentOrderBy == COMMENT_ASCEND_TYPE) {
            sortIcon = getResources().getDrawable(R.drawable.comment_unselected_ascend);
            orderByTv.setText(R.string.comment_all_tab_ascend);
        } else {
            sortIcon = getResources().getDrawable(R.drawable.comment_unselected_descend);
            orderByTv.setText(R.string.comment_all_tab_descend);
        }
        orderByTv.setCompoundDrawablesWithIntrinsicBounds(null, null, sortIcon, null);
    }

    private void resetRequestLoadFailure() {
        // Puts the displayed order back into the request after a failed first-page load.
        if (currentOrderBy != request.getOrderBy()) {
            request.setOrderBy(currentOrderBy);
        }
    }

    /**
     * 评论条目点击事件，主要进行编辑评论
     *
     * @param itemInfo
     */
    @Override
    public void listItemClick(DiscussInfo itemInfo) {
        // A reply row tap hands that row to the base class's startEditComment, so the reply
        // targets that row.
        startEditComment(itemInfo);
    }

    /**
     * 展示回复评论输入框
     */
    @Override
    protected void startReplyComment(DiscussInfo itemInfo) {
        // Opens the reply dialog for the given comment, which may be the header or a row.
        showEditCommentPopWin(itemInfo);
    }

    //AliLog
    private void aliLogCommentOp(String actionCode) {
        // The IDs are added only when a comment is loaded; otherwise the event goes out without
        // them.
        AliLogParams params = new AliLogParams();
        if(commentInfo != null) {
            params.put("InfoId", commentInfo.getInfoID());
            params.put("CommentId", commentInfo.getCommentID());
        }
        AliLogHelper.getInstance().customEvent("CommentDetail", actionCode, params);
    }

    private void aliLogCommentOrderByClick() {
        AliLogParams params = new AliLogParams();
        if(commentInfo != null) {
            params.put("CommentId", commentInfo.getCommentID());
        }
        // The action code follows the order in place before the toggle.
        String actionCode = "OZ";
        if (currentOrderBy != COMMENT_ASCEND_TYPE){
            actionCode = "OA";
        }
        AliLogHelper.getInstance().customEvent("CommentDetail", actionCode, params);
    }

    // *************************************************************************************************************************************************
    // 获取原始评论
    // *************************************************************************************************************************************************
    private void loadOriginalCommentInfo() {
        // Hides the list and shows the main progress, then fetches the original comment. If
        // parsing gives null, the empty view shows. Otherwise the result is converted, replaces
        // commentInfo and is drawn; like status and medals are fetched, and the first reply page
        // is loaded directly.
        showMainProgress();
        commentService.getCommentInfo(commentInfo.getOriginalCommentID(), new OnSuccessfulListener<String>() {
            @Override
            public void onSuccessful(String result, DataType dataType, Object... objects) {
                if (isActivityExit()){
                    return;
                }
                CommentInfo originalCommentInfo = JsonUtils.fromJson(result, CommentInfo.class);
                if (originalCommentInfo == null) {
                    showMainEmptyTipView();
                }else{
                    DiscussInfo discussInfo = transfrom.toDiscussInfo(originalCommentInfo);
                    commentInfo = discussInfo;
                    loadOriginalCommentInfoSuccess();
                    getTopStatus();
                    getAllMedal();
                    showProgressView();
                    loadNewComment();
                }
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                if (isActivityExit()){
                    return;
                }
                showMainNetErrorTipView();
            }
        });
    }

    /**
     * The list, the progress and the error view are shown one at a time. The animation starts only
     * when the progress becomes visible.
     */
    private void showMainProgress(){
        if (mPullRefreshListView.getVisibility() == View.VISIBLE){
            mPullRefreshListView.setVisibility(View.GONE);
        }
        if (mainProgressFl.getVisibility() == View.GONE){
            mainProgressImageIv.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.loading_refresh_header));
            mainProgressFl.setVisibility(View.VISIBLE);
        }
        if (mainErrorTipView.getVisibility() == View.VISIBLE){
            mainErrorTipView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the list and progress, clearing the animation, and shows the main error view.
     */
    private void showMainErrorTip(){
        if (mPullRefreshListView.getVisibility() == View.VISIBLE){
            mPullRefreshListView.setVisibility(View.GONE);
        }
        if (mainProgressFl.getVisibility() == View.VISIBLE){
            mainProgressImageIv.clearAnimation();
            mainProgressFl.setVisibility(View.GONE);
        }
        if (mainErrorTipView.getVisibility() == View.GONE){
            mainErrorTipView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the list and hides the progress, with its animation, and the error view.
     */
    private void showMainListView(){
        if (mPullRefreshListView.getVisibility() == View.GONE){
            mPullRefreshListView.setVisibility(View.VISIBLE);
        }
        if (mainProgressFl.getVisibility() == View.VISIBLE){
            mainProgressImageIv.clearAnimation();
            mainProgressFl.setVisibility(View.GONE);
        }
        if (mainErrorTipView.getVisibility() == View.VISIBLE){
            mainErrorTipView.setVisibility(View.GONE);
        }
    }

    /**
     * The empty variant: no reload button, and a default image with the empty-comment text.
     */
    private void showMainEmptyTipView(){
        showMainErrorTip();
        mainErrorImageIv.setVisibility(View.GONE);
        mainReloadButton.setVisibility(View.GONE);
        mainTipImageIv.setVisibility(View.VISIBLE);
        mainTipImageIv.setImageResource(R.drawable.error_tip_default);
        mainErrorTipTv.setText(R.string.comment_empty_tip);
    }

    /**
     * The network variant shows the error image and the reload button, whose click refetches the
     * original comment. The text is left as it was.
     */
    private void showMainNetErrorTipView(){
        showMainErrorTip();
        mainErrorImageIv.setVisibility(View.VISIBLE);
        mainReloadButton.setVisibility(View.VISIBLE);
        mainTipImageIv.setVisibility(View.GONE);
    }

    private boolean isOriginalCommentInfo(){
        // Root when there is no previous comment or its ID is ≤ 0. For example, a previous ID of 0
        // counts as root even if a previous comment object is set.
        return commentInfo.getPreCommentInfo() == null || commentInfo.getPreCommentID() <= 0;
    }

    private boolean isOriginalCommentIdNull(){
        // An original ID of 0 means none is known, so load shows the comment as it is.
        return commentInfo.getOriginalCommentID() == 0;
    }

    @Override
    protected void showNetErrorTipView() {
        // Swaps the header error image to the default after the base class sets up the network
        // error tip.
        super.showNetErrorTipView();
        errorImage.setImageResource(R.drawable.error_tip_default);
    }

    // *************************************************************************************************************************************************
    // 获取点赞/头衔/声望
    // *************************************************************************************************************************************************

    private void getTopStatus() {
        // Asks for the one header comment's like status. Only the first returned entry is used:
        // its count is copied and isToped is set to the negation of isShow. A null list or a
        // failure leaves the like row hidden.
        Set<String> infoIdList = new HashSet<String>();
        infoIdList.add(String.valueOf(commentInfo.getCommentID()));
        UpInfo.getInstance(getActivity()).get("2031", infoIdList, new UpInfo.OnGetResponse() {
            @Override
            public void onSuccess(ArrayList<PraiseInfo> praiseInfoList) {
                if (isActivityExit()) {
                    return;
                }
                if (praiseInfoList == null) return;
                for (PraiseInfo praiseInfo : praiseInfoList) {
                    commentInfo.setTopCount(praiseInfo.getCount());
                    commentInfo.setIsToped(!praiseInfo.isShow());
                    commentInfo.setHasGetTopStatus(true);
                    setTopState();
                    break;
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * 更改声望等级显示
     */
    private void updateUserPrestigeTv(String userPrestiage) {
        // A null value is ignored, and the label keeps its current state.
        if (userPrestiage != null) {
            prestigeTv.setVisibility(View.VISIBLE);
            prestigeTv.setText(userPrestiage);
        }
    }

    /**
     * Looks up the author's prestige by ID. A failure is ignored and the label stays hidden.
     */
    private void getUserPrestige(long authorID) {
        UserPrestigeHelper helper = new UserPrestigeHelper();
        helper.getUserPrestige(getActivity(), String.valueOf(authorID), new UserPrestigeHelper.UserPrestigeResponse() {
            @Override
            public void onSuccess(List<UserPrestigeInfo> userPrestigeInfoList) {
                getUserPrestigeSuccess(userPrestigeInfoList);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * 获取用户声望成功
     */
    private void getUserPrestigeSuccess(List<UserPrestigeInfo> userPrestigeInfoList) {
        // Only the first entry's grade text is shown; a null or empty list changes nothing.
        if (ObjectJudge.isNullOrEmpty(userPrestigeInfoList)) {
            return;
        }
        UserPrestigeInfo userPrestigeInfo = userPrestigeInfoList.get(0);
        if (userPrestigeInfo != null) {
            updateUserPrestigeTv(userPrestigeInfo.getGradeInfo());
        }
    }

    // *************************************************************************************************************************************************
    // 获取用户的勋章信息
    // *************************************************************************************************************************************************

    private void getAllMedal() {
        // Fetches the author's medals, then writes each kind into commentInfo and redraws that
        // header part only when data is present. The identity and avatar decoration take the first
        // medal. The achievement and VIP lists are stored as a whole. The name highlight is always
        // set and redrawn.
        Set<Long> userIds = new HashSet<>();
        userIds.add(commentInfo.getUserId());
        UserService userService = new UserService();
        userService.getMedalsInfos(MedalType.all, userIds, 5, new OnSuccessfulListener<List<UserMedalResponse>>() {
            @Override
            public void onSuccessful(List<UserMedalResponse> userMedals, DataType dataType, Object... objects) {

                if (isActivityExit()) return;
                if (commentInfo == null) return;

                //是否需要刷新成就和vip图标
                boolean isAchievementIcon = false;
                //身份勋章
                long userId = commentInfo.getUserId();
                HashMap<Long, List<MedalDetailResponse>> identityMedal = Medal.getInstance()
                        .getMedalInfo(MedalType.identity, userId, userMedals);
                if (identityMedal.containsKey(userId)) {
                    List<MedalDetailResponse> identityMedals = identityMedal.get(userId);
                    if (!ObjectJudge.isNullOrEmpty(identityMedals)) {
                        MedalDetailResponse userMedal = identityMedals.get(0);
                        commentInfo.setIdentityType(userMedal.getMedalID());
                        commentInfo.setMedalName(userMedal.getMedalName());
                        commentAdapter.displayIdentity(icIdentityIv,commentInfo);
                    }
                }
                //成就和vip勋章
                HashMap<Long, List<MedalDetailResponse>> achievementMedal = Medal.getInstance()
                        .getMedalInfo(MedalType.achievement, userId, userMedals);
                HashMap<Long, List<MedalDetailResponse>> vipMedal = Medal.getInstance()
                        .getMedalInfo(MedalType.vip, userId, userMedals);
                // The achievement icons are redrawn only if at least one of the two lists is
                // non-empty.
                if (achievementMedal.containsKey(userId) || vipMedal.containsKey(userId)) {

                    List<MedalDetailResponse> achievementMedals = achievementMedal.get(userId);
                    if (!ObjectJudge.isNullOrEmpty(achievementMedals)) {
                        isAchievementIcon = true;
                        commentInfo.setaMedalList(achievementMedals);
                    }
                    List<MedalDetailResponse> vipMedals = vipMedal.get(userId);
                    if (!ObjectJudge.isNullOrEmpty(vipMedals)) {
                        isAchievementIcon = true;
                        commentInfo.setVipList(vipMedals);
                    }
                    if (isAchievementIcon) {
                        commentAdapter.displayAchievementIcon(achievementMedalLl,commentInfo);
                    }
                }
                HashMap<Long, List<MedalDetailResponse>> avatarDecorationMedal = Medal.getInstance().getMedalInfo(MedalType.portraitDecoration, userId, userMedals);
                if (avatarDecorationMedal.containsKey(userId)) {
                    List<MedalDetailResponse> avatarDecorationMedals = avatarDecorationMedal.get(userId);
                    if (!ObjectJudge.isNullOrEmpty(avatarDecorationMedals)){
                        MedalDetailResponse userMedal = avatarDecorationMedals.get(0);
                        commentInfo.setAvatarDecorationType(userMedal.getMedalID());
                        commentAdapter.displayAvatarDecoration(avatarDecorationIv,commentInfo);
                    }
                }

                //用户名高亮标记
                int topID = Medal.getInstance().getHighLightByUserId(userId,userMedals);
                commentInfo.setHighLightUser(topID);
                commentAdapter.displayUserName(userNameTv,commentInfo);
            }
        });
    }
}
