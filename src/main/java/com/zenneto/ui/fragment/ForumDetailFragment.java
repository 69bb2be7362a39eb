/*
 * Shows one forum's detail page inside ForumActivity and routes the write button to the right
 * publishing flow. The forum is named either by a forum code or, when the "topic_is_seo" argument
 * is true, by a tag key taken from the same "forum_code" argument. initBundle fills one of the
 * two, and firstLoad and getForumDetailInfo use the tag-key request whenever forumCode is still
 * null. A write click branches on isLoveForum: other forums get a dialog offering a text or a
 * video post, while love forums get a popup offering a love-match post or a general post. Both
 * paths end in publishCheck, forumPublish or startEditActivity, and the loaded forum name and list
 * scrolling are passed up to the host ForumActivity.
 */
package com.zenneto.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.data.DiscussInfo;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.logic.ForumIdentify;
import com.zenneto.logic.PublishLimit;
import com.zenneto.post.VideoPostContent;
import com.zenneto.post.VideoPostInfo;
import com.zenneto.sharedpreferences.AppStatus;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.ForumActivity;
import com.zenneto.ui.composepop.LoveSelectPopWin;
import com.zenneto.ui.view.MyAlertDialog;
import com.zenneto.video.shortvideo.VideoHelper;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.nets.enums.CallStatus;

public class ForumDetailFragment extends ForumBaseFragment {

    /**
     * Built on the first love-forum write click and reused afterwards, so its publish listener is
     * attached only once.
     */
    private LoveSelectPopWin lovePopWin;

    private UserInfo userInfo;

    /**
     * True when the forum is addressed by tag key rather than forum code; set only from the
     * fragment arguments.
     */
    private boolean isSeo;

    /**
     * Tag key sent with detail requests while forumCode is null; in SEO mode it holds the
     * "forum_code" argument value.
     */
    private String md5Key;

    private PublishLimit publishLimit;

