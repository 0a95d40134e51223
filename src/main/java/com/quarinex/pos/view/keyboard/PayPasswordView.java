package com.quarinex.pos.view.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The six boxes of a pay password: a dot in each box typed. It takes its digits from a
 * NumberKeyboardView and tells its listener the password after each key.
 */
public class PayPasswordView extends LinearLayout {

    public static final int LENGTH = 6;

    private final StringBuilder password = new StringBuilder();
    private final TextView[] boxes = new TextView[LENGTH];
    private PasswordChangedListener listener;

    public PayPasswordView(Context context) {
        this(context, null);
    }

    public PayPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            boxes[i] = box;
            addView(box, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnPasswordChangedListener(PasswordChangedListener listener) {
        this.listener = listener;
    }

    public void setKeyboardView(NumberKeyboardView keyboardView) {
        keyboardView.setOnKeyListener(new NumberKeyboardView.OnKeyListener() {
            @Override
            public void onKey(int key) {
                if (key == NumberKeyboardView.KEY_DELETE) {
                    if (password.length() > 0) {
                        password.deleteCharAt(password.length() - 1);
                        changed();
                    }
                } else if (password.length() < LENGTH) {
                    password.append(key);
                    changed();
                }
            }
        });
    }

    public String getPassword() {
        return password.toString();
    }

    public void clearPassword() {
        password.setLength(0);
        changed();
    }

    private void changed() {
        for (int i = 0; i < LENGTH; i++) {
            boxes[i].setText(i < password.length() ? "●" : "");
        }
        if (listener != null) {
            listener.onPasswordChanged(password.toString());
        }
    }
}
