/*
 * Holds the result of publishing a post: the new info id, a success flag, and the points and charm
 * gained, all read-only.
 */
package com.zenneto.response;

/**
 * 发帖的结果Bean
 */
public class PostInfoResult {
    /**
     * 发帖返回的信息ID
     */
    private String InfoId;

    /**
     * 发帖执行结果
     */
    private boolean InfoStatus;

    /**
     * 增加的积分
     */
    private int IntegralNumber;

    /**
     * 增加的魅力值
     */
    private int PrestigeNumber;

    /**
     * 返回信息ID
     */
    public String getInfoID() {
        // The getter is spelled getInfoID while the field is InfoId, so the field name differs in
        // case from the accessor.
        return InfoId;
    }

    /**
     * 获取信息状态
     * 
     * @return true 表示正确，false表示失败
     */
    public boolean getInfoStatus() {
        return InfoStatus;
    }

    public int getIntegralNumber() {
        return IntegralNumber;
    }

    public int getPrestigeNumber() {
        return PrestigeNumber;
    }
}
