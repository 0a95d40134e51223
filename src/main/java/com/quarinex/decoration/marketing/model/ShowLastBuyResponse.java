/*
 * Wraps a nested Result that holds two string settings, the inventory-check flag and the minimum
 * purchase count, under a single result field.
 */
package com.quarinex.decoration.marketing.model;

import params.JsParam;

public class ShowLastBuyResponse implements JsParam {


    /**
     * result : {"isCheckInventory":"1","startNumOfOpenMarketTool":"1"}
     */

    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Both values are held as strings, as in the sample value "1"; nothing here parses them, so
     * callers must convert them and handle null when a value was never set.
     */
    public static class Result implements JsParam {
        /**
         * isCheckInventory : 是否检查库存
         * startNumOfOpenMarketTool : 最小购买数量
         */

        private String isCheckInventory;
        private String startNumOfOpenMarketTool;

        public String getIsCheckInventory() {
            return isCheckInventory;
        }

        public String getStartNumOfOpenMarketTool() {
            return startNumOfOpenMarketTool;
        }

        public void setIsCheckInventory(String isCheckInventory) {
            this.isCheckInventory = isCheckInventory;
        }

        public void setStartNumOfOpenMarketTool(String startNumOfOpenMarketTool) {
            this.startNumOfOpenMarketTool = startNumOfOpenMarketTool;
        }

    }
}
