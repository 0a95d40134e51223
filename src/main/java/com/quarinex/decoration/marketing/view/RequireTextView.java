/*
 * `TextView` that adds a "required" marker icon after any non-empty text. It does this by
 * overriding `setText(CharSequence, BufferType)` and building a span with `SpanUtils`.
 */
package com.quarinex.decoration.marketing.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.SpanUtils;
import com.quarinex.decoration.R;

public class RequireTextView extends AppCompatTextView {
    public RequireTextView(Context context) {
        super(context);
    }

    public RequireTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RequireTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Appends the "required" marker icon after non-empty text.
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Empty or null text is passed through unchanged, so a blank view never shows the marker
        // on its own.
        if (TextUtils.isEmpty(text)) {
            super.setText(text, type);
            return;
        }
        // The original text is followed by a space and the marker image, using `SpanUtils`
        // alignment argument 3. `getText` later returns this combined span.
        CharSequence targetText = new SpanUtils()
                .append(text)
                .append(" ")
                .appendImage(R.drawable.decoration_icon_required, 3)
                .create();
        super.setText(targetText, type);
    }
}
