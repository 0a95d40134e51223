/*
 * Drives the cashier and pay-result screens by building request parameter maps, calling the
 * cashier, order, user and recommend services, and routing each response to whichever view is
 * attached. The view lives in mViews between attach and detach. Each callback checks it and casts
 * it to the narrower interface it needs (ICashierResultViews, IOrderViews or IPayViews), so one
 * presenter can serve several screens and simply skips callbacks the current view does not
 * implement. Callback-based calls return nothing, while the coupon and consultant queries return
 * RxJava Observables that kwCashierPaySuccessCombineQuery zips into one result.
 */
package com.quarinex.appcashier.mvp;

import android.content.Context;
import android.text.TextUtils;

import app.config4.AppConfig;
import app.net.AuthAccount;
import app.net.KidInternal;
import app.network2.EmptyCallback;
import app.network2.HttpService;
import app.network2.RetrofitManager;
import app.recommend.RecommendApi;

import com.quarinex.appcashier.KWCashierApi;
import com.quarinex.appcashier.R;
import com.quarinex.appcashier.adapter.CashierAdapter;
import com.quarinex.appcashier.model.CashierConsultantInfoModelResp;
import com.quarinex.appcashier.model.CashierOrderDetailRespModel;
import com.quarinex.appcashier.model.CashierPaySuccessMixRespModel;
import com.quarinex.appcashier.model.CashierRedModel;
import com.quarinex.appcashier.model.CashierRespModel;
import com.quarinex.appcashier.model.ICashierResultViews;
import com.quarinex.appcashier.model.JumpUrlModel;
import com.quarinex.appcashier.model.PayModel;
import com.quarinex.appcashier.model.RecommendRespModel;
import com.quarinex.appcashier.service.CashierApiService;
import com.quarinex.appcashier.service.KWOrderService;
import com.quarinex.appcashier.service.KWUserService;
import com.quarinex.appcashier.util.Utils;
import com.quarinex.component.base.RespModel;
import com.quarinex.component.function.kibana.KWKibanaException;
import com.quarinex.component.function.net.KidException;
import com.quarinex.component.view.recommend.RecommendModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adapter.ListItem;
import paging.PageCallback;

public class CashierPresenter {

    /**
     * Null while no view is attached. It is set by attach and cleared by detach, and it is checked
     * before each view call because network callbacks can arrive after detach.
     */
    private ICashierViews mViews;
    private CashierApiService mCashierApiService = new CashierApiService();
    private RecommendApi mRecommendApiService = new RecommendApi();
    private final static String VERSION = "407";

    /**
     * Looks up the consultant for the current app account's uid. An error from the request is
     * replaced by an empty CashierConsultantInfoModelResp, so the returned stream does not error
     * and cannot by itself fail the zip in kwCashierPaySuccessCombineQuery.
     */
    private Observable<CashierConsultantInfoModelResp> getConsultantInfo() {
        String uid = KidInternal.getInstance().getAuthAccount().getUid();
        return RetrofitManager.createService(KWUserService.class).getConsultantInfo(uid).onErrorReturn(

                new Function<Throwable, CashierConsultantInfoModelResp>() {
                    @Override
                    public CashierConsultantInfoModelResp apply(Throwable throwable) throws Exception {
                        return new CashierConsultantInfoModelResp();
                    }
                }

        );
    }

    /**
     * Sends an ERROR-level Kibana event when the cashier pay list is empty or cannot be shown.
     * platformid is turned into a string by concatenation, so 3 becomes "3".
     */
    private void reportPayListNullCashier(String partnerid, String orderid,
                                          String kwoption, int platformid) {

        KWKibanaException exception = new KWKibanaException("event_b2b_pay_info", "b2b_paylist_null", "ERROR");
        exception.put("partnerID", partnerid);
        exception.put("orderID", orderid);
        exception.put("kwoption", kwoption);
        exception.put("platformId", "" + platformid);
        KidInternal.getInstance().getKibanaer().reportException(exception);

    }

    /**
     * Forwards only when the attached view implements IPayViews; otherwise the share info is
     * dropped.
     */
    private void setRedShareInfo(RecommendRespModel.RedShareInfo info) {
        if (mViews != null && mViews instanceof IPayViews) {
            ((IPayViews) mViews).setRedShareInfo(info);
        }
    }

