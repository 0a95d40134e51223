/*
 * Holds the intelligence tools screen state: a bindable title and subtitle, plus LiveData for
 * loading, enabled, the tool and collected-tool lists, messages, list data state and refreshing.
 * It owns one IntelligenceToolsRequest and reports it through getRequests.
 */
package com.quarinex.tool.mvvm.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.quarinex.basic.base.jetpack.JPBaseRequest;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.tool.model.LSB2BToolsModel;
import com.quarinex.tool.mvvm.request.IntelligenceToolsRequest;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import jp.lorronia.ListDataModel;

public class IntelligenceToolsViewModel extends JPBaseViewModel {
    //标题
    public final ObservableField<String> title;
    //副标题
    public final ObservableField<String> subtitle;

    //加载中
    public final MutableLiveData<Boolean> loading;
    //是否可以操作
    public final MutableLiveData<Boolean> enabled;
    //获取工具列表结果回调
    public final MutableLiveData<LSB2BToolsModel> toolsData;
    /**
     * Collected-tools result, kept apart from toolsData so each list can be observed on its own.
     */
    public final MutableLiveData<LSB2BToolsModel> collectToolsData;
    //消息
    public final MutableLiveData<String> message;
    public final MutableLiveData<ListDataModel> dataState;
    //刷新
    public final MutableLiveData<Boolean> refreshing;

    public final IntelligenceToolsRequest request;

    public IntelligenceToolsViewModel() {
        this.title = new ObservableField<>();
        this.subtitle = new ObservableField<>();
        this.loading = new MutableLiveData<>();
        this.enabled = new MutableLiveData<>();
        this.toolsData = new MutableLiveData<>();
        this.collectToolsData = new MutableLiveData<>();
        this.message = new MutableLiveData<>();
        this.dataState = new MutableLiveData<>();
        this.refreshing = new MutableLiveData<>();

        // Built after every holder above exists, because the request receives this view model.
        this.request = new IntelligenceToolsRequest(this);
        // Only loading and enabled get starting values, false and true; the other LiveData hold
        // null until first set.
        this.loading.setValue(false);
        this.enabled.setValue(true);
    }

    @Nullable
    @Override
    public List<JPBaseRequest> getRequests() {
        // A new one-element list on each call, so a caller changing it does not affect later
        // calls.
        List<JPBaseRequest> list = new ArrayList<>(1);
        list.add(request);
        return list;
    }
}
