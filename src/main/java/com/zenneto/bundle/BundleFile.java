/*
 * Works out where plugin bundles live on the device and checks their state. Zip archives go in a
 * source directory. Their extracted contents go in a per-key subdirectory of a destination
 * directory, and both sit below rootDir. The source directory also holds a list file for each key,
 * named with the plain key and no suffix. Its first entry is the bundle version and the rest are
 * extracted relative paths. generateFileList writes it after extraction, and checkSDBundleComplete
 * and getZipVersion read it back. Further helpers copy a zip out of assets, delete archives or
 * extraction directories, and read the package and version-info files.
 */
package com.zenneto.bundle;

import android.content.Context;

import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.FileHelper;
import com.zenneto.utils.FileUtil;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.logs.Logger;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;

/**
 * @ClassName: BundleFile
 * @Description: 插件文件操作类
 * 
 */

public class BundleFile {

    /**
     * Fields initialise in order, and rootDir calls MyApplication.getInstance(), so a BundleFile
     * can only be built once the application instance exists. Most paths built below are relative
     * and are resolved through fileHelper, so the same string always maps to the same file.
     */
    private FileHelper fileHelper = new FileHelper();
    // 插件的根目录
    private String rootDir = "Android/data/"
            + MyApplication.getInstance().getApplicationContext()
                    .getPackageName();

    /**
     * 
     * @Title: getBundleSrcDir @Description: 插件下载存放路径
     * @return
     */
    private String getBundleSrcDir() {
        // This directory holds both the key's archive and its list file. For key "map" that is
        // <root>/BUNDLE_SRC/map plus ZIP_SUFFIX, and <root>/BUNDLE_SRC/map.
        return rootDir + "/" + BundleConstant.BUNDLE_SRC;
    }

    /**
     * 
     * @Title: getBundleDestDir @Description: 插件解压路径
     * @return
     */
    public String getBundleDestDir() {
        // This is the parent of every per-key extraction directory (see getZipDestDir). It is
        // returned relative, not resolved to an absolute path.
        return rootDir + "/" + BundleConstant.BUNDLE_DEST;
    }

    /**
     * 
     * @Title: generateFileList @Description: 生成文件列表
     * @param version
     *            版本号
     * @param key
     *            文件名
     * @param fileList
     *            文件路径数组
     * @throws Exception
     */
    public void generateFileList(String version, String key,
            LinkedList<String> fileList) throws Exception {
        // For version "1.2" and files ["a.so", "lib/b.dex"] the text becomes
        // "1.2<flag>a.so<flag>lib/b.dex<flag>" before trimming.
        StringBuilder fileBuilder = new StringBuilder();
        fileBuilder.append(version + BundleConstant.FILE_SPLIT_FLAG);
        for (String file : fileList) {
            fileBuilder.append(file + BundleConstant.FILE_SPLIT_FLAG);
        }

        // Removes the last character so the separator appended after the final entry is dropped,
        // which relies on FILE_SPLIT_FLAG being one character. With an empty list only the
        // separator after the version goes.
        fileBuilder.delete((fileBuilder.length() - 1), fileBuilder.length());
        // The list file sits beside the key's zip and is overwritten. Write errors propagate to
        // the caller as the declared Exception.
        File sdFileListFile = getSDFileListFile(key);
        FileUtil.getInstance().writeFile(sdFileListFile,
                fileBuilder.toString().getBytes());
    }

    /**
     * 
     * @Title: checkSDSoruceFile @Description: 检查解压路径下有效文件
     * @param key
     *            插件名
     * @return
     */
    private boolean checkSDSoruceFile(String key) {
        // Returns true only when the key's extraction directory exists and lists at least one
        // entry. A null listing (not a directory, or an I/O error) counts as empty.
        String srcPlugDir = getZipDestDir(key);
        File srcPlugFiles = fileHelper.openSDFile(srcPlugDir);
        if (!srcPlugFiles.exists()) {
            return false;
        }
        File[] srcPlugFileList = srcPlugFiles.listFiles();
        if (srcPlugFileList != null && srcPlugFileList.length >= 1) {
            return true;
        }
        return false;
    }

