/*
 * Holds a three-level tree of cities, their districts and each district's stores, rooted at
 * result. Each level's list starts empty, so a walk from result down to storeList needs no null
 * checks unless a setter has put null in. StoreBean repeats its district's code and name, so a
 * store taken out of the tree still carries them. The class does not check that those copies match
 * the parent DistrictBean.
 */
package com.quarinex.decoration.marketing.model;

import java.util.ArrayList;

import params.JsParam;

public class AuthStoreResponse implements JsParam {
    /**
     * Top of the tree. getResult returns the live list, so adding a CityBean through it changes
     * this response.
     */
    private ArrayList<CityBean> result = new ArrayList<>();

    public ArrayList<CityBean> getResult() {
        return result;
    }

    public void setResult(ArrayList<CityBean> result) {
        this.result = result;
    }

    public static class CityBean implements JsParam {
        private String cityCode;
        private String cityName;
        /**
         * districtList and storeList hold child nodes directly. No reference back to the parent is
         * kept, so going up the tree means searching down from result.
         */
        private ArrayList<DistrictBean> districtList = new ArrayList<>();

        public String getCityCode() {
            return cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public ArrayList<DistrictBean> getDistrictList() {
            return districtList;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setDistrictList(ArrayList<DistrictBean> districtList) {
            this.districtList = districtList;
        }
    }

    public static class DistrictBean implements JsParam {
        private String districtCode;
        private String districtName;
        private ArrayList<StoreBean> storeList = new ArrayList<>();

        public String getDistrictCode() {
            return districtCode;
        }

        public String getDistrictName() {
            return districtName;
        }

        public ArrayList<StoreBean> getStoreList() {
            return storeList;
        }

        public void setDistrictCode(String districtCode) {
            this.districtCode = districtCode;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        public void setStoreList(ArrayList<StoreBean> storeList) {
            this.storeList = storeList;
        }
    }

    public static class StoreBean implements JsParam {
        /**
         * Duplicates the parent DistrictBean's code and name, which are filled in independently of
         * it.
         */
        private String districtCode;
        private String districtName;
        private String storeCode;
        private String storeName;

        public String getDistrictCode() {
            return districtCode;
        }

        public String getDistrictName() {
            return districtName;
        }

        public String getStoreCode() {
            return storeCode;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setDistrictCode(String districtCode) {
            this.districtCode = districtCode;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        public void setStoreCode(String storeCode) {
            this.storeCode = storeCode;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }
    }

}
