/*
 * Loads goods details, searches goods, imports chosen SKUs into a category and fetches a good's
 * SKU list, all through the MarketingApiService resolved at construction. Each method builds one
 * RxJava 2 chain: call the API, apply handleEverythingResult, unwrap the envelope's content, then
 * its result, and deliver to one View success or failure callback. In RxJava 2, a map that returns
 * null becomes an error, so a missing content or result lands in the failure consumer.
 * prepareImport feeds importGoods: it reads the category tree and imports straight into the
 * default category if there is one. Otherwise it hands the tree's list to the view's picker
 * dialog, and importGoods is public so a chosen category id can be passed in directly.
 */
package com.quarinex.decoration.marketing.presenter;

import app.login.UserSession;
import app.log.Logger;
import app.marketing.api.MarketingApi;
import app.marketing2.MarketingApiService;
import app.service.ServiceLocator;

import android.text.TextUtils;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.decoration.editer.model.QueryGoodsResponse;
import com.quarinex.decoration.marketing.model.GoodsCategoryTreeModel;
import com.quarinex.decoration.marketing.model.GoodsDetails;
import com.quarinex.decoration.marketing.model.ImportGoodsRequest;
import com.quarinex.decoration.marketing.model.ImportGoodsResponse;
import com.quarinex.decoration.marketing.model.SpecsProductInfo;
import com.quarinex.decoration.marketing.model.SpecsProductResponse;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;

public class SpecsPresenter extends BSBasePresenterImpl<SpecsContract.View> implements SpecsContract.Presenter{

    /**
     * Set once in the constructor; every request method reads it, so it must be resolved before
     * any of them runs.
     */
    public MarketingApiService api;

    public SpecsPresenter() {
        api = ServiceLocator.getService(MarketingApiService.class);
    }


