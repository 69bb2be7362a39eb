package com.zenneto.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenneto.logic.NewMsgTips;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.fragment.MentionCommentFragment;
import com.zenneto.ui.fragment.MentionInfoFragment;
import com.zenneto.ui.view.NewTipView;

/**
 * @我的 Activity: two tabs, mentions in posts (unread type 5) and in comments (unread type 6).
 */
public class MentionActivity extends BaseFragmentActivity implements View.OnClickListener {

    private final static int MENTION_INFO_INDEX = 0;
    private final static int MENTION_COMMENT_INDEX = 1;

    private TextView[] tabBtn = new TextView[]{null, null};
    private View[] tabBottomBtn = new View[]{null, null};
    private NewTipView[] newTips = new NewTipView[]{null, null};
    private Fragment[] fragments = new Fragment[]{null, null};
    private int currIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildCommonLayout(R.layout.mention_layout, R.string.mention_title);
        tabBtn[0] = (TextView) findViewById(R.id.left_tab_btn);
        tabBtn[1] = (TextView) findViewById(R.id.right_tab_btn);
        tabBottomBtn[0] = findViewById(R.id.left_tab_bottom_btn);
        tabBottomBtn[1] = findViewById(R.id.right_tab_bottom_btn);
        newTips[0] = (NewTipView) findViewById(R.id.left_tab_tip);
        newTips[1] = (NewTipView) findViewById(R.id.right_tab_tip);
        tabBtn[0].setOnClickListener(this);
        tabBtn[1].setOnClickListener(this);
        // Restored fragments are found by their class-name tags.
        FragmentManager manager = getSupportFragmentManager();
        fragments[0] = manager.findFragmentByTag(MentionInfoFragment.class.getName());
        fragments[1] = manager.findFragmentByTag(MentionCommentFragment.class.getName());
        updateNewTipView();
        showTab(MENTION_INFO_INDEX);
    }

    /**
     * Shows the unread counts of both tabs; the fragments call it after clearing theirs.
     */
    public void updateNewTipView() {
        newTips[0].setTipNum(NewMsgTips.getInstance().getMsgNum(5));
        newTips[1].setTipNum(NewMsgTips.getInstance().getMsgNum(6));
    }

    private void showTab(int index) {
        if (currIndex == index) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currIndex >= 0) {
            tabBtn[currIndex].setSelected(false);
            tabBottomBtn[currIndex].setSelected(false);
            transaction.hide(fragments[currIndex]);
        }
        if (fragments[index] == null) {
            fragments[index] = index == MENTION_INFO_INDEX ? new MentionInfoFragment() : new MentionCommentFragment();
        }
        if (!fragments[index].isAdded()) {
            transaction.add(R.id.mention_content_layout, fragments[index], fragments[index].getClass().getName());
        }
        transaction.show(fragments[index]);
        transaction.commitAllowingStateLoss();
        tabBtn[index].setSelected(true);
        tabBottomBtn[index].setSelected(true);
        currIndex = index;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_tab_btn) {
            showTab(MENTION_INFO_INDEX);
        } else if (id == R.id.right_tab_btn) {
            showTab(MENTION_COMMENT_INDEX);
        }
    }
}
