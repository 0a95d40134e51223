/*
 * Loads the count sheets the signed-in user recorded for a plan, after first reading the plan's
 * state. Two requests run in order: the plan state response sets countStateFlag, then the flatMap
 * sends the count sheet request, and only that second envelope passes through
 * handleEverythingResult and the map. Before the list reaches the view, the detail lines of each
 * sheet are summed into a total quantity and a count of distinct goods codes, which are stored
 * back on that sheet.
 */
package com.daldenia.app.pos.pandian.ui.mvp;

import android.text.TextUtils;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.component.function.net.KidException;
import com.daldenia.app.pos.pandian.model.PosCheckInventoryRequest;
import com.daldenia.app.pos.pandian.model.PosCheckInventoryResponse;
import com.daldenia.app.pos.pandian.model.PosInventoryPlanStateResponse;
import com.daldenia.app.pos.pandian.model.PosInventoryStateRequest;
import com.daldenia.app.pos.pandian.model.PosProductDetailBean;

import app.login.UserSession;
import app.pandian.net.PandianApi;
import app.service.ServiceLocator;
import app.inventory.urls.InventoryUrls;

import util.SafeDecimal;

import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PosCheckInventoryPresenter extends BSBasePresenterImpl<PosCheckInventoryContract.View> implements PosCheckInventoryContract.Presenter {

    public PandianApi api;

    /**
     * True when the plan's count state is "0"; written while the chain runs and read by the
     * success callback, so it holds the latest state response.
     */
    public boolean countStateFlag;

    public PosCheckInventoryPresenter() {
        api = ServiceLocator.getService(PandianApi.class);
    }


    /**
     * The argument named deptCode is used as the plan bill number in both requests, and the
     * current user's code selects whose sheets come back; if either value is empty a toast is
     * shown and no request is sent.
     */
    @Override
    public void checkInventory(String deptCode, String currentPlanBillNum) {
        if (TextUtils.isEmpty(deptCode)) {
            getView().showToast("计划单号不可为空");
            return;
        }
        String countMancode = UserSession.getInstance().getLsLoginInfoModel().getCode();
        if (TextUtils.isEmpty(countMancode)) {
            getView().showToast("盘点人不可以为空");
            return;
        }
        PosInventoryStateRequest planStateRequest = new PosInventoryStateRequest();
        planStateRequest.setPlanBillNum(deptCode);
        PosCheckInventoryRequest locationRequest = new PosCheckInventoryRequest();
        locationRequest.setCountMancode(countMancode);
        locationRequest.setPlanBillnum(deptCode);
        api.queryPlanState(InventoryUrls.countPlanUrl, planStateRequest)
                .flatMap(new Function<BaseDataEntity4<PosInventoryPlanStateResponse>, ObservableSource<BaseDataEntity4<PosCheckInventoryResponse>>>() {
                    @Override
                    public ObservableSource<BaseDataEntity4<PosCheckInventoryResponse>> apply(@NonNull BaseDataEntity4<PosInventoryPlanStateResponse> posPlanInventoryStateResponseBaseDataEntity) throws Exception {
                        // The flag is set here before the second request is sent, so it keeps this
                        // value even if that request then fails.
                        countStateFlag = TextUtils.equals("0", posPlanInventoryStateResponseBaseDataEntity.getContent().getResult().getCountState());
                        return api.checkInventory(InventoryUrls.countTableListUrl, locationRequest);
                    }
                })
                .compose(handleEverythingResult(true))
                .map(new Function<BaseDataEntity4<PosCheckInventoryResponse>, List<PosCheckInventoryResponse.ResultBean>>() {
                    @Override
                    public List<PosCheckInventoryResponse.ResultBean> apply(@NonNull BaseDataEntity4<PosCheckInventoryResponse> responseBaseDataEntity) throws Exception {
                        if (responseBaseDataEntity == null) {
                            throw new KidException("盘点单列表出参实体为空");
                        }
                        PosCheckInventoryResponse response = responseBaseDataEntity.getContent();
                        if (response == null) {
                            throw new KidException("盘点单列表出参Content为空");
                        }
                        List<PosCheckInventoryResponse.ResultBean> checkList = response.getResult();
                        // A null list is an error, but an empty one is passed on to the
                        // subscriber.
                        if (checkList == null) {
                            throw new KidException("盘点单列表为空");
                        }
                        return checkList;
                    }
                })
                .subscribe(new Consumer<List<PosCheckInventoryResponse.ResultBean>>() {
                    @Override
                    public void accept(List<PosCheckInventoryResponse.ResultBean> resultBeans) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // An empty list reaches the view as a new empty list and setCountState is
                        // not called, so the view keeps whatever count state it had.
                        if (!resultBeans.isEmpty()) {
                            for (PosCheckInventoryResponse.ResultBean checkDataItem : resultBeans) {
                                // Sheets without detail lines are skipped and keep the totals the
                                // server sent.
                                if (checkDataItem.getDetailList() == null) {
                                    continue;
                                }
                                // Amounts are parsed by SafeDecimal and added as ints, and goods
                                // codes are counted without duplicates; lines with amounts "2",
                                // "3" and "1" and goods codes A, A and B give the sheet a total of
                                // 6 and a goods count of 2.
                                int totalAmount = 0;
                                Set<String> goodTypeEntrySet = new HashSet<>();
                                Set<String> goodsTotalSet = new HashSet<>();
                                for (PosProductDetailBean detailItem : checkDataItem.getDetailList()) {
                                    int itemAmount = new SafeDecimal(detailItem.getAmount()).intValue();
                                    totalAmount = totalAmount + itemAmount;
                                    goodTypeEntrySet.add(detailItem.getGoodsCode());
                                    goodsTotalSet.add(detailItem.getGoodsShelf());

                                }
                                checkDataItem.setYpsp(goodTypeEntrySet.size());
                                checkDataItem.setYpsl(totalAmount);
                            }
                            getView().checkInventoryResult(resultBeans);
                            getView().setCountState(countStateFlag);
                        } else {
                            getView().checkInventoryResult(new ArrayList<PosCheckInventoryResponse.ResultBean>());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // On failure the view is first given an empty list, then the error message
                        // as a toast.
                        getView().checkInventoryResult(new ArrayList<PosCheckInventoryResponse.ResultBean>());
                        getView().showToast(throwable.getMessage());
                    }
                });
    }
}