    private void showRedShareDialog(String link, String image, String title, String content, String icon) {
        if (mViews != null && mViews instanceof IPayViews) {
            ((IPayViews) mViews).showRedShareDialog(link, image, title, content, icon);
        }
    }

    // Sorts the parameters by key and appends an upper-case MD5 signature to the path
    private String sign(String body, String path, String version) {
        // With an empty or null version, the input body is returned unchanged and no signature is
        // computed.
        if (TextUtils.isEmpty(version)) {
            return body;
        }

        // The fixed key pair is added before sorting, so it is hashed in its sorted position along
        // with the other parameters.
        body = body + "&key=YOUR_SIGN_KEY";
        String[] paramArray = body.split("&");
        Map<String, String> paramMap = new HashMap<>();
        List<String> paramKey = new ArrayList<>();
        for (String string : paramArray) {
            // Each segment is split at its first '=', so a value may itself contain '='. A segment
            // with no '=' makes indexOf return -1 and substring throw.
            int index = string.indexOf("=");
            String key = string.substring(0, index);
            String value = string.substring(index + 1);
            paramKey.add(key);
            paramMap.put(key.trim(), value.trim());
        }

        // Keys compare by String.compareTo, so upper-case letters sort before lower-case ones. For
        // example, body "b=2&a=1" sorts to keys a, b, key, and the hashed string becomes
        // "a=1&b=2&key=…".
        Collections.sort(paramKey);
        String params = "";

        for (String key : paramKey) {
            if (params.length() == 0) {
                params = params + key + "=" + paramMap.get(key);
            } else {
                params = params + "&" + key + "=" + paramMap.get(key);
            }
        }

        // The result is built from path, not body: "&sign=" and the upper-case MD5 of the sorted
        // string are appended to it.
        String str = path + "&sign=" + Utils.generateMd5(params).toUpperCase();
        return str;
    }


    /**
     * Notifies the cashier service about the order identified by partner id and order code. The
     * parameters carry a millisecond timestamp and go through Utils.makeSign, and only the map it
     * returns is sent.
     */
    public void cashierNofiy(PayModel payModel, HttpService.Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("bizId", payModel.getPartnerId());
        params.put("bizOrderId", payModel.getOrderCode());
        params.put("timestamp", System.currentTimeMillis() + "");
        params.put("client", "app");
        params.put("clientId", AppConfig.getAppCode());
        Map<String, String> maps = Utils.makeSign(params);
        mCashierApiService.cashierNotify(maps, callback);
    }


    /**
     * Requests payment data for the order with version "1000", a millisecond timestamp and the
     * order's attach value; the map returned by Utils.makeSign is what gets sent.
     */
    public void getPayInfo(PayModel payModel, int clickedPayType, HttpService.Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("bizId", payModel.getPartnerId());
        params.put("bizOrderId", payModel.getOrderCode());
        params.put("attach", payModel.getAttach());
        // The wallet password is added, hashed with Utils.encryptForWalletMD5, only when one is
        // set, so requests without a password send no password key at all.
        if (!TextUtils.isEmpty(payModel.getPwd())) {
            params.put("password", Utils.encryptForWalletMD5(payModel.getPwd()));
        }
        params.put("client", "app");
        params.put("clientId", AppConfig.getAppCode());
        params.put("version", "1000");
        params.put("timestamp", System.currentTimeMillis() + "");
        Map<String, String> maps = Utils.makeSign(params);
        mCashierApiService.getPayInfo(maps, callback);
    }


    /**
     * Sends a form-style body in the fixed order orderid, paytype, partnerid, msgtype, amount,
     * with values concatenated as they are. For example, orderId "A1", payType 2, partnerId "p",
     * price 100 and type 1 give "orderid=A1&paytype=2&partnerid=p&msgtype=1&amount=100"; type maps
     * to msgtype and price to amount.
     */
    public void getValidCode(String orderId, int payType, String partnerId, int price, int type, HttpService.Callback callback) {
        String body = "orderid=" + orderId + "&paytype=" + payType + "&partnerid=" + partnerId + "&msgtype=" + type + "&amount=" + price;
        mCashierApiService.getVeriCode(body, callback);
    }

