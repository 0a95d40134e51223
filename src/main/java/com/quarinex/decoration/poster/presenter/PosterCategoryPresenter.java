/*
 * Fetches the poster template category list over the network and reports it to the view as either
 * a list or a failure message. The RxJava chain unwraps the response envelope and turns an
 * unsuccessful envelope into an error. The success and error consumers then pick the view
 * callback.
 */
package com.quarinex.decoration.poster.presenter;

import android.annotation.SuppressLint;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.decoration.theme.model.DecorationDataEntity;
import com.daldenia.app.poster.ui.model.TemplateCategoryResponse;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import app.service.ServiceLocator;

import network.Ping;

import url.UrlConstants;

public class PosterCategoryPresenter extends BSBasePresenterImpl<PosterCategoryContract.View> implements PosterCategoryContract.PresenterActions {

    /**
     * Obtained from ServiceLocator once, when the presenter is constructed.
     */
    public Ping api = ServiceLocator.getService(Ping.class);

    @Override
    @SuppressLint("CheckResult")
    public void getPosterTemplateList() {
        api.getPosterFunctions(UrlConstants.POSTER_CATEGORY_URL)
                .compose(handleEverythingResult(false))
                .map(new Function<DecorationDataEntity<TemplateCategoryResponse>, TemplateCategoryResponse>() {
                    @Override
                    public TemplateCategoryResponse apply(DecorationDataEntity<TemplateCategoryResponse> posterResponseDecorationDataEntity) throws Exception {
                        // Throwing here, instead of returning null, ends the stream in the error
                        // consumer below, because RxJava does not allow null values through map.
                        if (posterResponseDecorationDataEntity.isSuccessful()) {
                            return posterResponseDecorationDataEntity.getData();
                        }
                        throw new KResultException("", "内容获取失败");
                    }
                })
                .subscribe(new Consumer<TemplateCategoryResponse>() {
                    @Override
                    public void accept(TemplateCategoryResponse posterResponse) throws Exception {
                        // A null or empty functions list is treated as failure, so the view only
                        // receives a non-empty list on success.
                        if (posterResponse.getFunctions() == null || posterResponse.getFunctions().isEmpty()) {
                            getView().getPosterTemplateFailed("暂无内容");
                        } else {
                            getView().getPosterTemplateSuccess(posterResponse.getFunctions());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Skips the callback when the view has already detached.
                        if (isViewAttached()) {
                            String message = throwable.getMessage();
                            getView().getPosterTemplateFailed(message);
                        }
                    }
                });

    }
}
