/*
 * Holds one page of ARewardInfo entries plus its PageProps. RewardRecordActivity reads both after
 * checking that getState() returns 1, and its updateData uses the PageProps to set the last-page
 * flag.
 */
package com.zenneto.response;

import java.util.List;

/**谁赞过谁打赏过
 * */
public class RewardRecordResponse extends BaseResponse {
    private PageProps PagedProps;
    private List<ARewardInfo> List;
    
    public PageProps getPagdProps() {
        return PagedProps;
    }
    public void setPagdProps(PageProps pagedProps) {
        this.PagedProps = pagedProps;
    }
    public List<ARewardInfo> getList() {
        return List;
    }
    public void setList(List<ARewardInfo> list) {
        List = list;
    }
    
    
}
