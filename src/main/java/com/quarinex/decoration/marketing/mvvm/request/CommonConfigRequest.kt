/*
 * Wraps the marketing API calls behind BaseActivityViewModel and turns each reply into LiveData
 * values, toasts or a finish() call. Constructing it at once starts three requests: config,
 * gold-card status and marketing-tool flags, so their results can land before any screen method
 * runs. The goods-category path chains calls: loadGoodsCategories either calls addSkuByCategory
 * directly or asks the view model for a category dialog, and a successful add posts a
 * ProductSelection on the event bus. getShopListObservable, queryGoodsDetails and
 * querySalableDetail return streams that the caller subscribes to, and they leave the view model
 * untouched.
 */
package com.quarinex.decoration.marketing.mvvm.request

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.event.EventBusHelper
import app.service.ServiceLocator
import app.marketing.api.MarketingApi
import app.marketing2.MarketingApiService
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.common.model.BaseAppEntity
import com.quarinex.common.model.BaseDataEntity3
import com.quarinex.common.model.BaseDataEntity4
import com.quarinex.common.model.BaseDataEntity6
import com.quarinex.decoration.editer.model.ProductDetailResponse
import com.quarinex.decoration.editer.model.ProductInfo
import com.quarinex.decoration.editer.model.ShopInfo
import com.quarinex.decoration.marketing.model.AuthStoreResponse
import com.quarinex.decoration.marketing.model.BaseMenuInfo
import com.quarinex.decoration.marketing.model.GoldCardResponse
import com.quarinex.decoration.marketing.model.GoodsCategoryTreeModel
import com.quarinex.decoration.marketing.model.GoodsDetails
import com.quarinex.decoration.marketing.model.SalableMarketingDetail
import com.quarinex.decoration.marketing.model.ShowLastBuyResponse
import com.quarinex.decoration.marketing.mvvm.viewmodel.BaseActivityViewModel
import decoration.bean.ProductSelection
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import url.UrlConstants

class CommonConfigRequest(private val viewModel: BaseActivityViewModel) : JPBaseRequest() {

    /**
     * The service comes from ServiceLocator rather than the constructor. Because it is declared
     * above the init block, Kotlin initializes it first; moving init above it would make the first
     * request hit a null service.
     */
    val marketingApi: MarketingApiService = ServiceLocator.getService(MarketingApiService::class.java)

    /**
     * Runs during construction, so viewModel must already hold its LiveData fields when this
     * object is created.
     */
    init {
        getConfigInfo()
        loadGoldCardStatus()
        // The comma-separated field names match the two flags that onMarketingToolLoaded reads
        // back.
        loadMarketingToolConfig("startNumOfOpenMarketTool,isCheckInventory")
    }

    @SuppressLint("CheckResult")
    fun getConfigInfo() {
        marketingApi.getConfigInfo(UrlConstants.MIAOSHA_URL)
            .compose(handleEverythingResult(false))
            .subscribe(Consumer {
                onConfigInfoLoaded(it)
            }, Consumer {
                onConfigInfoError(it)
            })
    }

    private fun onConfigInfoLoaded(entity: BaseDataEntity3<*>) {
        // When data is null the config LiveData keeps its old value and only a toast is shown.
        if (entity.data != null) {
            (viewModel.config as MutableLiveData<Any?>).value = entity.data
        } else {
            showToast("未获取到配置信息")
        }
    }

    private fun onConfigInfoError(it: Throwable) {
        showToast(it.message)
    }

    @SuppressLint("CheckResult")
    fun getShopList() {
        marketingApi.authorizeStore(MarketingApi.authStoreListUrl, HashMap<String, String>())
            .compose(handleEverythingResult(false))
            .map {
                // A null content or null result becomes an empty list, so onShopListLoaded takes
                // its toast-and-finish branch instead of failing.
                extractStoreCities(it) ?: java.util.ArrayList()
            }
            .subscribe(Consumer {
                onShopListLoaded(it)
            }, Consumer {
                onShopListError(it)
            })
    }

