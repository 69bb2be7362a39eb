package com.zenneto.log.enums;

/**
 * Code that uses name() or ordinal() depends on the exact spelling and order of these constants.
 * Reordering or renaming them changes those values.
 */
public enum EventNames {
    Join, //加入星球
    JoinSuccess,
    Code,
    SaveSuccess,
    Share, // 分享
    ShareSuccess, // 分享成功
    Load, //页面启动
    Show,
    Click,
    Confirm, // 确定
    Return, // 返回
    Create, // 创建问卷（创建按钮）
    News, // 发布（发布按钮）
    Remove, // 删除（上传图片的删除按钮）
    Moderator, // 设置管理员（设置界面，设置管理员）
    Friends, // 推荐给朋友（设置界面）
    GroupChat, // 项目交流群（设置界面）
    SpecOnly, // 消息只发给你
    Post, // 发消息
    Setting, // 设置（星球点击）
    CircleSpec, // 星球
    SpecTipCFM, // 消息只发给你
    SpecTipCL,
    CircleHead, // 星球
    HeadTipCFM, // 更换头像
    HeadTipCL,
    CircleNotice, // 星球
    NoticeTipCFM, // 消息推送设置
    NoticeTipCL,
    CircleRec, // 星球
    CircleOut, // 退出
    InfoOutReason, // 填写退出原因
    Quit, // 退出（退出星球界面）
    QuitCFM, // 退出确定（离开星球提示框）
    QuitCL,
    CreateCircleErr, // 点击创建（创建项目）
    CreateCircleSuc, // 点击创建（创建项目）
    CircleClick, // 点击 GUID
    MyCircle, // 切换
    Blacklist, // 黑名单
    ClickBlacklist, //发起者点击屏障审核结果弹框“查看黑名单”按钮
    Circle, // 星球推荐
    Follow, // 关注
    Square, // 广场
    DiscoverCircle, // 我要看更多
    CircleButton, // 我要看更多
    Submit, // 提交
    Back, // 返回
    Pay, // 询单
    Cancel, //点击“询单”-“取消”
    ButtonClick,//消息列表按钮点击（打赏，加精，点赞）
    DetailClick,//帖子详情按钮点击（打赏，加精，点赞）
    PayReturn,//询单成功后返回
    TopClick,//首页TopView点击（通知，搜索，升权）
    RefreshClick,//下拉刷新广场首页列表
    /**
     * These three constants keep lowercase snake_case. name() returns them exactly as written.
     */
    pre_authorize_show,//预授权页面加载
    pre_authorize_confirm,//预授权开启点击
    pre_authorize_cancel,//预授权取消点击
    FunengOpen,
    FunengSoDownload,
    FunengSoDownloadFailed,
}
