/*
 * Carries out the native side of H5 page requests. Each method reads named strings from the page's
 * Bundle and turns them into a side effect or a string returned to the page. The side effects
 * include setting login request fields, posting EventBusHelper events, routing to a screen,
 * printing and playing sound. Results that reach the page later travel as a callBack function
 * name, which is either evaluated in the host WebView or carried inside an event. A few methods
 * cast the Context to Activity or KidH5Activity without checking, so they need that kind of host;
 * others check with instanceof and otherwise do nothing. The static paramTypes table serves
 * jsCanExecuteNativeSyncHandle.
 */
package com.quarinex.lsgc.ui.h5.handler;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.event.EventBusHelper;
import app.common.ImageUtils;
import app.common.SoundPlayer;
import app.common2.DeviceUtils;
import app.log.Logger;
import app.login.UserSession;
import app.service.ServiceLocator;
import ui.ToastUtils2;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.PermissionUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarinex.basic.app.UVBaseApplication;
import com.quarinex.common.event.LSChooseMarketItemEvent;
import com.quarinex.common.event.LSRichTextEvent;
import com.quarinex.common.function.event.AppActivityBarBuildSuccessEvent;
import com.quarinex.common.function.event.Base64ToGalleryEvent;
import com.quarinex.common.function.event.LSH5PostQcodeEvent;
import com.quarinex.common.function.event.LSPageRefreshEvent;
import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.component.h5.HZWJsHandler;
import com.quarinex.component.h5.KidH5Activity;
import com.quarinex.component.h5.KidH5ActivityV2;
import com.quarinex.component.h5.KidH5Fragment;
import com.quarinex.lsgc.ui.h5.service.PrintModel;
import com.quarinex.printer.base.model.PrintBean;
import com.quarinex.router.Router;

