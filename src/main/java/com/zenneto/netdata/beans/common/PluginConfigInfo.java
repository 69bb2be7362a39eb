/*
 * Configuration for one plugin: key, name, upgrade number, version, download URL, MD5, rollback
 * flag and online URL.
 */
package com.zenneto.netdata.beans.common;

public class PluginConfigInfo
{
	private String Key;

	private String Name;

	private int UpgradeNumber;

	private String Version;

	private String DownloadUrl;

	private String MD5;

	/**
	 * Reads false when the rollback flag is missing.
	 */
	private boolean Rollback;

	private String OnlineUrl;

	/**
	 * 插件唯一标识
	 */
	public String getKey()
	{
		// Key, DownloadUrl, MD5 and OnlineUrl getters return an empty string instead of null;
		// getName and getVersion have no such fallback and can return null.
		return Key == null ? "" : Key;
	}

	public void setKey(String key)
	{
		Key = key;
	}

	public int getUpgradeNumber()
	{
		return UpgradeNumber;
	}

	public void setUpgradeNumber(int upgradeNumber)
	{
		UpgradeNumber = upgradeNumber;
	}

	public String getDownloadUrl()
	{
		return DownloadUrl == null ? "" : DownloadUrl;
	}

	public void setDownloadUrl(String downloadUrl)
	{
		DownloadUrl = downloadUrl;
	}

	public String getMD5()
	{
		return MD5 == null ? "" : MD5;
	}

	public void setMD5(String mD5)
	{
		MD5 = mD5;
	}

	public String getOnlineUrl()
	{
		return OnlineUrl == null ? "" : OnlineUrl;
	}

	public void setOnlineUrl(String onlineUrl)
	{
		OnlineUrl = onlineUrl;
	}

	public String getName()
	{
		return Name;
	}

	public String getVersion()
	{
		return Version;
	}

	public boolean isRollback()
	{
		return Rollback;
	}

}
