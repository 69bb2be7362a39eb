/*
 * Publishes a post. It builds the request from the post content, uploads any images first, and
 * then sends the post through the service method that matches its type. After the images upload,
 * the images field is assembled from their thumbnails, and the post is sent only for the logged-in
 * author. The server state decides between a sensitive-word failure, a forum-selection dialog,
 * plain success or failure. Successful non-anonymous posts are broadcast and cached, and every
 * failure path also saves the post as a failed draft.
 */
package com.zenneto.post;

import android.content.Context;
import android.text.TextUtils;

import com.zenneto.caches.DraftCacheUtils;
import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.data.ImageInfo;
import com.zenneto.data.MsgInfo;
import com.zenneto.enums.DraftDataType;
import com.zenneto.enums.DraftType;
import com.zenneto.event.MessageEvent;
import com.zenneto.netdata.beans.talk.PostInfoResponse;
import com.zenneto.netdata.request.talk.InfoRequest;
import com.zenneto.netdata.service.TalkService;
import com.zenneto.truncate.Truncate;
import com.zenneto.truncate.TruncateInfo;
import com.zenneto.ui.adapter.InfoTransfrom;
import com.zenneto.utils.Constant;
import com.zenneto.utils.LongUtils;
import com.zenneto.utils.StringUtils;
import com.cloud.ebus.EBus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.events.RunnableParamsN;
import com.cloud.objects.handler.HandlerManager;
import com.cloud.objects.logs.Logger;
import com.cloud.objects.observable.call.OnNextConsumer;
import com.cloud.objects.utils.JsonUtils;

import org.greenrobot.eventbus.EventBus;

public class InfoPost extends BasePost {
	
	private InfoRequest infoRequest;
	private TalkService talkService = new TalkService();
	private InfoPostInfo postInfo;
	private InfoPostContent postContent;
	
	public InfoPost(Context context) {
		super(context);
	}
	
	/**
	 * Every later step reads the fields set here, so they are assigned before sending() and before
	 * any upload starts. With no images, the post goes out at once with a null images field and
	 * skips the login check in postInfo().
	 */
	public void post(final InfoPostInfo postInfo) {
		this.postInfo = postInfo;
		postContent = this.postInfo.getContent();
		imageList = postContent.getImageList();
		infoRequest = getInfoRequest();
		sending();
		if (imageList.size() == 0) {
			postInfo(null);
			return;
		} else {
			try {
				uploadImages(new UploadImageListener() {
					public void onSuccess() {
						InfoPost.this.postInfo();
					}
					
					public void onFailure() {
						InfoPost.this.sendFail();
					}
				});
			} catch (Exception e) {
				InfoPost.this.sendFail();
			}
		}
	}
	
	private void postInfoSuccess(final PostInfoResponse rsp, final String imagesField) {
		// States 10001 and 30001 show the sensitive-word tip and fail. State 20001 schedules the
		// forum-selection dialog 100 ms later and still counts as sent. State 1 is success, and
		// any other state fails with the server's message.
		if (rsp.getState() == 10001 || rsp.getState() == 30001) {
			showSensitiveWordTip();
			
			sendFail();
		} else {
			if (rsp.getState() == 20001) {
				HandlerManager.getInstance().postDelayed(new RunnableParamsN<Object>() {

					@Override
					public void run(Object... params) {
						showSendPostSelectForumDialog(rsp.getResult(), imagesField);
					}
					
				}, 100);
			} else if (1 == rsp.getState()) {
				// success
			} else {
				sendFail(rsp.getMessage());
				return;
			}

			// Even after an accepted state, a negative info id fails the send before the local
			// message is built.
			if (LongUtils.valueOf(rsp.getResult().getInfoID()) < 0) {
				sendFail(rsp.getMessage());
				return;
			}

			MsgInfo msgInfo = getMsgInfo(rsp.getResult().getInfoID(), imagesField);
			msgInfo.setSiteID(infoRequest.getSiteID());
			msgInfo.setCoins(rsp.getResult().getCoin());

			// For state 20001 and for anonymous posts, nothing is broadcast or cached here; state
			// 20001 also skips getMaterialBoxInfo.
			if (rsp.getState() != 20001) {
				if (!postContent.getIsAnonymousPost()) {
					EBus.getInstance().post("ch_posts_send_success", msgInfo);
					EBus.getInstance().post("ch_update_post_cache");
					sendEventBus(msgInfo);
					saveMsgCache(msgInfo, postContent.getEditType(), postContent.getIsCommunityPost());
				}
			}

			sendSuccess();
			if (rsp.getState() != 20001) {
				getMaterialBoxInfo(msgInfo, rsp, postContent.getIsAnonymousPost());
			}
		}
	}
	