    /**
     * 
     * @Title: checkSDBundleComplete @Description: 验证插件解压文件有效完整性
     * @param key
     *            插件名
     * @return
     */
    public boolean checkSDBundleComplete(String key) {
        // Any exception, such as a failed read of the list file, is logged and reported as
        // incomplete rather than thrown.
        try {
            // 判断是否有有效的源文件
            if (!checkSDSoruceFile(key)) {
                return false;
            }

            File sdFileListFile = getSDFileListFile(key);
            // A missing or zero-length list file makes the bundle incomplete even when extracted
            // files are present.
            if (!sdFileListFile.exists() || sdFileListFile.length() == 0) {
                return false;
            }
            String fileListStr = FileUtil.getInstance().readFile(
                    sdFileListFile);

            String[] fileListAry = fileListStr
                    .split(BundleConstant.FILE_SPLIT_FLAG);

            // 判断解压后的路径，文件是否存在，或者为空文件
            for (int i = 1; i < fileListAry.length; i++) {
                // Index 0 holds the version, so path checks start at 1. A list holding only a
                // version leaves the loop empty and the bundle counts as complete.
                String filePath = fileListAry[i];
                if (!checkFile(getZipDestDir(key) + "/" + filePath)) {
                    return false;
                }
            }
        } catch (Exception e) {
            Logger.error(e);
            return false;
        }
        return true;
    }

    /**
     * 
     * @Title: getSDFileListFile @Description: 根据插件名获取文件列表File对象
     * @param key
     *            插件名
     * @return File 文件对象
     */
    private File getSDFileListFile(String key) {
        // The list file is named with the bare key, so key "map" gives <src>/map next to the
        // archive <src>/map plus ZIP_SUFFIX.
        String checkSDFileListPath = getBundleSrcDir() + "/" + key;
        return fileHelper.openSDFile(checkSDFileListPath);
    }

    /**
     * 
     * @Title: checkBundleFile @Description: 检验插件文件
     * @param key
     *            插件名
     * @return
     */
    public boolean checkBundleFile(String key) {
        // 检查插件压缩包
        if (checkSDZipFile(key)) {
            // Either an archive waiting to be extracted or a non-empty extraction directory is
            // enough here. The list file is not consulted, unlike in checkSDBundleComplete.
            return true;
        }

        // 检查插件解压文件
        if (checkSDSoruceFile(key)) {
            return true;
        }

        return false;
    }

    /**
     * 
     * @Title: checkSDZipFile @Description: 检察插件压缩包文件
     * @param key
     *            文件名
     * @return boolean 是否存在
     */
    public boolean checkSDZipFile(String key) {
        // Checks existence only; a zero-length or partial archive still returns true.
        File sdZipFile = getSDZipFile(key);
        return sdZipFile.exists();
    }

    /**
     * 
     * @Title: checkFile @Description: 判断文件是否存在，或者为空文件
     * @param key
     *            文件名
     * @return
     */
    private boolean checkFile(String key) {
        // The path is relative and resolved through FileHelper. A zero-length file counts the same
        // as a missing one.
        File checkFile = fileHelper.openSDFile(key);
        if (checkFile.exists() && checkFile.length() > 0)
            return true;
        return false;
    }

    /**
     * 
     * @Title: getZipFilePath @Description: 拼接文件
     * @param parentPath
     *            父目录
     * @param name
     *            名字
     * @return String 文件路径
     */
    private String getZipFilePath(String parentPath, String name) {
        // For parentPath "a" and name "b" this yields "a/b" followed by ZIP_SUFFIX.
        StringBuilder pathBuilder = new StringBuilder();
        pathBuilder.append(parentPath);
        pathBuilder.append("/");
        pathBuilder.append(name);
        pathBuilder.append(BundleConstant.ZIP_SUFFIX);
        return pathBuilder.toString();
    }

    /**
     * 
     * @Title: getSourceFilePath @Description: 源文件路径
     * @param parentPath
     * @param name
     */
    public String getSourceFilePath(String parentPath, String name) {
        // Same joining as getZipFilePath but without the zip suffix: "a" and "b" give "a/b".
        StringBuilder pathBuilder = new StringBuilder();
        pathBuilder.append(parentPath);
        pathBuilder.append("/");
        pathBuilder.append(name);
        return pathBuilder.toString();
    }

