package com.cloud.amap;

/**
 * Maps AMap result codes to Chinese messages shown to the user, for example in the toast raised by
 * MapPoiManager when a POI search fails.
 */
public class AmapErros {
    /**
     * 根据错误码返回错误信息
     */
    public static String getAmapErrosMessage(int rCode){
        // This default is returned for every code with no case of its own, including negative and
        // unknown codes.
        String erroMessage ="查询失败";
        // Codes are grouped by range: 4000s short-string sharing, 1000s key and permission, 1100s
        // engine, 1200s request parameters, 1800s and 1900s SDK internal, 2000s tracking, 2100s
        // and 2200s nearby and upload, 3000s route planning.
        switch (rCode) {
            // 短串分享
            case 4000:
                erroMessage = "短串分享认证失败";
                break;
            case 4001:
                erroMessage = "短串请求失败";
                break;
            // 密钥错误
            case 1000:
                break;
            case 1001: // The signature is not passited
                erroMessage = "用户签名未通过";
                break;
            case 1002: // The key is wrong or expired.
                erroMessage = "用户key不正确或过期";
                break;
            case 1003: // The service is not exist.
                erroMessage = "请求服务不存在";
                break;
            case 1004: // The daily quota to visit the service is exceeded.
                erroMessage = "访问已超出日访问量";
                break;
            case 1005: // The access frequency is too high.
                erroMessage = "用户访问过于频繁";
                break;
            case 1006: // The user IP is invalid.
                erroMessage = "用户IP无效";
                break;
            case 1007: // The user domain is invalid.
                erroMessage = "用户域名无效";
                break;
            case 1008: // The md5 security code is not passed.
                erroMessage = "用户MD5安全码未通过";
                break;
            case 1009: // The request key is inconsistent with the bound platform
                erroMessage = "请求key与绑定平台不符";
                break;
            case 1010: // The IP visit exceeded the limit
                erroMessage = "IP访问超限";
                break;
            case 1011: // The service does not support https requests
                erroMessage = "服务不支持https请求";
                break;
            case 1012: // Insufficient permission, the service request is rejected.
                erroMessage = "权限不足，服务请求被拒绝";
                break;
            case 1013: // The developer deleted the key, which cannot be used normally after the key was deleted.
                erroMessage = "开发者删除了key，key被删除后无法正常使用";
                break;
            // 引擎错误
            case 1100: // The request service response is wrong.
                erroMessage = "请求服务响应错误";
                break;
            case 1101: // The engine returns data exception.
                erroMessage = "引擎返回数据异常";
                break;
            case 1102: // The server side request link times out.
                erroMessage = "服务端请求链接超时";
                break;
            case 1103: // The setting to read service result timed out
                erroMessage = "读取服务结果超时";
                break;
            // 请求参数错误
            case 1200: // Invalid request parameter
                erroMessage = "请求参数非法";
                break;
            case 1201: // Missing mandatory parameters
                erroMessage = "缺少必填参数";
                break;
            case 1202: // Illegal request protocol
                erroMessage = "请求协议非法";
                break;
            case 1203: // Other unknown errors
                erroMessage = "其他未知错误";
                break;
            /*
             Sdk内部错误
             */
            case 1800:
                erroMessage = "没有对应的错误";
                break;
            case 1801:
                erroMessage = "协议解析错误 - ProtocolException";
                break;
            case 1802:
                erroMessage = "socket 连接超时 - SocketTimeoutException";
                break;
            case 1803:
                erroMessage = "url异常 - MalformedURLException";
                break;
            case 1804:
                erroMessage = "未知主机 - UnKnowHostException";
                break;
            case 1806:
                erroMessage = "http或socket连接失败 - ConnectionException";
                break;
            case 1900:
                erroMessage = "未知错误";
                break;
            case 1901:
                erroMessage = "无效的参数 - IllegalArgumentException";
                break;
            case 1902:
                erroMessage = "IO 操作异常 - IOException";
                break;
            case 1903:
                erroMessage = "空指针异常 - NullPointException";
                break;
            /*
             鹰眼错误。
             */
            case 2000:
                erroMessage = "tableID格式不正确不存在";
                break;
            case 2001: // Service ID does not exist.
                erroMessage = "ID不存在";
                break;
            case 2002:
                erroMessage = "服务器维护中";
                break;
            case 2003:
                erroMessage = "key对应的tableID不存在";
                break;
            // 单次定位失败
            case 2100: // userID is wrong.
                erroMessage = "找不到对应的userid信息,请检查您提供的userid是否存在";
                break;
            // 周边请求失败
            case 2101: // NEARBY_KEY_ERROR
                erroMessage = "App key未开通“附近”功能,请注册附近KEY";
                break;
            // 上传失败
            case 2200:
                erroMessage = "已开启自动上传";
                break;
            case 2201: // USERIdDIllegal
                erroMessage = "USERID非法";
                break;
            case 2202: // info is null
                erroMessage = "NearbyInfo对象为空";
                break;
            case 2203: // Single upload interval is less than 7 seconds
                erroMessage = "两次单次上传的间隔低于7秒";
                break;
            case 2204: // Upload the same as previous
                erroMessage = "Point为空，或与前次上传的相同";
                break;
            // 算路
            case 3000: // outside the supporting
                erroMessage = "规划点（包括起点、终点、途经点）不在中国陆地范围内";
                break;
            case 3001: // ENGINE_ROUTE_NO_ROADS
                erroMessage = "规划点（起点、终点、途经点）附近搜不到路";
                break;
            case 3002: // fail to resolve road
                erroMessage = "路线计算失败，通常是由于道路连通关系导致";
                break;
            case 3003:
                erroMessage = "起点终点距离过长";
                break;
        }
        // This is the only return, so adding a case only needs an assignment and a break.
        return erroMessage;

    }
}
