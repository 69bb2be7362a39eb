/*
 * Serializable holder of a site id list and a role list, both read-only; either list is null if
 * unset.
 */
package com.zenneto.netdata.beans.user;

import java.io.Serializable;
import java.util.List;

public class SqAdmin implements Serializable {
    private List<Integer> SiteIds;
    private List<String> Roles;

    public List<Integer> getSiteIds() {
        return SiteIds;
    }

    public List<String> getRoles() {
        return Roles;
    }

}