    /**
     * 
     * @Title: getSDZipFile @Description: 获取插件载入的源文件
     * @param key
     *            插件名
     * @return
     */
    public File getSDZipFile(String key) {
        // The archive path is <src>/<key><ZIP_SUFFIX>. BundleTask uses it as the download target,
        // the assets copy target, the md5 input and the unzip source.
        String sorcePlugFilePath = getZipFilePath(getBundleSrcDir(), key);
        return fileHelper.openSDFile(sorcePlugFilePath);
    }

    /**
     * 
     * @Title: removeSDZipFile @Description: 通过key(插件名)删除插件的压缩文件
     * @param key
     */
    public void removeSDZipFile(String key) {
        File sdZipFile = getSDZipFile(key);
        // Used to drop a partial or unwanted archive so checkSDZipFile stops reporting it.
        fileHelper.delFile(sdZipFile);
    }

    /**
     * 
     * @Title: checkSDSrcDir @Description: 检查插件下载路径是否存在
     */
    public void checkSDSrcDir() {
        // Must run before a FileOutputStream is opened on the archive path, as copyAssetsFileToSD
        // and BundleTask.download both do.
        checkDirAndMk(getBundleSrcDir());
    }

    /**
     * 
     * @Title: checkSDZipDestDir @Description: 通过插件名检查插件解压路径是否存在
     * @param key
     *            插件名
     */
    public void checkSDZipDestDir(String key) {
        // The key may carry a suffix. BundleTask passes key + "_unzip" here to create its
        // temporary extraction directory.
        checkDirAndMk(getZipDestDir(key));
    }

    /**
     * 
     * @Title: checkDirAndMk @Description: 路径不存在时，创建路径
     * @param path
     *            路径
     */
    private void checkDirAndMk(String path) {
        File dirFile = fileHelper.openSDFile(path);
        if (!dirFile.exists()) {
            // The mkdirs result is ignored, so a failure only shows up later when a file inside is
            // opened.
            dirFile.mkdirs();
        }
    }

    /**
     * 
     * @Title: getZipDestDir @Description: 获取插件解压目录
     * @param key
     *            插件名
     * @return
     */
    private String getZipDestDir(String key) {
        // Key "map" gives <dest>/map. The result is relative and resolved by the caller through
        // FileHelper.
        return getBundleDestDir() + "/" + key;
    }

    /**
     * 
     * @Title: getSDZipDestDir @Description: 获取插件解压完全(绝对路径)路径
     * @param key
     *            插件名
     * @return String 插件解压完全(绝对路径)路径
     */
    public String getSDZipDestDir(String key) {
        String destDir = getZipDestDir(key);
        // Turns the relative extraction path into the absolute path that BundleTask.unZip writes
        // under.
        return fileHelper.getSDFilePath(destDir);
    }

    /**
     * 
     * @Title: copyAssetsFileToSD @Description: 插件asserts到SDCard,拷贝复制
     * @param context
     *            上下文
     * @param key
     *            插件名
     * @return boolean 是否成功
     */
    public boolean copyAssetsFileToSD(Context context, String key) {
        boolean isSuccess = false;
        InputStream in = null;
        FileOutputStream out = null;
        try {
            // The asset name is BUNDLE_ASSET/<key><ZIP_SUFFIX>. A missing asset throws on open and
            // is caught below as failure.
            String fileAsset = getZipFilePath(BundleConstant.BUNDLE_ASSET, key);
            in = context.getAssets().open(fileAsset);
            // Creates the source directory before the output stream opens, otherwise opening the
            // archive path would fail.
            checkSDSrcDir();
            File destFile = getSDZipFile(key);

            // Truncates any archive already at this path.
            out = new FileOutputStream(destFile);

            // Copies in 1024-byte chunks until read returns -1.
            byte[] buffer = new byte[1024];
            int len = -1;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            // Closing explicitly inside the try makes a close error count as failure. closeQuietly
            // in finally then closes again, which Closeable defines as having no effect.
            out.close();
            in.close();
            isSuccess = true;
        } catch (Exception e) {
            Logger.error(e);
            // A partially written archive may remain here; BundleTask.copyFromAssets removes it
            // when this returns false.
            isSuccess = false;
        } finally {
            closeQuietly(out);
            closeQuietly(in);
        }
        return isSuccess;
    }

