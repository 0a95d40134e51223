/*
 * Runs callback-style CMS loads. The public entries build or take CmsRequest2 objects, rewrite
 * their URLs with CmsHelper.toUrl on io threads, and concatenate a cache read (loadLocal) with a
 * network fetch (fetchRemote). Results reach a new CmsResultObserver on the Android main thread,
 * and that observer calls the request's callback. The two sources share state through the request:
 * loadLocal records request.cachedValue, and fetchRemote's filter uses it with request.forced to
 * decide whether a network result is passed on after a cache hit. Errors are wrapped in
 * CmsConfigException carrying the request, so the observer can find the callback.
 */
package app.cms;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quarinex.cms.config.entry.CmsRegistryList;
import com.quarinex.cms.config.util.CmsConfigException;

import api.ApiService;
import app.cms2.CmsCache;
import app.cms2.CmsHelper;
import app.common2.MediaUtils;
import app.model.CmsRequest2;
import com.quarinex.template.v3.common.mvvm.request.CmsResponse;
import app.cms.CmsResult;
import app.network2.RetrofitManager;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class CmsNetworkLoader extends CmsLoaderBase {

    public CmsNetworkLoader(CmsConfig config) {
        super(config);
    }

    /**
     * Unlike loadConfigs there is no firstOrError here, so both sources can emit. On a cache hit
     * the cached item goes out and the network request still runs, possibly refreshing the cache
     * in fetchRemote's doOnNext. Its item is then dropped by the filter because forced is false.
     */
    public void fetchUrl(String url, CmsCallback callback) {
        CmsRequest2 request = new CmsRequest2(url, true, callback);
        request.forced = false;
        Observable.just(request).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .map(new Function<CmsRequest2, CmsRequest2>() {
                    @Override
                    public CmsRequest2 apply(CmsRequest2 cmsRequest) throws Exception {
                        cmsRequest.url = CmsHelper.toUrl(cmsRequest.url);
                        return cmsRequest;
                    }
                }).flatMap(new Function<CmsRequest2, ObservableSource<CmsResult>>() {
            @Override
            public ObservableSource<CmsResult> apply(final CmsRequest2 cmsRequest) throws Exception {
                return Observable.concat(
                        loadLocal(cmsRequest, null),
                        fetchRemote(cmsRequest, null)).subscribeOn(Schedulers.io()).onErrorResumeNext(new Function<Throwable, ObservableSource<CmsResult>>() {
                    @Override
                    public ObservableSource<CmsResult> apply(Throwable throwable) throws Exception {
                        // Wrapping with the request lets CmsResultObserver.onError reach the
                        // request's callback; an unwrapped throwable would reach no callback.
                        return Observable.error(new CmsConfigException(throwable, cmsRequest));
                    }
                });
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(createObserver());
    }

    /**
     * A single request goes through the registry path, so buildCacheKey receives the fetched
     * registry list for it.
     */
    public void loadRegistry(String url, CmsCallback callback) {
        List<CmsRequest2> requestList = new ArrayList<>(1);
        CmsRequest2 request = new CmsRequest2(url, true, callback);
        requestList.add(request);
        fetchRegistries(requestList).observeOn(AndroidSchedulers.mainThread()).subscribe(createObserver());
    }

    public void loadRegistries(List<CmsRequest2> requestList) {
        fetchRegistries(requestList).observeOn(AndroidSchedulers.mainThread()).subscribe(createObserver());
    }

    /**
     * If the registry list at the config's registry URL fails to load, an empty CmsRegistryList is
     * used instead, so the requests still run with non-null registries rather than failing.
     */
    public Observable<CmsResult> fetchRegistries(final List<CmsRequest2> requestList) {
        return loadRegistryList(config.getRegistryUrl())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends CmsRegistryList>>() {
                    @Override
                    public ObservableSource<? extends CmsRegistryList> apply(Throwable throwable) throws Exception {
                        return Observable.just(new CmsRegistryList());
                    }
                }).flatMap(new Function<CmsRegistryList, ObservableSource<CmsResult>>() {
                    @Override
                    public ObservableSource<CmsResult> apply(CmsRegistryList registries) throws Exception {
                        return loadConfigs(registries, requestList);
                    }
                });
    }

    /**
     * Each request is resolved independently inside flatMap, so results for several requests can
     * arrive in any order.
     */
    public final Observable<CmsResult> loadConfigs(final CmsRegistryList registries, List<CmsRequest2> requestList) {
        return Observable.fromIterable(requestList).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .map(new Function<CmsRequest2, CmsRequest2>() {
                    @Override
                    public CmsRequest2 apply(CmsRequest2 request) throws Exception {
                        request.url = CmsHelper.toUrl(request.url);
                        return request;
                    }
                })
                .flatMap(new Function<CmsRequest2, ObservableSource<CmsResult>>() {
                    @Override
                    public ObservableSource<CmsResult> apply(final CmsRequest2 request) throws Exception {
                        Observable<CmsResult> localOb = loadLocal(request, registries);
                        Observable<CmsResult> remoteOb = fetchRemote(request, registries);
                        Observable<CmsResult> ob = Observable.concat(localOb, remoteOb)
                                .subscribeOn(Schedulers.io());
                        // firstOrError takes only the first item. loadLocal emits before it
                        // completes, so on a cache hit the disposal stops concat before it ever
                        // subscribes to fetchRemote, and no network call is made. When neither
                        // source emits, the resulting NoSuchElementException is wrapped for the
                        // callback.
                        return ob.firstOrError().toObservable()
                                .onErrorResumeNext(new Function<Throwable, ObservableSource<CmsResult>>() {
                                    @Override
                                    public ObservableSource<CmsResult> apply(Throwable throwable) throws Exception {
                                        return Observable.error(new CmsConfigException(throwable, request));
                                    }
                                });
                    }
                });
    }

    /**
     * Uses loadConfigs with null registries, so a cache hit ends the load without a network call.
     */
    public void loadUrl(String url, CmsCallback callback) {
        List<CmsRequest2> requestList = new ArrayList<>(1);
        CmsRequest2 request = new CmsRequest2(url, false, callback);
        requestList.add(request);
        loadConfigs(null, requestList).observeOn(AndroidSchedulers.mainThread()).subscribe(createObserver());
    }

    /**
     * Same chain as fetchUrl, but with forced set. After a cache hit the network item also passes
     * the filter when its serialized form differs from the cached string, so the callback can
     * receive onSuccess twice: first the cached data, then the fetched data.
     */
    public void reloadUrl(String url, CmsCallback callback) {
        CmsRequest2 request = new CmsRequest2(url, true, callback);
        request.forced = true;
        Observable.just(request).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .map(new Function<CmsRequest2, CmsRequest2>() {
                    @Override
                    public CmsRequest2 apply(CmsRequest2 cmsRequest) throws Exception {
                        cmsRequest.url = CmsHelper.toUrl(cmsRequest.url);
                        return cmsRequest;
                    }
                }).flatMap(new Function<CmsRequest2, ObservableSource<CmsResult>>() {
            @Override
            public ObservableSource<CmsResult> apply(final CmsRequest2 cmsRequest) throws Exception {
                return Observable.concat(loadLocal(cmsRequest, null), fetchRemote(cmsRequest, null)).subscribeOn(Schedulers.io()).onErrorResumeNext(new Function<Throwable, ObservableSource<CmsResult>>() {
                    @Override
                    public ObservableSource<CmsResult> apply(Throwable throwable) throws Exception {
                        return Observable.error(new CmsConfigException(throwable, cmsRequest));
                    }
                });

            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(createObserver());
    }

    public final Observable<CmsResult> fetchRemote(final CmsRequest2 request, final CmsRegistryList registries) {
        // getResponseData yields a parsed CmsResponse, which is re-serialized with Gson so it can
        // be compared with, and stored as, the cached string.
        return RetrofitManager.createService(ApiService.class).getResponseData(request.url).doOnNext(new Consumer<CmsResponse>() {
            @Override
            public void accept(CmsResponse cmsResponse) throws Exception {
                // Store the remote response when it differs from the cached one
                String cacheKey = buildCacheKey(request.url, registries);
                String localCacheKey = MediaUtils.md5Key(request.url);
                String latestValue = new Gson().toJson(cmsResponse);
                // Writes only for requests using the cache with a non-empty key. Entries under the
                // URL's md5 prefix are removed first, then the content is stored under cacheKey
                // and cacheKey is recorded under the md5 key.
                if (request.useCache && !TextUtils.isEmpty(cacheKey)) {
                    if (!TextUtils.equals(latestValue, request.cachedValue)) {
                        if (TextUtils.isEmpty(cacheKey)) {
                            cacheKey = localCacheKey;
                        }
                        Context context = config.getContext();
                        CmsCache.removeByPrefix(context, localCacheKey);
                        CmsCache.putValue(context, cacheKey, latestValue);
                        CmsCache.putPrefixedValue(context, localCacheKey, cacheKey);
                    }
                }
            }
        }).filter(new Predicate<CmsResponse>() {
            @Override
            public boolean test(CmsResponse cmsResponse) {
                // Three cases. An unforced cache hit drops the item, because loadLocal already
                // delivered it. A forced load without registries passes the item only when it
                // differs from the cached string. Everything else passes, including any load with
                // no cache hit.
                if (!TextUtils.isEmpty(request.cachedValue) && !request.forced) {
                    return false;
                } else if (registries == null && !TextUtils.isEmpty(request.cachedValue)) {
                    String latestValue = new Gson().toJson(cmsResponse);
                    return !TextUtils.equals(latestValue, request.cachedValue);
                }
                return true;
            }
        }).map(new Function<CmsResponse, CmsResult>() {
            @Override
            public CmsResult apply(CmsResponse cmsResponse) throws Exception {
                Object data = cmsResponse.getData();
                if (data != null && request.callback != null) {
                    // Parses data.toString() with fastjson into the callback class's first type
                    // argument; with null data or a null callback, the raw data object goes into
                    // the result.
                    Type contentType = CmsHelper.getFirstTypeArgument(request.callback.getClass());
                    try {
                        data = JSON.parseObject(data.toString(), contentType);
                    } catch (Exception e) {
                        // doOnNext has already stored this payload, so a parse failure removes it
                        // from the cache before rethrowing to fail the chain.
                        String cacheKey = buildCacheKey(request.url, registries);
                        CmsCache.removeValue(config.getContext(), cacheKey);
                        throw e;
                    }
                }
                CmsResult result = new CmsResult(request, data);
                return result;
            }
        });
    }

    public final Observable<CmsResult> loadLocal(final CmsRequest2 request, final CmsRegistryList registries) {
        return Observable.create(new ObservableOnSubscribe<CmsResult>() {
            @Override
            public void subscribe(ObservableEmitter<CmsResult> e) throws Exception {
                // Completing empty lets concat move on to fetchRemote.
                if (!request.useCache) {
                    e.onComplete();
                    return;
                }
                String cacheKey = buildCacheKey(request.url, registries);
                if (!CmsCache.hasValue(config.getContext(), cacheKey)) {
                    e.onComplete();
                    return;
                }
                String cachedValue = CmsCache.getValue(config.getContext(), cacheKey);
                // Set before parsing; cleared below when no item results, so fetchRemote's
                // filter then lets the remote item through.
                request.cachedValue = cachedValue;
                CmsResult result = null;
                try {
                    CmsResponse response = CmsHelper.fromJson2(cachedValue, CmsResponse.class);
                    // The cast expects fromJson2 to yield Gson JsonObject data; any other type
                    // throws ClassCastException, which the catch turns into removal of the cache
                    // entry.
                    JsonObject data = (JsonObject) response.getData();
                    if (data != null && request.callback != null) {
                        Type contentType = CmsHelper.getFirstTypeArgument(request.callback.getClass());
                        Object content = JSON.parseObject(data.toString(), contentType);
                        result = new CmsResult(request, content);
                    }
                } catch (Exception e2) {
                    CmsCache.removeValue(config.getContext(), cacheKey);
                }
                if (result == null) {
                    request.cachedValue = null;
                    e.onComplete();
                } else {
                    e.onNext(result);
                    e.onComplete();
                }
            }
        });
    }

    /**
     * Each subscription gets its own observer, because CmsResultObserver keeps the Disposable of
     * the single chain it watches.
     */
    public final Observer<CmsResult> createObserver() {
        return new CmsResultObserver();
    }
}
