package com.daldenia.component.garnorex.model;

import java.util.List;

import bean.Bean;

/**
 * The new-product categories, as a tree.
 */
public class PTNewProductCategoryResponse implements Bean {
    private List<ResultModel> result;

    public List<ResultModel> getResult() {
        return result;
    }

    public void setResult(List<ResultModel> result) {
        this.result = result;
    }

    /**
     * A new-product category: its id, name, sub categories and whether it is the one picked.
     */
    public static class ResultModel implements Bean {
        private String pubNavId;
        private String pubNavName;
        private List<ResultModel> subNavList;
        private boolean select;

        public String getPubNavId() {
            return pubNavId;
        }

        public void setPubNavId(String pubNavId) {
            this.pubNavId = pubNavId;
        }

        public String getPubNavName() {
            return pubNavName;
        }

        public void setPubNavName(String pubNavName) {
            this.pubNavName = pubNavName;
        }

        public List<ResultModel> getSubNavList() {
            return subNavList;
        }

        public void setSubNavList(List<ResultModel> subNavList) {
            this.subNavList = subNavList;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
