package app.garnorex;

import com.quarinex.common.model.BApiDataEntity;
import com.quarinex.common.model.BApiDataEntity2;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.common.model.BaseDataEntity6;
import com.quarinex.common.model.BaseDataEntity7;
import com.quarinex.common.model.CMSBaseDataEntity;
import com.daldenia.component.garnorex.model.AddNewGarnoRexResponse;
import com.daldenia.component.garnorex.model.B2bProductListResponse;
import com.daldenia.component.garnorex.model.EditNewPoolGoodsRequest;
import com.daldenia.component.garnorex.model.MKTListModel;
import com.daldenia.component.garnorex.model.MKTTypeListModel;
import com.daldenia.component.garnorex.model.NewProductListResponse;
import com.daldenia.component.garnorex.model.PTNewProductBrandResponse;
import com.daldenia.component.garnorex.model.PTNewProductCategoryResponse;
import com.daldenia.component.garnorex.model.PTProductResponse;
import com.daldenia.component.garnorex.model.ProductBrandResponse;
import com.daldenia.component.garnorex.model.ProductCategoryInfo;
import com.quarinex.decoration.editer.model.ProductListResponse;
import com.daldenia.component.garnorex.model.SPBrandInfo;
import com.daldenia.component.garnorex.model.SPCategoryInfo;
import com.daldenia.component.garnorex.model.SPProductInfo;
import com.daldenia.component.garnorex.model.SalableMarketingListItem;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface GarnoRexApi2 {

    /**
     *  搜索商品
     *
     * @param urlPath uri后缀
     * @param pageNo 1
     * @param pageSize 分页
     */
    @GET
    Observable<BaseAppEntity<ProductListResponse>> getProductPage(@Url String urlPath, @Query("pageIndex") int pageNo, @Query("pageSize") int pageSize, @Query("keyWords") String keyWords, @Query("skuFlag") String skuFlag, @Query("saleStatus") String saleStatus);

    /**
     *
     *  获取品牌
     *
     * @param urlPath uri后缀
     * @param pageNo 1
     * @param pageSize 分页
     */
    @GET
    Observable<BApiDataEntity<ProductBrandResponse>> getProductBrandPage(@Url String urlPath, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    /**
     *
     * @param urlPath uri后缀
     * @param page 页码
     * @param limit 每页条数
     * @param searchField 搜索词
     */
    @GET
    Observable<BaseDataEntity6<List<SalableMarketingListItem>>> getSalableMarketingList(@Url String urlPath, @Query("page") int page, @Query("limit") String limit, @Query("searchField") String searchField);

    /**
     *  获取所有批量商品的名称
     * @param urlPath
     * @param garnoRexIdStr
     * @param platformnum
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity2<Map<String,String>>> postProductNames(@Url String urlPath, @Field("ids") String garnoRexIdStr, @Field("platformNum") String platformnum);


    /**
     * 获取活动列表

     * @param urlPath uri后缀
     * @param token 登录验证
     * @param store_code 门店code
     * @param rule_type 活动类型
     * @param rule_sub_type 子配置项
     * @param platform_rule_type 任务类型
     * @param page_size 分页
     * @param page_no 页数
     * @param title 筛选服务名搜索
     */
    @GET
    Observable<BaseDataEntity3<MKTListModel>> getMktList(@Url String urlPath, @Query("_token") String token, @Query("store_code") String store_code, @Query("rule_type") String rule_type,
                                                         @Query("rule_sub_type") String rule_sub_type, @Query("task_type") String platform_rule_type, @Query("_size") int page_size,
                                                         @Query("_page") int page_no, @Query("title") String title);

    /**
     * @param urlPath uri后缀
     * @param _platform_num 机构码
     * @param pageNo 1
     * @param pageSize 分页
     * @param skuFlag SKU标志
     * @param saleStatus 1正常在售，2强制下架，（默认传1）
     * @param pubnavid 调用方
     * @param brandID 服务品牌ID
     * @param boMax 场景来源
     */
    @GET
    Observable<BaseAppEntity<ProductListResponse>> getProductListByScene(@Url String urlPath, @Query("_platform_num") String _platform_num, @Query("pageIndex") int pageNo, @Query("pageSize") int pageSize, @Query("keyWords") String keyWords, @Query("skuFlag") String skuFlag, @Query("saleStatus") String saleStatus, @Query("PubNavId") String pubnavid, @Query("brandCode") String brandID, @Query("sceneId") String boMax);

    /**
     *  商品池列表
     *
     * @param urlPath uri后缀
     * @param poolId 商品池id
     */
    @GET
    Observable<BApiDataEntity2<NewProductListResponse>> getNewProductList(@Url String urlPath, @Query("poolid") String poolId);

    /**
     *  新增，编辑 商品池
     *
     * @param urlPath uri后缀
     * @param request 请求参数
     */
    @POST
    Observable<BApiDataEntity2<AddNewGarnoRexResponse>> postAddNewGarnoRex(@Url String urlPath, @Body EditNewPoolGoodsRequest request);

    /**
     * 根据品牌编码、三级类目编码获取品牌列表
     *
     * @param urlPath uri后缀
     * @param request 请求参数
     */
    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseDataEntity7<List<SPBrandInfo>>> postSpBrandList(@Url String urlPath, @Body Map<String, Object> request);

    /**
     * 根据一级类目编码、品牌编码获取三级类目
     *
     * @param urlPath
     * @param request
     */
    @POST
    Observable<BaseDataEntity7<List<SPCategoryInfo>>> postSpCategoryList(@Url String urlPath, @Body Map<String, Object> request);

    /**
     * 查询商品（SPU 以及商品基本/销售价格/品牌/图片/标签 等信息）
     *
     * @param urlPath uri后缀
     * @param request 请求参数
     */
    @POST
    Observable<BaseDataEntity7<List<SPProductInfo>>> postSpProducts(@Url String urlPath, @Body Map<String, Object> request);

    /**
     * 获取商品列表
     *
     * @param urlPath
     * @param pageNo    页号
     * @param pageSize  每页数量
     */
    @GET
    Observable<BApiDataEntity<PTProductResponse>> getPtProducts(@Url String urlPath, @Query("pageNo") int pageNo, @Query("pageSize") String pageSize, @Query("category4Id") String category4Id, @Query("brandId") String brandId, @Query("keyWords") String keyWords);

    /**
     * 获取商品列表
     *
     * @param urlPath
     * @param pageNo    页号
     * @param pageSize  每页数量
     */
    @GET
    Observable<BApiDataEntity<PTProductResponse>> getPtProductsV2(@Url String urlPath, @Query("pageNo") int pageNo, @Query("pageSize") String pageSize, @Query("category4Id") String category4Id, @Query("brandId") String brandId, @Query("keyWords") String keyWords);

    /**
     * 获取品牌
     *
     * @param url
     */
    @GET
    Observable<BaseAppEntity<PTNewProductBrandResponse>> getPtNewProductBrands(@Url String url,
                                                                               @Query("pageNo") String pageIndex,
                                                                               @Query("pageSize") String pageSize,
                                                                               @Query("_platform_num") String _platform_num);

    /**
     * 获取品类
     *
     * @param url
     */
    @GET
    Observable<BaseAppEntity<PTNewProductCategoryResponse>> getPtNewProductCategories(@Url String url,
                                                                                      @Query("_platform_num") String _platform_num);

    /**
     * b2b 查询商品列表
     *
     * @param url
     */
    @Headers("Content-Type: application/json")
    @POST
    Observable<BApiDataEntity2<B2bProductListResponse>> postB2bProductList(@Url String url,
                                                                           @Body Map<String, Object> request);

    /**
     * @param urlPath
     * @param pageIndex
     * @param pageSize
     * @param keys
     * @param flag
     * @param saleStatus
     */
    @GET
    Observable<BaseAppEntity<ProductListResponse>> getProductPageByKeyword(@Url String urlPath, @Query("pageIndex") int pageIndex,
                                                                           @Query("pageSize") int pageSize, @Query("keyWords") String keys,
                                                                           @Query("skuFlag") String flag,
                                                                           @Query("saleStatus") String saleStatus);

    /**
     *  按条件查询商品列表
     *
     * @param urlPath uri后缀
     * @param params 查询参数
     */
    @GET
    Observable<BaseAppEntity<ProductListResponse>> getProductListByParams(@Url String urlPath, @QueryMap Map<String, String> params);

    /**
     *  获取活动类型列表
     *
     * @param urlPath uri后缀
     */
    @GET
    Observable<CMSBaseDataEntity<MKTTypeListModel>> getMktTypeList(@Url String urlPath);

    /**
     *  根据父类目获取商品类目
     *
     * @param urlPath uri后缀
     * @param parentCategoryId 父类目id
     */
    @GET
    Observable<ArrayList<ProductCategoryInfo>> getProductCategories(@Url String urlPath, @Query("parentCategoryId") String parentCategoryId);

}