	private void postInfoFail() {
		sendFail();
	}
	
	/**
	 * Reached after a successful image upload; the post is sent only when the stored user id
	 * passes isLoginedUserMsg.
	 */
	private void postInfo() {
		if(isLoginedUserMsg(postInfo.getUserId())) {
			postInfo(getImagesField());
		} else {
			sendFail();
		}
	}
	
	private void postInfo(final String imagesField) {
		infoRequest.setImagesField(imagesField);
		
		OnSuccessfulListener<PostInfoResponse> listener = new OnSuccessfulListener<PostInfoResponse>() {
			
			@Override
			public void onSuccessful(PostInfoResponse response, DataType type, Object... obj) {
				postInfoSuccess(response, imagesField);
			}
			
			@Override
			public void onError(ErrorType type, Object... obj) {
				InfoPost.this.postInfoFail();
			}
		};
		
		// The good_shop forum code takes priority over the community and anonymous flags, and the
		// community flag takes priority over the anonymous one.
		if (TextUtils.equals(infoRequest.getForumsCode(), "good_shop")) {
			talkService.postGoodShopInfo(infoRequest, listener);
		} else if (postContent.getIsCommunityPost()){
			talkService.postCommunityCommonInfo(this.infoRequest, listener);
		} else if (postContent.getIsAnonymousPost()) {
			talkService.postAnonymousInfo(this.infoRequest, listener);
		} else {
			talkService.postCommonInfo(infoRequest, listener);
		}
		
	}
	
	/**
	 * Encodes each uploaded image as id,src,index,size and joins images with a bar; for example,
	 * two images give "11,a.jpg,0,300|12,b.jpg,1,450" once the trailing bar is removed. Images
	 * without a thumbnail are left out.
	 */
	private String getImagesField() {
		StringBuilder imageFieldSb = new StringBuilder();
		try {
			for (ImageInfo info : imageList) {
				if (info.getThumbnail() == null) {
					continue;
				}
				imageFieldSb.append(info.getThumbnail().getId());
				imageFieldSb.append(",");
				imageFieldSb.append(info.getThumbnail().getSrc());
				imageFieldSb.append(",");
				imageFieldSb.append(info.getImageIndex());
				imageFieldSb.append(",");
				imageFieldSb.append(info.getThumbnail().getSize());
				imageFieldSb.append("|");
			}
			imageFieldSb.delete(imageFieldSb.length() - 1, imageFieldSb.length());
		} catch (Exception e) {
			Logger.error(e);
		}
		return imageFieldSb.toString();
	}
	
	private MsgInfo getMsgInfo(String infoId, String imagesField) {
		MsgInfo msgInfo = new MsgInfo();
		msgInfo.setTitularID(postInfo.getUserId());
		msgInfo.setTitularName(postInfo.getUserName());
		msgInfo.setTagKey(postContent.getForumCode());
		// Publish time is stored in whole seconds since the epoch.
		msgInfo.setPublishUnixTime((int) (System.currentTimeMillis() / 1000));
		msgInfo.setAvatarUrl(HttpURLConfig.getInstance().getHeaderUrl(
				msgInfo.getTitularID()));

		msgInfo.setTitle(getFilterTitle());
		msgInfo.setId(infoId);
		if (imagesField != null && imagesField.length() > 0) {
			msgInfo.setImagesField(imagesField);
			InfoTransfrom transfrom = new InfoTransfrom();
			msgInfo.setImageInfoList(transfrom.getImageInfoList(imagesField));
		}
		msgInfo.setOrigContent(postContent.getContent());
		Truncate truncate = new Truncate();
		// The displayed content is the truncated text, and cut code 1 marks that truncation
		// happened; the untruncated text is kept as the original content.
		TruncateInfo info = truncate.truncate(postContent.getContent(), 140, imagesField);
		msgInfo.setContent(info.getContent());
		if (info.getIsTruncated()) {
			msgInfo.setCuttedCode(1);
		}
		msgInfo.setPoint(postContent.getPoint());
		msgInfo.setAddress(postContent.getAddress());
		InfoStyle infoStyle = new InfoStyle();
		infoStyle.InfoStyle = 1;
		msgInfo.setOrigMsg(JsonUtils.toJson(infoStyle));
		msgInfo.setUserAge(-1);
		msgInfo.setUserSex(-1);
		//设置圈子 id
		if (postContent.getIsCommunityPost()) {
			msgInfo.setCommunityId(postContent.getCommunityId());
		}
		
		return msgInfo;
	}

