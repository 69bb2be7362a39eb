package com.zenneto.event;

import android.view.View;

import com.zenneto.netdata.beans.extensions.BasePostItem;

/**
 * 点击帖子回调
 */
public interface OnPostListListener {
    /**
     * 跳转到帖子详情
     */
    public void onEventJumpPostDetail(BasePostItem itemData);

    /**
     * 点击组图
     * @param fakeId 当前点击的position
     */
    public void onGroupImagesItemClick(View view, BasePostItem itemData, int fakeId);
}
