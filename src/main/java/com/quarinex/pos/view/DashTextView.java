/*
 * Draws a dashed red line along the bottom edge of a text view, below the text it inherits. The
 * paint and path are set up once in init and reused on every draw.
 */
package com.quarinex.pos.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.quarinex.pos.R;
import com.daldenia.app.poster.ui.view.NoPaddingTextView;

/**
 * @Desc 可以画虚线的textView
 */
public class DashTextView extends NoPaddingTextView {
    public Paint paint;
    public Path path;

    public DashTextView(Context context) {
        this(context, null);
    }

    public DashTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.line_color_DE302E));
        // The 3-pixel stroke matches the 3-pixel bottom padding set below, which keeps the text
        // clear of the line.
        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.STROKE);
        // Dashes and gaps are each 5 pixels long, starting at phase 0.
        paint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));
        path = new Path();
        setPadding(0, 0, 0, 3);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs on every draw and switches the view to a software layer before the dashed path is
        // drawn.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        int ybottom = getHeight();
        path.reset();
        // The path is rebuilt each draw from the current size, so it follows size changes. The
        // stroke is centred on the bottom edge.
        path.moveTo(0, ybottom);
        path.lineTo(getWidth(), ybottom);
        canvas.drawPath(path, paint);
    }
}
