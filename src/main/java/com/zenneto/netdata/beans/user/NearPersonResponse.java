/*
 * One page of NearPersonInfo results.
 */
package com.zenneto.netdata.beans.user;

import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.beans.PageProps;

import java.util.List;

public class NearPersonResponse extends BaseBean {
    /**
     * PagedProps has no getter, so paging data is held but cannot be read through this class.
     */
    private PageProps PagedProps;
    private List<NearPersonInfo> List;

    public List<NearPersonInfo> getList() {
        return List;
    }
}
