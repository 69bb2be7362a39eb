/*
 * Shows one post's comments as a paged list, with long-press menus to report, copy, pin, reply to
 * or delete a comment. The post comes from the "msg_info" argument in onCreate. onViewCreated
 * builds the list request, adapter and helpers, then calls load(), which shows progress and calls
 * the loadNewComment hook. Loaders report back through loadNewCommentSuccess/Failed and
 * loadOldCommentSuccess/Failed, which feed updateData and share the page index held in
 * commentListRequest. A long-press first fetches the user's admin record asynchronously. It then
 * opens either the moderator option dialog or the DetailMenu, and both can end in deleteComment,
 * which calls CommentService and then the hosting BaseCommentListActivity.
 */
package com.zenneto.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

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
import com.zenneto.org.pulltorefresh.library.PullToRefreshBase;
import com.zenneto.response.PageInfo;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.DeleteReasonActivity;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.adapter.CommentDetailAdapter;
import com.zenneto.ui.adapter.InfoTransfrom;
import com.zenneto.ui.baseactivity.BaseCommentListActivity;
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
import com.cloud.toasty.ToastUtils;

import java.util.List;

/**
 * 评论列表基础界面
 */
public class CommentBaseFragment extends AbstractTimeLineFragment {

    /**
     * 预评论最大字数
     */
    private static final int PRE_COMMENT_MAX_LEN = 100;


    /**
     * Built in initAdapter; every list position is mapped to an adapter index by subtracting
     * getHeaderCount().
     */
    protected CommentDetailAdapter commentAdapter;
    /**
     * Set in initParams; initCommentRequest, initAdapter and most menu checks dereference it, so
     * the arguments must carry "msg_info".
     */
    protected MsgInfo msgInfo;            // 动态信息体
    /**
     * Holds the paging state shared by the loaders: the page index is raised before an older-page
     * request and lowered again by resetCommentRequest when that request fails.
     */
    protected CommentListRequest commentListRequest;
    protected CommentOp commentOp;
    protected UserInfo userInfo;
    /**
     * Created lazily by showLoadingDialog; deleteComment refuses to start while it is showing, so
     * repeated taps cannot send a second delete.
     */
    protected CustomProgressDialog dialog;

    private ReportOp reportOp;
    private DetailMenu menu;
    private ManagerOp managerOp;
    protected InfoTransfrom transfrom;
    /**
     * Cached by the latest showMenu callback and read by showManagerOpDialog to build its option
     * list.
     */
    private SqAdmin sqAdmin;
    protected CommentService commentService = new CommentService();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initParams runs after super.onCreate so that getArguments() is available, and before any
        // view code that reads msgInfo.
        initParams();

        userInfo = new UserInfo(getActivity());
        reportOp = new ReportOp(getActivity());
        managerOp = new ManagerOp(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // addListHeader runs after the base layout is inflated, so header rows can be attached to
        // the list that exists by then; it is empty here.
        addListHeader();
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters: the adapter and the request must exist before load(), and commentOp must
        // exist because the loader hooks call through it.
        initView();
        initCommentRequest();
        transfrom = new InfoTransfrom();
        commentOp = new CommentOp();
        load();
    }

    private void initParams() {
        msgInfo = getArguments().getParcelable("msg_info");
    }

    protected void initCommentRequest() {
        commentListRequest = new CommentListRequest();
        // Each page holds 25 comments for this post; the order value 1 is passed to the server
        // unchanged.
        commentListRequest.setPageSize(25);
        commentListRequest.setInfoId(msgInfo.getId());
        commentListRequest.setOrderBy(1);
    }

    private void initView() {
        // 初始化通用view 事件监听
        setViewListener();

        // 列表只通过点击更多加载, 不需要滑动刷新
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);

        initAdapter();

        initProgressView();

