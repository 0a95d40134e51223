package cache;

import android.content.Context;

import io.reactivex.Observable;

/**
 * The file cache of kvcache.KvCache read as a stream: load gives the file's text ("" when there is none, or def).
 */
public final class KvCache {

    private KvCache() {
    }

    public static Observable<String> load(Context context, String name, String def, boolean byAccount) {
        return Observable.fromCallable(() -> kvcache.KvCache.get(context, name, def == null ? "" : def, byAccount));
    }

    public static boolean remove(Context context, String name, boolean byAccount) {
        return kvcache.KvCache.remove(context, name, byAccount);
    }
}
