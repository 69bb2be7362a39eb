/*
 * Collects request paths and page addresses as public static final String constants, with no
 * methods and no state beyond them. Apart from DEFAULT_SHARE_URL, which carries its own scheme and
 * host, and GAME_URL, which is a bare query fragment, every value begins with '/' and is only a
 * path, so callers must join it to a host before using it. Some values end in '/' or in an open
 * query parameter such as '?id=' or '?chatId=', so the caller appends an identifier directly after
 * them. Each constant is a final String set from a literal, which makes it a compile-time constant
 * that Java copies into every class that reads it, so changing a value means recompiling those
 * classes too.
 */
package com.zenneto.http;

/**
 * The class is not final and declares no constructor, so it has the implicit public one. An
 * instance would hold nothing, and every member is read statically as HttpURL.NAME.
 */
public class HttpURL {

    /**
     * This is the only entry with its own scheme and host, so it can be used as it stands without
     * joining it to anything. Joining any of the path constants below to it would still need the
     * caller to handle the separator, because this value has no trailing '/'.
     */
    public static final String DEFAULT_SHARE_URL = "https://m.sample.example";

    /**
     * This is an XML resource path rather than an API call. CUSTOM_DNS and FORUM_CATEGORY live
     * under the same /Config/ prefix, so all three resolve against whichever host the caller joins
     * them to.
     */
    public static final String CONFIG = "/Config/zenneto_configure.xml";

    /**
     * This is a server page path ending in .aspx, unlike the /api/ style endpoints further down.
     * UPLOAD_HEAD_IMAGE and UPLOAD_PERSONAL_BACKGROUND are separate upload paths, so picking the
     * wrong constant sends the file to a different handler.
     */
    public static final String IMAGE_UPLOAD = "/Image/ajax/image_upload_mobile.aspx";

    // 登录
    public static final String LOGIN = "/login/mobile.aspx";

    // 登录（手动输入验证码）
    public static final String LOGIN_WITH_VALIDATE = "/login/MobileApp/Login.aspx";

    // 获取登录验证码(图片形式)
    public static final String LOGIN_VALIDATE_IMAGE = "/login/Validate/MobileImage.aspx";

    // 注册
    public static final String REGISTER = "/login/frontEnd/special/newPhoneRegister/phoneRegister.html";

    /**
     * This points at the same page as UPDATE_BIND_PHONE, but the query string from=register is
     * already attached. A caller adding more parameters must therefore join them with '&', not
     * '?'. For example, adding a=1 gives ".../bindphone.html?from=register&a=1".
     */
    public static final String REGISTER_BIND_PHONE = "/login/frontEnd/special/newBindPhone/bindphone.html?from=register";

    // 绑定手机
    public static final String UPDATE_BIND_PHONE = "/login/frontEnd/special/newBindPhone/bindphone.html";

    /**
     * This page lives in the same /login/frontEnd/special/ directory as the register, bind-phone
     * and change-password pages. Changing that directory therefore means editing each of those
     * constants on its own, because none of them is built from the others.
     */
    public static final String RESET = "/login/frontEnd/special/resetJump/resetJump.html";

    // 修改密码（H5）
    public static final String UPDATE_PASSWORD = "/login/frontEnd/special/changePassword/changePassword.html";

    // 修改用户名
    public static final String UPDATE_USER_NAME = "/login/frontEnd/special/rename/index.html";

    // qq登录
    public static final String LOGIN_QQ = "/login/MobileApp/QQMobileAppLogin.aspx";

    // 微信登录
    public static final String LOGIN_WEIXN = "/login/MobileApp/WeixinMobileAppLogin.aspx";

    /**
     * This plain publish path sits beside POST_VIDEO_INFO, which differs only by the Video suffix.
     * BUSINESS_POST_INFO is a third, separate publish path under /Business/.
     */
    public static final String POST_INFO = "/api/info/Publish";
    // 发布视频
    public static final String POST_VIDEO_INFO = "/api/info/PublishVideo";

    // 视频上传凭证
    public static final String VIDEO_GET_TOKEN = "/api/vodtoken";

    // im校验
    public static final String IM_CHECK = "/validate/Check";

    /**
     * This is paired with IM_CHECK under the same /validate/ prefix. CHECK_USER_STATE and
     * IM_SEND_MSG_GROUP_CHECK share that prefix as well, while IM_CAN_ONLINE uses '/Validate' with
     * a capital V, spelled exactly as written.
     */
    public static final String IM_ERROR_MSG = "/validate/GetError";

    // 验证是否在线
    public static final String IM_CAN_ONLINE = "/Validate/CanOnline";

    // im用户
    public static final String IM_USERS = "/user";

    /**
     * Like IM_USERS, this is a short path at the root level with nothing in front of it. Which
     * host it goes with is decided by whoever joins it, not here.
     */
    public static final String IM_USER_SIG = "/UserSig";

