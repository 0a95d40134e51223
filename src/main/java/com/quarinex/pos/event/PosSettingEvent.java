/*
 * Carries one flag, haveSetting, which is set on construction and exposed both as a public field
 * and through its getter and setter.
 */
package com.quarinex.pos.event;

import params.JsParam;

public class PosSettingEvent implements JsParam {
    public boolean haveSetting;

    public PosSettingEvent(boolean haveSetting){
        this.haveSetting = haveSetting;
    }

    public boolean isHaveSetting() {
        return haveSetting;
    }

    public void setHaveSetting(boolean haveSetting) {
        this.haveSetting = haveSetting;
    }
}
