/*
 * Downloads ad HTML for a URL, merges overlapping requests for the same URL and reports the result
 * to the callers that asked. downloadHtml stores each caller's listener and cache flag in urlMap,
 * and only the first pending caller for a URL starts an HTTP GET. On a response,
 * downloadHtmlSuccess validates and unescapes the text, compares it with the stored copy through
 * AdFile, writes it and notifies listeners. It then drops the URL from urlMap, so the next request
 * downloads again. A failure drops the entry without calling any listener.
 */
package com.zenneto.ad.aperationad;

import com.zenneto.http.HttpManager;
import com.zenneto.org.http.AsyncHttpResponseHandler;
import com.zenneto.utils.StringUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.apache.http.Header;

/**
 * 广告下载处理类
 */
public class AdDownLoad {
    /**
     * Created lazily by getInstance; because urlMap lives on this one instance, requests from
     * separate AdFactory objects are merged too.
     */
    private static AdDownLoad inst;
    private static final String HTML_KEYWORLD = "ZenneToJSBridge";

    /**
     * key: 下载广告的URL
     * value: 一个下载广告URL对应的回调，可保存多个
     */
    private Map<String, LinkedList<AdCallBack>> urlMap = new HashMap<>();

    private AdDownLoad() {
    }

    public static AdDownLoad getInstance() {
        if (inst == null) {
            inst = new AdDownLoad();
        }
        return inst;
    }

    public void addToList(String url, boolean hasCache, AdListener adListener) {
        AdCallBack adCallBack = new AdCallBack();
        adCallBack.hasCache = hasCache;
        adCallBack.listener = adListener;

        boolean isNewUrl = false;
        LinkedList<AdCallBack> callBacks;
        if (urlMap.containsKey(url)) {
            callBacks = urlMap.get(url);
        } else {
            callBacks = new LinkedList<>();
            isNewUrl = true;
        }
        // New callbacks go to the head, so calls A then B for one URL leave the list as [B, A],
        // and they are notified in that order.
        callBacks.add(0, adCallBack);

        if (isNewUrl) {
            urlMap.put(url, callBacks);
        }
    }

    public void downloadHtml(final String url, boolean hasCache, AdListener listener) {
        boolean hasAdInTask = false;
        // Checked before addToList adds the entry; checking afterwards would always find the URL,
        // and no request would ever start.
        if (urlMap.containsKey(url)) {
            hasAdInTask = true;
        }
        addToList(url, hasCache, listener);
        if (hasAdInTask) {
            return;
        }

        try {
            HttpManager.get(null, url, null, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    downloadHtmlSuccess(url, StringUtils.byteToString(responseBody));
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    removeUrl(url);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            removeUrl(url);
        }
    }

    private void notitySuccess(AdFile adFile, String url) {
        LinkedList<AdCallBack> callBacks = urlMap.get(url);
        for (AdCallBack callBack : callBacks) {
            if (!callBack.hasCache) {
                if (callBack.listener != null) {
                    callBack.listener.onSuccess("file://" + adFile.getFilePath());
                }
            }
        }
    }

    private void notityUpdate(AdFile adFile, String url) {
        LinkedList<AdCallBack> callBacks = urlMap.get(url);
        for (AdCallBack callBack : callBacks) {
            if (callBack.hasCache) {
                if (callBack.listener != null) {
                    callBack.listener.onUpdate("file://" + adFile.getFilePath());
                }
            }
        }
    }

    /**
     * A response is accepted only if it contains HTML_KEYWORLD and no literal '<'. Markup arrives
     * escaped as [[ and ]], e.g. 'ZenneToJSBridge [[b]]' passes and filterData turns it into
     * 'ZenneToJSBridge <b>'.
     */
    private boolean isDataValid(String src) {
        boolean valid = true;

        if (!src.contains(HTML_KEYWORLD)) {
            valid = false;
        }

        if (src.contains("<")) {
            valid = false;
        }

        return valid;
    }

    private String filterData(String src) {
        return src.replace("[[", "<").replace("]]", ">");
    }

    private void downloadHtmlSuccess(String url, String reponse) {
        if (reponse == null || !isDataValid(reponse)) {
            removeUrl(url);
            return;
        }

        AdFile adFile = new AdFile(url);
        String filterReponse = filterData(reponse);
        // This runs before write because write replaces the stored copy. It is true only when an
        // older, different file existed, so a first download counts as success, not update.
        boolean isUpdate = adFile.hasUpdata(filterReponse);
        boolean isSuccess = adFile.write(filterReponse);
        if (!isSuccess) {
            removeUrl(url);
            return;
        }

        // An update reaches only callers that already showed a cached file, and a new or unchanged
        // result reaches only callers without one. A cached caller whose content did not change
        // gets no further call.
        if (isUpdate) {
            notityUpdate(adFile, url);

        } else {
            notitySuccess(adFile, url);
        }
        removeUrl(url);
    }

    private void removeUrl(String url) {
        if (urlMap != null) {
            urlMap.remove(url);
        }
    }

    /**
     * 回调，下载成功包含，更新／新下载
     */
    private class AdCallBack {
        private boolean hasCache;
        private AdListener listener;
    }
}
