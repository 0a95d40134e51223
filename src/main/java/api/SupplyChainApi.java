package api;

import com.quarinex.common.net.bean.AppBean4ContentResult;
import com.daldenia.app.supplychain.model.SupplyChainBean;
import com.daldenia.app.supplychain.model.SupplyChainCartInfo;
import com.daldenia.app.supplychain.model.SupplyChainCreateOrderInfo;
import com.daldenia.app.supplychain.model.SupplyChainProductList;
import com.daldenia.app.supplychain.model.SupplyChainSupplierInfo;
import com.daldenia.app.supplychain.model.SuppyChainProductBrandOrCategoryList;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 供应链（订货、购物车、授信）接口，地址见 {@link SupplyChainUrls}
 */
public interface SupplyChainApi {

    /** 查询供应商列表 */
    @Headers("Content-Type: application/json")
    @POST
    Observable<SupplyChainBean<List<SupplyChainSupplierInfo>>> querySupplierList(@Url String url, @Body Object params);

    /** 查询购物车 */
    @GET
    Observable<SupplyChainBean<SupplyChainCartInfo>> queryCart(@Url String url);

    /** 加入购物车（订货页、一键复购） */
    @Headers("Content-Type: application/json")
    @POST
    Observable<SupplyChainBean<Object>> submitCart(@Url String url, @Body Object params);

    /** 加入购物车（购物车页） */
    @Headers("Content-Type: application/json")
    @POST
    Observable<SupplyChainBean<Object>> addCart(@Url String url, @Body Object params);

    /** 删除购物车商品：供应商及其商品列表 */
    @Headers("Content-Type: application/json")
    @POST
    Observable<SupplyChainBean<Object>> deleteCart(@Url String url, @Body Object params);

    /** 更新购物车勾选状态 */
    @Headers("Content-Type: application/json")
    @POST
    Observable<SupplyChainBean<Object>> updateCartState(@Url String url, @Body Object params);

    /** 确认购物车，返回确认后的购物车 */
    @Headers("Content-Type: application/json")
    @POST
    Observable<SupplyChainBean<SupplyChainCartInfo>> confirmCart(@Url String url, @Body Object params);

    /** 购物车下单 */
    @Headers("Content-Type: application/json")
    @POST
    Observable<SupplyChainBean<SupplyChainCreateOrderInfo>> createCartOrder(@Url String url, @Body Object params);

    /** 查询绑定商品 */
    @Headers("Content-Type: application/json")
    @POST
    Observable<SupplyChainBean<Object>> getBindProduct(@Url String url, @Body Object params);

    /** 供应商商品列表，参数为 JSON 文本 */
    @Headers("Content-Type: application/json")
    @POST
    Observable<SupplyChainBean<SupplyChainProductList>> getGoodsInfo(@Url String url, @Body String params);

    /** 供应商商品分类或品牌，参数为 JSON 文本 */
    @Headers("Content-Type: application/json")
    @POST
    Observable<SupplyChainBean<SuppyChainProductBrandOrCategoryList>> getCategoryOrBrandInfo(@Url String url, @Body String params);

    /** 本店商品列表（商品绑定），参数为 JSON 文本 */
    @Headers("Content-Type: application/json")
    @POST
    Observable<SupplyChainBean<SupplyChainProductList>> queryProductList(@Url String url, @Body String params);

    /** 授信/账期的余量、占比、还款日 */
    @Headers("Content-Type: application/json")
    @POST
    Observable<AppBean4ContentResult<List<SupplyChainSupplierInfo>>> queryCreditInfo(@Url String url, @Body Object params);
}
