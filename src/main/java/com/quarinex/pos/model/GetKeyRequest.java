package com.quarinex.pos.model;

import java.io.Serializable;
import params.JsParam;

/**
 * The request for the signing key of the device.
 */
public class GetKeyRequest implements Serializable, JsParam {
    private String nonce_str;
    private String sign;
    private String _platform_num;

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String get_platform_num() {
        return _platform_num;
    }

    public void set_platform_num(String _platform_num) {
        this._platform_num = _platform_num;
    }
}
