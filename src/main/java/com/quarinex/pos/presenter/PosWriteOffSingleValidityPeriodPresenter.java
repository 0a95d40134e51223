/*
 * Drives a screen that lists the validity-period batches of one write-off item and collects a
 * count for each batch. setItem must run first. onRefresh stores the list callback and calls
 * loadBatchData, which clears the list, queries the batches for the item code and pre-fills counts
 * from batches the item already carries. confirm reads the counts back from the adapter, writes
 * them onto the item, and returns the item to the calling activity only when they add up to the
 * item's count.
 */
package com.quarinex.pos.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.pos.api.PosApiService;
import app.callback2.ResultCallback;
import app.login.UserSession;
import app.service.ServiceLocator;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.pos.adapter.PosWriteOffSingleValidityPeriodAdapter;
import com.quarinex.pos.model.PosWriteOffModel;
import com.quarinex.pos.model.PosWriteOffSingleValidityPeriodResponse;
import com.quarinex.pos.model.QueryShopCarResponse;
import com.quarinex.pos.model.SingleValidityPeriodRequest;

import config.ApiPaths;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import pos.util.PosSettingsHelper;
import pos.util.SignUtils;

public class PosWriteOffSingleValidityPeriodPresenter extends BaseRecyclerRefreshPresenter<PosWriteOffSingleValidityPeriodContract.View, PosWriteOffSingleValidityPeriodResponse.ResultBean> implements PosWriteOffSingleValidityPeriodContract.Presenter {
    public PosApiService mPosRetrofitApi = ServiceLocator.getService(PosApiService.class);
    /**
     * Set through setItem before the first refresh; both loadBatchData and confirm dereference it.
     */
    public PosWriteOffModel.UsableListBean.ItemListBean item;
    /**
     * Supplied by onRefresh; loadBatchData reports every list it builds through it.
     */
    public ResultCallback<PosWriteOffSingleValidityPeriodResponse.ResultBean> callback;
    public String itemCode = "";

    @Override
    public void loadBatchData() {
        // Empties the list before the request, so an empty or failed response leaves the screen
        // blank rather than showing stale rows.
        callback.onSuccess(new ArrayList<>());
        itemCode = item.getItemCode();
        // The signature covers only the item code, not the platform or department fields of the
        // request.
        String sign = SignUtils.sign(itemCode);
        SingleValidityPeriodRequest request = new SingleValidityPeriodRequest(
                UserSession.getInstance().getPlatformNum(),
                PosSettingsHelper.getPosSettingModel().getDeptCode(),
                itemCode,
                sign
        );

        mPosRetrofitApi.postSingleValidityWriteOff(ApiPaths.QUERY_SINGLE_VALIDITY_PERIOD, request)
                .compose(handleEverythingResult(true))
                .subscribe(new Consumer<BaseAppEntity<PosWriteOffSingleValidityPeriodResponse>>() {
                    @Override
                    public void accept(BaseAppEntity<PosWriteOffSingleValidityPeriodResponse> res) throws Exception {
                        // With no content or no rows, the callback is not called again, and the
                        // list stays as cleared above.
                        if (res.getContent() == null || res.getContent().getResult() == null || res.getContent().getResult() == null || res.getContent().getResult().size() <= 0) {
                            return;
                        }
                        // Without previously chosen batches, the server rows are shown as-is with
                        // their own counts.
                        if (item.getBatchInfoBean() == null) {
                            callback.onSuccess(res.getContent().getResult());
                            return;
                        }
                        // carry over the counts already chosen for matching batches
                        List<PosWriteOffSingleValidityPeriodResponse.ResultBean> results = new ArrayList<>();
                        for (PosWriteOffSingleValidityPeriodResponse.ResultBean resultBean : res.getContent().getResult()) {
                            for (QueryShopCarResponse.SkuListBean.ChildInfoBean.BatchInfoBean batchInfoBean : item.getBatchInfoBean()) {
                                // Stored batch numbers use the "batchNum,productDate,expirateDate"
                                // form built in confirm, so a "B7,d1,d2" entry matches a row with
                                // batch number "B7" and production date "d1". The entry needs at
                                // least two comma-separated parts.
                                if (TextUtils.equals(resultBean.getBatchNum(), batchInfoBean.getBatchNo().split(",")[0])
                                        && TextUtils.equals(resultBean.getProductDate(), batchInfoBean.getBatchNo().split(",")[1])) {
                                    // If several stored entries match the same row, the last one's
                                    // count wins.
                                    resultBean.setCount(batchInfoBean.getNum());
                                }
                            }
                            // Every server row is kept, matched or not, so the order and size of
                            // the list follow the response.
                            results.add(resultBean);
                        }
                        callback.onSuccess(results);
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });

    }

    @Override
    public void onRefresh(ResultCallback<PosWriteOffSingleValidityPeriodResponse.ResultBean> callback) {
        // The list comes from a single request, so both pull-to-refresh and load-more are switched
        // off.
        getView().getRefreshLayout().setEnableRefresh(false);
        getView().getRefreshLayout().setEnableLoadMore(false);
        // Stored before loading, because loadBatchData calls back through this field straight
        // away.
        this.callback = callback;
        loadBatchData();
    }

    @Override
    public void onLoadMore(ResultCallback<PosWriteOffSingleValidityPeriodResponse.ResultBean> callback) {

    }

    @Override
    public void confirm() {
        // Counts are read from the adapter's rows, which hold whatever the user edited on screen.
        PosWriteOffSingleValidityPeriodAdapter adapter = (PosWriteOffSingleValidityPeriodAdapter) getView().getRecyclerAdapter();
        List<QueryShopCarResponse.SkuListBean.ChildInfoBean.BatchInfoBean> batchInfoBeans = new ArrayList<>();
        int totalSku = 0;
        for (PosWriteOffSingleValidityPeriodResponse.ResultBean resultBean : adapter.getDataList()) {
            // Rows with a zero or negative count are left out of the item's batches.
            if (resultBean.getCount() > 0) {
                QueryShopCarResponse.SkuListBean.ChildInfoBean.BatchInfoBean batchInfoBean = new QueryShopCarResponse.SkuListBean.ChildInfoBean.BatchInfoBean();
                // Joins the three fields with commas, the form that loadBatchData splits on when
                // it reopens this item.
                batchInfoBean.setBatchNo(resultBean.getBatchNum() + "," + resultBean.getProductDate() + "," + resultBean.getExpirateDate());
                batchInfoBean.setNum(resultBean.getCount());
                batchInfoBean.setBatchNum(resultBean.getBatchNum());
                batchInfoBean.setProductDate(resultBean.getProductDate());
                batchInfoBean.setExpirateDate(resultBean.getExpirateDate());
                batchInfoBeans.add(batchInfoBean);
                totalSku = totalSku + resultBean.getCount();
            }
        }
        // The batches are written onto the item before the total is checked, so they stay on it
        // even when the check fails.
        item.setBatchInfoBean(batchInfoBeans);
        // For example, with an item count of 3, rows counted 2 and 1 give 3 and the screen
        // finishes, while 2 and 2 give 4 and only show the mismatch toast.
        if (totalSku != item.getCount()) {
            getView().showToast("批次总数需要与商品消费次数保持一致");
            return;
        }
        Intent intent = new Intent();
        // The edited item goes back under the "products" extra with RESULT_OK.
        intent.putExtra("products", item);
        getView().finishActivityForResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void setItem(PosWriteOffModel.UsableListBean.ItemListBean item) {
        this.item = item;
    }
}
