package com.daldenia.app.pos.pandian.eventbus;

import com.daldenia.app.pos.pandian.model.PosProductDetailBean;

/**
 * A batch added by hand (number and dates) for a goods, posted on the EventBus to the batch list.
 */
public class ExpiryBatchEvents {
    private final PosProductDetailBean productDetail;

    public ExpiryBatchEvents(PosProductDetailBean productDetail) {
        this.productDetail = productDetail;
    }

    public PosProductDetailBean getProductDetail() {
        return productDetail;
    }
}
