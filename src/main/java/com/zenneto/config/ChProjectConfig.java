/*
 * Holds one private configuration string with no accessors.
 */
package com.zenneto.config;

public class ChProjectConfig {
    /**
     * Ch配置
     */
    private String chConfigure;
}
