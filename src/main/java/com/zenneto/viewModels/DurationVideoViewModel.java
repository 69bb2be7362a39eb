/*
 * Runs a three-step interval-video exchange with the server (create, receive, complete) and keeps
 * the latest usable response in one LiveData that the later steps read. createIntervalVideo stores
 * the response it gets. receiveIntervalVideo and completeIntervalVideo build their requests from
 * that stored Result, so create must have succeeded first, or they log a warning and return
 * without calling the callback. Each step also reports to the listener the caller passed in.
 */
package com.zenneto.viewModels;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zenneto.config.ChInfoManager;
import com.zenneto.netdata.beans.promotion.IntervalVideoResponse;
import com.zenneto.netdata.request.promotion.IBaseVideoRequest;
import com.zenneto.netdata.request.promotion.IVideoRequest;
import com.zenneto.netdata.service.PromotionService;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;

public class DurationVideoViewModel extends AndroidViewModel {

    /**
     * Tag for the warnings logged when a step runs before a response has been stored.
     */
    private static String TAG = "DurationVideoViewModel";

    /**
     * The Result inside this value supplies the id, video code and source for the receive and
     * complete requests. The LiveData is also exposed so a screen can observe it.
     */
    private MutableLiveData<IntervalVideoResponse> videoResponseLiveData;
    private PromotionService service;


    public MutableLiveData<IntervalVideoResponse> getVideoResponseLiveData() {
        return videoResponseLiveData;
    }

    public DurationVideoViewModel(@NonNull Application application) {
        super(application);
        service = new PromotionService();
        videoResponseLiveData = new MutableLiveData<>();
    }

    /**
     * siteId() reads ChInfoManager at the moment the service calls it, not when this method is
     * entered.
     */
    public void createIntervalVideo(OnSuccessfulListener<IntervalVideoResponse> callback) {

        service.createIntervalVideo(new IBaseVideoRequest() {
            @Override
            public long siteId() {
                return ChInfoManager.INSTANCE.getSiteId();
            }
        }, new OnSuccessfulListener<IntervalVideoResponse>() {
            @Override
            public void onSuccessful(IntervalVideoResponse intervalVideoResponse, DataType dataType, Object... extras) {
                // The response is stored before the caller is told, so a caller that goes straight
                // on to receive can already read it from the LiveData.
                videoResponseLiveData.setValue(intervalVideoResponse);
                callback.onSuccessful(intervalVideoResponse, dataType, extras);
            }

            @Override
            public void onError(ErrorType type, Object... extras) {
                // The listener's base error handling runs first, then the error is forwarded
                // unchanged to the caller.
                super.onError(type, extras);
                callback.onError(type, extras);
            }
        });
    }

    public void receiveIntervalVideo(OnSuccessfulListener<IntervalVideoResponse> callback) {

        IntervalVideoResponse intervalVideoResponse = videoResponseLiveData.getValue();
        if (intervalVideoResponse == null) {
            Log.w(TAG, "response is null");
            // Returning here means the callback is never invoked, so a caller waiting on it gets
            // neither success nor error.
            return;
        }
        IntervalVideoResponse.Result result = intervalVideoResponse.getResult();
        if (result == null) {
            Log.w(TAG, "result is null");
            return;
        }


        // The anonymous request reads the Result captured above, so it keeps using the Result seen
        // at call time even if the LiveData changes before the service reads it.
        service.receiveIntervalVideo(new IVideoRequest() {
            @Override
            public long id() {
                return result.getId();
            }

            @Override
            public String videoCode() {
                return result.getVideoCode();
            }

            @Override
            public String videoSource() {
                return result.getVideoSource();
            }

            @Override
            public long siteId() {
                return ChInfoManager.INSTANCE.getSiteId();
            }
        }, new OnSuccessfulListener<IntervalVideoResponse>() {
            @Override
            public void onSuccessful(IntervalVideoResponse intervalVideoResponse, DataType dataType, Object... extras) {
                // Only a response with state 1 and a non-null result replaces the stored one.
                // Otherwise the previous Result stays in place for completeIntervalVideo, while
                // the caller still receives the new response.
                if (intervalVideoResponse.getState() == 1) {
                    if (intervalVideoResponse.getResult() != null) {
                        videoResponseLiveData.setValue(intervalVideoResponse);
                    }
                }
                callback.onSuccessful(intervalVideoResponse, dataType, extras);
            }

            @Override
            public void onError(ErrorType type, Object... extras) {
                super.onError(type, extras);
                callback.onError(type, extras);
            }
        });
    }

    public void completeIntervalVideo(OnSuccessfulListener<IntervalVideoResponse> listener) {

        IntervalVideoResponse intervalVideoResponse = videoResponseLiveData.getValue();
        if (intervalVideoResponse == null) {
            Log.w(TAG, "response is null");
            return;
        }
        IntervalVideoResponse.Result result = intervalVideoResponse.getResult();
        if (result == null) {
            Log.w(TAG, "result is null");
            return;
        }


        // The caller's listener goes straight to the service, so completing never updates the
        // stored response.
        service.completeIntervalVideo(new IVideoRequest() {
            @Override
            public long id() {
                return result.getId();
            }

            @Override
            public String videoCode() {
                return result.getVideoCode();
            }

            @Override
            public String videoSource() {
                return result.getVideoSource();
            }

            @Override
            public long siteId() {
                return ChInfoManager.INSTANCE.getSiteId();
            }
        }, listener);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
