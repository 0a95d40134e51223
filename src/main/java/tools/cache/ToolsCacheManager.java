/*
 * Keeps per-user caches of two tool sets, b2b and sm, each made of a CMS model and a menu model.
 * The raw JSON lives in preferences and the parsed objects live in memory. On init, both sets are
 * read from preferences and parsed with Gson on an I/O thread, and the results are assigned to
 * fields on the main thread. The save methods write only raw JSON; the in-memory models change
 * only when a load method runs. Every read or write first rebuilds the keys from the current user
 * id.
 */
package tools.cache;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quarinex.tool.model.LSB2BToolsModel;
import com.quarinex.tool.model.LSToolsResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.core.AppModule;

import app.common.PrefsHelper;

import app.login.UserSession;

public class ToolsCacheManager implements AppModule {
    /**
     * These four models stay null until a load finds stored JSON and parses it.
     */
    public LSB2BToolsModel cacheCmsModel;
    public LSToolsResponse cacheMenuModel;
    public LSB2BToolsModel cacheSMCmsModel;
    public LSToolsResponse cacheSMMenuModel;
    /**
     * The key fields stay null until refreshKeys runs, which each load and save method does first.
     */
    public String cmsCacheKey;
    public String menuCacheKey;
    public String smCmsCacheKey;
    public String smMenuCacheKey;
    /**
     * tabInfo is held only in memory and is never persisted.
     */
    public String tabInfo;

    @SuppressLint("CheckResult")
    public final void loadB2bCache() {
        // Rebuilding the keys here keeps a user switch from reading the previous user's data.
        refreshKeys();
        String cmsJson = PrefsHelper.getString3(this.cmsCacheKey);
        // Returning here also skips the menu load, so a stored menu is never read when the CMS
        // JSON is empty.
        if (TextUtils.isEmpty(cmsJson)) {
            return;
        }
        // The subscription is not kept. A parse failure goes to the empty error handler, leaving
        // cacheCmsModel at its previous value.
        Observable.just(cmsJson).subscribeOn(Schedulers.io()).map(ToolsCacheManager::parseB2bCms).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onB2bModelLoaded, ToolsCacheManager::onB2bCmsError);
        String menuJson = PrefsHelper.getString3(this.menuCacheKey);
        if (TextUtils.isEmpty(menuJson)) {
            return;
        }
        Observable.just(menuJson).subscribeOn(Schedulers.io()).map(ToolsCacheManager::parseB2bMenu).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onB2bMenuLoaded, ToolsCacheManager::onB2bMenuError);
    }

    /**
     * Builds a new Gson per call. Malformed JSON throws here and so arrives at the error callback.
     */
    public static LSB2BToolsModel parseB2bCms(String str) throws Exception {
        return new Gson().fromJson(str, LSB2BToolsModel.class);
    }

    private void onB2bModelLoaded(LSB2BToolsModel model) throws Exception {
        this.cacheCmsModel = model;
    }

    /**
     * Errors are dropped deliberately with no logging; callers of the getters just see null or
     * stale data.
     */
    public static void onB2bCmsError(Throwable th) throws Exception {
    }

    public static LSToolsResponse parseB2bMenu(String str) throws Exception {
        return new Gson().fromJson(str, LSToolsResponse.class);
    }

    private void onB2bMenuLoaded(LSToolsResponse lSToolsResponse) throws Exception {
        this.cacheMenuModel = lSToolsResponse;
    }

    public static void onB2bMenuError(Throwable th) throws Exception {
    }

    @SuppressLint("CheckResult")
    public final void loadSmCache() {
        // Follows the same order as loadB2bCache: an empty CMS entry stops the menu load as well.
        refreshKeys();
        String cmsJson = PrefsHelper.getString3(this.smCmsCacheKey);
        if (TextUtils.isEmpty(cmsJson)) {
            return;
        }
        // Parses on Schedulers.io and stores on the main thread, so the getters may return null
        // until this completes.
        Observable.just(cmsJson).subscribeOn(Schedulers.io()).map(ToolsCacheManager::parseSmCms).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onSmCmsLoaded, ToolsCacheManager::onSmCmsError);
        String menuJson = PrefsHelper.getString3(this.smMenuCacheKey);
        if (TextUtils.isEmpty(menuJson)) {
            return;
        }
        Observable.just(menuJson).subscribeOn(Schedulers.io()).map(ToolsCacheManager::parseSmMenu).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onSmMenuLoaded, ToolsCacheManager::onSmMenuError);
    }

    public static LSB2BToolsModel parseSmCms(String str) throws Exception {
        return new Gson().fromJson(str, LSB2BToolsModel.class);
    }

    private void onSmCmsLoaded(LSB2BToolsModel model) throws Exception {
        this.cacheSMCmsModel = model;
    }

    public static void onSmCmsError(Throwable th) throws Exception {
    }

    public static LSToolsResponse parseSmMenu(String str) throws Exception {
        return new Gson().fromJson(str, LSToolsResponse.class);
    }

    private void onSmMenuLoaded(LSToolsResponse lSToolsResponse) throws Exception {
        this.cacheSMMenuModel = lSToolsResponse;
    }

    public static void onSmMenuError(Throwable th) throws Exception {
    }

    /**
     * Only persists the string. cacheSMCmsModel keeps its old value until loadSmCache runs again.
     */
    public void saveSmCms(String str) {
        refreshKeys();
        PrefsHelper.putString3(this.smCmsCacheKey, str);
    }

    public void saveSmMenu(String str) {
        refreshKeys();
        PrefsHelper.putString3(this.smMenuCacheKey, str);
    }

    /**
     * Overwrites the current user's entry; other users' entries are untouched because their keys
     * carry a different id prefix.
     */
    public void saveB2bCms(String str) {
        refreshKeys();
        PrefsHelper.putString3(this.cmsCacheKey, str);
    }

    public void saveB2bMenu(String str) {
        refreshKeys();
        PrefsHelper.putString3(this.menuCacheKey, str);
    }

    @Override
    @SuppressLint({"CheckResult"})
    public void init(Application application) {
        loadB2bCache();
        loadSmCache();
    }

    // Cache keys are scoped to the currently logged-in user.
    public final void refreshKeys() {
        // For a user id of "42" the keys become "42_b2btools_cms", "42_b2btools_menu",
        // "42_smtools_cms" and "42_smtools_menu". A null id would yield "null_…" keys through
        // string concatenation.
        String userId = UserSession.getInstance().getLsLoginInfoModel().getUserId();
        this.cmsCacheKey = userId + "_b2btools_cms";
        this.menuCacheKey = userId + "_b2btools_menu";
        this.smCmsCacheKey = userId + "_smtools_cms";
        this.smMenuCacheKey = userId + "_smtools_menu";
    }

    public LSB2BToolsModel getCacheCmsModel() {
        return this.cacheCmsModel;
    }

    public LSToolsResponse getCacheMenuModel() {
        return this.cacheMenuModel;
    }

    public LSB2BToolsModel getCacheSMCmsModel() {
        return this.cacheSMCmsModel;
    }

    public LSToolsResponse getCacheSMMenuModel() {
        return this.cacheSMMenuModel;
    }

    public String getTabInfo() {
        return this.tabInfo;
    }

    public void setTabInfo(String str) {
        this.tabInfo = str;
    }
}
