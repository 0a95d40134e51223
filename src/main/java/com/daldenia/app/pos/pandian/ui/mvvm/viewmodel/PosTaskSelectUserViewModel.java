/*
 * Holds the state of a task's user-selection screen: the search keyword, the task number, a
 * save-success flag and the list of users. Its request replaces userList when a user query
 * succeeds. A successful save is signalled through PosRefurbishesLiveData rather than through
 * saveSuccess, which the request never sets.
 */
package com.daldenia.app.pos.pandian.ui.mvvm.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.quarinex.basic.base.jetpack.JPBaseRequest;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.daldenia.app.pos.pandian.ui.mvvm.request.PosTaskSelectUserRequest;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import jp.lorronia.ListDataModel;

public class PosTaskSelectUserViewModel extends JPBaseViewModel {

    public final ObservableField<String> keyword = new ObservableField<>();
    public final ObservableField<String> taskNo = new ObservableField<>();
    public final MutableLiveData<Boolean> saveSuccess = new MutableLiveData<>();
    public final MutableLiveData<ListDataModel> userList = new MutableLiveData<>();

    /**
     * this is passed here before the constructor body runs. The request stores it and reads
     * userList only inside a success callback, after construction has finished.
     */
    public final PosTaskSelectUserRequest request = new PosTaskSelectUserRequest(this);

    public PosTaskSelectUserViewModel() {
        // Seeds userList with a null list and false so observers have a value until queryUsers
        // replaces it.
        userList.setValue(new ListDataModel(null, false));
    }

    @Override
    public @Nullable
    List<JPBaseRequest> getRequests() {
        List<JPBaseRequest> requests = new ArrayList<>(1);
        requests.add(request);
        return requests;
    }
}
