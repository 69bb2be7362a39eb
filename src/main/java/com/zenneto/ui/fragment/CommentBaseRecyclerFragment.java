/*
 * Shows the comment list for one message and handles what a user can do to a single comment. The
 * arguments supply the MsgInfo and a flag that enables the pull-to-refresh header. The first load
 * waits until the view exists and the fragment is visible, and then runs once. Page loading is
 * left to loadNewComment and loadOldComment, whose success and failure callbacks feed updateData
 * and the adapter. A long press opens either a moderator option dialog or a DetailMenu, each
 * routing to actions such as top, reply, copy, delete and report, and scroll-idle events log newly
 * seen comments.
 */
package com.zenneto.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zenneto.data.DiscussInfo;
import com.zenneto.data.MsgInfo;
import com.zenneto.data.OptionMenuItemInfo;
import com.zenneto.data.PersonalInfo;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.logic.AccountVerify;
import com.zenneto.logic.CommentOp;
import com.zenneto.logic.ManagerOp;
import com.zenneto.logic.ReportOp;
import com.zenneto.login.LoginManager;
import com.zenneto.netdata.beans.IntegerStatusResponse;
import com.zenneto.netdata.beans.comment.CommentInfo;
import com.zenneto.netdata.beans.comment.CommentInfoList;
import com.zenneto.netdata.beans.user.SqAdmin;
import com.zenneto.netdata.request.comment.CommentListRequest;
import com.zenneto.netdata.request.comment.DelCommentRequest;
import com.zenneto.netdata.service.CommentService;
import com.zenneto.response.PageInfo;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.DeleteReasonActivity;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.adapter.DetailCommentRecyclerAdapter;
import com.zenneto.ui.adapter.InfoTransfrom;
import com.zenneto.ui.baseactivity.BaseCommentListActivity;
import com.zenneto.ui.recyclerview.CommentListRefreshView;
import com.zenneto.ui.recyclerview.OnItemLongClickListener;
import com.zenneto.ui.recyclerview.OnRefreshListener;
import com.zenneto.ui.view.CustomProgressDialog;
import com.zenneto.ui.view.DetailMenu;
import com.zenneto.ui.view.MyAlertDialog;
import com.zenneto.utils.OptionMenuUtils;
import com.zenneto.utils.StringUtils;
import com.zenneto.utils.ToastErrorUtil;
import com.zenneto.utils.Utility;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.events.Action1;
import com.cloud.objects.logs.Logger;
import com.cloud.toasty.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * loadNewComment, loadOldComment, addCloseTipView and topComment(long, boolean) have empty bodies
 * here, so on this class alone no page is ever requested and load only shows the progress view.
 */
public class CommentBaseRecyclerFragment extends AbstractTimeLineRecyclerFragment {
    /**
     * Values for the request's orderBy: initCommentRequest uses 3 for newest first, and
     * isCommentListAscending treats only 1 as ascending.
     */
    public static final int COMMENT_LIST_EARLIEST_TYPE = 1;
    public static final int COMMENT_LIST_NEWEST_TYPE = 3;

    /**
     * Built in initAdapter; isListVisible and updateCommentReadList check it for null before
     * reading it.
     */
    protected DetailCommentRecyclerAdapter commentAdapter;

    private ManagerOp managerOp;
    /**
     * Set by the PersonalInfo callback in showMenu and read later by showManagerOpDialog to build
     * the moderator option list.
     */
    private SqAdmin sqAdmin;
    /**
     * Created on first use and reused; showDetailMenu replaces its click listener on each show.
     */
    private DetailMenu menu;
    /**
     * One service instance per fragment, used only by deleteComment.
     */
    private CommentService commentService = new CommentService();

    protected MsgInfo msgInfo;
    protected CommentListRequest commentListRequest;
    protected CommentOp commentOp;
    protected InfoTransfrom transfrom;
    protected CustomProgressDialog dialog;
    protected UserInfo userInfo;
    private ReportOp reportOp;
    private boolean isDefaultShowCommentList;
    /**
     * These three flags gate lazyLoadData: created is set in onViewCreated, visible comes from
     * setUserVisibleHint, and loaded is set once the first load starts. isLoadedData also turns
     * commentMsg and scrollToTop into no-ops before that first load.
     */
    protected boolean isFragmentCreated, isVisibleToUser, isLoadedData;
    /**
     * Comments already logged as shown. Entries are only added, so an ID already here is not
     * logged again by updateCommentReadList.
     */
    private List<DiscussInfo> commentReadList = new ArrayList<>();

