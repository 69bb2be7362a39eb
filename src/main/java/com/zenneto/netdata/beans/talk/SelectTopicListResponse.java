/*
 * Paged response built on BasePageBean whose Result is a list of SelectTopicInfo from the request
 * package; getResult may return null.
 */
package com.zenneto.netdata.beans.talk;

import com.zenneto.netdata.beans.BasePageBean;
import com.zenneto.netdata.request.talk.SelectTopicInfo;

import java.util.List;

public class SelectTopicListResponse extends BasePageBean {
    private List<SelectTopicInfo> Result;

    public List<SelectTopicInfo> getResult() {
        return Result;
    }
}
