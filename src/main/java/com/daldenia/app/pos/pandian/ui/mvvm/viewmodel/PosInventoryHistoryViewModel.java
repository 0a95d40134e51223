/*
 * Holds the state of the inventory history screen. Observable fields carry the data-bound texts
 * and the checked flag, while LiveData carries the finished flag, the loaded list and the
 * task-state amounts. The single request writes dataList and taskStateAmount when its query
 * succeeds. getRequests exposes that request to the base view model.
 */
package com.daldenia.app.pos.pandian.ui.mvvm.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.quarinex.basic.base.jetpack.JPBaseRequest;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.daldenia.app.pos.pandian.model.PosInventoryHistoryResponse;
import com.daldenia.app.pos.pandian.ui.mvvm.request.PosInventoryHistoryRequest;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import jp.lorronia.ListDataModel;

public class PosInventoryHistoryViewModel extends JPBaseViewModel {

    public final ObservableField<String> inventoryNo = new ObservableField<>();
    public final ObservableField<String> inventoryName = new ObservableField<>();
    public final ObservableField<String> operatorName = new ObservableField<>();
    public final ObservableField<Boolean> checked = new ObservableField<>();
    public final MutableLiveData<Boolean> finished = new MutableLiveData<>();
    public final MutableLiveData<ListDataModel> dataList = new MutableLiveData<>();
    public final MutableLiveData<PosInventoryHistoryResponse.ResultBean.TaskStateAmountBean> taskStateAmount = new MutableLiveData<>();
    /**
     * This is created with this during field initialization. The request only stores the
     * reference, and the LiveData fields above already exist because field initializers run in
     * declaration order.
     */
    public final PosInventoryHistoryRequest request = new PosInventoryHistoryRequest(this);

    @Override
    public @Nullable
    List<JPBaseRequest> getRequests() {
        // Builds a fresh one-element list on every call, so the result is never null despite the
        // annotation.
        List<JPBaseRequest> requests = new ArrayList<>(1);
        requests.add(request);
        return requests;
    }

}
