/*
 * Holds the result of an H5 request: a code, a success flag, a message, and a nested Location of
 * latitude, longitude and address. Every field is public and mirrored by a getter and setter, and
 * nothing is checked or converted.
 */
package com.quarinex.common.h5;

public class H5Response {
    public int code;
    public boolean success;
    public String msg;
    public Location data;

    public int getCode() {
        return code;
    }

    public Location getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Location data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class Location {
        /**
         * Coordinates are kept as strings; nothing here parses them into numbers.
         */
        public String lat;
        public String lng;
        public String address;

        public String getAddress() {
            return address;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }
    }
}
