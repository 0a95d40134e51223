/*
 * Keeps one process-wide manager that wraps the AMap location client and passes each fix to
 * registered callbacks. getInstance creates the instance, its shared LocationInfo and its listener
 * list, then initLocation builds the AMap listener and, given a context, the client; startLocation
 * can run only after that. Each successful fix rewrites the shared LocationInfo in place, adding
 * coordinates converted by CoordinateConverter, then calls onLocated on every non-null listener,
 * while failures go to onError. requestLocation either answers at once from the stored
 * LocationInfo or registers the callback and starts the client. The WGS84 helpers are standalone
 * math on LatLonPoint.
 */
package app.location4;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

import app.log.Logger;
import app.common2.UrlUtils;

import static java.lang.Math.abs;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

public class LocationManager2 {
    public static LocationManager2 instance = null;

    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption clientOption = null;
    public LocationInfo locationInfo = null;
    /**
     * Callbacks stay registered after each success or error and receive every later fix;
     * removeListener and stopLocation take them out.
     */
    public List<LocationCallback> listeners = null;
    public AMapLocationListener locationListener = null;

    /**
     * Synchronized so concurrent first calls build only one manager; the context matters only on
     * that first call.
     */
    public static synchronized LocationManager2 getInstance(Context context) {
        if (null == instance) {
            instance = new LocationManager2();
            instance.locationInfo = new LocationInfo();
            instance.listeners = new ArrayList<>();
            initLocation(context);
        }
        return instance;
    }

