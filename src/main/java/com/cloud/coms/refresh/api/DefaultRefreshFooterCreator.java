/*
 * Factory for the footer view that a given refresh layout will use.
 */
package com.cloud.coms.refresh.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
