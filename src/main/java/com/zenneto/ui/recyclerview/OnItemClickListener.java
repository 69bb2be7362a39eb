/*
 * Callback that receives the clicked item's view and its position.
 */
package com.zenneto.ui.recyclerview;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
