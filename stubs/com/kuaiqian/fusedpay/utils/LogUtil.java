package com.kuaiqian.fusedpay.utils;

/**
 * Stand-in for Kuaiqian's fused-pay SDK (can't be had): its log switch.
 */
public final class LogUtil {

    public static boolean isDebug;

    private LogUtil() {
    }
}
