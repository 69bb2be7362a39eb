/*
 * Backs the community main screen: it loads the community detail, decides the outcome of a join
 * attempt, and builds the group link, share link and share payload for a community. Both LiveData
 * objects are created once in the constructor and every request reuses them, so each call returns
 * the same instance and its observers see only the latest posted result. joinCommunity reads the
 * CommunityRole from a detail, and requestCommunityMainDetail is what copies that role onto the
 * detail it posts, so the detail request is expected to have finished first.
 */
package com.zenneto.viewModels;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.managers.socail.ShareAuthManager;
import com.zenneto.netdata.OnCallSubscribe;
import com.zenneto.netdata.beans.BaseNetBean;
import com.zenneto.netdata.beans.ShareInfo;
import com.zenneto.netdata.beans.community.CommunityMainDetail;
import com.zenneto.netdata.beans.community.CommunityRole;
import com.zenneto.netdata.service.CommunityService;
import com.zenneto.token.TokenFactory;
import com.cloud.cache.MemoryCache;
import com.cloud.debris.presets.DataResult;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.enums.RequestState;

import java.util.Random;

public class CommunityMainViewModel extends AndroidViewModel {

    /**
     * Constant handed to MemoryCache.removeContains when the view model is cleared.
     */
    private static final String SHARE_PARAM = "b53bf50dbc48492f9b0fe527eff3b26e";

    /**
     * Application context taken in the constructor; joinCommunity uses it to read the login token.
     */
    private Context context;
    private CommunityService communityService;

    private MutableLiveData<DataResult<CommunityMainDetail>> communityDetailCall;
    private MutableLiveData<DataResult<Integer>> joinCommunityCall;


    public CommunityMainViewModel(Application application) {
        super(application);
        this.communityService = new CommunityService();
        context = application.getApplicationContext();
        communityDetailCall = new MutableLiveData<>();
        joinCommunityCall = new MutableLiveData<>();
    }

    @Override
    protected void onCleared() {
        MemoryCache.getInstance().removeContains(SHARE_PARAM);
    }


    public MutableLiveData<DataResult<CommunityMainDetail>> requestCommunityMainDetail(final long communityId) {

        // The response wraps the detail in getResult() and carries the viewer's role beside it.
        // The role is copied onto the inner detail so consumers get both in one object. If
        // getResult() is null, the whole response is posted instead.
        communityService.requestCommunityMainDetail(communityId, new OnCallSubscribe<CommunityMainDetail, CommunityMainDetail>(communityDetailCall) {
            @Override
            public void onSuccessCall(CommunityMainDetail result, DataType dataType, Object... objects) {
                DataResult<CommunityMainDetail> dataResult = new DataResult<>();
                dataResult.setRequestState(RequestState.Success);
                CommunityMainDetail detail = result.getResult();
                if (detail == null) {
                    dataResult.setPreset(result);
                } else {
                    detail.setCommunityRole(result.getCommunityRole());
                    dataResult.setPreset(detail);
                }
                dataResult.setDataType(dataType);
                dataResult.setExtras(objects);
                communityDetailCall.setValue(dataResult);
            }
        });
        return communityDetailCall;
    }

