/*
 * Holds the tag list and visibility state of a poster tag-choice dialog and registers its single
 * request with the base view model. Neither LiveData is seeded, so observers get nothing until a
 * value is set.
 */
package com.quarinex.decoration.poster.mvvm.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.quarinex.basic.base.jetpack.JPBaseRequest;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.decoration.poster.mvvm.request.PosterChoiceTagDialogRequest;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import jp.lorronia.ListDataModel;

public class PosterChoiceTagDialogViewModel extends JPBaseViewModel {

    public final MutableLiveData<ListDataModel> tagState = new MutableLiveData<>();

    public final MutableLiveData<Boolean> dialogVisible = new MutableLiveData<>();

    /**
     * Built during field initialization with this, after tagState and dialogVisible are already
     * assigned.
     */
    public final PosterChoiceTagDialogRequest tagRequest = new PosterChoiceTagDialogRequest(this);

    @Nullable
    @Override
    public List<JPBaseRequest> getRequests() {
        List<JPBaseRequest> requests = new ArrayList<>(1);
        requests.add(tagRequest);
        return requests;
    }
}
