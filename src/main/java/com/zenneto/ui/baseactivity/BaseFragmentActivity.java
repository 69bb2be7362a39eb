/*
 * Base activity whose lifecycle work depends on ChInfoManager.INSTANCE.isProtocolShow(). While
 * that returns false, onCreate, onResume and onPause make only the framework calls. Once it
 * returns true, onCreate starts push and closes the activity when a forced update is flagged, and
 * onResume and onPause send page appear and disappear reports to the statistics helpers. onResume
 * also runs the back-to-foreground work when AppCacheUtils says the app is not active.
 * onCurrCycleStatus keeps the last two lifecycle status codes, which wakeUpFromBackstageType
 * compares; the class also gives subclasses a shared title-bar layout, toast helpers and a light
 * status bar setup.
 */
package com.zenneto.ui.baseactivity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenneto.bundle.BundleFactory;
import com.zenneto.caches.AppCacheUtils;
import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.config.ChInfoManager;
import com.zenneto.livedata.ConfigDataEntries;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.managers.AuditManager;
import com.zenneto.push.PushNotification;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.video.audio.AudioPlayerManager;
import com.cloud.debris.BasicFragmentActivity;
import com.cloud.debris.event.OnActivityCycleStatusCall;
import com.cloud.objects.permission.PermissionManager;
import com.cloud.objects.utils.PixelUtils;
import com.cloud.toasty.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class BaseFragmentActivity extends BasicFragmentActivity implements OnActivityCycleStatusCall {
    
    /**
     * Status code from the call before the latest onCurrCycleStatus; starts at 0.
     */
    private int prevActivityCycleStatus;
    /**
     * Latest status code passed to onCurrCycleStatus; starts at 0.
     */
    private int currActivityCycleStatus;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning here skips both the push start and the force-update check below.
        if(!ChInfoManager.INSTANCE.isProtocolShow()) {
            return;
        }
        try {
            if(ChInfoManager.INSTANCE.isProtocolShow()){
                // Inside try/catch, so an exception from the push start only prints a stack trace
                // and creation goes on to the force-update check.
                PushNotification.getInstance(getApplicationContext()).umengOnAppStart();
            }
        }catch(Exception e) {
            e.printStackTrace();
        }
        
        // 检测是否强制升级
        if (SettingCacheUtils.isForceUpdate()) {
            // finish() comes after super.onCreate, so the activity is still created and is then
            // closed at once whenever a forced update is flagged.
            finish();
        }
    }
    
    @Override
    protected void onDestroy() {
        // Pending permission work for this activity is disposed before the framework teardown in
        // super.onDestroy; the audio callback is removed after it.
        PermissionManager.getInstance().disposeAllForActivityDestroy(this);
        super.onDestroy();
        AudioPlayerManager.getInstance().removeAudioWebCallbackImpl(this);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        if(!ChInfoManager.INSTANCE.isProtocolShow()) {
            return;
        }
        // The MobclickAgent resume call only runs when AuditManager allows ads; onPause uses the
        // same check, so resume and pause calls stay paired.
        if(AuditManager.getInstance().isCanShowAd()) {
            MobclickAgent.onResume(this);
        }
        AliyunStatisticsUtil.getInstance().aLiYunPageAppear(this);
        // Subclasses that log page events report the appear event under getLogPageName();
        // otherwise, with the default isResetPrePageName() of true, the previous page name is
        // cleared to an empty string.
        if(isLogPageEvent()) {
            AliLogHelper.getInstance().pageAppear(getLogPageName());
        } else if(isResetPrePageName()) {
            AliLogHelper.getInstance().setPrePageName("");
        }
        // A cleared active flag marks this resume as a return from background: the flag is set to
        // 1 first, then the application is told, plugins are checked and online config is synced.
        if(!AppCacheUtils.isAppActive()) {
            AppCacheUtils.putAppActiveStatus(1);
            MyApplication.getInstance().backToForeground(this);
            
            checkPlugins();
            new ConfigDataEntries().syncConfigBackToFront(); //如果应用从后台切到前台，拉取在线参数
        }
        
        // Type 4 needs the activity status to go from 2 to 1 while the application stack status
        // also went from 2 to 1; only then is push restarted.
        if(wakeUpFromBackstageType() == 4 && ChInfoManager.INSTANCE.isProtocolShow()) {
            PushNotification.getInstance(MyApplication.getInstance().getApplicationContext()).restartPush();
        }
    }
    
    /**
     * Overridable hook that onPause runs just before the page-disappear report; the default
     * forwards to aLiYunPageProperties().
     */
    protected void aLiYunPageProperties(){
        AliyunStatisticsUtil.getInstance().aLiYunPageProperties();
    }
    
    protected void onPause() {
        super.onPause();
        if(!ChInfoManager.INSTANCE.isProtocolShow()) {
            return;
        }
        if(AuditManager.getInstance().isCanShowAd()) {
            MobclickAgent.onPause(this);
        }
        
        // The properties hook runs before aLiYunPageDisAppear, so an override acts before the
        // disappear report is made.
        aLiYunPageProperties();
        AliyunStatisticsUtil.getInstance().aLiYunPageDisAppear(this);
        
        if(isLogPageEvent()) {
            // getPageEventArgs() is null unless a subclass overrides it.
            AliLogHelper.getInstance().pageDisAppear(getLogPageName(), getPageEventArgs());
        }
        
    }
    
    protected void onStop() {
        super.onStop();
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
    
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        //恢复Activity状态
        super.onRestoreInstanceState(savedInstanceState);
    }
    
    //日志使用的页面名，默认为类名
    protected String getLogPageName() {
        // For example, an instance of a subclass named OrderActivity logs as "OrderActivity".
        return getClass().getSimpleName();
    }
    
    //在xml中定义了公共的app标题栏和全屏布局，子类需要指定内容区布局和标题栏的字符串ID
    protected void buildCommonLayout(int layoutResID, int labelResId) {
        
        //内容区
        LinearLayout llContent = (LinearLayout)View.inflate(this, R.layout.layout_temp_layout, null);
        
        //标题栏
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, PixelUtils.dip2px(46.0F));
        // The title layout is added first with a fixed 46dp height, and the content layout added
        // after it fills the rest, so the title sits on top.
        View tilteView = View.inflate(this, R.layout.title_custom, null);
        llContent.addView(tilteView, titleParams);
        
        //实际内容区
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        View contentView = View.inflate(this, layoutResID, null);
        llContent.addView(contentView, contentParams);
        // setContentView must come before initCustomTitle, because title_txt and title_back are
        // found with findViewById in this installed layout; done earlier, the lookups would not
        // see them.
        setContentView(llContent);
        
        initCustomTitle(labelResId);
    }
    
    /**
     * Same stacking as buildCommonLayout but with a caller-chosen title layout, and no title text
     * or back button is set up; callers call initCustomTitle afterwards if that layout has
     * title_txt and title_back.
     */
    protected void requestCustomTitle(int layoutResID, int titleLayoutID) {
        LinearLayout llContent = (LinearLayout)View.inflate(this, R.layout.layout_temp_layout, null);
        
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, PixelUtils.dip2px(46.0F));
        View tilteView = View.inflate(this, titleLayoutID, null);
        llContent.addView(tilteView, titleParams);
        
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        View contentView = View.inflate(this, layoutResID, null);
        llContent.addView(contentView, contentParams);
        
        setContentView(llContent);
    }
    
    /**
     * Default action of the title back button; subclasses can override it to change what the
     * button does.
     */
    protected void onBackClick() {
        finish();
    }
    
    protected void initTitleBack() {
        ImageButton titleBack = (ImageButton)findViewById(R.id.title_back);
        // Layouts without a title_back view get no click listener and no error.
        if(titleBack == null) {
            return ;
        }
        titleBack.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                onBackClick();
            }
        });
    }
    
    protected void initCustomTitle(int labelResId) {
        setTitleBarText(labelResId);
        initTitleBack();
    }
    
    protected void initCustomTitle(String label) {
        setTitleBarText(label);
        initTitleBack();
    }
    
    protected void setTitleBarText(int labelResId) {
        TextView textView = (TextView)findViewById(R.id.title_txt);
        // No-op when the current layout has no title_txt view.
        if(textView != null) {
            textView.setText(labelResId);
        }
    }
    
    protected void setTitleBarText(String label) {
        TextView textView = (TextView)findViewById(R.id.title_txt);
        if(textView != null) {
            textView.setText(label);
        }
    }
    
    protected void showToast(int msgId) {
        ToastUtils.show(msgId);
    }
    
    protected void showToast(String msg) {
        ToastUtils.show(msg);
    }
    
    protected AliLogParams getPageEventArgs() {
        // Default null; onPause passes it to pageDisAppear.
        return null;
    }
    
    //是否需要上传页面日志，可在子类中重写
    protected boolean isLogPageEvent(){
        // Default false, so onResume and onPause send no AliLogHelper page events unless a
        // subclass returns true.
        return false;
    }
    
    protected boolean isResetPrePageName(){
        return true;
    }
    
    //记录Activity生命周期状态的变化
    @Override
    public void onCurrCycleStatus(final int currStatusType) {
        
        // Shifts the latest status into the previous one, so the pair always holds the two most
        // recent calls; calls with 2 then 1 leave prev 2 and curr 1.
        prevActivityCycleStatus = currActivityCycleStatus;
        currActivityCycleStatus = currStatusType;
    }
    
    //统计app启动方式
    protected int wakeUpFromBackstageType(){
        MyApplication context = MyApplication.getInstance();
        // Checks run in order and the first match wins: prev 1 and curr 2 give 3 when the app
        // reports being in background and 2 otherwise, and no match gives 0.
        if(prevActivityCycleStatus == 0 && currActivityCycleStatus == 1) {
            return 1;
        }
        if(prevActivityCycleStatus == 1 && currActivityCycleStatus == 2 && !context.isAppOnBackground()) {
            return 2;
        }
        if(prevActivityCycleStatus == 1 && currActivityCycleStatus == 2 && context.isAppOnBackground()) {
            return 3;
        }
        if(prevActivityCycleStatus == 2 && currActivityCycleStatus == 1 && context.getPrevAppStackStatus() == 2 && context.getCurrAppStackStatus() == 1) {
            return 4;
        }
        if((prevActivityCycleStatus == 1 || prevActivityCycleStatus == 2) && currActivityCycleStatus == 1 && !context.isAppOnBackground()) {
            return 5;
        }
        return 0;
    }
    
    //异步动作返回时，对当前Activity状态的判断
    protected boolean isActivityDestroy() {
        // Checked when async work returns: true once finishing or destroyed, so callers can skip
        // touching the UI.
        return isFinishing() || isDestroyed();
    }
    
        private void checkPlugins() {
        BundleFactory bundleFactory = BundleFactory.getInstance();
        // While the factory reports busy, a foreground return does not call update() again.
        if(bundleFactory.isBusy()) {
            return;
        }
        bundleFactory.update();
    }
    
    //支持沉侵式状态栏设置 仅适用于 6.0+
    protected void setLightFullScreen() {
        // Below API 23 nothing changes; SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and setStatusBarColor are
        // used only on 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //设置状态栏字体图标为深色，需要设置窗口表示为全屏
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            // LAYOUT_FULLSCREEN lets content draw behind the status bar and LIGHT_STATUS_BAR makes
            // its icons dark; with the transparent color set next, the page background shows
            // through.
            window.getDecorView().setSystemUiVisibility(flags);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }
    
}
