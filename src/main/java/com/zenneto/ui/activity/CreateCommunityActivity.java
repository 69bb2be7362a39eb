/*
 * Collects a name, description, uploaded portrait and community type for a new community and
 * submits them as one request. Choosing a portrait runs through an image chooser, then a crop
 * step, then compression and upload, and the uploaded image's src is kept as the avatar layout's
 * tag until the request reads it. The type arrives on the event bus and is held in typeBean. The
 * submit button is enabled only when the name is non-empty, a portrait tag is set and a type is
 * chosen. One progress dialog covers both the avatar upload and the submit call.
 */
package com.zenneto.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.managers.redirect.RedirectManager;
import com.zenneto.netdata.beans.BaseNetBean;
import com.zenneto.netdata.beans.community.CommunityTypeBean;
import com.zenneto.netdata.request.community.CreateCommunityRequest;
import com.zenneto.response.UploadImageResponse;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.databinding.ActivityCreateCommunityBinding;
import com.zenneto.ui.view.CustomProgressDialog;
import com.zenneto.utils.PhotoZoomUtil;
import com.zenneto.utils.StringUtils;
import com.zenneto.utils.Utility;
import com.zenneto.viewModels.AvatarViewModel;
import com.zenneto.viewModels.CreateCommunityViewModel;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.debris.presets.DataResult;
import com.cloud.debris.presets.LiveDataUtils;
import com.cloud.ebus.EBus;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.images.crop.CropUtils;
import com.cloud.images.crop.calls.UCropCallback;
import com.cloud.images.glide.GlideOptimize;
import com.cloud.objects.beans.MapEntryItem;
import com.cloud.objects.enums.RequestState;
import com.cloud.objects.logs.Logger;
import com.cloud.toasty.ToastUtils;

import java.io.File;

//创建圈子
public class CreateCommunityActivity extends BaseFragmentActivity implements OnThemeViewClickListener {

    private ActivityCreateCommunityBinding binding;
    private AvatarViewModel avatarViewModel;
    private CreateCommunityViewModel createCommunityViewModel;
    /**
     * Created on the first showLoadingDialog call and reused after that. It is null until then,
     * which dismissDialog's catch absorbs.
     */
    private CustomProgressDialog dialog;
    /**
     * Null until typeSelected receives a choice. getCreateRequest dereferences it, and the submit
     * button stays disabled while it is null.
     */
    private CommunityTypeBean typeBean;

    /**
     * Request code given to the image chooser and matched again in onActivityResult.
     */
    private final int PHOTO_IMAGE_SEL = 1000;
    /**
     * Maximum size handed to the crop step for the chosen image.
     */
    private final int CROP_IMAGE_MAX_SIZE = 800;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(getActivity(), R.layout.activity_create_community);
        // Exposes this activity to the layout's bindings, so public handlers such as
        // onChangeAvatarClick and onSubmitClick can be wired from the layout.
        binding.setHandler(this);
        binding.headTtv.setOnThemeViewClickListener(this);
        // Both view models are bound to this activity through the application instance.
        // avatarViewModel compresses the image, and createCommunityViewModel uploads it and
        // creates the community.
        avatarViewModel = LiveDataUtils.bindViewModel(this, MyApplication.getInstance(), AvatarViewModel.class);
        createCommunityViewModel = LiveDataUtils.bindViewModel(this, MyApplication.getInstance(), CreateCommunityViewModel.class);

