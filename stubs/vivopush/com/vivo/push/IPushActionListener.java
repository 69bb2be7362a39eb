// Stand-in for the unserved Vivo push SDK.
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
