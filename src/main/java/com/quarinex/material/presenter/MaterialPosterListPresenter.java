/*
 * Presents a poster list backed by a material cache keyed by the activity's event provider id plus
 * the search keyword. onCreate reads the cache before calling super.onCreate. onRefresh then
 * either restores the cached list and page into a clearable adapter or fetches from the server.
 * Each successful fetch passes the list to the refresh callback. It then stores the adapter's
 * whole list and the current page back into the cache under the same key.
 */
package com.quarinex.material.presenter;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.material.manager.CacheModel;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialListResult;

import adapter.ClearableAdapter;
import config.ApiConstants;
import material.cache.MaterialCache;
import app.callback2.ResultCallback;
import app.material.MaterialApi2;
import app.service.ServiceLocator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class MaterialPosterListPresenter extends BaseRecyclerRefreshPresenter<MaterialPosterListContract.View, Material> implements MaterialPosterListContract.PosterListPresenter {

    /**
     * Search keyword sent to the poster endpoint and appended to the cache key; it is empty by
     * default.
     */
    public String keyword = "";

    public CacheModel cacheModel;

    /**
     * True only when the cached data is a non-empty ArrayList; it is computed in onCreate.
     */
    public boolean hasCache;

    // cache key prefix derived from the activity's event provider id
    public String cachePrefix;

    @Override
    public void onRefresh(final ResultCallback callback) {
        if (hasCache && isViewAttached()) {
            // The cached page becomes the current page to match the restored list; the callback is
            // not invoked on this path.
            setCurrentPage(cacheModel.page);

            ArrayList<Material> data = (ArrayList<Material>) cacheModel.data;
            RecyclerView.Adapter adapter = getView().getRecyclerAdapter();
            // The restored list is shown only through a ClearableAdapter; with any other adapter
            // nothing changes.
            if (adapter instanceof ClearableAdapter) {
                ClearableAdapter myAdapter = (ClearableAdapter) adapter;
                myAdapter.setNewList(data);
                getView().getStateLayout().showContentView();
            }
        } else {
            fetchPosters(callback);
        }
    }

    @Override
    public void onLoadMore(ResultCallback callback) {
        fetchPosters(callback);
    }

    /**
     * Returning false from both flags tells the base presenter that neither load-more nor
     * pull-to-refresh is enabled.
     */
    @Override
    public boolean isEnableLoadMore() {
        return false;
    }

    @Override
    public boolean isEnableRefresh() {
        return false;
    }

    public final void fetchPosters(final ResultCallback callback) {
        if (isViewAttached()) {
            getView().getMaterialCategoryType();
        }
        requestPosters(keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The subscription is registered through addDisposable as soon as it
                        // starts.
                        addDisposable(disposable);
                    }
                })
                .subscribe(new Consumer<ArrayList<Material>>() {
                    @Override
                    public void accept(ArrayList<Material> materials) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }

                        callback.onSuccess(materials);

                        RecyclerView.Adapter adapter = getView().getRecyclerAdapter();
                        if (adapter instanceof ClearableAdapter) {
                            ClearableAdapter myAdapter = (ClearableAdapter) adapter;
                            if (cacheModel == null) {
                                cacheModel = new CacheModel();
                            }
                            // The cache stores the adapter's full data list, not just this
                            // response, together with the current page.
                            cacheModel.data = myAdapter.getDataList();
                            cacheModel.page = getCurrentPage();
                            // The key is the cache prefix plus the keyword: provider id 42 and
                            // keyword "" give "42_".
                            MaterialCache.getInstance().put(getCachStuffix() + keyword, cacheModel);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures go to the callback even when the view is detached, with the
                        // throwable's message, which may be null.
                        callback.onFail(throwable.getMessage());
                    }
                });
    }

    public final Observable<ArrayList<Material>> requestPosters(String keyword) {
        return ServiceLocator.getService(MaterialApi2.class)
                .getMaterialListByProduct(ApiConstants.POSTER_LIST, keyword)
                .map(new Function<BaseDataEntity3<MaterialListResult>, ArrayList<Material>>() {
                    @Override
                    public ArrayList<Material> apply(BaseDataEntity3<MaterialListResult> dataEntity3) throws Exception {
                        // A failed or empty response maps to an empty list, so the callback's
                        // onSuccess runs with no items instead of onFail.
                        if (dataEntity3 != null && dataEntity3.isSuccessful() && dataEntity3.data != null && dataEntity3.data.materials != null && !dataEntity3.data.materials.isEmpty()) {
                            return dataEntity3.data.materials;
                        } else {
                            return new ArrayList<>();
                        }
                    }
                });
    }

    /**
     * Builds the prefix lazily as the provider id plus an underscore and keeps it in cachePrefix;
     * until a view and provider exist, it returns the field unchanged.
     */
    public String getCachStuffix() {
        if (TextUtils.isEmpty(cachePrefix)) {
            MaterialPosterListContract.View view = isViewAttached() ? getView() : null;
            if (view != null && view.getActivityIEventProvider() != null) {
                String id = view.getActivityIEventProvider().provideId() + "_";
                cachePrefix = id;
                return id;
            }
        }
        return cachePrefix;
    }

    @Override
    public void onCreate() {
        // 初始化缓存数据
        cacheModel = MaterialCache.getInstance().get(getCachStuffix() + keyword);
        // A non-empty ArrayList is required because onRefresh casts the cached data to
        // ArrayList<Material>.
        hasCache =
                cacheModel != null
                        && cacheModel.data != null
                        && cacheModel.data instanceof ArrayList
                        && !((ArrayList) cacheModel.data).isEmpty();
        // The base onCreate runs after the cache is read, so hasCache is already set for anything
        // it triggers.
        super.onCreate();
    }
}
