/*
 * Process-wide configuration singleton: listeners are set through chained setters on RxAndroid,
 * and string settings through the inner RxAndroidBuilder reached by getBuilder. Logger reads the
 * log listener, and the tag when a call gives none, from here. build resets the DirectoryUtils
 * singleton and then hands it to the directory listener, so that listener must be set before build
 * is called.
 */
package com.cloud.objects.config;

import com.cloud.objects.events.OnDirectoryBuildListener;
import com.cloud.objects.events.OnLogPrinterListener;
import com.cloud.objects.events.OnNetworkConnectListener;
import com.cloud.objects.storage.DirectoryUtils;

/** 基础库统一配置 */
public class RxAndroid {

    private static RxAndroid rxAndroid;
    /**
     * Created along with the singleton, so getBuilder always returns the same builder and its
     * settings persist.
     */
    private RxAndroidBuilder builder = new RxAndroidBuilder();
    private OnNetworkConnectListener onNetworkConnectListener;
    private OnDirectoryBuildListener onDirectoryBuildListener;
    private OnLogPrinterListener onLogPrinterListener;

    /**
     * Lazy creation under the class lock means concurrent first calls still share one instance.
     */
    public static synchronized RxAndroid getInstance() {
        if (rxAndroid == null) {
            rxAndroid = new RxAndroid();
        }
        return rxAndroid;
    }

    /**
     * Setters return this so calls can be chained; passing null clears the listener.
     */
    public RxAndroid setOnNetworkConnectListener(OnNetworkConnectListener listener) {
        this.onNetworkConnectListener = listener;
        return this;
    }


    public RxAndroid setOnDirectoryBuildListener(OnDirectoryBuildListener listener) {
        this.onDirectoryBuildListener = listener;
        return this;
    }

    public RxAndroid setOnLogPrinterListener(OnLogPrinterListener listener) {
        this.onLogPrinterListener = listener;
        return this;
    }

    public OnLogPrinterListener getOnLogPrinterListener() {
        return onLogPrinterListener;
    }

    public RxAndroidBuilder getBuilder() {
        return builder;
    }

    /**
     * Non-static so build can reach the enclosing instance's onDirectoryBuildListener.
     */
    public class RxAndroidBuilder {
        private boolean debug;
        /**
         * Logger falls back to this tag whenever a call passes an empty or null tag.
         */
        private String loggerTag = "";
        private String projectBuildConfigPackgeName = "";
        private String apkPackageName = "";
        private String cacheRootDir = "";
        private String rootDirName = "";
        private String databaseName = "";
        private String iconfontAssetsName = "";

        public RxAndroidBuilder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }


        public RxAndroidBuilder setLoggeruTag(String loggerTag) {
            this.loggerTag = loggerTag;
            return this;
        }

        public String getLoggerTag() {
            return loggerTag;
        }

        public RxAndroidBuilder setProjectBuildConfigPackgeName(String name) {
            this.projectBuildConfigPackgeName = name;
            return this;
        }


        public RxAndroidBuilder setApkPackageName(String apkPackageName) {
            this.apkPackageName = apkPackageName;
            return this;
        }


        /** 缓存根目录 */
        public RxAndroidBuilder setCacheRootDir(String cacheRootDir) {
            this.cacheRootDir = cacheRootDir;
            return this;
        }

        public String getCacheRootDir() {
            return cacheRootDir;
        }

        /** 缓存根目录下本项目的目录名 */
        public RxAndroidBuilder setRootDirName(String rootDirName) {
            this.rootDirName = rootDirName;
            return this;
        }

        public String getRootDirName() {
            return rootDirName;
        }

        public RxAndroidBuilder setDatabaseName(String databaseName) {
            this.databaseName = databaseName;
            return this;
        }


        /** assets下的自定义字体文件 */
        public RxAndroidBuilder setIconfontAssetsName(String iconfontAssetsName) {
            this.iconfontAssetsName = iconfontAssetsName;
            return this;
        }

        public String getIconfontAssetsName() {
            return iconfontAssetsName;
        }

        /** 按配置建立目录结构 */
        public void build() {
            DirectoryUtils directoryUtils = DirectoryUtils.getInstance();
            // reset runs before the listener, so whatever the listener sets up is not undone by
            // it.
            directoryUtils.reset();
            // Without a listener, build only resets the directories.
            if (onDirectoryBuildListener != null) {
                onDirectoryBuildListener.onDirectoryBuild(directoryUtils);
            }
        }
    }
}
