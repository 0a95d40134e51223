/*
 * Fluent contract for configuring and launching a share. Setters return the builder so calls
 * chain, and share, show, showDialogAsync or shareAsync end the chain. The string constants are
 * keys and codes for passing share data. The nested interfaces let callers plug in parameter
 * loading, option resolution, result reporting and a deprecated prepare step. The default methods
 * add alternative names that forward to the core setters, so several names can write the same
 * value.
 */
package share2;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.Map;

public interface ShareBuilder {

    String KEY_URL = "url";


    String IS_BACKGROUND = "isBackground";
    String H5_OPEN = "h5open";
    String KEY_AUTH_APP_LIST_URL = "key_auth_app_list_url";
    /**
     * 分享渠道
     */
    int SHARE_MODE_1 = 1;
    int SHARE_MODE_2 = 2;
    int SHARE_MODE_3 = 3;
    String KEY_PRODUCT_NAME = "share_key_product_name";
    String KEY_PRODUCT_PRICE = "share_key_product_price";
    String KEY_PROMOTION_TYPE = "share_key_product_promotion_type";
    String KEY_PRODUCT_PRICE_NAME = "share_key_product_price_name";
    String KEY_CATEGORY_ID = "share_key_category_id";
    String KEY_SKU_ID = "share_key_sku_id";
    String KEY_LINK = "share_key_link";
    String SERVER_PARAMS = "server_params";
    String KEY_TITLE = "share_key_title";
    String KEY_IMAGE_URL = "share_key_image_url";
    String KEY_IMAGE_URLS = "share_key_image_url_multiple";
    String KEY_IS_H5 = "share_is_h5";
    String KEY_VIDEO_URL = "share_video_url";
    String KEY_SCENE_ID = "share_key_scene_id";
    String KEY_IM_INFO = "share_key_im_info";
    /**
     * Share codes are strings, not ints, so compare them with equals; no constant exists for 1 or
     * 4.
     */
    String SHARE_CODE_0 = "0";
    String SHARE_CODE_2 = "2";
    String SHARE_CODE_3 = "3";
    String SHARE_CODE_5 = "5";
    String SHARE_CODE_6 = "6";
    String SHARE_CODE_7 = "7";
    String SHARE_CODE_8 = "8";
    String SHARE_CODE_9 = "9";
    String SHARE_CODE_10 = "10";
    String SHARE_CODE_11 = "11";
    String SHARE_CODE_12 = "12";
    String SHARE_CODE_13 = "13";
    String SHARE_CODE_14 = "14";
    String SHARE_CODE_15 = "15";
    String SHARE_CODE_16 = "16";
    String SHARE_CODE_17 = "17";

    String KEY_COPY_FLAG = "share_copy_flag";
    String KEY_PRICE_LABEL = "share_price_label";
    String KEY_PROMOTION_LABEL = "share_promotion_label";
    String KEY_RKHY_TYPE = "key_share_rkhy_type";
    String KEY_RECOMMEND_FROM_RK = "key_share_recommend_from_rk";
    String KEY_SHARE_KEY = "key_share_share_key";
    String KEY_H5_PROGRAM_MARK = "key_share_h5_program_mark";
    String KEY_H5_WIPE_FLAG = "key_share_h5_wipe_flag";
    String KEY_SHARE_EARN_INFO = "key_share_share_earn_info";
    String KEY_SHARE_EARN_TIME_INFO = "key_share_share_earn_time_info";
    String KEY_RK_ONLY_LINK="key_share_rk_only_link";
    String KEY_RK_ACTIVITY_ID = "key_share_rk_activity_id";
    String KEY_RK_EMP_ID = "key_share_rk_emp_id";
    String KEY_HIDE_USER = "share_key_hide_user";
    String KEY_POSTER_FIRST_WECHAT_CIRCLE = "share_poster_first_when_wechat_circle";

    String KEY_LINK_TYPE = "share_key_link_type";
    String KEY_LINK_ID = "share_key_link_id";
    String KEY_SECOND_TYPE = "share_key_second_type";

    //渠道
    ShareBuilder setChannel(int shareChannel);

    /**
     * The 2-suffixed setters are the targets of the setLink and setLinkId aliases; setSecondType2
     * and setLinkType2 have no shorter alias.
     */
    ShareBuilder setSecondType2(String secondType);

    ShareBuilder setLinkType2(String linkType);

    ShareBuilder setLinkId2(String linkId);

    ShareBuilder withDefaults();

    ShareBuilder resetParams();

    ShareBuilder setRootFragment(Fragment rootFragment);

    ShareBuilder setParamsLoader(ShareParamsLoader paramsLoader);

    ShareBuilder setProductName(String productName);

    ShareBuilder setDescription(String description);

    ShareBuilder setPriceLabel(String priceLabel);

    /**
     * setImageBytes forwards here, so both names set the same image data.
     */
    ShareBuilder setImageData(byte[] value);

    ShareBuilder setOptionResolver(ShareOptionResolver resolver);

    ShareBuilder attachTo(Fragment host);

    ShareBuilder setLink2(String link);

    ShareBuilder setTitle(String title);


    ShareBuilder setSkuId(String skuId);

    ShareBuilder setCategoryId(String categoryId);

    ShareBuilder setThumbnailData(byte[] thumbnailData);

    ShareBuilder setImType(String imData);

    ShareBuilder setSceneId(String sceneId);

    ShareBuilder setVideoUrl(String videoUrl);

    ShareBuilder setExtras(Bundle extras);

    ShareBuilder setCallbackListener(ShareListener listener);

