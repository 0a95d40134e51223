/*
 * Loads brands, categories and products from GarnoRexApi2 and publishes each result into the
 * LiveData fields of GarnoRexSPProductViewModel. It also keeps the drill-down category path the
 * user has opened. Each load builds a parameter map with a caller tag, a timestamp and the
 * session's platformNum, then passes the Observable through handleEverythingResult. Success and
 * failure go to private handlers that set the matching LiveData; failures also show a toast. The
 * product query reads selectedBrandId, selectedCategoryId and productKeywords from the view model,
 * so these must be set before loadProductList is called.
 */
package com.daldenia.component.garnorex.ui.mvvm.request

import android.annotation.SuppressLint
import android.text.TextUtils
import paths.ProductPoolApiPaths
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.network.exception.KResultException
import com.quarinex.common.model.BaseDataEntity7
import com.daldenia.component.garnorex.model.SPBrandInfo
import com.daldenia.component.garnorex.model.SPCategoryInfo
import com.daldenia.component.garnorex.model.SPProductInfo
import com.daldenia.component.garnorex.ui.mvvm.viewmodel.GarnoRexSPProductViewModel
import jp.lorronia.ListDataModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.login.UserSession
import app.garnorex.GarnoRexApi2
import app.service.ServiceLocator
import util.CollectionUtils

class GarnoRexSPProductRequest(private val viewModel: GarnoRexSPProductViewModel) : JPBaseRequest() {

    /**
     * Fetched once from ServiceLocator when the request is built, and used by every load.
     */
    private val api: GarnoRexApi2 = ServiceLocator.getService(GarnoRexApi2::class.java)

    private fun onMajorBrandSuccess(entity: BaseDataEntity7<List<SPBrandInfo>>) {
        viewModel.majorBrandList.value = entity.data
    }

    private fun onMajorBrandError(e: Throwable) {
        showToast(e.message)
        // Setting null, rather than keeping the old list, tells observers that this load produced
        // no brands.
        viewModel.majorBrandList.value = null
    }

    private fun onCategorySuccess(entity: BaseDataEntity7<List<SPCategoryInfo>>) {
        viewModel.categoryList.value = entity.data
    }

    private fun onCategoryError(e: Throwable) {
        showToast(e.message)
        viewModel.categoryList.value = null
    }

    private fun onProductListSuccess(entity: BaseDataEntity7<out List<Any>>) {
        val productList = entity.data
        // The raw page list is wrapped so the list widget can tell a loaded page from a failed one
        // (see onProductListError).
        val listDataModel = ListDataModel(productList)
        viewModel.productListData.value = listDataModel
    }

    private fun onProductListError(pageNo: Int, e: Throwable) {
        showToast(e.message)
        // A failed page is handed to the list as an error (the list's failed state).
        val listDataModel = ListDataModel(null, isError = true)
        viewModel.productListData.value = listDataModel
    }

    private fun onSubCategorySuccess(category: SPCategoryInfo, entity: BaseDataEntity7<List<SPCategoryInfo>>) {
        // Pushes the server's children even if that list is empty, so the tapped category still
        // joins the path.
        pushCategoryPath(category, entity.data)
    }

    private fun onSubCategoryError(category: SPCategoryInfo, e: Throwable) {
        // Only KResultException can still update the path; other errors are just shown.
        when (e) {
            is KResultException -> {
                // This result code is handled like a category without children: it is pushed with
                // an empty list and no toast is shown.
                if (TextUtils.equals("31004", e.code)) {
                    // 31004: 按无子分类处理
                    pushCategoryPath(category, emptyList())
                } else {
                    showToast(e.message)
                }
            }
            else -> showToast(e.message)
        }
    }

    /**
     * 取消选中并移除路径中最后一个与 info 同级的分类及其之后的分类
     */
    fun updateCategoryPath(info: SPCategoryInfo) {
        // With no path yet, this works on a fresh empty list, so the search below finds nothing.
        val path = viewModel.categoryPath.value ?: arrayListOf()

        // Scans from the end and keeps the index of the last entry whose level matches. Example:
        // levels [1,2,3] and info.level 2 give index 1.
        val existsIndex = path.listIterator(path.size).run {
            var result = -1
            while (hasPrevious()) {
                if (previous().level == info.level) {
                    result = nextIndex()
                    break
                }
            }
            result
        }

        // When no level matches, newPath is the same list object, so pushCategoryPath then appends
        // to it in place.
        var newPath = path

        if (-1 != existsIndex) {
            // Every entry from the match onward is deselected, because all of them leave the path.
            for (index in existsIndex until path.size) {
                path[index].isSelected = false
            }
            val newPathList = arrayListOf<SPCategoryInfo>()
            // A match at index 0 leaves an empty path. In the example, only the level-1 entry is
            // kept.
            if (existsIndex > 0) {
                newPathList.addAll(path.subList(0, existsIndex))
            }
            newPath = newPathList
        }

        // Assigning the value again notifies observers even when the list object is unchanged.
        viewModel.categoryPath.value = newPath
    }

