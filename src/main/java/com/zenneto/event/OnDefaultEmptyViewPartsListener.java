/*
 * Callback an empty-state view part uses to ask its owner to reload.
 */
package com.zenneto.event;

import android.view.View;

public interface OnDefaultEmptyViewPartsListener {

    public void onReloadCall(View partsView);
}
