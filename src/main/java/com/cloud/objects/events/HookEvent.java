/*
 * Tells whether a view has any click listener set; a null view gives false.
 */
package com.cloud.objects.events;

import android.view.View;

public class HookEvent {

    /** 视图是否已设置点击监听 */
    public static boolean isRegisterListener(View view) {
        return view != null && view.hasOnClickListeners();
    }
}
