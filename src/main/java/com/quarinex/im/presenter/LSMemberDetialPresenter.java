/*
 * Fetches one member's details by user id and hands the result to the view. The id goes to the
 * employee detail URL under the userId key, and the reply passes through the base presenter's
 * result handling. A failed or data-less response becomes a KResultException for the shared
 * throwable handler, so updateMemberInfo is called only with non-null data.
 */
package com.quarinex.im.presenter;

import android.annotation.SuppressLint;

import app.service.ServiceLocator;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity;
import com.quarinex.im.model.LSMemberDetialsMode;

import network.MemberApi;
import retail.DeptUrls;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.HashMap;
import java.util.Map;

public class LSMemberDetialPresenter extends BSBasePresenterImpl<LSMemberDetialContact.View> implements LSMemberDetialContact.MemberDetailActions {

    public MemberApi api = ServiceLocator.getService(MemberApi.class);

    @SuppressLint("CheckResult")
    @Override
    public void loadMemberDetail(String userId) {

        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);

        api.getMemberDetail(DeptUrls.empDetailUrl, map)
                .compose(handleEverythingResult())
                .filter(new Predicate<BaseDataEntity<LSMemberDetialsMode>>() {
                    @Override
                    public boolean test(BaseDataEntity<LSMemberDetialsMode> result) throws Exception {
                        // Throwing here instead of returning false sends the server's code and
                        // message to the error handler. A plain false would drop the reply
                        // silently, and the view would get no call at all.
                        if (result.isSuccessful() && result.getData() != null) {
                            return true;
                        }
                        throw new KResultException(result.getCode(), result.getMessage());
                    }
                })
                .subscribe(new Consumer<BaseDataEntity<LSMemberDetialsMode>>() {
                    @Override
                    public void accept(BaseDataEntity<LSMemberDetialsMode> lsMemberDetialsModeBaseDataEntity) throws Exception {
                        getView().updateMemberInfo(lsMemberDetialsModeBaseDataEntity.getData());
                    }
                }, handleThrowableConsumer(""));
    }

}
