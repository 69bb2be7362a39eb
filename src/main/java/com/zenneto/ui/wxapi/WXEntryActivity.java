package com.zenneto.ui.wxapi;

import com.zenneto.ui.activity.BaseWXEntryActivity;

/**
 * WeChat's callback entry: the WeChat SDK opens <package>.wxapi.WXEntryActivity; the work is in
 * BaseWXEntryActivity.
 */
public class WXEntryActivity extends BaseWXEntryActivity {
}
