package app.intercept;

import android.content.Context;

import provider.ActivityEventProvider;

/**
 * 处理具体跳转链接的拦截器
 */
public interface Interceptor2 {


    /**
     * 是否拦截
     *
     * @param provider                方便调用界面相关的Api
     * @param url                     传入的要拦截路径
     * @param targetUrl               需要转向的路径，并将设置自定义跳转不改变此值
     * @param previousDisposeInterceptor 先前的拦截器，需测试它的拦截结果
     * @return 是否已拦截
     */
    boolean intercept(InterceptorProvider provider, String url, String targetUrl, Interceptor2 previousDisposeInterceptor);

    /**
     * Adds the Context that interceptors need on top of the activity event access they inherit.
     */
    interface InterceptorProvider extends ActivityEventProvider {
        Context provideContext();
    }
}
