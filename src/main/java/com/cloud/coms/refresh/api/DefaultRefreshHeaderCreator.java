/*
 * Factory for the header view that a given refresh layout will use.
 */
package com.cloud.coms.refresh.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
