/*
 * Three location-acquisition modes; no behavior is attached to them here.
 */
package com.cloud.objects.permission;

/**
 * 获取位置信息的模式
 */
@SuppressWarnings("unused")
public
enum  LocationMode
{
    GpsWlanMobile,
    WlanMobile,
    Gps
}
