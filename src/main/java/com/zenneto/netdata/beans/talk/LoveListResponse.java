package com.zenneto.netdata.beans.talk;

import java.util.List;

public class LoveListResponse {
    private List<LoveListInfo> List;
    private String PagedProps;
    private int State;

    public List<LoveListInfo> getList() {
        return List;
    }

    public String getPagedProps() {
        return PagedProps;
    }

    public int getState() {
        return State;
    }
}
