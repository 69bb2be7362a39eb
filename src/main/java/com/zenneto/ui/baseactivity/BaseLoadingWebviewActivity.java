/*
 * Lets JavaScript in the web view show and hide a progress dialog and read device identifiers, a
 * validation code, a token and the user name. initJavascriptInterface registers a JSBridge whose
 * annotated methods forward to private methods of the enclosing activity. Dialog calls are posted
 * to the UI thread, because WebView invokes JavaScript interface methods on a background thread.
 * Every String getter turns null into "", so page scripts always get a string. The dialog is
 * created on first use and reused afterwards.
 */
package com.zenneto.ui.baseactivity;

import android.annotation.SuppressLint;
import android.webkit.JavascriptInterface;

import com.zenneto.device.Device;
import com.zenneto.encrypt.Encrypt;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.token.TokenFactory;
import com.zenneto.ui.R;
import com.zenneto.ui.view.CustomProgressDialog;

/**
 *
 * 该类主要用于涉及到加载条、校验码、WifiId等相关信息的webview的基类
 *
 */
@SuppressLint("SetJavaScriptEnabled")
public class BaseLoadingWebviewActivity extends BaseSimpleWebviewActivity {

    /**
     * Created lazily by showWaiting and kept after dismissal, so later calls reuse the same
     * instance.
     */
    private CustomProgressDialog progressDialog;

    @Override
    protected void initJavascriptInterface() {
        // Registers the subclass bridge, so scripts see both the inherited bridge methods and the
        // ones added here.
        addJavascriptInterface(new JSBridge());
    }

    public class JSBridge extends BaseSimpleWebviewActivity.JSBridge {

        protected JSBridge() {
        }

        @JavascriptInterface
        public void showWaiting(final String str) {
            if (BaseLoadingWebviewActivity.this != null) {
                // This call arrives on the WebView's JavaScript thread, so dialog work must be
                // posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BaseLoadingWebviewActivity.this.showWaiting(str);
                    }
                });
            }
        }

        @JavascriptInterface
        public void hideWaiting() {
            if (BaseLoadingWebviewActivity.this != null) {
                // Posted to the UI thread for the same reason as showWaiting.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BaseLoadingWebviewActivity.this.hideWaiting();
                    }
                });
            }
        }

        @JavascriptInterface
        public String getWifiID() {
            String string = null;
            if (BaseLoadingWebviewActivity.this != null) {
                string = BaseLoadingWebviewActivity.this.getWifiID();
            }
            // JavaScript receives an empty string rather than null.
            if (string == null) {
                return "";
            }
            return string;
        }

        @JavascriptInterface
        public String getSystemID() {
            String string = null;
            if (BaseLoadingWebviewActivity.this != null) {
                string = BaseLoadingWebviewActivity.this.getSystemID();
            }
            if (string == null) {
                return "";
            }
            return string;
        }

        @JavascriptInterface
        public int getOSName() {
            // The private getter returns the constant 1; 0 is only the initial value.
            int osName = 0;
            if (BaseLoadingWebviewActivity.this != null) {
                osName = BaseLoadingWebviewActivity.this.getOSName();
            }

            return osName;
        }

        @JavascriptInterface
        public String getImeiID() {
            String string = null;
            if (BaseLoadingWebviewActivity.this != null) {
                string = BaseLoadingWebviewActivity.this.getImeiID();
            }
            if (string == null) {
                return "";
            }
            return string;
        }

        @JavascriptInterface
        public String getImsiID() {
            String string = null;
            if (BaseLoadingWebviewActivity.this != null) {
                string = BaseLoadingWebviewActivity.this.getImsiID();
            }
            if (string == null) {
                return "";
            }
            return string;
        }

        @JavascriptInterface
        public String getSimSerialNO() {
            String string = null;
            if (BaseLoadingWebviewActivity.this != null) {
                string = BaseLoadingWebviewActivity.this.getSimSerialNO();
            }
            if (string == null) {
                return "";
            }
            return string;
        }

        @JavascriptInterface
        public String getValidCode() {
            String string = null;
            if (BaseLoadingWebviewActivity.this != null) {
                string = BaseLoadingWebviewActivity.this.getValidCode();
            }
            if (string == null) {
                return "";
            }
            return string;
        }


        @JavascriptInterface
        public String getToken() {
            String token = null;
            if (BaseLoadingWebviewActivity.this != null) {
                // The token is fetched from TokenFactory on every call and is not cached in this
                // class.
                token = TokenFactory.getInstance(BaseLoadingWebviewActivity.this.getBaseContext()).getPureToken();
            }
            if (token == null) {
                return "";
            }
            return token;
        }

        @JavascriptInterface
        public String getUserName() {
            // A new UserInfo is built on each call to read the stored name; null becomes "".
            UserInfo userInfo = new UserInfo(BaseLoadingWebviewActivity.this);
            String userName = userInfo.getName();
            if (userName == null) {
                return "";
            }
            return userName;
        }
    }

    /**
     * Sets the tip text on each call, so a second showWaiting while the dialog is open just
     * changes its text.
     */
    private void showWaiting(String tip) {

        if (progressDialog == null) {
            createProgressDialog();
        }
        progressDialog.setTextTip(tip);
        progressDialog.show();

        // The runnable given to addWaitingListener reports a long wait through showWaitingTooLong
        // and then closes the dialog via hideWaiting; when it runs is decided by
        // addWaitingListener.
        addWaitingListener(new Runnable() {

            @Override
            public void run() {

                showWaitingTooLong();
                hideWaiting();
            }
        });
    }

    private void createProgressDialog() {

        progressDialog = new CustomProgressDialog(this, R.style.FullScreenDialog);
    }

    /**
     * Dismisses the dialog if one exists and clears the listener registered in showWaiting. Any
     * exception is printed and swallowed, so a failure here never reaches the JavaScript caller.
     */
    private void hideWaiting() {

        try {

            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            clearWaitingListener();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getSystemID() {

        // Each identifier getter reads from the Device instance for this activity and maps null to
        // "".
        String androidId = Device.getInstance(this).getAndroidId();

        if (androidId == null) {
            androidId = "";
        }
        return androidId;
    }

    private String getWifiID() {

        String wifiId = Device.getInstance(this).getWifiID();

        if (wifiId == null) {
            wifiId = "";
        }
        return wifiId;
    }

    private String getValidCode() {

        // A new Encrypt is created for each call, so the code is computed fresh on every request
        // from JavaScript.
        String validCode = new Encrypt().getEncryptOneKeyRegisterValidateCode();

        if (validCode == null) {
            validCode = "";
        }

        return validCode;
    }

    private String getSimSerialNO() {

        String simSerial = Device.getInstance(this).getSimSerialNumber();

        if (simSerial == null) {
            simSerial = "";
        }

        return simSerial;
    }

    private String getImsiID() {

        String imsiId = Device.getInstance(this).getIMSI();

        if (imsiId == null) {
            imsiId = "";
        }

        return imsiId;
    }

    private String getImeiID() {

        String imeiId = Device.getInstance(this).getIMEI();

        if (imeiId == null) {
            imeiId = "";
        }

        return imeiId;
    }

    /**
     * Returns the constant 1 and does no device lookup.
     */
    private int getOSName() {
        return 1;
    }
}
