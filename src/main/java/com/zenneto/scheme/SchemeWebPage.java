/*
 * Web-page deep-link handler. It extracts the target url from the scheme link. When that url names
 * a widget, it opens a local plug-in page in WebViewLocalHtmlActivity and may then close.
 * Otherwise the url is passed on through the intent. It keeps its own activity reference because
 * the base class field is private.
 */
package com.zenneto.scheme;

import android.app.Activity;
import android.content.Intent;

import com.zenneto.bundle.BundleUtils;
import com.zenneto.enums.PlugAccessType;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.activity.WebViewLocalHtmlActivity;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.beans.MapEntryItem;
import com.cloud.objects.logs.Logger;
import com.cloud.objects.mapper.UrlParamsEntry;

/**
 * 处理com108sq://WebPage?url= 处理内容
 */
public class SchemeWebPage extends SchemeBase {

	private Activity activity;

	public SchemeWebPage(Activity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	protected boolean handleSchemeUrl(Intent intent) {
		IndentifyScheme mIndentifyScheme = new IndentifyScheme();
		Logger.info("url>>>", this.schemeUrl, new Object[0]);
		String webPageUrl = mIndentifyScheme.getWebPageUrl(this.schemeUrl);
		if (webPageUrl == null) {
			this.startMainActivity();
			this.finish();
			return true;
		}

		UrlParamsEntry mUrlParamsEntry = new UrlParamsEntry();
		mUrlParamsEntry.mapper(webPageUrl);
		// widgetName and widgetPath select a bundle and a page inside it. The local page opens
		// with isStartMain set, even when isClose is not true.
		if (mUrlParamsEntry.containsKey("widgetName")) {
			String paramBundleName = mUrlParamsEntry.getParams("widgetName");

			String plunPath = mUrlParamsEntry.getParams("widgetPath");
			String url = BundleUtils.getInstance(paramBundleName).getPlugUrl(
					plunPath, PlugAccessType.local);

			RedirectUtils.startActivity(activity,
					WebViewLocalHtmlActivity.class, new MapEntryItem("url", url),
					new MapEntryItem("bundle_name", paramBundleName),
					new MapEntryItem("isStartMain", true));
			boolean isClose = ObjectJudge.isTrue(mUrlParamsEntry
					.getParams("isClose"));
			// Without a true isClose, the url extra is still added and false is returned, so the
			// caller also continues its normal handling.
			if (isClose) {
				this.finish();
				return true;
			}
		}

		intent.putExtra("url", webPageUrl);
		return false;
	}

	@Override
	public void onBackKey() {
		if (schemeUrl != null) {
			startMainActivity();
		} else if (MyApplication.getInstance().getMainActivity() == null) {
			startMainActivity();
		}
	}
}
