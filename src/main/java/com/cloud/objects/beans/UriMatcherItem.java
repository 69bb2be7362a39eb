/*
 * Holder for a uri string, an action string and an int code.
 */
package com.cloud.objects.beans;

/** Uri映射项 */
public class UriMatcherItem {

    private String uri = "";
    private String action = "";
    /**
     * The code starts at 0, while both strings start as "".
     */
    private int code;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