    /**
     * This extends the "/user" path held in IM_USERS. It is a different path from IGNORE_USER
     * (/API/AMsg/IgnoreUser), so the two constants are not interchangeable even though their names
     * are close.
     */
    public static final String IM_IGNORE_USER = "/user/IgnoreUser";

    /**
     * This sits under /msg/ together with IM_POST_REPORT and has no query attached. Any message
     * identifiers therefore have to be supplied by the caller in the request itself.
     */
    public static final String IM_POST_UNREAD = "/msg/read";

    /**
     * The path carries a v2 suffix in its last segment. It is a separate path from REPORT_MESSGE
     * (/API/AMsg/ReportMessge), which reports through a different route.
     */
    public static final String IM_POST_REPORT = "/msg/reportv2";

    // 获取广场列表
    public static final String GET_SQUARE_LIST = "/api/info/getsquarelist";

    // 获取最热
    public static final String HOT_INFO = "/api/info/gethotlist";

    // 获取最热 V2
    public static final String HOT_INFO_V2 = "/api/info/gethotlistv2";

    // 获取推送消息
    public static final String GET_PUSH_MSG = "/api/info/getpushmsg";


    // 附近的人
    public static final String NEAR_PERSON_LIST = "/api/usergeo/Query";

    // 清除自己的地址
    public static final String NEAR_CLEAR_POSITION_MSG = "/api/usergeo/HidePoint";

    // 附近的人icon是否显示
    public static final String NEAR_PERSON_ICON_IS_SHOW = "/API/UserGeo/IsShow";


    // 获取附近的最新信息列表
    public static final String NEAR_MSG_LIST = "/API/ATalk/GetNearInfoPageList";
    // 获取附近的最新信息列表
    public static final String GET_NEAR_MSG_LIST = "/api/info/getnearbylist";

    // 获取信息列表
    public static final String GET_INFO_LIST = "/api/info/getlist";

    // 获取推荐置顶列表
    public static final String GET_TOP_LIST = "/api/info/getReclist";

    // 获取私信未读
    public static final String GET_NEW_UNREAD_INFO = "/API/AMessage/GetNewUnreadReadInfo";

    // 获取置顶信息列表
    public static final String GET_TOP_INFO_LIST = "/API/ATalk/GetUserTopInfoList";

    // 获取评论列表
    public static final String GET_COMMENT_LIST = "/V2/Comment/CommentList";
    // 获取评论回复列表
    public static final String GET_COMMENT_REPLY_LIST = "/V2/Comment/CommentReplyList";
    // 提到我
    public static final String MENTION_MY_LIST = "/API/AComment/MetionMyList";
    // 最新操作评论列表
    public static final String LATEST_OP_COMMENT_LIST = "/V2/Comment/CommentLatestOpList";
    // 楼主
    public static final String LANDLORD_COMMENT_LIST = "/V2/Comment/LandlordCommentList";
    // 获取用户点赞列表
    public static final String USER_PRAISE_INFOS = "/userop/praise/UserPraiseInfos";
    // 获取点赞列表
    public static final String PRAISE_COMMENT_LIST = "/V2/Comment/PraiseCommentList";

    // 我评论的
    public static final String MY_COMMENT_LIST = "/API/AComment/MyCommentList";
    // 我发表的
    public static final String I_SENT_COMMENT_LIST = "/API/AComment/UserSendCommentInfos";
    // 消息免打扰
    public static final String IGNORE_USER = "/API/AMsg/IgnoreUser";

    // 获取评论信息
    public static final String GET_COMMENT_INFO = "/API/AComment/CommentInfo";

    // 根据评论ID获取信息
    public static final String GET_INFO_FOR_COMMENT_ID = "/API/AComment/GetInfoForCommentID";

    /**
     * This detail path ends in a name segment with no trailing '/'. That differs from WAP_DETAIL,
     * which ends in '/', so a caller that appends an id here has to supply its own separator or
     * query.
     */
    public static final String MOBILE_DETAIL = "/front/MobileDetailV250";

    // 添加评论
    public static final String POST_COMMENT = "/API/AComment/PostComment";

    // 获取推荐信息
    public static final String GET_INTEREST_LIST = "/api/info/GetRecommendInfos";

    // 话题详情
    public static final String WAP_TOPIC = "/shuo/topic/detail/";

    // 话题列表
    public static final String GET_TOPIC_LIST = "/api/info/gettopiclist";

    // 搜索
    public static final String GET_SEARCH_LIST = "/api/info/search";

    // 获得用户私密配置
    public static final String USER_CONFIG_INFOS = "/API/AUserConfig/UserConfigInfos";

    // 配置用户私密配置
    public static final String USER_CONFIG_SET = "/API/AUserConfig/UserConfigSet";

    // 更新用户简介
    public static final String UPDATE_USER_INTRODUCTION = "/api/PubIntroduction";

