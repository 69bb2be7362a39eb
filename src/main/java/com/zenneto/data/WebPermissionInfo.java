/*
 * Read-only bean of six strings describing a permission request, such as the permissions wanted
 * and a callback name. Having only getters, it is never changed by its own methods.
 */
package com.zenneto.data;

public class WebPermissionInfo {
    private String callback;
    private String describe;
    private String detail;
    private String instruction;
    private String permissions;
    private String type;

    public String getCallback() {
        return callback;
    }

    public String getDescribe() {
        return describe;
    }

    public String getDetail() {
        return detail;
    }

    public String getInstruction() {
        return instruction;
    }

    public String getPermissions() {
        return permissions;
    }

    public String getType() {
        return type;
    }
}
