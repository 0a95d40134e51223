/*
 * Loads the members that match a stored keyword and reports them to a ResultCallback for a
 * recycler view with refresh, load-more and the state layout all switched off. setKeyword has to
 * be called before loading, because an empty keyword shows the empty view and sends no request.
 * Otherwise the keyword goes to the employee list URL under the id parameter. Failed or data-less
 * replies become a KResultException, and every error reaches the callback as one fixed failure
 * message.
 */
package com.quarinex.im.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.callback2.ResultCallback;
import app.service.ServiceLocator;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BaseDataEntity;
import com.quarinex.im.model.LSMemberModel;

import network.MemberApi;
import retail.DeptUrls;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LSMemberListPresenter extends BaseRecyclerRefreshPresenter<LSMemberListContact.View, LSMemberModel> implements LSMemberListContact.MemberListActions {

    @Override
    public boolean isEnableLoadMore() {
        return false;
    }

    @Override
    public boolean isEnableStateLayout() {
        return false;
    }

    @Override
    public boolean isEnableRefresh() {
        return false;
    }



    @Override
    public void onLoadMore(ResultCallback<LSMemberModel> callback) {

    }

    @Override
    public void onRefresh(ResultCallback<LSMemberModel> callback) {
        loadMembers(callback);
    }


    /**
     * This starts as the empty string, so a load before setKeyword stops at the empty-view check.
     */
    public String keyword = "";

    @Override
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public MemberApi api = ServiceLocator.getService(MemberApi.class);


    @SuppressLint("CheckResult")
    @Override
    public void loadMembers(ResultCallback<LSMemberModel> callback) {

        // This path returns without calling the callback, so the caller gets neither onSuccess nor
        // onFail.
        if(TextUtils.equals("",keyword)){
            getView().getStateLayout().showEmptyView();
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("id", keyword);
        api.getMembers(DeptUrls.empListUrl, map)
                .compose(handleEverythingResult())
                .filter(new Predicate<BaseDataEntity<List<LSMemberModel>>>() {

                    @Override
                    public boolean test(BaseDataEntity<List<LSMemberModel>> result) throws Exception {

                        // A failed or null-data reply throws here. RxJava passes that exception to
                        // the error consumer below, which reports the fixed failure text.
                        if (result.isSuccessful() && result.getData() != null) {
                            return true;
                        }

                        throw new KResultException(result.getCode(), result.getMessage());
                    }
                })
                .subscribe(new Consumer<BaseDataEntity<List<LSMemberModel>>>() {

                    @Override
                    public void accept(BaseDataEntity<List<LSMemberModel>> result) throws Exception {
                        callback.onSuccess(result.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onFail("获取人员列表失败");
                    }
                });
    }


}
