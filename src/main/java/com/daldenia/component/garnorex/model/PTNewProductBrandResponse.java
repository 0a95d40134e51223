package com.daldenia.component.garnorex.model;

import java.util.List;

import bean.Bean;

/**
 * A page of the new products' brands.
 */
public class PTNewProductBrandResponse implements Bean {
    private ResultModel result;

    public ResultModel getResult() {
        return result;
    }

    public void setResult(ResultModel result) {
        this.result = result;
    }

    /**
     * The brands of the page.
     */
    public static class ResultModel implements Bean {
        private List<ListModel> list;

        public List<ListModel> getList() {
            return list;
        }

        public void setList(List<ListModel> list) {
            this.list = list;
        }

        /**
         * A brand: its code and name.
         */
        public static class ListModel implements Bean {
            private String brandCode;
            private String brandName;

            public String getBrandCode() {
                return brandCode;
            }

            public void setBrandCode(String brandCode) {
                this.brandCode = brandCode;
            }

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }
        }
    }
}
