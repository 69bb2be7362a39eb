package com.zenneto.netdata.beans.talk;

import java.util.List;

public class InfoListResponse {
    private List<Info> List;
    private String PagedProps;
    private int State;

    public List<Info> getList() {
        return List;
    }

    public void setList(List<Info> list) {
        List = list;
    }

    public String getPagedProps() {
        return PagedProps;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }
}
