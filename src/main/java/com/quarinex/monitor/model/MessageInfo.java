/*
 * One queue entry: an int type code and the MethodInfo it refers to, as public fields.
 */
package com.quarinex.monitor.model;

import params.JsParam;

public class MessageInfo implements JsParam {
    public int type;
    public MethodInfo methodInfo;
}
