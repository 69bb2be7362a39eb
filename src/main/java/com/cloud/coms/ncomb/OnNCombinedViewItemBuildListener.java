package com.cloud.coms.ncomb;

import android.content.Context;
import android.widget.ImageView;

/**
 * 构造监听接口
 */
public interface OnNCombinedViewItemBuildListener {

    /**
     * 构造当个 Item 
     *
     * @param context             Context
     * @param imageView           当前View
     * @param url                 当前图片地址
     * @param size                图片总长度
     * @param position            当前图片 Item 位置
     * @param extra               extra
     */
    void onNCombinedViewItemBuild(Context context,
                                  ImageView imageView,
                                  String url,
                                  int size,
                                  int position,
                                  Object extra);
}
