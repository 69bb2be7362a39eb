/*
 * Shows the list of comments the current user has sent, built on the list, cache, paging and
 * dialog plumbing of CommentMsgBaseFragment. When the view is created it builds a cache key from
 * the user id and then loads. If cached data was found it starts a pull refresh over it; otherwise
 * it shows a progress view and fetches page 1. loadNewComment and loadOldComment share one request
 * object, reset or advance its page index, and pass results to the base class success and failure
 * handlers. Choosing a row opens a two-item menu: open the commented item's detail, or confirm
 * deletion.
 */
package com.zenneto.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.zenneto.caches.MsgCacheUtils;
import com.zenneto.data.DiscussInfo;
import com.zenneto.enums.MsgCacheType;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.logic.CommentOp;
import com.zenneto.netdata.beans.comment.CommentInfoList;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.adapter.CommentSentAdapter;
import com.zenneto.ui.view.MyAlertDialog;

/**
 * 已发评论
 */
public class CommentSentFragment extends CommentMsgBaseFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * Builds the per-user cache key for sent comments; init runs this before load so the cache
     * lookup in load has a key.
     */
    private void initCacheFactory() {
        UserInfo userInfo = new UserInfo(getActivity());
        cacheKey = MsgCacheUtils.getCacheKey(MsgCacheType.SENT_COMMENT, userInfo.getUserId());
    }

    private void load() {
        // A true result means cached rows are on screen, so a pull refresh updates them in place;
        // false falls back to a blocking progress view and a fresh fetch.
        if (getDataFromCache()) {
            pullReload();
        } else {
            reload();
        }
    }
    
    private void init() {
        initCacheFactory();
        load();
    }

    private void reload() {
        showProgressView();
        loadNewComment();
    }

    @Override
    protected void loadNewComment() {
        // Every new load restarts at page 1 on the shared myCommentRequest, so later
        // loadOldComment calls count up from here.
        myCommentRequest.setPageIndex(1);

        commentOp.loadISentCommentList(getActivity(), myCommentRequest, new CommentOp.CommentListResponse() {

            @Override
            public void onSuccess(CommentInfoList commentListData) {
                // Drops the result if the host activity is leaving, so no views are touched after
                // exit.
                if (isActivityExit())
                    return;
                loadNewCommentSuccess(commentListData);
            }

            @Override
            public void onFailure() {
                if (isActivityExit())
                    return;
                loadNewCommentFail();
            }
        });
    }

    @Override
    protected void loadOldComment() {
        // Moves to the next page before sending, e.g. after a fresh load at page 1 this requests
        // page 2.
        myCommentRequest.setPageIndex(myCommentRequest.getPageIndex() + 1);

        commentOp.loadISentCommentList(getActivity(), myCommentRequest, new CommentOp.CommentListResponse() {

            @Override
            public void onSuccess(CommentInfoList commentListData) {
                loadOldCommentSuccess(commentListData);
            }

            @Override
            public void onFailure() {
                if (isActivityExit())
                    return;
                loadOldCommentFail();
            }
        });
    }
    
    @Override
    protected void showOptionDialog(final int position) {
        final DiscussInfo commentInfo = (DiscussInfo) commentAdapter.getItem(position);

        String[] menuContents = getResources().getStringArray(R.array.comment_menu_no_reply);
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(getActivity());
        builder.setTitle(R.string.comment_option);
        builder.setSingleChoiceItems(menuContents, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // The index follows the order of comment_menu_no_reply: 0 opens the detail
                        // screen by the comment's info id, 1 asks to confirm deletion; any other
                        // index does nothing.
                        switch (which) {
                        case 0:
                            ActivityJump.startDetailActivity(getActivity(), commentInfo.getInfoID());
                            break;
                        case 1:
                            showDelCommentConfirmDialog(commentInfo, 0);
                            break;
                        }
                    }
                });
        builder.create().show();
    }
    
    @Override
    protected void showNoCommentTipView() {
        showEmptyTipView(R.drawable.error_tip_no_comment, R.string.error_tip_no_comment_sent);
        // An empty list is not an error, so the reload button is hidden.
        reload.setVisibility(View.GONE);
    }

    @Override
    protected void createCommentAdapter() {
        commentAdapter = new CommentSentAdapter(getActivity(), listView);
    }

    @Override
    protected AliLogParams getPageEventArgs() {
        AliLogParams logParams = new AliLogParams();
        // Marks logged page events as coming from the sent tab.
        logParams.put("Tab", "Send");
        return logParams;
    }

    @Override
    protected String getLogPageName() {
        return "MyComment";
    }

    @Override
    protected boolean isLogPageEvent() {
        return true;
    }
}
