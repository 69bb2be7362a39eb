/*
 * Compresses the cropped avatar photo and reports either the compressed file or an error through
 * one LiveData owned by the view model. compressImage reads the photo from the crop directory and
 * writes into a compress folder under the cache directory. It returns the same LiveData on every
 * call, so each result replaces the previous value.
 */
package com.zenneto.viewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zenneto.imageloader.compress.Luban;
import com.zenneto.imageloader.compress.OnCompressListener;
import com.cloud.chparams.configs.DirNames;
import com.cloud.debris.presets.DataResult;
import com.cloud.objects.enums.RequestState;
import com.cloud.objects.storage.DirectoryUtils;

import java.io.File;

public class AvatarViewModel extends AndroidViewModel {
    /**
     * One instance for the view model's whole life; every compressImage call reports into it.
     */
    private MutableLiveData<DataResult<File>> compressCall;

    public AvatarViewModel(@NonNull Application application) {
        super(application);
        compressCall = new MutableLiveData<>();
    }

    public MutableLiveData<DataResult<File>> compressImage(int maxSize) {
        String targetPath = DirectoryUtils.getInstance().getDirectory(DirNames.cache.name()).getAbsolutePath() + "/compress";
        Luban luban = Luban.compress(new File(getCutPhotoPath()), new File(targetPath));
        luban.setMaxSize(maxSize);
        luban.launch(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                DataResult<File> dataResult = new DataResult<>();
                dataResult.setPreset(file);
                dataResult.setRequestState(RequestState.Success);
                compressCall.setValue(dataResult);
            }

            // An error result carries no file, only the Error state.
            @Override
            public void onError(Throwable e) {
                DataResult<File> dataResult = new DataResult<>();
                dataResult.setRequestState(RequestState.Error);
                compressCall.setValue(dataResult);
            }
        });
        return compressCall;
    }

    /**
     * Fixed input path in the crop directory; the cropped photo must be there before compressImage
     * runs.
     */
    private String getCutPhotoPath() {
        return DirectoryUtils.getInstance().getDirectory(DirNames.crop.name()).getAbsolutePath() + "/cutphoto.jpg";
    }
}
