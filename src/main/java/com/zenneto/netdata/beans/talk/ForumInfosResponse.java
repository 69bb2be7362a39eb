/*
 * Wraps a forum InfosResult and substitutes an empty one when none was parsed.
 */
package com.zenneto.netdata.beans.talk;

import com.zenneto.netdata.beans.BaseBean;

public class ForumInfosResponse extends BaseBean {

    private InfosResult Result;

    public InfosResult getResult() {
        // The substitute is new on every call and never stored, so changes made to it are lost
        // unless passed back through setResult.
        return Result == null ? new InfosResult() : Result;
    }

    public void setResult(InfosResult result) {
        Result = result;
    }
}
