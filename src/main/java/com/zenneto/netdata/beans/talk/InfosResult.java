package com.zenneto.netdata.beans.talk;

import java.util.List;

public class InfosResult {
    private String AdList;
    private List<Info> InfoList;
    private PageProps PagedProps;

    public String getAdList() {
        return AdList;
    }

    public List<Info> getInfoList() {
        return InfoList;
    }

    public PageProps getPagedProps() {
        return PagedProps;
    }
}
