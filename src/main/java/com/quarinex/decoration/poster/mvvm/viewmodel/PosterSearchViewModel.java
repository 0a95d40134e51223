/*
 * Holds the keyword, message, progress and result state of a poster material search and registers
 * searchRequest as its only request. searching starts as false, so a not-searching state is
 * visible before the first query.
 */
package com.quarinex.decoration.poster.mvvm.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.quarinex.basic.base.jetpack.JPBaseRequest;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.decoration.poster.mvvm.request.PosterSearchRequest;
import com.quarinex.decoration.theme.model.PosterMaterialInfo;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class PosterSearchViewModel extends JPBaseViewModel {
    public final ObservableField<String> keyword = new ObservableField<>();

    public final MutableLiveData<String> message = new MutableLiveData<>();

    public final MutableLiveData<Boolean> searching = new MutableLiveData<>();

    public final MutableLiveData<ArrayList<PosterMaterialInfo>> materials = new MutableLiveData<>();

    /**
     * Receives this during field initialization, before hasResult below is assigned, so hasResult
     * is still null while the PosterSearchRequest constructor runs.
     */
    public final PosterSearchRequest searchRequest = new PosterSearchRequest(this);

    public final MutableLiveData<Boolean> hasResult = new MutableLiveData<>();


    public PosterSearchViewModel() {
        searching.setValue(false);
    }

    @Nullable
    @Override
    public List<JPBaseRequest> getRequests() {
        List<JPBaseRequest> requests = new ArrayList<>(1);
        requests.add(searchRequest);
        return requests;
    }
}
