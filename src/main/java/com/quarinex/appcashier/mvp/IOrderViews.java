package com.quarinex.appcashier.mvp;

/**
 * The pay screen while CashierPresenter asks for the order's pay state: loading shown and hidden, the state
 * (errno and message) or the error.
 */
public interface IOrderViews extends ICashierViews {

    void showLoading();

    void hideLoading();

    void getOrderState(int status, String message);

    void showErrorInfo(String msg);
}
