/*
 * String key constants, with two nested interfaces grouping keys for network list data and for
 * city sites. Most values are readable snake_case or camelCase names, but circleMainDetailKey is
 * an opaque 32-character hex string instead. netInterfaceDelayLog holds the same string as
 * ReportModuleLogKeys.netInterfaceDelayLogKey, so both constants name the same entry.
 */
package com.zenneto.constants;

public interface CacheKeys {

    String recentTopics = "recent_topics";

    /**
     * Key for a custom DNS configuration; unlike most keys here, it carries a ch_ prefix.
     */
    String customDnsConfigCacheKey = "ch_custom_dns_config";
    String localSlideStateKey = "local_slide_state";

    /**
     * 通知栏通知键值
     */
    String notifyStatus = "notify_status_value";

    /**
     * 应用审核状态
     */
    String isAppAuditStateKey = "is_app_audit_state";
    /**
     * 强制更新状态
     */
    String forceUpdateStatusKey = "force_update_status";

    /**
     * The stored key is the value has_special_city, not a form of the constant name; code that
     * reads or writes it sees only this string.
     */
    String isSpecialCity = "has_special_city";

    /**
     * 保存当前城市(不是修改发表城市)
     */
    String keepCitySetting = "keepCitySetting";

    /**
     * 消息通知关闭时间
     */
    String messageNotifyCloseTime = "message_notify_close_time";

    /**
     * 消息通知开关状态
     */
    String messageNotifyStatus = "message_notify_status_value";

    /**
     * 关注通知提示是否已关闭
     */
    String isFollowNotifyTipClosed = "isFollowNotifyTipClosed";

    /**
     * 关注通知提示展示时间
     */
    String followNotifyTipShowTime = "followNotifyTipShowTime";

    /**
     * 城市服务提示是否显示
     */
    String cityServiceTipShow = "cityServiceTipShow";

    /**
     * 图片模式状态
     */
    String picModelStatus = "pic_model_status";

    /**
     * 金币商城提示键值
     */
    String goldShopTipKey = "gold_shop_tip";
    /**
     * 圈子主页详情缓存key
     */
    String circleMainDetailKey = "b53bf50dbc48492f9b0fe527eff3b26e";

    /**
     * 我的活动版块
     */
    String myActiveModuleBlock = "my_active_module_block";

    /**
     * 提示弹窗显示时间
     */
    String notifyDialogShowTime = "notify_dialog_show_time";

    /**
     * 网络接口延迟日志
     */
    String netInterfaceDelayLog = "net_interface_delay_log";

    /**
     * 动态通知id
     */
    String dynamicInfoId = "dynamic_info_id";

    /**
     * The constant name uses snake_case, unlike its neighbours; the value is the same text.
     */
    String my_topic_time = "my_topic_time";

    String miitOAID = "miit_oaid";

    String sqAdmin = "sq_admin";

    /**
     * The value has no separators: recommendidscache.
     */
    String recommendIdsCacheKey = "recommendidscache";

    /**
     * Keys for cached network list data: square, forum and forum video lists, plus today's hot
     * items, channel tags and slides.
     */
    interface NetDatakeys {

        String squareData = "square_info_list";
        String forumData = "tag_detail";
        String forumVideoData = "forum_video_list";

        /**
         * 热点
         */
        String todayMaterialRecommendData = "local_recommend_info";

        /**
         * 频道
         */
        String todayMaterialTagsData = "local_recommend_tags";

        /**
         * 幻灯片
         */
        String todayMaterialSlideData = "local_slide_info";
    }

    /**
     * Keys for the selected city site and for the data of all sites.
     */
    interface CityKeys {
        String SelectSiteKey = "select_city_site_info";
        String allSitesKey = "all_sites_data";
    }

}
