/*
 * Serves forum category sorts and orders, and cached sub-forum lists, to callers. Category info is
 * loaded lazily from ForumCategoryData on the first getSorts or getOrders call, then dropped and
 * reloaded when ForumCategoryUpdate reports a successful download. Sub-forums are read from
 * preferences as JSON keyed by parent forum code. When that JSON is missing or unusable, a
 * forum-detail request is sent for each parent code, and each good reply is stored so that a later
 * call finds it.
 */
package com.zenneto.forumcategory;

import android.content.Context;

import com.zenneto.http.HttpTalkHelper;
import com.zenneto.json.TalkJson;
import com.zenneto.org.http.AsyncHttpResponseHandler;
import com.zenneto.request.ForumDetailRequest;
import com.zenneto.response.ForumDetailResponse;
import com.zenneto.response.ForumIntroduction;
import com.zenneto.sharedpreferences.SettingInfo;
import com.zenneto.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class ForumCategory {
    private Context mContext;
    private ForumCategoryInfo categoryInfo;
    private ForumCategoryUpdate categoryUpdate;
    private ForumCategorySp categorySp;
    private ForumCategoryData categoryData;

    /**
     * Single shared instance; only the Context passed to the first getInstance call is kept.
     */
    private static ForumCategory inst = null;

    public static ForumCategory getInstance(Context context) {
        if (inst == null) {
            inst = new ForumCategory(context);
        }
        return inst;
    }

    private ForumCategory(Context context) {
        mContext = context;
        categoryUpdate = new ForumCategoryUpdate(mContext);
        categorySp = new ForumCategorySp(mContext);
        categoryData = new ForumCategoryData();
    }

    /**
     * Loads the info once; if read() returns null, the field stays null and the next caller tries
     * reading again.
     */
    private void setCategoryInfo() {
        if (categoryInfo != null) {
            return;
        }

        categoryInfo = categoryData.read();
    }

    /**
     * Forces a fresh read of the file that was just written.
     */
    private void resetCategoryInfo() {
        categoryInfo = null;
        setCategoryInfo();
    }

    //更新论坛分类
    public void updateCategory() {
        // On success the cached info is reloaded from the new file; on failure the current info is
        // kept.
        categoryUpdate.update(new ForumCategoryUpdate.UpdateListener() {
            @Override
            public void onSuccess() {
                resetCategoryInfo();
            }

            @Override
            public void onFailure() {

            }
        });
    }

    //获得论坛父码
    private List<String> getParentForumCodes() {
        // Collects parent codes in sort order, skipping sorts whose code is null or empty.
        List<String> forumCodes = new ArrayList<String>();
        List<ForumCategorySort> sorts = getSorts();

        for (ForumCategorySort sort : sorts) {
            String parentForumCode = sort.getParentForumCode();
            if (parentForumCode != null && parentForumCode.length() > 0) {
                forumCodes.add(parentForumCode);
            }
        }

        return forumCodes;
    }

    /**
     * Only a parsed reply with state 1 is stored, using the forum's code as the key and its
     * children list as the JSON value.
     */
    private void getForumDetailInfoSuccess(String responseText) {
        ForumDetailResponse frsp = new TalkJson().getForumDetailRsp(responseText);
        if (frsp == null || frsp.getState() != 1) {
            return;
        }
        ForumIntroduction ferms = frsp.getForumDetail().getForum();
        saveSubForums(ferms.getForumsCode(), ferms.getChildrens());
    }

    private void getForumDetailInfo(ForumDetailRequest info) {
        // The reply is handled asynchronously, and failures are ignored, so stored sub-forums stay
        // unchanged.
        HttpTalkHelper.getForumDetailInfo(null, info, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                getForumDetailInfoSuccess(StringUtils.byteToString(responseBody));
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }

    //更新子论坛
    public void updateSubForums() {
        SettingInfo settingInfo = new SettingInfo(mContext);
        int site = settingInfo.getCitySite();

        ForumDetailRequest request = new ForumDetailRequest();
        // Sends one request per parent code, each with the site from the current city setting.
        List<String> forumCodes = getParentForumCodes();
        for (String forumCode : forumCodes) {
            request.setforumCode(forumCode);
            request.setSiteID(site);

            getForumDetailInfo(request);
        }
    }

    //获得分类
    public List<ForumCategorySort> getSorts() {
        setCategoryInfo();
        // Never returns null: a missing info object or missing sorts list yields a new empty list.
        return (categoryInfo == null) || (categoryInfo.getSorts() == null) ? new ArrayList<ForumCategorySort>() : categoryInfo.getSorts();
    }

    //获得排序
    public List<ForumCategoryOrder> getOrders() {
        setCategoryInfo();
        return (categoryInfo == null) || (categoryInfo.getOrders() == null) ? new ArrayList<ForumCategoryOrder>() : categoryInfo.getOrders();
    }

    //获得子论坛
    public List<ForumIntroduction> getSubForums(String forumCode) {
        // Reads the JSON written by saveSubForums for this code.
        String data = categorySp.getSubForums(forumCode);
        List<ForumIntroduction> list = null;

        try {
            Gson gson = new Gson();
            list = gson.fromJson(data, new TypeToken<List<ForumIntroduction>>() {
            }.getType());
        } catch (Exception e) {
        }

        // Nothing usable was stored, so a refresh of all parent forums is started and an empty
        // list returned; the data only shows up on a later call.
        if (null == list) {
            updateSubForums();
            list = new ArrayList<ForumIntroduction>();
        }

        return list;
    }

    //保存子论坛
    private void saveSubForums(String forumCode, List<ForumIntroduction> ids) {
        // Any exception is swallowed, so a failed save leaves the previous value in place.
        try {
            Gson gson = new Gson();
            String data = gson.toJson(ids);
            categorySp.saveSubForums(forumCode, data);
        } catch (Exception e) {
        }
    }
}
