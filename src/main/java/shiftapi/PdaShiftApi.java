package shiftapi;

import com.daldenia.app.pda.shift.model.PdaShiftDetailResp;
import com.daldenia.app.pda.shift.model.PdaShiftLocationInfo;
import com.daldenia.app.pda.shift.model.PdaShiftQueryByLocationRequest;
import com.daldenia.app.pda.shift.model.PdaShiftQueryByLocationResp;
import com.daldenia.app.pda.shift.model.PdaShiftQueryChargeDepartmentResp;
import com.daldenia.app.pda.shift.model.PdaShiftQueryGoodInfoRequest;
import com.daldenia.app.pda.shift.model.PdaShiftQueryGoodInfoResp;
import com.daldenia.app.pda.shift.model.PdaShiftQueryGoodsByLocationRequest;
import com.daldenia.app.pda.shift.model.PdaShiftQueryGoodsByLocationResp;
import com.daldenia.app.pda.shift.model.PdaShiftQueryGoodsLocationRequest;
import com.daldenia.app.pda.shift.model.PdaShiftQueryGoodsLocationResp;
import com.daldenia.app.pda.shift.model.PdaShiftQueryListWithPageRequest;
import com.daldenia.app.pda.shift.model.PdaShiftQueryListWithPageResp;
import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.common.model.BaseDataEntity6;

import java.util.List;
import java.util.Map;

import app.config3.ApiUrls.HostUrls;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The service of the PDA shift (移位) screens: goods, locations, departments and shift bills.
 * Every call posts its parameters as JSON.
 */
public interface PdaShiftApi {

    /** The addresses. */
    class ApiUrls {
        // 生成移位单号
        public static final String PDA_CREATE_BILL_NUMBER = HostUrls.bsmBoxBase + "api/shift/createBillNumber.do";
        // 保存移位单
        public static final String PDA_SAVE = HostUrls.bsmBoxBase + "api/shift/save.do";
        // 移位单列表
        public static final String PDA_QUERY_LIST_WITH_PAGE = HostUrls.bsmBoxBase + "api/shift/queryListWithPage.do";
        // 移位单明细
        public static final String PDA_QUERY_DETAIL = HostUrls.bsmBoxBase + "api/shift/queryDetail.do";
        // 商品的移出储位
        public static final String PDA_QUERY_PRODUCT_OUT_LOCATION_LIST = HostUrls.bsmBoxBase + "api/shift/queryProductOutLocationList.do";
        // 商品的移入储位
        public static final String PDA_QUERY_PRODUCT_IN_LOCATION_LIST = HostUrls.bsmBoxBase + "api/shift/queryProductInLocationList.do";
        // 部门的全部储位
        public static final String PDA_ALL_LOCATION = HostUrls.bsmBoxBase + "api/shift/queryAllLocation.do";
        // 按储位查询
        public static final String PDA_QUERY_BY_LOCATION = HostUrls.bsmBoxBase + "api/shift/queryByLocation.do";
        // 储位下的商品
        public static final String PDA_QUERY_GOODS_BY_LOCATION = HostUrls.bsmBoxBase + "api/shift/queryGoodsByLocation.do";
        // 商品所在储位
        public static final String PDA_QUERY_GOODS_LOCATION = HostUrls.bsmBoxBase + "api/shift/queryGoodsLocation.do";
        // 负责部门
        public static final String PDA_QUERY_CHARGE_DEPARTMENT = HostUrls.bsmBoxBase + "api/shift/queryChargeDepartment.do";
        // 商品信息
        public static final String PDA_GET_GOOD_INFO = HostUrls.bsmBoxBase + "api/shift/getGoodInfo.do";
    }

    String PDA_QUERY_PRODUCT_OUT_LOCATION_LIST = ApiUrls.PDA_QUERY_PRODUCT_OUT_LOCATION_LIST;
    String PDA_QUERY_PRODUCT_IN_LOCATION_LIST = ApiUrls.PDA_QUERY_PRODUCT_IN_LOCATION_LIST;
    String PDA_ALL_LOCATION = ApiUrls.PDA_ALL_LOCATION;
    String PDA_QUERY_BY_LOCATION = ApiUrls.PDA_QUERY_BY_LOCATION;
    String PDA_QUERY_GOODS_BY_LOCATION = ApiUrls.PDA_QUERY_GOODS_BY_LOCATION;
    String PDA_QUERY_GOODS_LOCATION = ApiUrls.PDA_QUERY_GOODS_LOCATION;
    String PDA_QUERY_CHARGE_DEPARTMENT = ApiUrls.PDA_QUERY_CHARGE_DEPARTMENT;
    String PDA_GET_GOOD_INFO = ApiUrls.PDA_GET_GOOD_INFO;

    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseDataEntity6<String>> createBillNumber(@Url String url, @Body Map<String, Object> params);

    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseDataEntity6<Object>> save(@Url String url, @Body Map<String, Object> params);

    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseDataEntity6<PdaShiftQueryListWithPageResp>> queryListWithPage(@Url String url, @Body PdaShiftQueryListWithPageRequest request);

    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseDataEntity6<List<PdaShiftDetailResp>>> queryDetail(@Url String url, @Body Map<String, Object> params);

    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseDataEntity6<List<PdaShiftLocationInfo>>> queryProductOutLocationList(@Url String url, @Body Map<String, Object> params);

    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseDataEntity6<List<PdaShiftLocationInfo>>> queryProductInLocationList(@Url String url, @Body Map<String, Object> params);

    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseDataEntity6<List<PdaShiftQueryByLocationResp>>> queryAllLocation(@Url String url, @Body Map<String, Object> params);

    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseDataEntity6<List<PdaShiftQueryByLocationResp>>> queryByLocation(@Url String url, @Body PdaShiftQueryByLocationRequest request);

    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseDataEntity6<PdaShiftQueryGoodsByLocationResp>> queryGoodsByLocation(@Url String url, @Body PdaShiftQueryGoodsByLocationRequest request);

    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseDataEntity6<List<PdaShiftQueryGoodsLocationResp>>> queryGoodsLocation(@Url String url, @Body PdaShiftQueryGoodsLocationRequest request);

    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseDataEntity4<PdaShiftQueryChargeDepartmentResp>> queryChargeDepartment(@Url String url, @Body Map<String, Object> params);

    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseDataEntity6<List<PdaShiftQueryGoodInfoResp>>> queryGoodInfo(@Url String url, @Body PdaShiftQueryGoodInfoRequest request);
}