    // 更新用户生日
    public static final String UPDATE_USER_BITTHDAY = "/api/PubBirthDay";

    // 更新用户人生阶段
    public static final String UPDATE_USER_LIFE_STAGE = "/api/PubLifeStage";

    // 获取用户信息
    public static final String USER_INFO = "/Api/AppUserInfo";

    // 获取待修改的用户信息
    public static final String USER_INFO_FOR_UPDATE = "/Api/AppUserInfoForUpdate";

    // 第三方用户信息
    public static final String THIRD_PARTY_USER_INFO = "/App/ThirdPartyUserInfo";

    // 获取丘比特列表信息
    public static final String GET_LOVE_LIST = "/api/love/getlist";

    /**
     * 上报日志
     */
    public static final String USER_OP_LOG = "/API/ALog/PostUserOpLog";

    /**
     * This is one of three logging paths, together with USER_OP_LOG (/API/ALog/PostUserOpLog) and
     * LOG, which sits under /API/ALogs with an extra 's'. Each string is used exactly as written.
     */
    public static final String USER_LOG = "/API/ALog/PostLog";

    /**
     * 异常日志
     */
    public static final String LOG = "/API/ALogs/Exception";

    /**
     * The trailing '/' means a path segment is expected to follow directly. For example, appending
     * "abc" gives "/UserWeb/abc". WEB_USER ("/wo/") follows the same pattern under a different
     * prefix.
     */
    public static final String USER_WEB = "/UserWeb/";

    // 更新用户性别
    public static final String UPDATE_USER_SEX = "/App/UpdateUserSex";

    // 上传头像
    public static final String UPLOAD_HEAD_IMAGE = "/App/UploadHeadImage";

    // 上传个人背景
    public static final String UPLOAD_PERSONAL_BACKGROUND = "/Api/UploadBackgroundImage";

    // add love information
    public static final String ADD_LOVE_INFO = "/frontEnd/page/index.html";

    /**
     * This path is paired with GET_LOVE_LIST, but the letter case differs: /api/Love/ here and
     * /api/love/ there. Both strings are sent exactly as written.
     */
    public static final String GET_LOVE_COMPLETE_INFO = "/api/Love/GetLove";

    // 获取积分
    public static final String WEB_GET_INTEGRAL = "/Downloads/widget/online/integral_shop/integral.html";

    /**
     * Like WAP_TOPIC and WAP_FORUM, this ends in '/', so an identifier is appended straight after
     * it. For example, "123" gives "/shuo/detail/123".
     */
    public static final String WAP_DETAIL = "/shuo/detail/";

    /**
     * This is one of two pages in the /downloads/widget/online/special_pub/ directory. That
     * directory starts with a lower-case 'd', while the other widget paths use '/Downloads/'.
     */
    public static final String WEB_PUB_FIND_JOB = "/downloads/widget/online/special_pub/findJob.html";

    /**
     * This shares its directory and lower-case prefix with WEB_PUB_FIND_JOB. Only the last segment
     * tells the two pages apart.
     */
    public static final String WEB_PUB_USED_IDLE = "/downloads/widget/online/special_pub/usedIdle.html";

    /**
     * This page sits in the same integral_shop directory as WEB_GET_INTEGRAL, but it is a separate
     * covers page. UPLOAD_PERSONAL_BACKGROUND is the API path for uploading a background, not this
     * page.
     */
    public static final String WEB_BUG_PERSONAL_BACKGROUND = "/Downloads/widget/online/integral_shop/covers.html";

    /**
     * This exploration page is distinct from DISCOVERY_URL, which points at
     * /FrontEnd/Widget/discovery/. GET_FIND_TAB_TIP_STATUS is a separate path under /explore/.
     */
    public static final String WEB_FIND = "/Downloads/widget/online/exploration/index.html";

    // 发现页是否有新数据
    public static final String GET_FIND_TAB_TIP_STATUS = "/explore/hasNewData";

    // 完善用户信息提示图片
    public static final String PERFECT_USER_INFO_TIP_IMAGE = "/Files/App/Perfectinfo.jpg";

    // 完善用户信息
    public static final String PERFECT_USER_INFO = "/Api/PerfectUserInfo";

    /**
     * This sits under /api/info/ next to HOT_INFO and HOT_INFO_V2. It is a third, separately named
     * hot-list path, not another version of those two.
     */
    public static final String GET_GOOD_HOT_LIST = "/api/info/GetGoodHotList";

    // get my config info
    public static final String MY_CONFIG_INFO = "/Common/MyConfigInfo";

    // get search hot key words
    public static final String SEARCH_HOT_KEY_INFO = "/Common/SearchHotKeyInfos";

    // add search info log
    public static final String ADD_SEARCH_INFO_LOG = "/common/AddSearchInfoLog";

