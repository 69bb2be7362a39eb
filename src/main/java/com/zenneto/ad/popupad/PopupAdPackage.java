package com.zenneto.ad.popupad;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;

public class PopupAdPackage {
    private PopupAdFile popupAdFile;
    private String key;
    private PackageInfo packageInfo;

    public PopupAdPackage(String key) {
        this.key = key;
        popupAdFile = new PopupAdFile();
        read();
    }

    private void read() {
        try {
            String packageJson = popupAdFile.readPackageFile(key);
            Gson gson = new Gson();
            packageInfo = gson.fromJson(packageJson, PackageInfo.class);
        } catch (Exception e) {
        }
    }

    public String getUrl() {
        if (packageInfo == null) {
            return null;
        }
        String index = packageInfo.index;
        if (!index.startsWith("http")) {
            index = getLocalUrl(index);
        }
        return index;
    }

    private String getLocalUrl(String index) {
        String baseDir = popupAdFile.getPopupAdPath(key);
        String path = baseDir + "/" + index;
        File file = new File(path);
        if (!file.exists() || !isInsideDir(new File(baseDir), file)) {
            return null;
        }
        return "file://" + path;
    }

    private boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String target = file.getCanonicalPath();
            // The separator is appended so that a sibling such as /ads/key2/x is not taken as
            // inside /ads/key. Canonical paths make '../' entries resolve outside the base and
            // fail.
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private class PackageInfo {
        private String index;
    }
}
