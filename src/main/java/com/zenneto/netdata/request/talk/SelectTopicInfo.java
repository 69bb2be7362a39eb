/*
 * Describes one topic with a name, follower and comment counts, a new-topic flag and an image URL.
 * Only getTopicName substitutes "" for null, so getTopicImageUrl can still return null. The counts
 * read as 0 until set.
 */
package com.zenneto.netdata.request.talk;

public class SelectTopicInfo {
    private String topicName;
    private int followNum;
    private int commentNum;
    private boolean isNewTopic;
    private String topicImageUrl;

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    /**
     * This accessor pair follows JavaBeans boolean naming, so the property appears as newTopic
     * even though the field is named isNewTopic.
     */
    public void setNewTopic(boolean isNewTopic) {
        this.isNewTopic = isNewTopic;
    }

    public void setTopicImageUrl(String topicImageUrl) {
        this.topicImageUrl = topicImageUrl;
    }

    public String getTopicName() {
        return topicName == null ? "" : topicName;
    }

    public int getFollowNum() {
        return followNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public boolean isNewTopic() {
        return isNewTopic;
    }

    public String getTopicImageUrl() {
        return topicImageUrl;
    }
}
