/*
 * Wraps CommunityService calls for a single circle's detail screen. It covers loading the details,
 * editing the name, introduction and avatar, changing a verification setting and quitting, plus
 * three log helpers. Each request method creates a fresh MutableLiveData, returns it at once, and
 * passes the service a listener. The listener turns each callback into a DataResult: Success
 * carries the response, while Completed and Error carry only a state. An observer can therefore
 * receive more than one value per call, in the order the service fires the callbacks. updateAvatar
 * chains two requests: an image upload, then an avatar update using the uploaded image's path.
 */
package com.zenneto.viewModels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.log.enums.EventNames;
import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.beans.community.CommunityDetailResponse;
import com.zenneto.netdata.enums.CommunityUpdateType;
import com.zenneto.netdata.service.CommunityService;
import com.zenneto.response.ImageThumbnail;
import com.zenneto.response.UploadImageResponse;
import com.zenneto.utils.StringUtils;
import com.cloud.debris.presets.DataResult;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.enums.RequestState;

import java.io.File;
import java.util.List;

public class CommunityDetailViewModel extends AndroidViewModel {
    /**
     * One service instance, created in the constructor and used by every request.
     */
    private CommunityService service;

    public CommunityDetailViewModel(Application application) {
        super(application);
        service = new CommunityService();
    }

    /*获取圈子详情数据*/
    public MutableLiveData<DataResult<CommunityDetailResponse>> requestDetail(long communityId) {
        // A new LiveData per call, so results of separate requests never mix; the caller must
        // observe the object returned here.
        MutableLiveData<DataResult<CommunityDetailResponse>> call = new MutableLiveData<>();
        service.requestDetail(communityId, new OnSuccessfulListener<CommunityDetailResponse>() {
            @Override
            public void onSuccessful(CommunityDetailResponse preset, DataType dataType, Object... extras) {
                DataResult<CommunityDetailResponse> dataResult = new DataResult<>();
                dataResult.setPreset(preset);
                dataResult.setRequestState(RequestState.Success);
                // setValue must be called on the main thread, so these listener callbacks are
                // expected to arrive there.
                call.setValue(dataResult);
            }

            @Override
            public void onCompleted(Object... extras) {
                // Completed carries no preset, so an observer needing the data must take it from
                // the Success value.
                DataResult<CommunityDetailResponse> dataResult = new DataResult<>();
                dataResult.setRequestState(RequestState.Completed);
                call.setValue(dataResult);
            }

            @Override
            public void onError(ErrorType errorType, Object... extras) {
                DataResult<CommunityDetailResponse> dataResult = new DataResult<>();
                dataResult.setRequestState(RequestState.Error);
                call.setValue(dataResult);
            }
        });
        return call;
    }

    /*修改名称*/
    public MutableLiveData<DataResult<BaseBean>> updateName(long communityId, String value) {

        MutableLiveData<DataResult<BaseBean>> call = new MutableLiveData<>();
        // The update type selects the name field; the value is passed to the service unchanged.
        service.update(CommunityUpdateType.name, communityId, value, new OnSuccessfulListener<BaseBean>() {
            @Override
            public void onSuccessful(BaseBean preset, DataType dataType, Object... extras) {
                DataResult<BaseBean> dataResult = new DataResult<>();
                dataResult.setPreset(preset);
                dataResult.setRequestState(RequestState.Success);
                call.setValue(dataResult);
            }

            @Override
            public void onCompleted(Object... extras) {
                DataResult<BaseBean> dataResult = new DataResult<>();
                dataResult.setRequestState(RequestState.Completed);
                call.setValue(dataResult);
            }

            @Override
            public void onError(ErrorType errorType, Object... extras) {
                DataResult<BaseBean> dataResult = new DataResult<>();
                dataResult.setRequestState(RequestState.Error);
                call.setValue(dataResult);
            }
        });
        return call;
    }

    /*修改简介*/
    public MutableLiveData<DataResult<BaseBean>> updateIntroduction(long communityId, String value) {

        MutableLiveData<DataResult<BaseBean>> call = new MutableLiveData<>();
        // Same flow as updateName, with the introduction type selecting the field.
        service.update(CommunityUpdateType.introduction, communityId, value, new OnSuccessfulListener<BaseBean>() {
            @Override
            public void onSuccessful(BaseBean preset, DataType dataType, Object... extras) {
                DataResult<BaseBean> dataResult = new DataResult<>();
                dataResult.setPreset(preset);
                dataResult.setRequestState(RequestState.Success);
                call.setValue(dataResult);
            }

            @Override
            public void onCompleted(Object... extras) {
                DataResult<BaseBean> dataResult = new DataResult<>();
                dataResult.setRequestState(RequestState.Completed);
                call.setValue(dataResult);
            }

            @Override
            public void onError(ErrorType errorType, Object... extras) {
                DataResult<BaseBean> dataResult = new DataResult<>();
                dataResult.setRequestState(RequestState.Error);
                call.setValue(dataResult);
            }
        });
        return call;
    }

