/*
 * Mutable text for a prompt: title, body content and button label, each with a getter and setter.
 * Nothing is validated, so any of them may be null.
 */
package com.zenneto.netdata.beans.user;

public class UserBindMobileTipInfo {
    private String Title;
    private String Content;
    private String ButtonContent;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getButtonContent() {
        return ButtonContent;
    }

    public void setButtonContent(String buttonContent) {
        ButtonContent = buttonContent;
    }
}
