/*
 * A TextView that removes the font's spare space above the first line and below the last. After
 * the normal measure, it compares the font metrics with the real glyph bounds of the first and
 * last lines. The top gap becomes the top padding and the bottom gap is taken off the measured
 * height. setText sets a flag so the next measure runs once more with the new padding.
 */
package com.daldenia.app.poster.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class PosterNoSpaceTextView extends AppCompatTextView {
    public PosterNoSpaceTextView(Context context) {
        super(context);
    }

    public PosterNoSpaceTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PosterNoSpaceTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Set by setText and cleared before the single extra measure pass.
     */
    public boolean needsRemeasure;

    /**
     * Splits the text at each layout line end, so each piece keeps its trailing space or newline;
     * it needs getLayout() to be non-null, which holds after super.onMeasure.
     */
    private String[] getLinesText() {
        String[] textContent = new String[getLineCount()];
        String allContent = getText().toString();
        int endIndex = 0;
        Layout layout = getLayout();
        for (int i = 0; i < getLineCount(); i++) {
            int startIndex = endIndex;
            endIndex = layout.getLineEnd(i);
            textContent[i] = allContent.substring(startIndex, endIndex);
        }

        return textContent;
    }

    public final void trimFontPadding(int widthMeasureSpec, int heightMeasureSpec) {
        String[] lines = getLinesText();
        //get paint
        Paint paint = getPaint();
        //get text bounds
        Rect rect = new Rect();
        //top adjustion
        paint.getTextBounds(lines[0], 0, lines[0].length(), rect);
        //get fontmetrics
        Paint.FontMetricsInt fontMetricsInt = new Paint.FontMetricsInt();
        paint.getFontMetricsInt(fontMetricsInt);


        // Example: a font top of -30 and a glyph top of -22 give -8, so the top padding is
        // replaced by -8 plus getTopPaddingOffset(), which lifts the text.
        int topDistance = (fontMetricsInt.top - rect.top);

        //set padding
        setPadding(getPaddingLeft(), topDistance + getTopPaddingOffset(), getPaddingRight(), getPaddingBottom());

        //bottom adjustion
        paint.getTextBounds(lines[lines.length - 1], 0, lines[lines.length - 1].length(), rect);
        //height
        int mHeight = getMeasuredHeight();
        // Example: a font bottom of 8 and a glyph bottom of 5 take 3 px off the measured height.
        int bottomDistance = (fontMetricsInt.bottom - rect.bottom);
        //set measured dims
        setMeasuredDimension(getMeasuredWidth(), mHeight - bottomDistance);
        // The flag is cleared before measure() so the nested onMeasure does not measure yet again.
        if (needsRemeasure) {
            needsRemeasure = false;
            measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        trimFontPadding(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        needsRemeasure = true;
    }
}
