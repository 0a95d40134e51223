package pickapi;

import com.quarinex.common.model.BaseAppEntity;
import com.daldenia.app.pick.model.PdaPickAcceptorBatchContent;
import com.daldenia.app.pick.model.PdaPickAcceptorDepartmentContent;
import com.daldenia.app.pick.model.PdaPickBillContent;
import com.daldenia.app.pick.model.PdaPickBillInfoContent;


import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 拣货接口，地址见 {@link PickApiPaths}
 */
public interface PickApi {

    /** 收货方：波次（客户）列表 */
    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseAppEntity<PdaPickAcceptorBatchContent>> getAcceptorBatchList(@Url String url, @Body Object params);

    /** 收货方：部门列表 */
    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseAppEntity<PdaPickAcceptorDepartmentContent>> getAcceptorDepartmentList(@Url String url, @Body Object params);

    /** 拣货单列表 */
    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseAppEntity<PdaPickBillContent>> getBillList(@Url String url, @Body Object params);

    /** 拣货单明细 */
    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseAppEntity<PdaPickBillInfoContent>> getBillInfo(@Url String url, @Body Object params);

    /** 提交拣货 */
    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseAppEntity<Object>> submitPickBill(@Url String url, @Body Object params);

    /** 发送单号、提交复核 */
    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseAppEntity<Object>> postRequest(@Url String url, @Body Object params);
}
