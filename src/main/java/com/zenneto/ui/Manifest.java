/*
 * Holds the app's MIPUSH_RECEIVE permission name as a string constant.
 */
package com.zenneto.ui;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE="com.zenneto.ui.permission.MIPUSH_RECEIVE";
    }
}
