/*
 * Loads the tools CMS page and feeds it into a refreshable list view. A refresh calls loadCms,
 * which fetches raw data and turns a failed or data-less response into an error. A successful
 * response is re-serialized to JSON and handed to parseCms, which parses it, clears the view's
 * adapter and reports the models to both the callback and the view. Load-more is switched off, so
 * each refresh replaces the whole list.
 */
package com.quarinex.tool.presenter;

import android.annotation.SuppressLint;

import app.callback2.ResultCallback;
import app.message2.ToolsApi;
import app.service.ServiceLocator;
import app.urls.ApiUrls;
import adapter.ClearableAdapter;

import com.alibaba.fastjson.JSON;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BaseDataEntity;
import com.quarinex.template.CmsDataParser2;
import com.quarinex.template.model.CmsModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;

public class LSToolsCmsPresenter extends BaseRecyclerRefreshPresenter<LSToolsCmsContract.View, CmsModel>
        implements LSToolsCmsContract.CmsActions {

    /**
     * Resolved once per presenter instance when the field is initialized.
     */
    public ToolsApi api = ServiceLocator.getService(ToolsApi.class);
    @Override
    @SuppressLint("CheckResult")
    public void loadCms(final ResultCallback<CmsModel> resultCallback) {

        // Errors from any stage, including the KResultException thrown by the filter, go to the
        // second subscribe consumer, which hides the loading progress and passes the message to
        // onFail.
        api.fetchDefaultData(ApiUrls.toolsUrl)
                .compose(handleEverythingResult())
                .filter(new Predicate<BaseDataEntity<Object>>() {
                    @Override
                    public boolean test(BaseDataEntity<Object> responseEntity) throws Exception {
                        // Only a response that is both successful and carries data moves on; any
                        // other response is turned into an error carrying the server code and
                        // message, so the subscriber never sees it.
                        if (responseEntity.isSuccessful() && responseEntity.getData() != null){
                            return true;
                        }
                        throw new KResultException(responseEntity.getCode(), responseEntity.getMessage());
                    }
                })
                .subscribe(new Consumer<BaseDataEntity<Object>>() {
                    @Override
                    public void accept(BaseDataEntity<Object> info) throws Exception {

                        // The whole response entity, not only its data, is serialized back to a
                        // JSON string, because CmsDataParser2 parses from text.
                        parseCms(JSON.toJSONString(info), resultCallback);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().hideLoadingProgress();
                        resultCallback.onFail(throwable.getMessage());
                    }
                });

    }

    @Override
    public void parseCms(String result, ResultCallback<CmsModel> resultCallback) {
        // The raw List from the parser is passed straight to the callback and the view.
        List cmsModels = CmsDataParser2.parse(result).getList();
        // Nothing happens without an adapter, and then the callback is never called. With an
        // adapter, its old items are cleared first, so the new list replaces them rather than
        // being appended.
        if (getView().getRecyclerAdapter() != null){
            ((ClearableAdapter)getView().getRecyclerAdapter()).clear();
            if (cmsModels != null && cmsModels.size() > 0){
                // The callback is told first, then the view is given the same list to show. An
                // empty or null list instead fails with a fixed no-data message.
                resultCallback.onSuccess(cmsModels);
                getView().showCms(cmsModels);
            } else {
                resultCallback.onFail("暂无数据");
            }
        }

    }

    @Override
    public void onRefresh(ResultCallback<CmsModel> resultCallback) {
        // A refresh always reloads the full page from the network.
        loadCms(resultCallback);
    }

    @Override
    public boolean isEnableLoadMore() {
        return false;
    }

    @Override
    public void onLoadMore(ResultCallback<CmsModel> resultCallback) {

    }
}
