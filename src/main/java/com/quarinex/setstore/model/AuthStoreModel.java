package com.quarinex.setstore.model;

import java.util.List;

/**
 * The stores this account may work in, by city and district (the store choice's list, read from the server's JSON).
 */
public class AuthStoreModel {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /** A city and its districts. */
    public static class ResultBean {
        private String cityCode;
        private String cityName;
        private List<DistrictListBean> districtList;

        public String getCityCode() {
            return cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public List<DistrictListBean> getDistrictList() {
            return districtList;
        }

        /** A district and its stores. */
        public static class DistrictListBean {
            private String districtCode;
            private String districtName;
            private List<StoreListBean> storeList;

            public String getDistrictCode() {
                return districtCode;
            }

            public String getDistrictName() {
                return districtName;
            }

            public List<StoreListBean> getStoreList() {
                return storeList;
            }

            /** A store. */
            public static class StoreListBean {
                private String storeCode;
                private String storeName;

                public String getStoreCode() {
                    return storeCode;
                }

                public String getStoreName() {
                    return storeName;
                }
            }
        }
    }
}
