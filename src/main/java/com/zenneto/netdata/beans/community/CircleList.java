/*
 * Payload of a circle listing. Gson maps the JSON keys InfoList and AdList to post items and
 * advertising items.
 */
package com.zenneto.netdata.beans.community;

import com.zenneto.netdata.beans.extensions.BasePostItem;
import com.zenneto.netdata.beans.talk.AdvertisingItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CircleList {

	/**
	 * The getters return these lists as stored, so either one is null when its key is absent from
	 * the JSON.
	 */
	@SerializedName("InfoList")
	private List<BasePostItem> infoList;
	@SerializedName("AdList")
	private List<AdvertisingItem> adList;

	public List<BasePostItem> getInfoList() {
		return infoList;
	}

	public List<AdvertisingItem> getAdList() {
		return adList;
	}

}
