package com.quarinex.pos.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * A layout that puts its children in rows, left to right, starting a new row where a child no
 * longer fits. setItems fills it with one text per item (the promotion tags of a cart line), each on
 * the background set by setDrawable.
 */
public class FlowLayout extends ViewGroup {

    /** One item of setItems: its text, whether it can be tapped and whether it shows selected. */
    public static class FlowLayoutDate {
        public final String text;
        public final boolean enabled;
        public final boolean selected;

        public FlowLayoutDate(String text, boolean enabled, boolean selected) {
            this.text = text;
            this.enabled = enabled;
            this.selected = selected;
        }
    }

    /** A tap on an item of setItems. */
    public interface OnItemClickListener {
        void onItemClick(int position, FlowLayoutDate item);
    }

    private Drawable itemDrawable;
    private final int spacing;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (6 * context.getResources().getDisplayMetrics().density);
    }

    public void setDrawable(Drawable drawable) {
        itemDrawable = drawable;
    }

    public void setItems(List<FlowLayoutDate> items, final OnItemClickListener listener) {
        removeAllViews();
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            final FlowLayoutDate item = items.get(i);
            TextView view = new TextView(getContext());
            view.setText(item.text);
            view.setPadding(spacing, spacing / 2, spacing, spacing / 2);
            if (itemDrawable != null && itemDrawable.getConstantState() != null) {
                view.setBackground(itemDrawable.getConstantState().newDrawable().mutate());
            }
            view.setEnabled(item.enabled);
            view.setSelected(item.selected);
            if (listener != null && item.enabled) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(position, item);
                    }
                });
            }
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            x += w + spacing;
            widest = Math.max(widest, x - spacing);
            rowHeight = Math.max(rowHeight, h);
        }
        int width = resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
