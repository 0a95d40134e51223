/*
 * Wraps a list of products, each reporting its price from the first entry of its area list.
 */
package com.quarinex.cms4.activity.model;

import bean.Bean;

import java.util.List;

public class CmsProductList implements Bean {
    public List<Product> list;

    public class Product implements Bean {
        public String picUrl;
        public String formatPrice;
        public String formatMarketPrice;
        public String skuReferPrice;
        public String skuId;
        public String skuName;
        public List<AreaInfo> areaInfoList;

        public String getPrice() {
            // Returns "0" for a null or empty list; otherwise only the first area counts, and its
            // areaPrice may itself be null.
            if (areaInfoList != null && !areaInfoList.isEmpty()) {
                return areaInfoList.get(0).areaPrice;
            } else {
                return "0";
            }
        }
    }

    public class AreaInfo implements Bean {
        public String areaPrice;
    }
}