    /**
     * This searches user names under /Api/, whereas GET_SEARCH_LIST searches through
     * /api/info/search. The two paths differ in both prefix and case.
     */
    public static final String SEARCH_USER = "/Api/SearchUserName";

    // 获取视频列表
    public static final String GET_VIDEO_LIST = "/api/info/GetVideoList";
    //置顶视频
    public static final String GET_STICK_VIDEO_LIST = "/api/info/GetStickVideoList";
    // 接受用户礼物信息
    public static final String GIFT_RECEIVE_LIST = "/api/giftGiveMsg/receive";

    // 发送礼物信息
    public static final String GIFT_SENT_LIST = "/api/giftGiveMsg/give";

    // 获取礼物列表
    public static final String GIFT_LIST = "/api/gift";

    // 用户进入礼物赠送页面 获取我的礼物信息
    public static final String GIFT_LIST_PERSONAL_INFO = "/api/giftGive/myGiftTop";

    // 我送出的礼物
    public static final String GIFT_MY_SENT_TOP = "/api/giftGive/myGiveGiftTop";

    // 礼物赠送
    public static final String GIFT_GIVE = "/api/giftGive";

    // 礼物统计信息
    public static final String GIFT_USER_LIST = "/api/giftGive/statInfo";

    // 礼物排行WEB
    public static final String GIFT_USER_LIST_WEB = "/ZT/cooperStar/giftRank.html?infoId=";

    // 获取用户账户信息
    public static final String GET_USER_ACCOUNT_INFO = "/Api/AppUserAccountInfo";

    // version update 获取新的版本更新
    public static final String APP_VERSION_UPDATE = "/system/app/update";

    // APP下载页
    public static final String APP_DOWNLOAD = "/ZT/app/download.html";

    /**
     * This joins the other group operations under /im/group/, such as addMembers, forbidSendMsg
     * and updateMemberNick. The invite and notice pages, by contrast, are HTML pages under
     * /ZT/chat/.
     */
    public static final String IM_GROUP_QUIT = "/im/group/quitGroup";

    // get all website
    public static final String ALL_WEB_SITE = "/app/AppAllWebSite";

    // 获取积分记录H5
    public static final String INTEGRAL_RECORD = "/frontEnd/integralList/index.html";

    //获取发帖规则H5
    public static final String SEND_RULE = "/ZT/user_help/qst_detail.html?page=5_16";

    // 推荐视频列表
    public static final String GET_TOPIC_VIDEO_RECOMMEND_LIST = "/api/info/GetRecVideoList";

    /**
     * This is written as /API/AHome with capital letters, while GET_SLIDE_INFO_RECOMMEND_LIST
     * below uses /api/AHome. Each path is sent in the case shown.
     */
    public static final String GET_INFO_RECOMMEND_LIST = "/API/AHome/GetInfoRecommendList";

    /**
     * This is the second /AHome path, written with a lower-case /api prefix. It names a separate
     * GetRecommendInfor action rather than a variant of GetInfoRecommendList.
     */
    public static final String GET_SLIDE_INFO_RECOMMEND_LIST = "/api/AHome/GetRecommendInfor";

    // get forum list
    public static final String GET_FORUM_LIST = "/api/info/getforumlist";

    // get welcome image
    public static final String AD_APP_START = "/ad/appstart/";

    // get custom dns
    public static final String CUSTOM_DNS = "/Config/custom_dns_android.xml";

    // 获取用户勋章信息
    public static final String USER_MEDAL_INFOES = "/API/AMedal/UserMedalInfos";

    // 获取私信消息显示或者隐藏
    public static final String IS_IGNORE_USER = "/API/AMsg/IsIgnoreUser";

    // H5 关注信息
    public static final String FANS_LEADERS = "/openapis/jsons/FansLeaders.js";

    // 日志上报
    public static final String LOGINFO_INFO = "/api/LogInfo/Info";

    /**
     * This is one of four paths under /api/LogInfo/, one per level name: Info, Warn, Error and
     * Debug. Only the final segment differs between them.
     */
    public static final String LOGINFO_WARN = "/api/LogInfo/Warn";

    /**
     * This is the Error member of the /api/LogInfo/ set. LOG (/API/ALogs/Exception) is a different
     * exception path outside that set.
     */
    public static final String LOGINFO_ERROR = "/api/LogInfo/Error";

    /**
     * This is the Debug member of the /api/LogInfo/ set, the last of its four level paths.
     */
    public static final String LOGINFO_DEBUG = "/api/LogInfo/Debug";

    // 获取用户消息信息
    public static final String USER_MSG_INFOS = "/API/AMsg/UserMsgInfos";

    // 获取当前消息的提到我的总数
    public static final String NEW_COMMENT_COUNT = "/API/AComment/NewCommentCount";

    // 清空提到我的数量
    public static final String CLEAR_NEW_COMMENT_COUNT = "/API/AComment/SetCommentReadStatus";

