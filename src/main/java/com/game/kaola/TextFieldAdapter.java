/*
 * Overlays native single-line text inputs on the activity inside a transparent full-screen layer,
 * placing each one from game coordinates measured up from the bottom edge. show moves to the UI
 * thread, attaches the layer once, and waits 50 ms if the layer has no height yet, so that addView
 * can flip the y coordinate. The first field added receives focus, and the keyboard is shown on
 * focus changes. Tapping the bare layer or pressing Done ends the session: it hides the keyboard,
 * empties the layer, sends every field's text to the callback stored in its tag, and detaches the
 * layer.
 */
package com.game.kaola;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputType;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsoluteLayout;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.game.kaola.extend.ITextFieldAdapter;

import java.util.ArrayList;

public class TextFieldAdapter implements ITextFieldAdapter {

    Activity activity;
    AbsoluteLayout root;
    /**
     * Fields shown since the last close, in creation order; closing walks this list to report each
     * field's text.
     */
    ArrayList<EditText> editTexts;
    /**
     * First field added since the last close, whose window token is used to hide the keyboard;
     * null when no field is shown.
     */
    EditText focusEditText;
    Typeface arialFontTF;
    FrameLayout.LayoutParams layoutParams;

    public TextFieldAdapter(final Activity activity) {
        this.activity = activity;
        editTexts = new ArrayList<EditText>();
        // Loaded once and shared by every field this adapter creates.
        arialFontTF = Typeface.createFromAsset(activity.getAssets(), "font/Hanuman.ttf");
        root = new AbsoluteLayout(activity);
        layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        root.setBackgroundColor(Color.TRANSPARENT);
        // A click on the layer outside any field closes everything. The keyboard is hidden first,
        // while the focused field is still attached and has a window token. Texts remain readable
        // after removeAllViews because the list still holds the views.
        root.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(focusEditText != null) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(focusEditText.getWindowToken(), 0);
                }
                root.removeAllViews();
                focusEditText = null;
                for(EditText text: editTexts) {
                    (( ITextFieldAdapter.TextFieldElement.ICallBack) text.getTag()).nativeElementClosed(text.getText().toString());
                }
                // The cast below assumes the layer is attached, which show guarantees before any
                // field exists.
                editTexts.clear();
                ((ViewGroup)root.getParent()).removeView(root);
            }
        });
    }

    @Override
    public void show(final TextFieldElement... textFieldElements) {
        // View work must run on the UI thread, while show may be called from another thread.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // The layer is attached only once, and later calls reuse it.
                if(root.getParent() == null) {
                    activity.addContentView(root, layoutParams);
                }
                // wait for the root to be laid out before positioning fields
                if(root.getHeight() == 0) {
                    // Positioning needs the layer's height, which is 0 until the first layout
                    // pass.
                    root.postDelayed(new Runnable() {
                        public void run() {
                            addView(textFieldElements);
                        }
                    }, 50);
                } else {
                    addView(textFieldElements);
                }
            }
        });
    }

    private void addView(final TextFieldElement... textFieldElements) {
        for(TextFieldElement textFieldElement: textFieldElements) {
            EditText edittext= new EditText(activity);
            edittext.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
            System.out.println("test height of root height: "+ root.getHeight());
            // The top offset flips y. For example, a root height of 1000, position y 100 and
            // height 60 give a top of 1000-100-60 = 840, so position[1] is the gap below the
            // field. Float values are truncated by the int casts.
            AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(
                    (int)textFieldElement.size[0],
                    (int)textFieldElement.size[1],
                    (int)textFieldElement.position[0],
                    (int)(root.getHeight() - textFieldElement.position[1] - textFieldElement.size[1]));
            // Without a background drawable, only the text and hint draw over the content behind
            // the field.
            edittext.setBackgroundDrawable(null);
            edittext.setSingleLine(true);
            edittext.setTextSize(TypedValue.COMPLEX_UNIT_PX, textFieldElement.fontSize);
            edittext.setTextColor(Color.WHITE);
            // The callback rides in the tag so the close paths can report this field's final text
            // to it.
            edittext.setTag(textFieldElement.callBack);
            // Only padding[0] is used, as left padding.
            edittext.setPadding(textFieldElement.padding[0], 0, 0, 0);
            root.addView(edittext, layoutParams);
            edittext.setHint(textFieldElement.placeHolder);
            edittext.setText(textFieldElement.text);
            edittext.setTypeface(arialFontTF);
            // Every focus change, gain or loss, posts a forced keyboard request, which runs after
            // the focus change has been handled.
            edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(final View v, final boolean hasFocus) {
                    v.post(new Runnable() {
                        @Override
                        public void run() {
                            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
                        }
                    });
                }
            });
            // Done closes all fields exactly as a tap on the layer does. Returning true for every
            // action consumes it.
            edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    if(actionId == EditorInfo.IME_ACTION_DONE) {
                        if(focusEditText != null) {
                            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(focusEditText.getWindowToken(), 0);
                        }
                        root.removeAllViews();
                        focusEditText = null;
                        for(EditText text: editTexts) {
                            (( ITextFieldAdapter.TextFieldElement.ICallBack) text.getTag()).nativeElementClosed(text.getText().toString());
                        }
                        editTexts.clear();
                        ((ViewGroup) root.getParent()).removeView(root);
                    }
                    return true;
                }
            });
            // Any inputType other than NUMBER or PASSWORD falls back to plain text.
            switch(textFieldElement.inputType) {
                case TEXT:
                    edittext.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
                case NUMBER:
                    edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
                case PASSWORD:
                    // The password variation is only valid combined with the text class.
                    edittext.setInputType(
                            InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    break;
                default:
                    edittext.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;

            }

            editTexts.add(edittext);
            // Only the first field added while none has focus takes focus, so later show calls
            // leave the current focus in place.
            if(focusEditText == null) {
                focusEditText = edittext;
                edittext.requestFocus();
            }

        }

    }

}
