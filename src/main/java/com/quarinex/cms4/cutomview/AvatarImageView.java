/*
 * Image view that, once a label is set, paints a filled segment over the bottom of the image and
 * writes the label in white, centred in that segment. setText stores the label and invalidates the
 * view; a null or empty label leaves only the image.
 */
package com.quarinex.cms4.cutomview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class AvatarImageView extends AppCompatImageView {

    public String text;

    public AvatarImageView(Context context) {
        super(context);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (TextUtils.isEmpty(text)) {
            return;
        }

        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        int r = measuredWidth / 2;
        RectF oval = new RectF(0, 0, measuredWidth, measuredHeight);
        Paint paint = new Paint();
        paint.setAntiAlias(true);//抗锯齿
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth((float) 1);
        paint.setColor(Color.parseColor("#CCFF5747"));
        // With useCenter false and FILL, this fills the area between the 30° to 150° arc and its
        // chord, which is the bottom of the oval.
        canvas.drawArc(oval, 30, 120, false, paint);

        Paint topPaint = new Paint();
        topPaint.setStyle(Paint.Style.FILL);
        topPaint.setColor(Color.TRANSPARENT);
        // The chord's ends lie r·sin 30° below the centre. For a width of 100, r is 50 and the
        // rectangle starts at y 75, on the chord; its centre positions the text.
        int topRectHeight = (int) (r + r * Math.sin(30 * Math.PI / 180));
        RectF toRect = new RectF(0, topRectHeight, getMeasuredWidth(), getMeasuredHeight());
        canvas.drawRect(toRect, topPaint);

        if (!TextUtils.isEmpty(text)) {
            Paint textPaint = new Paint();
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setStrokeWidth((float) 2);
            textPaint.setTypeface(Typeface.DEFAULT_BOLD);
            float topPad = 0;
            // A four-character label gets 9dp text shifted up 2 pixels; any other length gets 11dp
            // shifted down 2. The +0.5f rounds the pixel size.
            if (text.length() == 4) {
                textPaint.setTextSize((int) (9 * getContext().getResources().getDisplayMetrics().density + 0.5f));
                topPad -= 2;
            } else {
                textPaint.setTextSize((int) (11 * getContext().getResources().getDisplayMetrics().density + 0.5f));
                topPad += 2;
            }
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // Turns the vertical centre into a baseline. With metrics top -30 and bottom 8 the
            // offset is 19 - 8 = 11, so a centre of 87.5 gives a baseline of 98.5.
            float textMiddleHeight = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom + toRect.centerY();
            topPad += textMiddleHeight;//至上而下居中
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setAntiAlias(true);
            textPaint.setColor(Color.WHITE);
            canvas.drawText(text, toRect.centerX(), topPad, textPaint);
        }
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }
}
