/*
 * Drives the message box list. It fetches the current user's messages, drops some message types,
 * caches the result as JSON in preferences and passes it to the refresh callback. On creation it
 * fills the adapter from that cache, so the list shows data before any request returns. Refresh
 * and load-more run the same fetch, load-more is disabled, and no automatic first refresh is
 * requested. Requests run on the io scheduler, and results are delivered on the main thread.
 */
package com.quarinex.im.presenter;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.callback2.ResultCallback;
import app.common.PrefsHelper;
import app.config4.AppConfig;
import app.login.UserSession;
import app.service.ServiceLocator;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.im.model.LSMessage;

import network.MemberApi;
import retail.DeptUrls;
import adapter.ClearableAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LSMessagePresenter extends BaseRecyclerRefreshPresenter<LSMessageContract.View, LSMessage> implements LSMessageContract.MessageActions {

    /**
     * fetchMessages writes the filtered list under this key and onCreate reads it back.
     */
    public static final String CACHE_KEY = "message_box_cache";

    public boolean refreshOnResume = true;

    /**
     * Removes, in place, every message whose msgType is 10000, and leaves null or empty lists
     * untouched. Removal goes through the iterator, so the list can change while it is walked
     * without a ConcurrentModificationException.
     */
    public final void removeType10000(List<LSMessage> lsMessages) {
        if (lsMessages != null && !lsMessages.isEmpty()) {
            for (Iterator<LSMessage> iterator = lsMessages.iterator(); iterator.hasNext(); ) {
                if (iterator.next().msgType == 10000) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * This is the same in-place filter for msgType 10001, and it runs on both fresh and cached
     * lists.
     */
    public final void removeType10001(List<LSMessage> lsMessages) {
        if (lsMessages != null && !lsMessages.isEmpty()) {
            for (Iterator<LSMessage> iterator = lsMessages.iterator(); iterator.hasNext(); ) {
                if (iterator.next().msgType == 10001) {
                    iterator.remove();
                }
            }
        }
    }

    @Override
    public boolean isEnableRefresh() {
        return true;
    }

    @Override
    public boolean isEnableLoadMore() {
        return false;
    }

    @Override
    public boolean isFirstRefresh() {
        return false;
    }

    @Override
    public void onRefresh(final ResultCallback callback) {
        fetchMessages(callback);
    }

    @Override
    public void onLoadMore(ResultCallback callback) {
        fetchMessages(callback);
    }

    public final void fetchMessages(final ResultCallback callback) {
        // With no login info, the employee id is sent as an empty string and the request still
        // goes out.
        String hyId = UserSession.getInstance().getLsLoginInfoModel() == null ? "" :  UserSession.getInstance().getLsLoginInfoModel().getEmpId();
        String appCode = AppConfig.getAppCode();
        ServiceLocator.getService(MemberApi.class)
                .getMessages(DeptUrls.msgListUrl, hyId, appCode)
                .compose(handleEverythingResult(false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity3<List<LSMessage>>>() {
                               @Override
                               public void accept(BaseDataEntity3<List<LSMessage>> computeResult) throws Exception {
                                   if (computeResult != null && computeResult.isSuccessful() && computeResult.data != null) {
                                       // Type 10001 is always dropped, while 10000 is kept only
                                       // when AppConfig.isThbApp() is true. For example, a reply
                                       // with types 1, 10000 and 10001 yields 1 and 10000 in that
                                       // case and only 1 otherwise; the cache stores this filtered
                                       // list.
                                       removeType10001(computeResult.data);
                                       if (!AppConfig.isThbApp()) {
                                           removeType10000(computeResult.data);
                                       }
                                       //消息列表缓存起来
                                       PrefsHelper.putString3(CACHE_KEY, new Gson().toJson(computeResult.data));
                                       callback.onSuccess(computeResult.data);
                                   } else {
                                       // Throwing inside the success consumer makes RxJava end the
                                       // stream and call the error consumer, so a null, failed or
                                       // data-less reply ends in onFail with this exception's null
                                       // message.
                                       throw new RuntimeException();
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   callback.onFail(throwable.getMessage());
                               }
                           }
                );
    }

    @Override
    public void onCreate() {
        super.onCreate();
        List<LSMessage> cache = null;
        // A missing key gives null, which TextUtils.isEmpty treats as empty, so nothing is
        // restored.
        String json = PrefsHelper.getStringWithDefault(CACHE_KEY, null);
        if (!TextUtils.isEmpty(json)) {
            // If parsing throws, cache stays null and the adapter keeps its current contents.
            try {
                //缓存
                cache = new Gson().fromJson(json, new TypeToken<ArrayList<LSMessage>>() {
                }.getType());
            } catch (Exception e) {
            }
            if (cache != null && !cache.isEmpty()) {
                //去掉10001类型的消息
                removeType10001(cache);
                RecyclerView.Adapter adapter = getView().getRecyclerAdapter();
                // The cached list is applied only when the view's adapter is a ClearableAdapter;
                // otherwise it is not used.
                if (adapter != null && adapter instanceof ClearableAdapter) {
                    ((ClearableAdapter) adapter).setNewList(cache);
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        if (refreshOnResume) {
            boolean isFragment = getView() instanceof Fragment;
        }
    }
}
