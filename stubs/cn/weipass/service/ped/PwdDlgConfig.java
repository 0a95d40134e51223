package cn.weipass.service.ped;

/**
 * Stand-in for the Weipass SDK's PIN dialog layout (the vendor SDK is not served), under its
 * minified field names: b the client package, e and f the ids of the OK and cancel buttons, h and
 * i their titles, k the ids of every button of the pad.
 */
public class PwdDlgConfig {
    public String b;
    public int e;
    public int f;
    public String h;
    public String i;
    public int[] k;
}
