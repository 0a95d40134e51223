package com.daldenia.component.garnorex.eventbus;

import java.util.List;

import app.event.BaseEvent;
import com.daldenia.component.garnorex.model.PTNewProductCategoryResponse;

/**
 * A new-product category tapped in the filter that has sub categories: they are shown. The id is that of the fragment that posts it; other fragments on the bus skip it.
 */
public class ChoicePTNewCategoryEvent extends BaseEvent {

    private PTNewProductCategoryResponse.ResultModel info;
    private List<PTNewProductCategoryResponse.ResultModel> allList;

    public ChoicePTNewCategoryEvent(int eventid) {
        super(eventid);
    }

    public PTNewProductCategoryResponse.ResultModel getInfo() {
        return info;
    }

    public void setInfo(PTNewProductCategoryResponse.ResultModel info) {
        this.info = info;
    }

    public List<PTNewProductCategoryResponse.ResultModel> getAllList() {
        return allList;
    }

    public void setAllList(List<PTNewProductCategoryResponse.ResultModel> allList) {
        this.allList = allList;
    }
}
