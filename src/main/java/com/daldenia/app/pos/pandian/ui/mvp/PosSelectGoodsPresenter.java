/*
 * Runs a goods search for an inventory count and reports either the matching goods or an error
 * message to the view. queryInventoryGoods builds a PosInventoryGoodInfoRequest and posts it to
 * the goods-info URL through handleEverythingResult with a progress message. It then maps the
 * response envelope to its result list, turning any missing or empty part into a KidException, so
 * success and failure each end in one getInventoryGoodResult call while a view is attached.
 */
package com.daldenia.app.pos.pandian.ui.mvp;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.component.function.net.KidException;
import com.daldenia.app.pos.pandian.model.PosInventoryGoodInfoRequest;
import com.daldenia.app.pos.pandian.model.PosInventoryGoodsInfoResponse;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import app.pandian.net.PandianApi;
import app.service.ServiceLocator;
import app.inventory.urls.InventoryUrls;

public class PosSelectGoodsPresenter extends BSBasePresenterImpl<PosSelectGoodsContract.View>
        implements PosSelectGoodsContract.Presenter {

    public PandianApi service = ServiceLocator.getService(PandianApi.class);

    @Override
    public void queryInventoryGoods(String platformNum, String deptCode, String countType, String planBillNum, String searchWord) {
        PosInventoryGoodInfoRequest request = new PosInventoryGoodInfoRequest();
        request.set_platform_num(platformNum);
        // Bill type and category type are fixed strings here, not taken from the caller.
        request.setBillType("10");
        request.setDeptCode(deptCode);
        request.setCategoryType("1");
        request.setPlanBillNum(planBillNum);
        request.setCountType(countType);
        request.setSearchWord(searchWord);
        // Only the index window 0 to 20 is requested; this method never asks for a later window.
        request.setStartIndex(0);
        request.setEndIndex(20);
        service.queryGoodsInfo(InventoryUrls.goodInfoUrl, request).compose(handleEverythingResult("搜索中"))
                .map(new Function<BaseDataEntity4<PosInventoryGoodsInfoResponse>, List<PosInventoryGoodsInfoResponse.ResultBean>>() {
                    @Override
                    public List<PosInventoryGoodsInfoResponse.ResultBean> apply(@NonNull BaseDataEntity4<PosInventoryGoodsInfoResponse> entity) throws Exception {
                        // Each check throws rather than returning an empty list, so the
                        // subscriber's error branch handles every no-data case.
                        if (entity == null) {
                            throw new KidException("出参数为空");
                        }
                        PosInventoryGoodsInfoResponse content = entity.getContent();
                        if (content == null) {
                            throw new KidException("出参Content为空");
                        }

                        List<PosInventoryGoodsInfoResponse.ResultBean> result = content.getResult();

                        if (result == null) {
                            throw new KidException("未查询到商品");
                        }
                        // Example: a response whose result is an empty list throws here, and the
                        // view then receives an empty list together with this exception's message.
                        if (result.isEmpty()) {
                            throw new KidException("未查询到商品");
                        }
                        return result;
                    }
                }).subscribe(new Consumer<List<PosInventoryGoodsInfoResponse.ResultBean>>() {
            @Override
            public void accept(List<PosInventoryGoodsInfoResponse.ResultBean> resultBeanList) throws Exception {
                if (isViewAttached()) {
                    getView().getInventoryGoodResult(resultBeanList, null);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (isViewAttached()) {
                    // An empty list is passed instead of null, so the view can clear its list
                    // without a null check; the message is null only when the throwable carries
                    // none.
                    getView().getInventoryGoodResult(new ArrayList<>(), throwable.getMessage());
                }
            }
        });
    }
}
