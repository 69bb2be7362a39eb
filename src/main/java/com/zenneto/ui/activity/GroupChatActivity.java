/*
 * Declares an activity that adds nothing to MessageChatActivity.
 */
package com.zenneto.ui.activity;

public class GroupChatActivity extends MessageChatActivity {

}
