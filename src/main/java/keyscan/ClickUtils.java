package keyscan;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Enter and scan handling for search fields: a scanner gun types the code and ends it with Enter, so the action
 * runs on the Enter key (hardware key-up) and, when onImeAction is set, on the soft keyboard's action
 * (search/done/go/next). consume keeps the Enter from reaching the field (no new line, no focus move).
 * Also a click listener that lets one click through per interval.
 */
public final class ClickUtils {
    public static final ClickUtils INSTANCE = new ClickUtils();

    private ClickUtils() {
    }

    public static void setOnEnterListener(TextView view, boolean onImeAction, boolean consume, Function0<Unit> action) {
        view.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        action.invoke();
                    }
                    return consume;
                }
                if (onImeAction && (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_NEXT)) {
                    action.invoke();
                    return consume;
                }
                return false;
            }
        });
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode != KeyEvent.KEYCODE_ENTER && keyCode != KeyEvent.KEYCODE_NUMPAD_ENTER) {
                    return false;
                }
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    action.invoke();
                }
                return consume;
            }
        });
    }

    public static void bindEnterAction(TextView view, boolean onImeAction, boolean consume, Function0<Unit> action) {
        setOnEnterListener(view, onImeAction, consume, action);
    }

    public void setOnScanDoneListener(TextView view, boolean onImeAction, boolean consume, Function0<Unit> action) {
        setOnEnterListener(view, onImeAction, consume, action);
    }

    public static void setThrottledClickListener(View view, long intervalMillis, Function1<? super View, Unit> onClick) {
        view.setOnClickListener(new View.OnClickListener() {
            private long last;

            @Override
            public void onClick(View v) {
                long now = android.os.SystemClock.elapsedRealtime();
                if (last != 0 && now - last < intervalMillis) {
                    return;
                }
                last = now;
                onClick.invoke(v);
            }
        });
    }
}
