/*
 * Uploads a list of local images in up to three parallel groups and stores the server's thumbnail
 * on each image. uploadImages picks the images that lack a thumbnail and still exist on disk,
 * prepares their files in the background, splits them into groups and starts one executor task per
 * group. Each task posts its result to mHandler, which runs on the looper of the thread that built
 * the object. The per-group flags in uploadComplete decide when the listener hears success, which
 * needs every group done, or failure, which comes from the first failed group and also cancels the
 * rest.
 */
package com.zenneto.post;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.data.ImageInfo;
import com.zenneto.data.UploadFileInfo;
import com.zenneto.netdata.HttpRequest;
import com.zenneto.response.ImageThumbnail;
import com.zenneto.response.UploadImageResponse;
import com.zenneto.utils.ImageUtils;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.logs.Logger;
import com.cloud.objects.utils.JsonUtils;
import com.cloud.rxjava.ChRxJavaUtils;
import com.cloud.rxjava.DefaultChRxObserver;
import com.cloud.utils.ChExecutorService;

import io.reactivex.functions.Function;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ImageUpload {
	public static final int IMAGE_MAX_SIZE = 2560;
	protected static final int IMAGE_QUALITY = 90;
	/**
	 * Every message type is handled through this handler, so result processing, cancellation and
	 * the progress hooks run on the looper captured in the constructor, not on the upload threads.
	 */
	protected Handler mHandler;
	private Looper looper;
	protected ArrayList<ImageInfo> imageList;
	/**
	 * The success and failure codes also serve as message types and as UploadImageResult.result
	 * values, which is why uploadImageComplete tests for 2.
	 */
	private final int UPLOAD_IMAGE_SUCCESS = 1;
	private final int UPLOAD_IMAGE_FAILED = 2;
	private final int UPLOAD_IMAGE_CANCEL = 3;
	private final int UPLOAD_UPDATE_PROGRESS = 4;
	private final int UPLOAD_IMAGE_PROGRESS = 5;
	private final int UPLOAD_VIDEO_FAILED = 6;
	private final int IMAGE_MAX_WIDTH = 1600;
	private final int IMAGE_MAX_HEIGHT = 3200;
	/**
	 * Holds one flag per upload group, sized to MAX_SEND_TASK. False means that group's result is
	 * still pending, and all true means no upload round is in progress.
	 */
	private boolean[] uploadComplete = new boolean[] { true, true, true };
	private float uploadProgress;
	/**
	 * Keyed by each group's image list, so a finished group can remove its own request and
	 * cancelUploadTasks can interrupt the ones still running.
	 */
	private Map<ArrayList<ImageInfo>, HttpRequest> requestMap = new ConcurrentHashMap<ArrayList<ImageInfo>, HttpRequest>();
	private final int MAX_SEND_TASK = 3;
	private UploadImageListener listener;

	private final String TAG = "ImageUpload";

	public ImageUpload() {
		mHandler = new Handler(getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case UPLOAD_IMAGE_SUCCESS:
				case UPLOAD_IMAGE_FAILED:
					setUploadImageStatus((UploadImageResult) msg.obj);
					break;
				case UPLOAD_IMAGE_CANCEL:
					cancelUploadTasks();
					break;
				case UPLOAD_UPDATE_PROGRESS:
					updateProgress((Float) msg.obj);
					break;
				case UPLOAD_IMAGE_PROGRESS:
					updateImageProgress((Float) msg.obj);
					break;
				case UPLOAD_VIDEO_FAILED:
					sendFail();
					break;
				}
			}
		};
	}

	/**
	 * Builds one upload entry per image in input order, and splitImagePaths relies on that order
	 * to pair entries with images by index. GIFs are sent as the original file. Other images are
	 * recompressed through ImageUtils using getImageMaxSize and getImageQuality, and the
	 * compressed file's length counts toward the total.
	 */
	protected List<UploadFileInfo> getImageData(
			ArrayList<ImageInfo> imageInfoList) throws IOException {
		List<UploadFileInfo> images = new ArrayList<UploadFileInfo>();
		StringBuilder fileNames = new StringBuilder();
		int fileSize = 0;
		for (ImageInfo i : imageInfoList) {
			File file = null;
			String fileName = null;
			UploadFileInfo fileInfo = null;
			File imageFile = new File(i.getImagePath());
			fileName = imageFile.getName();
			if (i != null && i.getImagePath().toLowerCase().endsWith(".gif")) {
				fileInfo = new UploadFileInfo(fileName, imageFile, null);
				fileSize += imageFile.length();
			} else {
				file = ImageUtils.compressImageSizeToFile(i.getImagePath(),
						getImageMaxSize(), 0, getImageQuality());
				fileInfo = new UploadFileInfo(fileName, file, null);
				fileSize += file.length();
			}
			images.add(fileInfo);
			fileNames.append(fileName);
			fileNames.append("|");
		}

		// A total above 2 MiB (2,097,152 bytes) is only reported, with the joined names and the
		// trailing separator removed; the images are still returned and uploaded.
		if (fileSize > 2 * 1024 * 1024) {
			fileNames.delete(fileNames.length() - 1, fileNames.length());
			Logger.reportInfo(TAG, "文件大小超出限制：%s 文件名：%s ", fileSize,
					fileNames.toString());
		}

		return images;
	}

	/**
	 * Matches thumbnails to images purely by position and stops at the shorter list; a null list
	 * leaves every image unchanged.
	 */
	private void setImageList(List<ImageThumbnail> ImageThumbnailList,
			ArrayList<ImageInfo> ImageInfoList) {
		if (ImageThumbnailList == null) {
			return;
		}
		for (int i = 0; i < ImageThumbnailList.size() && i < ImageInfoList.size(); i++) {
			ImageInfoList.get(i).setThumbnail(ImageThumbnailList.get(i));
		}
	}

	/**
	 * Marking every flag complete makes setUploadImageStatus ignore any group result that arrives
	 * afterwards.
	 */
	private void resetSendStatus() {
		for (int i = 0; i < MAX_SEND_TASK; ++i) {
			uploadComplete[i] = true;
		}
	}

	/**
	 * Runs on the executor so that interrupting requests stays off the handler thread. Errors
	 * while interrupting are swallowed, and the map is cleared either way.
	 */
	public void cancelUploadTasks() {
		ChExecutorService.getInstance().submit(new Runnable() {
			@Override
			public void run() {
				try {
					for (HttpRequest request : requestMap.values()) {
						if (request.isBusy()) {
							request.interrupt();
						}
					}
				} catch (Exception e) {
				}
				requestMap.clear();
			}
		});
	}

	private Looper getLooper() {
		if (looper == null) {
			looper = Looper.myLooper();
		}
		return looper;
	}

	protected void sendProgressUpdateMessage(float progress) {
		sendMessage(UPLOAD_UPDATE_PROGRESS, progress);
	}

	private void sendMessage(int type, Object obj) {
		Message m = Message.obtain();
		m.what = type;
		m.obj = obj;
		mHandler.sendMessage(m);
	}

	/**
	 * A flag is not tied to a particular group: each result marks the first pending slot, so only
	 * the number of results matters. For example, with three groups the third result makes every
	 * flag true.
	 */
	private void setUploadImageComplete() {
		for (int i = 0; i < MAX_SEND_TASK; ++i) {
			if (!uploadComplete[i]) {
				uploadComplete[i] = true;
				break;
			}
		}
	}

	protected boolean isUploadImageComplete() {
		for (int i = 0; i < MAX_SEND_TASK; ++i) {
			if (!uploadComplete[i]) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The request entry is dropped first, whatever the outcome. A failed upload, an unparseable
	 * response or a negative error number takes the failure path; otherwise the thumbnails from
	 * the response are attached before success is checked.
	 */
	private void uploadImageComplete(UploadImageResult result) {
		// 不管发送结果如何，都要移除
		try {
			if(result.imagePaths.size() > 0){
				requestMap.remove(result.imagePaths);
			}
		} catch (Exception e) {
		}
		
		if (2 == result.result) {
			uploadImageFailed(result);
			return;
		}

		UploadImageResponse rsp = JsonUtils.fromJson(result.response,
				UploadImageResponse.class);
		if (rsp == null || rsp.getErrorNum() < 0) {
			uploadImageFailed(result);
			return;
		}

		setImageList(rsp.getImageList(), result.imagePaths);
		uploadImageSuccess(result);
	}

	protected void uploadVideoFailed() {
		sendMessage(UPLOAD_VIDEO_FAILED, null);
	}

	/**
	 * If other groups are still pending, a cancel message interrupts them. The listener hears
	 * failure once, and resetting the flags means later results from those groups are ignored.
	 */
	protected void uploadImageFailed(UploadImageResult result) {
		if (!isUploadImageComplete()) {
			sendMessage(UPLOAD_IMAGE_CANCEL, null);
		}
		notifyFail();
		resetSendStatus();
	}

	/**
	 * Only the last group to finish makes every flag true, so the listener hears success once per
	 * round.
	 */
	protected void uploadImageSuccess(UploadImageResult result) {
		if (isUploadImageComplete()) {
			notifySuccess();
		}
	}

	/**
	 * Returning early when all flags are set drops results that arrive after a failure or outside
	 * a round.
	 */
	private void setUploadImageStatus(UploadImageResult result) {
		Logger.info("+++++++++++上传图片：result: "
				+ result.result + " response: "+ result.response);
		if (isUploadImageComplete()) {
			return;
		}

		setUploadImageComplete();
		uploadImageComplete(result);
	}

	protected void updateProgress(float progress) {

	}

	protected void sendFail() {

	}

	/**
	 * Clears the state left by any earlier round before starting. When nothing needs uploading,
	 * because every image already has a thumbnail or its file is missing, success is reported at
	 * once.
	 */
	protected void uploadImages(final UploadImageListener listener) {
		resetSendStatus();
		requestMap.clear();
		this.listener = listener;

		// 获取需要上传的图片Path
		final ArrayList<ImageInfo> imagePaths = getImagePaths();
		if (imagePaths.size() < 1) {
			notifySuccess();
			return;
		}
		
		ChRxJavaUtils
			.doAsyncCallbackInMain(
					new Function<ArrayList<ImageInfo>, List<UploadFileInfo>>() {
						@Override
						public List<UploadFileInfo> apply(ArrayList<ImageInfo> imageInfo) throws Exception {
							return getImageData(imageInfo);
						}
					}, 
					imagePaths)
			.subscribe(new DefaultChRxObserver<List<UploadFileInfo>>() {
				@Override
				public void onNext(List<UploadFileInfo> images) {
					// Progress restarts at zero, and each group's flag is set pending just before
					// its task is submitted.
					uploadProgress = 0;
					ArrayList<UploadImageInfo> uploadImageInfo = splitImagePaths(imagePaths, images);
					for (int i = 0; i < uploadImageInfo.size(); ++i) {
						uploadComplete[i] = false;
						uploadImage(uploadImageInfo.get(i), uploadImageInfo.size());
					}
				}

				@Override
				public void onError(Throwable e) {
					// A failure while preparing the files reports failure without any network
					// request being made.
					Logger.reportError(TAG, "上传图片异常：%s", e.getMessage());
					notifyFail();
				}
			});
	}

	private void sendUploadResultMessage(int result, String response,
			ArrayList<ImageInfo> imagePaths) {
		UploadImageResult msg = new UploadImageResult();
		msg.result = result;
		msg.response = response;
		msg.imagePaths = imagePaths;
		// The result code doubles as the message type, so the handler routes both codes to
		// setUploadImageStatus.
		sendMessage(result, msg);
	}

	/**
	 * Runs one group on the executor. The request is registered in requestMap before uploadFiles
	 * starts so that a cancel can interrupt it, and any exception is reported as a failed result
	 * carrying the exception message.
	 */
	private void uploadImage(final UploadImageInfo uploadImageInfo,
			final int taskSize) {
		ChExecutorService.getInstance().submit(new Runnable() {
			@Override
			public void run() {
				try {
					Log.i(TAG, "check current thread:"
							+ Thread.currentThread().getName());
					String inputRespone = "";
					Map<String, String> params = new HashMap<String, String>();
					params.put("infotype", getInfoType());
					HttpRequest request = new HttpRequest();
					request.setSendListner(new HttpRequest.SendListener() {
						@Override
						public void onProgress(float progress) {
							// Each report is divided by the number of groups; for example, with
							// three groups a report of 0.6 adds 0.2 to the running total.
							sendMessage(UPLOAD_IMAGE_PROGRESS, progress
									/ taskSize);
						}
					});
					if (!ObjectJudge.isNullOrEmpty(uploadImageInfo.imageList)) {
						requestMap.put(uploadImageInfo.imageList, request);
					}

					inputRespone = request.uploadFiles(HttpURLConfig
							.getInstance().getPhotoUrl()
							+ "/Image/ajax/image_upload_mobile.aspx", params,
							uploadImageInfo.uploadList);
					sendUploadResultMessage(UPLOAD_IMAGE_SUCCESS,
							inputRespone, uploadImageInfo.imageList);
				} catch (Exception e) {
					Logger.reportError(TAG, "上传图片异常：%s", e.getMessage());
					sendUploadResultMessage(UPLOAD_IMAGE_FAILED,
							e.getMessage(), uploadImageInfo.imageList);
				}
			}
		});
	}

	/**
	 * Skips images that already hold a thumbnail, so a retry after a partial failure uploads only
	 * what is still missing. Paths whose file no longer exists are dropped as well.
	 */
	private ArrayList<ImageInfo> getImagePaths() {
		ArrayList<ImageInfo> imagePaths = new ArrayList<>();
		for (ImageInfo info : imageList) {
			if (info.getThumbnail() != null) {
				continue;
			}
			String imagePath = info.getImagePath();
			if (new File(imagePath).exists()) {
				imagePaths.add(info);
			}
		}
		return imagePaths;
	}

	/**
	 * Splits the paired lists into up to MAX_SEND_TASK contiguous groups whose sizes differ by at
	 * most one. For example, seven images give counts {3,2,2}, covering indices 0–2, 3–4 and 5–6;
	 * two images give {1,1,0}, and the loop stops at the first zero.
	 */
	private ArrayList<UploadImageInfo> splitImagePaths(
			ArrayList<ImageInfo> imageInfos, List<UploadFileInfo> uploadList) {
		ArrayList<UploadImageInfo> uploadImageInfos = new ArrayList<UploadImageInfo>();
		int[] count = new int[] { 0, 0, 0 };
		for (int i = 0; i < imageInfos.size() && i < uploadList.size(); ++i) {
			count[i % MAX_SEND_TASK]++;
		}
		int index = 0;

		for (int i = 0; i < MAX_SEND_TASK; ++i) {
			if (count[i] == 0) {
				break;
			}

			ArrayList<ImageInfo> newImageList = new ArrayList<ImageInfo>();
			ArrayList<UploadFileInfo> newUploadList = new ArrayList<UploadFileInfo>();
			for (int j = 0; j < count[i]; ++j) {
				newImageList.add(imageInfos.get(index + j));
				newUploadList.add(uploadList.get(index + j));
			}
			index += count[i];

			UploadImageInfo uploadImageInfo = new UploadImageInfo();
			uploadImageInfo.imageList = newImageList;
			uploadImageInfo.uploadList = newUploadList;
			uploadImageInfos.add(uploadImageInfo);
		}

		return uploadImageInfos;
	}

	private void updateImageProgress(float progress) {
		uploadProgress += progress;
		updateProgress(uploadProgress);
	}

	private void notifySuccess() {
		if (listener != null) {
			listener.onSuccess();
		}
	}

	private void notifyFail() {
		if (listener != null) {
			listener.onFailure();
		}
	}

	private class UploadImageInfo {
		private ArrayList<ImageInfo> imageList;
		private ArrayList<UploadFileInfo> uploadList;
	}

	protected class UploadImageResult {
		protected int result;
		protected String response;
		protected ArrayList<ImageInfo> imagePaths;
	}

	protected interface UploadImageListener {
		void onSuccess();

		void onFailure();
	}

	protected String getInfoType() {
		return "2030";
	}

	protected int getImageMaxWidth() {
		return IMAGE_MAX_WIDTH;
	}

	protected int getImageMaxHeight() {
		return IMAGE_MAX_HEIGHT;
	}

	/**
	 * Subclasses can override these limits; getImageData reads getImageMaxSize and
	 * getImageQuality.
	 */
	protected int getImageMaxSize() {
		return IMAGE_MAX_SIZE;
	}

	protected int getImageQuality() {
		return IMAGE_QUALITY;
	}
}
