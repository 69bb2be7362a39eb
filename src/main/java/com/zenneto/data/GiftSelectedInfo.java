/*
 * Holds a picked gift's id, count, icon, name and price. Only count and id can be read back; icon,
 * name and price have setters only.
 */
package com.zenneto.data;

public class GiftSelectedInfo {
    private int count;
    private int id;
    private String icon;
    private String name;
    private int price;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
