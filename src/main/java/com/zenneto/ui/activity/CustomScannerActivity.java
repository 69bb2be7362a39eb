/*
 * Hosts a barcode scanner view and sends each decoded text either to in-app URL handling or to a
 * web view. CustomerCaptureManager runs the decoding, so every lifecycle callback (resume, pause,
 * destroy, save state) is forwarded to it. Its listener delivers results to handleDecode. The
 * torch button's image and the isLightOn flag change only in the torch listener callbacks, not in
 * the click handler. The caller's from extra, when present, is attached to the page and
 * scan-success analytics.
 */
package com.zenneto.ui.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.log.UserLog;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.logic.IdentifyUrl;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseActivity;
import com.cloud.objects.logs.Logger;
import com.cloud.toasty.ToastUtils;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 对zxing扫描模块的自定义页面
 */
public class CustomScannerActivity extends BaseActivity implements DecoratedBarcodeView.TorchListener {

    private static final String WEB_GO = "/zt/go.html?g=";
    private DecoratedBarcodeView barcodeScannerView;
    private ImageView switchFlashlightIv;
    private CustomerCaptureManager capture;
    private boolean isLightOn;
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_scanner);
        initBundle();
        barcodeScannerView = findViewById(R.id.zxing_barcode_scanner);
        barcodeScannerView.setTorchListener(this);
        switchFlashlightIv = findViewById(R.id.switchFlashlightIv);
        // Devices without a camera flash never see the torch button.
        if (!hasFlash()) {
            switchFlashlightIv.setVisibility(View.GONE);
        }

        capture = new CustomerCaptureManager(this, barcodeScannerView);
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
        // The subclass's returnResult replaces the library's default result handling and calls
        // this listener with the decoded text.
        capture.setOnScanListener(new CustomerCaptureManager.onScanListener() {
            @Override
            public void onComlete(String result) {
                handleDecode(result);
            }
        });
    }

    private void initBundle() {
        from = getIntent().getStringExtra("from");
    }

    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets first refusal on key presses; unhandled keys fall through to the
        // default handling.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    /**
     * Check if the device's camera has a Flashlight.
     *
     * @return true if there is Flashlight, otherwise false.
     */
    private boolean hasFlash() {
        return getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    public void switchFlashlight(View view) {
        try {
            // Toggles based on the flag that onTorchOn and onTorchOff maintain. A failure is
            // logged and leaves the flag and icon unchanged.
            if (isLightOn) {
                barcodeScannerView.setTorchOff();
            } else {
                barcodeScannerView.setTorchOn();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onTorchOn() {
        switchFlashlightIv.setImageResource(R.drawable.scan_light_on);
        isLightOn = true;
    }

    @Override
    public void onTorchOff() {
        switchFlashlightIv.setImageResource(R.drawable.scan_light_off);
        isLightOn = false;
    }

    public void handleDecode(String result) {
        // Empty text only shows a toast and leaves the screen open. Any other text is posted to
        // the user log, routed, reported to both analytics paths, and then the screen closes.
        if (result.equals("")) {
            ToastUtils.show(R.string.scan_failed);
        } else {
            new UserLog().postQRCodeUrl(this, result);
            this.indentifyUrl(result);
            aLiYunStatisticsScanSuccess();
            aliLogScanSuccess();
            finish();
        }
    }

    private String getGoUrl(String url) {
        String newUrl = null;
        try {
            // URL-encoded before joining, so for example "a b" becomes "a+b". If encoding throws,
            // the method returns null.
            String encryUrl = URLEncoder.encode(url, "UTF-8");
            newUrl = HttpURLConfig.getInstance().getAppUrl() +
                    WEB_GO +
                    encryUrl;
        } catch (Exception e) {
        }
        return newUrl;
    }

    private void indentifyUrl(String url) {
        try {
            //先转义URL再进行判断
            String decodeUrl;
            try {
                // Text that is not valid percent-encoding throws IllegalArgumentException, and in
                // that case the raw text is matched as is.
                decodeUrl = new String(URLDecoder.decode(url, "UTF-8"));
            } catch (IllegalArgumentException e) {
                decodeUrl = url;
            }
            IdentifyUrl identifyUrl = new IdentifyUrl(CustomScannerActivity.this);
            boolean isIndentify = identifyUrl.identify(decodeUrl);
            if (isIndentify) {
                return;
            }
            //如果不是能识别的url则直接用WebView加载
            ActivityJump.startWebViewActivity(CustomScannerActivity.this, url);
        } catch (Exception e) {
            // Any failure in matching or launching is printed and swallowed, so handleDecode still
            // goes on to log and finish.
            e.printStackTrace();
        }
    }

    @Override
    protected void aLiYunPageProperties() {
        Map<String, String> properties = new HashMap<>();
        // The From property is added only when the launching intent carried it.
        if (from != null) {
            properties.put("From", from);
        }
        AliyunStatisticsUtil.getInstance().aLiYunPageProperties(properties);
    }

    /**
     * Scan success is reported to two analytics helpers, here and in aliLogScanSuccess, each
     * adding From when it is known.
     */
    private void aLiYunStatisticsScanSuccess() {
        HashMap<String, String> hashMap = new HashMap<>();
        if (from != null) {
            hashMap.put("From", from);
        }
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("Succ", "Scan", hashMap);
    }

    private void aliLogScanSuccess() {
        AliLogParams params = new AliLogParams();
        if (from != null) {
            params.put("From", from);
        }
        AliLogHelper.getInstance().customEvent("Scan", "Scan", params);
    }

}
