/*
 * Builds the explanatory content shown for permission prompts: each getter pairs one permission
 * (storage, camera, location, audio, phone call or SMS) with one usage scene and returns a newly
 * built PermissionTipInfo. The guide text is resolved to a String at once through the application
 * context, while the instruction and scene parts receive resource ids. Permission and scene keys
 * are plain strings, such as "permission_camera" with "scan". getWebTip instead fills the same
 * structure with text taken from a WebPermissionInfo.
 */
package com.zenneto.utils;

import com.zenneto.beans.PermissionInstructionInfo;
import com.zenneto.beans.PermissionScenesInfo;
import com.zenneto.beans.PermissionTipInfo;
import com.zenneto.data.WebPermissionInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;

public class PermissionInfoUtil {
    
    /**
     * Resolves against the application context rather than an activity, so these static methods
     * need no caller-supplied Context.
     */
    private static String getResString(int id) {
        return MyApplication.getInstance().getApplicationContext().getString(id);
    }
    
    /**
     * Storage in the post scene. Every storage getter shares the same guide text, icon and
     * instruction id, and differs only in the detail id and in the scene key with its title and
     * content ids.
     */
    public static PermissionTipInfo getStoragePost() {
        PermissionTipInfo tipInfo = new PermissionTipInfo();
        // Guide text is resolved to a String now, unlike the ids passed below, which are handed
        // over unresolved.
        tipInfo.setGuideContent(getResString(R.string.permission_storage_guide_content));
        tipInfo.setInstructionInfo(new PermissionInstructionInfo(R.drawable.ic_permission_storage,
                R.string.permission_storage_instruction, R.string.permission_storage_post_detail));
        tipInfo.setScenesInfo(new PermissionScenesInfo("permission_storage", "post",
                R.string.permission_storage_post_title, R.string.permission_storage_post_content));
        return tipInfo;
    }
    /**
     * Storage in the comment scene: scene info is keyed "permission_storage" plus "comment", and
     * the instruction uses the comment-specific detail id.
     */
    public static PermissionTipInfo getStorageComment() {
        PermissionTipInfo tipInfo = new PermissionTipInfo();
        tipInfo.setGuideContent(getResString(R.string.permission_storage_guide_content));
        tipInfo.setInstructionInfo(new PermissionInstructionInfo(R.drawable.ic_permission_storage,
                R.string.permission_storage_instruction, R.string.permission_storage_comment_detail));
        tipInfo.setScenesInfo(new PermissionScenesInfo("permission_storage",
                "comment", R.string.permission_storage_comment_title,
                R.string.permission_storage_comment_content));
        return tipInfo;
    }
    /**
     * Storage in the message scene; each call builds a new object, so a caller may change the
     * result without affecting later calls.
     */
    public static PermissionTipInfo getStorageMessage() {
        PermissionTipInfo tipInfo = new PermissionTipInfo();
        tipInfo.setGuideContent(getResString(R.string.permission_storage_guide_content));
        tipInfo.setInstructionInfo(new PermissionInstructionInfo(R.drawable.ic_permission_storage,
                R.string.permission_storage_instruction, R.string.permission_storage_message_detail));
        tipInfo.setScenesInfo(new PermissionScenesInfo("permission_storage",
                "message", R.string.permission_storage_message_title,
                R.string.permission_storage_message_content));
        return tipInfo;
    }
    /**
     * Storage when uploading an avatar; the scene key "upload_avatar" is the same one the camera
     * variant uses, so the two differ only by the permission key.
     */
    public static PermissionTipInfo getStorageUploadAvatar() {
        PermissionTipInfo tipInfo = new PermissionTipInfo();
        tipInfo.setGuideContent(getResString(R.string.permission_storage_guide_content));
        tipInfo.setInstructionInfo(new PermissionInstructionInfo(R.drawable.ic_permission_storage,
                R.string.permission_storage_instruction, R.string.permission_storage_upload_avatar_detail));
        tipInfo.setScenesInfo(new PermissionScenesInfo("permission_storage",
                "upload_avatar", R.string.permission_storage_upload_avatar_title,
                R.string.permission_storage_upload_avatar_content));
        return tipInfo;
    }
    /**
     * Storage when saving an image, keyed "permission_storage" plus "save_image", with its own
     * detail, title and content ids.
     */
    public static PermissionTipInfo getStorageSaveImage() {
        PermissionTipInfo tipInfo = new PermissionTipInfo();
        tipInfo.setGuideContent(getResString(R.string.permission_storage_guide_content));
        tipInfo.setInstructionInfo(new PermissionInstructionInfo(R.drawable.ic_permission_storage,
                R.string.permission_storage_instruction, R.string.permission_storage_save_image_detail));
        tipInfo.setScenesInfo(new PermissionScenesInfo("permission_storage",
                "save_image", R.string.permission_storage_save_image_title,
                R.string.permission_storage_save_image_content));
        return tipInfo;
    }
    
