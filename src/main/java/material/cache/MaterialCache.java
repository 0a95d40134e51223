/*
 * Keeps one shared, in-memory map from string keys to CacheModel entries for the whole process.
 * Callers get the instance through getInstance and read, write, remove or clear entries by key.
 */
package material.cache;

import com.quarinex.material.manager.CacheModel;

import java.util.HashMap;
import java.util.Map;

public class MaterialCache {
    public Map<String, CacheModel> entries = new HashMap<>();

    private MaterialCache() {

    }

    public static final MaterialCache getInstance() {
        return SingletonHolder.get();
    }

    /**
     * INSTANCE is created when this nested class is first initialized, which the first getInstance
     * call triggers through get.
     */
    public static final class SingletonHolder {
        public static final MaterialCache INSTANCE = new MaterialCache();

        public static MaterialCache get() {
            return INSTANCE;
        }
    }

    public void clear() {
        entries.clear();
    }

    public CacheModel get(String key) {
        return entries.get(key);
    }

    public void put(String key, CacheModel entity) {
        entries.put(key, entity);
    }

    public void remove(String key) {
        entries.remove(key);
    }
}
