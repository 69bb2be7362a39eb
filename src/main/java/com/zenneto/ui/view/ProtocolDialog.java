/*
 * Builds and shows two non-cancelable consent dialogs on a TipConfirmDialog: a full privacy guide
 * and a shorter reminder. Both compose a SpannableStringBuilder in which agreement titles become
 * CustomClickableSpan links, make the content view follow links, and forward button presses to an
 * optional ProtocolOnClickListener. Each call creates a new dialog and returns it already shown.
 */
package com.zenneto.ui.view;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;

import com.zenneto.support.CustomClickableSpan;

public class ProtocolDialog {

    /**
     * Reads the application label from the package manager and swallows any exception there; an
     * empty result falls back to the default community name.
     */
    private String getAppName(Activity activity) {
        String appName = null;
        try {
            appName = String.valueOf(activity.getPackageManager().getApplicationLabel(activity.getApplicationInfo()));
        } catch (Exception e) {

        }

        appName = TextUtils.isEmpty(appName) ? "示例社区" : appName;
        return appName;
    }

    /**
     * Title and text both include the app name, and the text is built piece by piece so each span
     * can be placed right after its words are appended.
     */
    public TipConfirmDialog showPrivacyDialog(Activity activity, final ProtocolOnClickListener listener) {
        String appName = getAppName(activity);
        final TipConfirmDialog dialog = new TipConfirmDialog(activity);
        dialog.setTitleText(appName + "个人信息保护指引");
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append("感谢您信任并使用").append(appName).append("APP。请充分阅读《用户服务条款》");
        // Offsets count back from the end of the text just appended: the closing bracket of
        // 《用户服务条款》 is at length-1, so [length-7, length-1) covers the six title characters without
        // either bracket. Changing this literal requires recounting.
        sb.setSpan(new CustomClickableSpan("user_service_terms"), sb.length() - 7, sb.length() - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append("和《隐私协议》");
        // For 和《隐私协议》, [length-5, length-1) covers the four title characters.
        sb.setSpan(new CustomClickableSpan("privacy_protocol_span"),
                sb.length() - 5, sb.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        sb.append("，点击“同意并\n继续”按钮代表您已经知悉并同意前述协议以及下列约定：\n\n");
        sb.append("1、在您开启网络权限后，可实现使用网络浏览示例社区的内容；\n");
        sb.append("2、在您开启系统通知权限后，我们可以向您发送通知；\n");
        sb.append("3、在您开启位置权限后，您允许我们获取您的位置信息，以便您切换您所在的城市和寻找附近的人、事、商家；\n");
        sb.append("4、在您开启相机权限后，您允许我们访问相机，以便您可以使用扫一扫功能、拍摄上传照片或视频；\n");
        sb.append("5、在您开启存储权限后，您允许我们进行缓存以提升您的浏览内容的体验；\n");
        sb.append("6、在您开启设备信息权限后，您允许我们获取您的设备信息以作为您设备的唯一性标识，以便保障帐号安全、识别异常状态。\n\n");
        sb.append("上述权限均不会默认开启，我们会在相关的应用场景中向您申请，只有经过您明示授权才会开启，在实现功能或服务时使用，不会在功能或服务不需要时而通过您授权的权限收集信息。您有权拒绝或随时取消这些授权。\n同时，我们也会接入第三方服务商提供的SDK，为您提供更丰富地服务，详见《第三方信息共享清单》。");
        // This text ends with the bracketed list title followed by a full stop, so the span ends
        // at length-2 and starts at length-11, covering the nine-character title.
        sb.setSpan(new CustomClickableSpan("third_party_agree"), sb.length() - 11, sb.length() - 2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        
        sb.append("\n\n您可以查看完整版《用户服务条款》");
        sb.setSpan(new CustomClickableSpan("user_service_terms"), sb.length() - 7, sb.length() - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append("和《隐私协议》");
        sb.setSpan(new CustomClickableSpan("privacy_protocol_span"),
                sb.length() - 5, sb.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append("。您同意并继续后，将可以使用示例社区为您提供的完整功能。\n");

        // LinkMovementMethod is needed so taps on the content text reach the clickable spans.
        dialog.getContentTv().setMovementMethod(LinkMovementMethod.getInstance());
        dialog.setContentText(sb);
        dialog.setNegativeButtonText("不同意");
        dialog.setPositiveButtonText("同意并继续");
        dialog.setConfirmButtonClickListener(new TipConfirmDialog.OnClickListener() {

            @Override
            public void onPositiveButtonClick() {
                if (listener != null) {
                    listener.onPositiveButtonClick();
                }
            }

            @Override
            public void onNegativeButtonClick() {
                if (listener != null) {
                    listener.onNegativeButtonClick();
                }
            }
        });
        // Neither outside taps nor back can cancel the dialog, so the user has to answer through
        // one of the two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        // Returned already shown so the caller can keep or dismiss it.
        return dialog;
    }
    
    /**
     * Shorter reminder with a "仍不同意" negative button; its link spans use the same end-relative
     * offsets as the privacy dialog.
     */
    public TipConfirmDialog showViewDialog(Activity activity, final ProtocolOnClickListener listener) {
        String appName = getAppName(activity);
        final TipConfirmDialog dialog = new TipConfirmDialog(activity);
        dialog.setTitleText("温馨提示");
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append("亲爱的社友，您的信任对我们非常重要。我们深知个人信息对您的重要性，我们会严格按照法律法规要求，采取相应安全保护措施，尽力保护您的个人信息安全可控。在使用");
        sb.append(appName);
        sb.append("各项产品或服务前，请您务必同意《用户服务条款》");
        sb.setSpan(new CustomClickableSpan("user_service_terms"), sb.length() - 7, sb.length() - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        
        sb.append("和《隐私协议》");
        sb.setSpan(new CustomClickableSpan("privacy_protocol_span"),
                sb.length() - 5, sb.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        
        sb.append("，若您仍不同意本隐私政策，请选择“仍不同意”后进入基础浏览模式。");
        
        dialog.getContentTv().setMovementMethod(LinkMovementMethod.getInstance());
        dialog.setContentText(sb);
        dialog.setNegativeButtonText("仍不同意");
        dialog.setPositiveButtonText("同意并继续");
        dialog.setConfirmButtonClickListener(new TipConfirmDialog.OnClickListener() {

            @Override
            public void onPositiveButtonClick() {
                if (listener != null) {
                    listener.onPositiveButtonClick();
                }
            }

            @Override
            public void onNegativeButtonClick() {
                if (listener != null) {
                    listener.onNegativeButtonClick();
                }
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.disableNegativeButton(true);
        dialog.show();
        return dialog;
    }
    

    /**
     * Receives the button presses; either method is skipped when no listener was passed.
     */
    public interface ProtocolOnClickListener {
        public void onPositiveButtonClick();

        public void onNegativeButtonClick();
    }
}
