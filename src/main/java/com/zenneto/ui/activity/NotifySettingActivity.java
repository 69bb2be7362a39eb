/*
 * Shows the notification switches and keeps each one in step with where its value is stored. The
 * main switch is held in PushSwitchManager, content push in SettingCacheUtils together with the
 * PushNotification on/off call, and message, comment, mention and new-fan notices are per-user
 * server configs. The six switches sit in one array indexed by notify type minus 2, and statuses 1
 * and 2 map to switch levels 0 and 1. On start, local values are applied first, then the server
 * configs are fetched, and the per-user switches stay disabled until that reply arrives. Taps flip
 * the level, update the view immediately and write the new value to the matching store.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.logic.NotifySwitchManager;
import com.zenneto.logic.PushSwitchManager;
import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.beans.user.UserConfigsResponse;
import com.zenneto.netdata.request.user.UserConfigRequest;
import com.zenneto.netdata.service.UserOperationService;
import com.zenneto.push.PushNotification;
import com.zenneto.response.UserConfigInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseActivity;
import com.zenneto.ui.databinding.NotifySettingLayoutBinding;
import com.zenneto.ui.view.SettingSwitchView;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.utils.ConvertUtils;
import com.cloud.rxjava.ChRxJavaUtils;
import com.cloud.rxjava.DefaultChRxObserver;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * 消息通知设置类
 */
public class NotifySettingActivity extends BaseActivity implements View.OnClickListener, OnThemeViewClickListener{
    //通知类型,2, 消息通知，3，内容推送，4，回复通知，5，提到我的；6，新粉丝（7.总的开关，不传这个就是关闭）
    public static final int NOTIFY_TYPE_MESSAGE = 2;
    /**
     * These values are the server config types and, through getItemId, the array slots. Message is
     * 2, so it takes slot 0, and the main switch is 7, so it takes slot 5.
     */
    public static final int NOTIFY_TYPE_CONTENT = 3;
    public static final int NOTIFY_TYPE_COMMENT = 4;
    public static final int NOTIFY_TYPE_MENTION = 5;
    public static final int NOTIFY_TYPE_NEW_FANS = 6;
    public static final int NOTIFY_TYPE_MAIN_SWITCH = 7;