    /**
     * 获取主营品牌列表
     */
    @SuppressLint("CheckResult")
    fun loadMajorBrands() {
        // The state value 1 is sent as a filter; the brand list has no paging parameters.
        api.postSpBrandList(ProductPoolApiPaths.SP_BRAND_LIST, mutableMapOf<String, Any?>().apply {
            this["callSource"] = "tlr_app_zb"
            this["timestamp"] = System.currentTimeMillis()
            this["mtenantId"] = UserSession.getInstance().platformNum
            this["state"] = 1
        }).compose(handleEverythingResult<BaseDataEntity7<List<SPBrandInfo>>>(true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { entity -> onMajorBrandSuccess(entity) },
                        { throwable -> onMajorBrandError(throwable) }
                )
    }

    /**
     * 获取分类列表
     */
    @SuppressLint("CheckResult")
    fun loadCategories(fnavId: String, level: String) {
        // Unlike the brand and product loads, this chain adds no subscribeOn or observeOn of its
        // own.
        queryCategoryList(fnavId, level).compose(handleEverythingResult<BaseDataEntity7<List<SPCategoryInfo>>>(true))
                .subscribe(
                        { entity -> onCategorySuccess(entity) },
                        { throwable -> onCategoryError(throwable) }
                )
    }

    /**
     * 获取主营品牌sku列表
     */
    @SuppressLint("CheckResult")
    fun loadProductList(pageNo: Int = 1, pageSize: Int = 20) {
        // Paging comes from the arguments, and the filters come from the view model's current
        // selection and keywords.
        api.postSpProducts(ProductPoolApiPaths.SP_PRODUCT_LIST, mutableMapOf<String, Any?>().apply {
            this["callSource"] = "tlr_app_zb"
            this["timestamp"] = System.currentTimeMillis()
            this["mtenantId"] = UserSession.getInstance().platformNum
            this["brandId"] = viewModel.selectedBrandId
            this["navCode"] = viewModel.selectedCategoryId
            this["pageNo"] = pageNo
            this["pageSize"] = pageSize
            this["spuFlag"] = arrayOf(0, 3)
            this["mergeQueryCondition"] = viewModel.productKeywords.value
            this["skuState"] = arrayOf("1")
        }).compose(handleEverythingResult<BaseDataEntity7<List<SPProductInfo>>>(true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { entity -> onProductListSuccess(entity) },
                        { throwable -> onProductListError(pageNo, throwable) }
                )
    }

    fun queryCategoryList(fnavId: String, level: String): Observable<BaseDataEntity7<List<SPCategoryInfo>>> {
        return api.postSpCategoryList(ProductPoolApiPaths.SP_CATEGORY_LIST, mutableMapOf<String, Any?>().apply {
            this["callSource"] = "tlr_app_zb"
            this["timestamp"] = System.currentTimeMillis()
            this["mtenantId"] = UserSession.getInstance().platformNum
            this["state"] = 1
            this["pageNo"] = 1
            // Int.MAX_VALUE with pageNo 1 asks for every category in a single page.
            this["pageSize"] = 2147483647
            this["level"] = level
            this["state"] = 1
            this["fnavId"] = fnavId
        })
    }

    fun expandCategory(category: SPCategoryInfo) {
        // Children already on the category are used without a network call.
        if (CollectionUtils.isNotEmpty(category.children)) {
            // 有子分类情况
            pushCategoryPath(category, category.children ?: emptyList())
        } else {
            if (category.isLastLevelCategory()) {
                // 无子分类情况
                pushCategoryPath(category, emptyList())
            } else {
                // 请求子分类
                queryCategoryList(category.navId ?: "", "").compose(handleEverythingResult<BaseDataEntity7<List<SPCategoryInfo>>>(true))
                        .subscribe(
                                { entity -> onSubCategorySuccess(category, entity) },
                                { throwable -> onSubCategoryError(category, throwable) }
                        )
            }
        }
    }

    /**
     * Truncates the path at info's level first, so a sibling replaces the entry at its level
     * instead of stacking after it.
     */
    fun pushCategoryPath(info: SPCategoryInfo, children: List<SPCategoryInfo>) {
        updateCategoryPath(info)
        // Read again after updateCategoryPath, because that call may have stored a new, shorter
        // list.
        val path = viewModel.categoryPath.value ?: arrayListOf()
        // Stores the children on the category itself, so a later expandCategory on it finds them
        // without a request.
        info.children = children
        path.add(info)
        viewModel.categoryPath.value = path
    }
}
