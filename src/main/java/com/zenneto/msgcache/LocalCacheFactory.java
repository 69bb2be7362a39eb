/*
 * Reads and writes string caches as files in a cache directory on external storage, reached
 * through a lazily created singleton. getInstance fills the shared helper and cache path on its
 * first call, so it must run before any other method. Each path is the cache path plus a file
 * name. getCache and saveCache prefix that path with the storage root before handing it to
 * FileUtil, while existence checks, directory creation and deletion pass it to FileHelper without
 * the prefix.
 */
package com.zenneto.msgcache;

import android.os.Environment;

import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.FileHelper;
import com.zenneto.utils.FileUtil;
import com.zenneto.utils.Utility;

import java.io.File;

public class LocalCacheFactory
{
    private static LocalCacheFactory factory = null;

    private static String localCachePath = null;

    /**
     * Root of external storage with a trailing slash, so a relative cache path can be appended
     * directly.
     */
    private String SDPATH = Environment.getExternalStorageDirectory().getPath() + "/";

    private static FileHelper fileHelper;

    public static LocalCacheFactory getInstance()
    {
        // The fields set here are static, so the first call sets them for every later caller.
        if(factory == null)
        {
            factory = new LocalCacheFactory();
            fileHelper = new FileHelper();
            localCachePath = Utility.getLocalCachePath(MyApplication.getInstance().getApplicationContext()) + "/";
        }
        return factory;
    }

    public String getCache(String fileName)
    {
        String path = localCachePath + fileName;
        // When checkSDFile does not report the file, the method returns null and does not try to
        // read.
        if(!fileHelper.checkSDFile(path))
            return null;
        try
        {
            return FileUtil.getInstance().readFile(SDPATH + path);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        // A failed read also ends here, so callers cannot tell a missing file from a failed read.
        return null;
    }

    public void saveCache(String fileName, String content)
    {
        if(!fileHelper.detectSDCardAvailability())
            return;

        if(content == null)
            return;

        // getBytes uses the platform default charset.
        byte[] cache = content.getBytes();
        String path = localCachePath + fileName;
        try
        {
            File file = new File(SDPATH + path);
            // The cache directory is created before the file, because creating the file inside a
            // missing directory would fail.
            if(!fileHelper.checkSDFile(localCachePath))
                fileHelper.creatSDDir(localCachePath);
            if(!fileHelper.checkSDFile(path))
                file = fileHelper.creatSDFile(path);

            // overwrite replaces any earlier content rather than appending to it.
            if(file != null)
                FileUtil.getInstance().overwrite(file, cache);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Creates the subdirectory, then saves under "dir/fileName". For example, dir "chat" and name
     * "a.txt" store the content at the cache path plus "chat/a.txt".
     */
    public void saveCache(String dir, String fileName, String content)
    {
        String dirPath = localCachePath + dir;
        File newDir = fileHelper.openSDFile(dirPath);
        if(!newDir.exists())
            newDir.mkdirs();

        saveCache(dir + "/" + fileName, content);
    }

    /** 根据文件名判读本地缓存 */
    public boolean isCacheExsit(String fileName)
    {
        String path = localCachePath + fileName;
        File file = fileHelper.openSDFile(path);
        return file.exists();
    }

    /** 根据文件名清空指定文件的缓存 */
    public void cleanCache(String fileName)
    {
        String path = localCachePath + fileName;
        fileHelper.delSDFile(path);
    }
}
