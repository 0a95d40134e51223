package cmbapi;

/**
 * Stand-in for the China Merchants Bank app-pay SDK (can't be had): the bank app's answer (0 paid).
 */
public class CMBResponse {

    public int mRespCode;
}
