/*
 * Adds a YdEventNames event and a list of OutSideCityItem to BaseLogInfo. It extends the raw type,
 * so inherited setters return Object and cannot be chained without a cast.
 */
package com.zenneto.log.beans;

import com.zenneto.log.enums.YdEventNames;
import com.zenneto.netdata.beans.outside.OutSideCityItem;

import java.util.ArrayList;
import java.util.List;

public class YdBuriedPointLogInfo extends BaseLogInfo{
    public YdEventNames getEventName() {
        return eventName;
    }

    public void setEventName(YdEventNames eventName) {
        this.eventName = eventName;
    }

    public List<OutSideCityItem> getList() {
        if (this.list == null) {
            this.list = new ArrayList<OutSideCityItem>();
        }
        return list;
    }

    public void setList(List<OutSideCityItem> list) {
        // Null is ignored and leaves any earlier list in place; otherwise the list is copied, so
        // later changes to the caller's list don't reach this object.
        if (list == null) {
            return;
        }
        this.list = new ArrayList<>(list);
    }

    private YdEventNames eventName;
    private List<OutSideCityItem> list;
}
