/*
 * Hot search terms as a list of strings in Result; getResult returns null, not an empty list, when
 * absent.
 */
package com.zenneto.netdata.beans.search;

import com.zenneto.netdata.beans.BaseBean;

import java.util.List;

public class SearchHotInfoResponse extends BaseBean {

    private List<String> Result;

    public List<String> getResult() {
        return Result;
    }

}
