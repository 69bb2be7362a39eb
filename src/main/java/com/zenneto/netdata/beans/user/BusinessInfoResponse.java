/*
 * Extends BaseResponse with a package-private BusinessInfo field named Result, exposed read-only
 * through getResult.
 */
package com.zenneto.netdata.beans.user;

import com.zenneto.response.BaseResponse;
import com.zenneto.response.BusinessInfo;

public class BusinessInfoResponse extends BaseResponse {
    BusinessInfo Result;

    public BusinessInfo getResult() {
        return Result;
    }
}
