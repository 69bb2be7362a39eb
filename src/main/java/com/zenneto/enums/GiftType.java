package com.zenneto.enums;

/**
 * What a gift is given to: a post (info) or a user.
 */
public enum GiftType {
    info,
    user
}
