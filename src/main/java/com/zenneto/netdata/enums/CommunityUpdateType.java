/*
 * Names which community attribute a change targets: name, introduction, or avatar.
 */
package com.zenneto.netdata.enums;

public enum CommunityUpdateType {
    /**
     * 修改名称
     */
    name,

    /**
     * 修改简介
     */
    introduction,

    /**
     * 修改头像
     */
    avatar
}
