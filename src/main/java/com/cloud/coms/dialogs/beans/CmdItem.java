package com.cloud.coms.dialogs.beans;

/**
 * A custom message box button: its command id (reported on click), text and text color.
 */
public class CmdItem {
    private String commandId;
    private String commandName;
    /**
     * 0 keeps the default color
     */
    private int textColor;

    public CmdItem(String commandId, String commandName) {
        this.commandId = commandId;
        this.commandName = commandName;
    }

    public String getCommandId() {
        return commandId;
    }

    public String getCommandName() {
        return commandName;
    }

    public int getTextColor() {
        return textColor;
    }

    public CmdItem setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }
}
