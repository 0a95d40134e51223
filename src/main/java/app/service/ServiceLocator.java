package app.service;

import app.network2.RetrofitManager;

/**
 * 服务定位
 */
public class ServiceLocator {

    /**
     * 各种服务获取
     *
     * @param apiCls  service class
     */
    public static <S> S getService(Class<S> apiCls) {
        // Passes apiCls straight to RetrofitManager for each call.
        return RetrofitManager.createService(apiCls);
    }

    public static <S> S createService(Class<S> apiCls) {
        return getService(apiCls);
    }
}
