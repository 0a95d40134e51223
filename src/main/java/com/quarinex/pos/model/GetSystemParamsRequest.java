/*
 * Holds two request strings, paramCode and _platform_num, each with a plain getter and setter.
 * Both start null and are stored exactly as set, with no checks.
 */
package com.quarinex.pos.model;

import params.JsParam;

public class GetSystemParamsRequest implements JsParam {

    private String paramCode;
    private String _platform_num;

    public String getParamCode() {
        return paramCode;
    }

    public void setParamCode(String paramCode) {
        this.paramCode = paramCode;
    }

    public String get_platform_num() {
        return _platform_num;
    }

    public void set_platform_num(String _platform_num) {
        this._platform_num = _platform_num;
    }
}
