package com.cloud.cache.greens.enums;

/**
 * Kind of a database location.
 */
public enum PathType {
    //private data (user related)
    privacy,
    //the app's own data
    internal,
    //any other location
    custom
}
