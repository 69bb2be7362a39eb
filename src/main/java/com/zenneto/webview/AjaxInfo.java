/*
 * Holds the settings for one asynchronous request that a page asks for. These are a method type, a
 * url and params, several string fields named for request stages, image width, quality and count
 * limits with an image list, an info type and a decode flag. Only type and infoType have setters
 * here; every other field is only read through this class.
 */
package com.zenneto.webview;

import java.util.List;

public class AjaxInfo {
	private String type;//异步的类型 get, post
	private String url;
	private String params;
	private String waiting;
	private String success;
	private String error;
	private String complete;
    private String start;
    private String cancel;

    private int maxwidth;

    private int quality;

    private List<StartImageInfo> images;
    private int maxNum;

    private String infoType;//信息类型

    private boolean isNeedDecode;//是否需要解密

	public void setType(String type) {
		this.type = type;
	}
	public String getType() {
		return type;
	}
	public String getUrl() {
		return url;
	}
	public String getParams() {
		return params;
	}
	public String getWaiting() {
		return waiting;
	}
	public String getSuccess() {
		return success;
	}
	public String getError() {
		return error;
	}

	public String getComplete() {
		return complete;
	}

    public String getStart() {
        return start;
    }


    public String getCancel() {
        return cancel;
    }

    public int getMaxwidth() {
        return maxwidth;
    }

    public int getQuality() {
        return quality;
    }

    /**
     * The field starts as false, and this class gives no way to change it.
     */
    public boolean getIsNeedDecode() {
        return isNeedDecode;
    }

    public List<StartImageInfo> getImages() {
        return images;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }
}
