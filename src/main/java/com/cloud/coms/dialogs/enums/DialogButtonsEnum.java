package com.cloud.coms.dialogs.enums;

/**
 * Which buttons a message box shows.
 */
public enum DialogButtonsEnum {
    /**
     * 确定
     */
    Confirm,
    /**
     * 确定、取消
     */
    ConfirmCancel,
    /**
     * 自定义按钮(setButtons)
     */
    Custom
}
