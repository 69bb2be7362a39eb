// Stand-in for the unserved ByteDance mini-app (Pangolin empower) SDK.
package com.bytedance.pangolin.so;

public interface InstallStatusCallback {
    void onProgress(int current, int total);

    void onSuccess(int code);

    void onFailed(int code, String message);
}
