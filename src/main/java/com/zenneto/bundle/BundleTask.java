/*
 * Prepares one plugin bundle on an AsyncTask. doInBackground handles the single BundleTaskInfo,
 * records the outcome on it through setResult, and onPostExecute hands it to the onComplete hook
 * on the UI thread. isDownloadRemoteBundle picks between two paths. The remote path downloads to
 * the archive location, verifies md5, then extracts. The local path reuses a complete extraction,
 * extracts an existing archive, or copies the archive from assets and extracts it. Extraction
 * writes into a <key>_unzip directory that replaces the real one only when non-empty, after which
 * BundleFile writes the list file. Download and unzip failures retry up to counts held on the task
 * info and are reported through ReportLogsUtils.
 */
package com.zenneto.bundle;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.zenneto.enums.PlugDownState;
import com.zenneto.log.ReportLogsUtils;
import com.zenneto.log.beans.BaseLogInfo;
import com.zenneto.ui.activity.MyApplication;
import com.cloud.cache.LogicDataCache;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.encryption.Md5Utils;
import com.cloud.objects.logs.Logger;
import com.cloud.objects.storage.StorageUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * @ClassName: BundleTask
 * @Description: 异步插件任务
 *               <p>
 *               本地有完整的解压文件则直接使用，否则解压本地压缩包，
 *               或从assets复制压缩包后解压<br>
 *               服务端插件版本有变化时在线下载，校验md5后解压<br>
 *               </p>
 *
 */

public class BundleTask extends AsyncTask<BundleTaskInfo, Void, BundleTaskInfo> {

    /**
     * Set by download: totalBytes comes from Content-Length (-1 when the server sends none), and
     * gotBytes adds up every chunk read. handleRemoteTask treats either being positive as a
     * download that produced data.
     */
    private int totalBytes;
    private int gotBytes;
    /**
     * Appended to the key to name the temporary extraction directory, both when creating it and
     * when clearing it after a failure.
     */
    private final String TEMP_FILE_SUFFIX = "_unzip";// 解压的临时文件后缀

    /**
     * Platform file separator, used to trim and join asset and destination paths in
     * copyFilesFromAssets.
     */
    private static final String SEPARATOR = File.separator;// 文件分隔符

    /**
     * Resolves all bundle paths and performs the file checks for this task.
     */
    private BundleFile bundleFile = new BundleFile();

    /**
     * Only the first parameter is handled. Exceptions are logged and the same object is returned,
     * so onPostExecute always receives the task info with whatever result was set before the
     * failure.
     */
    @Override
    protected BundleTaskInfo doInBackground(BundleTaskInfo... params) {
        try {
            handleTask(params[0]);
        } catch (Exception e) {
            Logger.error(e);
        }
        return params[0];
    }

    @Override
    protected void onPostExecute(BundleTaskInfo taskInfo) {
        super.onPostExecute(taskInfo);
        // Runs on the UI thread after doInBackground returns.
        onComplete(taskInfo);
    }

    /**
     * Empty hook for subclasses, which can read the outcome through the task info's result.
     */
    protected void onComplete(BundleTaskInfo taskInfo) {
    }

    // 插件下载，再解压操作
    private void handleTask(BundleTaskInfo bundleTaskInfo) {
        // The remote path can itself fall back to handleLocalTask when nothing is downloaded or an
        // exception occurs.
        if (isDownloadRemoteBundle(bundleTaskInfo)) {
            handleRemoteTask(bundleTaskInfo);
        } else {
            handleLocalTask(bundleTaskInfo);
        }
    }