    /**
     * Posts a preset code into joinCommunityCall: -1 no login token, -2 blacklisted, -3 not joined
     * and entryMethod is 4, 1 joined by the server call, 2 already joined and entryMethod is 4. An
     * already joined member with any other entryMethod, or a server reply whose state is not 1,
     * posts nothing, and the caller just gets the shared LiveData back. entryMethod is carried in
     * the extras of every posted result.
     */
    public MutableLiveData<DataResult<Integer>> joinCommunity(CommunityMainDetail detail, int entryMethod) {
        DataResult<Integer> dataResult = new DataResult<>();
        dataResult.setExtras(entryMethod);
        //没登录
        if (TextUtils.isEmpty(TokenFactory.getInstance(context).getToken())) {
            dataResult.setPreset(-1);
            joinCommunityCall.setValue(dataResult);
            return joinCommunityCall;
        }
        // detail and its role must be non-null here, as set by requestCommunityMainDetail.
        CommunityRole communityRole = detail.getCommunityRole();
        if (communityRole.isBlack()) {
            dataResult.setPreset(-2);
            if (entryMethod == 4) {
                dataResult.setMessage("你已被圈主拉黑，无法加入圈子和群聊");
            } else {
                dataResult.setMessage("你已被拉黑,无法加入.");
            }
            joinCommunityCall.setValue(dataResult);
        } else if (!communityRole.isJoin()) {
            if (entryMethod == 4) {
                dataResult.setPreset(-3);
                dataResult.setExtras(entryMethod);
                joinCommunityCall.setValue(dataResult);
            } else {
                // Only this branch is asynchronous; the result object built above is captured and
                // posted later from the callback.
                communityService.joinCommunity(detail.getCommunityId(), new OnSuccessfulListener<BaseNetBean>() {
                    @Override
                    public void onSuccessful(BaseNetBean result, DataType dataType, Object... objects) {
                        if (result.getState() == 1) {
                            dataResult.setPreset(1);
                            dataResult.setMessage("加入成功");
                            joinCommunityCall.setValue(dataResult);
                        }
                    }
                });
            }
        } else if (communityRole.isJoin() && entryMethod == 4) {
            dataResult.setPreset(2);
            joinCommunityCall.setValue(dataResult);
        }
        return joinCommunityCall;
    }


    /**
     * Joins the common base URL, the chat join path and the id, so groupId 42 yields the base URL
     * followed by "/ZT/chat/join.html?chatId=42".
     */
    public String getAddGroupUrl(long groupId) {
        return String.format("%s%s%d", HttpURLConfig.getInstance().getCommonUrl(), "/ZT/chat/join.html?chatId=", groupId);
    }


    public String getShareUrl(long communityId) {
        return String.format("%s%s%d", HttpURLConfig.getInstance().getGWebUrl(), "/community/circle-share?id=", communityId);
    }

    /**
     * Picks one of two wordings at random. nextInt() may be negative, and a negative odd value
     * gives -1 from i % 2, so it still falls to the second wording and the split stays roughly
     * even. For Sina Weibo and SMS the link from ShareAuthManager is appended to the content text;
     * every platform gets the plain share URL as the title URL. platName must not be null, since
     * equals is called on it.
     */
    public ShareInfo getShareInfo(CommunityMainDetail mainDetail, String platName) {
        String shareUrl = getShareUrl(mainDetail.getCommunityId());
        String shareTitleUrl = ShareAuthManager.getInstance().getShareTitleUrl(shareUrl, "msg");

        String title;
        String content;
        Random random = new Random();
        int i = random.nextInt();
        if (i % 2 == 0) {
            title = String.format("我正在【%s】圈子中，快来一起加入我们吧！", mainDetail.getCommunityName());
            content = String.format("我在这看到很多与%s【%s】相关帖子，找到很多对[圈子类型]感兴趣的圈友，加入我们吧！", SettingCacheUtils.getCityInfo().getCityName(), mainDetail.getTagName());
        } else {
            title = String.format("【%s】圈子太有意思啦，你也来加入吧！", mainDetail.getCommunityName());
            content = String.format("%s有很多人都在这里一起讨论【%s】，我加入后发现真的来对地方了，你要和我们一起吗？", SettingCacheUtils.getCityInfo().getCityName(), mainDetail.getTagName());
        }

        if (platName.equals(SinaWeibo.NAME) || platName.equals(ShortMessage.NAME)) {
            content += shareTitleUrl;
        }
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setPlatName(platName);
        shareInfo.setTitle(title);
        shareInfo.setTitleUrl(shareUrl);
        shareInfo.setContent(content);
        shareInfo.setImageURL(mainDetail.getCommunityImageUrl());
        shareInfo.setMesssageTitle(mainDetail.getCommunityName());
        shareInfo.setMesssageType(3);
        return shareInfo;
    }

}
