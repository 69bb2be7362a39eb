/*
 * Keeps integer permission states in one process-wide singleton, keyed by a preference name and a
 * permission key. The first read or write for a preference name loads all of its states through
 * PermissionSp.getAllStates. Later reads are served from the in-memory permissionMap. Writes
 * update that cached map and the PermissionSp together so the two stay in step. The camera,
 * storage, location and audio methods only fix the preference name.
 */
package com.zenneto.managers;

import com.zenneto.sharedpreferences.PermissionSp;
import com.zenneto.ui.activity.MyApplication;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class PermissionDataManager {

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile PermissionDataManager mObj;
    /**
     * The PermissionSp objects are held only through this weak reference, so the garbage collector
     * may drop the whole map, and getPermissionCameraSp then builds a new one.
     */
    private WeakReference<HashMap<String,PermissionSp>> cameraSpSoftReference;
    /**
     * Strongly held cache of state maps per preference name, filled on the first getState or
     * saveState call for that name.
     */
    private HashMap<String, Map<String,Integer>> permissionMap=new HashMap<>();
    private PermissionDataManager() {

    }

    public static  PermissionDataManager getInstance() {
        if (mObj == null) {
            synchronized (PermissionDataManager.class) {
                if (mObj == null) {
                    mObj=new PermissionDataManager();
                }
            }
        }
        return mObj;
    }

    private PermissionSp getPermissionCameraSp(String spName){
        HashMap<String, PermissionSp> permissionSpHashMap = cameraSpSoftReference==null ? null : cameraSpSoftReference.get();
        if(permissionSpHashMap==null){
            permissionSpHashMap = new HashMap<>();
            cameraSpSoftReference=new WeakReference<>(permissionSpHashMap);
        }
        // Creates one PermissionSp per name for as long as the map lives, always using the
        // application context.
        if(!permissionSpHashMap.containsKey(spName)){
            permissionSpHashMap.put(spName,new PermissionSp(MyApplication.getInstance().getApplicationContext(),spName));
        }
        return permissionSpHashMap.get(spName);
    }


    public int getState(String spName,String permissionKey){
        Map<String, Integer> permissionSpMap;

        if (permissionMap.containsKey(spName)){
            permissionSpMap = permissionMap.get(spName);
        }else {
            permissionSpMap = getPermissionCameraSp(spName).getAllStates();
            permissionMap.put(spName,permissionSpMap);
        }

        // A key that was never saved reads as 0.
        if(permissionSpMap.containsKey(permissionKey)){
            return permissionSpMap.get(permissionKey);
        }else {
            return 0;
        }
    }

    public void saveState(String spName,String permissionKey, int state){
        PermissionSp permissionCameraSp = getPermissionCameraSp(spName);
        Map<String, Integer> permissionSpMap;

        if (permissionMap.containsKey(spName)){
            permissionSpMap = permissionMap.get(spName);
        }else {
            permissionSpMap = permissionCameraSp.getAllStates();
            permissionMap.put(spName,permissionSpMap);
        }
        // The cache is updated before the value is persisted, so a following getState sees the new
        // value without reloading.
        permissionSpMap.put(permissionKey,state);
        permissionCameraSp.saveState(permissionKey,state);
    }


    public int getCameraState(String key){
        return getState("permission_camera",key);
    }
    public void saveCameraState(String key,int state){
        saveState("permission_camera",key,state);
    }
    public int getStorageState(String key){
        return getState("permission_storage",key);
    }
    public void saveStorageState(String key,int state){
        saveState("permission_storage",key,state);
    }
    public int getLocationState(String key){
        return getState("permission_location",key);
    }
    public void  saveLocationState(String key,int state){
        saveState("permission_location",key,state);
    }

    public int getAudioState(String key){
        return getState("permission_audio",key);
    }
    public void  saveAudioState(String key,int state){
        saveState("permission_audio",key,state);
    }

}
