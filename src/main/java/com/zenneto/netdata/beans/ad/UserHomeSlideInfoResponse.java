/*
 * Response that holds a list of home-screen slides.
 */
package com.zenneto.netdata.beans.ad;

import com.zenneto.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class UserHomeSlideInfoResponse extends BaseResponse {
    private List<UserHomeSlideInfo> Result;

    /**
     * Never returns null, but the empty list made for a missing Result is not stored, so items
     * added to it are lost and each call yields a new list.
     */
    public List<UserHomeSlideInfo> getResult() {
        if (Result == null) {
            return new ArrayList<>();
        } else {
            return Result;
        }
    }

}
