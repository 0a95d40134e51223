/*
 * Fetches data for a return-meal choice screen through PosApiService and hands each outcome to the
 * attached view: a returnable-item lookup regrouped per order, an employee sales record, a member
 * key and a pay key. Every method builds its request and passes the response through
 * handleEverythingResult(false). It then unwraps the payload with RxJava map steps and subscribes
 * with two consumers. One consumer calls a view success method, and the other calls the matching
 * failure method with the throwable's message. The two key methods sign their requests with a
 * fresh nonce from SignUtils, and the calls share no state besides the posApiService field.
 */
package com.quarinex.pos.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseDataEntity6;
import com.quarinex.pos.model.GetKeyRequest;
import com.quarinex.pos.model.MealDetailsInfo;
import com.quarinex.pos.model.MealOrderInfo;
import com.quarinex.pos.model.MealReturnResponse;
import com.quarinex.pos.model.SalesInfo;
import com.quarinex.pos.model.SalesResponse;
import com.quarinex.pos.model.StringResultResponse;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import app.pos.api.PosApiService;
import config.ApiPaths;
import app.login.UserSession;
import app.service.ServiceLocator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import pos.util.SignUtils;

public class PosReturnMealChoicePresenter extends BSBasePresenterImpl<PosReturnMealChoiceContract.View> implements PosReturnMealChoiceContract.Presenter {

