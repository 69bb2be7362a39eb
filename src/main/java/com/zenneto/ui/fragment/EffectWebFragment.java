/*
 * Web page fragment that loads a fixed path under the gateway web URL and reloads its webView on
 * two EBus keys, one for effect refresh and one for city changes.
 */
package com.zenneto.ui.fragment;

import com.zenneto.config.HttpURLConfig;
import com.cloud.ebus.SubscribeEBus;

public class EffectWebFragment extends ForumWebFragment {

	private static final String EFFECT_URL = "/acs/index.html";

	@Override
	protected String getUrl() {
		// The fixed path is appended to the gateway base, e.g. base + "/acs/index.html".
		String url = HttpURLConfig.getInstance().getGWebUrl() + EFFECT_URL;

		return url;
	}
	
	@SubscribeEBus(receiveKey = "ch_request_refresh_effect_web")
	public void refreshEffectInfos() {
		// An event can arrive before the web view exists; it is skipped then.
		if (webView != null) {
			webView.reload();
		}
	}
	
	@SubscribeEBus(receiveKey = "ch_bus_update_city")
	public void updateCity() {
	    if (webView != null) {
            webView.reload();
        }
	}
}
