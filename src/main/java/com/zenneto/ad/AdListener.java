package com.zenneto.ad;

public interface AdListener {

	// 获取到URL链接，用于加载
	void onSuccess(String url);

	void onNoCache(String url);

	// 有缓存，有更新，可以刷新网页
	void onUpdate(String url);

}
