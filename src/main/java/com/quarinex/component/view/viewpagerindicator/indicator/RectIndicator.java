package com.quarinex.component.view.viewpagerindicator.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A page indicator of small bars, one a page, the current one highlighted. It follows the pager given
 * to setWithViewPager; updatePosition(position, offset) moves it by hand.
 */
public class RectIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int itemCount;
    private int currentPosition;
    private float positionOffset;
    private ViewPager viewPager;

    public RectIndicator(Context context) {
        this(context, null);
    }

    public RectIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        normalPaint.setColor(Color.parseColor("#80FFFFFF"));
        selectedPaint.setColor(Color.WHITE);
    }

    public void setWithViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(this);
            if (viewPager.getAdapter() != null) {
                itemCount = viewPager.getAdapter().getCount();
            }
        }
        invalidate();
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        invalidate();
    }

    public int getItemCount() {
        return itemCount;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /** The page after the current one (the first after the last). */
    public int getNextPosition() {
        return itemCount > 0 ? (currentPosition + 1) % itemCount : 0;
    }

    /** The left edge of bar i, as onDraw places it. */
    public int getCoordinateX(int position) {
        float density = getResources().getDisplayMetrics().density;
        float width = 12 * density;
        float gap = 4 * density;
        float total = itemCount * width + (itemCount - 1) * gap;
        return (int) ((getWidth() - total) / 2f + position * (width + gap));
    }

    /** The bars' top, as onDraw places them. */
    public int getCoordinateY() {
        float height = Math.min(getHeight(), 3 * getResources().getDisplayMetrics().density);
        return (int) ((getHeight() - height) / 2f);
    }

    public void updatePosition(int position, float offset) {
        this.currentPosition = position;
        this.positionOffset = offset;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        updatePosition(itemCount > 0 ? position % itemCount : position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemCount <= 1) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float width = 12 * density;
        float gap = 4 * density;
        float height = Math.min(getHeight(), 3 * density);
        float total = itemCount * width + (itemCount - 1) * gap;
        float left = (getWidth() - total) / 2f;
        float top = (getHeight() - height) / 2f;
        for (int i = 0; i < itemCount; i++) {
            float x = left + i * (width + gap);
            canvas.drawRect(x, top, x + width, top + height, normalPaint);
        }
        float x = left + (currentPosition + positionOffset) * (width + gap);
        canvas.drawRect(x, top, x + width, top + height, selectedPaint);
    }
}
