/*
 * Refreshes the cached gift list from the server. getConfigFailure fetches only when no cached
 * file exists yet. getGiftList sends the request. A reply with state 1 and a non-empty result is
 * saved through GiftFile as the whole response serialized to JSON. That is the shape
 * GiftUtils.parseGiftListInfo reads back.
 */
package com.zenneto.gift;

import com.zenneto.netdata.beans.user.GiftListResponse;
import com.zenneto.netdata.service.GiftService;
import com.cloud.cache.ConfiguresCache;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.utils.JsonUtils;

/**
 * @function 礼物更新
 */
public class GiftUpdate {
	private GiftFile giftFile;
	
	public GiftUpdate(){
		giftFile = new GiftFile();
	}

	public void getConfigFailure(){

		// 本地没有礼物文件则需要使用服务端更新
		if(!giftFile.isGiftListFileExist()){
			getGiftList();
		}
	}
	
	/**
	 * 从服务端获取礼物列表
	 */
	public void getGiftList() {
		GiftService giftService = new GiftService();
		giftService.getGiftList(new OnSuccessfulListener<GiftListResponse>(){

			@Override
			public void onError(ErrorType paramErrorType, Object... paramArrayOfObject) {
				// On a request error, the cached entry keyed gift_list_version is deleted.
				ConfiguresCache.getInstance().deleteInTx("gift_list_version");
			}

			@Override
			public void onSuccessful(final GiftListResponse response, DataType dataType, Object... parameters) {

				if (response.getState() != 1) {
					return;
				}
				if (ObjectJudge.isNullOrEmpty(response.getResult())) {
					return;
				}

				// The full response, state field included, is stored, since the parser rejects
				// text whose state is not 1.
				giftFile.saveGiftListFile(JsonUtils.toJson(response));
			}
		});
	}
}
