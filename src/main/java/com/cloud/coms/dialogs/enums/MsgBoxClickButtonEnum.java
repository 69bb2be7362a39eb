package com.cloud.coms.dialogs.enums;

/**
 * The standard button of a message box that was pressed.
 */
public enum MsgBoxClickButtonEnum {
    Confirm,
    Cancel
}
