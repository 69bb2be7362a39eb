/*
 * Holds the current user's shared data in one lazily created instance: the last fetched profile,
 * an avatar URL override, a new-fans flag, and counts of new coupons plus red packets and of new
 * goods. Each fetch method returns at once when the user is not logged in. Otherwise it asks a
 * service for the value and stores it in a field. The coupon and goods fetches then post an EBus
 * key, and subscribers read the new value through the matching getter. getUserInfo may replace the
 * cached profile, and on each success it saves the admin data as JSON under "sq_admin"; getSqAdmin
 * reads that back when no profile is held.
 */
package com.zenneto.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.config.ChInfoManager;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.imageloader.ImageLoadingListener;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.netdata.beans.IntegerStatusResponse;
import com.zenneto.netdata.beans.friend.FansNoticeResponse;
import com.zenneto.netdata.beans.promotion.CouponNumInfo;
import com.zenneto.netdata.beans.promotion.CouponNumResponse;
import com.zenneto.netdata.beans.user.SqAdmin;
import com.zenneto.netdata.beans.user.UserInfoResponse;
import com.zenneto.netdata.service.FriendsService;
import com.zenneto.netdata.service.UserService;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.activity.MyApplication;
import com.cloud.cache.LogicDataCache;
import com.cloud.ebus.EBus;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.events.Action1;
import com.cloud.objects.utils.JsonUtils;
import com.cloud.rxjava.ChRxJavaUtils;
import com.cloud.rxjava.DefaultChRxObserver;

import java.util.List;

import io.reactivex.functions.Function;

/**
 * 当前用户数据信息缓存类。
 *
 */
public class PersonalInfo {

    /**
     * Volatile so that the double-checked locking in getInstance gives other threads a fully
     * constructed instance.
     */
    private static volatile PersonalInfo mObj = null;

    private UserInfoResponse userInfoResponse;

    private FriendsService friendsService;

    private String avatarUrl;

    private UserInfo userInfo;

    private boolean hasNewFansCache = false;

    private boolean isLoadingNewCouponNum;

    private int totalNewCouponNum = 0;

    private boolean isLoadingNewGoodsNum;

    private int newGoodsNum = 0;

    public static PersonalInfo getInstance() {
        // The unlocked check keeps later calls free of locking. The second check inside the lock
        // stops two threads that both saw null from each building an instance.
        if (mObj == null) {
            synchronized (PersonalInfo.class) {
                if (mObj == null) {
                    mObj = new PersonalInfo();
                }
            }
        }
        return mObj;
    }

    public static void clear() {
        // The next getInstance call builds a fresh instance, with every cache and counter back at
        // its default.
        mObj = null;
    }

    private PersonalInfo() {
        // Uses the application context, so the singleton holds no caller's Activity.
        userInfo = new UserInfo(MyApplication.getInstance().getApplicationContext());
        friendsService = new FriendsService();
    }

    public UserInfoResponse getUserInfoResponse() {
        return userInfoResponse;
    }

    public void setUserInfoResponse(UserInfoResponse userInfoResponse) {
        this.userInfoResponse = userInfoResponse;
    }

    /**
     * A URL set here takes precedence over the server header URL in getAvatarUrl and
     * getRemoteAvatar until it is set back to null.
     */
    public void setUpdateAvatarUrl(String url) {
        avatarUrl = url;
    }

    public String getUpdateAvatarUrl() {
        return avatarUrl;
    }

    /**
     * When an override is set, it is returned whatever UserID is passed; only without one is the
     * URL built from UserID.
     */
    public String getAvatarUrl(long UserID) {
        if (avatarUrl != null) {
            return avatarUrl;
        }
        return HttpURLConfig.getInstance().getHeaderUrl(UserID);
    }

    public interface GetRemoteListener {
        public void onSuccess(Bitmap bitmap);
    }

    public void getRemoteAvatar(Context context, final GetRemoteListener listener) {

        // When the user is not logged in, the listener is never called. Otherwise the logged-in
        // user's avatar is loaded, from the override URL if there is one.
        if (!userInfo.hasLogined()) {
            return;
        }
        CloudImageLoader imageLoader = new CloudImageLoader(context);
        ImageOptions options = imageLoader.getNoDefaultImageAvatarOption();

        String url = avatarUrl;
        if (url == null) {
            url = HttpURLConfig.getInstance().getHeaderUrl(userInfo.getUserId());
        }
        imageLoader.loadImageBitmap(url, options, new ImageLoadingListener<Bitmap>() {
            @Override
            public void onComplete(String imageUri, SimpleImageView view, Bitmap loadedBitmap) {
                if (listener != null) {
                    listener.onSuccess(loadedBitmap);
                }
            }
        });
    }

