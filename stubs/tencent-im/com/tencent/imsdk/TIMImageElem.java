// Stand-in for the unserved Tencent IM SDK (old TIM API).
package com.tencent.imsdk;

public class TIMImageElem extends TIMElem {
    /** No upload runs here. */
    public int getUploadingProgress() {
        return 0;
    }
}
