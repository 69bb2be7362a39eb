/*
 * Publishes a video post in stages: upload the video file if it has no URL yet, then upload
 * images, then send the post request and handle the server's reply. post must be called first,
 * because it sets postInfo, postContent and imageList, and every later callback reads them. The
 * progress bar is split by videoRate: video upload fills the first share and image upload fills
 * the rest. Both sendFail overloads save the post as a failure draft, so every failure path in the
 * chain also stores the post for a later retry.
 */
package com.zenneto.post;

import android.content.Context;
import android.text.TextUtils;

import com.zenneto.caches.DraftCacheUtils;
import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.config.Configure;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.data.ImageInfo;
import com.zenneto.data.MsgInfo;
import com.zenneto.enums.DraftType;
import com.zenneto.event.MessageEvent;
import com.zenneto.netdata.beans.talk.PostInfoResponse;
import com.zenneto.netdata.request.talk.VideoInfoRequest;
import com.zenneto.netdata.service.MediaService;
import com.zenneto.netdata.service.TalkService;
import com.zenneto.truncate.Truncate;
import com.zenneto.truncate.TruncateInfo;
import com.zenneto.ui.adapter.InfoTransfrom;
import com.zenneto.utils.Constant;
import com.zenneto.utils.LongUtils;
import com.zenneto.video.shortvideo.VideoConst;
import com.zenneto.video.shortvideo.VideoHelper;
import com.zenneto.video.shortvideo.VideoSP;
import com.cloud.chvideo.CHVideoUploader;
import com.cloud.chvideo.beans.VideoInfo;
import com.cloud.ebus.EBus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.logs.Logger;
import com.cloud.objects.observable.call.OnNextConsumer;
import com.cloud.objects.utils.GlobalUtils;
import com.cloud.objects.utils.JsonUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class VideoPost extends BasePost {

    private VideoPostInfo postInfo;
    private VideoPostContent postContent;
    /**
     * infoRequest is built in postInfo(String) and later read by postInfoSuccess and
     * postForumInfoSuccess for the site ID.
     */
    private TalkService talkService = new TalkService();
    private VideoInfoRequest infoRequest;

    private VideoHelper videoHelper;

    // 视频进度占总进度的比例
    private float videoRate;

    public VideoPost(Context context) {
        super(context);
        // Field initializers run after super() returns and before this line, so videoUploader
        // already exists here.
        videoUploader.initVideoUploader(context);
    }

    public void post(VideoPostInfo videoPostInfo) {
        postInfo = videoPostInfo;
        postContent = postInfo.getContent();
        imageList = postContent.getImageList();
        videoHelper = new VideoHelper();

        // setRate must run before any upload starts, because both progress paths read videoRate.
        setRate();
        sending();

        // A null video URL means the file is not uploaded yet; the chain then runs uploadVideo,
        // uploadVideoComplete, uploadImage, postInfo.
        if (postContent.getVideoInfo().getVideoUrl() == null) {
            uploadVideo(postContent.getVideoInfo().getVideoPath());
        } else if (imageList.size() == 0) {
            if (isLoginedUserMsg(postInfo.getUserId())) {
                postInfo(null);
            } else {
                sendFail();
            }
        } else {
            uploadImage();
        }
    }

    /**
     * Image success leads to postInfo(); a failure callback or an exception thrown while starting
     * the upload both end in sendFail, which saves a draft.
     */
    private void uploadImage() {
        try {
            uploadImages(new ImageUpload.UploadImageListener() {
                @Override
                public void onSuccess() {
                    postInfo();
                }

                @Override
                public void onFailure() {
                    sendFail();
                }
            });
        } catch (Exception e) {
            sendFail();
        }
    }

    // 视频云上传
    private CHVideoUploader videoUploader = new CHVideoUploader() {

        @Override
        public void onUploadProgress(String upToken, double percent) {
            // Video progress fills only the first videoRate share of the bar; it skips the override
            // of updateProgress, which maps image progress onto the rest.
            final float progress = (float) percent * videoRate;
            // The progress update is posted through mHandler so the base update runs on the
            // handler's thread. For example, percent 0.5 with videoRate 0.9 shows 0.45.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoPost.super.updateProgress(progress);
                }
            });
        }

        @Override
        public void onUploadVideoSuccess(JSONObject jsonObject) {
            uploadVideoComplete(jsonObject);
        }

        @Override
        public void onUploadVideoFailed(int errorCode, String err) {
            uploadVideoFailed();
        }
    };

    private void uploadVideoComplete(JSONObject jsonObject) {
        try {
            // Release builds use the configured video CDN and other builds use the debug domain;
            // the URL is cdn + "/" + key.
            String cdn = Configure.getInstance().isReleaseVersion() ? HttpURLConfig.getInstance().getVideoCdn() : VideoConst.DOMAIN_DEBUG;
            String videoUrl = cdn + "/" + jsonObject.getString("key");
            postContent.getVideoInfo().setVideoUrl(videoUrl);

            uploadImage();
        } catch (Exception e) {
            sendFail();
        }
    }

    /**
     * Reuses the cached upload token while it is younger than VideoConst.TOKEN_VALID_TIME seconds,
     * both times being in seconds; a missing or older token is fetched again.
     */
    private void uploadVideo(final String videoPath) {
        VideoSP videoSP = new VideoSP(mContext);
        String videoAccessToken = videoSP.getAccessToken();
        long currentTime = System.currentTimeMillis() / 1000;
        int saveTime = videoSP.getTime();

        if (videoAccessToken == null || currentTime - saveTime > VideoConst.TOKEN_VALID_TIME) {
            getRemoteToken(videoPath);
        } else {
            videoUploader.startUpload(videoPath, videoAccessToken);
        }
    }

    private void getRemoteToken(final String videoPath) {
        MediaService mediaService = new MediaService();
        mediaService.getVideoToken(new OnSuccessfulListener<String>() {

            @Override
            public void onSuccessful(String strResult, DataType dataType, Object... requestCode) {
                // An empty or absent "uptoken" in the reply fails the send instead of starting an
                // upload.
                String token = JsonUtils.getAccurateValue("uptoken", strResult);
                if (TextUtils.isEmpty(token)) {
                    sendFail();
                    return;
                }

                VideoSP videoSP = new VideoSP(mContext);
                videoSP.saveAccessToken(token);
                // The fetch time is saved in seconds so the next uploadVideo can judge the token's
                // age.
                videoSP.saveTime((int) (System.currentTimeMillis() / 1000));
                videoUploader.startUpload(videoPath, token);
            }

            @Override
            public void onError(ErrorType errorType, Object... requestCode) {
                sendFail();
            }
        });
    }

    /**
     * States 10001 and 30001 show the sensitive-word tip and fail. State 20001 opens the
     * forum-selection dialog and still goes on to success handling. Any state other than 1 fails
     * with the server message. A negative info ID also fails.
     */
    private void postInfoSuccess(PostInfoResponse postInfoResponse, String imagesField) {
        // 敏感词或屏蔽
        if (postInfoResponse.getState() == 10001
                || postInfoResponse.getState() == 30001) {
            showSensitiveWordTip();
            sendFail();
            return;
        }

        if (postInfoResponse.getState() == 20001) {
            showSendPostSelectForumDialog(
                    postInfoResponse.getResult(),
                    imagesField
            );

        } else if (1 != postInfoResponse.getState()) {
            sendFail(postInfoResponse.getMessage());
            return;
        }

        if (LongUtils.valueOf(postInfoResponse.getResult().getInfoID()) < 0L) {
            sendFail(postInfoResponse.getMessage());

        } else {
            MsgInfo msgInfo = getMsgInfo(postInfoResponse.getResult().getInfoID(), imagesField);
            msgInfo.setSiteID(infoRequest.getSiteID());
            msgInfo.setCoins(postInfoResponse.getResult().getCoin());
            // Only state 1 reaches this point without 20001, so success events, the message cache
            // and material-box info are skipped while forum selection is pending.
            if (postInfoResponse.getState() != 20001) {
                EBus.getInstance().post("ch_posts_send_success", msgInfo);
                EBus.getInstance().post("ch_update_post_cache");

                sendEventBus(msgInfo);
                saveMsgCache(msgInfo,
                        postContent.getEidtType(),
                        postContent.getIsCommunityPost());
            }

            // 发布成功统计
            videoHelper.videoPostSuccStatistics(postContent.getVideoInfo().getIsLocal());

            // 阿里云统计
            videoHelper.aliLogVideoPostSucc(postContent.getVideoInfo().getIsLocal());

            // Statistics and sendSuccess run for both state 1 and state 20001.
            sendSuccess();
            if (postInfoResponse.getState() != 20001) {
                getMaterialBoxInfo(msgInfo, postInfoResponse, false);
            }
        }
    }

    /**
     * An exception from sendFail, such as one from draft saving, is logged here so it does not
     * escape the network error callback.
     */
    private void postInfoFail() {
        try {
            sendFail();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    // 提交动态信息到网站
    private void postInfo() {
        // Sends only when the post's user ID passes isLoginedUserMsg; otherwise the post fails and
        // is saved as a draft.
        if (isLoginedUserMsg(postInfo.getUserId())) {
            postInfo(getImagesField());
        } else {
            sendFail();
        }
    }

    private void postInfo(final String imagesField) {
        infoRequest = getInfoRequest();
        infoRequest.setImagesField(imagesField);

        OnSuccessfulListener<PostInfoResponse> listener = new OnSuccessfulListener<PostInfoResponse>() {

            @Override
            public void onSuccessful(PostInfoResponse result, DataType dataType, Object... requestCode) {
                postInfoSuccess(result, imagesField);
            }

            @Override
            public void onError(ErrorType errorType, Object... requestCode) {
                postInfoFail();
            }
        };

        // Community posts and ordinary posts use different endpoints but share the same request
        // and listener.
        if (postContent.getIsCommunityPost()) {
            talkService.postCommunityVideoInfo(infoRequest, listener);
        } else {
            talkService.postVideoInfo(infoRequest, listener);
        }
    }

    /**
     * Builds "id,src,index,size" for each image that has a thumbnail and joins them with "|". For
     * example, two images give "12,a.jpg,0,300|13,b.jpg,1,200" after the trailing "|" is removed.
     * With no thumbnails the builder is empty, delete(-1, 0) throws, and the caught exception
     * leaves "" as the result.
     */
    private String getImagesField() {
        StringBuilder imagesField = new StringBuilder();
        try {
            for (ImageInfo imageInfo : imageList) {
                if (imageInfo.getThumbnail() == null) {
                    continue;
                }

                imagesField
                        .append(imageInfo.getThumbnail().getId())
                        .append(",")
                        .append(imageInfo.getThumbnail().getSrc())
                        .append(",")
                        .append(imageInfo.getImageIndex())
                        .append(",")
                        .append(imageInfo.getThumbnail().getSize())
                        .append("|");
            }

            imagesField.delete(imagesField.length() - 1, imagesField.length());

        } catch (Exception e) {
            Logger.error(e);
        }

        return imagesField.toString();
    }

    /**
     * Builds the local copy of the published message used for events and the cache. It uses the
     * current time in seconds, the avatar URL for the user, and image entries parsed back from
     * imagesField.
     */
    private MsgInfo getMsgInfo(String infoId, String imagesField) {
        MsgInfo msgInfo = new MsgInfo();
        msgInfo.setTitularID(postInfo.getUserId());
        msgInfo.setTitularName(postInfo.getUserName());
        msgInfo.setTagKey(postContent.getForumCode());
        msgInfo.setPublishUnixTime((int) (System.currentTimeMillis() / 1000));

        long titularID = msgInfo.getTitularID();
        msgInfo.setAvatarUrl(HttpURLConfig.getInstance().getHeaderUrl(titularID));
        msgInfo.setId(infoId);

        if (imagesField != null && imagesField.length() > 0) {
            msgInfo.setImagesField(imagesField);
            InfoTransfrom infoTransfrom = new InfoTransfrom();
            msgInfo.setImageInfoList(infoTransfrom.getImageInfoList(imagesField));
            //设置图片的视频标记
            infoTransfrom.setVideoFlag(msgInfo.getImageInfoList());
        }
        // Content is cut to 140 with imagesField passed along, and cutted code 1 marks the message
        // as truncated.
        TruncateInfo truncateInfo = new Truncate().truncate(postContent.getContent(), 140, imagesField);
        msgInfo.setContent(truncateInfo.getContent());
        if (truncateInfo.getIsTruncated()) {
            msgInfo.setCuttedCode(1);
        }
        msgInfo.setIsContentProcess(true);
        msgInfo.setVideoInfo(postContent.getVideoInfo());
        msgInfo.setPoint(postContent.getPoint());
        msgInfo.setAddress(postContent.getAddress());
        // The community ID is copied only for community posts.
        if (postContent.getIsCommunityPost()) {
            msgInfo.setCommunityId(postContent.getCommunityId());
        }
        return msgInfo;
    }

    private VideoInfoRequest getInfoRequest() {
        VideoInfoRequest infoRequest = new VideoInfoRequest();
        // The forum code "城外" is left out of the request; any other code is sent as is.
        if (!TextUtils.equals(postContent.getForumCode(), "城外")) {
            infoRequest.setForumsCode(postContent.getForumCode());
        }

        infoRequest.setSiteID(SettingCacheUtils.getSiteId());
        infoRequest.setOperatingSystem("Android");
        infoRequest.setBrowser(Constant.BROWSER_VALUE);
        infoRequest.setBrowserVersion(Constant.BROWSER_VERSION_VALUE);
        infoRequest.setContent(postContent.getContent());

        VideoInfo videoInfo = postContent.getVideoInfo();
        String videoUrl = videoInfo.getVideoUrl();
        String fileType = GlobalUtils.getSuffixName(videoUrl);
        // When GlobalUtils.getSuffixName finds no suffix, ".mp4" is appended, so ".../abc" becomes
        // ".../abc.mp4". The change is written back into videoInfo, so getMsgInfo sees the same
        // URL.
        if (TextUtils.isEmpty(fileType)) {
            videoUrl = String.format("%s.mp4", videoUrl);
            videoInfo.setVideoUrl(videoUrl);
        }

        infoRequest.setVideoUrl(videoInfo.getVideoUrl());
        infoRequest.setWidth(videoInfo.getWidth());
        infoRequest.setHeight(videoInfo.getHeight());
        infoRequest.setSecond(videoInfo.getSecond());
        infoRequest.setPoint(postContent.getPoint());
        infoRequest.setAddress(postContent.getAddress());
        infoRequest.setCommunityId(postContent.getCommunityId());
        return infoRequest;
    }

    @Override
    protected void sendFail() {
        super.sendFail(mContext.getResources().getText(com.zenneto.ui.R.string.edit_send_failed));
        saveDraft();
    }

    @Override
    protected void sendFail(CharSequence result) {
        super.sendFail(result);
        saveDraft();
    }

    /**
     * 发送失败保存草稿
     */
    private void saveDraft() {
        DraftCacheUtils draftCacheUtils = new DraftCacheUtils();
        // After the draft is stored, two EBus events are posted so the draft box and its count
        // refresh.
        draftCacheUtils.putInfo(DraftType.failure, postInfo, new OnNextConsumer() {
            @Override
            public void accept(Object obj1, Object obj2, Object[] data) {
                EBus.getInstance().post("update_draft_box");
                EBus.getInstance().post("update_draft_box_num");
            }
        });
    }

    /**
     * 当发布成功后发送事件给EventBus
     *
     * @param msgInfo MsgInfo 发表的动态信息
     */
    private void sendEventBus(MsgInfo msgInfo) {
        // This "publish_msg" event goes to the default EventBus, separately from the EBus success
        // events.
        MessageEvent messageEvent = new MessageEvent("publish_msg");
        messageEvent.setData(msgInfo);
        EventBus.getDefault().post(messageEvent);
    }

    /**
     * videoRate is the video's share of total bytes. It is 0 when the video is already uploaded and
     * 1 when there are no images. A 90 MB video with a 10 MB cover image gives 0.9.
     */
    private void setRate() {
        // Sizes come from File.length of the video's cover image path and video path, not from
        // imageList.
        videoRate = 0f;
        if (postContent.getVideoInfo().getVideoUrl() != null) {
            return;
        }

        if (imageList.size() == 0) {
            videoRate = 1f;
            return;
        }

        File imageFile = new File(postContent.getVideoInfo().getImagePath());
        File videoFile = new File(postContent.getVideoInfo().getVideoPath());
        long imageSize = imageFile.length();
        long videoSize = videoFile.length();
        videoRate = (float) videoSize / (float) (imageSize + videoSize);
    }

    @Override
    protected void updateProgress(float progress) {
        super.updateProgress(videoRate + (progress * (1 - videoRate)));
    }

    @Override
    protected void postForumInfoSuccess(PostInfoResponse postInfoResponse, String imagesField) {
        MsgInfo msgInfo = getMsgInfo(postInfoResponse.getResult().getInfoID(), imagesField);
        msgInfo.setSiteID(infoRequest.getSiteID());
        msgInfo.setCoins(postInfoResponse.getResult().getCoin());

        getMaterialBoxInfo(msgInfo, postInfoResponse, false);
    }

}