    public interface GetNewFansCountListener {
        public void onSuccess(int count);
    }

    /**
     * 从网络中获取当前用户的新增粉丝数。
     */
    public void getNewFansCount(final GetNewFansCountListener getNewFansCountListener) {
        // When the user is not logged in, the listener is never called. On success the count sets
        // the new-fans flag before the listener sees it: 3 gives true, 0 gives false.
        if (!userInfo.hasLogined()) {
            return;
        }
        friendsService.requestNewFansCount(new OnSuccessfulListener<FansNoticeResponse>() {

            @Override
            public void onSuccessful(FansNoticeResponse response, DataType type, Object... args) {

                int newFansCount = response.getCount();
                updateFansCache(newFansCount > 0);

                getNewFansCountListener.onSuccess(newFansCount);

            }
        });
    }

    /**
     * Only place that writes hasNewFansCache; getNewFansCount sets it from the count and
     * clearNewFansCache resets it.
     */
    private void updateFansCache(boolean newNewFans) {
        hasNewFansCache = newNewFans;
    }

    public boolean hasNewFansFromCache() {
        return hasNewFansCache;
    }

    public void clearNewFansCache() {
        updateFansCache(false);
    }

    public void getNewCouponNumFromNet() {
        if (!userInfo.hasLogined()) {
            return;
        }
        // Drops calls made while a request is still in flight. onCompleted clears the flag, so a
        // new request can start only after the previous one ends.
        if (isLoadingNewCouponNum) {
            return;
        }
        isLoadingNewCouponNum = true;
        new UserService().requestNewCouponNum(new OnSuccessfulListener<CouponNumResponse>() {

            @Override
            public void onSuccessful(CouponNumResponse response, DataType type, Object... args) {
                // Only state 1 is accepted; any other state keeps the old total and posts nothing.
                if (response.getState() != 1) {
                    return;
                }
                if (response.getResult() != null) {
                    CouponNumInfo info = response.getResult();
                    // Example: 2 coupons and 3 red packets give a total of 5, which subscribers to
                    // the posted key read through getNewCouponAndRedPacketNum.
                    totalNewCouponNum = info.getCouponNum() + info.getRedPacketNum();
                    EBus.getInstance().post("update_user_new_coupon_num");
                }

            }

            @Override
            public void onCompleted(Object... args) {
                isLoadingNewCouponNum = false;
            }
        });
    }

    /**
     * 获取新领取的优惠券数量与红包数量之和
     */
    public int getNewCouponAndRedPacketNum() {
        return totalNewCouponNum;
    }

    public void getUnusedCouponNumFromNet() {
        if (!userInfo.hasLogined()) {
            return;
        }
        // Unlike the new-coupon fetch, this one keeps no stored total and has no in-flight guard.
        // The result travels with the EBus post, and each call sends its own request.
        new UserService().requestUnusedCouponNum(new OnSuccessfulListener<CouponNumResponse>() {

            @Override
            public void onSuccessful(CouponNumResponse response, DataType type, Object... args) {
                if (response.getState() != 1) {
                    return;
                }
                if (response.getResult() != null) {
                    EBus.getInstance().post("update_user_unused_coupon_num", response.getResult());
                }

            }

        });
    }

    /**
     * 用户退出登录后，清空缓存的通知数量
     */
    @SubscribeEBus(receiveKey = "cancel_login_user_state")
    public void clearNewNum() {
        // Resets only the two stored counts when the logout key arrives; hasNewFansCache is not
        // touched here.
        totalNewCouponNum = 0;
        newGoodsNum = 0;
    }

    public void getNewGoodsNumFromNet() {
        if (!userInfo.hasLogined()) {
            return;
        }
        // Same in-flight guard as the coupon count: repeat calls are ignored until onCompleted
        // clears isLoadingNewGoodsNum.
        if (isLoadingNewGoodsNum) {
            return;
        }
        isLoadingNewGoodsNum = true;
        new UserService().requestNewGoodsNum(new OnSuccessfulListener<IntegerStatusResponse>() {

            @Override
            public void onSuccessful(IntegerStatusResponse response, DataType type, Object... args) {
                if (response.getState() != 1) {
                    return;
                }
                newGoodsNum = response.getResult();
                EBus.getInstance().post("update_user_new_goods_num");
            }

            @Override
            public void onCompleted(Object... args) {
                isLoadingNewGoodsNum = false;
            }
        });
    }

