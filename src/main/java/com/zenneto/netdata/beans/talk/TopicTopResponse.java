/*
 * Wraps a list of TopicTop in Result; getResult returns it directly, and it may be null.
 */
package com.zenneto.netdata.beans.talk;

import com.zenneto.netdata.beans.BaseBean;

import java.util.List;

public class TopicTopResponse extends BaseBean {
    private List<TopicTop> Result;

    public List<TopicTop> getResult() {
        return Result;
    }
}
