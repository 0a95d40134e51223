/*
 * View contract adding to ICashierViews: convertDataToModels turns an OrderPayModel into ListItem
 * values delivered through a PageCallback, alongside login, loading, jump-URL and error hooks.
 */
package com.quarinex.appcashier.model;

import com.quarinex.appcashier.mvp.ICashierViews;

import java.util.List;

import params.JsParam;

import adapter.ListItem;
import paging.PageCallback;

public interface ICashierResultViews extends ICashierViews, JsParam {

    void convertDataToModels(CashierRespModel.OrderPayModel orderModel, PageCallback<ListItem> callback);

    void reLogin();

    void showLoading();

    void hideLoading();

    void getJumpUrlModel(List<JumpUrlModel.ConfigInfo.DetailInfo> info);

    void showErrorInfo(String msg);
}
