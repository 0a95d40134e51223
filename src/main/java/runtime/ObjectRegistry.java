/*
 * Static table that gives each registered listener an integer id, for lookup and removal later;
 * the counter and the map are changed only under the map's lock.
 */
package runtime;

import android.annotation.SuppressLint;

import listener.BaseListener;

import java.util.HashMap;

/**
 * 按ID保存回调接口实例.
 */
public class ObjectRegistry {


    public static int nextId = 1;
    @SuppressLint("UseSparseArrays")
    public static HashMap<Integer, BaseListener> entries = new HashMap<>();

    public static void clear() {
        synchronized (entries) {
            entries.clear();
        }
    }

    public static BaseListener get(int id) {
        synchronized (entries) {
            return entries.get(id);
        }
    }

    public static BaseListener remove(int id) {
        synchronized (entries) {
            return entries.remove(id);
        }
    }

    public static int register(BaseListener listener) {
        synchronized (entries) {
            // Id 0 is never handed out: after the counter passes the largest int it runs through
            // the negatives, and when it reaches 0 it goes back to 1.
            if (nextId == 0) {
                nextId = 1;
            }
            entries.put(nextId, listener);
            return nextId++;
        }
    }
}
