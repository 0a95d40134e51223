/*
 * Event carrying the material to share and its share mode; receiving fragments compare its event
 * id with their own provide id before remembering both and opening product selection.
 */
package com.quarinex.material.event;

import app.event.BaseEvent;

import com.quarinex.material.model.Material;

import material.cache.MaterialSharePresenter;

public class MaterialChooseProductEvent extends BaseEvent {

    public Material material;
    public MaterialSharePresenter.ShareMode shareType;

    public MaterialChooseProductEvent(int eventid, Material material, MaterialSharePresenter.ShareMode shareType) {
        super(eventid);
        this.material = material;
        this.shareType = shareType;
    }
}