    @SuppressLint("CheckResult")
    fun getShopListObservable(): Observable<AuthStoreResponse> {
        return marketingApi.authorizeStore(MarketingApi.authStoreListUrl, HashMap<String, String>())
            .compose(handleEverythingResult(false))
            .map {
                extractAuthStoreResponse(it)
            }
    }

    /**
     * Flattens cities, then districts, then stores into ShopInfo items holding storeCode and
     * storeName. For example, 2 cities with 2 districts of 3 stores each gives 12 items. An empty
     * result is treated as fatal: it shows a toast and calls finish().
     */
    private fun onShopListLoaded(it: java.util.ArrayList<AuthStoreResponse.CityBean>?) {
        val shopInfos = ArrayList<ShopInfo>()
        if (it != null) {
            val districtList = ArrayList<AuthStoreResponse.DistrictBean>()
            // map is used here only for its side effect of filling districtList; the returned list
            // is discarded.
            it.map { bean ->
                districtList.addAll(bean.districtList)
            }
            val shopList = ArrayList<AuthStoreResponse.StoreBean>()
            districtList.map { bean ->
                shopList.addAll(bean.storeList)
            }
            shopList.map { vo ->
                ShopInfo().also {
                    it.storeid = vo.storeCode
                    it.storename = vo.storeName
                }
            }.toCollection(shopInfos)
        }
        if (shopInfos.isNotEmpty()) {
            val shopList = viewModel.shopList as MutableLiveData<List<ShopInfo>>
            shopList.value = shopInfos

        } else {
            showToast("未获取到门店信息")
            finish()
        }

    }

    private fun extractAuthStoreResponse(response: BaseAppEntity<*>): AuthStoreResponse {
        // Unlike extractStoreCities, this cast is non-null, so a missing content raises an error
        // inside the stream rather than yielding an empty value.
        return response.content as AuthStoreResponse
    }

    private fun extractStoreCities(response: BaseAppEntity<*>): java.util.ArrayList<AuthStoreResponse.CityBean>? {
        return (response.content as AuthStoreResponse?)?.result
    }

    private fun onShopListError(it: Throwable) {
        showToast(it.message)
    }

    @SuppressLint("CheckResult")
    fun loadGoldCardStatus() {
        marketingApi.isShowGoldCard(UrlConstants.YELLOW_GOLD_CARD_CHECK_URL)
            .compose(handleEverythingResult(false))
            .subscribe(Consumer {
                onGoldCardLoaded(it)
            }, Consumer {
                onGoldCardError(it)
            })
    }

    private fun onGoldCardLoaded(response: GoldCardResponse) {
        // Only the exact string "1" enables the card. TextUtils.equals treats a null resultType as
        // unequal, so null gives false.
        viewModel.goldCardEnable.value = TextUtils.equals("1", response.resultType)
    }

    private fun onGoldCardError(it: Throwable) {
        // A failed check still sets false, so observers always get a definite value.
        viewModel.goldCardEnable.value = false
    }

    @SuppressLint("CheckResult")
    fun loadMarketingToolConfig(fields: String?) {
        marketingApi.getShowLastBuy(UrlConstants.QUERY_PARAM_URL, fields)
            .compose(handleEverythingResult(false))
            .subscribe(Consumer {
                onMarketingToolLoaded(it)
            }, Consumer {
                onMarketingToolError(it)
            })
    }

    private fun onMarketingToolLoaded(entity: BaseAppEntity<*>?) {
        // Any value other than "0" enables the tool, including a null entity or a missing field,
        // because null != "0" is true.
        viewModel.startNumOfOpenMarketTool.value = (entity?.content as ShowLastBuyResponse?)?.result?.startNumOfOpenMarketTool != "0"
        // "0" maps to 1 and anything else, null included, maps to 2. The error path below also
        // writes 1, the same as "0".
        viewModel.is_check_inventory.value = if ((entity?.content as ShowLastBuyResponse?)?.result?.isCheckInventory == "0") 1 else 2
    }

    private fun onMarketingToolError(it: Throwable) {
        viewModel.startNumOfOpenMarketTool.value = false
        viewModel.is_check_inventory.value = 1
    }

