package com.quarinex.pos.view.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The number pad of the pay password: 1 to 9, 0 and a delete key ("删除"), in four rows. Each key
 * goes to the OnKeyListener set (a digit, or -1 for delete).
 */
public class NumberKeyboardView extends LinearLayout {

    public static final int KEY_DELETE = -1;

    /** A key pressed: its digit, or KEY_DELETE. */
    public interface OnKeyListener {
        void onKey(int key);
    }

    private OnKeyListener keyListener;

    public NumberKeyboardView(Context context) {
        this(context, null);
    }

    public NumberKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int[][] rows = {{1, 2, 3}, {4, 5, 6}, {7, 8, 9}, {Integer.MIN_VALUE, 0, KEY_DELETE}};
        for (int[] row : rows) {
            LinearLayout line = new LinearLayout(context);
            for (final int key : row) {
                TextView button = new TextView(context);
                button.setGravity(Gravity.CENTER);
                button.setTextSize(20);
                int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
                button.setPadding(0, pad, 0, pad);
                if (key != Integer.MIN_VALUE) {
                    button.setText(key == KEY_DELETE ? "删除" : String.valueOf(key));
                    button.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (keyListener != null) {
                                keyListener.onKey(key);
                            }
                        }
                    });
                }
                line.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnKeyListener(OnKeyListener listener) {
        keyListener = listener;
    }
}
