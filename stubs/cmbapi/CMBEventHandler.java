package cmbapi;

/**
 * Stand-in for the China Merchants Bank app-pay SDK (can't be had): told the bank app's answer.
 */
public interface CMBEventHandler {

    void onResp(CMBResponse resp);
}