    /**
     * The visibility hint can arrive before or after onViewCreated. Both paths call lazyLoadData,
     * and the first call that finds every condition met starts the load.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        lazyLoadData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before anything that reads msgInfo. getArguments() must not be null here, and a
        // missing msg_info leaves msgInfo null, which initCommentRequest would then dereference.
        initParams();
        userInfo = new UserInfo(getActivity());

        reportOp = new ReportOp(getActivity());
        managerOp = new ManagerOp(getActivity());
    }

    private void initParams() {
        Bundle bundle = getArguments();
        msgInfo = bundle.getParcelable("msg_info");
        isDefaultShowCommentList = bundle.getBoolean("is_default_show_comment_list");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only delegates; the root view and recyclerView come from the superclass.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request is built before lazyLoadData because load depends on it. isFragmentCreated
        // is set only after the request and helpers exist, so an early visibility hint cannot
        // start a load against missing objects.
        initCommentRequest();
        transfrom = new InfoTransfrom();
        commentOp = new CommentOp();
        isFragmentCreated = true;
        addRefreshHeaderView();
        lazyLoadData();
    }

    protected void lazyLoadData() {
        // Example: a hint of true arrives first and returns because the view is not created;
        // onViewCreated then passes all three checks and loads. Later hint changes return early
        // because isLoadedData stays true.
        if (!isFragmentCreated || !isVisibleToUser || isLoadedData) return;
        isLoadedData = true;
        load();
    }

    @Override
    protected void initAdapter() {
        // The adapter gets this fragment and the list view. msgInfo is set right after attaching,
        // before any data arrives.
        commentAdapter = new DetailCommentRecyclerAdapter(this, recyclerView);
        recyclerView.setAdapter(commentAdapter);
        commentAdapter.setMsgInfo(msgInfo);
    }

    protected void initCommentRequest() {
        commentListRequest = new CommentListRequest();
        // 25 comments per page for this message, newest first; the page index is left at the
        // request's own default.
        commentListRequest.setPageSize(25);
        commentListRequest.setInfoId(msgInfo.getId());
        commentListRequest.setOrderBy(COMMENT_LIST_NEWEST_TYPE);
    }

    @Override
    protected void setViewListener() {
        super.setViewListener();
        recyclerView.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                // Positions at or beyond the adapter's list size are not comment items, so no menu
                // opens for them.
                if (position < commentAdapter.getListSize()) {
                    showMenu(view, position);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateCommentReadList();
                }
            }
        });
    }

    protected void load() {
        // The progress view shows first; the subclass's loadNewComment then fetches the first
        // page. tipOnClick reuses this path as a retry.
        showProgressView();
        loadNewComment();
    }

    @Override
    protected void listOnItemClick(View view, int position) {
        if (position < commentAdapter.getListSize()) {
            DiscussInfo commentInfo = commentAdapter.getItem(position);
            ActivityJump.startCommentDetailActivity(getActivity(), commentInfo, msgInfo);
            // The click is logged with the list type from getAliLogListType after the detail
            // screen is started.
            aliLogCommentOpClick(commentInfo, "CommentClick");
        }
    }

    @Override
    protected void tipOnClick() {
        // Tapping the error or empty tip view retries the full first-page load.
        load();
    }

    @Override
    protected void delayLoadMore() {
        // The superclass calls this to fetch more; here that means older comments.
        loadOldComment();
    }

    protected void loadNewComment() {
    }

    protected void loadOldComment() {
    }

    /**
     * A null list is ignored and the last-page flag stays as it was. isReverse is true for the
     * newest page and false for older pages. With PageInfo the page-index overload of
     * setLastPageFlag is used; without it the list size and direction are passed instead.
     */
    protected void updateData(List<CommentInfo> list, boolean isReverse, PageInfo pageInfo) {
        if (list == null) {
            return;
        }

        commentAdapter.updateInfoData(list, isReverse);
        if (pageInfo != null) {
            setLastPageFlag(pageInfo.getPageIndex(), pageInfo.getPageCount());
        } else {
            setLastPageFlag(list.size(), isReverse);
        }
    }

