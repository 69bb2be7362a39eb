/*
 * Keeps a process-wide registry that maps directory names to relative paths and turns those names
 * into real directories under a configured cache root. The add calls share currentParent and
 * lastPath, so their order decides each path. getDirectory looks a name up and creates the folder
 * on disk. reset clears the registry and the cursor.
 */
package com.cloud.objects.storage;

import android.content.Context;
import android.text.TextUtils;

import com.cloud.launchs.LauncherState;
import com.cloud.objects.config.RxAndroid;
import com.cloud.objects.utils.PathsUtils;

import java.io.File;
import java.util.HashMap;

/**
 * 缓存目录树。addDirectory在当前层加目录，addChildDirectory进入上一个目录下加子目录，
 * prevDirectory回到上一层加目录；目录名全局唯一，getDirectory按名取(并创建)目录。
 */
public class DirectoryUtils {

    private static DirectoryUtils directoryUtils;
    /** 目录名 -> 相对根目录的路径 */
    private HashMap<String, String> paths = new HashMap<>();
    /** 当前层的父路径 */
    private String currentParent = "";
    /** 最近加入的目录路径 */
    private String lastPath = "";

    public static synchronized DirectoryUtils getInstance() {
        if (directoryUtils == null) {
            directoryUtils = new DirectoryUtils();
        }
        return directoryUtils;
    }

    public void reset() {
        paths.clear();
        currentParent = "";
        lastPath = "";
    }

    private String parentOf(String path) {
        int index = path.lastIndexOf('/');
        return index < 0 ? "" : path.substring(0, index);
    }

    /**
     * Each add moves the current level to parent and records the new path as lastPath for a
     * following addChildDirectory.
     */
    private DirectoryUtils add(String parent, String name) {
        currentParent = parent;
        lastPath = parent.isEmpty() ? name : parent + "/" + name;
        paths.put(name, lastPath);
        return this;
    }

    public DirectoryUtils addDirectory(String name) {
        return add(currentParent, name);
    }

    public DirectoryUtils addChildDirectory(String name) {
        return add(lastPath, name);
    }

    /**
     * Example: addDirectory("a") gives "a". addChildDirectory("b") then gives "a/b" and sets the
     * level to "a". prevDirectory("c") then goes up from "a" to "" and gives "c".
     */
    public DirectoryUtils prevDirectory(String name) {
        return add(parentOf(currentParent), name);
    }

    /** 根目录：缓存根目录/根目录名；未配置缓存根目录时用应用缓存目录 */
    public File getRootDirectory() {
        RxAndroid.RxAndroidBuilder builder = RxAndroid.getInstance().getBuilder();
        String cacheRootDir = builder.getCacheRootDir();
        Context context = LauncherState.getApplicationContext();
        // If the builder has no cache root and no application context is available, the empty root
        // is passed to PathsUtils.combine as is.
        if (TextUtils.isEmpty(cacheRootDir) && context != null) {
            cacheRootDir = context.getCacheDir().getPath();
        }
        File root = new File(PathsUtils.combine(cacheRootDir, builder.getRootDirName()));
        if (!root.exists()) {
            // The mkdirs result is not checked here.
            root.mkdirs();
        }
        return root;
    }

    /** 按目录名取目录，不存在则创建；未登记的名称取根目录下同名目录 */
    public synchronized File getDirectory(String name) {
        // A name never registered is used as a path itself, so "x/y" resolves to that path under
        // the root.
        String path = paths.containsKey(name) ? paths.get(name) : name;
        File dir = new File(getRootDirectory(), path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
