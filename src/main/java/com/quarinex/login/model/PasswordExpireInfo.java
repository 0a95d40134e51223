/*
 * Wraps password expiry details under a single result field. Each value is kept as the string it
 * was set with, with no date or number parsing in this class.
 */
package com.quarinex.login.model;

import params.JsParam;

public class PasswordExpireInfo implements JsParam {

    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Four plain string fields with getters and setters; no value is computed from another.
     */
    public static class Result implements JsParam {

        /**
         * Stays a String, so callers must convert it themselves before any arithmetic.
         */
        private String expireDays;
        private String expireTime;
        private String expiredTip;
        private String lastModifyTime;

        public String getExpireDays() {
            return expireDays;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public String getExpiredTip() {
            return expiredTip;
        }

        public String getLastModifyTime() {
            return lastModifyTime;
        }

        public void setExpireDays(String expireDays) {
            this.expireDays = expireDays;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public void setExpiredTip(String expiredTip) {
            this.expiredTip = expiredTip;
        }

        public void setLastModifyTime(String lastModifyTime) {
            this.lastModifyTime = lastModifyTime;
        }
    }
}