        initView();
    }

    @Override
    public void onThemeViewClick(View v, int position, ActionType type, String tag) {
        // Only the header's left view acts, closing the screen; other header actions are ignored.
        if (type == ActionType.leftView) {
            RedirectUtils.finishActivity(this);
        }
    }

    public void onChangeAvatarClick(View v) {
        RedirectManager.startImageActivity(getActivity(), PHOTO_IMAGE_SEL, "Profile");
    }

    public void onSubmitClick(View view) {
        //校验数据
        String name = binding.nameEt.getText().toString();
        // Stricter than isContentComplete. The button is enabled at one character, but a name such
        // as "abc" (3 characters) is rejected here with a toast.
        if (name.length() < 4) {
            ToastUtils.show(R.string.community_modify_name_too_short);
            return;
        }

        if (StringUtils.isContainSpecialString(name)) {
            ToastUtils.show(R.string.community_modify_name_invalid);
            return;
        }

        // The dialog is shown before the call, and createCall dismisses it when the Completed
        // state arrives.
        showLoadingDialog(com.zenneto.ui.R.string.moderators_commit_tip);
        // Each tap observes a fresh LiveData, and createCall handles its Success, Error and
        // Completed states.
        createCommunityViewModel.createCommunity(getCreateRequest()).observe(this, createCall);
    }

    //发送给圈主申请的请求数据
    private CreateCommunityRequest getCreateRequest() {
        CreateCommunityRequest request = new CreateCommunityRequest();
        request.setCommunityName(binding.nameEt.getText().toString());
        request.setCommunityDesc(binding.descEt.getText().toString());
        // The tag holds the src string that updateOnSuccess stored after a successful upload.
        request.setCommunityPortrait((String) binding.avatarLl.getTag());
        request.setCommunityTypeName(typeBean.getTypeName());
        request.setCommunityTypeId(typeBean.getCommunityTypeId());
        // The site id and city name come from cached settings; the same city name is shown in
        // locationSv.
        request.setSiteId(SettingCacheUtils.getSiteId());
        request.setSiteName(SettingCacheUtils.getCityInfo().getCityName());

        return request;
    }

    private void initView() {
        // Both watchers recheck the submit button on every edit, and the description watcher also
        // refreshes the character counter.
        binding.nameEt.addTextChangedListener(nameTextWatcher);
        binding.descEt.addTextChangedListener(descTextWatcher);

        binding.locationSv.setItemValue(SettingCacheUtils.getCityInfo().getCityName());
        binding.typeSv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends 0 when no type has been chosen yet, otherwise the current type's id, under
                // the key community_type_id.
                long typeId = 0;
                if (typeBean != null) {
                    typeId = typeBean.getCommunityTypeId();
                }

                //跳到选择圈子类型页面
                RedirectUtils.startActivity(
                        CreateCommunityActivity.this,
                        CommunityTypeActivity.class,
                        new MapEntryItem("community_type_id", typeId));
            }
        });
    }

    private TextWatcher nameTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSubmitBtnState();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private TextWatcher descTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Shows the characters left out of 140. For example, 25 typed characters display 115.
            binding.numTv.setText(String.valueOf(140 - binding.descEt.getText().length()));
            updateSubmitBtnState();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * The description is optional here. Only the button state depends on this check; the length
     * and special-character rules are applied later in onSubmitClick.
     */
    private boolean isContentComplete() {
        if (binding.nameEt.getText().length() < 1) {
            return false;
        }

        if (binding.avatarLl.getTag() == null) {
            return false;
        }

        if (typeBean == null) {
            return false;
        }

        return true;
    }

    private void updateSubmitBtnState() {
        if (isContentComplete()) {
            binding.submitBtn.setEnabled(true);
        } else {
            binding.submitBtn.setEnabled(false);
        }
    }

    /**
     * Handles the image chooser's result. It reads image_path from the extras and starts cropping;
     * a missing path does nothing.
     */
    private void imageSelComplete(Intent data) {
        if (data == null) {
            return;
        }

        Bundle bundle = data.getExtras();
        String imagePath = bundle.getString("image_path");

        if (imagePath != null) {
            PhotoZoomUtil.startZoom(this, imagePath, CROP_IMAGE_MAX_SIZE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is offered to CropUtils first, before resultCode is checked. When it
        // recognises a finished crop, its callback starts the upload through setPicToView.
        CropUtils.handleCropResult(requestCode, resultCode, data, new UCropCallback() {
            @Override
            public void onCall(Intent intent) {
                setPicToView(intent);
            }
        });

        // Only successful results reach the chooser branch, so a cancelled chooser is ignored.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case PHOTO_IMAGE_SEL:
                imageSelComplete(data);
                break;
            default:
                break;
        }
    }

    private void showLoadingDialog(int resId) {
        if (dialog == null) {
            dialog = new CustomProgressDialog(this, R.style.FullScreenDialog);
        }
        dialog.setTextTip(resId);
        dialog.show();
    }

    private void setPicToView(Intent data) {
        if (data == null) {
            return;
        }

        // The intent's contents are not read here, because uploadAvatarImage starts compression
        // with only a size argument.
        uploadAvatarImage();
    }

    private void dismissDialog() {
        // A failing or not-yet-created dialog is logged instead of thrown.
        try {
            dialog.dismiss();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    private boolean checkDialogAndNetworkOK() {
        // Refuses to start while the progress dialog is showing, so a second upload cannot begin
        // during one in progress. With no network it shows a toast and stops.
        boolean isDialogShowing = Utility.customDialogIsShowing(dialog);
        if (isDialogShowing) {
            return false;
        }

        if (!Utility.isConnected(this)) {
            showToast(com.zenneto.ui.R.string.network_error_pls_check);
            return false;
        }

        return true;
    }

    private void uploadAvatarImage() {
        if (!checkDialogAndNetworkOK()) {
            return;
        }

        showLoadingDialog(com.zenneto.ui.R.string.moderators_commit_tip);

        // Hands 200 to compressImage. Its result goes to compressCall, which chains into the
        // upload.
        avatarViewModel.compressImage(200).observe(this, compressCall);
    }

    /**
     * First link of the avatar chain. On Success the compressed file is uploaded and observed by
     * uploadCall. On Error it shows a toast and closes the dialog. Other states are ignored, so
     * the dialog stays up during the upload.
     */
    private Observer<DataResult<File>> compressCall = new Observer<DataResult<File>>() {

        @Override
        public void onChanged(DataResult<File> dataResult) {
            RequestState requestState = dataResult.getRequestState();
            if (requestState == RequestState.Success) {
                MutableLiveData<DataResult<UploadImageResponse>> mutableLiveData = createCommunityViewModel.uploadAvatar(dataResult.getPreset());
                mutableLiveData.observe(CreateCommunityActivity.this, uploadCall);
            } else if (requestState == RequestState.Error) {
                showToast(com.zenneto.ui.R.string.info_upload_header_pic_failed);
                dismissDialog();
            }
        }
    };

    /**
     * Second link of the chain. Success goes to updateOnSuccess, and Error only shows a toast. Any
     * other state closes the dialog, so the dialog closes on that state rather than on Success.
     */
    private Observer<DataResult<UploadImageResponse>> uploadCall = new Observer<DataResult<UploadImageResponse>>() {

        @Override
        public void onChanged(DataResult<UploadImageResponse> response) {
            RequestState requestState = response.getRequestState();
            if (requestState == RequestState.Success) {
                updateOnSuccess(response.getPreset());
            } else if (requestState == RequestState.Error) {
                ToastUtils.show(com.zenneto.ui.R.string.info_upload_header_pic_failed);
            } else {
                dismissDialog();
            }
        }
    };

    /**
     * Posts ch_create_community for subscribers, then opens the completion page and closes this
     * screen.
     */
    private void createOnSuccess() {
        EBus.getInstance().post("ch_create_community");
        //提交申请成功
        RedirectUtils.startActivity(this, CreateCommunityCompleteActivity.class);
        RedirectUtils.finishActivity(CreateCommunityActivity.this);
    }

    private void updateOnSuccess(UploadImageResponse response) {
        // Failure means a null or empty image list, or a negative error count. The server message
        // is shown if present, otherwise a generic toast, and the avatar tag is left untouched.
        if (response.getImageList() == null
                || response.getImageList().size() < 1
                || response.getErrorNum() < 0) {
            if (TextUtils.isEmpty(response.getMsg())) {
                showToast(com.zenneto.ui.R.string.info_upload_header_pic_failed);
            } else {
                showToast(response.getMsg());
            }
        } else {
            // Only the first image is used. Its src is turned into a display URL for avatarIv, and
            // the raw src is stored as the tag that the request sends.
            final String url = HttpURLConfig.getInstance().getPhotoShowUrl(response.getImageList().get(0).getSrc());
            GlideOptimize.with(this).load(url).into(binding.avatarIv);
            // The avatar layout is hidden and the camera icon shown. The tag survives hiding and
            // still marks the portrait as present for isContentComplete.
            binding.avatarLl.setVisibility(View.GONE);
            binding.avatarLl.setTag(response.getImageList().get(0).getSrc());
            binding.cameraIv.setVisibility(View.VISIBLE);
            updateSubmitBtnState();
        }
    }

    /**
     * Receives the chosen type on key ch_select_community_type. It stores the type, shows its name
     * in the _222 colour and rechecks the submit button.
     */
    @SubscribeEBus(receiveKey = "ch_select_community_type")
    public void typeSelected(CommunityTypeBean bean) {
        typeBean = bean;
        binding.typeSv.setItemValue(bean.getTypeName());
        binding.typeSv.setItemValueColor(getResources().getColor(com.zenneto.ui.R.color._222));
        updateSubmitBtnState();
    }

    /**
     * Success with state 1 counts as created: it navigates, then logs success using the request
     * returned as the first extra. Any other state shows the server message and logs it. A network
     * Error shows a toast, and Completed closes the dialog.
     */
    private Observer<DataResult<BaseNetBean>> createCall = new Observer<DataResult<BaseNetBean>>() {
        @Override
        public void onChanged(DataResult<BaseNetBean> dataResult) {
            RequestState requestState = dataResult.getRequestState();
            if (requestState == RequestState.Success) {
                if (dataResult.getPreset().getState() == 1) {
                    createOnSuccess();
                    createCommunityViewModel.aliLogCreateCommunitySuccess((CreateCommunityRequest) dataResult.getExtras()[0]);
                } else {
                    ToastUtils.show(dataResult.getPreset().getMessage());
                    createCommunityViewModel.aliLogCreateCommunityFailed(dataResult.getPreset().getMessage());
                }
            } else if (requestState == RequestState.Error) {
                ToastUtils.show(R.string.network_error);
            } else if (requestState == RequestState.Completed) {
                dismissDialog();
            }
        }
    };

    /**
     * Turns on page-event logging for this screen, under the name returned by getLogPageName.
     */
    @Override
    protected boolean isLogPageEvent() {
        return true;
    }

    @Override
    protected String getLogPageName() {
        return "CreateCircle2";
    }
}
