/*
 * Wraps the home page banner links as one node drawn without a shadow; MaterialHomeData.getData
 * creates it only for a non-empty banner list.
 */
package com.quarinex.material.model.home;

import java.util.List;

import params.JsParam;

public class MaterialHomeBannerNode extends MaterialHomeNode<MaterialHomeImageLink> implements JsParam {

    public MaterialHomeBannerNode(List<MaterialHomeImageLink> list) {
        this.list = list;
    }

    @Override
    public boolean hasShadow() {
        return false;
    }
}
