/*
 * Runs repeated AMap location updates behind a lazily created singleton and keeps the latest
 * result in one shared LocationInfo. getInstance creates the instance and its LocationInfo first,
 * and only then calls initLocation. initLocation builds the listener and, when the context is
 * non-null, configures and starts the client; it writes to the static instance, so it must run
 * after that instance exists. Each successful fix copies address fields and Baidu-converted
 * coordinates into the shared LocationInfo, while errors and exceptions are only logged. destroy
 * stops and releases the client that initLocation created.
 */
package app.location4;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import app.log.Logger;
import app.common2.UrlUtils;

@Deprecated
public class LocationManager3 {

    /**
     * Shared instance, set once by getInstance and read by initLocation, the listener, destroy and
     * getCurrent.
     */
    public static LocationManager3 instance;
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption clientOption = null;
    public LocationInfo locationInfo = null;//位置信息
    public AMapLocationListener locationListener = null;

    /**
     * 获取LocationManager3实例
     *
     * @param context 上下文
     * @return LocationManager3实例
     */
    public static synchronized LocationManager3 getInstance(Context context) {
        // Runs once under the class lock; later calls return the existing instance without calling
        // initLocation again, even when the first call had a null context.
        if (instance == null) {
            instance = new LocationManager3();
            instance.locationInfo = new LocationInfo();

            initLocation(context);
        }
        return instance;
    }

    /**
     * Static accessor for the LocationInfo held by the given manager; the listener uses it with
     * getCurrent on every update.
     */
    public static LocationInfo getLocationInfo(LocationManager3 kidLocationManager) {
        return kidLocationManager.locationInfo;
    }

    public static void initLocation(Context context) {
        //初始化定位回调监听器
        instance.locationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                try {
                    if (aMapLocation != null) {
                        // Error code 0 marks a successful fix; any other code is logged with its
                        // error info and leaves the stored location unchanged.
                        if (aMapLocation.getErrorCode() == 0) {
                            //可在其中解析amapLocation获取相应内容。

                            Logger.log("定位成功" + aMapLocation.getAddress() +
                                    "\n火星坐标系定位的经度纬度:" + UrlUtils.toSafeString(aMapLocation.getLatitude() + ";" + aMapLocation.getLongitude()));
                            // The log labels the AMap coordinates 火星坐标系; only the values converted
                            // to the Baidu system are stored, and the address fields come straight
                            // from the AMap result.
                            LocationInfo info = CoordinateConverter.toBaidu(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                            getLocationInfo(getCurrent()).setProvince(aMapLocation.getProvince());
                            getLocationInfo(getCurrent()).setCity(aMapLocation.getCity());
                            getLocationInfo(getCurrent()).setCityCode(aMapLocation.getAdCode());
                            getLocationInfo(getCurrent()).setDistrict(aMapLocation.getDistrict());
                            getLocationInfo(getCurrent()).setStreet(aMapLocation.getStreet());

                            // Concatenating with an empty string stores the converted doubles as
                            // their decimal text.
                            getLocationInfo(getCurrent()).setLatitude(info.getLatitude() + "");
                            getLocationInfo(getCurrent()).setLongitude(info.getLongitude() + "");
                            Logger.log("定位的城市信息是:" + UrlUtils.toSafeString(getLocationInfo(getCurrent()).getCity()) +
                                    "\n百度坐标系定位的经度纬度:" + UrlUtils.toSafeString(getLocationInfo(getCurrent()).getLatitude() + ";" + getLocationInfo(getCurrent()).getLongitude()));
                        } else {
                            Logger.log("定位失败:" + UrlUtils.toSafeString(aMapLocation.getErrorInfo()));
                        }
                    } else {
                        Logger.log("定位失败,amapLocation为空");
                    }

                } catch (Throwable throwable) {
                    // Any throwable raised while reading or storing the fix is caught and logged,
                    // so it never leaves the location callback.
                    Logger.log("定位失败:" + UrlUtils.toSafeString(throwable.getMessage()));
                }
            }
        };
        Logger.log("KidLocationManager.initLocation : " + context);
        // With a null context the listener is still built, but no client is created or started and
        // locationClient stays null.
        if (context != null) {
            instance.locationClient = new AMapLocationClient(context.getApplicationContext());
            instance.clientOption = new AMapLocationClientOption();
            instance.clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // In high-accuracy mode a new fix is requested every 1000 * 10 = 10,000 ms, that is
            // every 10 seconds.
            instance.clientOption.setInterval(1000 * 10);
            instance.locationClient.setLocationOption(instance.clientOption);
            instance.locationClient.setLocationListener(instance.locationListener);
            instance.locationClient.startLocation();
        }
    }

    /**
     * Acts on the static instance rather than on this, stopping updates before releasing the
     * client.
     */
    public void destroy() {
        instance.locationClient.stopLocation();
        instance.locationClient.onDestroy();
    }

    /**
     * Returns the static field without creating anything, so the result is null until getInstance
     * has run.
     */
    public static LocationManager3 getCurrent() {
        return instance;
    }
}
