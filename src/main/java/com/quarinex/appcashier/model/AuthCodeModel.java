/*
 * Response shape with an error number, an error message and a nested data object that carries a
 * phone number. All members are plain getters and setters with no checks, and data stays null
 * until setData is called.
 */
package com.quarinex.appcashier.model;

import params.JsParam;

public class AuthCodeModel implements JsParam {

    private int errno;
    private String errmsg;
    private AuthCodeData data;

    public AuthCodeData getData() {
        return data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public int getErrno() {
        return errno;
    }

    public void setData(AuthCodeData data) {
        this.data = data;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public static class AuthCodeData implements JsParam {

        private String phoneNumber;

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }
    }
}
