/*
 * Adds a progress hook to the success and error callback used for sends.
 */
package com.zenneto.im.manager;

public interface CIMSendCallback<T> extends CIMValueCallback<T> {

    void onProgress(int progress);

}
