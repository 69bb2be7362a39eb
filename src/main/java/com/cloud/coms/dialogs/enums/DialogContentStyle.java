/*
 * Two content styles; the parameter classes here pick stress when no title is set.
 */
package com.cloud.coms.dialogs.enums;

public enum DialogContentStyle {
    normal,
    stress;
}
