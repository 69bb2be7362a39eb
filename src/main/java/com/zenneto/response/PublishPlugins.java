/*
 * Serializable pair of strings, a plugin value and a tab, readable through getters only.
 */
package com.zenneto.response;

import java.io.Serializable;

public class PublishPlugins implements Serializable {
	private String PublishPlugins;
	private String Tab;
	public String getPublishPlugins() {
		return PublishPlugins;
	}
	public String getTab() {
		return Tab;
	}
}
