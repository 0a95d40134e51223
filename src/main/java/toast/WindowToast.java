/*
 * Shows a toast's view directly through WindowManager rather than calling Toast.show(), with its
 * own hide timer, so the display time can be any number of milliseconds. All instances share
 * static state: the view on screen, the toast that owns it, the hide timer and the handler. The
 * first show() adds the view and starts a timer. A show() while a toast is visible only restarts
 * the timer and swaps in the new message. When the timer fires it posts to the handler, whose
 * hide() removes the view and clears all shared state, so the next show() starts over.
 */
package toast;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

public class WindowToast {

    /**
     * Codes accepted by the constructor and setDuration; they map to 2000 and 3500 milliseconds,
     * while any other non-negative value is taken as milliseconds.
     */
    public static final int DURATION_SHORT = 0;
    public static final int DURATION_LONG = 1;

    /**
     * View that show() adds to the window and hide() removes; shared across instances and null
     * after hide().
     */
    public static View toastView;
    /**
     * Toast whose view is on screen, or null when nothing shows; show() tests it to choose between
     * adding a view and updating the visible text.
     */
    public static Toast currentToast;
    public Toast toast;
    public long duration = 2000L;
    public WindowManager.LayoutParams layoutParams;
    public WindowManager windowManager;
    public CharSequence message;
    public static Handler handler;
    /**
     * Pending task that ends the visible toast; a show() during display cancels it and schedules a
     * new one, so the latest call sets the remaining time.
     */
    public static Timer hideTimer;

    public WindowToast(Context context, CharSequence text, int duration) {
        this.windowManager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        this.message = text;
        setDuration(duration);
        // Every instance builds its own toast and layout params. Only an instance created while
        // nothing is showing takes the static view; instances created while a toast is visible
        // reuse the static view until they are shown after it hides.
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        if (currentToast == null) {
            toastView = toast.getView();
        }
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.windowAnimations = android.R.style.Animation_Toast;
        layoutParams.setTitle("Toast");
        // Not focusable and not touchable, so input keeps going to the window beneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        // Sits bottom-center, 200 pixels above the bottom edge, unless setGravity changes it.
        layoutParams.y = 200;

        ensureHandler();
    }

    /**
     * The no-argument Handler binds to the calling thread's Looper, so that thread needs one. The
     * handler is created when missing and calls hide() on the instance that created it.
     */
    private void ensureHandler() {
        if (handler == null) {
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Calls hide() on the instance that built the handler; hide() works mostly on
                    // the shared static fields, so the instance matters only for its own toast
                    // field.
                    WindowToast.this.hide();
                }
            };
        }
    }

    public void hide() {
        try {
            // WindowManager throws IllegalArgumentException when the view is not attached;
            // swallowing it lets hide() still reset the shared state.
            windowManager.removeView(toastView);
        } catch (IllegalArgumentException e) {
        }
        hideTimer.cancel();
        currentToast.cancel();
        hideTimer = null;
        toast = null;
        currentToast = null;
        toastView = null;
        // Clearing the handler makes the next constructor or show() create a new one on the
        // calling thread.
        handler = null;
    }


    public WindowToast setDuration(long duration) {
        // Example: 0 gives 2000 ms, 1 gives 3500 ms, -5 gives 0, and 1500 stays 1500, so 0 or 1
        // can never mean literal milliseconds.
        if (duration < 0) {
            this.duration = 0;
        } else if (duration == DURATION_SHORT) {
            this.duration = 2000;
        } else if (duration == DURATION_LONG) {
            this.duration = 3500;
        } else {
            this.duration = duration;
        }
        return this;
    }

    // only implementation for API >= JELLY_BEAN_MR1
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public WindowToast setGravity(int gravity, int xOffset, int yOffset) {
        // Turns START and END into LEFT or RIGHT using the layout direction of the view's
        // configuration; getLayoutDirection needs API 17, hence the target annotation.
        int absGravity = Gravity.getAbsoluteGravity(gravity,
                toastView.getContext().getResources().getConfiguration().getLayoutDirection());
        layoutParams.gravity = absGravity;
        // A FILL gravity gives the window full weight on that axis so it stretches across it.
        if ((absGravity & Gravity.HORIZONTAL_GRAVITY_MASK)
                == Gravity.FILL_HORIZONTAL) {
            layoutParams.horizontalWeight = 1.0f;
        }
        if ((absGravity & Gravity.VERTICAL_GRAVITY_MASK)
                == Gravity.FILL_VERTICAL) {
            layoutParams.verticalWeight = 1.0f;
        }
        layoutParams.y = yOffset;
        layoutParams.x = xOffset;
        return this;
    }

    public void setText(CharSequence text) {
        // Changes only this instance's toast; the change shows only if this toast's view is the
        // one on screen.
        toast.setText(text);
    }

    public void show() {
        // Nothing is showing, so this toast becomes the shared current one and its view is added
        // to the window.
        if (currentToast == null) {
            currentToast = toast;
            toastView = toast.getView();
            ensureHandler();
            windowManager.addView(toastView, layoutParams);
            hideTimer = new Timer();
        } else {
            // Already showing: the pending hide is cancelled and the visible toast's text is
            // replaced with this instance's message, so one view shows successive messages.
            hideTimer.cancel();
            currentToast.setText(message);
        }
        hideTimer = new Timer();
        // Fires once after duration ms on the Timer's own thread and only posts message 1, leaving
        // the view removal to the handler's thread.
        hideTimer.schedule(new TimerTask() {
            public void run() {
                WindowToast.getHandler().sendEmptyMessage(1);
            }
        }, duration);
    }

    public static WindowToast makeTextResId(Context context, int resourceId, int duration) {
        CharSequence text = context.getText(resourceId);
        // toString() drops any style spans from the resource text.
        return makeText(context, text.toString(), duration);
    }

    public static WindowToast makeText(Context context, String text, int duration) {
        return new WindowToast(context, text, duration);
    }

    public static Handler getHandler() {
        return handler;
    }
}
