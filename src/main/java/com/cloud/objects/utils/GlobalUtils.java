/*
 * General helpers: random GUID strings, file suffixes from paths or URLs, UTF-8 URL encoding,
 * reflective field reading up the class hierarchy, and listing installed packages.
 */
package com.cloud.objects.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** 通用工具 */
public class GlobalUtils {

    /** 带连接符的GUID */
    public static String getNewGuid() {
        return UUID.randomUUID().toString();
    }

    /** 不带连接符的GUID */
    public static String getGuidNoConnect() {
        // Removing the four hyphens leaves 32 hex characters.
        return getNewGuid().replace("-", "");
    }

    /** 文件后缀（不含点），无后缀返回"" */
    public static String getSuffixName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String name = path;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        name = name.substring(name.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /** UTF-8 URL编码 */
    public static String encode(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            // URLEncoder turns spaces into "+". On an exception, the raw value is returned.
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }

    /** 取对象(含父类)字段值，无此字段返回null */
    public static Object getPropertiesValue(Object entity, String fieldName) {
        if (entity == null || TextUtils.isEmpty(fieldName)) {
            return null;
        }
        // Walks from the runtime class up to, but not including, Object. The first class that
        // declares the name wins, so a subclass field hides a superclass field of the same name.
        for (Class<?> cls = entity.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            try {
                Field field = cls.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(entity);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (Exception e) {
                // Any other failure, such as denied access, returns null just like a missing
                // field.
                return null;
            }
        }
        return null;
    }

    /** 已安装应用 */
    public static List<PackageInfo> getAllApps(Context context) {
        if (context == null) {
            return new ArrayList<>();
        }
        return context.getPackageManager().getInstalledPackages(0);
    }
}
