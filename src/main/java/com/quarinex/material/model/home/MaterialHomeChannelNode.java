/*
 * Wraps the channel links as one home page node without a shadow; getData adds it right after the
 * banner node when channels exist.
 */
package com.quarinex.material.model.home;

import java.util.List;

import params.JsParam;

public class MaterialHomeChannelNode extends MaterialHomeNode<MaterialHomeImageLink> implements JsParam {

    public MaterialHomeChannelNode(List<MaterialHomeImageLink> list) {
        this.list = list;
    }

    @Override
    public boolean hasShadow() {
        return false;
    }

}
