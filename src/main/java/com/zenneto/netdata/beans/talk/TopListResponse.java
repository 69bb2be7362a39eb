/*
 * Wraps a list of TopRecInfo in Result; getList returns that list directly, and it may be null.
 */
package com.zenneto.netdata.beans.talk;

import com.zenneto.netdata.beans.BaseBean;

import java.util.List;

/**
 * TOP推荐
 *
 *
 */
public class TopListResponse extends BaseBean {
    private List<TopRecInfo> Result;

    public List<TopRecInfo> getList() {
        return Result;
    }
}