    public int getNewGoodsNum() {
        return newGoodsNum;
    }

    /**
     * 请求用户信息
     *
     * @param userId          用户id
     * @param userName        与{@code UserId}选其一,优先使用{@code UserId}
     * @param resetUserInfo   更新本地缓存的{@code userInfoResponse}
     * @param responseHandler 用户信息的事件回调处理
     * @param data            透传给请求的附加参数
     */
    public void getUserInfo(final long userId, final String userName, final boolean resetUserInfo, final OnSuccessfulListener<UserInfoResponse> responseHandler, Object... data) {
        // Needs a positive userId or a non-empty userName. With neither, it returns without
        // calling responseHandler at all.
        if (userId <= 0 && TextUtils.isEmpty(userName)) {
            return;
        }

        UserService friendsService = new UserService();
        OnSuccessfulListener<UserInfoResponse> userInfoListener = new OnSuccessfulListener<UserInfoResponse>() {
            @Override
            public void onSuccessful(UserInfoResponse response, DataType type, Object... args) {
                // The caller's handler runs before the profile and admin data are cached, so
                // inside it getUserInfoResponse still returns the old profile.
                if (responseHandler != null) {
                    responseHandler.onSuccessful(response, type, args);
                }

                // 保存用户信息
                if (resetUserInfo) {
                    userInfoResponse = response;
                }

                // 保存管理员信息
                String sqAdmin = JsonUtils.toJson(response.getSqAdmin());
                // The admin data is written on every success, even when resetUserInfo is false; a
                // null JSON result is stored as an empty string.
                LogicDataCache.getInstance().putAsync("sq_admin", (sqAdmin == null ? "" : sqAdmin));
            }

            @Override
            public void onError(UserInfoResponse response, ErrorType type, Object... args) {
                if (responseHandler != null) {
                    responseHandler.onError(response, type, args);
                }
            }

            @Override
            public void onCompleted(Object... args) {
                if (responseHandler != null) {
                    responseHandler.onCompleted(args);
                }
            }
        };
        // userId wins when both are given; userName is used only when userId is zero or less.
        if (userId > 0) {
            friendsService.requestUserInfo(userId, userInfoListener, data);
        } else {
            friendsService.requestUserInfo(userName, userInfoListener, data);
        }
    }

    public void getSqAdmin(final Action1<SqAdmin> action) {
        // Runs the lookup through ChRxJavaUtils.doAsyncCallbackInMain and passes the result to
        // action in onNext.
        ChRxJavaUtils.doAsyncCallbackInMain(new Function<Object, SqAdmin>() {

            @Override
            public SqAdmin apply(Object o) throws Exception {
                SqAdmin sqAdmin;
                // Prefers the in-memory profile; only when none is held does it parse the JSON
                // that getUserInfo saved under "sq_admin".
                if (userInfoResponse != null) {
                    sqAdmin = userInfoResponse.getSqAdmin();
                } else {
                    String result = LogicDataCache.getInstance().getValue("sq_admin");
                    sqAdmin = JsonUtils.fromJson(result, SqAdmin.class);
                }
                return sqAdmin;
            }
        }, "").subscribe(new DefaultChRxObserver<SqAdmin>() {

            @Override
            public void onNext(SqAdmin data) {
                if (action != null) {
                    action.call(data);
                }
            }
        });
    }

    /**
     * 判断是否为超版
     */
    public boolean isSuperModerator(SqAdmin sqAdmin) {
        // Returns false unless sqAdmin exists and its site IDs and roles are both non-empty.
        // Returns true early when the first site ID is 0.
        if (sqAdmin == null || ObjectJudge.isNullOrEmpty(sqAdmin.getSiteIds()) || ObjectJudge.isNullOrEmpty(sqAdmin.getRoles())) {
            return false;
        }
        int adminSiteId = sqAdmin.getSiteIds().get(0);
        if (adminSiteId == 0) {
            // 管理站ID为0，超版
            return true;
        }
        // Otherwise the current site must be listed; for example, IDs [12, 40] with current site
        // 40 give true.
        List<Integer> adminSiteIds = sqAdmin.getSiteIds();
        return adminSiteIds.contains(ChInfoManager.INSTANCE.getSiteId());// 判断此用户是否管理当前站点
    }
}