    /**
     * Storage in the my_resume scene, built the same way as the other storage getters with
     * resume-specific detail, title and content ids.
     */
    public static PermissionTipInfo getStorageMyResume() {
        PermissionTipInfo tipInfo = new PermissionTipInfo();
        tipInfo.setGuideContent(getResString(R.string.permission_storage_guide_content));
        tipInfo.setInstructionInfo(new PermissionInstructionInfo(R.drawable.ic_permission_storage,
                R.string.permission_storage_instruction, R.string.permission_storage_my_resume_detail));
        tipInfo.setScenesInfo(new PermissionScenesInfo("permission_storage",
        		"my_resume", R.string.permission_storage_my_resume_title,
                R.string.permission_storage_my_resume_content));
        return tipInfo;
    }
    
    /**
     * Storage in the my_career scene; only the detail id and the scene's title and content ids
     * change from the other storage getters.
     */
    public static PermissionTipInfo getStorageMyCareer() {
        PermissionTipInfo tipInfo = new PermissionTipInfo();
        tipInfo.setGuideContent(getResString(R.string.permission_storage_guide_content));
        tipInfo.setInstructionInfo(new PermissionInstructionInfo(R.drawable.ic_permission_storage,
                R.string.permission_storage_instruction, R.string.permission_storage_my_career_detail));
        tipInfo.setScenesInfo(new PermissionScenesInfo("permission_storage",
        		"my_career", R.string.permission_storage_my_career_title,
                R.string.permission_storage_my_career_content));
        return tipInfo;
    }
    
    /**
     * Storage in the business scene, keyed "permission_storage" plus "business".
     */
    public static PermissionTipInfo getStorageBusiness() {
        PermissionTipInfo tipInfo = new PermissionTipInfo();
        tipInfo.setGuideContent(getResString(R.string.permission_storage_guide_content));
        tipInfo.setInstructionInfo(new PermissionInstructionInfo(R.drawable.ic_permission_storage,
                R.string.permission_storage_instruction, R.string.permission_storage_business_detail));
        tipInfo.setScenesInfo(new PermissionScenesInfo("permission_storage",
        		"business", R.string.permission_storage_business_title,
                R.string.permission_storage_business_content));
        return tipInfo;
    }
    
