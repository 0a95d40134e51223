/*
 * Models a product group detail response: one ResultBean with a name and a list of SkuListBean
 * variants. Each variant holds codes, a long id, int prices, a state, a coupon flag and its own
 * list of sale attributes. The classes only store and return values, so every relationship between
 * fields, such as allowed skuState values or the link between the saleAttr strings and the
 * skusaleattr list, is left to callers. Lists and strings are null until set, and int or long
 * fields start at 0.
 */
package com.quarinex.pos.model;

import java.io.Serializable;
import java.util.List;

import params.JsParam;

public class SpuDetailBean implements Serializable,JsParam {

    /**
     * Null until setResult is called, so getResult().getSkuList() needs a null check first.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable,JsParam {

        private String spuName;
        /**
         * The stored list is returned as is, so the getter and setter share the same reference.
         */
        private List<SkuListBean> skuList;

        public List<SkuListBean> getSkuList() {
            return skuList;
        }

        public String getSpuName() {
            return spuName;
        }

        public void setSkuList(List<SkuListBean> skuList) {
            this.skuList = skuList;
        }

        public void setSpuName(String spuName) {
            this.spuName = spuName;
        }

        /**
         * A static nested class, so it can be created without a ResultBean or SpuDetailBean
         * instance.
         */
        public static class SkuListBean implements Serializable,JsParam {

            private String barCode;
            private String erpCode;
            private String goodsNo;
            /**
             * saleAttr and saleAttrName are free strings kept beside the structured skusaleattr
             * list; nothing here keeps them consistent.
             */
            private String saleAttr;
            private String saleAttrName;
            /**
             * Kept as a long, unlike SpuBean, where skuid is a String, so moving between the two
             * needs parsing.
             */
            private long skuId;
            /**
             * Prices are plain ints with no scaling on read, unlike DetailBean.getAmount, which
             * divides by 10000.
             */
            private int skuPurchPrice;
            private int skuReferPrice;
            private int skuState;
            private String skuTitle;
            /**
             * An int flag with no accepted range enforced; any value is stored as given.
             */
            private int useCouponFlag;
            private List<SkusaleattrBean> skusaleattr;

            public String getBarCode() {
                return barCode;
            }

            public String getErpCode() {
                return erpCode;
            }

            public String getGoodsNo() {
                return goodsNo;
            }

            public String getSaleAttr() {
                return saleAttr;
            }

            public String getSaleAttrName() {
                return saleAttrName;
            }

            public long getSkuId() {
                return skuId;
            }

            public int getSkuPurchPrice() {
                return skuPurchPrice;
            }

            public int getSkuReferPrice() {
                return skuReferPrice;
            }

            public int getSkuState() {
                return skuState;
            }

            public String getSkuTitle() {
                return skuTitle;
            }

            public int getUseCouponFlag() {
                return useCouponFlag;
            }

            public List<SkusaleattrBean> getSkusaleattr() {
                return skusaleattr;
            }

            public void setBarCode(String barCode) {
                this.barCode = barCode;
            }

            public void setErpCode(String erpCode) {
                this.erpCode = erpCode;
            }

            public void setGoodsNo(String goodsNo) {
                this.goodsNo = goodsNo;
            }

            public void setSaleAttr(String saleAttr) {
                this.saleAttr = saleAttr;
            }

            public void setSaleAttrName(String saleAttrName) {
                this.saleAttrName = saleAttrName;
            }

            public void setSkuId(long skuId) {
                this.skuId = skuId;
            }

            public void setSkuPurchPrice(int skuPurchPrice) {
                this.skuPurchPrice = skuPurchPrice;
            }

            public void setSkuReferPrice(int skuReferPrice) {
                this.skuReferPrice = skuReferPrice;
            }

            public void setSkuState(int skuState) {
                this.skuState = skuState;
            }

            public void setSkuTitle(String skuTitle) {
                this.skuTitle = skuTitle;
            }

            public void setUseCouponFlag(int useCouponFlag) {
                this.useCouponFlag = useCouponFlag;
            }

            public void setSkusaleattr(List<SkusaleattrBean> skusaleattr) {
                this.skusaleattr = skusaleattr;
            }

            /**
             * Stores attr and id as int, so it cannot hold the string values kept by SpuBean's
             * SkusaleattrBean of the same name.
             */
            public static class SkusaleattrBean implements Serializable,JsParam {

                /**
                 * An unset attr or id reads as 0, which cannot be told apart from a real 0.
                 */
                private int attr;
                private String attrdesc;
                private int id;
                private String name;

                public int getAttr() {
                    return attr;
                }

                public String getAttrdesc() {
                    return attrdesc;
                }

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public void setAttr(int attr) {
                    this.attr = attr;
                }

                public void setAttrdesc(String attrdesc) {
                    this.attrdesc = attrdesc;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
