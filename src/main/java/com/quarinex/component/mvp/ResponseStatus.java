/*
 * Contract for a response status: a numeric code, a message, and flags for success and for whether
 * a re-login is needed.
 */
package com.quarinex.component.mvp;

import params.JsParam;

public interface ResponseStatus extends JsParam {

    int getCode();

    String getMessage();

    boolean success();

    boolean reLogin();

}
