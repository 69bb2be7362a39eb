/*
 * Bundles the parameters for giving a gift: a gift pack string, the post and its owner's id, the
 * site, and a topic's id, title and type. Every field is a plain setter/getter pair with no
 * checks.
 */
package com.zenneto.request;

public class GiftGiveRequest {

    private String giftPack;//礼物参数格式：礼物的id_礼物个数
    private String shuoId;//说说的id，从说说列表里面送的礼物需要传这个值
    private long receiverId;//说说主的id
    private int siteId;
    private String topicId;
    private String topicTitle;
    private String topicType;//话题类型id

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }

    /**
     * Stores the whole pack string despite the parameter name. The field's note gives its form as
     * gift id, underscore, count, e.g. 12_3 for three of gift 12.
     */
    public void setGiftPack(String giftId) {
        this.giftPack = giftId;
    }

    public void setReceiverId(long receiverId) {//这个参数可以不传，根据setSiteId来判断是否是自己送礼物
        this.receiverId = receiverId;
    }

    public void setShuoId(String shuoId) {
        this.shuoId = shuoId;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getGiftPack() {
        return giftPack;
    }

    public String getTopicType() {
        return topicType;
    }

    public int getSiteId() {
        return siteId;
    }

    public long getReceiverId() {
        return receiverId;
    }

    public String getShuoId() {
        return shuoId;
    }

    public String getTopicTitle() {
        return topicTitle;
    }
}
