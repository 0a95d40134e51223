/*
 * Holds the title, loading and list state of a poster home screen, plus a category list derived
 * from the raw category response. The constructor seeds uiState, the initialization message and
 * loading=true. homeRequest is the only request registered with the base view model.
 */
package com.quarinex.decoration.poster.mvvm.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.quarinex.basic.base.jetpack.JPBaseRequest;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.decoration.poster.mvvm.request.PosterHomeRequest;
import com.quarinex.decoration.theme.model.PosterCategoryResponse;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import jp.lorronia.ListDataModel;
import kotlin.jvm.functions.Function1;

public class PosterHomeViewModel extends JPBaseViewModel {

    public final ObservableField<String> title = new ObservableField<>();

    public final MutableLiveData<String> loadingMessage = new MutableLiveData<>();

    public final MutableLiveData<ListDataModel> uiState = new MutableLiveData<>();

    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public final MutableLiveData<PosterCategoryResponse> categoryResponse = new MutableLiveData<>();

    /**
     * Transformations.map recomputes only while categoryState has an active observer. It wraps the
     * categories of each new response in a ListDataModel whose flag is true. A null response would
     * throw here, so categoryResponse must only receive non-null values.
     */
    public final LiveData<ListDataModel> categoryState = Transformations.map(categoryResponse, new Function1<PosterCategoryResponse, ListDataModel>() {
        @Override
        public ListDataModel invoke(PosterCategoryResponse input) {
            return new ListDataModel(input.getCategorys(), true);
        }
    });

    public final MutableLiveData<Boolean> refreshing = new MutableLiveData<>();

    /**
     * Declared last, so every LiveData above already exists when the request receives this.
     */
    public final PosterHomeRequest homeRequest = new PosterHomeRequest(this);

    public PosterHomeViewModel() {
        uiState.setValue(new ListDataModel(null, false));
        loadingMessage.setValue("初始化数据");
        loading.setValue(true);
    }

    @Nullable
    @Override
    public List<JPBaseRequest> getRequests() {
        List<JPBaseRequest> requests = new ArrayList<>(1);
        requests.add(homeRequest);
        return requests;
    }
}
