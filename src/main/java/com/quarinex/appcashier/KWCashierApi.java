/*
 * Lazily created singleton that forwards to an injected IKWCashierApi and caches the first
 * non-null CashierConfig it returns; before setCashierApi is called, kwGetModuleCashier returns
 * null.
 */
package com.quarinex.appcashier;

import cashier.CashierConfig;

public class KWCashierApi implements IKWCashierApi {


    private IKWCashierApi cashierApi;
    private CashierConfig moduleCashier;

    @Override
    public CashierConfig kwGetModuleCashier() {
        // A null answer is not cached, so later calls keep asking the delegate.
        if (cashierApi != null && moduleCashier == null) {
            CashierConfig api = cashierApi.kwGetModuleCashier();
            if (api != null) {
                this.moduleCashier = api;
            }
        }
        return moduleCashier;
    }

    public static class InternalHolder {
        static KWCashierApi instance = new KWCashierApi();

        private InternalHolder() {}
    }

    private KWCashierApi() {}

    public static KWCashierApi getInstance() {
        return InternalHolder.instance;
    }

    public void setCashierApi(IKWCashierApi cashierApi) {
        this.cashierApi = cashierApi;
        // Clearing the cache makes the next call query the new delegate.
        this.moduleCashier = null;
    }
}
