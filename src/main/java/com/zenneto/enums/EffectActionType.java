package com.zenneto.enums;

public enum EffectActionType {
	/** 礼物跌落 */
	diaoluo,
	/** 礼物烟花 */
	yanhua,
	/** 飞机横幅 */
	xiala,
	/** 礼物缩放 */
	suofang,
	/** 礼物弹幕 */
	danmu,
	/** 礼物向上 */
	xiangshang,
	/** 礼物出现 */
	chuxian,
	/** 飞机横幅 */
	zuoyoujinru,
	/** 礼物合成 */
	hecheng,
	/** 帖内评论横幅 */
	xiangshangcachu,
	/** 帖子缩放 */
	youxiaobianda,
	/** 个人中心动效 */
	huangdong,
	/** 挂起许愿树 */
	guaqixuyuanshu;

}
