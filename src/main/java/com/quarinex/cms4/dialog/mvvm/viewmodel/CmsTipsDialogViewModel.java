/*
 * Holds the dialog's state: two observable strings the binding shows as title and message, a
 * result LiveData, and one request that writes into it.
 */
package com.quarinex.cms4.dialog.mvvm.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.quarinex.basic.base.jetpack.JPBaseRequest;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.cms4.dialog.mvvm.request.CmsTipsDialogRequest;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class CmsTipsDialogViewModel extends JPBaseViewModel {

    public final ObservableField<String> titleField = new ObservableField<>();
    public final ObservableField<String> textField = new ObservableField<>();

    /* 返回结果 */
    public final MutableLiveData<String> resultLiveData = new MutableLiveData<>();

    /* 请求 */
    public final CmsTipsDialogRequest request = new CmsTipsDialogRequest(this);

    public CmsTipsDialogViewModel() {
        // Gives the result a value from construction, so a read before any request returns a
        // string, not null.
        resultLiveData.setValue("初始化数据");
    }

    @Nullable
    @Override
    public List<JPBaseRequest> getRequests() {
        // A new one-element list is built on each call, holding the single request.
        List<JPBaseRequest> requestList = new ArrayList<>(1);
        requestList.add(request);
        return requestList;
    }
}