    /**
     * Queries the order detail and emits whether the order has a coupon. A non-zero errno becomes
     * a KidException error, so subscribers see onError rather than false.
     */
    public Observable<Boolean> kwIsOrderHasCoupon(String orderCode) {
        Map<String, String> params = new HashMap<>();
        String uId = "";
        String token = "";
        try {
            AuthAccount account = KidInternal.getInstance().getAuthAccount();
            // The cashier module's own account uid wins when that account exists and its uid is
            // non-empty; otherwise the app account's uid is used. The token always comes from the
            // app account.
            if (KWCashierApi.getInstance().kwGetModuleCashier().getCashierAuthAccount() != null
                    && !TextUtils.isEmpty(KWCashierApi.getInstance().kwGetModuleCashier()
                    .getCashierAuthAccount().getUid())) {
                uId = KWCashierApi.getInstance().kwGetModuleCashier()
                        .getCashierAuthAccount().getUid();
            } else {
                uId = account.getUid();
            }

            token = account.getToken();
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("uid", uId);
        params.put("skey", token);
        params.put("ip", Utils.getIp());
        params.put("bdealcode", orderCode);
        params.put("querytype", "2");

        params.put("version", "2");

        return RetrofitManager.createService(KWOrderService.class).kwQueryOrderDetail(params)
                .filter(new Predicate<CashierOrderDetailRespModel>() {
                    @Override
                    public boolean test(CashierOrderDetailRespModel cashierOrderDetailRespModel) throws Exception {
                        // Returning true is the only non-throwing path, so this filter never drops
                        // an item: it either passes the item on or errors the stream.
                        if (cashierOrderDetailRespModel.getErrno() == 0) {
                            return true;
                        } else {
                            throw new KidException(cashierOrderDetailRespModel.getErrmsg());
                        }
                    }
                }).flatMap(new Function<CashierOrderDetailRespModel, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(CashierOrderDetailRespModel model) throws Exception {
                        return Observable.just(model.hasCoupon());
                    }
                });
    }

    /**
     * Fetches the pay type list for the order and reports the outcome both to the attached
     * ICashierResultViews and to callback. The parameters include the adapter's clicked pay type,
     * plus the attach value when the adapter already holds an order pay model; without one, no
     * attach key is sent.
     */
    public void queryCashierPayTypeList(final Context context,
                                        CashierAdapter cashierAdapter,
                                        final String orderCode,
                                        final String partnerId,
                                        final int platformId,
                                        final String option,
                                        final PageCallback<ListItem> callback) {
        Utils.getCurrentSelectedPayType(cashierAdapter.getOrderPayModel());
        int clickedPayType = cashierAdapter.getClickedPayType();
        cashierAdapter.getPromotionCfs();
        cashierAdapter.getSeType();
        CashierRespModel.OrderPayModel orderPayModel = cashierAdapter.getOrderPayModel();
        Map<String, String> params = new HashMap<>();
        params.put("bizId", partnerId);
        params.put("bizOrderId", orderCode);
        params.put("selectPayType", clickedPayType + "");
        if (orderPayModel != null) {
            params.put("attach", orderPayModel.getAttach());
        }
        params.put("client", "app");
        params.put("clientId", AppConfig.getAppCode());
        params.put("version", "1000");
        params.put("timestamp", System.currentTimeMillis() + "");
        Map<String, String> maps = Utils.makeSign(params);

        mCashierApiService.getCashierInfo(maps, new HttpService.Callback<CashierRespModel>() {
            @Override
            public void onStart() {
                if (mViews != null && mViews instanceof ICashierResultViews) {
                    ((ICashierResultViews) mViews).showLoading();
                }
            }

            @Override
            public void onSuccess(CashierRespModel cashierRespModel) {

                // Drops the response if the view was detached while the request was in flight;
                // callback then receives nothing.
                if (!isAttach()) {
                    return;
                }
                if (context != null && mViews != null && mViews instanceof ICashierResultViews) {
                    ICashierResultViews cashierResultViews = ((ICashierResultViews) mViews);
                    // Response codes: 0 shows the data, 1024 asks the view to log in again, and 1
                    // fails with the wrong-parameters text. Any other code fails with the server
                    // message, or with the generic info-failed text when that message is empty.
                    switch (cashierRespModel.getCode()) {

                        // success
                        case 0:
                            cashierResultViews.hideLoading();
                            // An empty or missing pay list is reported to Kibana but still handed
                            // to convertDataToModels, which receives callback.
                            if (cashierRespModel.getData() == null || cashierRespModel.getData().getPayTypeList() == null || cashierRespModel.getData().getPayTypeList().isEmpty()) {
                                reportPayListNullCashier(partnerId, orderCode, option, platformId);
                            }
                            cashierResultViews.convertDataToModels(cashierRespModel.getData(), callback);
                            break;
                        // login required
                        case 1024:
                            cashierResultViews.reLogin();
                            break;
                        // wrong parameters
                        case 1:
                            // This onFail is the callback's own method, so the failure also
                            // reaches callback.onFail and the view's error display.
                            onFail(new KidException(context.getString(R.string.cashier_wrong_params)));
                            break;
                        default:
                            String msg = context.getString(R.string.cashier_info_fail);
                            if (!TextUtils.isEmpty(cashierRespModel.getMsg())) {
                                msg = cashierRespModel.getMsg();
                            }
                            onFail(new KidException(msg));
                            break;
                    }
                } else {
                    // Reached when context is null or the view is not an ICashierResultViews. The
                    // response is not shown and is reported as an empty pay list whatever its
                    // code.
                    reportPayListNullCashier(partnerId, orderCode, option, platformId);
                }
            }


            @Override
            public void onFail(KidException e) {
                // callback is told first, and only then is the view's loading state cleared and
                // the message shown.
                callback.onFail(e);
                if (mViews != null && mViews instanceof ICashierResultViews) {
                    ((ICashierResultViews) mViews).hideLoading();
                    ((ICashierResultViews) mViews).showErrorInfo(e.getMessage());
                }
            }
        });
    }

