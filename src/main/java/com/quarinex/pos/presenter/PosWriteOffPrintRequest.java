/*
 * Request body for the write-off print call. It carries header fields and one DetailBean line per
 * printed item. All values are strings, and getPrinteText fills them with amounts already
 * formatted and counts already turned to text.
 */
package com.quarinex.pos.presenter;

import java.util.List;

import params.JsParam;

public class PosWriteOffPrintRequest implements JsParam {

    /**
     * Filled from the logged-in session's platform number.
     */
    private String _platform_num;
    private String nodeCode;
    /**
     * Carries the presenter's useNo bill number.
     */
    private String billcode;
    private String uid;
    /**
     * The default salesperson as "name-code".
     */
    private String salesPin;
    /**
     * Sum of all printed counts as a plain decimal string.
     */
    private String serviceItemsSumConNum;
    /**
     * Sum of cardPrice × count, already price-formatted.
     */
    private String serviceItemsSumAmount;
    private List<DetailBean> detail;

    public String getBillcode() {
        return billcode;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public String getUid() {
        return uid;
    }

    public String getSalesPin() {
        return salesPin;
    }

    public String getServiceItemsSumConNum() {
        return serviceItemsSumConNum;
    }

    public String getServiceItemsSumAmount() {
        return serviceItemsSumAmount;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    public void setBillcode(String billcode) {
        this.billcode = billcode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setSalesPin(String salesPin) {
        this.salesPin = salesPin;
    }

    public void setServiceItemsSumConNum(String serviceItemsSumConNum) {
        this.serviceItemsSumConNum = serviceItemsSumConNum;
    }

    public void setServiceItemsSumAmount(String serviceItemsSumAmount) {
        this.serviceItemsSumAmount = serviceItemsSumAmount;
    }

    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    public String get_platform_num() {
        return _platform_num;
    }

    public void set_platform_num(String _platform_num) {
        this._platform_num = _platform_num;
    }

    /**
     * One printed line per selected item.
     */
    public static class DetailBean implements JsParam {

        private String serviceItemsName;
        private String serviceItemsType;
        /**
         * Card price, already formatted as a price.
         */
        private String serviceItemsCardPrice;
        private String serviceItemsConNum;
        /**
         * Holds a count, a formatted money balance, or the unlimited label, depending on package
         * type and use type.
         */
        private String serviceItemsRemainNum;
        /**
         * cardPrice × count, price-formatted.
         */
        private String serviceItemsAmount;
        /**
         * Set to "" rather than null when the item has no salesperson code.
         */
        private String serviceItemssalesCode;// 服务人员工号
        private String serviceItemssalesPinName;//服务人员名称

        public String getServiceItemssalesCode() {
            return serviceItemssalesCode;
        }

        public String getServiceItemssalesPinName() {
            return serviceItemssalesPinName;
        }

        public void setServiceItemssalesCode(String serviceItemssalesCode) {
            this.serviceItemssalesCode = serviceItemssalesCode;
        }

        public void setServiceItemssalesPinName(String serviceItemssalesPinName) {
            this.serviceItemssalesPinName = serviceItemssalesPinName;
        }

        public String getServiceItemsName() {
            return serviceItemsName;
        }

        public String getServiceItemsType() {
            return serviceItemsType;
        }

        public String getServiceItemsCardPrice() {
            return serviceItemsCardPrice;
        }

        public String getServiceItemsConNum() {
            return serviceItemsConNum;
        }

        public String getServiceItemsRemainNum() {
            return serviceItemsRemainNum;
        }

        public String getServiceItemsAmount() {
            return serviceItemsAmount;
        }

        public void setServiceItemsName(String serviceItemsName) {
            this.serviceItemsName = serviceItemsName;
        }

        public void setServiceItemsType(String serviceItemsType) {
            this.serviceItemsType = serviceItemsType;
        }

        public void setServiceItemsCardPrice(String serviceItemsCardPrice) {
            this.serviceItemsCardPrice = serviceItemsCardPrice;
        }

        public void setServiceItemsConNum(String serviceItemsConNum) {
            this.serviceItemsConNum = serviceItemsConNum;
        }

        public void setServiceItemsRemainNum(String serviceItemsRemainNum) {
            this.serviceItemsRemainNum = serviceItemsRemainNum;
        }

        public void setServiceItemsAmount(String serviceItemsAmount) {
            this.serviceItemsAmount = serviceItemsAmount;
        }
    }
}
