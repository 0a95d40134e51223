/*
 * Builds the payment-method list of a cashier screen and keeps its selection state in step with
 * user taps. Each page load first asks UPPayAssistEx for SE pay info, stores the returned type
 * string (or "" on error) on the adapter, and then has the presenter fetch cashier data for the
 * order read from the fragment arguments. The presenter calls back convertDataToModels, which
 * flattens the OrderPayModel into list items and hands them to the page callback. Click listeners
 * given to the adapter change selection fields on it and then either redraw locally or call
 * onRefresh to reload. Loading, result and error events go to the host's ICashierFragmentCallBack;
 * onAttach must run before onCreate and createAdapter because both need mContext.
 */
package com.quarinex.appcashier.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.quarinex.appcashier.KWCashierApi;
import com.quarinex.appcashier.R;
import com.quarinex.appcashier.adapter.CashierAdapter;
import com.quarinex.appcashier.dialog.BxhPromotionDialog;
import com.quarinex.appcashier.dialog.CardListDialog;
import com.quarinex.appcashier.model.BxhDisableMsgModel;
import com.quarinex.appcashier.model.BxhPayModel;
import com.quarinex.appcashier.model.BxhPayTitleModel;
import com.quarinex.appcashier.model.BxhPromotionTypeModel;
import com.quarinex.appcashier.model.CashierMorePayModel;
import com.quarinex.appcashier.model.CashierOtherPayTitleModel;
import com.quarinex.appcashier.model.CashierRespModel;
import com.quarinex.appcashier.model.CashierSpaceModel;
import com.quarinex.appcashier.model.CashierXbInfo;
import com.quarinex.appcashier.model.ICashierResultViews;
import com.quarinex.appcashier.model.JumpUrlModel;
import com.quarinex.appcashier.model.NormalPayModel;
import com.quarinex.appcashier.model.OrderAmountModel;
import com.quarinex.appcashier.model.PromotionInfo;
import com.quarinex.appcashier.model.TopTipModel;
import com.quarinex.appcashier.model.XbAmountModel;
import com.quarinex.appcashier.mvp.CashierPresenter;
import com.quarinex.appcashier.util.Utils;
import com.quarinex.component.base.ItemAdapter;
import com.quarinex.component.base.ItemListFragment;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;

import app.net.KidInternal;

import java.util.ArrayList;
import java.util.List;

import app.common2.MediaUtils;
import app.common2.TrackHelper2;

import adapter.ListItem;
import paging.PageDataService;
import paging.PageCallback;

import app.network2.HttpService;

/**
 * Acts as the presenter's view, as the callback for the promotion dialog, and as the adapter's
 * click callback, so all three report back into this one object.
 */
