/*
 * Keeps two boolean flags in the private edit_mix preferences file. Each save method sets its flag
 * to true and commits, and the matching has method reads it back, defaulting to false.
 */
package com.zenneto.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class EditMixSp {

    private static final String EDIT_MIX = "edit_mix";
    private static final String MIX_SELECTED = "mix_sleceted";
    private static final String MIX_UNSELECTED = "mix_unslected";

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    public EditMixSp(Context context) {
        this.sp = context.getSharedPreferences(EDIT_MIX,Context.MODE_PRIVATE);
        this.editor = sp.edit();
    }

    /**
     * commit writes at once and returns whether the write succeeded; nothing in this class sets
     * either flag back to false.
     */
    public boolean saveMixSelected() {
        editor.putBoolean(MIX_SELECTED,true);
        return editor.commit();
    }

    public boolean hasMixSelected() {
       return sp.getBoolean(MIX_SELECTED,false);
    }

    public boolean saveMixUnSelected() {
        editor.putBoolean(MIX_UNSELECTED,true);
        return  editor.commit();
    }

    public boolean hasMixUnSelected() {
        return sp.getBoolean(MIX_UNSELECTED,false);
    }

}
