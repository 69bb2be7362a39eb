package com.cloud.debris;

/**
 * Base of the app's screens that host fragments. BasicActivity is already a FragmentActivity, so
 * this adds nothing to it.
 */
public class BasicFragmentActivity extends BasicActivity {
}
