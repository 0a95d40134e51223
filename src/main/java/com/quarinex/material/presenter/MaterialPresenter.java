/*
 * Loads one page of materials for a category and hands it to the refresh framework's callback. It
 * picks between two API endpoints based on the category type the view reports. After each
 * successful load, the adapter's whole list and the current page are stored in the shared
 * MaterialCache. The cache key is an activity-scoped prefix plus the category id. onCreate reads
 * that entry back, so onRefresh can restore the list and page without a network call. Otherwise
 * onRefresh loads from the network, as every onLoadMore does.
 */
package com.quarinex.material.presenter;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import adapter.ClearableAdapter;
import app.material.MaterialApi2;
import material.cache.MaterialCache;
import app.callback2.ResultCallback;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.material.manager.CacheModel;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialListResult;
import com.quarinex.material.model.Materials;

import config.ApiConstants;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import app.service.ServiceLocator;

public class MaterialPresenter extends BaseRecyclerRefreshPresenter<MaterialContract.View, Material> implements MaterialContract.MaterialListPresenter {

    /**
     * Set before onCreate; it is part of the cache key as well as a request parameter, and a null
     * value becomes the text "null" in that key.
     */
    public String categoryId;
    public String keyword = "";

    /**
     * Only onCreate assigns this here; while it stays true, each onRefresh restores from the
     * cached entry instead of requesting data.
     */
    public boolean hasCache;
    /**
     * The same object is updated in place by loadMaterials and put back into MaterialCache, so a
     * later restore sees the latest list and page.
     */
    public CacheModel cache;
    /**
     * Filled lazily by getCachStuffix and never rebuilt once non-empty.
     */
    public String cachePrefix;

    public final void loadMaterials(final ResultCallback callback) {
        // A null type, such as when the view is detached, sends the request down the non-product
        // branch of requestMaterials.
        String type = null;
        if (isViewAttached()) {
            type = getView().getMaterialCategoryType();
        }
        // The subscription is passed to addDisposable as soon as it starts; results are handled on
        // the main thread.
        requestMaterials(categoryId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribe(new Consumer<ArrayList<Material>>() {
                    @Override
                    public void accept(ArrayList<Material> materials) throws Exception {
                        // A detached view gets nothing: neither the callback nor the cache is
                        // updated.
                        if (!isViewAttached()) {
                            return;
                        }
                        // The callback runs before the snapshot below, so the cached list is
                        // whatever the adapter holds after this page has been handled.
                        callback.onSuccess(materials);

                        RecyclerView.Adapter recyclerAdapter = getView().getRecyclerAdapter();
                        if (recyclerAdapter instanceof ClearableAdapter) {
                            ClearableAdapter adapter = (ClearableAdapter) recyclerAdapter;
                            if (cache == null) {
                                cache = new CacheModel();
                            }
                            cache.data = adapter.getDataList();
                            cache.page = getCurrentPage();
                            // For example, prefix "42_" and categoryId "7" give the key "42_7";
                            // with no prefix available the key starts with "null".
                            MaterialCache.getInstance().put(getCachStuffix() + categoryId, cache);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The message may be null when the throwable carries none.
                        callback.onFail(throwable.getMessage());
                    }
                });
    }

    /**
     * Both branches map a null, unsuccessful or empty response to a new empty list, so subscribers
     * never receive null; transport errors still arrive through onError. The page number comes
     * from getCurrentPage.
     */
    public final Observable<ArrayList<Material>> requestMaterials(String cId, String type) {
        // TextUtils.equals tolerates null, so only the exact type "1002" selects the
        // filterMaterialsByPid endpoint.
        boolean product = TextUtils.equals(type, "1002");
        Observable<ArrayList<Material>> observable;
        if (product) {
            observable = ServiceLocator.getService(MaterialApi2.class).filterMaterialsByPid(ApiConstants.DEF_VID, "2", categoryId, "", "", "", "", "", false, getCurrentPage()).map(new Function<BaseDataEntity3<Materials>, ArrayList<Material>>() {
                @Override
                public ArrayList<Material> apply(BaseDataEntity3<Materials> materialsBaseDataEntity3) throws Exception {
                    if (materialsBaseDataEntity3 != null && materialsBaseDataEntity3.isSuccessful() && materialsBaseDataEntity3.data != null && materialsBaseDataEntity3.data.materials != null && !materialsBaseDataEntity3.data.materials.isEmpty()) {
                        return materialsBaseDataEntity3.data.materials;
                    }
                    return new ArrayList<>();
                }
            });
        } else {
            observable = ServiceLocator.getService(MaterialApi2.class).getMaterialList(ApiConstants.DEF_VID, "10001", "", cId, getCurrentPage()).map(new Function<BaseDataEntity3<MaterialListResult>, ArrayList<Material>>() {
                @Override
                public ArrayList<Material> apply(BaseDataEntity3<MaterialListResult> materialListResultBaseDataEntity3) throws Exception {
                    if (materialListResultBaseDataEntity3 != null && materialListResultBaseDataEntity3.isSuccessful() && materialListResultBaseDataEntity3.data != null && materialListResultBaseDataEntity3.data.materials != null && !materialListResultBaseDataEntity3.data.materials.isEmpty()) {
                        return materialListResultBaseDataEntity3.data.materials;
                    }
                    return new ArrayList<>();
                }
            });
        }
        return observable;
    }

    /**
     * Builds the prefix from the activity event provider's id plus "_" the first time a view and
     * provider are available. Until then it returns whatever cachePrefix already holds, possibly
     * null.
     */
    public String getCachStuffix() {
        if (TextUtils.isEmpty(cachePrefix) && isViewAttached() && getView().getActivityIEventProvider() != null) {
            cachePrefix = getView().getActivityIEventProvider().provideId() + "_";
        }
        return cachePrefix;
    }

    @Override
    public void onCreate() {
        // Runs before super.onCreate, so cache and hasCache are already set when the base class
        // continues.
        cache = MaterialCache.getInstance().get(getCachStuffix() + categoryId);
        // A cached entry counts only if its data is a non-empty ArrayList; an empty list falls
        // through to a network load on refresh.
        hasCache = cache != null
                && cache.data != null
                && cache.data instanceof ArrayList
                && !((ArrayList) cache.data).isEmpty();
        super.onCreate();
    }

    @Override
    public void onRefresh(ResultCallback callback) {
        if (hasCache && isViewAttached()) {
            // Restoring the page keeps the next onLoadMore continuing after the cached pages. The
            // callback is not invoked on this path.
            setCurrentPage(cache.page);
            ArrayList<Material> materials = (ArrayList<Material>) cache.data;
            RecyclerView.Adapter recyclerAdapter = getView().getRecyclerAdapter();
            // Content is shown only when the adapter is a ClearableAdapter; otherwise the restore
            // does nothing visible.
            if (recyclerAdapter instanceof ClearableAdapter) {
                ((ClearableAdapter) recyclerAdapter).setNewList(materials);
                getView().getStateLayout().showContentView();
            }
        } else {
            loadMaterials(callback);
        }
    }

    @Override
    public boolean isEnableRefresh() {
        return false;
    }

    @Override
    public void onLoadMore(ResultCallback callback) {
        loadMaterials(callback);
    }

    @Override
    public boolean isEnableLoadMore() {
        return true;
    }

}
