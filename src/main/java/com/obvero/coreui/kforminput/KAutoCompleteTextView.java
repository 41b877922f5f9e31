/*
 * An autocomplete text field that, when a suggestion is chosen, keeps the text typed before the
 * first '@' and puts the suggestion after it. Otherwise it replaces the text as the base class
 * does.
 */
package com.obvero.coreui.kforminput;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class KAutoCompleteTextView extends AppCompatAutoCompleteTextView {



    public KAutoCompleteTextView(@NonNull Context context) {
        super(context);
    }

    public KAutoCompleteTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KAutoCompleteTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void replaceText(CharSequence text) {
        // Keep the part before '@' and put the chosen suggestion after it
        if (!TextUtils.isEmpty(getText())) {
            // split drops trailing empty strings, so "ann@" gives one token and is replaced by the
            // suggestion alone. "ann@gm" with suggestion "x" becomes "ann@x", and with several '@'
            // only the text before the first one survives.
            String[] tokens = getText().toString().split("@");
            if (tokens.length >= 2) {
                text = tokens[0] + "@" + text;
            }
        }
        super.replaceText(text); // Call the superclass's method to handle default behavior
    }



}