    /**
     * Looked up from ServiceLocator once per presenter instance, at construction; all four
     * requests go through it.
     */
    public PosApiService posApiService = ServiceLocator.getService(PosApiService.class);

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is not kept, here and
     * in the three methods below.
     */
    @SuppressLint("CheckResult")
    @Override
    public void loadReturnMealList(String code, int returnMealType) {
        String orderThirdCode = "";
        String orderCode = "";
        // A type of 0 sends the code as the order code; any other value sends it as the third
        // code, and the unused parameter goes as an empty string, e.g. ("X1", 1) sends orderCode
        // "" and orderThirdCode "X1".
        if (returnMealType == 0) {
            orderCode = code;
        } else {
            orderThirdCode = code;
        }
        posApiService.getMealReturn(ApiPaths.MEAL_RETURN_URL, orderCode, orderThirdCode)
                .compose(handleEverythingResult(false))
                .map(new Function<BaseDataEntity6<MealReturnResponse>, MealReturnResponse>() {

                    @Override
                    public MealReturnResponse apply(BaseDataEntity6<MealReturnResponse> response) throws Exception {
                        return response.getData();
                    }
                })
                .map(new Function<MealReturnResponse, ArrayList<MealDetailsInfo>>() {

                    @Override
                    public ArrayList<MealDetailsInfo> apply(MealReturnResponse mealReturnResponse) throws Exception {
                        return mealReturnResponse.getReturnableList();
                    }
                })
                .map(new Function<ArrayList<MealDetailsInfo>, ArrayList<MealOrderInfo>>() {
                    @Override
                    public ArrayList<MealOrderInfo> apply(ArrayList<MealDetailsInfo> returnableList) throws Exception {
                        // Both null and empty lists become a KResultException, which RxJava routes
                        // to the error consumer below, so the view gets that message through
                        // getReturnMealListFailed.
                        if (returnableList == null || returnableList.isEmpty()) {
                            throw new KResultException("", "未查询到可退列表");
                        }
                        // Group the returnable items by order code
                        Map<String, ArrayList<MealDetailsInfo>> map = new HashMap<>();
                        // Items that share an order code land in one list in the order they
                        // appear; a null order code is a valid HashMap key, so such items form
                        // their own group.
                        for (int i = 0; i < returnableList.size(); i++) {
                            if (!map.containsKey(returnableList.get(i).getOrderCode())) {
                                ArrayList<MealDetailsInfo> infos = new ArrayList<>();
                                map.put(returnableList.get(i).getOrderCode(), infos);
                            }
                            map.get(returnableList.get(i).getOrderCode()).add(returnableList.get(i));
                        }
                        ArrayList<MealOrderInfo> tempList = new ArrayList<>();
                        Set<String> keys = map.keySet();
                        // One MealOrderInfo is made per distinct order code, in HashMap iteration
                        // order rather than input order; e.g. items with codes A, B, A give two
                        // entries, one holding both A items and one holding the B item.
                        for (String key : keys) {
                            MealOrderInfo mealOrderInfo = new MealOrderInfo();
                            mealOrderInfo.getReturnableList().addAll(map.get(key));
                            tempList.add(mealOrderInfo);
                        }
                        return tempList;
                    }
                })
                .subscribe(new Consumer<ArrayList<MealOrderInfo>>() {
                    @Override
                    public void accept(ArrayList<MealOrderInfo> list) throws Exception {
                        // In RxJava 2 a map step that returns null signals an error instead of
                        // emitting, so a null from getData or getReturnableList ends in the error
                        // consumer, not in the else branch here.
                        if (list != null) {
                            getView().getReturnMealListSuccess(list);
                        } else {
                            getView().getReturnMealListFailed("未查询到可退列表", code ,returnMealType);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The failure callback gets the same code and type the call was made with,
                        // along with the throwable's message.
                        getView().getReturnMealListFailed(throwable.getMessage(), code ,returnMealType);
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void querySalesByCode(String employeeCode) {
        Map<String, String> map = new HashMap<>();
        // The employee code is posted as the single map entry under the key "code".
        map.put("code", employeeCode);
        posApiService.postSalesRecord(ApiPaths.SALES_RECORD_URL, map)
                .compose(handleEverythingResult(false))
                .map(new Function<BaseAppEntity<SalesResponse>, SalesResponse>() {
                    @Override
                    public SalesResponse apply(BaseAppEntity<SalesResponse> response) throws Exception {
                        return response.getContent();
                    }
                })
                .map(new Function<SalesResponse, SalesInfo>() {
                    @Override
                    public SalesInfo apply(SalesResponse response) throws Exception {
                        return response.getResult();
                    }
                })
                .subscribe(new Consumer<SalesInfo>() {
                    @Override
                    public void accept(SalesInfo salesInfo) throws Exception {
                        // A null SalesInfo here is reported with a fixed message; errors from the
                        // request, and nulls at the earlier map steps, reach salesLoginFailed
                        // through the error consumer instead.
                        if (salesInfo != null) {
                            getView().salesLoginSuccess(salesInfo);
                        } else {
                            getView().salesLoginFailed("未获取到营业员信息");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().salesLoginFailed(throwable.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void getMemberKey() {
        GetKeyRequest request = new GetKeyRequest();
        // The platform number falls back to an empty string when the session holds no login info
        // model.
        request.set_platform_num(UserSession.getInstance().getLsLoginInfoModel() == null ? "" : UserSession.getInstance().getPlatformNum());
        request.setNonce_str(SignUtils.createNonceStr());

        // The nonce must be set on the request before this map reads it back, so the signature
        // covers the same nonce the request carries; a new nonce is made on every call.
        Map<String, String> map = new HashMap<>();
        map.put("_platform_num", UserSession.getInstance().getPlatformNum());
        map.put("nonce_str", request.getNonce_str());
        // The signature is computed over exactly two entries, the platform number and the nonce.
        request.setSign(SignUtils.createSign(map));

        posApiService.postGetKey(ApiPaths.MEMBER_KEY_URL, request)
                .compose(handleEverythingResult(false))
                .map(new Function<BaseAppEntity<StringResultResponse>, StringResultResponse>() {
                    @Override
                    public StringResultResponse apply(BaseAppEntity<StringResultResponse> response) throws Exception {
                        return response.getContent();
                    }
                })
                .subscribe(new Consumer<StringResultResponse>() {
                    @Override
                    public void accept(StringResultResponse response) throws Exception {
                        // Success needs a non-null response with a non-empty result string; a null
                        // or empty result is reported with a fixed message through
                        // getMemberKeyFailed.
                        if (response != null && !TextUtils.isEmpty(response.getResult())) {
                            getView().getMemberKeySuccess(response.getResult());
                        } else {
                            getView().getMemberKeyFailed("未获取到会员秘钥");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().getMemberKeyFailed(throwable.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void getPayKey() {
        // Builds and signs the request the same way as getMemberKey; only the endpoint, the
        // service method and the view callbacks differ.
        GetKeyRequest request = new GetKeyRequest();
        request.set_platform_num(UserSession.getInstance().getLsLoginInfoModel() == null ? "" : UserSession.getInstance().getPlatformNum());
        request.setNonce_str(SignUtils.createNonceStr());

        Map<String, String> map = new HashMap<>();
        map.put("_platform_num", UserSession.getInstance().getPlatformNum());
        map.put("nonce_str", request.getNonce_str());
        request.setSign(SignUtils.createSign(map));

        posApiService.postKeyCheck(ApiPaths.PAY_KEY_URL, request)
                .compose(handleEverythingResult(false))
                .map(new Function<BaseAppEntity<StringResultResponse>, StringResultResponse>() {
                    @Override
                    public StringResultResponse apply(BaseAppEntity<StringResultResponse> response) throws Exception {
                        return response.getContent();
                    }
                })
                .subscribe(new Consumer<StringResultResponse>() {
                    @Override
                    public void accept(StringResultResponse response) throws Exception {
                        // As with the member key, an empty or null result string counts as failure
                        // and gets a fixed message.
                        if (response != null && !TextUtils.isEmpty(response.getResult())) {
                            getView().getPayKeySuccess(response.getResult());
                        } else {
                            getView().getPayKeyFailed("未获取到支付秘钥");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().getPayKeyFailed(throwable.getMessage());
                    }
                });
    }
}
