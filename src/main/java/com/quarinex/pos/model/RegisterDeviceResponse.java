/*
 * Wraps a device registration reply whose single result field holds a RegisterDeviceModel, null
 * until set or when absent.
 */
package com.quarinex.pos.model;

import params.JsParam;

public class RegisterDeviceResponse implements JsParam {
    private RegisterDeviceModel result;

    public RegisterDeviceModel getResult() {
        return result;
    }

    public void setResult(RegisterDeviceModel result) {
        this.result = result;
    }
}