	private String getFilterTitle() {
		String title = postContent.getTitle();
		title = StringUtils.replaceWhiteSpace(title).trim();
		return title;
	}

	/**
	 * An empty title after whitespace filtering is sent as null. Article drafts use info style 0,
	 * and every other draft type uses 1.
	 */
	private InfoRequest getInfoRequest() {
		InfoRequest info = new InfoRequest();
		info.setForumsCode(postContent.getForumCode());
		info.setSiteID(SettingCacheUtils.getSiteId());
		info.setOperatingSystem("Android");
		info.setBrowser(Constant.BROWSER_VALUE);
		info.setBrowserVersion(Constant.BROWSER_VERSION_VALUE);
		info.setContent(postContent.getContent());
		String title = getFilterTitle();
		if (title.length() > 0) {
			info.setTitle(title);
		} else {
			info.setTitle(null);
		}
		info.setPoint(postContent.getPoint());
		info.setAddress(postContent.getAddress());
		info.setTags(postContent.getTags());
		info.setCommunityId(postContent.getCommunityId());
		if (postContent.getDraftDataType() == DraftDataType.article) {
			info.setInfoStyle(0);
		} else {
			info.setInfoStyle(1);
		}
		return info;
	}

	/**
	 * Both overrides save the post as a failed draft after the base class handles the tip, and the
	 * draft callback posts the draft box refresh events.
	 */
	@Override
	protected void sendFail(){
		super.sendFail(mContext.getResources().getText(com.zenneto.ui.R.string.edit_send_failed));
		saveDraft();
	}

	@Override
	protected void sendFail(CharSequence tip) {
		super.sendFail(tip);
		saveDraft();
	}
	
	private void saveDraft() {
		DraftCacheUtils draft = new DraftCacheUtils();
		draft.putInfo(postInfo.getContent().getDraftDataType(), 
				DraftType.failure, 
				postInfo,
				new OnNextConsumer() {
					public void accept(Object data, Object extra, Object[] args) {
						//更新草稿箱页面
						EBus.getInstance().post("update_draft_box");
						//更新草稿箱数目
						EBus.getInstance().post("update_draft_box_num");
					}
				});
	}
	
	/**
	 * Posts the message on the default EventBus in addition to the EBus events sent by
	 * postInfoSuccess.
	 */
	private void sendEventBus(MsgInfo msgInfo) {
		MessageEvent event = new MessageEvent("publish_msg");
		event.setData(msgInfo);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * Serialized into the message's original-message JSON, with InfoStyle set to 1.
	 */
	private class InfoStyle {
		private int InfoStyle;
	}
	
	/**
	 * Builds the same local message as a normal success and passes it to getMaterialBoxInfo as
	 * non-anonymous, without broadcasting or caching it.
	 */
	@Override
	protected void postForumInfoSuccess(PostInfoResponse rsp, String imagesField) {
		MsgInfo msgInfo = getMsgInfo(rsp.getResult().getInfoID(), imagesField);
		msgInfo.setSiteID(infoRequest.getSiteID());
		msgInfo.setCoins(rsp.getResult().getCoin());
		getMaterialBoxInfo(msgInfo, rsp, false);
	}
	
}
