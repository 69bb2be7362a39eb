/*
 * Adds a fragment into a container view once, skipping fragments that are already added, from
 * either a FragmentManager or an activity.
 */
package com.cloud.debris.utils;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class BaseCommonUtils {

    public static void bindFrameLayout(FragmentManager fragmentManager, @IdRes int id, Fragment fragment) {
        // FragmentManager throws when the same fragment is added twice, so already added fragments
        // are skipped.
        if (!fragment.isAdded()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(id, fragment);
            // commit schedules the transaction, so the fragment is not attached when this returns.
            transaction.commit();
        }
    }

    public static void bindFrameLayout(FragmentActivity fragmentActivity, @IdRes int id, Fragment fragment) {
        // The inner overload checks isAdded again, so this check only avoids fetching the manager.
        if (!fragment.isAdded()) {
            bindFrameLayout(fragmentActivity.getSupportFragmentManager(), id, fragment);
        }
    }
}