    /**
     * Camera in the post scene. The camera getters mirror the storage ones but use the camera
     * guide text, icon and instruction id, and add a scan scene that storage lacks.
     */
    public static PermissionTipInfo getCameraPost() {
        PermissionTipInfo tipInfo = new PermissionTipInfo();
        tipInfo.setGuideContent(getResString(R.string.permission_camera_guide_content));
        tipInfo.setInstructionInfo(new PermissionInstructionInfo(R.drawable.ic_permission_camera,
                R.string.permission_camera_instruction, R.string.permission_camera_post_detail));
        tipInfo.setScenesInfo(new PermissionScenesInfo("permission_camera", "post",
                R.string.permission_camera_post_title, R.string.permission_camera_post_content));
        return tipInfo;
    }
    /**
     * Camera in the comment scene, keyed "permission_camera" plus "comment", with comment-specific
     * detail, title and content ids.
     */
    public static PermissionTipInfo getCameraComment() {
        PermissionTipInfo tipInfo = new PermissionTipInfo();
        tipInfo.setGuideContent(getResString(R.string.permission_camera_guide_content));
        tipInfo.setInstructionInfo(new PermissionInstructionInfo(R.drawable.ic_permission_camera,
                R.string.permission_camera_instruction, R.string.permission_camera_comment_detail));
        tipInfo.setScenesInfo(new PermissionScenesInfo("permission_camera",
                "comment", R.string.permission_camera_comment_title,
                R.string.permission_camera_comment_content));
        return tipInfo;
    }
    /**
     * Camera in the message scene; same structure as the storage message tip with camera resources
     * in place of storage ones.
     */
    public static PermissionTipInfo getCameraMessage() {
        PermissionTipInfo tipInfo = new PermissionTipInfo();
        tipInfo.setGuideContent(getResString(R.string.permission_camera_guide_content));
        tipInfo.setInstructionInfo(new PermissionInstructionInfo(R.drawable.ic_permission_camera,
                R.string.permission_camera_instruction, R.string.permission_camera_message_detail));
        tipInfo.setScenesInfo(new PermissionScenesInfo("permission_camera",
                "message", R.string.permission_camera_message_title,
                R.string.permission_camera_message_content));
        return tipInfo;
    }
    /**
     * Camera for scanning; "scan" is the only scene key among these getters that appears with the
     * camera alone.
     */
    public static PermissionTipInfo getCameraScan() {
        PermissionTipInfo tipInfo = new PermissionTipInfo();
        tipInfo.setGuideContent(getResString(R.string.permission_camera_guide_content));
        tipInfo.setInstructionInfo(new PermissionInstructionInfo(R.drawable.ic_permission_camera,
                R.string.permission_camera_instruction, R.string.permission_camera_scan_detail));
        tipInfo.setScenesInfo(new PermissionScenesInfo("permission_camera", "scan",
                R.string.permission_camera_scan_title, R.string.permission_camera_scan_content));
        return tipInfo;
    }
    /**
     * Camera when uploading an avatar, sharing the "upload_avatar" scene key with the storage
     * variant.
     */
    public static PermissionTipInfo getCameraUploadAvatar() {
        PermissionTipInfo tipInfo = new PermissionTipInfo();
        tipInfo.setGuideContent(getResString(R.string.permission_camera_guide_content));
        tipInfo.setInstructionInfo(new PermissionInstructionInfo(R.drawable.ic_permission_camera,
                R.string.permission_camera_instruction, R.string.permission_camera_upload_avatar_detail));
        tipInfo.setScenesInfo(new PermissionScenesInfo("permission_camera",
                "upload_avatar", R.string.permission_camera_upload_avatar_title,
                R.string.permission_camera_upload_avatar_content));
        return tipInfo;
    }
    
    /**
     * Camera in the my_resume scene, with resume-specific detail, title and content ids.
     */
    public static PermissionTipInfo getCameraMyResume() {
        PermissionTipInfo tipInfo = new PermissionTipInfo();
        tipInfo.setGuideContent(getResString(R.string.permission_camera_guide_content));
        tipInfo.setInstructionInfo(new PermissionInstructionInfo(R.drawable.ic_permission_camera,
                R.string.permission_camera_instruction, R.string.permission_camera_my_resume_detail));
        tipInfo.setScenesInfo(new PermissionScenesInfo("permission_camera",
        		"my_resume", R.string.permission_camera_my_resume_title,
                R.string.permission_camera_my_resume_content));
        return tipInfo;
    }
    
