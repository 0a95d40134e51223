/*
 * Models a navigation category tree as a list of root nodes, where each ResultBean keeps its own
 * children in subNavList. getDefaultCategory picks a default only when the tree never branches. It
 * starts at the single root, and getDefaultSubCategory follows the lone child down until
 * isFinalLevel finds a node whose child list is null or empty; that node is returned. Any level
 * holding two or more nodes gives null instead.
 */
package com.quarinex.decoration.marketing.model;

import params.JsParam;

import java.io.Serializable;
import java.util.List;

public class GoodsCategoryTreeModel implements JsParam {

    private List<ResultBean> result;

    /**
     * Returns null for a null or empty root list and for two or more roots. Example: roots [A], A
     * has children [B], and B has none, so the result is B.
     */
    public ResultBean getDefaultCategory() {
        if (result == null || result.isEmpty()) {
            return null;
        }
        if (result.size() > 1) {
            return null;
        }
        if (result.size() == 1) {
            return getDefaultSubCategory(result.get(0));
        }
        return null;
    }

    /**
     * resultBean must not be null. The recursion makes one call per level, so its depth equals the
     * tree depth. A node with children [B, C] returns null at once, even if every deeper level is
     * single.
     */
    public ResultBean getDefaultSubCategory(ResultBean resultBean) {
        if (isFinalLevel(resultBean)) {
            return resultBean;
        }
        if (resultBean.getSubNavList().size() > 1) {
            return null;
        }
        return getDefaultSubCategory(resultBean.getSubNavList().get(0));
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public boolean isFinalLevel(ResultBean resultBean) {
        return resultBean.getSubNavList() == null || resultBean.getSubNavList().isEmpty();
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements JsParam, Serializable{

        private int id;
        private String pubNavId;
        private int pPubNavId;
        private String pubNavName;
        private int order;
        private List<ResultBean> subNavList;

        /**
         * Equality uses only id, pPubNavId, pubNavId and pubNavName, so two nodes that differ only
         * in order or in their children are equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ResultBean)) return false;

            ResultBean that = (ResultBean) o;

            if (id != that.id) return false;
            if (pPubNavId != that.pPubNavId) return false;
            if (pubNavId != null ? !pubNavId.equals(that.pubNavId) : that.pubNavId != null) {
                return false;
            }
            return pubNavName != null ? pubNavName.equals(that.pubNavName) : that.pubNavName == null;

        }

        /**
         * Combines the same four fields as equals, using multiplier 31, so equal nodes always get
         * equal hashes.
         */
        @Override
        public int hashCode() {
            int result = id;
            result = 31 * result + (pubNavId != null ? pubNavId.hashCode() : 0);
            result = 31 * result + pPubNavId;
            result = 31 * result + (pubNavName != null ? pubNavName.hashCode() : 0);
            return result;
        }

        public int getId() {
            return id;
        }

        public String getPubNavId() {
            return pubNavId;
        }

        public int getPPubNavId() {
            return pPubNavId;
        }

        public String getPubNavName() {
            return pubNavName;
        }

        public int getOrder() {
            return order;
        }

        public List<ResultBean> getSubNavList() {
            return subNavList;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPubNavId(String pubNavId) {
            this.pubNavId = pubNavId;
        }

        public void setPPubNavId(int pPubNavId) {
            this.pPubNavId = pPubNavId;
        }

        public void setPubNavName(String pubNavName) {
            this.pubNavName = pubNavName;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public void setSubNavList(List<ResultBean> subNavList) {
            this.subNavList = subNavList;
        }

    }
}
