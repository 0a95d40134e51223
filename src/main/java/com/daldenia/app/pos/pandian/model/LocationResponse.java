package com.daldenia.app.pos.pandian.model;

import java.io.Serializable;
import java.util.List;

import params.JsParam;

/**
 * Locations of a goods in the store: code, name, warehouse and the stock held there.
 */
public class LocationResponse implements JsParam, Serializable {
    private List<LocationInfo> result;

    public List<LocationInfo> getResult() {
        return result;
    }

    public void setResult(List<LocationInfo> result) {
        this.result = result;
    }

    public static class LocationInfo implements JsParam, Serializable {
        private String locationCode;
        private String locationName;
        private String amount;
        private String warehouseCode;
        private String warehouseName;

        public String getLocationCode() {
            return locationCode;
        }

        public void setLocationCode(String locationCode) {
            this.locationCode = locationCode;
        }

        public String getLocationName() {
            return locationName;
        }

        public void setLocationName(String locationName) {
            this.locationName = locationName;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getWarehouseCode() {
            return warehouseCode;
        }

        public void setWarehouseCode(String warehouseCode) {
            this.warehouseCode = warehouseCode;
        }

        public String getWarehouseName() {
            return warehouseName;
        }

        public void setWarehouseName(String warehouseName) {
            this.warehouseName = warehouseName;
        }
    }
}
