/*
 * Queries the consumer list for a customer code and reports the outcome to the attached view. The
 * request carries the platform number from the current UserSession plus the given code. It passes
 * through the base presenter's shared result handling and is unwrapped into a
 * ConsumerListResponse. It then ends in the view's success or failure callback. A null or empty
 * result list counts as a failure, not as an empty success.
 */
package com.quarinex.pos.presenter;

import android.annotation.SuppressLint;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.pos.model.ConsumerInfo;
import com.quarinex.pos.model.ConsumerListResponse;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import app.pos.api.PosApiService;
import app.service.ServiceLocator;
import app.login.UserSession;
import config.ApiPaths;

public class PosConsumerPresenter extends BSBasePresenterImpl<PosConsumerContract.View> implements PosConsumerContract.ConsumerListPresenter {

    public PosApiService api = ServiceLocator.getService(PosApiService.class);

    /**
     * The returned Disposable is not kept, so the lint check on ignored Rx results is suppressed.
     */
    @SuppressLint("CheckResult")
    @Override
    public void queryConsumers(String custCode) {
        ConsumerInfo.GetConsumerRequest request = new ConsumerInfo.GetConsumerRequest();
        request.set_platform_num(UserSession.getInstance().getPlatformNum());
        request.setCust_code(custCode);
        api.postConsumerList(ApiPaths.CONSUMER_LIST,request)
                .compose(handleEverythingResult(false)).map(new Function<BaseAppEntity<ConsumerListResponse>, ConsumerListResponse>() {
            @Override
            public ConsumerListResponse apply(BaseAppEntity<ConsumerListResponse> consumerInfoBaseAppEntity) throws Exception {
                // An entity whose isSuccessful() is false becomes a KResultException carrying its
                // code and message, so it reaches the error consumer below rather than the success
                // one.
                if (consumerInfoBaseAppEntity.isSuccessful()) {
                    return consumerInfoBaseAppEntity.getContent();
                } else {
                    throw new KResultException(consumerInfoBaseAppEntity.getCode(), consumerInfoBaseAppEntity.getMessage());
                }
            }
        }).subscribe(new Consumer<ConsumerListResponse>() {
            @Override
            public void accept(ConsumerListResponse consumerListResponse) throws Exception {
                // A null or empty result becomes a failure callback with a fixed message, so the
                // success callback only ever receives a non-empty list.
                if (consumerListResponse.getResult()==null||consumerListResponse.getResult().isEmpty()){
                    getView().getConsumerListFailed("未查询到赊销客户信息");
                    return;
                }
                getView().getConsumerListSuccess(consumerListResponse.getResult());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Request errors and the KResultException from the map step both arrive here; the
                // view gets only the throwable's message, which can be null.
                getView().getConsumerListFailed(throwable.getMessage());
            }
        });

    }
}