    /**
     * Slots are 0 message, 1 content, 2 comment, 3 mention, 4 fans and 5 main switch, filled by
     * initView.
     */
    private SettingSwitchView[] items = { null, null, null, null, null, null };
    /**
     * Status 2 means on and 1 means off, as setContentNotifyStatus shows by calling switchOn when
     * it moves to 2.
     */
    private int mCurrentContentNotifyStatus = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotifySettingLayoutBinding binding = DataBindingUtil.setContentView(this,R.layout.notify_setting_layout);
        binding.headTtv.setOnThemeViewClickListener(this);
        init();
    }
    @Override
    public void onThemeViewClick(View view, int configid, ActionType type, String content) {
        if (type == ActionType.leftView) {
            RedirectUtils.finishActivity(this);
        } else if (type == ActionType.rightView) {
            resetNotifyConfig();
        }
    }
    private void initView(){
        // Each id is placed at its notify type minus 2. The loop below assumes every layout id was
        // found, because a null slot would throw.
        items[getItemId(NOTIFY_TYPE_COMMENT)] = (SettingSwitchView)findViewById(R.id.comment);
        items[getItemId(NOTIFY_TYPE_MENTION)] = (SettingSwitchView)findViewById(R.id.mention);
        items[getItemId(NOTIFY_TYPE_MESSAGE)] = (SettingSwitchView)findViewById(R.id.message);
        items[getItemId(NOTIFY_TYPE_NEW_FANS)] = (SettingSwitchView)findViewById(R.id.fans);
        items[getItemId(NOTIFY_TYPE_CONTENT)] = (SettingSwitchView)findViewById(R.id.news);
        items[getItemId(NOTIFY_TYPE_MAIN_SWITCH)] = (SettingSwitchView)findViewById(R.id.mainSwitch);

        for (SettingSwitchView item : items){
            item.setOnClickListener(this);
        }
    }
    /**
     * Takes a slot index, not a notify type. It is true for slots 0, 2, 3 and 4, the four switches
     * stored per user on the server.
     */
    private boolean isNotContentItem(int id){
        return getItemId(NOTIFY_TYPE_CONTENT) != id && getItemId(NOTIFY_TYPE_MAIN_SWITCH) != id;
    }
    private SettingSwitchView getContentItem(){
        return items[getItemId(NOTIFY_TYPE_CONTENT)];
    }
    private SettingSwitchView getNotifyItem(int notifyType) {
        return items[getItemId(notifyType)];
    }
    private void hiddenNotifyItems(){
        for (int i = 0; i < items.length; i++) {
            if(isNotContentItem(i)){
                items[i].setVisibility(View.GONE);
            }
        }
    }
    private void setNotifyItemsStatus(){
        for (int i = 0; i < items.length; i++) {
            if(isNotContentItem(i)){
                setNotifySwitchStatus(items[i], 2);
            }
        }
    }
    private void initNotifyStatus(){
        // A stored main-switch value of 1 shows as level 0 (off), and any other value shows as
        // level 1 (on).
        if(1 == PushSwitchManager.getInstance().getMainSwitch()){

            setNotifySwitchStatus(getNotifyItem(NOTIFY_TYPE_MAIN_SWITCH), 1);
        }else {
            setNotifySwitchStatus(getNotifyItem(NOTIFY_TYPE_MAIN_SWITCH), 2);
        }
        mCurrentContentNotifyStatus = SettingCacheUtils.getNotifyStatus();
        if(1 == mCurrentContentNotifyStatus){
            setNotifySwitchStatus(getContentItem(), 1);
        }else {
            setNotifySwitchStatus(getContentItem(), 2);
        }
        // With no access token the four per-user switches are hidden. Otherwise they show as on
        // but stay disabled until getUserConfigs enables them.
        if(null == MyApplication.getInstance().getAccessToken()){
            hiddenNotifyItems();
        }else {
            setNotifyItemsStatus();
            setNotifyItemDisable();
        }
        // The server configs are requested whether or not the user is logged in.
        getUserConfigs();
    }

    private void setNotifyItemDisable(){
        for (int i = 0; i < items.length; i++) {
            if(isNotContentItem(i)){
                items[i].setEnabled(false);
                items[i].setItemDisable();
            }
        }
    }
    private void setNotifyItemEnable(){
        for (int i = 0; i < items.length; i++) {
            if(isNotContentItem(i)){
                items[i].setEnabled(true);
                items[i].setItemEnable();
            }
        }
    }

    private void getUserConfigs() {
        // The requested types are message, comment, mention and fans, which are the four slots
        // that isNotContentItem selects.
        new UserOperationService().getUserConfigs("2|4|5|6",new OnSuccessfulListener<UserConfigsResponse>() {
            @Override
            public void onSuccessful(UserConfigsResponse userConfigsResponse, DataType dataType, Object... objects) {
                List<UserConfigInfo> configs = userConfigsResponse.getUserConfigs();
                if (!ObjectJudge.isNullOrEmpty(configs) && userConfigsResponse.getState() == 1) {
                    setNotifyItemEnable();
                    for (UserConfigInfo item : configs) {
                        // The server value is 0 or 1, and adding 1 turns it into a status. For
                        // example, configVal 1 gives status 2, which is level 1 (on). An unknown
                        // config type would index outside the array.
                        setNotifySwitchStatus(getNotifyItem(item.getConfigType()), item.getConfigVal() + 1);
                        if(NOTIFY_TYPE_MESSAGE == item.getConfigType()){
                            SettingCacheUtils.putMessageNotifyStatus(item.getConfigVal() + 1);
                        }
                    }
                }
            }
        });
    }

    private void setUserConfig(SettingSwitchView switchview, final int configType){
        int info = switchview.getSwitchLevel();
        // Flips the current level: level 1 gives configVal 0, so the view shows status 1 (level 0)
        // before the request is even sent.
        final int configVal = (1 - info);
        setNotifySwitchStatus(switchview, configVal + 1);
        setUserConfig(configType, configVal);
    }
    private void setUserConfig(final int configType, final int configVal) {
        UserConfigRequest request = new UserConfigRequest();
        request.setConfigType(configType);
        request.setConfigVal(configVal);
        new UserOperationService().setUserConfig(request, new OnSuccessfulListener<BaseBean>() {
            @Override
            public void onSuccessful(BaseBean baseBean, DataType dataType, Object... objects) {
                // configType is passed as the trailing argument and comes back as objects[0]. Only
                // the message type is mirrored into the local cache on success.
                if(NOTIFY_TYPE_MESSAGE == ConvertUtils.toInt(objects[0])){
                    SettingCacheUtils.putMessageNotifyStatus(configVal + 1);
                }
            }
        }, configType);
    }
    private void init(){
        initView();
        initNotifyStatus();
    }

    /**
     * Finds the view's slot by identity and converts it back to a notify type. For example, the
     * comment view in slot 2 gives type 4.
     */
    private int getConfigType(View v){
        int i = 0;
        for(;i < items.length; i++){
            if(items[i] == v){
                break;
            }
        }
        return getNotifyTypeId(i);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment:
            case R.id.mention:
            case R.id.message:
            case R.id.fans:
                setUserConfig((SettingSwitchView)v, getConfigType(v));
                break;
            case R.id.mainSwitch:
                setMainNotifyStatus((SettingSwitchView)v);
                break;
            case R.id.news:
                setContentNotifyStatus();
                break;
            default:
                break;
        }
    }

    private void setContentNotifyStatus(){
        // The site id is read off the main thread. The toggle, the push call and the cache write
        // then happen on the main thread.
        ChRxJavaUtils.doAsyncCallbackInMain(new Function<String, Integer>() {
            @Override
            public Integer apply(String userName) throws Exception {
                return SettingCacheUtils.getSiteId();
            }
        }, "获取siteId，该字符串没有实际意义").subscribe(new DefaultChRxObserver<Integer>() {
            @Override
            public void onNext(Integer siteId) {
                PushNotification notifier = PushNotification.getInstance(getApplicationContext());
                // Moving from status 1 to 2 turns push on for the site, and any other status turns
                // it off and becomes 1.
                if(1 == mCurrentContentNotifyStatus){
                    mCurrentContentNotifyStatus = 2;
                    notifier.switchOn(siteId);
                }else {
                    mCurrentContentNotifyStatus = 1;
                    notifier.switchOff(siteId);
                }
                SettingCacheUtils.putNotifyStatus(mCurrentContentNotifyStatus);
                setNotifySwitchStatus(getContentItem(), mCurrentContentNotifyStatus);
            }
        });
    }

    // maps a status value (1 or 2) to a switch level clamped to 0..1
    private int getValidLevel(int level){
        // Values outside the range are clamped rather than rejected: 0 is treated as 1 and gives
        // level 0, and 3 is treated as 2 and gives level 1.
        if(level - 1 < 0){
            level = 1;
        }else if(level - 1 > 1){
            level = 2;
        }
        return level - 1;
    }
    private void setNotifySwitchStatus(SettingSwitchView info, int level){
        info.setSwitchLevel(getValidLevel(level));
    }
    private void setMainNotifyStatus(SettingSwitchView info){
        // Flips the level. For example, level 0 becomes level 1, and the status stored is level +
        // 1 = 2.
        int level = 1 - info.getSwitchLevel();
        PushSwitchManager.getInstance().savaMainSwitch(level + 1);
        setNotifySwitchStatus(info, level + 1);
    }
    private void resetNotifyConfig(){
        // Only the views are switched to on here; no request or cache write is made before the app
        // notification settings are opened.
        for(SettingSwitchView info : items){
            setNotifySwitchStatus(info, 2);
        }
        NotifySwitchManager notifySwitchManager = new NotifySwitchManager();
        notifySwitchManager.openAppNotifySetting();
    }
    /**
     * getNotifyTypeId and getItemId are inverses with a fixed offset of 2, matching how the notify
     * types start at 2.
     */
    private int getNotifyTypeId(int itemId) {
        return itemId + 2;
    }
    private int getItemId(int notifyTypeId){
        return notifyTypeId - 2;
    }
}
