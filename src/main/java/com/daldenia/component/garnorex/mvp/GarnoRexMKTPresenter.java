/*
 * Loads a paged MKT list for the logged-in user's department, plus the MKT types used as filters.
 * getMKTType stores the types, prepends a synthetic "全部" entry marked selected, and clears
 * selectedFilter. Once a filter is selected, each loadPage copies its rule_type, rule_sub_type and
 * task_type into the request, sending empty strings while none is selected. The keyword is read
 * from the view on each call, and results or failure messages go back through the view's
 * callbacks.
 */
package com.daldenia.component.garnorex.mvp;

import app.garnorex.GarnoRexApi2;
import app.service.ServiceLocator;
import app.login.UserSession;
import paths.ProductPoolApiPaths;

import android.text.TextUtils;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.common.model.CMSBaseDataEntity;
import com.daldenia.component.garnorex.model.MKTListModel;
import com.daldenia.component.garnorex.model.MKTTypeListModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品池 - 商品
 */
public class GarnoRexMKTPresenter extends BSBasePresenterImpl<GarnoRexMKTContract.View> implements GarnoRexMKTContract.Presenter {


    /**
     * Holds the type list as last received, with the prepended "全部" entry; setFilters replaces it
     * without touching selectedFilter.
     */
    public List<MKTTypeListModel.ListBean> filters;
    /**
     * Null means no filter is applied; every successful getMKTType reply resets it to null.
     */
    public MKTTypeListModel.ListBean selectedFilter;

    public GarnoRexApi2 api;

    public GarnoRexMKTPresenter() {
        api = ServiceLocator.getService(GarnoRexApi2.class);
    }

    public String keyWords;

    @Override
    public void loadPage(int pageIndex) {

        keyWords = getView().getKeyWords();
        String keyWord = TextUtils.isEmpty(keyWords) ? "" : keyWords;

        // The shop code is the department code from the current login session, so a session with
        // login info must exist before loading.
        String shopCode = UserSession.getInstance().getLsLoginInfoModel().getDeptCode();

        String rule_type = "", rule_sub_type = "", task_type = "";

        // A selected entry's getters are passed as they are; the "全部" entry's rule fields are
        // never set in this file.
        if (selectedFilter != null) {
            rule_type = selectedFilter.getRule_type();
            rule_sub_type = selectedFilter.getRule_sub_type();
            task_type = selectedFilter.getTask_type();
        }

        // Here the literal 10 comes before the page index, followed by the keyword.
        api.getMktList(ProductPoolApiPaths.MKT_LIST, "YOUR_APP_KEY", shopCode, rule_type, rule_sub_type, task_type, 10, pageIndex, keyWord)
                .compose(handleEverythingResult())
                .filter(new Predicate<BaseDataEntity3<MKTListModel>>() {
                    @Override
                    public boolean test(BaseDataEntity3<MKTListModel> appEntity) throws Exception {
                        // A failed reply or missing data is thrown rather than filtered out, so
                        // getMyListFailed receives the server's message.
                        if (!appEntity.isSuccessful() || appEntity.getData() == null) {
                            throw new KResultException(appEntity.getCode(), appEntity.getMessage());
                        }
                        return true;
                    }
                })
                .map(new Function<BaseDataEntity3<MKTListModel>, List<MKTListModel.ListBean>>() {
                    @Override
                    public List<MKTListModel.ListBean> apply(BaseDataEntity3<MKTListModel> appEntity) throws Exception {
                        if (appEntity.getData() != null && appEntity.getData().getList() != null) {
                            return appEntity.getData().getList();
                        }
                        // Data is non-null past the filter, so a null list becomes an empty
                        // success.
                        if (appEntity.getData() != null && appEntity.getData().getList() == null) {
                            return new ArrayList<>();
                        }
                        throw new KResultException(appEntity.getCode(), appEntity.getMessage());
                    }
                })
                .subscribe(new Consumer<List<MKTListModel.ListBean>>() {
                    @Override
                    public void accept(List<MKTListModel.ListBean> result) {
                        getView().getMyListSuccess(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        getView().getMyListFailed(throwable.getMessage());
                    }
                });
    }


    public void getMKTType() {

        api.getMktTypeList(ProductPoolApiPaths.MKT_TYPE_LIST)
                .compose(handleEverythingResult())
                .subscribe(new Consumer<CMSBaseDataEntity<MKTTypeListModel>>() {
                    @Override
                    public void accept(CMSBaseDataEntity<MKTTypeListModel> result) {
                        // Replaces filters with the server's list and clears the selection before
                        // anything is shown.
                        MKTTypeListModel mktTypeListModel = result.getData();
                        filters = mktTypeListModel.getList();
                        selectedFilter = null;
                        // Only a non-empty list gets the "全部" entry and reaches showTypes; a null
                        // or empty list is stored but the view is not told. Example: types [A, B]
                        // become ["全部", A, B] with "全部" selected.
                        if (filters != null && !filters.isEmpty()) {
                            MKTTypeListModel.ListBean bean = new MKTTypeListModel.ListBean();
                            bean.setName("全部");
                            bean.setSelected(true);
                            // Inserting at index 0 changes the list taken from the model, so that
                            // list must be mutable.
                            filters.add(0, bean);
                            getView().showTypes(filters);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        getView().showTypesFailed(throwable.getMessage());
                    }
                });

    }

    public List<MKTTypeListModel.ListBean> getFilters() {
        return filters;
    }

    public void setFilters(List<MKTTypeListModel.ListBean> filters) {
        this.filters = filters;
    }


    public void setSelectedFilter(MKTTypeListModel.ListBean selectedFilter) {
        this.selectedFilter = selectedFilter;
    }
}
