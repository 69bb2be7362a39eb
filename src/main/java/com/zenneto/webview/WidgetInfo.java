/*
 * Holds a widget's name and path with a toLogin flag, a callback and a close flag, each with a
 * getter and a setter; both booleans stay false until set.
 */
package com.zenneto.webview;

public class WidgetInfo {

    private String widgetName;

    private String widgetPath;

    private boolean toLogin;

    private String callback;//回调标识

    private boolean isClose;//是否关闭

    public void setWidgetName(String widgetName) {
        this.widgetName = widgetName;
    }

    public String getWidgetName() {
        return widgetName;
    }

    public void setWidgetPath(String widgetPath) {
        this.widgetPath = widgetPath;
    }

    public String getWidgetPath() {
        return widgetPath;
    }

    public boolean getToLogin(){
        return this.toLogin;
    }

    public void setToLogin(boolean toLogin){
        this.toLogin = toLogin;
    }

    public void setIsClose(boolean isClose){
        this.isClose = isClose;
    }

    public boolean getIsClose(){
        return this.isClose;
    }

    public String getCallback(){
        return this.callback;
    }

    public void setCallback(String callback){
        this.callback = callback;
    }
}
