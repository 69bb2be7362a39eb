/*
 * Describes a dialog button by style resource id, label and click listener.
 */
package com.cloud.coms.dialogs.itrface;

import com.cloud.coms.dialogs.plugs.OnClickListener;

public interface IButton {
    int btnStyleId();
    String btnName();
    OnClickListener clickListener();
}
