/*
 * Wraps the Umeng SDK: the constructor configures UMConfigure from manifest metadata and switches
 * MobclickAgent to manual page collection, after which callers report pages and events through
 * these methods. Activities are tracked with onResume and onPause, fragments and views as pages
 * named by their class, and web content as pages keyed by address. Event calls take a context from
 * the given object and fall back to the one stored at init.
 */
package tracking2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import app.log.Logger;
import app.util.MetaDataReader;

public class UmengClient {

    /**
     * Stored by initUmeng; fallback for events whose action supplies no context.
     */
    private Context context;
    /**
     * Prefix for web page keys, e.g. address "index.html" becomes "H5-index.html".
     */
    private final String h5Prefix = "H5-";

    public UmengClient(Context context, boolean debugEnabled) {
        initUmeng(context, debugEnabled);
    }

    /**
     * Failures are swallowed and a missing part prints as "null", so a null context yields "null
     * null".
     */
    public static String getDeviceInfo(Context context) {
        String deviceId = null;
        String mac = null;
        if (context != null) {
            try {
                deviceId = DeviceConfig.getDeviceIdForGeneral(context);
                mac = DeviceConfig.getMac(context);
            } catch (Exception e) {
            }
        }
        return deviceId + "  " + mac;
    }


    /**
     * Calls UMConfigure.setWraperType by reflection with setAccessible, so the call is made even
     * if that method is not public; every failure is printed and swallowed.
     */
    public static void setWrapperType(String wraperType, String wraperVersion) {
        try {
            Class clazz = Class.forName("com.umeng.commonsdk.UMConfigure");
            Method method = clazz.getDeclaredMethod("setWraperType", String.class, String.class);
            method.setAccessible(true);
            method.invoke(null, wraperType, wraperVersion);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initUmeng(Context context, boolean debugEnabled) {
        this.context = context;
        UMConfigure.setLogEnabled(debugEnabled);
        String appKey = MetaDataReader.getUmengAppKey(context);
        String secret = MetaDataReader.getUmengMessageSecret(context);
        String channel = debugEnabled ? "Umeng-Debug" : "Umeng";
        UMConfigure.init(context, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, secret);
        // Manual mode means pages are counted only through the onPageStart and onPageEnd calls
        // made in this class.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);

        Logger.f("UmengTracker.umeng appKey: " + appKey);
        Logger.f("UmengTracker.device info: " + getDeviceInfo(context));
    }

    /**
     * A non-empty address takes priority over religion; with both empty, nothing is sent. The key
     * is built as in onPageStartWeb, so the end names the same page as its start.
     */
    public void onPageEndWeb(String religion, String webaddress, WebView webView) {
        String key = religion;
        if (!TextUtils.isEmpty(webaddress)) {
            key = h5Prefix + webaddress;
        }
        if (!TextUtils.isEmpty(key)) {
            MobclickAgent.onPageEnd(key);
        }
    }

    public void onPageStartWeb(String religion, String webaddress, WebView webView) {
        String key = religion;
        if (!TextUtils.isEmpty(webaddress)) {
            key = h5Prefix + webaddress;
        }
        if (!TextUtils.isEmpty(key)) {
            MobclickAgent.onPageStart(key);
        }
    }

    /**
     * An Activity, Fragment or View supplies the context, otherwise the stored one is used; a
     * fragment not attached to an activity yields null and the event is dropped.
     */
    public void onEventObject(Object action, String eventId, Map<String, Object> eventParams) {
        Context context;
        if (action instanceof Activity) {
            context = (Context) action;
        } else if (action instanceof Fragment) {
            context = ((Fragment) action).getActivity();
        } else if (action instanceof View) {
            context = ((View) action).getContext();
        } else {
            context = this.context;
        }

        if (context != null) {
            // Events are always sent with the application context.
            context = context.getApplicationContext();
            MobclickAgent.onEventObject(context, eventId, eventParams);
        }
    }

    /**
     * Counterpart of onResume: each object kind is closed the way it was opened, and other types
     * are ignored.
     */
    public void onPageExit(Object object) {
        if (object instanceof Activity) {
            MobclickAgent.onPause((Activity) object);
        } else if (object instanceof Fragment) {
            MobclickAgent.onPageEnd(object.getClass().getName());
        } else if (object instanceof View) {
            MobclickAgent.onPageEnd(object.getClass().getName());
        }
    }

    /**
     * Activities go through MobclickAgent.onResume; fragments and views open a page named by their
     * class.
     */
    public void onResume(Object object, String pather, String p_id, String religion, String pagetag) {
        if (object instanceof Activity) {
            MobclickAgent.onResume((Activity) object);
        } else if (object instanceof Fragment) {
            MobclickAgent.onPageStart(object.getClass().getName());
        } else if (object instanceof View) {
            MobclickAgent.onPageStart(object.getClass().getName());
        }
    }
}
