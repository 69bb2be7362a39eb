/*
 * Declares an empty activity that takes all behaviour from BaseActivity.
 */
package com.zenneto.ui.activity;

import com.zenneto.ui.baseactivity.BaseActivity;

public class GroupShutUpMemberActivity extends BaseActivity {

}
