/*
 * Holds one entry of the city news list, with @SerializedName tying each field to its capitalized
 * key when Gson reads or writes JSON. Every String getter turns a null field into "", and every
 * List getter replaces a null field with a new ArrayList stored back on the object. Because of
 * this, callers never get null from a getter. Setters store whatever they are given, including
 * null or the caller's own list. Numeric fields have no fallback and read as 0 until set.
 */
package com.zenneto.netdata.beans.outside;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
* 功能： 城市系列新闻主页列表接口返回列表的一条
*/

public class OutSideCityItem {
	@SerializedName("Id")
	private String id;
	
	/**
	 * The field starts as "" rather than null, but getActionUrl still checks for null because
	 * setActionUrl can store null.
	 */
	@SerializedName("ActionUrl")
	private String actionUrl = "";

	/**
	 * Several JSON keys differ from their field names: Aid→adId, Dtype→dataType,
	 * Ctype→contentType, YdUserid→infomationUserId, Adsfrom→adsFrom. The accessors follow the
	 * field names, not the keys.
	 */
	@SerializedName("Aid")
	private String adId;

	@SerializedName("SiteId")
	private int siteId;
	
	@SerializedName("Title")
	private String title;
		
	@SerializedName("Summary")
	private String summary;
	
	@SerializedName("Image")
	private String image;
		
	@SerializedName("ImageUrls")
	private List<String> images;

	@SerializedName("SourceName")
	private String sourceName;

	@SerializedName("Source")
	private String source;
	
	
	@SerializedName("BrowserCount")
	private int browserCount;
	
	@SerializedName("PublishUnixTime")
	private long publishUnixTime;
	
	@SerializedName("CommentCount")
	private int commentCount;
	
	@SerializedName("Docid")
	private String docid;
	
	
	@SerializedName("Dtype")
	private String dataType;
	
	/**
	 * 内容类型
	 */
	@SerializedName("Ctype")
	private String contentType;

	
	/**
	 * 文章地址
	 */
	@SerializedName("Url")
	private String url;
	
	
	/**
	 * 评论url
	 */
	@SerializedName("CommentUrl")
	private String commentUrl;
	
	@SerializedName("DislikeReasons")
	private List<String> dislikeReasons;

	
	@SerializedName("YdUserid")
	private String infomationUserId;
	
	@SerializedName("Fromid")
	private String fromId;

	/**
	 * This and the four monitor URL lists below stay null until their getter first runs, then hold
	 * a mutable list.
	 */
	@SerializedName("ViewMonitorUrls")
	private List<String> viewMonitorUrls;
	
	@SerializedName("ClickMonitorUrls")
	private List<String> clickMonitorUrls;
		
	@SerializedName("CdMonitorUrls")
	private List<String> cdMonitorUrls;
	
	@SerializedName("StdMonitorUrls")
	private List<String> stdMonitorUrls;
	
	@SerializedName("FidMonitorUrls")
	private List<String> fidMonitorUrls;
	
	@SerializedName("Template")
	private int template;
		
	@SerializedName("Position")
	private int position;
	
	@SerializedName("Adsfrom")
	private String adsFrom;
	
	@SerializedName("Ex")
	private String ex;
	
	/**
	 * Kept as the raw string from JSON; nothing here parses it into a time.
	 */
	@SerializedName("ExpireTime")
	private String expireTime;
	
	@SerializedName("Cookie")
	private String cookie;
	
	@SerializedName("PlayCount")
	private long playCount;
	
	@SerializedName("Duration")
	private int duration;
	
	@SerializedName("Content")
	private String content;

