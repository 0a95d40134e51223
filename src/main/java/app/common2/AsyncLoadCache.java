/*
 * Caches results of background loads by string key and ties each load to the view that asked for
 * it, so a recycled view never shows a stale result. loadImage cancels the view's previous task,
 * records the requested key for the view, and either answers from the weak-reference cache at once
 * or starts an AsyncTask. The task runs the listener's work off the main thread, stores the
 * result, and calls back only if the view still wants that key. The three maps are shared by all
 * loads and keyed by view hash code or key. release empties them and cancels pending tasks.
 */
package app.common2;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class AsyncLoadCache<T> {
    /**
     * Key to a weak reference of the loaded result, so entries can be collected at any time; a
     * collected or null result simply counts as a miss and triggers a new load.
     */
    public final Map<String, Reference<T>> referenceCache = Collections.synchronizedMap(new HashMap<String, Reference<T>>());
    /**
     * View hash code to the key most recently requested for that view; compared in onPostExecute
     * to drop results for a key the view no longer shows.
     */
    public final Map<Integer, String> viewKeys = Collections.synchronizedMap(new HashMap<Integer, String>());
    /**
     * View hash code to the latest task started for that view; entries stay after completion until
     * replaced or released.
     */
    public final Map<Integer, AsyncTask> loadTasks = Collections.synchronizedMap(new HashMap<Integer, AsyncTask>());
    /**
     * Set only when a caller passes its own executor; the default thread pool is never stored
     * here, so release never shuts it down.
     */
    public Executor executor = null;

    public interface LoadingListener<T1> {
        void onLoadingStart(String key, View view);

        T1 run(String key, View view);

        void onLoadingComplete(String key, View view, T1 result);
    }

    public void clearViewKey(View view) {
        viewKeys.remove(view.hashCode());
    }

    public String getViewKey(View view) {
        return viewKeys.get(view.hashCode());
    }

    public void setViewKey(View view, String key) {
        viewKeys.put(view.hashCode(), key);
    }

    /**
     * False when nothing is recorded for the view, so a missing entry counts as unchanged; key
     * must be non-null whenever an entry exists.
     */
    public final boolean isViewKeyChanged(View view, String key) {
        String tempKey = getViewKey(view);
        if (null != tempKey && !key.equals(tempKey)) {
            return true;
        }
        return false;
    }

    public void release() {
        referenceCache.clear();
        viewKeys.clear();

        // Tasks are cancelled before the map is cleared; cancel(true) also interrupts a running
        // doInBackground.
        final Collection<AsyncTask> values = loadTasks.values();
        if (values != null) {
            for (AsyncTask task : values) {
                if (task != null && !task.isCancelled()) {
                    task.cancel(true);
                }
            }
        }

        loadTasks.clear();

        if (executor != null) {
            if (executor instanceof ExecutorService) {
                ((ExecutorService) executor).shutdown();
            }
            executor = null;
        }
    }

    public AsyncTask loadImageOnDefaultExecutor(final View parent, final String key, final LoadingListener<T> listener) {
        return loadImage(parent, key, listener, null);
    }

    public AsyncTask loadImage(final View parent, final String key, final LoadingListener<T> listener, Executor exec) {
        // Empty or null key: any pending load for the view is cancelled and both callbacks run
        // synchronously with a null result, so the view can show a placeholder.
        if (TextUtils.isEmpty(key)) {
            final AsyncTask oldTask = loadTasks.get(parent.hashCode());
            if (oldTask != null && !oldTask.isCancelled()) {
                oldTask.cancel(true);
            }
            clearViewKey(parent);
            listener.onLoadingStart(key, parent);
            listener.onLoadingComplete(key, parent, null);
            return null;
        }
        final AsyncTask task = loadTasks.get(parent.hashCode());
        if (task != null && !task.isCancelled()) {
            task.cancel(true);
        }

        final Reference<View> viewRef = new WeakReference<View>(parent);
        setViewKey(viewRef.get(), key);
        listener.onLoadingStart(key, parent);

        // Cache hit completes on the caller's thread and returns null, so callers must expect no
        // task.
        final Reference<T> refCache = referenceCache.get(key);
        if (refCache != null && refCache.get() != null) {
            listener.onLoadingComplete(key, parent, refCache.get());
            return null;
        }
        if (null != exec) {
            executor = exec;
        } else {
            exec = AsyncTask.THREAD_POOL_EXECUTOR;
        }

        AsyncTask asyncTask = new AsyncTask<Void, Void, T>() {
            @Override
            protected T doInBackground(Void... params) {
                if (!isCancelled()) {
                    // The view may already be collected here, in which case run receives null.
                    return listener.run(key, viewRef.get());
                }
                return null;
            }

            @Override
            protected void onCancelled(T result) {
                super.onCancelled(result);
                if (viewRef.get() != null) {
                    clearViewKey(viewRef.get());
                }
            }

            @Override
            protected void onPostExecute(T result) {
                super.onPostExecute(result);
                // Stored before the view checks, so the result is cached even when the view has
                // moved on.
                referenceCache.put(key, new WeakReference<T>(result));
                // Delivered only if the view still exists and its recorded key is this one or
                // absent; the entry is then cleared so a later load starts fresh.
                if (viewRef.get() != null && !isViewKeyChanged(viewRef.get(), key)) {
                    clearViewKey(viewRef.get());
                    if (!isCancelled()) {
                        listener.onLoadingComplete(key, viewRef.get(), result);
                    }
                }
            }
        }.executeOnExecutor(exec);
        loadTasks.put(parent.hashCode(), asyncTask);
        return asyncTask;
    }
}
