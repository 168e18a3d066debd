/*
 * Implements ITextViewAdapter with an empty constructor and an empty show method, so the activity,
 * layout, typeface and layout-parameter fields all stay null.
 */
package com.game.kaola;

import android.app.Activity;
import android.graphics.Typeface;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;

import com.game.kaola.extend.ITextViewAdapter;

class TextViewdAdapter implements ITextViewAdapter {
    Activity activity;
    AbsoluteLayout root;
    Typeface arialFontTF;
    FrameLayout.LayoutParams layoutParams;

    public TextViewdAdapter(Activity activity) {
    }

    public void show(TextViewElement... textViewElement) {

    }
}
