/*
 * Manages the popupad cache directory, where each ad package is stored as signature.zip next to a
 * folder of the same signature that holds its unpacked files. Callers compute the signature, check
 * for the zip or the folder, unpack with one of the two unZip methods, then read the package file
 * from the folder.
 */
package com.zenneto.ad.popupad;

import com.cloud.chparams.configs.DirNames;
import com.cloud.objects.observable.call.OnNextConsumer;
import com.cloud.objects.storage.DirectoryUtils;
import com.cloud.objects.storage.FilesManager;
import com.cloud.objects.storage.StorageUtils;
import com.cloud.zips.ZipManager;
import com.zenneto.bundle.BundleConstant;
import com.zenneto.encrypt.MD5Encrypt;
import com.zenneto.utils.FileUtil;

import java.io.File;
import java.io.IOException;

public class PopupAdFile {
    /**
     * 广告包地址的签名，与PopupAdFactory.getSignature相同：去掉最后一个'?'后的查询参数再取MD5
     */
    public String getMd5EncryptFileName(String url) {
        // Everything from the last '?' onward is dropped before hashing, so a/p.zip?v=2 and
        // a/p.zip?v=3 give the same name. A '?' at index 0 is kept.
        int pos = url.lastIndexOf("?");
        return MD5Encrypt.pureEncryptToString(pos > 0 ? url.substring(0, pos) : url);
    }

    public void checkRootDir() {
        // getDirectory creates the popupad directory when it is missing.
        DirectoryUtils.getInstance().getDirectory(DirNames.popupad.name());
    }

    public String getZipPath(String signature) {
        File popupAdDir = DirectoryUtils.getInstance().getDirectory(DirNames.popupad.name());
        // Only the path is built; the file need not exist.
        return new File(popupAdDir, String.format("%s.zip", signature)).getAbsolutePath();
    }

    public void deletePopupAdZip(String signature) {
        FilesManager.getInstance().delete(new File(getZipPath(signature)));
    }

    public boolean isPopupAdZipExist(String signature) {
        File popupAdDir = DirectoryUtils.getInstance().getDirectory(DirNames.popupad.name());
        File popupAdZip = new File(popupAdDir, String.format("%s.zip", signature));
        return popupAdZip.exists();
    }

    public boolean isPopupAdDirExist(String signature) {
        File popupAdDir = DirectoryUtils.getInstance().getDirectory(DirNames.popupad.name());
        File popupAdChildDir = new File(popupAdDir, signature);
        return popupAdChildDir.exists();
    }

    /**
     * 解压后的广告包目录
     */
    public String getPopupAdPath(String signature) {
        File popupAdDir = DirectoryUtils.getInstance().getDirectory(DirNames.popupad.name());
        return new File(popupAdDir, signature).getAbsolutePath();
    }

    /**
     * 读取解压后广告包的包信息文件
     */
    public String readPackageFile(String signature) throws Exception {
        return FileUtil.getInstance().readFile(new File(getPopupAdPath(signature), BundleConstant.BUNDLE_PACKAGE));
    }

    /**
     * 解压指定签名对应的广告压缩包
     */
    public void unZip(String signature, OnNextConsumer<File, File> consumer, Object extras) {
        File popupAdDir = DirectoryUtils.getInstance().getDirectory(DirNames.popupad.name());
        File popupAdZip = new File(popupAdDir, String.format("%s.zip", signature));
        File popupAdChildDir = StorageUtils.createDirectory(popupAdDir, signature);
        // The consumer and extras go straight to ZipManager, which calls back when unpacking ends.
        // The factory passes the package url as extras.
        ZipManager.getInstance().unZip(popupAdZip, popupAdChildDir, consumer, extras);
    }

    /**
     * 在当前线程解压指定签名对应的广告压缩包；解压失败时删除解压了一半的目录
     */
    public void unZip(String signature) {
        File popupAdDir = DirectoryUtils.getInstance().getDirectory(DirNames.popupad.name());
        File popupAdChildDir = StorageUtils.createDirectory(popupAdDir, signature);
        try {
            ZipManager.getInstance().unZip(new File(getZipPath(signature)), popupAdChildDir);
        } catch (IOException e) {
            StorageUtils.forceDelete(popupAdChildDir);
        }
    }
}
