/*
 * Holds the observable state for a home screen: store selection, page type, scroll alpha and
 * offset, loading and title flags, menu state, CMS data and the home page model. It also holds one
 * IntelligenceHomeRequest built with this view model. The constructor seeds the store, page type,
 * menu and title values, so observers see values from the start. shareVisibility is derived from
 * homePage rather than set directly. getRequests exposes the single request through the base class
 * hook.
 */
package com.quarinex.home.mvvm.viewmodel;

import android.text.TextUtils;
import android.view.View;

import kotlin.jvm.functions.Function1;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.common.PrefsHelper;

import com.quarinex.basic.base.jetpack.JPBaseRequest;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.home.model.NewHomePage;
import com.quarinex.home.model.StoreInfo;
import com.quarinex.home.mvvm.request.IntelligenceHomeRequest;
import com.quarinex.template.CmsData;

import java.util.ArrayList;
import java.util.List;

import jp.lorronia.ListDataModel;

import org.jetbrains.annotations.Nullable;

public class IntelligenceHomeViewModel extends JPBaseViewModel {
  public final ObservableField<String> storeCode = new ObservableField<>();
  public final MutableLiveData<StoreInfo> storeInfo = new MutableLiveData<>();
  public final MutableLiveData<Integer> pageType = new MutableLiveData<>();
  public final ObservableField<String> storeName = new ObservableField<>();
  public final MutableLiveData<Float> scrollAlpha = new MutableLiveData<>();
  public final MutableLiveData<Float> scrollOffset = new MutableLiveData<>();
  public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
  public final MutableLiveData<Boolean> showTitle = new MutableLiveData<>();
  public final MutableLiveData<ListDataModel> menuState = new MutableLiveData<>();
  public final MutableLiveData<CmsData> cmsData = new MutableLiveData<>();
  public final MutableLiveData<NewHomePage> homePage = new MutableLiveData<>();
  public final IntelligenceHomeRequest request;


  /**
   * Recomputed whenever homePage changes: View.GONE when the page, its banner or the banner's
   * share info is null, otherwise View.VISIBLE. For example, a page with a banner but null share
   * info yields GONE.
   */
  public final LiveData<Integer> shareVisibility =
      Transformations.map(
          homePage,
          new Function1<NewHomePage, Integer>() {
            @Override public Integer invoke(NewHomePage input) {
              if (input == null) return View.GONE;
              if (input.getBanner() == null) return View.GONE;
              if (input.getBanner().getShareInfo() == null) return View.GONE;
              return View.VISIBLE;
            }
          });

  public IntelligenceHomeViewModel() {
    request = new IntelligenceHomeRequest(this);
    StoreInfo data = new StoreInfo();
    String storeCode = PrefsHelper.getString("storeCode");
    String storeName = PrefsHelper.getString("storeName");
    // A saved store code restores the saved code and name together. An empty or missing code falls
    // back to an empty code with a fixed default name, whatever name was saved.
    if (!TextUtils.isEmpty(storeCode) ){
      data.setStoreCode(storeCode);
      data.setStoreName(storeName);
    } else {
      data.setStoreCode("");
      data.setStoreName("全部门店");
    }
    // LiveData.setValue must run on the main thread, so this view model has to be constructed
    // there.
    storeInfo.setValue(data);
    pageType.setValue(1);
    menuState.setValue(new ListDataModel(null, false));
    showTitle.setValue(true);
  }

  /**
   * Returns a new one-element list on each call. Its element is always the same request instance
   * created in the constructor.
   */
  @Nullable
  @Override public List<JPBaseRequest> getRequests() {
    List<JPBaseRequest> requestList = new ArrayList<>(1);
    requestList.add(request);
    return requestList;
  }

}