    // 举报信息
    public static final String REPORT_MESSGE = "/API/AMsg/ReportMessge";

    // 获取消息菜单
    public static final String MSG_MENU = "/api/AUserConfig/MsgMenu";

    // 获取聊天好友
    public static final String GET_FRIEND_USER = "/friend/GetFriendUserForChatting";

    // 获取官方好友列表
    public static final String GET_OFFICIAL_USER = "/friend/GetOfficialUserForChatting";

    // 获取任务
    public static final String GET_TASK = "/api/atask/GetTask";

    // 获取用户统计数量
    public static final String GET_USER_STATUS_COUNT = "/API/ATalk/GetUserStatCount";

    // 获取用户信息列表
    public static final String GET_USER_INFO_LIST = "/API/ATalk/GetUserInfoList";

    // 获取全部叫我信息列表
    public static final String GET_CALL_ME_INFO_LIST = "/api/user/GetCallMe";

    // 增加浏览数
    public static final String ADD_BROWSE_COUNT = "/API/ATalk/ViewCounter";

    // 获取新的叫我信息数量
    public static final String GET_NEW_CALL_ME_INFO_COUNT = "/API/ATalk/GetNewCallMeInfoCountByUserID";

    // 增加置顶数量
    public static final String ADD_TOP_COUNT = "/API/ATalk/TopCounter";

    // 清空新的叫我信息数量
    public static final String CLEAR_NEW_CALL_ME_INFO_COUNT = "/API/ATalk/ClearNewCallMeInfoCount";

    // im群组邀请
    public static final String IM_GROUP_INVITE = "/ZT/chat/invite.html?chatId=";

    // im群公告
    public static final String IM_GROUP_NOTICE = "/ZT/chat/notice.html?chatId=";

    // im群组添加成员
    public static final String IM_GROUP_ADD_MEMBER = "/im/group/addMembers";

    // im群组是否艾特我
    public static final String IM_IS_AT_ME = "/im/group/isAtMe";

    // im群组清除艾特我
    public static final String IM_CLEAR_AT_ME = "/im/group/clearAtMe";

    // im群消息发送校验
    public static final String IM_SEND_MSG_GROUP_CHECK = "/validate/GroupCheck";

    // im设置群禁言
    public static final String IM_GROUP_SET_SHUT_UP_TIME = "/im/group/forbidSendMsg";

    // im获取群禁言成员列表
    public static final String IM_GROUP_SHUT_UP_MEMBER_LIST = "/im/group/getShuttedUinMemberList";

    // 获取关注列表
    public static final String GET_FOLLOW_LIST = "/friend/Attentions";

    // 获取粉丝列表信息
    public static final String GET_FANS_LIST = "/friend/fans";

    // 获取粉丝消息列表信息
    public static final String FANS_NOTICES = "/friend/FunsNotices";
    // 清空粉丝消息
    public static final String CLEAR_FANS_NOTICES = "/friend/FunsNotices?opr=clear";

    // 检测是否被关注
    public static final String FOLLOW_STATUS = "/friend/attentionStatus";

    /**
     * This is the batch form of FOLLOW_STATUS, in the same /friend/ prefix.
     * BATCH_RECOMMEND_FOLLOW_USER is likewise the batch form of following, at
     * /friend/batchAttention.
     */
    public static final String FOLLOW_STATUS_BATCH = "/friend/BatchAttentionStatus";

    // 添加关注
    public static final String ADD_FOLLOW = "/friend/addAttention";

    // 取消关注
    public static final String CANCEL_FOLLOW = "/friend/cancelAttention";

    // 我的声望
    public static final String MY_MEDAL_DETAIL = "/ZT/uerInfo/prestige.html";

    // 积分
    public static final String SHOP_BONUS = "/frontEnd/page/index.html";

    // 获取用户声望信息
    public static final String GET_USER_PRESTIGE_INFO = "/Api/UserPrestigeInfos";

    // 用户勋章详情
    public static final String USER_MEDAL_DETAIL = "/ZT/uerInfo/medal.html";

    // 管理操作
    public static final String MANAGER_OP_INFO = "/FrontEnd/manage/index.html";

    // 标签管理
    public static final String MANAGER_OP_TAG_MANAGER = "/FrontEnd/manage/tagManage.html";

    // 版主删除信息
    public static final String TALK_DELETE_BY_MODERATOR = "/api/Moderator/DeleteInfo";

    // 设置精华
    public static final String MODERATORS_OP_ESSENCE = "/api/Moderator/SetEssence";

    // 加精
    public static final String MODERATORS_SET_BE_ESSENCE = "/api/Moderator/SetBeEssence";

    // 移除标签
    public static final String REMOVE_TAGS = "/api/Moderator/removeTag";

    // 建议反馈
    public static final String USER_REPORT_INFO = "/FrontEnd/report.html";