import printer.PrinterHolder;
import error.ErrorHandler;
import constants.EventCodes;
import params.JsParam;
import permission.PermissionRequester;
import print.PrintApi;
import print.PrintUrls;
import requestparams.RequestParamsBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LSBaseJsHandler implements ILSJSMethod, JsParam {
    /**
     * Maps the one-letter type codes in method-option descriptors to the classes getDeclaredMethod
     * is searched with. Codes i, f and d map to boxed classes, so they only match parameters
     * declared as Integer, Float or Double, not int, float or double.
     */
    private static Map<String, Class<?>> paramTypes;
    static {
        paramTypes = new HashMap<>();
        paramTypes.put("s", String.class);
        paramTypes.put("i", Integer.class);
        paramTypes.put("f", Float.class);
        paramTypes.put("d", Double.class);
        paramTypes.put("t", Object.class); // target
        paramTypes.put("b", Bundle.class);
        paramTypes.put("c", Context.class);
    }

    @Override
    public void updateCookie(Context ctx, Bundle bd) {
        if (bd == null) return;
        String key = bd.getString("key");
        String value = bd.getString("value");
        // Only the key is checked; a missing value is still passed on as null.
        if (TextUtils.isEmpty(key)) return;
        RequestParamsBuilder.getInstance().setLoginField(key, value);
    }

    @Override
    public void updateCookies(Context ctx, Bundle bd) {
        if (bd == null) return;
        String values = bd.getString("values");
        if (TextUtils.isEmpty(values)) return;
        try {
            // values must be a JSON object string; for example {"a":"1","b":"2"} sets login fields
            // a and b. Malformed text throws before any field is set. An exception in the middle
            // of the loop is swallowed, and fields already set stay in place.
            JSONObject json = new JSONObject(values);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (!TextUtils.isEmpty(key))
                    RequestParamsBuilder.getInstance().setLoginField(key, json.getString(key));
            }
        } catch (JSONException e) {
        }
    }

    @Override
    public void richTextNotify(Context ctx, Bundle bd) {
        if (bd == null) return;
        String richText = bd.getString("richText");
        // The event is tagged with this handler instance's hashCode.
        EventBusHelper.post(new LSRichTextEvent(hashCode(), richText));
    }

    @Override
    public void getAppRichData(Context ctx, Bundle bd) {
        if (bd == null) return;
        String cb = bd.getString("callBack");
        if (TextUtils.isEmpty(cb)) return;
        // Only a KidH5ActivityV2 host can answer. From any other context, or when its WebView is
        // null, the page's callback is never called.
        if (ctx instanceof KidH5ActivityV2) {
            KidH5ActivityV2 h5 = (KidH5ActivityV2) ctx;
            if (h5.getWebView() != null) {
                // With callBack onRich and rich text a"b, the script evaluated is
                // javascript:onRich("a\"b"), and its result is ignored.
                String richText = h5.getRichText();
                // quote the text as a JS string literal so quotes and line breaks in it stay data
                h5.getWebView().evaluateJavascript(String.format("javascript:" + cb + "(%s)", JSONObject.quote(richText)), new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }
        }
    }

    @Override
    public void getH5PosterData(Context ctx, Bundle bd) {
        if (bd == null) return;
        // Passes the whole page Bundle on to the posteredith5 route; a Context that is not an
        // Activity is ignored.
        if (ctx instanceof Activity) Router.getInstance().build("posteredith5").with(bd).navigation(ctx);
    }

    @Override
    public void getH5PosterDataV2(Context ctx, Bundle bd) {
        if (bd == null) return;
        // Same as getH5PosterData, but the route is posteredith52.
        if (ctx instanceof Activity) Router.getInstance().build("posteredith52").with(bd).navigation(ctx);
    }

    @Override
    public void saveImageWithCallBackH5Api(Context ctx, Bundle bd) {
        // Every failure path shows a toast. When a callback name is known, it also posts a
        // Base64ToGalleryEvent with a null path, so a listener holding that name still gets a
        // result.
        if (bd == null) {
            ToastUtils2.show(ctx, "保存失败");
            return;
        }
        String base64 = bd.getString("base64");
        String cb = bd.getString("callBack");
        if (TextUtils.isEmpty(base64)) {
            ToastUtils2.show(ctx, "无效的图片");
            if (!TextUtils.isEmpty(cb)) {
                EventBusHelper.post(new Base64ToGalleryEvent(hashCode(), null, cb));
            }
            return;
        }
        // ctx must be an Activity, because the cast is unchecked. Saving starts only after storage
        // permission is granted. Inside this callback, hashCode() resolves to the anonymous
        // callback object, so onDenied tags its event differently from the empty-image event
        // above.
        PermissionRequester.requestStoragePermission((Activity) ctx, new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                saveBase642(ctx, base64, cb);
            }

            @Override
            public void onDenied() {
                ToastUtils2.show(ctx, "保存失败");
                if (!TextUtils.isEmpty(cb)) {
                    EventBusHelper.post(new Base64ToGalleryEvent(hashCode(), null, cb));
                }
            }
        });
    }

    /**
     * Hands the callback name to ImageUtils.saveBase64ToGallery, so any reporting after a granted
     * save is left to that call.
     */
    private void saveBase642(Context ctx, String base64, String cb) {
        ImageUtils.saveBase64ToGallery(ctx, base64, cb);
    }

    @Deprecated
    private void saveBase64(Context ctx, String base64, String cb) {
        String saveFilePath = ImageUtils.saveBase64ToFile(ctx, base64);
        ToastUtils2.show(ctx, TextUtils.isEmpty(saveFilePath) ? "保存失败" : "保存成功");
        if (!TextUtils.isEmpty(cb))
            EventBusHelper.post(new Base64ToGalleryEvent(hashCode(), saveFilePath, cb));
    }

    @SuppressLint("CheckResult")
    @Override
    public void print(Context ctx, Bundle bd) {
        if (bd == null) return;
        String orderNum = bd.getString("ordernum");
        if (TextUtils.isEmpty(orderNum)) {
            ToastUtils2.show(ctx, "订单号不能为空");
            return;
        }
        // A missing appCode is sent as an empty string rather than left out of the request.
        String f_appCode = bd.getString("appCode");
        if (TextUtils.isEmpty(f_appCode)) f_appCode = "";
        Map<String, String> urlParams = new HashMap<>();
        urlParams.put("orderNum", orderNum);
        // deptCode and _platform_num fall back to empty strings when no login info is held; width
        // is the printer text width as a decimal string.
        urlParams.put("deptCode", UserSession.getInstance().getLsLoginInfoModel() == null ? "" : UserSession.getInstance().getLsLoginInfoModel().getDeptCode());
        urlParams.put("_platform_num", UserSession.getInstance().getLsLoginInfoModel() == null ? "" : UserSession.getInstance().getLsLoginInfoModel().getPlatformNum());
        urlParams.put("width", PrinterHolder.getTextWidth() + "");
        urlParams.put("appCode", f_appCode);
        // The request runs on the io scheduler and the result is handled on the main thread, where
        // toasts and navigation can run. The CheckResult suppression concerns the unused
        // Disposable that subscribe returns.
        ServiceLocator.getService(PrintApi.class).postFields(PrintUrls.singleOrderPrintUrl, urlParams)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<BaseDataEntity4<PrintModel>>() {
                @Override
                public void accept(BaseDataEntity4<PrintModel> resp) throws Exception {
                    if (resp != null) {
                        // Printing happens only when the call succeeded and returned a non-empty
                        // result list. Otherwise an expired login routes to the login screen, and
                        // any other failure shows the server message.
                        if (resp.isSuccessful()&& resp.getContent()!=null &&resp.getContent().getResult()!=null
                            && resp.getContent().getResult().size()!=0) {
                            // This resolves to the private print(Context, List) overload, not back
                            // to this method.
                            print(ctx,resp.getContent().getResult());
                        } else {
                            if (resp.isExpireLogin()) {
                                Router.getInstance().build("login").navigation(ctx);
                            } else {
                                ToastUtils2.show(ctx, resp.getMessage());
                            }
                        }
                    } else {
                        ToastUtils2.show(ctx, "接口获取失败");
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Network and parsing errors are passed to ErrorHandler rather than shown with
                    // a toast here.
                    ErrorHandler.handle(ctx, throwable);
                }
            });
    }

    @Override
    public void hideFeedback(Context ctx, Bundle bd) {
        if (bd == null) {
            return;
        }
        // Copies every Bundle entry into the extras of a local broadcast with action hideFeedback.
        // Only receivers registered through LocalBroadcastManager in this process see it.
        Intent intent = new Intent("hideFeedback");
        intent.putExtras(bd);
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
    }

    @Override
    public void goHome(Context ctx, Bundle bd) {
        // Ignores the Bundle and opens the main route with isHome set to true.
        Router.getInstance().build("main").withBoolean("isHome", true).navigation(ctx);
    }

    @Override
    public void printString(Context ctx, Bundle bd) {
        if (bd == null) return;
        String printText = bd.getString("printText");
        if (TextUtils.isEmpty(printText)) {
            ToastUtils2.show(ctx,"打印内容不能为空");
            return;
        }
        ArrayList<PrintBean> result;
        try {
            // printText must be a JSON array of PrintBean objects. Malformed JSON throws and is
            // reported as a bad format.
            result = new Gson().fromJson(printText, new TypeToken<ArrayList<PrintBean>>(){}.getType());
        }catch (Exception e){
            ToastUtils2.show(ctx,"打印格式不对!");
            return;
        }
        // Gson returns null rather than throwing for input such as the JSON literal null or blank
        // text, so that case is checked separately.
        if (result==null){
            ToastUtils2.show(ctx,"打印格式不对!");
            return;
        }
        // An empty array still reaches the printer as an empty list.
        print(ctx, result);
    }

    @Override
    public String getLocalUserInfo(Context ctx, Bundle bd) {
        // Serializes the login info model with Gson. With no login held, the page gets an empty
        // string rather than JSON null.
        if (UserSession.getInstance().getLsLoginInfoModel() != null)
            return new Gson().toJson(UserSession.getInstance().getLsLoginInfoModel());
        else return "";
    }

    @Override
    public void goToComment(Context ctx, Bundle bd) {
        bd.getString("title");
        bd.getString("link");
        ToastUtils2.show(ctx, "2222");
    }

    @Override
    public String getNetWorkState(Context ctx, Bundle bd) {
        // Returns one of three strings: none when nothing is connected, wifi when Wi-Fi is
        // connected, and cellular for any other connection.
        if (!DeviceUtils.isNetworkConnected(ctx)) {
            return "none";
        } else {
            if (DeviceUtils.isWifiConnected(ctx)) {
                return "wifi";
            }
            return "cellular";
        }
    }

    @Override
    public String getPrinterWidth(Context ctx, Bundle bd) {
        // The printer text width as a decimal string, the same value print() sends as width.
        return PrinterHolder.getTextWidth() + "";
    }

    @Override
    public void goRechEditorWithResult(Context ctx, Bundle bd) {
        if (bd == null) return;
        String data = bd.getString("data");
        String title = bd.getString("title");
        String cb = bd.getString("callBack");
        // The callback name is stored on the activity before the editor route is started from it
        // with request code 5. Hosts other than KidH5ActivityV2 get no action.
        if (ctx instanceof KidH5ActivityV2) {
            KidH5ActivityV2 h5 = (KidH5ActivityV2) ctx;
            h5.setH5CallBack(cb);
            Router.getInstance().build("decoration_rich_text_editor")
                    .withString("data", data)
                    .withString("title", title).navigation(h5, 5);
        }
    }

    @Override
    public void addScanResult(Context ctx, Bundle bd) {
        if (bd == null) return;
        String operation = bd.getString("operation");
        // A missing or empty operation only shows a toast, using the application context.
        if (TextUtils.isEmpty(operation)) {
            ToastUtils2.show(ctx.getApplicationContext(), "操作失败！");
        } else {
            // Both casts are unchecked, so ctx must be a KidH5Activity holding a KidH5Fragment
            // under the tag h5_fragment_tag; otherwise this line throws.
            KidH5Fragment fragment = (KidH5Fragment) ((KidH5Activity) ctx).getSupportFragmentManager().findFragmentByTag("h5_fragment_tag");
            Bundle bundle = new Bundle();
            bundle.putInt("provideId", fragment.provideId());
            // Operation "1" sends an empty scanurl. Any other non-empty operation forwards the
            // page's scanurl, which may be null.
            bundle.putString("scanurl", TextUtils.equals(operation, "1") ? "" : bd.getString("scanurl"));
            Router.getInstance().build("lsscan").with(bundle).navigation(ctx);
        }
    }

    @Override
    public void refreshPage(Object ctx) {
        // Ignores its argument and posts a refresh event with the default code.
        EventBusHelper.post(new LSPageRefreshEvent(EventCodes.CODE_DEFAULT));
    }

    @Override
    public void controlSoftKeyboard(Context ctx, Bundle bd) {
        if (bd == null) return;
        String show = bd.getString("show");
        // Unchecked cast: only a KidH5Activity host is supported.
        final KidH5Activity act = (KidH5Activity) ctx;
        final WebView webView = act.getWebview();
        if (webView == null) return;
        // show equal to "1" opens the keyboard with SHOW_FORCED; any other value, including a
        // missing one, hides it. Both branches post to the WebView's queue, so the input-method
        // call runs on the UI thread.
        if (TextUtils.equals(show, "1")) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) UVBaseApplication.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(act.getWebview(), InputMethodManager.SHOW_FORCED);
                }
            });
        } else {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) UVBaseApplication.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(webView.getWindowToken(), 0);
                }
            });
        }
    }

    @Override
    public void onActivityBarBuildSuccess(Context ctx) {
        // Announces through EventBusHelper that the activity bar was built; no page data is passed
        // along.
        EventBusHelper.post(new AppActivityBarBuildSuccessEvent(EventCodes.CODE_DEFAULT));
    }

    @Override
    public void getPosterH5QCode(Context ctx, Bundle bd) {
        if (bd == null) return;
        String url = bd.getString("url");
        // The event code is fixed at 0, and the url may be null.
        EventBusHelper.post(new LSH5PostQcodeEvent(0, url));
    }

    @Override
    public void chooseMarketItem(Context ctx, Bundle bd) {
        if (bd == null) return;
        String obj_type = bd.getString("obj_type");
        String obj_sub_type = bd.getString("obj_sub_type");
        String obj_id = bd.getString("obj_id");
        String obj_token = bd.getString("obj_token");
        String obj_name = bd.getString("obj_name");
        String obj_price = bd.getString("obj_price");
        String obj_extend = bd.getString("obj_extend");
        LSChooseMarketItemEvent event = new LSChooseMarketItemEvent();
        // obj_type and obj_sub_type must parse as integers, and obj_price, when present, as a
        // long. For example, "1999" becomes 1999L but "19.99" fails. Any failure, including a
        // missing type, since Integer.parseInt(null) throws, is logged and no event is posted.
        try {
            event.setObj_type(Integer.parseInt(obj_type));
            event.setObj_sub_type(Integer.parseInt(obj_sub_type));
            event.setObj_id(obj_id);
            event.setObj_token(obj_token);
            event.setObj_name(obj_name);
            if (!TextUtils.isEmpty(obj_price))
                event.setObj_price(Long.parseLong(obj_price));
            event.setObj_extend(JSON.parseObject(obj_extend, LSChooseMarketItemEvent.ObjExtendBean.class));
        } catch (Exception e) {
            Logger.debug("chooseMarketItem", e);
            return;
        }
        EventBusHelper.post(event);
    }

    @Override
    public void playAudio(Context ctx, Bundle bd) {
        if (bd == null) return;
        String type = bd.getString("type");
        String localType = bd.getString("localType");
        String audioText = bd.getString("audioText");
        if (TextUtils.isEmpty(type)) return;
        // With type local, SoundPlayer plays the sound for localType; with type custom, it speaks
        // audioText. Any other type does nothing.
        if (type.equals("local")) {
            if (!TextUtils.isEmpty(localType))
                SoundPlayer.playByType(ctx, localType);
        } else if (type.equals("custom")) {
            if (TextUtils.isEmpty(audioText)) {
                ToastUtils2.show(ctx, "无效的播报内容");
                return;
            }
            SoundPlayer.speak(ctx, audioText);
        }
    }

    @Override
    public String jsCanExecuteNativeSyncHandle(Context ctx, Bundle bd) {
        // Answers with strings, not booleans: "false" for a null Bundle, an unknown class or a
        // missing method. It returns null when the Context or options is missing, and "true" when
        // a matching declared method exists. Nothing is ever invoked.
        if (bd == null) return "false";
        String options = bd.getString("options");
        if (ctx == null || TextUtils.isEmpty(options)) return null;
        // options json
        HZWJsHandler.MethodOptions opts = JSON.parseObject(options, HZWJsHandler.MethodOptions.class);
        // build bundle parms
        Bundle methodParms = new Bundle();
        // opts is parsed from the options text with fastjson and describes the target class,
        // method name, parameter entries and argument type codes.
        String targetClass = opts.getTargetClass();
        String methodName = opts.getMethodName();
        List<HZWJsHandler.MethodParm> parms = opts.getParm();
        // parms
        if (parms != null && !parms.isEmpty()) {
            // Each entry is stored in the Bundle by its parmClass code: s, i, f and d as string,
            // int, float and double; other codes are skipped. For example, key n with class i and
            // value 3 puts int 3 under n. A number that fails to parse throws
            // NumberFormatException out of this method.
            for (HZWJsHandler.MethodParm item : parms) {
                String pc = item.getParmClass();
                if ("s".equals(pc)) {
                    methodParms.putString(item.getParmKey(), item.getParmValue());
                } else if ("i".equals(pc)) {
                    methodParms.putInt(item.getParmKey(), Integer.parseInt(item.getParmValue()));
                } else if ("f".equals(pc)) {
                    methodParms.putFloat(item.getParmKey(), Float.parseFloat(item.getParmValue()));
                } else if ("d".equals(pc)) {
                    methodParms.putDouble(item.getParmKey(), Double.parseDouble(item.getParmValue()));
                }
            }
        }
        // method types
        String[] types = opts.getMethodArgsTypesAsArray();
        // There is one slot per type code. For example, codes c and b give the classes Context and
        // Bundle, so only a method declared as (Context, Bundle) can match. An unknown code leaves
        // a null class, the lookup then fails and the answer is "false".
        Object[] realParms = new Object[types.length];
        Class[] typeClazz = new Class[types.length];
        for (int i = 0; i < types.length; i++) {
            String type = types[i];
            // get real class
            typeClazz[i] = paramTypes.get(type);
            // set param values
            if ("t".equals(type)) realParms[i] = KidH5Fragment.class;
            else if ("c".equals(type)) realParms[i] = ctx;
            else if ("b".equals(type)) realParms[i] = methodParms;
        }
        // get execute class
        Class clazz = null;
        // The name self stands for KidH5Fragment. Any other name must be a fully qualified class
        // that Class.forName can load, or the answer is "false".
        if ("self".equals(targetClass)) clazz = KidH5Fragment.class;
        else {
            try {
                clazz = Class.forName(targetClass);
            } catch (Exception e) {
                return "false";
            }
        }
        // find method
        try {
            // getDeclaredMethod searches only methods declared on that class itself, of any
            // visibility, not inherited ones. When none matches it throws, and the catch turns
            // that into "false".
            Method m = clazz.getDeclaredMethod(methodName, typeClazz);
            if (m == null) return "false";
        } catch (Exception e) {
            return "false";
        }
        return "true";
    }

    /**
     * Hands the beans to the printer from PrinterHolder; both the server order print and
     * printString end here.
     */
    private void print(Context ctx, List<PrintBean> list){
         PrinterHolder.getPrinter().printText(ctx, list);
    }
}
