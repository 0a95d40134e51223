/*
 * Typed form of the recommended materials JSON: getList returns the materials field, so isEmpty
 * and getData read materials rather than the inherited list.
 */
package com.quarinex.material.model.home;

import com.quarinex.material.model.Material;

import java.util.List;

import params.JsParam;

public class MaterialHomeRecommendTempNode extends MaterialHomeNode<Material> implements JsParam {

    List<Material> materials;

    @Override
    public List<Material> getList() {
        return materials;
    }

    @Override
    public boolean hasShadow() {
        return false;
    }

    public void setMaterials(List<Material> materials) {
        this.materials = materials;
    }
}
