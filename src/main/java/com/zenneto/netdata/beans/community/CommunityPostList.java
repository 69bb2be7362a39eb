/*
 * Paged list of a community's posts, read from the Result key, together with the community's
 * CommunityMainDetail.
 */
package com.zenneto.netdata.beans.community;

import com.zenneto.netdata.beans.BasePageBean;
import com.zenneto.netdata.beans.extensions.BasePostItem;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CommunityPostList extends BasePageBean {

    @SerializedName("Result")
    private List<BasePostItem> postItems ;
    private CommunityMainDetail detail ;

    public List<BasePostItem> getPostItems() {
        // The empty list created here is stored, so posts a caller appends persist.
        if (postItems == null) {
            postItems = new ArrayList<BasePostItem>();
        }
        return postItems;
    }

    public void setPostItems(List<BasePostItem> postItems) {
        this.postItems = postItems;
    }

    public CommunityMainDetail getDetail() {
        // A fresh, unstored CommunityMainDetail is returned on each call while detail is null.
        return detail == null ? new CommunityMainDetail() : detail;
    }

    public void setDetail(CommunityMainDetail detail) {
        this.detail = detail;
    }
    
}
