/*
 * Turns per-user medal responses into lookups and keeps the logged-in user's grouped medals in a
 * lazily created shared instance. getHighLightByUserId and getMedalInfo scan a response list
 * directly. getUserMedalGrouping merges the entries for each user into one UserMedalInfo through
 * addUserMedalInfo. getLoginedUserMedal asks UserService for the current user's medals, groups
 * them, stores shop-member and love-member flags in UserInfo and caches that user's UserMedalInfo.
 * getLoginedMedalMap and getLoginedMedalType return empty objects until a request has succeeded.
 */
package com.zenneto.medal;

import android.content.Context;

import com.zenneto.netdata.beans.common.UserMedalInfo;
import com.zenneto.netdata.beans.im.MedalDetailResponse;
import com.zenneto.netdata.beans.im.MedalResponse;
import com.zenneto.netdata.beans.im.UserMedalResponse;
import com.zenneto.netdata.beans.user.IdentityMedalType;
import com.zenneto.netdata.enums.MedalType;
import com.zenneto.netdata.service.UserService;
import com.zenneto.sharedpreferences.UserInfo;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Medal {

    private static Medal inst;

    /**
     * Set only by bindLoginUserMedal, and null until the first successful request that contains
     * the logged-in user.
     */
    private UserMedalInfo mLoginedUserMedalInfo;

    public static Medal getInstance() {
        if (inst == null) {
            inst = new Medal();
        }
        return inst;
    }

    /**
     * 该用户是否高亮
     *
     * @param userId 用户id
     * @param medals 徽章信息
     * @return 该用户的高亮标识, 未找到返回0
     */
    public int getHighLightByUserId(long userId, List<UserMedalResponse> medals) {
        if (ObjectJudge.isNullOrEmpty(medals)) {
            return 0;
        }

        for (UserMedalResponse medal : medals) {
            // The first entry for the user wins, and later entries for the same id are ignored.
            if (medal.getUserID() == userId) {
                return medal.getHighlightUser();
            }
        }
        return 0;
    }

    /**
     * 获取该用户的某类型徽章
     *
     * @param medalType 徽章类型
     * @param userId    为了获取该用户的徽章, 大于0才有效
     * @param medals    徽章信息
     * @return 如果userID有效则map只有1个数据, 否在map有多个数据
     */
    public HashMap<Long, List<MedalDetailResponse>> getMedalInfo(MedalType medalType, long userId,
                                                                 List<UserMedalResponse> medals) {
        HashMap<Long, List<MedalDetailResponse>> userMedals = new HashMap<>();

        if (ObjectJudge.isNullOrEmpty(medals)) {
            return userMedals;
        }

        for (UserMedalResponse userMedalResult : medals) {
            // A userId of 0 or below turns off filtering, so every user in the list is included.
            if (userId > 0) {
                if (userMedalResult.getUserID() != userId) {
                    continue;
                }
            }

            for (MedalResponse medal : userMedalResult.getUserMedalInfos()) {
                // The server's integer type is compared with the enum's position, so reordering
                // MedalType changes which medals match.
                if (medal.getMedalType() != medalType.ordinal()) {
                    continue;
                }
                // put replaces earlier values, so if one user has several entries of this type,
                // only the last entry's list is kept.
                userMedals.put(userMedalResult.getUserID(), medal.getMedalInfos());
            }
        }
        return userMedals;
    }

    /**
     * 数据分类
     */
    public HashMap<Long, UserMedalInfo> getUserMedalGrouping(
            List<UserMedalResponse> medals) {
        HashMap<Long, UserMedalInfo> userMedals = new HashMap<Long, UserMedalInfo>();

        if (ObjectJudge.isNullOrEmpty(medals)) {
            return userMedals;
        }

        long userId;
        for (UserMedalResponse userMedalResult : medals) {
            userId = userMedalResult.getUserID();
            // Several entries for the same user merge into one UserMedalInfo, and the highlight
            // value of the last entry wins.
            UserMedalInfo info = userMedals.get(userId);
            if (info == null) {
                info = new UserMedalInfo();
                userMedals.put(userId, info);
            }
            info.setHighlightUser(userMedalResult.getHighlightUser());

            addUserMedalInfo(info, userMedalResult);
        }
        return userMedals;
    }

    /**
     * 数据分类
     *
     * @param info           徽章信息
     * @param userMedalResult 徽章信息
     */
    private void addUserMedalInfo(UserMedalInfo info, UserMedalResponse userMedalResult) {
        // An entry with no medals returns before any bucket is created, so the info may lack type
        // keys; bindLoginUserMedal checks containsKey for this reason.
        List<MedalResponse> result = userMedalResult.getUserMedalInfos();
        if (ObjectJudge.isNullOrEmpty(result)) {
            return;
        }
        HashMap<Integer, List<MedalDetailResponse>> tempMedals = info.getMedalList();
        // Makes sure the four known types have a bucket, so their medals are collected even on the
        // first call for this info.
        if (!tempMedals.containsKey(MedalType.identity.ordinal())) {
            tempMedals.put(MedalType.identity.ordinal(), new ArrayList<MedalDetailResponse>());
        }
        if (!tempMedals.containsKey(MedalType.achievement.ordinal())) {
            tempMedals.put(MedalType.achievement.ordinal(), new ArrayList<MedalDetailResponse>());
        }
        if (!tempMedals.containsKey(MedalType.vip.ordinal())) {
            tempMedals.put(MedalType.vip.ordinal(), new ArrayList<MedalDetailResponse>());
        }
        if (!tempMedals.containsKey(MedalType.portraitDecoration.ordinal())) {
            tempMedals.put(MedalType.portraitDecoration.ordinal(), new ArrayList<MedalDetailResponse>());
        }
        for (MedalResponse medal : result) {
            // A type with no bucket, meaning neither one of the four nor already present, is
            // dropped.
            if (!tempMedals.containsKey(medal.getMedalType())) {
                continue;
            }
            // addAll appends, so a second entry for the same user adds its medals to the same
            // lists and keeps any duplicates.
            tempMedals.get(medal.getMedalType()).addAll(medal.getMedalInfos());
        }

        // 身份徽章
        if (tempMedals.containsKey(MedalType.identity.ordinal())
                && !ObjectJudge.isNullOrEmpty(userMedalResult.getUserMedalInfos())) {
            List<MedalDetailResponse> identitys = tempMedals.get(MedalType.identity.ordinal());
            if (!ObjectJudge.isNullOrEmpty(identitys)) {
                // Only the first identity medal in received order sets the identity type and name.
                MedalDetailResponse responseMedal = identitys.iterator().next();
                info.getMedalType().setIdentityType(responseMedal.getMedalID());
                info.getMedalType().setMedalName(responseMedal.getMedalName());
            }
        }
        // 成就徽章
        if (tempMedals.containsKey(MedalType.achievement.ordinal())) {
            List<MedalDetailResponse> aMedalList = tempMedals.get(MedalType.achievement.ordinal());
            if (!ObjectJudge.isNullOrEmpty(aMedalList)) {
                // Set only when the bucket is non-empty, so an earlier value on the medal type
                // object is otherwise kept.
                info.getMedalType().setaMedalList(aMedalList);
            }
        }
        // vip等级徽章
        if (tempMedals.containsKey(MedalType.vip.ordinal())) {
            List<MedalDetailResponse> responseAMedals = tempMedals.get(MedalType.vip.ordinal());
            if (!ObjectJudge.isNullOrEmpty(responseAMedals)) {
                info.getMedalType().setVipList(responseAMedals);
            }
        }
        // 头像装饰
        if (tempMedals.containsKey(MedalType.portraitDecoration.ordinal())) {
            List<MedalDetailResponse> decorations = tempMedals.get(MedalType.portraitDecoration.ordinal());
            if (!ObjectJudge.isNullOrEmpty(decorations)) {
                // As with identity, only the first decoration's id is used.
                MedalDetailResponse responseMedal = decorations.iterator().next();
                info.getMedalType().setAvatarDecorationType(responseMedal.getMedalID());
            }
        }
    }

    /**
     * 获取登录用户的徽章
     */
    public void getLoginedUserMedal(final Context context) {
        UserInfo userInfo = new UserInfo(context);
        Set<Long> userIds = new HashSet<>();
        // Kept final so the callback can look up this user's entry in the grouped result.
        final long userId = userInfo.getUserId();
        userIds.add(userId);
        new UserService().getMedalsInfos(MedalType.all, userIds, 5, new OnSuccessfulListener<List<UserMedalResponse>>() {
            @Override
            public void onSuccessful(List<UserMedalResponse> result, DataType type, Object... objects) {
                final HashMap<Long, UserMedalInfo> userMedals = getUserMedalGrouping(result);
                // If the reply has no entry for this user, nothing is saved, and the stored flags
                // and the cached info keep their earlier values.
                if (!userMedals.containsKey(userId)) {
                    return;
                }
                // The callback takes its Context from the listener's extra arguments rather than
                // the method's parameter.
                Context context = (Context) objects[0];
                bindLoginUserMedal(context, userId, userMedals);
            }
        }, context);
    }

    private void bindLoginUserMedal(Context context, long userId, HashMap<Long, UserMedalInfo> userMedals) {
        UserMedalInfo userMedalInfo = userMedals.get(userId);
        HashMap<Integer, List<MedalDetailResponse>> medalList = userMedalInfo.getMedalList();
        boolean isShopMember = false;
        if (medalList.containsKey(MedalType.identity.ordinal())) {
            List<MedalDetailResponse> medals = medalList.get(MedalType.identity.ordinal());
            for (MedalDetailResponse medal : medals) {
                // Medal id 2 in the identity bucket marks a shop member, and id 7 in the
                // achievement bucket marks a love member. Both flags start false, so a medal that
                // is absent clears the stored flag.
                if (medal.getMedalID() == 2) {
                    isShopMember = true;
                    break;
                }
            }
        }

        boolean isLoveMember = false;
        if (medalList.containsKey(MedalType.achievement.ordinal())) {
            List<MedalDetailResponse> medals = medalList.get(MedalType.achievement.ordinal());
            for (MedalDetailResponse medal : medals) {
                if (medal.getMedalID() == 7) {
                    isLoveMember = true;
                    break;
                }
            }
        }

        UserInfo userInfo = new UserInfo(context);
        userInfo.saveIsLoveMember(isLoveMember);
        userInfo.saveIsShopMember(isShopMember);

        // The cache is replaced only after both flags are written.
        mLoginedUserMedalInfo = userMedalInfo;
    }

    /**
     * 获取登录用户的徽章map
     */
    public HashMap<Integer, List<MedalDetailResponse>> getLoginedMedalMap() {
        // Before the first success, each call returns a new empty map, and changes to it are not
        // kept.
        if (mLoginedUserMedalInfo == null) {
            return new HashMap<>();
        }
        return mLoginedUserMedalInfo.getMedalList();
    }

    /**
     * 获取登录用户的徽章Bean
     */
    public IdentityMedalType getLoginedMedalType() {
        // Before the first success, each call returns a new IdentityMedalType, and changes to it
        // are not kept.
        if (mLoginedUserMedalInfo == null) {
            return new IdentityMedalType();
        }
        return mLoginedUserMedalInfo.getMedalType();
    }
}
