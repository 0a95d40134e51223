package com.quarinex.material.event;

import com.quarinex.material.model.Material;

/**
 * Posted when a material was added, edited or removed; the material lists reload on it.
 */
public class MaterialEditEvent {
    public Material material;

    public MaterialEditEvent(Material material) {
        this.material = material;
    }

    public Material getMaterial() {
        return material;
    }
}
