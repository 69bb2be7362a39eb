/*
 * Checks whether a URL or bare host belongs to a domain list read once from the white_list_domain
 * parameter, split on commas. The list is loaded when the singleton is created; clear drops the
 * instance so the next getInstance reloads it.
 */
package com.zenneto.domain;

import android.net.Uri;

import com.zenneto.config.Configure;

@SuppressWarnings("all")
public class WhiteDomain {

    private String[] whiteList;
    private static WhiteDomain inst;

    private WhiteDomain(){
        setWhiteList();
    }

    public static WhiteDomain getInstance(){
        if(inst == null){
            inst = new WhiteDomain();
        }
        return inst;
    }

    public boolean isWhiteList(String domain){
        if(whiteList == null || whiteList.length < 1){
            return false;
        }

        String host = hostOf(domain).toLowerCase();
        for (String item : whiteList){
            String entry = item.trim().toLowerCase();
            if(entry.isEmpty()){
                continue;
            }
            // With entry "example.com", "a.example.com" matches but "badexample.com" does not,
            // because the suffix test needs the leading dot.
            if(host.equals(entry) || host.endsWith("." + entry)){
                return true;
            }
        }
        return false;
    }

    private static String hostOf(String domain){
        String host = Uri.parse(domain.trim()).getHost();
        // A bare host such as "example.com" has no scheme, so getHost returns null and the trimmed
        // input is used.
        return host != null ? host : domain.trim();
    }

    private void setWhiteList() {
        String domainList = Configure.getInstance().getStringParamValue("white_list_domain");
        whiteList = domainList.split(",");
    }

    public static void clear(){
        inst = null;
    }
}
