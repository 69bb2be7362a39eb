/*
 * String keys that name app-wide events and signals: page jumps, gold-coin and treasure-box task
 * updates, city and site switching, payment, downloads, list scrolling and web messages. The
 * values mix several styles: plain snake_case, camelCase such as userTopSuccess and toFullMode, a
 * ch_ prefix, and a ch_bus_ prefix. One value, for rolling a list back to the start, ends in a
 * numeric suffix.
 */
package com.zenneto.constants;

/**
 * Each of the 33 values is distinct, so any two keys can be told apart by plain string equality.
 * Adding a key means choosing a value that no existing one already uses.
 */
public interface CommonKeys {

	/**
	 * 用户置顶成功
	 */
	String userTopSuccess = "userTopSuccess";

	/**
	 * 关注用户
	 */
	String followUser = "ch_follow_user";

	/**
	 * 跳转到说说页
	 */
	String jumpToTalkPage = "jump_to_talk_page";

	/**
	 * 跳转到我的页
	 */
	String jumpToMyPage = "jump_to_my_page";

	/**
	 * 跳转到服务页
	 */
	String jumpToServicePage = "jump_to_service_page";

	/**
	 * 更新金币任务视图
	 */
	String updateGoldCoinTaskView = "ch_update_gold_coin_task_view";

	/**
	 * 更新我的活动模块
	 */
	String updateMyActiveModule = "update_my_active_module";

	/**
	 * 切换到下一条信息
	 */
	String switchToNextInfo = "ch_switch_to_next_info";

	/**
	 * 更新导航栏标签
	 */
	String updateNavBarTab = "ch_update_nav_bar_tab";

	/**
	 * 切换到下一个视频
	 */
	String switchToNextVideo = "ch_switch_to_next_video";

	/**
	 * 更新推广模式
	 */
	String updatePromotionMode = "update_promotion_mode";

	/**
	 * 更新挂件
	 */
	String updatePendant = "ch_update_pendant";

	/**
	 * 更新视频金币任务
	 */
	String updateVideoGoldCoinTask = "ch_update_video_gold_coin_task";

    /**
     * 切换到全屏模式
     */
	String toFullMode = "toFullMode";

	/**
	 * 更新宝箱任务id
	 */
	String updateTreasureBoxTaskId = "update_treasure_box_task_id";

	/**
	 * 宝箱任务开启状态
	 */
	String treasureBoxTaskOpenState = "treasure_box_task_open_state";

	/**
	 * 宝箱任务领取金币
	 */
	String treasureBoxTaskReceiveCoins = "treasure_box_task_receive_coins";

	/**
	 * 宝箱任务未登录
	 */
	String treasureBoxTaskNoToken = "treasure_box_task_no_token";

	/**
	 * 更改可见范围
	 */
	String changeVisibleRange = "ch_change_visible_range";

	/**
	 * 刷新外地城市列表
	 */
	String outsideCityListRefresh = "ch_outside_city_list_refresh_key";

	/**
	 * 外地城市不喜欢
	 */
	String dislikeKey = "ch_outside_city_dislike";

	/**
	 * 定位成功的通知
	 */
	String locationSuccess = "ch_bus_location_success";

	/**
	 * 列表滚动到开始位置
	 */
	String rollingListToStartBus = "ch_rolling_list_to_start_7293";

	/**
	 * 浏览任务完成
	 */
	String readTaskDone = "read_task_done";

	/**
	 * 下载apk通知
	 */
	String downloadApkKey = "ch_download_apk_notify";

	/**
	 * 切换到我的
	 */
	String switchMineKey = "ch_bus_switch_mine";

	/**
	 * 切换站点
	 */
	String switchSiteBus = "ch_bus_switch_site";

	/**
	 * 更新城市
	 */
	String updateCity = "ch_bus_update_city";

	/**
	 * 唤起支付
	 */
	String evokePayKey = "ch_bus_evoke_pay";

	/**
	 * 下载外部目标
	 */
	String downloadOutsideTargetKey = "ch_download_outside_target_key";

	/**
	 * 匿名评论点击
	 */
	String anonymousCommentClick = "ch_anonymous_comment_click";

    /**
     * 外地城市切换展示曝光
     */
    String outsideCitySwitchShowExposure = "ch_outside_city_switch_show_exposure";

	/**
	 * web端接收消息
	 */
	String WebReceiveMessage = "web_receive_message";
}
