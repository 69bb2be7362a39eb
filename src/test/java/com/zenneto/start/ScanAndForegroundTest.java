/*
 * Tests CustomScannerActivity by handing handleDecode a decoded text directly and by tapping its
 * flash and back keys, and tests how ForegroundActivity chooses between starting WelcomeActivity
 * and bringing a running task forward. setUp starts the Backend so that the scan log reaches its
 * Store, which scanResultOpensLink reads back. The camera permission is granted before each
 * scanner is built. The running tasks that ForegroundActivity reads are set through the shadow
 * ActivityManager.
 */
package com.zenneto.start;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;

import com.zenneto.testing.Backend;
import com.zenneto.testing.Taps;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.CustomScannerActivity;
import com.zenneto.ui.activity.ForegroundActivity;
import com.zenneto.ui.activity.WebViewActivity;
import com.zenneto.ui.activity.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static com.zenneto.testing.Waits.idle;
import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The QR scan screen (the camera decodes nothing; a result is handed to it) and ForegroundActivity. */
@RunWith(RobolectricTestRunner.class)
public class ScanAndForegroundTest {

    private Application app;

    @Before
    public void setUp() {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
    }

    /** An empty result keeps the screen with a prompt; a link is logged at the stand-in, opened and closes the scanner. */
    @Test
    public void scanResultOpensLink() {
        // Granted before setup so the scanner starts without asking; the from extra names Main as
        // the caller.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        CustomScannerActivity scanner = Robolectric.buildActivity(CustomScannerActivity.class,
                new Intent(app, CustomScannerActivity.class).putExtra("from", "Main")).setup().get();
        // An empty decode shows scan_failed, keeps the scanner open and starts no activity.
        scanner.handleDecode("");
        idle(100);
        assertEquals(app.getString(R.string.scan_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(scanner.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        String link = "http://m.testhost.example/scan/landing.html";
        // A link starts WebViewActivity and finishes the scanner at once; the log entry whose
        // LogContent holds the path arrives later, so it is awaited.
        scanner.handleDecode(link);
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(scanner.isFinishing());
        waitFor(() -> Backend.start().store().logs().stream().anyMatch(l -> String.valueOf(l.get("LogContent")).contains("scan/landing.html")));
    }

    /** A device with a flash: the words on the keys work, 闪光灯 turns the torch on and 返回 closes the scanner. */
    @Test
    public void flashlightAndBackKeys() {
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        // The package manager reports a camera flash, so the flash key is active.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        CustomScannerActivity scanner = Robolectric.buildActivity(CustomScannerActivity.class,
                new Intent(app, CustomScannerActivity.class).putExtra("from", "Main")).setup().get();
        View root = scanner.getWindow().getDecorView();
        // Keys are tapped by their shown words; afterwards the flash icon must have been created
        // from scan_light_on.
        Taps.tapWord(root, app.getString(R.string.video_flash));
        ImageView flash = scanner.findViewById(R.id.switchFlashlightIv);
        assertEquals(R.drawable.scan_light_on, shadowOf(flash.getDrawable()).getCreatedFromResId());
        Taps.tapWord(root, app.getString(R.string.back));
        assertTrue(scanner.isFinishing());
    }

    /** Not running: the splash starts in a new task. Running: its task comes forward and nothing is started. */
    @Test
    public void foregroundBringsAppForwardOrStartsIt() {
        // Only create() runs; with no tasks set, ForegroundActivity starts WelcomeActivity with
        // FLAG_ACTIVITY_NEW_TASK and finishes.
        ForegroundActivity first = Robolectric.buildActivity(ForegroundActivity.class).create().get();
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), start.getComponent().getClassName());
        assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(first.isFinishing());

        // A task whose base and top activity are MainActivity makes the app count as running; the
        // second launch then starts nothing and still finishes.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(app, "com.zenneto.ui.activity.MainActivity");
        task.topActivity = task.baseActivity;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        ForegroundActivity second = Robolectric.buildActivity(ForegroundActivity.class).create().get();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(second.isFinishing());
    }
}
