/*
 * Handles praise (like) clicks for posts in one list type. The event-bus handler filters by list,
 * drops repeat clicks on a post whose request is still in flight, logs the click and checks for a
 * login token. It then either cancels an existing praise or sends a new one through praise(). That
 * result lands in praiseCall, where a PraiseObserver bumps the count, posts an update event and
 * hands award info to praiseAnimationCall. The in-flight map is the shared state: each path that
 * marks a post must clear it, or later clicks on that post are ignored.
 */
package com.zenneto.viewModels;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.zenneto.beans.DataParams;
import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.enums.PostListType;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.netdata.OnCallSubscribe;
import com.zenneto.netdata.beans.extensions.BasePostItem;
import com.zenneto.netdata.beans.user.PostPraiseInfo;
import com.zenneto.netdata.beans.user.PostPraiseInfoResponse;
import com.zenneto.netdata.beans.user.PostPraiseResponse;
import com.zenneto.netdata.beans.user.UserOpAwardInfo;
import com.zenneto.netdata.request.user.TopRequest;
import com.zenneto.netdata.service.UserOperationService;
import com.zenneto.token.TokenFactory;
import com.zenneto.ui.R;
import com.zenneto.utils.PostUtils;
import com.cloud.debris.presets.DataResult;
import com.cloud.ebus.EBus;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.enums.RequestState;
import com.cloud.objects.utils.ConvertUtils;
import com.cloud.toasty.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PraiseViewModel extends BaseViewModel {
    private UserOperationService userOperationService;
    /**
     * Result channel shared by praise() and PraiseObserver; after the first praise it is replaced
     * by a fresh instance before each new request.
     */
    private MutableLiveData<DataResult<Boolean>> praiseCall;
    /**
     * Receives the preset flag and award info after a successful praise; detached in onCleared.
     */
    private Observer<Object[]> praiseAnimationCall;
    /**
     * Observer of the latest praise request; it is non-null only once a praise has been sent,
     * which is what the reset check in onEventPraise tests.
     */
    private PraiseObserver mPraiseObserver;

    private PostListType listType;
    private MutableLiveData<Boolean> updatePraiseStatusCall;

    /**
     * Post ids with a praise or cancel request in flight, mapped to their items; null until the
     * first matching click.
     */
    private HashMap<String, BasePostItem> mHandlingDataMap;

    public PraiseViewModel(Application application) {
        super(application);
        userOperationService = new UserOperationService();
        praiseCall = new MutableLiveData<>();
        updatePraiseStatusCall = new MutableLiveData<>();
    }

    public void setListType(PostListType listType) {
        this.listType = listType;
    }

    public void setPraiseAnimationCall(Observer<Object[]> praiseAnimationCall) {
        this.praiseAnimationCall = praiseAnimationCall;
    }

    private void markHandlingData(BasePostItem dataItem) {
        mHandlingDataMap.put(dataItem.getPostId(), dataItem);
    }

    private void cancelMarkHandlingData(BasePostItem dataItem) {
        mHandlingDataMap.remove(dataItem.getPostId());
    }

    @SubscribeEBus(receiveKey = "ch_post_praise_click")
    public void onEventPraise(BasePostItem dataItem) {
        DataParams dataParams = dataItem.getDataParams();
        // Several instances may receive the same event key, so clicks from another list are
        // ignored before any state is touched.
        if (this.listType != dataParams.getListType()) return;

        if (mHandlingDataMap == null) {
            mHandlingDataMap = new HashMap<>();
        }
        // A second click on a post whose request has not returned is dropped, so one post never
        // has two requests running at once.
        if (mHandlingDataMap.containsKey(dataItem.getPostId())) {
            return;
        }
        markHandlingData(dataItem);

        // Logged before the login check, so a click from a signed-out user is still recorded.
        praiseLog(dataItem);

        //检查登录
        if (TextUtils.isEmpty(TokenFactory.getInstance(getContext()).getToken())) {
            EBus.getInstance().post("ch_one_key_login");
            cancelMarkHandlingData(dataItem);
            return;
        }

        // The item's current state picks the direction. The item is passed as the extra that
        // cancelPraise's callbacks read back as args[0].
        if (dataItem.isPraise()) {
            cancelPraise(dataItem.getPostId(), "2030", dataItem);
        } else {

            TopRequest request = new TopRequest();
            request.setInfoID(dataItem.getPostId());
            request.setInfoType("2030");
            request.setInfoMemo(PostUtils.getPostMemo(dataItem));
            request.setUserID(dataItem.getAuthorId());
            request.setTopicUserName(dataItem.getAuthor());
            request.setSiteID(SettingCacheUtils.getSiteId());

            // LiveData replays its last value to a newly added observer, so after the first praise
            // a fresh instance is made; otherwise the new observer would at once get the previous
            // post's result. This must run before the observer is built, because PraiseObserver
            // captures praiseCall in its constructor.
            if (praiseCall != null && mPraiseObserver != null) {
                praiseCall = new MutableLiveData<>();
            }
            mPraiseObserver = new PraiseObserver(dataItem);
            // praise() reads the same praiseCall, so the observer and the request share one
            // LiveData.
            MutableLiveData<DataResult<Boolean>> livadata = praise(request, dataItem.getPosition());
            // This observer is not lifecycle-bound. It removes itself once its own result arrives.
            livadata.observeForever(mPraiseObserver);
        }
    }

    /**
     * The event name comes from the state before the toggle, so a click on a praised post logs
     * UnThumbsUp.
     */
    private void praiseLog(BasePostItem dataItem) {
        Map<String, String> map = new HashMap<>();
        map.put("InfoId", dataItem.getPostId());
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("InfoTop", "InfoList", map);

        AliLogParams logParams = new AliLogParams();
        logParams.put("InfoId", dataItem.getPostId());
        if (!TextUtils.isEmpty(dataItem.getRecommendId())) {
            logParams.put("MessageId", dataItem.getRecommendId());//消息id,参数名请使用MessageId。
        }
        String paramPraiseEvent = dataItem.isPraise() ? "UnThumbsUp" : "ThumbsUp";
        DataParams dataParams = dataItem.getDataParams();
        String firstParam = dataParams.getPageName();
        AliLogHelper.getInstance().customEvent(firstParam, paramPraiseEvent, logParams);
    }

    /**
     * Returns the current praiseCall, which gets one DataResult when the response arrives; the
     * position is passed after the callback and read back as args[0].
     */
    public MutableLiveData<DataResult<Boolean>> praise(TopRequest request, int position) {
        final MutableLiveData<DataResult<Boolean>> call = praiseCall;
        userOperationService.postPraise(request, new OnCallSubscribe<PostPraiseInfoResponse, Boolean>(call) {
                    @Override
                    public void onSuccessCall(PostPraiseInfoResponse response, DataType dataType, Object... args) {
                        DataResult<Boolean> result = new DataResult<>();
                        PostPraiseInfo praiseInfo = response.getResult();
                        // && binds tighter than ||, so this is an error when there is no info, or
                        // when the status is zero or negative other than -4. Status 1 or -4
                        // succeeds; 0 or -1 fails.
                        if (praiseInfo == null || praiseInfo.getStatus() <= 0 && praiseInfo.getStatus() != -4) {
                            result.setRequestState(RequestState.Error);
                            result.setMessage(response.getMessage());
                        } else {
                            UserOpAwardInfo userOpAwardInfo = getUserOpAwardInfo(praiseInfo.getAwardInfoList());
                            // preset is true when no qualifying award was found; the award, if
                            // any, goes into the extras.
                            boolean preset = (userOpAwardInfo == null) ? true : false;
                            result.setRequestState(RequestState.Success);
                            result.setPreset(preset);
                            result.setPosition(ConvertUtils.toInt(args[0]));
                            result.setExtras(userOpAwardInfo);
                        }
                        call.setValue(result);
                    }
                }
                , position);
        return call;
    }

    //查找类型为3且数量大于0的奖励信息
    private UserOpAwardInfo getUserOpAwardInfo(List<UserOpAwardInfo> awardInfoList) {
        if (ObjectJudge.isNullOrEmpty(awardInfoList)) {
            return null;
        }
        UserOpAwardInfo awardInfo = null;
        for (UserOpAwardInfo item : awardInfoList) {
            if (item.getAwardType() == 3) {
                if (ConvertUtils.toInt(item.getAwardNum()) > 0) {
                    awardInfo = item;
                }
                break;
            }
        }
        return awardInfo;
    }

    /**
     * 取消点赞
     */
    public void cancelPraise(String InfoID, String infoType, Object... extras) {
        // The item must be the first extra, since both callbacks cast args[0] to BasePostItem.
        userOperationService.cancelPraise(InfoID, infoType, new OnSuccessfulListener<PostPraiseResponse>() {
            @Override
            public void onSuccessful(PostPraiseResponse response, DataType dataType, Object... args) {
                BasePostItem dataItem = (BasePostItem) args[0];
                // The mark is cleared before the response is checked, so the post is clickable
                // again whatever the server replied.
                cancelMarkHandlingData(dataItem);
                if (response.isSuccess() || response.getStatus() == -4) {
                    // The count is lowered only while positive, so it never drops below zero.
                    if (dataItem.getPraiseCount() > 0) {
                        dataItem.setPraiseCount(dataItem.getPraiseCount() - 1);
                    }
                    dataItem.setPraise(false);
                    EBus.getInstance().post("ch_update_praise_count", dataItem);
                }
            }

            @Override
            public void onError(ErrorType errorType, Object... args) {
                BasePostItem dataItem = (BasePostItem) args[0];
                cancelMarkHandlingData(dataItem);
                // On failure the item keeps its praised state and count.
                ToastUtils.show("取消失败");
            }
        }, extras);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // praiseAnimationCall was handed to callObserveForever on success; here it is detached
        // from the inherited objectArrayLiveData.
        if (objectArrayLiveData != null) {
            objectArrayLiveData.removeObserver(praiseAnimationCall);
        }
    }

    /**
     * Handles the single result of one praise request for one post, then detaches itself.
     */
    private class PraiseObserver implements Observer<DataResult<Boolean>> {
        private BasePostItem postItem;
        private MutableLiveData<DataResult<Boolean>> liveData;

        public PraiseObserver(BasePostItem postItem) {
            this.postItem = postItem;
            // Captures the LiveData current at construction, so removeObserver still targets the
            // right instance after praiseCall is replaced for a later click.
            this.liveData = praiseCall;
        }

        @Override
        public void onChanged(DataResult<Boolean> dataResult) {
            RequestState requestState = dataResult.getRequestState();

            // Cleared for every state. States other than Error and Success leave the observer
            // attached.
            cancelMarkHandlingData(postItem);

            if (requestState == RequestState.Error) {
                liveData.removeObserver(this);
                ToastUtils.show(getContext().getString(R.string.network_error_pls_check));
            } else if (requestState == RequestState.Success) {

                liveData.removeObserver(this);

                // Count and flag change locally only after the server accepts the praise; the
                // event then tells other views.
                postItem.setPraiseCount(postItem.getPraiseCount() + 1);
                postItem.setPraise(true);
                EBus.getInstance().post("update_praise_count", postItem);

                boolean preset = dataResult.getPreset();
                Object[] extras = dataResult.getExtras();
                // Extras hold the award info set in praise(); an empty array gives null.
                UserOpAwardInfo userOpAwardInfo = ObjectJudge.isNullOrEmpty(extras) ? null : (UserOpAwardInfo) extras[0];
                callObserveForever(praiseAnimationCall, preset, userOpAwardInfo);
            }
        }
    }
}
