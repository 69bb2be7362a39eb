/*
 * Produces a QR code image file for given content, and saves a bitmap as a JPEG in an app folder
 * on external storage. Each operation reports through its own LiveData, whose DataResult carries
 * the file path, or null on failure. The file writing runs inside an ObservableComponent, and its
 * result is published from nextWith.
 */
package com.zenneto.viewModels;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.log.enums.EventNames;
import com.zenneto.utils.QRCodeUtils;
import com.cloud.debris.presets.DataResult;
import com.cloud.objects.observable.ObservableComponent;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CommunityShareViewModel extends AndroidViewModel {

    MutableLiveData<DataResult<String>> pathCall = new MutableLiveData<>();
    MutableLiveData<DataResult<String>> saveCall = new MutableLiveData<>();

    public CommunityShareViewModel(Application application) {
        super(application);
    }

    /**
     * The path comes from QRCodeUtils for this content. An empty path reports null at once, an
     * existing file is reused, and otherwise the image is generated first.
     */
    public MutableLiveData<DataResult<String>> getQRCodeFilePath(final String codeContent, final int qrImageWidth, final int qrImageHeight){
        final String path = QRCodeUtils.getQRImagePath(codeContent);

        if (TextUtils.isEmpty(path)){
            setQRCodePathResult(null);
            return pathCall;
        }

        File qrFile = new File(path);

        // A zero-length file is treated as absent and regenerated.
        if (qrFile.exists() && qrFile.length() > 0){
            setQRCodePathResult(path);
        }else {
            new ObservableComponent<Boolean,Object>(){
                @Override
                protected Boolean subscribeWith(Object... objects) throws Exception {
                    boolean result = QRCodeUtils.createQRImage(codeContent, qrImageWidth, qrImageHeight, path);
                    return result;
                }

                @Override
                protected void nextWith(Boolean aBoolean, Object... objects) {
                    if (aBoolean){
                        setQRCodePathResult(path);
                    }else {
                        setQRCodePathResult(null);
                    }
                }
            }.build();

        }

        return pathCall;
    }

    /**
     * Only the preset is set; a null path is the sole signal that the QR image is unavailable.
     */
    private void setQRCodePathResult(String qrcodeFilePath){
        DataResult<String> dataResult = new DataResult<>();
        dataResult.setPreset(qrcodeFilePath);
        pathCall.setValue(dataResult);
    }

    private void setSaveResult(String saveFilePath){
        DataResult<String> dataResult = new DataResult<>();
        dataResult.setPreset(saveFilePath);
        saveCall.setValue(dataResult);
    }

    public MutableLiveData<DataResult<String>> saveQRCodeImage(final Bitmap bitmap){
        new ObservableComponent<String,Object>(){
            @Override
            protected String subscribeWith(Object... objects) throws Exception {
                String filePath = getFilePath();
                // try-with-resources closes the stream whether or not compress succeeds; a false
                // return from compress turns the result into null.
                try (FileOutputStream fos = new FileOutputStream(filePath)) {
                    boolean successful = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    if (!successful)
                        filePath = null;
                }
                return filePath;
            }

            @Override
            protected void nextWith(String filePath, Object... objects) {
                setSaveResult(filePath);
            }
        }.build();
        return saveCall;
    }

    /**
     * Builds a path of the form root/communityapp/communityapp_files/IMG_yyyyMMdd_HHmmss.jpg,
     * creating the folder if it is missing. Two saves within the same second get the same name,
     * and the later write replaces the earlier file.
     */
    private String getFilePath(){
        String imageFileName, saveFilePath;
        File appFiles;
        Date date=new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        imageFileName = sdf.format(date);
        imageFileName = imageFileName + ".jpg";
        String path = Environment.getExternalStorageDirectory().getPath();
        saveFilePath = String.format("%s/%s/%s", path, "communityapp", "communityapp_files");
        appFiles = new File(saveFilePath);
        if(!appFiles.exists())
            appFiles.mkdirs();
        saveFilePath = String.format("%s/%s", saveFilePath, imageFileName);

        return saveFilePath;
    }

    /**
     * Reports a SaveSuccess event on the CircleCode page with the circle id.
     */
    public void aliLogSaveQRCodeSuccess(long circleId){
        AliLogParams aliLogParams = new AliLogParams();
        aliLogParams.put("CircleId",circleId);
        AliLogHelper.getInstance().customEvent("CircleCode",EventNames.SaveSuccess.name(),aliLogParams);

    }
}
