package com.zenneto.ui.wxapi;

import com.zenneto.ui.activity.BaseWXPayEntryActivity;

/**
 * WeChat Pay result entry: WeChat opens <package>.wxapi.WXPayEntryActivity.
 */
public class WXPayEntryActivity extends BaseWXPayEntryActivity {
}
