/*
 * Scan screen that decides what to do with each decoded string. URL results, after host
 * placeholder substitution, are opened through the Router. When the intent names a callback, the
 * raw result is posted back to the H5 page and the screen closes. Otherwise a scan category drives
 * a configured link. That category is built from the intent's "scanurl" query parameters, or taken
 * from the tab chosen in a list loaded from the server. A category whose request flag is "true"
 * has its link fetched and the JSON reply compared with a configured code before a callback link
 * is opened. callbackName, scanType, scanUrl and requestParam are read in onCreate and shared by
 * every handler.
 */
package com.quarinex.home.tools;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import home.api.HomeService;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.quarinex.common.capture.CommonCaptureActivity;
import com.quarinex.common.dialog.BaseLoadingDialog;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.component.function.net.KWKeepRespModel;
import com.quarinex.home.R;
import com.quarinex.home.model.ScannerCategory;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;

import urls.ApiUrls;

import app.config3.HostEnv;

import app.event.EventBusHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.net.URLDecoder;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import router.Route;

import app.service.ServiceLocator;

import ui.ToastUtils2;

@Route(path = "commonscan")
public class B2BCommonCaptureActivity extends CommonCaptureActivity {

    public RelativeLayout scannerCategoryLayout;
    public TabLayout tabLayout;
    public TextView typeDescView;
    public ScannerCategory selectedCategory;

    public HomeService scanService;
    public String callbackName;

    /**
     * Regex forms of the literal ${host} and ${result} placeholders, plus their URL-encoded forms
     * where the braces appear as %7B and %7D. The dollar is escaped because replaceAll treats its
     * first argument as a regex.
     */
    public String hostPattern = "\\$\\{host\\}";
    public String encodedHostPattern = "\\$%7Bhost%7D";
    public String resultPattern = "\\$\\{result\\}";
    public String encodedResultPattern = "\\$%7Bresult%7D";
    public String scanUrl;
    public String requestParam;
    /**
     * "0" marks the default category. scanType starts equal to it and is later overwritten by the
     * intent, the selected tab or a fallback.
     */
    public String defaultType = "0";
    public String scanType = "0";

    @Override
    public void handleResult(String result) {
        // An empty decode is ignored and the camera preview resumes after 500 ms.
        if (TextUtils.isEmpty(result)) {
            restartPreviewAfterDelay(500);
            return;
        }
        String url = result;
        // Only strings that start with a host placeholder are substituted here. For example,
        // "${host}/item?id=1" becomes basicHost followed by "/item?id=1".
        if (result.startsWith("${host}") || result.startsWith("$%7Bhost%7D")) {
            url = replaceHostPlaceholders(result);
        }

        // This check runs before the callback check, so a URL result is always opened in place and
        // never handed to an H5 callback.
        if (URLUtil.isHttpsUrl(url) || URLUtil.isHttpUrl(url) || URLUtil.isAssetUrl(url)) {
            Router.getInstance().build(url).navigation(mContext);
            restartPreviewAfterDelay(500);
            return;
        }
        // The raw result, not the substituted url, is posted together with provideId(), and the
        // screen closes.
        if (!TextUtils.isEmpty(callbackName)) {
            EventBusHelper.post(new LSScanToH5Event(provideId(), result, callbackName));
            finish();
            return;
        }
        // Category handling applies when a non-default type is active or a scan link came in the
        // intent. Otherwise the raw result is only shown in a toast.
        if (!TextUtils.equals(scanType, defaultType) || !TextUtils.isEmpty(scanUrl)) {
            handleScanCategory(result);
            return;
        }
        ToastUtils2.showToast(this, "扫码结果：" + result);
        restartPreviewAfterDelay(500);
    }

    /**
     * 解析返回值 例如 body.orgs.code, 提取 body -> orgs -> code中的数据
     */
    public final String getJsonValue(JSONObject obj, String[] keys) {
        // Walks keys in order from obj. A key that maps to an object descends into it. A key that
        // maps to an array stops the walk and returns the value from the previous key, or null if
        // it is the first. Any missing key returns null. For example, keys ["body","orgs","code"]
        // over {"body":{"orgs":{"code":"A1"}}} yield "A1".
        if (keys == null) {
            return null;
        }
        JSONObject jsonObject = obj;
        String value = null;
        for (String key : keys) {
            Object o = jsonObject.get(key);
            if (o == null) {
                return null;
            }
            if (o instanceof JSONObject) {
                jsonObject = (JSONObject) o;
            } else if (o instanceof JSONArray) {
                return value;
            }
            value = String.valueOf(o);
        }
        return value;
    }

