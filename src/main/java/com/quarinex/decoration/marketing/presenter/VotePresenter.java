/*
 * Runs the voting screen's requests. Each public method sends one request through the
 * MarketingApiService from ServiceLocator, wraps it in the base class's handleEverythingResult
 * transformer and reports the outcome to the VoteContract view. saveVote, editVote and submitVote
 * end in a success handler that toasts the server message, posts a page refresh event and closes
 * the screen; their errors only toast. queryVoteStores, queryVoteStatus and loadVoteInfo unwrap a
 * BaseDataEntity3 and report through getVoteInfoSuccess or getVoteInfoFailed. getShopList flattens
 * a city, district and store tree into ShopInfo rows.
 */
package com.quarinex.decoration.marketing.presenter;

import app.service.ServiceLocator;

import android.annotation.SuppressLint;

import app.event.EventBusHelper;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.function.event.AppActivityBarBuildSuccessEvent;
import com.quarinex.common.function.event.LSPageRefreshEvent;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.component.function.kibana.KWKibanaException;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.model.AuthStoreResponse;
import com.quarinex.decoration.marketing.model.VoteRequest;

import app.net.KidInternal;

import app.marketing2.MarketingApiService;

import app.marketing.api.MarketingApi;

import constants.EventCodes;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @describe 投票
 */
public class VotePresenter extends BSBasePresenterImpl<VoteContract.View> implements VoteContract.Presenter {

    /**
     * Holds the logonName from the latest loadVoteInfo call, stored before that request is sent.
     */
    public String pendingCode;
    /**
     * Resolved once per presenter instance; every request below goes through this service.
     */
    public MarketingApiService api = ServiceLocator.getService(MarketingApiService.class);

    /**
     * Posts the request to submitVote at voteActivityUrl. Only this path also posts
     * AppActivityBarBuildSuccessEvent on success; on failure the screen stays open and shows the
     * error message.
     */
    @Override
    public void saveVote(VoteRequest request) {
        api.submitVote(MarketingApi.voteActivityUrl, request)
                .compose(handleEverythingResult())
                .subscribe(this::handleCancelResultWithBar, this::showFetchError);
    }

    @Override
    public void queryVoteStores(String activityId) {
        // The result goes to the same getVoteInfoSuccess and getVoteInfoFailed callbacks as
        // queryVoteStatus and loadVoteInfo, so the view cannot tell which query answered.
        api.getVoteInfo(MarketingApi.voteActivityInfoUrl, activityId)
                .compose(handleEverythingResult(false))
                .map(new Function<BaseDataEntity3<VoteRequest>, VoteRequest>() {
                    @Override
                    public VoteRequest apply(BaseDataEntity3<VoteRequest> dataEntity) throws Exception {
                        // RxJava's map may not emit null. A response without data therefore
                        // becomes a KResultException that carries the server code and message, and
                        // the view gets that message through getVoteInfoFailed.
                        if (dataEntity.getData() == null) {
                            throw new KResultException(dataEntity.getCode(), dataEntity.getMessage());
                        }
                        return dataEntity.getData();
                    }
                }).subscribe(new Consumer<VoteRequest>() {
            @Override
            public void accept(VoteRequest respData) throws Exception {
                getView().getVoteInfoSuccess(respData);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().getVoteInfoFailed(throwable.getMessage());
            }
        });
    }

    /**
     * Sends the request to addVote at voteActivityDraftUrl. On success it toasts, refreshes and
     * finishes through handleDeleteResult; on failure it toasts through showDeleteError.
     */
    @Override
    public void editVote(VoteRequest request) {
        api.addVote(MarketingApi.voteActivityDraftUrl, request)
                .compose(handleEverythingResult())
                .subscribe(this::handleDeleteResult, this::showDeleteError);
    }

