/*
 * Looks up members for a keyword through MemberApi and pushes the list to the view. The keyword
 * goes to the employee list URL under the memberid parameter, and the reply passes through the
 * base presenter's result handling. Any unsuccessful or data-less response becomes a
 * KResultException, so it reaches the shared throwable handler instead of the view.
 */
package com.quarinex.im.presenter;

import android.annotation.SuppressLint;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity;
import com.quarinex.im.model.LSMemberModel;

import network.MemberApi;

import app.service.ServiceLocator;

import retail.DeptUrls;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LSLinkManPresenter extends BSBasePresenterImpl<LSLinkManContact.View> implements LSLinkManContact.LinkManActions {
   public MemberApi api = ServiceLocator.getService(MemberApi.class);
    @SuppressLint("CheckResult")
    @Override
    public void loadMembers(String keyword) {
        Map<String, String> map = new HashMap<>();
        map.put("memberid",keyword);
        api.getMembers(DeptUrls.empListUrl,map)
                .compose(handleEverythingResult())
                .filter(new Predicate<BaseDataEntity<List<LSMemberModel>>>() {
                    @Override
                    public boolean test(BaseDataEntity<List<LSMemberModel>> result) throws Exception {
                        // This predicate never returns false. A failed reply throws, and RxJava
                        // delivers that exception to the error consumer, so updataDate is called
                        // only with a non-null list.
                        if(result.isSuccessful() && result.getData() != null) {
                            return true;
                        }
                        throw new KResultException(result.getCode(), result.getMessage());
                    }
                })
                .subscribe(new Consumer<BaseDataEntity<List<LSMemberModel>>>() {
                    @Override
                    public void accept(BaseDataEntity<List<LSMemberModel>> result) throws Exception {
                        getView().updataDate(result.getData());
                    }
                },handleThrowableConsumer(""));
    }
}