    // 获取首页动态
    public static final String GET_DYNAMIC_LIST = "/dynamic/DynamicList";

    // Tag详情H5
    public static final String WEB_FORUM_DETAIL_INFO = "/ZT/forumInfo/index.html?key=";

    // 发布动态
    public static final String BUSINESS_POST_INFO = "/Business/PostDynamicInfo";

    // 论坛页面
    public static final String WEB_FORUM_WEB = "/Downloads/widget/online/forum/index.html";

    // 获取我的商铺信息
    public static final String BUSINESS_INFO = "/Business/BusinessInfo";

    // 头图
    public static final String HEADER_IMAGE = "/info/getheadpic?id=";
    /**
     * Like HEADER_IMAGE, this ends in an open id parameter, so the caller appends the id directly.
     * For example, id 42 gives "/info/getheadbigpic?id=42".
     */
    public static final String HEADER_BIG_IMAGE = "/info/getheadbigpic?id=";

    // 删除我发布的信息
    public static final String TALK_DELETE = "/api/User/DelMyInfo";

    // 检查信息状态
    public static final String CHECK_INFO_STATUS = "/api/user/GetInfoStatus";

    // 修改群昵称
    public static final String IM_UPDATE_GROUP_NICK_NAME = "/im/group/updateMemberNick";

    // 获取我发布的和我点赞的
    public static final String GET_USER_HOME_LIST = "/api/info/getuserhomelist";

    // 获取音乐列表
    public static final String MUSIC_LIST = "/music/list.json";

    // 版本更新强制更新
    public static final String CHECK_APP_FORCE_UPDATE = "/api/aconfig/androidcheckversion";

    // 发现页
    public static final String DISCOVERY_URL = "/FrontEnd/Widget/discovery/3.0.0/index.html";

    // 每日签到
    public static final String DYNAMIC_GUA = "/FrontEnd/widget/daily_sign_in/3.0.0.1/index.html";

    // 联系我们
    public static final String CONTACT_EDITOR = "/ZT/wap/contactAdmin/index.html";

    // 选择兴趣
    public static final String WEB_SELECT_INTEREST_TAG = "/ZT/pop_activity/interest/interest.html";

    // 检查用户状态
    public static final String CHECK_USER_STATE = "/validate/CheckState";

    // 推广介绍
    public static final String SPREAD_INTRODUCTION = "/zt/spread/introduction/introduction.html";

    // 推广邀请
    public static final String SPREAD_INVITE = "/zt/spread/invite/invite.html";

    // 我的推广奖励
    public static final String SPREAD_MY_REWARD = "/zt/spread/myReward/myReward.html";

    // 直接邀请
    public static final String SPREAD_DIRECT_INVITE = "/zt/spread/directInvite/directInvite.html";

    // 提交视频播放次数
    public static final String COMMIT_VIDEO_PLAY_COUNT = "/api/Counter/VideoPlayCounter";

    // 获取视频播放总数
    public static final String GET_VIDEO_PLAY_COUNT = "/api/Counter/GetVideoPlayCount";

    // 删除评论
    public static final String DELETE_COMMENT = "/API/AComment/DelComment";

    // 删除黑名单
    public static final String DELETE_BLACKLIST = "/API/AUserBlacklist/delete";

    // 添加黑名单
    public static final String ADD_BLACKLIST = "/API/AUserBlacklist/Add";

    // 判断是否在黑名单
    public static final String IS_IN_BLACKLIST = "/API/AUserBlacklist/IsExist";

    // 设置黑名单
    public static final String SETTING_BLACKLIST_MANAGER = "/zt/blacklist/index.html";

    // 推荐话题
    public static final String GET_HOT_TOPIC_LIST = "/topic/getRecommendList";

    // 批量关注
    public static final String BATCH_RECOMMEND_FOLLOW_USER = "/friend/batchAttention";

    // 获得推荐关注用户
    public static final String GET_RECOMMEND_FOLLOW_USER = "/friend/GetRecommendUser";

    // 获得发现页是不是有新推荐
    public static final String CHECK_HAS_NEW_RECOMMEND = "/hotspot/checkHasNewRecommend";

    // 用户登录后检查绑定手机
    public static final String CHECK_USER_BIND_MOBILE = "/api/userbindmobileinfo";

    // 礼物校验
    public static final String GIFT_CHECK = "/api/giftGive/check";
    // 获得爱心用户列表
    public static final String GIFT_FANS_LIST_WEB = "/ZT/cooperStar/newindex.html?page=3&&target=";

    // 热门话题列表
    public static final String GET_TOPIC_HOT_LIST = "/API/ATopic/GetTopicHotList";

    // 获取精品好店首页地址
    public static final String GOOD_SHOP_MAIN = "/business/haodian/index.html";

    // 精品好店店铺审核
    public static final String GOOD_SHOP_APPLY = "/business/haodian/apply.html";

