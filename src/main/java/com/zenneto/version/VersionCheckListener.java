/*
 * Callback set for VersionCheck with empty defaults, so a subclass overrides only the events it
 * needs: start, result, failure and finish.
 */
package com.zenneto.version;

import com.zenneto.netdata.beans.common.VersionUpdateInfo;

public abstract class VersionCheckListener {

    public void onStart() {

    }

    public void onFinish() {

    }

    public void onNormalUpdate(VersionUpdateInfo versionUpdateInfo) {

    }

    public void onForceUpdate(VersionUpdateInfo versionUpdateInfo) {

    }

    public void onNoUpdate() {

    }

    public void onFail() {

    }
}
