/*
 * Extends the library's CaptureManager so that a decoded barcode reaches a registered listener as
 * a string instead of going through the library's own result handling. If no listener is set, the
 * result is dropped.
 */
package com.zenneto.ui.activity;

import android.app.Activity;

import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class CustomerCaptureManager extends CaptureManager {

    private onScanListener listener;

    public CustomerCaptureManager(Activity activity, DecoratedBarcodeView barcodeView) {
        super(activity, barcodeView);
    }

    public void setOnScanListener(onScanListener listener) {
        this.listener = listener;
    }

    @Override
    protected void returnResult(BarcodeResult rawResult) {
        if (this.listener != null) {
            listener.onComlete(rawResult.toString());
        }
    }

    public interface onScanListener {
        void onComlete(String result);
    }
}
