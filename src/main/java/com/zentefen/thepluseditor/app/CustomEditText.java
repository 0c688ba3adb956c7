/*
 * Extends EditText so that one registered listener hears every selection change, with its start
 * and end offsets, after TextView has done its own handling. Setting a listener replaces the
 * previous one, and setting null stops the calls.
 */
package com.zentefen.thepluseditor.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText that hands every change of its selection to a listener.
 */
public class CustomEditText extends EditText {

    public interface OnSelectionChangedListener {
        void selectionChanged(int selStart, int selEnd);
    }

    /**
     * Only one listener is held at a time, and null means none.
     */
    private OnSelectionChangedListener _listener;

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        _listener = listener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // TextView calls this from its own constructor, before a listener can be set.
        if (_listener != null) {
            _listener.selectionChanged(selStart, selEnd);
        }
    }
}
