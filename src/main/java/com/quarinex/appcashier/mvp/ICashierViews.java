package com.quarinex.appcashier.mvp;

/**
 * A screen or dialog that CashierPresenter is attached to; what it is told depends on the views it also is
 * (ICashierResultViews, IOrderViews, IPayViews).
 */
public interface ICashierViews {
}
