/*
 * Supplies the Basis module of the shared ZenneToJSBridge script object. It either adopts a
 * ZenneToJSBridgeRegisterScripts passed in or creates one lazily. On each getRegisterObject call
 * it registers its OnBasisBridgeListener under the prefix Basis and then returns that object, so
 * the ajax and getToken calls from scripts reach the listener.
 */
package com.cloud.mixed.bridges;

import com.cloud.dataprocessor.events.OnScriptRegisterBox;
import com.cloud.mixed.bridges.events.OnBasisBridgeListener;

/**
 *  description : 基础模块
 * 获取基础信息：token & ……
 */

public class BasisScriptRegisterObject implements OnScriptRegisterBox {

	private ZenneToJSBridgeRegisterScripts registerObject;

	private OnBasisBridgeListener bridgeListener;

	public BasisScriptRegisterObject(OnBasisBridgeListener bridgeListener) {
		this.bridgeListener = bridgeListener;
	}

	/**
	 * Any other type, null included, is ignored and the current object is kept; passing one shared
	 * instance to several modules lets them all register on the same object.
	 */
	public void setRegisterScript(Object registerObject) {
		if (!(registerObject instanceof ZenneToJSBridgeRegisterScripts)) return;
		this.registerObject = (ZenneToJSBridgeRegisterScripts) registerObject;
	}

	@Override
	public Object getRegisterObject() {
		if (registerObject == null) {
			registerObject = new ZenneToJSBridgeRegisterScripts();
		}
		// Registration runs on every call, not only on creation, so an object adopted through
		// setRegisterScript also receives this listener.
		registerObject.addListeners(getRegisterBoxPrefix(), bridgeListener);
		return registerObject;
	}

	@Override
	public String getBridgeName() {
		return "ZenneToJSBridge";
	}

	@Override
	public String getRegisterBoxPrefix() {
		return "Basis";
	}
}
