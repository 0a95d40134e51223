/*
 * Holds loading and list-state LiveData with no request object attached, and state starts as a
 * null list with false as its second argument.
 */
package com.quarinex.cms4.activity.ui.mvvm.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.quarinex.basic.base.jetpack.JPBaseRequest;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import jp.lorronia.ListDataModel;

public class Cms36008SkillProductListViewModel extends JPBaseViewModel {

    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<ListDataModel> state = new MutableLiveData<>();

    public Cms36008SkillProductListViewModel() {

        state.setValue(new ListDataModel(null, false));
    }

    @Override
    public @Nullable
    List<JPBaseRequest> getRequests() {
        // Nothing is added, so the list returned here is always empty.
        List<JPBaseRequest> requests = new ArrayList(1);
        return requests;
    }
}
