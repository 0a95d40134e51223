package com.quarinex.pos.model;

import java.io.Serializable;
import params.JsParam;

/**
 * Whether the pay centre knows the serial number.
 */
public class CheckCenterWaterNoResponse implements Serializable, JsParam {
    private boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
