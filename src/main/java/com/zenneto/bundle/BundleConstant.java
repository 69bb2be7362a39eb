/*
 * Holds the names shared by the bundle update code: directory and file names, the web bundle keys,
 * result codes and the SharedPreferences prefix. Every field is public static and not final, so
 * any code can reassign it. The derived paths and KEY_LIST are computed once, when the class
 * initialises, from the fields declared above them.
 */
package com.zenneto.bundle;

/**
 * 配置文件
 *
 */
public class BundleConstant {
    //根目录
    public static String BUNDLE_DIR = ".bundle";
    //应用在SD卡上的根目录
    public static String ROOT_DIR = "108sq";
    //需要下载的key
    public static String KEY_ARTICLE_DETAIL = "article_detail";
    /**
     * Each key here also names a version entry stored under BUNDLE_PRE_NAME plus the key, for
     * example "web_bundle_invite".
     */
    public static String KEY_SPECIAL_PUB_JOB = "special_pub_job";
    public static String KEY_SPECIAL_PUB_USED_IDLE = "special_pub_usedIdle";
    public static String KEY_INVITE = "invite";
    public static String KEY_INTEGRAL_LIST = "integral_list";
    public static String KEY_DAILY_SIGN_IN = "daily_sign_in";
    public static String KEY_INTEGRAL_SHOP = "integral_shop";
    public static String KEY_MY_ITEMS = "my_items";
    public static String KEY_HAO_DIAN_APPLY = "haodian_apply";
    public static String KEY_FORUM_WEB = "forum";
    /**
     * KEY_LIST joins all eleven keys, from article_detail to exploration, with commas, and
     * BundleFactory splits it back on KEY_SPLIT_FLAG.
     */
    public static String KEY_EXPLORATION = "exploration";

    //下载目录名
    public static String BUNDLE_SRC = BUNDLE_DIR + "/bundlesrc";
    //解压后的目录
    public static String BUNDLE_DEST = BUNDLE_DIR + "/bundledest";
    //本地文件夹
    public static String BUNDLE_ASSET = "bundle";
    //包json文件
    public static String BUNDLE_PACKAGE = "package.json";
    //zip扩展包后缀
    public static String ZIP_SUFFIX = ".zip";
    //分隔符
    public static String KEY_SPLIT_FLAG = ",";
    /**
     * Same value as KEY_SPLIT_FLAG, but a separate field, so changing one does not change the
     * other.
     */
    public static String FILE_SPLIT_FLAG = ",";

    //key集合,要添加bundle zip包，请在这里添加Key
    public static String KEY_LIST =
            KEY_ARTICLE_DETAIL + KEY_SPLIT_FLAG +
                    KEY_SPECIAL_PUB_JOB + KEY_SPLIT_FLAG +
                    KEY_SPECIAL_PUB_USED_IDLE + KEY_SPLIT_FLAG +
                    KEY_INVITE + KEY_SPLIT_FLAG +
                    KEY_INTEGRAL_LIST + KEY_SPLIT_FLAG +
                    KEY_DAILY_SIGN_IN + KEY_SPLIT_FLAG +
                    KEY_INTEGRAL_SHOP + KEY_SPLIT_FLAG +
                    KEY_MY_ITEMS + KEY_SPLIT_FLAG +
                    KEY_HAO_DIAN_APPLY + KEY_SPLIT_FLAG +
                    KEY_FORUM_WEB + KEY_SPLIT_FLAG +
                    KEY_EXPLORATION;

    //结果枚举
    public static int SUCCESS_FROM_REMOTE = 0;
    /**
     * BundleFactory.taskComplete compares a task's result against these codes. FAILED matches none
     * of its branches and writes no state.
     */
    public static int SUCCESS_FROM_LOCAL = 1;
    public static int SUCCESS_FROM_ASSETS = 2;
    public static int FAILED = 3;
    //保存在loacl SharePref的前缀
    public static String BUNDLE_PRE_NAME = "web_bundle_";
}