    // 精品好店购买发帖
    public static final String GOOD_SHOP_BUY_POST = "/business/haodian/v2/#/buyPost";

    // 企业入驻
    public static final String GOOD_SHOP_JOIN = "/business/apply/index.html";

    // 精品好店个人中心
    public static final String GOOD_SHOP_MY = "/business/haodian/my.html";

    // 获取精品好店搜索页面
    public static final String GOOD_SHOP_SEARCH = "/business/haodian/search.html";

    // 获取精品好店附近页面
    public static final String GOOD_SHOP_NEARBY = "/business/haodian/nearbyshop.html";

    // 移动APP获取我的商品数量地址
    public static final String MY_COMMODITY_NUM = "/API/shop/NoUseItemNum";

    // 是否有未领取的商品
    public static final String MY_COMMODITY_UNCLAIMED_STATUS = "/api/item/hasitem";

    // 用户申请退货地址
    public static final String SHOP_REFUND = "/API/shop/UserItemRefund";

    // 店铺搜索界面
    public static final String GOOD_SHOP_LIST = "/business/haodian/shop.html";

    // 我的商品
    public static final String MY_COMMODITY = "/frontEnd/page/my.html";

    // 店主主页
    public static final String GOOD_SHOPKEEPER_INFO = "/business/haodian/home/homepage.html";

    // 论坛
    public static final String WAP_FORUM = "/shuo/forum/";

    /**
     * This returns every recommended tag, under /api/tag/. RECOMMEND_TAGS (GetRecTags) and
     * GET_SERACH_FORUM_INFO_TAGS (GetSearchRecTags) are separate paths in the same directory.
     */
    public static final String FORUM_LIST = "/api/tag/GetAllRecTags";
    /**
     * This XML resource shares the /Config/ prefix with CONFIG and CUSTOM_DNS, so it is fetched as
     * a file path rather than an API action.
     */
    public static final String FORUM_CATEGORY = "/Config/forum_category.xml";

    /**
     * This sits under /friend/recommend/, one level deeper than GET_RECOMMEND_FOLLOW_USER, which
     * lives at /friend/GetRecommendUser.
     */
    public static final String FIND_RECOMMEND_LIST = "/friend/recommend/getWeekInteract";
    /**
     * The path has a numeric segment built in. It is kept exactly as written, and a caller does
     * not append anything in its place.
     */
    public static final String GET_MATERIAL_BOX = "/activity/material/1/getRandomMaterialBox";
    /**
     * This sits under /userop/praise/ together with USER_PRAISE_INFOS. It is separate from
     * CLEAR_NEW_COMMENT_COUNT, which sets a read status through /API/AComment/.
     */
    public static final String SET_READ_STATUS = "/userop/praise/SetReadStatus";
    /**
     * This is written /api/User/ with a capital U, like TALK_DELETE. CHECK_INFO_STATUS and
     * GET_FAVORITE_LIST use /api/user/ in lower case.
     */
    public static final String GET_PHOTOS = "/api/User/getphotos";

    /**
     * This is the recommended-tag path without the All prefix. FORUM_LIST adds that prefix and
     * points at GetAllRecTags.
     */
    public static final String RECOMMEND_TAGS = "/api/tag/GetRecTags";

    // 搜索相关标签
    public static final String SEARCH_RELATED_TAGS = "/api/tag/GetRelatedTags";

    /**
     * This reads the system tag list from /api/tag/. Choices made from it are submitted through
     * FORUM_SUBSCIBE_COMMIT, which lives under a different prefix, /api/atag/.
     */
    public static final String FORUM_SUBSCIBE_LIST = "/api/tag/GetSystemTags";

    /**
     * This tag-favorite path uses /API/ATag/, the same as IS_TAG_FAVED. FORUM_SUBSCIBE_COMMIT
     * posts in batch through /api/atag/ written in lower case.
     */
    public static final String FAV_TAG = "/API/ATag/favorites";

    /**
     * This is the batch favorites call for tags. FAV_TAG is the single /API/ATag/favorites path.
     */
    public static final String FORUM_SUBSCIBE_COMMIT = "/api/atag/BatchFavorites";
    /**
     * This sits under /api/user/ with CHECK_INFO_STATUS. It is separate from POST_INFO, which does
     * the actual publishing.
     */
    public static final String GET_PUBLISH_LIMIT_STATE = "/api/user/GetPublishLimitState";

    /**
     * 游戏链接
     */
    public static final String GAME_URL = "webtype=1";

    /**
     * 分享积分
     */
    public static final String SHARE_INFO_OP = "/common/UserShareIntegralOp";

    /**
     * 获取话题推荐Tag数据
     */
    public static final String GET_SERACH_FORUM_INFO_TAGS = "/api/tag/GetSearchRecTags";

    /**
     * 礼物新消息数
     */
    public static final String GIT_NEW_MSG_COUNT = "/api/giftGiveMsg/newMsgCount";

