/*
 * Loads points of interest for the location picker and writes them, in display order, to the view
 * model's listData. A blank keyword selects a nearby search around the given location; otherwise
 * the keyword is searched within the given city. Both callback-based AppLocationManager calls are
 * wrapped in Observable.create, run on the io scheduler and handled on the main thread. The first
 * page gets leading rows, and the checked entry is kept out of the search results so it does not
 * appear twice.
 */
package com.daldenia.app.officialaccounts.ui.mvvm.request

import android.annotation.SuppressLint
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.daldenia.app.officialaccounts.ui.mvvm.viewmodel.LKOfficalAccountLocationViewModel
import com.daldenia.component.location.AppLocationManager
import com.daldenia.component.location.model.AppLocationInfo
import com.daldenia.component.location.model.AppLocationPoiInfo
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.lorronia.ListDataModel
import crypto.HashUtils

class LKOfficalAccountLocationRequest(
  private val viewModel: LKOfficalAccountLocationViewModel
) : JPBaseRequest() {

  @SuppressLint("CheckResult")
  fun loadPoiList(manager: AppLocationManager, page: Int, info: AppLocationInfo) {
    createPoiObservable(manager, info, page)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        { poiList -> onPoiListLoaded(this, info, page, poiList) },
        { error -> onPoiListError(this, error) }
      )
  }

  /**
   * Turns the located city into a list entry whose title and address are the city name. Its id is
   * the hash of the city text, and that id is what gets compared with the checked entry's id.
   */
  private fun toPoiInfo(appLocationInfo: AppLocationInfo): AppLocationPoiInfo {
    return AppLocationPoiInfo().apply{
      address = appLocationInfo.city
      title = appLocationInfo.city
      ad_info = AppLocationInfo(city = appLocationInfo.city, province = appLocationInfo.province, district = appLocationInfo.district)
      location = appLocationInfo.location
      id = HashUtils.hash("${appLocationInfo.city}")
    }
  }

  private fun createPoiObservable(
    appLocationManager: AppLocationManager,
    appLocationInfo: AppLocationInfo,
    page: Int
  ): Observable<List<AppLocationPoiInfo>> {
    // The branch is chosen when the observable is built, but each search reads keyWord again when
    // it runs.
    return if (viewModel.keyWord.value.isNullOrBlank()) {
      Observable.create { searchNearbyPoi(appLocationManager, this, page, appLocationInfo, it) }
    } else {
      Observable.create { searchPoiByKeyword(appLocationManager, this, appLocationInfo, page, it) }
    }
  }

  companion object {
    private fun onPoiListLoaded(
      request: LKOfficalAccountLocationRequest,
      appLocationInfo: AppLocationInfo,
      page: Int,
      poiList: List<AppLocationPoiInfo>
    ) {
      val locatedCityPoi = request.toPoiInfo(appLocationInfo)
      val listData = request.viewModel.listData
      val displayList = mutableListOf<AppLocationPoiInfo>()

      // For example, page 1 with a checked entry whose id differs from the city's gives an empty
      // placeholder, the city entry, the checked entry and then the results. Later pages get the
      // results only.
      if (page == 1) {
        displayList.add(AppLocationPoiInfo())
        displayList.add(locatedCityPoi)
        val checkedLocation = request.viewModel.checkedAppLocationPoiInfo.get()
        if (checkedLocation != null && locatedCityPoi.id != checkedLocation.id) {
          displayList.add(checkedLocation)
        }
      }

      val filteredList = ArrayList(poiList)
      // The checked entry is removed from each page's results, matched by id, but only its first
      // match. When its id equals the city entry's, nothing is removed.
      if (request.viewModel.checkedAppLocationPoiInfo.get() != null &&
        locatedCityPoi.id != request.viewModel.checkedAppLocationPoiInfo.get()?.id
      ) {
        filteredList.firstOrNull { it.id == request.viewModel.checkedAppLocationPoiInfo.get()?.id }
          ?.let {
            filteredList.remove(it)
          }
      }

      // Only titles or addresses that are non-null and blank cause removal, and the leading rows
      // are never filtered.
      filteredList.removeAll { it.title?.isBlank() == true || it.address?.isBlank() == true }
      displayList.addAll(filteredList)

      listData.value = ListDataModel(displayList, true)
    }

    private fun onPoiListError(request: LKOfficalAccountLocationRequest, error: Throwable) {
      request.showToast(error.message)
      // After the toast, the list is replaced with a ListDataModel holding null.
      request.viewModel.listData.value = ListDataModel(null, true)
    }

    private fun searchNearbyPoi(
      appLocationManager: AppLocationManager,
      request: LKOfficalAccountLocationRequest,
      page: Int,
      appLocationInfo: AppLocationInfo,
      emitter: ObservableEmitter<List<AppLocationPoiInfo>>
    ) {
      val keyword = request.viewModel.keyWord.value ?: ""
      // Nearby mode requires a non-null location, and the keyword passed here is blank or empty.
      appLocationManager.searchPoi(
        keyword,
        page,
        appLocationInfo.location!!,
        { poiList ->
          emitter.onNext(poiList)
          emitter.onComplete()
        },
        { errorMessage ->
          emitter.onError(RuntimeException(errorMessage))
          emitter.onComplete()
        }
      )
    }

    private fun searchPoiByKeyword(
      appLocationManager: AppLocationManager,
      request: LKOfficalAccountLocationRequest,
      appLocationInfo: AppLocationInfo,
      page: Int,
      emitter: ObservableEmitter<List<AppLocationPoiInfo>>
    ) {
      val keyword = request.viewModel.keyWord.value ?: ""
      // A null city is searched as an empty string.
      appLocationManager.searchPoiInCity(
        keyword,
        appLocationInfo.city ?: "",
        page,
        { poiList ->
          emitter.onNext(poiList)
          emitter.onComplete()
        },
        { errorMessage ->
          emitter.onError(RuntimeException(errorMessage))
          emitter.onComplete()
        }
      )
    }
  }
}
