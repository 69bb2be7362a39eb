/*
 * Maps host names to IP strings from a JSON list read from the ch_custom_dns_config cache when an
 * instance is built. getIpAddress acts only in release builds with dns_custom_dns_switch nonzero.
 * It tries an exact host match first, then a wildcard entry for the host's suffix, and returns one
 * address from the matched comma-separated list. Later cache updates are seen only by new
 * instances.
 */
package com.zenneto.dns;

import com.zenneto.config.Configure;
import com.cloud.cache.RxCache;
import com.cloud.objects.utils.JsonUtils;

import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 自定义DNS配置类
 *
 */
public class CustomDnsConfig {

    private List<CustomDnsInfo> dnsInfos;
    /**
     * Accepts four dotted IPv4 octets, each from 0 to 255, with an optional :port.
     */
    public static final String IP_REGEX = "((?:(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d))))(:\\d+)?";

    private void getDnsList(){
        String cache = RxCache.getCacheData("ch_custom_dns_config");
        dnsInfos = JsonUtils.parseArray(cache, CustomDnsInfo.class);
    }

    public CustomDnsConfig(){
        getDnsList();
    }

    /**
     * 随机从list中获取ip
     *
     */
    private String getRandomIp(String str) {
        String[] arr = str.split(",");
        if (arr.length < 2){
            return str;
        }
        Random rd = new Random();
        return arr[rd.nextInt(arr.length)];
    }

    /**
     * 获取匹配的ip地址
     *
     */
    private String getIpInList(String host) {
        // 完全匹配
        for (CustomDnsInfo info : dnsInfos){
            if (info.getHost().equals(host)){
                return info.getIpAddr();
            }
        }
        return null;
    }

    /**
     * 根据已".”开始的域名获取ip
     *
     */
    private String getTagIpInList(String str) {
        for (CustomDnsInfo info : dnsInfos){
            String host = info.getHost();
            if (host.equals("*" + str)){
                return info.getIpAddr();
            }
        }
        return null;
    }


    /**
     * 获取自定义域名列表
     * 只在正式版本且开关开启时才启用该功能
     */
    public String getIpAddress(String host) {
        String ip = null;
        if (!Configure.getInstance().isReleaseVersion()){
            return ip;
        }
        if (Configure.getInstance().getIntParamValue("dns_custom_dns_switch") == 0) {
            return ip;
        }

        if (dnsInfos == null || dnsInfos.size() < 1) {
            return ip;
        }

        ip = getIpInList(host);
        if (ip == null) {
            int index = host.indexOf(".");
            if (index < 0) {
                return ip;
            }
            // For "x.a.b.com" the suffix is ".a.b.com" and the wildcard entry sought is
            // "*.a.b.com"; only the first dot is used.
            String str = host.substring(index, host.length());
            ip = getTagIpInList(str);
        }

        if (ip == null){
            return null;
        }
        return getRandomIp(ip);
    }


    public boolean isValidIp(String url) {
        if (url == null) {
            return false;
        }
        String ip = null;
        Pattern pattern = Pattern.compile(IP_REGEX, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {
            ip = matcher.group(0);
        }
        return ip != null && (url.length() == ip.length());
    }
}
