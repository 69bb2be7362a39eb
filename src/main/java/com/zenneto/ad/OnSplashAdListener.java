/*
 * Callbacks for one splash ad's life: failure, load, exposure, click and dismissal; every one but
 * dismissal carries the code id.
 */
package com.zenneto.ad;

public interface OnSplashAdListener {

    // 超时或失败
    void onFailed(String codeId);

    // 广告加载成功
    void onADLoaded(String codeId);

    void onADExposure(String codeId);

    void onADClicked(String codeId);

    void onDismiss();

}
