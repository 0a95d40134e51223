package com.quarinex.pos.model;

import java.io.Serializable;
import params.JsParam;

/**
 * The system parameters of the POS.
 */
public class SyParamsResponse implements Serializable, JsParam {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable, JsParam {
        private String patchCodePerfix;
        private String IsShowSpuChildGoods;
        private String chkInventory;
        private String ISKEEPDEPOSIT;
        /** Public: the Kotlin callers read it as the field iSSigninControlShop. */
        public String iSSigninControlShop;
        private String cloudErpManagement;

        public String getPatchCodePerfix() {
            return patchCodePerfix;
        }

        public void setPatchCodePerfix(String patchCodePerfix) {
            this.patchCodePerfix = patchCodePerfix;
        }

        public String getIsShowSpuChildGoods() {
            return IsShowSpuChildGoods;
        }

        public void setIsShowSpuChildGoods(String IsShowSpuChildGoods) {
            this.IsShowSpuChildGoods = IsShowSpuChildGoods;
        }

        public String getChkInventory() {
            return chkInventory;
        }

        public void setChkInventory(String chkInventory) {
            this.chkInventory = chkInventory;
        }

        public String getISKEEPDEPOSIT() {
            return ISKEEPDEPOSIT;
        }

        public void setISKEEPDEPOSIT(String ISKEEPDEPOSIT) {
            this.ISKEEPDEPOSIT = ISKEEPDEPOSIT;
        }

        public String getISSigninControlShop() {
            return iSSigninControlShop;
        }

        public void setISSigninControlShop(String iSSigninControlShop) {
            this.iSSigninControlShop = iSSigninControlShop;
        }

        public String getCloudErpManagement() {
            return cloudErpManagement;
        }

        public void setCloudErpManagement(String cloudErpManagement) {
            this.cloudErpManagement = cloudErpManagement;
        }
    }
}
