/*
 * Lets the user pick images from the device gallery, or take a new photo, and returns them to the
 * caller as a parcelable list under "pic_array". init reads the limit, earlier picks and caller
 * tag from the launch extras. It then starts an async scan through ImageBucket, whose updates fill
 * the images list, and posts the grid-adapter setup to run later. Grid position 0 opens the camera
 * once camera and then storage permissions are granted; other positions open a preview screen,
 * whose result either finishes with its selection or resets the grid's selection. The capture path
 * and current picks are saved across recreation so a camera result can still be handled.
 */
package com.zenneto.ui.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenneto.beans.PermissionTipInfo;
import com.zenneto.data.ImageInfo;
import com.zenneto.imagesel.AlbumsInfo;
import com.zenneto.imagesel.ImageBucket;
import com.zenneto.imagesel.ImageSelInfo;
import com.zenneto.log.alilog.bean.PermissionLogInfo;
import com.zenneto.managers.PermissionCheckAuxiliary;
import com.zenneto.ui.R;
import com.zenneto.ui.adapter.ImageSelAdapter;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.view.AlbumsSelPopWin;
import com.zenneto.utils.PermissionInfoUtil;
import com.zenneto.utils.Utility;
import com.cloud.objects.enums.PermissionGrantedType;
import com.cloud.objects.events.Action1;
import com.cloud.objects.storage.UriFileUtils;
import com.cloud.toasty.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ImageSelActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Caller tag; it picks the permission tip texts and is recorded in the permission log info.
     */
    protected String from;
    protected ImageSelAdapter adapter;
    protected GridView gridView;
    protected RelativeLayout bottomBarRl;
    protected ArrayList<ImageSelInfo> images;
    protected int screenWidth;
    private LinearLayout dirLl;
    private TextView doneTv;
    private TextView dirTv;
    private TextView tvCancel;
    private ImageView arrow;
    private TextView selectedNumTv;
    private AlbumsSelPopWin albumsPop;
    private AlbumsInfo albumsInfo;
    private static final String PIC_PATH = "pic_path";
    private static final String PIC_ARRAY = "pic_array";
    /**
     * Selection restored from saved state; getSelectedImages prefers it when it holds more entries
     * than the adapter's.
     */
    private ArrayList<ImageSelInfo> keepImages;
    private File capturefile;
    private ImageBucket imageBucket;
    /**
     * Images chosen before this screen opened, passed in under pic_array; scanned images with a
     * matching path start out marked selected.
     */
    private ArrayList<ImageInfo> imageList;
    private boolean isFromMsgChat;
    /**
     * Maximum number of images; every check first tests imageLimit > 0, so zero or less means no
     * limit.
     */
    private int imageLimit;
    /**
     * Count of images already chosen elsewhere; it is added to this screen's count for both the
     * limit checks and the counter text.
     */
    private int imageSelectedNum;
    /**
     * Path of the file the camera app writes to. It is kept in saved state because the activity
     * can be recreated while the camera app is in front.
     */
    private String picPath;

    private final static int PHOTO_WITH_CAMERA = 1010;
    private final static int PHOTO_PREVIEW = 1011;
    private final static String PHOTO_DIR = Environment.getExternalStorageDirectory() + "/DCIM/Camera";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_sel_layout);
        // Restoring here as well as in onRestoreInstanceState makes picPath and keepImages
        // available before init runs.
        if (savedInstanceState != null) {
            picPath = savedInstanceState.getString(PIC_PATH);
            keepImages = savedInstanceState.getParcelableArrayList(PIC_ARRAY);
        }
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The popup and the shared bucket both hold cached images, so each is cleared when the
        // screen goes away.
        if (albumsPop != null) {
            albumsPop.clearCache();
        }
        if (imageBucket != null) {
            imageBucket.clear();
        }
    }

    private ArrayList<ImageSelInfo> getPreviewSelectedImages(Intent data) {
        if (data != null) {
            // "selected_images" is the same key startPreviewPicActivity uses to send the selection
            // out.
            return data.getParcelableArrayListExtra("selected_images");
        }
        return null;
    }

    private void previewPicDone(Intent data) {
        ArrayList<ImageSelInfo> selectedImages = getPreviewSelectedImages(data);
        if (selectedImages == null) {
            return;
        }
        selectImageComplete(selectedImages);
    }

    private void previewPicCancel(Intent data) {
        if (adapter == null) {
            return;
        }

        ArrayList<ImageSelInfo> selectedImages = getPreviewSelectedImages(data);
        if (selectedImages == null) {
            return;
        }

        // Even on cancel, the preview's selection replaces the grid's, so changes made while
        // previewing are kept.
        adapter.resetSelectedImages(selectedImages);
        setSelectedStatus(selectedImages.size());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PHOTO_WITH_CAMERA:
                    takePhotoComplete();
                    break;
                case PHOTO_PREVIEW:
                    previewPicDone(data);
                    break;
                default:
                    break;
            }
        }

        // Checked separately because a cancelled preview still returns a selection that must be
        // applied.
        if (resultCode == RESULT_CANCELED && requestCode == PHOTO_PREVIEW) {
            previewPicCancel(data);
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(PIC_PATH, picPath);

        // The adapter is null until the posted setup has run, and then no selection is saved.
        if (adapter != null) {
            outState.putParcelableArrayList(PIC_ARRAY, adapter.getSelectedImages());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState == null) {
            return;
        }
        picPath = savedInstanceState.getString(PIC_PATH);
        keepImages = savedInstanceState.getParcelableArrayList(PIC_ARRAY);
    }

    private void getScreenScale() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
    }

    protected void createAdapter() {
        // Protected so a subclass can supply a different adapter over the same inputs.
        adapter = new ImageSelAdapter(images, imageList, gridView, screenWidth);
    }

    /**
     * @Description 设置GridView适配器
     */
    private void setGridAdapter() {
        getScreenScale();

        // 创建适配器
        createAdapter();
        gridView.setAdapter(adapter);
        adapter.setSelViewOnClick(new ImageSelAdapter.SelViewOnClick() {

            @Override
            public void onClick(int position) {
                selectImage(position);
            }
        });
        // Seeds the counter with the number of earlier picks.
        if (imageList != null) {
            setSelectedStatus(imageList.size());
        }
    }

    /**
     * @Description 构建标题栏
     */
    private void buildTitle() {
        tvCancel = (TextView) findViewById(R.id.title_cancel);
        dirLl = (LinearLayout) findViewById(R.id.dirLl);
        dirTv = (TextView) findViewById(R.id.title_txt);

        dirLl.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

    }


    /**
     * @Description 控件初始化
     */
    protected void init() {
        imageLimit = getIntBundle("image_limit");
        imageList = getParcelableArrayListBundle(PIC_ARRAY);
        isFromMsgChat = getBooleanBundle("from_msg_chat");
        from = getStringBundle("from");
        imageSelectedNum = getIntBundle("selected_image_num");
        gridView = (GridView) findViewById(R.id.gridview);
        doneTv = (TextView) findViewById(R.id.doneTv);
        selectedNumTv = (TextView) findViewById(R.id.selectedNumTv);
        arrow = (ImageView) findViewById(R.id.arrow);
        images = new ArrayList<>();
        getImages();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gridItemClick(position);

            }
        });
        // Setup is posted instead of run inline, so scan updates that arrive before it find the
        // adapter null and only add to images.
        gridView.post(new Runnable() {

            @Override
            public void run() {
                setGridAdapter();
            }
        });
        doneTv.setOnClickListener(this);

        if (isFromMsgChat) {
            doneTv.setText(R.string.msg_send);
        }

        buildTitle();
        bottomBarRl = (RelativeLayout) findViewById(R.id.bottomBarRl);
    }

    private boolean isImageSelected(ImageSelInfo imageSelInfo) {
        if (imageList == null) {
            return false;
        }

        for (ImageInfo imageInfo : imageList) {
            if (imageSelInfo.getImagePath().equals(imageInfo.getImagePath())) {
                return true;
            }
        }
        return false;
    }

    private void resetSelectedStatus(ArrayList<ImageSelInfo> images) {
        for (ImageSelInfo imageSelInfo : images) {
            // Only marks matches; entries that don't match keep whatever selected value they
            // already have.
            if (isImageSelected(imageSelInfo)) {
                imageSelInfo.setSelected(1);
            }
        }
    }

    private void getImages() {
        imageBucket = ImageBucket.getInstance();
        imageBucket.setImageListener(new ImageBucket.ImageListener() {
            @Override
            public void onUpdate(ArrayList<ImageSelInfo> images) {
                resetSelectedStatus(images);
                ImageSelActivity.this.images.addAll(images);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onComplete() {
                // The tag marks the scan as finished; showAlbumsSelPop refuses to open while it is
                // null.
                dirLl.setTag(1);
            }
        });
        imageBucket.getImagesAsync(this);
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        return super.registerReceiver(receiver, filter);
    }

    private ArrayList<ImageSelInfo> getSelectedImages() {
        ArrayList<ImageSelInfo> selectImages = null;
        if (adapter != null) {
            selectImages = adapter.getSelectedImages();
        }

        if (selectImages == null) {
            selectImages = new ArrayList<>();
        }

        if (keepImages != null) {
            // The larger list wins; if 3 images were restored and the adapter reports 1, the
            // restored 3 are returned.
            if (keepImages.size() > selectImages.size()) {
                selectImages = keepImages;
            }
        }
        return selectImages;
    }

    /**
     * @Description 添加单张图片并完成选择
     */
    protected void selectSingleImageComplete(String path) {
        ArrayList<ImageSelInfo> selectImages = getSelectedImages();
        ImageSelInfo imageSelInfo = new ImageSelInfo();
        imageSelInfo.setImagePath(path);
        // The new photo is added after the existing picks, so one capture returns the earlier
        // picks plus the photo.
        selectImages.add(imageSelInfo);
        selectImageComplete(selectImages);
    }

    private void takePhotoComplete() {
        // Broadcasts a scan request for the new photo before returning it to the caller.
        startMediaScanner();
        selectSingleImageComplete(picPath);
    }

    private void selectImageComplete(ArrayList<ImageSelInfo> images) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(PIC_ARRAY, images);
        setResult(RESULT_OK, intent);
        finish();
    }

    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // 'IMG' is quoted, so it is written as literal text, followed by an underscore and the
        // date and time digits; ".jpg" is appended.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    private void showExceedLimitTip() {
        String tips = getString(R.string.image_sel_exceed_limit_before) + imageLimit + getString(R.string.image_sel_exceed_limit_after);
        ToastUtils.show(tips);
    }

    /**
     * @MethodName startCamera
     * @Description 开启拍照界面
     */
    private void startCamera() {
        // A photo adds one image, so it is refused once the total reaches the limit; with limit 9,
        // 6 picked here and 3 elsewhere, the camera is blocked.
        if (imageLimit > 0 && (adapter.getSelectedNum() + imageSelectedNum >= imageLimit)) {
            showExceedLimitTip();
            return;
        }

        // 判断是否挂载了SD卡
        if (!Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            showToast(R.string.edit_no_sd_card);
            return;
        }

        // 判断是否存储路径是否存在
        Utility.checkDirExsit(PHOTO_DIR);

        // The path is fixed before the permission prompt so that takePhotoComplete can read
        // picPath when the camera returns.
        capturefile = new File(PHOTO_DIR, getPhotoFileName());
        picPath = capturefile.getAbsolutePath();
        requestPermissions(new Action1<PermissionGrantedType>() {
            @Override
            public void call(PermissionGrantedType permissionGrantedType) {
                if (permissionGrantedType != PermissionGrantedType.granted) {
                    return;
                }

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera is launched only if some app can handle the capture intent; otherwise
                // a toast is shown.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    if (!capturefile.exists()) {
                        try {
                            capturefile.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    // The camera app writes to this URI, built for the capture file by
                    // UriFileUtils.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, UriFileUtils.getInstance().getUri(getActivity(), capturefile));
                    startActivityForResult(intent, PHOTO_WITH_CAMERA);
                } else {
                    ToastUtils.show(R.string.mis_msg_no_camera);
                }
            }
        });
    }

    private static PermissionTipInfo getCameraPermissionTipInfo(String from) {
        PermissionTipInfo permissionTipInfo = null;
        // A tag outside these seven leaves the tip info null.
        if (from.equals("Post")) {
            permissionTipInfo = PermissionInfoUtil.getCameraPost();
        } else if (from.equals("Comment")) {
            permissionTipInfo = PermissionInfoUtil.getCameraComment();
        } else if (from.equals("IM")) {
            permissionTipInfo = PermissionInfoUtil.getCameraMessage();
        } else if (from.equals("Profile")) {
            permissionTipInfo = PermissionInfoUtil.getCameraUploadAvatar();
        } else if (from.equals("MyResume")) {
            permissionTipInfo = PermissionInfoUtil.getCameraMyResume();
        } else if (from.equals("MyCareer")) {
            permissionTipInfo = PermissionInfoUtil.getCameraMyCareer();
        } else if (from.equals("Business")) {
            permissionTipInfo = PermissionInfoUtil.getCameraBusiness();
        }

        return permissionTipInfo;
    }

    private static PermissionTipInfo getStoragePermissionTipInfo(String from) {
        PermissionTipInfo permissionTipInfo = null;
        if (from.equals("Post")) {
            permissionTipInfo = PermissionInfoUtil.getStoragePost();
        } else if (from.equals("Comment")) {
            permissionTipInfo = PermissionInfoUtil.getStorageComment();
        } else if (from.equals("IM")) {
            permissionTipInfo = PermissionInfoUtil.getStorageMessage();
        } else if (from.equals("Profile")) {
            permissionTipInfo = PermissionInfoUtil.getStorageUploadAvatar();
        } else if (from.equals("MyResume")) {
            permissionTipInfo = PermissionInfoUtil.getStorageMyResume();
        } else if (from.equals("MyCareer")) {
            permissionTipInfo = PermissionInfoUtil.getStorageMyCareer();
        } else if (from.equals("Business")) {
            permissionTipInfo = PermissionInfoUtil.getStorageBusiness();
        }

        return permissionTipInfo;
    }

    private void requestPermissions(final Action1<PermissionGrantedType> action) {
        final PermissionLogInfo permissionLogInfo = new PermissionLogInfo();
        permissionLogInfo.setPageName("TakePhoto");
        permissionLogInfo.setFrom(from);

        final PermissionCheckAuxiliary permissionCheckAuxiliary = new PermissionCheckAuxiliary();
        // Permissions are chained: storage is asked for only after camera is granted, and the
        // caller's action receives only the storage result.
        permissionCheckAuxiliary.apply(getActivity(), getCameraPermissionTipInfo(from), new Action1<PermissionGrantedType>() {
            @Override
            public void call(PermissionGrantedType permissionGrantedType) {
                if (permissionGrantedType != PermissionGrantedType.granted) {
                    return;
                }

                permissionCheckAuxiliary.apply(getActivity(), getStoragePermissionTipInfo(from), action, permissionLogInfo, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }, permissionLogInfo, Manifest.permission.CAMERA);
    }

    /**
     * @MethodName startMediaScanner
     * @Description 媒体扫描，将照片至于系统相册中
     */
    private void startMediaScanner() {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(picPath)));
        sendBroadcast(intent);
    }

    /**
     * @Description 图片Figure单击事件
     */
    private void gridItemClick(int position) {
        // Position 0 is the camera cell, so each image sits one place later; the preview is sent
        // position - 1.
        if (position == 0) {
            startCamera();
        } else {
            startPreviewPicActivity(position);
        }
    }

    /**
     * 启动预览界面
     */
    protected void startPreviewPicActivity(int position) {
        Intent intent = new Intent(this, AlbumPreviewPicActivity.class);
        if (albumsInfo != null) {
            intent.putExtra("image_dir", albumsInfo.getFolderPath());
        }
        intent.putExtra("image_limit", imageLimit);
        intent.putExtra("image_position", position - 1);
        intent.putParcelableArrayListExtra("selected_images", adapter.getSelectedImages());
        intent.putExtra("from_msg_chat", isFromMsgChat);
        intent.putExtra("selected_image_num", imageSelectedNum);
        startActivityForResult(intent, PHOTO_PREVIEW);
    }

    protected boolean checkImageFormat(String path) {
        // Lowercasing makes the match case-insensitive, and at least one character must come
        // before the extension: "a.JPG" passes, but ".png" and "a.bmp" fail.
        return path.toLowerCase().matches("^[\\s\\S]+(\\.jpg|\\.jpeg|\\.png|\\.webp|\\.gif|\\.heic)$");
    }

    private void selectImage(int position) {
        ImageSelInfo imageSelInfo = (ImageSelInfo) adapter.getItem(position);
        // The limit is checked only when adding an unselected image, so at the limit a selected
        // image can still be deselected. With limit 9, 5 here and 4 elsewhere, a new pick is
        // refused.
        if (imageLimit > 0 && imageSelInfo.getSelected() <= 0) {
            if (adapter.getSelectedNum() + imageSelectedNum >= imageLimit) {
                showExceedLimitTip();
                return;
            }
        }

        // An image must pass the validity check and then the format check before its state may
        // change.
        if (!Utility.checkImageValid(imageSelInfo.getImagePath())) {
            showToast(R.string.image_sel_pic_exception);
            return;
        }

        if (!checkImageFormat(imageSelInfo.getImagePath())) {
            showToast(R.string.image_sel_format_unsupport);
            return;
        }

        adapter.selectStatusChange(position);
        // The counter is refreshed after every change.
        setSelectedStatus(adapter.getSelectedNum());
    }

    private void setSelectedStatus(int selectedNum) {
        // The counter shows the combined total with earlier picks and is hidden when that total is
        // 0.
        if (selectedNum + imageSelectedNum > 0) {
            selectedNumTv.setVisibility(View.VISIBLE);
        } else {
            selectedNumTv.setVisibility(View.GONE);
        }

        selectedNumTv.setText(String.valueOf(selectedNum + imageSelectedNum));
    }

    /**
     * @Description 标题栏及完成按钮单击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dirLl:
                showAlbumsSelPop();
                break;
            case R.id.doneTv:
                selectImageComplete(getSelectedImages());
                break;
            case R.id.title_cancel:
                finish();
                break;
            default:
                break;
        }

    }

    private List<AlbumsInfo> getAlbumsList() {
        return imageBucket.getGroupOfAlbums();
    }

    public void updateImageList(AlbumsInfo albumsInfo) {
        this.albumsInfo = albumsInfo;
        String folderPath = albumsInfo.getFolderPath();
        ArrayList<ImageSelInfo> images;
        // A null folder path stands for all images rather than one folder.
        if (folderPath == null) {
            images = imageBucket.getImages();
        } else {
            images = imageBucket.getImages(folderPath);
        }
        adapter.updateImageList(images);
    }

    private String getFolderName(AlbumsInfo albumsInfo) {

        String title = albumsInfo.getFolderName();
        // Albums without a name use the default title string.
        if (title == null) {
            title = getResources().getString(R.string.image_sel_title);
        }

        return title;
    }

    private void albumsItemClick(AlbumsInfo albumsInfo) {
        dirTv.setText(getFolderName(albumsInfo));
        updateImageList(albumsInfo);
    }

    /**
     * @MethodName showAlbumsSelPop
     * @Description 显示相册选择横幅框
     */
    private void showAlbumsSelPop() {
        if (dirLl.getTag() == null) {
            showToast("图库加载中，请稍后");
            return;
        }

        // The popup is built once, from the album list at the time of the first open, and reused
        // after that.
        if (albumsPop == null) {
            albumsPop = new AlbumsSelPopWin(this, getAlbumsList());
            albumsPop.setItemClickListener(new AlbumsSelPopWin.ItemClickListener() {
                @Override
                public void itemClick(AlbumsInfo albumsInfo) {
                    albumsItemClick(albumsInfo);
                }

                @Override
                public void onDismiss() {
                    arrow.setImageResource(R.drawable.image_sel_arrow);
                }
            });
        }
        albumsPop.show(gridView);
        arrow.setImageResource(R.drawable.image_sel_arrow_up);
    }

}
