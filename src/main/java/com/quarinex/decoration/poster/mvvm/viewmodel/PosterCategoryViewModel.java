/*
 * Holds the observable state of a poster category screen and registers one request with the base
 * view model. uiState starts with an empty ListDataModel, while loadingState has no value until
 * something sets it.
 */
package com.quarinex.decoration.poster.mvvm.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.quarinex.basic.base.jetpack.JPBaseRequest;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.decoration.poster.mvvm.request.PosterCategoryRequest;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import jp.lorronia.ListDataModel;

public class PosterCategoryViewModel extends JPBaseViewModel {

    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();

    public final MutableLiveData<ListDataModel> uiState = new MutableLiveData<>();

    public final PosterCategoryRequest categoryRequest = new PosterCategoryRequest(this);

    /**
     * Must run on the main thread, because setValue requires it. Observers attached later receive
     * this seeded model at once.
     */
    public PosterCategoryViewModel() {
        uiState.setValue(new ListDataModel(null, false));
    }

    @Nullable
    @Override
    public List<JPBaseRequest> getRequests() {
        List<JPBaseRequest> requests = new ArrayList<>(1);
        requests.add(categoryRequest);
        return requests;
    }
}
