/*
 * Holds the observable state of a CMS page: title, loading flag, model list and parsed CmsData. It
 * owns exactly one CmsRequest, built with this instance, which writes its result into
 * cmsDataLiveData. getRequests returns that request to the base view model.
 */
package com.quarinex.template.v3.common.mvvm.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.quarinex.basic.base.jetpack.JPBaseRequest;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.CmsData;
import com.quarinex.template.v3.common.mvvm.request.CmsRequest;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import jp.lorronia.ListData;

public class AppCmsViewModel extends JPBaseViewModel {
    public final ObservableField<String> pageTitle = new ObservableField<>();
    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    public final MutableLiveData<ListData<CmsModel>> cmsModels = new MutableLiveData<>();
    public final MutableLiveData<CmsData> cmsDataLiveData = new MutableLiveData<>();
    /**
     * Field initializers run in order, so cmsDataLiveData is already assigned when the request
     * captures this view model.
     */
    public final CmsRequest cmsRequest = new CmsRequest(this);
    /**
     * The page id sent by cmsRequest.requestCmsData. It stays null until a caller assigns it.
     */
    public String cmsPageId;

    @Nullable
    @Override
    public List<JPBaseRequest> getRequests() {
        // A new one-element list is built on every call.
        List<JPBaseRequest> requests = new ArrayList<>(1);
        requests.add(cmsRequest);
        return requests;
    }
}