    @Override
    public void getGoodsInfo(String goodsId) {
        // Two maps strip the envelope and then the result. If either getter returns null, the
        // chain errors and the view gets getGoodsInfoFailed instead of a null result.
        api.getGoodsDetails(MarketingApi.goodsDetailUrl, goodsId)
                .compose(this.<BaseAppEntity<GoodsDetails>>handleEverythingResult(false))
                .map(new Function<BaseAppEntity<GoodsDetails>, GoodsDetails>() {
                    @Override
                    public GoodsDetails apply(BaseAppEntity<GoodsDetails> kidEntity2) throws Exception {
                        return kidEntity2.getContent();
                    }
                })
                .map(new Function<GoodsDetails, GoodsDetails.ResultBean>() {
                    @Override
                    public GoodsDetails.ResultBean apply(GoodsDetails goodsDetails) throws Exception {
                        return goodsDetails.getResult();
                    }
                })
                .subscribe(new Consumer<GoodsDetails.ResultBean>() {
                    @Override
                    public void accept(GoodsDetails.ResultBean result) throws Exception {
                        getView().getGoodsInfoSuccess(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().getGoodsInfoFailed(throwable.getMessage());
                    }
                });
    }

    @Override
    public void queryGoods(String keyword) {
        // The platform number is read from the current UserSession at call time, not cached. The
        // keyword is passed through unchanged.
        api.getQueryGoods(MarketingApi.queryGoodsInfosBUrl, UserSession.getInstance().getPlatformNum(), keyword)
                .compose(this.<BaseDataEntity4<QueryGoodsResponse>>handleEverythingResult(false))
                .map(new Function<BaseDataEntity4<QueryGoodsResponse>, QueryGoodsResponse>() {
                    @Override
                    public QueryGoodsResponse apply(BaseDataEntity4<QueryGoodsResponse> goodsResponse) throws Exception {
                        return goodsResponse.getContent();
                    }
                })
                .map(new Function<QueryGoodsResponse, QueryGoodsResponse.QueryGoodsResult>() {
                    @Override
                    public QueryGoodsResponse.QueryGoodsResult apply(QueryGoodsResponse goodsResponse) throws Exception {
                        return goodsResponse.getResult();
                    }
                })
                .subscribe(new Consumer<QueryGoodsResponse.QueryGoodsResult>() {
                    @Override
                    public void accept(QueryGoodsResponse.QueryGoodsResult queryGoodsResult) throws Exception {
                        getView().queryGoodsSuccess(queryGoodsResult);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().queryGoodsFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Resolves a target category from the tree before importing. The skuids list is final because
     * the success consumer captures it and forwards it to importGoods.
     */
    @Override
    public void prepareImport(final ArrayList<SpecsProductInfo> skuids) {
        // The envelope is not mapped down here, because the fallback branch needs the tree's
        // result list from it.
        api.getGoodsCategoryTree(MarketingApi.loadGoodsCateTreeUrl)
                .compose(this.handleEverythingResult(true))
                .subscribe(new Consumer<BaseAppEntity<GoodsCategoryTreeModel>>() {
                    @Override
                    public void accept(BaseAppEntity<GoodsCategoryTreeModel> result) throws Exception {

                        GoodsCategoryTreeModel model = result.getContent();
                        // Stays null unless the tree carries a default category, which decides
                        // between importing now and asking the user.
                        GoodsCategoryTreeModel.ResultBean resultBean = null;
                        // 从默认分类去导入
                        if (model != null) {
                            resultBean = model.getDefaultCategory();
                        }

                        // With a default category the dialog is skipped and the import runs
                        // immediately, using that category's pubNavId as the category id.
                        if (resultBean != null) {
                            importGoods(skuids, resultBean.getPubNavId());
                        } else {
                            // No default category: the user picks from the tree's result list, and
                            // nothing is imported yet.
                            getView().showSelectGoodsCategoryDialog(result.getContent().getResult());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A tree-loading error is logged and shown only as a toast; no import
                        // callback on the view fires.
                        Logger.debug("loadGoodsCateTree", throwable);
                        getView().showToast("导入失败");
                    }
                });
    }

    @Override
    public void importGoods(ArrayList<SpecsProductInfo> skuids, String categoryId) {

        // Sent as-is when skuids is null or empty, so the request still goes out with an empty
        // skuids field.
        String skuidStr = "";
        if (skuids != null && !skuids.isEmpty()) {
            StringBuilder skuidsBuilder = new StringBuilder();
            for (SpecsProductInfo info :
                    skuids) {
                // Each entry's SKU id is appended in list order with a comma after it. Duplicates
                // are kept.
                skuidsBuilder.append(info.getSkuId());
                skuidsBuilder.append(",");
            }
            // Drops the trailing comma: ids a, b, c build "a,b,c," and become "a,b,c". The
            // non-empty check guarantees at least one comma, so the end index is never negative.
            skuidStr = skuidsBuilder.toString().substring(0, skuidsBuilder.length() - 1);
        }
        ImportGoodsRequest importGoodsRequest = new ImportGoodsRequest();
        importGoodsRequest.setSkuids(skuidStr);
        importGoodsRequest.setCategoryId(categoryId);
        api.importGoods(MarketingApi.createNewGoodsBUrl, importGoodsRequest)
                .compose(this.<BaseDataEntity4<ImportGoodsResponse>>handleEverythingResult(true))
                .map(new Function<BaseDataEntity4<ImportGoodsResponse>, ImportGoodsResponse>() {
                    @Override
                    public ImportGoodsResponse apply(BaseDataEntity4<ImportGoodsResponse> result) throws Exception {
                        // A missing payload is turned into a KResultException carrying the server
                        // code and message. The error consumer then toasts that message instead of
                        // the null reaching the next map.
                        if (result.getContent() == null) {
                            throw new KResultException(result.getCode(), result.getMessage());
                        }
                        return result.getContent();
                    }
                })
                .map(new Function<ImportGoodsResponse, ArrayList<ImportGoodsResponse.ImportGoodsInfo>>() {
                    @Override
                    public ArrayList<ImportGoodsResponse.ImportGoodsInfo> apply(ImportGoodsResponse importGoodsResponse) throws Exception {
                        return importGoodsResponse.getResult();
                    }
                }).subscribe(new Consumer<ArrayList<ImportGoodsResponse.ImportGoodsInfo>>() {
            @Override
            public void accept(ArrayList<ImportGoodsResponse.ImportGoodsInfo> result) throws Exception {

                // The batch counts as imported only if every returned entry has a sku with a
                // non-empty skuid. With three entries where one lacks a skuid, the whole call
                // reports failure. The loop does not break early but the outcome is the same.
                boolean success = true;
                if (result != null && !result.isEmpty()) {
                    for (ImportGoodsResponse.ImportGoodsInfo info :
                            result) {
                        // sku_id 不为空表示创建成功
                        if (info.getSku() == null || TextUtils.isEmpty(info.getSku().getSkuid())) {
                            success = false;
                        }
                    }
                } else {
                    // 空数据也是认为导入失败
                    success = false;
                }

                // On success the full returned list goes to the view, one entry per created item.
                if (success) {
                    getView().importGoodsSuccess(result);
                } else {
                    getView().importGoodsFailed("商品创建失败");
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The error path hides the progress indicator itself before showing the
                // throwable's message as a toast; importGoodsFailed is not called here.
                getView().hideLoadingProgress();
                getView().showToast(throwable.getMessage());
            }
        });
    }

    /**
     * Uses the same endpoint and unwrapping as getSpecs; only the view callbacks that receive the
     * list differ.
     */
    @Override
    public void getMinMaxPrice(String goodsId) {
        api.getSpecsProduct(MarketingApi.queryMainSubSkusUrl, goodsId)
                .compose(this.<BaseDataEntity4<SpecsProductResponse>>handleEverythingResult(true))
                .map(new Function<BaseDataEntity4<SpecsProductResponse>, SpecsProductResponse>() {
                    @Override
                    public SpecsProductResponse apply(BaseDataEntity4<SpecsProductResponse> result) throws Exception {
                        return result.getContent();
                    }
                })
                .map(new Function<SpecsProductResponse, ArrayList<SpecsProductInfo>>() {
                    @Override
                    public ArrayList<SpecsProductInfo> apply(SpecsProductResponse specsProductResponse) throws Exception {
                        return specsProductResponse.getResult();
                    }
                })
                .subscribe(new Consumer<ArrayList<SpecsProductInfo>>() {
                    @Override
                    public void accept(ArrayList<SpecsProductInfo> list) throws Exception {
                         // Success needs at least two SKUs: a single SKU, an empty list or null
                         // all report failure with an empty message. A request error instead
                         // passes the throwable's message.
                         if (list != null && list.size() > 1) {
                             getView().getMinMaxPriceSuccess(list);
                         } else {
                             getView().getMinMaxPriceFailed("");
                         }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().getMinMaxPriceFailed(throwable.getMessage());
                    }
                });
    }

    @Override
    public void getSpecs(String goodsId) {
        api.getSpecsProduct(MarketingApi.queryMainSubSkusUrl, goodsId)
                .compose(this.<BaseDataEntity4<SpecsProductResponse>>handleEverythingResult(true))
                .map(new Function<BaseDataEntity4<SpecsProductResponse>, SpecsProductResponse>() {
                    @Override
                    public SpecsProductResponse apply(BaseDataEntity4<SpecsProductResponse> result) throws Exception {
                        return result.getContent();
                    }
                })
                .map(new Function<SpecsProductResponse, ArrayList<SpecsProductInfo>>() {
                    @Override
                    public ArrayList<SpecsProductInfo> apply(SpecsProductResponse specsProductResponse) throws Exception {
                        return specsProductResponse.getResult();
                    }
                })
                .subscribe(new Consumer<ArrayList<SpecsProductInfo>>() {
                    @Override
                    public void accept(ArrayList<SpecsProductInfo> list) throws Exception {
                        // Same two-SKU threshold as getMinMaxPrice, so a good with one SKU ends in
                        // getSpecsFailed with an empty message.
                        if (list != null && list.size() > 1) {
                            getView().getSpecsSuccess(list);
                        } else {
                            getView().getSpecsFailed("");
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().getSpecsFailed(throwable.getMessage());
                    }
                });
    }
}