    /**
     * Requires instance to be set already, as getInstance does just before calling this.
     */
    public static void initLocation(Context context) {
        instance.locationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                try {
                    if (amapLocation != null) {
                        // Error code 0 counts as a fix; any other code goes to the listeners'
                        // onError with the AMap error text.
                        if (amapLocation.getErrorCode() == 0) {
                            Logger.log("定位成功" + amapLocation.getAddress() + "\n火星坐标系定位的经度纬度:" + UrlUtils.safeString(amapLocation.getLatitude() + ";" + amapLocation.getLongitude()));
                            // The converted values go into marsLatitude and marsLongitude;
                            // latitude and longitude keep the raw fix, written as double-to-string
                            // text.
                            LocationInfo bdLocationInfo = CoordinateConverter.toBaidu(amapLocation.getLatitude(), amapLocation.getLongitude());
                            // Writes into the one shared LocationInfo, so objects already handed
                            // out by getLocationInfo or onLocated change in place.
                            peekInstance().locationInfoOf(peekInstance()).setProvince(amapLocation.getProvince());
                            peekInstance().locationInfoOf(peekInstance()).setCity(amapLocation.getCity());
                            peekInstance().locationInfoOf(peekInstance()).setCityCode(amapLocation.getAdCode());
                            peekInstance().locationInfoOf(peekInstance()).setDistrict(amapLocation.getDistrict());
                            peekInstance().locationInfoOf(peekInstance()).setStreet(amapLocation.getStreet());
                            peekInstance().locationInfoOf(peekInstance()).setLatitude(amapLocation.getLatitude() + "");
                            peekInstance().locationInfoOf(peekInstance()).setLongitude(amapLocation.getLongitude() + "");
                            peekInstance().locationInfoOf(peekInstance()).setMarslatitude(bdLocationInfo.getLatitude() + "");
                            peekInstance().locationInfoOf(peekInstance()).setMarslongitude(bdLocationInfo.getLongitude() + "");
                            peekInstance().locationInfoOf(peekInstance()).setAddress(amapLocation.getAddress());
                            Logger.log("定位地址: " + amapLocation.getAddress() + "\n定位的城市信息是:" + UrlUtils.safeString(peekInstance().locationInfoOf(peekInstance()).getCity())
                                    + "\n省份市区街道:" + UrlUtils.safeString(peekInstance().formatAddress(peekInstance().locationInfoOf(peekInstance()))) + "\n百度坐标系定位的经度纬度:" + UrlUtils.safeString(peekInstance().locationInfoOf(peekInstance()).getLatitude() + ";" + peekInstance().locationInfoOf(peekInstance()).getLongitude()));
                            peekInstance().handleLocation(amapLocation);
                        } else {
                            //显示错误信息，errInfo是错误信息
                            Logger.log("定位失败:" + UrlUtils.safeString(amapLocation.getErrorInfo()));
                            peekInstance().handleError(false, UrlUtils.safeString(amapLocation.getErrorInfo()));
                        }
                    } else {
                        Logger.log("定位失败,amapLocation为空");
                        peekInstance().handleError(false, "定位失败,amapLocation为空");
                    }
                } catch (Throwable ex) {
                    // Exceptions raised while handling the fix, including any thrown by a
                    // listener's onLocated, are reported to the listeners as errors.
                    Logger.log("定位失败:" + UrlUtils.safeString(ex.getMessage()));
                    peekInstance().handleError(false, UrlUtils.safeString(ex.getMessage()));
                }
            }
        };
        Logger.log("KidLocationManager.initLocation : " + context);
        // startLocation and destroy need the client, so the first getInstance must receive a
        // non-null context.
        if (context != null) {
            instance.locationClient = new AMapLocationClient(context.getApplicationContext());
            instance.clientOption = new AMapLocationClientOption();
            //高精度定位模式
            instance.clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //返回地址描述信息
            instance.clientOption.setNeedAddress(true);
            //开启wifi主动扫描
            instance.clientOption.setWifiActiveScan(true);
            //不允许模拟位置
            instance.clientOption.setMockEnable(false);
            //设置定位间隔,单位毫秒
            instance.clientOption.setInterval(2000);
            //不使用缓存策略
            instance.clientOption.setLocationCacheEnable(false);
            //给定位客户端对象设置定位参数
            instance.locationClient.setLocationOption(instance.clientOption);
            //设置定位回调监听
            instance.locationClient.setLocationListener(instance.locationListener);
        }
    }

    /**
     * Releases the client only; the listeners and the stored LocationInfo remain, and the instance
     * is kept.
     */
    public void destroy() {
        instance.locationClient.onDestroy();
    }

    public static LocationManager2 peekInstance() {
        return instance;
    }

    public LocationInfo getLocationInfo() {
        return instance.locationInfo;
    }

    public static void handleLocation(AMapLocation map) {
        notifySuccess(map);
    }

    /**
     * A true flag only logs; every call in this class passes false.
     */
    public static void handleError(Boolean flag, String msg) {
        notifyError(flag, msg);
    }

    public static LocationInfo locationInfoOf(LocationManager2 manager2) {
        return manager2.locationInfo;
    }

    /**
     * Concatenates province, city, district and street with no separators. StringBuffer.append
     * writes null as the text "null", so province "A", city "B", district "C" and a null street
     * give "ABCnull"; a null argument throws inside the try and yields the empty string.
     */
    public String formatAddress(LocationInfo mainLocationInfo) {
        String res = "";
        try {
            StringBuffer address = new StringBuffer();
            address.append(mainLocationInfo.getProvince());
            address.append(mainLocationInfo.getCity());
            address.append(mainLocationInfo.getDistrict());
            address.append(mainLocationInfo.getStreet());
            res = address.toString();
        } catch (Throwable ex) {

        }
        return res;
    }

    public void startLocation() {
        Logger.log("定位启动");
        instance.locationClient.startLocation();
    }

    /**
     * Also drops all listeners, so a later request must register its callback again.
     */
    public void stopLocation() {
        if (null != instance.locationClient) {
            instance.locationClient.stopLocation();
        }
        if (null != instance.listeners) {
            instance.listeners.clear();
        }
    }

    // Krasovsky 1940
    // a = 6378245.0, 1/f = 298.3
    // b = a * (1 - f)
    // ee = (a^2 - b^2) / a^2;
    public static final double PI = 3.14159265358979324;
    public static final double SEMI_MAJOR_AXIS = 6378245.0;
    public static final double ECCENTRICITY_SQ = 0.00669342162296594323;

    /**
     * WGS84 to GCJ02
     *
     * @param point LatLonPoint
     * @return GCJ02 LatLonPoint
     */
    public LatLonPoint wgs84ToGcj02(LatLonPoint point) {
        // Changes the given point in place and returns that same object.
        double wgLat = point.getLatitude();
        double wgLon = point.getLongitude();

        // Points outside the isOutOfChina box come back unchanged.
        if (isOutOfChina(wgLat, wgLon)) {
            return point;
        }

        double dLat = wgLat - 35.0;
        double dLon = wgLon - 105.0;
        double transLat = transformLat(dLon, dLat);
        double transLng = transformLng(dLon, dLat);

        // magic = 1 - ee·sin²(lat); a(1-ee)/magic^1.5 and a/sqrt(magic) are the meridian and
        // prime-vertical radii, so the divisions below turn the transform values into degree
        // offsets.
        double radLat = wgLat / 180.0 * PI;
        double magic = sin(radLat);
        magic = 1 - ECCENTRICITY_SQ * magic * magic;
        double sqrtMagic = sqrt(magic);

        dLat = (transLat * 180.0)
                / ((SEMI_MAJOR_AXIS * (1 - ECCENTRICITY_SQ)) / (magic * sqrtMagic) * PI);
        dLon = (transLng * 180.0) / (SEMI_MAJOR_AXIS / sqrtMagic * cos(radLat) * PI);

        double mgLat = wgLat + dLat;
        double mgLon = wgLon + dLon;

        point.setLatitude(mgLat);
        point.setLongitude(mgLon);
        return point;
    }

    /**
     * Example: lon 150 exceeds 137.8347 and returns true; lat 0.5, lon 100 passes the longitude
     * test but fails the latitude test, which also returns true.
     */
    public static boolean isOutOfChina(double lat, double lon) {

        if (lon < 72.004 || lon > 137.8347) {
            return true;
        }

        if (lat < 0.8293 || lat > 55.8271) {
            return true;
        }

        return false;
    }

    /**
     * At x = 0, y = 0 every sine and the square root vanish, leaving -100.0; abs keeps sqrt
     * defined for negative x.
     */
    public static double transformLat(double x, double y) {
        double lat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y
                + 0.2 * sqrt(abs(x));
        lat += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0;
        lat += (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0;
        lat += (160.0 * sin(y / 12.0 * PI) + 320 * sin(y * PI / 30.0)) * 2.0 / 3.0;
        return lat;
    }

    /**
     * Its sine terms use x only; at x = 0, y = 0 it returns 300.0.
     */
    public static double transformLng(double x, double y) {
        double lng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1
                * sqrt(abs(x));
        lng += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0;
        lng += (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0;
        lng += (150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return lng;
    }

    public void requestCachedLocation(LocationCallback kidLocationListener) {
        requestLocation(kidLocationListener, true);
    }

    public void requestFreshLocation(LocationCallback kidLocationListener) {
        requestLocation(kidLocationListener, false);
    }

    /**
     * The cached branch needs a latitude already stored; it calls onLocated at once with a null
     * AMapLocation and neither registers the callback nor starts the client. Otherwise a non-null
     * callback is registered and the client is started.
     */
    public final void requestLocation(LocationCallback kidLocationListener, Boolean requestCachedLocation) {
        if (!TextUtils.isEmpty(instance.locationInfo.getLatitude()) && requestCachedLocation) {
            kidLocationListener.onLocated(instance.locationInfo, null);
        } else {
            if (null != kidLocationListener) {
                // The contains check stops duplicate registration, so one callback gets one
                // onLocated per fix.
                if (!instance.listeners.contains(kidLocationListener)) {
                    instance.listeners.add(kidLocationListener);
                }
            }
            startLocation();
        }
    }

    public final void removeListener(LocationCallback kidLocationListener) {
        if (null != kidLocationListener) {
            if (instance.listeners.contains(kidLocationListener)) {
                instance.listeners.remove(kidLocationListener);
            }
        }
    }

    /**
     * Every non-null listener receives the same shared LocationInfo, not a copy.
     */
    public static void notifySuccess(AMapLocation amapLocation) {
        for (LocationCallback lister : instance.listeners)
            if (lister != null)
                lister.onLocated(instance.locationInfo, amapLocation);
    }

    public static void notifyError(Boolean flag, String msg) {
        for (LocationCallback lister : instance.listeners)
            if (lister != null && !flag)
                lister.onError(msg);
        Logger.log("清理定位回调");
    }
}
