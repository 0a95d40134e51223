/*
 * Holds one payment outcome code, SUCCESS_CODE (1) or FAILURE_CODE (0).
 */
package wxpay;

public class PayResult {
    public static int SUCCESS_CODE=1,FAILURE_CODE=0;
    public int code;

    public PayResult(int code) {
        this.code = code;
    }
}
