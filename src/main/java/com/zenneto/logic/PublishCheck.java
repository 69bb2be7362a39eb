/*
 * Gates a publish action before the listener runs. Without an access token it starts login and
 * stops, so the listener is not called. An account that is not verified must pass the bind-mobile
 * check, and a non-null tag key then goes through the forum limit check. Each path ends by passing
 * the tag key to PublishListener. anonymousCheck runs the same gate with a null tag and then asks
 * the server whether anonymous posting is allowed.
 */
package com.zenneto.logic;

import android.app.Activity;
import android.content.DialogInterface;

import com.zenneto.login.LoginManager;
import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.service.TalkService;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.view.MyAlertDialog;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.toasty.ToastUtils;

public class PublishCheck {
	public interface PublishListener {
		void onComplete(String tagKey);
	}

	private Activity activity;
	/**
	 * Shared by every checkForumLimit call on this instance; each call replaces its listener.
	 */
	private PublishLimit publishLimit;

	public PublishCheck(Activity context) {
		this.activity = context;
		publishLimit = new PublishLimit(activity);
	}

    /**
     * Skips login, verification and limit checks and notifies immediately.
     */
    public void forumGeneralPostCheck(String tagKey,PublishListener listener) {
        this.notifyComplete(tagKey, listener);
    }


	public void check(final String tagKey, final PublishListener listener) {
		if (MyApplication.getInstance().getAccessToken() == null) {
			LoginManager.getInstance().login(activity);
			return;
		}
		final AccountVerify accountVerify = new AccountVerify();
		if (!accountVerify.isVerified()) {
			this.checkUserBindMobileState(accountVerify, tagKey, listener);
		} else if (tagKey != null) {
			this.checkForumLimit(tagKey, listener);
		} else {
			notifyComplete(tagKey, listener);
		}
	}

    /**
     * Nothing is requested from the server when listener is null. Otherwise the anonymous-status
     * request runs only after the login and verification gate passes.
     */
    public void anonymousCheck(final PublishListener listener) {
        this.check(null, new PublishListener() {
            @Override
            public void onComplete(String tagKey) {
                if (listener != null) {
                    checkAnonymousInfoPostStatus(listener);
                }
            }
        });
    }

	/**
	 * Continues the chain only from onBindMobile; onUnbindMobile does nothing, so the listener is
	 * not notified in that case.
	 */
	private void checkUserBindMobileState(final AccountVerify accountVerify, final String tagKey, final PublishListener listener) {
		accountVerify.checkUserBindMobileStateWhenPost(activity, new AccountVerify.AccountVerifyListener() {

			@Override
			public void onBindMobile() {
				if (tagKey != null) {
					PublishCheck.this.checkForumLimit(tagKey, listener);
				} else {
					PublishCheck.this.notifyComplete(tagKey, listener);
				}

			}

			@Override
			public void onUnbindMobile() {

			}
		});
	}

	/**
	 * The listener must be set before check because PublishLimit.check notifies it at once, inside
	 * the same call.
	 */
	public void checkForumLimit(final String tagKey, final PublishListener listener) {
		publishLimit.setCheckListener(new PublishLimit.CheckListener() {

			@Override
			public void onComplete(String tagKey) {
				notifyComplete(tagKey, listener);
			}
		});
		publishLimit.check(tagKey);
	}

	private void notifyComplete(String tagKey, PublishListener listener) {
		if (listener != null) {
			listener.onComplete(tagKey);
		}
	}

    private void checkAnonymousInfoPostStatus(final PublishListener listener) {
        TalkService talkService = new TalkService();
        talkService.getAnonymousInfoPostStatus(new OnSuccessfulListener<BaseBean>() {
            @Override
            public void onSuccessful(BaseBean result, DataType dataType, Object... objects) {
                // State 1 allows the post and calls the listener with a null tag. Any other state
                // shows the server's message in a dialog and stops the chain.
                if (result.getState() == 1) {
                    listener.onComplete(null);
                } else {
                    showErrorTipDialog(result.getMessage());
                }
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                // A network failure only shows a toast; the listener is not called.
                ToastUtils.show(R.string.msg_network_error);
            }
        });
    }

    private void showErrorTipDialog(String errorMsg) {
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(activity);
        builder.setMessage(errorMsg);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setCancelableOnTouchOutside(true);
        builder.create().show();
    }
}
