/*
 * BaseBean response that lists topic strings.
 */
package com.zenneto.netdata.beans.common;

import com.zenneto.netdata.beans.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class HotTopicsResponse extends BaseBean {
    private List<String> Result;

    public List<String> getResult() {
        // A null Result yields a fresh empty list that is never stored, so adding to it changes
        // nothing here.
        return Result == null ? new ArrayList<String>() : Result;
    }
}
