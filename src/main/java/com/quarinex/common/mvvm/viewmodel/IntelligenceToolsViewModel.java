/*
 * Exposes one Boolean LiveData flag for observers and declares no requests to the base view model.
 */
package com.quarinex.common.mvvm.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.quarinex.basic.base.jetpack.JPBaseRequest;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class IntelligenceToolsViewModel extends JPBaseViewModel {
    public final MutableLiveData<Boolean> flagLiveData = new MutableLiveData<>();

    @Nullable
    @Override
    public List<JPBaseRequest> getRequests() {
        // Returning null, which the Nullable annotation allows, means this view model supplies no
        // requests.
        return null;
    }
}
