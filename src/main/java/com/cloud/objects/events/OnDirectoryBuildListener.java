/*
 * Callback receiving the DirectoryUtils singleton from RxAndroidBuilder's build.
 */
package com.cloud.objects.events;

import com.cloud.objects.storage.DirectoryUtils;

public interface OnDirectoryBuildListener {
    void onDirectoryBuild(DirectoryUtils directoryUtils);
}
