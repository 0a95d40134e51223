/*
 * Loads the personal mine page list for a recycler refresh screen. onRefresh fetches the published
 * layout, turns a failed or data-less response into an error, serialises the response back to JSON
 * and parses it into CMS models for the callback. Load more is disabled, so each refresh replaces
 * the whole list.
 */
package com.quarinex.mine.presenter;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSON;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BaseDataEntity;
import com.quarinex.template.CmsData;
import com.quarinex.template.CmsDataParser2;
import com.quarinex.template.model.CmsModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;

import adapter.ClearableAdapter;
import api.ApiService;
import api.ApiUrls;
import app.callback2.ResultCallback;
import app.service.ServiceLocator;

public class LSCmsMinePresenter extends BaseRecyclerRefreshPresenter<LSCmsMineContract.View, CmsModel> implements LSCmsMineContract.Presenter {

    public ApiService apiService = ServiceLocator.getService(ApiService.class);

    @SuppressLint("CheckResult")
    @Override
    public void loadCmsList(final ResultCallback<CmsModel> callback) {
        apiService.getCmsList(ApiUrls.personalPublishUrl)
                .compose(this.<BaseDataEntity<Object>>handleEverythingResult())
                .filter(new Predicate<BaseDataEntity<Object>>() {
                    @Override
                    public boolean test(BaseDataEntity<Object> dataEntity) throws Exception {
                        if (!dataEntity.isSuccessful() || dataEntity.getData() == null) {
                            throw new KResultException(dataEntity.getCode(), dataEntity.getMessage());
                        }

                        return true;
                    }
                })
                .subscribe(new Consumer<BaseDataEntity<Object>>() {
                    @Override
                    public void accept(BaseDataEntity<Object> entity) throws Exception {

                        // The whole entity is re-serialised with fastjson because the parser takes
                        // JSON text.
                        String text = JSON.toJSONString(entity);
                        parseCmsList(text, callback);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Server rejections show their own message and any other error shows a
                        // fixed fallback text; the callback then fails with a fixed text in both
                        // cases.
                        getView().showToast(throwable instanceof KResultException ? throwable.getMessage() : "网络请求失败");

                        callback.onFail("重新加载");


                    }
                });
    }

    @Override
    public void parseCmsList(String text, ResultCallback<CmsModel> callback) {
        // The adapter is cleared before the callback receives the new models, so old rows are not
        // kept.
        CmsData cmsData = CmsDataParser2.parse(text, "");
        List<CmsModel> models = cmsData.getList();

        // Without an adapter the callback is not called at all, neither success nor failure.
        if (getView().getRecyclerAdapter() != null) {
            ((ClearableAdapter)getView().getRecyclerAdapter()).clear();


            if (models != null && models.size() > 0) {

                callback.onSuccess(models);
            } else {
                // A null or empty model list is reported as a failure with its own fixed message.
                callback.onFail("暂无数据");
            }

        }
    }

    @Override
    public boolean isEnableLoadMore() {
        return false;
    }

    @Override
    public void onLoadMore(ResultCallback<CmsModel> callback) {

    }

    @Override
    public void onRefresh(ResultCallback<CmsModel> callback) {
        loadCmsList(callback);
    }

}
