/*
 * Decides whether to refetch the recommended tags by comparing the recommend_tags_version value
 * from the online config with the version saved in ForumVersion. A fetch is made when the remote
 * version is higher or no tag cache exists, and the new version is saved only after that fetch
 * succeeds.
 */
package com.zenneto.forum;

import com.zenneto.config.ConfigOnline;
import com.zenneto.sharedpreferences.SettingInfo;
import com.zenneto.ui.activity.MyApplication;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class RecommendTagsUpdate
{

    private ForumVersion version = new ForumVersion(MyApplication.getInstance().getApplicationContext());
    private static final String TAG_RECOMMEND = "recommend_tags_version";

    public RecommendTagsUpdate()
    {
    }

    public void checkRecommendTagsVersion()
    {
        ConfigOnline.getInstance().getConfig(
                new ConfigOnline.ResponseListener()
                {

                    @Override
                    public void onSuccess(Document data)
                    {
                        getConfigSuccess(data);
                    }

                    @Override
                    public void onFinish()
                    {

                    }

                    @Override
                    public void onFail()
                    {
                        getConfigFailure();
                    }

                });
    }

    /**
     * Example: saved 3 and remote 5 fetches, then saves 5 on success; saved 5 and remote 5 with a
     * cache present does nothing. A missing element or non-numeric text throws and is caught, so
     * no fetch happens.
     */
    private void getConfigSuccess(Document data)
    {
        try
        {
            Node nd = data.getElementsByTagName(TAG_RECOMMEND).item(0).getFirstChild();
            int nLatestVersion = Integer.parseInt(nd.getNodeValue());
            if (nLatestVersion > version.getRecommendTagsVersion())
            {
                updateRecommendTags(nLatestVersion);
            }
            else if(!isRecommendTagsCacheExist())
            {
                updateRecommendTags(nLatestVersion);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Without a config the remote version is unknown, so it fetches only to fill a missing cache
     * and passes 0.
     */
    private void getConfigFailure()
    {
        if(!isRecommendTagsCacheExist())
        {
            updateRecommendTags(0);
        }
    }

    private void updateRecommendTags(final int LastVersion)
    {
        SettingInfo setting = new SettingInfo(MyApplication.getInstance().getApplicationContext());
        int nCitySite = setting.getCitySite();
        RecommendTagsFactory.getInstance().getRecommendTagsOnline(nCitySite, new RecommendTagsFactory.RecommendTagsResponseListener()
        {
            @Override
            public void onSuccess()
            {
                // A value of 0 skips the save, leaving the stored version as it was so a later
                // config check can still detect a newer one.
                if(LastVersion > 0)
                {
                    version.saveRecommendTagsVersion(LastVersion);
                }
            }

            @Override
            public void onFailure()
            {

            }
        });
    }
    
    private boolean isRecommendTagsCacheExist()
    {
        boolean bExist = RecommendTagsFactory.getInstance().isRecommendTagsCacheExist();
        return bExist;
    }
}
