package com.zenneto.enums;

/**
 * 推送事件类型
 */
public enum PushEventType {
    /**
     * No explicit values, so each event is known only by name and declaration order.
     */
    reply, // 回复
    mention, // 提到
    fans, //新增粉丝
    gift // 礼物
}
