/*
 * EditText that reports when the input method finishes composing text. onCreateInputConnection
 * wraps the normal connection in MyInputConnection, whose finishComposingText forwards the call
 * and then notifies the listener set with setOnFinishComposingListener.
 */
package com.cloud.coms;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

public class InputEditText extends EditText {
    private OnFinishComposingListener mFinishComposingListener;
    public InputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public InputEditText(Context context) {
        super(context);
    }
    public void setOnFinishComposingListener(OnFinishComposingListener lis) {
        mFinishComposingListener = lis;
    }
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection superInputConnection = super.onCreateInputConnection(outAttrs);
        // A null connection is passed on as null rather than wrapped, since the wrapper would have
        // no target.
        if (superInputConnection == null) {
            return null;
        }
        // mutable true lets the wrapper's target be replaced later through setTarget.
        MyInputConnection myInputConnection = new MyInputConnection(superInputConnection,
                true);
        return myInputConnection;
    }

    public class MyInputConnection extends InputConnectionWrapper {
        public MyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean finishComposingText() {
            // The call goes to the real connection first, so the listener sees the composed text
            // already committed, and its result is returned unchanged.
            boolean ret = super.finishComposingText();
            // No listener set means composing finishes without any callback.
            if (mFinishComposingListener != null)
                mFinishComposingListener.finishComposing();
            return ret;
        }
    }

    public interface OnFinishComposingListener {
        public void finishComposing();
    }
}
