/*
 * Base for web-init listeners that leaves onWebInit empty, so a subclass need only implement
 * registerBridges to attach its JavaScript bridge objects to the given H5WebView.
 */
package com.cloud.mixed.abstracts;

import com.cloud.mixed.h5.H5WebView;
import com.cloud.mixed.h5.events.OnWebInitListener;
import com.cloud.objects.bases.BundleData;

/**
 *  description : Web初始化注册事件抽象类
 */

public abstract class OnRegisterBridgeAbstract implements OnWebInitListener {


	/**
	 * Does nothing by default; override it only when initialisation needs the BundleData.
	 */
	@Override
	public void onWebInit(H5WebView webView, BundleData data) {
	}

	/**
	 * 注册所有需要提供的与JavaScript交互的代理接口
	 * @param webView 目标WebView
	 */
	public abstract void registerBridges(H5WebView webView);
}
