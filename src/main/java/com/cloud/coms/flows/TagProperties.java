package com.cloud.coms.flows;

/**
 * One tag of a FlowItemView: its text, the data it carries and whether it is checked.
 */
public class TagProperties {
    private String text;
    private Object data;
    private boolean checked;

    public String getText() {
        return text == null ? "" : text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