    @SuppressLint("CheckResult")
    fun loadGoodsCategories() {
        marketingApi.getGoodsCategoryTree(MarketingApi.loadGoodsCateTreeUrl)
            .compose(handleEverythingResult(true))
            .subscribe(Consumer {
                onCategoryLoaded(it)
            }, Consumer {
                onImportError(it)
            })
    }

    private fun onCategoryLoaded(entity: BaseAppEntity<*>?) {
        // With a default category the dialog is skipped and the item is added straight away, using
        // skuId or "" if it is unset.
        val defaultCategory = (entity?.content as GoodsCategoryTreeModel?)?.defaultCategory
        if (defaultCategory != null) {
            addSkuByCategory(defaultCategory, viewModel.skuId.value ?: "")
        } else {
            // Publishes the whole category list, possibly null, so the view can show the selection
            // dialog. Its choice is expected to come back through addSkuByCategory.
            viewModel.showSelectGoodsCategoryDialog.value = (entity?.content as GoodsCategoryTreeModel?)?.result
        }
    }

    private fun onImportError(it: Throwable) {
        showToast("导入失败")
    }

    @SuppressLint("CheckResult")
    fun addSkuByCategory(category: GoodsCategoryTreeModel.ResultBean?, skuid: String) {
        // A null category returns without making any request.
        if (category == null) {
            return
        }
        marketingApi.getProductDetail(MarketingApi.createNewGoodsUrl, skuid, category.pubNavId)
            .compose(handleEverythingResult(true))
            .subscribe(Consumer {
                onAddCartResult(it)
            }, Consumer {
                onAddCartError(it)
            })
    }

    private fun onAddCartResult(it: BaseDataEntity4<*>?) {
        // Success is judged by a non-empty skuid in the reply. An empty or missing skuid calls
        // finish() without a toast.
        val code = (it?.content as ProductDetailResponse?)?.result?.skuid
        if (!TextUtils.isEmpty(code)) {
            showToast("加入成功")
            viewModel.hideSelectDialog.value = true
            // The posted selection carries only the skuId; no other product fields are set.
            EventBusHelper.post(ProductSelection().also { selection ->
                selection.info = ProductInfo().also {
                    it.skuId = code
                }
            })
        } else {
            finish()
        }
    }

    private fun onAddCartError(it: Throwable) {
        showToast(it.message)
        finish()
    }

    /**
     * The stream is returned unsubscribed, so the caller decides when it runs and handles the
     * result.
     */
    fun queryGoodsDetails(skuId: String?): Observable<BaseAppEntity<GoodsDetails>> {
        return marketingApi.getGoodsDetails(MarketingApi.goodsDetailUrl, skuId)
            .compose(handleEverythingResult(false))
    }

    @SuppressLint("CheckResult")
    fun querySalableDetail(stkId: String?): Observable<BaseDataEntity6<SalableMarketingDetail>> {
        // The arguments are the same fixed ones that GoodsRequest.loadServiceInfo passes for the
        // same endpoint.
        return marketingApi.getSalableMarketingDetail(UrlConstants.SERVICE_DETAIL_URL,
            stkId, "", "", "3")
            .compose(handleEverythingResult(false))
    }

    /**
     * Menu ids are "1", "2" and "3". A serviceType of 2 yields all three entries; any other value,
     * including null, yields just the pickup entry.
     */
    fun buildDeliveryTypeMenus(): List<BaseMenuInfo> {
        val list = ArrayList<BaseMenuInfo>()
        val pickUp = BaseMenuInfo().also {
            it.name = "到店自提"
            it.id = "1"
        }
        val deliveryOnly = BaseMenuInfo().also {
            it.name = "仅配送"
            it.id = "2"
        }
        val pickUpOrDelivery = BaseMenuInfo().also {
            it.name = "到店自提+送货上门"
            it.id = "3"
        }
        // Only service type 2 offers the delivery options
        if (viewModel.serviceType.value == 2) {
            list.add(pickUp)
            list.add(deliveryOnly)
            list.add(pickUpOrDelivery)
        } else {
            list.add(pickUp)
        }
        return list
    }
}
