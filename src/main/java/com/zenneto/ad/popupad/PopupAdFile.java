package com.zenneto.ad.popupad;

import com.cloud.chparams.configs.DirNames;
import com.cloud.objects.observable.call.OnNextConsumer;
import com.cloud.objects.storage.DirectoryUtils;
import com.cloud.objects.storage.StorageUtils;
import com.cloud.zips.ZipManager;
import com.zenneto.bundle.BundleConstant;
import com.zenneto.utils.FileUtil;

import java.io.File;

/**
 * Under the popupad directory a package is stored as "<signature>.zip" and unpacked into the
 * folder "<signature>".
 */
public class PopupAdFile {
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
        // The target folder is created before extraction. extras goes to ZipManager together with
        // the consumer, and the factory reads it back from the consumer's objects.
        File popupAdDir = DirectoryUtils.getInstance().getDirectory(DirNames.popupad.name());
        File popupAdZip = new File(popupAdDir, String.format("%s.zip", signature));
        File popupAdChildDir = StorageUtils.createDirectory(popupAdDir, signature);
        ZipManager.getInstance().unZip(popupAdZip, popupAdChildDir, consumer, extras);
    }
}
