/*
 * Hosts two tabs, received comments (index 0) and sent comments (index 1), each backed by a
 * fragment found or created by its class-name tag. The fragments are kept in a SparseArray keyed
 * by tab index. A tab switch first adds a missing fragment in a hidden state, then hides the
 * current fragment and shows the target in one transaction. currIndex tracks the visible tab and
 * is saved to the instance-state bundle. After a restore, all fragments are hidden and the saved
 * tab is shown again. Every tab display also sends an analytics "View"/"MyComment" event that
 * names the tab.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.fragment.CommentReceiveFragment;
import com.zenneto.ui.fragment.CommentSentFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 评论通知 Activity
 */
public class CommentActivity extends BaseFragmentActivity implements View.OnClickListener {

    private final static String CURR_INDEX = "comment_curr_index";

    private final static int COMMENT_REV_INDEX = 0; // 我收到的
    private final static int COMMENT_SENT_INDEX = 1; // 我发出的

    /**
     * Tab labels and underline views, indexed by tab index and filled in initView.
     */
    private TextView[] commentType = new TextView[]{null, null};
    private View[] tabBottomBtn = new View[]{null, null};

    /**
     * Maps a tab index to its fragment. An entry is null until the fragment exists, and
     * fragmentJump treats null as a signal to call addFragment.
     */
    private SparseArray<Fragment> fragments = new SparseArray<Fragment>();
    private int currIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化view
        initView();

        // 获取收到和发出评论的fragment
        initFragment();

