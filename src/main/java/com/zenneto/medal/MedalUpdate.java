/*
 * Deletes cached medal images when the configured "medal_image_version" value rises above its
 * previous value. clearMedals compares the two versions under the instance lock and hands the
 * folder deletion to ChExecutorService. It therefore returns before the files are gone, and only
 * the check is serialized.
 */
package com.zenneto.medal;

import com.zenneto.config.Configure;
import com.cloud.cache.ConfigCacheItem;
import com.cloud.cache.ConfiguresCache;
import com.cloud.objects.logs.Logger;
import com.cloud.objects.utils.ConvertUtils;
import com.cloud.utils.ChExecutorService;

public class MedalUpdate {
	private MedalFile medalFile = new MedalFile();

	/**
	 * 先文件夹里的图标，通过异步处理<br>
	 * 再清除参数缓存
	 */
	private void clearMedalIcons() {
		ChExecutorService.getInstance().submit(new Runnable() {
			public void run() {
				// 清空文件夹失败，要重置参数表，重新清理
				if (!medalFile.clearMedals()) {
					ConfiguresCache.getInstance().deleteInTx(
							"medal_image_version");
				}
			}
		});
	}

	/**
	 * 徽章图片版本更新时清理本地图标
	 */
	public synchronized void clearMedals() {
		try {
			ConfigCacheItem paramValue = Configure.getInstance().getParamValue(
					"medal_image_version");
			// A value of "4" with an old value of "3" leads to clearing; equal versions or a lower
			// new version leave the files in place.
			int newVersion = ConvertUtils.toInt(paramValue.getValue());
			int oldVersion = ConvertUtils.toInt(paramValue.getOldValue());
			// 新版本不大于旧版本时无需清理
			if (newVersion <= oldVersion) {
				return;
			}
			clearMedalIcons();
		} catch (Exception e) {
			// Any exception from reading or converting the versions is only logged, and nothing is
			// cleared.
			Logger.error(e);
		}
	}
}
