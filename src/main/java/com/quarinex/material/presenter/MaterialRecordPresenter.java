/*
 * Loads the current platform's material records into a refreshable list and deletes single
 * records. Refresh and load-more both go through loadRecords, which asks for the page that
 * getCurrentPage() returns when the request is built. Records and failures go to the
 * ResultCallback passed in. Deletes report to the view with the row position given by the caller.
 */
package com.quarinex.material.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.Materials;

import config.ApiConstants;
import app.callback2.ResultCallback;
import app.login.UserSession;
import app.material.MaterialApi2;
import app.service.ServiceLocator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MaterialRecordPresenter extends BaseRecyclerRefreshPresenter<MaterialRecordContract.View, Material> implements MaterialRecordContract.Presenter {

    @Override
    public void onRefresh(final ResultCallback<Material> callback) {
        // Refresh and load-more make the same request; they differ only in the page number
        // getCurrentPage() gives at that moment.
        loadRecords(callback);
    }

    @Override
    public void onLoadMore(ResultCallback<Material> callback) {
        loadRecords(callback);
    }

    public final void loadRecords(final ResultCallback<Material> callback) {
        ServiceLocator.getService(MaterialApi2.class).getMaterialsByPlatform(ApiConstants.MATERIAL_RECORDS, UserSession.getInstance().getPlatformNum(), getCurrentPage())
                .compose(handleEverythingResult(false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity3<Materials>>() {
                    @Override
                    public void accept(BaseDataEntity3<Materials> responseEntity) throws Exception {
                        // A response that is missing, marked unsuccessful or has no data is turned
                        // into an exception, so the error consumer reports it.
                        if (responseEntity != null && responseEntity.isSuccessful() && responseEntity.getData() != null) {
                            callback.onSuccess(responseEntity.getData().materials);
                        } else {
                            // This exception has no message, so onFail receives null in this case.
                            throw new RuntimeException();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Every failure, whether from the network or thrown above, ends here as
                        // one onFail call with the exception's message.
                        callback.onFail(throwable.getMessage());
                    }
                });
    }

    @Override
    public void deleteRecord(final Map<String, Object> map, final int position) {
        ServiceLocator.getService(MaterialApi2.class).submitForm(ApiConstants.DELETE_MATERIAL, map)
                .compose(this.handleEverythingResult(true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity3<String>>() {
                    @Override
                    public void accept(BaseDataEntity3<String> responseEntity) throws Exception {
                        // A detached view also takes the else branch, and the error consumer then
                        // does nothing because the view is still null.
                        if (getView() != null && responseEntity != null && responseEntity.isSuccessful()) {
                            getView().deleteSuccess(position);
                        } else {
                            // Rethrowing with the server's message lets deleteError show why the
                            // delete was refused.
                            throw new RuntimeException(responseEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getView() != null) {
                            getView().deleteError(throwable.getMessage());
                        }
                    }
                });
    }
}