    /**
     * commentInfoList must be non-null; only its inner list is checked. A null or empty inner list
     * shows the no-comment tip and leaves the adapter untouched.
     */
    protected void loadNewCommentSuccess(CommentInfoList commentInfoList) {
        if (isActivityExit()) {
            return;
        }
        addCloseTipView();
        if (commentInfoList.getCommentInfoList() == null || commentInfoList.getCommentInfoList().size() <= 0) {
            showNoCommentTipView();
            return;
        }

        showListView();
        updateData(commentInfoList.getCommentInfoList(), true, commentInfoList.getPageInfo());
    }

    /**
     * If comments are already shown, a toast keeps them on screen; otherwise the full network
     * error tip replaces the empty list.
     */
    protected void loadNewCommentFailed() {
        if (isActivityExit()) {
            return;
        }

        if (isListVisible()) {
            ToastUtils.show(R.string.network_error);
        } else {
            showNetErrorTipView();
        }
    }

    protected void loadOldCommentFailed() {
        if (isActivityExit()) {
            return;
        }

        // The footer switches to its error state, and the request's page index is stepped back
        // one.
        showErrorFooterView();
        resetCommentRequest();
    }

    protected void resetCommentRequest() {
        // Decrements the page index, for example from 4 to 3; there is no lower bound check.
        commentListRequest.setPageIndex(commentListRequest.getPageIndex() - 1);
    }

    protected void addCloseTipView() {
    }

    /**
     * Older pages go in with isReverse false. A null list is skipped by updateData, but the footer
     * is still dismissed.
     */
    protected void loadOldCommentSuccess(CommentInfoList commentInfoList) {
        if (isActivityExit()) {
            return;
        }

        updateData(commentInfoList.getCommentInfoList(), false, commentInfoList.getPageInfo());
        dismissFooterView();
    }

    /**
     * Based on data, not on view visibility: true only when the adapter exists and holds at least
     * one item.
     */
    protected boolean isListVisible() {
        return commentAdapter != null && commentAdapter.getListSize() > 0;
    }

    private void reportMsg(DiscussInfo commentInfo) {
        // Event type 4 is logged before the login check, so taps by logged-out users are counted
        // too.
        aliLogCommentPopClick("4", commentInfo.getCommentID());

        if (!userInfo.hasLogined()) {
            LoginManager.getInstance().login(getActivity());
            return;
        }
        reportOp.reportComment(commentInfo);
    }

    /**
     * canDelete is worked out before the asynchronous admin lookup. The callback stores the
     * SqAdmin in the field that showManagerOpDialog reads and picks the moderator dialog or the
     * ordinary menu.
     */
    protected void showMenu(final View v, int position) {
        final DiscussInfo commentInfo = commentAdapter.getItem(position);
        final int infoFlag = canDelete(commentInfo);

        PersonalInfo.getInstance().getSqAdmin(new Action1<SqAdmin>() {
            @Override
            public void call(SqAdmin sqAdmin) {
                CommentBaseRecyclerFragment.this.sqAdmin = sqAdmin;
                if (PersonalInfo.getInstance().isSuperModerator(CommentBaseRecyclerFragment.this.sqAdmin)) {
                    showManagerOpDialog(commentInfo);
                } else {
                    showDetailMenu(v, commentInfo, infoFlag);
                }
            }
        });
    }

