/*
 * Loads a person's paged activity list and switches an item's top status, reporting back to the
 * view. loadList asks OfficialAccountApi for ten items per page of sources "20", "22" and "30",
 * unwraps the response to an ArrayList, and hands it to showDataList, or to getMyListFailed when
 * the page is empty or the call fails. setTop and cancelTop send the topic id and account id. On
 * success they change the same DongtaiInfo object the view holds, then pass it with its position
 * to updateLocalItem through refreshLocalList.
 */
package com.daldenia.app.officialaccounts.ui.mvp;

import app.log.Logger;
import app.service.ServiceLocator;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity3;
import com.daldenia.app.officialaccounts.model.BaseDataEntity4Topic;
import com.daldenia.app.officialaccounts.model.DongtaiInfo;
import com.daldenia.app.officialaccounts.model.DongtaiListResponse;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import officialaccount.network.OfficialAccountUrls;
import officialaccount.network.OfficialAccountApi;

public class LKOfficialAccountDongtaiPresenter extends BSBasePresenterImpl<LKOfficialAccountDongtaiContract.View> implements LKOfficialAccountDongtaiContract.Presenter {
    /**
     * Looked up once from ServiceLocator in the constructor and reused for every request.
     */
    public OfficialAccountApi api;

    public LKOfficialAccountDongtaiPresenter() {
        this.api = ServiceLocator.getService(OfficialAccountApi.class);

    }

    /**
     * Sends the item's topic id and account id. The item is changed even when no view is attached,
     * since the object is shared with the list.
     */
    public void setTop(final int position, final DongtaiInfo item) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", item.getContent().getTopic_id());
        map.put("_mp_account_id", item.getAccount_id());
        api.getTopicPage(OfficialAccountUrls.topicToppingCancelUrl, map)
                .compose(this.handleEverythingResult(true))
                .subscribe(new Consumer<BaseDataEntity4Topic>() {
                               @Override
                               public void accept(BaseDataEntity4Topic baseDataEntity4Topic) throws Exception {
                                   if (isViewAttached()) {
                                       getView().showToast(baseDataEntity4Topic.getMessage());
                                   }
                                   // On success, is_top becomes 1 and the topping time is cleared
                                   // to 0 before the row is redrawn.
                                   item.setIs_top(1);
                                   item.getContent().setTopping_time(0L);
                                   refreshLocalList(position, item);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (isViewAttached()) {
                                    getView().showToast(throwable.getMessage());
                                }
                            }

                        });
    }

    /**
     * The same request shape as setTop. On success it writes the opposite state into the item and
     * reports the change before redrawing the row.
     */
    public void cancelTop(final int position, final DongtaiInfo item) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", item.getContent().getTopic_id());
        map.put("_mp_account_id", item.getAccount_id());
        api.getTopicList(OfficialAccountUrls.topicToppingUrl, map)
                .compose(this.handleEverythingResult(true))
                .subscribe(new Consumer<BaseDataEntity4Topic>() {
                               @Override
                               public void accept(BaseDataEntity4Topic baseDataEntity4Topic) throws Exception {
                                   getView().showToast(baseDataEntity4Topic.getMessage());
                                   item.setIs_top(2);
                                   // The topping time is stored in whole seconds: 12345678 ms
                                   // becomes 12345.
                                   item.getContent().setTopping_time(System.currentTimeMillis() / 1000L);
                                   if (isViewAttached()) {
                                       // The view learns about the top change before
                                       // updateLocalItem redraws the row at this position.
                                       getView().onTopStatusChanged(item);
                                   }
                                   refreshLocalList(position, item);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (isViewAttached()) {

                                    getView().showToast(throwable.getMessage());
                                }
                            }

                        });
    }

    /**
     * Redraws a single row by position without reloading the page. Nothing happens when no view is
     * attached.
     */
    public final void refreshLocalList(int position, DongtaiInfo item) {
        Logger.debug("refreshLocalList");
        if (isViewAttached()) {
            getView().updateLocalItem(position, item);
        }

    }

    @Override
    public void loadList(String PERSON_ID, int page) {
        // The page size "10" and the source filter are sent as strings, and the page number is
        // turned into a string the same way.
        api.getDongtaiList(OfficialAccountUrls.mpAggregatesUrl, PERSON_ID, "10", page + "", "20,22,30")
                .compose(this.handleEverythingResult(false))
                .map(new Function<BaseDataEntity3<DongtaiListResponse>, DongtaiListResponse>() {
                    @Override
                    public DongtaiListResponse apply(BaseDataEntity3<DongtaiListResponse> dongtaiListResponseBaseDataEntity3) throws Exception {
                        return dongtaiListResponseBaseDataEntity3.getData();
                    }
                })
                .map(new Function<DongtaiListResponse, ArrayList<DongtaiInfo>>() {
                    @Override
                    public ArrayList<DongtaiInfo> apply(DongtaiListResponse dongtaiListResponse) throws Exception {
                        return dongtaiListResponse.getList();
                    }
                })
                .subscribe(new Consumer<ArrayList<DongtaiInfo>>() {
                               @Override
                               public void accept(ArrayList<DongtaiInfo> dongtaiInfos) throws Exception {
                                   // A null or empty page is reported as a failure with an empty
                                   // message, so the list stops loading at the end of the data
                                   // just as it does on an error.
                                   if (dongtaiInfos == null || dongtaiInfos.isEmpty()) {

                                       getView().getMyListFailed("");

                                   } else {
                                       getView().showDataList(dongtaiInfos);
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Network and mapping errors, including a null response body or
                                // list, arrive here with their exception message.
                                getView().getMyListFailed(throwable.getMessage());
                            }
                        });
    }
}
