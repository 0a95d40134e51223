/*
 * Sends a menu-use report as a form POST, and tells whether the logged-in account is the
 * app-market review one. reportMenu stamps the time, and when resourceId is empty it logs and
 * sends nothing. Otherwise it posts resourceId, resName and lastUseTime to reportMenuUrl on an io
 * thread. The result comes back on the main thread, where success does nothing and errors are
 * logged.
 */
package app.common;

import android.text.TextUtils;

import com.quarinex.common.model.BaseAppEntity;

import app.config3.ApiUrls;

import app.log.Logger;

import app.login.UserSession;

import app.service.ServiceLocator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class ReportMenuUtils {
    public static final String reportMenuUrl = ApiUrls.HostUrls.appBase + "retailApp-web/menu/reportMenu.do";

    public interface ReportMenuApi{
        @FormUrlEncoded
        @POST
        Observable<BaseAppEntity> reportMenu(@Url String url, @Field("resourceId") String resourceId, @Field("resName") String resourceName,@Field("lastUseTime")long lastUseTime);
    }

    public static void reportMenu(String resourceId, String resourceName){
        long lastUseTime=System.currentTimeMillis();
        if(TextUtils.isEmpty(resourceId)){
            Logger.debug(String.format("reportMenu: resourceId=%s resourceName=%s ",resourceId,resourceName));
            return;
        }
        ServiceLocator.getService(ReportMenuApi.class).reportMenu(reportMenuUrl,resourceId, resourceName,lastUseTime)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(entity -> onReportSuccess(entity), throwable -> onReportError(throwable));
    }

    public static void onReportSuccess(BaseAppEntity entity)throws Exception{
    }

    public static void onReportError(Throwable e)throws Exception{
        Logger.error("reportMenu",e);
    }

    /**
     * 判断应用市场审核账号
     */
    public static boolean isAppMarketAccount() {
        // True only when the session's mobile exactly equals the fixed number here.
        return TextUtils.equals(UserSession.getInstance().getLsLoginInfoModel().getMobile(), "13800000000");
    }
}
