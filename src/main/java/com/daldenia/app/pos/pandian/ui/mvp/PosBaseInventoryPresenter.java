/*
 * Presenter for the inventory count entry screen: it fetches or adopts a bill number, looks up
 * storage locations and goods, loads profit-loss details, commits the count form and creates a
 * recount task, each through a PandianApi call whose result goes to the attached view. The bill
 * number from getBillNumber is kept in a field and later written into the request built by
 * commitInventoryPlan, so getBillNumber must have succeeded before a commit or the request carries
 * a null number. Every success and error callback returns early once the view has detached. Each
 * map step turns a null envelope, null content or null list into a KidException whose message
 * reaches the view's failure or toast method.
 */
package com.daldenia.app.pos.pandian.ui.mvp;

import android.text.TextUtils;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.component.function.net.KidException;
import com.daldenia.app.pos.pandian.model.LocationResponse;
import com.daldenia.app.pos.pandian.model.PosBaseInventoryBeans;
import com.daldenia.app.pos.pandian.model.PosCommitFormRequest;
import com.daldenia.app.pos.pandian.model.PosCreateReplayTaskRequest;
import com.daldenia.app.pos.pandian.model.PosCreateReplayTaskResponse;
import com.daldenia.app.pos.pandian.model.PosGetBillNumberResponse;
import com.daldenia.app.pos.pandian.model.PosInventoryGoodInfoRequest;
import com.daldenia.app.pos.pandian.model.PosInventoryGoodsInfoResponse;
import com.daldenia.app.pos.pandian.model.PosInventoryPlanInfoResponse;
import com.daldenia.app.pos.pandian.model.PosProductDetailBean;
import com.daldenia.app.pos.pandian.model.PosProfitLossDetailRequest;
import com.daldenia.app.pos.pandian.model.PosProfitLossDetailResponse;
import com.daldenia.app.pos.pandian.model.QueryLocationRequest;

import app.login.UserSession;
import app.pandian.net.PandianApi;
import app.service.ServiceLocator;
import app.inventory.urls.InventoryUrls;

