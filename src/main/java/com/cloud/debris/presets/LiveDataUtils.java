/*
 * Static shortcuts over the lifecycle library: mapping and switch-mapping LiveData, and getting a
 * ViewModel through an AndroidViewModelFactory.
 */
package com.cloud.debris.presets;

import android.app.Application;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public class LiveDataUtils {

    public static <T, R> LiveData<R> to(LiveData<T> source, Function<T, R> func) {
        // The mapped LiveData applies func to each value the source emits while it is observed.
        return Transformations.map(source, func);
    }

    public static <T, R> LiveData<R> switchMap(LiveData<T> source, Function<T, LiveData<R>> func) {
        // Each source value selects a new LiveData, and the result then follows only that one.
        return Transformations.switchMap(source, func);
    }

    public static <T extends ViewModel> T bindViewModel(ViewModelStoreOwner owner, Application application, Class<T> clazz) {
        // The ViewModel is scoped to the owner's store, so the same owner gets the same instance
        // back; the Application lets AndroidViewModel subclasses be built.
        return new ViewModelProvider(owner, new ViewModelProvider.AndroidViewModelFactory(application)).get(clazz);
    }
}
