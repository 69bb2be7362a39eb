package com.zenneto.testing;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zenneto.stubserver.BackendServer;
import com.zenneto.ui.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashSet;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not a test): starts the backend stand-in, launches the launcher
 * activity the manifest names under Robolectric (the manifest's Application first), follows the
 * start flow (privacy protocol: agree; city list: the first hot city) to the main screen and prints
 * what that screen shows.
 */
public class StartApp {

    /**
     * Failure traces go to stderr, and the exit status is 0 only when Flow passed.
     */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Flow.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Flow {

        /**
         * Wall-clock limit for each wait: the city list to fill, or the next activity to be
         * started.
         */
        private static final long STEP_TIMEOUT_MS = 30000;

        @Test
        public void start() throws Exception {
            // Port 0 picks a free port; host and port are printed so calls can be matched to it.
            BackendServer server = new BackendServer().start(0);
            server.pointJvmAtThis();
            // The Aliyun log SDK stand-in posts its logs here too.
            System.setProperty("aliyun.sls.endpoint", "http://" + server.host() + ":" + server.port());
            System.out.println("backend stand-in on " + server.host() + ":" + server.port());
            // The Application the runner created from the manifest, before any activity exists.
            Application app = RuntimeEnvironment.getApplication();
            // The setting that points HttpURLConfig's hosts at the stand-in: environment 2 (test).
            app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                    .edit().putInt("environment_type", 2).commit();
            System.out.println("application: " + app.getClass().getName());

            // The manifest's launcher activity starts the walk; next becomes null when no further
            // activity starts in time.
            Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity screen = null;
            // At most six screens are opened; screen keeps the last one for printing.
            for (int step = 0; step < 6 && next != null; step++) {
                screen = open(next);
                String name = screen.getClass().getSimpleName();
                System.out.println("-> " + name);
                // Stopping here, before waiting, keeps MainActivity as the screen that gets
                // printed.
                if (name.equals("MainActivity")) {
                    break;
                }
                if (name.equals("WelcomeActivity")) {
                    agreeProtocol();
                } else if (name.equals("CityListActivity")) {
                    pickFirstCity(screen);
                }
                next = waitForNextActivity(app);
            }
            // Gives the last screen about 2 s of looper time for its loads before its texts are
            // read.
            Waits.idle(2000);
            print(screen);
            System.out.println("calls logged by the stand-in: " + server.store().logs().size());
            server.stop();
        }

        private Activity open(Intent intent) throws Exception {
            // Needs an explicit component; asSubclass throws if the named class is not an
            // Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs the activity through create, start, resume and visible, as a launch
            // would.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            Waits.idle(500);
            return activity;
        }

        private void agreeProtocol() {
            // Clicks only when the latest dialog is showing and has a positiveButton, so any other
            // dialog is left alone.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.positiveButton) != null) {
                System.out.println("   privacy protocol shown: agree");
                dialog.findViewById(R.id.positiveButton).performClick();
            }
        }

        /** Waits for the city list, then clicks the first hot city (or the first city of the list). */
        private void pickFirstCity(Activity activity) {
            // Polls about every 200 ms until the deadline and prefers the first hot city, clicked
            // only once it is visible and carries a tag.
            long deadline = System.currentTimeMillis() + STEP_TIMEOUT_MS;
            ListView list = activity.findViewById(R.id.city_list);
            while (System.currentTimeMillis() < deadline) {
                Waits.idle(200);
                View hot = activity.findViewById(R.id.hot_city_1);
                if (hot != null && hot.getVisibility() == View.VISIBLE && hot.getTag() != null) {
                    System.out.println("   cities listed, picking hot city " + ((TextView) hot).getText());
                    hot.performClick();
                    return;
                }
                Adapter adapter = list.getAdapter();
                // With headers the list's adapter counts them too, so a count above the header
                // count means at least one real row. For example, with 1 header and a count of 2,
                // row 1 is the first city.
                if (adapter != null && adapter.getCount() > list.getHeaderViewsCount()) {
                    // getView builds a fresh row for that position, and the click goes to its
                    // name_item view.
                    View item = adapter.getView(list.getHeaderViewsCount(), null, list);
                    View name = item.findViewById(R.id.name_item);
                    System.out.println("   cities listed, picking " + ((TextView) item.findViewById(R.id.city_name)).getText());
                    name.performClick();
                    return;
                }
            }
            // Nothing is clicked, so the next wait runs until its timeout unless another activity
            // starts.
            System.out.println("   no city listed");
        }

        /**
         * Returns null after STEP_TIMEOUT_MS, which ends the walk in start.
         */
        private Intent waitForNextActivity(Application app) {
            long deadline = System.currentTimeMillis() + STEP_TIMEOUT_MS;
            while (System.currentTimeMillis() < deadline) {
                Waits.idle(200);
                // getNextStartedActivity takes the intent off the shadow's queue, so an intent
                // without a component is dropped and the wait goes on.
                Intent intent = shadowOf(app).getNextStartedActivity();
                if (intent != null && intent.getComponent() != null) {
                    return intent;
                }
            }
            return null;
        }

        private static void print(Activity screen) {
            if (screen == null) {
                System.out.println("no screen reached");
                return;
            }
            System.out.println("=== " + screen.getClass().getName());
            if (screen instanceof FragmentActivity) {
                for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                    System.out.println("fragment: " + f.getClass().getSimpleName() + (f.isHidden() ? " (hidden)" : ""));
                }
            }
            // LinkedHashSet keeps the order in which texts were first seen and drops repeats.
            Set<String> texts = new LinkedHashSet<>();
            collect(screen.getWindow().getDecorView(), texts);
            for (String text : texts) {
                System.out.println("  " + text);
            }
        }

        private static void collect(View view, Set<String> texts) {
            // A view that is not VISIBLE hides its whole subtree, so nothing under it is
            // collected.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                // Newlines become spaces so each text prints on one line.
                texts.add(((TextView) view).getText().toString().replace('\n', ' '));
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    collect(group.getChildAt(i), texts);
                }
            }
        }
    }
}
