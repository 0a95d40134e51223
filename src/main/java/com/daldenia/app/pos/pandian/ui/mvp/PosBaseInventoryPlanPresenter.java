/*
 * Loads two things for an inventory-plan screen: the departments of the logged-in user, and the
 * count plans for a department, year-month and state. Both requests go through a PandianApi from
 * ServiceLocator and handleEverythingResult, then a map step unwraps the response. That step
 * throws KidException for a null wrapper or an empty list, so an empty result reaches the error
 * consumer, not the success one. Both error consumers show the exception message as a toast. The
 * plan query first replaces the view's list with an empty one, so a failed or empty search does
 * not leave old plans on screen.
 */
package com.daldenia.app.pos.pandian.ui.mvp;

import android.text.TextUtils;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.common.net.bean.AppBean4ContentResult;
import com.quarinex.component.function.net.KidException;
import com.daldenia.app.pos.pandian.model.PosInventoryPlanInfoRequest;
import com.daldenia.app.pos.pandian.model.PosInventoryPlanInfoResponse;
import com.daldenia.app.pos.pandian.model.PosQueryMyStoreResponse;

import app.pandian.net.PandianApi;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import app.login.UserSession;
import app.service.ServiceLocator;
import app.inventory.urls.InventoryUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础盘点视图协议实现类
 */
public class PosBaseInventoryPlanPresenter extends BSBasePresenterImpl<PosBaseInventoryPlanContract.View> implements PosBaseInventoryPlanContract.InventoryPlanActions {

    /**
     * Shared by both queries; it is resolved when the presenter is constructed.
     */
    public PandianApi api = ServiceLocator.getService(PandianApi.class);

    /**
     * 获取登录人的门店列表
     */
    @Override
    public void queryDeptList(String companyCode, String platformNum) {
        // The request is built from session values, the platform number and employee id, and asks
        // for page 1 with size 10000 so one page holds the whole list. handleEverythingResult gets
        // false here.
        api.queryMyStores(InventoryUrls.chargeDepartmentUrl, UserSession.getInstance().getPlatformNum(), UserSession.getInstance().getLsLoginInfoModel().getEmpId(), 1, 10000)
                .compose(handleEverythingResult(false))
                .map(new Function<AppBean4ContentResult<PosQueryMyStoreResponse>, List<PosQueryMyStoreResponse.MelnoVioItem>>() {
                    @Override
                    public List<PosQueryMyStoreResponse.MelnoVioItem> apply(@NonNull AppBean4ContentResult<PosQueryMyStoreResponse> posQueryMyStoreResponseAppBean4ContentResult) throws Exception {
                        // The checks short-circuit in order, so getContent() and getResult() are
                        // only called once the level above is known to be non-null.
                        if (null == posQueryMyStoreResponseAppBean4ContentResult || posQueryMyStoreResponseAppBean4ContentResult.getContent() == null || posQueryMyStoreResponseAppBean4ContentResult.getContent().getResult() == null) {
                            throw new KidException("门店出参实体为空");
                        }
                        PosQueryMyStoreResponse response = posQueryMyStoreResponseAppBean4ContentResult.getContent().getResult();
                        // A null list and an empty list both throw the same exception, whose
                        // message then appears in the toast.
                        if (null == response.getList() || response.getList().isEmpty()) {
                            throw new KidException("门店列表为空");
                        }
                        return response.getList();
                    }
                })
                .subscribe(new Consumer<List<PosQueryMyStoreResponse.MelnoVioItem>>() {
                    @Override
                    public void accept(List<PosQueryMyStoreResponse.MelnoVioItem> melnoVioItemList) throws Exception {
                        if (isViewAttached()) {
                            // Reached only with a non-empty list, because the map step throws for
                            // every empty case.
                            getView().setDeptList(melnoVioItemList);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()) {
                            getView().showToast(throwable.getMessage());
                        }
                    }
                });
    }

    @Override
    public void queryInventoryPlanList(String deptCode, String yearMonth, String countState, boolean enableShowLoading) {

        // 封装数据请求参数
        PosInventoryPlanInfoRequest request = new PosInventoryPlanInfoRequest();
        // An empty deptCode leaves the request's department at whatever
        // PosInventoryPlanInfoRequest holds by default, instead of sending an empty string.
        if(!TextUtils.isEmpty(deptCode)) {
            request.setDeptCode(deptCode);
        }
        request.setYearMonth(yearMonth);
        request.setCountState(countState);
        // The mobile from the current login info is always set, so plans are queried for the
        // signed-in user.
        request.setMobile(UserSession.getInstance().getLsLoginInfoModel().getMobile());

        // The caller's enableShowLoading goes straight to handleEverythingResult, so background
        // refreshes can pass false.
        api.queryPlanInfo(InventoryUrls.countPlanListUrl, request)
                .compose(handleEverythingResult(enableShowLoading))
                .map(new Function<BaseDataEntity4<PosInventoryPlanInfoResponse>, List<PosInventoryPlanInfoResponse.ResultBean>>() {
                    @Override
                    public List<PosInventoryPlanInfoResponse.ResultBean> apply(@NonNull BaseDataEntity4<PosInventoryPlanInfoResponse> posInventoryPlanInfoResponseBaseDataEntity4) throws Exception {
                        // Three levels are checked in turn: wrapper, content, result list. Each
                        // null level fails with its own message.
                        if (null == posInventoryPlanInfoResponseBaseDataEntity4) {
                            throw new KidException("计划列表出参实体为空");
                        }
                        PosInventoryPlanInfoResponse response = posInventoryPlanInfoResponseBaseDataEntity4.getContent();
                        if (null == response) {
                            throw new KidException("计划列表出参Content为空");
                        }
                        List<PosInventoryPlanInfoResponse.ResultBean> resultBeanList = response.getResult();
                        if (resultBeanList == null) {
                            throw new KidException("暂无计划数据");
                        }
                        // An empty list fails with the same message as a null one, so the user
                        // sees one "no plan data" toast for both.
                        if (resultBeanList.isEmpty()) {
                            throw new KidException("暂无计划数据");
                        }
                        return resultBeanList;
                    }
                })
                .subscribe(new Consumer<List<PosInventoryPlanInfoResponse.ResultBean>>() {
                    @Override
                    public void accept(List<PosInventoryPlanInfoResponse.ResultBean> inventoryPlanInfoList) throws Exception {
                        if (isViewAttached()) {
                            getView().setInventoryPlanList(inventoryPlanInfoList);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()) {
                            // The list is cleared before the toast, so on error the screen shows
                            // no plans rather than the previous search's results.
                            getView().setInventoryPlanList(new ArrayList<PosInventoryPlanInfoResponse.ResultBean>());
                            getView().showToast(throwable.getMessage());
                        }
                    }
                });
    }
}
