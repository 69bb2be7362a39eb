/*
 * Drives a non-cancelable horizontal progress dialog over a VersionDownload run for the apk given
 * to the constructor. startLoad shows the dialog before it starts the download, so the dialog is
 * already there for the first progress callback. The single progressDialog field is created on
 * first use and reused, and the inner Download subclass is the only code that updates or dismisses
 * it.
 */
package com.zenneto.version;

import android.app.ProgressDialog;
import android.content.Context;

import com.zenneto.utils.Utility;

/**
 * Shows a horizontal progress dialog while a VersionDownload fetches the given apk, and dismisses
 * it when the download succeeds or fails.
 */
public class VersionUpdateByProgress{

	private Context context;
	private ProgressDialog progressDialog;
	private String apk;


	public VersionUpdateByProgress(Context context, String apk) {
		this.context=context;
		this.apk=apk;
	}

	protected void startLoad() {
		showProgress();
		new Download().execute(apk);
	}
	private void showProgress() {
		// A dialog that is already visible is left as it is, but startLoad still starts another
		// download.
		if(Utility.dialogIsShowing(progressDialog))
			return;
		// Created lazily on the first show and kept for later calls.
		if (progressDialog == null) {
			createProgressDialog();
		}
		progressDialog.show();
	}	 
    private void closeProgress() {
        progressDialog.dismiss();
    }
    private void createProgressDialog() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("更新中，请稍候");
        progressDialog.setIcon(0);
        // Not cancelable, so the dialog closes only when Download reports success or failure.
        progressDialog.setCancelable(false);
    }
    private void updateProgress(long count, long total){
    	int i=(int) (progressDialog.getMax()*total/count);
    	progressDialog.setProgress(i);
    }
    
    private class Download extends VersionDownload{
    	@Override
    	protected void onProgressUpdate(long count, long total, String obj) {
    		// The base class handler runs before the dialog is updated.
    		super.onProgressUpdate(count, total, obj);
    		updateProgress(count, total);
    	}

    	@Override
    	protected void onSuccess(long count, long total, String obj) {
    		super.onSuccess(count, total, obj);
    		closeProgress();
    	}

    	@Override
    	protected void onBadLoaded(long count, long total, String obj) {
    		super.onBadLoaded(count, total, obj);
    		closeProgress();
    	}
    }
}
