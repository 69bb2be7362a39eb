/*
 * Describes an empty-state view: the text to show, the button label, the operation type and a flag
 * for showing the button. Defaults are filled in on read: an empty label, and none for the
 * operation type.
 */
package com.zenneto.beans;

import com.zenneto.enums.EmptyOperationType;

/**
 * EmptyAcInfo
 *
 */
public class EmptyAcInfo {

    /**
     * 显示文案
     */
    private CharSequence text;

    /**
     * 按钮文案
     */
    private String buttonText;

    /**
     * 操作按钮类型
     */
    private EmptyOperationType operationType;

    /**
     * 是否显示按钮
     */
    private boolean isVisiblityButton;


    /**
     * Leaves every field unset. getText then returns null, getButtonText returns an empty string,
     * getOperationType returns none and isVisiblityButton returns false.
     */
    public EmptyAcInfo() {

    }

    public EmptyAcInfo(CharSequence text, String buttonText) {
        this.text = text;
        this.buttonText = buttonText;
    }
    public EmptyAcInfo(CharSequence text, String buttonText, EmptyOperationType operationType) {
        this.text = text;
        this.buttonText = buttonText;
        this.operationType = operationType;
    }

    public CharSequence getText() {
        // No default is applied here, so this returns null when the text was never set.
        return text;
    }
    public void setText(CharSequence text) {
        this.text = text;
    }
    public String getButtonText() {
        return buttonText == null? "" : buttonText;
    }
    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }
    public EmptyOperationType getOperationType() {
        // The none default is written into the field on first read, so later reads skip the null
        // branch. After setOperationType(null), the next read stores none again.
        if(operationType == null) operationType = EmptyOperationType.none;
        return operationType;
    }
    public void setOperationType(EmptyOperationType operationType) {
        this.operationType = operationType;
    }

    public boolean isVisiblityButton() {
        // No constructor sets this flag, so it stays false until setVisiblityButton is called.
        return isVisiblityButton;
    }

    public void setVisiblityButton(boolean visiblityButton) {
        isVisiblityButton = visiblityButton;
    }
}
