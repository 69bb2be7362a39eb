/*
 * Holds one cached file's record as four plain text fields: the source url, path, targetPath and
 * name. There are no checks or defaults, so every getter returns null for anything not set, unlike
 * the location beans. DaoSession registers this type with its own DAO, so instances are kept in
 * the cache database.
 */
package com.cloud.cache;

/**
 * A cached file: the address it came from and where it is kept.
 */
public class PathCacheInfoItem {

    private String url;

    private String path;

    private String targetPath;

    private String name;

    public PathCacheInfoItem() {
    }

    public PathCacheInfoItem(String url, String path, String targetPath, String name) {
        this.url = url;
        this.path = path;
        this.targetPath = targetPath;
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
