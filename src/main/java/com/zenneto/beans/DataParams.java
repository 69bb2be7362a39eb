/*
 * Request parameters for loading list data: page name, source, source data, list type, append
 * position and a reference key. The string getters turn null into an empty string. The list type
 * has no default.
 */
package com.zenneto.beans;

import com.zenneto.enums.PostListType;

/**
 * 数据请求参数
 *
 */
public class DataParams {

    /**
     * 页面名称
     */
    private String pageName;
    /**
     * 来源
     */
    private String source;
    /**
     * 来源数据
     */
    private String sourceData;
    /**
     * 列表类型
     */
    private PostListType listType;
    /**
     * 追加位置
     */
    private int appendPosition;
    /**
     * 业务引用key
     */
    private String busRefrenceKey;

    public String getPageName() {
        return pageName == null? "" : pageName;
    }
    public void setPageName(String pageName) {
        this.pageName = pageName;
    }
    public String getSource() {
        return source == null? "" : source;
    }
    public void setSource(String source) {
        this.source = source;
    }
    public String getSourceData() {
        return sourceData == null? "" : sourceData;
    }
    public void setSourceData(String sourceData) {
        this.sourceData = sourceData;
    }
    public PostListType getListType() {
        // This can return null, because listType gets no default value, unlike the string fields.
        return listType;
    }
    public void setListType(PostListType listType) {
        this.listType = listType;
    }
    public int getAppendPosition() {
        // Defaults to 0 when never set.
        return appendPosition;
    }
    public void setAppendPosition(int appendPosition) {
        this.appendPosition = appendPosition;
    }
    public String getBusRefrenceKey() {
        // If the key is unset, this returns an empty string rather than null.
        return busRefrenceKey == null ? "" : busRefrenceKey;
    }
    public void setBusRefrenceKey(String busRefrenceKey) {
        this.busRefrenceKey = busRefrenceKey;
    }
}
