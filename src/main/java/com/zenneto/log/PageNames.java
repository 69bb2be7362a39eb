package com.zenneto.log;

/**
 * Field names and string values differ in places, e.g. myCommunity holds "MyCircle" and
 * communityJudge holds "CreateCircle1". Only the string value is used at runtime, so fields can be
 * renamed freely but values must stay stable.
 */
public interface PageNames {

	String app = "App";// 应用生命周期
	String navDIY = "NavDIY";// 艾特
	String news = "News";// 消息页
	String profile = "Profile";// 个人主页
	String talk = "Talk";// 说页
	String talkFollow = "TalkFollow";// 关注好友的说
	String talkCircle = "TalkCircle";// 圈子下的说
	String myCommunity = "MyCircle";// 我加入的圈子
	String findCircle = "AllCircle";// 圈子大厅
	String communityDetail = "CircleDetail";// 圈子详情页
	String communityMessage = "CircleMessage";// 圈子消息页
	String circle = "Circle";// 圈子详情
	String quitCommunity = "QuitCircle";// 退出圈子
	String communityJudge = "CreateCircle1";// 是否创建圈子
	String createCommunity = "CreateCircle2";// 创建圈子
	String communityRemoveInfo = "OutCircle";// 踢出圈子
	String communityMemberManage = "CircleMemberManage";// 圈子成员管理
	String commentSuccess = "CommentSuc";// 跳转到评论成功页
	String checkOut = "CheckOut";
	String orderDetail = "OrderDetail";
	String coupons = "Coupons";
	String consumerOrder = "Order";
	String communityRec = "CircleRec";// 我加入的圈子-进入社区（推荐位）
	String communityQrCode = "CircleCode";// 我加入的圈子-扫二维码进入社区（推荐位）
	String webView = "WebView";// app内webview页面

}
