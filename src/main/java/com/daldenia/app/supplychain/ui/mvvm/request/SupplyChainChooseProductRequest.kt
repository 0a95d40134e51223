/*
 * Drives the product picker by building JSON query bodies from the view model's supplier, keyword
 * and selected brand and category codes, sending them through SupplyChainApi and writing the
 * results back into the view model's LiveData. Brand and category lookups narrow each other:
 * loadBrands sends the selected category codes and loadCategories sends the selected brand codes.
 * Fetched items take their selection flags from the lists already held, so a reload keeps earlier
 * picks. The toggle methods change items in place, and submit reloads products from page 1 with
 * the current filters.
 */
package com.daldenia.app.supplychain.ui.mvvm.request

import android.annotation.SuppressLint
import android.text.TextUtils
import app.service.ServiceLocator
import api.SupplyChainApi
import api.SupplyChainUrls
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.daldenia.app.supplychain.model.SupplyChainBean
import com.daldenia.app.supplychain.model.SupplyChainProductBrandOrCategory
import com.daldenia.app.supplychain.model.SupplyChainProductList
import com.daldenia.app.supplychain.model.SupplyChainSupplierInfo
import com.daldenia.app.supplychain.model.SuppyChainProductBrandOrCategoryList
import com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainChooseProductViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.lorronia.ListDataModel
import org.json.JSONObject

