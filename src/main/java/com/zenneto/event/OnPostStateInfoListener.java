/*
 * Supplies post state records from the list view model, keyed by string.
 */
package com.zenneto.event;

import com.zenneto.viewModels.PostListViewModel;

import java.util.HashMap;

public interface OnPostStateInfoListener {
    HashMap<String, PostListViewModel.PostStateInfo> getStateInfos();
}
