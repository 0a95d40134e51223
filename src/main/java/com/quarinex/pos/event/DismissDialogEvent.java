/*
 * Names a dialog by a string. The name is given on construction and can be replaced through
 * setDialogName.
 */
package com.quarinex.pos.event;

import java.io.Serializable;

import params.JsParam;

public class DismissDialogEvent implements Serializable, JsParam {

    private String dialogName;

    public DismissDialogEvent(String dialogName) {
        this.dialogName = dialogName;
    }

    public String getDialogName() {
        return dialogName;
    }

    public void setDialogName(String dialogName) {
        this.dialogName = dialogName;
    }
}
