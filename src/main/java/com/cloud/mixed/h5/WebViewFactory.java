/*
 * Sets up WebViews and routes their JavaScript dialogs and file-input requests to native UI.
 * initSetting applies a fixed set of WebSettings, then runs the caller's hook.
 * registerChromeClient installs an inner chrome client that sends alert, confirm and prompt to one
 * shared message box; its click handler settles the pending JS result according to the target tag
 * set before showing. File requests go through a permission check to an image picker, whose
 * selection comes back through uploadFiles. At most one upload callback is kept, in uploadMsg or
 * sdk5UploadMsg, and finishFileUpload answers it with null and clears both. The host must forward
 * activity results to onSelectActivityResult.
 */
package com.cloud.mixed.h5;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.cloud.coms.dialogs.BaseMessageBox;
import com.cloud.coms.dialogs.enums.DialogButtonsEnum;
import com.cloud.coms.dialogs.enums.MsgBoxClickButtonEnum;
import com.cloud.images.beans.SelectImageProperties;
import com.cloud.images.figureset.ImageSelectDialog;
import com.cloud.mixed.RxMixed;
import com.cloud.mixed.events.OnWebViewBuildListener;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.events.Action1;
import com.cloud.objects.events.RunnableParamsN;
import com.cloud.objects.handler.HandlerManager;
import com.cloud.objects.logs.Logger;
import com.cloud.objects.utils.PixelUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

public class WebViewFactory {
    /**
     * Pending callback from the older openFileChooser path, answered with a single Uri.
     */
    private ValueCallback<Uri> uploadMsg;
    /**
     * Pending callback from onShowFileChooser, answered with a Uri array; each entry point clears
     * any earlier callback before storing its own, so only one of the two fields is set at a time.
     */
    private ValueCallback<Uri[]> sdk5UploadMsg;
    /**
     * Edit box of the most recently built prompt dialog, read when that prompt is confirmed; each
     * new prompt replaces it.
     */
    private EditText promptEditView;

    /**
     * Shared picker whose completion hands the chosen images to uploadFiles; since it is a field,
     * limits set on it persist between requests.
     */
    private ImageSelectDialog imageSelectDialog = new ImageSelectDialog() {
        @Override
        protected void onSelectCompleted(List<SelectImageProperties> list_img, Object action) {
            uploadFiles(list_img);
        }
    };

    /**
     * One box serves alerts, confirms, prompts and the permission notice; the tag passed to
     * setTarget before show decides how the click handler reads data.
     */
    private BaseMessageBox mbox = new BaseMessageBox() {
        @Override
        public boolean onItemClickListener(View clickView, MsgBoxClickButtonEnum which, String Target, Object data) {
            // Platform android.webkit results are checked first; anything else is treated as the
            // imported JsResult interface.
            if (TextUtils.equals(Target, "ON_JS_CONFIRM_TARGET")) {
                if (data instanceof android.webkit.JsResult) {
                    if (which == MsgBoxClickButtonEnum.Confirm) {
                        ((android.webkit.JsResult) data).confirm();
                    } else {
                        ((android.webkit.JsResult) data).cancel();
                    }
                    return true;
                }
                // A non-null object of neither type would throw ClassCastException here.
                JsResult jsResult = (JsResult) data;
                if (jsResult != null) {
                    if (which == MsgBoxClickButtonEnum.Confirm) {
                        jsResult.confirm();
                    } else {
                        jsResult.cancel();
                    }
                }
            } else if (TextUtils.equals(Target, "ON_JS_PROMPT_TARGET")) {
                // Prompt data is the array built by onJsPrompt, [result, defaultText]; any other
                // shape is ignored and the result is left unanswered.
                if (data != null && data instanceof Object[]) {
                    Object[] args = (Object[]) data;
                    if (args == null || args.length != 2) {
                        return true;
                    }
                    // If no edit box was built, Confirm sends an empty string to the page.
                    String value = promptEditView != null ? promptEditView.getText().toString() : "";
                    if (args[0] instanceof android.webkit.JsPromptResult) {
                        if (which == MsgBoxClickButtonEnum.Confirm) {
                            ((android.webkit.JsPromptResult) args[0]).confirm(value);
                        } else {
                            ((android.webkit.JsPromptResult) args[0]).cancel();
                        }
                        return true;
                    }
                    JsPromptResult jsResult = (JsPromptResult) args[0];
                    if (jsResult != null) {
                        if (which == MsgBoxClickButtonEnum.Confirm) {
                            jsResult.confirm(value);
                        } else {
                            jsResult.cancel();
                        }
                    }
                }
            } else if (TextUtils.equals(Target, "ON_JS_ALERT_TARGET")) {
                // The alert shows only a Confirm button, so the result is confirmed regardless of
                // which button is reported.
                if (data instanceof android.webkit.JsResult) {
                    ((android.webkit.JsResult) data).confirm();
                } else if (data != null) {
                    ((JsResult) data).confirm();
                }
            } else if (TextUtils.equals(Target, "album_permission")) {
                // Only Confirm opens the settings screen; Cancel just closes the box.
                if (which == MsgBoxClickButtonEnum.Confirm) {
                    if (data instanceof Activity) {
                        Activity context = (Activity) data;
                        startAppSettings(context);
                    }
                }
            }
            return true;
        }
    };