    /**
     * 
     * @Title: handleRemoteTask @Description: 拼接插件下载以及解压参数
     * @param bundleTaskInfo
     *            插件任务信息
     */
    private void handleRemoteTask(BundleTaskInfo bundleTaskInfo) {
        try {
            // The cache entry "bundle_download_state_<key>" is set to downloading first. Only
            // unZipFromLocal changes it, to success, after a remote bundle extracts; no other
            // value is set here.
            String plugStatusKey = String.format(
                    "bundle_download_state_%s",
                    bundleTaskInfo.getKey());

            LogicDataCache.getInstance().put(
                    plugStatusKey,
                    PlugDownState.downloading.ordinal());

            // 先下载
            download(bundleTaskInfo);
            // Records the Content-Length seen, which is -1 when unknown and 0 when download
            // returned early.
            bundleTaskInfo.setDownTotal(totalBytes);
            // 下载完成时，做md5校验；再解压
            if (totalBytes > 0 || gotBytes > 0) {
                // This fixed value becomes the version entry of the list file written after
                // extraction.
                String version = String.valueOf(101201);
                File zipFile = bundleFile.getSDZipFile(bundleTaskInfo.getKey());
                // TextUtils.equals treats two nulls as equal. On a mismatch the archive is
                // deleted, the failure is reported, and the whole remote flow reruns while retries
                // remain; the result stays FAILED unless a retry sets another.
                String zipMd5 = Md5Utils.md5ForFile(zipFile);
                if (!TextUtils.equals(bundleTaskInfo.getMd5(), zipMd5)) {
                    bundleTaskInfo.setResult(BundleConstant.FAILED);
                    StorageUtils.forceDelete(zipFile);
                    downloadFailLog(bundleTaskInfo, "8001");

                    // 重新下载
                    if (bundleTaskInfo.getDownloadFailCount() < bundleTaskInfo
                            .getDownloadFailRetryCount()) {
                        bundleTaskInfo.setDownloadFailCount(bundleTaskInfo
                                .getDownloadFailCount() + 1);
                        // Shares downloadFailCount with reDownload, so download retries and md5
                        // retries draw from one budget. That budget also bounds the depth of this
                        // recursion.
                        handleRemoteTask(bundleTaskInfo);
                    }
                    return;
                }
                unZipFromLocal(version, bundleTaskInfo,
                        BundleConstant.SUCCESS_FROM_REMOTE);
            } else {
                // 下载失败，剔除存在的脏数据
                bundleFile.removeSDZipFile(bundleTaskInfo.getKey());
                // Nothing was received, for example an empty URL or key, or a non-200 reply after
                // retries, so the local or assets bundle is used instead.
                handleLocalTask(bundleTaskInfo);
            }

        } catch (Exception e) {
            // Any exception from download, md5 or extraction falls back to the local path. Unlike
            // the branch above, the archive is not removed first.
            handleLocalTask(bundleTaskInfo);
        }
    }

    /**
     * 
     * @Title: copyFromAssets @Description: 将插件从Assets目录里面解压到SD卡上
     * @param version
     *            版本号
     * @param bundleTaskInfo
     *            插件任务
     */
    private void copyFromAssets(String version, BundleTaskInfo bundleTaskInfo) {
        // The asset checked here is "<key>.zip" under BUNDLE_ASSET. BundleFile copies the name
        // built with ZIP_SUFFIX, so the two must agree.
        Context context = MyApplication.getInstance()
                .getApplicationContext();

        // 从asset列表找没有对应文件则不执行
        if (!ObjectJudge.isExistAssetsFile(context,
                BundleConstant.BUNDLE_ASSET,
                String.format("%s.zip",
                        bundleTaskInfo.getKey()))) {
            // A missing asset marks failure without touching the device.
            bundleTaskInfo.setResult(BundleConstant.FAILED);
            return;
        }

        boolean isCopySuccess = bundleFile.copyAssetsFileToSD(context,
                bundleTaskInfo.getKey());
        if (!isCopySuccess) {
            // Removes a partly copied archive so later checks do not treat it as usable.
            bundleFile.removeSDZipFile(bundleTaskInfo.getKey());// 剔除存在的脏数据
            bundleTaskInfo.setResult(BundleConstant.FAILED);
            return;
        }

        unZipFromLocal(version, bundleTaskInfo,
                BundleConstant.SUCCESS_FROM_ASSETS);
    }