    ShareBuilder setPosterFirst();

    ShareBuilder setPath(String path);

    ShareBuilder setActivityId(String activityId);

    ShareBuilder setEmpId(String empId);

    ShareBuilder enableWechatOnly();

    ShareBuilder enablePromotionLabel();

    /**
     * share(Context) and the default share(FragmentManager) are overloads chosen by argument type;
     * the FragmentManager form goes through show.
     */
    void share(Context context);

    ShareBuilder setCallback(ShareCallback callback);


    ShareBuilder enableCopy();

    ShareBuilder enableH5();

    ShareBuilder setCopyFlag(Boolean copyFlag);

    ShareBuilder disableSharePoster();

    ShareBuilder clearSharePoster();

    ShareBuilder enableLink();

    ShareBuilder enableWechatCircle();

    ShareBuilder enableH5Open();

    ShareBuilder setRecommendFragment(Fragment fragment);

    ShareBuilder setFragment(Fragment fragment);

    ShareBuilder setHostFragment(Fragment fragment);

    ShareBuilder setServerParams(String params);

    ShareBuilder setShareKey(String shareKey);

    /**
     * setImageUrl, setThemeUrl and setMiniProgramImageUrl all forward here, so every one of them
     * writes through this single method.
     */
    ShareBuilder setImage(String imageUrl);

    ShareBuilder setThumbUrl(String thumbUrl);

    ShareBuilder setSubtext(String subtext);

    ShareBuilder setLabel(String label);

    ShareBuilder setTrack(String track);

    /**
     * Overloads the int setChannel; passing one of the SHARE_MODE ints selects the int version
     * instead.
     */
    ShareBuilder setChannel(String channelType);

    ShareBuilder setUserName(String userName);

    ShareBuilder setMiniProgramType(int miniProgramType);

    ShareBuilder addDefaultChannels();

    ShareBuilder addExtraChannels();

    ShareBuilder addOtherChannels();

    /**
     * Deprecated; emits Integer results, which show ignores.
     */
    @Deprecated
    Observable<Integer> showDialogAsync(FragmentManager fragmentManager);

    /**
     * Shows the share dialog (showDialogAsync, its result not awaited).
     */
    default void show(FragmentManager fragmentManager) {
        // The error handler swallows errors instead of letting RxJava raise its missing-handler
        // error; the returned Disposable is dropped, so the dialog cannot be disposed through this
        // call.
        showDialogAsync(fragmentManager).subscribe(result -> { }, error -> { });
    }

    default ShareBuilder setImageBytes(byte[] value) {
        return setImageData(value);
    }

    /** The share's text (what a link card shows under its title). */
    ShareBuilder setContent(String content);

    /*
     * The forms the poster screens and the material test screen call, under the names the builder has.
     */
    default ShareBuilder setDesc(String desc) {
        return setDescription(desc);
    }

    default ShareBuilder setSubText(String subText) {
        return setSubtext(subText);
    }

    default ShareBuilder setImageUrl(String imageUrl) {
        return setImage(imageUrl);
    }

    /** The mini program card's picture (the page's mpThemeURL). */
    default ShareBuilder setThemeUrl(String themeUrl) {
        return setImage(themeUrl);
    }

    default ShareBuilder setMiniProgramImageUrl(String imageUrl) {
        return setImage(imageUrl);
    }

    default ShareBuilder setLink(String link) {
        return setLink2(link);
    }

    /** The page a mini program card falls back to (the poster's share code link). */
    default ShareBuilder setShareCodeUrl(String shareCodeUrl) {
        // Same target as setLink, so using both in one chain sends two values to setLink2.
        return setLink2(shareCodeUrl);
    }

    default ShareBuilder setLinkId(String linkId) {
        return setLinkId2(linkId);
    }

    /**
     * Writes the copy flag, not a user-name setting; the boolean is autoboxed into
     * setCopyFlag(Boolean).
     */
    default ShareBuilder setNoCoverUserName(boolean noCoverUserName) {
        return setCopyFlag(noCoverUserName);
    }

    /**
     * Forwards the int unchanged to setMiniProgramType, with no range check here.
     */
    default ShareBuilder setMiniType(int miniType) {
        return setMiniProgramType(miniType);
    }

    /**
     * Behaves exactly like show; the emitted result is not handed back to the caller.
     */
    default void share(FragmentManager fragmentManager) {
        show(fragmentManager);
    }

    /**
     * Result-returning counterpart of share(Context), delivering Integer values through an
     * Observable.
     */
    Observable<Integer> shareAsync(Context context);

    /**
     * onPrepare receives a PublishSubject, which ShareHelper.notifyShared answers by emitting true
     * and completing it; a PublishSubject delivers only to subscribers present at the moment it
     * emits.
     */
    @Deprecated
    interface ShareCallback {
        void onPrepare(Context context, PublishSubject<Boolean> obSubject);
        /**
         * 以文本分享
         */
        String buildText(boolean isMultiAttach, String shareType);
    }

    /**
     * Reports a share outcome as two strings, platform and status; it is registered through
     * setCallbackListener.
     */
    interface ShareListener {
        void onResult(String platform, String status);
    }

    /**
     * Loads share parameters asynchronously from a string map; it is registered through
     * setParamsLoader.
     */
    interface ShareParamsLoader {

        Observable<String> loadParams(Map<String, String> map);
    }


    /**
     * Maps a share type string to a ShareOption, a pair of title and icon resources; it is
     * registered through setOptionResolver.
     */
    interface ShareOptionResolver {
        ShareOption resolve(String shareType);
    }

}