    /**
     * The listener is set again on every call so that it captures the current comment and its
     * infoFlag. The top text is set before showing, from the comment's current top state.
     */
    private void showDetailMenu(View view, final DiscussInfo commentInfo, final int infoFlag) {
        if (menu == null) menu = new DetailMenu(getActivity());
        menu.setTopText(commentInfo.getIsToped());
        menu.show(view, commentAdapter.getLastY(), infoFlag);
        menu.setItemClickListener(new DetailMenu.ItemClickListener() {

            @Override
            public void itemClick(int position) {
                switch (position) {
                    case 1: // 置顶或取消置顶
                        topComment(commentInfo);
                        break;
                    case 2: // 回复回贴
                        startReplyEditActivity(commentInfo);
                        break;
                    case 3: // 删除回贴
                        showDelCommentConfirmDialog(commentInfo, infoFlag);
                        break;
                    case 4: // 举报回贴
                        reportMsg(commentInfo);
                        break;
                    case 5: // 复制回贴内容
                        copyContent(commentInfo);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Event type 3 is logged first; the success toast appears only when StringUtils.copyString
     * returns true.
     */
    private void copyContent(DiscussInfo commentInfo) {
        aliLogCommentPopClick("3", commentInfo.getCommentID());

        if (StringUtils.copyString(getActivity(), commentInfo.getCommentContent())) {
            showToast(R.string.comment_list_copy_success);
        }
    }

    /**
     * Returns -1 when logged out or unrelated, 0 for the user's own comment, and 1 for the
     * message's titular user. Example: user 42 viewing their own comment on their own message gets
     * 0, because the own-comment check comes first. This value later becomes the delete request's
     * infoFlag; the moderator path passes 2 instead.
     */
    protected int canDelete(DiscussInfo commentInfo) {
        if (!userInfo.hasLogined())
            return -1;

        long userId = userInfo.getUserId();

        if (userId == commentInfo.getUserId()) { // 自己
            return 0;
        } else if (userId == msgInfo.getTitularID()) { // 内容创建者
            return 1;
        }

        return -1;
    }

    /**
     * Login is judged here by the application's access token rather than by userInfo.hasLogined.
     * An unverified account goes through the bind-mobile check, which resumes at replyComment only
     * on success.
     */
    private void startReplyEditActivity(DiscussInfo commentInfo) {
        aliLogCommentPopClick("2", commentInfo.getCommentID());

        if (MyApplication.getInstance().getAccessToken() == null) {
            LoginManager.getInstance().login(getActivity());
            return;
        }

        AccountVerify accountVerify = new AccountVerify();

        if (!accountVerify.isVerified()) {
            checkUserBindMobileState(accountVerify, commentInfo);
            return;
        }

        replyComment(commentInfo);
    }

    /**
     * After the love-type check passes, startEditCommentActivity can still refuse when the
     * message's comments are closed.
     */
    private void replyComment(DiscussInfo commentInfo) {
        // 爱心类信息需要先加入机构才能回复
        if (msgInfo.isLoveType() && !userInfo.getIsLoveMember()) {
            MyAlertDialog.Builder builder = new MyAlertDialog.Builder(getActivity());
            builder.setMessage(getResources().getString(R.string.detail_join_love_orgz));
            builder.setPositiveButton(R.string.detail_join_now, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    ActivityJump.startEditLoveInfoActivity(getActivity());
                }
            });

            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
            return;
        }
        startEditCommentActivity(commentInfo);
    }

    private void checkUserBindMobileState(AccountVerify accountVerify, final DiscussInfo commentInfo) {
        accountVerify.checkUserBindMobileStateWhenPost(getActivity(), new AccountVerify.AccountVerifyListener() {
            @Override
            public void onBindMobile() {
                replyComment(commentInfo);
            }

            // Left empty: if the user does not bind a mobile number, the reply is dropped with no
            // message.
            @Override
            public void onUnbindMobile() {

            }
        });
    }

    /**
     * On confirm, a comment on a message with operateType 1 that is not the user's own and whose
     * message is not essence opens the contact screen instead of being deleted. Example: the
     * titular user (infoFlag 1) deleting someone else's comment on such a message goes to the
     * contact screen. Every other case deletes with a null reason.
     */
    private void showDelCommentConfirmDialog(final DiscussInfo commentInfo, final int infoFlag) {
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(getActivity());
        builder.setMessage(getActivity().getResources().getString(R.string.comment_del_comment_confirm));
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (isRewardType() && !isMyselfDiscussInfo(commentInfo) && !isEssence()) {
                    startContactEditorActivity();
                } else {
                    deleteComment(commentInfo.getCommentID(), infoFlag, null);
                }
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

    /**
     * The reason labels come from the del_reason array. Index 5 opens DeleteReasonActivity through
     * the host activity's startActivityForResult with request code 100, so the result is delivered
     * to the activity, not to this fragment. Any other index sends that array entry as the reason
     * with the given infoFlag.
     */
    private void showDelReasonMenu(final long commentId, final int infoFlag) {
        final String[] reason = getResources().getStringArray(R.array.del_reason);
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(getActivity());
        builder.setTitle(R.string.moderators_select_del_reason);
        builder.setSingleChoiceItems(reason, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (which != 5) {
                    deleteComment(commentId, infoFlag, reason[which]);
                } else {
                    Intent intent = new Intent(getActivity(), DeleteReasonActivity.class);
                    intent.putExtra("comment_id", commentId);
                    getActivity().startActivityForResult(intent, 100);
                    ActivityJump.startActivityFromBottom(getActivity());
                }
            }
        });
        builder.create().show();
    }

    /**
     * Shared by the ordinary menu path (infoFlag from canDelete, null reason) and the moderator
     * reason menu (infoFlag 2 with a reason). A logged-out user is sent to login instead. On state
     * 1 the deletion is handed to delCommentSuccess; other states are mapped to toasts by result
     * code.
     */
    public void deleteComment(final long commentId, final int infoFlag, String deleteReason) {
        if (!userInfo.hasLogined()) {
            LoginManager.getInstance().login(getActivity());
            return;
        }

        // While the shared progress dialog is showing, the call is dropped, so repeated taps do
        // not send a second request.
        if (Utility.customDialogIsShowing(dialog)) return;

        DelCommentRequest request = new DelCommentRequest();
        request.setCommentId(commentId);
        request.setInfoFlag(infoFlag);
        request.setDeleteReason(deleteReason);

        showLoadingDialog(R.string.deleting);
        commentService.deleteComment(request, new OnSuccessfulListener<IntegerStatusResponse>() {

            @Override
            public void onSuccessful(IntegerStatusResponse response, DataType dataType, Object... objs) {
                // Each callback checks isActivityExit first because the reply may come back after
                // the screen has closed.
                if (isActivityExit()) return;

                if (response.getState() == 1) { // 成功
                    showToast(R.string.comment_delete_success);
                    delCommentSuccess(commentId);
                } else {
                    int result = response.getResult();
                    if (result == -3) { // 非管理员无权操作
                        showToast(R.string.comment_delete_failed_not_admin);
                    } else if (result == -4) { // 没有删除原因
                        showToast(R.string.comment_delete_failed_no_reason);
                    } else if (result == -5) { // 评论已被删除
                        showToast(R.string.comment_has_deleted);
                    } else if (result == -7) { // 需要联系客服
                        if (isActivityExit()) return;
                        startContactEditorActivity();
                    } else {
                        showToast(R.string.delete_failed); // 失败
                    }
                }
            }

            @Override
            public void onCompleted(Object... objs) {
                // The progress dialog is closed here rather than in onSuccessful or onError, so it
                // is closed on both outcomes.
                if (isActivityExit()) return;

                // 删除进度框
                dismissProgressDialog();
            }

            @Override
            public void onError(ErrorType errorType, Object... objs) {
                if (isActivityExit()) return;

                ToastErrorUtil.showRequestErrorToast(errorType, R.string.delete_failed);
            }

        });
    }

    /**
     * Passes the message id when one is known; otherwise the contact screen opens without it.
     */
    private void startContactEditorActivity() {
        if (msgInfo == null)
            ActivityJump.startContactEditorActivity(getActivity());
        else
            ActivityJump.startContactEditorActivity(getActivity(), msgInfo.getId());
    }

    /**
     * Both overloads create one full-screen dialog on first use and reuse it. deleteComment's
     * duplicate check relies on that same instance.
     */
    protected void showLoadingDialog(int resId) {
        if (dialog == null)
            dialog = new CustomProgressDialog(getActivity(), R.style.FullScreenDialog);
        dialog.setTextTip(resId);
        dialog.show();
    }

    protected void showLoadingDialog(String msg) {
        if (dialog == null)
            dialog = new CustomProgressDialog(getActivity(), R.style.FullScreenDialog);
        dialog.setTextTip(msg);
        dialog.show();
    }

    /**
     * Any exception from dismiss is logged instead of propagating.
     */
    @Override
    protected void dismissProgressDialog() {
        try {
            if(dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    protected void showNoCommentTipView() {
        showDefaultErrorTipView(R.drawable.error_tip_sofa, R.string.error_tip_no_comment);
    }

    /**
     * Does nothing when the list is empty. If removing this comment empties the list, the
     * no-comment tip replaces it.
     */
    public void delCommentInList(long commentId) {
        if (!isListVisible()) {
            return;
        }
        commentAdapter.delComment(commentId);

        if (commentAdapter.getListSize() == 0) {
            showNoCommentTipView();
        }

    }

    /**
     * Builds a new DiscussInfo from a fixed set of fields; any field not listed keeps the new
     * object's default. The nested preCommentInfo is carried over as the same reference, and
     * commentMsg replaces it with its own copy when needed.
     */
    private DiscussInfo getPrecommentInfo(DiscussInfo commentInfo) {
        DiscussInfo preCommentInfo = new DiscussInfo();
        preCommentInfo.setComTopicInfo(commentInfo.getComTopicInfo());
        preCommentInfo.setCommentID(commentInfo.getCommentID());
        preCommentInfo.setInfoID(commentInfo.getInfoID());
        preCommentInfo.setTopicUserName(commentInfo.getTopicUserName());
        preCommentInfo.setUserId(commentInfo.getUserId());
        preCommentInfo.setUserName(commentInfo.getUserName());
        preCommentInfo.setCommentContent(commentInfo.getCommentContent());
        preCommentInfo.setFloorNum(commentInfo.getFloorNum());
        preCommentInfo.setSourceName(commentInfo.getSourceName());
        preCommentInfo.setCreateTime(commentInfo.getCreateTime());
        preCommentInfo.setUserHeadUrl(commentInfo.getUserHeadUrl());
        preCommentInfo.setPreCommentID(commentInfo.getPreCommentID());
        preCommentInfo.setPreCommentInfo(commentInfo.getPreCommentInfo());
        preCommentInfo.setImagePath(commentInfo.getImagePath());
        preCommentInfo.setImageInfo(commentInfo.getImageInfo());
        return preCommentInfo;

    }

    /**
     * Ignored until the first load has run, and only applied when the comment's infoID equals this
     * message's id. infoID is compared with equals after a null check, so a comment without an
     * infoID is skipped.
     */
    public void commentMsg(DiscussInfo commentInfo) {
        if (!isLoadedData) {
            return;
        }
        if (msgInfo != null
                && commentInfo != null && commentInfo.getInfoID() != null
                && commentInfo.getInfoID().equals(msgInfo.getId())) {
            DiscussInfo preCommentInfo = getPrecommentInfo(commentInfo);
            preCommentInfo.setHasGetTopStatus(true);
            // A positive preCommentID with a non-null quoted comment copies the quoted comment one
            // level deep as well.
            if (commentInfo.getPreCommentID() > 0 && commentInfo.getPreCommentInfo() != null) {
                DiscussInfo preCommentAsComment = commentInfo.getPreCommentInfo();
                preCommentInfo.setPreCommentInfo(getPrecommentInfo(preCommentAsComment));
            }

            addComment(preCommentInfo);
        }
    }

    /**
     * An empty list is showing the tip view, so the list view is shown before the new comment is
     * inserted at the top.
     */
    protected void addComment(DiscussInfo preCommentInfo) {
        if (!isListVisible()) {
            showListView();
        }
        commentAdapter.insertCommentToTop(preCommentInfo);
    }

    /**
     * The host activity must be a BaseCommentListActivity, or the cast throws ClassCastException;
     * removing the row from the list is left to that activity.
     */
    protected void delCommentSuccess(long commentId) {
        if (isActivityExit()) return;

        ((BaseCommentListActivity) getActivity()).deleteComment(commentId);
    }

    /**
     * Returns 0 when no message is set.
     */
    public long getTitularID() {
        if (msgInfo != null) {
            return msgInfo.getTitularID();
        }
        return 0;
    }

    /**
     * Changes the adapter only when comments are listed; otherwise the call does nothing.
     */
    public void top(long commentId, boolean isToped) {
        if (isActivityExit()) return;

        if (!isListVisible()) {
            return;
        }
        commentAdapter.setTopedState(commentId, isToped);
    }

    /**
     * Empty here; it is not the private topComment(DiscussInfo) that the menus call.
     */
    public void topComment(long commentId, boolean isToped) {
    }

    /**
     * Used only by the delete confirmation, together with isMyselfDiscussInfo and isEssence.
     */
    private boolean isRewardType() {
        return msgInfo.getOperateType() == 1;
    }

    private boolean isMyselfDiscussInfo(DiscussInfo commentInfo) {
        return userInfo.getUserId() == commentInfo.getUserId();
    }

    /**
     * True only for essence values 3 and 6.
     */
    protected boolean isEssence() {
        int essence = msgInfo.getEssence();
        return essence == 3 || essence == 6;
    }

    /**
     * Always 0 in this class.
     */
    public int getCommentType() {
        return 0;
    }

    /**
     * Closed comments end with a toast. Otherwise the comment detail screen opens with the extra
     * true flag, which the ordinary item click does not pass.
     */
    private void startEditCommentActivity(DiscussInfo commentInfo) {
        if (msgInfo.getIsCloseComment()) {
            ToastUtils.show(R.string.comment_closed_tip);
            return;
        }
        ActivityJump.startCommentDetailActivity(getActivity(), commentInfo, msgInfo, true);
    }

    /**
     * The option list built from the comment and sqAdmin gives both the labels and the codes, so
     * which maps to the same entry. The codes differ from DetailMenu's positions: here 3 copies
     * and 4 opens the reason menu with infoFlag 2, while in DetailMenu 3 deletes.
     */
    private void showManagerOpDialog(final DiscussInfo commentInfo) {
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(getActivity());
        final List<OptionMenuItemInfo> optionMenuItemInfoList = OptionMenuUtils.getCommentMenuList(commentInfo, sqAdmin);
        builder.setSingleChoiceItems(OptionMenuUtils.transformToArray(optionMenuItemInfoList), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                switch (optionMenuItemInfoList.get(which).getItemOption()) {
                    case 1:
                        topComment(commentInfo);
                        break;
                    case 2:
                        startReplyEditActivity(commentInfo);
                        break;
                    case 3:
                        copyContent(commentInfo);
                        break;
                    case 4:
                        showDelReasonMenu(commentInfo.getCommentID(), 2);
                        break;
                    case 5:
                        reportMsg(commentInfo);
                        break;
                    case 6:
                        managerOp(commentInfo);
                        break;
                    default:
                        break;
                }
            }
        });
        builder.create().show();

    }

    /**
     * The adapter call runs first. Event type 1 is logged only when getIsToped returns false after
     * that call.
     */
    private void topComment(DiscussInfo commentInfo) {
        commentAdapter.topComment(commentInfo);
        if (!commentInfo.getIsToped()) {
            aliLogCommentPopClick("1", commentInfo.getCommentID());
        }
    }

    private void managerOp(DiscussInfo commentInfo) {
        managerOp.managerOpComment(commentInfo);
    }

    /**
     * Type codes used in this file: 1 top, 2 reply, 3 copy, 4 report.
     */
    private void aliLogCommentPopClick(String type, long commentId) {
        AliLogParams aliLogParams = new AliLogParams();
        aliLogParams.put("CommentId", commentId);
        aliLogParams.put("Type", type);
        AliLogHelper.getInstance().customEvent("Comment",
                "PopUpsClick", aliLogParams);
    }

    /**
     * No-op before the first load. canScrollVertically(-1) is false when the list is already at
     * the top, so no scroll starts then.
     */
    public void scrollToTop() {
        if (!isLoadedData) {
            return;
        }

        if (recyclerView.canScrollVertically(-1)) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * Only when opened with the comment list shown by default. A pull stops the refresh at once
     * and asks the parent fragment to show the detail info; the parent must be a DetailFragment or
     * the cast throws.
     */
    private void addRefreshHeaderView() {
        if (isDefaultShowCommentList) {
            recyclerView.setRefreshEnable(true);
            recyclerView.addRefreshViewCreator(new CommentListRefreshView());
            recyclerView.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh() {
                    recyclerView.onStopRefresh();
                    ((DetailFragment) getParentFragment()).showDetailInfoFromComment();
                }
            });
        }
    }

    /**
     * The null check covers calls made before onViewCreated has given the fragment its list view.
     */
    public void forbidRefreshHeaderView() {
        if (recyclerView == null) {
            return;
        }
        recyclerView.setRefreshEnable(false);
        recyclerView.setOnRefreshListener(null);
    }

    private boolean isCommentListAscending() {
        return commentListRequest.getOrderBy() == COMMENT_LIST_EARLIEST_TYPE;
    }

    /**
     * The List parameter is added only when getAliLogListType finds one of the three known
     * subclasses.
     */
    public void aliLogCommentOpClick(DiscussInfo commentInfo, String action) {
        AliLogParams aliLogParams = new AliLogParams();
        aliLogParams.put("CommentId", commentInfo.getCommentID());
        String aliLogListType = getAliLogListType();
        if (aliLogListType != null) {
            aliLogParams.put("List", aliLogListType);
        }
        AliLogHelper.getInstance().customEvent("ContentDetail", action, aliLogParams);
    }

    /**
     * Example: a CommentAllFragment whose request orderBy is 3 gives "OZ", with 1 it gives "OA".
     * Any class other than the three checked here gives null.
     */
    @Nullable
    private String getAliLogListType() {
        String aliLogListType = null;
        if (this instanceof CommentAllFragment) {
            aliLogListType = isCommentListAscending() ? "OA" : "OZ";
        } else if (this instanceof CommentPraiseFragment) {
            aliLogListType = "Up";
        } else if (this instanceof CommentLandlordFragment) {
            aliLogListType = "Lz";
        }
        return aliLogListType;
    }

    /**
     * Example: visible comments 11, 12 and 13 with 12 already recorded; only 11 and 13 are
     * collected and added to commentReadList, and their IDs are joined with "&" into one event.
     */
    public void updateCommentReadList() {
        if (commentAdapter == null) {
            return;
        }
        List<DiscussInfo> commentInfoList = commentAdapter.getVisibleCommentItemList();
        if (commentInfoList == null) {
            return;
        }
        ArrayList<String> commentIds = new ArrayList<>();
        for (DiscussInfo commentInfo : commentInfoList) {
            if (!isCommentRead(commentInfo)) {
                commentIds.add(String.valueOf(commentInfo.getCommentID()));
                commentReadList.add(commentInfo);
            }
        }
        aliLogCommentReadList(StringUtils.joinInfoIds(commentIds, "&"));
    }

    private void aliLogCommentReadList(String commentIds) {
        // No event is sent when no new comment IDs were collected.
        if (TextUtils.isEmpty(commentIds)) return;

        AliLogParams aliLogParams = new AliLogParams();
        aliLogParams.put("CommentId", commentIds);
        if (msgInfo != null) {
            aliLogParams.put("InfoId", msgInfo.getId());
        }
        aliLogParams.put("List", getAliLogListType());
        AliLogHelper.getInstance().customEvent("ContentDetail", "CommentShow", aliLogParams);
    }

    /**
     * Matches by comment ID, not by object, so a reloaded copy of a logged comment still counts as
     * read. The scan is linear in the number of comments logged so far.
     */
    private boolean isCommentRead(DiscussInfo commentInfo) {
        for (DiscussInfo info : commentReadList) {
            if (info.getCommentID() == commentInfo.getCommentID()) {
                return true;
            }
        }
        return false;
    }

    /**
     * commentListRequest exists only after onViewCreated, so earlier calls return. Unlike load,
     * this refetch does not show the progress view.
     */
    public void updateList() {
        if (commentListRequest == null) {
            return;
        }
        loadNewComment();
    }
}
