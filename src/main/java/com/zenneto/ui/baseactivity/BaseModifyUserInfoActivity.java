/*
 * Base screen for viewing and editing the signed-in user's profile: avatar, sex, user name,
 * birthday with its solar or lunar type, life stage and resident site. getUserInfo fetches the
 * profile through UserService, userInfoTransfrom copies it into userInfoResponse, and
 * setPersonalInfo publishes that object to the PersonalInfo singleton before refilling every row.
 * Each edit follows the same path: checkDialogAndNetworkOK gates the request, the shared progress
 * dialog is shown, UserService posts the change, and on success the view, userInfoResponse and
 * sometimes an event-bus message are updated. Subclasses must call baseInit, which runs initView,
 * before any view is touched, and may override the empty protected hooks.
 */
package com.zenneto.ui.baseactivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenneto.city.CityInfo;
import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.data.DateInfo;
import com.zenneto.data.LifeStageOptionsInfo;
import com.zenneto.data.PersonalInfo;
import com.zenneto.imageloader.ImageLoadingListener;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.imageloader.compress.Luban;
import com.zenneto.imageloader.compress.OnCompressListener;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.managers.redirect.RedirectManager;
import com.zenneto.netdata.beans.IntegerResultResponse;
import com.zenneto.netdata.beans.IntegerStatusResponse;
import com.zenneto.netdata.beans.user.UpdateSexResponse;
import com.zenneto.netdata.beans.user.UploadHeadImageResponse;
import com.zenneto.netdata.beans.user.UserInfoForUpdateResponse;
import com.zenneto.netdata.beans.user.UserInfoResponse;
import com.zenneto.netdata.request.user.UpdateBirthdayRequest;
import com.zenneto.netdata.service.UserService;
import com.zenneto.promotion.PromotionManager;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.CityListActivity;
import com.zenneto.ui.view.CustomProgressDialog;
import com.zenneto.ui.view.DatePickerDialog;
import com.zenneto.ui.view.MyAlertDialog;
import com.zenneto.ui.view.SettingView;
import com.zenneto.utils.DateUtils;
import com.zenneto.utils.FileHelper;
import com.zenneto.utils.PhotoZoomUtil;
import com.zenneto.utils.ToastErrorUtil;
import com.zenneto.utils.Utility;
import com.cloud.chparams.configs.DirNames;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.ebus.EBus;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.images.crop.CropUtils;
import com.cloud.images.crop.calls.UCropCallback;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.beans.MapEntryItem;
import com.cloud.objects.logs.Logger;
import com.cloud.objects.storage.DirectoryUtils;
import com.cloud.toasty.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Subclasses supply the layout and call baseInit themselves, because onCreate here only reads the
 * intent extras.
 */
public class BaseModifyUserInfoActivity extends BaseFragmentActivity {
    /**
     * Bundle keys used by onSaveInstanceState and onRestoreInstanceState to carry the picture
     * path, the camera target file and the profile across recreation.
     */
    private static final String USER_INFO = "user_info";
    private static final String CAPTURE_FILE = "capture_file";
    private static final String PIC_PATH = "pic_path";
    /**
     * Passed as the output size to PhotoZoomUtil.startZoom each time a crop is started.
     */
    private static final int CROP_IMAGE_MAX_SIZE = 800;
    /**
     * These values equal the item positions in the sex dialog, where index 0 is the male label and
     * 1 the female label, so the same number serves as the pre-checked position and as the flag
     * sent to the server.
     */
    protected static final int SEX_FEMALE = 1;
    protected static final int SEX_MALE = 0;
    /**
     * Evaluated once when the class loads, from the external storage root; camera captures are
     * written here.
     */
    private static final String PHOTO_DIR = Environment.getExternalStorageDirectory() + "/DCIM/Camera";
    /**
     * Request codes that onActivityResult switches on: REQUEST_IMAGE_SEL comes from the avatar
     * row, and the camera and gallery codes from showImageSelectDialog.
     */
    private static final int PHOTO_WITH_CAMERA = 1010;
    private static final int PHOTO_WITH_DATA = 1020;
    private static final int REQUEST_IMAGE_SEL = 100;
    /**
     * Working copy of the profile; it stays null until the fetch or a state restore fills it,
     * which is why many methods check it first.
     */
    protected UserInfoResponse userInfoResponse;
    /**
     * Target file handed to the camera app; it is kept in saved state so onActivityResult can
     * still find it if the activity is recreated while the camera is in front.
     */
    private File capturefile;
    protected CloudImageLoader imageLoader;
    protected ImageOptions avatarOption;
    /**
     * Single progress dialog shared by every request; while it is showing, checkDialogAndNetworkOK
     * refuses to start another request.
     */
    protected CustomProgressDialog dialog;
    private FileHelper fileHelper;
    private String picPath;
    private UpdateBirthdayRequest updateBirthdayRequest;
    /**
     * Created on first use by showBirthDatePickerDialog and reused on later opens.
     */
    private DatePickerDialog datePickerDialog;
    private UserService userService = new UserService();
    /**
     * Cached by getLocalUserInfo so the local store is wrapped once per activity.
     */
    private UserInfo mUserInfo;
    /**
     * Value of the "from" extra, added to the page event parameters when present.
     */
    private String from;

    protected RelativeLayout lyAvatar;
    protected SettingView lySex;
    protected SettingView lyUserName;
    protected LinearLayout lyBirthday;
    protected LinearLayout lyBirthType;
    protected TextView tvBirthday;
    protected TextView tvBirthType;
    protected SettingView lyLifeStage;
    /**
     * 用户头像
     */
    protected SimpleImageView ivAvatar;

