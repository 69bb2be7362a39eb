/*
 * Declares a contacts screen that adds nothing to BaseContactsActivity.
 */
package com.zenneto.ui.activity;

import com.zenneto.ui.baseactivity.BaseContactsActivity;

public class AddGroupMemberActivity extends BaseContactsActivity {

}
