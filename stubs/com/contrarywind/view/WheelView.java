/*
 * Stand-in for WheelView of com.contrarywind:wheelview (not served): a vertical wheel of its adapter's items, the
 * current one in the middle between two lines and H lines shown (H, the visible count, under the minified name the
 * date picker sets by reflection), each line lineSpacingMultiplier text heights high. Dragging up or down by whole
 * lines turns the wheel that many items on or back, a tap above or below the middle picks the item shown there
 * (wrapping round when cyclic, else held to the first and last item), and either tells the OnItemSelectedListener.
 * setCurrentItem sets the current item without telling; it holds until an adapter comes.
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private int H = 11;
    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean cyclic = true;
    private float lineSpacingMultiplier = 1.6f;
    private int currentItem;
    private float downY;
    private float dragY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        requestLayout();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float lineHeight() {
        return paint.getTextSize() * lineSpacingMultiplier;
    }

    /** The item n lines from the current one, or -1 when that line is past the wheel's end. */
    private int itemAt(int n) {
        int count = count();
        int index = currentItem + n;
        if (count == 0) {
            return -1;
        }
        if (cyclic) {
            return Math.floorMod(index, count);
        }
        return index < 0 || index >= count ? -1 : index;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(lineHeight() * H);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float line = lineHeight();
        float middle = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, middle - line / 2, getWidth(), middle - line / 2, paint);
        canvas.drawLine(0, middle + line / 2, getWidth(), middle + line / 2, paint);
        for (int n = -H / 2; n <= H / 2; n++) {
            int index = itemAt(n);
            if (index < 0) {
                continue;
            }
            paint.setColor(n == 0 ? Color.BLACK : Color.GRAY);
            float y = middle + n * line - dragY - (paint.ascent() + paint.descent()) / 2;
            canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragY = downY - event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                float moved = downY - event.getY();
                int lines = Math.abs(moved) < ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        ? Math.round((event.getY() - getHeight() / 2f) / lineHeight())
                        : Math.round(moved / lineHeight());
                dragY = 0;
                performClick();
                pick(lines);
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragY = 0;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private void pick(int lines) {
        int count = count();
        if (count == 0) {
            return;
        }
        int index = currentItem + lines;
        currentItem = cyclic ? Math.floorMod(index, count) : Math.max(0, Math.min(count - 1, index));
        invalidate();
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(currentItem);
        }
    }
}