    /**
     * Created on the first video-record start and reused for later ones.
     */
    private VideoHelper videoHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so it exists before any click reaches isLoveMember.
        userInfo = new UserInfo(getActivity());
    }

    @Override
    protected void firstLoad() {
        // In tag-key mode forumCode is null, so the first load asks for the detail by tag key and
        // reads only cached data (CallStatus.OnlyCache); otherwise the base class loads by forum
        // code.
        if (forumCode == null) {
            showProgressView();
            forumDetailReq.setSiteId(SettingCacheUtils.getSiteId());
            forumDetailReq.setTagKey(md5Key);
            talkService.requestTagDetailInfoById(forumDetailReq, CallStatus.OnlyCache, tagDetailResponseFirstListener);
        } else {
            super.firstLoad();
        }
    }

    @Override
    protected void initBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key reads as false, so without the flag the argument is treated as a forum
            // code.
            isSeo = bundle.getBoolean("topic_is_seo");
            if(isSeo){
                md5Key = bundle.getString("forum_code");
            }else{
                forumCode = bundle.getString("forum_code");
            }
            from = bundle.getString("from");
            fromInfo = bundle.getString("from_info");
        }
    }

    @Override
    protected void getForumDetailInfo() {
        // Same split as firstLoad, but this request accepts weak cache and reports to
        // tagDetailResponseListener instead of the first-load listener.
        if (forumCode != null) {
            super.getForumDetailInfo();
        } else {
            forumDetailReq.setSiteId(SettingCacheUtils.getSiteId());
            forumDetailReq.setTagKey(md5Key);
            talkService.requestTagDetailInfo(forumDetailReq, CallStatus.WeakCacheAccept, tagDetailResponseListener);
        }
    }

    @Override
    protected void initForumOtherView(View view) {
        super.initForumOtherView(view);
        write.setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Only the write button is handled here; clicks on any other view are ignored.
            if(v.getId() == R.id.write){
                writeBtnClick();
                // The time is saved on every write click, even if the user later closes the dialog
                // without posting.
                savePostMsgLastTime();
                aliLogWriteBtnClick();
            }
        }
    };

    /**
     * 将时间记录到文件中
     */
    private void savePostMsgLastTime() {
        AppStatus appStatus = AppStatus.getInstance(getActivity());
        appStatus.savePostMsgLastTime(System.currentTimeMillis());
    }

    private void aliLogWriteBtnClick() {
        AliLogParams aliLogParams = new AliLogParams();
        // While forumCode is null (tag-key mode) the event is logged with no ForumName parameter.
        if (forumCode != null) {
            aliLogParams.put("ForumName", forumCode);
        }
        AliLogHelper.getInstance().customEvent("Forum", "Post", aliLogParams);
    }

    public void writeBtnClick() {
        // Love forums use the popup menu; every other forum uses the option dialog.
        if (!isLoveForum) {
            showEditOptionDialog();
        } else {
            showWriteMenu();
        }
    }

    private void showEditOptionDialog() {
        // When a special publish screen opens, the dialog is skipped, though the statistics event
        // is still sent.
        if (startSpecialPubActivity()) {
            aLiYunStatisticsToEdit();
            return;
        }

        // The order of R.array.edit_menu must match the switch below: index 0 opens the text
        // editor, index 1 starts a video post, and any other index only closes the dialog.
        final String[] items = getResources().getStringArray(R.array.edit_menu);
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(getActivity());
        builder.setSingleChoiceItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                switch (which) {
                    case 0:
                        aLiYunStatisticsToEdit();
                        startEditActivity();
                        break;
                    case 1:
                        // The video choice goes through the base publishCheck with the label "视频"
                        // instead of opening the recorder directly.
                        publishCheck("视频", forumCode);
                        break;
                    default:
                        break;
                }
            }
        });
        MyAlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void aLiYunStatisticsToEdit() {
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("PublishInfo", "forum", getProperties());
    }

    @Override
    protected void forumPublish(String forumCode) {
        // Video is checked before love, so a code that both checks accept opens the recorder;
        // codes matching neither fall back to the base behaviour.
        if (ForumIdentify.isVideoForum(forumCode)) {
            startVideoRecordActivity();
        } else if (ForumIdentify.isLoveForum(forumCode)) {
            ActivityJump.startEditLoveInfoActivity(getActivity());
        } else {
            super.forumPublish(forumCode);
        }
    }

    private void startVideoRecordActivity() {
        if (videoHelper == null) {
            videoHelper = new VideoHelper();
        }
        // Tags the recording with the source "Section" and a post prefilled with this forum's code
        // and name.
        videoHelper.startRecordActivity(getActivity(), "Section", forumCode, getVideoPostInfo());
    }

    // 显示编辑菜单
    private void showWriteMenu() {
        // The statistics event fires each time the popup is opened, before the user picks
        // anything.
        aLiYunStatisticsToEdit();
        if (lovePopWin == null) {
            lovePopWin = new LoveSelectPopWin(getActivity());
            lovePopWin.setPublishListener(new LoveSelectPopWin.PublishListener() {
                @Override
                public void onLove(boolean isLove) {
                    // The isLove argument is not read; this choice always goes to publishCheck
                    // with the label "找对象".
                    publishCheck("找对象", forumCode);
                }

                @Override
                public void onGeneral() {
                    // Same rule as showEditOptionDialog: a special publish screen takes priority
                    // over the plain editor.
                    if (startSpecialPubActivity()) {
                        return;
                    }

                    startEditActivity();
                }
            });
        }
        // Membership is read again on every show, so the popup reflects the current stored user
        // info.
        lovePopWin.showPopWindow(write, isLoveMember());
    }

    private boolean isLoveMember() {
        return userInfo.getIsLoveMember();
    }

    @Override
    protected void loadForumInfoFinish() {
        super.loadForumInfoFinish();
        // The write button becomes visible only once the forum info has loaded, and the title then
        // shows forumName.
        write.setVisibility(View.VISIBLE);
        setTitleBarForumName(forumName);
    }

    private VideoPostInfo getVideoPostInfo() {
        VideoPostInfo videoPostInfo = new VideoPostInfo();
        VideoPostContent videoPostContent = new VideoPostContent();
        videoPostInfo.setContent(videoPostContent);
        videoPostContent.setForumCode(forumCode);
        // forumName may still be null if the forum info has not loaded; the name is then left
        // unset while the code is always set.
        if (forumName != null) {
            videoPostContent.setForumName(forumName);
        }
        return videoPostInfo;
    }

    @Override
    protected void resetTagKey() {
        // Once the code is known, the list request uses forumCode as its tag key.
        request.setTagKey(forumCode);
        setAdapterForumCode();
    }

    private void setTitleBarForumName(String name) {
        // If the host is not a ForumActivity, or the fragment is detached, the cast or call throws
        // and the exception is swallowed, leaving the title unchanged.
        try {
            ForumActivity forumActivity = (ForumActivity) getActivity();
            forumActivity.setTitleBarForumName(name);
        } catch (Exception e) {
        }
    }

    @Override
    protected void listViewOnScroll(AbsListView view) {
        super.listViewOnScroll(view);
        // Nothing is forwarded once the activity is exiting, and hosts other than ForumActivity
        // are ignored.
        if (isActivityExit()) {
            return;
        }
        if (getActivity() instanceof ForumActivity) {
            ((ForumActivity) getActivity()).updateTitleViewBgByScroll(view);
        }
    }

    @SubscribeEBus(receiveKey = "ch_receive_comment_info")
    public void addCommentCount(DiscussInfo discussInfo) {
        String infoId = discussInfo.getInfoID();
        // A null or empty id is dropped; TextUtils.isEmpty covers both cases.
        if (TextUtils.isEmpty(infoId)) {
            return;
        }

        commentMsg(infoId);
    }

}