    /**
     * This page shares the /ZT/user_help/ directory with SEND_RULE, which adds a page query
     * parameter to a detail page there.
     */
    public static final String USER_HELPER = "/ZT/user_help/index.html";

    /**
     * 添加点赞
     */
    public static final String FLOWER_OP_INFO = "/API/AFlower/FlowerOpInfo";

    /**
     * This is paired with FLOWER_OP_INFO under /API/AFlower/. FLOWER_RECORD, FLOWER_COUNT_BATCH
     * and FLOWER_INFO_STATISTICS complete that set of paths.
     */
    public static final String FLOWER_POST = "/API/AFlower/PostFlower";

    /**
     * 获取点赞列表
     */
    public static final String FLOWER_RECORD = "/API/AFlower/FlowerInfos";

    /**
     * 批量获取点赞数量
     */
    public static final String FLOWER_COUNT_BATCH = "/API/AFlower/AFlowerInfoCount";

    /**
     * 点赞统计
     */
    public static final String FLOWER_INFO_STATISTICS = "/API/AFlower/FlowerInfoStatistics";

    /**
     * 信息评论数统计
     */
    public static final String INFOS_COMMENT_COUNT = "/API/AComment/InfosCommentCount";

    /**
     * The /API/AReward/ paths mirror the /API/AFlower/ set: statistics here, with post, op-info
     * and record below. The last segments do not follow one naming pattern, so each is used
     * exactly as written.
     */
    public static final String REWARD_INFO_STATISTICS = "/API/AReward/ARewardInfoStatistics";

    /**
     * This is the reward post path, the counterpart of FLOWER_POST in the flower set.
     */
    public static final String REWARD_POST = "/API/AReward/PostAReward";

    /**
     * This fetches all plugin configuration through the /API/APluginConfig/ prefix, separate from
     * the /Config/ XML resources.
     */
    public static final String GET_ALL_PLUGIN_CONFIG = "/API/APluginConfig/GetAll";


    /**
     * This reward op-info path uses the segment AWardOpInfo, which does not match the
     * ARewardInfoStatistics naming of its siblings. It is sent exactly as written.
     */
    public static final String REWARD_OP_INFO = "/API/AReward/AWardOpInfo";
    /**
     * This is the reward record path, the counterpart of FLOWER_RECORD in the flower set.
     */
    public static final String REWARD_RECORD = "/API/AReward/ARewardInfos";

    // 获取用户的配置信息
    public static final String MY_ACTIVE_MODULE_STATE = "/system/user/moudle/query";
    /**
     * This is paired with SUBMIT_RECOMMEND_IDS under /hotspot/, together with
     * CHECK_HAS_NEW_RECOMMEND.
     */
    public static final String RECOMMEND_INFO = "/hotspot/recommendInfo";
    /**
     * This is the submit side of the /hotspot/ pair. Any ids go in the request itself, because the
     * path carries no query.
     */
    public static final String SUBMIT_RECOMMEND_IDS = "/hotspot/submitRecommendIds";

    //不感兴趣
    public static final String RECOMMEND_INFO_DEL_REASON = "/user_profile/dislike";

    /**
     * 根据ID获取信息
     */
    public static final String GET_INFO_BY_ID = "/api/info/getById";

    /**
     * 获取收藏列表
     */
    public static final String GET_FAVORITE_LIST = "/api/user/GetFavorites";
    // 获取订阅话题列表
    public static final String GET_FAVORITE_TOPIC_LIST = "/api/tag/GetSubscribeList";

    /**
     * This is an existence check for tag favorites under /API/ATag/. IS_FAVORITES_EXIST does the
     * same check for /API/AFavorites/.
     */
    public static final String IS_TAG_FAVED = "/API/ATag/Exists";
    /**
     * This is the existence check paired with POST_FAVORITES and CANCEL_FAVORITES under
     * /API/AFavorites/.
     */
    public static final String IS_FAVORITES_EXIST = "/API/AFavorites/Exists";

    /**
     * 标签详情
     */
    public static final String TAG_DETAIL_INFO = "/api/tag/getdetail";

    /**
     * 根据ID获取标签详情
     */
    public static final String TAG_DETAIL_INFO_BY_ID = "/api/tag/getdetailbyid";
    /**
     * This adds a favorite. CANCEL_FAVORITES removes one through the same /API/AFavorites/ prefix.
     */
    public static final String POST_FAVORITES = "/API/AFavorites/PostFavorites";
    /**
     * This is the remove counterpart of POST_FAVORITES. The list itself is read back through
     * GET_FAVORITE_LIST, which lives under /api/user/.
     */
    public static final String CANCEL_FAVORITES = "/API/AFavorites/DelFavoritesInfo";


    /**
     * 用户外链相关
     */
    public static final String WEB_USER = "/wo/";

}
