/*
 * Describes one SKU of a product, with its image, ids, prices and stock held as strings, and its
 * attribute-option pairs in a list of nested Specs. getAttrName and getAttrName2 turn that list
 * into two display strings. The class implements Serializable, and Specs does too, so the list can
 * be serialized with it. select is a local flag that sits beside the received fields.
 */
package com.quarinex.decoration.marketing.model;

import java.io.Serializable;
import java.util.ArrayList;
import params.JsParam;

public class SpecsProductInfo implements JsParam, Serializable {

    private String pic;
    private String mainSkuId;
    private String skuId;
    private String skuName;
    private String skuReferPrice;

    /**
     * specs starts as an empty list; setSpecs may store null, and both attribute getters then
     * return an empty string.
     */
    private ArrayList<Specs> specs = new ArrayList<>();
    private String stock;
    private String ostock;
    private String price;
    private String skuSaleAttr;
    //非接口字段
    private boolean select;

    /**
     * Joins the option names with ";": options "Red" and "XL" build "Red;XL;", and the trailing
     * separator is then cut to give "Red;XL". The cut is valid because a non-empty list always
     * appends at least one ";". A null option name is appended as the text "null".
     */
    public String getAttrName() {
        if (specs != null && !specs.isEmpty()) {

            StringBuilder sb = new StringBuilder();
            for (Specs specs1 : specs) {
                sb.append(specs1.getOptionName()).append(";");
            }
            String attrName = sb.toString();

            attrName = attrName.substring(0, attrName.length() - 1);
            return attrName;
        }
        return "";
    }

    /**
     * Writes each pair as "attribute: option" followed by four spaces, and keeps the trailing
     * spaces: ("Color","Red") and ("Size","XL") give "Color: Red    Size: XL    ".
     */
    public String getAttrName2() {
        if (specs != null && !specs.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (Specs specs1 : specs) {
                sb.append(specs1.getAttrName()).append(": ").append(specs1.getOptionName()).append("    ");
            }
            return sb.toString();
        }
        return "";
    }

    public String getBarCode() {
        return barCode;
    }

    public String getErpCode() {
        return erpCode;
    }

    /**
     * erpCode and barCode are declared here, and minSalePrice and maxSalePrice further down; their
     * position has no effect on the getters above them.
     */
    private String erpCode;
    private String barCode;

    public String getMainSkuId() {
        return mainSkuId;
    }

    public String getMaxSalePrice() {
        return maxSalePrice;
    }

    public String getMinSalePrice() {
        return minSalePrice;
    }

    public String getOstock() {
        return ostock;
    }

    public String getPic() {
        return pic;
    }

    public String getPrice() {
        return price;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getSkuReferPrice() {
        return skuReferPrice;
    }

    public String getSkuSaleAttr() {
        return skuSaleAttr;
    }

    private String minSalePrice;
    private String maxSalePrice;

    public ArrayList<Specs> getSpecs() {
        return specs;
    }

    public String getStock() {
        return stock;
    }

    public boolean isSelect() {
        return select;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public void setErpCode(String erpCode) {
        this.erpCode = erpCode;
    }

    public void setMainSkuId(String mainSkuId) {
        this.mainSkuId = mainSkuId;
    }

    public void setMaxSalePrice(String maxSalePrice) {
        this.maxSalePrice = maxSalePrice;
    }

    public void setMinSalePrice(String minSalePrice) {
        this.minSalePrice = minSalePrice;
    }

    public void setOstock(String ostock) {
        this.ostock = ostock;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setSkuReferPrice(String skuReferPrice) {
        this.skuReferPrice = skuReferPrice;
    }

    public void setSkuSaleAttr(String skuSaleAttr) {
        this.skuSaleAttr = skuSaleAttr;
    }

    public void setSpecs(ArrayList<Specs> specs) {
        this.specs = specs;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    /**
     * One attribute-option pair, with ids and names all held as strings; both attribute getters of
     * the outer class read only the names.
     */
    public static class Specs implements JsParam, Serializable {
        private String attrId;
        private String attrName;
        private String optionId;
        private String optionName;

        public String getAttrId() {
            return attrId;
        }

        public String getAttrName() {
            return attrName;
        }

        public String getOptionId() {
            return optionId;
        }

        public String getOptionName() {
            return optionName;
        }

        public void setAttrId(String attrId) {
            this.attrId = attrId;
        }

        public void setAttrName(String attrName) {
            this.attrName = attrName;
        }

        public void setOptionId(String optionId) {
            this.optionId = optionId;
        }

        public void setOptionName(String optionName) {
            this.optionName = optionName;
        }
    }
}
