/*
 * A TextView that applies a font loaded from the app's assets in each of its three constructors.
 */
package com.zentefen.thepluseditor.app;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewCustomFont extends TextView {

    /**
     * Static, so the font is loaded once and then shared by every instance in the process.
     */
    private static Typeface _mTypeface;

    public TextViewCustomFont(Context context) {
        super(context);
        setFont(context);
    }

    public TextViewCustomFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont(context);
    }

    public TextViewCustomFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFont(context);
    }

    private void setFont(Context context) {
        // Only the first instance reads the asset; later ones reuse the cached typeface.
        if (_mTypeface == null)
            _mTypeface = Typeface.createFromAsset(context.getAssets(), "titillium_light_upright.otf");
        setTypeface(_mTypeface);
    }
}
