/*
 * Exposes methods that page JavaScript can call and routes each one to a listener kept by module
 * prefix in the inherited listenerMap: ajax and getToken go to Basis, getLocationInfo to Location
 * and onlyCheckPermissions to Permission. The register objects put their listeners into the map
 * through addListeners before they hand this object over. Each method returns silently when no
 * listener is stored under its prefix or when the stored value has the wrong type.
 */
package com.cloud.mixed.bridges;

import com.cloud.dataprocessor.BaseRegisterScripts;
import com.cloud.mixed.bridges.events.OnBasisBridgeListener;
import com.cloud.mixed.bridges.events.OnLocationBridgeListener;
import com.cloud.mixed.bridges.events.OnPermissionBridgeListener;

/**
 *  description : 脚本注册对象
 */

public class ZenneToJSBridgeRegisterScripts extends BaseRegisterScripts {

	/**
	 * The Android annotation is what lets WebView expose the method to page scripts; the project
	 * annotation marks it as a method to inject into JSBridge.
	 */
	@android.webkit.JavascriptInterface
	@com.cloud.mixed.annotations.JavascriptInterface
	public void ajax(String param) {
		// A null value stored under the key also fails the instanceof check below, so it is
		// skipped as well.
		if (!listenerMap.containsKey("Basis")) return;
		Object basisObject = listenerMap.get("Basis");
		if (!(basisObject instanceof OnBasisBridgeListener)) return;
		((OnBasisBridgeListener) basisObject).onAjaxCall();
	}

	@android.webkit.JavascriptInterface
	@com.cloud.mixed.annotations.JavascriptInterface
	public void getToken() {
		if (!listenerMap.containsKey("Basis")) return;
		Object basisObject = listenerMap.get("Basis");
		if (!(basisObject instanceof OnBasisBridgeListener)) return;
		((OnBasisBridgeListener) basisObject).onGetTokenCall();
	}

	@android.webkit.JavascriptInterface
	@com.cloud.mixed.annotations.JavascriptInterface
	public void getLocationInfo() {
		// For example, if only the Basis listener has been registered, this returns here and the
		// call has no effect.
		if (!listenerMap.containsKey("Location")) return;
		Object basisObject = listenerMap.get("Location");
		if (!(basisObject instanceof OnLocationBridgeListener)) return;
		((OnLocationBridgeListener) basisObject).onGetLocationInfoCall();
	}
	
	@android.webkit.JavascriptInterface
	@com.cloud.mixed.annotations.JavascriptInterface
	public void onlyCheckPermissions(String params) {
		if (!listenerMap.containsKey("Permission")) return;
		Object basisObject = listenerMap.get("Permission");
		if (!(basisObject instanceof OnPermissionBridgeListener)) return;
		((OnPermissionBridgeListener) basisObject).onOnlyCheckPermissionsCall();
	}
}
