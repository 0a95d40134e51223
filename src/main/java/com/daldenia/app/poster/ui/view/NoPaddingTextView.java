/*
 * A text view that sizes and draws its text tight to the glyph bounds instead of using the default
 * font padding. onMeasure lets the superclass build a Layout, measures the text bounds, copies
 * each layout line into lines and sets a size from the bound height and line spacing. onDraw then
 * draws those lines itself with the shared paint and never calls super.onDraw. onDraw therefore
 * relies on onMeasure having run with a non-null layout.
 */
package com.daldenia.app.poster.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class NoPaddingTextView extends AppCompatTextView {
    public final   String TAG = NoPaddingTextView.class.getSimpleName();

    public Rect textBounds;
    public TextPaint paint;
    public String[] lines;
    /**
     * -1 means unset; initWidth captures the first layout's width and keeps it on every later
     * measure.
     */
    public int  fixedWidth = -1;
    public float lineSpacingExtra = 0.0f;
    public float lineSpacingMultiplier = 1.0f;

    public NoPaddingTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NoPaddingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Each entry is the text between the line's start and end offsets, so a trailing newline or
     * space stays in the entry.
     */
    public final void setLines(Layout layout) {
        lines = new String[layout.getLineCount()];
        for (int i = 0; i < layout.getLineCount(); i++) {
            int lineStart = layout.getLineStart(i);
            int end = layout.getLineEnd(i);
            lines[i] = getText().subSequence(lineStart,end).toString();
        }
    }

    /**
     * Only an EXACTLY spec is respected; otherwise the size is computed. For 3 lines, lineHeight
     * 40, extra 10 and multiplier 1.0, the height is 10*1.0*2 + 40*3 = 140, and a single line is
     * just lineHeight.
     */
    public final int[] measureSize(int widthMeasureSpec, int heightMeasureSpec, int fixedWidth, int linesCount, int lineHeight) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int width;
        int height;
        //宽度测量
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            width = widthSpecSize;//宽度模式为精确模式，宽度即为父布局指定的宽度
        } else {
            width = fixedWidth - textBounds.left;
        }

        if (heightSpecMode == MeasureSpec.EXACTLY) {//高度测量
            height = heightSpecSize;
        } else {
            height = (linesCount > 1) ? (((int) (lineSpacingExtra * lineSpacingMultiplier * (linesCount - 1))) + (lineHeight * linesCount)) : (lineHeight * linesCount);
        }

        return new int[]{width, height};

    }

    /**
     * The spacing values are read once at construction, so spacing changed later is not picked up
     * by measure or draw.
     */
    public final void init(Context context, AttributeSet attrs) {
        paint = getPaint();
        textBounds = new Rect();
        lineSpacingExtra = getLineSpacingExtra();
        lineSpacingMultiplier = getLineSpacingMultiplier();
    }

    public final void initWidth(Layout layout) {
        if (fixedWidth < 0) {
            fixedWidth = layout.getWidth();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        float xPos = 0.f;
        // The baseline of line i is -top + (lineHeight + extra) * i; with top -30, bottom 8 and
        // extra 0, the baselines fall at 30, 68 and 106.
        float lineHeight = (textBounds.bottom + (-textBounds.top));
        float extra = lineSpacingExtra * lineSpacingMultiplier;
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], xPos, (-textBounds.top) + (lineHeight + extra) * i, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass pass builds the Layout; if there is still none, the size it set is kept.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        if (layout == null) {
            return;
        }

        String text = TextUtils.isEmpty(getText()) ?  "" : getText().toString();
        int length = text.length();
        // The bounds are taken over the whole text as one run, and every line then uses the same
        // height.
        paint.getTextBounds(text, 0, length, textBounds);
        paint.setTextSize(getTextSize());
        paint.setColor(getCurrentTextColor());

        setLines(layout);

        int lineHeight = (textBounds.bottom + (-textBounds.top));

        initWidth(layout);

        int[] measureSize = measureSize(widthMeasureSpec, heightMeasureSpec, fixedWidth, layout.getLineCount(), lineHeight);
        setMeasuredDimension(measureSize[0],measureSize[1]);

    }
}
