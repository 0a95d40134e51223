/*
 * Holds the state of a recount detail screen and owns the request that cancels or confirms the
 * recount. The request keeps this view model but does not read planNo, status, saveSuccess or
 * listItem. The constructor seeds dataList with an empty ListDataModel so observers see a value
 * before any data is set.
 */
package com.daldenia.app.pos.pandian.ui.mvvm.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.quarinex.basic.base.jetpack.JPBaseRequest;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.daldenia.app.pos.pandian.model.PosInventoryHistoryResponse;
import com.daldenia.app.pos.pandian.ui.mvvm.request.PosInventoryReplayDetailRequest;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import jp.lorronia.ListDataModel;

public class PosInventoryReplayDetailViewModel extends JPBaseViewModel {

    public final ObservableField<String> planNo = new ObservableField<>();
    public final ObservableField<Integer> status = new ObservableField<>();
    public final MutableLiveData<Boolean> saveSuccess = new MutableLiveData<>();
    public final MutableLiveData<ListDataModel> dataList = new MutableLiveData<>();
    public final MutableLiveData<PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean> listItem = new MutableLiveData<>();
    /**
     * Field initializers run in order, so the request receives a view model whose LiveData fields
     * are already assigned. The constructor body runs after this line.
     */
    public final PosInventoryReplayDetailRequest request = new PosInventoryReplayDetailRequest(this);

    public PosInventoryReplayDetailViewModel() {
        // A null list with false is the seed value. The other requests pass true when they set
        // real data.
        dataList.setValue(new ListDataModel(null, false));
    }

    @Override
    public @Nullable
    List<JPBaseRequest> getRequests() {
        // Returns a new one-element list holding the detail request on every call.
        List<JPBaseRequest> requests = new ArrayList<>(1);
        requests.add(request);
        return requests;
    }

}
