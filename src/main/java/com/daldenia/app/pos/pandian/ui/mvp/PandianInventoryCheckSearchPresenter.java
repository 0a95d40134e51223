/*
 * Turns scan-entry input into remote calls through a PandianApi taken from ServiceLocator, and
 * sends the results back to the attached view. Updating a quantity and deleting an entry both send
 * a PandianBillUpdateRequest with updateSubject 1 to InventoryUrls.updateCountJzUrl. They differ
 * only in whether the items go in modifyDetailList or deleteDetailList. A lookup sends a map of
 * plan number, counter code and scanned input. All three calls subscribe on the io scheduler and
 * observe on the Android main thread. Each of their callbacks checks isViewAttached first, so a
 * result that arrives after the view detaches is dropped.
 */
package com.daldenia.app.pos.pandian.ui.mvp;

import android.text.TextUtils;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.common.net.bean.AppBean4ContentResult;
import com.daldenia.app.pos.pandian.model.PandianBillUpdateRequest;
import com.daldenia.app.pos.pandian.model.PosBaseInventoryBeans;
import com.daldenia.app.pos.pandian.model.PosProductDetailBean;

import app.pandian.net.PandianApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import app.login.UserSession;
import app.service.ServiceLocator;
import app.inventory.urls.InventoryUrls;
import util.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 盘点录入（含菜单-->扫码录入、抽盘录入）
 */
public class PandianInventoryCheckSearchPresenter extends BSBasePresenterImpl<PandianInventoryCheckSearchContract.View> implements PandianInventoryCheckSearchContract.InventoryCheckSearchActions {

    /**
     * A single instance is shared by all three actions; each call builds its own request, so no
     * request state is kept here.
     */
    public PandianApi api = ServiceLocator.getService(PandianApi.class);

