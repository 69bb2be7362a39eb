/*
 * Ties EBus registration to the span from onCreate to onDestroy and reports front/back status
 * through onResume and onStop. Each bundle getter wraps the current intent in a fresh BundleData
 * and delegates to it.
 */
package com.cloud.debris;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.FragmentActivity;

import com.cloud.debris.event.OnActivityCycleStatusCall;
import com.cloud.ebus.EBus;
import com.cloud.objects.bases.BundleData;

import java.util.ArrayList;

/**
 * Base of the app's screens: subscribes the screen to EBus while it lives, tells an
 * OnActivityCycleStatusCall screen when it comes to the front (1) or goes to the back (2), and reads
 * the extras it was started with.
 */
public class BasicActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate; the matching unregister is in onDestroy, so a subclass
        // that overrides either method has to call super to keep the pair balanced.
        EBus.getInstance().registered(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, the first one included, so status 1 can arrive many times
        // over the screen's life.
        if (this instanceof OnActivityCycleStatusCall) {
            ((OnActivityCycleStatusCall) this).onCurrCycleStatus(1);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Tied to onStop, not onPause, so a screen that is only partly covered sends no 2.
        if (this instanceof OnActivityCycleStatusCall) {
            ((OnActivityCycleStatusCall) this).onCurrCycleStatus(2);
        }
    }

    @Override
    protected void onDestroy() {
        EBus.getInstance().unregister(this);
        super.onDestroy();
    }

    public FragmentActivity getActivity() {
        return this;
    }

    /** The extras the screen was started with; empty when there were none. */
    protected Bundle getBundle() {
        Bundle extras = getIntent().getExtras();
        // When the screen was started without extras, each call returns a new empty Bundle that is
        // not stored on the intent.
        return extras == null ? new Bundle() : extras;
    }

    /**
     * Calls getIntent on each use, so after setIntent the getters read the new extras.
     */
    private BundleData bundleData() {
        return new BundleData(getIntent());
    }

    protected String getStringBundle(String key) {
        return bundleData().getStringBundle(key);
    }

    protected String getStringBundle(String key, String def) {
        return bundleData().getStringBundle(key, def);
    }

    protected int getIntBundle(String key) {
        return bundleData().getIntBundle(key);
    }

    protected int getIntBundle(String key, int def) {
        return bundleData().getIntBundle(key, def);
    }

    protected long getLongBundle(String key) {
        return bundleData().getLongBundle(key);
    }

    protected boolean getBooleanBundle(String key) {
        return bundleData().getBooleanBundle(key);
    }

    protected boolean getBooleanBundle(String key, boolean def) {
        return bundleData().getBooleanBundle(key, def);
    }

    protected <T> T getParcelableBundle(String key) {
        return bundleData().getParcelableBundle(key);
    }

    protected <T> T getParcelableBundle(String key, T def) {
        return bundleData().getParcelableBundle(key, def);
    }

    protected <T> T getSerializableBundle(String key) {
        // Passes null as the default, so a missing key gives null.
        return bundleData().getSerializableBundle(key, null);
    }

    protected <T extends Parcelable> ArrayList<T> getParcelableArrayListBundle(String key) {
        return bundleData().getParcelableArrayListBundle(key);
    }
}
