/*
 * Holds the title, loading and list state of a poster list screen and registers listRequest as its
 * only request with the base view model. uiState is seeded with an empty ListDataModel, while
 * title and loading start unset.
 */
package com.quarinex.decoration.poster.mvvm.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.quarinex.basic.base.jetpack.JPBaseRequest;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.decoration.poster.mvvm.request.PosterListRequest;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import jp.lorronia.ListDataModel;

public class PosterListViewModel extends JPBaseViewModel {

    public final ObservableField<String> title = new ObservableField<>();

    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public final MutableLiveData<ListDataModel> uiState = new MutableLiveData<>();

    /**
     * Receives this during field initialization, after title, loading and uiState are already
     * assigned.
     */
    public final PosterListRequest listRequest = new PosterListRequest(this);

    public PosterListViewModel() {
        uiState.setValue(new ListDataModel(null, false));
    }

    @Nullable
    @Override
    public List<JPBaseRequest> getRequests() {
        List<JPBaseRequest> requests = new ArrayList<>(1);
        requests.add(listRequest);
        return requests;
    }
}
