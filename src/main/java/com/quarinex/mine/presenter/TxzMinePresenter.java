/*
 * Builds the item list for the "mine" screen by chaining three requests in a fixed order: user
 * info, then task info, then the tool list. Only the last step hands the list to the view. Each
 * step appends to the shared displayItems, so the list is ordered as the chain runs: the login
 * model first, then task items, then tool info. setLoading starts a new chain by replacing
 * displayItems, and every callback drops its result when the list it captured is no longer
 * current. Error handlers still call the next step, so a failed request only leaves its items out.
 * setRole runs apart from the chain: it switches role on the server, updates the session and
 * cache, and asks the view to reload.
 */
package com.quarinex.mine.presenter;

import app.service.ServiceLocator;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.common.model.BaseDataEntity6;
import com.quarinex.common.model.BaseDataEntity7;
import com.quarinex.common.model.RoleInfo;
import com.quarinex.mine.model.LSUserInfoModel;
import com.quarinex.mine.model.TxzTaskResponse;
import com.quarinex.mine.model.TxzToolInfo;

import api.ApiUrls;
import app.login.UserSession;
import cache.ModelCache;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;

import api.ApiService;

public class TxzMinePresenter extends BSBasePresenterImpl<TxzMineContract.View> implements TxzMineContract.Presenter {

    /**
     * Resolved once when the presenter is constructed; every request below goes through this
     * instance.
     */
    public ApiService api = ServiceLocator.getService(ApiService.class);

    /**
     * Kept across refreshes and overwritten only when a task response carries a level, so it stays
     * null until the first such response arrives.
     */
    public TxzTaskResponse.UesrLevelInfo levelInfo;
    /**
     * Holds the last successful user info; a failed or empty response leaves the earlier value in
     * place.
     */
    public LSUserInfoModel userInfo;

    @Override
    public TxzTaskResponse.UesrLevelInfo getLevelInfo() {
        return levelInfo;
    }

    /**
     * The list for the current refresh; its identity also serves as a generation token for the
     * callbacks.
     */
    public ArrayList<Object> displayItems;

    @Override
    @SuppressLint("CheckResult")
    public void setLoading(boolean pullToRefresh) {

        // A new list is created rather than the old one cleared, so callbacks from an earlier
        // refresh fail the reference check and cannot append to this list.
        this.displayItems = new ArrayList<>();
        loadUserInfo();
    }

