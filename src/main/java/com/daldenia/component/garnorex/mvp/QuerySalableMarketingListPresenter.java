/*
 * Fetches one page of salable marketing items for a keyword and passes the result to the view.
 * loadList first reads the keywords from the view into keyWords. It then builds the request chain
 * in queryMarketingList and subscribes, sending either the item list or the error message to the
 * view. Because loadList overwrites keyWords from the view on every call, a value stored through
 * setKey only lasts until the next load.
 */
package com.daldenia.component.garnorex.mvp;

import app.garnorex.GarnoRexApi2;

import app.service.ServiceLocator;

import android.os.Bundle;
import android.text.TextUtils;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity6;
import com.daldenia.component.garnorex.model.SalableMarketingListItem;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择活动商品 Presenter
 */
public class QuerySalableMarketingListPresenter extends BSBasePresenterImpl<QuerySalableMarketingListContract.View>
        implements QuerySalableMarketingListContract.SalableListLoader {
    public GarnoRexApi2 salableApi = ServiceLocator.getService(GarnoRexApi2.class);
    public String keyWords;

    /**
     * Builds a cold Observable: nothing is requested until someone subscribes, and every
     * subscription repeats the network call.
     */
    public Observable<List<SalableMarketingListItem>> queryMarketingList(String keywords, int pageNum) {
        // Observable.just rejects null, so a null or empty keyword is mapped to "" before it
        // enters the chain.
        return Observable.just(TextUtils.isEmpty(keywords) ? "" : keywords)
                .flatMap(new Function<String, ObservableSource<BaseDataEntity6<List<SalableMarketingListItem>>>>() {
                    @Override
                    public ObservableSource<BaseDataEntity6<List<SalableMarketingListItem>>> apply(String value) throws Exception {
                        // The page size is fixed at "20"; pageNum is passed as given.
                        return salableApi.getSalableMarketingList(paths.ProductPoolApiPaths.SALABLE_MARKETING_LIST, pageNum, "20", keywords);
                    }
                })
                .compose(handleEverythingResult())
                .filter(new Predicate<BaseDataEntity6<List<SalableMarketingListItem>>>() {
                    @Override
                    public boolean test(BaseDataEntity6<List<SalableMarketingListItem>> listBaseDataEntity6) throws Exception {
                        // The predicate never returns false. A response either passes, or it
                        // throws a KResultException that ends the stream through onError with the
                        // server code and message.
                        if (listBaseDataEntity6.isSuccessful() && listBaseDataEntity6.getData() != null) {
                            return true;
                        } else {
                            throw new KResultException(listBaseDataEntity6.getCode(), listBaseDataEntity6.getMessage());
                        }
                    }
                })
                .map(new Function<BaseDataEntity6<List<SalableMarketingListItem>>, List<SalableMarketingListItem>>() {
                    @Override
                    public List<SalableMarketingListItem> apply(BaseDataEntity6<List<SalableMarketingListItem>> listBaseDataEntity6) throws Exception {
                        if (listBaseDataEntity6.getData() != null) {
                            return listBaseDataEntity6.getData();
                        }
                        throw new KResultException(listBaseDataEntity6.getCode(), listBaseDataEntity6.getMessage());
                    }
                })
                .map(new Function<List<SalableMarketingListItem>, List<SalableMarketingListItem>>() {
                    @Override
                    public List<SalableMarketingListItem> apply(List<SalableMarketingListItem> salableMarketingListItems) throws Exception {
                        // Copies the items into a new ArrayList, so the view gets a list that is
                        // separate from the response entity.
                        List<SalableMarketingListItem> tList = new ArrayList<>();
                        tList.addAll(salableMarketingListItems);
                        return tList;
                    }
                });
    }

    @Override
    public void loadList(int page) {
        // Overwrites keyWords with whatever the view reports now, which replaces any value set
        // through setKey.
        keyWords = getView().getKeyWords();
        Observable<List<SalableMarketingListItem>> observable = queryMarketingList(keyWords, page);
        observable.subscribe(new Consumer<List<SalableMarketingListItem>>() {
            @Override
            public void accept(List<SalableMarketingListItem> list) throws Exception {
                getView().getMyListSuccess(list);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Both server-side KResultException failures and transport errors arrive here as a
                // message string.
                getView().getMyListFailed(throwable.getMessage());
            }
        });
    }

    public void setBundle(Bundle bundle) {

    }

    public void setKey(String key) {
        this.keyWords = key;
    }

    public String getKey() {
        return keyWords;
    }
}
