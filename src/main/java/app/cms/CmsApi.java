/*
 * Declares the CMS loading entry points in two forms: callback methods that deliver to a
 * CmsCallback, and generic methods that return an Observable typed by a CmsTypeToken. Each takes a
 * URL, and the two mode-taking load methods choose among the others.
 */
package app.cms;

import android.content.Context;

import io.reactivex.Observable;

public interface CmsApi {
    void init(Context context);

    void fetchUrl(String url, CmsCallback callback);

    void load(String url, CmsCallback callback, @CmsConfig.LoadingMode int mode);

    <T> Observable<T> loadFresh(String url, CmsTypeToken<T> callback);

    <T> Observable<T> load(String url, CmsTypeToken<T> callback, @CmsConfig.LoadingMode int mode);

    void loadRegistry(String url, CmsCallback callback);

    <T> Observable<T> loadRegistryTyped(String url, CmsTypeToken<T> callback);

    void reloadUrl(String url, CmsCallback callback);

    <T> Observable<T> loadForced(String url, CmsTypeToken<T> callback);

    void loadUrl(String url, CmsCallback callback);

    <T> Observable<T> loadTyped(String url, CmsTypeToken<T> callback);

}
