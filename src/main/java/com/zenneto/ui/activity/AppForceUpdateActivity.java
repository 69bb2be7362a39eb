/*
 * Shows a blocking update screen built from a VersionUpdateInfo passed in the intent: a title,
 * content lines split on CRLF and capped at four, and a button that starts the download through
 * VersionUpdate. The force-update flag in SettingCacheUtils is set true on create and false on
 * destroy. The back key sends the task to the background instead of closing the screen.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.netdata.beans.common.VersionUpdateInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseActivity;
import com.zenneto.version.VersionUpdate;
import com.cloud.toasty.ToastUtils;

public class AppForceUpdateActivity extends BaseActivity {
    
    /**
     * Content lines beyond this count are dropped.
     */
    private static final int CONTENT_MAX_NUM = 4;
    
    private VersionUpdateInfo versionUpdateInfo;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_force_update);
        versionUpdateInfo = getParcelableBundle("app_force_update_info", new VersionUpdateInfo());
        setUpdateInfoView();
        SettingCacheUtils.putForceUpdate(true);
    }
    
    private void setUpdateInfoView() {
        ((TextView) findViewById(R.id.updateTitleTv)).setText(versionUpdateInfo.getTitle());
        setContentTextView(versionUpdateInfo.getContent());
        ((Button) findViewById(R.id.updateButton)).setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                updateVersion();
            }
        });
    }
    
    private void setContentTextView(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        
        LinearLayout updateContentLl = (LinearLayout) findViewById(R.id.updateContentLl);
        // Splits only on CR LF pairs, so text with bare newlines stays one line; for example, five
        // CRLF-separated lines show only the first four.
        String[] contents = content.split("\\r\\n");
        int size = contents.length > CONTENT_MAX_NUM ? CONTENT_MAX_NUM : contents.length;
        for (int i = 0; i < size; i++) {
            String text = contents[i];
            // Inflated with the container as parent for layout params but not attached, then added
            // explicitly below.
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.textview_app_force_update_content, updateContentLl,
                    false);
            textView.setText(text);
            updateContentLl.addView(textView);
        }
    }
    
    private void updateVersion() {
        // Starts the download from the APK link; the toast only reports that the download began.
        new VersionUpdate(this, versionUpdateInfo.getApkLink()).update();
        ToastUtils.show("新版本下载中，请稍后...");
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The task moves to the background rather than finishing this screen, so the
            // force-update flag stays set.
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SettingCacheUtils.putForceUpdate(false);
    }
}
