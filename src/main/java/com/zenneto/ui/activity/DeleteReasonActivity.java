/*
 * Collects a reason for deleting a comment and hands it back to the caller as the activity result.
 * The title bar's left action cancels. The right action checks the text, hides the keyboard and
 * returns the reason with the comment id it was opened with. Every exit uses a slide-down
 * animation.
 */
package com.zenneto.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;

import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseActivity;
import com.zenneto.ui.databinding.DeleteReasonLayoutBinding;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.toasty.ToastUtils;

public class DeleteReasonActivity extends BaseActivity implements OnThemeViewClickListener {
	/**
	 * -1 means no comment id was supplied, and then none is put back into the result.
	 */
	private long commentID = -1;

    private DeleteReasonLayoutBinding binding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this,R.layout.delete_reason_layout);
		binding.headTtv.setOnThemeViewClickListener(this);
		// Read after the layout and listener are set up; the caller supplies the id under the same
		// key it gets back.
		commentID = getLongBundle("comment_id");
	}
    @Override
    public void onThemeViewClick(View v, int position, ActionType actionType, String content) {
        if (actionType == ActionType.leftView) {
            setResult(RESULT_CANCELED);
            finish();
        }else if(actionType == ActionType.rightView){
            commitDelReason();
        }
    }
    private void commitDelReason() {
        String reason = binding.delReason.getText().toString();
        // Whitespace-only text is rejected, but the untrimmed text is returned; for example "
        // spam " passes and is sent back with its spaces.
        if (null == reason || 1 > reason.trim().length()) {
            ToastUtils.show(R.string.moderators_delete_reason_empty);
            return;
        }
        hideSoftInput();
        Intent i = new Intent();
        i.putExtra("del_reason", reason);
        if (commentID != -1) {
            i.putExtra("comment_id", commentID);
        }
        setResult(RESULT_OK, i);
        finish();
    }
	private void hideSoftInput() {
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Checks that some view has focus, because its window token is needed to close the
		// keyboard.
		if (inputMethodManager.isActive() && null != getCurrentFocus()) {
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
	}

	/**
	 * Overridden so that both cancel and submit leave with the enter_no_anim and exit_bottom
	 * transition.
	 */
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.enter_no_anim, R.anim.exit_bottom);
    }
}
