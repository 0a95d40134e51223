/*
 * Loads the category tabs for a material screen and hands them to the view with a synthetic
 * leading tab. requestCategories picks one of two endpoints from the view's category type. It maps
 * either response to a plain tab list, which is empty when the server returns nothing.
 * loadCategories runs that request on an IO thread and delivers on the main thread. It also
 * registers the subscription with the base presenter and shows or hides the loading indicator when
 * asked.
 */
package com.quarinex.material.presenter;

import android.text.TextUtils;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.material.model.Categorys;
import com.quarinex.material.model.MaterialListResult;
import com.quarinex.material.model.MaterialTab;

import config.ApiConstants;
import app.material.MaterialApi2;
import app.service.ServiceLocator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class MaterialCategoryPresenter extends BSBasePresenterImpl<MaterialCategoryContract.View> implements MaterialCategoryContract.Presenter {

    /**
     * Parent id sent to the material-list endpoint; a null or empty id is sent as an empty string.
     */
    public final String categoryId;

    public MaterialCategoryPresenter(String categoryId) {
        this.categoryId = categoryId;
    }

    public final Observable<ArrayList<MaterialTab>> requestCategories() {
        // Only type "1002" with an attached view uses the category endpoint; any other type, or a
        // detached view, falls back to the parent-id listing.
        if (isViewAttached() && TextUtils.equals("1002", getView().getMaterialCategoryType())) {
            return ServiceLocator.getService(MaterialApi2.class).getCategories(ApiConstants.CATEGORY_LIST).map(new Function<BaseDataEntity3<Categorys>, ArrayList<MaterialTab>>() {
                @Override
                public ArrayList<MaterialTab> apply(BaseDataEntity3<Categorys> categories) throws Exception {
                    // A null or empty response becomes a new empty list rather than an error, so
                    // the subscriber still runs and still adds the leading tab.
                    if (categories != null && categories.data != null && categories.data.categorys != null && !categories.data.categorys.isEmpty()) {
                        return categories.data.categorys;
                    } else {
                        return new ArrayList<>();
                    }
                }
            });
        } else {
            // On this branch the tabs come from the element list of a material-list result instead
            // of from categories.
            return ServiceLocator.getService(MaterialApi2.class).getMaterialListByPid(ApiConstants.MATERIAL_CATEGORY_LIST, TextUtils.isEmpty(categoryId) ? "" : categoryId, "10001")
                    .map(new Function<BaseDataEntity3<MaterialListResult>, ArrayList<MaterialTab>>() {
                        @Override
                        public ArrayList<MaterialTab> apply(BaseDataEntity3<MaterialListResult> result) throws Exception {
                            if (result != null && result.data != null && result.data.element != null && !result.data.element.isEmpty()) {
                                return result.data.element;
                            } else {
                                return new ArrayList<>();
                            }
                        }
                    });
        }
    }

    @Override
    public void loadCategories(final boolean showProgress) {
        requestCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // doOnSubscribe runs before the request is made, so the progress appears
                        // first; the subscription is then registered through addDisposable.
                        if (isViewAttached() && showProgress) {
                            getView().showLoadingProgress();
                        }
                        addDisposable(disposable);
                    }
                })
                .subscribe(new Consumer<ArrayList<MaterialTab>>() {
                    @Override
                    public void accept(ArrayList<MaterialTab> materialTabs) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (showProgress) {
                            getView().hideLoadingProgress();
                        }
                        // Joins every tab's element_id, each followed by a comma; tabs with ids 7
                        // and 9 give "7,9,", and an empty list gives "".
                        StringBuilder stringBuilder = new StringBuilder();
                        for (MaterialTab materialTab : materialTabs) {
                            stringBuilder.append(materialTab.element_id);
                            stringBuilder.append(",");
                        }

                        // A synthetic tab with a fixed label and an empty category_id is inserted
                        // at index 0, and its element_id holds every real tab's id; for an empty
                        // result it is the only tab.
                        MaterialTab materialTab = new MaterialTab();
                        materialTab.name = "\u5168\u90e8";
                        materialTab.element_id = stringBuilder.toString();
                        materialTab.category_id = "";
                        materialTabs.add(0, materialTab);

                        getView().setCategoryList(materialTabs);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error hides the progress only if it was shown, then passes the
                        // throwable's message, which may be null, to the view.
                        if (!isViewAttached()) {
                            return;
                        }
                        if (showProgress) {
                            getView().hideLoadingProgress();
                        }
                        getView().setCategoryListError(throwable.getMessage());
                    }
                });
    }
}
