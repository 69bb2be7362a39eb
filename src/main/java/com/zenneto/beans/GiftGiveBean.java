/*
 * Holds one gift-giving choice: a give-count label, a blessing text, a numeric count and a
 * selection flag. The string getters return an empty string for null.
 */
package com.zenneto.beans;

public class GiftGiveBean {
    //送几次
    private String giveNum;
    //祝福语
    private String bless;
    //次数
    private int count;

    /**
     * False by default. It changes only through setSelected.
     */
    private boolean isSelected;

    public void setGiveNum(String giveNum){
        this.giveNum = giveNum;
    }

    public String getGiveNum(){
        return giveNum==null?"":giveNum;
    }
    public void setBless(String bless){
        this.bless = bless;
    }

    public String getBless(){
        return bless == null?"":bless;
    }

    public void setCount(int count){
        this.count = count;
    }

    public int getCount(){
        // Returns 0 when never set. This is separate from the giveNum string.
        return count;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isSelected() {
        return isSelected;
    }
}
