/*
 * Holds the observable state for a poster screen: a title, loading and dialog flags, a list view
 * state and poster parameters. It also owns one LKXiaoTongRenPosterRequest built with this view
 * model. The constructor starts in a loading state with a null-data list state, and getRequests
 * hands that single request to the base class.
 */
package com.daldenia.app.xiaotongren.mvvm.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.quarinex.basic.base.jetpack.JPBaseRequest;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.daldenia.app.xiaotongren.model.PosterParamterModel;
import com.daldenia.app.xiaotongren.mvvm.request.LKXiaoTongRenPosterRequest;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import jp.lorronia.ListDataModel;

public class XiaoTongRenPosterViewModel extends JPBaseViewModel {
    public final ObservableField<String> title = new ObservableField<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showDialog = new MutableLiveData<>();
    public final MutableLiveData<ListDataModel> viewState = new MutableLiveData<>();
    public final MutableLiveData<PosterParamterModel> posterParams = new MutableLiveData<>();

    /**
     * Created once per view model; getRequests returns this same instance on every call.
     */
    public final LKXiaoTongRenPosterRequest posterRequest = new LKXiaoTongRenPosterRequest(this);

    public XiaoTongRenPosterViewModel() {
        // Starts true before any request has run.
        loading.setValue(true);
        // Seeded with a model rather than left empty, so the first value an observer reads is
        // never null.
        viewState.setValue(new ListDataModel(null, false));
    }

    @Nullable
    @Override
    public List<JPBaseRequest> getRequests() {
        // A new list sized for one entry is built on each call, but it always holds the same
        // posterRequest.
        List<JPBaseRequest> requests = new ArrayList<>(1);
        requests.add(posterRequest);
        return requests;
    }
}
