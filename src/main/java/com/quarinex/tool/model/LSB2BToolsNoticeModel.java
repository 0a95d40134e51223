/*
 * Wraps notice entries as one VIEW_TYPE_NOTICE row. Its shadow flag is always true, and it is
 * empty when the list is null or has no entries. parse gives it only entries with non-empty text.
 */
package com.quarinex.tool.model;

import java.util.List;

public class LSB2BToolsNoticeModel implements LSB2BToolsItemModel<List<LSB2BToolsBaseModel>> {

    private List<LSB2BToolsBaseModel> notice;

    @Override
    public List<LSB2BToolsBaseModel> getItem() {
        return notice;
    }

    @Override
    public int getItemType() {
        return VIEW_TYPE_NOTICE;
    }

    @Override
    public boolean hasShadow() {
        return true;
    }

    @Override
    public boolean isEmpty() {
        return notice == null || notice.isEmpty();
    }

    public void setNotice(List<LSB2BToolsBaseModel> notice) {
        this.notice = notice;
    }

}
