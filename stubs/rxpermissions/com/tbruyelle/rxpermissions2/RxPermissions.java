// Stand-in for the unserved RxPermissions 2 library.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;

/**
 * Answers from Android's permission check (ContextCompat.checkSelfPermission) without showing a
 * request dialog.
 */
public class RxPermissions {
    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    private Activity host() {
        return activity != null ? activity : fragment.getActivity();
    }

    public boolean isGranted(String permission) {
        Activity host = host();
        return host != null && ContextCompat.checkSelfPermission(host, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Unlike the library, which answers false below Android 6.0 without asking the package
     * manager, this stub calls isPermissionRevokedByPolicy on every version, and answers false
     * when no host activity is attached.
     */
    public boolean isRevoked(String permission) {
        Activity host = host();
        return host != null && host.getPackageManager().isPermissionRevokedByPolicy(permission, host.getPackageName());
    }

    /** Emits whether all the permissions are granted. */
    public Observable<Boolean> request(String... permissions) {
        return Observable.fromCallable(() -> allGranted(permissions));
    }

    /** Emits one Permission combining all of them. */
    public Observable<Permission> requestEachCombined(String... permissions) {
        return Observable.fromCallable(() -> {
            boolean rationale = false;
            Activity host = host();
            for (String permission : permissions) {
                rationale |= host != null && !isGranted(permission)
                        && ActivityCompat.shouldShowRequestPermissionRationale(host, permission);
            }
            return new Permission(TextUtils.join(", ", permissions), allGranted(permissions), rationale);
        });
    }

    private boolean allGranted(String... permissions) {
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                return false;
            }
        }
        return true;
    }
}
