package com.zenneto.config.environmentconfig;

/**
 * 区分 「发布版本」「预发布版本」「测试版本」「开发版本」
 */
public interface EnvironmentKeys {

    /** 发布版本 */
    int release = 0;

    /** 预发布版本 */
    int preRelease = 1;

    /** 测试版本 */
    int test = 2;

    /** 开发版本 */
    int develop = 3;

}
