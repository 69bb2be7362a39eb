/*
 * An occupation's Name and Link as text, exposed through getters only.
 */
package com.zenneto.netdata.beans.talk;

public class OccupationInfo {
    private String Link;
    private String Name;

    public String getLink() {
        return Link;
    }

    public String getName() {
        return Name;
    }
}
