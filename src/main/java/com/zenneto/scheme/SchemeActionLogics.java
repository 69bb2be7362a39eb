/*
 * Turns a scheme url into an EBus event. The url's path without parameters, always ending in "/",
 * becomes the event key, and its parameter map becomes the payload. A lazily created shared
 * instance owns one ObservableComponent. parsing passes the url to it, subscribeWith builds
 * SchemeActionParams from params[0], and nextWith posts the result.
 */
package com.zenneto.scheme;

import com.zenneto.beans.SchemeActionParams;
import com.cloud.ebus.EBus;
import com.cloud.objects.mapper.UrlParamsEntry;
import com.cloud.objects.observable.ObservableComponent;

public class SchemeActionLogics {

	private static SchemeActionLogics schemeActionLogics;

	private ObservableComponent<SchemeActionParams, String> component = new ObservableComponent<SchemeActionParams, String>() {

		@Override
		protected SchemeActionParams subscribeWith(
				String... params) throws Exception {
			UrlParamsEntry mUrlParamsEntry = new UrlParamsEntry();
			mUrlParamsEntry.mapper(params[0]);
			SchemeActionParams schemeActionParams = new SchemeActionParams();
			String schemeFullPath=mUrlParamsEntry.getNoParamUrl();
			if ( !schemeFullPath.endsWith("/") ) {
				schemeFullPath += "/";
			}
			schemeActionParams.setSchemeFullPath(schemeFullPath);
			schemeActionParams.setParams(mUrlParamsEntry.getParamsMap());
			return schemeActionParams;
		}

		@Override
		protected void nextWith(
				SchemeActionParams result, String... params) {
			EBus.getInstance().post(result.getSchemeFullPath(),
					result.getParams());
		}

	};

	public static SchemeActionLogics getInstance() {
		if (schemeActionLogics == null) {
			synchronized (SchemeActionLogics.class) {
				if (schemeActionLogics == null) {
					schemeActionLogics = new SchemeActionLogics();
				}
			}
		}
		return schemeActionLogics;
	}

	public void parsing(String url) {
		this.component.build(url);
	}

}
