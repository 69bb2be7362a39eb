/*
 * Scans the device's external MediaStore images on a background task, newest modified first, and
 * builds two views of them: a flat list of every accepted row and a map of images grouped by
 * parent folder. Found images are also streamed in batches of up to 1000 to a registered
 * ImageListener through MyHandler, followed by one completion signal. A lazily created singleton
 * owns this state; getImagesAsync starts a scan, the synchronized getters return copies of the
 * lists, and getGroupOfAlbums summarizes the folders. clear() cancels queued messages, stops the
 * scan and drops the singleton so the next getInstance builds a fresh one.
 */
package com.zenneto.imagesel;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;

import com.cloud.objects.ObjectJudge;
import com.cloud.rxjava.ChRxJavaUtils;
import com.cloud.rxjava.DefaultChRxObserver;

import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ImageBucket {
    /**
     * Volatile so the double-checked locking in getInstance sees a fully built instance; clear()
     * resets it to null.
     */
    private static volatile ImageBucket mObj = null;
    private final String CAMERA_IMAGE_BUCKET_NAME = Environment.getExternalStorageDirectory().toString() + "/DCIM/Camera";
    /**缩略图列表*/
    private HashMap<String , String> thumbnailMap = new HashMap<String , String>();
    /**
     * Holds every accepted row in cursor order, so index 0 is the most recently modified image;
     * guarded by this object's monitor.
     */
    private ArrayList<ImageSelInfo> allImages = new ArrayList<ImageSelInfo>();

    /**
     * LinkedHashMap keeps folders in the order their first image was seen, so the folder of the
     * newest image comes first.
     */
    private LinkedHashMap<String, ArrayList<ImageSelInfo>> mGroupMap = new LinkedHashMap<String, ArrayList<ImageSelInfo>>();
    private final int UPDATE_IMAGE = 1;
    private final int UPDATE_COMPLETE = 2;
    private final int UPDATE_NUM = 1000;
    private MyHandler mHandler = null;
    /**
     * Volatile because clear() sets it from another thread while the scan loop reads it; nothing
     * in this class resets it to false.
     */
    private volatile boolean isStop;
    private ImageListener listener = null;
    /**
     * The no-argument Handler constructor binds MyHandler to the Looper of the thread that first
     * calls getInstance, so listener callbacks run there.
     */
    private ImageBucket() {
        if (mHandler == null) {
            mHandler = new MyHandler();
        }
    }
    public static ImageBucket getInstance() {
        if(mObj == null) {
            synchronized (ImageBucket.class) {
                if(mObj == null) {
                    mObj = new ImageBucket();
                }
            }
        }
        return mObj;
    }

    /**
     * Case-insensitive id: paths differing only in letter case give the same hashCode string.
     */
    private String getBucketId(String name){
        return String.valueOf(name.toLowerCase().hashCode());
    }

   /**
     * 得到缩略图
     * @param context
     */
    private void getThumbnail(Context context) {
        // Query or cursor failures are swallowed, leaving thumbnailMap with whatever rows were
        // read before the failure.
        String[] projection = { MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA };
        Uri thumbnailUri = MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI;
        try {
            Cursor cursor = context.getContentResolver().query(thumbnailUri, projection, null, null, null);
            if (null == cursor) {
                return;
            }
            getThumbnailColumnData(cursor);
            cursor.close();
        } catch (Exception e) {

        }
    }

	/**
	 * Walks every row from the first; if two rows share an image id, the later path overwrites the
	 * earlier one.
	 */
	private void getThumbnailColumnData(Cursor cursor){
		if (cursor.moveToFirst()) {
            int image_id;
            String image_path;
            int image_idColumn = cursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID);
            int dataColumn = cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA);
            do {
                // Get the field values
                image_id = cursor.getInt(image_idColumn);
                image_path = cursor.getString(dataColumn);
                thumbnailMap.put("" + image_id, image_path);
            } while (cursor.moveToNext());
        }
	}
	 /**
        * add图片到列表中
	 * @param pathInfo
        */
	private synchronized void addToList(ImageSelInfo pathInfo){
        //加入全部图片列表中
        allImages.add(pathInfo);
        //加入分组列表
        File imgFile = new File(pathInfo.getImagePath());
        // The image has already entered allImages at this point; only files that exist on disk are
        // placed into a folder group.
        if(!imgFile.exists()){
            return;
        }
        // Falls back to the file's own path as the group key when it has no parent directory.
        String key = imgFile.getPath();
        if(imgFile.getParentFile() != null){
            key = imgFile.getParentFile().getPath();
        }
        if(!mGroupMap.containsKey(key)){
            ArrayList<ImageSelInfo> list = new ArrayList<ImageSelInfo>();
            list.add(pathInfo);
            mGroupMap.put(key, list);
        }else{
            List<ImageSelInfo> list = mGroupMap.get(key);
            list.add(pathInfo);
        }
    }
	/**
	 * Once the scan is stopped, messages are silently dropped; Message.obtain takes a message from
	 * Android's shared pool.
	 */
	private void sendMessage(int type, ArrayList<ImageSelInfo> ll){
		if(isStop)
			return;
		 Message message = Message.obtain();
         message.what = type;
         message.obj = ll;
         mHandler.sendMessage(message);
	}
	/**
     * 得到原始图像路径
     * @param context
     */
    private void getImages(Context context) {
        // Runs on the background task; any batch it sends is delivered later on MyHandler's
        // thread.
        int image_id;
        String image_path;
		long imgSize;
        String[] projection = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
			MediaStore.Images.Media.SIZE,

        };
        // Collects the images found since the last batch was sent.
        ArrayList<ImageSelInfo> tempCacheList = new ArrayList<ImageSelInfo>();
        Cursor cursor;
		try {
		// Sorted by DATE_MODIFIED descending; a null cursor or a query exception returns without
		// sending any batch.
		cursor = context.getContentResolver().query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection, null, null,
            MediaStore.Images.Media.DATE_MODIFIED + " desc");
        if (null == cursor) {
            return;
        }
		} catch (Exception e) {
            return;
        }

        int count = 0;
        // An empty result skips the loop and sends nothing, but the cursor is still closed below.
        if (cursor.moveToFirst()) {
            int image_idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			int imgSizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE);
            do {
				//每遍历1000条更新1次
                if(isStop){
                    Log.e("ImageBucket", "stop !!!!!!!!");
                   // Breaking out still closes the cursor and tries to send the leftover batch,
                   // which sendMessage drops because isStop is set.
                   break; 
                }
                image_id = cursor.getInt(image_idColumn);
                image_path = cursor.getString(dataColumn);
				// Rows with no path or a non-positive size are skipped and do not advance count.
				imgSize = cursor.getInt(imgSizeColumn);
				if(image_path == null || imgSize <= 0)
					continue;
				ImageSelInfo pathInfo = new ImageSelInfo();
				pathInfo.setImageId(image_id);
				pathInfo.setImagePath(image_path);
				addToList(pathInfo);
				tempCacheList.add(pathInfo);
				count++;
				// With 2500 accepted rows, batches of 1000 go out at counts 1000 and 2000, and the
				// remaining 500 are sent after the loop.
				if(count != 0 && count % UPDATE_NUM == 0){
					sendMessage(UPDATE_IMAGE, tempCacheList);
					// A new list is created instead of clearing the old one because the queued
					// message still holds the old list.
					tempCacheList = new ArrayList<>();
				}
            } while (cursor.moveToNext());
        }
        cursor.close();
        if(tempCacheList.size() > 0){
             sendMessage(UPDATE_IMAGE, tempCacheList);
         }
    }

	/**
	 * The rx task runs getImages, so all its batches are queued before this observer enqueues
	 * UPDATE_COMPLETE on the same handler; if a stop intervened, the completion is dropped too.
	 */
	public void getImagesAsync(final Context context) {
		ChRxJavaUtils.doAsyncCallbackInMain(new Function<Object, Boolean>() {
            @Override
            public Boolean apply(Object o) throws Exception {
                getImages(context);
                return true;
            }
        }, "").subscribe(new DefaultChRxObserver<Boolean>() {
            @Override
            public void onNext(Boolean complete) {
                if(complete){
                	sendMessage(UPDATE_COMPLETE, null);
                }
            }
        });
    }
    /**
     * Returns a copy taken under the lock so callers can iterate while the scan keeps adding.
     */
    public synchronized ArrayList<ImageSelInfo> getImages() {
        return new ArrayList<ImageSelInfo>(allImages);
    }
    /**
     * folderPath must equal a group key exactly, which is the parent directory path; an unknown
     * folder yields null rather than an empty list.
     */
    public synchronized ArrayList<ImageSelInfo> getImages(String folderPath) {
        ArrayList<ImageSelInfo> images = mGroupMap.get(folderPath);
        return images == null ? null : new ArrayList<ImageSelInfo>(images);
    }
    /**
     * Returns only the last path segment, e.g. the folder name "Camera" for a path ending in
     * "/DCIM/Camera".
     */
    public String getFolderName(String path) {
    	File f = new File(path);
        return f.getName();
    }
    /**
     * With folders A (3 images) and B (2) and allImages of size 5, the result is [summary(5),
     * A(3), B(2)]; each top image is the first, i.e. newest, entry of its list.
     */
    public synchronized List<AlbumsInfo> getGroupOfAlbums() {
    	List<AlbumsInfo> list = new ArrayList<>();
    	// No groups means an empty list, without the summary entry.
    	if(mGroupMap.size() == 0){
    		return list;
    	}
    	for (Map.Entry<String, ArrayList<ImageSelInfo>> entry : mGroupMap.entrySet()) {
            AlbumsInfo albums = new AlbumsInfo();
    		String folderPath = entry.getKey();
    		List<ImageSelInfo> images = entry.getValue();
            albums.setFolderPath(folderPath);
            albums.setFolderName(getFolderName(folderPath));
            albums.setImageCounts(images.size());
            if(!ObjectJudge.isNullOrEmpty(images)){
                albums.setTopImagePath(images.get(0).getImagePath());
            }
            list.add(albums);
        }
		// The summary entry has no folder path or name, counts allImages, and is the one marked
		// selected.
		AlbumsInfo albums = new AlbumsInfo();
        albums.setImageCounts(allImages.size());
        if(!ObjectJudge.isNullOrEmpty(allImages)){
            albums.setTopImagePath(allImages.get(0).getImagePath());
        }
        albums.setSelected(true);
        list.add(0, albums);
        return list;
    }
	/**
     * 消息处理
     *
     */
	private class MyHandler extends Handler{
		    @Override
            public void handleMessage(Message msg) {
                // A batch arriving while no listener is set, or with a null list, is discarded and
                // never replayed.
                switch (msg.what) {
                	case UPDATE_IMAGE:
                		if(msg.obj != null && listener != null){
                            listener.onUpdate((ArrayList<ImageSelInfo>)msg.obj);
                		}
                		break;
                	case UPDATE_COMPLETE:
                		if(listener != null){
                			listener.onComplete();
                		}
                		break;
                }
                super.handleMessage(msg);
            }
	}

	/**
	 * Batches delivered before a listener is set are lost, so set it before calling
	 * getImagesAsync.
	 */
	public void setImageListener(ImageListener l){
		this.listener = l;
	}

	/**
	 * onUpdate receives each batch on its own, not the running total; onComplete follows the last
	 * batch of a scan.
	 */
	public interface ImageListener{
		void onUpdate(ArrayList<ImageSelInfo> images);
		void onComplete();
	}


	public void clear(){
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
		isStop = true;
		// Callers still holding this instance keep a stopped scanner; getInstance will construct a
		// new one with empty lists.
		mObj = null;
	}
}
