/*
 * Declares a Retrofit service whose methods each build one HTTP request against a URL the caller
 * passes in and return an RxJava Observable that runs the request when subscribed, and again on
 * each new subscription. Most calls post URL-encoded forms with an explicit UTF-8 content type; a
 * few send GET query strings, and one streams a raw body. No state lives here. The Retrofit
 * instance that creates the proxy supplies the base URL, the converters for the reply types and
 * the Rx call adapter, and each endpoint path comes from the @Url argument, so the methods are
 * independent and can be called in any order.
 */
package app.material;

import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.common.model.BaseDataEntity8;
import com.quarinex.material.model.Categorys;
import com.quarinex.material.model.MaterialListResult;
import com.quarinex.material.model.MaterialProductModel;
import com.quarinex.material.model.MaterialResult;
import com.quarinex.material.model.Materials;
import com.quarinex.material.model.Product;
import com.quarinex.material.model.ProductDetail;
import com.quarinex.material.model.home.MaterialHomeData;
import com.quarinex.material.model.privilege.Privileges;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface MaterialApi2 {

    @Streaming
    @GET
    Observable<ResponseBody> downloadStream(@Url String url,
                                            @Query("_platform_num") String platForm,
                                            @Query("entityid") String entityid,
                                            @Query("cmd") String cmd,
                                            @Query("sku") String sku,
                                            @Query("bsharekey") String bsharekey,
                                            @Query("bus_type") String bus_type,
                                            @Query("code_type") String code_type);


    /**
     * Page index and size travel as strings, so a null argument drops that parameter instead of
     * sending a number.
     */
    @GET
    Observable<BaseDataEntity4<MaterialProductModel>> browseProducts(@Url String url,
                                                                     @Query("pageIndex") String pageIndex,
                                                                     @Query("pageSize") String pageSize,
                                                                     @Query("storeCode") String storeCode);

    /**
     * The explicit Content-Type header replaces the media type Retrofit would give the form body,
     * adding the UTF-8 charset.
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded;charset=utf-8"})
    @POST()
    Observable<BaseDataEntity3<Materials>> getMaterialsByProduct(@Url String url, @Field("product_id") String product_id, @Field("platform_id") String platform_id);


    /**
     * Only the field name goodsCode reaches the server; the Java parameter name has no effect on
     * the request.
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded;charset=utf-8"})
    @POST()
    Observable<BaseDataEntity3<Materials>> getMaterialsByGoodsCode(@Url String url, @Field("goodsCode") String product_id);


    /**
     * is_include_other is a primitive boolean and is always sent as "true" or "false", while null
     * string fields are omitted; platform_id takes the argument named product_id, and content_type
     * the one named type.
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded;charset=utf-8"})
    @POST()
    Observable<BaseDataEntity3<Materials>> getMaterialsByBarcode(@Url String url,
                                                                 @Field("goods_barcode") String goods_barcode,
                                                                 @Field("platform_id") String product_id,
                                                                 @Field("pid") String pid,
                                                                 @Field("content_type") String type,
                                                                 @Field("is_include_other") boolean include);


    /**
     * With no form or body parameters, Retrofit sends this POST with an empty body, so any filter
     * must already be in the URL.
     */
    @POST()
    Observable<BaseDataEntity3<Categorys>> getCategories(@Url String url);


    /**
     * Each map entry becomes one form field; a null key or value makes Retrofit throw while
     * building the request, so callers must drop nulls first.
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded;charset=utf-8"})
    @POST()
    Observable<BaseDataEntity3<String>> submitForm(@Url String url, @FieldMap Map<String, Object> uploadDataParams);


    /**
     * Same annotations, parameters and reply type as submitForm; only the method name differs.
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded;charset=utf-8"})
    @POST()
    Observable<BaseDataEntity3<String>> postFormForString(@Url String url, @FieldMap Map<String, Object> uploadDataParams);


    /**
     * currentPage is an int and is always sent, and the element_id field carries the argument
     * named category_id.
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded;charset=utf-8"})
    @POST()
    Observable<BaseDataEntity3<MaterialListResult>> getMaterialList(@Url String url,
                                                                    @Field("content_type") String content_type,
                                                                    @Field("pid") String pid,
                                                                    @Field("element_id") String category_id,
                                                                    @Field("currentPage") int currentPage);

    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded;charset=utf-8"})
    @POST()
    Observable<BaseDataEntity3<MaterialListResult>> getMaterialListByProduct(@Url String url, @Field("product_id") String product_id);

    /**
     * The pid field receives the argument named product_id.
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded;charset=utf-8"})
    @POST()
    Observable<BaseDataEntity3<MaterialListResult>> getMaterialListByPid(@Url String url, @Field("pid") String product_id, @Field("content_type") String content_type);


    /**
     * The reply payload is converted straight into an ArrayList of Product, so the server's data
     * must map onto a list.
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded;charset=utf-8"})
    @POST()
    Observable<BaseDataEntity3<ArrayList<Product>>> getRelatedProducts(@Url String url, @Field("product_id") String product_id);


    /**
     * cancelMaterial and removeMaterial send identical fields and declare the same reply, so only
     * the URL the caller passes decides what the server does.
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded;charset=utf-8"})
    @POST()
    Observable<BaseDataEntity3> cancelMaterial(@Url String url, @Field("product_id") String product_id, @Field("platform_id") String platform_id);

    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded;charset=utf-8"})
    @POST()
    Observable<BaseDataEntity3> removeMaterial(@Url String url, @Field("product_id") String product_id, @Field("platform_id") String platform_id);


    /**
     * A GET has no body, so this Content-Type header goes out as a plain request header and
     * content_type travels in the query string.
     */
    @GET
    @Headers({"Content-Type:application/x-www-form-urlencoded;charset=utf-8"})
    Observable<BaseDataEntity3<Materials>> getMaterialsByType(@Url String url, @Query("content_type") String type);

    /**
     * platform_id takes the argument named content_type; currentPage, being an int, is always
     * sent.
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded;charset=utf-8"})
    @POST()
    Observable<BaseDataEntity3<Materials>> getMaterialsByPlatform(@Url String url, @Field("platform_id") String content_type, @Field("currentPage") int currentPage);

    /**
     * pid and currentPage are ints and so are always sent, 0 included, whereas each String field
     * drops out when null.
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded;charset=utf-8"})
    @POST
    Observable<BaseDataEntity3<Materials>> filterMaterials(@Url String url,
                                                           @Field("pid") int pid,
                                                           @Field("category_id") String category_id,
                                                           @Field("platform_id") String platform_id,
                                                           @Field("product_id") String product_id,
                                                           @Field("brand_id") String brand_id,
                                                           @Field("member_id") String member_id,
                                                           @Field("goods_sku") String goods_sku,
                                                           @Field("is_include_other") boolean include,
                                                           @Field("currentPage") int currentPage);


    /**
     * Same fields as filterMaterials, but pid is a String here, so a null pid leaves the field out
     * entirely.
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded;charset=utf-8"})
    @POST
    Observable<BaseDataEntity3<Materials>> filterMaterialsByPid(@Url String url,
                                                                @Field("pid") String pid,
                                                                @Field("category_id") String category_id,
                                                                @Field("platform_id") String platform_id,
                                                                @Field("product_id") String product_id,
                                                                @Field("brand_id") String brand_id,
                                                                @Field("member_id") String member_id,
                                                                @Field("goods_sku") String goods_sku,
                                                                @Field("is_include_other") boolean include,
                                                                @Field("currentPage") int currentPage);


    /**
     * pageIndex is an int and is always sent; keyWords is URL-encoded into the query by Retrofit
     * and omitted when null.
     */
    @GET
    Observable<BaseDataEntity4<MaterialProductModel>> searchProducts(@Url String url,
                                                                     @Query("pageIndex") int pageIndex,
                                                                     @Query("keyWords") String keyWords,
                                                                     @Query("storeCode") String storeCode);


    @GET
    Observable<BaseDataEntity3<MaterialHomeData>> getHomeData(@Url String url);

    /**
     * Both query values are optional on the wire: passing null for either removes it from the URL.
     */
    @GET
    Observable<BaseDataEntity4<MaterialResult<Product>>> getProductResult(@Url String url,
                                                                          @Query("storeCode") String storeCode,
                                                                          @Query("skuId") String skuId);


    /**
     * The component_id field carries the argument named product_id.
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded;charset=utf-8"})
    @POST()
    Observable<BaseDataEntity3<Materials>> getMaterialsByComponent(@Url String url, @Field("component_id") String product_id);


    @GET()
    Observable<BaseDataEntity4<ProductDetail>> getProductDetail(@Url String url, @Query("skuId") String skuId);


    /**
     * 获取权限
     */
    @GET
    Observable<BaseDataEntity8<Privileges>> getPrivileges(@Url String url, @Query("resListRequest") String _resListRequest, @Query("_platform_num") String _platform_num);
}
