/*
 * Fetches expiry batch data for one goods item in a counting plan and hands it to the attached
 * view. loadExpiryBatch fills a PosExpiryBatchInfoRequest and sends it through the PandianApi
 * service to the batch-stocks URL. It routes the response through the base class's
 * handleEverythingResult transformer before subscribing, and both results and errors arrive
 * asynchronously, delivered only while a view is attached.
 */
package com.daldenia.app.pos.pandian.ui.mvp;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity4;
import com.daldenia.app.pos.pandian.model.PosExpiryBatchInfoRequest;
import com.daldenia.app.pos.pandian.model.PosInventoryExpiryBatchInfoResponse;

import io.reactivex.functions.Consumer;

import app.pandian.net.PandianApi;
import app.service.ServiceLocator;
import app.inventory.urls.InventoryUrls;

public class PosExpiryBatchPresenter extends BSBasePresenterImpl<PosExpiryBatchContract.View>
        implements PosExpiryBatchContract.Presenter {

    /**
     * Looked up once per presenter instance at construction and reused for every call.
     */
    public PandianApi service = ServiceLocator.getService(PandianApi.class);

    @Override
    public void loadExpiryBatch(String platformNum, String planBillNum, String deptCode, String goodsCode) {
        PosExpiryBatchInfoRequest request = new PosExpiryBatchInfoRequest();
        request.set_platform_num(platformNum);
        request.setDeptCode(deptCode);
        request.setGoodsCode(goodsCode);
        request.setPlanBillNum(planBillNum);
        service.queryExpiryBatchInfo(InventoryUrls.batchStocksUrl, request)
                .compose(handleEverythingResult(false))
                .subscribe(new Consumer<BaseDataEntity4<PosInventoryExpiryBatchInfoResponse>>() {
                    @Override
                    public void accept(BaseDataEntity4<PosInventoryExpiryBatchInfoResponse> entity) throws Exception {
                        // The response may arrive after the view detaches, so each callback checks
                        // first.
                        if (isViewAttached()) {
                            PosInventoryExpiryBatchInfoResponse content = entity.getContent();
                            // A missing content or result ends the call with no view callback at
                            // all, so the view keeps whatever it last showed.
                            if (content != null && content.getResult() != null) {
                                getView().getBatchData(content.getResult());
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures reach the user only as a toast of the exception message.
                        if (isViewAttached()) {
                            getView().showToast(throwable.getMessage());
                        }
                    }
                });
    }
}
