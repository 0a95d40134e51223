/*
 * Loads pages of materials linked to one product's SKU and hands them to the refresh framework's
 * callback. setProductInfoModel must be called before any load, because the request reads the SKU
 * id from productInfo. On a refresh, the shared insertMaterial entry is put first. When it is the
 * only entry, a product card built by createInsertMaterial is appended. Load-more pages are passed
 * on unchanged. An attached view is told to show its insert view after each successful load.
 */
package com.quarinex.material.presenter;

import android.annotation.SuppressLint;

import app.material.MaterialApi2;
import app.callback2.ResultCallback;
import config.ApiConstants;
import app.login.UserSession;
import app.service.ServiceLocator;

import com.google.gson.Gson;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.material.adapter.MaterialProductDetialAdapter;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialPicContent;
import com.quarinex.material.model.MaterialProductContent;
import com.quarinex.material.model.Materials;
import com.quarinex.material.model.ProductInfoModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

public class MaterialProductDetialPresenter extends BaseRecyclerRefreshPresenter<MaterialProductDetialContract.View, Material> implements MaterialProductDetialContract.Presenter {

    /**
     * Looked up once in the constructor and reused for every request.
     */
    public MaterialApi2 api;

    public ProductInfoModel productInfo;
    public int pendingCount;

    /**
     * A blank Material created once; the same instance is inserted at index 0 on every refresh.
     */
    public Material insertMaterial;

    public MaterialProductDetialPresenter() {
        api = ServiceLocator.getService(MaterialApi2.class);
        insertMaterial = new Material();
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadDetailMaterials(final ResultCallback<Material> callback, final boolean refresh) {
        // The page number comes from getCurrentPage, and the SKU id is sent as text.
        api.filterMaterialsByPid(ApiConstants.DEF_VID, "2", "", UserSession.getInstance().getPlatformNum(), "", "", "", productInfo.getSkuId()+"", true, getCurrentPage())
                .compose(handleEverythingResult(false))
                .filter(new Predicate<BaseDataEntity3<Materials>>() {
                    @Override
                    public boolean test(BaseDataEntity3<Materials> mBaseDataEntity3) throws Exception {
                        // Throwing instead of returning false sends a failed response to the error
                        // consumer. There, the KResultException message reaches callback.onFail.
                        if (mBaseDataEntity3 == null || !mBaseDataEntity3.isSuccessful() || mBaseDataEntity3.getData() == null) {
                            throw new KResultException(mBaseDataEntity3.getCode(), mBaseDataEntity3.getMessage());
                        }
                        return true;
                    }
                })
                .subscribe(new Consumer<BaseDataEntity3<Materials>>() {
                    @Override
                    public void accept(BaseDataEntity3<Materials> materialBaseDataEntity3) throws Exception {
                        if (refresh) {
                            materialBaseDataEntity3.getData().materials.add(0, insertMaterial);
                            // For example, zero server materials leave size 1 after the insert, so
                            // the card is appended, giving [blank entry, card]. One server
                            // material makes size 2, so no card is added.
                            if (materialBaseDataEntity3.getData().materials.size() < 2) {
                                materialBaseDataEntity3.getData().materials.add(createInsertMaterial(productInfo));
                            }
                        }
                        if (isViewAttached()) {
                            updateInsertView(materialBaseDataEntity3, refresh ? new ArrayList<Material>() : ((MaterialProductDetialAdapter) getView().getRecyclerAdapter()).getDataList());
                        } else {
                            updateInsertView(materialBaseDataEntity3, new ArrayList<Material>());
                        }
                        // The callback receives the whole list, including any entries added above
                        // on refresh.
                        callback.onSuccess(materialBaseDataEntity3.data.materials);
                    }


                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only KResultException messages are shown; any other failure is reported
                        // with a fixed fallback text.
                        callback.onFail(throwable instanceof KResultException ? throwable.getMessage() : "网络请求失败");
                    }
                });
    }

    /**
     * 创建添加商品讲解素材
     */
    public final Material createInsertMaterial(ProductInfoModel product) {
        // Builds a Material with content type 20001 and the current platform number. Its content
        // is a JSON string of a MaterialProductContent holding the SKU name, a fixed description,
        // and one image from the SKU picture URL.
        Material insertMaterial = new Material();
        insertMaterial.content_type = 20001;
        insertMaterial.platform_id = UserSession.getInstance().getPlatformNum();
        MaterialProductContent content = new MaterialProductContent();
        content.title = product.getSkuName();
        content.desc = "精选好礼，等你来挑选";
        ArrayList<MaterialPicContent> images = new ArrayList<>();
        MaterialPicContent image = new MaterialPicContent();
        image.image = product.getSkuPicUrl();
        images.add(image);
        content.images = images;
        insertMaterial.content = new Gson().toJson(content);
        return insertMaterial;
    }

    /**
     * Returns at once when the view is detached; otherwise it asks the view to show its insert
     * view.
     */
    public final void updateInsertView(BaseDataEntity3<Materials> materialsBaseDataEntity3, List<Material> list) {
        if (!isViewAttached()) {
            return;
        }
        getView().showInsertView();
    }

    @Override
    public void refreshWithMaterial(Material material) {
        // Delegates to the inherited argument-less onRefresh.
        onRefresh();
    }

    @Override
    public void onRefresh(ResultCallback<Material> callback) {
        // Refresh passes true, so the list gets its leading entry and possibly the product card.
        loadDetailMaterials(callback, true);
    }

    @Override
    public void onLoadMore(ResultCallback<Material> callback) {
        loadDetailMaterials(callback, false);
    }

    @Override
    public void setProductInfoModel(ProductInfoModel productInfoModel) {
        this.productInfo = productInfoModel;
    }

}
