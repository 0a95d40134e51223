/*
 * Fetches a product's detail and then the first material for one of its SKUs, and hands both to a
 * share view. loadShareMaterial requests the detail; only when a product comes back does it pass
 * it to the view and call loadMaterial, so the material request never starts after a failed detail
 * request. Both requests run on the IO scheduler and deliver on the main thread, and each callback
 * first checks that the view is still attached. A failure shows the error message as a toast, if
 * it has one, and then calls setProductFail or setMaterial(null).
 */
package com.quarinex.material.presenter;

import android.text.TextUtils;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.material.model.MaterialResult;
import com.quarinex.material.model.Materials;
import com.quarinex.material.model.Product;

import config.ApiConstants;
import app.login.UserSession;
import app.material.MaterialApi2;
import app.service.ServiceLocator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MaterialProductSharePresenter extends BSBasePresenterImpl<MaterialProductShareContract.View> implements MaterialProductShareContract.Presenter {

    /**
     * Built once with the presenter from ServiceLocator and used by both requests.
     */
    public MaterialApi2 materialApi = ServiceLocator.getService(MaterialApi2.class);

    @Override
    public void loadShareMaterial(String productId, String skuId, String skuCode) {
        // Only productId and skuId go into this request; skuCode is held by the callback and used
        // for the second request.
        materialApi.getProductResult(ApiConstants.PRODUCT_DETAIL, productId, skuId)
                .compose(handleEverythingResult(false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity4<MaterialResult<Product>>>() {
                    @Override
                    public void accept(BaseDataEntity4<MaterialResult<Product>> responseEntity) throws Exception {
                        // The response can arrive after the view has been detached, so nothing is
                        // delivered in that case.
                        if (!isViewAttached()) {
                            return;
                        }
                        MaterialResult<Product> productMaterialResult = responseEntity.getContent();
                        Product product;
                        // The assignment inside the condition runs only when the result wrapper is
                        // non-null, so product is set on the success path.
                        if (productMaterialResult != null && (product = productMaterialResult.result) != null) {
                            getView().setProduct(product);
                            loadMaterial(skuCode);
                        } else {
                            // A throw inside the success consumer is passed to the error consumer
                            // below, so this message becomes a toast and then setProductFail is
                            // called.
                            throw new RuntimeException("获取商品详情失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // An exception with a null or empty message gives no toast, but the
                        // failure call below still runs.
                        if (!TextUtils.isEmpty(throwable.getMessage())) {
                            getView().showToast(throwable.getMessage());
                        }
                        getView().setProductFail();
                    }
                });
    }

    public final void loadMaterial(String skuCode) {
        // The barcode request is keyed by skuCode and the platform number from the current user
        // session.
        materialApi.getMaterialsByBarcode(ApiConstants.SKU_MATERIALS, skuCode, UserSession.getInstance().getPlatformNum(), "2", "20001", true)
                .compose(handleEverythingResult(false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity3<Materials>>() {
                    @Override
                    public void accept(BaseDataEntity3<Materials> materialsBaseDataEntity3) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (materialsBaseDataEntity3.getData() != null && materialsBaseDataEntity3.getData().materials != null
                                && !materialsBaseDataEntity3.getData().materials.isEmpty()) {
                            // Only the first material of the list is shown; any others are
                            // ignored.
                            getView().setMaterial(materialsBaseDataEntity3.getData().materials.get(0));
                        } else {
                            // The empty message makes the error consumer skip the toast, so "no
                            // materials" only reaches the view as setMaterial(null).
                            throw new RuntimeException("");
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (!TextUtils.isEmpty(throwable.getMessage())) {
                            getView().showToast(throwable.getMessage());
                        }
                        // A null material is how the view learns that no material could be loaded.
                        getView().setMaterial(null);
                    }
                });
    }
}
