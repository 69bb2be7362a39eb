package com.cloud.objects.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.cloud.objects.logs.Logger;

import java.util.Set;

/** 
 * Scheme 解析器
 */
public class SchemeParsingEntry{
    
    /** scheme 路径 */
    private String schemePath;
    /** URI */
    private Uri uri;
    /** KEY集合 */
    private Set<String> paramKeys;

    /**
     * 解析操作
     * @param content 内容
     */
    public void parse(String content){
        // On empty input or failure, values from an earlier parse are kept.
        if(TextUtils.isEmpty(content)){ return; }
        try{
            // The string is parsed as-is; components are decoded when read, so percent-encoded
            // '&', '=' or '?' inside a value stay part of that value.
            uri = Uri.parse( content );
            if(uri == Uri.EMPTY){ return; }
            // The host and path together form the scheme path.
            schemePath = PathsUtils.slash( PathsUtils.combine(uri.getHost(),uri.getPath()) );
            paramKeys = uri.getQueryParameterNames();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * 获取 Scheme Path
     * @return scheme path
     */
    public String getSchemePath(){ return schemePath; }
    
    /**
     * 是否包含 Key 值
     * @param key KEY
     * @return 是否包含
     */
    public boolean isContainerKey(String key){ 
        if(TextUtils.isEmpty(key) || paramKeys == null){ return false; }
        return paramKeys.contains(key); 
    }

    /**
     * 获取 KEY 对应的值
     * @param key KEY
     * @return 值
     */
    public String getParamValue(String key){
        // Returns "" for absent keys, and before any successful parse, rather than null.
        return !isContainerKey(key) ? "" : uri.getQueryParameter(key);
    }
}
