/*
 * Holds observable UI fields and owns the CmsGarnoRexRequest that writes its results into state;
 * CmsBrandGarnoRexViewModel reuses all of this unchanged.
 */
package com.quarinex.cms4.activity.ui.mvvm.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.quarinex.basic.base.jetpack.JPBaseRequest;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.cms4.activity.ui.mvvm.request.CmsGarnoRexRequest;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import jp.lorronia.ListDataModel;

public class CmsGarnoRexViewModel extends JPBaseViewModel {

    public final ObservableField<String> title = new ObservableField<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<ListDataModel> state = new MutableLiveData<>();
    public final MutableLiveData<String> keyword = new MutableLiveData<>();
    public final MutableLiveData<Integer> tabIndex = new MutableLiveData();
    public final MutableLiveData<ListDataModel> listState = new MutableLiveData<>();
    public final MutableLiveData<Integer> pageNum = new MutableLiveData<>();

    /**
     * Field initializers run before the constructor body, so the request already holds this view
     * model when tabIndex and state are first set.
     */
    public final CmsGarnoRexRequest request = new CmsGarnoRexRequest(this);

    public CmsGarnoRexViewModel() {
        // Starts on the first tab, and state holds a null list with false until a load replaces it
        // with one carrying true.
        tabIndex.setValue(0);
        state.setValue(new ListDataModel(null, false));
    }

    //viewModel中内存的持有一个JPBaseRequest引用。
    @Override
    public @Nullable
    List<JPBaseRequest> getRequests() {
        List<JPBaseRequest> requests = new ArrayList(1);
        requests.add(request);
        return requests;
    }
}
