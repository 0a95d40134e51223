/*
 * Runs the Observable-based CMS loads. Each request is typed by a CmsTypeToken, has its URL
 * rewritten by CmsHelper.toUrl, and is answered by concatenating a cache read (loadLocal) with a
 * text fetch (loadRemote). Both parse JSON with fastjson into the token's first type argument. The
 * request object carries state between them: loadLocal sets cachedValue after a successful parse,
 * and loadRemote uses it with forced and mode to filter network results and to pick a fallback
 * when the network fails. The returned Observable is not moved to the main thread.
 */
package app.cms;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quarinex.cms.config.entry.CmsRegistryList;
import com.quarinex.cms.config.util.CmsConfigException;

import api.ApiService;
import app.cms2.CmsCache;
import app.cms2.CmsHelper;
import app.common2.MediaUtils;
import app.model.CmsRequest2;
import app.network2.RetrofitManager;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CmsTypedLoader extends CmsLoaderBase {

    public CmsTypedLoader(CmsConfig config) {
        super(config);
    }

    /**
     * Without firstOrError both sources may emit. After a cache hit the network still runs and may
     * refresh the cache, but the unforced filter drops its item. If the network fails, MODE_REMOTE
     * replays the cached string, which the filter also drops.
     */
    public <T> Observable<T> loadFresh(String url, CmsTypeToken<T> callback) {
        CmsRequest2 request = new CmsRequest2(url, true);
        request.forced = false;
        request.mode = CmsConfig.MODE_REMOTE;
        return Observable.just(request).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .map(new Function<CmsRequest2, CmsRequest2>() {
                    @Override
                    public CmsRequest2 apply(CmsRequest2 cmsRequest) throws Exception {
                        cmsRequest.url = CmsHelper.toUrl(cmsRequest.url);
                        return cmsRequest;
                    }
                }).flatMap(new Function<CmsRequest2, ObservableSource<T>>() {
            @Override
            public ObservableSource<T> apply(final CmsRequest2 cmsRequest) throws Exception {
                return Observable.concat(
                        loadLocal(cmsRequest, null, callback),
                        loadRemote(cmsRequest, null, callback)).subscribeOn(Schedulers.io()).onErrorResumeNext(new Function<Throwable, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(Throwable throwable) throws Exception {
                        return Observable.error(new CmsConfigException(throwable, cmsRequest));
                    }
                });
            }
        });
    }

    /**
     * With forced set, a cache hit is followed by the network item only when its text differs from
     * the cached string. For example, cached {"a":1} and fetched {"a":2} yield two items, while a
     * network failure replays the cached string, which the filter drops as equal.
     */
    public <T> Observable<T> loadForced(String url, CmsTypeToken<T> callback) {
        CmsRequest2 request = new CmsRequest2(url, true);
        request.forced = true;
        request.mode = CmsConfig.MODE_FORCE;
        return Observable.just(request).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .map(new Function<CmsRequest2, CmsRequest2>() {
                    @Override
                    public CmsRequest2 apply(CmsRequest2 cmsRequest) throws Exception {
                        cmsRequest.url = CmsHelper.toUrl(cmsRequest.url);
                        return cmsRequest;
                    }
                }).flatMap(new Function<CmsRequest2, ObservableSource<T>>() {
            @Override
            public ObservableSource<T> apply(final CmsRequest2 cmsRequest) throws Exception {
                return Observable.concat(
                        loadLocal(cmsRequest, null, callback),
                        loadRemote(cmsRequest, null, callback)).subscribeOn(Schedulers.io()).onErrorResumeNext(new Function<Throwable, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(Throwable throwable) throws Exception {
                        return Observable.error(new CmsConfigException(throwable, cmsRequest));
                    }
                });
            }
        });
    }

    /**
     * Routes one request through the registry list and marks it MODE_REGISTRY, so a network
     * failure falls back to the content recorded under the URL's md5 key.
     */
    public <T> Observable<T> loadRegistryTyped(String url, CmsTypeToken<T> callback) {
        List<CmsRequest2> requestList = new ArrayList<>(1);
        CmsRequest2 request = new CmsRequest2(url, true);
        request.mode = CmsConfig.MODE_REGISTRY;
        requestList.add(request);
        return loadRegistries(requestList, callback);
    }

    /**
     * MODE_DEFAULT has no fallback: without a cache hit, a network failure reaches the subscriber
     * as a CmsConfigException.
     */
    public <T> Observable<T> loadTyped(String url, CmsTypeToken<T> callback) {
        List<CmsRequest2> requestList = new ArrayList<>(1);
        CmsRequest2 request = new CmsRequest2(url, false);
        request.mode = CmsConfig.MODE_DEFAULT;
        requestList.add(request);
        return loadConfigs(null, requestList, callback);
    }


    /**
     * A failed registry-list load is replaced by an empty CmsRegistryList, so the requests still
     * run with non-null registries.
     */
    public <T> Observable<T> loadRegistries(final List<CmsRequest2> requestList, final CmsTypeToken<T> callback) {
        return loadRegistryList(config.getRegistryUrl())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends CmsRegistryList>>() {
                    @Override
                    public ObservableSource<? extends CmsRegistryList> apply(Throwable throwable) throws Exception {
                        return Observable.just(new CmsRegistryList());
                    }
                }).flatMap(new Function<CmsRegistryList, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(CmsRegistryList registries) throws Exception {
                        return loadConfigs(registries, requestList, callback);
                    }
                });
    }

    /**
     * fromIterable is put on no scheduler here. Each inner concat is subscribed on io, and flatMap
     * merges the per-request results in completion order.
     */
    public final <T> Observable<T> loadConfigs(final CmsRegistryList registries, List<CmsRequest2> requestList, final CmsTypeToken<T> callback) {
        return Observable.fromIterable(requestList)
                .map(new Function<CmsRequest2, CmsRequest2>() {
                    @Override
                    public CmsRequest2 apply(CmsRequest2 request) throws Exception {
                        request.url = CmsHelper.toUrl(request.url);
                        return request;
                    }
                })
                .flatMap(new Function<CmsRequest2, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(final CmsRequest2 request) throws Exception {
                        Observable<T> localOb = loadLocal(request, registries, callback);
                        Observable<T> remoteOb = loadRemote(request, registries, callback);
                        Observable<T> ob = Observable.concat(localOb, remoteOb)
                                .subscribeOn(Schedulers.io());
                        // firstOrError keeps only the first item. Since loadLocal emits before
                        // completing, a cache hit disposes the chain before loadRemote is
                        // subscribed. If neither source emits, the result is a wrapped
                        // NoSuchElementException.
                        return ob.firstOrError().toObservable()
                                .onErrorResumeNext(new Function<Throwable, ObservableSource<T>>() {
                                    @Override
                                    public ObservableSource<T> apply(Throwable throwable) throws Exception {
                                        return Observable.error(new CmsConfigException(throwable, request));
                                    }
                                });
                    }
                });
    }


    public final <T> Observable<T> loadRemote(final CmsRequest2 request, final CmsRegistryList registries, final CmsTypeToken<T> callback) {
        // Checked when the Observable is built, so an empty URL fails without a request being
        // made.
        if (TextUtils.isEmpty(request.url)) {
            return Observable.error(new CmsConfigException(new Exception("the url used to request cms is null"), request));
        }
        // getText returns the raw body, which is compared and cached as is, unlike the
        // re-serialized response in CmsNetworkLoader.
        return RetrofitManager.createService(ApiService.class).getText(request.url).doOnNext(new Consumer<String>() {
            @Override
            public void accept(String json) throws Exception {
                Context context = config.getContext();
                String cacheKey = buildCacheKey(request.url, registries);
                String localCacheKey = MediaUtils.md5Key(request.url);
                // Rewrites the cache only when the body differs from what loadLocal parsed. The
                // URL's md5 key replaces an empty key from buildCacheKey. The chosen key is also
                // recorded under the md5 key, so the registry fallback below can find the latest
                // content.
                if (request.useCache && !TextUtils.equals(json, request.cachedValue)) {
                    if (TextUtils.isEmpty(cacheKey)) {
                        cacheKey = localCacheKey;
                    }
                    CmsCache.removeByPrefix(context, localCacheKey);
                    CmsCache.putValue(context, cacheKey, json);
                    CmsCache.putPrefixedValue(context, localCacheKey, cacheKey);
                }
            }

        }).onErrorResumeNext(new Function<Throwable, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(Throwable throwable) throws Exception {
                // On failure, fall back to cached content depending on the loading mode
                if (request.mode == CmsConfig.MODE_DEFAULT) {
                    return Observable.error(new CmsConfigException(throwable, request));
                } else if (request.mode == CmsConfig.MODE_FORCE ||
                        request.mode == CmsConfig.MODE_REMOTE) {
                    // For force and remote, the failure is recovered only after a cache hit. With
                    // null registries, the replayed cachedValue matches what loadLocal already
                    // emitted, so the filter drops it and the load completes with the cached item
                    // alone.
                    if (TextUtils.isEmpty(request.cachedValue)) {
                        return Observable.error(new CmsConfigException(throwable, request));
                    } else {
                        return Observable.just(request.cachedValue);
                    }
                } else {
                    // Registry mode reads the key last recorded under the URL's md5 key, then that
                    // key's content, so it can serve content stored under a registry-based key
                    // other than the current one.
                    String localCacheKey = MediaUtils.md5Key(request.url);
                    String cacheKey = CmsCache.getPrefixedValue(config.getContext(), localCacheKey);
                    String content = CmsCache.getValue(config.getContext(), cacheKey);
                    if (TextUtils.isEmpty(content)) {
                        return Observable.error(new CmsConfigException(throwable, request));
                    }
                    return Observable.just(content);
                }
            }
        }).filter(new Predicate<String>() {
            @Override
            public boolean test(String json) {
                // Same three cases as in CmsNetworkLoader.fetchRemote: an unforced cache hit drops
                // the item, a forced load without registries passes only changed text, and
                // everything else passes.
                if (!TextUtils.isEmpty(request.cachedValue) && !request.forced) {
                    return false;
                } else if (registries == null && !TextUtils.isEmpty(request.cachedValue)) {
                    return !TextUtils.equals(json, request.cachedValue);
                }
                return true;
            }
        }).flatMap(new Function<String, ObservableSource<T>>() {
            @Override
            public ObservableSource<T> apply(String json) throws Exception {
                Object result = null;
                // The type comes from the token's class; a parse failure removes the cache entry
                // that doOnNext just wrote and leaves result null.
                Type contentType = CmsHelper.getFirstTypeArgument(callback.getClass());
                try {
                    result = JSON.parseObject(json, contentType);
                } catch (Exception e) {
                    String cacheKey = buildCacheKey(request.url, registries);
                    CmsCache.removeValue(config.getContext(), cacheKey);
                }
                // With no result, an item loadLocal already gave stands; without one the load fails.
                if (result == null) {
                    if (TextUtils.isEmpty(request.cachedValue)) {
                        return Observable.error(new CmsConfigException(new Exception("the cms content could not be parsed"), request));
                    }
                    return Observable.empty();
                }
                return Observable.just((T) result);
            }
        });
    }

    public final <T> Observable<T> loadLocal(final CmsRequest2 request, final CmsRegistryList registries, final CmsTypeToken<T> callback) {
        // Fails at build time for an empty URL, before any cache access.
        if (TextUtils.isEmpty(request.url)) {
            return Observable.error(new CmsConfigException(new Exception("the url used to get cms cache is null"), request));
        }

        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> e) throws Exception {
                if (!request.useCache) {
                    e.onComplete();
                    return;
                }
                String cacheKey = buildCacheKey(request.url, registries);
                // No entry under the key means an empty completion, so concat moves on to
                // loadRemote.
                if (!CmsCache.hasValue(config.getContext(), cacheKey)) {
                    e.onComplete();
                    return;
                }
                String cachedValue = CmsCache.getValue(config.getContext(), cacheKey);
                // Recorded only after a successful parse, so an unparseable entry does not count
                // as cached in loadRemote.
                Object result = null;
                Type contentType = CmsHelper.getFirstTypeArgument(callback.getClass());
                try {
                    result = JSON.parseObject(cachedValue, contentType);
                } catch (Exception e2) {
                    // An unparseable entry is removed, so the next load goes to the network
                    // instead of failing on it again.
                    CmsCache.removeValue(config.getContext(), cacheKey);
                }
                if (result != null) {
                    request.cachedValue = cachedValue;
                    e.onNext((T) result);
                }
                e.onComplete();
            }
        });
    }
}
