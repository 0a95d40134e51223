/*
 * Stores app settings as key/value pairs in the default SharedPreferences file, with one typed
 * getter and setter per setting. All methods go through getPrefs, which caches the first
 * SharedPreferences instance in a static field and returns it for every later call. Each accessor
 * is synchronized on the class, and setters use apply(), so a value is visible to later reads at
 * once while the disk write happens in the background.
 */
package app.common2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Set;

public class PrefsStore {

    /**
     * Lazily filled by getPrefs and shared by every accessor; once set it is never replaced, even
     * if a different Context is passed later.
     */
    public static SharedPreferences sharedPreferences;

    /**
     * The null check and assignment run outside any lock, but each caller in this class is
     * synchronized on PrefsStore, so those calls initialize it at most once.
     */
    public static SharedPreferences getPrefs(Context context) {
        if (sharedPreferences == null) {
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return sharedPreferences;
    }

    public static synchronized void setPhoneNum(Context context, String num) {
        getPrefs(context).edit().putString("phone_num", num).apply();
    }

    public static synchronized String getPhoneNum(Context context) {
        // Falls back to an empty string rather than null when no number was stored.
        return getPrefs(context).getString("phone_num", "");
    }

    public static synchronized boolean isProxyEnabled(Context context) {
        return getPrefs(context).getBoolean("key_enable_proxy", false);
    }

    public static synchronized void setProxyEnabled(Context context, boolean enable) {
        getPrefs(context).edit().putBoolean("key_enable_proxy", enable).apply();
    }



    public static synchronized int getHomeLastVersion(Context context) {
        // -1 means no version has been recorded yet.
        return getPrefs(context).getInt("home_last_version", -1);
    }

    public static synchronized void setHomeLastVersion(Context context, int version) {
        getPrefs(context).edit().putInt("home_last_version", version).apply();

    }

    public static synchronized boolean isHomePushNotify(Context context) {
        return getPrefs(context).getBoolean("home_push_notify", false);
    }

    public static synchronized void setHomePushNotify(Context context, boolean pushNotify) {
        getPrefs(context).edit().putBoolean("home_push_notify", pushNotify).apply();
    }

    public static synchronized int getOtherLastVersion(Context context) {
        // Same -1 "never recorded" default as the home version, but under its own key.
        return getPrefs(context).getInt("other_last_version", -1);
    }

    public static synchronized void setOtherLastVersion(Context context, int version) {
        getPrefs(context).edit().putInt("other_last_version", version).apply();
    }

    public static synchronized boolean isOtherPushNotify(Context context) {
        return getPrefs(context).getBoolean("other_push_notify", false);
    }

    public static synchronized void setOtherPushNotify(Context context, boolean pushNotify) {
        getPrefs(context).edit().putBoolean("other_push_notify", pushNotify).apply();
    }

    public static synchronized boolean isDanmuSwitchOn(Context context) {
        // A null context reads as off, even though the stored default is on.
        if(context == null) return false;
        // Defaults to true, so the switch is on until the user turns it off.
        return getPrefs(context).getBoolean("key_danmu_switch", true);
    }

    public static synchronized void setDanmuSwitch(Context context, boolean on) {
        // A null context makes the call a no-op; nothing is written.
        if(context == null) return;
        getPrefs(context).edit().putBoolean("key_danmu_switch", on).apply();
    }

    public static synchronized void setNoNetwork(Context context, boolean exist) {
        getPrefs(context).edit().putBoolean("key_no_network", exist).apply();
    }

    public static synchronized boolean isNoNetwork(Context context) {
        return getPrefs(context).getBoolean("key_no_network", false);
    }

    public static synchronized boolean isPromotionBarHidden(Context context) {
        return getPrefs(context).getBoolean("hide_promotion_bar", false);
    }

    public static synchronized void setPromotionBarHidden(Context context, boolean hidden) {
        getPrefs(context).edit().putBoolean("hide_promotion_bar", hidden).apply();
    }

    public static synchronized String getJoinWechatLink(Context context) {
       return getPrefs(context).getString("key_join_wechat_link", null);
    }

    public static synchronized void setJoinWechatLink(Context context, String link) {
        getPrefs(context).edit().putString("key_join_wechat_link", link).apply();
    }

    public static synchronized String getQuariNexLabelTitle(Context context) {
        // The key strings differ from the method names; renaming a key would orphan any value
        // already saved under the old one.
        return getPrefs(context).getString("key_kids_want_label_title",null);
    }

    public static synchronized void setQuariNexLabelTitle(Context context, String title) {
        getPrefs(context).edit().putString("key_kids_want_label_title", title).apply();
    }

    public static synchronized String getQuariNexLabelImage(Context context) {
        return getPrefs(context).getString("key_kids_want_label_image",null);
    }

    public static synchronized void setQuariNexLabelImage(Context context, String image) {
        getPrefs(context).edit().putString("key_kids_want_label_image", image).apply();
    }

    public static synchronized String getQuariNexSearchTitle(Context context) {
        return getPrefs(context).getString("key_kids_want_search_title",null);
    }

    public static synchronized void setQuariNexSearchTitle(Context context, String search) {
        getPrefs(context).edit().putString("key_kids_want_search_title", search).apply();
    }
    public static synchronized Set<String> getQuariNexSkuList(Context context) {
        // Returns null, not an empty set, when no list has been saved.
        return getPrefs(context).getStringSet("key_kids_want_sku_list",null);
    }

    public static synchronized void setQuariNexSkuList(Context context, Set<String> skuList) {
        // putStringSet stores the given strings, so a duplicate entry in a Set can never be saved
        // twice.
        getPrefs(context).edit().putStringSet("key_kids_want_sku_list", skuList).apply();
    }

    public static synchronized String getCcsConfig(Context context) {
        // Null when no configuration has been stored yet.
        return getPrefs(context).getString("ccs_config", null);
    }

    public static synchronized void setCcsConfig(Context context, String ccsConfig) {
        getPrefs(context).edit().putString("ccs_config", ccsConfig).apply();
    }
}
