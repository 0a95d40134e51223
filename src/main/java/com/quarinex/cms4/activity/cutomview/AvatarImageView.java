/*
 * Image view that first draws its image, then, when its text is non-empty, paints a filled circle
 * segment across the bottom and centres the text in white on that band. setText stores the text
 * and calls invalidate so draw runs again. With null or empty text, draw returns right after the
 * image, so nothing extra is painted.
 */
package com.quarinex.cms4.activity.cutomview;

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

        //圆弧数据
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        // The radius comes from the width alone, so the band lines up with the arc only when the
        // view is square.
        int radius = measuredWidth / 2;
        RectF rectf = new RectF(0, 0, measuredWidth, measuredHeight);
        //画笔
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        //画笔宽度
        paint.setStrokeWidth(1);
        //画笔颜色
        paint.setColor(Color.parseColor("#CCFF5747"));
        // A 120-degree sweep from 30 to 150 degrees covers the bottom of the oval; with useCenter
        // false and a fill style this paints the chord segment, not a pie slice.
        canvas.drawArc(rectf, 30, 120, false, paint);
        Paint paint_cancle = new Paint();
        paint_cancle.setStyle(Paint.Style.FILL);
        //画笔颜色
        paint_cancle.setColor(Color.TRANSPARENT);
        // The band's top is radius + sin(30°)·radius, the y of the chord ends; for a 100 px square
        // view, radius is 50 and the top is 75, so the band spans y 75–100 with its centre at
        // 87.5.
        RectF rectFangle = new RectF(0, (int) (radius + Math.sin(Math.PI / 6) * radius), getMeasuredWidth(), getMeasuredHeight());
        canvas.drawRect(rectFangle,paint_cancle);

        if (!TextUtils.isEmpty(text)) {
            Paint textPaint = new Paint();
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setStrokeWidth(2);
            textPaint.setTypeface(Typeface.DEFAULT_BOLD);
            float baseHeight = rectFangle.centerY(), height=baseHeight;
            // Four-character text gets 9dp and is raised 2 px; other lengths get 11dp and are
            // lowered 2 px. At density 3, 9*3+0.5 = 27.5, which truncates to 27 px.
            if (text.length() == 4) {
                //文字大小
                textPaint.setTextSize((int) (9 * getContext().getResources().getDisplayMetrics().density + 0.5f));
                height -= 2.0f;
            }else {
                //文字大小
                textPaint.setTextSize((int) (11 * getContext().getResources().getDisplayMetrics().density + 0.5f));
                height += 2.0f;
            }
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // Moves from the band's vertical centre to a baseline so the glyph box is centred:
            // half the font's top-to-bottom height, minus its bottom offset.
            float scrollY = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
            height += scrollY;
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setAntiAlias(true);
            //文字颜色
            textPaint.setColor(Color.WHITE);
            canvas.drawText(text, rectFangle.centerX(), height, textPaint);
        }
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }
}
