/*
 * Five channel codes from 10000 to 80000, held as strings rather than ints.
 */
package pay.codes;

public interface PayChannelCodes {
    String CODE_10000 = "10000";
    String CODE_20000 = "20000";
    String CODE_30000 = "30000";
    String CODE_40000 = "40000";
    String CODE_80000 = "80000";
}
