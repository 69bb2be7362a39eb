package com.cloud.coms.dialogs.enums;

/**
 * How a dialog of DialogManager enters; perspective uses the platform dialog animation.
 */
public enum DialogType {
    normal,
    perspective
}
