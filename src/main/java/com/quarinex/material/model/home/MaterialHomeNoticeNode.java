/*
 * Wraps notice links as one node drawn with a shadow; getData builds it only from notices that
 * still have text after filtering.
 */
package com.quarinex.material.model.home;

import java.util.List;

import params.JsParam;

public class MaterialHomeNoticeNode extends MaterialHomeNode<MaterialHomeImageLink> implements JsParam {

    public MaterialHomeNoticeNode(List<MaterialHomeImageLink> list) {
        this.list = list;
    }

    @Override
    public boolean hasShadow() {
        return true;
    }
}
