/*
 * Holds the two parsed lists, sorts from the Sorted section and orders from the Orders section;
 * each stays null when its section is absent.
 */
package com.zenneto.forumcategory;

import java.util.List;

/**
 * 论坛分类信息
 *
 *
 */
public class ForumCategoryInfo {
    private List<ForumCategorySort> sorts;
    private List<ForumCategoryOrder> orders;

    public List<ForumCategorySort> getSorts() {
        return sorts;
    }

    public void setSorts(List<ForumCategorySort> sorts) {
        this.sorts = sorts;
    }

    public List<ForumCategoryOrder> getOrders() {
        return orders;
    }

    public void setOrders(List<ForumCategoryOrder> orders) {
        this.orders = orders;
    }
}