    /*修改头像*/
    public MutableLiveData<DataResult<BaseBean>> updateAvatar(long communityId, File image) {

        MutableLiveData<DataResult<BaseBean>> call = new MutableLiveData<>();
        // Listener for the second stage, the avatar update, which reports into the same LiveData
        // as the upload. Its Success value also copies the callback extras for the caller to read.
        OnSuccessfulListener<BaseBean> listener =
                new OnSuccessfulListener<BaseBean>() {
                    @Override
                    public void onSuccessful(BaseBean preset, DataType dataType, Object... extras) {
                        DataResult<BaseBean> dataResult = new DataResult<>();
                        dataResult.setPreset(preset);
                        dataResult.setRequestState(RequestState.Success);
                        dataResult.setExtras(extras);
                        call.setValue(dataResult);
                    }

                    @Override
                    public void onCompleted(Object... extras) {
                        DataResult<BaseBean> dataResult = new DataResult<>();
                        dataResult.setRequestState(RequestState.Completed);
                        call.setValue(dataResult);
                    }

                    @Override
                    public void onError(ErrorType errorType, Object... extras) {
                        DataResult<BaseBean> dataResult = new DataResult<>();
                        dataResult.setRequestState(RequestState.Error);
                        call.setValue(dataResult);
                    }
                };
        // Stage one uploads the file; the avatar update is sent only from this success callback.
        service.uploadAvatar(image, new OnSuccessfulListener<UploadImageResponse>() {
            @Override
            public void onSuccessful(UploadImageResponse preset, DataType dataType, Object... extras) {
                // Only the first uploaded image is used. If the image list is null or empty, no
                // update request is made and this callback posts nothing.
                if (preset.getImageList() != null && preset.getImageList().size() > 0) {
                    ImageThumbnail thumbnail = preset.getImageList().get(0);
                    String imageSrc = thumbnail.getSrc();
                    // The stored path is what the update sends as the value; the display URL built
                    // from it goes along as a trailing argument.
                    String url = HttpURLConfig.getInstance().getPhotoShowUrl(imageSrc);
                    service.update(CommunityUpdateType.avatar, communityId, imageSrc, listener, url);
                }
            }

            // An upload failure posts Error directly, and the second-stage listener is never
            // involved.
            @Override
            public void onError(ErrorType errorType, Object... extras) {
                DataResult<BaseBean> dataResult = new DataResult<>();
                dataResult.setRequestState(RequestState.Error);
                call.setValue(dataResult);
            }
        });
        return call;
    }


    public MutableLiveData<DataResult<BaseBean>> updateVerify(CommunityUpdateType type, long communityId) {

        MutableLiveData<DataResult<BaseBean>> call = new MutableLiveData<>();
        // The type picks which verification setting changes and is also passed as a trailing
        // argument to the service. Success copies the callback extras into the result.
        service.updateVerify(type, communityId, new OnSuccessfulListener<BaseBean>() {
            @Override
            public void onSuccessful(BaseBean preset, DataType dataType, Object... extras) {
                DataResult<BaseBean> dataResult = new DataResult<>();
                dataResult.setPreset(preset);
                dataResult.setRequestState(RequestState.Success);
                dataResult.setExtras(extras);
                call.setValue(dataResult);
            }

            @Override
            public void onCompleted(Object... extras) {
                DataResult<BaseBean> dataResult = new DataResult<>();
                dataResult.setRequestState(RequestState.Completed);
                call.setValue(dataResult);
            }

            @Override
            public void onError(ErrorType errorType, Object... extras) {
                DataResult<BaseBean> dataResult = new DataResult<>();
                dataResult.setRequestState(RequestState.Error);
                call.setValue(dataResult);
            }
        }, type);
        return call;
    }


    /*退出圈子*/
    public MutableLiveData<DataResult<BaseBean>> quitCommunity(long communityId, List<String> reasons) {
        MutableLiveData<DataResult<BaseBean>> call = new MutableLiveData<>();
        // The reasons list is passed both as a parameter and as a trailing argument. Success
        // copies the callback extras into the result.
        service.quitCommunityList(communityId, reasons, new OnSuccessfulListener<BaseBean>() {
            @Override
            public void onSuccessful(BaseBean preset, DataType dataType, Object... extras) {
                DataResult<BaseBean> dataResult = new DataResult<>();
                dataResult.setPreset(preset);
                dataResult.setRequestState(RequestState.Success);
                dataResult.setExtras(extras);
                call.setValue(dataResult);
            }

            @Override
            public void onCompleted(Object... extras) {
                DataResult<BaseBean> dataResult = new DataResult<>();
                dataResult.setRequestState(RequestState.Completed);
                call.setValue(dataResult);
            }

            @Override
            public void onError(ErrorType errorType, Object... extras) {
                DataResult<BaseBean> dataResult = new DataResult<>();
                dataResult.setRequestState(RequestState.Error);
                call.setValue(dataResult);
            }
        }, reasons);
        return call;
    }


/*----------------------------阿里云日志------------------------------*/

    public void aliLogCommunityQuit(long communityId) {
        // Logs the Quit event on the circle detail page, keyed by circle id.
        AliLogParams params = new AliLogParams();
        params.put("CircleId", communityId);
        AliLogHelper.getInstance().customEvent("CircleDetail",
                EventNames.Quit.name(),
                params);
    }

    public void aliLogCommunityConfirm(long communityId, String eventName) {
        // The event name comes from the caller and is filed under the QuitCircle page.
        AliLogParams params = new AliLogParams();
        params.put("CircleId", communityId);
        AliLogHelper.getInstance().customEvent("QuitCircle", eventName, params);
    }


    public void aliLogCommunityQuitSuccess(long communityId, List<String> reasons) {
        AliLogParams params = new AliLogParams();
        params.put("CircleId", communityId);
        // The chosen reasons are joined into one value with "&" as the separator, so the log keeps
        // them in a single field.
        params.put("Reason", StringUtils.join(reasons, "&"));
        AliLogHelper.getInstance().customEvent("QuitCircle", EventNames.Quit.name(), params);
    }


}