	/**
	 * Returns "" for a null id without storing it, so the field itself stays null. Callers can
	 * compare or call String methods without a null check.
	 */
	public String getId() {
		if(id==null){
			return "";
		}
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAdId() {
		if(adId==null){
			return "";
		}		
		return adId;
	}

	public void setAdId(String adId) {
		this.adId = adId;
	}

	public int getSiteId() {
		return siteId;
	}

	public void setSiteId(int siteId) {
		this.siteId = siteId;
	}

	public String getTitle() {
		if(title==null){
			return "";
		}else{
			return title;
		}
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSummary() {
		if(summary==null){
			return "";
		}else{
			return summary;
		}
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getImage() {
		if(image==null){
			return "";
		}else{
			return image;
		}
	}

	public void setImage(String image) {
		this.image = image;
	}

	/**
	 * Unlike the String getters, this writes the new empty list back to the field, so the first
	 * call on a null field changes the object. For example, on a fresh item, getImages().add(u)
	 * followed by getImages().size() gives 1, because both calls return the same stored list.
	 */
	public List<String> getImages() {
		if(images==null){
			images = new ArrayList<String>();
		}
		return images;
	}

	/**
	 * Stores the caller's list object itself, so later changes to that list show through
	 * getImages; passing null brings back the lazy empty-list behaviour.
	 */
	public void setImages(List<String> images) {
		this.images = images;
	}

	public String getSourceName() {
		if(sourceName==null){
			return "";
		}else{
			return sourceName;
		}
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	public String getSource() {
		if(source==null){
			return "";
		}else{
			return source;
		}		
	}

	public void setSource(String source) {
		this.source = source;
	}
	
		
	
	public int getBrowserCount() {
		return browserCount;
	}
	public void setBrowserCount(int browserCount) {
		this.browserCount = browserCount;
	}
	public long getPublishUnixTime() {
		return publishUnixTime;
	}
	public void setPublishUnixTime(long publishUnixTime) {
		this.publishUnixTime = publishUnixTime;
	}
	public int getCommentCount() {
		return commentCount;
	}
	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}
	
	public String getDocid() {
		if(docid==null){
			return "";
		}
		return docid;
	}
	public void setDocid(String docid) {
		this.docid = docid;
	}
	public String getDataType() {
		if(dataType==null){
			return "";
		}
		return dataType;
	}
	public void setDataType(String dataType) {
		this.dataType = dataType;
	}
	public String getContentType() {
		if(contentType==null){
			return "";
		}
		return contentType;
	}
	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
	public String getUrl() {
		if(url==null){
			return "";
		}
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getCommentUrl() {
		if(commentUrl==null){
			return "";
		}
		return commentUrl;
	}
	public void setCommentUrl(String commentUrl) {
		this.commentUrl = commentUrl;
	}
	
	/**
	 * Same store-on-read rule as getImages: the returned list is the field, so additions persist
	 * on the item.
	 */
	public List<String> getDislikeReasons() {
		if(dislikeReasons==null){
			dislikeReasons = new ArrayList<String>();
		}
		return dislikeReasons;
	}
	public void setDislikeReasons(List<String> dislikeReasons) {
		this.dislikeReasons = dislikeReasons;
	}
	public String getInfomationUserId() {
		if(infomationUserId==null){
			return "";
		}
		return infomationUserId;
	}
	public void setInfomationUserId(String infomationUserId) {
		this.infomationUserId = infomationUserId;
	}
	public String getFromId() {
		if(fromId==null){
			return "";
		}
		return fromId;
	}
	public void setFromId(String fromId) {
		this.fromId = fromId;
	}
	
	/**
	 * Follows the getImages pattern; the Click, Cd, Std and Fid monitor getters below do the same,
	 * each creating a separate list.
	 */
	public List<String> getViewMonitorUrls() {
		if(viewMonitorUrls==null){
			viewMonitorUrls = new ArrayList<String>();
		}
		return viewMonitorUrls;
	}
	public void setViewMonitorUrls(List<String> viewMonitorUrls) {
		this.viewMonitorUrls = viewMonitorUrls;
	}
	public List<String> getClickMonitorUrls() {
		if(clickMonitorUrls==null){
			clickMonitorUrls = new ArrayList<String>();
		}
		return clickMonitorUrls;
	}
	public void setClickMonitorUrls(List<String> clickMonitorUrls) {
		this.clickMonitorUrls = clickMonitorUrls;
	}
	public List<String> getCdMonitorUrls() {
		if(cdMonitorUrls==null){
			cdMonitorUrls = new ArrayList<String>();
		}		
		return cdMonitorUrls;
	}
	public void setCdMonitorUrls(List<String> cdMonitorUrls) {
		this.cdMonitorUrls = cdMonitorUrls;
	}
		
	public List<String> getStdMonitorUrls() {
		if(stdMonitorUrls==null){
			stdMonitorUrls = new ArrayList<String>();
		}
		return stdMonitorUrls;
	}
	public void setStdMonitorUrls(List<String> stdMonitorUrls) {
		this.stdMonitorUrls = stdMonitorUrls;
	}
	public List<String> getFidMonitorUrls() {
		if(fidMonitorUrls==null){
			fidMonitorUrls = new ArrayList<String>();
		}
		return fidMonitorUrls;
	}
	public void setFidMonitorUrls(List<String> fidMonitorUrls) {
		this.fidMonitorUrls = fidMonitorUrls;
	}
	/**
	 * Returns the raw int from JSON with no mapping; 0 both when the key was absent and when it
	 * was sent as 0.
	 */
	public int getTemplate() {
		return template;
	}
	public void setTemplate(int template) {
		this.template = template;
	}
	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	public String getAdsFrom() {
		if(adsFrom==null){
			return "";
		}
		return adsFrom;
	}
	public void setAdsFrom(String adsFrom) {
		this.adsFrom = adsFrom;
	}
	
	public String getEx() {
		if(ex==null){
			return "";
		}
		return ex;
	}
	public void setEx(String ex) {
		this.ex = ex;
	}
	public String getExpireTime() {
		if(expireTime==null){
			return "";
		}
		return expireTime;
	}
	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}
	public String getCookie() {
		if(cookie==null){
			return "";
		}
		return cookie;
	}
	public void setCookie(String cookie) {
		this.cookie = cookie;
	}
	
	/**
	 * Covers the case where setActionUrl stored null over the "" default.
	 */
	public String getActionUrl() {
		if(actionUrl==null){
			return "";
		}
		return actionUrl;
	}
	public void setActionUrl(String actionUrl) {
		this.actionUrl = actionUrl;
	}
	
	public long getPlayCount() {
		return playCount;
	}
	public void setPlayCount(long playCount) {
		this.playCount = playCount;
	}
	public int getDuration() {
		return duration;
	}
	public void setDuration(int duration) {
		this.duration = duration;
	}
	
	/**
	 * Returns "" for a null field without writing it back; setContent(null) therefore makes
	 * getContent return "" again.
	 */
	public String getContent() {
		if(content==null){
			return "";
		}
		return content;
	}
	
	public void setContent(String content) {
		this.content = content;
	}
}
