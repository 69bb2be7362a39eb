/*
 * Base for database path models: construction fetches the application context from LauncherState
 * and passes it to the onCreate hook, a no-op by default, while subclasses supply the privacy and
 * internal paths.
 */
package com.cloud.cache.greens;

import android.content.Context;

import com.cloud.cache.greens.annotations.ProjectDBPath;
import com.cloud.cache.greens.enums.PathType;
import com.cloud.launchs.LauncherState;

public abstract class AndroidDaoModel {
    @ProjectDBPath(pathType = PathType.privacy)
    private String privacyPath;

    @ProjectDBPath(pathType = PathType.internal)
    private String internalPath;

    private Context applicationContext;

    public AndroidDaoModel() {
        applicationContext = LauncherState.getApplicationContext();
        // onCreate runs inside the base constructor, so a subclass's own field initializers have
        // not run yet when it is called.
        onCreate(applicationContext);
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public void onCreate(Context context) {

    }

    public abstract String getPrivacyPath();

    public abstract String getInternalPath();
}
