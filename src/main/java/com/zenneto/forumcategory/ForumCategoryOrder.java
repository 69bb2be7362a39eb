/*
 * Holds a forum category code and an operate value, each set through its own setter; there are no
 * getters here.
 */
package com.zenneto.forumcategory;

public class ForumCategoryOrder {
    private String code;
    private Integer operate;

    public void setCode(String code) {
        this.code = code;
    }

    public void setOperate(Integer operate) {
        this.operate = operate;
    }
}
