/*
 * Reply whose Result is a list of GroupShutUpMemberInfo rows; getResult returns null when the list
 * is absent.
 */
package com.zenneto.netdata.beans.im;

import com.zenneto.netdata.beans.BaseBean;

import java.util.List;

public class GroupShutUpMemberResponse extends BaseBean {

    private List<GroupShutUpMemberInfo> Result;

    public List<GroupShutUpMemberInfo> getResult() {
        return Result;
    }
}
