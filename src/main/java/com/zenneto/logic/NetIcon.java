/*
 * Builds icon and theme download URLs on the CDN, inserting a drawable density folder chosen from
 * the device's densityDpi. Most getters join host, fixed directory, density folder and file name;
 * getLogoUri instead uses the main URL host and returns only the logo directory.
 */
package com.zenneto.logic;

import android.util.DisplayMetrics;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.ui.activity.MyApplication;

public class NetIcon {

    private final static String ICON_DIR_ROOT = "/frontEnd/app/common/android/";
    private final static String FORUM_DIR = ICON_DIR_ROOT + "forum/";
    private final static String IDENTITY_DIR = ICON_DIR_ROOT + "medal/identity/";
    private final static String ACHIEVEMENT_DIR = ICON_DIR_ROOT + "medal/achievement/";
    private final static String AVATAR_DECORATION_DIR = ICON_DIR_ROOT + "medal/guajian/";
    private final static String VIP_DIR = ICON_DIR_ROOT + "medal/vip/";
    private final static String THEME_DIR = ICON_DIR_ROOT + "theme/";
    private final static String LOGO_DIR = ICON_DIR_ROOT + "logo/";
    private final static String HDPI = "drawable-hdpi/";
    private final static String XHDPI = "drawable-xhdpi/";
    private final static String XXHDPI = "drawable-xxhdpi/";

    /**
     * Above xhigh (320) gives xxhdpi, above high (240) gives xhdpi, anything lower gives hdpi, and
     * 0 falls back to xhdpi. E.g. 480 dpi gives xxhdpi, 320 gives xhdpi, 213 gives hdpi.
     */
    private String getResolution() {
        int densityDpi = MyApplication.getInstance().getDisplayMetrics().densityDpi;

        String dpi = XHDPI;
        if (densityDpi == 0) {
            dpi = XHDPI;
        } else {
            if (densityDpi > DisplayMetrics.DENSITY_XHIGH) {
                dpi = XXHDPI;
            } else if (densityDpi > DisplayMetrics.DENSITY_HIGH) {
                dpi = XHDPI;
            } else {
                dpi = HDPI;
            }
        }
        return dpi;
    }

    private String getDetailCDNUrl() {
        return HttpURLConfig.getInstance().getDetailCDNUrl();
    }

    /**
     * 获取论坛小图标
     */
    public String getForumIconUri(String name) {
        // E.g. name "abc" on a 480-dpi device gives host +
        // "/frontEnd/app/common/android/forum/drawable-xxhdpi/abc.png".
        return getDetailCDNUrl() + FORUM_DIR + getResolution() + name + ".png";
    }

    /**
     * 获取身份勋章小图标
     */
    public String getIdentityMedalIconUri(String name) {
        return getDetailCDNUrl() + IDENTITY_DIR + getResolution() + name + ".png";
    }

    /**
     * 获取成就勋章小图标
     */
    public String getAchievementMedalIconUri(String name) {
        return getDetailCDNUrl() + ACHIEVEMENT_DIR + getResolution() + name + ".png";
    }

    /**
     * 获取头像挂件图标
     */
    public String getAvatarDecorationIconUri(String name) {
        return getDetailCDNUrl() + AVATAR_DECORATION_DIR + getResolution() + name + ".png";
    }

    /**
     * 获取优品(goodshop)图标
     */
    public String getGoogShopIconUri() {
        // Fixed file name in the forum directory, still with the density folder.
        return getDetailCDNUrl() + FORUM_DIR + getResolution() + "goodshop.png";
    }

    /**
     * 获取Logo图标的uri
     */
    public String getLogoUri() {
        // Only the logo directory under the main URL, with no density folder or file name.
        return HttpURLConfig.getInstance().getShuoUrl() + LOGO_DIR;
    }

    /**
     * 获取主题的下载路径
     */
    public String getThemeUri(String themeName) {
        String dpi = getResolution();
        // Drops the trailing slash so the folder name becomes the zip name, e.g. "drawable-xhdpi/"
        // gives themeName + "/drawable-xhdpi.zip".
        String resolution = dpi.substring(0, dpi.length() - 1);
        return getDetailCDNUrl() + THEME_DIR + themeName + "/" + resolution + ".zip";
    }

    /**
     * 获取VIP勋章小图标
     */
    public String getVIPMedalIconUri(String name) {
        return getDetailCDNUrl() + VIP_DIR + getResolution() + name + ".png";
    }
}
