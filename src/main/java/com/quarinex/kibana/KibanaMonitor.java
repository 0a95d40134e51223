/*
 * Declares monitor checks that each answer through an Observable of Boolean, reading the
 * configuration passed to setMonitor.
 */
package com.quarinex.kibana;

import io.reactivex.Observable;

public interface KibanaMonitor {

    void setMonitor(CcsConfigRespModel.CcsRespModel.MonitorEntity monitor);

    /**
     * 是否允许Android
     */
    Observable<Boolean> isAndroidValid();

    /**
     * 请求域名是否可靠
     */
    Observable<Boolean> isRequestDomainAllowed(String url);

    /**
     * 域名是否被屏蔽
     *
     * @param url
     */
    Observable<Boolean> isDomainBlocked(String url);

    /**
     * 求生成日志类型是否屏蔽
     *
     * @param logtype
     */
    Observable<Boolean> isLogtypeBlocked(String logtype);

    /**
     * True when the response body carries a success code for the URL's domain.
     */
    Observable<Boolean> isDomainCodeValid(String url, String body);
}
