/*
 * Declares an empty activity that takes all behaviour from BaseContactsActivity.
 */
package com.zenneto.ui.activity;

import com.zenneto.ui.baseactivity.BaseContactsActivity;

public class GroupMentionActivity extends BaseContactsActivity {

}
