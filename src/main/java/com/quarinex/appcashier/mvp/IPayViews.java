/*
 * Extends the cashier view contract for the pay-result screen, receiving red-packet share data,
 * share dialog requests and recommendation results from CashierPresenter.
 */
package com.quarinex.appcashier.mvp;

import com.quarinex.appcashier.model.RecommendRespModel;

import adapter.ListItem;
import paging.PageCallback;

public interface IPayViews extends ICashierViews {

    void setRedShareInfo(RecommendRespModel.RedShareInfo info);

    void showRedShareDialog(String link, String image, String title, String content, String icon);

    void onRecommendReceived(int skinId, int rmdid, RecommendRespModel model, PageCallback<ListItem> callback);
}
