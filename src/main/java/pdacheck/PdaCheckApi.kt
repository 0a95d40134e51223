package pdacheck

import com.daldenia.app.pda.model.PdaBillContent
import com.daldenia.app.pda.model.PdaBillDetailResult
import com.daldenia.app.pda.model.PdaBillResult
import com.daldenia.app.pda.model.PdaDepartmentContent
import com.daldenia.app.pda.model.PdaProviderContent
import com.daldenia.app.pda.model.PdaPurchaseOrderContent
import com.daldenia.app.pda.model.PdaPurchaseOrderDetail
import com.quarinex.common.model.BaseAppEntity
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The PDA check screens' service (addresses in [PdaCheckUrls]); every call posts its parameters
 * as JSON.
 */
interface PdaCheckApi {

    @Headers("Content-Type: application/json")
    @POST
    fun queryBills(@Url url: String, @Body params: Any): Observable<BaseAppEntity<PdaBillContent>>

    @Headers("Content-Type: application/json")
    @POST
    fun getBillNumber(@Url url: String, @Body params: Any): Observable<BaseAppEntity<PdaBillResult>>

    @Headers("Content-Type: application/json")
    @POST
    fun getBillDetail(@Url url: String, @Body params: Any): Observable<BaseAppEntity<PdaBillDetailResult>>

    @Headers("Content-Type: application/json")
    @POST
    fun postBillOperate(@Url url: String, @Body params: Any): Observable<BaseAppEntity<Any>>

    @Headers("Content-Type: application/json")
    @POST
    fun saveOrAudit(@Url url: String, @Body params: Any): Observable<BaseAppEntity<Any>>

    @Headers("Content-Type: application/json")
    @POST
    fun getProviderList(@Url url: String, @Body params: Any): Observable<BaseAppEntity<PdaProviderContent>>

    @Headers("Content-Type: application/json")
    @POST
    fun getOrderList(@Url url: String, @Body params: Any): Observable<BaseAppEntity<PdaPurchaseOrderContent>>

    @Headers("Content-Type: application/json")
    @POST
    fun getOrderDetail(@Url url: String, @Body params: Any): Observable<BaseAppEntity<PdaPurchaseOrderDetail>>

    @Headers("Content-Type: application/json")
    @POST
    fun getDepartmentList(@Url url: String, @Body params: Any): Observable<BaseAppEntity<PdaDepartmentContent>>
}
