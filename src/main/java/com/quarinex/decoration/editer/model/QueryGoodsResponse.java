/*
 * Holds a result split into two lists. One holds exists entries, each pairing a skuId with a
 * barcode and a b2bSkuId. The other holds noexists entries as plain strings. Both sit under a
 * single result field.
 */
package com.quarinex.decoration.editer.model;

import java.util.ArrayList;

import params.JsParam;

public class QueryGoodsResponse implements JsParam {

    private QueryGoodsResult result;

    public QueryGoodsResult getResult() {
        return result;
    }

    public void setResult(QueryGoodsResult result) {
        this.result = result;
    }

    public static class QueryGoodsResult implements JsParam {
        /**
         * Both lists start empty, so a result that lacks either one reads as an empty list rather
         * than null, unless a setter passes null.
         */
        private ArrayList<Exists> exists = new ArrayList<>();
        private ArrayList<String> noexists = new ArrayList<>();

        public ArrayList<Exists> getExists() {
            return exists;
        }

        public ArrayList<String> getNoexists() {
            return noexists;
        }

        public void setExists(ArrayList<Exists> exists) {
            this.exists = exists;
        }

        public void setNoexists(ArrayList<String> noexists) {
            this.noexists = noexists;
        }
    }

    /**
     * All three ids are strings held exactly as given; none is checked against the others.
     */
    public static class Exists implements JsParam {
        private String b2bSkuId;
        private String barCode;
        private String skuId;

        public String getB2bSkuId() {
            return b2bSkuId;
        }

        public String getBarCode() {
            return barCode;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setB2bSkuId(String b2bSkuId) {
            this.b2bSkuId = b2bSkuId;
        }

        public void setBarCode(String barCode) {
            this.barCode = barCode;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }
    }

}
