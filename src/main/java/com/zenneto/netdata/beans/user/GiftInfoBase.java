/*
 * Mutable base record of a gift's id, name, icon and int price, extended by GiftListInfo.
 */
package com.zenneto.netdata.beans.user;

public class GiftInfoBase {
    private int Id;
    private String Name;
    private String Icon;
    /**
     * Plain int with no range check; 0 until setPrice is called.
     */
    private int Price;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public int getPrice() {
        return Price;
    }

    public void setPrice(int price) {
        Price = price;
    }

}
