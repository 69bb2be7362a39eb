/*
 * Read-only accessors for a crop request: source and destination URIs, a weakly held activity,
 * toolbar settings, and integer x, y, width and height.
 */
package com.cloud.images.crop.calls;

import android.app.Activity;
import android.net.Uri;

import java.lang.ref.WeakReference;

public interface ICropParams {
    Uri source();

    Uri destination();

    WeakReference<Activity> parentActivity();

    boolean isHideBottomControls();

    String toolBarTitle();

    int x();

    int y();

    int width();

    int height();

}