    @Override
    public void updateProductAmount(String planBillnum, String deptCode, String count, PosProductDetailBean bean) {
        PandianBillUpdateRequest param = new PandianBillUpdateRequest();
        param.updateSubject = 1;
        // An empty argument falls back to the bean's own value: with planBillnum "" and a bean
        // holding plan P1, the request carries P1. deptCode on the next line works the same way.
        param.planBillnum = TextUtils.isEmpty(planBillnum) ? bean.getPlanBillnum() : planBillnum;
        param.deptCode = TextUtils.isEmpty(deptCode) ? bean.getDeptCode() : deptCode;
        param.goodsCode = bean.getGoodsCode();
        PandianBillUpdateRequest.UpdateItem updateItem = new PandianBillUpdateRequest.UpdateItem();
        updateItem.billNumber = bean.getBillNumber();
        updateItem.batchNum = bean.getBatchNum();
        updateItem.locationCode = bean.getLocationCode();
        updateItem.productDate = bean.getProductDate();
        updateItem.expirateDate = bean.getExpireDate();
        // The count string is forwarded unchanged; no number parsing or range check happens here.
        updateItem.amount = count;
        List<PandianBillUpdateRequest.UpdateItem> list = new ArrayList<>(1);
        list.add(updateItem);
        param.modifyDetailList = list;

        // The flag given to handleEverythingResult here is the same one
        // PosBaseInventoryPlanPresenter fills from its enableShowLoading argument.
        api.updateBill(InventoryUrls.updateCountJzUrl, param)
                .compose(handleEverythingResult(true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<BaseDataEntity4>) baseDataEntity4 -> {
                    // Only reached when the update succeeds, so the displayed count changes only
                    // after the server accepts it.
                    if (isViewAttached()) {
                        getView().updateProductCount(count, bean);
                    }
                }, (Consumer<Throwable>) throwable -> {
                    if (isViewAttached()) {
                        // On failure only a toast is shown and the view's state is left as it was.
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @Override
    public void queryProductsByPlan(String planBillnum, String inputParam) {
        // The code from the logged-in user's info is sent as countMancode; if it is empty, a toast
        // is shown and no request is made.
        String mobile = UserSession.getInstance().getLsLoginInfoModel().getCode();
        if (TextUtils.isEmpty(mobile)) {
            getView().showToast("盘点人id不可以为空");
            return;
        }

        Map<String, Object> queryParam = new HashMap<>();
        queryParam.put("planBillnum", planBillnum);//计划单号
        queryParam.put("countMancode", mobile);//盘点人id
        queryParam.put("inputParam", inputParam);//条码号

        api.queryProductDetails(InventoryUrls.searchCountDetailUrl, queryParam)
                .compose(handleEverythingResult(true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<AppBean4ContentResult<List<PosProductDetailBean>>>) listAppBean4ContentResult -> {
                    if (isViewAttached()) {
                        // A missing content wrapper yields a null list, which is passed to
                        // AppConfig.toInventoryBeans as is, so that method decides what the view
                        // receives.
                        List<PosProductDetailBean> list = (listAppBean4ContentResult.getContent() != null) ? listAppBean4ContentResult.getContent().getResult() : null;

                        getView().setInventoryEntryResult(AppConfig.toInventoryBeans(list));
                    }
                }, (Consumer<Throwable>) throwable -> {
                    if (isViewAttached()) {
                        getView().showToast(throwable.getMessage());
                        // The toast comes first, then the failure callback, so the view can reset
                        // its entry state after the message is raised.
                        getView().setInventoryEntryResultFail();
                    }
                });
    }

    @Override
    public void deleteInventoryItem(String planBillnum, String deptCode, int position, PosBaseInventoryBeans posBaseInventoryBeans) {
        PandianBillUpdateRequest param = new PandianBillUpdateRequest();
        param.updateSubject = 1;
        PosProductDetailBean bean = posBaseInventoryBeans.getPosProductDetailBean();
        if (bean != null) {
            // Plan and department fall back to the bean's values when the arguments are empty,
            // just as in updateProductAmount.
            param.planBillnum = TextUtils.isEmpty(planBillnum) ? bean.getPlanBillnum() : planBillnum;
            param.deptCode = TextUtils.isEmpty(deptCode) ? bean.getDeptCode() : deptCode;
            param.goodsCode = bean.getGoodsCode();

            PandianBillUpdateRequest.UpdateItem updateItem = new PandianBillUpdateRequest.UpdateItem();
            updateItem.billNumber = bean.getBillNumber();
            updateItem.batchNum = bean.getBatchNum();
            updateItem.locationCode = bean.getLocationCode();
            updateItem.productDate = bean.getProductDate();
            updateItem.expirateDate = bean.getExpireDate();
            List<PandianBillUpdateRequest.UpdateItem> list = new ArrayList<>(1);
            list.add(updateItem);
            param.deleteDetailList = list;
        } else {
            // The group case takes plan, department and goods code from the first element only,
            // but turns every element into a delete item. Three grouped details give three items
            // that all share the first element's goods code.
            List<PosProductDetailBean> posProductDetailBeans = posBaseInventoryBeans.getPosProductDetailBeans();
            if (posProductDetailBeans != null && posProductDetailBeans.size() > 0) {
                PosProductDetailBean bean2 = posProductDetailBeans.get(0);
                param.planBillnum = TextUtils.isEmpty(planBillnum) ? bean2.getPlanBillnum() : planBillnum;
                param.deptCode = TextUtils.isEmpty(deptCode) ? bean2.getDeptCode() : deptCode;
                param.goodsCode = bean2.getGoodsCode();
                List<PandianBillUpdateRequest.UpdateItem> list = new ArrayList<>(1);
                for (PosProductDetailBean posProductDetailBean : posProductDetailBeans) {
                    PandianBillUpdateRequest.UpdateItem updateItem = new PandianBillUpdateRequest.UpdateItem();
                    updateItem.billNumber = posProductDetailBean.getBillNumber();
                    updateItem.batchNum = posProductDetailBean.getBatchNum();
                    updateItem.locationCode = posProductDetailBean.getLocationCode();
                    updateItem.productDate = posProductDetailBean.getProductDate();
                    updateItem.expirateDate = posProductDetailBean.getExpireDate();
                    list.add(updateItem);
                }
                param.deleteDetailList = list;
            }
        }

        api.updateBill(InventoryUrls.updateCountJzUrl, param)
                .compose(handleEverythingResult(true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<BaseDataEntity4>) baseDataEntity4 -> {
                    if (isViewAttached()) {
                        // The view removes the row with refresh false, which per the contract
                        // skips the refresh of the related location/goods lists.
                        getView().deleteLine(position, false);
                    }
                }, (Consumer<Throwable>) throwable -> {
                    if (isViewAttached()) {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }
}
