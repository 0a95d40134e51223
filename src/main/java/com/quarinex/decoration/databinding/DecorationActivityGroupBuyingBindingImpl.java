package com.quarinex.decoration.databinding;

import app.binding.common.CommonBindingAdapters;
import app.binding2.CancelOrderBindingAdapters;
import app.binding2.CheckInventoryBindingAdapters;
import app.binding2.CouponSendBindingAdapter;
import app.binding2.GoldCardBindings;
import app.binding2.InviteDataBindings;
import app.binding2.LastBuyNumberBindings;
import app.binding2.MarketingBindingAdapters;
import app.binding2.ShareEarnBindingAdapters;
import app.binding2.TextViewBindingAdapters;
import app.binding2.UseCouponBindingAdapters;
import app.decor.DecorationViews;
import app.transaction.Transaction;
import callback.OnPositionClickListener;
import cn.udesk.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.model.ConfigInfoResponse;
import com.quarinex.decoration.marketing.model.CouponDetailsInfo;
import com.quarinex.decoration.marketing.model.InviteData;
import com.quarinex.decoration.marketing.model.PriceTips;
import com.quarinex.decoration.marketing.mvvm.viewmodel.GroupBuyingViewModel;
import com.quarinex.decoration.marketing.view.CancelOrderView;
import com.quarinex.decoration.marketing.view.CheckInventorySwitchView;
import com.quarinex.decoration.marketing.view.GoldCardView2;
import com.quarinex.decoration.marketing.view.GroupHeadCouponAwardView;
import com.quarinex.decoration.marketing.view.GroupRulesViewClickProxy;
import com.quarinex.decoration.marketing.view.InviteDataView;
import com.quarinex.decoration.marketing.view.LastBuyNumberView;
import com.quarinex.decoration.marketing.view.SendCouponView;
import com.quarinex.decoration.marketing.view.ShareEarnView;
import com.quarinex.decoration.marketing.view.UseCouponView;

import java.util.List;

/**
 * Binding of decoration_activity_group_buying, as the data binding compiler writes it (the first commit holds only
 * the abstract binding). Slots 0 to 23 are the tagged views, 24 to 43 the included item layouts, 44 to 48 the views
 * found by id. Local field ids 0 to 64 are the view model's LiveData; the dirty bits 0 to 64 follow them (bits 64 and
 * up in mDirtyFlags_1), then vm, groupRulesViewClick, groupBuyingClick and the full bind.
 */
