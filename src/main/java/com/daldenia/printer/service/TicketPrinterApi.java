package com.daldenia.printer.service;

import com.daldenia.printer.model.OrderListModel;
import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.common.model.TicketPrinterEntity;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The ticket printer's server calls (urls in TicketPrinterServerUrl), taken from ServiceLocator.
 */
public interface TicketPrinterApi {

    /** A page of tickets to print (params: pageSize, pageIndex, isCPrinted, deptCode, width...). */
    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity4<OrderListModel>> queryPrintItems(@Url String url, @FieldMap Map<String, String> params);

    /** Reports the order numbers printed (param cOrderNums, a JSON list). */
    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity4<String>> reportOrderPrintState(@Url String url, @FieldMap Map<String, String> params);

    /** The WiFi printer's print lock for this device. */
    @POST
    Observable<TicketPrinterEntity> getPrinterStatus(@Url String url, @Query("ip") String ip,
                                                     @Query("lockType") String lockType, @Query("status") String status);
}
