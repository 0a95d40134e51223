/*
 * Stores CMS config strings in the KvCache store named by CACHE_NAME, passing false as KvCache's
 * last flag on every call. It also keeps one registry list in memory, which is valid for CACHE_TTL
 * milliseconds. Plain keys are read and written as given. The prefixed pair stores under
 * CACHE_NAME + key, so the two key spaces only meet if a caller adds that prefix itself. None of
 * the methods reads its Context parameter.
 */
package app.cms2;

import android.content.Context;
import android.text.TextUtils;

import com.quarinex.cms.config.entry.CmsRegistryList;
import com.quarinex.component.util.cache.AppKVDbEntity;

import app.kvcache.KvCache;

import java.util.List;

/**
 * CmsConfigCache
 */
public class CmsCache {

    public static CmsRegistryList registryList;
    /**
     * Set together with registryList. Until the first setCmsRegistryList it is 0, so the elapsed
     * time far exceeds the TTL and getRegistryCache returns null.
     */
    public static long registryTime;
    public static final String CACHE_NAME = "kw_cms_config";
    /**
     * 10 * 60 * 1000 = 600000 ms.
     */
    public static final int CACHE_TTL = 10 * 60 * 1000;//10min

    public static void clear(Context context) {
        KvCache.clear(CACHE_NAME, false);
    }

    public static String getValue(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return KvCache.getString(CACHE_NAME, key, false);
    }

    public static String getPrefixedValue(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return KvCache.getString(CACHE_NAME, CACHE_NAME + key, false);
    }

    public static boolean hasValue(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        return KvCache.contains(CACHE_NAME, key, false);
    }

    public static void removeValue(Context context, String key) {
        if (!TextUtils.isEmpty(key)) {
            KvCache.remove(CACHE_NAME, key, false);
        }
    }

    /**
     * Reads every stored entry and removes each one whose key starts with the given text. For
     * example, "home" removes both "home" and "home_banner". Prefixed entries begin with
     * CACHE_NAME, so that prefix must be passed to reach them.
     */
    public static void removeByPrefix(Context context, String key) {
        if (!TextUtils.isEmpty(key)) {
            List<AppKVDbEntity> cacheList = KvCache.getAll(CACHE_NAME, false);
            if (cacheList != null && !cacheList.isEmpty()) {
                for (AppKVDbEntity item : cacheList) {
                    String cacheKey = item.getCacheKey();
                    if (!TextUtils.isEmpty(cacheKey) && cacheKey.startsWith(key)) {
                        KvCache.remove(CACHE_NAME, cacheKey, false);
                    }
                }
            }
        }
    }

    public static void putValue(Context context, String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        KvCache.put(CACHE_NAME, key, value, false);
    }

    public static CmsRegistryList getRegistryCache() {
        // Returns the list only while less than CACHE_TTL has passed since setCmsRegistryList. Set
        // at t=0, a read at 599999 ms returns the list and a read at 600000 ms returns null.
        if (System.currentTimeMillis() - registryTime < CACHE_TTL) {
            return registryList;
        }
        return null;
    }

    public static void putPrefixedValue(Context context, String key, String value) {
        // Unlike putValue, this checks the value rather than the key: an empty value is dropped
        // and any existing entry is left as it was.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        KvCache.put(CACHE_NAME, CACHE_NAME + key, value, false);
    }

    public static void setCmsRegistryList(CmsRegistryList cmsRegistryList) {
        CmsCache.registryList = cmsRegistryList;
        CmsCache.registryTime = System.currentTimeMillis();
    }
}
