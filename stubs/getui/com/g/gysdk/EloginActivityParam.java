// Stand-in for the unserved Getui one-key login SDK (gysdk).
package com.g.gysdk;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Each setter here drops its view or listener and only returns this, so nothing is bound to a
 * login page as the SDK does.
 */
public class EloginActivityParam {
    public EloginActivityParam setActivity(Activity activity) { return this; }

    public EloginActivityParam setNumberTextview(TextView view) { return this; }

    public EloginActivityParam setSloganTextview(TextView view) { return this; }

    public EloginActivityParam setLoginButton(View view) { return this; }

    public EloginActivityParam setPrivacyCheckbox(CheckBox view) { return this; }

    public EloginActivityParam setPrivacyTextview(TextView view) { return this; }

    public EloginActivityParam setUiErrorListener(UIErrorListener listener) { return this; }

    public EloginActivityParam setLoginOnClickListener(View.OnClickListener listener) { return this; }

    public interface UIErrorListener {
        void onError(String message);
    }
}