        // Fragment show和hide
        showFragment(savedInstanceState);
    }

    /**
     * Fragment show和hide
     */
    private void showFragment(Bundle savedInstanceState) {

        // On first creation the received tab is shown with force, which adds its fragment. On
        // recreation only the saved index is read here, and the display is redone in
        // onRestoreInstanceState.
        if (savedInstanceState == null) {
            // 添加fragment，并且显示第一个fragment
            currIndex = COMMENT_REV_INDEX;
            showFoucsFragment(true, COMMENT_REV_INDEX);
        } else {
            // 获取saveInstanceState中的index
            currIndex = savedInstanceState.getInt(CURR_INDEX);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        savedInstanceState.putInt(CURR_INDEX, currIndex);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // hidden所有的fragment
        hiddenAllFragment();
        // force is needed here because currIndex already equals the target index, and without it
        // showFoucsFragment would do nothing.
        showFoucsFragment(true, currIndex);
    }

    public void hiddenAllFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        // get(i) looks up by key. This covers both tabs because initFragment stores keys 0 and 1.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment != null) {
                fragmentTransaction.hide(fragment);
            }
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 初始化 View
     */
    private void initView() {
        // layout布局
        buildCommonLayout(R.layout.msg_comment_layout, R.string.comment);
        // 获得 TabButton
        commentType[0] = (TextView) findViewById(R.id.left_tab_btn);
        commentType[1] = (TextView) findViewById(R.id.right_tab_btn);
        commentType[0].setText(R.string.comment_receive);
        commentType[1].setText(R.string.comment_sent);

        commentType[0].setOnClickListener(CommentActivity.this);
        commentType[1].setOnClickListener(CommentActivity.this);

        tabBottomBtn[0] = findViewById(R.id.left_tab_bottom_btn);
        tabBottomBtn[1] = findViewById(R.id.right_tab_bottom_btn);

    }

    /**
     * 初始化fragment
     */
    private void initFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Stores null when no fragment with this tag exists yet, as on first launch. Later,
        // addFragment replaces the null entry.
        fragments.append(COMMENT_REV_INDEX,
                supportFragmentManager.findFragmentByTag(CommentReceiveFragment.class.getName()));
        fragments.append(COMMENT_SENT_INDEX,
                supportFragmentManager.findFragmentByTag(CommentSentFragment.class.getName()));
    }

    /**
     * 获得我收到的评论Fragment
     */
    private CommentReceiveFragment getCommentReceiveFragment() {
        // Reuses a fragment that the fragment manager already holds under this tag, so that a
        // recreated activity does not add a duplicate.
        CommentReceiveFragment commentRevFragment = (CommentReceiveFragment) getSupportFragmentManager()
                .findFragmentByTag(CommentReceiveFragment.class.getName());
        if (commentRevFragment == null) {
            commentRevFragment = new CommentReceiveFragment();
        }
        return commentRevFragment;
    }

    /**
     * 获得我发出的评论Fragment
     */
    private CommentSentFragment getCommentSentFragment() {
        CommentSentFragment commontSentFragment = (CommentSentFragment) getSupportFragmentManager()
                .findFragmentByTag(CommentSentFragment.class.getName());
        if (commontSentFragment == null) {
            commontSentFragment = new CommentSentFragment();
        }
        return commontSentFragment;
    }

    /**
     * 强制显示或切换到其他页时显示对应的Fragment
     * 
     * @param force true: 强刷; false: 非强刷
     * @param index 要显示的页
     */
    private void showFoucsFragment(boolean force, int index) {
        // Does nothing when the tab is unchanged, unless force is set.
        if (force || currIndex != index) {
            // Both of these calls compare against the previous currIndex, so currIndex must be
            // updated only after them.
            setTypeBtnStyle(index);
            fragmentJump(index);
            currIndex = index;

            // Runs after currIndex is updated, so the event reports the newly shown tab.
            aLiYunStatisticsPage();
        }
    }

    /**
     * 根据index设置状态
     * 
     * @param index 选中的页
     */
    private void setTypeBtnStyle(int index) {
        commentType[index].setSelected(true);
        tabBottomBtn[index].setSelected(true);
        // The previous tab is deselected only when it differs from the new one. A forced redisplay
        // of the same tab therefore leaves it selected.
        if (currIndex != index) {
            // 取消之前页的选中状态
            commentType[currIndex].setSelected(false);
            tabBottomBtn[currIndex].setSelected(false);
        }
    }

    /**
     * 切换到相应的Fragment
     * 
     * @param index 要显示的页
     * @return 始终为false
     */
    public boolean fragmentJump(int index) {
        Fragment fragment = fragments.get(index);
        if (fragment == null) {
            fragment = addFragment(index);
        }

        // 替换fragment
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();

        // The current fragment is hidden only when switching to another tab. It is shown again in
        // the same transaction, so the switch takes effect in one commit.
        if (currIndex != index) {
            Fragment currFragment = fragments.get(currIndex);
            if (currFragment != null) {
                fragmentTransaction.hide(currFragment);
            }
        }
        fragmentTransaction.show(fragment);

        fragmentTransaction.commitAllowingStateLoss();

        return false;
    }

    /**
     * 根据Index获取相应的Fragment和Fragment的名字
     * 
     * @param index 页
     * @return Fragment及其tag
     */
    private FragmentInfo getFragmentInfo(int index) {
        FragmentInfo fragmentInfo = new FragmentInfo();
        // Indices other than 0 and 1 leave both fields null.
        switch (index) {
            case COMMENT_REV_INDEX:
                fragmentInfo.fragment = getCommentReceiveFragment();
                fragmentInfo.name = CommentReceiveFragment.class.getName();
                break;
            case COMMENT_SENT_INDEX:
                fragmentInfo.fragment = getCommentSentFragment();
                fragmentInfo.name = CommentSentFragment.class.getName();
                break;
        }
        return fragmentInfo;
    }

    /**
     * 添加Fragment
     */
    private Fragment addFragment(int index) {
        FragmentInfo fragmentInfo = getFragmentInfo(index);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment is added hidden, and fragmentJump shows it afterwards.
        // executePendingTransactions runs the add at once, before the show transaction is built.
        if (!fragmentInfo.fragment.isAdded()) {
            transaction.add(R.id.comment_content_layout, fragmentInfo.fragment, fragmentInfo.name);
            // 默认不显示这个页面
            transaction.hide(fragmentInfo.fragment);
        }
        // Committing is skipped when the fragment was already added, which leaves the transaction
        // empty.
        if (!transaction.isEmpty()) {
            transaction.commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
        }
        // Replaces any null placeholder left by initFragment.
        fragments.append(index, fragmentInfo.fragment);
        return fragmentInfo.fragment;
    }

    /**
     * 处理对应TextView按钮响应
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_tab_btn:
                showFoucsFragment(false, COMMENT_REV_INDEX);
                break;
            case R.id.right_tab_btn:
                showFoucsFragment(false, COMMENT_SENT_INDEX);
                break;
        }
    }

    @Override
    protected boolean isResetPrePageName() {
        return false;
    }

    private void aLiYunStatisticsPage() {

        Map<String, String> pageMap = new HashMap<String, String>();
        // Any index other than the sent tab is reported as Receive.
        if (currIndex == COMMENT_SENT_INDEX) {
            pageMap.put("From", "Send");
        } else {
            pageMap.put("From", "Receive");
        }

        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("View", "MyComment", pageMap);

    }

    /**
     * 内部类FragmentInfo
     * 
     * <p>
     * 描述：Fragment及其tag
     */
    private class FragmentInfo {
        Fragment fragment;
        String name;
    }
}
