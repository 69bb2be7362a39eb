/*
 * Full-screen dialog that inflates a data-bound layout and sets itself as the binding's handler.
 * onJoinLoveCommunity opens WebViewActivity on a page under the configured web base URL, then
 * closes the dialog. show and dismiss center the window and swallow any exception raised while
 * showing or hiding it.
 */
package com.zenneto.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.WebViewActivity;
import com.zenneto.ui.databinding.DialogJoinLoveCommunityBinding;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.objects.beans.MapEntryItem;

public class JoinLoveCommunityDialog extends Dialog {
    private Activity activity;
    private DialogJoinLoveCommunityBinding binding;

    public JoinLoveCommunityDialog(Activity activity) {
        super(activity, R.style.FullScreenDialog);
        this.activity = activity;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_join_love_community, null);

        binding = DataBindingUtil.bind(view);
        binding.setHandler(this);

        setContentView(view);
        // Taps outside the window do not close it.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        try {
            getWindow().setGravity(Gravity.CENTER);
            // Any exception from showing is dropped, so a failed show produces no visible error to
            // the caller.
            super.show();
        } catch (Exception e) {

        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {

        }
    }

    public void onJoinLoveCommunity() {
        // The path /blinddate/step1 is appended to the base URL from HttpURLConfig and passed to
        // WebViewActivity under the "url" key.
        String url = HttpURLConfig.getInstance().getGWebUrl() + "/blinddate/step1";
        RedirectUtils.startActivity(activity, WebViewActivity.class,
                new MapEntryItem("url", url));

        // Dismissed after the activity is started, so the dialog is gone when the user returns.
        dismiss();
    }
}