    /*
     * 初始化WebView默认配置
     */
    public void initSetting(WebView webView, Action1<WebSettings> apSettings) {
        // Any exception from a setting is logged and not rethrown, but every step after the
        // failing one is skipped.
        try {
            webView.requestFocus();
            webView.setVerticalScrollbarOverlay(false);
            webView.setHorizontalScrollbarOverlay(false);
            webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            // Removes JavaScript interfaces registered under these names, so page scripts cannot
            // call them.
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibilityTra");
            webView.removeJavascriptInterface("accessibility");

            WebSettings webSettting = webView.getSettings();
            if (webSettting != null) {
                // 设置支持javascript
                webSettting.setJavaScriptEnabled(true);
                webSettting.setJavaScriptCanOpenWindowsAutomatically(true);
                webSettting.setAllowFileAccess(true);// 设置允许访问文件数据
                webSettting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 支持内容重新布局
                webSettting.setSupportZoom(false); // 不支持缩放
                webSettting.setBuiltInZoomControls(false); // 不显示屏幕上的放大缩小按钮
                webSettting.setUseWideViewPort(true); // 设置此属性，可任意比例缩放。大视图模式
                webSettting.setSupportMultipleWindows(true);// 设置支持多窗口
                webSettting.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
                webSettting.setAppCacheEnabled(true);// HTML5设置优化
                webSettting.setDatabaseEnabled(true);// 通过databaseEnabled属性可以启用HTML5的数据库API,
                webSettting.setDomStorageEnabled(true);
                webSettting.setGeolocationEnabled(true);// support geolocation
                webSettting.setNeedInitialFocus(true);
                webSettting.setAppCacheMaxSize(Long.MAX_VALUE);//设置应用可以访问的的容量上限
                webSettting.setPluginState(WebSettings.PluginState.ON_DEMAND); // 支持插件
                webSettting.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM); // 设置中等像素密度，
                webSettting.setDefaultTextEncodingName("utf-8");// 设置编码格式
                // Cached content is used even when expired; the network is used only when nothing
                // is cached.
                webSettting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//设置网页的缓存使用优先级
                webSettting.setAllowContentAccess(true); // 是否可访问ContentProvider的资源
                // File pages may load, but their scripts cannot read other file URLs or content
                // from other origins.
                webSettting.setAllowUniversalAccessFromFileURLs(false);
                webSettting.setAllowFileAccessFromFileURLs(false);
                webSettting.setBlockNetworkImage(false);//不阻止网络图片加载
                webSettting.setLoadsImagesAutomatically(true);//设置自动加载网络图片
                webSettting.setSavePassword(true);
                webSettting.setTextZoom(100);//设置文本的缩放倍数，默认为100,是在标准大小上的倍数

                // The hook runs after the defaults, so it can override any of them except mixed
                // content mode, which is set afterwards on API 21 and up.
                if (apSettings != null) {
                    apSettings.call(webSettting);
                }

                if ((android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)) {
                    webSettting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);// android 5.0版本以上才起作用
                }
            }

