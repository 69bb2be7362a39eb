/*
 * String keys for circle-related events: native ad loads from three ad sources, creating, joining,
 * quitting and group-join actions, member and blacklist management, and recommendation setting.
 * Further keys cover reloading or refreshing the circle main screen, removing a circle, choosing
 * its type, and editing its name, avatar or introduction.
 */
package com.zenneto.constants;

/**
 * Every value starts with ch_ and all are distinct. joinCommunityKey (ch_join_community) and
 * postJoinCommunityKey (ch_post_join_community) are separate keys, and so are joinCommunityKey and
 * joinCommunityGroup.
 */
public interface CommunityKeys {

	/**
	 * 穿山甲广告加载
	 */
	String ttNativeAdLoad = "ch_tt_native_ad_load";

	/**
	 * 腾讯广告加载
	 */
	String tencentNativeAdLoad = "ch_tencent_native_ad_load";
	
	/**
	 * 更新圈子列表
	 */
	String updateMyCommunityList = "ch_update_my_community_list";

	/**
	 * 创建圈子成功
	 */
	String createCommunity = "ch_create_community";

	/**
	 * 加入圈子成功
	 */
	String joinCommunityKey = "ch_join_community";
	
	/**
	 * 加群按钮
	 */
	String joinCommunityGroup = "ch_join_community_group";

	/**
	 * 退出圈子成功
	 */
	String quitCommunity = "ch_quit_community";

	/**
	 * 登录并且加入圈子
	 */
	String postJoinCommunityKey = "ch_post_join_community";
	
	/**
	 * 设置广场推荐圈子
	 */
	String setCommunityRecommend = "ch_set_community_recommend";

	/**
	 * 圈子成员管理
	 */
	String communityMemberOperate = "ch_community_member_operate";

	/**
	 * 黑名单成员管理
	 */
	String communityBlackMemberOperate = "ch_community_black_member_operate";

	/**
	 * AMPS原生广告加载
	 */
	String ampsNativeAdLoad = "ch_amps_native_ad_load";

	/**
	 * 重新加载圈子main界面
	 */
	String communityMainReload = "ch_community_main_reload";


	/**
	 * 刷新圈子main界面
	 */
	String refreshCommunityMain = "ch_refresh_community_main";
	
	/**
	 * 移除圈子
	 */
	String removeCommunityInfo = "ch_remove_community_info";
	
	/**
	 * 选择圈子类型
	 */
	String selectCommunityType = "ch_select_community_type";
	
	/**
	 * 修改圈子名称
	 */
	String updateCommunityName = "ch_update_community_name";
	
	/**
	 * 修改圈子头像
	 */
	String updateCommunityAvatar = "ch_update_community_avatar";
	
	/**
	 * 修改圈子简介
	 */
	String updateCommunityIntroduction = "ch_update_community_introduction";
}
