package com.quarinex.mine.model;

import bean.Bean;

/**
 * The state of a message switch as the server reports it: result is the switch type that is on.
 */
public class SwitchStateModel implements Bean {
    private int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
