package com.zenneto.constants;

import com.cloud.cache.greens.DatabaseTagKey;

/**
 * 数据库
 */
public interface DatabaseKeys extends DatabaseTagKey {

    /**
     * 配置了网络地址的key
     */
    String netDbTagKey = "netDbPath";
    /**
     * 旧版本的数据库key
     */
    String oldDbTagkey = "oldDbPath";

}