    /**
     * Camera in the my_career scene; only the detail id and the scene title and content ids differ
     * from the other camera getters.
     */
    public static PermissionTipInfo getCameraMyCareer() {
        PermissionTipInfo tipInfo = new PermissionTipInfo();
        tipInfo.setGuideContent(getResString(R.string.permission_camera_guide_content));
        tipInfo.setInstructionInfo(new PermissionInstructionInfo(R.drawable.ic_permission_camera,
                R.string.permission_camera_instruction, R.string.permission_camera_my_career_detail));
        tipInfo.setScenesInfo(new PermissionScenesInfo("permission_camera",
        		"my_career", R.string.permission_camera_my_career_title,
                R.string.permission_camera_my_career_content));
        return tipInfo;
    }
    
    /**
     * Camera in the business scene, keyed "permission_camera" plus "business".
     */
    public static PermissionTipInfo getCameraBusiness() {
        PermissionTipInfo tipInfo = new PermissionTipInfo();
        tipInfo.setGuideContent(getResString(R.string.permission_camera_guide_content));
        tipInfo.setInstructionInfo(new PermissionInstructionInfo(R.drawable.ic_permission_camera,
                R.string.permission_camera_instruction, R.string.permission_camera_business_detail));
        tipInfo.setScenesInfo(new PermissionScenesInfo("permission_camera",
        		"business", R.string.permission_camera_business_title,
                R.string.permission_camera_business_content));
        return tipInfo;
    }
    
    /**
     * Location when changing city; the scene key is "change_city" although the resource ids use
     * the shorter city name, so lookups by key must use "change_city".
     */
    public static PermissionTipInfo getLocationCity() {
        PermissionTipInfo tipInfo = new PermissionTipInfo();
        tipInfo.setGuideContent(getResString(R.string.permission_location_guide_content));
        tipInfo.setInstructionInfo(new PermissionInstructionInfo(R.drawable.ic_permission_location,
                R.string.permission_location_instruction, R.string.permission_location_city_detail));
        tipInfo.setScenesInfo(new PermissionScenesInfo("permission_location",
                "change_city", R.string.permission_location_city_title,
                R.string.permission_location_city_content));
        return tipInfo;
    }
    /**
     * Location in the post scene; all location getters share the location guide text, icon and
     * instruction id.
     */
    public static PermissionTipInfo getLocationPost() {
        PermissionTipInfo tipInfo = new PermissionTipInfo();
        tipInfo.setGuideContent(getResString(R.string.permission_location_guide_content));
        tipInfo.setInstructionInfo(new PermissionInstructionInfo(R.drawable.ic_permission_location,
                R.string.permission_location_instruction, R.string.permission_location_post_detail));
        tipInfo.setScenesInfo(new PermissionScenesInfo("permission_location",
                "post", R.string.permission_location_post_title,
                R.string.permission_location_post_content));
        return tipInfo;
    }
    /**
     * Location for the nearby scene, keyed "permission_location" plus "nearby".
     */
    public static PermissionTipInfo getLocationNearBy() {
        PermissionTipInfo tipInfo = new PermissionTipInfo();
        tipInfo.setGuideContent(getResString(R.string.permission_location_guide_content));
        tipInfo.setInstructionInfo(new PermissionInstructionInfo(R.drawable.ic_permission_location,
                R.string.permission_location_instruction, R.string.permission_location_nearby_detail));
        tipInfo.setScenesInfo(new PermissionScenesInfo("permission_location",
                "nearby", R.string.permission_location_nearby_title,
                R.string.permission_location_nearby_content));
        return tipInfo;
    }
    