    @SuppressLint("CheckResult")
    public void loadUserInfo() {

        // Captured at request time and compared in both callbacks to detect a newer refresh.
        final ArrayList<Object> items = displayItems;
        api.getUserInfo(ApiUrls.queryUserByCodeUrl,UserSession.getInstance().getLsLoginInfoModel().getCode()).compose(handleEverythingResult(false)).subscribe(new Consumer<BaseDataEntity7<LSUserInfoModel>>() {
            @Override
            public void accept(final BaseDataEntity7<LSUserInfoModel> lsUserInfoModelBaseDataEntity7) throws Exception {

                // A stale response is dropped without continuing the chain.
                if (items != displayItems) {
                    return;
                }
                if (lsUserInfoModelBaseDataEntity7.isSuccessful() && lsUserInfoModelBaseDataEntity7.getData() != null) {

                    // The session's login model is changed in place and then added itself, so the
                    // first list item is the same object the session holds.
                    final LSLoginInfoModel model = UserSession.getInstance().getLsLoginInfoModel();

                    userInfo = lsUserInfoModelBaseDataEntity7.getData();

                    // Only non-empty server values overwrite the session's fields; a null or empty
                    // name, mobile, company or picture keeps the existing one.
                    if (!TextUtils.isEmpty(userInfo.getCompanyName())) {
                        model.setCompanyName(userInfo.getCompanyName());
                    }
                    if (!TextUtils.isEmpty(userInfo.getName())) {
                        model.setName(userInfo.getName());
                    }
                    if (!TextUtils.isEmpty(userInfo.getMobile())) {
                        model.setMobile(userInfo.getMobile());
                    }
                    if (!TextUtils.isEmpty(userInfo.getHeadPicUrl())) {
                        model.setPicUrl(userInfo.getHeadPicUrl());
                    }
                    // A null role list leaves the session roles untouched, while a non-null list
                    // replaces them fully, even when it is empty. An empty list leaves the session
                    // with no roles.
                    if(userInfo.getRoleList()!=null){

                        if(model.getRoleList()==null){
                            model.setRoleList(new ArrayList<LSLoginInfoModel.LoginRoleInfo>());
                        }else{
                            model.getRoleList().clear();
                        }

                        // Each RoleInfo is copied field by field into the login model's role type,
                        // keeping the server order.
                        for (RoleInfo role : userInfo.getRoleList()) {
                            final LSLoginInfoModel.LoginRoleInfo roleInfo = new LSLoginInfoModel.LoginRoleInfo();
                            roleInfo.setRoleCode(role.getRoleCode());
                            roleInfo.setRoleName(role.getRoleName());
                            roleInfo.setPicUrl(role.getPicUrl());
                            model.getRoleList().add(roleInfo);
                        }
                    }

                    // Whatever the outcome of this request, the login model is the first item and
                    // the chain moves on to tasks.
                    displayItems.add(model);

                    loadTaskInfo();
                } else {
                    // On an unsuccessful or empty response, the session model is shown unchanged.
                    displayItems.add(UserSession.getInstance().getLsLoginInfoModel());

                    loadTaskInfo();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

                if (items != displayItems) {
                    return;
                }
                // A network or parsing error falls back to the same unchanged session model.
                LSLoginInfoModel model = UserSession.getInstance().getLsLoginInfoModel();

                displayItems.add(model);

                loadTaskInfo();
            }
        });
    }
    @SuppressLint("CheckResult")
    public void loadToolList() {
        // Same stale-check capture as in the other steps.
        final ArrayList<Object> items = displayItems;
        api.get(ApiUrls.txzGrzxUrl).compose(handleEverythingResult(false)).subscribe(new Consumer<BaseDataEntity3<TxzToolInfo>>() {
            @Override
            public void accept(BaseDataEntity3<TxzToolInfo> txzToolInfoBaseDataEntity3) throws Exception {

                if (items != displayItems) {
                    return;
                }

                // Tool info is added only when the call succeeded, has data, and its my_gj list is
                // non-empty; otherwise the list is shown without a tool item.
                if (txzToolInfoBaseDataEntity3.isSuccessful() && txzToolInfoBaseDataEntity3.getData() != null && !txzToolInfoBaseDataEntity3.getData().getMy_gj().isEmpty()) {

                    displayItems.add(txzToolInfoBaseDataEntity3.getData());
                }

                // Last step of the chain: the accumulated list goes to the view.
                getView().showTaskList(displayItems);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

                if (items != displayItems) {
                    return;
                }
                // On error the view still gets whatever the earlier steps added.
                getView().showTaskList(displayItems);
            }
        });
    }

    @SuppressLint("CheckResult")
    public void loadTaskInfo() {

        final ArrayList<Object> items = displayItems;
        // Unwraps the envelope so the subscriber receives only the task payload.
        api.postTask(ApiUrls.queryMyBaseUrl, UserSession.getInstance().getLsLoginInfoModel().getCode()).compose(this.<BaseDataEntity6<TxzTaskResponse>>handleEverythingResult(true)).map(new Function<BaseDataEntity6<TxzTaskResponse>, TxzTaskResponse>() {
            @Override
            public TxzTaskResponse apply(BaseDataEntity6<TxzTaskResponse> taskResponseBaseDataEntity6) throws Exception {

                return taskResponseBaseDataEntity6.getData();
            }
        }).subscribe(new Consumer<TxzTaskResponse>() {

            @Override
            public void accept(TxzTaskResponse response) throws Exception {
                if (items != displayItems) {
                    return;
                }
                //设置当前等级
                if (response.getEmployeeLevel() != null) {
                    // Assigned only when present, so a response without a level keeps the previous
                    // one.
                    levelInfo = response.getEmployeeLevel();
                }

                // Keep tasks are added in reverse: the second entry (if any) goes first, then the
                // first entry marked as current. For [A, B] the list gets B, then A with
                // current=true. Entries past index 1 are ignored.
                if (response.getKeepTask() != null && response.getKeepTask().isEmpty() == false) {

                    if (response.getKeepTask().size() > 1 && response.getKeepTask().get(1) != null) {
                        displayItems.add(response.getKeepTask().get(1));
                    }

                    // A null first entry is skipped even when the second was added.
                    if (response.getKeepTask().get(0) != null) {

                        response.getKeepTask().get(0).setCurrent(true);
                        displayItems.add(response.getKeepTask().get(0));
                    }

                }

                // Upgrade task and leader total follow the keep tasks, each only when non-null.
                if (response.getUpgradeTask() != null) {

                    displayItems.add(response.getUpgradeTask());
                }

                if (response.getLeaderTotal() != null) {

                    displayItems.add(response.getLeaderTotal());
                }

                // The chain continues to the tool list whether or not any task items were added.
                loadToolList();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (items != displayItems) {
                    return;
                }
                // A failed task request adds no task items, but the chain still proceeds.
                loadToolList();
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void setRole(final RoleInfo roleInfo) {
        // Does not touch displayItems. The session role changes only after the server accepts the
        // switch, then the view is asked to show its loading state.
        api.switchRole(ApiUrls.signRecentRoleUrl, UserSession.getInstance().getLsLoginInfoModel().getCode(),roleInfo.getRoleCode()).compose(this.<BaseDataEntity7>handleEverythingResult()).subscribe(new Consumer<BaseDataEntity7>() {
            @Override
            public void accept(BaseDataEntity7 o) throws Exception {

                //设置角色后更新userSession的role
                UserSession.getInstance().getLsLoginInfoModel().setRoleCode(roleInfo.getRoleCode());
                UserSession.getInstance().getLsLoginInfoModel().setRoleName(roleInfo.getRoleName());
                // Persists the chosen role through the cache as well as the in-memory session.
                ModelCache.cacheRoleInfo(roleInfo);

                getView().showTaskLoading();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

                // On failure only the message is shown; the session role stays as it was.
                getView().showError(throwable.getMessage());
            }
        });
    }
}
