/*
 * Records a one-way permission flag in the audit_manager preferences file: saving sets it to true,
 * and it reads false before that.
 */
package com.zenneto.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class AuditManagerSp {
    private SharedPreferences sp;

    private SharedPreferences.Editor editor;

    private static final String AUDIT_MANAGER = "audit_manager";
    private static final String is_allowed = "is_allowed";

    public AuditManagerSp(Context context) {
        sp = context.getSharedPreferences(AUDIT_MANAGER,
                Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    /**
     * 保存允许审核投稿
     * @return
     */
    public boolean saveAuditAllowed() {
        // Always writes true; no method in this class writes false.
        editor.putBoolean(is_allowed, true);
        return editor.commit();
    }

    /**
     * 是否拥有允许审核投稿
     * @return
     */
    public boolean isAuditAllowed() {
        // Reads false when the file has no value yet.
        return sp.getBoolean(is_allowed, false);
    }
}
