package com.cloud.nets.enums;

/**
 * Origin of the data handed to onSuccessful.
 */
public enum DataType {
    NetData,
    CacheData
}
