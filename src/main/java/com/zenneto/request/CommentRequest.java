/*
 * Collects the fields of a new comment and can dump them as text for logging. infoType and source
 * start with preset values, so callers only override them when needed. getAllPropertiesToString
 * walks the declared fields by reflection to build a name:value listing.
 */
package com.zenneto.request;

import java.lang.reflect.Field;

public class CommentRequest {
    private String infoID;
    /**
     * Preset to "2031"; setInfoType replaces it for other kinds of info.
     */
    private String infoType = "2031";
    private String comTxt;
    private String infoMemo;//被评论信息的简短版描述
    private String topicUserName;
    private long userID;
    private long preCommentID;
    private int source = 4;//客户端类型4-Android客户端
    private int webSiteID;//评论时圈子ID
    private String imagePath;//日说图片路径#data/pic/3.jpg#data/pic/2.jpg

    public String getInfoID() {
        return infoID;
    }

    public void setInfoID(String infoID) {
        this.infoID = infoID;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public String getComTxt() {
        return comTxt;
    }

    public void setComTxt(String comTxt) {
        this.comTxt = comTxt;
    }

    public String getInfoMemo() {
        return infoMemo;
    }

    public void setInfoMemo(String infoMemo) {
        this.infoMemo = infoMemo;
    }

    public String getTopicUserName() {
        return topicUserName;
    }

    public void setTopicUserName(String topicUserName) {
        this.topicUserName = topicUserName;
    }

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public long getPreCommentID() {
        return preCommentID;
    }

    public void setPreCommentID(long preCommentID) {
        this.preCommentID = preCommentID;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getWebSiteID() {
        return webSiteID;
    }

    public void setWebSiteID(int webSiteID) {
        this.webSiteID = webSiteID;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Returns one line per field in the form name:value. A fresh object yields infoType:2031 and
     * source:4, while unset String fields are left out.
     */
    public String getAllPropertiesToString() {
        return readObjecProperties(this);
    }

    /**
     * Reads only the fields declared by obj's runtime class, in whatever order getDeclaredFields
     * returns, which the language does not fix. Private fields are readable without setAccessible
     * because the caller is the declaring class. For a subclass instance that check fails, so each
     * field lands in the IllegalAccessException branch.
     */
    private String readObjecProperties(Object obj) {
        Class<? extends Object> c = obj.getClass();

        Field[] fields = c.getDeclaredFields();

        StringBuilder builder = new StringBuilder();

        for (Field f : fields) {
            try {
                Object value = f.get(obj);
                // A null field value makes toString throw. The NullPointerException branch prints
                // the trace and omits that field, and the loop goes on.
                builder.append(f.getName() + ":" + value.toString() + "\n");
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return builder.toString();
    }
}
