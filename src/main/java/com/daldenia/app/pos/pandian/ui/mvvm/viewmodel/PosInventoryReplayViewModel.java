/*
 * Holds the state of the recount plan screen: plan number, count, enabled flag, finished flag,
 * plan info and the displayed list. Its request fills dataList with generated entries when
 * loadData is called and writes none of the other fields. The constructor seeds dataList so the
 * list has a value before loadData runs. getRequests hands the single request to the base view
 * model.
 */
package com.daldenia.app.pos.pandian.ui.mvvm.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.quarinex.basic.base.jetpack.JPBaseRequest;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.daldenia.app.pos.pandian.model.PosInventoryPlanInfoResponse;
import com.daldenia.app.pos.pandian.ui.mvvm.request.PosInventoryReplayRequest;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import jp.lorronia.ListDataModel;

public class PosInventoryReplayViewModel extends JPBaseViewModel {

    public final ObservableField<String> planNo = new ObservableField<>();
    public final MutableLiveData<Boolean> finished = new MutableLiveData<>();
    public final MutableLiveData<ListDataModel> dataList = new MutableLiveData<>();
    public final ObservableField<Integer> count = new ObservableField<>();
    public final ObservableField<Boolean> enabled = new ObservableField<>();
    public final MutableLiveData<PosInventoryPlanInfoResponse.ResultBean> planInfo = new MutableLiveData<>();
    /**
     * This is initialized after the fields above, so the request gets a view model whose dataList
     * already exists. loadData later replaces the seed value set in the constructor.
     */
    public final PosInventoryReplayRequest request = new PosInventoryReplayRequest(this);

    public PosInventoryReplayViewModel() {
        // Observers of dataList receive this empty model, with a null list and false, until
        // loadData sets twenty entries flagged true.
        dataList.setValue(new ListDataModel(null, false));
    }

    @Override
    public @Nullable
    List<JPBaseRequest> getRequests() {
        // Returns a freshly built list with one entry on every call, never null.
        List<JPBaseRequest> requests = new ArrayList<>(1);
        requests.add(request);
        return requests;
    }

}
