package com.cloud.coms.refresh.api;

import android.view.View;

import com.cloud.coms.refresh.constant.RefreshState;
import com.cloud.coms.refresh.constant.SpinnerStyle;

/**
 * What a refresh layout needs of its header and footer.
 */
public interface RefreshComponent {
    View getView();

    SpinnerStyle getSpinnerStyle();

    /**
     * 状态改变
     */
    void onStateChanged(RefreshLayout layout, RefreshState newState);

    /**
     * 结束刷新/加载
     *
     * @return 完成后停留的时间(毫秒)
     */
    int onFinish(RefreshLayout layout, boolean success);
}
