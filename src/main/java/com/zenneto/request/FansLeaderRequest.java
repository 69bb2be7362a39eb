/*
 * Asks for a list by section id, held in city, and a result count, held in rows; both default to 0
 * and are stored unchecked.
 */
package com.zenneto.request;

/**
 * 房管列表的请求对象
 */
public class FansLeaderRequest {
    private int city;//指定版块id
    private int rows;//获取多少个

    public void setCity(int city) {
        this.city = city;
    }

    public int getCity() {
        return city;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public int getRows() {
        return rows;
    }
}
