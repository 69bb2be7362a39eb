/*
 * Callback for reporting GIF parse results with a status flag and frame index.
 */
package com.zenneto.ui.gif;

public interface GifAction {
    public void parseOk(boolean parseStatus, int frameIndex);

}
