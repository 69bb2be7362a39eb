/*
 * Decides whether a popup ad described by a JSON string should appear, fetches and unpacks its
 * content package when needed, and shows it in a dialog over the most recently created activity.
 * showPopupAd is the entry point: it parses the JSON, checks the ad's time window and display
 * rule, then either shows a direct url, opens a cached package, or starts a download whose
 * completion leads to showPopupAdDialog. Packages are keyed by an MD5 signature of the url without
 * its query string, and stored as a zip plus an unpacked folder under the popupad directory.
 * Pending downloads and the latest package url live in the shared singleton. Each display's time
 * is recorded through PopupAdStatus so later checks can skip repeats.
 */
package com.zenneto.ad.popupad;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.zenneto.bundle.BundleConstant;
import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.encrypt.MD5Encrypt;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.view.PopupAdDialog;
import com.cloud.chparams.configs.DirNames;
import com.cloud.nets.DownloadManager;
import com.cloud.nets.events.OnDownloadSuccessAction;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.observable.call.OnNextConsumer;
import com.cloud.objects.storage.DirectoryUtils;
import com.cloud.objects.storage.FilesManager;
import com.cloud.objects.storage.OnFileConsumer;
import com.cloud.objects.storage.StorageUtils;
import com.cloud.objects.storage.UriFileUtils;
import com.cloud.objects.utils.JsonUtils;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class PopupAdFactory {
    /**
     * Lazily created single instance. getInstance builds it on first call, and clear drops it so
     * the next call builds a fresh one with empty in-memory state.
     */
    private static PopupAdFactory popupAdFactory;
    private Gson gson;
    private PopupAdFile popupAdFile;
    /**
     * Ids of everyTime ads shown by this instance. They are kept only in memory, so such an ad can
     * appear again once a new instance is built.
     */
    private List<Integer> showAdIdList;
    /**
     * Maps a package url to the latest ad info requested for it while its download runs. The entry
     * is removed when the download fails or its unzip finishes.
     */
    private HashMap<String, PopupAdInfo> downloadUrlList;
    private PopupAdStatus popupAdStatus;
    /**
     * Package url whose finished download may still open a dialog. Each new request sets it, and
     * showing or resetting clears it, so only the most recent request pops up.
     */
    private String currentPopupAdUrl;

    public static PopupAdFactory getInstance() {
        if (popupAdFactory == null) {
            popupAdFactory = new PopupAdFactory();
        }
        return popupAdFactory;
    }

    private PopupAdFactory() {
        gson = new Gson();
        popupAdFile = new PopupAdFile();
        showAdIdList = new ArrayList<>();
        downloadUrlList = new HashMap<>();
        Context context = MyApplication.getInstance().getBaseContext();
        // Show times are read and written through this store.
        popupAdStatus = new PopupAdStatus(context);
    }

    /**
     * 判断广告是否已按其类型显示过
     */
    private boolean checkPopupAdShowStatus(String type, int actId) {
        // Returns true when the ad must be skipped: an everyTime ad already in showAdIdList, a
        // firstTime ad with any stored time, or a todayFirstTime ad shown today. Any other type
        // also falls through to true, so an ad with an unknown type is never shown. A stored time
        // of 0 means no show has been recorded.
        boolean show;
        if (PopupAdConstant.EVERY_TIME_TYPE.equalsIgnoreCase(type)) {
            show = showAdIdList.contains(actId);
            if (!show) {
                return false;
            }
        } else if (PopupAdConstant.FIRST_TIME_TYPE.equalsIgnoreCase(type)) {
            long lastTime = popupAdStatus.getPopupAdShowTime(actId);
            if (lastTime == 0) {
                return false;
            }
        } else if (PopupAdConstant.TODAY_FIRST_TIME_TYPE.equalsIgnoreCase(type)) {
            long lastTime = popupAdStatus.getPopupAdShowTime(actId);
            if (lastTime == 0) {
                return false;
            }
            // A todayFirstTime ad last shown on an earlier day gets false here and may show again.
            boolean ready = isToday(lastTime);
            if (!ready) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断时间是否在今天
     *
     * @param time 最后一次显示的时间
     */
    private boolean isToday(long time) {
        // Builds the midnight that starts today and the midnight that starts tomorrow, then checks
        // that the given time lies strictly between the two.
        Calendar todayStart = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        todayStart.set(Calendar.YEAR, today.get(Calendar.YEAR));
        todayStart.set(Calendar.MONTH, today.get(Calendar.MONTH));
        todayStart.set(Calendar.DATE, today.get(Calendar.DATE));
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);

        Calendar todayEnd = Calendar.getInstance();
        todayEnd.set(Calendar.YEAR, today.get(Calendar.YEAR));
        todayEnd.set(Calendar.MONTH, today.get(Calendar.MONTH));
        todayEnd.set(Calendar.DATE, today.get(Calendar.DATE));
        todayEnd.set(Calendar.HOUR_OF_DAY, 0);
        todayEnd.set(Calendar.MINUTE, 0);
        todayEnd.set(Calendar.SECOND, 0);
        // Adding one day rolls over month and year ends, so the last day of a month moves to the
        // first of the next.
        todayEnd.add(Calendar.DATE, 1);


        Calendar specifiedTime = Calendar.getInstance();
        specifiedTime.setTimeInMillis(time);
        return specifiedTime.after(todayStart) && specifiedTime.before(todayEnd);
    }

    /**
     * 广告是否显示
     */
    private boolean isShouldShowPopupAd(PopupAdInfo activityInfo) {
        //判断是否是广告有效时间。
        boolean result = new PopupAdUtils().isNotAdTimeDuration(activityInfo.actTime);
        // An ad outside its start,end window, or whose window cannot be parsed, is never shown,
        // and showPopupAd removes its cached files.
        if (result) {
            return false;
        }
        //判断广告显示时间。
        String type = activityInfo.type;
        int actId = activityInfo.actId;
        result = checkPopupAdShowStatus(type, actId);
        // The result is inverted because the check answers whether the ad was already shown.
        return !result;
    }

    private boolean checkPopupAdFileExist(PopupAdInfo popupAdInfo, String packageUrl) {
        // Two urls that differ only in their query string give the same signature and share cached
        // files.
        final String signature = getSignature(packageUrl);
        // An unpacked folder means an earlier download finished, so the ad shows at once.
        if (popupAdFile.isPopupAdDirExist(signature)) {
            showPopupAdDialog(signature, popupAdInfo);
            return true;
        }

        // A zip without a folder is unpacked first, and the dialog opens from the unzip callback
        // only if the folder then exists. True is returned before unzipping ends, so the caller
        // does not start a download.
        if (popupAdFile.isPopupAdZipExist(signature)) {
            popupAdFile.unZip(signature, new OnNextConsumer<File, File>() {
                @Override
                public void accept(File f, File source, Object[] objects) {
                    if (!popupAdFile.isPopupAdDirExist(signature)) {
                        return;
                    }
                    showPopupAdDialog(signature, popupAdInfo);
                }
            }, packageUrl);
            return true;
        }
        return false;
    }

    private boolean isPopupAdDownloading(String packageUrl, PopupAdInfo popupAdInfo) {
        boolean result = false;
        // Only the url is checked; the ad info argument plays no part.
        if (downloadUrlList.containsKey(packageUrl)) {
            result = true;
        }
        return result;
    }

    /**
     * Malformed JSON yields null, which makes showPopupAd return without doing anything.
     */
    private PopupAdInfo getPopupAdInfo(String activityInfoStr) {
        PopupAdInfo popupAdInfo = null;
        try {
            popupAdInfo = gson.fromJson(activityInfoStr, PopupAdInfo.class);
        } catch (Exception e) {

        }
        return popupAdInfo;
    }

    public void showPopupAd(String activityInfoStr) {
        PopupAdInfo popupAdInfo = getPopupAdInfo(activityInfoStr);
        if (popupAdInfo == null) {
            return;
        }

        boolean shouldShowPopupAd = isShouldShowPopupAd(popupAdInfo);
        //不需要显示的广告，删除其缓存文件。
        if (!shouldShowPopupAd) {
            String signature = getSignature(popupAdInfo.packageUrl);
            // A null package url gives an empty signature, so an ad that only has a direct url
            // leaves no files to delete.
            if (TextUtils.isEmpty(signature)) {
                return;
            }
            File popupAdDir = DirectoryUtils.getInstance().getDirectory(DirNames.popupad.name());
            File popupAdChildDir = new File(popupAdDir, signature);
            StorageUtils.forceDelete(popupAdChildDir);

            File popupAdZip = new File(popupAdDir, String.format("%s.zip", signature));
            FilesManager.getInstance().delete(popupAdZip);
            return;
        }

        // A direct url takes priority over a package, and no cache files are touched.
        if (!TextUtils.isEmpty(popupAdInfo.url)) {
            showAdDialog(popupAdInfo.url, popupAdInfo);
            return;
        }

        String packageUrl = popupAdInfo.packageUrl;
        if (TextUtils.isEmpty(packageUrl)) {
            return;
        }
        boolean result = checkPopupAdFileExist(popupAdInfo, packageUrl);
        if (result) {
            return;
        }

        // While the same package is downloading, only the stored info and the current url are
        // refreshed. The running download then shows the newest request's info instead of a second
        // download starting.
        result = isPopupAdDownloading(packageUrl, popupAdInfo);
        if (result) {
            updateDownloadListAndUrl(packageUrl, popupAdInfo);
            return;
        }

        // Registering before the download starts lets repeat requests see it as already in
        // progress.
        updateDownloadListAndUrl(packageUrl, popupAdInfo);
        downloadAndUnZip(packageUrl);
    }

    private void downloadAndUnZip(final String packageUrl) {
        // The zip is written as signature.zip under the popupad directory, the same path that
        // checkPopupAdFileExist and PopupAdFile.unZip look for.
        final String signature = getSignature(packageUrl);
        File popupAdDir = DirectoryUtils.getInstance().getDirectory(DirNames.popupad.name());
        File popupAdZip = StorageUtils.getFile(popupAdDir, String.format("%s.zip", signature));
        // The package url is passed to the download as its extras and forwarded to the unzip
        // callback, which reads it back as objects[0].
        DownloadManager.getInstance().download(packageUrl, popupAdZip, new OnDownloadSuccessAction() {
                    @Override
                    public void call(File file) {
                        popupAdFile.unZip(signature, new OnNextConsumer<File, File>() {
                            @Override
                            public void accept(File file, File source, Object[] objects) {
                                String packageUrl = String.valueOf(objects[0]);
                                // The dialog opens only if this url is still the latest request
                                // and no reset has happened. Otherwise the unpacked files stay
                                // cached for a later call.
                                if (currentPopupAdUrl != null && currentPopupAdUrl.equals(packageUrl)) {
                                    downloadPopupAdSuccess(packageUrl);
                                }
                                // The pending entry is dropped whether or not the dialog opened.
                                deleteDownloadUrl(packageUrl);
                            }
                        }, super.getExtras());
                    }

                    @Override
                    public void failure(File file) {
                        // A failed download deletes its zip, so a later request downloads again
                        // instead of treating the file as cached.
                        FilesManager.getInstance().delete(file);
                        deleteDownloadUrl(packageUrl);
                    }
                }, packageUrl);

    }

    private void downloadPopupAdSuccess(String packageUrl) {
        // Clearing this first means a second completion for the same url fails the caller's check
        // and opens no second dialog.
        currentPopupAdUrl = null;
        if (downloadUrlList.containsKey(packageUrl)) {
            PopupAdInfo popupAdInfo = downloadUrlList.get(packageUrl);
            String signature = getSignature(packageUrl);
            // If unpacking left no folder, no dialog is shown.
            if (!popupAdFile.isPopupAdDirExist(signature)) {
                return;
            }
            showPopupAdDialog(signature, popupAdInfo);
        }
    }

    private void updateDownloadListAndUrl(String packageUrl, PopupAdInfo popupAdInfo) {
        // A later request for the same url replaces the earlier info.
        downloadUrlList.put(packageUrl, popupAdInfo);
        currentPopupAdUrl = packageUrl;
    }

    private void deleteDownloadUrl(String packageUrl) {
        if (downloadUrlList.containsKey(packageUrl)) {
            downloadUrlList.remove(packageUrl);
        }
    }

    /**
     * 读取解压后的广告包配置，取出入口页面并显示广告
     */
    private void showPopupAdDialog(String signature, PopupAdInfo popupAdInfo) {
        FragmentActivity context = MyApplication.getInstance().getMainActivity();
        File popupAdDir = DirectoryUtils.getInstance().getDirectory(DirNames.popupad.name());
        final File popupAdChildDir = StorageUtils.createDirectory(popupAdDir, signature);
        File packageFile = new File(popupAdChildDir, BundleConstant.BUNDLE_PACKAGE);
        FilesManager.getInstance().getFileContent(context, packageFile, new OnFileConsumer<String, File>() {
            @Override
            public void accept(String fileContent) {
                // The index entry is either an http url, used as is, or a path relative to the
                // unpacked folder.
                String url = JsonUtils.getValue("index", fileContent);
                if (TextUtils.isEmpty(url)) {
                    // A package with no index entry has its unpacked folder deleted and shows
                    // nothing.
                    StorageUtils.forceDelete(popupAdChildDir);
                    return;
                }
                if (!url.startsWith("http")) {
                    Context context = MyApplication.getInstance().getApplicationContext();
                    File file = new File(popupAdChildDir, url);
                    // A path such as ../x that resolves outside the unpacked folder is rejected,
                    // and nothing is shown.
                    if (!isInsideDirectory(popupAdChildDir, file)) {
                        return;
                    }
                    // A local file is turned into a uri through UriFileUtils before being handed
                    // to the dialog.
                    Uri uri = UriFileUtils.getInstance().getUri(context, file);
                    url = uri.toString();
                }
                showAdDialog(url, popupAdInfo);
            }
        });
    }

    private boolean isInsideDirectory(File dir, File file) {
        try {
            // The trailing separator keeps a sibling such as popupad/abc2 from matching the folder
            // popupad/abc, and means the folder itself does not count as inside. Canonical paths
            // resolve .. segments before the comparison.
            String dirPath = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(dirPath);
        } catch (IOException e) {
            // A path that cannot be resolved is treated as outside.
            return false;
        }
    }

    public void showAdDialog(String url, PopupAdInfo popupAdInfo) {
        // No popup appears while a forced update is pending.
        boolean forceUpdate = SettingCacheUtils.isForceUpdate();
        if (forceUpdate) {
            return;
        }
        MyApplication app = MyApplication.getInstance();
        final Activity currActivity = app.getRecentlyCreateActivity();
        if (currActivity == null) {
            return;
        }
        if (currActivity.isFinishing()) {
            return;
        }
        final String finalUrl = url;
        // Dialog creation is posted to the activity's UI thread.
        currActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The check runs at display time, so a game screen opened after the request
                    // still blocks the popup.
                    boolean isGameActivity = isGameActivityTop(currActivity);
                    if (isGameActivity) {
                        return;
                    }

                    PopupAdDialog popupAdDialog = new PopupAdDialog(currActivity, finalUrl);
                    popupAdDialog.loadPopupAdWebView();
                    // The show time is saved only after the dialog loads without throwing. A
                    // failure is swallowed and leaves the ad eligible on the next call.
                    savePopupAdShowTime(popupAdInfo);
                } catch (Exception e) {

                }
            }
        });
    }

    private boolean isGameActivityTop(Activity topActivity) {
        ActivityManager manager = (ActivityManager) topActivity.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is fetched, and an empty result counts as no game on top.
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = manager.getRunningTasks(1);
        if (ObjectJudge.isNullOrEmpty(runningTaskInfo)) {
            return false;
        }
        String topClassName = runningTaskInfo.get(0).topActivity.getClassName();
        return topClassName.equalsIgnoreCase("com.zenneto.ui.activity.GameActivity");
    }

    private void savePopupAdShowTime(PopupAdInfo popupAdInfo) {
        // everyTime ads are also tracked in memory because their rule checks only showAdIdList.
        // Every type still has its time stored.
        if (PopupAdConstant.EVERY_TIME_TYPE.equalsIgnoreCase(popupAdInfo.type)) {
            showAdIdList.add(popupAdInfo.actId);
        }
        long currentTime = System.currentTimeMillis();
        popupAdStatus.savePopupAdShowTime(popupAdInfo.actId, currentTime);
    }

    /**
     * Stops a running download from opening its dialog when it finishes; the download and unzip
     * still complete.
     */
    public void resetCurrentPopupAdUrl() {
        currentPopupAdUrl = null;
    }

    public void clear() {
        // Drops the static reference so that getInstance builds a new factory with empty in-memory
        // lists.
        popupAdFactory = null;
    }

    /**
     * Gson fills these fields by name from the JSON string. actTime holds the start,end window
     * read by PopupAdUtils, and type holds one of the PopupAdConstant values.
     */
    private class PopupAdInfo {
        int actId;
        String actTime;
        String url;
        String packageUrl;
        String type;
    }

    /**
     * 以去掉查询参数后的地址计算MD5签名
     */
    private String getSignature(String url) {
        // A null url yields an empty string. A '?' at index 0 is kept, so "?a" is hashed whole,
        // while "a/p.zip?v=1" is hashed as "a/p.zip".
        String uniqueCode = "";
        if (url != null) {
            int pos = url.lastIndexOf("?");
            String newUrl = pos > 0 ? url.substring(0, pos) : url;
            byte[] b = MD5Encrypt.pureEncrypt(newUrl);
            uniqueCode = new String(b);
        }
        return uniqueCode;
    }

}
