/*
 * Keeps the title, the loading flag and the list state, and owns the CmsProductListRequest that
 * fills state. getRequests hands that single request to the base class.
 */
package com.quarinex.cms4.activity.ui.mvvm.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.quarinex.basic.base.jetpack.JPBaseRequest;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.cms4.activity.ui.mvvm.request.CmsProductListRequest;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import jp.lorronia.ListDataModel;

public class CmsProductListViewModel extends JPBaseViewModel {
    public final ObservableField<String> title = new ObservableField<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<ListDataModel> state = new MutableLiveData<>();
    public final CmsProductListRequest request = new CmsProductListRequest(this);


    public CmsProductListViewModel() {

        // Before any load, state has a null list with false; every result from loadProducts
        // carries true.
        state.setValue(new ListDataModel(null, false));
        title.set("商品列表");
    }

    //viewModel中内存的持有一个JPBaseRequest引用。
    @Override
    public @Nullable
    List<JPBaseRequest> getRequests() {
        // A new one-element list is built on each call.
        List<JPBaseRequest> requests = new ArrayList(1);
        requests.add(request);
        return requests;
    }
}