    /**
     * True between attach and detach.
     */
    public boolean isAttach() {
        return mViews != null;
    }

    public void attach(ICashierViews view) {
        mViews = view;
    }

    public void detach() {
        mViews = null;
    }

    /**
     * Delegates to queryCashierPayTypeList with the same arguments.
     */
    public void getCashierInfo(final Context context,
                               CashierAdapter cashierAdapter,
                               final String orderCode,
                               final String partnerId,
                               final int platformId,
                               final String option,
                               final PageCallback<ListItem> callback) {

        queryCashierPayTypeList(context, cashierAdapter, orderCode, partnerId, platformId, option, callback);
    }

    public void getInfoAfterPay(HttpService.Callback callback) {
        mCashierApiService.getInfoAfterPay(callback);
    }

    /**
     * Passes the CMS jump configuration to an attached ICashierResultViews only when the config
     * list is non-empty; otherwise nothing is forwarded.
     */
    public void getJumpLinks() {
        mCashierApiService.getJumpUrlFromCms(new EmptyCallback<JumpUrlModel>() {
            @Override
            public void onSuccess(JumpUrlModel jumpUrlModel) {
                if (jumpUrlModel != null && jumpUrlModel.getData() != null
                        && jumpUrlModel.getData().getConfig() != null
                        && jumpUrlModel.getData().getConfig().size() > 0) {
                    if (mViews != null && mViews instanceof ICashierResultViews) {
                        ((ICashierResultViews) mViews).getJumpUrlModel(jumpUrlModel.getData().getConfig());
                    }
                }
            }
        });
    }

    /**
     * Checks the order's state and hands errno and errmsg to an attached IOrderViews. A null
     * response only hides the loading state.
     */
    public void getOrderState(String orderCode, String partnerId) {
        mCashierApiService.getOrderState(orderCode, partnerId, new EmptyCallback<RespModel>() {
            @Override
            public void onStart() {
                if (mViews != null && mViews instanceof IOrderViews) {
                    ((IOrderViews) mViews).showLoading();
                }
            }

            @Override
            public void onSuccess(RespModel respModel) {
                if (mViews != null && mViews instanceof IOrderViews) {
                    ((IOrderViews) mViews).hideLoading();
                    if (respModel != null) {
                        ((IOrderViews) mViews).getOrderState(
                                respModel.getErrno(), respModel.getErrmsg());
                    }
                }
            }

            @Override
            public void onFail(KidException e) {
                if (mViews != null && mViews instanceof IOrderViews) {
                    ((IOrderViews) mViews).hideLoading();
                    ((IOrderViews) mViews).showErrorInfo(e.getMessage());
                }
            }
        });
    }

