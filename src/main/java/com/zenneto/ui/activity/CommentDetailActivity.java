/*
 * Shows the detail screen for one comment. It sets up the title bar and reads the comment passed
 * in the launching intent. It then places a single CommentDetailFragment into the empty container,
 * which it finds again later by its class-name tag. Login and reply bus events, and activity
 * results for contact and image picking, are all passed on to that fragment through
 * getCommentDetailFragment. The stored comment supplies the CommentId and InfoId values for page
 * logging.
 */
package com.zenneto.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenneto.data.DiscussInfo;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.databinding.ActivityEmptyContainerBinding;
import com.zenneto.ui.fragment.CommentDetailFragment;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.ebus.SubscribeEBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 评论详情
 */
public class CommentDetailActivity extends BaseFragmentActivity implements OnThemeViewClickListener {

    private ActivityEmptyContainerBinding binding;
    /**
     * Set once in initBundle; stays null when the intent has no "comment_info" entry, and both
     * logging methods then leave out the comment fields.
     */
    private DiscussInfo commentInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_empty_container);
        binding.headTtv.setOnThemeViewClickListener(this);
        binding.headTtv.setTitle(getString(R.string.comment_detail));
        // The right view is hidden, so only the left (back) action can reach onThemeViewClick.
        binding.headTtv.setRightViewVisibility(View.GONE);

        initBundle();
        initFragment();
    }

    @Override
    public void onThemeViewClick(View view, int index, ActionType actionType, String tag) {
        if (actionType == ActionType.leftView) {
            RedirectUtils.finishActivity(this);
        }
    }

    private void initBundle() {
        // The intent must carry extras, because getExtras() is dereferenced without a check.
        commentInfo = getIntent().getExtras().getParcelable("comment_info");
    }

    @SubscribeEBus(receiveKey = "login_user_state")
    public void onEventLogin() {
        getCommentDetailFragment().login();
    }

    @SubscribeEBus(receiveKey = "ch_receive_reply_comment_info")
    public void onReplayComment(DiscussInfo commentInfo) {
        // A null payload is ignored so the fragment never receives an empty reply.
        if (commentInfo == null) {
            return;
        }

        getCommentDetailFragment().commentMsg(commentInfo);
    }

    private void initFragment() {
        CommentDetailFragment fragment = getCommentDetailFragment();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // After the activity is recreated, the manager may already hold the fragment under its
        // tag; this check keeps it from being added twice.
        if (!fragment.isAdded()) {
            ft.add(R.id.containerFl, fragment, CommentDetailFragment.class.getName());
        }

        // Commit only when the add was queued; executePendingTransactions applies it at once so
        // later lookups by tag find the attached fragment.
        if (!ft.isEmpty()) {
            ft.commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
    }

    private CommentDetailFragment getCommentDetailFragment() {
        CommentDetailFragment fragment = (CommentDetailFragment) getSupportFragmentManager()
                .findFragmentByTag(CommentDetailFragment.class.getName());

        // With no tagged fragment, a new instance is built whose arguments are the same extras the
        // activity received.
        if (fragment == null) {
            fragment = new CommentDetailFragment();
            fragment.setArguments(getIntent().getExtras());
        }
        return fragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped before the request code is looked at.
        if (resultCode != Activity.RESULT_OK) {// 回掉失败
            return;
        }
        // Code 200 is contact selection from the menu, 201 is contact selection from the input,
        // and 101 is image picking.
        switch (requestCode) {
            case 200:
                menuSelectContactsOnBack(data);
                break;
            case 201:
                inputSelectContactsOnBack(data);
                break;
            case 101:
                addImageOnBack(data);
                break;
            default:
                break;
        }
    }

    private void addImageOnBack(Intent data) {
        if (data == null) return;

        Bundle bundle = data.getExtras();

        if (bundle == null) return;

        // The "pic_array" list is passed to the fragment as is; a missing intent, bundle or list
        // all end here without a call.
        ArrayList selectList = bundle.getParcelableArrayList("pic_array");// 存放选择的图片
        if (selectList == null) return;

        getCommentDetailFragment().addImage(selectList);
    }

    private void menuSelectContactsOnBack(Intent data) {
        String userName = data.getStringExtra("user_name");
        if (userName == null) return;

        // Only the menu path adds the "@" prefix, so "alice" reaches the fragment as "@alice"; the
        // input path passes the name unchanged.
        userName = "@" + userName;
        contactsSelected(userName);
    }

    private void inputSelectContactsOnBack(Intent data) {
        String userName = data.getStringExtra("user_name");
        if (userName == null) return;

        contactsSelected(userName);
    }

    private void contactsSelected(String providerName) {
        getCommentDetailFragment().insertContacts(providerName);
    }

    @Override
    protected void aLiYunPageProperties() {
        // Page properties are sent only when a comment was passed in.
        if (commentInfo == null) return;
        Map<String, String> params = new HashMap<>();
        params.put("CommentId", String.valueOf(commentInfo.getCommentID()));
        AliyunStatisticsUtil.getInstance().aLiYunPageProperties(params);
    }

    @Override
    protected AliLogParams getPageEventArgs() {
        AliLogParams aliLogParams = new AliLogParams();
        if (commentInfo != null) {
            aliLogParams.put("CommentId", commentInfo.getCommentID());
            aliLogParams.put("InfoId", commentInfo.getInfoID());
        }
        return aliLogParams;
    }

    @Override
    protected String getLogPageName() {
        return "CommentDetail";
    }

    @Override
    protected boolean isLogPageEvent() {
        return true;
    }
}
