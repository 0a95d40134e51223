package com.quarinex.kibana;

/**
 * The log server's answer to a report; an empty one stands for a failed report.
 */
public class KibanaRespModel {
    public int code;
    public String message;
}