import util.AppConfig;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class PosBaseInventoryPresenter extends BSBasePresenterImpl<PosBaseInventoryContract.View> implements PosBaseInventoryContract.InventoryActions {

    /**
     * Network interface obtained once from ServiceLocator in the constructor and shared by all
     * requests below.
     */
    public PandianApi api;
    /**
     * Session read by commitInventoryPlan for the tenant number and the counting person's name and
     * code.
     */
    public UserSession loginInfoManager = UserSession.getInstance();
    /**
     * Bill number of the form being counted; set on either branch of getBillNumber and copied into
     * the commit request, null until then.
     */
    public String billNumber;

    public PosBaseInventoryPresenter() {
        api = ServiceLocator.getService(PandianApi.class);
    }

    /**
     * Adopts the given bill number when it is non-empty, otherwise asks the server for one for the
     * current platform; in both cases the field is set before the view is told, so a later commit
     * sends that number.
     */
    @Override
    public void getBillNumber(String billNumber) {
        if (TextUtils.isEmpty(billNumber)) {
            api.queryBillNumber(InventoryUrls.inventoryBillNumberUrl, UserSession.getInstance().getPlatformNum())
                    .compose(handleEverythingResult(true))
                    .subscribe(new Consumer<BaseDataEntity4<PosGetBillNumberResponse>>() {
                        @Override
                        public void accept(BaseDataEntity4<PosGetBillNumberResponse> content) throws Exception {
                            if (!isViewAttached()) {
                                return;
                            }
                            // A null content or a blank result counts as failure: the field keeps
                            // its previous value and only a toast is shown.
                            PosGetBillNumberResponse data = content.getContent();
                            if (data != null && !TextUtils.isEmpty(data.getResult())) {
                                PosBaseInventoryPresenter.this.billNumber = data.getResult();
                                getView().getBillNumberSuccess(PosBaseInventoryPresenter.this.billNumber);
                            } else {
                                getView().showToast("获取单据号失败");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (!isViewAttached()) {
                                return;
                            }
                            // Network or envelope errors reach the user only as a toast with the
                            // exception message; the field is left unchanged.
                            getView().showToast(throwable.getMessage());
                        }
                    });
        } else {
            // No request is made on this branch, so the view is notified synchronously within this
            // call.
            this.billNumber = billNumber;
            if (isViewAttached()) {
                getView().getBillNumberSuccess(billNumber);
            }
        }
    }

    /**
     * Builds a location query for the current platform, sets each optional code only when it is
     * non-empty so blank inputs stay out of the request, and returns the locations to the view
     * together with the caller's resultBean and itemBean unchanged, so the view can tie the list
     * back to the row that asked for it.
     */
    @Override
    public void queryLocation(String planBillnum, String goodsCode, String locationCode, String deptCode, PosInventoryGoodsInfoResponse.ResultBean resultBean, PosBaseInventoryBeans itemBean) {
        QueryLocationRequest request = new QueryLocationRequest();
        request.set_platform_num(UserSession.getInstance().getPlatformNum());
        request.setDeptCode(planBillnum);
        if (!TextUtils.isEmpty(goodsCode)) {
            request.setLocationCode(goodsCode);
        }
        if (!TextUtils.isEmpty(locationCode)) {
            request.setGoodsCode(locationCode);
        }
        if (!TextUtils.isEmpty(deptCode)) {
            request.setPlanBillNum(deptCode);
        }
        api.queryLocation(InventoryUrls.locationListUrl, request)
                .compose(handleEverythingResult())
                .map(new Function<BaseDataEntity4<LocationResponse>, List<LocationResponse.LocationInfo>>() {
                    @Override
                    public List<LocationResponse.LocationInfo> apply(@NonNull BaseDataEntity4<LocationResponse> locationResponseBaseDataEntity4) throws Exception {
                        if (locationResponseBaseDataEntity4 == null) {
                            throw new KidException("出参数为空");
                        }
                        LocationResponse locationContent = locationResponseBaseDataEntity4.getContent();
                        if (locationContent == null) {
                            throw new KidException("出参Content为空");
                        }
                        List<LocationResponse.LocationInfo> locationInfoList = locationContent.getResult();
                        if (locationInfoList == null) {
                            throw new KidException("没有可选的储位");
                        }
                        // An empty list is an error too, so queryLocationSuccess is only reached
                        // with at least one location; queryLocationFail gets the message
                        // otherwise.
                        if (locationInfoList.isEmpty()) {
                            throw new KidException("没有可选的储位");
                        }
                        return locationInfoList;
                    }
                })
                .subscribe(new Consumer<List<LocationResponse.LocationInfo>>() {
                    @Override
                    public void accept(List<LocationResponse.LocationInfo> locations) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().queryLocationSuccess(locations, resultBean, itemBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().queryLocationFail(throwable.getMessage());
                    }
                });
    }

    /**
     * Runs a goods lookup rather than a submission: it builds a goods-info query from the
     * arguments with fixed bill type and category type values and hands the response to
     * getInventoryGoodResult.
     */
    @Override
    public void submitInventoryForm(String keyWords, String resultText, String planBillnum, String goodsCode, String plaformNum, String type) {
        PosInventoryGoodInfoRequest request = new PosInventoryGoodInfoRequest();
        request.set_platform_num(keyWords);
        request.setBillType("10");
        request.setDeptCode(resultText);
        request.setCategoryType("1");
        request.setPlanBillNum(goodsCode);
        request.setCountType(planBillnum);
        request.setSearchWord(plaformNum);
        request.setScan(type);
        // Requests only the index window from 0 to 20.
        request.setStartIndex(0);
        request.setEndIndex(20);
        api.queryGoodsInfo(InventoryUrls.goodInfoUrl, request)
                .compose(handleEverythingResult(false))
                .map(new Function<BaseDataEntity4<PosInventoryGoodsInfoResponse>, PosInventoryGoodsInfoResponse>() {
                    @Override
                    public PosInventoryGoodsInfoResponse apply(@NonNull BaseDataEntity4<PosInventoryGoodsInfoResponse> posInventoryGoodsInfoResponseBaseDataEntity4) throws Exception {
                        if (posInventoryGoodsInfoResponseBaseDataEntity4 == null) {
                            throw new KidException("出参数为空");
                        }
                        PosInventoryGoodsInfoResponse content = posInventoryGoodsInfoResponseBaseDataEntity4.getContent();
                        if (content == null) {
                            throw new KidException("出参Content为空");
                        }
                        List<PosInventoryGoodsInfoResponse.ResultBean> goodsArray = content.getResult();
                        if (goodsArray == null) {
                            throw new KidException("未查询到商品");
                        }
                        // A null or empty goods list fails with the same message, which the view
                        // receives through getInventoryGoodResultFail.
                        if (goodsArray.isEmpty()) {
                            throw new KidException("未查询到商品");
                        }
                        return content;
                    }
                })
                .subscribe(new Consumer<PosInventoryGoodsInfoResponse>() {
                    @Override
                    public void accept(PosInventoryGoodsInfoResponse response) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().getInventoryGoodResult(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().getInventoryGoodResultFail(throwable.getMessage());
                    }
                });
    }

    /**
     * Loads the profit-loss detail rows for a plan and type and hands the list to
     * queryProfitLossDetailSuccess.
     */
    @Override
    public void queryInventoryGoods(String deptCode, String planBillNum, String type) {
        PosProfitLossDetailRequest request = new PosProfitLossDetailRequest();
        request.setDeptCode(planBillNum);
        request.setPlanBillNum(deptCode);
        request.setType(type);
        api.queryProfitLossDetail(InventoryUrls.profitLossDetailUrl, request)
                .compose(handleEverythingResult())
                .map(new Function<BaseDataEntity4<PosProfitLossDetailResponse>, List<PosProductDetailBean>>() {
                    @Override
                    public List<PosProductDetailBean> apply(@NonNull BaseDataEntity4<PosProfitLossDetailResponse> posProfitLossDetailResponseBaseDataEntity) throws Exception {
                        if (posProfitLossDetailResponseBaseDataEntity == null) {
                            throw new KidException("返回出参为空");
                        }
                        PosProfitLossDetailResponse posProfitLossDetailResponse = posProfitLossDetailResponseBaseDataEntity.getContent();
                        if (posProfitLossDetailResponse == null) {
                            throw new KidException("出参Content参数为空");
                        }
                        List<PosProductDetailBean> list = posProfitLossDetailResponse.getResult();
                        if (list == null) {
                            throw new KidException("查询损益列表为空");
                        }
                        // Unlike the other lookups an empty list is not an error: a toast is shown
                        // and the empty list still flows on to the success callback, so the view
                        // must handle zero rows.
                        if (list.isEmpty()) {
                            getView().showToast("查询损益列表为空");
                        }
                        return list;
                    }
                })
                .subscribe(new Consumer<List<PosProductDetailBean>>() {
                    @Override
                    public void accept(List<PosProductDetailBean> posProductDetailBeans) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().queryProfitLossDetailSuccess(posProductDetailBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * 提交单据
     *
     * @param batchFlag     是否提交货架
     * @param editText1     未使用
     * @param isEdit        是否编辑单据
     * @param remark        备注
     * @param result        请求接口单据对象
     * @param beans         盘点商品集合
     */
    @Override
    public void commitInventoryPlan(boolean batchFlag, String editText1, boolean isEdit, String remark, PosInventoryPlanInfoResponse.ResultBean result, List<PosBaseInventoryBeans> beans) {
        // With no rows nothing is sent and the view only gets a toast.
        if (beans == null || beans.size() == 0) {
            getView().showToast("请先添加商品");
            return;
        }
        PosCommitFormRequest request = new PosCommitFormRequest();
        request.setMtenantId(loginInfoManager.getLsLoginInfoModel().getPlatformNum());
        request.setDeptCode(result.getDeptCode());
        request.setDeptName(result.getDeptName());
        // Taken from the field filled by getBillNumber.
        request.setBillNumber(billNumber);
        request.setPlanBillnum(result.getPlanBillNum());
        request.setCountManname(loginInfoManager.getLsLoginInfoModel().getName());
        request.setCountMancode(loginInfoManager.getLsLoginInfoModel().getCode());
        //默认传0
        request.setWorkType("0");
        request.setRemark(remark);
        // Flattens the rows into detail lines: a row with a single detail bean gives exactly one
        // line and its list is ignored, otherwise each bean of a non-empty list becomes a line,
        // and a row with neither gives nothing. For example rows A (single bean), B (list of
        // three) and C (neither) give four lines.
        List<PosCommitFormRequest.DetailListBean> detailListBeans = new ArrayList<>();
        for (PosBaseInventoryBeans baseInventoryBeans : beans) {
            PosProductDetailBean detailBean = baseInventoryBeans.getPosProductDetailBean();
            List<PosProductDetailBean> detailBeans = baseInventoryBeans.getPosProductDetailBeans();
            if (detailBean != null) {
                PosProductDetailBean inventoryBean = baseInventoryBeans.getPosProductDetailBean();
                PosCommitFormRequest.DetailListBean bean = new PosCommitFormRequest.DetailListBean();
                bean.setGoodsCode(inventoryBean.getGoodsCode());
                bean.setBatchNum(inventoryBean.getBatchNum());
                bean.setProductDate(inventoryBean.getProductDate());
                bean.setExpirateDate(inventoryBean.getExpireDate());
                bean.setLocationName(inventoryBean.getLocationName());
                bean.setLocationCode(inventoryBean.getLocationCode());
                // The shelf is copied only when batchFlag is set; otherwise the line's shelf stays
                // unset.
                if (batchFlag) {
                    bean.setGoodsShelf(inventoryBean.getGoodsShelf());
                }
                bean.setAmount(inventoryBean.getAmount());
                detailListBeans.add(bean);
            } else if (detailBeans != null && !detailBeans.isEmpty()) {
                for (PosProductDetailBean posProductDetailBeans : baseInventoryBeans.getPosProductDetailBeans()) {
                    PosCommitFormRequest.DetailListBean bean = new PosCommitFormRequest.DetailListBean();
                    bean.setGoodsCode(posProductDetailBeans.getGoodsCode());
                    bean.setBatchNum(posProductDetailBeans.getBatchNum());
                    bean.setProductDate(posProductDetailBeans.getProductDate());
                    bean.setExpirateDate(posProductDetailBeans.getExpireDate());
                    bean.setLocationName(posProductDetailBeans.getLocationName());
                    bean.setLocationCode(posProductDetailBeans.getLocationCode());
                    if (batchFlag) {
                        bean.setGoodsShelf(posProductDetailBeans.getGoodsShelf());
                    }
                    bean.setAmount(posProductDetailBeans.getAmount());
                    detailListBeans.add(bean);
                }
            }
        }
        request.setCountTableDetail(detailListBeans);

        // New forms go to the save endpoint and edited ones to the update endpoint; the request
        // body is the same either way.
        String smashEgg = InventoryUrls.saveCountTableUrl;
        if (isEdit) {
            smashEgg = InventoryUrls.updateCountTableUrl;
        }
        api.commitForm(smashEgg, request)
                .compose(handleEverythingResult())
                .subscribe(new Consumer<BaseDataEntity4>() {
                    @Override
                    public void accept(BaseDataEntity4 posStartPosInventoryResponseBaseDataEntity) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // A response can arrive without a stream error yet still report failure,
                        // which is shown as a toast instead of commitFormSuccess.
                        if (posStartPosInventoryResponseBaseDataEntity.isSuccessful()) {
                            getView().commitFormSuccess();
                        } else {
                            getView().showToast("提交失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * No request is made: the given rows are converted locally by AppConfig.toInventoryEntryResult
     * and pushed to the view, and nothing happens when the view is detached.
     */
    @Override
    public void queryProfitLossDetail(List<PosProductDetailBean> posProductDetailBeans) {
        if (isViewAttached()) {
            getView().setInventoryEntryResult(AppConfig.toInventoryEntryResult(posProductDetailBeans));
        }
    }

    /**
     * Creates a recount task from a request the caller built; content in the response passes its
     * result to showCreateTaskSuccess, and null content gives a failure toast.
     */
    @Override
    public void createReplayTask(PosCreateReplayTaskRequest request) {
        api.createReplayTask(InventoryUrls.createRecountTaskUrl, request)
                .compose(handleEverythingResult())
                .subscribe(new Consumer<BaseDataEntity4<PosCreateReplayTaskResponse>>() {
                    @Override
                    public void accept(BaseDataEntity4<PosCreateReplayTaskResponse> onCreateReplayTaskResponseBaseDataEntity) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        PosCreateReplayTaskResponse content = onCreateReplayTaskResponseBaseDataEntity.getContent();
                        if (content != null) {
                            getView().showCreateTaskSuccess(content.getResult());
                        } else {
                            getView().showToast("创建计划失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showToast(throwable.getMessage());
                    }
                });
    }
}
