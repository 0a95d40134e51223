/*
 * Event carrying the product picked for sharing; the material fragments fill their remembered
 * product view with it and start the download.
 */
package com.quarinex.material.event;

import app.event.BaseEvent;

import com.quarinex.material.model.ProductInfoModel;

public class MaterialShareProductEvent extends BaseEvent {

    public ProductInfoModel productInfoModel;

    public MaterialShareProductEvent(int eventid, ProductInfoModel productInfoModel) {
        super(eventid);
        this.productInfoModel = productInfoModel;
    }
}
