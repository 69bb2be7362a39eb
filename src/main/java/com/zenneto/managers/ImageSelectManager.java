/*
 * Wraps ImageSelectDialog for picking images or taking pictures. show() stores the activity, type
 * and camera option, then asks PermissionCheckAuxiliary, on the main activity, for the camera
 * permission (only when taking pictures is offered) and the storage permissions. Once they are
 * granted, selectImage configures the dialog and opens it. Selected files reach onImagesSelected,
 * an empty hook that subclasses override. Hosts must forward onActivityResult to the dialog.
 */
package com.zenneto.managers;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.zenneto.enums.ImageSelectType;
import com.zenneto.ui.activity.MyApplication;
import com.cloud.images.beans.SelectImageProperties;
import com.cloud.images.figureset.ImageSelectDialog;
import com.cloud.objects.enums.PermissionGrantedType;
import com.cloud.objects.events.Action1;
import com.cloud.objects.manager.ObjectManager;

import java.util.List;

public class ImageSelectManager {
    private ImageSelectType imageSelectType;
    private PermissionCheckAuxiliary checkAuxiliary;
    private int maxSelectNumber;
    private ImageSelectDialog imageSelectDialog;
    private Activity activity;
    private boolean isTailoring;
    private boolean showTake;

    public ImageSelectManager() {
        this.checkAuxiliary = new PermissionCheckAuxiliary();
        // Default limit of 9, used unless setMaxSelectNumber changes it.
        this.maxSelectNumber = 9;
        // Sends the dialog's completion to the overridable onImagesSelected hook.
        this.imageSelectDialog = new ImageSelectDialog() {
            @Override
            protected void onSelectCompleted(List<SelectImageProperties> fileList, Object extra) {
                onImagesSelected(fileList, extra);
            }
        };
    }

    public void setMaxSelectNumber(int maxSelectNumber) {
        // Values of 0 or below are clamped to 1, so -3 gives 1.
        this.maxSelectNumber = maxSelectNumber <= 0 ? 1 : maxSelectNumber;
    }

    public void setTailoring(boolean tailoring) {
        isTailoring = tailoring;
    }

    public void show(Activity activity, ImageSelectType imageSelectType, boolean showTake) {
        if (activity == null) {
            return;
        }
        this.activity = activity;
        this.imageSelectType = imageSelectType;
        this.showTake = showTake;
        // Permissions are requested through the main activity, while the dialog later opens on the
        // activity passed in here.
        FragmentActivity fragmentActivity = MyApplication.getInstance().getMainActivity();
        String tip = "选择图片或拍照需要摄像头和存储库权限,请跳转到应用详情页面开启.";
        if (!showTake) {
            tip = "选择图片需要存储库权限,请跳转到应用详情页面开启.";
        }

        // When taking pictures is not offered, "" goes in the camera permission's slot.
        String permissionCamera = showTake ? Manifest.permission.CAMERA : "";
        checkAuxiliary.apply(fragmentActivity, tip, new Action1<PermissionGrantedType>() {
            @Override
            public void call(PermissionGrantedType permissionGrantedType) {
                // Any result other than granted does nothing, so a denial closes the flow
                // silently.
                if (permissionGrantedType == PermissionGrantedType.granted) {
                    selectImage();
                }
            }
        }, null, permissionCamera, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    public void show(Activity activity, ImageSelectType imageSelectType) {
        show(activity, imageSelectType, true);
    }

    private void selectImage() {

        imageSelectDialog.setMaxFileSize(100);
        // Caps image dimensions at the current screen width and height.
        Context context = MyApplication.getInstance().getApplicationContext();
        imageSelectDialog
                .setMaxImageWidth(ObjectManager.getScreenWidth(context));
        imageSelectDialog
                .setMaxImageHeight(ObjectManager.getScreenHeight(context));

        // Single mode limits this show to 1 without changing the configured field.
        int selectNumber = maxSelectNumber;
        if (this.imageSelectType == ImageSelectType.single) {
            selectNumber = 1;
        }
        imageSelectDialog.setMaxSelectNumber(selectNumber);
        // showTake changes the permissions, the tip and whether the dialog offers taking
        // pictures.
        imageSelectDialog.setShowTakingPictures(showTake);
        imageSelectDialog.setTailoring(isTailoring);
        // onlyTaking opens the camera flow directly; every other type opens the picker.
        if (this.imageSelectType == ImageSelectType.onlyTaking) {
            imageSelectDialog.showTaking(activity);
        } else {
            imageSelectDialog.show(activity);
        }
    }

    public void onActivityResult(Activity activity, int requestCode,
                                 int resultCode, Intent data) {
        imageSelectDialog.onActivityResult(activity, requestCode, resultCode, data);
    }


    /**
     * Empty by default; override it to receive the chosen files and the extra value that the
     * dialog passes on.
     */
    protected void onImagesSelected(List<SelectImageProperties> fileList, Object extra) {

    }

}
