/*
 * Wraps a banner entry list as one VIEW_TYPE_BANNER row. It counts as empty when the list is null
 * or has no entries, and its shadow flag comes from Ping.hasShadow called with this model.
 */
package com.quarinex.tool.model;

import java.util.List;

import shadow.Ping;

public class LSB2BToolsBannerModel implements LSB2BToolsItemModel<List<LSB2BToolsBaseModel>> {

    private List<LSB2BToolsBaseModel> banner;

    @Override
    public List<LSB2BToolsBaseModel> getItem() {
        return banner;
    }

    @Override
    public int getItemType() {
        return VIEW_TYPE_BANNER;
    }

    @Override
    public boolean hasShadow() {
        return Ping.hasShadow(this);
    }

    @Override
    public boolean isEmpty() {
        return banner == null || banner.isEmpty();
    }

    public void setBanner(List<LSB2BToolsBaseModel> banner) {
        this.banner = banner;
    }

}
