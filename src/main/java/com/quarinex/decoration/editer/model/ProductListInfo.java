/*
 * Holds one page of goods: the ProductInfo items plus the paging state that came with them, which
 * the nested PageCond keeps as strings.
 */
package com.quarinex.decoration.editer.model;

import java.util.ArrayList;

import params.JsParam;

import listitem.BaseListItem;

public class ProductListInfo implements JsParam {
    private PageCond pageCond;
    /**
     * Starts empty, so a page with no items reads as an empty list; setList can still replace it
     * with null.
     */
    private ArrayList<ProductInfo> list = new ArrayList<>();

    public ArrayList<ProductInfo>  getList() {
        return list;
    }

    public PageCond getPageCond() {
        return pageCond;
    }

    public void setList(ArrayList<ProductInfo> list) {
        this.list = list;
    }

    public void setPageCond(PageCond pageCond) {
        this.pageCond = pageCond;
    }

    /**
     * Stores count, page index, page size and shdCount as raw strings, so callers must parse them
     * before doing arithmetic on pages.
     */
    public static class PageCond implements BaseListItem {
        private String count;
        private String pageIndex;
        private String pageSize;
        private String shdCount;

        public String getCount() {
            return count;
        }

        public String getPageIndex() {
            return pageIndex;
        }

        public String getPageSize() {
            return pageSize;
        }

        public String getShdCount() {
            return shdCount;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setPageIndex(String pageIndex) {
            this.pageIndex = pageIndex;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public void setShdCount(String shdCount) {
            this.shdCount = shdCount;
        }
    }
}
