package com.cloud.nets.enums;

/**
 * Where the token travels.
 */
public enum TokenLocation {
    cookie,
    header
}
