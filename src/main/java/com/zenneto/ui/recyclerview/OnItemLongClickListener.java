/*
 * Callback that receives the long-pressed item's view and its position.
 */
package com.zenneto.ui.recyclerview;

import android.view.View;

public interface OnItemLongClickListener {
    void onItemLongClick(View view, int position);
}
