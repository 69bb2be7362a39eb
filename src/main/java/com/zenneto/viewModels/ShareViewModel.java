/*
 * Shows the share popup for posts of one list type. The event-bus handler filters by list type,
 * copies the post's title, content, images, id and video into a MsgInfo, attaches log info chosen
 * by list type, and shows the popup anchored to the stored view. setActivity must be called before
 * the first handled event, because the popup is built once with that activity; setView must be
 * called before the popup is shown.
 */
package com.zenneto.viewModels;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.zenneto.beans.DataParams;
import com.zenneto.data.MsgInfo;
import com.zenneto.enums.PostListType;
import com.zenneto.log.alilog.bean.AliLogInfo;
import com.zenneto.netdata.beans.extensions.BasePostItem;
import com.zenneto.ui.view.SharePopWin;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.objects.beans.MapEntryItem;

public class ShareViewModel extends BaseViewModel {
    /**
     * Only share events whose post has this list type are handled.
     */
    private PostListType listType;

    private SharePopWin sharePopWin;
    private Activity activity;
    private View view;

    public ShareViewModel(Application application) {
        super(application);
    }

    public void setListType(PostListType listType) {
        this.listType = listType;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setView(View view) {
        this.view = view;
    }

    @SubscribeEBus(receiveKey = "ch_post_share_click")
    public void onEventShare(BasePostItem postItem) {
        DataParams dataParams = postItem.getDataParams();
        if (listType != dataParams.getListType()) return;

        showSharePopWin(postItem);
    }

    private void showSharePopWin(BasePostItem postItem) {
        // Built once; later setActivity calls do not change the activity of an existing popup.
        if (sharePopWin == null) {
            sharePopWin = new SharePopWin(activity);
        }
        MsgInfo msgInfo = new MsgInfo();
        msgInfo.setTitle(postItem.getTitle());
        msgInfo.setContent(postItem.getContent());
        msgInfo.setImagesField(postItem.getImages());
        msgInfo.setImageInfoList(postItem.getImageInfos());
        msgInfo.setId(postItem.getPostId());
        msgInfo.setVideoInfo(postItem.getVideoInfo());
        sharePopWin.setMsgInfo(msgInfo);

        AliLogInfo aliLogInfo = getAliLogInfo(postItem);
        sharePopWin.setAliLogInfo(aliLogInfo);
        // A listener bound to the current post is set on each show, so the count raised is that of
        // the post last shown.
        sharePopWin.setShareListener(new SharePopWin.ShareListener() {
            @Override
            public void onShare() {
                // Only the local item's count changes here.
                postItem.setShareCount(postItem.getShareCount() + 1);
            }
        });
        //显示数据为布局  view
        sharePopWin.show(view);
    }

    private AliLogInfo getAliLogInfo(BasePostItem postItem) {
        // Square, FriendDynamic and Circle map to Talk, TalkFollow and TalkCircle; any other list
        // type gives null log info. Circle also adds the post's community id as CircleId.
        String firstParam;
        if (listType == PostListType.Square) {
            firstParam = "Talk";
        } else if (listType == PostListType.FriendDynamic) {
            firstParam = "TalkFollow";
        } else if (listType == PostListType.Circle) {
            firstParam = "TalkCircle";
        } else {
            return null;
        }
        AliLogInfo aliLogInfo = new AliLogInfo(firstParam);
        if (listType == PostListType.Circle) {
            aliLogInfo.setAliLogParams(new MapEntryItem<>("CircleId", postItem.getCommunityId()));
        }
        return aliLogInfo;
    }


}