    public final void reportTabClick(String type) {
        // The tab's type is the only parameter passed to the Monitor call.
        String[] params = {String.valueOf(type)};
        Monitor.onMonitorMethod(this, "com.quarinex.home.tools.B2BCommonCaptureActivity",
                "com.quarinex.home.tools.B2BCommonCaptureActivity", "onTabClickReport", false, new Object[]{type},
                new Class[]{String.class}, void.class, 0, "B2B扫一扫分类点击", "141031",
                "250340", "0", new String[]{"param"}, params, new String[]{"$1"});
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The service is needed by both the category load and the per-scan requests below.
        scanService = ServiceLocator.getService(HomeService.class);
        scannerCategoryLayout = (RelativeLayout) findViewById(R.id.rl_scanner_category);
        tabLayout = (TabLayout) findViewById(R.id.tl_scan_type);
        typeDescView = (TextView) findViewById(R.id.tv_scan_type_desc);

        // The category bar and tip text stay hidden until showScanCategories receives a non-empty
        // list.
        scannerCategoryLayout.setVisibility(View.GONE);
        typeDescView.setVisibility(View.GONE);

        if (getIntent() != null) {
            callbackName = getIntent().getStringExtra("callbackName");
            scanType = getIntent().getStringExtra("type");
            scanUrl = getIntent().getStringExtra("scanurl");
            if (!TextUtils.isEmpty(scanUrl)) {
                try {
                    // The scan link arrives URL-encoded. If decoding throws, the encoded value is
                    // kept.
                    scanUrl = URLDecoder.decode(scanUrl, "utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            requestParam = getIntent().getStringExtra("request");
        }

        // Without a scan link, categories are fetched and a missing type becomes "0". With a scan
        // link and the default type, the mode-change text is hidden. With a scan link and no type,
        // scanType stays null, which later counts as non-default.
        if (TextUtils.isEmpty(scanUrl)) {
            if (TextUtils.isEmpty(scanType)) {
                scanType = defaultType;
            }
            loadScanCategories();
        } else if (TextUtils.equals(scanType, defaultType)) {
            changeTextView.setVisibility(View.GONE);
        }
        // The side spacers are shown only while the mode-change text is not visible.
        spaceLeftView.setVisibility(changeTextView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        spaceRightView.setVisibility(changeTextView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        String[] params = {""};
        // Paired with the Monitor enter call in onResume, so each visible period is reported as
        // one browse.
        Monitor.onMonitorExit(this, "com.quarinex.home.tools.B2BCommonCaptureActivity",
                "com.quarinex.home.tools.B2BCommonCaptureActivity", "onPause", false, new Object[0], null, void.class,
                0, "B2B扫一扫浏览", "141031", "141031", "0", new String[]{"param"}, params,
                new String[]{""});
    }

    @Override
    public void onResume() {
        super.onResume();
        String[] params = {""};
        Monitor.onMonitorEnter(this, "com.quarinex.home.tools.B2BCommonCaptureActivity",
                "com.quarinex.home.tools.B2BCommonCaptureActivity", "onResume", false, new Object[0], null, void.class,
                0, "B2B扫一扫浏览", "141031", "141031", "0", new String[]{"param"}, params,
                new String[]{""});
    }

    @SuppressLint("CheckResult")
    public final void handleScanCategory(final String scanResult) {
        // Starts from the tab-selected category. A scan link from the intent replaces it entirely.
        ScannerCategory scannerCategory = selectedCategory;
        if (!TextUtils.isEmpty(scanUrl)) {
            String link = scanUrl;
            Uri linkUri = Uri.parse(link);
            Map<String, String> params = com.quarinex.router.util.TextUtils.splitQueryParameters(linkUri);
            scannerCategory = new ScannerCategory();
            // 如果有request参数则使用新的, 没有则使用旧值
            if (params.containsKey("request")) {
                String request = params.get("request");
                // An empty request value in the query falls back to the intent's "request" extra.
                scannerCategory.setRequest((TextUtils.isEmpty(request)) ? requestParam : request);
            } else {
                scannerCategory.setRequest(requestParam);
            }
            scannerCategory.setKey(params.get("key"));
            scannerCategory.setCode(params.get("code"));
            scannerCategory.setLink(scanUrl);
            scannerCategory.setErrorKey(params.get("errorKey"));
            scannerCategory.setCallback(params.get("callback"));
            scannerCategory.setCallbackKey(params.get("callbackKey"));
            scannerCategory.setType(scanType);
            scannerCategory.setMethod(params.get("method"));
        }

        final ScannerCategory current = scannerCategory;
        // The category is null when no tab has been selected and no scan link was given.
        if (current == null) {
            restartPreviewAfterDelay(500);
            return;
        }
        final String trueLink = current.getLink();
        if (trueLink == null) {
            restartPreviewAfterDelay(500);
            ToastUtils2.showToast(this, "无效的地址");
            return;
        }
        // Placeholders are filled before the scheme check, so a link such as
        // "${host}/a?c=${result}" can become an http(s) URL here.
        String url = resolveLink(trueLink, scanResult);
        if (URLUtil.isHttpsUrl(url) || URLUtil.isHttpUrl(url)) {
            // Without the request flag, the resolved link is simply opened. The preview restart is
            // scheduled before navigating.
            if (!"true".equalsIgnoreCase(current.getRequest())) {
                restartPreviewAfterDelay(500);
                Router.getInstance().build(url).navigation(mContext);
                return;
            } else {
                // Requesting needs key, code and link all non-empty. Otherwise a configuration
                // error toast is shown.
                if (!TextUtils.isEmpty(current.getKey()) && !TextUtils.isEmpty(current.getCode()) && !TextUtils.isEmpty(current.getLink())) {
                    Observable<KWKeepRespModel> observable;
                    // For "post", the resolved URL's own query parameters are also sent as form
                    // fields to that same URL. Any other method is a plain fetch.
                    if ("post".equalsIgnoreCase(current.getMethod())) {
                        Uri uri = Uri.parse(url);
                        Map<String, String> params = com.quarinex.router.util.TextUtils.splitQueryParameters(uri);
                        observable = scanService.postFormData(url, params);
                    } else {
                        observable = scanService.fetchPage(url);
                    }
                    observable.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe(new Consumer<Disposable>() {
                                @Override
                                public void accept(Disposable disposable) throws Exception {
                                    showLoadingProgress();
                                    addDisposable(disposable);
                                }
                            })
                            .observeOn(Schedulers.io())
                            .map(new Function<KWKeepRespModel, String>() {
                                @Override
                                public String apply(KWKeepRespModel kwKeepRespModel) throws Exception {
                                    return kwKeepRespModel.getBody().string();
                                }
                            })
                            .map(new Function<String, ScanResult>() {
                                @Override
                                public ScanResult apply(String body) throws Exception {
                                    JSONObject obj = JSON.parseObject(body);
                                    ScanResult result = new ScanResult();

                                    // key and errorKey are looked up only at the top level of the
                                    // reply. The callback URL is read along the path returned by
                                    // parseCallbackKey.
                                    result.resultValue = obj.getString(current.getKey());
                                    result.errorMessage = obj.getString(current.getErrorKey());

                                    String[] parts = current.parseCallbackKey();
                                    result.callbackUrl = getJsonValue(obj, parts);
                                    return result;
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<ScanResult>() {
                                @Override
                                public void accept(ScanResult result) throws Exception {
                                    hideLoadingProgress();
                                    // A value that does not match the code shows errorMessage, or
                                    // a generic failure text if there is none. Handling then still
                                    // continues to the callback links below.
                                    if (!TextUtils.equals(result.resultValue, current.getCode())) {
                                        ToastUtils2.showToast(mContext, TextUtils.isEmpty(result.errorMessage) ? "扫码失败" : result.errorMessage);
                                    }
                                    // The callback choice goes in order: a URL from the reply,
                                    // then the category's configured callback, then a success
                                    // toast only if the value matched. quoteReplacement keeps any
                                    // $ or \ in the scan result literal. For example,
                                    // "${host}/d?c=${result}" with result "AB12" becomes basicHost
                                    // followed by "/d?c=AB12".
                                    if (!TextUtils.isEmpty(result.callbackUrl)) {
                                        String callback = result.callbackUrl.replaceAll(hostPattern, ApiUrls.hostEnv.basicHost)
                                                .replaceAll(encodedHostPattern, ApiUrls.hostEnv.basicHost)
                                                .replaceAll(resultPattern, Matcher.quoteReplacement(scanResult))
                                                .replaceAll(encodedResultPattern, Matcher.quoteReplacement(scanResult));
                                        Router.getInstance().build(callback).navigation(mContext);
                                    } else if (!TextUtils.isEmpty(current.getCallback())) {
                                        String callback = current.getCallback().replaceAll(hostPattern, ApiUrls.hostEnv.basicHost)
                                                .replaceAll(encodedHostPattern, ApiUrls.hostEnv.basicHost)
                                                .replaceAll(resultPattern, Matcher.quoteReplacement(scanResult))
                                                .replaceAll(encodedResultPattern, Matcher.quoteReplacement(scanResult));
                                        Router.getInstance().build(callback).navigation(mContext);
                                    } else if (TextUtils.equals(result.resultValue, current.getCode())) {
                                        ToastUtils2.showToast(mContext, TextUtils.isEmpty(result.errorMessage) ? "扫码成功" : result.errorMessage);
                                    }
                                    // The preview resumes after every handled reply, whether it
                                    // matched or not.
                                    restartPreviewAfterDelay(500);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // Any network, body-read or JSON error ends here with a
                                    // generic failure toast.
                                    hideLoadingProgress();
                                    ToastUtils2.showToast(mContext, "扫码失败");
                                    restartPreviewAfterDelay(500);
                                }
                            });
                    return;
                } else {
                    restartPreviewAfterDelay(500);
                    ToastUtils2.showToast(this, "配置异常");
                    return;
                }
            }
        }
        // This is reached when the resolved link is neither http nor https.
        restartPreviewAfterDelay(500);
        ToastUtils2.showToast(this, "无效的地址");
    }

    public final String resolveLink(String link, String scanResult) {
        // An empty or null link is returned unchanged. Otherwise host placeholders are filled
        // first, then both forms of the result placeholder.
        if (TextUtils.isEmpty(link)) {
            return link;
        }
        link = replaceHostPlaceholders(link);
        link = link.replaceAll(resultPattern, Matcher.quoteReplacement(scanResult)).replaceAll(encodedResultPattern, Matcher.quoteReplacement(scanResult));
        return link;
    }

    public final String replaceHostPlaceholders(String link) {
        if (TextUtils.isEmpty(link)) {
            return link;
        }
        // Both the literal and the URL-encoded host placeholders are replaced with basicHost.
        return link.replaceAll(hostPattern, ApiUrls.hostEnv.basicHost).replaceAll(encodedHostPattern, ApiUrls.hostEnv.basicHost);
    }

    @SuppressLint("CheckResult")
    public final void loadScanCategories() {
        // The reply must look like {"data":{"items":[...]}}. Each item is mapped to a
        // ScannerCategory.
        addDisposable(scanService.fetchPageStatus(ApiUrls.SCANNER_CATEGORY_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<KWKeepRespModel, String>() {
                    @Override
                    public String apply(KWKeepRespModel response) throws Exception {
                        return response.getBody().string();
                    }
                })
                .map(new Function<String, List<ScannerCategory>>() {
                    @Override
                    public List<ScannerCategory> apply(String json) throws Exception {
                        JSONObject obj = JSON.parseObject(json);
                        String data = obj.getJSONObject("data").getString("items");
                        List<ScannerCategory> scannerCategoryList = JSON.parseArray(data, ScannerCategory.class);
                        return scannerCategoryList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ScannerCategory>>() {
                    @Override
                    public void accept(List<ScannerCategory> scannerCategories) throws Exception {
                        showScanCategories(scannerCategories);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request or a reply in another shape resets the type to "0" and
                        // leaves the category bar hidden.
                        scanType = defaultType;
                    }
                }));
    }

    public final void showScanCategories(List<ScannerCategory> scannerCategories) {
        // An empty or null list also falls back to type "0", with the bar still hidden.
        if (scannerCategories == null || scannerCategories.size() == 0) {
            scanType = defaultType;
            return;
        }

        scannerCategoryLayout.setVisibility(View.VISIBLE);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The listener is registered before any tab is added, so the tab added as selected gets
        // its styling and sets the scan state through onTabSelected.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag is the TabItemHolder attached when the tab was built, which carries the
                // category.
                TabItemHolder holder = (TabItemHolder) tab.getTag();
                if (holder == null) {
                    return;
                }
                selectedCategory = holder.category;
                if (selectedCategory == null) {
                    return;
                }
                holder.indicatorView.setVisibility(View.VISIBLE);
                holder.titleView.setTextSize(16);
                holder.titleView.getPaint().setFakeBoldText(true);
                holder.titleView.setTextColor(getResources().getColor(R.color.bzui_main_color));

                if (!TextUtils.isEmpty(selectedCategory.getTips())) {
                    typeDescView.setVisibility(View.VISIBLE);
                    typeDescView.setText(selectedCategory.getTips());
                } else {
                    typeDescView.setVisibility(View.GONE);
                }
                // Selecting a tab makes its type the active scanType, which handleResult then uses
                // to choose category handling.
                scanType = selectedCategory.getType();
                boolean autoScan = TextUtils.equals(scanType, defaultType);
                changeTextView.setVisibility(autoScan ? View.INVISIBLE : View.VISIBLE);
                spaceLeftView.setVisibility(changeTextView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                spaceRightView.setVisibility(changeTextView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                // For the default type, changeScanTextView is clicked when scanMode is false.
                if (autoScan && !scanMode) {
                    changeScanTextView.performClick();
                }
                reportTabClick(selectedCategory.getType());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Restores the unselected size, weight and colour that onTabSelected changed.
                TabItemHolder holder = (TabItemHolder) tab.getTag();
                if (holder == null) {
                    return;
                }
                holder.indicatorView.setVisibility(View.INVISIBLE);
                holder.titleView.setTextSize(14);
                holder.titleView.getPaint().setFakeBoldText(false);
                holder.titleView.setTextColor(getResources().getColor(R.color.bzui_text_color_333333));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        int scannerCategorySize = scannerCategories.size();
        boolean hasDefault = false;
        boolean hasTarget = false;
        // The loop stops at the first category matching scanType. hasDefault may therefore miss a
        // later "0", but it is read only when no target was found, in which case the whole list
        // was scanned.
        for (ScannerCategory category : scannerCategories) {
            if (TextUtils.equals(category.getType(), defaultType)) {
                hasDefault = true;
            }
            if (TextUtils.equals(category.getType(), scanType)) {
                hasTarget = true;
                break;
            }
        }
        // Selection order: the category matching scanType, else the "0" category, else the first
        // list item. For example, types ["2","0","5"] with scanType "7" select index 1 and set
        // scanType to "0". Without a "0", index 0 is selected and scanType becomes "2".
        int selectedIndex = 0;
        for (int i = 0; i < scannerCategorySize; i++) {
            ScannerCategory category = scannerCategories.get(i);
            // Categories without a name get no tab.
            if (TextUtils.isEmpty(category.getName())) {
                continue;
            }
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(R.layout.scan_tab_item);
            TabItemHolder holder = new TabItemHolder(tab.getCustomView());
            holder.setModel(category);
            holder.titleView.setText(category.getName());
            // The outer spacers are dropped on the first and last list positions so the end tabs
            // sit flush.
            holder.leftSpaceView.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
            holder.rightSpaceView.setVisibility(i == scannerCategorySize - 1 ? View.GONE : View.VISIBLE);
            tab.setTag(holder);

            boolean selected = false;
            if (hasTarget) {
                selected = TextUtils.equals(category.getType(), scanType);
            } else {
                if (hasDefault) {
                    scanType = defaultType;
                    selected = TextUtils.equals(category.getType(), defaultType);
                } else {
                    if (i == 0) {
                        scanType = category.getType();
                        selected = true;
                    }
                }
            }
            if (selected) {
                selectedIndex = i;
            }
            // Passing the selected flag here fires onTabSelected through the listener registered
            // above.
            tabLayout.addTab(tab, selected);
        }
        final int selected = selectedIndex;
        // The scroll is posted 10 ms later, so it runs after the current pass rather than while
        // the tabs are still being added.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tabLayout.setScrollPosition(selected, 0, true);
            }
        }, 10);

    }

    /**
     * Binds the views of one scan_tab_item tab together with its category. It is stored as the
     * tab's tag and read back in the tab listener.
     */
    public class TabItemHolder {
        public View itemView;
        public TextView titleView;
        public ImageView indicatorView;
        public ScannerCategory category;
        public View leftSpaceView;
        public View rightSpaceView;

        public TabItemHolder(View itemView) {
            this.itemView = itemView;
            this.titleView = (TextView) itemView.findViewById(R.id.title);
            this.indicatorView = (ImageView) itemView.findViewById(R.id.indicator);
            this.leftSpaceView = itemView.findViewById(R.id.space_left);
            this.rightSpaceView = itemView.findViewById(R.id.space_right);
        }

        public void setModel(ScannerCategory model) {
            this.category = model;
        }
    }

    /**
     * Holds the values read from one JSON reply: the matched value, the error text and the
     * callback URL found along the callback key path.
     */
    public class ScanResult {
        public String callbackUrl;
        public String resultValue;
        public String errorMessage;
    }

    /**
     * The loading dialog is created with a null argument.
     */
    @Override
    public void showLoadingProgress() {
        showLoadingDialog(BaseLoadingDialog.newInstance(null));
    }
}
