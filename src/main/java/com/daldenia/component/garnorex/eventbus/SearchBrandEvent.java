package com.daldenia.component.garnorex.eventbus;

import java.util.List;

import app.event.BaseEvent;
import com.daldenia.component.garnorex.model.ProductBrandResponse;

/**
 * A brand picked (or cleared: no info) in a product pool's brand filter, with the filter's list and its selection flags. The id is that of the fragment that posts it; other fragments on the bus skip it.
 */
public class SearchBrandEvent extends BaseEvent {

    private ProductBrandResponse.ProductBrand info;
    private List<ProductBrandResponse.ProductBrand> allList;

    public SearchBrandEvent(int eventid) {
        super(eventid);
    }

    public ProductBrandResponse.ProductBrand getInfo() {
        return info;
    }

    public void setInfo(ProductBrandResponse.ProductBrand info) {
        this.info = info;
    }

    public List<ProductBrandResponse.ProductBrand> getAllList() {
        return allList;
    }

    public void setAllList(List<ProductBrandResponse.ProductBrand> allList) {
        this.allList = allList;
    }
}
