/*
 * Queues single-image uploads so only one runs at a time. listenerList and waitingList grow and
 * shrink together, and index 0 of both is the current upload. Each outcome is sent to the head
 * listener, and handleWaitingList then drops the head and starts the next queued image.
 */
package com.zenneto.post;

import com.zenneto.data.ImageInfo;
import com.zenneto.data.UploadFileInfo;
import com.zenneto.response.ImageThumbnail;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class IMImageUpload extends ImageUpload {


    public interface IMImageUploadListener {
        void onProgress(float progress);
        void onSuccess(ImageThumbnail thumbnail);
        void onFailure();
    }

    private List<IMImageUploadListener> listenerList;
    private List<ArrayList<ImageInfo>> waitingList;

    @Override
    protected String getInfoType() {
        return "4001";
    }

    @Override
    protected void updateProgress(float progress) {
        // Progress goes only to the listener of the upload now running.
        if(listenerList.size() > 0){
            listenerList.get(0).onProgress(progress);
        }
    }

    @Override
    protected void uploadImageFailed(UploadImageResult result) {
        if(listenerList.size() > 0){
            listenerList.get(0).onFailure();
        }
        handleWaitingList();
    }

    @Override
    protected void uploadImageSuccess(UploadImageResult result) {
        // A success with no image paths is handled as a failure, which also advances the queue.
        if(result.imagePaths == null || result.imagePaths.size() < 1){
            uploadImageFailed(result);
            return;
        }
        if(listenerList.size() > 0){
            listenerList.get(0).onSuccess(result.imagePaths.get(0).getThumbnail());
        }
        handleWaitingList();
    }


    /**
     * Each call adds one listener and one single-image list. If another upload is already queued
     * ahead, this one waits and is started by handleWaitingList when the earlier ones finish.
     */
    public void uploadImage(final String imagePath, final IMImageUploadListener listener){
        if(listenerList == null){
            listenerList = new ArrayList<>();
        }
        listenerList.add(listener);
        if(waitingList == null){
            waitingList = new ArrayList<>();
        }
        setImageList(imagePath);
        if(waitingList.size() > 1){
            return;
        }
        startUpload();
    }

    /**
     * Starts the upload at index 0 of the queues. A missing file is reported as a failure.
     */
    private void startUpload(){
        imageList = waitingList.get(0);
        // A missing file fails at once without a network call, and the queue moves on.
        if(!new File(imageList.get(0).getImagePath()).exists()){
            if(listenerList.size() > 0){
                listenerList.get(0).onFailure();
            }
            handleWaitingList();
            return;
        }
        uploadImages(null);
    }

    private void setImageList(String imagePath){
        ArrayList<ImageInfo> imageInfoList = new ArrayList<>();

        ImageInfo imageInfo = new ImageInfo();
        imageInfo.setImagePath(imagePath);
        imageInfoList.add(imageInfo);
        waitingList.add(imageInfoList);
    }

    @Override
    protected List<UploadFileInfo> getImageData(ArrayList<ImageInfo> imageList) throws IOException {
        List<UploadFileInfo> fileInfoList = new ArrayList<>();
        for (ImageInfo imageInfo : imageList) {
            File file = new File(imageInfo.getImagePath());
            String fileName = file.getName();
            // Each file is wrapped with its own name. The third argument is always null here.
            UploadFileInfo fileInfo = new UploadFileInfo(fileName, file, null);
            fileInfoList.add(fileInfo);
        }
        return fileInfoList;
    }

    private void handleWaitingList(){
        // Does nothing when either queue is empty, so the two lists are never removed from out of
        // step.
        if(waitingList.size() < 1 || listenerList.size() < 1){
            return;
        }
        waitingList.remove(0);
        listenerList.remove(0);
        if(waitingList.size() > 0){
            startUpload();
        }
    }
}
