/*
 * Returns urls on the domains listed in URL_REGEX unchanged and wraps any other url, URL-encoded,
 * into the go page under the configured app url.
 */
package com.zenneto.webview;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.utils.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebViewUrl {

    private final static String URL_REGEX = "(http[s]?:\\/\\/)?([\\w\\-]+\\.)*(108sq\\.com|108sq\\.cn|108sq\\.org)(:\\d+)?(?=[\\/?#]|$)(\\/[\\w\\-.]*)*(\\?[\\w\\-.\\\\\\+&%\\$#;=~\\u4e00-\\u9fa5]*|#[\\w\\-]*)?";
    private final static String GO_URL = "/zt/go.html?g=";

    private boolean isMainDomainUrl(String url){
        Pattern pattern = Pattern.compile(URL_REGEX,Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(url);
        // lookingAt needs a match only from the start, so a listed host followed by /, ?, # or the
        // end counts whatever comes after. For example, a path on a listed domain returns
        // unchanged, while any other host goes through getGoUrl.
        if(matcher.lookingAt()){
            return true;
        }
        return false;
    }

    private String getGoUrl(String url){
        String encodeUrl = StringUtils.getURLEncodeString(url);
        return HttpURLConfig.getInstance().getAppUrl() + GO_URL + encodeUrl;
    }

    public String getUrl(String url){
        if(isMainDomainUrl(url)){
            return url;
        }
        return getGoUrl(url);
    }
}
