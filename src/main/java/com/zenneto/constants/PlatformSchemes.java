/*
 * Launch schemes for two social platforms: one bare scheme and one with a splash path.
 */
package com.zenneto.constants;

/** 社交平台的scheme */
public interface PlatformSchemes {
    String weixin = "weixin://";
    String weibo = "sinaweibo://splash";
}
