/*
 * Fetches the recommended tag list from the server, keeps the raw JSON in the local cache under
 * recommendtagscache, and reads it back for display. An online fetch reports its outcome both to
 * an optional listener and through an update_recommend_tags broadcast carrying a boolean. Reading
 * prefers the cached JSON and falls back to the bundled recommendtags.xml asset, then drops one
 * tag for special cities. A single lazily created instance shares one TalkJson parser.
 */
package com.zenneto.forum;

import android.content.Context;
import android.content.Intent;

import com.zenneto.http.HttpTalkHelper;
import com.zenneto.json.TalkJson;
import com.zenneto.msgcache.LocalCacheFactory;
import com.zenneto.org.http.AsyncHttpResponseHandler;
import com.zenneto.response.RecommendTagsResponse;
import com.zenneto.response.TagChildren;
import com.zenneto.specialsite.SpecialCityFactory;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class RecommendTagsFactory
{
    private static RecommendTagsFactory mObj = null;

    public static RecommendTagsFactory getInstance()
    {
        if (mObj == null)
        {
            mObj = new RecommendTagsFactory();
        }
        return mObj;
    }
    
    private TalkJson talkJson = new TalkJson();
    
    public interface RecommendTagsResponseListener
    {
        public void onSuccess();
        public void onFailure();
    }
    
    /**
     * A response counts as success only when it parses, its state is 1 and its result list is
     * non-empty; a valid but empty list takes the failure path and leaves the old cache untouched.
     */
    public void getRecommendTagsOnline(int nCitySite, final RecommendTagsResponseListener listener)
    {
        HttpTalkHelper.getRecommendTags(MyApplication.getInstance().getApplicationContext(), nCitySite, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String strData = StringUtils.byteToString(responseBody);
                RecommendTagsResponse response = talkJson.getRecommendTagsResponse(strData);
                if(response == null)
                {
                    getRecommendTagsOnlineFailure(listener);
                }
                else if(response.getState() == 1 && response.getResult() != null && response.getResult().size() > 0)
                {
                    // 更新缓存
                    saveRecommendTagsCache(strData);
                    // The cache is written before the broadcast so anything that rereads it on
                    // receipt gets the new text.
                    sendUpdateRecommendTagsBroadcast(true);
                    onSuccessResponse(listener);
                }
                else
                {
                    getRecommendTagsOnlineFailure(listener);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                getRecommendTagsOnlineFailure(listener);
            }
        });
    }
    
    private void saveRecommendTagsCache(String data)
    {
        LocalCacheFactory.getInstance().saveCache("recommendtagscache", data);
    }
    
    private void sendUpdateRecommendTagsBroadcast(boolean bSuccess)
    {
        Intent intent = new Intent();
        intent.setAction("update_recommend_tags");
        intent.putExtra("is_update_recommend_tags", bSuccess);
        Context context = MyApplication.getInstance().getApplicationContext();
        context.sendBroadcast(intent);
    }
    
    private void onSuccessResponse(RecommendTagsResponseListener listener)
    {
        if(listener != null)
        {
            listener.onSuccess();
        }
    }
    
    /**
     * Calls the listener first, then broadcasts false, so receivers learn the fetch ended without
     * new data.
     */
    private void getRecommendTagsOnlineFailure(RecommendTagsResponseListener listener)
    {
        if(listener != null)
        {
            listener.onFailure();
        }
        
        sendUpdateRecommendTagsBroadcast(false);
    }
    
    private static final String RECOMMEND_TAGS_XML = "recommendtags.xml";
    
    /**
     * Checks only that the cache entry exists, not that its JSON parses.
     */
    public boolean isRecommendTagsCacheExist()
    {
        boolean bExist = LocalCacheFactory.getInstance().isCacheExsit("recommendtagscache");
        return bExist;
    }
    
    /**
     * When no cached string exists the bundled asset is parsed, and a parse error or null result
     * there leaves an empty list; if cached JSON exists but fails to parse, the asset is not tried
     * and the list also stays empty.
     */
    public List<TagChildren> getRecommendTagsCache()
    {
        String strData = LocalCacheFactory.getInstance().getCache("recommendtagscache");
        
        List<TagChildren> recommendTagsList = new ArrayList<TagChildren>();
        if(strData == null)
        {
            try
            {
                List<TagChildren> tempList = RecommendTagsXml.getRecommendTagsXml(
                        MyApplication.getInstance().getBaseContext().getAssets().open(RECOMMEND_TAGS_XML), "UTF-8");
                if(tempList != null)
                {
                    recommendTagsList = tempList;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            RecommendTagsResponse response = talkJson.getRecommendTagsResponse(strData);
            if(response != null)
            {
                recommendTagsList = response.getResult();
            }
        }
        
        // 特殊城市去掉找工作
        filterRecommendTags(recommendTagsList);
        
        return recommendTagsList;
    }
    
    /**
     * Acts only in a special city and removes just the first tag whose key matches; the break ends
     * the for-each right after the remove, so the iterator is never advanced over the changed
     * list.
     */
    private void filterRecommendTags(List<TagChildren> listTags)
    {
    	SpecialCityFactory spFactory = SpecialCityFactory.getInstance();
        if(spFactory.isSpecialCity())
        {
            for(TagChildren tagChildren: listTags)
            {
                if("找工作".equals(tagChildren.getKey()))
                {
                    listTags.remove(tagChildren);
                    break;
                }
            }
        }
    }
    
    /**
     * Compares sizes, then names index by index, so reordering counts as a change: old [A, B]
     * against new [B, A] differs at index 0 and returns true. Keys are not compared.
     */
    public boolean isRecommendTagNameChange(List<TagChildren> listOld, List<TagChildren> listNew)
    {
        boolean bChange = false;
        
        bChange = listOld.size() != listNew.size();
        if(!bChange)
        {
            for(int nIndex = 0; nIndex < listNew.size(); nIndex++)
            {
                bChange = !listNew.get(nIndex).getName().equals(listOld.get(nIndex).getName());
                if(bChange)
                {
                    break;
                }
            }
        }
        
        return bChange;
    }
}
