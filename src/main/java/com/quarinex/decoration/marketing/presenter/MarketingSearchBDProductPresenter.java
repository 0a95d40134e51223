/*
 * Builds the result list for a product search screen and sends it to the view through
 * getMyListSuccess or getMyListFailed. For the first page with an empty keyword, loadSearchResults
 * zips two streams: loadByBarcode, which turns barcode matches into tip rows, preview rows,
 * collapsed rows and an import row, and queryProductList, which fetches one page of the product
 * list. Later pages skip the barcode part and request the product list directly in loadPage.
 * setBundle fills skuFlag, barcode and importProduct, so it has to run before loading for those
 * values to take part in the requests and rows. showCombProductConfirm fetches one product's
 * details and opens the confirm dialog.
 */
package com.quarinex.decoration.marketing.presenter;

import app.service.ServiceLocator;

import android.os.Bundle;
import android.text.TextUtils;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.decoration.editer.model.ProductDetailListResponse;
import com.quarinex.decoration.editer.model.ProductDetailResponse;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.model.ProductListInfo;
import com.quarinex.decoration.editer.model.ProductListResponse;
import com.quarinex.decoration.marketing.model.CollapseOperationItem;
import com.quarinex.decoration.marketing.model.CollapseProductItem;
import com.quarinex.decoration.marketing.model.GoodsDetails;
import com.quarinex.decoration.marketing.model.ImportProductModel;
import com.quarinex.decoration.marketing.model.TipsModel;

