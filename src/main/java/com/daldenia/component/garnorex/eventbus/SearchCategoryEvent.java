package com.daldenia.component.garnorex.eventbus;

import java.util.List;

import app.event.BaseEvent;
import com.daldenia.component.garnorex.model.ProductCategoryInfo;

/**
 * A category picked (or cleared: no info) in a product pool's category filter; the list reloads under it. The id is that of the fragment that posts it; other fragments on the bus skip it.
 */
public class SearchCategoryEvent extends BaseEvent {

    private ProductCategoryInfo info;
    private List<ProductCategoryInfo> allList;

    public SearchCategoryEvent(int eventid) {
        super(eventid);
    }

    public ProductCategoryInfo getInfo() {
        return info;
    }

    public void setInfo(ProductCategoryInfo info) {
        this.info = info;
    }

    public List<ProductCategoryInfo> getAllList() {
        return allList;
    }

    public void setAllList(List<ProductCategoryInfo> allList) {
        this.allList = allList;
    }
}
