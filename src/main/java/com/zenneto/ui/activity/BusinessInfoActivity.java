/*
 * Shows one business's profile parsed from a JSON extra: name, phone, address, description, a QR
 * code image and a row of shop thumbnails. The QR area appears only after its image loads, and the
 * loaded bitmap is kept. A tap on the code then offers a popup that saves the bitmap to the
 * pictures folder once storage permissions are granted. Tapping a thumbnail opens the picture
 * browser with all large image URLs joined by commas and the tapped index. Calling goes through a
 * CALL_PHONE permission check, and the title's left action closes the screen.
 */
package com.zenneto.ui.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.zenneto.beans.PermissionTipInfo;
import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.encrypt.MD5Encrypt;
import com.zenneto.imageloader.ImageLoadingListener;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.log.alilog.bean.PermissionLogInfo;
import com.zenneto.logic.BusinessOperation;
import com.zenneto.managers.PermissionCheckAuxiliary;
import com.zenneto.response.BusinessInfo;
import com.zenneto.response.BusinessShopImages;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.databinding.BusinessInfoBinding;
import com.zenneto.utils.FileHelper;
import com.zenneto.utils.FileUtil;
import com.zenneto.utils.PermissionInfoUtil;
import com.zenneto.utils.Utility;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.objects.enums.PermissionGrantedType;
import com.cloud.objects.events.Action1;
import com.cloud.objects.utils.JsonUtils;
import com.cloud.toasty.ToastUtils;

import java.io.File;
import java.util.List;

public class BusinessInfoActivity extends BaseFragmentActivity implements View.OnClickListener, OnThemeViewClickListener {
    private BusinessInfoBinding binding;

    private TextView shopName;
    private TextView shopPhone;
    private TextView shopAddress;
    private SimpleImageView shopCode;
    private LinearLayout lyShopImage;
    private TextView shopRecommend;
    private LinearLayout shopCode_layout;
    private Bitmap codeBitmap;
    private FileHelper fileHelper;
    private BusinessOperation businessOperation;
    private String phoneString;
    private String imageField;
    private PopupWindow downloadPicPopu;
    private TextView download;
    private LinearLayout ivShopImage;
    private View shopDivide;
    private String shopBigImageUrl;
    private ImageOptions imageOptions;
    private CloudImageLoader imageLoader;

    /**
     * Views are looked up after the binding sets the content view. The image loader must exist
     * before initView, because initView starts the QR and thumbnail loads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.business_info);
        binding.setHandler(this);
        binding.headTtv.setOnThemeViewClickListener(this);

        shopName = findViewById(R.id.shop_name_text);
        shopAddress = findViewById(R.id.shop_address_text);
        shopPhone = findViewById(R.id.shop_phone_text);
        shopRecommend = findViewById(R.id.shop_recommend_text);
        shopCode = findViewById(R.id.shop_code_image);
        shopCode_layout = findViewById(R.id.shop_code_layout);
        lyShopImage = findViewById(R.id.ly_shop_image);
        ivShopImage = findViewById(R.id.shop_image);
        shopDivide = findViewById(R.id.shop_divide);

        shopCode.setOnClickListener(this);

        fileHelper = new FileHelper(this);
        businessOperation = new BusinessOperation();

        initImageLoader();
        BusinessInfo businessInfo = getBusinessInfo();
        initView(businessInfo);
    }

    @Override
    public void onThemeViewClick(View v, int itemPosition, ActionType actionType, String jsonParam) {
        if (actionType == ActionType.leftView) {
            RedirectUtils.finishActivity(this);
        }
    }

    /**
     * Returns null when the intent has no extras or the business_info string is null or empty;
     * otherwise the JSON is parsed. initView fills nothing for null.
     */
    private BusinessInfo getBusinessInfo() {
        Bundle bundle = getIntent().getExtras();
        String businessJson = null;
        if (bundle != null) {
            businessJson = bundle.getString("business_info");
        }
        if (!TextUtils.isEmpty(businessJson)) {
            return JsonUtils.fromJson(businessJson, BusinessInfo.class);
        }
        return null;
    }

