/*
 * Builds form parameters for the recommendation service and posts them through the inherited post
 * method to a URL ending in the scene's method name. Most scenes go through postRecommend and
 * buildCommonParams, which add login and device values when they can be read. The paid page
 * instead uses postRecommendWithUid, which sends only the uid and a fixed store id and fails when
 * the account cannot be read.
 */
package app.recommend;

import android.text.TextUtils;

import com.quarinex.basic.app.UVBaseApplication;
import com.quarinex.component.function.net.KidException;

import app.net.ApiClientAdapter;
import app.net.AuthAccount;
import app.net.KidInternal;
import app.network2.HttpService.Callback;

import java.util.HashMap;
import java.util.Map;

import app.common2.DeviceUtils;

public class RecommendApi extends ApiClientAdapter {

    @SuppressWarnings("unchecked")
    public Map<String, String> buildCommonParams(int pagenum, int pagesize, int storeId) {
        String uid = null;
        String skey = null;
        String guid = null;
        String visitkey = null;
        try {
            AuthAccount authAccount = KidInternal.getInstance().getAuthAccount();
            uid = authAccount.getUid();
            skey = authAccount.getToken();
            visitkey = null;
        } catch (Exception e) {
        }
        try {
            guid = DeviceUtils.getGuid(UVBaseApplication.instance.getApplicationContext());
        } catch (Exception e) {
        }
        Map<String, String> params = new HashMap();
        params.put("pagenum", String.valueOf(pagenum));
        params.put("pagesize", String.valueOf(pagesize));
        // uid and skey are sent only as a pair; an account with an empty token adds neither.
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(skey)) {
            params.put("uid", uid);
            params.put("skey", skey);
        }
        params.put("source", "1");
        if (!TextUtils.isEmpty(guid)) {
            params.put("guid", guid);
        }
        if (!TextUtils.isEmpty(visitkey)) {
            params.put("visitkey", visitkey);
        }
        params.put("version", "v1");
        params.put("busiVersion", "2");
        // storeId picks the store key: 0 sends the default "8000", a positive id is sent as given,
        // and a negative one, such as the -1 most scenes pass, leaves storeid out altogether.
        if (storeId == 0) {
            params.put("storeid", "8000");
        } else if (storeId > 0) {
            params.put("storeid", String.valueOf(storeId));
        }

        return params;
    }

    /**
     * The method name is placed after the fixed service path, so "RmdInHomePage" becomes
     * .../recommendsvc/RmdInHomePage.
     */
    public final void postRecommend(String method, int pagenum, int pagesize, int storeId, final Callback callback) {
        String url = String.format("https://recommend.store.example/recommendsvc/%s", method);
        post(url, buildCommonParams(pagenum, pagesize, storeId), callback);
    }

    /**
     * Unlike postRecommend, this sends no skey or guid and always uses store "8000". Any exception
     * while reading the account is rethrown as KidException, so the call can fail before any
     * request is made.
     */
    public final void postRecommendWithUid(String method, int pagenum, int pagesize, Callback callback) {
        String uid = "";
        try {
            AuthAccount authAccount = KidInternal.getInstance().getAuthAccount();
            uid = authAccount.getUid();
        } catch (Exception e) {
            throw new KidException("KWInternal instance == null");
        }
        Map<String, String> param = new HashMap<>();
        param.put("version", "v1");
        param.put("busiVersion", "2");
        param.put("storeid", "8000");
        param.put("pagenum", String.valueOf(pagenum));
        param.put("pagesize", String.valueOf(pagesize));
        if (!TextUtils.isEmpty(uid)) {
            param.put("uid", uid);
        }
        param.put("source", "1");

        String url = String.format("https://recommend.store.example/recommendsvc/%s", method);
        post(url, param, callback);
    }

    /**
     * 购物车非空推荐
     *
     * @param pagenum
     * @param pagesize
     * @param barcode
     * @param nums
     * @param callback
     */
    public void fetchRmdInShoppingNonEmpty(int pagenum, int pagesize, String barcode, String nums, Callback callback) {
        // Starts from the common parameters with no store id and adds the cart's barcode and nums
        // as given.
        Map<String, String> params = buildCommonParams(pagenum, pagesize, -1);
        params.put("barcode", barcode);
        params.put("nums", nums);
        post(String.format("https://recommend.store.example/recommendsvc/%s", "RmdInShoppingNonEmpty"), params, callback);
    }

    /**
     * 购物车空态推荐
     *
     * @param pagenum
     * @param pagesize
     * @param callback
     */
    public void fetchRmdInShopingEmpty(int pagenum, int pagesize, String type, Callback callback) {
        postRecommend("RmdInShopingEmpty", pagenum, pagesize, -1, callback);
    }

    /**
     * 首页推荐
     *
     * @param pagenum
     * @param pagesize
     * @param type
     * @param callback
     */
    public void fetchRmdInHomePage(int pagenum, int pagesize, String type, Callback callback) {
        postRecommend("RmdInHomePage", pagenum, pagesize, -1, callback);
    }

    /**
     * 订单空页面
     *
     * @param pagenum
     * @param pagesize
     * @param callback
     */
    public void fetchRmdInOrderListEmpty(int pagenum, int pagesize, Callback callback) {
        postRecommend("RmdInOrderListEmpty", pagenum, pagesize, -1, callback);
    }

    /**
     * 已支付页
     *
     * @param pagenum
     * @param pagesize
     * @param callback
     */
    public void fetchRmdInPaidPage(int pagenum, int pagesize, Callback callback) {
        postRecommendWithUid("RmdInPaidPage", pagenum, pagesize, callback);
    }

    /**
     * 个人中心
     *
     * @param pagenum
     * @param pagesize
     * @param storeId
     * @param callback
     */
    public void fetchRmdInSelfCenter(int pagenum, int pagesize, int storeId, Callback callback) {
        // The only scene that forwards a caller's store id, so passing 0 here selects the default
        // store.
        postRecommend("RmdInSelfCenter", pagenum, pagesize, storeId, callback);
    }

}