            // createInstance must come before getInstance, which throws IllegalStateException
            // otherwise.
            CookieSyncManager.createInstance(webView.getContext());
            CookieSyncManager.getInstance().sync();
            webView.setClickable(true);
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }

    /**
     * Replaces any existing chrome client; with isFlutterClient true, JS dialogs fall back to
     * default handling while file choosing still uses the image picker.
     */
    public void registerChromeClient(WebView web, boolean isFlutterClient) {
        if (web == null) {
            return;
        }
        web.setWebChromeClient(new NativeWebChromeClient(web, isFlutterClient));
    }

    /**
     * Any earlier pending callback is answered with null first, then this one is stored.
     */
    public void onShowFileChooser(ValueCallback<Uri[]> filePathCallback, boolean isOriginalImage) {
        if ((uploadMsg != null) || (sdk5UploadMsg != null)) {
            finishFileUpload();
        }

        sdk5UploadMsg = filePathCallback;

        // The listener supplies the activity that hosts the picker; without a FragmentActivity the
        // callback is answered with null at once, so the page can ask again.
        final OnWebViewBuildListener listener = RxMixed.getInstance().getWebViewListener();
        if (listener == null || listener.getActivity() == null) {
            finishFileUpload();
            return;
        }

        if (listener.getActivity() instanceof FragmentActivity) {
            selectLocalImages(listener.getActivity(), isOriginalImage);
        } else {
            finishFileUpload();
        }
    }

    /**
     * Same flow as onShowFileChooser, but for the single-Uri callback.
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback, boolean isOriginalImage) {
        if ((sdk5UploadMsg != null) || (uploadMsg != null)) {
            finishFileUpload();
        }

        uploadMsg = valueCallback;

        final OnWebViewBuildListener listener = RxMixed.getInstance().getWebViewListener();
        if (listener == null || listener.getActivity() == null) {
            finishFileUpload();
            return;
        }

        if (listener.getActivity() instanceof FragmentActivity) {
            selectLocalImages(listener.getActivity(), isOriginalImage);
        } else {
            finishFileUpload();
        }
    }

    /**
     * The work is posted through HandlerManager; RxPermissions emits true only when camera and
     * both storage permissions are all granted.
     */
    public void selectLocalImages(final FragmentActivity activity, final boolean isOriginalImage) {
        HandlerManager.getInstance().post(new RunnableParamsN<Object>() {
            @Override
            public void run(Object... objects) {
                RxPermissions pers = new RxPermissions(activity);

                pers.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean predicate) {
                        if (predicate) {
                            imageSelectDialog.setOriginalImage(isOriginalImage);
                            // Limits are set only for non-original requests; an original request
                            // keeps whatever limits an earlier call left on the shared dialog.
                            if (!isOriginalImage) {
                                imageSelectDialog.setMaxFileSize(4 * 1024);
                                imageSelectDialog.setMaxImageWidth(1000000);
                                imageSelectDialog.setMaxImageHeight(1000000);
                            }
                            // One image per request, matching uploadFiles, which uses only the
                            // first.
                            imageSelectDialog.setMaxSelectNumber(1);
                            imageSelectDialog.setShowTakingPictures(true);
                            imageSelectDialog.show(activity);
                        } else {
                            // On denial the pending callback is released at once, while the box
                            // offers a route to the app settings.
                            showAlbumPermissionBox(activity);
                            finishFileUpload();
                        }
                    }
                });
            }
        });
    }

    /**
     * On cancel the pending callback gets null before the dialog sees the result; the dialog
     * receives every result, cancelled or not.
     */
    public void onSelectActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
        if (resultCode == FragmentActivity.RESULT_CANCELED) {
            finishFileUpload();
        }
        imageSelectDialog.onActivityResult(act, requestCode, resultCode, data);
    }

    /**
     * An empty or null selection answers the pending callback with null.
     */
    private void uploadFiles(List<SelectImageProperties> list_img) {
        if (ObjectJudge.isNullOrEmpty(list_img)) {
            finishFileUpload();
            return;
        }

        try {
            // Only the first image is used, turned into a file Uri from its path.
            SelectImageProperties image = list_img.get(0);
            Uri uri = Uri.fromFile(new File(image.getImagePath()));

            // The answered callback is cleared here, so the finally call does not send a second,
            // null answer; if an exception comes first, finally answers null instead.
            if (uploadMsg != null) {
                uploadMsg.onReceiveValue(uri);
                uploadMsg = null;
            } else if (sdk5UploadMsg != null) {
                Uri[] uris = new Uri[1];
                uris[0] = uri;
                sdk5UploadMsg.onReceiveValue(uris);
                sdk5UploadMsg = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            finishFileUpload();
        }
    }

    /**
     * When both are set, only uploadMsg is answered, but both are cleared.
     */
    private void finishFileUpload() {
        if (uploadMsg != null) {
            uploadMsg.onReceiveValue(null);
        } else if (sdk5UploadMsg != null) {
            sdk5UploadMsg.onReceiveValue(null);
        }

        uploadMsg = null;
        sdk5UploadMsg = null;
    }

    public void dismissMessageBox() {
        // Closes the shared box whichever dialog it shows now.
        mbox.dismiss();
    }

    /**
     * Opens this package's app details screen; FLAG_ACTIVITY_NEW_TASK lets the intent start from a
     * non-activity context as well.
     */
    private void startAppSettings(Context context) {
        Context appContext = context.getApplicationContext();
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", appContext.getPackageName(), null));
        context.startActivity(intent);
    }

    // ========================= MessageBox
    /*
     * 用【MessageBox】展示JS对话框
     */
    public void onJsConfirm(Context context, String message, Object target) {
        mbox.setContentGravity(Gravity.LEFT);
        mbox.setContent(message);
        mbox.setShowTitle(false);
        mbox.setShowClose(false);
        // The tag and result are stored on the box so the click handler can confirm or cancel this
        // exact result.
        mbox.setTarget("ON_JS_CONFIRM_TARGET", target);
        mbox.show(context, DialogButtonsEnum.ConfirmCancel);
    }

    public void onJsPrompt(Context context, String message, String defaultText, Object target) {
        mbox.setContentGravity(Gravity.LEFT);
        mbox.setShowTitle(true);
        mbox.setShowClose(false);
        mbox.setTitle(message);
        // A fresh edit box with the page's default text is built for each prompt, replacing
        // promptEditView.
        mbox.setContentView(createPromptEditView(context, defaultText));

        // Layout read back by the click handler: index 0 the result, index 1 the default text.
        Object[] args = new Object[2];
        args[0] = target;
        args[1] = defaultText;

        mbox.setTarget("ON_JS_PROMPT_TARGET", args);
        mbox.show(context, DialogButtonsEnum.ConfirmCancel);
    }

    public void onJsAlert(Context context, String message, Object target) {
        mbox.setContentGravity(Gravity.CENTER);
        mbox.setContent(message);
        mbox.setShowTitle(false);
        mbox.setShowClose(false);
        mbox.setTarget("ON_JS_ALERT_TARGET", target);
        // Only a Confirm button, which the click handler treats as acknowledging the alert.
        mbox.show(context, DialogButtonsEnum.Confirm);
    }

    //创建一个EditText对象，用于Prompt
    private View createPromptEditView(Context context, String defaultText) {
        // The edit box fills the width at a fixed 32dp height inside a wrapper layout.
        LinearLayout ll = new LinearLayout(context);
        LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, PixelUtils.dip2px(32));

        EditText editView = new EditText(context);
        editView.setLayoutParams(llParam);
        editView.setPadding(2, 1, 2, 1);
        editView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        editView.setTextColor(Color.parseColor("#323232"));
        editView.setHintTextColor(Color.parseColor("#999999"));
        editView.setText(defaultText);
        ll.addView(editView);
        promptEditView = editView;

        return ll;
    }
    // ========================= MessageBox

    public void showAlbumPermissionBox(FragmentActivity activity) {
        mbox.setShowTitle(false);
        mbox.setShowClose(false);
        // Not cancelable, so the user has to choose a button to close it.
        mbox.setCancelable(false);
        mbox.setContent("未打开相册和拍照权限,请跳转到应用详情页面打开权限.");
        mbox.setTarget("album_permission", activity);
        mbox.show(activity, DialogButtonsEnum.ConfirmCancel);
    }

    /**
     * Chrome client that hands JS dialogs and file requests back to the enclosing factory.
     */
    private class NativeWebChromeClient extends WebChromeClient {
        private WebView webView;
        private boolean isFlutterClient;

        public NativeWebChromeClient(WebView webView, boolean isFlutterClient) {
            this.webView = webView;
            this.isFlutterClient = isFlutterClient;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, android.webkit.JsResult result) {
            // For Flutter clients the default WebChromeClient handling is used.
            if (isFlutterClient) {
                return super.onJsConfirm(view, url, message, result);
            }
            WebViewFactory.this.onJsConfirm(view.getContext(), message, result);
            // Returning true tells the WebView the app handles the dialog; the result stays
            // pending until the box is clicked.
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, android.webkit.JsPromptResult result) {
            if (isFlutterClient) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
            WebViewFactory.this.onJsPrompt(view.getContext(), message, defaultValue, result);
            return true;
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, android.webkit.JsResult result) {
            if (isFlutterClient) {
                return super.onJsAlert(view, url, message, result);
            }
            WebViewFactory.this.onJsAlert(view.getContext(), message, result);
            return true;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Every geolocation request is denied and the denial is not remembered, so later
            // requests ask again.
            callback.invoke(origin, false, false);
        }

        /**
         * These overloads override nothing; older WebViews find them by name. All three ignore
         * accept type and capture and request the original image.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            WebViewFactory.this.openFileChooser(valueCallback, true);
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            WebViewFactory.this.openFileChooser(valueCallback, true);
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            WebViewFactory.this.openFileChooser(valueCallback, true);
        }

        /**
         * Returning true promises the callback will be called; the factory answers it with null
         * whenever picking cannot proceed.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            WebViewFactory.this.onShowFileChooser(filePathCallback, true);
            return true;
        }

    }

}