public class DecorationActivityGroupBuyingBindingImpl extends DecorationActivityGroupBuyingBinding implements OnPositionClickListener.OnPositionClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        String editable = "decoration_yingxiao_item_editable_databinding";
        String uneditable = "decoration_yingxiao_item_uneditable_more_databinding";
        String checkable = "decoration_yingxiao_item_checkable_subtitle_databinding";
        sIncludes = new ViewDataBinding.IncludedLayouts(49);
        sIncludes.setIncludes(3,
                new String[]{"decoration_yinxiao_section_header_f_v2_databinding", editable, editable, editable, editable,
                        editable, editable, editable, uneditable, "decoration_group_rules_view", checkable, checkable,
                        editable, uneditable, uneditable, "decoration_yingxiao_item_vertical_imgs_databinding",
                        "decoration_yingxiao_item_uneditable_more_unrequired_databinding"},
                new int[]{24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40},
                new int[]{R.layout.decoration_yinxiao_section_header_f_v2_databinding,
                        R.layout.decoration_yingxiao_item_editable_databinding,
                        R.layout.decoration_yingxiao_item_editable_databinding,
                        R.layout.decoration_yingxiao_item_editable_databinding,
                        R.layout.decoration_yingxiao_item_editable_databinding,
                        R.layout.decoration_yingxiao_item_editable_databinding,
                        R.layout.decoration_yingxiao_item_editable_databinding,
                        R.layout.decoration_yingxiao_item_editable_databinding,
                        R.layout.decoration_yingxiao_item_uneditable_more_databinding,
                        R.layout.decoration_group_rules_view,
                        R.layout.decoration_yingxiao_item_checkable_subtitle_databinding,
                        R.layout.decoration_yingxiao_item_checkable_subtitle_databinding,
                        R.layout.decoration_yingxiao_item_editable_databinding,
                        R.layout.decoration_yingxiao_item_uneditable_more_databinding,
                        R.layout.decoration_yingxiao_item_uneditable_more_databinding,
                        R.layout.decoration_yingxiao_item_vertical_imgs_databinding,
                        R.layout.decoration_yingxiao_item_uneditable_more_unrequired_databinding});
        sIncludes.setIncludes(13,
                new String[]{checkable, checkable},
                new int[]{41, 42},
                new int[]{R.layout.decoration_yingxiao_item_checkable_subtitle_databinding,
                        R.layout.decoration_yingxiao_item_checkable_subtitle_databinding});
        sIncludes.setIncludes(15,
                new String[]{"decoration_yingxiao_item_two_buttons_on_left_databinding"},
                new int[]{43},
                new int[]{R.layout.decoration_yingxiao_item_two_buttons_on_left_databinding});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_title_bar, 44);
        sViewsWithIds.put(R.id.ll_content, 45);
        sViewsWithIds.put(R.id.ll_section1, 46);
        sViewsWithIds.put(R.id.product_promotion, 47);
        sViewsWithIds.put(R.id.ll_save, 48);
    }

    private static final long VM = 0x2L;
    private static final long GROUP_RULES_VIEW_CLICK = 0x4L;
    private static final long GROUP_BUYING_CLICK = 0x8L;
    private static final long ALL = 0x10L;

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView14;
    @NonNull
    private final TextView mboundView22;
    @NonNull
    private final TextView mboundView23;
    @NonNull
    private final DecorationGroupRulesViewBinding mboundView33;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;
    private long mDirtyFlags = 0xffffffffffffffffL;
    private long mDirtyFlags_1 = 0xffffffffffffffffL;

    // inverse binding events: each writes what the user changed back into the view model
    private InverseBindingListener originalPriceListener;
    private InverseBindingListener floorPriceListener;
    private InverseBindingListener goodsNumListener;
    private InverseBindingListener userNumListener;
    private InverseBindingListener superUserNumListener;
    private InverseBindingListener superGoodsNumListener;
    private InverseBindingListener userGoodsLimitListener;
    private InverseBindingListener goodsNameListener;
    private InverseBindingListener pieceTogetherListener;
    private InverseBindingListener autoJoinListener;
    private InverseBindingListener displayListener;
    private final ViewDataBinding.PropertyChangedInverseListener originalPriceChanged = inputTextListener(() -> editableFifth, GroupBuyingViewModel::getOriginal_price);
    private final ViewDataBinding.PropertyChangedInverseListener floorPriceChanged = inputTextListener(() -> editableThird, GroupBuyingViewModel::getFloor_price);
    private final ViewDataBinding.PropertyChangedInverseListener goodsNumChanged = inputTextListener(() -> editableEighth, GroupBuyingViewModel::getGoods_num);
    private final ViewDataBinding.PropertyChangedInverseListener userNumChanged = inputTextListener(() -> editableSecond, GroupBuyingViewModel::getUser_num);
    private final ViewDataBinding.PropertyChangedInverseListener superUserNumChanged = inputTextListener(() -> editableFirst, GroupBuyingViewModel::getUser_num);
    private final ViewDataBinding.PropertyChangedInverseListener superGoodsNumChanged = inputTextListener(() -> editableSixth, GroupBuyingViewModel::getGoods_num);
    private final ViewDataBinding.PropertyChangedInverseListener userGoodsLimitChanged = inputTextListener(() -> editableSeventh, GroupBuyingViewModel::getUser_goods_limit);
    private final ViewDataBinding.PropertyChangedInverseListener goodsNameChanged = inputTextListener(() -> editableFourth, GroupBuyingViewModel::getGoods_name);
    private final ViewDataBinding.PropertyChangedInverseListener pieceTogetherChanged = checkedListener(() -> checkableSubtitleFirst, GroupBuyingViewModel::getPiece_together);
    private final ViewDataBinding.PropertyChangedInverseListener autoJoinChanged = checkedListener(() -> checkableSubtitleSecond, GroupBuyingViewModel::getAuto_join);
    private final ViewDataBinding.PropertyChangedInverseListener displayChanged = checkedListener(() -> checkableSubtitleThird, GroupBuyingViewModel::getDisplay);
    private final InverseBindingListener goldCardPriceListener = () -> {
        MutableLiveData<String> target = mVm != null ? mVm.getGoldCardPrice() : null;
        if (target != null) {
            target.setValue(GoldCardBindings.getGoldCardPrice(goldCardView));
        }
    };
    private final InverseBindingListener userGoodsMinNumListener = () -> {
        MutableLiveData<String> target = mVm != null ? mVm.getUser_goods_min_num() : null;
        if (target != null) {
            target.setValue(LastBuyNumberBindings.getLastBuyNumber(lastBuyNumberView));
        }
    };
    private final InverseBindingListener isCheckInventoryListener = () -> {
        MutableLiveData<Integer> target = mVm != null ? mVm.is_check_inventory() : null;
        if (target != null) {
            target.setValue(CheckInventoryBindingAdapters.getBindingCheckInventory(checkInventorySwitchView));
        }
    };
    private final InverseBindingListener shareEarnViewOpenListener = () -> {
        MutableLiveData<Boolean> target = mVm != null ? mVm.getShareEarnViewOpen() : null;
        if (target != null) {
            target.setValue(ShareEarnBindingAdapters.getBindingOpen(shareEarnView));
        }
    };
    private final InverseBindingListener shareKeyTypeListener = () -> writeBack(mVm != null ? mVm.getShare_key_type() : null,
            ShareEarnBindingAdapters.getBindingShareKeyType(shareEarnView));
    private final InverseBindingListener shareEarnMoneyListener = () -> writeBack(mVm != null ? mVm.getShareEarnMoney() : null,
            ShareEarnBindingAdapters.getBindingMoney(shareEarnView));
    private final InverseBindingListener firstEarnListener = () -> writeBack(mVm != null ? mVm.getFirstEarn() : null,
            ShareEarnBindingAdapters.getBindingFirstEarn(shareEarnView));
    private final InverseBindingListener secondEarnListener = () -> writeBack(mVm != null ? mVm.getSecondEarn() : null,
            ShareEarnBindingAdapters.getBindingSecondEarn(shareEarnView));
    private final InverseBindingListener thirdEarnListener = () -> writeBack(mVm != null ? mVm.getThirdEarn() : null,
            ShareEarnBindingAdapters.getBindingThirdEarn(shareEarnView));
    private final InverseBindingListener txzFirstEarnListener = () -> writeBack(mVm != null ? mVm.getTxzFirstEarn() : null,
            ShareEarnBindingAdapters.getBindingTxzFirstEarn(shareEarnView));
    private final InverseBindingListener txzSecondEarnListener = () -> writeBack(mVm != null ? mVm.getTxzSecondEarn() : null,
            ShareEarnBindingAdapters.getBindingTxzSecondEarn(shareEarnView));
    private final InverseBindingListener ticketSendTimeListener = () -> writeBack(mVm != null ? mVm.getTicket_send_time() : null,
            CouponSendBindingAdapter.getBindingTicketSendTime(sendCouponView));
    private final InverseBindingListener useCouponFlagListener = () -> writeBack(mVm != null ? mVm.getUse_coupon_flag() : null,
            UseCouponBindingAdapters.getBindingUseCoupon(useCouponView));
    private final InverseBindingListener refundFlagListener = () -> writeBack(mVm != null ? mVm.getRefund_flag() : null,
            CancelOrderBindingAdapters.getBindingCancelOrder(cancelOrderView));
    private final InverseBindingListener inviteOpenListener = () -> {
        MutableLiveData<Boolean> target = mVm != null ? mVm.getInviteOpen() : null;
        if (target != null) {
            target.setValue(InviteDataBindings.isInviteDataOpen(inviteDataView));
        }
    };
    private final InverseBindingListener adDescListener = () -> {
        MutableLiveData<String> target = mVm != null ? mVm.getAd_desc() : null;
        if (target != null) {
            target.setValue(TextViewBindingAdapter.getTextString(editText));
        }
    };

    public DecorationActivityGroupBuyingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }

    private DecorationActivityGroupBuyingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 65
                , (CancelOrderView) bindings[17]
                , (CheckInventorySwitchView) bindings[8]
                , (EditText) bindings[21]
                , (GoldCardView2) bindings[6]
                , (GroupHeadCouponAwardView) bindings[19]
                , (InviteDataView) bindings[20]
                , (LastBuyNumberView) bindings[7]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[45]
                , (DecorationYingxiaoItemEditableDatabindingBinding) bindings[29]
                , (DecorationYingxiaoItemEditableDatabindingBinding) bindings[28]
                , (DecorationYingxiaoItemUneditableMoreDatabindingBinding) bindings[38]
                , (DecorationYingxiaoItemUneditableMoreDatabindingBinding) bindings[37]
                , (DecorationYingxiaoItemEditableDatabindingBinding) bindings[26]
                , (DecorationYingxiaoItemUneditableMoreDatabindingBinding) bindings[32]
                , (DecorationYingxiaoItemCheckableSubtitleDatabindingBinding) bindings[34]
                , (DecorationYingxiaoItemCheckableSubtitleDatabindingBinding) bindings[35]
                , (DecorationYingxiaoItemCheckableSubtitleDatabindingBinding) bindings[41]
                , (DecorationYingxiaoItemEditableDatabindingBinding) bindings[36]
                , (DecorationYingxiaoItemVerticalImgsDatabindingBinding) bindings[39]
                , (DecorationYingxiaoItemEditableDatabindingBinding) bindings[25]
                , (DecorationYingxiaoItemEditableDatabindingBinding) bindings[30]
                , (LinearLayout) bindings[9]
                , (DecorationYingxiaoItemTwoButtonsOnLeftDatabindingBinding) bindings[43]
                , (DecorationYingxiaoItemCheckableSubtitleDatabindingBinding) bindings[42]
                , (DecorationYingxiaoItemUneditableMoreUnrequiredDatabindingBinding) bindings[40]
                , (DecorationYingxiaoItemEditableDatabindingBinding) bindings[31]
                , (DecorationYingxiaoItemEditableDatabindingBinding) bindings[27]
                , (RelativeLayout) bindings[48]
                , (DecorationYinxiaoSectionHeaderFV2DatabindingBinding) bindings[24]
                , (View) bindings[46]
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[44]
                , (LinearLayout) bindings[12]
                , (TextView) bindings[4]
                , (TextView) bindings[47]
                , (TextView) bindings[5]
                , (NestedScrollView) bindings[2]
                , (SendCouponView) bindings[18]
                , (LinearLayout) bindings[13]
                , (ShareEarnView) bindings[11]
                , (TitleBarLayout) bindings[1]
                , (UseCouponView) bindings[16]
        );
        this.cancelOrderView.setTag(null);
        this.checkInventorySwitchView.setTag(null);
        this.editText.setTag(null);
        this.goldCardView.setTag(null);
        this.groupHeadCouponAwardView.setTag(null);
        this.inviteDataView.setTag(null);
        this.lastBuyNumberView.setTag(null);
        this.firstLinearLayout.setTag(null);
        setContainedBinding(this.editableFirst);
        setContainedBinding(this.editableSecond);
        setContainedBinding(this.uneditableMoreFirst);
        setContainedBinding(this.uneditableMoreSecond);
        setContainedBinding(this.editableThird);
        setContainedBinding(this.uneditableMoreThird);
        setContainedBinding(this.checkableSubtitleFirst);
        setContainedBinding(this.checkableSubtitleSecond);
        setContainedBinding(this.checkableSubtitleThird);
        setContainedBinding(this.editableFourth);
        setContainedBinding(this.verticalImgsItem);
        setContainedBinding(this.editableFifth);
        setContainedBinding(this.editableSixth);
        this.linearLayout.setTag(null);
        setContainedBinding(this.twoButtonsOnLeftItem);
        setContainedBinding(this.checkableSubtitleFourth);
        setContainedBinding(this.uneditableMoreUnrequiredItem);
        setContainedBinding(this.editableSeventh);
        setContainedBinding(this.editableEighth);
        setContainedBinding(this.sectionHeaderV2);
        this.thirdLinearLayout.setTag(null);
        this.fifthLinearLayout.setTag(null);
        this.firstTextView.setTag(null);
        this.thirdTextView.setTag(null);
        this.scrollView.setTag(null);
        this.sendCouponView.setTag(null);
        this.bottomLinearLayout.setTag(null);
        this.shareEarnView.setTag(null);
        this.titleBarLayout.setTag(null);
        this.useCouponView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView22 = (TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView33 = (DecorationGroupRulesViewBinding) bindings[33];
        setContainedBinding(this.mboundView33);
        setRootTag(root);
        // listeners
        mCallback1 = new OnPositionClickListener(this, 1);
        mCallback2 = new OnPositionClickListener(this, 2);
        mCallback3 = new OnPositionClickListener(this, 3);
        mCallback4 = new OnPositionClickListener(this, 4);
        invalidateAll();
    }

    /** The included items, in the order the layout holds them. */
    private ViewDataBinding[] includes() {
        return new ViewDataBinding[]{sectionHeaderV2, editableFifth, editableThird, editableEighth, editableSecond,
                editableFirst, editableSixth, editableSeventh, uneditableMoreThird, mboundView33, checkableSubtitleFirst,
                checkableSubtitleSecond, editableFourth, uneditableMoreSecond, uneditableMoreFirst, verticalImgsItem,
                uneditableMoreUnrequiredItem, checkableSubtitleThird, checkableSubtitleFourth, twoButtonsOnLeftItem};
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0L;
            mDirtyFlags_1 = ALL;
        }
        for (ViewDataBinding include : includes()) {
            include.invalidateAll();
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0 || mDirtyFlags_1 != 0) {
                return true;
            }
        }
        for (ViewDataBinding include : includes()) {
            if (include.hasPendingBindings()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.groupBuyingClick == variableId) {
            setGroupBuyingClick((Transaction) variable);
        } else if (BR.groupRulesViewClick == variableId) {
            setGroupRulesViewClick((GroupRulesViewClickProxy) variable);
        } else if (BR.vm == variableId) {
            setVm((GroupBuyingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setGroupBuyingClick(@Nullable Transaction groupBuyingClick) {
        this.mGroupBuyingClick = groupBuyingClick;
        synchronized (this) {
            mDirtyFlags_1 |= GROUP_BUYING_CLICK;
        }
        notifyPropertyChanged(BR.groupBuyingClick);
        super.requestRebind();
    }

    @Override
    public void setGroupRulesViewClick(@Nullable GroupRulesViewClickProxy groupRulesViewClick) {
        this.mGroupRulesViewClick = groupRulesViewClick;
        synchronized (this) {
            mDirtyFlags_1 |= GROUP_RULES_VIEW_CLICK;
        }
        notifyPropertyChanged(BR.groupRulesViewClick);
        super.requestRebind();
    }

    @Override
    public void setVm(@Nullable GroupBuyingViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags_1 |= VM;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        for (ViewDataBinding include : includes()) {
            include.setLifecycleOwner(lifecycleOwner);
        }
    }

    /** Every local field is a LiveData of the view model; any change of one marks its bit. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != BR._all || localFieldId < 0 || localFieldId > 64) {
            return false;
        }
        synchronized (this) {
            if (localFieldId < 64) {
                mDirtyFlags |= 1L << localFieldId;
            } else {
                mDirtyFlags_1 |= 1L << (localFieldId - 64);
            }
        }
        return true;
    }

    /** Whether a value read from the given local fields has to be set again: one of them, the vm or all changed. */
    private static boolean dirty(long dirtyFlags, long dirtyFlags_1, int... localFieldIds) {
        if ((dirtyFlags_1 & (VM | ALL)) != 0) {
            return true;
        }
        for (int id : localFieldIds) {
            if (id < 64 ? (dirtyFlags & (1L << id)) != 0 : (dirtyFlags_1 & (1L << (id - 64))) != 0) {
                return true;
            }
        }
        return false;
    }

    /** Observes the LiveData under its local field id and gives its value (null for a missing LiveData). */
    private <T> T read(int localFieldId, @Nullable LiveData<T> liveData) {
        updateLiveDataRegistration(localFieldId, liveData);
        return liveData != null ? liveData.getValue() : null;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        long dirtyFlags_1;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        GroupBuyingViewModel vm = mVm;
        boolean hasVm = vm != null;
        String title = read(0, hasVm ? vm.getTitle() : null);
        String goodsImage = read(1, hasVm ? vm.getGoodsImage() : null);
        String goodsTag = read(2, hasVm ? vm.getGoodsTag() : null);
        String goodsName = read(3, hasVm ? vm.getGoodsName() : null);
        String goodsCode = read(4, hasVm ? vm.getGoodsCode() : null);
        String originalPrice = read(5, hasVm ? vm.getOriginal_price() : null);
        String floorPrice = read(6, hasVm ? vm.getFloor_price() : null);
        String goldCardPrice = read(7, hasVm ? vm.getGoldCardPrice() : null);
        boolean goldCardVisible = safeUnbox(read(8, hasVm ? vm.get是否显示黄金卡会员价开关() : null));
        ConfigInfoResponse config = read(9, hasVm ? vm.getConfig() : null);
        boolean priceRiskTipVisible = safeUnbox(read(10, hasVm ? vm.get是否触发价格风控提示() : null));
        String priceRangeTips = read(11, hasVm ? vm.get分销价格区间提示() : null);
        boolean priceRangeTipsVisible = safeUnbox(read(12, hasVm ? vm.get是否显示分销价格提示() : null));
        boolean shareEarnViewOpen = safeUnbox(read(13, hasVm ? vm.getShareEarnViewOpen() : null));
        int shareKeyType = safeUnbox(read(14, hasVm ? vm.getShare_key_type() : null));
        int shareEarnMoney = safeUnbox(read(15, hasVm ? vm.getShareEarnMoney() : null));
        int firstEarn = safeUnbox(read(16, hasVm ? vm.getFirstEarn() : null));
        int secondEarn = safeUnbox(read(17, hasVm ? vm.getSecondEarn() : null));
        int thirdEarn = safeUnbox(read(18, hasVm ? vm.getThirdEarn() : null));
        int txzFirstEarn = safeUnbox(read(19, hasVm ? vm.getTxzFirstEarn() : null));
        int txzSecondEarn = safeUnbox(read(20, hasVm ? vm.getTxzSecondEarn() : null));
        String goodsNum = read(21, hasVm ? vm.getGoods_num() : null);
        boolean goodsNumVisible = safeUnbox(read(22, hasVm ? vm.get是否显示活动商品件数() : null));
        String userNum = read(23, hasVm ? vm.getUser_num() : null);
        boolean superGroup = safeUnbox(read(24, hasVm ? vm.get是否超级团() : null));
        String userGoodsLimit = read(25, hasVm ? vm.getUser_goods_limit() : null);
        String userGoodsMinNum = read(26, hasVm ? vm.getUser_goods_min_num() : null);
        boolean userGoodsMinNumVisible = safeUnbox(read(27, hasVm ? vm.get是否显示点单起购件数() : null));
        Integer isCheckInventory = read(28, hasVm ? vm.is_check_inventory() : null);
        boolean checkInventoryVisible = safeUnbox(read(29, hasVm ? vm.get是否显示下单校验库存() : null));
        String durationText = read(30, hasVm ? vm.getDurationText() : null);
        Boolean pieceTogether = read(31, hasVm ? vm.getPiece_together() : null);
        Boolean autoJoin = read(32, hasVm ? vm.getAuto_join() : null);
        Boolean autoJoinVisible = read(33, hasVm ? vm.get是否显示自动成团() : null);
        Boolean display = read(34, hasVm ? vm.getDisplay() : null);
        String activityName = read(35, hasVm ? vm.getGoods_name() : null);
        long startTime = safeUnbox(read(36, hasVm ? vm.getStart_time() : null));
        long endTime = safeUnbox(read(37, hasVm ? vm.getEnd_time() : null));
        boolean storesVisible = safeUnbox(read(38, hasVm ? vm.get是否显示活动门店() : null));
        String shopListText = read(39, hasVm ? vm.getShopListText() : null);
        List<Object> imageList = read(40, hasVm ? vm.getImageList() : null);
        String twxq = read(41, hasVm ? vm.getTwxq() : null);
        String deliveryTypeText = read(42, hasVm ? vm.getDelivery_type_text() : null);
        boolean deliveryRuleVisible = safeUnbox(read(43, hasVm ? vm.get是否显示提货规则() : null));
        String deliveryStartLabel = read(44, hasVm ? vm.getDelivery_start_label_text() : null);
        String deliveryEndLabel = read(45, hasVm ? vm.getDelivery_end_label_text() : null);
        long buyStartTime = safeUnbox(read(46, hasVm ? vm.getBuy_start_time() : null));
        long buyEndTime = safeUnbox(read(47, hasVm ? vm.getBuy_end_time() : null));
        List<CouponDetailsInfo> couponList = read(48, hasVm ? vm.getCouponList() : null);
        int ticketSendTime = safeUnbox(read(49, hasVm ? vm.getTicket_send_time() : null));
        int serviceType = safeUnbox(read(50, hasVm ? vm.getServiceType() : null));
        boolean ticketTimeEditable = safeUnbox(read(51, hasVm ? vm.get发券时间是否可编辑() : null));
        boolean sendCouponVisible = safeUnbox(read(52, hasVm ? vm.get是否显示下单后返券() : null));
        List<CouponDetailsInfo> groupHeadCouponAwardList = read(53, hasVm ? vm.getGroupHeadCouponAwardList() : null);
        boolean groupHeadCouponVisible = safeUnbox(read(54, hasVm ? vm.get是否显示成团后团长奖励() : null));
        Integer useCouponFlag = read(55, hasVm ? vm.getUse_coupon_flag() : null);
        boolean useCouponVisible = safeUnbox(read(56, hasVm ? vm.get是否显示下单可用券() : null));
        Integer refundFlag = read(57, hasVm ? vm.getRefund_flag() : null);
        boolean cancelOrderVisible = safeUnbox(read(58, hasVm ? vm.get是否显示允许客户取消订单() : null));
        InviteData inviteData = read(59, hasVm ? vm.getInvateData() : null);
        Boolean inviteOpen = read(60, hasVm ? vm.getInviteOpen() : null);
        String adDesc = read(61, hasVm ? vm.getAd_desc() : null);
        Boolean editableValue = read(62, hasVm ? vm.getEditable() : null);
        boolean isEditable = safeUnbox(editableValue);
        boolean settingExpanded = safeUnbox(read(63, hasVm ? vm.getSettingExpanded() : null));
        Boolean groupRulesVisible = read(64, hasVm ? vm.get是否显示阶梯拼团() : null);
        PriceTips priceTips = config != null ? config.getPriceTips() : null;

        boolean initialBinding = (dirtyFlags_1 & ALL) != 0;
        if (initialBinding) {
            Boolean shown = Boolean.TRUE;
            editableFifth.setVisible(shown);
            editableFifth.setLabelText("\u539f\u4ef7");
            editableFifth.setInputTextHint("\u5355\u72ec\u552e\u5356\u4ef7\u683c");
            editableFifth.setUnitText("\u5143");
            editableThird.setVisible(shown);
            editableThird.setLabelText("\u62fc\u56e2\u4ef7");
            editableThird.setInputTextHint("\u8bf7\u8f93\u5165\u62fc\u56e2\u4ef7");
            editableThird.setUnitText("\u5143");
            editableEighth.setLabelText("\u6d3b\u52a8\u5546\u54c1\u4ef6\u6570");
            editableEighth.setInputTextHint("\u6d3b\u52a8\u5546\u54c1\u6700\u5927\u552e\u5356\u6570");
            editableEighth.setUnitText("\u4ef6");
            editableEighth.setEditable(shown);
            editableSecond.setLabelText("\u6210\u56e2\u4eba\u6570");
            editableSecond.setInputTextHint("\u8fbe\u5230\u8be5\u4eba\u6570\u5373\u6210\u56e2");
            editableSecond.setUnitText("\u4eba");
            editableFirst.setLabelText("\u6210\u56e2\u95e8\u69db");
            editableFirst.setInputTextHint("\u81f3\u5c112\u4ef6");
            editableFirst.setUnitText("\u4ef6");
            editableSixth.setLabelText("\u56e2\u8d2d\u4e0a\u9650");
            editableSixth.setInputTextHint("\u81f3\u5c112\u4ef6");
            editableSixth.setUnitText("\u4ef6");
            editableSixth.setEditable(shown);
            editableSeventh.setVisible(shown);
            editableSeventh.setLabelText("\u6bcf\u4eba\u9650\u8d2d");
            editableSeventh.setInputTextHint("\u6bcf\u4eba\u6700\u591a\u8d2d\u4e70\u4ef6\u6570");
            editableSeventh.setUnitText("\u4ef6");
            uneditableMoreThird.setLabelText("\u62fc\u56e2\u6709\u6548\u671f");
            checkableSubtitleFirst.setVisible(shown);
            checkableSubtitleFirst.setLabelText("\u663e\u793a\u51d1\u5355");
            checkableSubtitleSecond.setLabelText("\u81ea\u52a8\u6210\u56e2");
            editableFourth.setVisible(shown);
            editableFourth.setLabelText("\u6d3b\u52a8\u540d\u79f0");
            editableFourth.setInputTextHint("\u4e0d\u8d85\u8fc730\u4e2a\u5b57");
            editableFourth.setEditable(shown);
            uneditableMoreSecond.setLabelText("\u6d3b\u52a8\u5f00\u59cb\u65f6\u95f4");
            uneditableMoreSecond.setInputTextHint("\u8bf7\u9009\u62e9\u5f00\u59cb\u65f6\u95f4");
            uneditableMoreFirst.setLabelText("\u6d3b\u52a8\u7ed3\u675f\u65f6\u95f4");
            uneditableMoreFirst.setInputTextHint("\u8bf7\u9009\u62e9\u7ed3\u675f\u65f6\u95f4");
            uneditableMoreFirst.setEditable(shown);
            uneditableMoreUnrequiredItem.setVisible(shown);
            uneditableMoreUnrequiredItem.setLabelText("\u56fe\u6587\u8be6\u60c5");
            uneditableMoreUnrequiredItem.setInputTextHint("\u6dfb\u52a0\u5546\u54c1\u4ecb\u7ecd\uff0c\u63d0\u8d27\u987b\u77e5\u7b49");
            twoButtonsOnLeftItem.setVisible(shown);
            twoButtonsOnLeftItem.setInputTextHint1("\u9009\u62e9\u5f00\u59cb\u65e5\u671f");
            twoButtonsOnLeftItem.setInputTextHint2("\u9009\u62e9\u7ed3\u675f\u65e5\u671f");
            twoButtonsOnLeftItem.setEditable2(shown);
            checkableSubtitleThird.setVisible(shown);
            checkableSubtitleThird.setLabelText("\u5c0f\u7a0b\u5e8f\u516c\u5f00\u5c55\u793a");
            // The layout's fourth checkable row has no value of the view model to show: it stays hidden.
            checkableSubtitleFourth.setVisible(Boolean.FALSE);
            ViewDataBinding.setBindingInverseListener(editableFifth, originalPriceListener, originalPriceChanged);
            ViewDataBinding.setBindingInverseListener(editableThird, floorPriceListener, floorPriceChanged);
            ViewDataBinding.setBindingInverseListener(editableEighth, goodsNumListener, goodsNumChanged);
            ViewDataBinding.setBindingInverseListener(editableSecond, userNumListener, userNumChanged);
            ViewDataBinding.setBindingInverseListener(editableFirst, superUserNumListener, superUserNumChanged);
            ViewDataBinding.setBindingInverseListener(editableSixth, superGoodsNumListener, superGoodsNumChanged);
            ViewDataBinding.setBindingInverseListener(editableSeventh, userGoodsLimitListener, userGoodsLimitChanged);
            ViewDataBinding.setBindingInverseListener(editableFourth, goodsNameListener, goodsNameChanged);
            ViewDataBinding.setBindingInverseListener(checkableSubtitleFirst, pieceTogetherListener, pieceTogetherChanged);
            ViewDataBinding.setBindingInverseListener(checkableSubtitleSecond, autoJoinListener, autoJoinChanged);
            ViewDataBinding.setBindingInverseListener(checkableSubtitleThird, displayListener, displayChanged);
            GoldCardBindings.bindGoldCardListeners(goldCardView, null, goldCardPriceListener);
            LastBuyNumberBindings.bindLastBuyNumberListener(lastBuyNumberView, null, userGoodsMinNumListener);
            CheckInventoryBindingAdapters.setCheckInventoryListener(checkInventorySwitchView, null, isCheckInventoryListener);
            ShareEarnBindingAdapters.setOpenListener(shareEarnView, null, shareEarnViewOpenListener);
            ShareEarnBindingAdapters.setTypeListener(shareEarnView, null, shareKeyTypeListener);
            ShareEarnBindingAdapters.setMoneyListener(shareEarnView, null, shareEarnMoneyListener);
            ShareEarnBindingAdapters.setFirstEarnListener(shareEarnView, null, firstEarnListener);
            ShareEarnBindingAdapters.setSecondEarnListener(shareEarnView, null, secondEarnListener);
            ShareEarnBindingAdapters.setThirdEarnListener(shareEarnView, null, thirdEarnListener);
            ShareEarnBindingAdapters.setTxzFirstEarnListener(shareEarnView, null, txzFirstEarnListener);
            ShareEarnBindingAdapters.setTxzSecondEarnListener(shareEarnView, null, txzSecondEarnListener);
            CouponSendBindingAdapter.setTicketSendTimeListeners(sendCouponView, null, ticketSendTimeListener);
            UseCouponBindingAdapters.setUseCouponListener(useCouponView, null, useCouponFlagListener);
            CancelOrderBindingAdapters.setCancelOrderListener(cancelOrderView, null, refundFlagListener);
            InviteDataBindings.bindInviteDataListener(inviteDataView, null, inviteOpenListener);
            TextViewBindingAdapter.setTextWatcher(editText, null, null, null, adDescListener);
            TextViewBindingAdapters.setClearFocusOnTouch(scrollView, true);
            CommonBindingAdapters.setDebouncingClick(mboundView14, mCallback1);
            CommonBindingAdapters.setDebouncingClick(fifthLinearLayout, mCallback2);
            CommonBindingAdapters.setDebouncingClick(mboundView22, mCallback3);
            CommonBindingAdapters.setDebouncingClick(mboundView23, mCallback4);
            originalPriceListener = originalPriceChanged;
            floorPriceListener = floorPriceChanged;
            goodsNumListener = goodsNumChanged;
            userNumListener = userNumChanged;
            superUserNumListener = superUserNumChanged;
            superGoodsNumListener = superGoodsNumChanged;
            userGoodsLimitListener = userGoodsLimitChanged;
            goodsNameListener = goodsNameChanged;
            pieceTogetherListener = pieceTogetherChanged;
            autoJoinListener = autoJoinChanged;
            displayListener = displayChanged;
        }
        if (dirty(dirtyFlags, dirtyFlags_1, 0)) {
            CommonBindingAdapters.setTitleBar(titleBarLayout, title, null, null, null, null);
        }
        if (dirty(dirtyFlags, dirtyFlags_1, 1)) {
            sectionHeaderV2.setGoodsImage(goodsImage);
        }
        if (dirty(dirtyFlags, dirtyFlags_1, 2)) {
            sectionHeaderV2.setGoodsTag(goodsTag);
        }
        if (dirty(dirtyFlags, dirtyFlags_1, 3)) {
            sectionHeaderV2.setGoodsName(goodsName);
        }
        if (dirty(dirtyFlags, dirtyFlags_1, 4)) {
            sectionHeaderV2.setGoodsCode(goodsCode);
        }
        if (dirty(dirtyFlags, dirtyFlags_1, 5)) {
            editableFifth.setInputText(originalPrice);
        }
        if (dirty(dirtyFlags, dirtyFlags_1, 6)) {
            editableThird.setInputText(floorPrice);
        }
        if (dirty(dirtyFlags, dirtyFlags_1, 62)) {
            editableFifth.setEditable(editableValue);
            editableThird.setEditable(editableValue);
            editableSecond.setEditable(editableValue);
            editableFirst.setEditable(editableValue);
            editableSeventh.setEditable(editableValue);
            uneditableMoreThird.setEditable(editableValue);
            checkableSubtitleFirst.setEditable(editableValue);
            checkableSubtitleSecond.setEditable(editableValue);
            uneditableMoreSecond.setEditable(editableValue);
            twoButtonsOnLeftItem.setEditable1(editableValue);
            mboundView33.setEditable(editableValue);
            CommonBindingAdapters.setViewEnabled(mboundView14, isEditable);
        }
        if (dirty(dirtyFlags, dirtyFlags_1, 7, 9, 62)) {
            GoldCardBindings.bindGoldCardPrice(goldCardView, goldCardPrice,
                    config != null ? DecorationViews.INSTANCE.joinLines(config.getGoldenCard()) : null, isEditable);
        }
        if (dirty(dirtyFlags, dirtyFlags_1, 8)) {
            CommonBindingAdapters.setVisibilityState(goldCardView, goldCardVisible, false);
        }
        if (dirty(dirtyFlags, dirtyFlags_1, 9)) {
            TextViewBindingAdapter.setText(firstTextView, priceTips != null ? priceTips.getTips() : null);
        }
        if (dirty(dirtyFlags, dirtyFlags_1, 10)) {
            CommonBindingAdapters.setVisibilityState(firstTextView, priceRiskTipVisible, false);
        }
        if (dirty(dirtyFlags, dirtyFlags_1, 11)) {
            TextViewBindingAdapter.setText(thirdTextView, priceRangeTips);
        }
        if (dirty(dirtyFlags, dirtyFlags_1, 12)) {
            CommonBindingAdapters.setVisibilityState(thirdTextView, priceRangeTipsVisible, false);
        }
        if (dirty(dirtyFlags, dirtyFlags_1, 9, 13, 14, 15, 16, 17, 18, 19, 20, 62)) {
            ShareEarnBindingAdapters.setShareEarnInfo(shareEarnView, shareEarnViewOpen, shareKeyType, shareEarnMoney,
                    firstEarn, secondEarn, thirdEarn, txzFirstEarn, txzSecondEarn,
                    config != null ? DecorationViews.INSTANCE.joinLines(config.getSharedes()) : null, isEditable);
        }
        if (dirty(dirtyFlags, dirtyFlags_1, 21)) {
            editableEighth.setInputText(goodsNum);
            editableSixth.setInputText(goodsNum);
        }
        if (dirty(dirtyFlags, dirtyFlags_1, 22)) {
            editableEighth.setVisible(goodsNumVisible);
        }
        if (dirty(dirtyFlags, dirtyFlags_1, 23)) {
            editableSecond.setInputText(userNum);
            editableFirst.setInputText(userNum);
        }
        if (dirty(dirtyFlags, dirtyFlags_1, 24)) {
            editableSecond.setVisible(!superGroup);
            editableFirst.setVisible(superGroup);
            editableSixth.setVisible(superGroup);
        }
        if (dirty(dirtyFlags, dirtyFlags_1, 25)) {
            editableSeventh.setInputText(userGoodsLimit);
        }
        if (dirty(dirtyFlags, dirtyFlags_1, 9, 26, 62)) {
            LastBuyNumberBindings.bindLastBuyNumber(lastBuyNumberView, userGoodsMinNum,
                    config != null ? DecorationViews.INSTANCE.joinLines(config.getMinBuyNum()) : null, isEditable);
        }
        if (dirty(dirtyFlags, dirtyFlags_1, 27)) {
            CommonBindingAdapters.setVisibilityState(lastBuyNumberView, userGoodsMinNumVisible, false);
        }
        if (dirty(dirtyFlags, dirtyFlags_1, 28, 62)) {
            CheckInventoryBindingAdapters.setCheckInventoryInfo(checkInventorySwitchView, isCheckInventory, isEditable);
        }
        if (dirty(dirtyFlags, dirtyFlags_1, 29)) {
            CommonBindingAdapters.setVisibilityState(checkInventorySwitchView, checkInventoryVisible, false);
        }
        if (dirty(dirtyFlags, dirtyFlags_1, 30)) {
            uneditableMoreThird.setInputText(durationText);
        }
        if (dirty(dirtyFlags, dirtyFlags_1, 31)) {
            checkableSubtitleFirst.setChecked(pieceTogether);
        }
        if (dirty(dirtyFlags, dirtyFlags_1, 32)) {
            checkableSubtitleSecond.setChecked(autoJoin);
        }
        if (dirty(dirtyFlags, dirtyFlags_1, 33)) {
            checkableSubtitleSecond.setVisible(autoJoinVisible);
        }
        if (dirty(dirtyFlags, dirtyFlags_1, 34)) {
            checkableSubtitleThird.setChecked(display);
        }
        if (dirty(dirtyFlags, dirtyFlags_1, 35)) {
            editableFourth.setInputText(activityName);
        }
        if (dirty(dirtyFlags, dirtyFlags_1, 36)) {
            uneditableMoreSecond.setInputText(MarketingBindingAdapters.INSTANCE.formatDateTime(startTime));
        }
        if (dirty(dirtyFlags, dirtyFlags_1, 37)) {
            uneditableMoreFirst.setInputText(MarketingBindingAdapters.INSTANCE.formatDateTime(endTime));
        }
        if (dirty(dirtyFlags, dirtyFlags_1, 38)) {
            CommonBindingAdapters.setVisibilityState(linearLayout, storesVisible, false);
        }
        if (dirty(dirtyFlags, dirtyFlags_1, 39)) {
            TextViewBindingAdapter.setText(mboundView10, shopListText);
        }
        if (dirty(dirtyFlags, dirtyFlags_1, 40)) {
            verticalImgsItem.setVm(imageList);
        }
        if (dirty(dirtyFlags, dirtyFlags_1, 41)) {
            uneditableMoreUnrequiredItem.setInputText(twxq);
        }
        if (dirty(dirtyFlags, dirtyFlags_1, 42)) {
            TextViewBindingAdapter.setText(mboundView14, deliveryTypeText);
        }
        if (dirty(dirtyFlags, dirtyFlags_1, 43)) {
            CommonBindingAdapters.setVisibilityState(thirdLinearLayout, deliveryRuleVisible, false);
        }
        if (dirty(dirtyFlags, dirtyFlags_1, 44)) {
            twoButtonsOnLeftItem.setLabelText1(deliveryStartLabel);
        }
        if (dirty(dirtyFlags, dirtyFlags_1, 45)) {
            twoButtonsOnLeftItem.setLabelText2(deliveryEndLabel);
        }
        if (dirty(dirtyFlags, dirtyFlags_1, 46)) {
            twoButtonsOnLeftItem.setInputText1(MarketingBindingAdapters.INSTANCE.formatDate(buyStartTime));
        }
        if (dirty(dirtyFlags, dirtyFlags_1, 47)) {
            twoButtonsOnLeftItem.setInputText2(MarketingBindingAdapters.INSTANCE.formatDate(buyEndTime));
        }
        if (dirty(dirtyFlags, dirtyFlags_1, 9, 48, 49, 50, 51)) {
            CouponSendBindingAdapter.setSendCoupon(sendCouponView, couponList, ticketSendTime,
                    config != null ? DecorationViews.INSTANCE.joinLines(config.getSendCouponTips()) : null,
                    config != null ? config.getSendCoupon() : null, serviceType, ticketTimeEditable);
        }
        if (dirty(dirtyFlags, dirtyFlags_1, 52)) {
            CommonBindingAdapters.setVisibilityState(sendCouponView, sendCouponVisible, false);
        }
        if (dirty(dirtyFlags, dirtyFlags_1, 53)) {
            MarketingBindingAdapters.bindGroupHeadCoupon(groupHeadCouponAwardView, groupHeadCouponAwardList);
        }
        if (dirty(dirtyFlags, dirtyFlags_1, 54)) {
            CommonBindingAdapters.setVisibilityState(groupHeadCouponAwardView, groupHeadCouponVisible, false);
        }
        if (dirty(dirtyFlags, dirtyFlags_1, 9, 55, 62)) {
            UseCouponBindingAdapters.setUseCouponInfo(useCouponView, useCouponFlag, isEditable,
                    config != null ? DecorationViews.INSTANCE.joinLines(config.getUseCoupon()) : null);
        }
        if (dirty(dirtyFlags, dirtyFlags_1, 56)) {
            CommonBindingAdapters.setVisibilityState(useCouponView, useCouponVisible, false);
        }
        if (dirty(dirtyFlags, dirtyFlags_1, 9, 57, 62)) {
            CancelOrderBindingAdapters.setCancelOrderInfo(cancelOrderView, refundFlag, isEditable,
                    config != null ? DecorationViews.INSTANCE.joinLines(config.getCanceldes()) : null);
        }
        if (dirty(dirtyFlags, dirtyFlags_1, 58)) {
            CommonBindingAdapters.setVisibilityState(cancelOrderView, cancelOrderVisible, false);
        }
        if (dirty(dirtyFlags, dirtyFlags_1, 59, 60)) {
            InviteDataBindings.bindInviteData(inviteDataView, inviteData, inviteOpen);
        }
        if (dirty(dirtyFlags, dirtyFlags_1, 61)) {
            TextViewBindingAdapter.setText(editText, adDesc);
        }
        if (dirty(dirtyFlags, dirtyFlags_1, 63)) {
            CommonBindingAdapters.setVisibilityState(fifthLinearLayout, !settingExpanded, false);
            CommonBindingAdapters.setVisibilityState(bottomLinearLayout, settingExpanded, false);
        }
        if (dirty(dirtyFlags, dirtyFlags_1, 64)) {
            mboundView33.setVisible(groupRulesVisible);
        }
        if ((dirtyFlags_1 & (VM | ALL)) != 0) {
            mboundView33.setVm(vm);
        }
        if ((dirtyFlags_1 & (GROUP_RULES_VIEW_CLICK | ALL)) != 0) {
            mboundView33.setClick(mGroupRulesViewClick);
        }
        for (ViewDataBinding include : includes()) {
            executeBindingsOn(include);
        }
    }

    /** Clicks: 1 the delivery type (cancel), 2 and 3 open and close the settings (begin), 4 saves (commit). */
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        Transaction groupBuyingClick = mGroupBuyingClick;
        if (groupBuyingClick == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                groupBuyingClick.cancel();
                break;
            case 2:
            case 3:
                groupBuyingClick.begin();
                break;
            case 4:
                groupBuyingClick.commit();
                break;
        }
    }

    private interface ItemBinding<T extends ViewDataBinding> {
        T get();
    }

    private interface Field<T> {
        MutableLiveData<T> of(GroupBuyingViewModel vm);
    }

    /** Writes an editable row's text, as it reports BR.inputText, into the view model's LiveData. */
    private ViewDataBinding.PropertyChangedInverseListener inputTextListener(
            ItemBinding<DecorationYingxiaoItemEditableDatabindingBinding> item, Field<String> field) {
        return new ViewDataBinding.PropertyChangedInverseListener(BR.inputText) {
            @Override
            public void onChange() {
                MutableLiveData<String> target = mVm != null ? field.of(mVm) : null;
                if (target != null) {
                    target.setValue(item.get().getInputText());
                }
            }
        };
    }

    /** Writes a checkable row's state, as it reports BR.checked, into the view model's LiveData. */
    private ViewDataBinding.PropertyChangedInverseListener checkedListener(
            ItemBinding<DecorationYingxiaoItemCheckableSubtitleDatabindingBinding> item, Field<Boolean> field) {
        return new ViewDataBinding.PropertyChangedInverseListener(BR.checked) {
            @Override
            public void onChange() {
                MutableLiveData<Boolean> target = mVm != null ? field.of(mVm) : null;
                if (target != null) {
                    target.setValue(item.get().getChecked());
                }
            }
        };
    }

    private static void writeBack(@Nullable MutableLiveData<Integer> target, int value) {
        if (target != null) {
            target.setValue(value);
        }
    }
}
