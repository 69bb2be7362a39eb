package com.zenneto.medal;

import com.zenneto.netdata.beans.im.MedalDetailResponse;

import java.util.List;
import java.util.Map;

/**
 * 获取多个用户的多个徽章信息
 */
public interface OnGetUsersMedalListener{
	/**
	 * 返回多个用户的徽章信息
	 * @param users 用户高亮信息
	 * @param t 多个用户徽章信息
	 */
	public void onSuccess(Map<Long, Integer> users, Map<Long, List<MedalDetailResponse>>... t);

	/**
	 * 请求失败操作
	 * @param errorMsg 错误信息
	 */
	public void onFail(String errorMsg);
}
