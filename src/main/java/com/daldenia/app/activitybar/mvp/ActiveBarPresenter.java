/*
 * Loads the template list, tag list and user limits through the activity-bar API and hands results
 * to the attached view, or, for list pages, to the callback passed by the refresh base class. Each
 * request builds its parameters and unwraps the response entity. An unsuccessful or empty response
 * becomes a KResultException, and success or failure is routed to the matching view method. The
 * vote and sign flags are shared state that is read only when a list page arrives, so they must be
 * set before a refresh for that page's entries to carry the right limit mark.
 */
package com.daldenia.app.activitybar.mvp;

import android.annotation.SuppressLint;
import android.util.Base64;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BApiDataEntity5;
import com.quarinex.common.model.BaseDataEntity3;
import com.daldenia.app.activitybar.model.ActiveListInfo;
import com.daldenia.app.activitybar.model.ActiveListResponse;
import com.daldenia.app.activitybar.model.TagResponse;
import com.daldenia.app.activitybar.model.UserLimitInfo;

import app.callback2.ResultCallback;
import app.login.UserSession;
import app.service.ServiceLocator;
import activitybar.api.ActivityBarApi;
import activitybar.api.ActivityBarUrls;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Feeds the refreshable list of the template tab. Refresh and load-more send the same request,
 * and getCurrentPage() from the base class selects the page.
 */
public class ActiveBarPresenter extends BaseRecyclerRefreshPresenter<ActiveBarContract.View, ActiveListInfo> implements ActiveBarContract.BarPresenter {

    /**
     * Copied onto entries of the matching type in loadActiveList; changing them does not touch
     * rows already delivered.
     */
    public boolean voteLimit = false;
    public boolean signLimit = false;

    /**
     * Resolved once per presenter instance when the field initializer runs.
     */
    public ActivityBarApi api = ServiceLocator.getService(ActivityBarApi.class);

    public ActiveBarPresenter() {

    }

    @Override
    public void onRefresh(ResultCallback<ActiveListInfo> callback) {
        loadActiveList(callback);

    }

    @Override
    public void onLoadMore(ResultCallback<ActiveListInfo> callback) {
        loadActiveList(callback);
    }

    @Override
    public boolean isFirstRefresh() {
        return false;
    }

    @Override
    public boolean isEnableLoadMore() {
        return true;
    }

