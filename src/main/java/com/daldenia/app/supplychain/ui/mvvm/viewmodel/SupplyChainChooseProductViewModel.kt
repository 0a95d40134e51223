/*
 * Holds the filter state for a product search: keywords, the supplier, and brand and category
 * lists whose selected items drive derived titles and a combined filter flag. The LiveData chains
 * recompute only when a source's value is reassigned, and the single
 * SupplyChainChooseProductRequest gets this view model once the init defaults are in place.
 */
package com.daldenia.app.supplychain.ui.mvvm.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.app.supplychain.model.SupplyChainProductBrandOrCategory
import com.daldenia.app.supplychain.model.SupplyChainSupplierInfo
import com.daldenia.app.supplychain.ui.mvvm.request.SupplyChainChooseProductRequest

import jp.lorronia.ListDataModel

class SupplyChainChooseProductViewModel : JPBaseViewModel() {
    val title = ObservableField<String>()

    val keywords = MutableLiveData<String>()
    /**
     * Emits nothing until keywords is first set, then true for any non-empty text.
     */
    val clearVisible =
        keywords.map {
            it.length > 0
        }

    val notifyCurrentListChanged = MutableLiveData<Boolean>()

    val listData = MutableLiveData<ListDataModel>()

    val selectedSupplierInfo = MutableLiveData<SupplyChainSupplierInfo>()

    // 品牌
    val brandList = MutableLiveData<ArrayList<SupplyChainProductBrandOrCategory>>()

    /**
     * Updates only when brandList.value is reassigned, so flipping selected on an item in place
     * must be followed by setting the list again.
     */
    val selectedBrandList =
        brandList
            .map { list ->
                list.filter { it.selected }
            }

    val selectedBrandListTitle =
        selectedBrandList
            .map {
                // With nothing selected the default label shows; brands A and B give "A,B", and a
                // null name adds an empty entry.
                if (it.isEmpty()) "品牌" else it.joinToString(",") { it.name.orEmpty() }
            }

    val brandFilterOpen = MutableLiveData<Boolean>()
    val brandListLoadSuccess = MutableLiveData<Boolean>()


    // 品类
    val categoryList = MutableLiveData<ArrayList<SupplyChainProductBrandOrCategory>>()

    val selectedCategoryList =
        categoryList
            .map { list ->
                list.filter { it.selected }
            }

    val selectedCategoryListTitle =
        selectedCategoryList
            .map {
                if (it.isEmpty()) "分类" else it.joinToString(",") { it.name.orEmpty() }
            }
    val categoryFilterOpen = MutableLiveData<Boolean>()
    val categoryListLoadSuccess = MutableLiveData<Boolean>()

    /**
     * Either source re-runs block with the current value of both, so a side that has not yet
     * emitted arrives as null.
     */
    fun <T, K, R> LiveData<T>.combineLatest(
        liveData: LiveData<K>,
        block: (T?, K?) -> R
    ): LiveData<R> {
        val result = MediatorLiveData<R>()
        result.addSource(this) {
            result.value = block.invoke(this.value, liveData.value)
        }
        result.addSource(liveData) {
            result.value = block.invoke(this.value, liveData.value)
        }
        return result
    }

    /**
     * The first stage can be null before both lists emit, hence the == true check; no brands, no
     * categories and keywords "x" still give true.
     */
    val hasSelectedFilter =
        selectedBrandList.combineLatest(selectedCategoryList) { brands, categories ->
            !brands.isNullOrEmpty() || !categories.isNullOrEmpty()
        }.combineLatest(keywords) { boolean, keywords ->
            boolean == true || !keywords.isNullOrEmpty()
        }

    /**
     * Seeding empty lists lets both titles show their defaults at once; keywords is left unset.
     */
    init {
        listData.value = ListDataModel(null, false)
        brandList.value = arrayListOf()
        categoryList.value = arrayListOf()
    }

    val request = SupplyChainChooseProductRequest(this)

    override fun getRequests(): List<JPBaseRequest>? {
        return listOf(request)
    }
}
