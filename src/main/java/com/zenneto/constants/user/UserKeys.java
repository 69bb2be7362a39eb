/*
 * Gathers string keys for login, follow, notification, profile-edit, blacklist, resident-site,
 * coupon and verification events as interface fields, implicitly public static final. No two
 * values here repeat. Some values carry a ch_ prefix and some do not, so copy a key's spelling
 * exactly from this file.
 */
package com.zenneto.constants.user;

public interface UserKeys {

    String login = "login_user_state";
    String oneKeyLogin = "ch_one_key_login";
    String oneKeyLoginPreSuccess = "one_key_login_pre_success";
    String cancelLogin = "cancel_login_user_state";
    String refreshMineInfo = "ch_bus_refresh_mine";
    String jumpLogin = "ch_bus_jump_login";
    String newFansNotify = "ch_new_fans_notice";
    String newMentionNotify = "ch_new_mention_notice";
    String newGiftNotify = "ch_new_gift_notice";
    String updateFansNum = "update_fans_num";
    String updateFollowNum = "update_follow_num";
    String updateUserName = "update_user_name";
    String modifyUserPortrait = "modify_user_portrait";
    String modifyUserGender = "modify_user_gender";
    String followUserBus = "ch_follow_user";
    String cancelFollowUserBus = "ch_cancel_follow_user";

    String refreshPersonalInfoFollowState = "ch_refresh_personal_info_follow_state";
    String updateUserInfo = "update_user_info";
    String updateBlacklist = "ch_update_blacklist";
    String updateBlacklistFromIM = "ch_update_blacklist_from_im";
    String updateUserIntroduction = "ch_update_user_introduction";
    String resetResidentSite = "reset_resident_site";
    String resetResidentSiteSuccess = "reset_resident_site_success";
    String updateUserNewCouponNum = "update_user_new_coupon_num";
    String updateUserUnusedCouponNum = "update_user_unused_coupon_num";
    String updateUserNewGoodsNum = "update_user_new_goods_num";

    /**
     * phone_bind is the one underscore-style name, and its value equals its name.
     */
    String phone_bind = "phone_bind";
    String payPasswordVerify = "pay_password_verify";
}