import app.marketing.api.MarketingApi;
import app.marketing2.MarketingApiService;
import app.log.Logger;
import url.UrlConstants;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketingSearchBDProductPresenter extends BSBasePresenterImpl<MarketingSearchBDProductContract.View>
        implements MarketingSearchBDProductContract.Presenter {
    /**
     * Number of barcode matches shown as plain rows. With 5 matches, indices 0 to 2 are added as
     * beans, 3 and 4 become collapsed CollapseProductItem rows, and one CollapseOperationItem with
     * length 5 follows.
     */
    public static final int PREVIEW_COUNT = 3;
    public MarketingApiService apiService;
    public String searchKeyword;
    public ImportProductModel importProduct;
    public String skuFlag;
    public String barcode;
    /**
     * Shared by every loadByBarcode call: it is cleared inside the mapping and then returned as
     * the same instance, so a later call changes the list an earlier caller received.
     */
    public List<Object> resultList = new ArrayList<>();

    public MarketingSearchBDProductPresenter() {
        apiService = ServiceLocator.getService(MarketingApiService.class);
    }

    @Override
    public Observable<List<Object>> loadByBarcode(String barcode, boolean showLoading) {
        // With no barcode, no request is made and one empty list is emitted, so a zip that uses
        // this stream still gets exactly one item to combine.
        if (TextUtils.isEmpty(barcode)) {
            return Observable.just(Collections.emptyList());
        }
        return apiService.getProductDetailListByBarcode(MarketingApi.queryGoodsInfosUrl, barcode)
                .compose(handleEverythingResult(showLoading))
                .map(new Function<BaseDataEntity4<ProductDetailListResponse>, ProductDetailListResponse>() {
                    @Override
                    public ProductDetailListResponse apply(BaseDataEntity4<ProductDetailListResponse> entity) throws Exception {
                        return entity.getContent();
                    }
                }).map(new Function<ProductDetailListResponse, List<Object>>() {
                    @Override
                    public List<Object> apply(ProductDetailListResponse response) throws Exception {
                        // Clearing first stops rows from an earlier response from piling up; when
                        // the response has no results, the list is returned empty.
                        resultList.clear();
                        // All tip, collapse and import rows are added only when at least one match
                        // exists, so a barcode with no matches adds nothing to the final list.
                        if (response.getResult() != null && !response.getResult().isEmpty()) {
                            {
                                TipsModel model = new TipsModel();
                                model.setTips("根据活动商品条码，为你找到以下店内商品");
                                resultList.add(model);
                            }
                            int size = response.getResult().size();
                            for (int i = 0; i < size; i++) {
                                ProductDetailResponse.ResultBean bean = response.getResult().get(i);
                                // Matches at index PREVIEW_COUNT and above are wrapped as
                                // collapsed items holding a reduced ProductInfo instead of the raw
                                // bean.
                                if (i < PREVIEW_COUNT) {
                                    resultList.add(bean);
                                } else {
                                    CollapseProductItem item = new CollapseProductItem();
                                    item.setProductInfo(toProductInfo(bean));
                                    item.setCollapse(true);
                                    resultList.add(item);
                                }
                            }
                            // Added only when some rows were collapsed, and it holds the total
                            // match count rather than the hidden count: 5 matches give length 5,
                            // not 2.
                            if (size > PREVIEW_COUNT) {
                                CollapseOperationItem item = new CollapseOperationItem();
                                item.setLength(size);
                                item.setCollapse(true);
                                resultList.add(item);
                            }
                            {
                                TipsModel model = new TipsModel();
                                model.setTips("店内没有该商品？还可以将该商品加入到我的商品库");
                                resultList.add(model);
                            }
                            // Comes from the "import" entry read in setBundle and is added as it
                            // stands.
                            resultList.add(importProduct);
                            {
                                TipsModel model = new TipsModel();
                                model.setTips("更多店内其他商品");
                                resultList.add(model);
                            }
                        }
                        return resultList;
                    }
                }).onErrorReturn(new Function<Throwable, List<Object>>() {
                    @Override
                    public List<Object> apply(Throwable throwable) throws Exception {
                        Logger.debug("queryGoodsInfos", throwable);
                        return Collections.emptyList();
                    }
                });
    }

    /**
     * Copies only the sku id, name and main picture into ProductInfo, which is enough for the
     * collapsed rows; other ProductInfo fields keep their defaults.
     */
    public ProductInfo toProductInfo(ProductDetailResponse.ResultBean bean) {
        ProductInfo productInfo = new ProductInfo();
        productInfo.setSkuId(bean.getSkuid());
        productInfo.setSkuName(bean.getSkuName());
        productInfo.setSkuPicUrl(bean.getSkuMainPic());
        return productInfo;
    }

    /**
     * Emits one list holding a copy of one page of products. A response that is unsuccessful or
     * has no result is turned into a KResultException on the error path, and a missing list
     * becomes an empty one.
     */
    public Observable<List<Object>> queryProductList(final int page, final String keyword, boolean showLoading) {
        // The emitted string is not read; flatMap only delays building the request until
        // subscription, using the captured page and keyword and the skuFlag field as it is at that
        // moment.
        return Observable.just(TextUtils.isEmpty(keyword) ? "" : keyword).flatMap(new Function<String, ObservableSource<BaseAppEntity<ProductListResponse>>>() {
            @Override
            public ObservableSource<BaseAppEntity<ProductListResponse>> apply(String s) throws Exception {
                Map<String, Object> maps = new HashMap<>();
                // The page goes out as a string; keyWords and skuFlag are sent only when
                // non-empty, so an empty search asks for the unfiltered list.
                maps.put("pageIndex", String.valueOf(page));
                if (!TextUtils.isEmpty(keyword)) {
                    maps.put("keyWords", keyword);
                }
                if (!TextUtils.isEmpty(skuFlag)) {
                    maps.put("skuFlag", skuFlag);
                }
                return apiService.getProductList(UrlConstants.GOODS_LIST_URL, maps);
            }
        }).compose(handleEverythingResult(showLoading)).filter(new Predicate<BaseAppEntity<ProductListResponse>>() {
            @Override
            public boolean test(BaseAppEntity<ProductListResponse> response) throws Exception {
                // Throws instead of returning false, so a failed response reaches the subscriber's
                // error consumer rather than being dropped silently.
                if (response.isSuccessful() && response.getContent() != null && response.getContent().getResult() != null) {
                    return true;
                }
                throw new KResultException(response.getCode(), response.getMessage());
            }
        })
                .map(new Function<BaseAppEntity<ProductListResponse>, ProductListInfo>() {
                    @Override
                    public ProductListInfo apply(BaseAppEntity<ProductListResponse> entity) throws Exception {
                        if (entity.getContent().getResult() == null) {
                            throw new KResultException(entity.getCode(), entity.getMessage());
                        }
                        return entity.getContent().getResult();
                    }
                })
                .map(new Function<ProductListInfo, List<Object>>() {
                    @Override
                    public List<Object> apply(ProductListInfo productListInfo) throws Exception {
                        if (productListInfo.getList() == null) {
                            productListInfo.setList(new ArrayList<>());
                        }
                        // A fresh list is returned so the zip can add these rows after the barcode
                        // rows.
                        List<Object> temp = new ArrayList<>();
                        temp.addAll(productListInfo.getList());
                        return temp;
                    }
                });
    }

    /**
     * Reads the keyword from the view, and the barcode section is built only when that keyword is
     * empty. Both streams emit once, so zip produces one combined list, with barcode rows first
     * and product rows after them.
     */
    public void loadSearchResults(final int pageIndex, boolean showLoading) {
        String keyWords = getView().getKeyWords();
        Observable<List<Object>> barCodeObservable = Observable.just(Collections.emptyList());
        if (TextUtils.isEmpty(keyWords)) {
            barCodeObservable = loadByBarcode(barcode, showLoading);
        }
        // Example: two barcode matches give tip, two beans, tip, import row and tip, which is six
        // rows, followed by the product page rows; with a keyword typed, only the product rows
        // remain.
        Observable.zip(barCodeObservable, queryProductList(pageIndex, keyWords, showLoading), new BiFunction<List<Object>, List<Object>, List<Object>>() {
            @Override
            public List<Object> apply(List<Object> objects, List<Object> objects2) throws Exception {
                List<Object> results = new ArrayList<>();
                results.addAll(objects);
                results.addAll(objects2);
                return results;
            }
        })
                .subscribe(new Consumer<List<Object>>() {
                    @Override
                    public void accept(List<Object> list) throws Exception {
                        getView().getMyListSuccess(list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().getMyListFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Any page of 1 or less, including 0 or a negative value, goes through the full search with
     * barcode rows. Higher pages send the same parameters as queryProductList and pass the
     * response's own list to the view.
     */
    @Override
    public void loadPage(final int page, boolean showLoading) {
        if (page <= 1) {
            loadSearchResults(page, showLoading);
            return;
        }
        String keyWords = getView().getKeyWords();
        Map<String, Object> maps = new HashMap<>();
        maps.put("pageIndex", String.valueOf(page));
        if (!TextUtils.isEmpty(keyWords)) {
            maps.put("keyWords", keyWords);
        }
        if (!TextUtils.isEmpty(skuFlag)) {
            maps.put("skuFlag", skuFlag);
        }
        apiService.getProductList(UrlConstants.GOODS_LIST_URL, maps)
                .compose(handleEverythingResult(showLoading))
                .subscribe(new Consumer<BaseAppEntity<ProductListResponse>>() {
                               @Override
                               public void accept(BaseAppEntity<ProductListResponse> response) throws Exception {
                                   // Throwing inside the RxJava success consumer sends the
                                   // exception to the error consumer, so an unsuccessful response
                                   // ends in getMyListFailed.
                                   if (!response.isSuccessful() || response.getContent() == null || response.getContent().getResult() == null) {
                                       throw new KResultException(response.getCode(), response.getMessage());
                                   }
                                   // A null list is replaced so the view always gets a list,
                                   // possibly empty.
                                   if (response.getContent().getResult().getList() == null) {
                                       response.getContent().getResult().setList(new ArrayList<>());
                                   }
                                   getView().getMyListSuccess(response.getContent().getResult().getList());
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   getView().getMyListFailed(throwable.getMessage());
                               }
                           }
                );
    }

    /**
     * Looks up details by the product's sku id with loading shown. A null content or result makes
     * the RxJava map fail, so that case also ends in the toast branch; both branches hide the
     * loading progress.
     */
    public void showCombProductConfirm(final ProductInfo productInfo) {
        apiService.getGoodsDetails(MarketingApi.goodsDetailUrl, productInfo.getSkuId())
                .compose(handleEverythingResult(true))
                .map(new Function<BaseAppEntity<GoodsDetails>, GoodsDetails>() {
                    @Override
                    public GoodsDetails apply(BaseAppEntity<GoodsDetails> response) throws Exception {
                        return response.getContent();
                    }
                })
                .map(new Function<GoodsDetails, GoodsDetails.ResultBean>() {
                    @Override
                    public GoodsDetails.ResultBean apply(GoodsDetails response) throws Exception {
                        return response.getResult();
                    }
                })
                .subscribe(new Consumer<GoodsDetails.ResultBean>() {
                    @Override
                    public void accept(GoodsDetails.ResultBean resultBean) throws Exception {
                        getView().hideLoadingProgress();
                        getView().showCombProductConfirmDialog(productInfo, resultBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showToast(throwable.getMessage());
                        getView().hideLoadingProgress();
                    }
                });
    }

    /**
     * Each key is copied only when present, so missing keys leave earlier values unchanged and a
     * null bundle changes nothing.
     */
    public void setBundle(Bundle bundle) {
        if (bundle != null && bundle.containsKey("skuFlag")) {
            skuFlag = bundle.getString("skuFlag");
        }
        if (bundle != null && bundle.containsKey("barcode")) {
            barcode = bundle.getString("barcode");
        }
        if (bundle != null && bundle.containsKey("import")) {
            importProduct = bundle.getParcelable("import");
        }
    }
}
