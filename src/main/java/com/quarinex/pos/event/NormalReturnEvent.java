/*
 * Pairs an integer type code with an untyped payload object. The constants 1 to 11 are the codes
 * meant for type, and nothing here checks that type is one of them or that object suits the type.
 */
package com.quarinex.pos.event;

import params.JsParam;

public class NormalReturnEvent implements JsParam {
    /**
     * A new instance has type 0, which matches none of these codes until setType is called.
     */
    public static final int QUERYCAR = 1;
    public static final int ADDSHOPCAR = 2;
    public static final int CHANGESHOPCAR = 3;
    public static final int BATCHADDSHOPCAR = 4;
    public static final int ADDGIFTCAR = 5;
    public static final int CHANGEGIFTCAR = 6;
    public static final int BATCHADDGIFTCAR = 7;
    public static final int SKUADDSELECTSHOPCAR = 8;
    public static final int SKUADDSELECTGIFTCAR = 9;
    public static final int SKUADDSHOPCAR = 10;
    public static final int SKUADDGIFTCAR = 11;

    private int type;
    private Object object;

    public Object getObject() {
        return object;
    }

    public int getType() {
        return type;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setType(int type) {
        this.type = type;
    }
}
