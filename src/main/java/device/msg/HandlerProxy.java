/*
 * Wraps one Android Handler so that sent and posted work can be held back and released later,
 * keeping each item that has not yet run as a PendingMessage in one shared list. Each HandlerApi
 * call is forwarded to current. That is either the immediate delegate, which records the wrapper
 * and posts it to the looper, or the deferred delegate, which only records it. enterDeferredMode
 * clears the looper of everything this handler posted, and enterImmediateMode reposts every
 * recorded wrapper with its remaining delay recomputed according to mode. A wrapper removes itself
 * from the list when it runs, then runs its Runnable or dispatches its Message.
 */
package device.msg;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Printer;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class HandlerProxy implements HandlerApi {

    /**
     * The modes only choose when remaining delays are shortened by elapsed time: DIRECT at
     * deferral, BATCH at resumption, QUEUED never. Example: an entry posted at 1000 with delay
     * 500, deferred at 1200 and resumed at 2000 is reposted for 2300 in DIRECT (delay cut to 300,
     * timed from resumption), for 2000 in BATCH (due time 1500 already passed, delay cut to 0) and
     * for 2500 in QUEUED (full delay counted from resumption).
     */
    public static final int MODE_DIRECT = 0;
    public static final int MODE_QUEUED = 1;
    public static final int MODE_BATCH = 2;
    /**
     * Read only by the two mode switches; any value other than DIRECT and BATCH behaves like
     * QUEUED.
     */
    public int mode = MODE_DIRECT;
    public ImmediateHandler immediate;
    public DeferredHandler deferred;
    /**
     * Delegate that every HandlerApi call goes to; it starts as immediate and is swapped only by
     * the synchronized mode switches.
     */
    public HandlerApi current;
    public Handler handler;
    /**
     * Every entry that has been sent or posted and has not yet run or been removed, in insertion
     * order; it is shared by both delegates and by PendingMessage.run, and all access synchronizes
     * on the list itself.
     */
    public List<PendingMessage> queue;
    /**
     * Returning true stops Handler from also calling its own handleMessage, so Message dispatch
     * ends in onHandleMessage.
     */
    public Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            onHandleMessage(msg);
            return true;
        }
    };

    public HandlerProxy() {
        // Defaults to the main looper, so entries run on the main thread.
        this(Looper.getMainLooper(),MODE_DIRECT);
    }

    public HandlerProxy(int mode) {
        this(Looper.getMainLooper(),mode);
    }

    public HandlerProxy(Looper main,int mode) {
        this.mode = mode;
        // The handler is built with callback, so a Message that targets it and carries no Runnable
        // reaches onHandleMessage.
        handler = new Handler(main,callback);
        queue = new LinkedList<PendingMessage>();
        immediate = new ImmediateHandler();
        current = immediate;
        deferred = new DeferredHandler();
    }

    /**
     * Empty here; a subclass can override it to handle the Messages that dispatch through the
     * internal handler.
     */
    public void onHandleMessage(Message msg) {
    }

    /**
     * Synchronized on the proxy so two switches cannot interleave; the early return keeps a
     * repeated call from clearing and shifting twice.
     */
    public synchronized void enterDeferredMode() {
        if (current == deferred) return;
        // Drops everything on the looper so nothing runs while deferred and nothing is posted
        // twice when rescheduleAll later reposts the recorded list; the list itself is kept.
        handler.removeCallbacksAndMessages(null);
        // In DIRECT mode the time already waited is subtracted here, so the deferred period is
        // added on top of whatever delay remains.
        if (mode == MODE_DIRECT) immediate.shiftUptimes();
        current = deferred;
    }

    /**
     * Because of the early return, rescheduleAll only runs after a deferral, when the looper has
     * been cleared, so no entry ends up posted twice.
     */
    public synchronized void enterImmediateMode() {
        if (current == immediate) return;
        // In BATCH mode time spent deferred counts against each delay, so entries that fell due
        // during the deferral run at once.
        if (mode == MODE_BATCH) immediate.shiftUptimes();
        immediate.rescheduleAll();
        current = immediate;
    }

    @Override
    public void dumpQueue(Printer printer, String prefix) {
        // This and the methods below forward unchanged to current, so their effect depends on the
        // mode in force when they are called.
        current.dumpQueue(printer, prefix);
    }

    @Override
    public Message obtainEmptyNews() {
        return current.obtainEmptyNews();
    }

    @Override
    public Looper getLooper() {
        return current.getLooper();
    }

    @Override
    public Message obtainMessage(int what) {
        return current.obtainMessage(what);
    }

    @Override
    public Message obtainMessage(int what, Object obj) {
        return current.obtainMessage(what, obj);
    }

    @Override
    public Message obtainMessage(int what, int arg2, int arg3) {
        return current.obtainMessage(what, arg2, arg3);
    }

    @Override
    public Message obtainMessage(int what, int arg2, int arg3, Object obj) {
        return current.obtainMessage(what, arg2, arg3, obj);
    }

    @Override
    public void removeMessages(int what) {
        current.removeMessages(what);
    }

    @Override
    public boolean sendEmptyMessage(int what) {
        return current.sendEmptyMessage(what);
    }

    @Override
    public boolean sendMessage(Message msg) {
        return current.sendMessage(msg);
    }

    @Override
    public boolean sendEmptyMessageAtTime(int what, long at) {
        return current.sendEmptyMessageAtTime(what, at);
    }

    @Override
    public boolean sendMessageAtFront(Message msg) {
        return current.sendMessageAtFront(msg);
    }

    @Override
    public boolean sendMessageAtTime(Message msg, long at) {
        return current.sendMessageAtTime(msg, at);
    }

    @Override
    public boolean hasMessages(int what) {
        // Both delegates answer from the recorded list, so this also reports entries held back
        // while deferred.
        return current.hasMessages(what);
    }

    @Override
    public boolean hasMessageWithToken(int what, Object token) {
        return current.hasMessageWithToken(what, token);
    }

    @Override
    public void removeCallbacks2(Runnable r) {
        current.removeCallbacks2(r);
    }

    @Override
    public boolean postAtTimeWithToken(Runnable r, Object token, long uptimeMillis) {
        return current.postAtTimeWithToken(r, token, uptimeMillis);
    }

    @Override
    public boolean queueEmptyNewsAt(int what, long at) {
        return current.queueEmptyNewsAt(what, at);
    }

    @Override
    public boolean sendMessageDelayed(Message msg, long delaymillis) {
        return current.sendMessageDelayed(msg, delaymillis);
    }

    @Override
    public void dispatchMessage2(Message msg) {
        // DeferredHandler does not override this, so a message passed here is dispatched at once
        // even while deferred.
        current.dispatchMessage2(msg);
    }

    @Override
    public void removeMessagesWithToken(int what, Object token) {
        current.removeMessagesWithToken(what, token);
    }

    @Override
    public void removeCallbacksWithToken(Runnable r, Object token) {
        current.removeCallbacksWithToken(r, token);
    }

    @Override
    public boolean post(Runnable r) {
        return current.post(r);
    }

    @Override
    public boolean postAt(Runnable r, long uptimeMillis) {
        return current.postAt(r, uptimeMillis);
    }

    @Override
    public boolean postAtFrontOfQueue(Runnable r) {
        return current.postAtFrontOfQueue(r);
    }

    @Override
    public boolean postDelayed(Runnable r, long delayMillis) {
        return current.postDelayed(r, delayMillis);
    }

    @Override
    public void removeCallbacksAndMessages(Object token) {
        current.removeCallbacksAndMessages(token);
    }

    // Tracked queue entry; runs either its callback or dispatches its message.
    public class PendingMessage implements Runnable {
        /**
         * Dispatched when cb is null.
         */
        public Message msg;
        public Runnable cb;
        /**
         * Matched by reference in the token lookups and removals.
         */
        public Object token;
        /**
         * Creation time by default; 0 marks an entry for the front of the queue, and rescheduleAll
         * resets the others to the repost time.
         */
        public long uptimeMillis;
        /**
         * Negative when the requested time had already passed; adjustDelay sets such a delay to 0.
         */
        public long delayMillis;

        public PendingMessage() {
            uptimeMillis = SystemClock.uptimeMillis();
        }

        public PendingMessage(Message msg) {
            this();
            this.msg = msg;
        }

        public PendingMessage(Message msg, long delayMillis) {
            this();
            setMsg(msg);
            this.delayMillis = delayMillis;
        }

        public PendingMessage(Runnable cb) {
            this();
            setCallback(cb);
        }

        public PendingMessage(Runnable cb, long delayMillis) {
            this();
            setCallback(cb);
            this.delayMillis = delayMillis;
        }

        public PendingMessage(Runnable cb, Object token, long delayMillis) {
            this();
            setCallback(cb);
            setToken(token);
            this.delayMillis = delayMillis;
        }

        public Message getMsg() {
            return msg;
        }

        public void setMsg(Message msg) {
            this.msg = msg;
        }

        /**
         * Absolute uptime the entry is due at. For example, created at 1000 with delay 250 gives
         * 1250, and a front entry gives 0 + 0 = 0.
         */
        public long getWhen() {
            return uptimeMillis + delayMillis;
        }

        public Runnable getCallback() {
            return cb;
        }

        public void setCallback(Runnable cb) {
            this.cb = cb;
        }

        public Object getToken() {
            return token;
        }

        public void setToken(Object token) {
            this.token = token;
        }

        public void setUptimeMillis(long uptime) {
            uptimeMillis = uptime;
        }

        @Override
        public void run() {
            // Leaves the list before running so hasMessages stops reporting it and a later
            // rescheduleAll does not repost it; locking on the list matches every other access.
            synchronized (queue) {
                queue.remove(this);
            }
            if (getCallback() != null) {
                // A posted Runnable takes precedence over msg.
                getCallback().run();
            } else {
                // Goes to the Message's own target; Messages obtained through this proxy target
                // the internal handler, whose callback leads to onHandleMessage.
                msg.getTarget().dispatchMessage(msg);
            }
        }

        // Reduces the remaining delay by the time elapsed since the entry was created.
        public void adjustDelay(long uptimeMillis) {
            // Example: created at 1000 with delay 500 and called at 1200, the due time 1500 is
            // ahead, so delay becomes 500 - 200 = 300; called at 1600 instead, the due time is
            // past and delay becomes 0. uptimeMillis keeps the creation time until rescheduleAll
            // restarts it.
            if (getWhen() > uptimeMillis) {
                delayMillis -= uptimeMillis - this.uptimeMillis;
                if (delayMillis < 0) delayMillis = 0;
            } else {
                delayMillis = 0;
            }
        }
    }

    /**
     * Each send or post records a PendingMessage and posts that wrapper, not the caller's Message,
     * to the handler, so lookups and removals go through the list and remove the wrapper.
     */
    public class ImmediateHandler implements HandlerApi {

        @Override
        public void dumpQueue(Printer printer, String prefix) {
            // The dump shows the posted wrappers rather than the caller's Messages, and nothing
            // that was only recorded while deferred.
            handler.dump(printer, prefix);
        }

        @Override
        public Message obtainEmptyNews() {
            // Messages come from the internal handler, so their target is that handler and run()
            // can dispatch them.
            return handler.obtainMessage();
        }

        @Override
        public Looper getLooper() {
            return handler.getLooper();
        }

        @Override
        public Message obtainMessage(int what) {
            return handler.obtainMessage(what);
        }

        @Override
        public Message obtainMessage(int what, Object obj) {
            return handler.obtainMessage(what, obj);
        }

        @Override
        public Message obtainMessage(int what, int arg2, int arg3) {
            return handler.obtainMessage(what, arg2, arg3);
        }

        @Override
        public Message obtainMessage(int what, int arg2, int arg3, Object obj) {
            return handler.obtainMessage(what, arg2, arg3, obj);
        }

        @Override
        public void removeMessages(int what) {
            // Handler.removeMessages(what) would not see these entries, since each is posted as a
            // Runnable wrapper, so the wrapper is removed by identity instead.
            synchronized (queue) {
                int i = 0;
                while (i < queue.size()) {
                    PendingMessage pendingMsg = queue.get(i);
                    Message systemMsg = pendingMsg.getMsg();
                    if (systemMsg != null) {
                        if (systemMsg.what == what) {
                            queue.remove(i);
                            handler.removeCallbacks(pendingMsg);
                            // No increment after a removal, because the next entry has moved into
                            // index i.
                            continue;
                        }
                    }
                    i++;
                }
            }
        }

        @Override
        public boolean sendEmptyMessage(int what) {
            synchronized (queue) {
                // The entry is recorded before posting and stays recorded whatever post returns.
                PendingMessage pending = new PendingMessage(handler.obtainMessage(what));
                queue.add(pending);
                return handler.post(pending);
            }
        }

        @Override
        public boolean sendMessage(Message msg) {
            synchronized (queue) {
                PendingMessage pending = new PendingMessage(msg);
                queue.add(pending);
                return handler.post(pending);
            }
        }

        @Override
        public boolean sendEmptyMessageAtTime(int what, long at) {
            synchronized (queue) {
                // The absolute time is turned into a delay from now; the constructor then reads
                // the clock again, so getWhen() equals at or lies slightly after it.
                PendingMessage pending = new PendingMessage(handler.obtainMessage(what),
                        at - SystemClock.uptimeMillis());
                queue.add(pending);
                return handler.postAtTime(pending, pending.getWhen());
            }
        }

        @Override
        public boolean sendMessageAtFront(Message msg) {
            synchronized (queue) {
                PendingMessage pending = new PendingMessage(msg);
                // Uptime 0 with delay 0 makes getWhen() 0, a value rescheduleAll keeps, so a front
                // entry is reposted at time 0, ahead of entries due later.
                pending.setUptimeMillis(0);
                queue.add(pending);
                return handler.postAtFrontOfQueue(pending);
            }
        }

        @Override
        public boolean sendMessageAtTime(Message msg, long at) {
            synchronized (queue) {
                PendingMessage pending = new PendingMessage(msg, at - SystemClock.uptimeMillis());
                queue.add(pending);
                return handler.postAtTime(pending, pending.getWhen());
            }
        }

        @Override
        public boolean hasMessages(int what) {
            // Looks only at the recorded list and skips Runnable entries, whose msg is null.
            synchronized (queue) {
                for (PendingMessage m : queue) {
                    Message msg = m.getMsg();
                    if (msg != null) {
                        if (msg.what == what) {
                            return true;
                        }
                    }
                }

                return false;
            }
        }

        @Override
        public boolean hasMessageWithToken(int what, Object token) {
            synchronized (queue) {
                for (PendingMessage m : queue) {
                    Message msg = m.getMsg();
                    if (msg != null) {
                        if (msg.what == what) {
                            // Tokens compare by reference; within this class only
                            // postAtTimeWithToken gives an entry a token.
                            if (m.getToken() == token) {
                                return true;
                            }
                        }
                    }
                }

                return false;
            }
        }

        @Override
        public void removeCallbacks2(Runnable r) {
            synchronized (queue) {
                int i = 0;
                while (i < queue.size()) {
                    PendingMessage pendingMsg = queue.get(i);
                    // Compares the caller's Runnable with the wrapped one by reference, then
                    // removes the wrapper from the handler.
                    if (pendingMsg.getCallback() == r) {
                        queue.remove(i);
                        handler.removeCallbacks(pendingMsg);
                    } else {
                        i++;
                    }
                }
            }
        }

        @Override
        public boolean postAtTimeWithToken(Runnable r, Object token, long uptimeMillis) {
            synchronized (queue) {
                // Posted with the token so removeCallbacksWithToken and removeCallbacksAndMessages
                // can take it off the handler by that token.
                long delayMillis = uptimeMillis - SystemClock.uptimeMillis();
                PendingMessage pending = new PendingMessage(r, token, delayMillis);
                queue.add(pending);
                return handler.postAtTime(pending, token, pending.getWhen());
            }
        }

        @Override
        public boolean queueEmptyNewsAt(int what, long at) {
            synchronized (queue) {
                PendingMessage pending = new PendingMessage(handler.obtainMessage(what),
                        at - SystemClock.uptimeMillis());
                queue.add(pending);
                return handler.postAtTime(pending, pending.getWhen());
            }
        }

        @Override
        public boolean sendMessageDelayed(Message msg, long delaymillis) {
            synchronized (queue) {
                PendingMessage pending = new PendingMessage(msg, delaymillis);
                queue.add(pending);
                // Using postAtTime with getWhen() makes the looper's due time equal to the one the
                // list records.
                return handler.postAtTime(pending, pending.getWhen());
            }
        }

        @Override
        public void dispatchMessage2(Message msg) {
            // Runs synchronously on the calling thread, bypassing both the list and the looper.
            handler.dispatchMessage(msg);
        }

        @Override
        public void removeMessagesWithToken(int what, Object token) {
            synchronized (queue) {
                int i = 0;
                while (i < queue.size()) {
                    PendingMessage pendingMsg = queue.get(i);
                    Message systemMsg = pendingMsg.getMsg();
                    if (systemMsg != null) {
                        if (systemMsg.what == what) {
                            if (pendingMsg.getToken() == token) {
                                queue.remove(i);
                                handler.removeCallbacks(pendingMsg);
                                continue;
                            }
                        }
                    }
                    i++;
                }
            }
        }

        @Override
        public void removeCallbacksWithToken(Runnable r, Object token) {
            synchronized (queue) {
                int i = 0;
                while (i < queue.size()) {
                    PendingMessage pendingMsg = queue.get(i);
                    if (pendingMsg.getCallback() == r) {
                        if (pendingMsg.getToken() == token) {
                            queue.remove(i);
                            // Passes the token too, matching how postAtTimeWithToken posted the
                            // wrapper.
                            handler.removeCallbacks(pendingMsg, token);
                            continue;
                        }
                    }
                    i++;
                }
            }
        }

        @Override
        public boolean post(Runnable r) {
            synchronized (queue) {
                PendingMessage pending = new PendingMessage(r);
                queue.add(pending);
                return handler.post(pending);
            }
        }

        @Override
        public boolean postAt(Runnable r, long uptimeMillis) {
            synchronized (queue) {
                long delayMillis = uptimeMillis - SystemClock.uptimeMillis();
                PendingMessage pending = new PendingMessage(r, delayMillis);
                queue.add(pending);
                return handler.postAtTime(pending, pending.getWhen());
            }
        }

        @Override
        public boolean postAtFrontOfQueue(Runnable r) {
            synchronized (queue) {
                PendingMessage pending = new PendingMessage(r);
                // Same front marking as sendMessageAtFront.
                pending.setUptimeMillis(0);
                queue.add(pending);
                return handler.postAtFrontOfQueue(pending);
            }
        }

        @Override
        public boolean postDelayed(Runnable r, long delayMillis) {
            synchronized (queue) {
                PendingMessage pending = new PendingMessage(r, delayMillis);
                queue.add(pending);
                return handler.postAtTime(pending, pending.getWhen());
            }
        }

        /**
         * Queue entries match the token by reference; a null token drops every entry, as the
         * Handler call with null clears everything it holds.
         */
        @Override
        public void removeCallbacksAndMessages(Object token) {
            synchronized (queue) {
                int i = 0;
                while (i < queue.size()) {
                    PendingMessage pendingMsg = queue.get(i);
                    if (pendingMsg != null) {
                        if (token == null || pendingMsg.getToken() == token) {
                            queue.remove(i);
                            continue;
                        }
                    }
                    i++;
                }
                // Cleared after the list so the handler drops the matching set: everything for
                // null, otherwise what was posted with this token.
                handler.removeCallbacksAndMessages(token);
            }
        }

        /**
         * Reposts every recorded entry. Holding the list lock keeps run() from removing entries
         * while the loop iterates.
         */
        public void rescheduleAll() {
            synchronized (queue) {
                long now = SystemClock.uptimeMillis();
                for(PendingMessage pending:queue) {
                    // Front entries (due at 0) stay at 0; the others restart their remaining delay
                    // from now, so a remaining 300 at now 2000 gives 2300.
                    if (pending.getWhen() != 0) {
                        pending.setUptimeMillis(now);
                    }
                    // The return value is ignored, so an entry that fails to post stays recorded.
                    handler.postAtTime(pending, pending.getWhen());
                }
            }
        }

        /**
         * Shortens each remaining delay by the time since its uptimeMillis, with every entry
         * measured against the same clock reading.
         */
        public void shiftUptimes(){
            synchronized (queue) {
                long now = SystemClock.uptimeMillis();
                for(PendingMessage pending:queue) {
                    pending.adjustDelay(now);
                }
            }
        }
    }

    // Only records entries in the queue; they are posted when immediate mode resumes.
    public class DeferredHandler extends ImmediateHandler {
        /**
         * Removals, lookups, obtainMessage and dispatchMessage2 are inherited unchanged, so they
         * act on the same list as the immediate delegate.
         */
        @Override
        public boolean sendEmptyMessage(int what) {
            synchronized (queue) {
                // obtainMessage is the inherited one, so the Message still targets the internal
                // handler.
                PendingMessage pending = new PendingMessage(obtainMessage(what));
                queue.add(pending);
                // Returns true unconditionally, since nothing is posted yet.
                return true;
            }
        }

        @Override
        public boolean sendMessage(Message msg) {
            synchronized (queue) {
                PendingMessage pending = new PendingMessage(msg);
                queue.add(pending);
                return true;
            }
        }

        @Override
        public boolean sendEmptyMessageAtTime(int what, long at) {
            synchronized (queue) {
                PendingMessage pending = new PendingMessage(obtainMessage(what),
                        at - SystemClock.uptimeMillis());
                queue.add(pending);
                return true;
            }
        }

        @Override
        public boolean sendMessageAtFront(Message msg) {
            synchronized (queue) {
                PendingMessage pending = new PendingMessage(msg);
                // Marked for the front with uptime 0, so rescheduleAll later posts it at time 0.
                pending.setUptimeMillis(0);
                queue.add(pending);
                return true;
            }
        }

        @Override
        public boolean sendMessageAtTime(Message msg, long at) {
            synchronized (queue) {
                PendingMessage pending = new PendingMessage(msg, at - SystemClock.uptimeMillis());
                queue.add(pending);
                return true;
            }
        }

        @Override
        public boolean postAtTimeWithToken(Runnable r, Object token, long uptimeMillis) {
            synchronized (queue) {
                long delayMillis = uptimeMillis - SystemClock.uptimeMillis();
                queue.add(new PendingMessage(r, token, delayMillis));
                return true;
            }
        }

        @Override
        public boolean queueEmptyNewsAt(int what, long at) {
            synchronized (queue) {
                // The delay is fixed now from the requested time; whether deferred time counts
                // against it depends on mode.
                queue.add(new PendingMessage(obtainMessage(what), at - SystemClock.uptimeMillis()));
                return true;
            }
        }

        @Override
        public boolean postAt(Runnable r, long uptimeMillis) {
            synchronized (queue) {
                long delayMillis = uptimeMillis - SystemClock.uptimeMillis();
                queue.add(new PendingMessage(r, delayMillis));
                return true;
            }
        }

        @Override
        public boolean sendMessageDelayed(Message msg, long delaymillis) {
            synchronized (queue) {
                PendingMessage pending = new PendingMessage(msg, delaymillis);
                queue.add(pending);
                return true;
            }
        }

        @Override
        public boolean post(Runnable r) {
            synchronized (queue) {
                PendingMessage pending = new PendingMessage(r);
                queue.add(pending);
                return true;
            }
        }

        @Override
        public boolean postAtFrontOfQueue(Runnable r) {
            synchronized (queue) {
                PendingMessage pending = new PendingMessage(r);
                pending.setUptimeMillis(0);
                queue.add(pending);
                return true;
            }
        }

        @Override
        public boolean postDelayed(Runnable r, long delayMillis) {
            synchronized (queue) {
                PendingMessage pending = new PendingMessage(r, delayMillis);
                queue.add(pending);
                return true;
            }
        }
    }
}