    protected SimpleImageView ivPerfectInfoPic;// 完善资料

    /**
     * One listener is shared by the six rows bound in initView and dispatches on the view id; the
     * avatar row opens the image picker, whose result comes back as REQUEST_IMAGE_SEL and is
     * handled in imageSelComplete.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ly_modify_avatar: {
                    RedirectManager.startImageActivity(getActivity(), REQUEST_IMAGE_SEL, "Profile");
                    break;
                }
                case R.id.ly_modify_sex: {
                    showSexSelectDialog();
                    break;
                }
                case R.id.ly_modify_username: {
                    ActivityJump.startModifyUserNameActivity(BaseModifyUserInfoActivity.this);
                    break;
                }
                case R.id.ly_birth_day: {
                    showBirthDatePickerDialog();
                    break;
                }
                case R.id.ly_birth_type: {
                    showBirthTypeSelectDialog();
                    break;
                }
                case R.id.ly_life_state: {
                    showLifeStageSelectDialog();
                    break;
                }

            }

        }
    };
    /**
     * Runs after a newly uploaded avatar has loaded: it records the URL in PersonalInfo and posts
     * it on the event bus so other listeners can refresh. Exceptions are printed and swallowed so
     * this callback never throws back into the loader.
     */
    private ImageLoadingListener<Bitmap> avatarImageListener = new ImageLoadingListener<Bitmap>() {
        @Override
        public void onComplete(String imageUrl, SimpleImageView view, Bitmap loadedImage) {
            try {
                PersonalInfo.getInstance().setUpdateAvatarUrl(imageUrl);
                EBus.getInstance().post("modify_user_portrait", imageUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The tip image is made visible only after it has loaded, so an image that fails to load
     * leaves the view as it was; the null check covers layouts that have no perfect_info_pic view,
     * since findViewById then returns null.
     */
    private ImageLoadingListener<Drawable> perfectInfoImageListener = new ImageLoadingListener<Drawable>() {

        @Override
        public void onComplete(String imageUrl, SimpleImageView imageView, Drawable drawable) {
            if (ivPerfectInfoPic != null) {
                ivPerfectInfoPic.setVisibility(View.VISIBLE);
            }
        }

    };
    /**
     * Name of the crop output inside the crop directory; getCutPhotoPath joins the two, and
     * compressHeadImage reads that file.
     */
    private String cutPhotoFileName = "cutphoto.jpg";
    /**
     * Birth type codes as stored in the profile; any other value, such as 0, is treated as unset
     * by setUserBirth. Dialog positions are the code minus one.
     */
    private final int BIRTH_TYPE_SOLAR = 1;
    private final int BIRTH_TYPE_LUNAR = 2;
    /**
     * Starts as solar, so a user with no birthday gets a solar picker; setUserBirth overwrites it
     * only for the two known types.
     */
    private int currentBirthType = BIRTH_TYPE_SOLAR;
    /**
     * Parsed form of the current birthday in the current calendar; it is null until a birthday is
     * loaded or saved, and the pickers fall back when it is null.
     */
    private DateInfo dateInfo;
    private DateUtils dateUtils = new DateUtils();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the superclass onCreate, so from is set before the page event parameters are
        // built.
        initBundle();
    }

    private void initBundle() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            from = extras.getString("from");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The restore side reads these three values back under the same keys.
        super.onSaveInstanceState(outState);
        outState.putString(PIC_PATH, picPath);
        outState.putSerializable(CAPTURE_FILE, capturefile);
        outState.putParcelable(USER_INFO, userInfoResponse);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // onRestoreInstanceState runs after onCreate, so the views bound by the subclass's
        // baseInit already exist when setPersonalInfo fills them from the restored profile without
        // a network call.
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState == null) {
            return;
        }
        picPath = savedInstanceState.getString(PIC_PATH);
        capturefile = (File) savedInstanceState.getSerializable(CAPTURE_FILE);
        userInfoResponse = savedInstanceState.getParcelable(USER_INFO);
        if (userInfoResponse != null) {
            setPersonalInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any progress dialog still showing so it is not left attached to a destroyed
        // window.
        dismissDialog();
    }

    /**
     * Binds the rows and attaches the shared listener. The birthday and life-stage rows start
     * disabled, and setUserBirth and setUserLifeStage enable them only once profile data has
     * arrived, so they cannot be tapped before userInfoResponse exists.
     */
    protected void initView() {
        lyAvatar = (RelativeLayout) findViewById(R.id.ly_modify_avatar);
        lySex = (SettingView) findViewById(R.id.ly_modify_sex);
        lyUserName = (SettingView) findViewById(R.id.ly_modify_username);
        lyBirthday = (LinearLayout) findViewById(R.id.ly_birth_day);
        lyBirthType = (LinearLayout) findViewById(R.id.ly_birth_type);
        tvBirthday = (TextView) findViewById(R.id.birth_day_text);
        tvBirthType = (TextView) findViewById(R.id.birth_type_text);
        lyLifeStage = (SettingView) findViewById(R.id.ly_life_state);
        ivAvatar = (SimpleImageView) findViewById(R.id.avatar);
        lyAvatar.setOnClickListener(clickListener);
        lySex.setOnClickListener(clickListener);
        lyUserName.setOnClickListener(clickListener);
        lyBirthday.setOnClickListener(clickListener);
        lyBirthType.setOnClickListener(clickListener);
        lyLifeStage.setOnClickListener(clickListener);
        setBirthDayEnable(false);
        setLyLifeStageEnable(false);
        // Looked up after the listeners are attached; setPerfectInfoTip and
        // perfectInfoImageListener use it.
        ivPerfectInfoPic = (SimpleImageView) findViewById(R.id.perfect_info_pic);// 完善资料
    }

    /**
     * fileHelper and imageLoader must exist before initView, and the avatar option comes from the
     * loader, so this order matters; subclasses call this once during setup.
     */
    protected void baseInit() {
        fileHelper = new FileHelper();
        imageLoader = new CloudImageLoader(BaseModifyUserInfoActivity.this);
        avatarOption = imageLoader.getListImageOption(0);
        initView();
    }

    /**
     * Reads the name back from local storage after it has been changed on another screen. Setting
     * isUpdateName to false means the next initUserName call hides the row, and the updated
     * profile is republished to PersonalInfo.
     */
    public void updateUserName() {
        UserInfo userInfo = new UserInfo(this);
        String userName = userInfo.getName();
        lyUserName.setItemValue(userName);
        updateUserNameViewStatus();
        if (userInfoResponse != null) {
            userInfoResponse.setUserName(userName);
            userInfoResponse.setIsUpdateName(false);
            PersonalInfo.getInstance().setUserInfoResponse(userInfoResponse);
        }
    }

    protected void updateUserNameViewStatus() {
        // 子类实现
    }


    /**
     * Copies the update-form response into userInfoResponse, creating it on first use. The
     * life-stage map of label to code becomes a list in the map's iteration order; for example an
     * entry with label L and value 3 becomes one option with text L and stage 3. When the response
     * has no options, the previous list is kept.
     */
    protected void userInfoTransfrom(UserInfoForUpdateResponse info) {
        if (userInfoResponse == null) {
            userInfoResponse = new UserInfoResponse();
        }
        userInfoResponse.setUserID(info.getUserID());
        userInfoResponse.setUserName(info.getUserName());
        userInfoResponse.setSexName(info.getSexName());
        userInfoResponse.setIsUpdateName(info.isIsUpdateName());
        userInfoResponse.setMobile(info.getMobile());
        userInfoResponse.setBirthType(info.getBirthType());
        userInfoResponse.setBrithday(info.getBrithday());
        userInfoResponse.setLifeStage(info.getLifeStage());
        if (info.getLifeStateOptions() != null) {
            ArrayList<LifeStageOptionsInfo> list = new ArrayList<LifeStageOptionsInfo>();
            for (Map.Entry<String, Integer> entry : info.getLifeStateOptions().entrySet()) {
                LifeStageOptionsInfo option = new LifeStageOptionsInfo();
                option.setLifeStageTxt(entry.getKey());
                option.setLifeStage(entry.getValue());
                list.add(option);
            }
            userInfoResponse.setLifeStateOptions(list);
        }
        userInfoResponse.setUserSiteInfo(info.getUserSiteInfo());
    }

    /**
     * A complete profile hides the tip. An incomplete one gets the tip sized and loaded unless
     * promotion mode is on; in that case the view's visibility is left untouched.
     */
    private void setPerfectInfoTip(UserInfoForUpdateResponse info) {
        if (info.isPerfectStatus()) {
            ivPerfectInfoPic.setVisibility(View.GONE);
        } else {
            // 推广模式下不显示完善资料提示
            boolean visiable = !PromotionManager.getInstance().isPromotionMode();
            if (visiable) {
                setIvPerfectInfoPicParams();
                ImageOptions options = new ImageOptions.Builder().cacheOnMemory(true).build();
                imageLoader.displayImage(getPerfectInfoTipUrl(), ivPerfectInfoPic, options, perfectInfoImageListener);
            }

        }
    }

    /**
     * 动态设置完善资料提示控件宽度
     */
    private void setIvPerfectInfoPicParams() {
        // The width is set to the full screen width and the height to one sixth of it, so a
        // 1080-pixel-wide screen gives a 1080 by 180 tip.
        ViewGroup.LayoutParams lp = ivPerfectInfoPic.getLayoutParams();
        lp.width = Utility.getScreenWidth();
        lp.height = lp.width / 6;
        ivPerfectInfoPic.setLayoutParams(lp);
    }

    /**
     * 完善资料提示url
     */
    private String getPerfectInfoTipUrl() {
        // The fixed path is appended to the configured image host.
        return HttpURLConfig.getInstance().getImageUrl() + "/Files/App/Perfectinfo.jpg";
    }

    private UserInfo getLocalUserInfo() {
        if (mUserInfo == null) {
            mUserInfo = new UserInfo(getBaseContext());
        }
        return mUserInfo;
    }

    /**
     * The request is asynchronous. In the callback, userInfoTransfrom must run before
     * setPersonalInfo so that the freshly filled object is the one published and displayed.
     */
    protected void getUserInfo() {
        // 得到本地缓存中的用户信息
        UserInfo userInfo = getLocalUserInfo();

        userService.getUserInfoForUpdate(userInfo.getUserId(), new OnSuccessfulListener<UserInfoForUpdateResponse>() {
            @Override
            public void onSuccessful(UserInfoForUpdateResponse result, DataType dataType, Object... objects) {
                userInfoTransfrom(result);
                setPerfectInfoTip(result);
                setPersonalInfo();
            }
        });
    }

    /**
     * PersonalInfo is updated before the views so that other readers see the same profile that the
     * rows now show.
     */
    private void setPersonalInfo() {
        PersonalInfo.getInstance().setUserInfoResponse(userInfoResponse);
        resetUserInfo();
    }

    /**
     * Each step reads userInfoResponse or PersonalInfo independently, and the resident-site step
     * is left to subclasses.
     */
    private void resetUserInfo() {
        setUserInfo();
        setUserBirth();
        setUserLifeStage();
        displayAvatar();
        setResidentSiteInfo();
    }

    protected void setResidentSiteInfo() {
        //子类实现
    }


    /**
     * The sex row shows the server's label text as is; getCurrentPosition later compares that text
     * against the female string.
     */
    protected void setUserInfo() {
        if (userInfoResponse == null) {
            return;
        }
        initUserName(userInfoResponse);
        lySex.setItemValue(userInfoResponse.getSexName());
    }

    /**
     * Builds a fresh local store wrapper on each call and asks PersonalInfo for the avatar URL of
     * the current user id.
     */
    private String getHeadUrl() {
        UserInfo userInfo = new UserInfo(getBaseContext());
        return PersonalInfo.getInstance().getAvatarUrl(userInfo.getUserId());
    }

    /**
     * Once an updated avatar URL has been recorded, the normal list option is used; before that,
     * the option without a default image is used.
     */
    private ImageOptions getAvatarOption() {
        if (PersonalInfo.getInstance().getUpdateAvatarUrl() != null) {
            return avatarOption;
        }
        return imageLoader.getNoDefaultImageAvatarOption();
    }

    private void displayAvatar() {
        String headUrl = getHeadUrl();
        imageLoader.displayImageBitmap(headUrl, ivAvatar, getAvatarOption());
    }

    /**
     * The user name row is visible only while the profile says the name may still be changed.
     */
    protected void initUserName(UserInfoResponse userInfoResponse) {
        if (!userInfoResponse.getIsUpdateName()) {
            lyUserName.setVisibility(View.GONE);
            return;
        }
        lyUserName.setVisibility(View.VISIBLE);
        lyUserName.setItemValue(userInfoResponse.getUserName());
    }

    /**
     * Offers camera or gallery. For the camera, picPath and capturefile are set before launching,
     * so onActivityResult can crop the file the camera writes; without mounted external storage a
     * toast is shown instead. The gallery choice uses a generic content picker for any image type.
     */
    private void showImageSelectDialog() {
        String[] items = new String[]{getResources().getString(R.string.edit_pic_capture),
                getResources().getString(R.string.edit_pic_local)};
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(BaseModifyUserInfoActivity.this);
        builder.setTitle(R.string.info_modify_pic);
        builder.setSingleChoiceItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                switch (which) {
                    case 0:
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            Utility.checkDirExsit(PHOTO_DIR);
                            capturefile = new File(PHOTO_DIR, getPhotoFileName());
                            picPath = capturefile.getAbsolutePath();
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(capturefile));
                            startActivityForResult(intent, PHOTO_WITH_CAMERA);
                        } else {
                            showToast(R.string.edit_no_sd_card);
                        }
                        break;
                    case 1:
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(intent, PHOTO_WITH_DATA);
                        break;
                }

            }
        });
        builder.create().show();
    }

    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quoted IMG is literal text followed by date and time to the second, then .jpg is
        // added; two captures in the same second get the same name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * The picker returns a file path in the image_path extra; a missing intent or path starts
     * nothing.
     */
    private void imageSelComplete(Intent data) {
        if (data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        String imagePath = bundle.getString("image_path");
        if (imagePath != null) {
            startPhotoZoom(imagePath, CROP_IMAGE_MAX_SIZE);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Every result is first offered to CropUtils, before the RESULT_OK filter, so the crop
        // callback makes its own decision about the result; a finished crop leads to setPicToView.
        super.onActivityResult(requestCode, resultCode, data);
        CropUtils.handleCropResult(requestCode, resultCode, data, new UCropCallback() {
            @Override
            public void onCall(Intent data) {
                setPicToView(data);
            }
        });
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case PHOTO_WITH_CAMERA: {
                // Crops the file the camera was told to write, which capturefile still names after
                // recreation.
                startPhotoZoom(capturefile.getAbsolutePath(), CROP_IMAGE_MAX_SIZE);
                break;
            }
            case PHOTO_WITH_DATA: {
                Cursor cur = null;
                try {
                    // A file URI gives the path directly. For a content URI, column 0 of the first
                    // row is read as a document id and the text after its last colon is used as
                    // the media id; for example "image:42" becomes "42". That id is then looked up
                    // in the external images table to read the DATA column.
                    Uri originalUri = data.getData();
                    String scheme = originalUri.getScheme();
                    if (scheme.equalsIgnoreCase("file")) {
                        picPath = originalUri.getPath();
                    } else if (scheme.equalsIgnoreCase("content")) {
                        cur = getContentResolver().query(originalUri, null, null, null, null);
                        cur.moveToFirst();
                        String documentId = cur.getString(0);
                        String id = documentId.substring(documentId.lastIndexOf(":") + 1);
                        cur.close();
                        cur = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                                MediaStore.Images.Media._ID + " = ? ", new String[]{id}, null);
                        cur.moveToFirst();
                        int column_index = cur.getColumnIndex(MediaStore.Images.Media.DATA);
                        picPath = cur.getString(column_index);
                        cur.close();
                    }
                    if (picPath != null) {
                        startPhotoZoom(picPath, CROP_IMAGE_MAX_SIZE);
                    }
                } catch (Exception e) {
                    if (cur != null) {
                        cur.close();
                    }
                    showToast(R.string.info_modify_pic_exception);
                }
                break;
            }
            case REQUEST_IMAGE_SEL: {
                imageSelComplete(data);
                break;
            }
            default:
                break;
        }

    }

    /**
     * The crop result returns through onActivityResult and is routed by CropUtils.
     */
    private void startPhotoZoom(String path, int outputSize) {
        PhotoZoomUtil.startZoom(BaseModifyUserInfoActivity.this, path, outputSize);
    }

    /**
     * The intent is only checked for presence; the image that gets uploaded is the file at
     * getCutPhotoPath, not data from the intent.
     */
    private void setPicToView(Intent picdata) {
        if (picdata == null) {
            return;
        }
        uploadHeadImage();
    }

    /**
     * Exceptions from dismissing, such as after the window is gone, are logged rather than thrown,
     * so callers in callbacks and onDestroy need no guard.
     */
    private void dismissDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            Logger.error(e);
        }

    }

    /**
     * A showing dialog means a request is already running, so the new one is dropped silently; a
     * missing connection produces a toast. Every edit path calls this first.
     */
    private boolean checkDialogAndNetworkOK() {
        if (Utility.customDialogIsShowing(dialog)) {
            return false;
        }
        if (!Utility.isConnected(BaseModifyUserInfoActivity.this)) {
            showToast(R.string.network_error_pls_check);
            return false;
        }
        return true;
    }

    private String getCutPhotoPath() {
        // The directory comes from DirectoryUtils under the crop name, and the fixed crop file
        // name is appended to it.
        File file = DirectoryUtils.getInstance().getDirectory(DirNames.crop.name());
        return file.getAbsolutePath() + "/" + cutPhotoFileName;
    }

    /**
     * Returns a file URI for the crop path, or null if building it throws.
     */
    private Uri getTempUri() {
        Uri uri = null;
        try {
            File tmpFile = new File(getCutPhotoPath());
            uri = Uri.fromFile(tmpFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uri;
    }

    /**
     * Compresses the cropped file into a compress folder under the app cache, with a maximum size
     * of 100 passed to Luban. On success the compressed file is uploaded; on failure a toast is
     * shown and the dialog opened by uploadHeadImage is closed, because no upload will follow to
     * close it.
     */
    private void compressHeadImage() {
        File cachePath = fileHelper.openSDFile(Utility.getCachePath(this) + "/compress");
        Luban luban = Luban.compress(new File(getCutPhotoPath()), cachePath);
        luban.setMaxSize(100);
        luban.launch(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                uploadHeadImage(file);

            }

            @Override
            public void onError(Throwable e) {
                showToast(R.string.info_upload_header_pic_failed);
                dismissDialog();
            }
        });

    }

    private void uploadHeadImage(File file) {
        // onCompleted closes the progress dialog however the request ends. A false status shows
        // the server's message, or a default text when the message is empty; a true status loads
        // the returned URL through avatarImageListener and then calls the avatar logging hook.
        userService.uploadAvatar(file, new OnSuccessfulListener<UploadHeadImageResponse>() {
            @Override
            public void onCompleted(Object... objects) {
                dismissDialog();
            }

            @Override
            public void onSuccessful(UploadHeadImageResponse result, DataType dataType, Object... objects) {
                if (!result.getStatus()) {
                    if (TextUtils.isEmpty(result.getMessage())) {
                        showToast(R.string.info_upload_header_pic_failed);
                    } else {
                        showToast(result.getMessage());
                    }
                } else {
                    imageLoader.displayImageBitmap(result.getImageUrl(), ivAvatar, avatarOption, avatarImageListener);
                    aliLogUpdateAvatarSuccess();
                }
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                ToastUtils.show(R.string.info_upload_header_pic_failed);
            }
        });
    }

    /**
     * The dialog opened here stays up through compression and upload, and is closed by the
     * compress error or by the upload's onCompleted.
     */
    private void uploadHeadImage() {
        if (!checkDialogAndNetworkOK()) {
            return;
        }
        showLoadingDialog(R.string.moderators_commit_tip);
        compressHeadImage();
    }

    /**
     * The checked item comes from the current row text, and the chosen position is sent unchanged
     * as the sex flag.
     */
    private void showSexSelectDialog() {
        String[] items = new String[]{getResources().getString(R.string.info_male),
                getResources().getString(R.string.info_female)};
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(BaseModifyUserInfoActivity.this);
        builder.setTitle(R.string.info_modify_sex);
        builder.setSingleCheckedChoiceItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                updateUserSex(which);
                dialog.dismiss();
            }
        }, getCurrentPosition());
        builder.create().show();
    }

    /**
     * Only an exact match with the female label selects position 1; any other text selects 0.
     */
    private int getCurrentPosition() {
        String sex = lySex.getItemValue();
        if (sex.equals(getResources().getString(R.string.info_female))) {
            return SEX_FEMALE;
        }
        return SEX_MALE;
    }

    /**
     * The dialog is closed in onCompleted; the row and profile change only after the server
     * reports success.
     */
    private void updateUserSex(final int sexFlag) {
        if (!checkDialogAndNetworkOK()) {
            return;
        }
        showLoadingDialog(R.string.moderators_commit_tip);
        userService.updateUserSex(sexFlag, new OnSuccessfulListener<UpdateSexResponse>() {
            @Override
            public void onCompleted(Object... objects) {
                dismissDialog();
            }

            @Override
            public void onSuccessful(UpdateSexResponse result, DataType dataType, Object... objects) {
                if (!result.getStatus()) {
                    showToast(R.string.info_update_sex_failed);
                } else {
                    resetSexInfo(sexFlag);
                }
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                showToast(R.string.info_update_sex_failed);
            }
        });
    }

    private void resetSexInfo(final int sexFlag) {
        // 0男 1女
        String sex = sexFlag == 0 ? "男" : "女";
        lySex.setItemValue(sex);
        // 发送性别变化消息
        EBus.getInstance().post("modify_user_gender", sex);
        if (userInfoResponse != null) {
            userInfoResponse.setSexName(sex);
            PersonalInfo.getInstance().setUserInfoResponse(userInfoResponse);
        }
        aliLogUpdateUserSexSuccess(sexFlag);
    }


    /**
     * Creates the dialog lazily and then always reuses the same instance, which is the one
     * checkDialogAndNetworkOK and dismissDialog inspect.
     */
    private void showLoadingDialog(int msgResId) {
        if (dialog == null) {
            dialog = new CustomProgressDialog(this, R.style.FullScreenDialog);
        }
        dialog.setTextTip(msgResId);
        dialog.show();
    }

    /**
     * A solar or lunar type parses the stored text into dateInfo and shows it in gray; any other
     * type shows the not-set text in the fill-in color and a solar label, leaving currentBirthType
     * unchanged. In every case the type row is shown and the birthday row is enabled.
     */
    private void setUserBirth() {
        if (userInfoResponse == null) {
            return;
        }
        int birthType = userInfoResponse.getBirthType();
        String birthday = userInfoResponse.getBrithday();
        switch (birthType) {
            case BIRTH_TYPE_SOLAR:
                currentBirthType = BIRTH_TYPE_SOLAR;
                dateInfo = dateUtils.solarTxtToDateInfo(birthday);
                setBirthdayTextColor(getItemValueGrayColor());
                setBirthdayText(dateUtils.getSolarText(dateInfo));
                setBirthTypeText(getResources().getString(R.string.info_solar_birth));
                break;
            case BIRTH_TYPE_LUNAR:
                currentBirthType = BIRTH_TYPE_LUNAR;
                dateInfo = dateUtils.lunarTxtToDateInfo(birthday);
                setBirthdayTextColor(getItemValueGrayColor());
                setBirthdayText(dateUtils.getLunarText(dateInfo));
                setBirthTypeText(getResources().getString(R.string.info_lunar_birth));
                break;
            default:
                setBirthdayTextColor(getItemValueBlueColor());
                setBirthdayText(getResources().getString(R.string.info_no_setting));
                setBirthTypeText(getResources().getString(R.string.info_solar_birth));
                break;
        }
        lyBirthType.setVisibility(View.VISIBLE);
        setBirthDayEnable(true);

    }

    /**
     * Position plus one gives the type, so picking position 1 asks for lunar (2). Choosing the
     * current type does nothing. If the profile has no birthday yet (type 0), only the local label
     * and type change. Otherwise the stored date is converted to the other calendar and saved with
     * the new type; nothing happens when dateInfo is null.
     */
    private void showBirthTypeSelectDialog() {
        String[] items = getResources().getStringArray(R.array.birth_type);
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(BaseModifyUserInfoActivity.this);
        builder.setTitle(R.string.info_birth_type);
        builder.setSingleCheckedChoiceItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                int birthType = which + 1;
                if (birthType != currentBirthType) {
                    if (userInfoResponse.getBirthType() == 0) {
                        resetBirthType(birthType);
                    } else if (dateInfo != null) {
                        if (dateInfo.isLunar()) {
                            DateInfo solarDateInfo = dateUtils.lunarToSolar(dateInfo);
                            updateUserBirth(dateUtils.getSolarText(solarDateInfo),
                                    dateUtils.getSolarTextServerFormat(solarDateInfo), birthType);
                        } else {
                            DateInfo lunarDateInfo = dateUtils.solarToLunar(dateInfo);
                            updateUserBirth(dateUtils.getLunarText(lunarDateInfo),
                                    dateUtils.getLunarTextServerFormat(lunarDateInfo), birthType);
                        }
                    }
                }
            }
        }, currentBirthType - 1);
        builder.create().show();
    }

    /**
     * Starts from the stored date, or from today's solar date converted to lunar when the current
     * type is lunar. The month list is built for the year and the day list for the year and month
     * before the date is set.
     */
    private void showBirthDatePickerDialog() {
        if (datePickerDialog == null) {
            datePickerDialog = new DatePickerDialog(this, R.style.DatePickerDialog);
        }
        DateInfo dateInfo = this.dateInfo;
        if (dateInfo == null) {
            dateInfo = dateUtils.getSystemSolarDate();
            if (isLunar()) {
                dateInfo = dateUtils.solarToLunar(dateInfo);
            }
        }
        datePickerDialog.setIsLunar(isLunar());
        datePickerDialog.updateMonthListAdapter(dateInfo.getYear());
        datePickerDialog.updateDayListAdapter(dateInfo.getYear(), dateInfo.getMonth());
        datePickerDialog.setCurrentDate(dateInfo);

        // The listener is replaced on each show and reads currentBirthType at the moment of the
        // click.
        datePickerDialog.setDatePickerClickListener(new DatePickerDialog.DatePickerClickListener() {

            @Override
            public void onclick(String txt, String serverTxt) {
                updateUserBirth(txt, serverTxt, currentBirthType);
            }
        });
        datePickerDialog.show();

    }

    /**
     * One request object is reused across calls and refilled each time. On a result of 1,
     * resetBirthType runs before resetBirthInfo and isLunar, so the profile receives the new type
     * and the server text is parsed in the new calendar; any other result shows a failure toast.
     */
    private void updateUserBirth(final String birthDayText, final String serverDayText, final int birthType) {
        if (!checkDialogAndNetworkOK()) {
            return;
        }
        if (updateBirthdayRequest == null) {
            updateBirthdayRequest = new UpdateBirthdayRequest();
        }
        updateBirthdayRequest.setBirthType(birthType);
        updateBirthdayRequest.setBirthDay(serverDayText);
        showLoadingDialog(R.string.moderators_commit_tip);
        userService.postUserBirthday(updateBirthdayRequest, new OnSuccessfulListener<IntegerStatusResponse>() {
            @Override
            public void onSuccessful(IntegerStatusResponse result, DataType dataType, Object... objects) {
                dismissDialog();
                if (result.getResult() != 1) {
                    showToast(R.string.modify_failure);
                } else {
                    setBirthdayTextColor(getItemValueGrayColor());
                    setBirthdayText(birthDayText);
                    resetBirthType(birthType);
                    resetBirthInfo(serverDayText);
                    if (isLunar()) {
                        dateInfo = dateUtils.lunarTxtToDateInfo(serverDayText);
                    } else {
                        dateInfo = dateUtils.solarTxtToDateInfo(serverDayText);
                    }
                    aliLogUpdateBirthdaySuccess(serverDayText);
                }
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                dismissDialog();
                ToastErrorUtil.showRequestErrorToast(errorType, R.string.modify_failure);
            }
        });
    }

    /**
     * The label is taken from the birth_type array at type minus one, so it assumes type 1 or 2;
     * passing the current type changes nothing.
     */
    private void resetBirthType(int birthType) {
        if (birthType != currentBirthType) {
            String[] birthArray = getResources().getStringArray(R.array.birth_type);
            setBirthTypeText(birthArray[birthType - 1]);
            currentBirthType = birthType;
        }
    }

    /**
     * Uses currentBirthType, which resetBirthType has already updated on the save path.
     */
    private void resetBirthInfo(String serverDayText) {
        if (userInfoResponse != null) {
            userInfoResponse.setBirthType(currentBirthType);
            userInfoResponse.setBrithday(serverDayText);
        }
    }

    private boolean isLunar() {
        if (currentBirthType == BIRTH_TYPE_LUNAR) {
            return true;
        }
        return false;
    }


    private void setBirthdayText(String birth) {
        tvBirthday.setText(birth);
    }

    private void setBirthdayTextColor(int color) {
        tvBirthday.setTextColor(color);
    }

    private void setBirthTypeText(String text) {
        tvBirthType.setText(text);
    }

    private void setBirthDayEnable(boolean enable) {
        lyBirthday.setEnabled(enable);
    }

    /**
     * Dialog labels are built from the option list the first time the dialog opens and reused
     * afterwards; currentLifeStageItem is the pre-checked position.
     */
    private String[] lifeStageItems;
    private int currentLifeStageItem = 0;

    /**
     * Without options the row keeps the disabled state that initView gave it.
     */
    private void setUserLifeStage() {
        if (userInfoResponse == null) {
            return;
        }
        List<LifeStageOptionsInfo> optionsInfoList = userInfoResponse.getLifeStateOptions();
        if (optionsInfoList == null || optionsInfoList.size() < 1) {
            return;
        }
        int stage = userInfoResponse.getLifeStage();
        String stageText = lifeStageIntToText(stage);
        setLifeStageText(stageText);
        setLyLifeStageEnable(true);
    }

    /**
     * The picked label is mapped back to its code in updateUserLifeStage. The checked position is
     * stored right away, before the server answers.
     */
    private void showLifeStageSelectDialog() {
        List<LifeStageOptionsInfo> infoList = userInfoResponse.getLifeStateOptions();
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(BaseModifyUserInfoActivity.this);
        builder.setTitle(R.string.info_life_stage);
        if (lifeStageItems == null) {
            lifeStageItems = new String[infoList.size()];
            for (int i = 0; i < infoList.size(); i++) {
                lifeStageItems[i] = infoList.get(i).getLifeStageTxt();
            }
        }
        builder.setSingleCheckedChoiceItems(lifeStageItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                String clickText = lifeStageItems[which];
                updateUserLifeStage(clickText);
                currentLifeStageItem = which;
            }
        }, currentLifeStageItem);

        builder.create().show();
    }


    private void setLyLifeStageEnable(boolean enable) {
        lyLifeStage.setEnabled(enable);
    }

    private void setLifeStageText(String text) {
        lyLifeStage.setItemValue(text);
    }

    private void setLifeStageTextColor(int color) {
        lyLifeStage.setItemValueColor(color);
    }

    /**
     * Linear search by label; the first match wins, and a label with no match gives 0.
     */
    private int lifeStageTextToInt(String text) {
        int stage = 0;
        List<LifeStageOptionsInfo> infoList = userInfoResponse.getLifeStateOptions();
        for (LifeStageOptionsInfo info : infoList) {
            if (info.getLifeStageTxt().equals(text)) {
                stage = info.getLifeStage();
                break;
            }
        }
        return stage;
    }

    /**
     * Besides returning the label, this records the matching position in currentLifeStageItem and
     * colors the row gray; a stage not in the list returns the not-set text in the fill-in color.
     */
    private String lifeStageIntToText(int stage) {
        String stageText = getResources().getString(R.string.info_no_setting);
        boolean isSetting = false;
        List<LifeStageOptionsInfo> infoList = userInfoResponse.getLifeStateOptions();
        for (int i = 0; i < infoList.size(); i++) {
            if (infoList.get(i).getLifeStage() == stage) {
                stageText = infoList.get(i).getLifeStageTxt();
                currentLifeStageItem = i;
                isSetting = true;
                break;
            }
        }
        if (isSetting) {
            setLifeStageTextColor(getItemValueGrayColor());
        } else {
            setLifeStageTextColor(getItemValueBlueColor());
        }
        return stageText;
    }

    /**
     * Result 1 updates the row and profile and calls the logging hook, -2 shows a specific tip,
     * and any other value shows a general failure.
     */
    private void updateUserLifeStage(final String stageText) {
        if (!checkDialogAndNetworkOK()) {
            return;
        }
        final int stage = lifeStageTextToInt(stageText);
        userService.postUserLifeStage(stage, new OnSuccessfulListener<IntegerStatusResponse>() {
            @Override
            public void onSuccessful(IntegerStatusResponse result, DataType dataType, Object... objects) {
                dismissDialog();
                switch (result.getResult()) {
                    case 1:
                        setLifeStageTextColor(getItemValueGrayColor());
                        setLifeStageText(stageText);
                        resetLifeStageInfo(stage);
                        aliLogUpdateUserStageSuccess(stageText);
                        break;
                    case -2:
                        showToast(R.string.info_no_life_stage_tip);
                        break;
                    default:
                        showToast(R.string.modify_failure);
                        break;
                }
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                dismissDialog();
                ToastErrorUtil.showRequestErrorToast(errorType, R.string.modify_failure);
            }
        });
    }

    /**
     * 资料更新成功后，回写当前状态数据
     */
    private void resetLifeStageInfo(int stage) {
        if (userInfoResponse != null) {
            userInfoResponse.setLifeStage(stage);
        }
    }

    /**
     * 字体浅灰色
     */
    protected int getItemValueGrayColor() {
        return getResources().getColor(R.color.gray_color_1);
    }

    /**
     * 可以填写信息时的字体颜色
     */
    protected int getItemValueBlueColor() {
        return getResources().getColor(R.color.timeline_content_link_color);
    }

    /**
     * Page events carry the entry source only when the opening intent supplied one.
     */
    @Override
    protected AliLogParams getPageEventArgs() {
        AliLogParams aliLogParams = new AliLogParams();
        if (from != null) {
            aliLogParams.put("From", from);
        }
        return aliLogParams;
    }

    @Override
    protected String getLogPageName() {
        return "RegisterDone";
    }

    @Override
    protected boolean isLogPageEvent() {
        return true;
    }


    protected void aliLogUpdateAvatarSuccess() {
        //子类实现
    }

    protected void aliLogUpdateBirthdaySuccess(String serverDayText) {
        //子类实现
    }

    protected void aliLogUpdateUserStageSuccess(String stageText) {
        //子类实现
    }

    protected void aliLogUpdateUserSexSuccess(int sexFlag) {
        //子类实现
    }

    /**
     * Receives a chosen city over the event bus. On a result of 1, the local site info is marked
     * as no longer updatable, the profile is fetched again, and the new site is broadcast; other
     * results show the server message. Every callback returns early once the activity is
     * destroyed.
     */
    @SubscribeEBus(receiveKey = "reset_resident_site")
    public void postResidentSite(final CityInfo cityInfo) {
        if (!checkDialogAndNetworkOK()) {
            return;
        }
        showLoadingDialog(R.string.moderators_commit_tip);
        userService.postUserResidentSite(cityInfo.getCitySite(), new OnSuccessfulListener<IntegerResultResponse>() {
            @Override
            public void onSuccessful(IntegerResultResponse result, DataType dataType, Object... objects) {
                if (isActivityDestroy()) {
                    return;
                }
                if (result.getResult() == 1) {
                    if (userInfoResponse != null) {
                        if (userInfoResponse.getUserSiteInfo() != null) {
                            userInfoResponse.getUserSiteInfo().setCannotUpdate();
                        }
                    }
                    getUserInfo();
                    EBus.getInstance().post("reset_resident_site_success", cityInfo.getCitySite());
                } else {
                    showToast(result.getMessage());
                }
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                if (isActivityDestroy()) {
                    return;
                }
                ToastErrorUtil.showRequestErrorToast(errorType, new String[]{"修改失败"});

            }

            @Override
            public void onCompleted(Object... objects) {
                if (isActivityDestroy()) {
                    return;
                }
                dismissDialog();
            }
        });
    }

    /**
     * When the site may still be changed, opens the city list with the current site id and name;
     * otherwise shows the tip from the site info. Nothing happens before the profile or site info
     * exists.
     */
    public void setResidentSiteOnClick(View v) {
        if (userInfoResponse != null) {
            if (userInfoResponse.getUserSiteInfo() != null) {
                if(userInfoResponse.getUserSiteInfo().canUpdate()){
                    RedirectUtils.startActivity(this, CityListActivity.class, new MapEntryItem("open_flag", "from_resident_site"), new MapEntryItem("site_id", userInfoResponse.getUserSiteInfo().getSiteId()), new MapEntryItem("site_name", userInfoResponse.getUserSiteInfo().getSiteName()));
                }else{
                    ToastUtils.show(userInfoResponse.getUserSiteInfo().getUpdateTip());
                }
            }
        }

    }
}
