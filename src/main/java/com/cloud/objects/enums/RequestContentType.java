package com.cloud.objects.enums;

/** 请求提交的内容类型 */
public enum RequestContentType {
    /** 表单 */
    Form,
    /** JSON */
    Json
}
