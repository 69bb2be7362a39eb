// Stand-in for the unserved Getui one-key login SDK (gysdk).
package com.g.gysdk;

public interface GyCallBack {
    void onSuccess(GYResponse response);

    void onFailed(GYResponse response);
}
