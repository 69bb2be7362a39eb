/*
 * Process-wide holder of app state flags and times, backed by the appstatus preferences file.
 * getInstance builds a single instance from the application context, and its constructor reads the
 * stored open time once to fix the first-launch answer. Most tip flags read true until false is
 * saved, times read 0, and the version string reads empty. One boolean flag lives only in memory
 * and resets with the process.
 */
package com.zenneto.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的状态
 */

public class AppStatus {


    /**
     * Volatile so that the double-checked lazy creation in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile AppStatus mObj;
    /**
     * Held only in memory and never written to preferences, so it is false again in each new
     * process.
     */
    private boolean hadLoginTouTiaoAd=false;

    public boolean isHadLoginTouTiaoAd() {
        return hadLoginTouTiaoAd;
    }

    public void setHadLoginTouTiaoAd(boolean hadLoginTouTiaoAd) {
        this.hadLoginTouTiaoAd = hadLoginTouTiaoAd;
    }

    private AppStatus(Context context){
        sp =context.getSharedPreferences(APPSTATUS,Context.MODE_PRIVATE);
        editor = sp.edit();
        // True only when no open time above 0 is stored; for example, a stored 0 or no value at
        // all gives true.
        isFirstLaunch=getOpenTime()>0?false:true;
    }
    /**
     * Fixed at construction, so a later saveOpenTime call does not change what checkIsFirstLaunch
     * returns in this process.
     */
    private final boolean isFirstLaunch;
    public static AppStatus getInstance(Context context){
       // The outer null check skips locking once the instance exists; the inner check stops two
       // threads that both saw null from building two instances.
       if(mObj==null){
           synchronized (AppStatus.class){
               if(mObj==null){
                   // The application context is kept rather than the caller's, so the singleton
                   // does not hold on to an activity.
                   mObj=new AppStatus(context.getApplicationContext());
               }
           }
       }
        return mObj;
    }

    public boolean checkIsFirstLaunch(){
        return isFirstLaunch;
    }
    /**
     * Assigned in the constructor even though declared after it; the editor is shared by every
     * save method below.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    private static final String APPSTATUS = "appstatus";
    private static final String IS_FIRST_TO_BUSINESS_CHAT = "is_first_to_business_chat";
    private static final String POST_MSG_LAST_TIME = "post_msg_last_time";
    private static final String IS_SHOW_MSG_REPORT_TIP="is_show_msg_report_tip";
    private static final String IS_SHOW_VIDEO_FORUM_TAB_TIP="is_show_video_forum_tab_tip";
    private static final String VERSION_CHECK_SHOW_TIME="version_check_show_time";
    private static final String VERSION_CHECK_SHOW_LAST="version_check_show_last";
    private static final String IS_SHOW_LIST_GIFT_INTEGRAL_TIP="is_show_list_gift_integral_tip";
    private static final String IS_SHOW_VIDEO_DETAIL_SCROLL_TIP="is_show_video_detail_scroll_tip";
    private static final String IS_SHOW_NEW_VERSION_TIP="is_show_new_version_tip";
    private static final String OPEN_TIME="open_time";

    /**
     * 保存打开时间
     *
     * @return
     */
    public boolean saveOpenTime(long nowtime) {
        // Saving 0 or a negative value makes a later process's instance report a first launch
        // again.
        editor.putLong(OPEN_TIME, nowtime);
        return editor.commit();
    }

    /**
     * 获取首次打开时间
     *
     * @return
     */
    public long getOpenTime() {
        return sp.getLong(OPEN_TIME, 0);
    }

    /**
     * 保存无更新时提示tip
     *
     * @return
     */
    public boolean saveIsShowNewVersionTip(boolean isShowNewVersionTip) {
        editor.putBoolean(IS_SHOW_NEW_VERSION_TIP, isShowNewVersionTip);
        return editor.commit();
    }

    /**
     * 获取无更新时提示tip
     *
     * @return
     */
    public boolean isShowNewVersionTip(){
        // Defaults to true, so the tip shows until false has been saved.
        return sp.getBoolean(IS_SHOW_NEW_VERSION_TIP, true);
    }

    /**
     * 保存打开视频详情scrollTip
     *
     * @return
     */
    public boolean saveIsShowVideoDetailScrollTip(boolean isShowVideoDetailScrollTip) {
        editor.putBoolean(IS_SHOW_VIDEO_DETAIL_SCROLL_TIP, isShowVideoDetailScrollTip);
        return editor.commit();
    }

