/*
 * Event that carries a single material together with the base event id.
 */
package com.quarinex.material.event;

import app.event.BaseEvent;

import com.quarinex.material.model.Material;

public class MaterialEvent extends BaseEvent {
    public Material material;

    public MaterialEvent(int eventid, Material material) {
        super(eventid);
        this.material = material;
    }
}
