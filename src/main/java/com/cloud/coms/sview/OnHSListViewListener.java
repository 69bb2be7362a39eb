/*
 * Callback for a click inside a horizontal list item, passing the item position and model.
 */
package com.cloud.coms.sview;

import android.view.View;

public interface OnHSListViewListener<T> {

    void onItemClick(View view,int position,T model);
}
