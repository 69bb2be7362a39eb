/*
 * Reply whose Result is a list of message id strings; getResult returns null when the list is
 * absent.
 */
package com.zenneto.netdata.beans.im;

import com.zenneto.netdata.beans.BaseBean;

import java.util.List;

/**
 * 含有@提醒的消息ids的返回对象
 */
public class AtMeResponse  extends BaseBean {
    private List<String> Result;

    public List<String> getResult() {
        return Result;
    }
}
