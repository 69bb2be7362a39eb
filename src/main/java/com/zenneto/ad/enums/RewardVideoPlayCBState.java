/*
 * Outcome states of a reward video play callback: failure, or success from a specific network.
 */
package com.zenneto.ad.enums;

public enum RewardVideoPlayCBState {
	/**
	 * 失败
	 */
	failed,
	/**
	 * 穿山甲广告
	 */
	TTAdSuccess,
	/**
	 * 腾讯广告
	 */
	TencentAdSuccess
}
