/*
 * Two caching choices: memory only, or memory plus disk.
 */
package com.cloud.images.enums;

public enum CacheMode {
    onlyMemory,
    memoryDisk
}