    /**
     * 
     * @Title: isAssertVersionHigher @Description: 判断插件assert的版本比本地版本高
     * @param bundleTaskInfo
     *            插件任务
     * @return boolean true:插件assert的版本比本地版本高 false:插件assert的版本不比本地版本高
     */
    private boolean isAssertVersionHigher(BundleTaskInfo bundleTaskInfo) {
        // compareBundleVersion returns 1 when its second argument is newer. For example, local
        // "1.2" and assets "1.3" give 1, so the assets copy is higher.
        int result = compareBundleVersion(
                bundleTaskInfo.getLocalBundleVersion(),
                bundleTaskInfo.getAssertBundleVersion());
        return result > 0;
    }

    /**
     * With a known local version and assets not newer, it tries a complete extraction, then an
     * existing archive, then assets. Otherwise, with no local version or newer assets, it always
     * copies from assets.
     */
    public void handleLocalTask(BundleTaskInfo bundleTaskInfo) {
        String version = String.valueOf(101201);// 版本号
        if (!TextUtils.isEmpty(bundleTaskInfo.getLocalBundleVersion())
                && !isAssertVersionHigher(bundleTaskInfo)) {

            // 如果存在目录解压文件
            if (bundleFile.checkSDBundleComplete(bundleTaskInfo.getKey())) {
                bundleTaskInfo.setResult(BundleConstant.SUCCESS_FROM_LOCAL);
                return;
            }

            // Read before re-extraction so an existing archive keeps the version previously
            // recorded in its list file. An empty or null value falls back to the fixed one.
            String realVersion = bundleFile.getZipVersion(bundleTaskInfo
                    .getKey());

            if (bundleFile.checkSDZipFile(bundleTaskInfo.getKey())) {// 解压文件不存在，插件压缩包启动解压
                unZipFromLocal(TextUtils.isEmpty(realVersion) ? version : realVersion,
                        bundleTaskInfo, BundleConstant.SUCCESS_FROM_LOCAL);
            } else {
                copyFromAssets(version, bundleTaskInfo);
            }
        } else {
            copyFromAssets(version, bundleTaskInfo);
        }
    }

    private void unZipFromLocal(String version, BundleTaskInfo bundleTaskInfo,
            int status) {
        try {
            // unZip returns without error when the archive is absent, in which case the status
            // below is still recorded.
            unZip(version, bundleTaskInfo.getKey(),
                    String.valueOf(bundleTaskInfo.getRemoteVerCode()));
            bundleTaskInfo.setResult(status);

            // The cache entry set to downloading in handleRemoteTask becomes success only for
            // remote bundles.
            if (status == BundleConstant.SUCCESS_FROM_REMOTE) {// 在线下载的插件，成功才更新状态
                String plugStatusKey = String.format(
                        "bundle_download_state_%s",
                        bundleTaskInfo.getKey());
                LogicDataCache.getInstance().put(plugStatusKey,
                        PlugDownState.success.ordinal());
            }

        } catch (Exception e) {
            // 解压失败，剔除脏数据
            String key = bundleTaskInfo.getKey() + TEMP_FILE_SUFFIX;
            // Clears the temporary <key>_unzip directory so the retry starts empty. Each retry
            // reruns the whole unZip until getUnzipFailRetryCount is reached.
            bundleFile.removeSDDestFile(key);

            // 重复解压
            if (bundleTaskInfo.getUnzipFailCount() < bundleTaskInfo
                    .getUnzipFailRetryCount()) {
                bundleTaskInfo.setUnzipFailCount(bundleTaskInfo
                        .getUnzipFailCount() + 1);

                unZipFromLocal(version, bundleTaskInfo, status);
            } else {
                // Reports the failure with the plugin key and the exception message before marking
                // the task failed.
                Logger.reportError("\u63d2\u4ef6",
                        "\u89e3\u538b\u63d2\u4ef6\u5931\u8d25\uff0c\u63d2\u4ef6\u540d\u5b57\uff1a%s \u9519\u8bef\uff1a%s",
                        new Object[] {
                                bundleTaskInfo.getKey(), e.getMessage() });
                bundleTaskInfo.setResult(BundleConstant.FAILED);

                // 埋点上报日志
                unzipFailLog(bundleTaskInfo);
            }
        }
    }

