/*
 * Searches the menu items passed in a Bundle by substring and, when there is no query, shows hot
 * search keys from a CMS resource. Hot keys and the default key are fetched once and kept in
 * hotDefaultKey, so later loads reuse them without a request. Both hot keys and search results are
 * flattened into item and divider models for the view.
 */
package com.quarinex.tool.presenter;

import app.service.ServiceLocator;

import android.os.Bundle;
import android.text.TextUtils;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.CMSBaseDataEntity;
import com.quarinex.tool.model.HorizontalItemDividerModel;
import com.quarinex.tool.model.HotKeyHeaderModel;
import com.quarinex.tool.model.LSB2BToolsBaseModel;
import com.quarinex.tool.model.LSHotDefaultKeyModel;
import com.quarinex.tool.model.VerticalItemDividerModel;

import config.ConfigStore;

import app.urls.ApiUrls;
import app.log.Logger;
import app.common.ReportMenuUtils;
import app.message2.ToolsApi;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

public class LSSearchToolsPresenter extends BSBasePresenterImpl<LSSearchToolsContract.View>
        implements LSSearchToolsContract.SearchToolsActions {

    /**
     * Obtained in the constructor, so it is set as soon as the presenter exists.
     */
    public ToolsApi api;
    /**
     * Search source; empty until setBundle supplies the list under "menuItems", and it may be null
     * afterwards, which search handles by returning.
     */
    public ArrayList<LSB2BToolsBaseModel> menuItems =
            new ArrayList<LSB2BToolsBaseModel>();
    public LSHotDefaultKeyModel hotDefaultKey;

    public LSSearchToolsPresenter() {
        super();
        api = ServiceLocator.getService(ToolsApi.class);
    }

    @Override
    public void loadHotKeys() {
        Observable<CMSBaseDataEntity<LSHotDefaultKeyModel>> ret;
        // A cached result is wrapped in a new entity with code "0" so it passes through the same
        // handleEverythingResult and mapping steps as a fetched one.
        if (this.hotDefaultKey != null) {
            CMSBaseDataEntity<LSHotDefaultKeyModel> tmp =
                    new CMSBaseDataEntity<>();
            tmp.setCode(0 + "");
            tmp.setData(hotDefaultKey);
            ret = Observable.just(tmp);
        } else {
            ret = api.fetchHotKeys(String.format(ApiUrls.cjyPublishUrlFormat,
                    ConfigStore.getString("cms_searchHotKeys")));
        }
        ret.compose(handleEverythingResult(false)).map(new Function<CMSBaseDataEntity<LSHotDefaultKeyModel>, LSHotDefaultKeyModel>() {
            @Override
            public LSHotDefaultKeyModel apply(CMSBaseDataEntity<LSHotDefaultKeyModel> tmp) throws Exception {
                return tmp.getData();
            }
        }).subscribe(new Consumer<LSHotDefaultKeyModel>() {
            @Override
            public void accept(LSHotDefaultKeyModel t) throws Exception {
                hotDefaultKey = t;
                List<Object> allKeys = new ArrayList<>();
                // Hot keys with empty names are dropped before layout.
                @SuppressWarnings("unchecked") List<LSHotDefaultKeyModel.HotKeyBean> keys = Observable.fromIterable(hotDefaultKey.getHotKey())
                        .filter(new Predicate<LSHotDefaultKeyModel.HotKeyBean>() {
                            @Override
                            public boolean test(LSHotDefaultKeyModel.HotKeyBean hotKeyBean) throws Exception {
                                return !TextUtils.isEmpty(hotKeyBean.getName());
                            }
                        })
                        .toList().blockingGet();
                // Keys are laid out two per row: a vertical divider follows each even-index key
                // and a horizontal divider follows each odd-index key except the last. Example:
                // keys k0, k1 and k2 give header, H, k0, V, k1, H, k2, V.
                if (!keys.isEmpty()) {
                    allKeys.add(new HotKeyHeaderModel());
                    allKeys.add(new HorizontalItemDividerModel());
                    for (int index = 0; index < keys.size(); index++) {
                        allKeys.add(keys.get(index));
                        if (index % 2 == 0) {
                            allKeys.add(new VerticalItemDividerModel());
                        }
                        if (index % 2 == 1 && index != keys.size() - 1) {
                            allKeys.add(new HorizontalItemDividerModel());
                        }
                    }
                }
                // An empty list is still sent when no key has a name.
                getView().showHotKeys(allKeys);

                // Only the first default key is used.
                if (t.getDefaultKey() != null && !t.getDefaultKey().isEmpty()) {
                    getView().setDefaultKey(t.getDefaultKey().get(0));
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Logger.error("requestHotDefaultKey", throwable);
                //不显示任何东西
            }
        });
    }

    @Override
    public void search(String key) {
        // An empty query shows the hot keys again instead of results.
        if (TextUtils.isEmpty(key)) {
            loadHotKeys();
            return;
        }
        if (menuItems == null) {
            return;
        }
        List<LSB2BToolsBaseModel> items = Observable.fromIterable(menuItems)
                .filter(new Predicate<LSB2BToolsBaseModel>() {
                    @Override
                    public boolean test(LSB2BToolsBaseModel temp) throws Exception {
                        // Plain case-sensitive substring match on the item text; items without
                        // text never match.
                        return temp.getText() != null && temp.getText().contains(key);
                    }
                }).toList().blockingGet();
        List<Object> listDatas = new ArrayList<>();
        // Dividers go only between results; for example, two matches give item, H, item.
        for (int index = 0; index < items.size(); index++) {
            listDatas.add(items.get(index));
            if (index != items.size() - 1) {
                listDatas.add(new HorizontalItemDividerModel());
            }
        }

        if (!isViewAttached()) return;

        // No match shows the empty state with an empty text.
        if (listDatas.isEmpty()) {
            getView().showEmptyResult("");
        } else {
            getView().showSearchResults(listDatas);
        }
    }

    public void setBundle(Bundle bundle) {
        if (bundle == null || !bundle.containsKey("menuItems")) {
            return;
        }
        // Replaces the search source wholesale; a missing bundle or key leaves the current list in
        // place.
        menuItems = bundle.getParcelableArrayList("menuItems");
    }

    public void trackEvent(String key, String value) {
        ReportMenuUtils.reportMenu(key, value);
    }
}
