/*
 * String keys whose values match the privacyPath and internalPath field names in AndroidDaoModel.
 */
package com.cloud.cache.greens;

public interface DatabaseTagKey {

    //隐私数据库
    String privacyTagkey = "privacyPath";

    //内部数据库
    String internalTagKey = "internalPath";
}
