package com.quarinex.mine.model;

/**
 * Sets a user's message switch in an app to a type (sent as JSON under switchInfo).
 */
public class SwtichStateRequest extends QuerySwtichStateRequest {
    private int switchType;

    public int getSwitchType() {
        return switchType;
    }

    public void setSwitchType(int switchType) {
        this.switchType = switchType;
    }
}
