package com.daldenia.component.garnorex.eventbus;

import java.util.List;

import app.event.BaseEvent;
import com.daldenia.component.garnorex.model.ProductCategoryInfo;

/**
 * A category tapped in the filter that has sub categories: they are loaded under it. The id is that of the fragment that posts it; other fragments on the bus skip it.
 */
public class ChoiceCategoryEvent extends BaseEvent {

    private ProductCategoryInfo info;
    private List<ProductCategoryInfo> allList;

    public ChoiceCategoryEvent(int eventid) {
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
