package com.daldenia.component.garnorex.model;

import java.util.List;

import bean.Bean;

/**
 * A page of the product pool's brands.
 */
public class ProductBrandResponse implements Bean {
    private List<ProductBrand> list;

    public List<ProductBrand> getList() {
        return list;
    }

    public void setList(List<ProductBrand> list) {
        this.list = list;
    }

    /**
     * A brand of the filter: its id, its name and whether it is the one picked.
     */
    public static class ProductBrand implements Bean {
        private String brandId;
        private String brandName;
        private boolean select;

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
