package com.zenneto.ad.aperationad;

public interface AdListener {

    /**
     * 下载成功，无缓存
     *
     * @param path
     */
    void onSuccess(String path);

    /**
     * 下载成功，有缓存
     *
     * @param path
     */
    void onUpdate(String path);

    /**
     * 下载失败时，没有缓存
     */
    void onNoCache(String message);
}
