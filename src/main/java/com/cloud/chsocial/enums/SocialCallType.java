/*
 * Reasons passed to the error and cancel callbacks for auth or sharing.
 */
package com.cloud.chsocial.enums;

public enum SocialCallType {
    none,
    /**
     * 平台为空
     */
    platformEmpty,
    /**
     * 应用没有安装
     */
    noInstall,
    error,
    cancel,
    netDisconnection,
    ;
}
