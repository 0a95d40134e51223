package app.cms;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quarinex.cms.config.entry.CmsRegistryList;

import api.ApiService;
import app.cms2.CmsCache;
import app.common2.MediaUtils;
import app.network2.RetrofitManager;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * What the CMS loaders share: the config they load for (its context holds the cache) and the cache key of an
 * address. The registry maps each address to its current version; a key that carries the version makes a new
 * version miss the old entry. The registry is fetched from the config's registry address and kept for the time that
 * CmsCache keeps it.
 */
public class CmsLoaderBase {

    public final CmsConfig config;

    public CmsLoaderBase(CmsConfig config) {
        this.config = config;
    }

    public final String buildCacheKey(String url, CmsRegistryList registries) {
        String key = MediaUtils.md5Key(url);
        if (registries != null && registries.getData() != null) {
            String version = registries.getData().get(url);
            if (!TextUtils.isEmpty(version)) {
                return key + "_" + version;
            }
        }
        return key;
    }

    public final Observable<CmsRegistryList> loadRegistryList(String registryUrl) {
        CmsRegistryList cached = CmsCache.getRegistryCache();
        if (cached != null) {
            return Observable.just(cached);
        }
        if (TextUtils.isEmpty(registryUrl)) {
            return Observable.error(new IllegalStateException("no CMS registry address"));
        }
        return RetrofitManager.createService(ApiService.class).getJson(registryUrl)
                .map(new Function<JsonObject, CmsRegistryList>() {
                    @Override
                    public CmsRegistryList apply(JsonObject json) {
                        return new Gson().fromJson(json, CmsRegistryList.class);
                    }
                }).doOnNext(new Consumer<CmsRegistryList>() {
                    @Override
                    public void accept(CmsRegistryList registries) {
                        CmsCache.setCmsRegistryList(registries);
                    }
                });
    }
}
