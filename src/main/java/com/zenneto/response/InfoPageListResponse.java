/*
 * Pairs one page of Info items with its PageProps paging data on top of BaseResponse. The getters
 * return the stored objects as they are, so a null means the field was never set.
 */
package com.zenneto.response;

import java.util.List;

public class InfoPageListResponse extends BaseResponse{
    private PageProps PagedProps;
    private List<Info> List;
    
    public PageProps getPagedProps() {
        return PagedProps;
    }
    public void setPageProps(PageProps pageProps) {
        this.PagedProps = pageProps;
    }
    
    public List<Info> getList() {
        return List;
    }
    public void setList(List<Info> list) {
        List = list;
    }
    
    

}
