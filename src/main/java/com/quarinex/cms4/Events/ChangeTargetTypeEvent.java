/*
 * Carries a single int branch type as a JS parameter; it is set at construction and can be changed
 * afterwards through the setter.
 */
package com.quarinex.cms4.Events;

import params.JsParam;

/**
 * 切换分支时发送的Event
 */

public class ChangeTargetTypeEvent implements JsParam {

    //分支类型
    private int targetType;

    public ChangeTargetTypeEvent(int targetType) {
        this.targetType = targetType;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }
}
