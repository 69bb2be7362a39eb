/*
 * Decides whether to download a new forum category file and reports the result through
 * UpdateListener. update() fetches the online config document and compares its forum category
 * version with the one stored in preferences. It downloads when the online version is newer, or
 * when no local file exists. The text is written through ForumCategoryData, and the version is
 * saved only after that write succeeds. onFailure is also called when nothing needed downloading.
 */
package com.zenneto.forumcategory;

import android.content.Context;

import com.zenneto.config.ConfigOnline;
import com.zenneto.http.HttpTalkHelper;
import com.zenneto.org.http.AsyncHttpResponseHandler;
import com.zenneto.utils.StringUtils;

import org.apache.http.Header;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

//论坛分类更新
public class ForumCategoryUpdate {
    private static final String TAG_FORUM_CATEGORY = "forum_category_version";

    private ForumCategorySp sp;
    private ForumCategoryData categoryData;

    public ForumCategoryUpdate(Context context) {
        sp = new ForumCategorySp(context);
        categoryData = new ForumCategoryData();
    }

    private boolean hasData() {
        return categoryData.hasData();
    }

    /**
     * Null text or a failed write counts as failure. A version of 0 marks a download forced by
     * missing data and is never saved, so the next check still compares against the old version.
     */
    private void getForumCategorySuccess(UpdateListener listener, int nLatestVersion, String responseText) {
        if (null == responseText) {
            notifyFailure(listener);
        } else {
            boolean result = categoryData.write(responseText);
            if (result && nLatestVersion > 0) {
                sp.saveVersion(nLatestVersion);
            }

            if (result) {
                notifySuccess(listener);
            } else {
                notifyFailure(listener);
            }
        }
    }

    //通知成功了
    private void notifySuccess(UpdateListener listener) {
        if (listener != null) {
            listener.onSuccess();
        }
    }

    //通知失败了
    private void notifyFailure(UpdateListener listener) {
        if (listener != null) {
            listener.onFailure();
        }
    }

    //更新论坛分类
    private void updateForumCategory(final UpdateListener listener, final int nLatestVersion) {
        HttpTalkHelper.getForumCategory(new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                getForumCategorySuccess(listener, nLatestVersion, StringUtils.byteToString(responseBody));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                notifyFailure(listener);
            }
        });
    }

    //获取网络数据成功
    private void getConfigSuccess(final UpdateListener listener, Document data) {
        try {
            // Takes the text of the first forum_category_version element; a missing element or
            // non-numeric text throws and is reported as failure.
            Node nd = data.getElementsByTagName(TAG_FORUM_CATEGORY).item(0).getFirstChild();
            int nLatestVersion = Integer.parseInt(nd.getNodeValue());
            // Example: online 5 against stored 3 downloads, then saves 5; online 3 against stored
            // 3 downloads only if the local file is missing or empty.
            if (nLatestVersion > sp.getVersion()) {
                updateForumCategory(listener, nLatestVersion);
            } else {
                if (!hasData()) {
                    updateForumCategory(listener, 0);
                } else {
                    // Already up to date with a local file, so the listener gets onFailure and
                    // callers keep their current data.
                    notifyFailure(listener);
                }
            }
        } catch (Exception e) {
            notifyFailure(listener);
            e.printStackTrace();
        }
    }

    //更新
    public void update(final UpdateListener listener) {
        ConfigOnline.getInstance().getConfig(new ConfigOnline.ResponseListener() {

            @Override
            public void onSuccess(Document data) {
                getConfigSuccess(listener, data);
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFail() {
                notifyFailure(listener);
            }
        });
    }

    /**
     * Callback for update(); onSuccess is called only after a new file has been written.
     */
    public interface UpdateListener {
        public void onSuccess();

        public void onFailure();
    }
}
