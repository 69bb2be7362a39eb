package com.cloud.coms.options.beans;

/**
 * One entry of a picker column: the text shown and the value it stands for.
 */
public class OptionsItem {
    private String name;
    private int value;

    public OptionsItem() {
    }

    public OptionsItem(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
