/*
 * Wraps the order items; the list stays null unless filled in, so callers must check it.
 */
package com.zenneto.netdata.beans.coupon;

import java.util.List;

public class ConsumerOrderList {
    private List<ConsumerOrderItem> OrderItems;

    public List<ConsumerOrderItem> getOrderItems() {
        return OrderItems;
    }
}
