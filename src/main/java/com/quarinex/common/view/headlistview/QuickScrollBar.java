package com.quarinex.common.view.headlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * A column of letters beside a list: touching a letter scrolls the bound list to the position the
 * SectionCallback gives for it.
 */
public class QuickScrollBar extends View {

    public interface SectionCallback {
        String getLetter(int index);

        /**
         * The list position of the letter's section, or a negative value when there is none.
         */
        int getPositionForLetter(String letter);
    }

    private String[] letters = new String[0];
    private int normalColor = Color.TRANSPARENT;
    private int pressedColor = Color.TRANSPARENT;
    private ListView listView;
    private SectionCallback callback;
    private boolean smoothScroll;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public QuickScrollBar(Context context) {
        super(context);
    }

    public QuickScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLetters(String[] letters) {
        this.letters = letters == null ? new String[0] : letters;
        invalidate();
    }

    /**
     * Background colours (resource ids) when idle and while touched.
     */
    public void setColors(int normalColorRes, int pressedColorRes) {
        normalColor = getResources().getColor(normalColorRes);
        pressedColor = getResources().getColor(pressedColorRes);
        setBackgroundColor(normalColor);
    }

    public void bindListView(ListView listView, SectionCallback callback, boolean smoothScroll) {
        this.listView = listView;
        this.callback = callback;
        this.smoothScroll = smoothScroll;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.length == 0) {
            return;
        }
        float cell = getHeight() / (float) letters.length;
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(Math.min(cell * 0.8f, getWidth() * 0.8f));
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < letters.length; i++) {
            canvas.drawText(letters[i], getWidth() / 2f, cell * i + cell * 0.8f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.length == 0) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setBackgroundColor(normalColor);
            return true;
        }
        setBackgroundColor(pressedColor);
        int index = (int) (event.getY() / getHeight() * letters.length);
        index = Math.max(0, Math.min(letters.length - 1, index));
        if (listView != null && callback != null) {
            int position = callback.getPositionForLetter(callback.getLetter(index));
            if (position >= 0) {
                if (smoothScroll) {
                    listView.smoothScrollToPositionFromTop(position, 0);
                } else {
                    listView.setSelection(position);
                }
            }
        }
        return true;
    }
}