    /**
     * Audio in the post scene; the audio getters use the audio guide text, icon and instruction
     * id.
     */
    public static PermissionTipInfo getAudioPost() {
        PermissionTipInfo tipInfo = new PermissionTipInfo();
        tipInfo.setGuideContent(getResString(R.string.permission_audio_guide_content));
        tipInfo.setInstructionInfo(new PermissionInstructionInfo(R.drawable.ic_permission_audio,
                R.string.permission_audio_instruction, R.string.permission_audio_post_detail));
        tipInfo.setScenesInfo(new PermissionScenesInfo("permission_audio", "post",
                R.string.permission_audio_post_title, R.string.permission_audio_post_content));
        return tipInfo;
    }
    /**
     * Audio in the message scene, keyed "permission_audio" plus "message".
     */
    public static PermissionTipInfo getAudioMessage() {
        PermissionTipInfo tipInfo = new PermissionTipInfo();
        tipInfo.setGuideContent(getResString(R.string.permission_audio_guide_content));
        tipInfo.setInstructionInfo(new PermissionInstructionInfo(R.drawable.ic_permission_audio,
                R.string.permission_audio_instruction, R.string.permission_audio_message_detail));
        tipInfo.setScenesInfo(new PermissionScenesInfo("permission_audio",
        		"message", R.string.permission_audio_message_title,
                R.string.permission_audio_message_content));
        return tipInfo;
    }
    
    /**
     * The phone call tip has no scene, so only guide text and instruction info are set; its scenes
     * info is left as PermissionTipInfo's constructor leaves it.
     */
    public static PermissionTipInfo getCallPhone() {
        PermissionTipInfo tipInfo = new PermissionTipInfo();
        tipInfo.setGuideContent(getResString(R.string.permission_call_phone_guide_content));
        tipInfo.setInstructionInfo(new PermissionInstructionInfo(R.drawable.ic_permission_call_phone,
                R.string.permission_call_phone_instruction, R.string.permission_call_phone_detail));
        return tipInfo;
    }
    
    /**
     * Like the phone call tip, the SMS tip carries guide text and instruction info but no scenes
     * info.
     */
    public static PermissionTipInfo getSendSms() {
        PermissionTipInfo tipInfo = new PermissionTipInfo();
        tipInfo.setGuideContent(getResString(R.string.permission_send_sms_guide_content));
        tipInfo.setInstructionInfo(new PermissionInstructionInfo(R.drawable.ic_permission_send_sms,
                R.string.permission_send_sms_instruction, R.string.permission_send_sms_detail));
        return tipInfo;
    }
    
    /**
     * Maps a permission type key to its icon by exact, case-sensitive match; any other key yields
     * 0, and a null type throws NullPointerException because equals is called on it.
     */
    private static int getWebIconRes(String type) {
        if (type.equals("permission_audio")) {
            return R.drawable.ic_permission_audio;
        }
        if (type.equals("permission_storage")) {
            return R.drawable.ic_permission_storage;
        }
        if (type.equals("permission_location")) {
            return R.drawable.ic_permission_location;
        }
        if (type.equals("permission_camera")) {
            return R.drawable.ic_permission_camera;
        }
        return 0;
    }
    /**
     * Builds a tip from text supplied by a WebPermissionInfo: the guide, instruction and detail
     * come as text rather than resource ids, and no scenes info is set. A null argument, or a null
     * type inside it, throws NullPointerException.
     */
    public static PermissionTipInfo getWebTip(WebPermissionInfo webPermissionInfo) {
        PermissionTipInfo tipInfo = new PermissionTipInfo();
        tipInfo.setGuideContent(webPermissionInfo.getDescribe());
        int iconRes = getWebIconRes(webPermissionInfo.getType());
        // Both string ids are 0 because the instruction and detail text are set directly on the
        // next two lines.
        PermissionInstructionInfo instructionInfo = new PermissionInstructionInfo(iconRes, 0, 0);
        instructionInfo.setInstruction(webPermissionInfo.getInstruction());
        instructionInfo.setDetail(webPermissionInfo.getDetail());
        tipInfo.setInstructionInfo(instructionInfo);
        return tipInfo;
    }
}