public class CashierFragment extends ItemListFragment<ListItem>
        implements ICashierResultViews, BxhPromotionDialog.IBxhPromotionDialogCallBack, CashierAdapter.CashierOnClickListener {
    /**
     * Host callback set through setCallBack; every forward checks it for null, so events are
     * dropped until a host registers.
     */
    private ICashierFragmentCallBack mCallBack;
    /**
     * Set in onAttach and used for string formatting and the SE pay query; it is null before
     * attach.
     */
    private Context mContext;
    /**
     * Order parameters read in init from the "dealcode", "partnerid" and "kwoption" arguments and
     * passed unchanged to every presenter request.
     */
    private String mOrderCode, mPartnerId, mKwOption;
    /**
     * Taken from the "platformid" argument when that is all digits, otherwise from the cashier
     * module's default.
     */
    private int mPlatformId;
    /**
     * Created in createAdapter; besides the rows it holds the selection state (clicked pay type,
     * current card, expand flag, JSON params) that the request and the listeners read.
     */
    private CashierAdapter mCashierAdapter;
    /**
     * Created and attached in init; stays null if init returns early, in which case pullData,
     * sendAuthCode and so no load ever reaches the server.
     */
    private CashierPresenter mCashierPresenter;
    /**
     * Handles a tap on an instalment cell without a server round-trip: marks the matching pay type
     * 60 detail as selected, rebuilds the title amount, flips the cells and redraws the list.
     */
    private View.OnClickListener mBxhDetailClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag(R.id.tag_instalment_total) == null || null == mCashierAdapter) {
                return;
            }
            // The tag must hold an Integer; the null check above is the only guard before this
            // cast.
            int instalmentTotal = (int) v.getTag(R.id.tag_instalment_total);

            // Must run before the loop below, because getBxhTotalAmount reads the selected flags
            // this call writes into the detail models.
            refreshBeixhSelectedItem(instalmentTotal, mCashierAdapter.getOrderPayModel());

            //刷新UI
            List<ListItem> items = mCashierAdapter.getItems();
            for (ListItem item : items) {
                if (item == null) {
                    continue;
                }
                if (item instanceof BxhPayTitleModel) {
                    BxhPayTitleModel bxhPayTitleModel = (BxhPayTitleModel) item;
                    // Besides returning the title text, getBxhTotalAmount also stores the selected
                    // instalment total and payback text on the adapter.
                    bxhPayTitleModel.setAmount(getBxhTotalAmount(Utils.getDetails(mCashierAdapter.getOrderPayModel(), 60)));
                } else if (item instanceof BxhPayModel) {
                    BxhPayModel bxhPayModel = (BxhPayModel) item;
                    BxhPayModel.BxhModel leftModel = bxhPayModel.getLeftModel();
                    BxhPayModel.BxhModel rightModel = bxhPayModel.getRightModel();

                    // A grid row holds two cells and each is compared separately; tapping 6 in a
                    // row of 3 and 6 selects the right cell and clears the left.
                    setBxhDetailModelSelected(instalmentTotal, leftModel);
                    setBxhDetailModelSelected(instalmentTotal, rightModel);
                }
            }

            // The copy is taken before clear, so the rows survive even if getItems returns the
            // adapter's own list.
            List<ListItem> list = new ArrayList<ListItem>(items);
            mCashierAdapter.clear();
            mCashierAdapter.addItems(list);
            mCashierAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Handles a tap on a pay type row, read from the tag_pay_type tag; most paths end by recording
     * the clicked type and reloading.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag(R.id.tag_pay_type) == null || null == mCashierAdapter) {
                return;
            }
            int payType = (int) v.getTag(R.id.tag_pay_type);
            // When type 32 is already the selected other pay type, a tap only switches between its
            // cards locally through Utils.kwRefreshByPuFaCardId and never reloads.
            if (32 == payType) {
                if (mCashierAdapter.getSelectOtherPayType() == 32) {
                    Object kwcardidObject = v.getTag(R.id.tag_card_id);
                    Object kwcardnameObject = v.getTag(R.id.tag_card_name);
                    if (kwcardidObject != null) {
                        String kwCardId = kwcardidObject.toString();

                        // Tapping the card that is already current does nothing.
                        if (TextUtils.equals(kwCardId, mCashierAdapter.getCurrentCardID())) {
                            return;
                        } else {
                            mCashierAdapter.setCurrentCardID(kwCardId);

                            if (kwcardnameObject != null) {
                                mCashierAdapter.setCurrentCardName(kwcardnameObject.toString());
                            }
                        }

                        Utils.kwRefreshByPuFaCardId(kwCardId, mCashierAdapter);
                    }
                    return;
                }
            } else {
                // For every other type, tapping the type already selected does nothing.
                if (payType == mCashierAdapter.getSelectOtherPayType()) {
                    return;
                }
                // For types 1000 and 10000 a tap is also ignored when the type is already selected
                // and its checkbox value is not 1.
                if (1000 == payType || 10000 == payType) {
                    CashierRespModel.OrderPayModel.PayTypeModel payTypeModel = Utils.getPayType(mCashierAdapter.getOrderPayModel(), payType);
                    if (1 != payTypeModel.getCheckBox() && payTypeModel.isSelected()) {
                        return;
                    }
                }
            }

            // Sends a click event for some types; the argument strings are passed through as they
            // stand.
            switch (payType) {
                case 2:
                    TrackHelper2.trackClick("110401", "001", "10018", "", "20063", "");
                    break;
                case 1:
                    TrackHelper2.trackClick("110401", "001", "10018", "", "20064", "");
                    break;
                case 3:
                    TrackHelper2.trackClick("110401", "001", "10018", "", "20065", "");
                    break;
                // First selection of type 32: stops if the order has no type 32, otherwise copies
                // the tapped card id and name onto the adapter before the reload.
                case 32:
                    if (Utils.getPayType(mCashierAdapter.getOrderPayModel(), 32) == null) {
                        return;
                    }
                    if (v.getTag(R.id.tag_card_id) != null) {
                        mCashierAdapter.setCurrentCardID(v.getTag(R.id.tag_card_id).toString());
                    }
                    if (v.getTag(R.id.tag_card_name) != null) {
                        mCashierAdapter.setCurrentCardName(v.getTag(R.id.tag_card_name).toString());
                    }
                    break;
                case 60:
                    TrackHelper2.trackClick("110401", "001", "10018", "", "200121", "");
                    break;
            }
            // The clicked type is stored first so that the reload started by onRefresh sends it,
            // and the rebuilt list then shows the new selection.
            mCashierAdapter.setClickedPayType(payType);
            onRefresh();
        }
    };
    /**
     * Opens the card list dialog filled with the details of pay type 10000; no dialog when the
     * fragment manager is null.
     */
    private View.OnClickListener mCardListIvClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getFragmentManager() == null) {
                return;
            }
            CardListDialog cardListDialog = new CardListDialog();
            cardListDialog.setCardList(getCardList());
            cardListDialog.show(getFragmentManager(), null);
        }
    };
    /**
     * Opens the promotion dialog for pay type 60 with this fragment as its callback, so a choice
     * comes back through refreshCashierFragment.
     */
    private View.OnClickListener mBxhPromotionIvClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getFragmentManager() == null) {
                return;
            }
            BxhPromotionDialog dialog = new BxhPromotionDialog();
            dialog.setBxhPromotion(getBxhPromotion());
            dialog.setCallBack(CashierFragment.this);

            dialog.show(getFragmentManager(), null);
        }
    };

    /**
     * Stores the SE type on the adapter before the request so the presenter, which receives the
     * adapter, can read it; with no adapter the callback is never called.
     */
    private void commonGetData(String seType, PageCallback<ListItem> callback) {
        if (mCashierAdapter == null) {
            return;
        }
        mCashierAdapter.setSeType(seType);
        pullData(mContext, mCashierAdapter, callback);
    }

    /**
     * Lays out details two per row: with 5 details, indexes 0 and 1 form row one, 2 and 3 row two,
     * and 4 a row with only a left cell.
     */
    private void createGridModel(int payType, List<CashierRespModel.OrderPayModel.PayTypeModel.DetailModel> detailAllList, List<ListItem> normalSectionList) {
        int size = detailAllList.size();
        BxhPayModel bxhPayModel = new BxhPayModel();
        for (int i = 0; i < size; i++) {
            CashierRespModel.OrderPayModel.PayTypeModel.DetailModel detail = detailAllList.get(i);
            // An even index starts a new row; if it is also the last index, the half-filled row is
            // added at once, because no odd index will follow to add it.
            if (i % 2 == 0) {
                bxhPayModel = new BxhPayModel();
                bxhPayModel.setPayType(payType);

                BxhPayModel.BxhModel left = new BxhPayModel.BxhModel();
                left.setSelect(detail.isBxhDetailSelected());
                left.setInstalmentTotal(detail.getInstalmentTotal());
                left.setTotalAmount(detail.getTotalAmount());
                left.setInstalment(detail.getPieceLine1());
                left.setServiceCharge(detail.getPieceLine2());
                left.setEnable(detail.isBxhDetailEnable());

                bxhPayModel.setLeftModel(left);
                if (i == size - 1) {
                    normalSectionList.add(bxhPayModel);
                }
            } else if (i % 2 == 1) {
                BxhPayModel.BxhModel right = new BxhPayModel.BxhModel();
                right.setSelect(detail.isBxhDetailSelected());
                right.setInstalmentTotal(detail.getInstalmentTotal());
                right.setTotalAmount(detail.getTotalAmount());
                right.setInstalment(detail.getPieceLine1());
                right.setServiceCharge(detail.getPieceLine2());
                right.setEnable(detail.isBxhDetailEnable());

                bxhPayModel.setRightModel(right);
                normalSectionList.add(bxhPayModel);
            }
        }
    }

    /**
     * Turns one pay type into a NormalPayModel row and appends it; types 32, 60 and 66 get extra
     * fields set below.
     */
    private void createNormalModel(int payType, CashierRespModel.OrderPayModel.PayTypeModel payTypeModel, List<ListItem> payTypeList) {
        if (payTypeModel == null || payTypeList == null) {
            return;
        }

        NormalPayModel normalPayModel = new NormalPayModel();
        normalPayModel.setPayType(payType);
        normalPayModel.setSelected(payTypeModel.isSelected());
        normalPayModel.setEnable(payTypeModel.isEnable());
        normalPayModel.setIconResource(Utils.getIconDrawable(payType, payTypeModel.getSeType()));
        normalPayModel.setIcon(payTypeModel.getIcon());
        normalPayModel.setIconUnable(payTypeModel.getIconUnable());
        normalPayModel.setDiscount(payTypeModel.getDiscountInfo());
        normalPayModel.setName(payTypeModel.getName());
        normalPayModel.setLeft(payTypeModel.getAccountInfo());
        // The amount text is shown only for a positive amount, converted through
        // Utils.getUnitYuan.
        if (payTypeModel.getAmount() > 0) {
            normalPayModel.setAmount(String.format(mContext.getString(R.string.cashier_pay_amount), Utils.getUnitYuan(payTypeModel.getAmount())));
        }

        // For types 1000 and 10000, a positive paid value replaces the amount text set just above.
        if (1000 == payType
                || 10000 == payType) {
            if (payTypeModel.getPaid() > 0) {
                normalPayModel.setAmount(String.format(mContext.getString(R.string.cashier_pay_money), Utils.getUnitYuan(payTypeModel.getPaid())));
            }
        }

        normalPayModel.setAdDesc(payTypeModel.getAdDesc());
        normalPayModel.setActivateUrl(payTypeModel.getActivateUrl());
        normalPayModel.setOpen(payTypeModel.isOpen());
        normalPayModel.setPaid(payTypeModel.getPaid());
        normalPayModel.setBalance(payTypeModel.getBalance());
        normalPayModel.setAuthFlag(payTypeModel.getAuthFlag());
        normalPayModel.setCheckBox(payTypeModel.getCheckBox());

        // Marks whether the row has detail entries; a null or empty detail list counts as none.
        if (payTypeModel.getDetail() != null && payTypeModel.getDetail().size() > 0) {
            normalPayModel.setHasDetail(true);
        } else {
            normalPayModel.setHasDetail(false);
        }

        // The group row of type 32 stands for card id "0"; its selection also depends on the
        // adapter's current card.
        if (32 == payType) {
            normalPayModel.setCardId("0");
            normalPayModel.setCardNo(payTypeModel.getName());
            boolean isPaySelect = payTypeModel.isSelected();
            if (isPaySelect) {
                // With no adapter, the row keeps the selected flag copied from the pay type model
                // at the top.
                if (mCashierAdapter != null) {
                    // With the default current card, the group row stays selected only if no
                    // detail card is selected; otherwise it is selected only when the current card
                    // is "0".
                    if (Utils.isDeFaultPuFaCard(mCashierAdapter.getCurrentCardID())) {
                        isPaySelect = !Utils.kwDetailHasSelected(payTypeModel);
                    } else {
                        isPaySelect = TextUtils.equals("0", mCashierAdapter.getCurrentCardID());
                    }
                    normalPayModel.setSelected(isPaySelect);

                    // A selected group row makes "0" the current card on the adapter, with the pay
                    // type name as its label.
                    if (isPaySelect) {
                        mCashierAdapter.setCurrentCardID("0");
                        mCashierAdapter.setCurrentCardName(payTypeModel.getName());
                    }

                }
            } else {
                normalPayModel.setSelected(false);
            }
            normalPayModel.setListUrl(payTypeModel.getList());
            normalPayModel.setAddUrl(payTypeModel.getAddCard());
        } else if (66 == payType) {
            normalPayModel.setOpen(payTypeModel.isOpen());
        } else if (60 == payType) {
            // The open flag comes from an int here, and only the value 1 counts as open.
            normalPayModel.setOpen(payTypeModel.getIsOpen() == 1 ? true : false);
            normalPayModel.setButtonName(payTypeModel.getButtonName());
            normalPayModel.setButtonUrl(payTypeModel.getButtonUrl());
            // Stores the amount of type 60 on the adapter as a formatted string.
            mCashierAdapter.setBxhPayAmount(Utils.getUnitYuanString(payTypeModel.getAmount(), mContext));
        }

        payTypeList.add(normalPayModel);
    }

    /**
     * Adds the order total and time left; nothing is added while mContext is null, because
     * formatting needs it.
     */
    private void createOrderAmountModel(CashierRespModel.OrderPayModel model, List<ListItem> list) {
        if (model == null || list == null || mContext == null) {
            return;
        }
        OrderAmountModel amountModel = new OrderAmountModel();
        amountModel.setAmount(Utils.getUnitYuanString(model.getTotalAmount(), mContext));
        amountModel.setTimeLeft(model.getTimeLeft());

        list.add(amountModel);
    }

    /**
     * Adds one row per detail card of type 32 below the group row; it runs after createNormalModel
     * for the same type in convertDataToModels.
     */
    private void createPuFaModel(CashierRespModel.OrderPayModel.PayTypeModel payTypeModel, List<ListItem> payTypeList) {
        if (payTypeModel == null || payTypeList == null) {
            return;
        }
        List<CashierRespModel.OrderPayModel.PayTypeModel.DetailModel> detail = payTypeModel.getDetail();
        if (detail == null) {
            return;
        }
        for (CashierRespModel.OrderPayModel.PayTypeModel.DetailModel detailModel : detail) {
            NormalPayModel normalPayModel = new NormalPayModel();

            normalPayModel.setPayType(32);
            boolean isDetaillSelect = payTypeModel.isSelected();
            if (isDetaillSelect) {
                if (mCashierAdapter != null) {
                    // With the default current card each card keeps its own selected flag;
                    // otherwise only the card whose id equals the current card is selected.
                    if (Utils.isDeFaultPuFaCard(mCashierAdapter.getCurrentCardID())) {
                        isDetaillSelect = detailModel.isSelected();
                    } else {
                        isDetaillSelect = TextUtils.equals(detailModel.getCardId(), mCashierAdapter.getCurrentCardID());
                    }
                    normalPayModel.setSelected(isDetaillSelect);

                    // A selected card becomes the adapter's current card, overwriting what an
                    // earlier row in this pass may have set.
                    if (isDetaillSelect) {
                        mCashierAdapter.setCurrentCardID(detailModel.getCardId());
                        mCashierAdapter.setCurrentCardName(detailModel.getCardNo());
                    }
                }
            } else {
                normalPayModel.setSelected(false);
            }

            normalPayModel.setEnable(payTypeModel.isEnable());
            // Every card row uses the type 32 icon with an empty SE type.
            normalPayModel.setIconResource(Utils.getIconDrawable(32, ""));
            normalPayModel.setIcon(payTypeModel.getIcon());
            normalPayModel.setIconUnable(payTypeModel.getIconUnable());
            normalPayModel.setDiscount(payTypeModel.getDiscountInfo());
            normalPayModel.setName(detailModel.getCardNo());
            if (payTypeModel.getAmount() > 0) {
                normalPayModel.setAmount(String.format(mContext.getString(R.string.cashier_pay_amount), Utils.getUnitYuan(payTypeModel.getAmount())));
            }

            normalPayModel.setCardId(detailModel.getCardId());
            normalPayModel.setCardNo(detailModel.getCardNo());
            payTypeList.add(normalPayModel);
        }
    }

    /**
     * Adds the notice row only when the order has a non-empty notice text.
     */
    private void createTopTipModel(CashierRespModel.OrderPayModel model, List<ListItem> list) {
        if (model == null || list == null) {
            return;
        }
        String orderNoticeDesc = model.getOrderNoticeDesc();
        if (TextUtils.isEmpty(orderNoticeDesc)) {
            return;
        }
        TopTipModel topTipModel = new TopTipModel();
        topTipModel.setTips(orderNoticeDesc);
        list.add(topTipModel);
    }

    /**
     * Pairs detail entries two per row in the same way as createGridModel; an odd count leaves the
     * last row with only a left cell.
     */
    private void createXbAmountModel(List<CashierRespModel.OrderPayModel.PayTypeModel.DetailModel> detailList, List<ListItem> list) {
        int size = detailList.size();
        XbAmountModel xbAmountModel = new XbAmountModel();
        for (int i = 0; i < size; i++) {
            CashierRespModel.OrderPayModel.PayTypeModel.DetailModel detailModel = detailList.get(i);
            int mod = i % 2;
            if (mod == 0) {
                xbAmountModel = new XbAmountModel();
                xbAmountModel.setLeftModel(kwGetCommonXBModel(detailModel));
                if (i == size - 1) {
                    list.add(xbAmountModel);
                }
            } else if (mod == 1) {
                xbAmountModel.setRightModel(kwGetCommonXBModel(detailModel));
                list.add(xbAmountModel);
            }
        }
    }

    /**
     * Returns an empty promotion while the fragment is not ready or the order has no type 60;
     * otherwise the promotion of type 60, which may itself be null.
     */
    private CashierRespModel.OrderPayModel.PayTypeModel.BxhPromotion getBxhPromotion() {
        if (mCashierAdapter == null || !isAdded() || mContext == null) {
            return new CashierRespModel.OrderPayModel.PayTypeModel.BxhPromotion();
        }
        CashierRespModel.OrderPayModel.PayTypeModel payTypeBxh = Utils.getPayType(mCashierAdapter.getOrderPayModel(), 60);
        if (payTypeBxh == null) {
            return new CashierRespModel.OrderPayModel.PayTypeModel.BxhPromotion();
        }
        CashierRespModel.OrderPayModel.PayTypeModel.BxhPromotion promotion = payTypeBxh.getPromotion();
        return promotion;
    }

    /**
     * Uses the first selected detail for amount and interest; if none is selected both stay 0 and
     * the texts show zero amounts. It writes the selected instalment and payback text to the
     * adapter, so adapter and context must be set.
     */
    private String getBxhTotalAmount(List<CashierRespModel.OrderPayModel.PayTypeModel.DetailModel> detailModelAllList) {
        if (detailModelAllList == null) {
            return "";
        }
        int totalAmount = 0;
        int totalInterest = 0;
        for (CashierRespModel.OrderPayModel.PayTypeModel.DetailModel detailModel : detailModelAllList) {
            if (detailModel.isBxhDetailSelected()) {
                totalAmount = detailModel.getTotalAmount();
                totalInterest = detailModel.getTotalInterest();
                mCashierAdapter.setSelectedInstalmentTotal(detailModel.getInstalmentTotal());
                break;
            }
        }

        mCashierAdapter.setSelectedTotalPayBack(String.format(mContext.getString(R.string.cashier_bxh_auth_total_amount),
                Utils.getUnitYuanString(totalAmount, mContext), Utils.getUnitYuanString(totalInterest, mContext)));

        return String.format(mContext.getString(R.string.cashier_bxh_total_amount), Utils.getUnitYuanString(totalAmount, mContext), Utils.getUnitYuanString(totalInterest, mContext));
    }

    /**
     * Returns the detail list of type 10000, or an empty list when the fragment is not ready or
     * the order has no such type.
     */
    private List<CashierRespModel.OrderPayModel.PayTypeModel.DetailModel> getCardList() {
        if (mCashierAdapter == null || !isAdded() || mContext == null) {
            return new ArrayList<>();
        }
        CashierRespModel.OrderPayModel.PayTypeModel payTypeBxh = Utils.getPayType(mCashierAdapter.getOrderPayModel(), 10000);
        if (payTypeBxh == null) {
            return new ArrayList<>();
        }
        return payTypeBxh.getDetail();
    }

    /**
     * Reads the order arguments and creates the presenter; with no arguments or a missing
     * KidInternal or cashier module it returns first, leaving the presenter null.
     */
    private void init() {
        Bundle b = getArguments();
        if (b == null || KidInternal.getInstance() == null || KWCashierApi.getInstance().kwGetModuleCashier() == null) {
            return;
        }
        mPartnerId = b.getString("partnerid");
        mOrderCode = b.getString("dealcode");
        String platformId = b.getString("platformid");
        // "12" gives platform 12; an empty or non-numeric value such as "abc" falls back to the
        // module's platform id.
        if (!TextUtils.isEmpty(platformId) && TextUtils.isDigitsOnly(platformId)) {
            mPlatformId = Integer.valueOf(platformId);
        } else {
            mPlatformId = KWCashierApi.getInstance().kwGetModuleCashier().getPlatformId();
        }
        mKwOption = b.getString("kwoption");
        mCashierPresenter = new CashierPresenter();
        mCashierPresenter.attach(this);

        // Jump links are asked for once at creation; the result comes back through
        // getJumpUrlModel.
        getJumpLinks();
    }

    /**
     * A null detail gives an empty model; otherwise the label is the detail name, a colon and the
     * yuan amount.
     */
    private XbAmountModel.AmountModel kwGetCommonXBModel(CashierRespModel.OrderPayModel.PayTypeModel.DetailModel detailModel) {
        XbAmountModel.AmountModel amountModel = new XbAmountModel.AmountModel();
        if (detailModel == null) {
            return amountModel;
        }
        amountModel.setSelected(detailModel.getSelected());
        amountModel.setEnable(detailModel.getStatus());
        amountModel.setAmount(detailModel.getName() + ":" + Utils.getUnitYuanString(detailModel.getMoney(), mContext));
        amountModel.setPromotion(detailModel.getActivity());
        amountModel.setKey(detailModel.getKey());

        return amountModel;
    }

    /**
     * Does nothing without an attached presenter, which includes any time after onDestroy.
     */
    private void pullData(Context context, CashierAdapter adapter, PageCallback<ListItem> pageCallback) {
        if (mCashierPresenter == null || !mCashierPresenter.isAttach()) {
            return;
        }

        mCashierPresenter.getCashierInfo(context, adapter, mOrderCode, mPartnerId, mPlatformId, mKwOption, pageCallback);
    }

    /**
     * Writes 1 into the selected field of each type 60 detail whose instalment total matches and 0
     * into all others; -1 means nothing to select and changes nothing.
     */
    private void refreshBeixhSelectedItem(int instalmentTotal, CashierRespModel.OrderPayModel orderPayModel) {
        if (orderPayModel == null) {
            return;
        }
        if (-1 == instalmentTotal) {
            return;
        }
        List<CashierRespModel.OrderPayModel.PayTypeModel.DetailModel> detailModelAllList = Utils.getDetails(orderPayModel, 60);
        if (detailModelAllList == null) {
            return;
        }
        for (CashierRespModel.OrderPayModel.PayTypeModel.DetailModel d : detailModelAllList) {
            if (instalmentTotal == d.getInstalmentTotal()) {
                d.setSelected(1);
            } else {
                d.setSelected(0);
            }
        }


        // The updated order model is stored back on the adapter so later reads see the new
        // selection.
        mCashierAdapter.setOrderPayModel(orderPayModel);
    }

    /**
     * A null cell is skipped; otherwise the cell is selected exactly when its instalment total
     * equals the tapped one.
     */
    private void setBxhDetailModelSelected(int instalmentTotal, BxhPayModel.BxhModel bxhModel) {
        if (bxhModel == null) {
            return;
        }
        boolean isSelect = instalmentTotal == bxhModel.getInstalmentTotal();
        bxhModel.setSelect(isSelect);
    }

    /**
     * Hands every listener to the adapter; mContext must already be set, so this has to run after
     * onAttach.
     */
    @Override
    public ItemAdapter<ListItem> createAdapter() {
        mCashierAdapter = new CashierAdapter(mContext, mOnClickListener, mBxhDetailClickListener, mCardListIvClickListener, mBxhPromotionIvClickListener, this);
        return mCashierAdapter;
    }

    /**
     * Each page request first queries the UnionPay SE pay info; the page and page size are ignored
     * because the whole list comes back in one response.
     */
    @Override
    public PageDataService<ListItem> createService() {
        return new PageDataService<ListItem>() {

            @Override
            public void getPageData(int page, int pageSize, final PageCallback<ListItem> callback) {
                UPQuerySEPayInfoCallback payInfoCallback = new UPQuerySEPayInfoCallback() {
                    @Override
                    public void onError(String s, String s1, String s2, String s3) {
                        // On error the load still goes ahead, with an empty SE type.
                        commonGetData("", callback);
                    }

                    @Override
                    public void onResult(String s, String s1, int i, Bundle bundle) {
                        // The second string of the result is used as the SE type.
                        commonGetData(s1, callback);
                    }
                };
                try {
                    UPPayAssistEx.getSEPayInfo(mContext, payInfoCallback);
                } catch (Exception e) {
                    commonGetData("", callback);
                }
            }
        };
    }

    /**
     * Gives the host the adapter; it is null until createAdapter has run.
     */
    public CashierAdapter getFragmentAdapter() {
        return mCashierAdapter;
    }

    /**
     * Presenter callback that builds all rows; with no model, no pay type list or no adapter it
     * returns without calling the callback.
     */
    @Override
    public void convertDataToModels(CashierRespModel.OrderPayModel model, PageCallback<ListItem> callback) {
        List<ListItem> itemList = new ArrayList<ListItem>();
        if (model == null || model.getPayTypeList() == null || mCashierAdapter == null) {
            return;
        }
        mCashierAdapter.setOrderPayModel(model);
        createTopTipModel(model, itemList);
        createOrderAmountModel(model, itemList);
        itemList.add(new CashierSpaceModel());

        Utils.kwSortPayType(model);

        // The "other pay" title is added once, just before the first non-level-one type in the
        // order left by Utils.kwSortPayType.
        boolean addOtherPayTitle = false;
        for (CashierRespModel.OrderPayModel.PayTypeModel t : model.getPayTypeList()) {
            if (t == null) {
                continue;
            }
            if (!addOtherPayTitle && !t.isLevelOne()) {
                itemList.add(new CashierOtherPayTitleModel());
                addOtherPayTitle = true;
            }

            int payType = t.getId();
            switch (payType) {
                case 32:
                    createNormalModel(payType, t, itemList);
                    createPuFaModel(t, itemList);
                    break;
                // Type 60 always gets its row; the promotion, title, alert and instalment grid are
                // added only when details exist and the type is selected.
                case 60:
                    createNormalModel(payType, t, itemList);
                    List<CashierRespModel.OrderPayModel.PayTypeModel.DetailModel> detailModelList = Utils.getDetails(model, 60);
                    if (detailModelList == null) {
                        break;
                    }
                    if (!t.isSelected()) {
                        break;
                    }

                    boolean hasEnable = false, hasUnable = false;
                    if (t.getPromotion() != null) {
                        hasEnable = t.getPromotion().getEnableList() != null && t.getPromotion().getEnableList().size() > 0;
                        hasUnable = t.getPromotion().getUnableList() != null && t.getPromotion().getUnableList().size() > 0;

                        // A promotion type row appears when either the enable list or the unable
                        // list is non-empty; the promotion JSON is stored on the adapter either
                        // way.
                        if (hasEnable || hasUnable) {
                            BxhPromotionTypeModel bxhPromotionTypeModel = new BxhPromotionTypeModel();

                            bxhPromotionTypeModel.setPromotionType(Utils.kwGetBxhPromotionTypeStr(mContext, t));

                            itemList.add(bxhPromotionTypeModel);
                        }
                        if (mCashierAdapter != null){
                            mCashierAdapter.setPromotionCfs(JSON.toJSONString(Utils.kwGetBxhPromotionInfo(t)));
                        }
                    }

                    BxhPayTitleModel bxhPayTitleModel = new BxhPayTitleModel();
                    bxhPayTitleModel.setAmount(getBxhTotalAmount(detailModelList));
                    itemList.add(bxhPayTitleModel);

                    if (!TextUtils.isEmpty(t.getAlertMsg())) {
                        BxhDisableMsgModel disableMsgModel = new BxhDisableMsgModel();
                        disableMsgModel.setDisableMsg(t.getAlertMsg());
                        itemList.add(disableMsgModel);
                    }

                    createGridModel(payType, detailModelList, itemList);
                    break;
                // Type 68 stores its wallet parameters as JSON on the adapter whenever details
                // exist, but adds amount rows only when the type is selected.
                case 68:
                    createNormalModel(payType, t, itemList);
                    List<CashierRespModel.OrderPayModel.PayTypeModel.DetailModel> detailXbList = Utils.getDetails(model, 68);
                    if (detailXbList == null) {
                        break;
                    }
                    if (mCashierAdapter != null) {
                        mCashierAdapter.setXbParam(JSON.toJSONString(Utils.kwGetBbWalletInfo(t)));
                    }
                    if (t.isSelected()) {
                        createXbAmountModel(detailXbList, itemList);
                    }
                    break;
                default:
                    createNormalModel(payType, t, itemList);
                    break;
            }
        }

        // The list goes through Utils.kwAddMorePayType with the current expand flag, the adapter
        // is cleared, and the rows reach the callback with 0 for both page values.
        Utils.kwAddMorePayType(itemList, mCashierAdapter.isExpand());
        mCashierAdapter.clear();
        callback.onSuccess(0, 0, itemList);

        // The host hears of success only after the callback has the new rows.
        if (mCallBack != null) {
            mCallBack.onSearchSuccess();
        }
    }

    /**
     * Forwards the jump links asked for in init to the host.
     */
    @Override
    public void getJumpUrlModel(List<JumpUrlModel.ConfigInfo.DetailInfo> detailInfoList) {
        if (mCallBack != null) {
            mCallBack.setJumpUrlModel(detailInfoList);
        }
    }

    /**
     * Forwards the presenter's loading end to the host.
     */
    @Override
    public void hideLoading() {
        if (mCallBack != null) {
            mCallBack.hideLoading();
        }
    }

    /**
     * After a load, a "more" item that is not expanded is passed to onMorePayClick, which takes
     * the collapse branch and removes its pay types from the adapter.
     */
    @Override
    public void loadDone() {
        super.loadDone();
        if (mCashierAdapter == null) {
            return;
        }
        List<ListItem> itemList = mCashierAdapter.getItems();
        CashierMorePayModel morePayModel = Utils.kwGetMorePayModel(itemList);
        if (morePayModel != null && !morePayModel.isExpand()) {
            onMorePayClick(morePayModel);
        }
    }

    /**
     * The context stored here is what every other method uses.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * init must run here so the presenter exists before the first page load.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Detaching makes pullData and sendAuthCode return early from now on.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCashierPresenter != null) {
            mCashierPresenter.detach();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * The model's expand flag is the target state: true inserts its pay types at its index, false
     * removes them. For index 5 with 3 types, positions 5 to 7 are inserted or removed.
     */
    @Override
    public void onMorePayClick(CashierMorePayModel model) {
        if (null == mCashierAdapter || model == null) {
            return;
        }
        List<ListItem> payTypes = model.getPayTypes();
        if (payTypes == null || payTypes.isEmpty()) {
            return;
        }
        int startPos = model.getIndex();
        boolean isExpand = model.isExpand();
        mCashierAdapter.setExpand(isExpand);
        if (isExpand) {
            mCashierAdapter.addItemAll(payTypes, startPos);
            mCashierAdapter.notifyItemRangeInserted(startPos, payTypes.size());
        } else {
            mCashierAdapter.removeItemAll(payTypes);
            mCashierAdapter.notifyItemRangeRemoved(startPos, payTypes.size());
        }
    }

    /**
     * Replaces the stored wallet parameter with JSON holding only the tapped key.
     */
    @Override
    public void onXbWalletClick(int key) {
        if (mCashierAdapter == null) {
            return;
        }
        CashierXbInfo xbInfo = new CashierXbInfo();
        xbInfo.setKey(String.valueOf(key));
        mCashierAdapter.setXbParam(JSON.toJSONString(xbInfo));
    }

    @Override
    public void reLogin() {
        if (mCallBack != null) {
            mCallBack.reLogin();
        }
    }

    /**
     * Called by the promotion dialog: stores the chosen promotion as JSON when both objects exist,
     * then always reloads the list.
     */
    @Override
    public void refreshCashierFragment(PromotionInfo promotionInfo) {
        if (mCashierAdapter != null && promotionInfo != null) {
            mCashierAdapter.setPromotionCfs(JSON.toJSONString(promotionInfo));
        }
        onRefresh();
    }

    /**
     * Requests a validation code for the order, with the selected other pay type and the order
     * total; it does nothing while detached or without an attached presenter.
     */
    public void sendAuthCode(final int authLevel, final HttpService.Callback callback) {
        if (!isAdded()) {
            return;
        }

        if (mCashierPresenter == null || !mCashierPresenter.isAttach()) {
            return;
        }
        mCashierPresenter.getValidCode(mOrderCode, mCashierAdapter.getSelectOtherPayType(), mPartnerId, mCashierAdapter.getOrderPayModel().getTotalAmount(), authLevel, callback);
    }

    public void setCallBack(ICashierFragmentCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Shows a non-empty message as a toast; the host hears of failure only if the list has no
     * rows, so an error after a good load keeps the old list.
     */
    @Override
    public void showErrorInfo(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            MediaUtils.showToastMessage(mContext,msg);
        }
        if (mCashierAdapter == null) {
            return;
        }
        if (mCashierAdapter.getItemCount() < 1) {
            if (mCallBack != null) {
                mCallBack.onSearchFailed();
            }
        }
    }

    @Override
    public void showLoading() {
        if (mCallBack != null) {
            mCallBack.showLoading();
        }
    }

    /**
     * Relies on the presenter having just been created in init.
     */
    private void getJumpLinks() {
        mCashierPresenter.getJumpLinks();
    }

    /**
     * Implemented by the host to receive load results, loading state, re-login requests and jump
     * links.
     */
    public interface ICashierFragmentCallBack {
        void onSearchSuccess();

        void onSearchFailed();

        void hideLoading();

        void showLoading();

        void reLogin();

        void setJumpUrlModel(List<JumpUrlModel.ConfigInfo.DetailInfo> detailInfoList);
    }
}
