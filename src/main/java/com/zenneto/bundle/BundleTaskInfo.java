package com.zenneto.bundle;

/**
 * State of one bundle update task: where to download it, its version on the server, in local
 * storage and in assets, and how many unzip and download attempts have failed.
 */
public class BundleTaskInfo {

    private String key;
    private String dlUrl;
    private boolean isProcessing;
    private int result;
    private int remoteVerCode;// server上插件的versionCode
    /**
     * The server, local and asset bundle versions are kept as separate strings. This class never
     * compares them, so deciding which one is newer is up to the caller.
     */
    private String remoteBundleVersion;// server上bundle的versionName
    private String localBundleVersion;// 本地bundle的versionName
    private String assertBundleVersion;// asset下的bundle的versionName
    private String md5;// 远程插件MD5值
    private String removeUrl;// 远程
    /**
     * By default one unzip attempt and three download attempts are allowed. The matching fail
     * counters start at 0 and change only through their setters.
     */
    private int unzipFailRetryCount = 1;// 解压失败重试总次数
    private int unzipFailCount = 0;// 解压失败次数
    /**
     * No setter exists for this total, so it stays 3 for the life of the object.
     */
    private int downloadFailRetryCount = 3;// 下载失败重试总次数
    private int downloadFailCount = 0;// 下载失败次数
    private int downTotal;// 下载插件大小.
    private boolean isRemotePlug;// 是否远程需要替换的插件.
    private boolean isRollback;// 更新卸载后是否回滚卸载插件信息

    public String getKey() {
        return key;
    }

    public String getDlUrl() {
        return dlUrl;
    }

    public boolean getIsProcessing() {
        return isProcessing;
    }

    public int getResult() {
        return result;
    }

    public int getRemoteVerCode() {
        return remoteVerCode;
    }

    public void setKey(final String key) {
        this.key = key;
    }

    public void setDLUrl(final String dlUrl) {
        this.dlUrl = dlUrl;
    }

    public void setIsProcessing(final boolean isProcessing) {
        this.isProcessing = isProcessing;
    }

    public void setResult(final int result) {
        this.result = result;
    }

    public void setRemoteVerCode(final int remoteVerCode) {
        this.remoteVerCode = remoteVerCode;
    }

    public void setRemoteBundleVersion(final String remoteBundleVersion) {
        this.remoteBundleVersion = remoteBundleVersion;
    }

    public String getRemoteBundleVersion() {
        return remoteBundleVersion;
    }

    public void setLocalBundleVersion(final String localBundleVersion) {
        this.localBundleVersion = localBundleVersion;
    }

    public String getLocalBundleVersion() {
        return localBundleVersion;
    }

    /**
    * @return current value of md5
    */
    public String getMd5() {
        // Never returns null: an unset md5 reads as the empty string.
        return md5 == null ? "" : md5;
    }

    /**
    * @param md5 the value is set to.
    */
    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
    * @return current value of removeUrl
    */
    public String getRemoveUrl() {
        // Never returns null: an unset removeUrl reads as the empty string.
        return removeUrl == null ? "" : removeUrl;
    }

    /**
    * @param removeUrl the value is set to.
    */
    public void setRemoveUrl(String removeUrl) {
        this.removeUrl = removeUrl;
    }

    /**
    * @return current value of unzipFailRetryCount
    */
    public int getUnzipFailRetryCount() {
        return unzipFailRetryCount;
    }

    /**
    * @param unzipFailRetryCount the value is set to.
    */
    public void setUnzipFailRetryCount(int unzipFailRetryCount) {
        this.unzipFailRetryCount = unzipFailRetryCount;
    }

    /**
    * @return current value of unzipFailCount
    */
    public int getUnzipFailCount() {
        return unzipFailCount;
    }

    /**
    * @param unzipFailCount the value is set to.
    */
    public void setUnzipFailCount(int unzipFailCount) {
        this.unzipFailCount = unzipFailCount;
    }

    /**
    * @return current value of downloadFailRetryCount
    */
    public int getDownloadFailRetryCount() {
        return downloadFailRetryCount;
    }

    /**
    * @return current value of downloadFailCount
    */
    public int getDownloadFailCount() {
        return downloadFailCount;
    }

    /**
    * @param downloadFailCount the value is set to.
    */
    public void setDownloadFailCount(int downloadFailCount) {
        this.downloadFailCount = downloadFailCount;
    }

    /**
    * @return current value of downTotal
    */
    public int getDownTotal() {
        return downTotal;
    }

    /**
    * @param downTotal the value is set to.
    */
    public void setDownTotal(int downTotal) {
        this.downTotal = downTotal;
    }

    /**
    * @return current value of isRemotePlug
    */
    public boolean isRemotePlug() {
        return isRemotePlug;
    }

    /**
    * @param isRemotePlug the value is set to.
    */
    public void setRemotePlug(boolean isRemotePlug) {
        this.isRemotePlug = isRemotePlug;
    }

    /**
    * @param isRollback the value is set to.
    */
    public void setRollback(boolean isRollback) {
        this.isRollback = isRollback;
    }

    /**
    * @return current value of isRollback
    */
    public boolean isRollback() {
        return isRollback;
    }

    /**
    * @param assertBundleVersion the value is set to.
    */
    public void setAssertBundleVersion(String assertBundleVersion) {
        this.assertBundleVersion = assertBundleVersion;
    }

    /**
    * @return current value of assertBundleVersion
    */
    public String getAssertBundleVersion() {
        return assertBundleVersion;
    }

}