    /**
     * 
     * @Title: unzipFailLog @Description: 插件解压错误
     * @param bundleTaskInfo
     */
    private void unzipFailLog(BundleTaskInfo bundleTaskInfo) {
        // Reports a PlugInError event with ErrType "Unzip", the key and the remote version code.
        BaseLogInfo baseLogInfo = new BaseLogInfo<>();
        baseLogInfo.setPageName("App");
        baseLogInfo.setReportEvent("PlugInError");
        HashMap params = baseLogInfo.getParams();
        params.put("ErrType", "Unzip");
        params.put("Name", bundleTaskInfo.getKey());
        params.put("Version", String.valueOf(bundleTaskInfo.getRemoteVerCode()));
        ReportLogsUtils.getInstance().asyncReport("assembly_type_report_log",
                baseLogInfo);
    }

    /**
     * 
     * @Title: download @Description: 下载插件，存放路径在插件下载目录下
     * @param bundleTaskInfo
     *            插件任务
     */
    private void download(BundleTaskInfo bundleTaskInfo) throws Exception {
        // Returns with both byte counters untouched, which handleRemoteTask reads as nothing
        // downloaded.
        if (TextUtils.isEmpty(bundleTaskInfo.getDlUrl())
                || TextUtils.isEmpty(bundleTaskInfo.getKey())) {
            return;
        }

        HttpURLConnection con = null;
        InputStream is = null;
        FileOutputStream fos = null;

        try {
            URL url = new URL(bundleTaskInfo.getDlUrl());
            con = (HttpURLConnection) url.openConnection();
            // Both connect and read time out after 60 seconds.
            con.setConnectTimeout(60 * 1000);
            con.setReadTimeout(60 * 1000);

            // getResponseCode already sends the request, so the later connect call has no further
            // effect.
            int responseCode = con.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                // The HTTP status is reported as the error code, then reDownload retries if the
                // shared counter allows.
                downloadFailLog(bundleTaskInfo, responseCode + "");
                reDownload(bundleTaskInfo);
                return;
            }

            // Returns -1 when the length is unknown, which is why gotBytes is also checked
            // afterwards.
            totalBytes = con.getContentLength();// 获取总长度

            con.connect();
            is = con.getInputStream();

            // The source directory must exist before the stream opens, and opening it truncates
            // any earlier archive for the key.
            bundleFile.checkSDSrcDir();
            File file = bundleFile.getSDZipFile(bundleTaskInfo.getKey());
            fos = new FileOutputStream(file);// 输出流

            byte[] buf = new byte[4096];

            int count;
            while ((count = is.read(buf)) != -1) {
                // Counts bytes actually written; handleRemoteTask relies on this when
                // Content-Length is missing.
                gotBytes += count;
                fos.write(buf, 0, count);
            }

            if (gotBytes <= 0) {
                // An empty body is reported with a fixed code but not retried; handleRemoteTask
                // then sees both counters at zero.
                downloadFailLog(bundleTaskInfo, "7001");
            }
        } catch (IOException e) {
            // I/O errors are reported with code "0" and retried. IOException raised while closing
            // in finally still propagates to handleRemoteTask.
            downloadFailLog(bundleTaskInfo, "0");
            reDownload(bundleTaskInfo);
        } finally {
            if (null != fos) {
                fos.close();
            }

            if (null != is) {
                is.close();
            }
        }
    }

    /**
     * Increments downloadFailCount before each attempt, so recursion through download stops once
     * the retry count is reached.
     */
    private void reDownload(BundleTaskInfo bundleTaskInfo) {
        if (bundleTaskInfo.getDownloadFailCount() < bundleTaskInfo
                .getDownloadFailRetryCount()) {
            try {
                bundleTaskInfo.setDownloadFailCount(bundleTaskInfo
                        .getDownloadFailCount() + 1);
                download(bundleTaskInfo);
            } catch (Exception e) {
                // Catches whatever the retry throws, including close errors, so one failed retry
                // does not abort the task.
                downloadFailLog(bundleTaskInfo, "0");
            }
        }
    }

    /**
     * 
     * @Title: downloadFailLog @Description: 下载插件异常日志
     * @param bundleTaskInfo
     *            插件任务
     * @param code
     *            错误码
     */
    private void downloadFailLog(BundleTaskInfo bundleTaskInfo, String code) {
        // Reports a PlugInError event with ErrType "DownLoad", the given code, the key and the
        // remote version code.
        BaseLogInfo baseLogInfo = new BaseLogInfo<>();
        baseLogInfo.setPageName("App");
        baseLogInfo.setReportEvent("PlugInError");
        HashMap params = baseLogInfo.getParams();
        params.put("ErrCode", code);
        params.put("ErrType", "DownLoad");
        params.put("Name", bundleTaskInfo.getKey());
        params.put("Version", String.valueOf(bundleTaskInfo.getRemoteVerCode()));
        ReportLogsUtils.getInstance().asyncReport("assembly_type_report_log",
                baseLogInfo);
    }

    /**
     * 
     * @Title: unZip @Description: 解压插件
     * @param version
     *            版本号
     * @param key
     *            插件名
     * @param versionCode
     *            插件版本号
     */
    private void unZip(String version, String key, String versionCode)
            throws Exception {
        // Returns quietly when there is no archive, leaving any existing extraction untouched.
        File sdZipFile = bundleFile.getSDZipFile(key);
        if (!sdZipFile.exists()) {
            return;
        }

        // Extraction goes to destDir plus "_unzip", created through the matching relative name key
        // + "_unzip".
        String destDir = bundleFile.getSDZipDestDir(key);
        String tempDestDir = destDir + TEMP_FILE_SUFFIX;// 插件解压后存放的临时目录

        bundleFile
                .checkSDZipDestDir(key + TEMP_FILE_SUFFIX);
        String destUri;
        // Ensures a trailing slash so appending an entry name such as "lib/a.so" forms a child
        // path.
        if (tempDestDir.endsWith("/")) {
            destUri = tempDestDir;
        } else {
            destUri = tempDestDir + "/";
        }

        byte buf[] = new byte[4096];
        LinkedList<String> fileList = new LinkedList<String>();

        // The canonical form lets each entry be checked for staying inside the temporary
        // directory.
        String destCanonicalPath = new File(destUri).getCanonicalPath();
        ZipInputStream zis = new ZipInputStream(new BufferedInputStream(
                new FileInputStream(sdZipFile)));

        try {
            ZipEntry ze;
            while ((ze = zis.getNextEntry()) != null) {// 处理压缩文件中数据的流
                File fileItem = new File(destUri + ze.getName());// 压缩文件临时存放地址
                String itemCanonicalPath = fileItem.getCanonicalPath();
                // An entry resolving outside the temporary directory, such as "../x", aborts the
                // whole extraction with an exception that unZipFromLocal handles.
                if (!itemCanonicalPath.equals(destCanonicalPath)
                        && !itemCanonicalPath.startsWith(destCanonicalPath
                                + File.separator)) {
                    zis.close();
                    throw new Exception("unzip exception");// 压缩文件路径不在解压目录内
                }

                // File entries get their parent directories created and overwrite any existing
                // file; directory entries just create the directory.
                if (!ze.isDirectory()) {
                    File fileUriDir = fileItem.getParentFile();
                    if (!fileUriDir.exists()) {
                        fileUriDir.mkdirs();
                    }

                    FileOutputStream fos = new FileOutputStream(fileItem);
                    try {
                        int count;
                        while ((count = zis.read(buf)) > 0) {
                            fos.write(buf, 0, count);
                        }
                    } finally {
                        fos.close();
                    }
                } else {
                    fileItem.mkdirs();
                }

                // Names are recorded in archive order, directory entries included, relative to the
                // extraction root. checkSDBundleComplete later checks them under the final
                // directory.
                fileList.add(ze.getName());// 解压的文件列表

                zis.closeEntry();
            }
        } finally {
            zis.close();
        }

        File file = new File(destUri);
        File[] destFileList = file.listFiles();
        // An empty archive or an empty temporary directory fails extraction, triggering the retry
        // or failure path.
        if (fileList.size() < 1 || destFileList == null
                || destFileList.length < 1) {
            throw new Exception("unzip exception");// 插件解压文件数不足
        }

        // 删除原来的解压目录，慎用
        bundleFile.removeSDDestFile(key);
        // The old extraction directory has already been deleted, so a failed rename leaves no
        // usable extraction for the key.
        if (!file.renameTo(new File(destDir))) {// 修改文件名称
            throw new Exception("unzip exception");
        }

        // Written only after the rename succeeds, so a present list file means the files were
        // moved into place.
        bundleFile.generateFileList(version, key, fileList);

        // 解压成功上传日志
        uploadPlugSuccessLog(key, versionCode);
    }

    /**
     * 
     * @Title: uploadPlugSuccessLog @Description: 插件成功日志上传
     * @param key
     * @param versionCode
     *            版本号
     */
    private void uploadPlugSuccessLog(String key, String versionCode) {
        // Reports a PlugInSuc event with the key and version code after extraction completes.
        BaseLogInfo baseLogInfo = new BaseLogInfo<>();
        baseLogInfo.setPageName("App");
        baseLogInfo.setReportEvent("PlugInSuc");// 插件解压成功
        HashMap params = baseLogInfo.getParams();
        params.put("Name", key);
        params.put("Version", versionCode);
        ReportLogsUtils.getInstance().asyncReport("assembly_type_report_log",
                baseLogInfo);
    }

    /**
     * 
     * @Title: copyFilesFromAssets @Description: 解压插件路径，生成文件list,排除脏文件
     * @param key
     *            插件名字
     * @param fileList
     *            文件list
     * @param oldPath
     *            asserts路径名字
     * @param newPath
     *            复制到sd卡的位置
     * @throws IOException
     */
    public void copyFilesFromAssets(String key, LinkedList<String> fileList,
            String oldPath, String newPath) throws IOException {
        // Recursively copies an asset path to newPath and records each copied file in fileList. An
        // empty newPath does nothing.
        if (TextUtils.isEmpty(newPath))
            return;

        // Trailing separators are trimmed so the joins below add exactly one.
        if (newPath.endsWith(SEPARATOR)) {// 去掉目录末尾的路径分隔符
            newPath = newPath.substring(0, newPath.length() - 1);
        }

        // An empty or "/" oldPath becomes "", which AssetManager.list treats as the assets root.
        if (TextUtils.isEmpty(oldPath) || oldPath.equals(SEPARATOR)) {
            oldPath = "";
        } else if (oldPath.endsWith(SEPARATOR)) {
            oldPath = oldPath.substring(0, oldPath.length() - 1);
        }

        String fileNames[];
        AssetManager am = MyApplication.getInstance().getApplicationContext()
                .getAssets();// 获得assets资源管理器

        File file = new File(newPath);
        if (!file.exists()) { // 如果文件路径不存在
            file.mkdirs();
        }

        // A non-empty listing means oldPath is a directory. A child with its own listing is
        // recursed into; any other child is copied as a file.
        fileNames = am.list(oldPath);
        if (fileNames.length > 0) {
            String itemPath;
            for (String fileName : fileNames) {

                itemPath = TextUtils.isEmpty(oldPath) ? fileName : oldPath + SEPARATOR
                        + fileName;// 原始文件路径
                String itemFileNames[] = am.list(itemPath);

                if (!TextUtils.isEmpty(itemPath) && itemFileNames.length > 0) {
                    // 如果是目录
                    // 递归复制
                    copyFilesFromAssets(key, fileList, itemPath, newPath
                            + SEPARATOR + fileName);
                } else {
                    // 如果是文件
                    InputStream is = am.open(itemPath);// 字节
                    String newDestUri = newPath + SEPARATOR + fileName;

                    // readInputStream skips an existing destination, but the path is still added
                    // to fileList.
                    bundleFile.readInputStream(newDestUri, is);
                    addFile(fileList, newDestUri, key);
                }
            }
        } else {
            InputStream is = am.open(oldPath);
            String fileName = oldPath;
            if (oldPath.contains(SEPARATOR)) {
                // lastIndexOf keeps the separator, so "plug/a.so" gives "/a.so", which is then
                // appended after newPath and another separator.
                fileName = oldPath.substring(oldPath.lastIndexOf(SEPARATOR),
                        oldPath.length());
            }
            String newDestUri1 = newPath + SEPARATOR + fileName;

            bundleFile.readInputStream(newDestUri1, is);
            addFile(fileList, newDestUri1, key);
        }
    }

    /**
     * 
     * @Title: addFile @Description: 解压插件路径，生成文件list
     * @param fileList
     *            文件list
     * @param fileUri
     *            解压文件路径
     * @param key
     *            插件名字
     * 
     */
    private void addFile(LinkedList<String> fileList, String fileUri, String key) {
        // The first occurrence of key in the path is taken, and key must occur or substring
        // throws. For "/sd/dest/map/lib/a.so" with key "map", subFile is "map/lib/a.so".
        String subFile = fileUri.substring(fileUri.indexOf(key),
                fileUri.length());

        // Drops the key segment, so "map/lib/a.so" becomes "lib/a.so", the form the list file
        // uses.
        String subFileName = subFile.substring(subFile.indexOf(SEPARATOR) + 1,
                subFile.length());

        fileList.add(subFileName);// 解压的文件列表，文件的相对路径
    }

    private boolean isDownloadRemoteBundle(BundleTaskInfo bundleTaskInfo) {
        if (TextUtils.isEmpty(bundleTaskInfo.getDlUrl())) {
            return false;
        }

        // An empty local version falls back to the assets version, so a bundle shipped in assets
        // is compared as if installed.
        String localVersion = bundleTaskInfo.getLocalBundleVersion();
        if (TextUtils.isEmpty(localVersion)) {
            localVersion = bundleTaskInfo.getAssertBundleVersion();
        }
        String remoteBundleVersion = bundleTaskInfo.getRemoteBundleVersion();
        if (TextUtils.isEmpty(remoteBundleVersion)) {
            return false;
        }
        // With a remote version but neither local nor assets version, downloading is the only
        // source.
        if (TextUtils.isEmpty(localVersion)) {// 本地版本号为空，下载
            return true;
        }

        // Local "1.2" against remote "1.3" gives 1 and downloads; remote "1.1" gives -1 and
        // downloads only when rollback is set.
        int result = compareBundleVersion(localVersion, remoteBundleVersion);

        if (result == 0) {// 不下载
            return false;
        }

        if (result == 1) {// 下载
            return true;
        }

        if (bundleTaskInfo.isRollback()) {// 要回滚
            return true;
        }

        return false;
    }

    /**
     * 
     * @Title: compareBundleVersion @Description: 比较插件版本
     * @param curVersion
     * @param targetVersion return 1: targetVersion版本高<br>
     *         -1: targetVersion版本低<br>
     *         0:  versions版本相等
     */
    private int compareBundleVersion(String curVersion, String targetVersion) {
        // Both strings must be non-null unless they are equal, since the splits below run outside
        // the try.
        if (TextUtils.equals(curVersion, targetVersion)) {
            return 0;
        }
        int result = 0;
        // Segments are compared as integers left to right, and the first difference decides. Cur
        // "1.10" against target "1.9" gives -1.
        String[] checkVers = targetVersion.split("\\.");
        String[] currentVers = curVersion.split("\\.");
        int checkVer = checkVers.length;
        int currentVer = currentVers.length;
        try {
            for (int i = 0; i < Math.min(checkVer, currentVer); i++) {
                int compareNumber1 = Integer.parseInt(checkVers[i]);
                int compareNumber2 = Integer.parseInt(currentVers[i]);
                if (compareNumber1 > compareNumber2) {
                    // checkVers版本高
                    result = 1;
                    break;
                } else if (compareNumber1 < compareNumber2) {
                    // checkVers版本低
                    result = -1;
                    break;
                }
            }
            // Equal leading segments let the longer version win. Cur "1.2" against target "1.2.1"
            // gives 1.
            if (result == 0 && checkVer > currentVer) {// checkVers版本高
                result = 1;
            } else if (result == 0 && checkVer < currentVer) {// checkVers版本低
                result = -1;
            }
        } catch (Exception e) {
        }
        return result;
    }

}
