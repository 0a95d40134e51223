package app.kvcache;

import com.alibaba.fastjson.JSON;
import com.quarinex.component.util.cache.AppKVDbEntity;

import java.util.List;

import io.reactivex.Observable;

import app.net.AuthAccount;
import app.net.KidInternal;

/**
 * Key-value cache in the app's database (KvCacheUtils). Entries are grouped by file name; with
 * byAccount true they belong to the signed-in account (its uid), else to no account.
 */
public class KvCache {

    public static String account(boolean byAccount) {
        if (!byAccount) return "";
        AuthAccount account = KidInternal.getInstance().getAuthAccount();
        return account == null || account.getUid() == null ? "" : account.getUid();
    }

    public static String getString(String fileName, String key, boolean byAccount) {
        return KvCacheUtils.INSTANCE.getString(fileName, key, null, account(byAccount));
    }

    public static boolean putString(String fileName, String key, String value, boolean byAccount) {
        return KvCacheUtils.INSTANCE.putString(fileName, key, value, account(byAccount));
    }

    public static boolean put(String fileName, String key, String value, boolean byAccount) {
        return putString(fileName, key, value, byAccount);
    }

    /**
     * The JSON stored under key read as the type, when subscribed; nothing stored gives an empty stream.
     */
    public static <T> Observable<T> read(String fileName, String key, Class<T> type, boolean byAccount) {
        return Observable.defer(() -> {
            String json = getString(fileName, key, byAccount);
            T value = json == null || json.isEmpty() ? null : JSON.parseObject(json, type);
            return value == null ? Observable.<T>empty() : Observable.just(value);
        });
    }

    public static boolean contains(String fileName, String key, boolean byAccount) {
        return KvCacheUtils.INSTANCE.hasKey(fileName, key, account(byAccount));
    }

    public static boolean remove(String fileName, String key, boolean byAccount) {
        return KvCacheUtils.INSTANCE.deleteKey(fileName, key, account(byAccount));
    }

    public static List<AppKVDbEntity> getAll(String fileName, boolean byAccount) {
        return KvCacheUtils.INSTANCE.queryEntries(fileName, account(byAccount));
    }

    public static boolean clear(String fileName, boolean byAccount) {
        return KvCacheUtils.INSTANCE.deleteFile(fileName, account(byAccount));
    }
}
