/*
 * Loads pages of ProductInfo from GarnoRexApi2, filtered by the view's keywords and by a skuFlag
 * read from the Bundle given through setBundle, and reports the list or the failure message to the
 * view. setBundle should run before loadPage, because the skuFlag is taken from whatever bundle is
 * stored when the request is built.
 */
package com.daldenia.component.garnorex.mvp;

import app.garnorex.GarnoRexApi2;
import app.service.ServiceLocator;
import paths.ProductPoolApiPaths;

import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.model.ProductListResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class GarnoRexBDProductPresenter extends BSBasePresenterImpl<GarnoRexBDProductContract.View> implements GarnoRexBDProductContract.Presenter {
    public List<ProductInfo> products = new ArrayList<>();
    public Bundle bundle;
    public String keyWords;
    public GarnoRexApi2 api = ServiceLocator.getService(GarnoRexApi2.class);

    public GarnoRexBDProductPresenter() {
    }

    /**
     * Writes each bundle entry as "key=value" at debug level; a null bundle is skipped.
     */
    public final void logBundle(Bundle args) {
        if (args == null) {
            return;
        }
        Set<String> keys = args.keySet();
        for (String key : keys) {
            LogUtils.d(String.format("%s=%s", key, args.get(key)));
        }
    }

    @Override
    public void loadPage(int pageNumber) {
        keyWords = getView().getKeyWords();

        String keyWord = TextUtils.isEmpty(keyWords) ? "" : keyWords;
        // Reads the same "skuFlag" key that TabModel.Builder writes into its args. With no bundle
        // the value is "", while a bundle lacking the key yields null, so the two cases reach the
        // request differently.
        String skuFlag = bundle != null ? bundle.getString("skuFlag", null) : "";
        // Page size is fixed at 20, and the last argument is the constant "1,2" on every request.
        Observable<BaseAppEntity<ProductListResponse>> observable = api.getProductPage(ProductPoolApiPaths.PRODUCT_LIST
                , pageNumber, 20, keyWord, skuFlag, "1,2");

        observable.compose(handleEverythingResult())
                .filter(new Predicate<BaseAppEntity<ProductListResponse>>() {
                    @Override
                    public boolean test(BaseAppEntity<ProductListResponse> appEntity) throws Exception {
                        // The filter either passes or throws: an unsuccessful response, or one
                        // missing content or result, becomes a KResultException that ends in
                        // getMyListFailed.
                        if (appEntity.isSuccessful() && appEntity.getContent() != null && appEntity.getContent().getResult() != null) {
                            return true;
                        }
                        throw new KResultException(appEntity.getCode(), appEntity.getMessage());
                    }
                })
                .map(new Function<BaseAppEntity<ProductListResponse>, ArrayList<ProductInfo>>() {
                    @Override
                    public ArrayList<ProductInfo> apply(BaseAppEntity<ProductListResponse> appEntity) throws Exception {
                        if (appEntity.getContent() == null || appEntity.getContent().getResult() == null || appEntity.getContent().getResult() == null || appEntity.getContent().getResult().getList() == null) {
                            // Only a null list under a present content and result reaches this
                            // point. It becomes an empty list, so the view gets a success with
                            // zero products.
                            if (appEntity.getContent() != null && appEntity.getContent().getResult() != null && appEntity.getContent().getResult() != null && appEntity.getContent().getResult().getList() == null) {
                                return new ArrayList<>();
                            }
                            throw new KResultException(appEntity.getCode(), appEntity.getMessage());
                        }
                        return appEntity.getContent().getResult().getList();
                    }
                })
                .subscribe(new Consumer<ArrayList<ProductInfo>>() {
                    @Override
                    public void accept(ArrayList<ProductInfo> productInfoList) throws Exception {
                        getView().getMyListSuccess(productInfoList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().getMyListFailed(throwable.getMessage());
                    }
                });
    }


    @Override
    public void setBundle(Bundle bundle) {
        // Replaces any earlier bundle and logs its entries; the stored bundle is used by the next
        // loadPage.
        this.bundle = bundle;
        logBundle(bundle);
    }
}
