/*
 * Contract for passing a map of header names to values on for cookie syncing.
 */
package com.quarinex.appcashier.manager;

import java.util.Map;

/**
 * 同步cookie接口
 */
public interface IKWCashierCookie {
    void updateCookie(Map<String, String> headers);
}
