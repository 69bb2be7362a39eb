package com.zenneto.netdata.beans.talk;

import java.util.List;

/**
 * The published post, and the forums to choose from when the server asks for one (SupplyPost).
 */
public class PostInfoResult extends com.zenneto.response.PostInfoResult {
    private boolean SupplyPost;
    private List<PostForumInfo> Forums;
    private int Coin;
    private int DeductionCoinNumber;

    /**
     * Coins the user got for the post.
     */
    public int getCoin() {
        return Coin;
    }

    /**
     * Coins the post cost.
     */
    public int getDeductionCoinNumber() {
        return DeductionCoinNumber;
    }

    public boolean isSupplyPost() {
        return SupplyPost;
    }

    public List<PostForumInfo> getForums() {
        return Forums;
    }
}