    @Override
    public void getShopList() {
        // A new list is made on each call, so a repeated getShopList starts empty instead of
        // adding to earlier results.
        final ArrayList<ShopInfo> list = new ArrayList<>();
        api.authorizeStore(MarketingApi.authStoreListUrl, new HashMap<>())
                .compose(handleEverythingResult(false))
                .map(new Function<BaseAppEntity<AuthStoreResponse>, AuthStoreResponse>() {
                    @Override
                    public AuthStoreResponse apply(BaseAppEntity<AuthStoreResponse> respData) throws Exception {
                        return respData.getContent();
                    }
                })
                .map(new Function<AuthStoreResponse, ArrayList<AuthStoreResponse.CityBean>>() {
                    @Override
                    public ArrayList<AuthStoreResponse.CityBean> apply(AuthStoreResponse response) throws Exception {
                        return response.getResult();
                    }
                })
                .subscribe(new Consumer<ArrayList<AuthStoreResponse.CityBean>>() {
                    @Override
                    public void accept(ArrayList<AuthStoreResponse.CityBean> respData) throws Exception {
                        // Produces one row per store, keeping the store code as storeid and the
                        // name as storename. For example, two cities that each have one district
                        // of three stores give six ShopInfo rows.
                        for (AuthStoreResponse.CityBean cityBean : respData) {
                            List<AuthStoreResponse.DistrictBean> districtList = cityBean.getDistrictList();
                            for (AuthStoreResponse.DistrictBean districtBean : districtList) {
                                List<AuthStoreResponse.StoreBean> storeList = districtBean.getStoreList();
                                for (AuthStoreResponse.StoreBean storeBean : storeList) {
                                    ShopInfo shopInfo = new ShopInfo();
                                    shopInfo.setStoreid(storeBean.getStoreCode());
                                    shopInfo.setStorename(storeBean.getStoreName());
                                    list.add(shopInfo);
                                }
                            }
                        }
                        // An empty store tree counts as a failure: the view gets a fixed message,
                        // and a WARN-level KWKibanaException is reported through KidInternal.
                        if (list == null || list.isEmpty()) {
                            getView().getShopListFailed("未获取到门店信息");
                            KWKibanaException e = new KWKibanaException("event_marketool_info", "markettool_store_list_data_error", "WARN");
                            e.put("info", "门店信息返回为空");
                            KidInternal.getInstance().getKibanaer().report(e);
                        } else {
                            getView().getShopListSuccess(list);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().getShopListFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Uses updateVote at the same voteActivityUrl as saveVote. On success it refreshes and
     * finishes without the bar event.
     */
    @Override
    public void submitVote(VoteRequest request) {
        api.updateVote(MarketingApi.voteActivityUrl, request)
                .compose(handleEverythingResult())
                .subscribe(this::handleCancelResult, this::showCancelError);
    }

    @SuppressLint("CheckResult")
    @Override
    public void queryVoteStatus(String activityId) {
        // Unwraps and reports the same way as queryVoteStores, but calls getVote at
        // activityTemplateExtendUrl with the activity id.
        api.getVote(MarketingApi.activityTemplateExtendUrl,activityId)
                .compose(handleEverythingResult(false))
                .map(new Function<BaseDataEntity3<VoteRequest>, VoteRequest>() {
                    @Override
                    public VoteRequest apply(BaseDataEntity3<VoteRequest> dataEntity) throws Exception {
                        if (dataEntity.getData() == null || dataEntity.getData() == null) {
                            throw new KResultException(dataEntity.getCode(), dataEntity.getMessage());
                        }
                        return dataEntity.getData();
                    }
                }).subscribe(new Consumer<VoteRequest>() {
            @Override
            public void accept(VoteRequest respData) throws Exception {
                getView().getVoteInfoSuccess(respData);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().getVoteInfoFailed(throwable.getMessage());
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadVoteInfo(String logonName) {
        pendingCode=logonName;
        // Passes the logonName, not an activity id, to getVote at votePlatformActivityInfoUrl.
        api.getVote(MarketingApi.votePlatformActivityInfoUrl, logonName)
                .compose(handleEverythingResult(false))
                .map(new Function<BaseDataEntity3<VoteRequest>, VoteRequest>() {
                    @Override
                    public VoteRequest apply(BaseDataEntity3<VoteRequest> dataEntity) throws Exception {
                        if (dataEntity.getData() == null || dataEntity.getData() == null) {
                            throw new KResultException(dataEntity.getCode(), dataEntity.getMessage());
                        }
                        return dataEntity.getData();
                    }
                }).subscribe(new Consumer<VoteRequest>() {

            @Override
            public void accept(VoteRequest respData) throws Exception {
                getView().getVoteInfoSuccess(respData);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().getVoteInfoFailed(throwable.getMessage());
            }
        });
    }

    private void showCancelError(Throwable throwable) throws Exception {
        getView().showToast(throwable.getMessage());
    }

    /**
     * Success path of submitVote. The refresh event is posted before finishActivity, so listeners
     * get it while this screen still exists.
     */
    private void handleCancelResult(BaseDataEntity3 baseEntity) throws Exception {
        getView().showToast(baseEntity.getMessage());
        EventBusHelper.post(new LSPageRefreshEvent(EventCodes.PAGE_EVENT));
        getView().finishActivity();
    }

    /**
     * Same steps as handleCancelResult, plus AppActivityBarBuildSuccessEvent with the same
     * PAGE_EVENT code.
     */
    private void handleCancelResultWithBar(BaseDataEntity3 baseEntity) throws Exception {
        getView().showToast(baseEntity.getMessage());
        EventBusHelper.post(new LSPageRefreshEvent(EventCodes.PAGE_EVENT));
        EventBusHelper.post(new AppActivityBarBuildSuccessEvent(EventCodes.PAGE_EVENT));
        getView().finishActivity();
    }


    private void showFetchError(Throwable throwable) throws Exception {
        getView().showToast(throwable.getMessage());
    }

    private void showDeleteError(Throwable throwable) throws Exception {
        getView().showToast(throwable.getMessage());
    }

    /**
     * Success path of editVote, with the same steps as handleCancelResult.
     */
    private void handleDeleteResult(BaseDataEntity3 baseEntity) throws Exception {
        getView().showToast(baseEntity.getMessage());
        EventBusHelper.post(new LSPageRefreshEvent(EventCodes.PAGE_EVENT));
        getView().finishActivity();
    }
}
