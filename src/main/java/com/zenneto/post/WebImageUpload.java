/*
 * Queues image batches requested by web pages and uploads them one at a time through the base
 * ImageUpload. The front entry of waitingList is always the batch in progress: its rule sets
 * quality and size and its AjaxInfo sets the info type. Base callbacks turn each result into JSON
 * for the listener, then a null value marks the end, the batch is removed and the next one starts.
 * setUploadListener must be called before uploading because the listener is used without a null
 * check.
 */
package com.zenneto.post;

import android.text.TextUtils;

import com.zenneto.data.ImageInfo;
import com.zenneto.response.ImageThumbnail;
import com.zenneto.webview.AjaxInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class WebImageUpload extends ImageUpload {
    private UploadImageListener listener;

    private final int UPLOAD_IMAGE_DEFAULT_MAX_WIDTH = 1600;

    private List<WaitingInfo> waitingList = new ArrayList<>();

    /**
     * The batch is queued always but started only when no upload is running; otherwise
     * notifyComplete starts it after the current batch ends.
     */
    public void upload(AjaxInfo ajaxInfo, WebImageRule imageRule, List<String> imagePathList) {
        addToWaitingList(ajaxInfo, imageRule, imagePathList);
        if (isUploadImageComplete()) {
            doUploadTask();
        }
    }

    public void setUploadListener(UploadImageListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the base imageList with a fresh ImageInfo for each path of the batch.
     */
    private void setImageList(List<String> imagePaths) {
        imageList = new ArrayList<>();
        for (String imagePath : imagePaths) {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setImagePath(imagePath);
            imageList.add(imageInfo);
        }
    }

    @Override
    protected int getImageQuality() {
        // No rule, zero, or anything above 90 gives 90, so 95 becomes 90 and 70 stays 70.
        WebImageRule imageRule = getImageRule();
        if (imageRule == null
                || imageRule.getQuality() == 0
                || imageRule.getQuality() > 90) {
            return 90;
        }

        return imageRule.getQuality();
    }

    @Override
    protected int getImageMaxWidth() {
        WebImageRule imageRule = getImageRule();
        if (imageRule == null || imageRule.getMaxWidth() == 0) {
            return UPLOAD_IMAGE_DEFAULT_MAX_WIDTH;
        }

        return imageRule.getMaxWidth();
    }

    @Override
    protected int getImageMaxHeight() {
        // Height uses the same limit as width, so images are bounded by a square.
        return getImageMaxWidth();
    }

    /**
     * Sends this result's JSON when it has entries. Once the base reports the whole upload done,
     * it sends null as an end marker (only when JSON was sent), removes the front batch even if
     * nothing was sent, and starts the next one.
     */
    private void notifyComplete(List<WebUploadImageInfo> webUploadImageInfo) {
        String imageString = null;
        if (webUploadImageInfo.size() > 0) {
            imageString = toJson(webUploadImageInfo);
        }

        WaitingInfo waitingInfo = null;
        if (waitingList.size() > 0) {
            waitingInfo = waitingList.get(0);
        }

        if (imageString != null && waitingInfo != null) {
            listener.onComplete(waitingInfo.ajaxInfo, imageString);
        }

        if (isUploadImageComplete()) {
            if (imageString != null && waitingInfo != null) {
                listener.onComplete(waitingInfo.ajaxInfo, null); // 回调结束
            }
            if (waitingList.size() > 0) {
                waitingList.remove(0);
            }
            doUploadTask();
        }
    }

    private void setWebUploadImageInfo(ImageInfo imageInfo, WebUploadImageInfo webUploadImageInfo) {
        webUploadImageInfo.imagePath = imageInfo.getImagePath();
        ImageThumbnail thumbnail = imageInfo.getThumbnail();
        if (thumbnail != null) {
            // Status 1 marks an uploaded image; entries without a thumbnail keep status 0 and the
            // default id.
            webUploadImageInfo.status = 1;
            webUploadImageInfo.id = thumbnail.getId();
            webUploadImageInfo.src = thumbnail.getSrc();
            webUploadImageInfo.size = thumbnail.getSize();
        }
    }

    /**
     * Gson serializes the fields by name (imagePath, status, id, src, size), which form the JSON
     * the page receives; a serialization error yields null, and then nothing is sent.
     */
    private String toJson(List<WebUploadImageInfo> webUploadImageInfo) {
        String value;

        Gson gson = new Gson();
        try {
            value = gson.toJson(webUploadImageInfo);
        } catch (Exception e) {
            value = null;
        }

        return value;
    }

    @Override
    protected void uploadImageSuccess(UploadImageResult uploadImageResult) {
        // Entries are matched to images by path, and every image with an equal path fills the
        // entry.
        List<WebUploadImageInfo> webUploadImageInfo = getCompleteList(uploadImageResult.imagePaths);
        for (int i = 0; i < webUploadImageInfo.size(); ++i) {
            for (int j = 0; j < imageList.size(); ++j) {
                if (imageList.get(j).getImagePath().equals(webUploadImageInfo.get(i).imagePath)) {
                    setWebUploadImageInfo(imageList.get(j), webUploadImageInfo.get(i));
                }
            }
        }
        notifyComplete(webUploadImageInfo);
    }

    @Override
    protected void uploadImageFailed(UploadImageResult uploadImageResult) {
        // Failed images are reported with only their paths and status 0.
        notifyComplete(getCompleteList(uploadImageResult.imagePaths));
    }

    private List<WebUploadImageInfo> getCompleteList(ArrayList<ImageInfo> completeList) {
        List<WebUploadImageInfo> webUploadImageInfo = new ArrayList<>();

        // A null result list yields an empty list, so notifyComplete sends no JSON for it.
        if (completeList == null) {
            return webUploadImageInfo;
        }

        for (int i = 0; i < completeList.size(); ++i) {
            WebUploadImageInfo imageInfo = new WebUploadImageInfo();
            imageInfo.imagePath = completeList.get(i).getImagePath();
            webUploadImageInfo.add(imageInfo);
        }

        return webUploadImageInfo;
    }

    private void addToWaitingList(AjaxInfo ajaxInfo, WebImageRule imageRule, List<String> imagePathList) {
        WaitingInfo waitingInfo = new WaitingInfo();
        waitingInfo.ajaxInfo = ajaxInfo;
        waitingInfo.images = imagePathList;
        waitingInfo.imageRule = imageRule;
        waitingList.add(waitingInfo);
    }

    /**
     * Uploads the front batch; null is passed as the listener because results arrive through the
     * overridden success and failure callbacks.
     */
    private void doUploadTask() {
        if (waitingList.size() < 1) {
            return;
        }

        setImageList(waitingList.get(0).images);

        uploadImages(null);
    }

    private WebImageRule getImageRule() {
        if (waitingList.size() < 1) {
            return null;
        }

        return waitingList.get(0).imageRule;
    }

    @Override
    protected String getInfoType() {
        if (waitingList.size() > 0
                && waitingList.get(0).ajaxInfo != null
                && !TextUtils.isEmpty(waitingList.get(0).ajaxInfo.getInfoType())) {
            return waitingList.get(0).ajaxInfo.getInfoType();
        }

        return super.getInfoType();
    }

    private class WaitingInfo {
        private AjaxInfo ajaxInfo;
        private List<String> images;
        private WebImageRule imageRule;
    }

    private class WebUploadImageInfo {
        private String imagePath;
        private int status;
        private int id;
        private String src;
        private String size;
    }

    /**
     * value is the JSON array of results, or null once the batch has finished.
     */
    public interface UploadImageListener {
        void onComplete(AjaxInfo ajaxInfo, String value);
    }
}
