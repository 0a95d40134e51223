/*
 * Marker node with no list of its own, which getData places before the recommended materials.
 */
package com.quarinex.material.model.home;

import com.quarinex.material.model.Materials;

import params.JsParam;

public class MaterialHomeRecommendTempTitleNode extends MaterialHomeNode<Materials> implements JsParam {
    @Override
    public boolean hasShadow() {
        return false;
    }
}