    /**
     * Loads recommendations for the paid page. An errno other than 0 fails, and with skinId 0 an
     * empty or missing list also fails, while other skin ids accept an empty list. A successful
     * result goes to an attached IPayViews along with callback.
     */
    public void getPayRecommend(final int skinId,
                                final int rmdid,
                                final PageCallback<ListItem> callback) {
        mRecommendApiService.fetchRmdInPaidPage(skinId, rmdid,
                new HttpService.Callback<RecommendRespModel>() {
                    @Override
                    public void onStart() {
                        callback.onStart();
                    }

                    @Override
                    public void onSuccess(RecommendRespModel recommendRespModel) {
                        if (recommendRespModel.getErrno() != 0) {
                            onFail(new KidException());
                        } else {
                            List<RecommendModel> recommendModels = recommendRespModel.getRmdlist();
                            if ((skinId == 0) && (recommendModels == null || recommendModels.isEmpty())) {
                                onFail(new KidException());
                                return;
                            }
                            if (mViews != null && mViews instanceof IPayViews) {
                                ((IPayViews) mViews).onRecommendReceived(skinId, rmdid, recommendRespModel, callback);
                            }
                        }
                    }

                    @Override
                    public void onFail(KidException e) {
                        callback.onFail(e);
                    }
                });
    }

    /**
     * Shows the red-packet share only when the code is 1001, the info is active, link, title and
     * description are non-empty, and there are at least three images. In every other case, and on
     * any exception, it returns without touching the view.
     */
    public void getRedInfo(String orderCode) {
        mCashierApiService.getRedInfo(orderCode, new EmptyCallback<CashierRedModel>() {
            @Override
            public void onSuccess(CashierRedModel cashierRedModel) {
                if (cashierRedModel.getCode() == 1001) {
                    try {
                        if (cashierRedModel.getData() == null ||
                                cashierRedModel.getData().getInfo() == null ||
                                !cashierRedModel.getData().getInfo().isActive()) {
                            return;
                        }
                        String link = cashierRedModel.getData().getLink();
                        CashierRedModel.RedInfo redInfo = cashierRedModel.getData().getInfo();
                        String title = redInfo.getTitle();
                        String description = redInfo.getDescription();
                        if (TextUtils.isEmpty(link) || TextUtils.isEmpty(title) || TextUtils.isEmpty(description)) {
                            return;
                        }
                        List<CashierRedModel.RedImage> images = redInfo.getImages();
                        if (images == null || images.size() < 3) {
                            return;
                        }
                        RecommendRespModel.RedShareInfo redShareInfo = new RecommendRespModel.RedShareInfo();
                        redShareInfo.setCid(redInfo.getCid());
                        redShareInfo.setToken(cashierRedModel.getData().getToken());
                        redShareInfo.setContent(description);
                        redShareInfo.setTitle(title);
                        redShareInfo.setLink(link);
                        // Image roles by index: 0 is the dialog image, 1 the share image, and 2
                        // both the big icon and the dialog icon. Index 3, when present, is the
                        // small icon; with exactly three images a fixed default icon URL is used
                        // instead.
                        redShareInfo.setImage(images.get(1).getUrl());
                        redShareInfo.setBigIcon(images.get(2).getUrl());
                        redShareInfo.setIcon(images.size() > 3 ? images.get(3).getUrl()
                                : "https://images.example/red_share_icon_size_627x627");
                        // The share info is handed to the view before the dialog request.
                        setRedShareInfo(redShareInfo);
                        showRedShareDialog(link,
                                images.get(0).getUrl(),
                                title,
                                description,
                                images.get(2).getUrl());
                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }

    /**
     * Runs the coupon and consultant queries together and combines their first results into one
     * model. Because the consultant side replaces errors with an empty response, only a coupon
     * query error, including a non-zero errno, fails the combined stream.
     */
    public Observable<CashierPaySuccessMixRespModel> kwCashierPaySuccessCombineQuery(String orderCode) {
        return Observable.zip(kwIsOrderHasCoupon(orderCode),
                getConsultantInfo(),
                new BiFunction<Boolean, CashierConsultantInfoModelResp, CashierPaySuccessMixRespModel>() {
                    @Override
                    public CashierPaySuccessMixRespModel apply(Boolean aBoolean, CashierConsultantInfoModelResp consultantInfoModelResp) throws Exception {

                        CashierPaySuccessMixRespModel pagePaySuccessMixRespModel = new CashierPaySuccessMixRespModel();
                        pagePaySuccessMixRespModel.setHasCoupon(aBoolean);
                        pagePaySuccessMixRespModel.setCashierConsultantInfoModelResp(consultantInfoModelResp);
                        return pagePaySuccessMixRespModel;
                    }
                });
    }

}
