/*
 * Backs a chat ListView by keeping an ordered list of MsgChatInfo items and choosing one of ten
 * row layouts from each item's msgType (0 to 9). It binds tip, text, image, sound and card rows
 * through a ViewHolder, and handles taps, long presses and send or upload results. Rows are
 * recycled per view type, so every bind path sets the visibility and listeners it relies on rather
 * than assuming a fresh view. Progress and result callbacks that arrive later find live rows
 * through string tags made of a prefix plus the message ID, using listView.findViewWithTag, so a
 * row that has scrolled away is simply not updated. Voice playback shares one static MediaPlayer
 * with the current animation and icon, and reporting sends a JSON window of nearby messages
 * through IMService, with the result handled by reportListener.
 */
package com.zenneto.ui.adapter;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.data.MsgChatInfo;
import com.zenneto.data.OptionMenuItemInfo;
import com.zenneto.data.PrivateMsgInfo;
import com.zenneto.event.OnMessageFollowClickListener;
import com.zenneto.im.IMUtil;
import com.zenneto.im.MsgChatImageUtils;
import com.zenneto.im.bean.CIMCustomElem;
import com.zenneto.im.bean.CIMImageElem;
import com.zenneto.im.bean.CIMMessage;
import com.zenneto.im.bean.CIMTextElem;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.msgdb.DBMsgManager;
import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.service.IMService;
import com.zenneto.request.ReportMsgRequest;
import com.zenneto.response.MsgChatAnnex;
import com.zenneto.response.MsgChatImageInfo;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.MessageChatActivity;
import com.zenneto.ui.view.LinkTextView;
import com.zenneto.ui.view.MyAlertDialog;
import com.zenneto.utils.StringUtils;
import com.zenneto.utils.Utility;
import com.zenneto.video.MediaUtils;
import com.cloud.coms.icons.IconView;
import com.cloud.images.glide.GlideOptimize;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;
import com.cloud.toasty.ToastUtils;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MsgChatAdapter extends BaseAdapter {

    /**
     * Text put into the progress label when an upload or download starts, before the first
     * progress callback replaces it.
     */
    private final String startProgress = "0%";

    /**
     * Returned by getViewTypeCount, and it must cover every value getItemViewType can return.
     * ListView requires view types in the range 0 to count minus 1, which here means msgType 0 to
     * 9.
     */
    private final int ITEM_TYPE_COUNT = 10;

    /**
     * Report type codes written into ReportMsgRequest by toReportMsgRequest. Text rows (msgType 1
     * and 2) map to the text code and image rows (3 and 4) map to the image code.
     */
    private final int REPORT_TXT_TYPE = 1;
    private final int REPORT_IMAGE_TYPE = 2;
    private final int REPORT_SOUND_TYPE = 3;

    /**
     * Limits for the context window built by getReportMsgString. It takes at most 8 eligible
     * messages above the reported one and at most 2 below it.
     */
    private final int REPORT_INFO_UP_MAX_NUM = 8;
    private final int REPORT_INFO_DOWN_MAX_NUM = 2;

    protected MessageChatActivity activity;
    protected CloudImageLoader imageLoader;
    /**
     * Conversation info set through setPrivateMsgInfo. reportChatMsg reads getIsGroup from it, so
     * it must be set before any report is sent.
     */
    protected PrivateMsgInfo msgInfo;
    /**
     * Display order of the rows: index 0 is the top row. updateInfoData inserts at the front and
     * addMsg appends at the end.
     */
    protected ArrayList<MsgChatInfo> msgList;

    protected ImageOptions avatarOption;
    private ImageOptions imageOption;
    /**
     * Single image helper shared by all rows. setPicViewContent replaces its loading listener on
     * every bind, so each callback relies on the view it is given to reach the right row.
     */
    private MsgChatImageUtils chatImageShow;

    private ListView listView;
    private LayoutInflater inflater;
    private DBMsgManager dbManager;

    // 我自己的ID
    protected long userId;
    /**
     * Written as a side effect of getImageArray and read straight afterwards by
     * startBrowserPicActivity. It stays valid only between those two calls.
     */
    private int imageFocusIndex;

    /**
     * One listener shared by every row, dispatching on the clicked view's ID. Most branches turn
     * the view back into a msgList index through getViewPosition, so the list position, not the
     * view object, decides which message is acted on.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ivItemPortrait:
                    int position = getViewPosition(v);
                    // getViewPosition is negative when the view is not currently inside the list.
                    // In that case the tap is ignored instead of indexing msgList.
                    if (position < 0) {
                        return;
                    }
                    MsgChatInfo item = msgList.get(position);
                    // A profile opens only for senders whose type is 0 or less and who are not
                    // community system accounts.
                    if (item.getSendUserType() <= 0 && !item.isCommunitySystem()) {
                        toPersonalInfoActivity(item);
                    }
                    break;
                case R.id.content_layout:
                    startBrowserPicActivity(v);
                    break;
                case R.id.container:
                    activity.hiddenEmotionAndKeyBoardPanel();
                    break;
                case R.id.content_resend:
                    showResendImageDialog(v);
                    break;
                case R.id.sound_download_failed:
                    reloadSound(v);
                    break;

                case R.id.sound_content_layout:
                    clickSoundContent(v);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Holds the views of one inflated row. Each get...ViewHolder fills only the fields that exist
     * in its own layout and leaves the rest null. Bind code for a msgType must therefore touch
     * only the fields its matching holder method filled.
     */
    protected class ViewHolder {
        LinkTextView content;
        TextView time;
        RoundedImageView avatar;
        RelativeLayout container;

        // send text, sound, send image
        ImageView resendIcon;

        // send/upload/download loading
        ImageView loadingIcon;
        LinearLayout loadingProgress;

        TextView tip;

        // recv or send image
        SimpleImageView contentImage;
        FrameLayout contentImageLayout;
        ImageView contentImageCover;
        ImageView contentImageBg;
        TextView loadingText;

        // sender name of received messages
        TextView userNameTv;

        ImageView soundImage;
        ImageView soundDownloadFailed;
        TextView soundTime;
        ImageView soundUnreadIcon;
        RelativeLayout lySoundContent;

        TextView titleTv;
        LinearLayout cardLl;

        IconView sensitiveWordIconView;
    }

    private OnMessageFollowClickListener onMessageFollowClickListener;
    /**
     * Animation and icon of the sound row that is currently playing. stopCurrentPttMedia and
     * downloadSoundStart use them to stop the animation and restore the still icon.
     */
    private AnimationDrawable currentAnimation;
    private ImageView currentPlayingIV;
    /**
     * Static, so a single player is shared by every adapter instance. startPlaySound releases any
     * existing player before creating a new one, which stops playback started from elsewhere.
     */
    private static MediaPlayer mPlayer;
    private IMService imService = new IMService();

    /**
     * Receives the result of postReportMsg. params[0] is the isCheckReported flag passed through
     * the request. When it is true the call was a silent check, and neither success nor error
     * shows a toast.
     */
    protected OnSuccessfulListener<BaseBean> reportListener = new OnSuccessfulListener<BaseBean>() {
        @Override
        public void onSuccessful(BaseBean reportBean, DataType dataType, Object... params) {
            // The result can arrive after the screen is closing. Toasts and activity calls are
            // skipped in that case.
            if (isActivityExit()) {
                return;
            }

            Boolean isCheckReported = (Boolean) params[0];
            if (isCheckReported) {
                return;
            }

            // A state of 1 counts as an accepted report. The sender is then ignored through the
            // activity. Any other state shows the failure toast.
            if (reportBean.getState() == 1) {
                ToastUtils.show(R.string.msg_reported);
                ignoreUserAfterReport();
            } else {
                ToastUtils.show(R.string.msg_reporte_failed);
            }
        }

        @Override
        public void onError(ErrorType type, Object... params) {
            if (isActivityExit()) {
                return;
            }

            Boolean isCheckReported = (Boolean) params[0];
            if (isCheckReported) {
                return;
            }

            ToastUtils.show(R.string.msg_network_error);
        }
    };

    /**
     * The ListView is kept because click handling turns views into positions with it, and tag
     * searches run over its child views.
     */
    public MsgChatAdapter(MessageChatActivity activity, ListView listView) {
        this.activity = activity;
        this.listView = listView;
        init();
    }

    /**
     * userId is read first so canReport can compare senders against it. The list and image helpers
     * must exist before the first getView call.
     */
    private void init() {
        getUserId();
        inflater = LayoutInflater.from(activity);
        msgList = new ArrayList<MsgChatInfo>();
        initImageShow();

        dbManager = new DBMsgManager(activity);
    }

    private void initImageShow() {
        imageLoader = new CloudImageLoader(activity);
        avatarOption = imageLoader.getAvatarOption();
        imageOption = imageLoader.getListImageOption();
        chatImageShow = new MsgChatImageUtils(activity);
    }

    private void getUserId() {
        UserInfo userInfo = new UserInfo(activity);
        userId = userInfo.getUserId();
    }

    @Override
    public int getCount() {
        return msgList.size();
    }

    @Override
    public Object getItem(int position) {
        // A position past the end returns null instead of throwing. A negative position still
        // reaches ArrayList.get, which throws.
        if (msgList.size() <= position) {
            return null;
        }

        return msgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return ITEM_TYPE_COUNT;
    }

    /**
     * msgType doubles as the view type, so a recycled view is only handed back for rows of the
     * same msgType. That keeps the ViewHolder in its tag matching the layout.
     */
    @Override
    public int getItemViewType(int position) {
        return msgList.get(position).getMsgType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MsgChatInfo msgInfo = msgList.get(position);
        if (msgInfo == null) {
            return null;
        }

        // Inflation and holder lookup happen only for a new view. A recycled convertView keeps its
        // holder in its tag and only has its content rebound.
        if (convertView == null) {
            convertView = createViewByMsgType(msgInfo);
            convertView.setTag(getViewHolder(convertView, msgInfo));
        }

        setViewContent((ViewHolder) convertView.getTag(), msgInfo, position);
        return convertView;
    }

    private void displaySentAvatar(ViewHolder holder, MsgChatInfo msgChatInfo) {
        GlideOptimize.with(activity)
                .load(msgChatInfo.getSendUserImageUrl())
                .setRound(true)
                .into(holder.avatar);
    }

    protected void displayRecvAvatar(ViewHolder holder, MsgChatInfo msgChatInfo) {
        GlideOptimize.with(activity)
                .load(msgChatInfo.getSendUserImageUrl())
                .setRound(true)
                .into(holder.avatar);
    }

    /**
     * When an IM element is present it is cast to CIMImageElem, and its local path is preferred
     * over its URL when the path is non-empty. Without an element the plain image path stored on
     * MsgChatInfo is used.
     */
    private String getImagePath(MsgChatInfo msgInfo) {
        if (msgInfo.getElem() != null) {
            CIMImageElem imageElem = (CIMImageElem) msgInfo.getElem();
            String path = imageElem.getPath();
            return TextUtils.isEmpty(path) ? imageElem.getUrl() : path;
        }
        return msgInfo.getImagePath();
    }

    /**
     * True when the item carries no IM message or no element. Callers then read MsgChatAnnex or
     * plain MsgChatInfo fields instead of IM data.
     */
    private boolean isTIIMessageNull(MsgChatInfo info) {
        return info.getMessage() == null || info.getElem() == null;
    }

    private void setSentPicViewContent(ViewHolder holder, MsgChatInfo msgInfo) {
        // The current time is passed in seconds (milliseconds divided by 1000) as the reference
        // time for formatting the send time.
        holder.time.setText(Utility.formatTime(msgInfo.getSendTime(), System.currentTimeMillis() / 1000));
        holder.avatar.setOnClickListener(onClickListener);
        holder.container.setOnClickListener(onClickListener);
        // Items without IM data are shown as already sent. Status 1, 2 and 3 select sending, sent
        // and failed. Any other status leaves the row as it was last bound.
        if (isTIIMessageNull(msgInfo)) {
            setMsgViewSent(holder, msgInfo);
        } else {
            switch (msgInfo.getMessage().getStatus()) {
                case 1: // sending
                    setMsgViewSending(holder, msgInfo);
                    break;
                case 2: // sent
                    setMsgViewSent(holder, msgInfo);
                    break;
                case 3: // send failed
                    setMsgViewSentFail(holder, msgInfo);
                    break;
            }
        }
    }

    /**
     * Tags each image sub-view with a prefix plus the message ID, so upload callbacks can find
     * them with findViewWithTag. For example, ID 42 gives the cover the tag "shade_tag_42". A
     * recycled row is retagged on bind, so a callback for a message whose row is no longer shown
     * finds nothing and changes nothing.
     */
    private void setImageviewTag(ViewHolder holder, MsgChatInfo chatInfo) {
        long messageId = chatInfo.getMessage().getMsgID();
        holder.contentImageCover.setTag("shade_tag_" + messageId);
        holder.loadingProgress.setTag("progress_ly_tag_" + messageId);
        holder.loadingIcon.setTag("progress_icon_tag_" + messageId);
        holder.loadingText.setTag("progress_text_tag_" + messageId);
        holder.resendIcon.setTag("resend_tag_" + messageId);
        holder.contentImageLayout.setTag("content_tag_" + messageId);
    }

    private void setMsgViewSending(ViewHolder holder, MsgChatInfo msgInfo) {
        setImageviewTag(holder, msgInfo);
        upLoadStart(holder);
        setNativeImage(holder, msgInfo);
        // While the upload runs, taps on the image do nothing. hideProgressView sets the click
        // listener again once the upload succeeds.
        holder.contentImageLayout.setOnClickListener(null);
    }

    private void setNativeImage(ViewHolder holder, MsgChatInfo msgInfo) {
        String path = getImagePath(msgInfo);
        chatImageShow.displayNativeImageView(path, holder.contentImage, holder.contentImageBg, holder.contentImageCover);
    }

    /**
     * A failed upload still shows the local image. The resend icon is made visible and clickable,
     * and tapping it opens the resend dialog.
     */
    private void setMsgViewSentFail(ViewHolder holder, MsgChatInfo msgInfo) {
        setImageviewTag(holder, msgInfo);
        setNativeImage(holder, msgInfo);
        holder.resendIcon.setVisibility(View.VISIBLE);
        holder.resendIcon.setOnClickListener(onClickListener);
        holder.contentImageLayout.setOnClickListener(onClickListener);
    }

    private void setMsgViewSent(ViewHolder holder, MsgChatInfo chatInfo) {
        holder.contentImageLayout.setOnClickListener(onClickListener);
        String path = getImagePath(chatInfo);
        // An empty path, or a local file that fails checkImageValid, falls back to a download
        // through setPicViewContent. A valid local file is tagged and shown directly.
        if (path == null || path.length() < 1) {
            setPicViewContent(holder, chatInfo);
        } else {
            if (Utility.checkImageValid(path)) {
                setImageviewTag(holder, chatInfo);
                setNativeImage(holder, chatInfo);
            } else {
                setPicViewContent(holder, chatInfo);
            }
        }
    }

    /**
     * Received image rows always go through the download path. A long press opens the copy and
     * report menu.
     */
    private void setRecvPicViewContent(ViewHolder holder, MsgChatInfo msgInfo) {
        holder.time.setText(Utility.formatTime(msgInfo.getSendTime(), System.currentTimeMillis() / 1000));
        holder.avatar.setOnClickListener(onClickListener);
        holder.container.setOnClickListener(onClickListener);

        holder.contentImageLayout.setOnClickListener(onClickListener);
        holder.contentImageLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showOptionDialog(v);
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
        setPicViewContent(holder, msgInfo);
    }

    /**
     * The listener on the shared helper is replaced on every bind. Each callback receives the
     * image view, whose tag is set to the ViewHolder just below. The downloadImage methods cast
     * that tag back to a holder.
     */
    private void setPicViewContent(ViewHolder holder, MsgChatInfo chatInfo) {
        chatImageShow.setListener(new MsgChatImageUtils.loadingImageListener() {
            @Override
            public void OnLoadStart(View v) {
                downloadImageStart(v);
            }

            @Override
            public void OnLoadProgress(View v, String progress) {
                downloadImageProgress(v, progress);
            }

            @Override
            public void OnLoadComplete(View v) {
                downloadImageFinish(v);
            }
        });
        CIMImageElem elem = (CIMImageElem) chatInfo.getElem();
        if (elem != null) {
            // The tag must be in place before displayImageView runs, because the loading callbacks
            // read it immediately.
            holder.contentImage.setTag(holder);
            chatImageShow.displayImageView(elem, holder.contentImage, holder.contentImageBg, holder.contentImageCover);
        } else {
            List<MsgChatImageInfo> imageInfos = null;
            if (chatInfo.getMsgChatAnnex() != null) {
                imageInfos = chatInfo.getMsgChatAnnex().getImageInfo();
            }
            // Each image info in the annex is displayed in turn into the same view, so the last
            // entry is the one left visible.
            if (imageInfos != null) {
                for (MsgChatImageInfo imageInfo : imageInfos) {
                    holder.contentImage.setTag(holder);
                    chatImageShow.displayImageView(imageInfo, holder.contentImage, holder.contentImageBg, holder.contentImageCover);
                }
            }
        }
    }

    /**
     * When an element exists it is cast to CIMTextElem and its text is returned. Without one the
     * plain content of MsgChatInfo is used.
     */
    protected String getMessageText(MsgChatInfo chatInfo) {
        if (chatInfo.getElem() != null) {
            CIMTextElem elem = (CIMTextElem) chatInfo.getElem();
            return elem.getText();
        } else {
            return chatInfo.getContent();
        }
    }

    private void setTxtViewContent(ViewHolder holder, final MsgChatInfo msgInfo) {
        holder.content.setOnMessageFollowClickListener(onMessageFollowClickListener);
        holder.content.setLinkText(getMessageText(msgInfo), true);
        holder.time.setText(Utility.formatTime(msgInfo.getSendTime(), System.currentTimeMillis() / 1000));
        holder.avatar.setOnClickListener(onClickListener);
        holder.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Marks the view while its menu is open. The dismiss listener in showOptionDialog
                // clears the tag again.
                v.setTag("click");
                showOptionDialog(v);
                return true;
            }
        });
        holder.container.setOnClickListener(onClickListener);
    }

    /**
     * Hides both the resend and the loading icon, and stops the spinner animation so it does not
     * keep running on a hidden view.
     */
    private void setSendSuccStatus(ViewHolder holder, MsgChatInfo msgInfo) {
        holder.resendIcon.setVisibility(View.GONE);
        hideLoadingIcon(holder);
    }

    private void hideLoadingIcon(ViewHolder holder) {
        holder.loadingIcon.clearAnimation();
        holder.loadingIcon.setVisibility(View.GONE);
    }

    private void setSendFailStatus(ViewHolder holder) {
        holder.resendIcon.setVisibility(View.VISIBLE);
        holder.resendIcon.setOnClickListener(onClickListener);
        hideLoadingIcon(holder);
    }

    /**
     * A fresh rotation animation is loaded on each call. The resend icon is hidden so only one
     * status indicator shows at a time.
     */
    private void setSendingStatus(ViewHolder holder) {
        holder.loadingIcon.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.loading_refresh_footer);
        holder.loadingIcon.startAnimation(animation);
        holder.resendIcon.setVisibility(View.GONE);
    }

    /**
     * Uses the same tag prefixes as image rows. hiddenLoadingIcon and showResendImageView
     * therefore work for text and sound rows as well.
     */
    private void setSoundViewTag(ViewHolder holder, MsgChatInfo msgInfo) {
        long messageId = msgInfo.getMessage().getMsgID();
        holder.loadingIcon.setTag("progress_icon_tag_" + messageId);
        holder.resendIcon.setTag("resend_tag_" + messageId);
    }

    /**
     * Status 1 tags the icons and starts the spinner, 2 hides both icons, and 3 shows the
     * clickable resend icon. Items without IM data are left unchanged.
     */
    private void setSendTextStatusView(ViewHolder holder, MsgChatInfo msgInfo) {
        if (!isTIIMessageNull(msgInfo)) {
            switch (msgInfo.getMessage().getStatus()) {
                case 1: // sending
                    setSoundViewTag(holder, msgInfo);
                    setSendingStatus(holder);
                    break;
                case 2: // sent
                    setSendSuccStatus(holder, msgInfo);
                    break;
                case 3: // send failed
                    setSendFailStatus(holder);
                    break;
            }
        }
    }

    private void setSendSoundStatusView(ViewHolder holder, MsgChatInfo msgInfo) {
        if (!isTIIMessageNull(msgInfo)) {
            switch (msgInfo.getMessage().getStatus()) {
                case 1: // sending
                    setSoundViewTag(holder, msgInfo);
                    setSendingStatus(holder);
                    // While sending, the still sent-sound icon is shown in place of any previous
                    // frame.
                    holder.soundImage.setImageResource(R.drawable.chat_send_sound_action_3);
                    break;
                case 2: // sent
                    // Tagging the failure icon here lets getSoundFailedImageView locate it after
                    // the row has been bound as sent.
                    holder.soundDownloadFailed.setTag("download_failed_tag_" + msgInfo.getMessage().getMsgID());
                    setSendSuccStatus(holder, msgInfo);
                    downloadSound(holder, msgInfo);
                    break;
                case 3: // send failed
                    setSendFailStatus(holder);
                    downloadSound(holder, msgInfo);
                    break;
            }
        }
    }

    /**
     * Binds the avatar first, then the text and listeners, then the send status icons.
     */
    private void setSentTxtViewContent(ViewHolder holder, MsgChatInfo msgInfo) {
        displaySentAvatar(holder, msgInfo);
        setTxtViewContent(holder, msgInfo);
        setSendTextStatusView(holder, msgInfo);
    }

    /**
     * Received text rows also show the sender name and the sensitive-word hint. Sent rows show
     * send status instead.
     */
    private void setRecvTxtViewContent(ViewHolder holder, MsgChatInfo msgInfo) {
        displayRecvAvatar(holder, msgInfo);
        setTxtViewContent(holder, msgInfo);
        showUserNameView(holder.userNameTv, msgInfo);
        setSensitiveWordContent(holder, msgInfo);
    }

    private void setSentImageViewContent(ViewHolder holder, MsgChatInfo msgInfo) {
        displaySentAvatar(holder, msgInfo);
        // Resets the cover, progress and resend icon before the status-specific bind, because a
        // recycled row may still show a previous upload state.
        showSendPicContentLayout(holder);
        setSentPicViewContent(holder, msgInfo);
    }

    private void setRecvImageViewContent(ViewHolder holder, MsgChatInfo msgInfo) {
        displayRecvAvatar(holder, msgInfo);
        showCommonPicContentLayout(holder);
        setRecvPicViewContent(holder, msgInfo);
        showUserNameView(holder.userNameTv, msgInfo);
    }

    /**
     * Tip rows carry only text and a container that closes the input panels when tapped.
     */
    private void setTipTxtViewContent(ViewHolder holder, MsgChatInfo msgInfo) {
        holder.tip.setText(getMessageText(msgInfo));
        holder.container.setOnClickListener(onClickListener);
    }

    /**
     * Hides the cover and progress layout and resets the label to "0%". The upload or download
     * start methods show them again.
     */
    private void showCommonPicContentLayout(ViewHolder holder) {
        holder.contentImageCover.setVisibility(View.GONE);
        holder.loadingProgress.setVisibility(View.GONE);
        holder.loadingText.setText(startProgress);
    }

    private void showSendPicContentLayout(ViewHolder holder) {
        holder.resendIcon.setVisibility(View.GONE);
        showCommonPicContentLayout(holder);
    }

    /**
     * msgType picks the bind path. Types 5 and 6 share one sound bind, which also receives the
     * list position. Unknown types bind nothing.
     */
    private void setViewContent(ViewHolder holder, MsgChatInfo msgInfo, int position) {
        switch (msgInfo.getMsgType()) {
            case 0:
                setTipTxtViewContent(holder, msgInfo);
                break;
            case 1:
                setRecvTxtViewContent(holder, msgInfo);
                break;

            case 2:
                setSentTxtViewContent(holder, msgInfo);
                break;

            case 3:
                setRecvImageViewContent(holder, msgInfo);
                break;

            case 4:
                setSentImageViewContent(holder, msgInfo);
                break;

            case 5:
            case 6:
                setSoundContentItem(holder, msgInfo, position);
                break;

            case 7:
                setRecvCardViewContent(holder, msgInfo);
                break;

            case 8:
                setSentCardViewContent(holder, msgInfo);
                break;

            case 9:
                setBigCardViewContent(holder, msgInfo);
                break;
            default:
                break;
        }
    }

    /**
     * Uses the same msgType cases as createViewByMsgType, so the fields looked up always exist in
     * the inflated layout. An unknown type gives a null holder.
     */
    private ViewHolder getViewHolder(View view, MsgChatInfo msgInfo) {
        ViewHolder holder = null;
        switch (msgInfo.getMsgType()) {
            case 0:
                holder = getTipTextViewHolder(view);
                break;
            case 1:
                holder = getReceiveTextViewHolder(view);
                break;

            case 2:
                holder = getSendTextViewHolder(view);
                break;

            case 3:
                holder = getReceiveImageViewHolder(view);
                break;

            case 4:
                holder = getSendImageViewHolder(view);
                break;

            case 5:
                holder = getReceiveSoundViewHolder(view);
                break;

            case 6:
                holder = getSendSoundViewHolder(view);
                break;

            case 7:
                holder = getReceiveCardViewHolder(view);
                break;

            case 8:
                holder = getSendCardViewHolder(view);
                break;

            case 9:
                holder = getCardViewHolder(view);
                break;
            default:
                break;
        }

        return holder;
    }

    /**
     * Container, avatar and time are looked up for text, image, sound and card rows. Tip rows
     * build their holder separately because their layout has no avatar or time.
     */
    private ViewHolder getCommonViewHolder(View view) {
        ViewHolder holder = new ViewHolder();
        holder.container = view.findViewById(R.id.container);
        holder.avatar = view.findViewById(R.id.ivItemPortrait);
        holder.time = view.findViewById(R.id.time);
        return holder;
    }

    /**
     * The image layout includes the cover, background, progress and spinner views. The upload and
     * download state methods toggle these views.
     */
    private ViewHolder getCommonImageViewHolder(View view) {
        ViewHolder holder = getCommonViewHolder(view);
        holder.contentImage = view.findViewById(R.id.content_image);
        holder.contentImageBg = view.findViewById(R.id.content_image_bg);
        holder.contentImageCover = view.findViewById(R.id.content_image_cover);
        holder.loadingIcon = view.findViewById(R.id.loading_icon);
        holder.loadingText = view.findViewById(R.id.loading_text);
        holder.loadingProgress = view.findViewById(R.id.loading_progress);
        holder.contentImageLayout = view.findViewById(R.id.content_layout);
        return holder;
    }

    private ViewHolder getSendImageViewHolder(View view) {
        ViewHolder holder = getCommonImageViewHolder(view);
        holder.resendIcon = view.findViewById(R.id.content_resend);
        return holder;
    }

    private ViewHolder getReceiveImageViewHolder(View view) {
        ViewHolder holder = getCommonImageViewHolder(view);
        setUserNameView(holder, view);
        return holder;
    }

    private ViewHolder getTipTextViewHolder(View view) {
        ViewHolder holder = new ViewHolder();
        holder.container = view.findViewById(R.id.container);
        holder.tip = view.findViewById(R.id.tip);
        return holder;
    }

    private ViewHolder getCommonTextViewHolder(View view) {
        ViewHolder holder = getCommonViewHolder(view);
        holder.content = view.findViewById(R.id.content);
        return holder;
    }

    /**
     * Only received text rows look up the sensitive-word icon, which setSensitiveWordContent uses.
     */
    private ViewHolder getReceiveTextViewHolder(View view) {
        ViewHolder holder = getCommonTextViewHolder(view);
        holder.sensitiveWordIconView = view.findViewById(R.id.sensitiveWordIconView);
        setUserNameView(holder, view);
        return holder;
    }

    private ViewHolder getSendTextViewHolder(View view) {
        ViewHolder holder = getCommonTextViewHolder(view);
        holder.resendIcon = view.findViewById(R.id.content_resend);
        holder.loadingIcon = view.findViewById(R.id.loading_icon);
        return holder;
    }

    /**
     * Sound rows reuse the content and loading views. Sent rows add the resend icon, and received
     * rows add the unread dot.
     */
    private ViewHolder getCommonSoundViewHolder(View view) {
        ViewHolder holder = getCommonViewHolder(view);
        holder.content = view.findViewById(R.id.content);
        holder.soundImage = view.findViewById(R.id.sound_image);
        holder.soundTime = view.findViewById(R.id.sound_time);
        holder.lySoundContent = view.findViewById(R.id.sound_content_layout);
        holder.loadingIcon = view.findViewById(R.id.loading_icon);
        holder.soundDownloadFailed = view.findViewById(R.id.sound_download_failed);
        return holder;
    }

    private ViewHolder getSendSoundViewHolder(View view) {
        ViewHolder holder = getCommonSoundViewHolder(view);
        holder.resendIcon = view.findViewById(R.id.content_resend);
        return holder;
    }

    private ViewHolder getReceiveSoundViewHolder(View view) {
        ViewHolder holder = getCommonSoundViewHolder(view);
        holder.soundUnreadIcon = view.findViewById(R.id.sound_unread);
        setUserNameView(holder, view);
        return holder;
    }

    /**
     * Inflates with a null parent, so the root layout_ attributes of each XML are not applied
     * against the ListView. An unknown msgType returns null.
     */
    private View createViewByMsgType(MsgChatInfo msgInfo) {
        View view = null;
        switch (msgInfo.getMsgType()) {
            case 0:
                view = inflater.inflate(R.layout.msg_chat_tip_text, null);
                break;
            case 1:
                view = inflater.inflate(R.layout.msg_chat_recv_text, null);
                break;

            case 3:
                view = inflater.inflate(R.layout.msg_chat_recv_image, null);
                break;
            case 4:
                view = inflater.inflate(R.layout.msg_chat_sent_image, null);
                break;
            case 5:
                view = inflater.inflate(R.layout.msg_chat_recv_sound, null);
                break;

            case 6:
                view = inflater.inflate(R.layout.msg_chat_sent_sound, null);
                break;

            case 2:
                view = inflater.inflate(R.layout.msg_chat_sent_text, null);
                break;
            case 7:
                view = inflater.inflate(R.layout.msg_chat_recv_card, null);
                break;
            case 8:
                view = inflater.inflate(R.layout.msg_chat_sent_card, null);
                break;
            case 9:
                view = inflater.inflate(R.layout.msg_chat_card, null);
                break;
            default:
                break;
        }
        return view;
    }

    /**
     * A null list is ignored. With clear set, existing rows are dropped first. The new items are
     * prepended, and then the list is told to redraw.
     */
    public void updateInfoData(List<MsgChatInfo> dataList, boolean clear) {
        if (dataList == null) {
            return;
        }

        if (clear) {
            msgList.clear();
        }

        addToMsgList(dataList);
        notifyDataSetChanged();
    }


    /**
     * Each item is inserted at index 0, which reverses the batch in front of the existing rows.
     * For example, msgList [x] with dataList [a, b] becomes [b, a, x].
     */
    protected void addToMsgList(List<MsgChatInfo> dataList) {
        for (MsgChatInfo msgChatInfo : dataList) {
            msgList.add(0, msgChatInfo);
        }

    }

    /**
     * Appends one message at the bottom and redraws the list.
     */
    public void addMsg(MsgChatInfo msg) {
        msgList.add(msg);
        notifyDataSetChanged();
    }

    public void addMsg(List<MsgChatInfo> dataList) {
        msgList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * getImageArray must run before imageFocusIndex is read, because it sets that index as a side
     * effect.
     */
    private void startBrowserPicActivity(View v) {
        int position = getViewPosition(v);
        if (position < 0) {
            return;
        }
        MsgChatInfo msgChatInfo = msgList.get(position);
        ArrayList<String> imageArray = getImageArray(msgChatInfo);
        ActivityJump.startBrowserPicActivity(activity, imageArray, imageFocusIndex, "msg");
    }

    protected void toPersonalInfoActivity(MsgChatInfo item) {
        ActivityJump.startPersonalInfoActivity(activity, item.getSendUserID(), item.getSendUserName());
    }

    /**
     * getPositionForView counts header rows, so the header count is subtracted to get the msgList
     * index. The result is negative when the view is not in the list.
     */
    private int getViewPosition(View v) {
        int position = listView.getPositionForView(v);
        return position - listView.getHeaderViewsCount();
    }

    /**
     * 图片上传成功，刷新ui
     */
    public void sentPicMsgInfoSuccess(CIMMessage sentMessage) {
        // The stored message is replaced first. Progress views are then looked up by the native
        // message ID when it is positive, and otherwise by the message ID.
        updateSentMsgChatInfo(sentMessage);
        if (sentMessage.getNativeMsgID() > 0) {
            hideProgressView(String.valueOf(sentMessage.getNativeMsgID()));
        } else {
            hideProgressView(String.valueOf(sentMessage.getMsgID()));
        }
    }

    /**
     * Finds the first row whose IM message has the same ID, then stores the new message and an
     * element rebuilt by IMUtil.getElem. No redraw is requested here, so the row's look changes
     * through tag lookups or its next bind.
     */
    private void updateSentMsgChatInfo(CIMMessage sentMessage) {
        for (int i = 0; i < msgList.size(); i++) {
            MsgChatInfo chatInfo = msgList.get(i);
            CIMMessage message = chatInfo.getMessage();
            if (message == null) {
                continue;
            }
            if (message.getMsgID() == sentMessage.getMsgID()) {
                chatInfo.setMessage(sentMessage);
                chatInfo.setElem(IMUtil.getElem(sentMessage, false));
                break;
            }
        }
    }

    /**
     * Each lookup can return null when the row is not on screen, and that part is then skipped.
     * Clicks on the content are enabled again so the finished image can be opened.
     */
    private void hideProgressView(String messageId) {
        //hidden the upload image icon
        ImageView shapeImageView = getShapeImageView(messageId);
        if (shapeImageView != null) {
            shapeImageView.setVisibility(View.GONE);
        }
        ImageView loadingIcon = getProgressIconView(messageId);
        if (loadingIcon != null) {
            loadingIcon.clearAnimation();
        }

        View layout = getProgressLyView(messageId);
        if (layout != null) {
            layout.setVisibility(View.GONE);
        }

        ImageView resendIcon = getResendImageView(messageId);
        if (resendIcon != null) {
            resendIcon.setVisibility(View.GONE);
        }

        View contentLayout = getContentView(messageId);
        if (contentLayout != null) {
            contentLayout.setOnClickListener(onClickListener);
        }
    }

    /**
     * Each getResendImageView call searches the list's view tree again, up to three searches per
     * call.
     */
    private void showResendImageView(String messageId) {
        if (getResendImageView(messageId) != null) {
            getResendImageView(messageId).setVisibility(View.VISIBLE);
            getResendImageView(messageId).setOnClickListener(onClickListener);
        }
    }

    /**
     * 图片上传失败，刷新ui
     */
    public void sentPicMsgInfoFailed(String messageId) {
        hideProgressAndResendView(messageId);
    }

    /**
     * Clears the progress views first, then shows the resend icon, so a failed upload leaves only
     * the resend option visible.
     */
    private void hideProgressAndResendView(String messageId) {
        hideProgressView(messageId);
        showResendImageView(messageId);
    }

    /**
     * The position was captured when the dialog opened and the list may have changed since, so it
     * is range-checked again. Element type 1 resends as text and 3 as an image. Other types do
     * nothing.
     */
    private void resendMsgInfo(int position) {
        if (position < 0 || position >= msgList.size()) {
            return;
        }
        MsgChatInfo chatInfo = msgList.get(position);
        if (chatInfo == null || chatInfo.getElem() == null) {
            return;
        }
        switch (chatInfo.getMessage().getElemType()) {
            case 1: // text
                activity.sendText(chatInfo.getMessage(), chatInfo.getElem(), true);
                break;
            case 3: // image
                activity.sendImage(chatInfo.getMessage(), chatInfo.getElem(), true);
                break;
            default:
                break;
        }
    }

    private void showResendImageDialog(View view) {
        // The position is fixed when the dialog is built. resendMsgInfo checks it again when the
        // user confirms.
        final int position = getViewPosition(view);

        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(activity);
        builder.setMessage(activity.getResources().getString(R.string.msg_resend_msg));
        builder.setPositiveButton(R.string.msg_resend_btn, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
                resendMsgInfo(position);
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * The progress string is shown as given. Nothing happens when the uploading row is not on
     * screen.
     */
    public void upLoadProgress(String messageId, String prog) {
        TextView textView = getProgressTextView(messageId);
        if (textView != null) {
            textView.setText(prog);
        }
    }

    /**
     * Shows the cover and progress layout, starts the spinner, hides the resend icon and resets
     * the label to "0%".
     */
    private void upLoadStart(ViewHolder holder) {
        holder.contentImageCover.setVisibility(View.VISIBLE);
        holder.loadingProgress.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.loading_refresh_footer);
        holder.loadingIcon.startAnimation(animation);
        holder.resendIcon.setVisibility(View.GONE);
        holder.loadingText.setText(startProgress);
    }

    /**
     * The view is the image view whose tag setPicViewContent set to its ViewHolder.
     */
    private void downloadImageStart(View view) {
        if (view == null) {
            return;
        }

        ViewHolder holder = (ViewHolder) view.getTag();
        holder.contentImageCover.setVisibility(View.VISIBLE);
        holder.loadingProgress.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.loading_refresh_footer);
        holder.loadingIcon.startAnimation(animation);
        holder.loadingText.setText(startProgress);
    }

    /**
     * Stops the spinner and hides the cover and progress layout once the image has loaded.
     */
    private void downloadImageFinish(View view) {
        if (view == null) {
            return;
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.loadingIcon.clearAnimation();
        holder.contentImageCover.setVisibility(View.GONE);
        holder.loadingProgress.setVisibility(View.GONE);
    }

    private void downloadImageProgress(View view, String progress) {
        if (view == null) {
            return;
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.loadingText.setText(progress);
    }

    private ImageView getShapeImageView(String messageId) {
        return listView.findViewWithTag("shade_tag_" + messageId);
    }

    private View getProgressLyView(String messageId) {
        return listView.findViewWithTag("progress_ly_tag_" + messageId);
    }

    private ImageView getProgressIconView(String messageId) {
        ImageView imageView = listView.findViewWithTag("progress_icon_tag_" + messageId);
        return imageView;
    }

    private TextView getProgressTextView(String messageId) {
        TextView textView = listView.findViewWithTag("progress_text_tag_" + messageId);
        return textView;
    }

    private ImageView getResendImageView(String messageId) {
        ImageView imageView = listView.findViewWithTag("resend_tag_" + messageId);
        return imageView;
    }

    private View getContentView(String messageId) {
        View contentView = listView.findViewWithTag("content_tag_" + messageId);
        return contentView;
    }

    public void deleteExistMsg(MsgChatInfo msgInfo) {
        Iterator<MsgChatInfo> iterator = msgList.iterator();
        while (iterator.hasNext()) {
            MsgChatInfo chatInfo = iterator.next();

            if (chatInfo.getMessage() == null ||
                    chatInfo.getMessage().getMsgID() != msgInfo.getMessage().getMsgID()) {
                continue;
            }
            iterator.remove();
            break;
        }
    }

    /**
     * Collects the URLs of every image row (msgType 3 or 4) in list order. focusIndex counts each
     * image row, and the row that is the same object as the tapped one fixes imageFocusIndex. For
     * example, rows [text, image A, image B] with B tapped give [A, B] and an index of 1.
     */
    private ArrayList<String> getImageArray(MsgChatInfo currentChatInfo) {
        ArrayList<String> imageUrls = new ArrayList<String>();
        int focusIndex = 0;
        for (Iterator<MsgChatInfo> it = msgList.iterator(); it.hasNext(); ) {
            MsgChatInfo chatInfo = it.next();
            if (chatInfo.getMsgType() != 4 &&
                    chatInfo.getMsgType() != 3) {
                continue;
            }
            String url = getImageUrl(chatInfo);
            if (url != null) {
                imageUrls.add(url);
            }
            if (currentChatInfo == chatInfo) {
                imageFocusIndex = focusIndex;
            }
            focusIndex++;
        }
        return imageUrls;
    }

    private String getImageUrl(MsgChatInfo chatInfo) {
        String url = null;
        if (isTIIMessageNull(chatInfo)) {
            MsgChatAnnex chatAnnex = chatInfo.getMsgChatAnnex();
            if (chatAnnex != null) {
                List<MsgChatImageInfo> imageInfos = chatAnnex.getImageInfo();
                if (!ObjectJudge.isNullOrEmpty(imageInfos)) {
                    url = imageInfos.get(0).getUrl();
                }
            }
        } else {
            CIMImageElem imageElem = (CIMImageElem) chatInfo.getElem();
            if (imageElem != null) {
                url = imageElem.getUrl();
                if (TextUtils.isEmpty(url)) {
                    url = "file://" + imageElem.getPath();
                }
            }
        }
        return url;
    }

    private void reloadSound(View view) {
        int position = getViewPosition(view);

        MsgChatInfo msgChatInfo = msgList.get(position);
        // The holder is stored under R.id.tag_second by downloadSoundFail when the failure icon is
        // shown.
        ViewHolder holder = (ViewHolder) view.getTag(R.id.tag_second);
        if (holder != null) {
            downloadSound(holder, msgChatInfo);
        }
    }

    private void downloadSound(ViewHolder holder, MsgChatInfo chatInfo) {

    }

    public void clickSoundContent(View view) {

    }

    /**
     * Posts to the UI thread and plays only when audio focus is granted. It releases any older
     * player, prepares and starts the new source, then switches the icon to the animated drawable
     * for the message direction. The position and direction are recorded for stopPlayingSound. Any
     * exception releases the player and returns audio focus.
     */
    public void startPlaySound(final String path, final boolean isSent, final ImageView soundImage, final int position) {
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    if (isGetAudioFocus()) {
                        releasePlayer();
                        mPlayer = new MediaPlayer();
                        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mPlayer.setDataSource(path);
                        mPlayer.prepare();
                        mPlayer.start();
                        mIsVoicePlaying = true;

                        int res = isSent ? R.drawable.msg_chat_sound_sent_in : R.drawable.msg_chat_sound_recv_in;
                        // The animated drawable is chosen by direction, sent or received, and is
                        // kept in currentAnimation so it can be stopped later.
                        AnimationDrawable animation = (AnimationDrawable) ContextCompat.getDrawable(activity, res);
                        currentPlayingIV = soundImage;
                        currentAnimation = animation;
                        playPos = position;
                        playIsSent = isSent;
                        soundImage.setImageDrawable(currentAnimation);
                        currentAnimation.start();

                        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                // When playback finishes, the animation is stopped and the still
                                // icon restored, then audio focus is returned.
                                stopCurrentPttMedia(isSent);
                                cancelAudioFocus();
                            }
                        });
                    }

                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    releaseFailedPlayer();
                }catch (Exception e) {
                    e.printStackTrace();
                    releaseFailedPlayer();
                }
            }
        });
    }

    /**
     * Restores the still last frame for the given direction on the icon that was playing. Nothing
     * happens when no icon is recorded.
     */
    private void setSoundImageView(boolean isSent) {
        if (currentPlayingIV != null) {
            if (isSent) {
                currentPlayingIV.setImageResource(R.drawable.chat_send_sound_action_3);
            } else {
                currentPlayingIV.setImageResource(R.drawable.chat_recv_sound_action_3);
            }
        }
    }

    private boolean mIsVoicePlaying = false;
    private final int soundItemMinWidth = Utility.dip2px(80);
    private final int soundItemMaxWidth = Utility.dip2px(200);

    /**
     * Same conversion as getViewPosition: list position minus header rows, negative for a view
     * that is not in the list.
     */
    protected int getPosition(View view) {
        int position = listView.getPositionForView(view);
        return position - listView.getHeaderViewsCount();
    }

    private void setSoundContentItem(ViewHolder holder, MsgChatInfo msgChatInfo, int position) {

    }

    /**
     * Assumes the sound content view sits in a RelativeLayout. The cast fails otherwise.
     */
    private void setSoundContentParams(RelativeLayout soundContent, MsgChatInfo msgChatInfo) {
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) soundContent.getLayoutParams();
        linearParams.width = getSoundContentViewWidth(msgChatInfo);
        soundContent.setLayoutParams(linearParams);
    }

    /**
     * Recorded when playback starts. playIsSent decides which still icon stopPlayingSound
     * restores.
     */
    private int playPos = 0;
    private boolean playIsSent = false;

    private int getSoundContentViewWidth(MsgChatInfo msgChatInfo) {
        return 0;
    }

    private boolean isSoundUnread(MsgChatInfo msgChatInfo) {
        return true;
    }

    /**
     * Playback goes ahead only when MediaUtils reports that the audio focus request succeeded.
     */
    private boolean isGetAudioFocus() {
        return MediaUtils.requestAudioFocus(activity, audioFocusChangeListener);
    }

    private void cancelAudioFocus() {
        MediaUtils.cancelAudioFocus(activity, audioFocusChangeListener);
    }

    private AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        public void onAudioFocusChange(int focusChange) {
        }
    };

    /**
     * Releases the player, stops the animation, restores the still icon and clears the playing
     * flag. Audio focus is not returned here, so callers do that themselves.
     */
    private void stopCurrentPttMedia(boolean isSelf) {
        releasePlayer();
        if (currentAnimation != null) {
            currentAnimation.stop();
        }
        setSoundImageView(isSelf);
        mIsVoicePlaying = false;

    }

    /**
     * stop() is called before release(). The field is set to null so later calls do nothing.
     */
    private void releasePlayer() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * Only release() is called, without stop(), because a failed player may never have reached a
     * prepared or started state. The playing flag and audio focus are cleared as well.
     */
    private void releaseFailedPlayer() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mIsVoicePlaying = false;
        cancelAudioFocus();
    }

    /**
     * Focus is cancelled and playback stopped whatever msgList now holds, because playPos may no
     * longer point at the playing message after the list has changed.
     */
    public void stopPlayingSound() {
        if (mIsVoicePlaying) {
            cancelAudioFocus();
            stopCurrentPttMedia(playIsSent);
        }
    }

    /**
     * Works on the holder directly because the row is at hand. It shows the still icon for the
     * direction and hides the spinner.
     */
    private void downloadSoundSuccFromCache(ViewHolder holder, boolean isSelf) {
        holder.soundImage.setVisibility(View.VISIBLE);
        if (isSelf) {
            holder.soundImage.setImageResource(R.drawable.chat_send_sound_action_3);
        } else {
            holder.soundImage.setImageResource(R.drawable.chat_recv_sound_action_3);
        }
        holder.loadingIcon.clearAnimation();
        holder.loadingIcon.setVisibility(View.GONE);
    }

    /**
     * If this recycled row is the one showing the playback animation, the animation is stopped
     * before the icon is hidden. The loading icon is retagged so downloadSoundSucc and
     * downloadSoundFail can find it.
     */
    private void downloadSoundStart(ViewHolder holder, String messageId, boolean isSelf) {
        if (holder.soundImage == currentPlayingIV) {
            if (currentAnimation != null) {
                currentAnimation.stop();
            }
        }

        holder.soundImage.setVisibility(View.GONE);
        holder.soundDownloadFailed.setVisibility(View.GONE);
        holder.loadingIcon.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.loading_refresh_footer);
        holder.loadingIcon.startAnimation(animation);
        holder.loadingIcon.setTag("progress_icon_tag_" + messageId);

        // soundUnreadIcon is filled only by getReceiveSoundViewHolder, so sent rows skip it.
        if (!isSelf) {
            holder.soundUnreadIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the loading flag on the item, then updates each view found by tag: the spinner is
     * hidden, the failure icon hidden, the sound icon shown, and for received rows the unread dot
     * follows isSoundUnread.
     */
    private void downloadSoundSucc(String messageId, boolean isSelf, MsgChatInfo msgChatInfo) {
        msgChatInfo.setSoundLoading(false);
        ImageView loadingIcon = getProgressIconView(messageId);
        if (loadingIcon != null) {
            loadingIcon.clearAnimation();
            loadingIcon.setVisibility(View.GONE);
        }

        ImageView failedImageView = getSoundFailedImageView(messageId);
        if (failedImageView != null) {
            failedImageView.setVisibility(View.GONE);
        }

        ImageView soundImageView = getSoundImageView(messageId);
        if (soundImageView != null) {
            soundImageView.setVisibility(View.VISIBLE);
            if (isSelf) {
                soundImageView.setImageResource(R.drawable.chat_send_sound_action_3);
            } else {
                soundImageView.setImageResource(R.drawable.chat_recv_sound_action_3);
            }
        }

        ImageView soundUnreadImageView = getSoundUnreadImageView(messageId);
        if (soundUnreadImageView != null && !isSelf) {
            if (isSoundUnread(msgChatInfo)) {
                soundUnreadImageView.setVisibility(View.VISIBLE);
            } else {
                soundUnreadImageView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Shows the failure icon and stores the holder under R.id.tag_second. A later tap on the icon
     * lets reloadSound restart the download for that row.
     */
    private void downloadSoundFail(ViewHolder holder, String messageId) {
        ImageView loadingIcon = getProgressIconView(messageId);
        if (loadingIcon != null) {
            loadingIcon.clearAnimation();
            loadingIcon.setVisibility(View.GONE);
        }

        ImageView downloadFailed = getSoundFailedImageView(messageId);
        if (downloadFailed != null) {
            downloadFailed.setVisibility(View.VISIBLE);
            holder.soundDownloadFailed.setTag(R.id.tag_second, holder);
            holder.soundDownloadFailed.setOnClickListener(onClickListener);
        }
    }

    private ImageView getSoundImageView(String messageId) {
        ImageView imageView = listView.findViewWithTag("image_view_tag_" + messageId);
        return imageView;
    }

    private ImageView getSoundFailedImageView(String messageId) {
        ImageView imageView = listView.findViewWithTag("download_failed_tag_" + messageId);
        return imageView;
    }

    private ImageView getSoundUnreadImageView(String messageId) {
        ImageView imageView = listView.findViewWithTag("sound_unread_tag_" + messageId);
        return imageView;
    }

    /**
     * The sound icon's tag is what getSoundImageView searches for. The content layout carries the
     * holder itself.
     */
    private void setSoundClickViewTag(ViewHolder holder, String messageId) {
        holder.soundImage.setTag("image_view_tag_" + messageId);
        holder.lySoundContent.setTag(holder);
    }

    /**
     * Mirrors sentPicMsgInfoSuccess. The stored message is updated, then the spinner is hidden
     * using the native ID when it is positive, or the message ID otherwise.
     */
    public void sendSoundSuccess(CIMMessage message) {
        updateSentMsgChatInfo(message);
        if (message.getNativeMsgID() > 0) {
            hiddenLoadingIcon(String.valueOf(message.getNativeMsgID()));
        } else {
            hiddenLoadingIcon(String.valueOf(message.getMsgID()));
        }
    }

    private void hiddenLoadingIcon(String messageID) {
        ImageView loadingIcon = getProgressIconView(messageID);
        if (loadingIcon != null) {
            loadingIcon.clearAnimation();
            loadingIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Relies on the tags set by setSoundViewTag, so it has an effect only when the row is on
     * screen.
     */
    public void sendSoundFail(String messageID) {
        hiddenLoadingIcon(messageID);
        showResendImageView(messageID);
    }

    private void setSoundRead(MsgChatInfo chatInfo) {

    }

    protected void setUserNameView(ViewHolder holder, View view) {

    }

    protected void showUserNameView(TextView textView, MsgChatInfo msgChatInfo) {

    }

    public void setPrivateMsgInfo(PrivateMsgInfo msgInfo) {
        this.msgInfo = msgInfo;
    }

    public ArrayList<MsgChatInfo> getMsgList() {
        return msgList;
    }

    /**
     * Builds the menu from createOptionMenuList and shows nothing when that list is empty. The
     * chosen index maps straight into infoList because transformToArray keeps the order.
     */
    private void showOptionDialog(final View view) {
        final int position = getPosition(view);
        if (position < 0) {
            return;
        }

        final MsgChatInfo msgChatInfo = msgList.get(position);
        final List<OptionMenuItemInfo> infoList = createOptionMenuList(msgChatInfo);
        if (infoList.size() < 1) {
            return;
        }
        String[] choiceList = transformToArray(infoList);

        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(activity);
        builder.setTitle(R.string.comment_option);
        builder.setSingleChoiceItems(choiceList, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                selectOptionMenuItem(which, msgChatInfo, infoList);
            }
        });
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clears the marker tag set on long press, however the dialog was closed.
                view.setTag(null);
            }
        });
        builder.create().show();
    }

    /**
     * Menu items are keyed by string resource ID. Keys other than copy and report are ignored.
     */
    protected void selectOptionMenuItem(int which, MsgChatInfo msgChatInfo, List<OptionMenuItemInfo> infoList) {
        switch (infoList.get(which).getItemOption()) {
            case R.string.copy:
                copyMsg(getMessageText(msgChatInfo));
                break;

            case R.string.report:
                showReportUserConfirmDialog(msgChatInfo);
                break;
        }
    }

    /**
     * Copy is added before report, which fixes their order in the dialog.
     */
    protected List<OptionMenuItemInfo> createOptionMenuList(MsgChatInfo item) {
        List<OptionMenuItemInfo> infoList = new ArrayList<OptionMenuItemInfo>();

        if (isCanCopyMsg(item)) {
            addOptionMenuItemInfo(infoList, R.string.copy, activity.getResources().getString(R.string.copy));
        }

        if (canReport(item)) {
            addOptionMenuItemInfo(infoList, R.string.report, activity.getResources().getString(R.string.report));
        }

        return infoList;
    }

    protected void addOptionMenuItemInfo(List<OptionMenuItemInfo> infoList, int item, String content) {
        OptionMenuItemInfo info = new OptionMenuItemInfo();
        info.setItemOption(item);
        info.setItemContent(content);
        infoList.add(info);
    }

    /**
     * Only text rows, received (1) or sent (2), can be copied.
     */
    private boolean isCanCopyMsg(MsgChatInfo item) {
        int msgType = item.getMsgType();
        return msgType == 1 || msgType == 2;
    }

    protected boolean canReport(MsgChatInfo item) {
        // Senders with a type above 0, an ID of 0, or this user's own ID are never reportable.
        if (item.getSendUserType() > 0 || 0 == item.getSendUserID() || item.getSendUserID() == userId) {
            return false;
        }

        if (item.getElem() instanceof CIMCustomElem) {
            CIMCustomElem customElem = (CIMCustomElem) item.getElem();

            // card messages (7: small card, 8: big card) cannot be reported
            if (7 == customElem.getMsgType() || 8 == customElem.getMsgType()) {
                return false;
            }
        }

        return true;
    }

    /**
     * The labels keep the order of infoList, so a dialog index also indexes infoList.
     */
    private String[] transformToArray(List<OptionMenuItemInfo> infoList) {
        String[] choiceList = new String[infoList.size()];
        for (int i = 0; i < infoList.size(); i++) {
            choiceList[i] = infoList.get(i).getItemContent();
        }
        return choiceList;
    }

    public void showReportUserConfirmDialog(final MsgChatInfo msgChatInfo) {
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(activity);
        builder.setMessage(activity.getResources().getString(R.string.msg_report_msg_confirm));
        builder.setPositiveButton(R.string.msg_menu_report, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
                reportChatMsg(msgChatInfo, false);
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    protected void copyMsg(String messageText) {
        // The toast reports whether StringUtils managed to copy the text.
        if (StringUtils.copyChatString(activity, messageText)) {
            ToastUtils.show(R.string.msg_copyed);
        } else {
            ToastUtils.show(R.string.msg_copy_failed);
        }
    }

    private void ignoreUserAfterReport() {
        if (activity != null) {
            activity.ignoreUserAfterReport();
        }
    }

    /**
     * Scans from the bottom and returns the newest reportable message, or null when none
     * qualifies.
     */
    public MsgChatInfo getReportMsg() {
        for (int i = msgList.size() - 1; i >= 0; i--) {
            if (canReport(msgList.get(i))) {
                return msgList.get(i);
            }
        }
        return null;
    }

    public void reportChatMsg(MsgChatInfo msgChatInfo, boolean isCheckReported) {
        String sessionId = null;
        String userId = null;
        // The session and second ID are filled only for group chats. For one-to-one chats both
        // stay null.
        if (msgInfo.getIsGroup()) {
            sessionId = msgInfo.getPeer();
            userId = msgChatInfo.getMessage() != null ? String.valueOf(msgChatInfo.getMessage().getMsgID()) : null;
        }
        postReportMsg(getReportMsgString(msgChatInfo), userId, sessionId, reportListener, isCheckReported);
    }

    protected void postReportMsg(String msg, String userId, String sessionId, OnSuccessfulListener<BaseBean> listener, boolean isCheckReported) {
        imService.postReportMsg(msg, userId, sessionId, listener, isCheckReported);
    }

    /**
     * Builds the reported message's context as JSON. Up to 8 eligible earlier messages come first
     * in chronological order, then the reported one flagged, then up to 2 eligible later messages.
     * For example, with every row eligible and the reported one at index 10, rows 2 to 12 are
     * sent, 11 entries. A message not found in the list is sent alone, and any exception gives
     * null.
     */
    private String getReportMsgString(MsgChatInfo msgChatInfo) {
        String message = null;

        try {
            List<ReportMsgRequest> requestList = new ArrayList<>();
            int index = msgList.indexOf(msgChatInfo);
            if (index > -1) {
                int count = 0;
                // Walks upward from the row just above. It stops after 8 collected or at the top,
                // and ineligible rows are skipped without counting.
                for (int i = index - 1; i >= 0 && requestList.size() < REPORT_INFO_UP_MAX_NUM; i--) {
                    if (isCanSubmittedReportInfo(msgList.get(i))) {
                        requestList.add(toReportMsgRequest(msgList.get(i), false));
                    }
                }

                // The earlier messages were collected newest first, so they are reversed into
                // chronological order before the reported one is added.
                if (requestList.size() > 1) {
                    Collections.reverse(requestList);
                }

                requestList.add(toReportMsgRequest(msgChatInfo, true));

                // count limits only the rows added below the reported one. Rows found above are
                // counted by requestList.size() in the earlier loop.
                for (int i = index + 1; i < msgList.size() && count < REPORT_INFO_DOWN_MAX_NUM; i++) {
                    if (isCanSubmittedReportInfo(msgList.get(i))) {
                        requestList.add(toReportMsgRequest(msgList.get(i), false));
                        count++;
                    }
                }
            } else {
                requestList.add(toReportMsgRequest(msgChatInfo, true));
            }
            Gson gson = new Gson();
            message = gson.toJson(requestList);
        } catch (Exception e) {
        }
        return message;
    }

    /**
     * Tip rows (0) and card rows (7, 8 and 9) are never sent as report context.
     */
    private boolean isCanSubmittedReportInfo(MsgChatInfo msgChatInfo) {
        int msgType = msgChatInfo.getMsgType();
        if (msgType == 0
                || msgType == 7
                || msgType == 8
                || msgType == 9) {
            return false;
        }

        CIMMessage message = msgChatInfo.getMessage();
        // own messages that failed (3) or are still sending (1) are skipped
        if (message != null && message.isSelf()
                && (message.getStatus() == 3
                || message.getStatus() == 1)) {
            return false;
        }

        return true;
    }

    /**
     * Text rows get the text code and their message text. Image rows get the image code and the
     * first annex URL or the element URL. Other types keep only the sender, time and flag fields.
     */
    private ReportMsgRequest toReportMsgRequest(MsgChatInfo msgChatInfo, boolean isBeReportedMsg) {
        ReportMsgRequest request = new ReportMsgRequest();
        request.setSendUserId(msgChatInfo.getSendUserID());
        request.setSendUserName(msgChatInfo.getSendUserName());
        request.setMsgTime(msgChatInfo.getSendTime());
        request.setBeReportedMsg(isBeReportedMsg);

        int msgType = msgChatInfo.getMsgType();
        if (msgType == 1
                || msgType == 2) {
            request.setMsgType(REPORT_TXT_TYPE);
            request.setMsgContent(getMessageText(msgChatInfo));
        } else if (msgType == 4
                || msgType == 3) {
            request.setMsgType(REPORT_IMAGE_TYPE);
            if (isTIIMessageNull(msgChatInfo)) {
                List<MsgChatImageInfo> imageInfos = null;
                if (msgChatInfo.getMsgChatAnnex() != null) {
                    imageInfos = msgChatInfo.getMsgChatAnnex().getImageInfo();
                }
                if (!ObjectJudge.isNullOrEmpty(imageInfos)) {
                    request.setMsgContent(imageInfos.get(0).getUrl());
                }
            } else {
                CIMImageElem cimImageElem = (CIMImageElem) msgChatInfo.getElem();
                request.setMsgContent(cimImageElem.getUrl());
            }
        }

        return request;
    }

    private ViewHolder getCommonCardViewHolder(View view) {
        ViewHolder holder = getCommonViewHolder(view);
        holder.titleTv = view.findViewById(R.id.titleTv);
        holder.contentImage = view.findViewById(R.id.imageIv);
        holder.cardLl = view.findViewById(R.id.cardLl);
        return holder;
    }

    private ViewHolder getReceiveCardViewHolder(View view) {
        ViewHolder holder = getCommonCardViewHolder(view);
        setUserNameView(holder, view);
        return holder;
    }

    private ViewHolder getSendCardViewHolder(View view) {
        ViewHolder holder = getCommonCardViewHolder(view);
        return holder;
    }

    /**
     * The element is cast to CIMCustomElem, whose content becomes the title. Taps on the card go
     * through itemClick, which resolves the message by list position.
     */
    private void setCardViewContent(ViewHolder holder, MsgChatInfo chatInfo) {
        CIMCustomElem customElem = (CIMCustomElem) chatInfo.getElem();
        holder.titleTv.setText(customElem.getContent());
        holder.time.setText(Utility.formatTime(chatInfo.getSendTime(), System.currentTimeMillis() / 1000));
        holder.avatar.setOnClickListener(onClickListener);
        holder.cardLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick(v);
            }
        });
    }

    /**
     * Any element other than CIMCustomElem ends in activityJump(null), which returns at once.
     */
    private void itemClick(View v) {
        int position = listView.getPositionForView(v) - listView.getHeaderViewsCount();
        MsgChatInfo item = msgList.get(position);
        if (item.getElem() instanceof CIMCustomElem) {
            activityJump((CIMCustomElem) item.getElem());
        } else {
            activityJump(null);
        }
    }

    /**
     * Both analytics events are sent before the link is handed to Utility.overrideUrl.
     */
    private void activityJump(CIMCustomElem item) {
        if (item == null) {
            return;
        }
        aLiYunStatisticsCardClick(item);

        aliLogCardClick(item);

        Utility.overrideUrl(item.getLink(), activity);
    }

    /**
     * An empty or missing image URL shows the default card drawable instead of starting a load.
     */
    private void displayCardImage(SimpleImageView contentImage, MsgChatInfo chatInfo) {
        CIMCustomElem customElem = (CIMCustomElem) chatInfo.getElem();
        String url = customElem.getImageUrl();
        if (url == null || url.length() < 1) {
            contentImage.setImageResource(R.drawable.ic_chat_card_default);
        } else {
            imageLoader.displayImage(url, contentImage, imageOption);
        }
    }

    private void setSentCardViewContent(ViewHolder holder, MsgChatInfo chatInfo) {
        displaySentAvatar(holder, chatInfo);
        setCardViewContent(holder, chatInfo);
        displayCardImage(holder.contentImage, chatInfo);
    }

    private void setRecvCardViewContent(ViewHolder holder, MsgChatInfo chatInfo) {
        displayRecvAvatar(holder, chatInfo);
        setCardViewContent(holder, chatInfo);
        displayCardImage(holder.contentImage, chatInfo);
        showUserNameView(holder.userNameTv, chatInfo);
    }

    private ViewHolder getCardViewHolder(View view) {
        ViewHolder holder = getCommonCardViewHolder(view);
        holder.cardLl = view.findViewById(R.id.cardLl);
        return holder;
    }

    /**
     * The image is sized before loading. The title and time come from the custom element and the
     * send time.
     */
    private void setBigCardViewContent(ViewHolder holder, MsgChatInfo chatInfo) {
        setImageViewSize(holder.contentImage);
        CIMCustomElem customElem = (CIMCustomElem) chatInfo.getElem();
        holder.titleTv.setText(customElem.getContent());
        holder.time.setText(Utility.formatTime(chatInfo.getSendTime(), System.currentTimeMillis() / 1000));
        displayImage(holder.contentImage, customElem.getImageUrl());
        holder.cardLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick(v);
            }
        });
    }

    /**
     * The hint icon is shown only when the text element has remind checking on and a non-empty
     * first remark. Otherwise it is hidden explicitly, because recycled rows may still show it.
     */
    private void setSensitiveWordContent(ViewHolder holder, MsgChatInfo chatInfo) {
        CIMTextElem textElem = (CIMTextElem) chatInfo.getElem();
        if (textElem == null || !textElem.getRemindCheck() || ObjectJudge.isNullOrEmpty(textElem.getRemindRemarks())) {
            holder.sensitiveWordIconView.setVisibility(View.GONE);
            return;
        }

        String sensitiveWord = textElem.getRemindRemarks().get(0);
        if (TextUtils.isEmpty(sensitiveWord)) {
            holder.sensitiveWordIconView.setVisibility(View.GONE);
            return;
        }

        // The first remark is inserted into the tip string resource through String.format.
        String sensitiveWordContent = String.format(activity.getResources().getString(R.string.ch_msg_chat_sensitive_word_tip), sensitiveWord);
        holder.sensitiveWordIconView.setIconUcode(sensitiveWordContent);
        holder.sensitiveWordIconView.setVisibility(View.VISIBLE);
    }

    private void displayImage(SimpleImageView contentImage, String url) {
        imageLoader.displayImage(url, contentImage, imageOption);
    }

    /**
     * Width is the screen width minus 44dp and height is three fifths of that, using integer
     * division. For example, a 1080px screen at density 3 gives 1080 - 132 = 948 wide and 948 * 3
     * / 5 = 568 high. Assumes a LinearLayout parent.
     */
    private void setImageViewSize(ImageView contentImage) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentImage.getLayoutParams();
        int width = Utility.getScreenWidth() - Utility.dip2px(44);
        params.width = width;
        params.height = params.width * 3 / 5;
        contentImage.setLayoutParams(params);
    }

    /**
     * The Style key is added only for custom types 7 and 8. Other types send just the title and
     * URL.
     */
    protected void aLiYunStatisticsCardClick(CIMCustomElem item) {
        Map<String, String> parameter = new HashMap<>();
        if (7 == item.getMsgType()) {
            parameter.put("Style", "SImg");
        } else if (8 == item.getMsgType()) {
            parameter.put("Style", "BImg");
        }
        parameter.put("Title", item.getContent());
        parameter.put("Url", item.getLink());
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("CardClick", "MessageChat", parameter);
    }

    /**
     * Same fields as the statistics event above, sent through the log helper under its own event
     * names.
     */
    private void aliLogCardClick(CIMCustomElem item) {
        AliLogParams params = new AliLogParams();

        if (7 == item.getMsgType()) {
            params.put("Style", "SImg");
        } else if (8 == item.getMsgType()) {
            params.put("Style", "BImg");
        }

        params.put("Title", item.getContent());
        params.put("Url", item.getLink());

        AliLogHelper.getInstance().customEvent("Im", "ImLinkClick", params);
    }

    /**
     * True when the activity is missing, finishing or already destroyed. Callbacks check this
     * before touching the UI.
     */
    protected boolean isActivityExit() {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return true;
        }

        return false;
    }

    public void setOnMessageFollowClickListener(OnMessageFollowClickListener onMessageFollowClickListener) {
        this.onMessageFollowClickListener = onMessageFollowClickListener;
    }

    /**
     * Scans from the bottom. Rows without an IM message are skipped, and an empty list returns
     * false at once.
     */
    public boolean isMsgExist(long messageId) {
        if (msgList.size() < 1) {
            return false;
        }

        for (int i = msgList.size() - 1; i >= 0; i--) {
            if (msgList.get(i).getMessage() != null
                    && msgList.get(i).getMessage().getMsgID() == messageId) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the bottom-most row that has an IM message with a non-zero ID, or null when no row
     * qualifies.
     */
    public MsgChatInfo getLastMsg() {
        if (msgList.size() < 1) {
            return null;
        }

        for (int i = msgList.size() - 1; i >= 0; i--) {
            if (msgList.get(i).getMessage() == null) {
                continue;
            }

            if (msgList.get(i).getMessage().getMsgID() != 0) {
                return msgList.get(i);
            }
        }

        return null;
    }
}