    @Override
    public void revokeActive(String uuid) {
        // Only the uuid is sent, and the response body is ignored. Success or failure only chooses
        // which view callback runs, and each is skipped when the view is detached.
        Map<String, String> map = new HashMap<>();
        map.put("uuid", uuid);

        api.postActivityAction(ActivityBarUrls.ACTIVITY_TEMPLATE_RECORD_URL, map)
                .compose(handleEverythingResult())
                .subscribe(new Consumer<BaseDataEntity3>() {
                    @Override
                    public void accept(BaseDataEntity3 baseDataEntity3) throws Exception {
                        if (isViewAttached()) {
                            getView().onRevokeSuccess();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        if (isViewAttached()) {
                            getView().onRevokeFailed();
                        }

                    }
                });
    }

        /**
     * 获取标签列表
     */
    @Override
    public void getTagList() {
        // The map step unwraps the response. A response that is not successful or has null data
        // becomes a KResultException carrying the server code and message, so it reaches
        // getTagListFailed with that message instead of reaching showTagList with null.
        api.getTagList(ActivityBarUrls.TAG_LIST_URL)
                .compose(handleEverythingResult(false))
                .map(new Function<BaseDataEntity3<TagResponse>, TagResponse>() {
                    @Override
                    public TagResponse apply(BaseDataEntity3<TagResponse> baseDataEntity3) throws Exception {
                        if (baseDataEntity3.isSuccessful() && baseDataEntity3.getData() != null) {
                            return baseDataEntity3.getData();
                        } else {
                            throw new KResultException(baseDataEntity3.getCode(), baseDataEntity3.getMessage());
                        }
                    }
                })
                .subscribe(new Consumer<TagResponse>() {
                    @Override
                    public void accept(TagResponse tagList) throws Exception {
                        if (isViewAttached()) {
                            getView().showTagList(tagList);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()) {
                            getView().getTagListFailed(throwable.getMessage());
                        }
                    }
                });
    }

    @Override
    public void getUserLimit() {

        // All parameters except the fixed ones come from the logged-in session. The session token
        // is Base64-encoded with the DEFAULT flag, which also appends a line break to the encoded
        // text.
        Map<String, String> map = new HashMap<>();
        map.put("_platform_num", UserSession.getInstance().getLsLoginInfoModel().getPlatformNum());
        map.put("appCode", "retailapp");
        map.put("type", "5");
        map.put("userId", UserSession.getInstance().getLsLoginInfoModel().getUserId());
        map.put("siteToken", Base64.encodeToString(UserSession.getInstance().getLsLoginInfoModel().getToken().getBytes(),
                Base64.DEFAULT));
        api.getUserLimits(ActivityBarUrls.CHECK_USER_URL, map)
                .compose(handleEverythingResult(false))
                .map(new Function<BApiDataEntity5<ArrayList<UserLimitInfo>>, ArrayList<UserLimitInfo>>() {
                    @Override
                    public ArrayList<UserLimitInfo> apply(BApiDataEntity5<ArrayList<UserLimitInfo>> arrayListBApiDataEntity5) throws Exception {
                        // Same unwrapping as the tag request: success with non-null data passes
                        // the list on, and anything else becomes a failure whose message goes to
                        // showUserLimitFailed.
                        if (arrayListBApiDataEntity5.isSuccessful() && arrayListBApiDataEntity5.getData() != null) {
                            return arrayListBApiDataEntity5.getData();
                        } else {
                            throw new KResultException(arrayListBApiDataEntity5.getCode(), arrayListBApiDataEntity5.getMessage());
                        }
                    }
                })
                .subscribe(new Consumer<ArrayList<UserLimitInfo>>() {
                    @Override
                    public void accept(ArrayList<UserLimitInfo> userLimits) throws Exception {
                        if (isViewAttached()) {
                            getView().showUserLimit(userLimits);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()) {
                            getView().showUserLimitFailed(throwable.getMessage());
                        }
                    }
                });

    }

    @Override
    @SuppressLint("CheckResult")
    public void loadActiveList(final ResultCallback<ActiveListInfo> callback) {
        // Filters are read from the view at call time and the page number comes from the base
        // class, so refresh and load-more differ only in what getCurrentPage returns when this
        // runs.
        api.getActivityList(ActivityBarUrls.ACTIVITY_TEMPLATE_LIST_URL, getView().getType(), getView().getLabel(), getView().getTopic(), getCurrentPage(), 20)
                .compose(handleEverythingResult())
                .map(new Function<BaseDataEntity3<ActiveListResponse>, ArrayList<ActiveListInfo>>() {
                    @Override
                    public ArrayList<ActiveListInfo> apply(BaseDataEntity3<ActiveListResponse> entity) throws Exception {
                        // A successful response whose data or list is null still counts as a
                        // failure, so the callback gets onFail rather than an empty or null list.
                        if (entity.isSuccessful() && entity.getData() != null && entity.getData().getList() != null) {
                            return entity.getData().getList();
                        } else {
                            throw new KResultException(entity.getCode(), entity.getMessage());
                        }
                    }
                })
                .subscribe(new Consumer<ArrayList<ActiveListInfo>>() {
                    @Override
                    public void accept(ArrayList<ActiveListInfo> result) throws Exception {
                        // Entries are marked in place before the callback sees them. Type 7 takes
                        // signLimit, type 14 takes voteLimit, and any other type keeps the
                        // haveLimit it was parsed with. For example, with signLimit true and
                        // voteLimit false, a page of types 7, 14 and 3 ends up true, false and
                        // unchanged.
                        for (ActiveListInfo info : result) {
                            if (info.getType() == 7) {
                                if (signLimit) {
                                    info.setHaveLimit(true);
                                } else {
                                    info.setHaveLimit(false);
                                }
                            } else if (info.getType() == 14) {
                                if (voteLimit) {
                                    info.setHaveLimit(true);
                                } else {
                                    info.setHaveLimit(false);
                                }
                            }
                        }
                        callback.onSuccess(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        // Failures go to the callback, not the view, so the base class decides how
                        // the list shows them. The message can be null for exceptions built
                        // without one.
                        callback.onFail(t.getMessage());
                    }
                });
    }

    @Override
    public void setVoteLimit(boolean voteLimit) {
        // Only stores the flag; rows already loaded keep their old mark until the next page or
        // refresh.
        this.voteLimit = voteLimit;
    }

    @Override
    public void setSignLimit(boolean signLimit) {
        this.signLimit = signLimit;
    }
}
