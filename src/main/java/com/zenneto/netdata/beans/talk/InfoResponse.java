/*
 * Carries a single post in Result beside BaseBean's State and Message.
 */
package com.zenneto.netdata.beans.talk;

import com.zenneto.netdata.beans.BaseBean;

/**
 * One post.
 */
public class InfoResponse extends BaseBean {
    private Info Result;

    public Info getResult() {
        return Result;
    }
}
