package com.zenneto.ui.wxapi;

import com.zenneto.ui.activity.BaseWXEntryActivity;

/**
 * WeChat callback entry: WeChat opens <package>.wxapi.WXEntryActivity.
 */
public class WXEntryActivity extends BaseWXEntryActivity {
}
