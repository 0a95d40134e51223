/*
 * Pays an order with a member's card. payWithCard builds a CardPayRequest from the member login
 * info, the credential and the sales and store fields in the saved POS settings, posts it as a
 * fastjson string to the card pay endpoint, and reports to the view through useCardPaySuccess or
 * useCardPayFailed.
 */
package com.quarinex.pos.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity7;
import com.quarinex.pos.model.CardListResponse;
import com.quarinex.pos.model.CardPayRequest;
import com.quarinex.pos.model.MemberLoginInfo;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import app.pos.api.PosApiService;
import app.service.ServiceLocator;
import config.ApiPaths;

import pos.util.PosSettingsHelper;

public class PosChoiceCardPresenter extends BSBasePresenterImpl<PosChoiceCardContract.View> implements PosChoiceCardContract.Presenter {

    /**
     * Endpoint client taken from ServiceLocator in the constructor.
     */
    public PosApiService api;

    public PosChoiceCardPresenter() {
        api = ServiceLocator.getService(PosApiService.class);
    }

    /**
     * Returns without calling the view when no POS settings are stored, so the screen gets no
     * result in that case.
     */
    @SuppressLint("CheckResult")
    @Override
    public void payWithCard(MemberLoginInfo memberLoginInfo, String orderCode, String cardPassword, int payAmount, String cardPayType) {
        if (PosSettingsHelper.getPosSettingModel() == null) {
            return;
        }
        CardPayRequest request = new CardPayRequest();
        request.setUid(memberLoginInfo.getUid());
        request.setUserNickname(memberLoginInfo.getNickName());
        request.setUserName(memberLoginInfo.getRealName());
        request.setUserMobile(memberLoginInfo.getMobile());
        request.setOrderCode(orderCode);
        request.setCardPayType(cardPayType);
        // The card pay type decides which field carries the credential: 2 sends it as the scanned
        // payment code, 1 as the password, 0 sends neither; any other value leaves both fields
        // unset.
        if (TextUtils.equals("2", cardPayType)) {// 扫码
            request.setPassword("");
            request.setPaymentCode(cardPassword);
        } else if (TextUtils.equals("1", cardPayType)) {// 密码
            request.setPassword(cardPassword);
            request.setPaymentCode("");
        } else if (TextUtils.equals("0", cardPayType)) {// 免密
            request.setPassword("");
            request.setPaymentCode("");
        }
        request.setCreatePin(PosSettingsHelper.getPosSettingModel().getSalesId());
        request.setCreatePinName(PosSettingsHelper.getPosSettingModel().getSalesName());
        request.setStoreCode(PosSettingsHelper.getPosSettingModel().getDeptCode());
        request.setStoreName(PosSettingsHelper.getPosSettingModel().getDeptCode());
        request.setSource(1);
        // Unlike the trial calculation in the sale presenter, this request carries the amount to
        // charge.
        request.setPayAmount(payAmount);
        api.getCardList(ApiPaths.GET_CARD_PAY, JSON.toJSONString(request))
                .compose(this.handleOnlyNetworkResult())
                .map(new Function<BaseDataEntity7<CardListResponse>, CardListResponse>() {
                    @Override
                    public CardListResponse apply(BaseDataEntity7<CardListResponse> cardListResponseBaseDataEntity7) throws Exception {
                        // Both an unsuccessful envelope and missing data are thrown as
                        // KResultException, so only a non-null response reaches the success
                        // consumer and failures reach useCardPayFailed with the server or the
                        // fixed message.
                        if (!cardListResponseBaseDataEntity7.isSuccessful()) {
                            throw new KResultException(cardListResponseBaseDataEntity7.getCode(), cardListResponseBaseDataEntity7.getMessage());
                        }
                        if (cardListResponseBaseDataEntity7.getData() == null) {
                            throw new KResultException(cardListResponseBaseDataEntity7.getCode(), "卡支付失败");
                        }
                        return cardListResponseBaseDataEntity7.getData();
                    }
                })
                .subscribe(new Consumer<CardListResponse>() {
                    @Override
                    public void accept(CardListResponse cardListResponse) throws Exception {

                        if (cardListResponse != null) {
                            getView().useCardPaySuccess(cardListResponse);
                        } else {
                            getView().useCardPayFailed("卡支付失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are reported only while the view is still attached.
                        if (isViewAttached()) {
                            getView().useCardPayFailed(throwable.getMessage());
                        }
                    }
                });
    }

}
