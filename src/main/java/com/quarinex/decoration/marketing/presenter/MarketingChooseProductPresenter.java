/*
 * Builds the tab list for a product-picking screen from three launch settings and the session's
 * business type, then hands it to the view. setBundle should run before getTabList, because the
 * fields it fills decide which tabs appear. Each getTabList call creates a new list, and since no
 * scheduler is set, the Observable chain runs synchronously on the calling thread.
 */
package com.quarinex.decoration.marketing.presenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.decoration.marketing.activity.BDAssociatedProductFragment;
import com.quarinex.decoration.marketing.activity.BDProductFragment;
import com.quarinex.decoration.marketing.activity.BDSPUProductFragment;
import com.quarinex.decoration.marketing.activity.FenxiaoListFragment;
import com.quarinex.decoration.marketing.activity.QuerySalableMarketingListFragment;
import com.quarinex.decoration.marketing.model.ServiceTypeItem;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import util.CollectionUtils;

import app.login.UserSession;

public class MarketingChooseProductPresenter extends BSBasePresenterImpl<MarketingChooseProductContract.View> implements MarketingChooseProductContract.Presenter {
    /**
     * Defaults kept when the bundle lacks the showService key: the service tab is allowed, no tool
     * type is set, and from 0 selects the in-store goods tab.
     */
    public boolean showService = true;
    public String toolType = "";
    public int from = 0;

    @SuppressLint("CheckResult")
    @Override
    public void getTabList() {
        // The tab objects are built up front and captured by the map function, which picks among
        // them; Observable.just throws at once if getBusinessType returns null.
        List<ServiceTypeItem> tabs = new ArrayList<>();
        ServiceTypeItem tab1 = new ServiceTypeItem("店内商品");
        tab1.setFragment(BDProductFragment.class);
        ServiceTypeItem tab3 = new ServiceTypeItem("店内关联商品");
        tab3.setFragment(BDAssociatedProductFragment.class);
        ServiceTypeItem tab4 = new ServiceTypeItem("店内SPU商品");
        tab4.setFragment(BDSPUProductFragment.class);
        ServiceTypeItem tab2 = new ServiceTypeItem("服务项目");
        tab2.setFragment(QuerySalableMarketingListFragment.class);
        ServiceTypeItem tab5 = new ServiceTypeItem("分销商品");
        tab5.setFragment(FenxiaoListFragment.class);
        Observable.just(UserSession.getInstance().getBusinessType())
                .map(new Function<String, List<ServiceTypeItem>>() {
                    @Override
                    public List<ServiceTypeItem> apply(String businessType) throws Exception {
                        // List order sets tab order: from 0 adds one in-store tab and any other
                        // value adds the associated and SPU tabs. Example: from 1, toolType
                        // pintuan, business type 2 and showService true give associated, SPU,
                        // distribution, service.
                        if (from == 0) {
                            tabs.add(tab1);
                        } else {
                            tabs.add(tab3);
                            tabs.add(tab4);
                        }
                        // TextUtils.equals accepts null, so a toolType left null by setBundle
                        // simply skips the distribution tab.
                        if (TextUtils.equals("temai", toolType) || TextUtils.equals("pintuan", toolType)){
                            tabs.add(tab5);
                        }
                        if ("2".equals(businessType) && showService) {
                            tabs.add(tab2);
                        }
                        return tabs;
                    }
                })
                .subscribe(new Consumer<List<ServiceTypeItem>>() {
                    @Override
                    public void accept(List<ServiceTypeItem> typeList) throws Exception {
                        if (CollectionUtils.isNotEmpty(typeList)) {
                            getView().getTabListSuccess(typeList);
                        } else {
                            getView().getTabListFailed("暂无内容");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()) {
                            String msg = throwable.getMessage();
                            getView().getTabListFailed(msg);
                        }
                    }
                });
    }

    public void setBundle(Bundle bundle) {
        // All three fields are read only when showService is present, and the tool type key is the
        // lowercase "tooltype"; bundle must be non-null.
        if (bundle.containsKey("showService")) {
            showService = bundle.getBoolean("showService");
            toolType = bundle.getString("tooltype");
            from = bundle.getInt("from", 0);
        }
    }
}