    /**
     * 获取视频详情scrollTip
     *
     * @return
     */
    public boolean isShowVideoDetailScrollTip(){
        return sp.getBoolean(IS_SHOW_VIDEO_DETAIL_SCROLL_TIP, true);
    }
    /**
     * 保存打开收礼物很积分的tip
     *
     * @return
     */
    public boolean saveIsShowListGiftIntegralTip(boolean isShowListGiftIntegralTip) {
        editor.putBoolean(IS_SHOW_LIST_GIFT_INTEGRAL_TIP, isShowListGiftIntegralTip);
        return editor.commit();
    }

    /**
     * 获取显示收礼物很积分的tip
     *
     * @return
     */
    public boolean isShowListGiftIntegralTip(){
        return sp.getBoolean(IS_SHOW_LIST_GIFT_INTEGRAL_TIP, true);
    }


    /**
     * 保存上次无更新时显示的版本
     *
     * @return
     */
    public boolean saveVersionCheckShowLast(String version) {
        editor.putString(VERSION_CHECK_SHOW_LAST, version);
        return editor.commit();
    }

    /**
     *获取上次无更新时显示的版本
     *
     * @return
     */
    public String getVersionCheckShowLast(){
        // An empty string is returned when no version has been saved.
        return sp.getString(VERSION_CHECK_SHOW_LAST, "");
    }


    /**
     * 保存无更新时显示的时间（毫秒数）
     *
     * @return
     */
    public boolean saveVersionCheckShowTime(long millis) {
        editor.putLong(VERSION_CHECK_SHOW_TIME, millis);
        return editor.commit();
    }

    /**
     *获取无更新时显示的时间（毫秒数）
     *
     * @return
     */
    public long getVersionCheckShowTime(){
        // Reads 0 until a time has been saved.
        return sp.getLong(VERSION_CHECK_SHOW_TIME, 0);
    }

    /**
     * 保存打开视频看贴的tab标识
     *
     * @return
     */
    public boolean saveIsShowVideoForumTabTip(boolean isShowVideoForumTabTip) {
        editor.putBoolean(IS_SHOW_VIDEO_FORUM_TAB_TIP, isShowVideoForumTabTip);
        return editor.commit();
    }

    /**
     * 获取显示视频看贴的tab标识
     *
     * @return
     */
    public boolean getIsShowVideoForumTabTip(){
        return sp.getBoolean(IS_SHOW_VIDEO_FORUM_TAB_TIP, true);
    }




    /**
     * 保存吐槽举报的tip
     *
     * @return
     */
    public boolean saveIsShowMsgReportTip(boolean isShowMsgReportTip) {
        editor.putBoolean(IS_SHOW_MSG_REPORT_TIP, isShowMsgReportTip);
        return editor.commit();
    }

    /**
     *获取吐槽举报的tip
     *
     * @return
     */
    public boolean getIsShowMsgReportTip(){
        return sp.getBoolean(IS_SHOW_MSG_REPORT_TIP, true);
    }

    /**
     * 保存发布吐槽时间
     *
     * @return
     */
    public boolean savePostMsgLastTime(long preTime) {
        editor.putLong(POST_MSG_LAST_TIME, preTime);
        return editor.commit();
    }

    /**
     * 获取发布吐槽时间
     *
     * @return
     */
    public long getPostMsgLastTime(){
        return sp.getLong(POST_MSG_LAST_TIME, 0);
    }

    /**
     * 保存是否第一次进入商家聊天
     *
     * @return
     */
    public boolean saveIsFirstToBusinessChat(boolean isFirstToBusinessChat) {
        editor.putBoolean(IS_FIRST_TO_BUSINESS_CHAT, isFirstToBusinessChat);
        return editor.commit();
    }

    /**
     *获取是否第一次进入商家聊天
     *
     * @return
     */
    public boolean getIsFirstToBusinessChat(){
        // Defaults to true until false is saved.
        return sp.getBoolean(IS_FIRST_TO_BUSINESS_CHAT, true);
    }

    /**
     * 保存是否第一次进入交友圈
     */
    public boolean saveIsFirstToLoveCommunity(boolean isFirstToLoveCommunity) {
        // Stored under a literal key that has no constant above; any reader must use the same
        // string.
        editor.putBoolean("is_first_to_love_community", isFirstToLoveCommunity);
        return editor.commit();
    }
}
