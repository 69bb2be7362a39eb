/*
 * Connects the edit-article screen's views to an EditArticleActivity handler. The constructor maps
 * the inflated tree into typed fields, and setHandler or setVariable stores the handler and marks
 * it dirty. A later executeBindings then sets or clears click listeners on six views. mDirtyFlags,
 * read and written under synchronized(this), records what changed before the next bind: bit 0x1
 * for a new handler, bit 0x2 for a full invalidation.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenneto.ui.BR;

/**
 * Concrete binding for activity_edit_article_layout: the bottom menu buttons and the rich text area send their clicks to the handler.
 */
public class ActivityEditArticleLayoutBindingImpl extends ActivityEditArticleLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids take
        // 1 to 15, matching the 16 slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenneto.ui.R.id.charCount, 1);
        sViewsWithIds.put(com.zenneto.ui.R.id.content, 2);
        sViewsWithIds.put(com.zenneto.ui.R.id.delimiterIb, 3);
        sViewsWithIds.put(com.zenneto.ui.R.id.emotion_ly, 4);
        sViewsWithIds.put(com.zenneto.ui.R.id.head_ttv, 5);
        sViewsWithIds.put(com.zenneto.ui.R.id.lyBottomMenu, 6);
        sViewsWithIds.put(com.zenneto.ui.R.id.mentionIb, 7);
        sViewsWithIds.put(com.zenneto.ui.R.id.menu_emotion, 8);
        sViewsWithIds.put(com.zenneto.ui.R.id.menuPic, 9);
        sViewsWithIds.put(com.zenneto.ui.R.id.richSv, 10);
        sViewsWithIds.put(com.zenneto.ui.R.id.richTextLl, 11);
        sViewsWithIds.put(com.zenneto.ui.R.id.rootLayout, 12);
        sViewsWithIds.put(com.zenneto.ui.R.id.splitLine, 13);
        sViewsWithIds.put(com.zenneto.ui.R.id.title, 14);
        sViewsWithIds.put(com.zenneto.ui.R.id.topicIb, 15);
    }

    public ActivityEditArticleLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills the 16-slot array with the views it finds; the
        // private constructor then casts each slot into its typed field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ActivityEditArticleLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: nothing here is observed, so onFieldChange never has
        // work.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            , (com.zenneto.ui.view.EmotionPagerLayout) bindings[4]
            , (com.cloud.coms.themes.ThemeTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ScrollView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.view.View) bindings[13]
            , (android.widget.EditText) bindings[14]
            , (android.widget.ImageButton) bindings[15]
            );
        // This clears the tag on the root container once mapping has read it, and setRootTag then
        // records this binding on the root view.
        this.container.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2, so the first bind runs the listener block;
        // with no handler yet, each listener is cleared.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops bit 0x1, which does no harm because 0x2 alone
                // passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the handler id is accepted and any other id returns false. A value that is not an
        // EditArticleActivity makes the cast throw.
        if (BR.handler == variableId) {
            setHandler((com.zenneto.ui.activity.EditArticleActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.zenneto.ui.activity.EditArticleActivity Handler) {
        this.mHandler = Handler;
        // The bit is set under the same lock executeBindings uses to read and clear the flags. A
        // handler set during a bind therefore leaves a bit for the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, so changes made while binding set
        // fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.zenneto.ui.activity.EditArticleActivity handler = mHandler;
        // The layout sends these views' clicks to the handler's methods.
        if ((dirtyFlags & 0x3L) != 0) {
            // Each listener captures the handler as it was when this bind ran, so a new handler
            // reaches the views only through another rebind. A null handler removes the listener.
            this.menuEmotion.setOnClickListener(handler == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.onEmotionBtnClick(v);
                }
            });
            this.mentionIb.setOnClickListener(handler == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.onMentionBtnClick(v);
                }
            });
            this.topicIb.setOnClickListener(handler == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.onTopicBtnClick(v);
                }
            });
            this.menuPic.setOnClickListener(handler == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.onPicBtnClick(v);
                }
            });
            this.delimiterIb.setOnClickListener(handler == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.onDelimiterClick(v);
                }
            });
            this.richSv.setOnClickListener(handler == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.onRichContainerClick(v);
                }
            });
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