    /**
     * The code layout is shown and codeBitmap set only when a bitmap arrives, so a failed load
     * leaves both untouched.
     */
    private ImageLoadingListener<Bitmap> imageListener = new ImageLoadingListener<Bitmap>() {

        @Override
        public void onComplete(String url, SimpleImageView imageView, Bitmap bitmap) {
            if (bitmap != null) {
                shopCode_layout.setVisibility(View.VISIBLE);
                codeBitmap = bitmap;
            }
        }
    };

    private void initImageLoader() {
        imageLoader = new CloudImageLoader(this);
        imageOptions = imageLoader.getListImageOption();
    }

    /**
     * Name and phone come through BusinessOperation. phoneString is kept for the call dialog, and
     * imageField is kept for naming the saved QR file.
     */
    private void initView(BusinessInfo businessInfo) {
        if (businessInfo != null) {
            shopAddress.setText(businessInfo.getAddress());
            shopRecommend.setText(businessInfo.getContent());
            imageField = businessInfo.getQrCodeImage();

            shopName.setText(businessOperation.getShopName(businessInfo));
            phoneString = businessOperation.getShopPhone(businessInfo);
            shopPhone.setText(phoneString);

            showCodeImage(shopCode, imageField);

            showShopImage(businessInfo);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Takes a View so it can serve as a click handler. The call dialog opens only when the
     * permission result is granted, and any other result does nothing.
     */
    public void onPhoneClick(View v) {
        PermissionLogInfo permissionLogInfo = new PermissionLogInfo();
        permissionLogInfo.setPageName("BizProfile");

        PermissionCheckAuxiliary checkAuxiliary = new PermissionCheckAuxiliary();
        PermissionTipInfo permissionInfo = PermissionInfoUtil.getCallPhone();
        checkAuxiliary.apply(getActivity(), permissionInfo, new Action1<PermissionGrantedType>() {

            @Override
            public void call(PermissionGrantedType permissionGrantedType) {
                if (permissionGrantedType == PermissionGrantedType.granted) {
                    businessOperation.showPhoneDialog(getActivity(), phoneString);
                }
            }
        }, permissionLogInfo, Manifest.permission.CALL_PHONE);
    }

    /**
     * A thumbnail's tag holds the index set in showShopImage, which becomes the browser's start
     * position. The download choice dismisses the popup right away, while the save may still wait
     * on the permission callback.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.downloadCode) {
            saveImageToAlbum();
            downloadPicPopu.dismiss();
        } else if (viewId == R.id.shop_code_image) {
            showDownloadPup();
        } else if (viewId == R.id.shop_image_item) {
            int position = (Integer) v.getTag();
            ActivityJump.startBrowserPicActivity(this, shopBigImageUrl, position, "shop");
        }
    }

    /**
     * Read and write storage permissions are requested together, and the save runs only on
     * granted.
     */
    private void saveImageToAlbum() {
        PermissionLogInfo permissionLogInfo = new PermissionLogInfo();
        permissionLogInfo.setPageName("BizProfile");

        PermissionTipInfo permissionInfo = PermissionInfoUtil.getStorageSaveImage();
        new PermissionCheckAuxiliary().apply(getActivity(), permissionInfo, new Action1<PermissionGrantedType>() {

            @Override
            public void call(PermissionGrantedType permissionGrantedType) {
                if (permissionGrantedType == PermissionGrantedType.granted) {
                    saveCodePic();
                }
            }
        }, permissionLogInfo, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Builds the target from the relative pictures path and creates the directory when missing; a
     * failed create aborts with a toast. The file name is the MD5 result for the QR image URL, and
     * an existing file with that name is deleted before writing. The external storage directory is
     * then prefixed, e.g. pictures path P gives <external>/P/<md5>.jpg. On success the media
     * scanner is told about the new file.
     */
    private void saveCodePic() {
        String path = Utility.getPicturesPath();
        if (!fileHelper.checkSDFile(path)) {
            if (fileHelper.creatSDDirs(path) == null) {
                ToastUtils.show(R.string.save_file_failed);
                return;
            }
        }
        String filename = new String(MD5Encrypt.pureEncrypt(imageField));
        path = path + "/" + filename;
        if (fileHelper.checkSDFile(path + ".jpg")) {
            File file = new File(Environment.getExternalStorageDirectory().getPath() + "/" + path + ".jpg");
            fileHelper.delFile(file);
        }
        path = Environment.getExternalStorageDirectory().getPath() + "/" + path + ".jpg";
        boolean flag = FileUtil.getInstance().saveCodeBitmap(codeBitmap, path);
        if (flag) {
            MediaScannerConnection.scanFile(this, new String[] { path }, new String[] { "image/*" }, null);
            ToastUtils.show(R.string.loaded_pic);
        } else {
            ToastUtils.show(R.string.save_file_failed);
        }
    }

    /**
     * A new popup is inflated on each tap. Being focusable and outside-touchable with a background
     * lets a tap outside it or the back key dismiss it.
     */
    private void showDownloadPup() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.downloadcode_popuwindow, null);
        downloadPicPopu = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        downloadPicPopu.setFocusable(true);
        downloadPicPopu.setOutsideTouchable(true);
        downloadPicPopu.setBackgroundDrawable(getResources().getDrawable(R.drawable.transparent));
        download = view.findViewById(R.id.downloadCode);
        download.setOnClickListener(this);
        downloadPicPopu.showAsDropDown(shopCode, 0, getShowY());
    }

    /**
     * showAsDropDown places the popup below its anchor, so this negative offset lifts it by the
     * code's height plus 51dp. Its top lands 51dp above the code's top; e.g. a 300px code at
     * density 2 gives -(300 + 102) = -402.
     */
    private int getShowY() {
        int showY = shopCode.getHeight() + Utility.dip2px(51);
        return -showY;
    }

    private void showCodeImage(SimpleImageView view, String url) {
        imageLoader.displayImageBitmap(url, view, imageOptions, imageListener);
    }

    /**
     * The URL string is reset and old thumbnails removed first, so a repeat call does not
     * duplicate rows. With no images the section and its divider are hidden. Otherwise each
     * thumbnail is inflated, tagged with its index and loaded from its small URL.
     */
    private void showShopImage(BusinessInfo businessInfo) {
        List<BusinessShopImages> shopImages = businessInfo.getImages();
        shopBigImageUrl = "";
        ivShopImage.removeAllViews();
        if (shopImages == null || shopImages.size() <= 0) {
            lyShopImage.setVisibility(View.GONE);
            shopDivide.setVisibility(View.GONE);
            return;
        } else {
            lyShopImage.setVisibility(View.VISIBLE);
            shopDivide.setVisibility(View.VISIBLE);
            getBigImageUrl(shopImages);
        }
        for (int i = 0; i < shopImages.size(); i++) {
            View v =
                    LayoutInflater.from(MyApplication.getInstance().getApplicationContext())
                            .inflate(R.layout.business_shop_image_item, null);
            ivShopImage.addView(v);
            SimpleImageView shopImage = v.findViewById(R.id.shop_image_item);
            shopImage.setTag(i);
            shopImage.setOnClickListener(this);
            imageLoader.displayImage(shopImages.get(i).getSmallImageUrl(), shopImage, imageOptions);
        }
    }

    /**
     * Joins the large image URLs with commas and drops the trailing comma, e.g. [a, b] gives
     * "a,b". Each thumbnail's index tag points into this order.
     */
    private void getBigImageUrl(List<BusinessShopImages> shopImages) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < shopImages.size(); i++) {
            stringBuffer.append(shopImages.get(i).getBigImageUrl());
            stringBuffer.append(",");
        }
        if (stringBuffer.length() > 0) {
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        }
        shopBigImageUrl = stringBuffer.toString();
    }
}
