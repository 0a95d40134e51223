/*
 * Holds the process-wide CMS settings, a context and a registry URL, and implements CmsApi. Each
 * call checks that a context is set, then goes to a newly built loader: CmsNetworkLoader for
 * callbacks, CmsTypedLoader for observables. The two mode-taking load methods only dispatch to the
 * other methods by comparing the mode against each constant. Callers must call setContext before
 * any load, because init only clears the cache and every non-dispatching load method calls
 * checkContext first.
 */
package app.cms;

import android.content.Context;

import androidx.annotation.IntDef;

import app.cms2.CmsCache;
import io.reactivex.Observable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.locks.ReentrantLock;

public class CmsConfig implements CmsApi {

    public static final String PUBLISH_URL_TEMPLATE = "https://cms.publisher.example/cms/publish/%s.json";

    public Context context;
    public String registryUrl;

    public final ReentrantLock cmsRegisterLock = new ReentrantLock();

    public CmsConfig() {
    }

    /**
     * Holder idiom: INSTANCE is created when this class is first initialized, which getInstance
     * triggers, so the singleton is built lazily and only once under the JVM's
     * class-initialization rules.
     */
    public static class InstanceHolder {
        public static final CmsConfig INSTANCE = new CmsConfig();

        public static CmsConfig get() {
            return INSTANCE;
        }
    }

    public static CmsConfig getInstance() {
        return InstanceHolder.get();
    }

    @Override
    public void init(Context context) {
        // Clears the CMS cache for the given context only; it does not store the context, so
        // setContext is still needed before loading.
        CmsCache.clear(context);
    }

    @Override
    public void fetchUrl(String url, CmsCallback callback) {
        checkContext();
        CmsNetworkLoader cmsLoader = new CmsNetworkLoader(this);
        cmsLoader.fetchUrl(url, callback);
    }

    @Override
    public void load(String url, CmsCallback callback, @LoadingMode int mode) {
        // Any mode other than force, registry or remote falls through to loadUrl, including
        // MODE_DEFAULT and unknown values such as 0x05.
        if (mode == MODE_FORCE) {
            reloadUrl(url, callback);
        } else if (mode == MODE_REGISTRY) {
            loadRegistry(url, callback);
        } else if (mode == MODE_REMOTE) {
            fetchUrl(url, callback);
        } else {
            loadUrl(url, callback);
        }
    }

    @Override
    public <T> Observable<T> loadFresh(String url, CmsTypeToken<T> callback) {
        checkContext();
        return new CmsTypedLoader(this).loadFresh(url, callback);
    }

    @Override
    public <T> Observable<T> load(String url, CmsTypeToken<T> callback, @LoadingMode int mode) {
        // Same dispatch as the callback form: remote maps to loadFresh, and anything unmatched
        // maps to loadTyped.
        if (mode == MODE_FORCE) {
            return loadForced(url, callback);
        } else if (mode == MODE_REGISTRY) {
            return loadRegistryTyped(url, callback);
        } else if (mode == MODE_REMOTE) {
            return loadFresh(url, callback);
        } else {
            return loadTyped(url, callback);
        }
    }

    @Override
    public void loadRegistry(String url, CmsCallback callback) {
        checkContext();
        CmsNetworkLoader cmsLoader = new CmsNetworkLoader(this);
        cmsLoader.loadRegistry(url, callback);
    }

    @Override
    public <T> Observable<T> loadRegistryTyped(String url, CmsTypeToken<T> callback) {
        checkContext();
        return new CmsTypedLoader(this).loadRegistryTyped(url, callback);
    }

    @Override
    public void reloadUrl(String url, CmsCallback callback) {
        checkContext();
        CmsNetworkLoader cmsLoader = new CmsNetworkLoader(this);
        cmsLoader.reloadUrl(url, callback);
    }

    @Override
    public <T> Observable<T> loadForced(String url, CmsTypeToken<T> callback) {
        checkContext();
        return new CmsTypedLoader(this).loadForced(url, callback);
    }

    @Override
    public void loadUrl(String url, CmsCallback callback) {
        checkContext();
        CmsNetworkLoader cmsLoader = new CmsNetworkLoader(this);
        cmsLoader.loadUrl(url, callback);
    }

    @Override
    public <T> Observable<T> loadTyped(String url, CmsTypeToken<T> callback) {
        checkContext();
        return new CmsTypedLoader(this).loadTyped(url, callback);
    }

    /**
     * Throws IllegalArgumentException while context is null, so a load without setContext fails
     * synchronously at the call site instead of inside the asynchronous chain.
     */
    public void checkContext() {
        if (this.context == null) {
            throw new IllegalArgumentException("cms config context must not be null");
        }
    }

    public ReentrantLock getCmsRegisterLock() {
        return cmsRegisterLock;
    }

    public Context getContext() {
        return context;
    }

    public String getRegistryUrl() {
        return registryUrl;
    }

    public AppConfig builder() {
        return new AppConfig(this);
    }

    public CmsConfig setContext(Context context) {
        this.context = context;
        return this;
    }

    public CmsConfig setRegistryUrl(String registryUrl) {
        this.registryUrl = registryUrl;
        return this;
    }

    @IntDef(flag = true, value = {
            MODE_DEFAULT,
            MODE_FORCE,
            MODE_REGISTRY,
            MODE_REMOTE,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoadingMode {
    }

    /**
     * Distinct mode values; CmsTypedLoader also stores them in request.mode to choose its fallback
     * when the network fails.
     */
    public static final int MODE_DEFAULT = 0x01;
    public static final int MODE_FORCE = 0x02;
    public static final int MODE_REGISTRY = 0x03;
    public static final int MODE_REMOTE = 0X04;

}