    /**
     * 
     * @Title: readPackageFile @Description: 读取解压后插件的包信息文件
     * @param key
     *            插件名
     * @return String 解压后插件的包信息文件内容
     */
    public String readPackageFile(String key) {
        // Builds <dest>/<key>/BUNDLE_PACKAGE, the package file inside the extracted bundle.
        StringBuilder filePattern = new StringBuilder();
        filePattern.append(getBundleDestDir());
        filePattern.append("/");
        filePattern.append(key);
        filePattern.append("/");
        filePattern.append(BundleConstant.BUNDLE_PACKAGE);
        File propFile = fileHelper.openSDFile(filePattern.toString());
        // Stays null when the read throws, so callers must handle null.
        String propStr = null;

        try {
            propStr = FileUtil.getInstance().readFile(propFile);
        } catch (Exception e) {
            Logger.error(e);
        }

        return propStr;
    }

    /**
     * 
     * @Title: getZipVersion @Description: 获取压缩包的版本号
     * @param key
     *            插件名
     * @return String 压缩包版本号
     */
    public String getZipVersion(String key) {
        // Stays null if reading the list file throws.
        String version = null;

        try {
            File sdFileListFile = getSDFileListFile(key);
            String fileListStr = FileUtil.getInstance().readFile(
                    sdFileListFile);

            String[] fileListAry = fileListStr
                    .split(BundleConstant.FILE_SPLIT_FLAG);
            // The first split entry is the version written by generateFileList, so "1.2<flag>a.so"
            // gives "1.2".
            version = fileListAry[0];
        } catch (Exception e) {
            Logger.error(e);
        }
        return version;
    }

    /**
     * 
     * @Title: readInputStream @Description: 读取流文件
     * @param destUri
     * @param in
     */
    public void readInputStream(String destUri, InputStream in) {
        // destUri is used as given and not resolved through FileHelper, so callers pass a full
        // path.
        File res = new File(destUri);
        FileOutputStream fos = null;
        try {
            // An existing destination is left untouched and nothing is read from the stream, but
            // finally still closes it.
            if (!res.exists()) {
                fos = new FileOutputStream(res);
                byte[] buffer = new byte[4096];
                int count = 0;
                while ((count = in.read(buffer)) != -1) {
                    fos.write(buffer, 0, count);
                }
                fos.flush();
                fos.close();
                in.close();
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fos);
            closeQuietly(in);
        }
    }

    /**
     * Null-safe close that prints IOException instead of throwing, so cleanup in finally blocks
     * cannot replace the original outcome.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 
     * @Title: removeSDDestFile @Description: 删除插件目录
     * @param key
     *            插件名
     */
    public void removeSDDestFile(String key) {
        // Deletes the whole extraction directory for the key. BundleTask also passes key +
        // "_unzip" to clear its temporary directory.
        String destDir = getZipDestDir(key);
        fileHelper.delSDDir(destDir);
    }

    /**
     * 
     * @Title: readBundleVersionFileFromAssets @Description: 读取插件版本信息文件
     * @param context
     *            上下文
     * @return String 插件版本信息
     */
    public String readBundleVersionFileFromAssets(Context context) {
        // Returns an empty string when the info file is absent from assets or the read fails.
        String result = "";
        InputStream in = null;
        try {
            if (ObjectJudge.isExistAssetsFile(context,
                    BundleConstant.BUNDLE_ASSET,
                    "PluginInfoFile.json")) {
                in = context.getAssets().open(
                        BundleConstant.BUNDLE_ASSET + "/PluginInfoFile.json");// 插件版本信息文件位于assets目录下
                // The buffer is sized from available() and filled by a single read call, then
                // decoded as UTF-8.
                int length = in.available();
                byte[] buffer = new byte[length];
                in.read(buffer);
                result = new String(buffer, "UTF-8");
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(in);
        }
        return result;
    }
}