        // Positions include header rows: with one header, position 3 is adapter item 2. Taps on a
        // header or the footer open nothing, and returning true for every case consumes the long
        // press.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {
                int itemIndex = position - getHeaderCount();
                if (position < getHeaderCount()) {
                    return true;
                } else if (position <= commentAdapter.getCount() + getHeaderCount() - 1) {
                    showMenu(view, itemIndex); // 长按事件
                }
                return true;
            }

        });
    }

    protected void initAdapter() {
        commentAdapter = new CommentDetailAdapter(this, listView);
        mPullRefreshListView.setAdapter(commentAdapter);
        commentAdapter.setTagKey(msgInfo.getTagKey());
        commentAdapter.setMsgInfo(msgInfo);
    }

    @Override
    protected void listOnItemClick(AdapterView<?> arg0, View arg1, int position) {
        // Uses the same mapping as the long press. With one header and 25 items, positions 1 to 25
        // are comments and 26 is the footer, which loads the next page unless a load is already
        // running.
        int index = position - getHeaderCount();
        if (position < getHeaderCount()) {
            // 点击了headar
            return;
        } else if (position > commentAdapter.getCount()
                + getHeaderCount() - 1) {
            // 底部view点击事件
            if (!isLoadingMore()) {
                showFooterView();
                loadMore();
            }
        } else {
            listItemClick((DiscussInfo) commentAdapter.getItem(index));
        }
    }


    @Override
    protected void tipOnClick() {
        load();
    }

    @Override
    protected void listOnLastItemVisible() {
        // Automatic paging is skipped while the list is empty, since there is no older page to
        // fetch.
        if (commentAdapter.getCount() < 1) {
            return;
        }

        baseListOnLastItemVisible();
    }

    /**
     * 延迟加载更多
     */
    @Override
    protected void delayLoadMore() {
        // Routes to loadOldComment, which does nothing in this class unless overridden.
        loadOldComment();
    }

    protected void updateData(List<CommentInfo> list, boolean isInsertToTop, PageInfo pageInfo) {
        // A null list is ignored entirely and leaves the last-page flag untouched.
        if (list == null) {
            return;
        }

        commentAdapter.updateInfoData(list, isInsertToTop);

        // Uses the server's page index and count when given; otherwise the flag is judged from the
        // batch size and the direction of insertion.
        if (pageInfo != null) {
            setLastPageFlag(pageInfo.getPageIndex(), pageInfo.getPageCount());
        } else {
            setLastPageFlag(list.size(), isInsertToTop);
        }
    }

    /**
     * 初次或者刷新加载评论成功
     *
     * @param response
     */
    protected void loadNewCommentSuccess(CommentInfoList response) {
        if (isActivityExit()) {
            return;
        }

        // A non-empty first page replaces the rows at the top and turns on pull-from-start refresh
        // the first time. An empty or null list clears the adapter and shows the "no comment" tip
        // instead.
        if (response.getCommentInfoList() != null && response.getCommentInfoList().size() > 0) {
            showListView();

            updateData(response.getCommentInfoList(), true, response.getPageInfo());

            // 第一次初始化时, 设置加载模式
            if (mPullRefreshListView.getMode() == PullToRefreshBase.Mode.DISABLED) {
                mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        } else {
            commentAdapter.clearCommentDetailAdapter();
            showNoCommentTipView();
        }
    }

    /**
     * 初次或者刷新加载评论失败
     */
    protected void loadNewCommentFailed() {
        if (isActivityExit()) {
            return;
        }

        // When rows are already visible, a toast keeps them on screen; otherwise the full-page
        // network error view is shown.
        if (isListVisible()) {
            ToastUtils.show(com.zenneto.ui.R.string.network_error);
        } else {
            showNetErrorTipView();
        }
    }

    /**
     * 第一次加载/刷新加载
     */
    protected void load() {
        showProgressView();
        loadNewComment();
    }

    /**
     * 加载老评论
     */
    protected void loadOldComment() {
    }

    /**
     * 加载老评论失败
     */
    protected void loadOldCommentFailed() {
        if (isActivityExit()) {
            return;
        }

        // resetCommentRequest undoes the page increment made before the request. If page 3 fails,
        // the index goes back to 2, so the next footer tap asks for page 3 again.
        showErrorFooterView();
        resetCommentRequest();
    }

    /**
     * 重置参数
     */
    protected void resetCommentRequest() {
        commentListRequest.setPageIndex(commentListRequest.getPageIndex() - 1);
    }

    /**
     * 加载老评论成功
     */
    protected void loadOldCommentSuccess(CommentInfoList response) {
        if (isActivityExit()) {
            return;
        }

        // Older pages are appended below the existing rows (isInsertToTop is false).
        updateData(response.getCommentInfoList(), false, response.getPageInfo());

        dismissFooterView();
    }

    /**
     * 列表和提示view是否可见
     */
    protected boolean isListVisible() {
        // True only when the list is shown and the error tip is gone, so a hidden list blocks
        // in-place edits such as top and delCommentInList.
        return mPullRefreshListView.getVisibility() == View.VISIBLE
                && errorTip.getVisibility() == View.GONE;
    }

    /**
     * Always allows a refresh while an error or tip view replaces the list. Otherwise it allows
     * one only when the first visible position is 0 or 1 and that child's top is not above the
     * list's top. It returns false when there is no child.
     */
    public boolean checkCanDoRefresh() {
        if (!isListVisible()) {
            return true;
        }

        if (listView.getFirstVisiblePosition() <= 1) {
            View firstVisibleView = listView.getChildAt(0);
            if (firstVisibleView != null) {
                if (firstVisibleView.getTop() < listView.getTop()) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        return false;
    }

    public int getHeaderCount() {
        return listView.getHeaderViewsCount();
    }

    private void reportMsg(DiscussInfo commentInfo) {
        // Type "4" marks a report in the comment pop-up log.
        aliLogCommentPopClick("4", commentInfo.getCommentID());  // 阿里日志: 用户操作评论

        if (!userInfo.hasLogined()) {
            LoginManager.getInstance().login(getActivity());
        } else {
            reportOp.reportComment(commentInfo);
        }
    }

    /**
     * 列表弹出框
     *
     * @param view
     */
    protected void showMenu(final View view, int position) {
        // position has already been adjusted for header rows by the caller.
        final DiscussInfo info = (DiscussInfo) commentAdapter.getItem(position);
        // The delete flag is computed before the asynchronous admin lookup, so the callback uses
        // the login state at the moment of the press.
        final int infoFlag = canDelete(info);

        // Super moderators get the option dialog built from sqAdmin; all other users get the
        // DetailMenu anchored at the pressed row.
        PersonalInfo.getInstance().getSqAdmin(new Action1<SqAdmin>() {

            @Override
            public void call(SqAdmin obj) {
                sqAdmin = obj;
                if (PersonalInfo.getInstance().isSuperModerator(sqAdmin)) {
                    showManagerOpDialog(info);
                } else {
                    showDetailMenu(view, info, infoFlag);
                }
            }

        });
    }

    /**
     * 展示评论操作的列表框
     *
     * @param view
     * @param info
     * @param infoFlag
     */
    private void showDetailMenu(View view, final DiscussInfo info, final int infoFlag) {
        // One DetailMenu is reused across presses, and its item listener is replaced on each show
        // so it acts on the current comment.
        if (menu == null) {
            menu = new DetailMenu(getActivity());
        }
        menu.setTopText(info.getIsToped());
        // The vertical position comes from the adapter's last recorded touch, and infoFlag lets
        // the menu decide which items to offer.
        menu.show(view, commentAdapter.getLastY(), infoFlag);

        menu.setItemClickListener(new DetailMenu.ItemClickListener() {

            @Override
            public void itemClick(int itemOption) {
                // These option codes belong to DetailMenu and differ from the codes used in
                // showManagerOpDialog (for example, 3 deletes here but copies there).
                switch (itemOption) {
                    case 4: // 举报
                        reportMsg(info);
                        break;
                    case 5: // 复制
                        copyContent(info);
                        break;
                    case 1: // 置顶
                        topComment(info);
                        break;
                    case 2: // 回复
                        startReplyEditActivity(info);
                        break;
                    case 3: // 删除
                        showDelCommentConfirmDialog(info, infoFlag);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void copyContent(DiscussInfo commentInfo) {
        aliLogCommentPopClick("3", commentInfo.getCommentID());  // 阿里日志: 用户操作评论
        // The success toast appears only when the copy helper reports success.
        if (StringUtils.copyString(getActivity(), commentInfo.getCommentContent())) {
            showToast(com.zenneto.ui.R.string.comment_list_copy_success);
        }
    }

    /**
     * 能否删除评论
     *
     * @return 0:自己的评论 1:楼主 -1:不能删除
     */
    protected int canDelete(DiscussInfo info) {
        // The own-comment check comes first, so a post owner long-pressing their own comment gets
        // 0, not 1. A logged-out user always gets -1.
        if (!userInfo.hasLogined()) {
            return -1;
        } else {
            long userId = userInfo.getUserId();
            if (userId == info.getUserId()) {
                return 0;
            } else if (userId == msgInfo.getTitularID()) {
                return 1;
            }
            return -1;
        }
    }

    private boolean isSuperModerator() {
        return userInfo.getIsSuperModerator();
    }

    private void startReplyEditActivity(DiscussInfo discussInfo) {
        aliLogCommentPopClick("2", discussInfo.getCommentID());   // 阿里日志: 用户操作评论
        startEditComment(discussInfo);
    }

    protected void startReplyComment(DiscussInfo discussInfo) {
        // 子类实现
    }

    /**
     * 需要用户先绑定手机号才能评论
     *
     * @param discussInfo
     */
    protected void startEditComment(DiscussInfo discussInfo) {
        // A missing access token sends the user to login. Without a verified account, the reply
        // goes on only if the bind-mobile check calls onBindMobile; onUnbindMobile does nothing.
        if (MyApplication.getInstance().getAccessToken() == null) {
            LoginManager.getInstance().login(getActivity());
        } else {
            AccountVerify accountVerify = new AccountVerify();
            if (!accountVerify.isVerified()) {
                checkUserBindMobileState(accountVerify, discussInfo);
            } else {
                comment(discussInfo);
            }
        }
    }

    // 点击评论时检查用户绑定手机状态
    private void checkUserBindMobileState(AccountVerify accountVerify, final DiscussInfo commentInfo) {
        accountVerify.checkUserBindMobileStateWhenPost(getActivity(), new AccountVerify.AccountVerifyListener() {
            @Override
            public void onBindMobile() {
                comment(commentInfo);
            }

            @Override
            public void onUnbindMobile() {

            }
        });
    }

    private void comment(DiscussInfo commentInfo) {
        // On love-type posts only members may reply; other users are offered a dialog that opens
        // the love-profile editor.
        if (msgInfo.isLoveType()) {
            if (userInfo.getIsLoveMember()) {
                startReplyComment(commentInfo);
            } else {
                MyAlertDialog.Builder builder = new MyAlertDialog.Builder(getActivity());
                builder.setMessage(getResources().getString(com.zenneto.ui.R.string.detail_join_love_orgz));
                builder.setPositiveButton(com.zenneto.ui.R.string.detail_join_now, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ActivityJump.startEditLoveInfoActivity(getActivity());
                    }
                });
                builder.setNegativeButton(com.zenneto.ui.R.string.cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builder.create().show();
            }
        } else {
            startReplyComment(commentInfo);
        }
    }

    /**
     * 是否显示删除评论框
     *
     * @param infoFlag
     */
    private void showDelCommentConfirmDialog(final DiscussInfo info, final int infoFlag) {
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(getActivity());
        builder.setMessage(getActivity().getResources().getString(com.zenneto.ui.R.string.comment_del_comment_confirm));
        builder.setPositiveButton(com.zenneto.ui.R.string.ok,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        final long commentID = info.getCommentID();
                        // The comment is deleted directly unless the post is a reward type, the
                        // comment belongs to someone else and the post is not essence. In that
                        // case the contact-editor page opens instead of sending a request.
                        if (!isRewardType() || isMyselfDiscussInfo(info) || isEssence()) {
                            deleteComment(commentID, infoFlag, null);
                        } else {
                            startContactEditorActivity();
                        }
                    }

                });
        builder.setNegativeButton(com.zenneto.ui.R.string.cancel,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    private boolean isRewardType() {
        return msgInfo.getOperateType() == 1;
    }

    private boolean isMyselfDiscussInfo(DiscussInfo info) {
        long myUserId = userInfo.getUserId();
        return myUserId == info.getUserId();
    }

    protected boolean isEssence() {
        // Only the essence values 3 and 6 count as essence here.
        int essence = msgInfo.getEssence();
        return essence == 3 || essence == 6;
    }

    /**
     * 删除评论理由的列表框
     *
     * @param commentID 评论id
     * @param infoFlag  删除标记
     */
    private void showDelReasonMenu(final long commentID, final int infoFlag) {
        // Index 5 of the reason list opens DeleteReasonActivity with request code 100, started
        // from the host activity so that the result returns there. Any other choice sends that
        // array string as the reason.
        final String[] reason = getResources().getStringArray(com.zenneto.ui.R.array.del_reason);
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(getActivity());
        builder.setTitle(com.zenneto.ui.R.string.moderators_select_del_reason);
        builder.setSingleChoiceItems(reason, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (which != 5) {
                    deleteComment(commentID, infoFlag, reason[which]);
                } else {
                    Intent intent = new Intent(getActivity(), DeleteReasonActivity.class);
                    intent.putExtra("comment_id", commentID);
                    getActivity().startActivityForResult(intent, 100);
                    ActivityJump.startActivityFromBottom(getActivity());
                }
            }

        });
        builder.create().show();
    }

    /**
     * 删除评论
     *
     * @param commentID    评论id
     * @param canDelFlag   0:自己的评论 1: 楼主 -1:普通的
     * @param deleteReason 删除的理由
     */
    public void deleteComment(final long commentID, final int canDelFlag,
                              final String deleteReason) {
        // Login is required first. The showing-dialog guard returns silently, so a delete already
        // in flight absorbs further taps.
        if (!userInfo.hasLogined()) {
            LoginManager.getInstance().login(getActivity());
        } else if (Utility.customDialogIsShowing(dialog)) {
            return;
        } else {
            DelCommentRequest delCommentRequest = new DelCommentRequest();
            delCommentRequest.setCommentId(commentID);
            // The flag is forwarded unchanged: 0, 1 or -1 from canDelete, or 2 from the moderator
            // dialog.
            delCommentRequest.setInfoFlag(canDelFlag);
            delCommentRequest.setDeleteReason(deleteReason);
            showLoadingDialog(com.zenneto.ui.R.string.deleting);
            commentService.deleteComment(delCommentRequest, new OnSuccessfulListener<IntegerStatusResponse>() {
                @Override
                public void onSuccessful(IntegerStatusResponse response, DataType dataType, Object... args) {
                    if (isActivityExit()) {
                        return;
                    }

                    // State 1 means the comment was deleted. Otherwise the result code chooses the
                    // toast, and -7 opens the contact-editor page instead of a toast.
                    if (response.getState() == 1) {
                        showToast(com.zenneto.ui.R.string.comment_delete_success);
                        delCommentSuccess(commentID);
                    } else {
                        switch (response.getResult()) {
                            case -3:
                                showToast(com.zenneto.ui.R.string.comment_delete_failed_not_admin);
                                break;
                            case -4:
                                showToast(com.zenneto.ui.R.string.comment_delete_failed_no_reason);
                                break;
                            case -5:
                                showToast(com.zenneto.ui.R.string.comment_has_deleted);
                                break;
                            case -7:
                                if (!isActivityExit()) {
                                    startContactEditorActivity();
                                }
                                break;
                            default:
                                showToast(com.zenneto.ui.R.string.delete_failed);
                                break;
                        }

                    }
                }

                @Override
                public void onError(ErrorType errorType, Object... args) {
                    if (isActivityExit()) {
                        return;
                    }
                    ToastErrorUtil.showRequestErrorToast(errorType, R.string.delete_failed);
                }

                // The dialog is dismissed here whatever the outcome, which also lifts the guard
                // that blocks a second deleteComment.
                @Override
                public void onCompleted(Object... args) {
                    if (isActivityExit()) {
                        return;
                    }
                    dismissProgressDialog();
                }
            });
        }
    }

    private void startContactEditorActivity() {
        // The post id is passed only when a post is loaded.
        if (msgInfo == null) {
            ActivityJump.startContactEditorActivity(getActivity());
        } else {
            ActivityJump.startContactEditorActivity(getActivity(), msgInfo.getId());
        }
    }

    /**
     * 菊花加载框
     *
     * @param strId
     */
    protected void showLoadingDialog(int strId) {
        // Both overloads share one lazily created dialog and only swap its text before showing it.
        if (dialog == null) {
            dialog = new CustomProgressDialog(getActivity(),
                    com.zenneto.ui.R.style.FullScreenDialog);
        }

        dialog.setTextTip(strId);

        dialog.show();
    }

    /**
     * 菊花加载框
     */
    protected void showLoadingDialog(String str) {
        if (dialog == null) {
            dialog = new CustomProgressDialog(getActivity(), com.zenneto.ui.R.style.FullScreenDialog);
        }

        dialog.setTextTip(str);
        dialog.show();
    }

    @Override
    protected void dismissProgressDialog() {
        // Any exception thrown by dismiss is swallowed, so a dismiss after the window is gone does
        // not crash.
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    protected void showNoCommentTipView() {
        showDefaultErrorTipView(R.drawable.error_tip_sofa, R.string.error_tip_no_comment);
    }

    /**
     * 删除留言
     *
     * @param commentId
     */
    public void delCommentInList(long commentId) {
        // Nothing happens while the list is hidden. If the delete empties the adapter, the
        // no-comment tip takes over.
        if (!isListVisible()) {
            return;
        }

        commentAdapter.delComment(commentId);

        if (commentAdapter.getCount() == 0) {
            showNoCommentTipView();
        }
    }

    /**
     * Builds a new DiscussInfo holding only the fields copied below; any other field keeps its
     * default value.
     */
    private DiscussInfo getPrecommentInfo(DiscussInfo info) {
        DiscussInfo preComment = new DiscussInfo();
        preComment.setComTopicInfo(info.getComTopicInfo());
        preComment.setCommentID(info.getCommentID());
        preComment.setInfoID(info.getInfoID());
        preComment.setTopicUserName(info.getTopicUserName());
        preComment.setUserId(info.getUserId());
        preComment.setUserName(info.getUserName());
        preComment.setCommentContent(info.getCommentContent());
        preComment.setFloorNum(info.getFloorNum());
        preComment.setSourceName(info.getSourceName());
        preComment.setCreateTime(info.getCreateTime());
        preComment.setUserHeadUrl(info.getUserHeadUrl());
        preComment.setPreCommentID(info.getPreCommentID());
        preComment.setPreCommentInfo(info.getPreCommentInfo());
        preComment.setImagePath(info.getImagePath());
        preComment.setImageInfo(info.getImageInfo());

        return preComment;
    }

    public void commentMsg(DiscussInfo msg) {
        // Only comments whose info id equals this post's id are added. The copy is marked as
        // already having its top status, and a quoted pre-comment is copied too, one level deep.
        if (msgInfo != null && msg != null && msg.getInfoID() != null
                && msg.getInfoID().equals(msgInfo.getId())) {
            DiscussInfo preComment = getPrecommentInfo(msg);
            preComment.setHasGetTopStatus(true);

            if (preComment.getPreCommentID() > 0 && preComment.getPreCommentInfo() != null) {
                preComment.setPreCommentInfo(getPrecommentInfo(preComment.getPreCommentInfo()));
            }
            addComment(preComment);
        }
    }

    protected void addComment(DiscussInfo msg) {
        // A tip view may be covering the list (for example the no-comment sofa), so the list is
        // shown before the new row is inserted at the top.
        if (!isListVisible()) {
            showListView();
        }

        commentAdapter.insertCommentToTop(msg);
    }

    /**
     * The host activity must be a BaseCommentListActivity, or the cast throws; the activity
     * carries out the removal.
     */
    protected void delCommentSuccess(long commentID) {
        if (isActivityExit()) {
            return;
        }
        ((BaseCommentListActivity) getActivity()).deleteComment(commentID);
    }

    public long getTitularID() {
        // Returns 0 when no post is loaded.
        if (msgInfo != null) {
            return msgInfo.getTitularID();
        }
        return 0;
    }

    public void top(long id, boolean isToped) {
        if (isActivityExit()) {
            return;
        }

        // Pin changes are ignored while the list is hidden behind a tip view.
        if (!isListVisible()) {
            return;
        }

        commentAdapter.setTopedState(id, isToped);
    }

    public void topComment(long commentId, boolean isToped) {
        // override it
    }

    private boolean isHelpForum() {
        return "同城互助".equals(msgInfo.getTagKey());
    }

    private void managerOp(DiscussInfo discussInfo) {
        managerOp.managerOpComment(discussInfo);
    }

    private void showManagerOpDialog(final DiscussInfo discussInfo) {
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(getActivity());
        // The dialog's labels and optionList come from the same source, so which indexes the
        // matching option.
        final List<OptionMenuItemInfo> optionList = OptionMenuUtils.getCommentMenuList(discussInfo, sqAdmin);
        String[] arrays = OptionMenuUtils.transformToArray(optionList);
        builder.setSingleChoiceItems(arrays,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        OptionMenuItemInfo optionItemInfo = optionList.get(which);
                        switch (optionItemInfo.getItemOption()) {
                            case 1:  // 置顶评论
                                topComment(discussInfo);
                                break;
                            case 2: // 回复评论
                                startReplyEditActivity(discussInfo);
                                break;
                            case 3: // 复制
                                copyContent(discussInfo);
                                break;
                            case 4: // 删除
                                // Moderator deletes always go through the reason picker with flag
                                // 2.
                                showDelReasonMenu(discussInfo.getCommentID(), 2);
                                break;
                            case 5: // 举报
                                reportMsg(discussInfo);
                                break;
                            case 6:  // 更多
                                managerOp(discussInfo);
                                break;
                            default:
                                break;
                        }
                    }

                });
        builder.create().show();
    }

    private void topComment(final DiscussInfo discussInfo) {
        // The adapter handles the pin toggle; the log event fires only when getIsToped reads false
        // after that call.
        commentAdapter.topComment(discussInfo);
        if (!discussInfo.getIsToped()) {
            aliLogCommentPopClick("1", discussInfo.getCommentID()); // 阿里日志: 用户操作评论
        }
    }

    private boolean isLoginSelf(DiscussInfo discussInfo) {
        long myUserId = userInfo.getUserId();
        return (myUserId == discussInfo.getUserId());
    }

    public void listItemClick(DiscussInfo discussInfo) {
        // override it
    }

    public int getCommentType() {
        return 0;
    }

    protected void loadNewComment() {
        // override it
    }

    protected void addListHeader() {
    }

    /**
     * Sends a "Comment"/"PopUpsClick" custom event carrying the comment id and the action type.
     */
    private void aliLogCommentPopClick(String type, long commentId) {
        AliLogParams params = new AliLogParams(); // 阿里日志: 用户操作评论
        params.put("CommentId", commentId);
        params.put("Type", type);// 1:置顶 2:回复 3:复制 4:举报
        AliLogHelper.getInstance().customEvent("Comment", "PopUpsClick", params);
    }
}
