/*
 * Loads the storage locations for a department and counting plan and hands them to the view.
 * queryLocations fills a QueryLocationRequest, posts it to the location-list URL through
 * handleEverythingResult, and maps the envelope to its location list. The view gets a list in
 * every case while attached, empty on any failure, with a toast only when the failure carries a
 * message.
 */
package com.daldenia.app.pos.pandian.ui.mvp;

import android.text.TextUtils;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.component.function.net.KidException;
import com.daldenia.app.pos.pandian.model.LocationResponse;
import com.daldenia.app.pos.pandian.model.QueryLocationRequest;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import app.pandian.net.PandianApi;
import app.service.ServiceLocator;
import app.inventory.urls.InventoryUrls;
import app.login.UserSession;

public class PosSelectLocationPresenter extends BSBasePresenterImpl<PosSelectLocationContract.View>
        implements PosSelectLocationContract.Presenter {

    public PandianApi service = ServiceLocator.getService(PandianApi.class);

    @Override
    public void queryLocations(String deptCode, String platformNum, String planBillNum) {
        QueryLocationRequest request = new QueryLocationRequest();
        // The session's platform number is the default; a non-empty platformNum argument below
        // replaces it, so passing "" keeps the session value.
        request.set_platform_num(UserSession.getInstance().getPlatformNum());

        // Empty or null arguments leave these fields unset rather than sending empty strings.
        if (!TextUtils.isEmpty(deptCode)) {
            request.setDeptCode(deptCode);
        }
        if (!TextUtils.isEmpty(platformNum)) {
            request.set_platform_num(platformNum);
        }
        if (!TextUtils.isEmpty(planBillNum)) {
            request.setPlanBillNum(planBillNum);
        }
        service.queryLocation(InventoryUrls.locationListUrl, request).compose(handleEverythingResult(true))
                .map(new Function<BaseDataEntity4<LocationResponse>, List<LocationResponse.LocationInfo>>() {
                    @Override
                    public List<LocationResponse.LocationInfo> apply(@NonNull BaseDataEntity4<LocationResponse> entity) throws Exception {
                        if (entity == null) {
                            throw new KidException("出参为空");
                        }
                        LocationResponse content = entity.getContent();

                        if (content == null) {
                            throw new KidException("出参Content为空");
                        }

                        List<LocationResponse.LocationInfo> result = content.getResult();
                        // No locations is not shown as error text: the empty-message exception
                        // makes the error branch show an empty list and skip the toast.
                        if (result == null || result.isEmpty()) {
                            throw new KidException("");
                        }
                        return result;
                    }
                })
                .subscribe(new Consumer<List<LocationResponse.LocationInfo>>() {
            @Override
            public void accept(List<LocationResponse.LocationInfo> locationInfos) throws Exception {
                if (isViewAttached()) {
                    getView().queryLocationSuccess(locationInfos);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (isViewAttached()) {
                    // The list is reset before any toast, so stale locations do not stay on screen
                    // after a failed query.
                    getView().queryLocationSuccess(new ArrayList<>());
                    // TextUtils.isEmpty also treats a null message as empty, so exceptions without
                    // a message stay silent.
                    if (!TextUtils.isEmpty(throwable.getMessage())) {
                        getView().showToast(throwable.getMessage());
                    }
                }
            }
        });
    }
}
