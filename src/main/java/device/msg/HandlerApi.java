package device.msg;

import android.os.Looper;
import android.os.Message;
import android.util.Printer;

/**
 * The Handler calls that HandlerProxy forwards to its immediate or deferred handler.
 */
public interface HandlerApi {
    void dumpQueue(Printer printer, String prefix);

    Message obtainEmptyNews();

    Looper getLooper();

    Message obtainMessage(int what);

    Message obtainMessage(int what, Object obj);

    Message obtainMessage(int what, int arg2, int arg3);

    Message obtainMessage(int what, int arg2, int arg3, Object obj);

    void removeMessages(int what);

    boolean sendEmptyMessage(int what);

    boolean sendMessage(Message msg);

    boolean sendEmptyMessageAtTime(int what, long at);

    boolean sendMessageAtFront(Message msg);

    boolean sendMessageAtTime(Message msg, long at);

    boolean hasMessages(int what);

    boolean hasMessageWithToken(int what, Object token);

    void removeCallbacks2(Runnable r);

    boolean postAtTimeWithToken(Runnable r, Object token, long uptimeMillis);

    boolean queueEmptyNewsAt(int what, long at);

    boolean sendMessageDelayed(Message msg, long delaymillis);

    void dispatchMessage2(Message msg);

    void removeMessagesWithToken(int what, Object token);

    void removeCallbacksWithToken(Runnable r, Object token);

    boolean post(Runnable r);

    boolean postAt(Runnable r, long uptimeMillis);

    boolean postAtFrontOfQueue(Runnable r);

    boolean postDelayed(Runnable r, long delayMillis);

    void removeCallbacksAndMessages(Object token);
}
