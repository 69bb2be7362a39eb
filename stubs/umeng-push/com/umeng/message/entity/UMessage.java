// Stand-in for the unserved Umeng push SDK.
package com.umeng.message.entity;

public class UMessage {
    public String custom;
    public String text;
    public String title;
    public String display_type;
}