class SupplyChainChooseProductRequest(val viewModel: SupplyChainChooseProductViewModel) :
    JPBaseRequest() {
    private val api: SupplyChainApi = ServiceLocator.createService(SupplyChainApi::class.java)

    /**
     * These type values split the shared category-or-brand response by each item's type, and are
     * also sent as must.type.
     */
    companion object {
        val TYPE_CATEGORY = 1
        val TYPE_BRAND = 2
    }

    private fun handleProductListSuccess(response: SupplyChainBean<*>) {
        val bean = response.data as SupplyChainProductList
        // Each response replaces listData with that page's items; nothing here appends to earlier
        // pages.
        viewModel.listData.value = ListDataModel(bean.data, true)
    }

    private fun handleProductListError(e: Throwable) {
        showToast(e.message)
        // An empty list is still set so that observers of listData get a result after a failure.
        viewModel.listData.value = ListDataModel(ArrayList(), true)
    }

    private fun handleBrandListSuccess(response: SupplyChainBean<*>) {
        val data = (response.data as SuppyChainProductBrandOrCategoryList).data
        val result: ArrayList<SupplyChainProductBrandOrCategory> = ArrayList()
        // Keeps only brand-type entries; a fetched brand takes the selected flag of any
        // selectedBrandList entry with the same code, e.g. code B7 becomes selected if
        // selectedBrandList holds B7 marked selected.
        data.filter {
            TYPE_BRAND == it.type
        }.forEach {
            viewModel.selectedBrandList.value?.forEach { selectedBrand ->
                if (selectedBrand.code == it.code) {
                    it.selected = selectedBrand.selected
                }
            }
            result.add(it)
        }
        // Both values are posted, so observers receive them on a later main-thread pass rather
        // than during this call.
        viewModel.brandList.postValue(result)
        viewModel.brandListLoadSuccess.postValue(true)
    }

    private fun handleBrandListError(e: Throwable) {
        showToast(e.message)
        viewModel.brandList.value = ArrayList<SupplyChainProductBrandOrCategory>()
    }

    private fun handleCategoryListSuccess(response: SupplyChainBean<*>) {
        val data = (response.data as SuppyChainProductBrandOrCategoryList).data
        val result: ArrayList<SupplyChainProductBrandOrCategory> = ArrayList()
        data.filter {
            TYPE_CATEGORY == it.type
        }.forEach {
            // Selection flags come from entries already in categoryList, the same LiveData that
            // receives the result below.
            viewModel.categoryList.value?.forEach { selectedCategory ->
                if (selectedCategory.code == it.code) {
                    it.selected = selectedCategory.selected
                }
            }
            result.add(it)
        }
        viewModel.categoryList.postValue(result)
        viewModel.categoryListLoadSuccess.postValue(true)
    }

    private fun handleCategoryListError(e: Throwable) {
        showToast(e.message)
        viewModel.categoryList.value = ArrayList<SupplyChainProductBrandOrCategory>()
    }

    /**
     * 获取商品列表
     */
    @SuppressLint("CheckResult")
    fun loadProducts(pageIndex: Int) {
        val url = SupplyChainUrls.URL_GET_GOODS_INFO
        // Example for page 1 with categories C1 and C2 selected and no brands: pageIndex 1,
        // pageSize 10, ctype 2, platformId set to the tenantId or empty, keyword or empty, and
        // must holding manageCode 2 and skuCategoryId1 "C1,C2".
        val params = JSONObject()
        params.put("pageIndex", pageIndex)
        params.put("platformId", viewModel.selectedSupplierInfo.value?.tenantId ?: "")
        params.put("pageSize", 10)
        params.put("ctype", 2)
        params.put("keyword", viewModel.keywords.value ?: "")
        val must = JSONObject()
        must.put("manageCode", 2)
        val categoryList = getSelectedCategoryList()
        val brandList = getSelectedBrandList()
        // TextUtils.isEmpty is true for both null and an empty string, so a missing or empty
        // selection leaves the key out of must.
        if (!TextUtils.isEmpty(categoryList)) {
            must.put("skuCategoryId1", categoryList ?: "")
        }
        if (!TextUtils.isEmpty(brandList)) {
            must.put("skuBrandIdOffLine", brandList ?: "")
        }
        params.put("must", must)
        api.getGoodsInfo(url, params.toString())
            .compose(handleEverythingResult(true))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bean ->
                handleProductListSuccess(bean)
            }, { e ->
                handleProductListError(e)
            })
    }

    /**
     * 获取品牌列表
     */
    fun loadBrands() {
        val url = SupplyChainUrls.URL_GET_CATEGORY_OR_BRAND_INFO
        val supplier = viewModel.selectedSupplierInfo.value
        val params = JSONObject()
        params.put("pageIndex", 1)
        // With no selected supplier, tenantId is null, and org.json's put with a null value leaves
        // platformId out of the body.
        params.put("platformId", supplier?.tenantId)
        // Int.MAX_VALUE as the page size asks for every brand in a single page.
        params.put("pageSize", Int.MAX_VALUE)
        params.put("ctype", 2)
        val categoryList = getSelectedCategoryList()
        val must = JSONObject()
        must.put("type", TYPE_BRAND)
        // The comma-joined selected category codes narrow the brand query; with no selection value
        // this is null and code is omitted.
        must.put("code", categoryList)
        params.put("must", must)
        api.getCategoryOrBrandInfo(url, params.toString())
            .compose(handleEverythingResult(true))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bean ->
                handleBrandListSuccess(bean)
            }, { e ->
                handleBrandListError(e)
            })
    }

    /**
     * 获取类目列表
     */
    fun loadCategories() {
        val url = SupplyChainUrls.URL_GET_CATEGORY_OR_BRAND_INFO
        val supplier = viewModel.selectedSupplierInfo.value
        val params = JSONObject()
        params.put("pageIndex", 1)
        params.put("platformId", supplier?.tenantId)
        params.put("pageSize", Int.MAX_VALUE)
        params.put("ctype", 2)
        val brandList = getSelectedBrandList()
        val must = JSONObject()
        must.put("type", TYPE_CATEGORY)
        // As in loadBrands, but the selected brand codes narrow the category query.
        must.put("code", brandList)
        params.put("must", must)
        api.getCategoryOrBrandInfo(url, params.toString())
            .compose(handleEverythingResult(true))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bean ->
                handleCategoryListSuccess(bean)
            }, { e ->
                handleCategoryListError(e)
            })
    }

    /**
     * 清空所有选中的品牌
     */
    fun clearBrandSelection() {
        viewModel.brandList.value?.forEach {
            it.selected = false
        }
        // The items were changed in place, so reassigning the same list is what notifies
        // observers.
        viewModel.brandList.value = viewModel.brandList.value
    }

    /**
     * 清空所有选中的类目
     */
    fun clearCategorySelection() {
        viewModel.categoryList.value?.forEach {
            it.selected = false
        }
        viewModel.categoryList.value = viewModel.categoryList.value
    }

    /**
     * 清空品牌和类目的筛选
     */
    fun reset() {
        clearBrandSelection()
        clearCategorySelection()
    }

    /**
     * 按当前筛选从第一页重新获取商品
     */
    fun submit() {
        loadProducts(1)
    }

    /**
     * 切换品牌的选中/取消选中状态
     */
    fun toggleBrand(brand: SupplyChainProductBrandOrCategory) {
        // Only flips the flag on the given object; no LiveData is set, so observers see it only
        // when the list is next reassigned.
        brand.selected = !brand.selected
    }

    /**
     * 切换类目的选中/取消选中状态
     */
    fun toggleCategory(category: SupplyChainProductBrandOrCategory) {
        category.selected = !category.selected
    }

    /**
     * 选择供应商
     */
    fun selectSupplier(supplier: SupplyChainSupplierInfo) {
        // postValue applies the supplier later, so a load called right after this still reads the
        // previous selectedSupplierInfo.
        viewModel.selectedSupplierInfo.postValue(supplier)
    }

    /**
     * 品牌入参
     */
    fun getSelectedBrandList(): String? {
        // Returns null when selectedBrandList has no value and an empty string for an empty list;
        // otherwise the codes joined by commas, e.g. B1 and B3 give "B1,B3".
        return viewModel.selectedBrandList.value?.map { it.code }?.joinToString(",")
    }

    /**
     * 类目入参
     */
    fun getSelectedCategoryList(): String? {
        return viewModel.selectedCategoryList.value?.map { it.code }?.joinToString(",")
    }
}
