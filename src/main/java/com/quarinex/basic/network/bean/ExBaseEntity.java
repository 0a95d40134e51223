/*
 * Contract for response entities that carry a code and a message, with checks for success and for
 * an expired login.
 */
package com.quarinex.basic.network.bean;

import params.JsParam;

public interface ExBaseEntity extends JsParam {

    boolean isSuccessful();

    void setCode(String code);

    void setMessage(String message);

    String getCode();

    String getMessage();

    boolean isExpireLogin();

}
