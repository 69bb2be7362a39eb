/*
 * Wraps TalkService calls for recommendations: reading the cached list, asking whether new
 * recommendations exist, and posting recommendation ids. Before each request is sent, it is
 * stamped with the cached site id and the recommendation device id. Network callbacks are mapped
 * onto the two listener interfaces. A response counts as success only when it is non-null, its
 * state is 1 and its result is non-null. Anything else, including onError, takes the failure path.
 */
package com.zenneto.recommend;

import android.content.Context;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.beans.talk.RecommendListResult;
import com.zenneto.netdata.beans.talk.RecommendNewListResponse;
import com.zenneto.netdata.beans.talk.RecommendNewResponse;
import com.zenneto.netdata.request.talk.RecommendIdRequest;
import com.zenneto.netdata.request.talk.RecommendListRequest;
import com.zenneto.netdata.request.talk.RecommendRequestBase;
import com.zenneto.netdata.service.TalkService;
import com.cloud.cache.LogicDataCache;
import com.cloud.nets.enums.CallStatus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;

/**
 * 推荐列表功能控制
 */
public class RecommendList {
  private Context context;
  private TalkService talkService;

  public RecommendList(Context context) {
    this.context = context;
    talkService = new TalkService();
  }

  /**
   * A new RecommendDeviceId is made per call; it reads the stored id and generates one only when
   * none is stored.
   */
  private String getDeviceId() {
    RecommendDeviceId recommendDeviceId = new RecommendDeviceId(context);
    return recommendDeviceId.get();
  }

  private void setBaseParams(RecommendRequestBase requestBase) {
    requestBase.setSiteId(SettingCacheUtils.getSiteId());
    requestBase.setDeviceId(getDeviceId());
  }

  /**
   * isFromCache is true only when the callback's data type is DataType.CacheData. With a null
   * listener, nothing is called on either path.
   */
  private void getListOnSuccess(RecommendNewListResponse result, DataType type,
      RecommendListListener listener) {
    if (result != null && 1 == result.getState() && result.getResult() != null) {
      if (listener != null) {
        listener.onSuccess(result.getResult(), (type == DataType.CacheData ? true : false));
      }
      return;
    }
    getListOnFailure(listener);
  }

  private void getListOnFailure(RecommendListListener listener) {
    if (listener != null) {
      listener.onFailure();
    }
  }

  /**
   * 获取缓存列表
   */
  public void getListFirst(RecommendListRequest request, final RecommendListListener listener) {
    // Overwrites the request's site and device id before sending. CallStatus.OnlyCache asks the
    // service to answer from its local cache.
    setBaseParams(request);
    talkService.requestLocalRecommendInfo(request, CallStatus.OnlyCache,
        new OnSuccessfulListener<RecommendNewListResponse>() {

          @Override
          public void onError(RecommendNewListResponse result, ErrorType errorType, Object... obj) {
            getListOnFailure(listener);
          }

          @Override
          public void onSuccessful(RecommendNewListResponse result, DataType type, Object... obj) {
            getListOnSuccess(result, type, listener);
          }
        });
  }

  /**
   * A valid response passes hasNewRecommend() to the listener; any other response falls through to
   * the failure path.
   */
  private void checkHasNewRecommendOnSuccess(RecommendNewResponse result,
      RecommendNewListener listener) {
    if (result != null && 1 == result.getState() && result.getResult() != null) {
      if (listener != null) {
        listener.onComplete(result.hasNewRecommend());
      }
      return;
    }
    checkHasNewRecommendOnFailure(listener);
  }

  /**
   * Errors and invalid responses are reported as false, the same value the listener gets when
   * there is nothing new.
   */
  private void checkHasNewRecommendOnFailure(RecommendNewListener listener) {
    if (listener != null) {
      listener.onComplete(false);
    }
  }

  /**
   * 检测是否有新的推荐
   */
  public void checkHasNewRecommend(final RecommendNewListener listener) {
    // Builds the base request by hand with the same two fields that setBaseParams sets.
    RecommendRequestBase recommendRequestBase = new RecommendRequestBase();
    recommendRequestBase.setSiteId(SettingCacheUtils.getSiteId());
    recommendRequestBase.setDeviceId(getDeviceId());
    talkService.requestCheckHasNewRecommend(recommendRequestBase,
        new OnSuccessfulListener<RecommendNewResponse>() {

          @Override
          public void onError(RecommendNewResponse result, ErrorType errorType, Object... obj) {
            checkHasNewRecommendOnFailure(listener);
          }

          @Override
          public void onSuccessful(RecommendNewResponse result, DataType type, Object... obj) {
            checkHasNewRecommendOnSuccess(result, listener);
          }
        });
  }

  /**
   * 提交本地缓存的推荐id
   */
  public void submitRecommendIds() {
    // Posts the ids stored under "recommendidscache" in LogicDataCache; a null or empty value
    // means nothing is posted.
    LogicDataCache logicCache = LogicDataCache.getInstance();
    String infoIdsString = logicCache.getValue("recommendidscache");
    if (infoIdsString != null && !infoIdsString.equals("")) {
      submitRecommendIds(infoIdsString);
    }
  }

  /**
   * Sends the ids string exactly as given. The success callback does nothing, so the outcome is
   * not passed on to any caller.
   */
  public void submitRecommendIds(String recommendIds) {
    RecommendIdRequest request = new RecommendIdRequest();
    request.setSiteId(SettingCacheUtils.getSiteId());
    request.setDeviceId(getDeviceId());
    request.setRecommendIds(recommendIds);
    talkService.postLocalRecommendInfoIds(request, new OnSuccessfulListener<BaseBean>() {

      @Override
      public void onSuccessful(BaseBean result, DataType type, Object... obj) {
      }
    });
  }

  /**
   * isFromCache tells the receiver whether the list came from the cache.
   */
  public interface RecommendListListener {
    public void onSuccess(RecommendListResult result, boolean isFromCache);
    public void onFailure();
  }

  /**
   * Receives exactly one boolean per check, false on any failure.
   */
  public interface RecommendNewListener {
    public void onComplete(boolean haNewRecommend);
  }
}
