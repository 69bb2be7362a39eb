package com.zenneto.constants;

/**
 * Permission keys come first, then per-feature keys. The value comment also appears in
 * AnonymousCommentType.
 */
public interface  PermissionSpKeys {

    String permissionStorage = "permission_storage";//读写权限
    String permissionCamera = "permission_camera";//相机权限
    String permissionAudio = "permission_audio";//录音权限
    String permissionLocation = "permission_location";//定位权限

    String myResume = "my_resume";//编辑工作经历
    String myCareer = "my_career";//职场信息编辑

    String changeCity = "change_city";//切换城市
    String saveImage = "save_image";//保存图片到本地

    String uploadAvatar = "upload_avatar";//上传头像

    String scan = "scan";//扫一扫
    String nearby = "nearby";//附近

    String post = "post";//发布
    String message = "message";//接收消息
    String comment = "comment";//接收评论
    String business = "business";//营业中打招呼


}
