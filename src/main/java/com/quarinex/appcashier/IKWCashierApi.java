package com.quarinex.appcashier;

import cashier.CashierConfig;

/**
 * Supplies a CashierConfig; KWCashierApi delegates to one implementation and caches its result.
 */
public interface IKWCashierApi {

    CashierConfig kwGetModuleCashier();
}
