/*
 * Binds the bargain-activity editing screen to a BargainViewModel. It observes dozens of LiveData
 * fields on the view model and pushes their values into plain views, custom marketing views and
 * fifteen included item bindings. Inverse listeners write user edits back into the same LiveData.
 * Every observed field owns one bit in mDirtyFlags: local field id n sets bit n, vm uses bit 62
 * and click uses bit 63. Bit 0 of mDirtyFlags_1 marks the full first pass after invalidateAll. A
 * change sets its bit and requests a rebind, and executeBindings then recomputes and applies only
 * the values whose masks match the snapshot of set bits.
 */
package com.quarinex.decoration.databinding;

import app.binding2.CancelOrderBindingAdapters;
import app.binding2.CouponSendBindingAdapter;
import app.binding2.InviteDataBindings;
import app.binding2.NewUserOnlyBindings;
import app.binding2.NoPriceLimitBindings;
import app.binding2.TextViewBindingAdapters;
import app.binding2.ShareEarnBindingAdapters;
import app.binding2.MarketingBindingAdapters;
import app.binding2.UseCouponBindingAdapters;
import cn.udesk.BR;
import callback.OnPositionClickListener;
import app.binding.common.CommonBindingAdapters;
import app.transaction.Transaction;
import app.decor.DecorationViews;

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
import com.quarinex.decoration.marketing.mvvm.viewmodel.BargainViewModel;
import com.quarinex.decoration.marketing.view.CancelOrderView;
import com.quarinex.decoration.marketing.view.InviteDataView;
import com.quarinex.decoration.marketing.view.NewUserOnlyView;
import com.quarinex.decoration.marketing.view.NoPriceLimitView;
import com.quarinex.decoration.marketing.view.SendCouponView;
import com.quarinex.decoration.marketing.view.ShareEarnView;
import com.quarinex.decoration.marketing.view.UseCouponView;

import java.util.ArrayList;
import java.util.List;

/**
 * Besides binding, the class receives the four text-view clicks through onItemClick, because each
 * OnPositionClickListener it creates calls back into it with a position id.
 */
public class DecorationActivityBargainBindingImpl extends DecorationActivityBargainBinding implements OnPositionClickListener.OnPositionClickCallback {

    /**
     * Describes which binding slots are filled by included layouts; built once in the static block
     * and passed to mapBindings by the public constructor.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots for views that have no binding expressions but are still
     * reachable as fields (slots 18 and 34 to 37).
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Inverse listener for commissionEditable. It reads the EditText's current text and stores it
     * in the view model's ad_desc. It is attached once, in the initial-binding block, as the text
     * watcher's inverse-binding listener. Storing the value sets bit 55 through onAdDescChanged,
     * and the next pass sends ad_desc back to the same EditText. If vm or ad_desc is null, the
     * edit is dropped.
     */
    public InverseBindingListener adDescListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String adDescTextString = TextViewBindingAdapter.getTextString(commissionEditable);
            BargainViewModel bargainModel = mVm;
            // bargainModel != null
            if ((bargainModel) != null) {
                MutableLiveData<String> adDesc = bargainModel.getAd_desc();
                // bargainModel.getAd_desc() != null
                if ((adDesc) != null) {
                    adDesc.setValue(adDescTextString);
                }
            }
        }
    };
    /**
     * Inverse listener last attached to itemDisplay. It stays null until the end of the first pass
     * copies displayChangedListener into it, so the first setBindingInverseListener call gets null
     * as the old listener.
     */
    public InverseBindingListener displayListener;
    /**
     * Reacts to BR.checked on the itemDisplay binding and copies its checked state into display.
     * The value is a boxed Boolean, so a null from the item is written as null.
     */
    public ViewDataBinding.PropertyChangedInverseListener displayChangedListener = new ViewDataBinding.PropertyChangedInverseListener(BR.checked) {
        @Override
        public void onChange() {
            Boolean boolean_display = itemDisplay.getChecked();
            final BargainViewModel bargainModel = mVm;
            if (bargainModel != null) {
                MutableLiveData<Boolean> display = bargainModel.getDisplay();
                if (display != null) {
                    display.setValue(boolean_display);
                }
            }
        }
    };
    /**
     * Dirty bits for the main bindings, one per local field id (0 to 61), plus bit 62 for vm and
     * bit 63 for click. Every read and write happens under synchronized(this). executeBindings
     * copies it and clears it in one locked step, so a bit set during a pass waits for the next
     * pass.
     */
    public long mDirtyFlags;
    /**
     * Only bit 0 is used. invalidateAll sets it, and every branch of executeBindings also accepts
     * it, so it forces a full recompute plus the one-time listener and label setup.
     */
    public long mDirtyFlags_1;
    /**
     * Fires when itemFloorPrice notifies BR.inputText, and copies the item's text into
     * floor_price. That sets bit 23, and the next pass calls itemFloorPrice.setInputText with the
     * same value.
     */
    public ViewDataBinding.PropertyChangedInverseListener floorPriceChangedListener = new ViewDataBinding.PropertyChangedInverseListener(BR.inputText) {
        @Override
        public void onChange() {
            String str = itemFloorPrice.getInputText();
            final BargainViewModel bargainModel = mVm;
            if (bargainModel != null) {
                MutableLiveData<String> floor_price = bargainModel.getFloor_price();
                if (floor_price != null) {
                    floor_price.setValue(str);
                }
            }
        }
    };
    /**
     * Previous inverse listener for itemFloorPrice, given to setBindingInverseListener as the one
     * to replace. It is null until the end of the first pass.
     */
    public InverseBindingListener floorPriceListener;
    /**
     * Previous inverse listener for itemActivityName. It is null until the first pass copies
     * goodsNameChangedListener into it.
     */
    public InverseBindingListener goodsNameListener;
    /**
     * Copies itemActivityName's input text into goods_name, which is local field 45 (bit 45).
     * goods_name is a separate LiveData from getGoodsName (field 18), which feeds the goodsHeader
     * name, so typing here does not change the header.
     */
    public ViewDataBinding.PropertyChangedInverseListener goodsNameChangedListener = new ViewDataBinding.PropertyChangedInverseListener(BR.inputText) {
        @Override
        public void onChange() {
            String activityNameText = itemActivityName.getInputText();
            final BargainViewModel bargainModel = mVm;
            if (bargainModel != null) {
                MutableLiveData<String> goods_name = bargainModel.getGoods_name();
                if (goods_name != null) {
                    goods_name.setValue(activityNameText);
                }
            }
        }
    };
    /**
     * Previous inverse listener for itemGoodsNum. It is null until the end of the first pass.
     */
    public InverseBindingListener goodsNumListener;
    /**
     * Copies itemGoodsNum's input text into goods_num (field 42). The resulting bit 42 sends the
     * text back through itemGoodsNum.setInputText on the next pass.
     */
    public ViewDataBinding.PropertyChangedInverseListener goodsNumChangedListener = new ViewDataBinding.PropertyChangedInverseListener(BR.inputText) {
        @Override
        public void onChange() {
            String goodsNumText = itemGoodsNum.getInputText();
            final BargainViewModel bargainModel = mVm;
            if (bargainModel != null) {
                MutableLiveData<String> goods_num = bargainModel.getGoods_num();
                if (goods_num != null) {
                    goods_num.setValue(goodsNumText);
                }
            }
        }
    };
    /**
     * Reads the open state of the InviteDataView through InviteDataBindings.isInviteDataOpen and
     * stores it in the view model's inviteOpen (field 59). Inside this method, the name inviteOpen
     * first refers to the view field. The local LiveData declared in the nested block then shadows
     * it. Bit 59 makes the next pass call bindInviteData with both the invite data and this flag.
     */
    public InverseBindingListener inviteOpenListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg = InviteDataBindings.isInviteDataOpen(inviteOpen);
            BargainViewModel bargainModel = mVm;
            // bargainModel != null
            if ((bargainModel) != null) {
                MutableLiveData<Boolean> inviteOpen = bargainModel.getInviteOpen();
                // bargainModel.getInviteOpen() != null
                if ((inviteOpen) != null) {
                    inviteOpen.setValue(callbackArg);
                }
            }
        }
    };
    /**
     * Previous inverse listener for itemMaxSupportTimes. It is null until the end of the first
     * pass.
     */
    public InverseBindingListener maxSupportTimesListener;
    /**
     * Copies itemMaxSupportTimes's input text into max_support_times (field 32). Bit 32 gates the
     * matching setInputText on the next pass.
     */
    public ViewDataBinding.PropertyChangedInverseListener maxSupportTimesChangedListener = new ViewDataBinding.PropertyChangedInverseListener(BR.inputText) {
        @Override
        public void onChange() {
            String maxSupportTimesText = itemMaxSupportTimes.getInputText();
            final BargainViewModel bargainModel = mVm;
            if (bargainModel != null) {
                MutableLiveData<String> max_support_times = bargainModel.getMax_support_times();
                if (max_support_times != null) {
                    max_support_times.setValue(maxSupportTimesText);
                }
            }
        }
    };
    /**
     * Reads the int from the NoPriceLimitView held in mboundView5, reached through the static
     * getNoPriceLimitView. It stores the value boxed in no_price_limit (field 17). Bit 17 then
     * re-runs bindNoPriceLimit together with the current isEditable.
     */
    public InverseBindingListener noPriceLimitListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int bindingNoPriceLimit = NoPriceLimitBindings.getNoPriceLimit(getNoPriceLimitView(DecorationActivityBargainBindingImpl.this));
            BargainViewModel bargainModel = mVm;
            // bargainModel != null
            if ((bargainModel) != null) {
                MutableLiveData<Integer> noPriceLimit = bargainModel.getNo_price_limit();
                // bargainModel.getNo_price_limit() != null
                if ((noPriceLimit) != null) {
                    noPriceLimit.setValue(bindingNoPriceLimit);
                }
            }
        }
    };
    /**
     * Previous inverse listener for itemOriginalPrice. It is null until the end of the first pass.
     */
    public InverseBindingListener originalPriceListener;
    /**
     * Copies itemOriginalPrice's input text into original_price (field 52). The matching
     * setInputText runs when bit 52 is set.
     */
    public ViewDataBinding.PropertyChangedInverseListener originalPriceChangedListener = new ViewDataBinding.PropertyChangedInverseListener(BR.inputText) {
        @Override
        public void onChange() {
            String originalPriceText = itemOriginalPrice.getInputText();
            final BargainViewModel bargainModel = mVm;
            if (bargainModel != null) {
                MutableLiveData<String> original_price = bargainModel.getOriginal_price();
                if (original_price != null) {
                    original_price.setValue(originalPriceText);
                }
            }
        }
    };
    /**
     * Previous inverse listener for itemUserNum. It is null until the end of the first pass.
     */
    public InverseBindingListener userNumListener;
    /**
     * Copies itemUserNum's input text into user_num (field 27). Bit 27 re-sends it to
     * itemUserNum.setInputText.
     */
    public ViewDataBinding.PropertyChangedInverseListener userNumChangedListener = new ViewDataBinding.PropertyChangedInverseListener(BR.inputText) {
        @Override
        public void onChange() {
            String inputText = itemUserNum.getInputText();
            final BargainViewModel bargainModel = mVm;
            if (bargainModel != null) {
                MutableLiveData<String> user_num = bargainModel.getUser_num();
                if (user_num != null) {
                    user_num.setValue(inputText);
                }
            }
        }
    };
    /**
     * Reads the ticket send time from the SendCouponView and stores it in ticket_send_time (field
     * 36). Bit 36 re-runs the single setSendCoupon call, which also takes the coupon list, the
     * tips, the service type and the editable flag.
     */
    public InverseBindingListener ticketSendTimeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int bindingTicketSendTime = CouponSendBindingAdapter.getBindingTicketSendTime(sendCoupon);
            BargainViewModel bargainModel = mVm;
            // bargainModel != null
            if ((bargainModel) != null) {
                MutableLiveData<Integer> ticketSendTime = bargainModel.getTicket_send_time();
                // bargainModel.getTicket_send_time() != null
                if ((ticketSendTime) != null) {
                    ticketSendTime.setValue(bindingTicketSendTime);
                }
            }
        }
    };
    /**
     * Reads the open flag from the ShareEarnView into shareEarnViewOpen (field 24). This listener
     * and the seven listeners below all read the same shareEarn view. Any of their bits re-runs
     * one setShareEarnInfo call that receives all eight values.
     */
    public InverseBindingListener shareEarnViewOpenListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean bindingOpen = ShareEarnBindingAdapters.getBindingOpen(shareEarn);
            BargainViewModel bargainModel = mVm;
            // bargainModel != null
            if ((bargainModel) != null) {
                MutableLiveData<Boolean> shareEarnViewOpen = bargainModel.getShareEarnViewOpen();
                // bargainModel.getShareEarnViewOpen() != null
                if ((shareEarnViewOpen) != null) {
                    shareEarnViewOpen.setValue(bindingOpen);
                }
            }
        }
    };
    /**
     * Stores the share key type read from shareEarn in share_key_type (field 0, bit 0x1).
     */
    public InverseBindingListener shareKeyTypeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int bindingShareKeyType = ShareEarnBindingAdapters.getBindingShareKeyType(shareEarn);
            BargainViewModel bargainModel = mVm;
            // bargainModel != null
            if ((bargainModel) != null) {
                MutableLiveData<Integer> shareKeyType = bargainModel.getShare_key_type();
                // bargainModel.getShare_key_type() != null
                if ((shareKeyType) != null) {
                    shareKeyType.setValue(bindingShareKeyType);
                }
            }
        }
    };
    /**
     * Stores the money value read from shareEarn in shareEarnMoney (field 2).
     */
    public InverseBindingListener shareEarnMoneyListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int bindingMoney = ShareEarnBindingAdapters.getBindingMoney(shareEarn);
            BargainViewModel bargainModel = mVm;
            // bargainModel != null
            if ((bargainModel) != null) {
                MutableLiveData<Integer> shareEarnMoney = bargainModel.getShareEarnMoney();
                // bargainModel.getShareEarnMoney() != null
                if ((shareEarnMoney) != null) {
                    shareEarnMoney.setValue(bindingMoney);
                }
            }
        }
    };
    /**
     * Stores the first earn value read from shareEarn in firstEarn (field 43).
     */
    public InverseBindingListener firstEarnListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int bindingFirstEarn = ShareEarnBindingAdapters.getBindingFirstEarn(shareEarn);
            BargainViewModel bargainModel = mVm;
            // bargainModel != null
            if ((bargainModel) != null) {
                MutableLiveData<Integer> firstEarn = bargainModel.getFirstEarn();
                // bargainModel.getFirstEarn() != null
                if ((firstEarn) != null) {
                    firstEarn.setValue(bindingFirstEarn);
                }
            }
        }
    };
    /**
     * Stores the second earn value read from shareEarn in secondEarn (field 4).
     */
    public InverseBindingListener secondEarnListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int bindingSecondEarn = ShareEarnBindingAdapters.getBindingSecondEarn(shareEarn);
            BargainViewModel bargainModel = mVm;
            // bargainModel != null
            if ((bargainModel) != null) {
                MutableLiveData<Integer> secondEarn = bargainModel.getSecondEarn();
                // bargainModel.getSecondEarn() != null
                if ((secondEarn) != null) {
                    secondEarn.setValue(bindingSecondEarn);
                }
            }
        }
    };
    /**
     * Stores the third earn value read from shareEarn in thirdEarn (field 44).
     */
    public InverseBindingListener thirdEarnListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int bindingThirdEarn = ShareEarnBindingAdapters.getBindingThirdEarn(shareEarn);
            BargainViewModel bargainModel = mVm;
            // bargainModel != null
            if ((bargainModel) != null) {
                MutableLiveData<Integer> thirdEarn = bargainModel.getThirdEarn();
                // bargainModel.getThirdEarn() != null
                if ((thirdEarn) != null) {
                    thirdEarn.setValue(bindingThirdEarn);
                }
            }
        }
    };
    /**
     * Stores the txz first earn value read from shareEarn in txzFirstEarn (field 13).
     */
    public InverseBindingListener txzFirstEarnListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int bindingTxzFirstEarn = ShareEarnBindingAdapters.getBindingTxzFirstEarn(shareEarn);
            BargainViewModel bargainModel = mVm;
            // bargainModel != null
            if ((bargainModel) != null) {
                MutableLiveData<Integer> txzFirstEarn = bargainModel.getTxzFirstEarn();
                // bargainModel.getTxzFirstEarn() != null
                if ((txzFirstEarn) != null) {
                    txzFirstEarn.setValue(bindingTxzFirstEarn);
                }
            }
        }
    };
    /**
     * Stores the txz second earn value read from shareEarn in txzSecondEarn (field 35).
     */
    public InverseBindingListener txzSecondEarnListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int bindingTxzSecondEarn = ShareEarnBindingAdapters.getBindingTxzSecondEarn(shareEarn);
            BargainViewModel bargainModel = mVm;
            // bargainModel != null
            if ((bargainModel) != null) {
                MutableLiveData<Integer> txzSecondEarn = bargainModel.getTxzSecondEarn();
                // bargainModel.getTxzSecondEarn() != null
                if ((txzSecondEarn) != null) {
                    txzSecondEarn.setValue(bindingTxzSecondEarn);
                }
            }
        }
    };
    /**
     * Reads the use-coupon int from the UseCouponView into use_coupon_flag (field 21). The next
     * pass then calls setUseCouponInfo with the flag, isEditable and the coupon text from config.
     */
    public InverseBindingListener useCouponFlagListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int bindingUseCoupon = UseCouponBindingAdapters.getBindingUseCoupon(useCoupon);
            BargainViewModel bargainModel = mVm;
            // bargainModel != null
            if ((bargainModel) != null) {
                MutableLiveData<Integer> useCouponFlag = bargainModel.getUse_coupon_flag();
                // bargainModel.getUse_coupon_flag() != null
                if ((useCouponFlag) != null) {
                    useCouponFlag.setValue(bindingUseCoupon);
                }
            }
        }
    };
    /**
     * Reads the group type from newUserOnlyView as a long and stores it boxed in user_group_type
     * (field 14). The local is named userGroupType2 because userGroupType already holds the read
     * value. Bit 14 re-runs bindUserGroupType.
     */
    public InverseBindingListener userGroupTypeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            long userGroupType = NewUserOnlyBindings.getUserGroupType(newUserOnlyView);
            BargainViewModel bargainModel = mVm;
            // bargainModel != null
            if ((bargainModel) != null) {
                MutableLiveData<Long> userGroupType2 = bargainModel.getUser_group_type();
                // bargainModel.getUser_group_type() != null
                if ((userGroupType2) != null) {
                    userGroupType2.setValue(userGroupType);
                }
            }
        }
    };
    /**
     * Reads the cancel-order int from cancelOrderView into refund_flag (field 25). Bit 25 re-runs
     * setCancelOrderInfo with the flag, isEditable and the cancel text taken from config.
     */
    public InverseBindingListener refundFlagListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int bindingCancelOrder = CancelOrderBindingAdapters.getBindingCancelOrder(cancelOrderView);
            BargainViewModel bargainModel = mVm;
            // bargainModel != null
            if ((bargainModel) != null) {
                MutableLiveData<Integer> refundFlag = bargainModel.getRefund_flag();
                // bargainModel.getRefund_flag() != null
                if ((refundFlag) != null) {
                    refundFlag.setValue(bindingCancelOrder);
                }
            }
        }
    };

    static {
        // The three arrays below are parallel: entry i names an included layout, the binding slot
        // it fills, and its layout resource. For example, entry 0 puts the section-header layout
        // in slot 19, which the constructor casts to
        // DecorationYinxiaoSectionHeaderFV2DatabindingBinding.
        String[] includes0 = {
                "decoration_yinxiao_section_header_f_v2_databinding",
                "decoration_yingxiao_item_editable_databinding",
                "decoration_yingxiao_item_editable_databinding",
                "decoration_yingxiao_item_editable_databinding",
                "decoration_yingxiao_item_editable_databinding",
                "decoration_yingxiao_item_editable_databinding",
                "decoration_yingxiao_item_uneditable_more_databinding",
                "decoration_yingxiao_item_editable_databinding",
                "decoration_yingxiao_item_uneditable_more_databinding",
                "decoration_yingxiao_item_uneditable_more_databinding",
                "decoration_yingxiao_item_uneditable_more_databinding",
                "decoration_yingxiao_item_vertical_imgs_databinding",
                "decoration_yingxiao_item_uneditable_more_unrequired_databinding"
        };
        // Slots 19 to 31 receive the thirteen layouts above, in the same order.
        int[] indexes0 = {
                19,
                20,
                21,
                22,
                23,
                24,
                25,
                26,
                27,
                28,
                29,
                30,
                31
        };
        int[] layouts0 = {
                R.layout.decoration_yinxiao_section_header_f_v2_databinding,
                R.layout.decoration_yingxiao_item_editable_databinding,
                R.layout.decoration_yingxiao_item_editable_databinding,
                R.layout.decoration_yingxiao_item_editable_databinding,
                R.layout.decoration_yingxiao_item_editable_databinding,
                R.layout.decoration_yingxiao_item_editable_databinding,
                R.layout.decoration_yingxiao_item_uneditable_more_databinding,
                R.layout.decoration_yingxiao_item_editable_databinding,
                R.layout.decoration_yingxiao_item_uneditable_more_databinding,
                R.layout.decoration_yingxiao_item_uneditable_more_databinding,
                R.layout.decoration_yingxiao_item_uneditable_more_databinding,
                R.layout.decoration_yingxiao_item_vertical_imgs_databinding,
                R.layout.decoration_yingxiao_item_uneditable_more_unrequired_databinding
        };
        // 38 is the total number of binding slots. It must equal the count passed to mapBindings
        // in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(38);
        // Slot 2 is the container that holds all thirteen includes above.
        sIncludes.setIncludes(2, includes0, indexes0, layouts0);
        // The arrays are reused for the next container. Slot 9 holds one include, which fills slot
        // 32.
        includes0 = new String[]{"decoration_yingxiao_item_two_buttons_on_left_databinding"};
        indexes0 = new int[]{32};
        layouts0 = new int[]{R.layout.decoration_yingxiao_item_two_buttons_on_left_databinding};
        sIncludes.setIncludes(9, includes0, indexes0, layouts0);
        // Slot 13 holds one include, which fills slot 33.
        includes0 = new String[]{"decoration_yingxiao_item_checkable_subtitle_databinding"};
        indexes0 = new int[]{33};
        layouts0 = new int[]{R.layout.decoration_yingxiao_item_checkable_subtitle_databinding};
        sIncludes.setIncludes(13, includes0, indexes0, layouts0);
        // These ids name views with no expressions. They land in slots 18 and 34 to 37, which the
        // constructor reads as plain fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_section1, 18);
        sViewsWithIds.put(R.id.ll_title_bar, 34);
        sViewsWithIds.put(R.id.title_bar, 35);
        sViewsWithIds.put(R.id.product_promotion, 36);
        sViewsWithIds.put(R.id.ll_save, 37);
    }

    /**
     * Root RelativeLayout from slot 0.
     */
    @NonNull
    public final RelativeLayout mboundView0;
    /**
     * The number in each mboundView name is not its slot: mboundView26 is slot 10, mboundView27 is
     * slot 11, mboundView28 is slot 12 and mboundView31 is slot 17.
     */
    @NonNull
    public final TextView mboundView26;
    @NonNull
    public final TextView mboundView27;
    @NonNull
    public final TextView mboundView28;
    @NonNull
    public final TextView mboundView31;
    /**
     * NoPriceLimitView from slot 6. The separate newUserOnlyView field comes from slot 5.
     */
    @NonNull
    public final NoPriceLimitView mboundView5;
    /**
     * Click callback with source id 4, bound to mboundView31. In onItemClick it calls commit on
     * the Transaction.
     */
    @Nullable
    public final View.OnClickListener mCallback38;
    /**
     * Click callback with source id 2, bound to mboundView27. It calls begin.
     */
    @Nullable
    public final View.OnClickListener mCallback36;
    /**
     * Click callback with source id 3, bound to mboundView28. It also calls begin.
     */
    @Nullable
    public final View.OnClickListener mCallback37;
    /**
     * Click callback with source id 1, bound to mboundView26. It calls cancel.
     */
    @Nullable
    public final View.OnClickListener mCallback35;

    /**
     * Walks the inflated view tree into 38 slots using the include and id tables, then hands the
     * filled array to the three-argument constructor.
     */
    public DecorationActivityBargainBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }

    /**
     * The 62 passed to super is the number of local field ids (0 to 61) that onFieldChange
     * dispatches. Each cast takes a view or included binding from a slot, so the slot numbers must
     * agree with the static include and id tables.
     */
    public DecorationActivityBargainBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        super(bindingComponent,
                root,
                62,
                (CancelOrderView) bindings[14],
                (EditText) bindings[7],
                (InviteDataView) bindings[16],
                (LinearLayout) bindings[2],
                (DecorationYingxiaoItemUneditableMoreDatabindingBinding) bindings[28],
                (DecorationYingxiaoItemEditableDatabindingBinding) bindings[21],
                (DecorationYingxiaoItemEditableDatabindingBinding) bindings[23],
                (DecorationYingxiaoItemUneditableMoreDatabindingBinding) bindings[25],
                (DecorationYingxiaoItemEditableDatabindingBinding) bindings[24],
                (DecorationYingxiaoItemEditableDatabindingBinding) bindings[22],
                (DecorationYingxiaoItemUneditableMoreDatabindingBinding) bindings[27],
                (NewUserOnlyView) bindings[5],
                (DecorationYingxiaoItemCheckableSubtitleDatabindingBinding) bindings[33],
                (DecorationYingxiaoItemEditableDatabindingBinding) bindings[26],
                (DecorationYingxiaoItemVerticalImgsDatabindingBinding) bindings[30],
                (DecorationYingxiaoItemEditableDatabindingBinding) bindings[20],
                (DecorationYingxiaoItemUneditableMoreDatabindingBinding) bindings[29],
                (DecorationYingxiaoItemTwoButtonsOnLeftDatabindingBinding) bindings[32],
                (DecorationYingxiaoItemUneditableMoreUnrequiredDatabindingBinding) bindings[31],
                (RelativeLayout) bindings[37],
                (DecorationYinxiaoSectionHeaderFV2DatabindingBinding) bindings[19],
                (View) bindings[18],
                (LinearLayout) bindings[9],
                (LinearLayout) bindings[34],
                (TextView) bindings[3],
                (TextView) bindings[36],
                (NestedScrollView) bindings[1],
                (SendCouponView) bindings[15],
                (LinearLayout) bindings[13],
                (ShareEarnView) bindings[4],
                (TitleBarLayout) bindings[35],
                (UseCouponView) bindings[8]);
        // Both dirty words start as all ones. The invalidateAll call at the end replaces this with
        // mDirtyFlags 0 and only bit 0 of mDirtyFlags_1.
        this.mDirtyFlags = -1L;
        this.mDirtyFlags_1 = -1L;
        // Each bound view's tag is cleared once the view has been located in the slot array.
        cancelOrderView.setTag(null);
        commissionEditable.setTag(null);
        inviteOpen.setTag(null);
        llAdditionalFunctionsEntry.setTag(null);
        // Each included binding is registered with this binding as its parent. The fifteen
        // bindings here must match the lists in hasPendingBindings, invalidateAll, executeBindings
        // and setLifecycleOwner.
        setContainedBinding(itemEndTime);
        setContainedBinding(itemFloorPrice);
        setContainedBinding(itemUserNum);
        setContainedBinding(itemDuration);
        setContainedBinding(itemMaxSupportTimes);
        setContainedBinding(itemGoodsNum);
        setContainedBinding(itemStartTime);
        newUserOnlyView.setTag(null);
        setContainedBinding(itemDisplay);
        setContainedBinding(itemActivityName);
        setContainedBinding(itemImages);
        setContainedBinding(itemOriginalPrice);
        setContainedBinding(itemStores);
        setContainedBinding(itemDeliveryTime);
        setContainedBinding(itemDetail);
        setContainedBinding(goodsHeader);
        llDeliveryRule.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView26 = (TextView) bindings[10];
        this.mboundView26.setTag(null);
        this.mboundView27 = (TextView) bindings[11];
        this.mboundView27.setTag(null);
        this.mboundView28 = (TextView) bindings[12];
        this.mboundView28.setTag(null);
        this.mboundView31 = (TextView) bindings[17];
        this.mboundView31.setTag(null);
        this.mboundView5 = (NoPriceLimitView) bindings[6];
        this.mboundView5.setTag(null);
        tvPriceTips.setTag(null);
        scrollView.setTag(null);
        sendCoupon.setTag(null);
        llSetting.setTag(null);
        shareEarn.setTag(null);
        useCoupon.setTag(null);
        // Ties the root view to this binding instance.
        setRootTag(root);
        // listeners
        this.mCallback38 = new OnPositionClickListener(this, 4);
        this.mCallback36 = new OnPositionClickListener(this, 2);
        this.mCallback37 = new OnPositionClickListener(this, 3);
        this.mCallback35 = new OnPositionClickListener(this, 1);
        // Schedules the first full binding pass. The callbacks must already exist at this point,
        // because that pass hands them to setDebouncingClick.
        invalidateAll();
    }

    /**
     * Local field 28. A change counts only when fieldId is BR._all: it sets bit 28 (0x10000000)
     * and returns true, so the binding rebinds. Any other fieldId returns false and leaves the
     * flags untouched. In executeBindings, bit 28 gates only priceRiskTipVisible and the
     * visibility of tvPriceTips.
     */
    public final boolean onPriceRiskTipChanged(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 54. It sets bit 54, which gates returnCouponVisible and the visibility of
     * sendCoupon.
     */
    public final boolean onReturnCouponVisibleChanged(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40000000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 55. It sets bit 55, which re-reads ad_desc and sets it as the text of
     * commissionEditable.
     */
    public final boolean onAdDescChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80000000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 34. It sets bit 34. buy_end_time is then unboxed, with null becoming 0L,
     * formatted with formatDate, and sent to itemDeliveryTime.setInputText2.
     */
    public final boolean onBuyEndTimeChanged(MutableLiveData<Long> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 31. It sets bit 31, which formats buy_start_time with formatDate for
     * itemDeliveryTime.setInputText1.
     */
    public final boolean onBuyStartTimeChanged(MutableLiveData<Long> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 5. Bit 5 appears in the masks for the price tips, the send-coupon tips, the
     * share description, the use-coupon text and the cancel text. A new ConfigInfoResponse
     * therefore re-runs setSendCoupon, setShareEarnInfo, setUseCouponInfo, setCancelOrderInfo and
     * the tvPriceTips text.
     */
    public final boolean onConfigChanged(MutableLiveData<ConfigInfoResponse> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 26. It sets bit 26, which re-reads the coupon list for setSendCoupon.
     */
    public final boolean onCouponListChanged(MutableLiveData<List<CouponDetailsInfo>> liveData,
            int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 41. It sets bit 41, which re-reads the end label for
     * itemDeliveryTime.setLabelText2.
     */
    public final boolean onDeliveryEndLabelChanged(LiveData<String> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 3. It sets bit 3, which re-reads the delivery-rule flag and shows or hides
     * llDeliveryRule.
     */
    public final boolean onDeliveryRuleVisibleChanged(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 51. It sets bit 51, which re-reads the start label for
     * itemDeliveryTime.setLabelText1.
     */
    public final boolean onDeliveryStartLabelChanged(LiveData<String> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8000000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 15. It sets bit 15, which sets the text of mboundView26.
     */
    public final boolean onDeliveryTypeTextChanged(LiveData<String> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 38. It sets bit 38, which pushes display into itemDisplay.setChecked.
     * displayChangedListener writes the same LiveData.
     */
    public final boolean onDisplayChanged(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 40. It sets bit 40, which re-reads durationText for itemDuration.setInputText.
     */
    public final boolean onDurationTextChanged(LiveData<String> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 19. Bit 19 re-sends the boxed editable value to eight items and the enabled
     * state of mboundView26. It is also part of every mask whose setter takes isEditable, so it
     * re-runs the cancel-order, user-group, no-price-limit, share-earn and use-coupon bindings
     * too.
     */
    public final boolean onEditableChanged(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 58, for an included item binding. No mask in executeBindings contains bit 58, so
     * the bit only marks the binding as pending and is cleared on the next pass without
     * recomputing anything.
     */
    public final boolean onEditableItemChanged(DecorationYingxiaoItemEditableDatabindingBinding
            viewBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400000000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 60, for an included item binding. No executeBindings mask tests bit 60, so it
     * only triggers a rebind.
     */
    public final boolean onEditableInputChanged(DecorationYingxiaoItemEditableDatabindingBinding
            viewBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 56, for an included item binding. Bit 56 is not tested by any executeBindings
     * mask.
     */
    public final boolean onEditableRowChanged(DecorationYingxiaoItemEditableDatabindingBinding
            viewBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100000000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 33, for an included item binding. Bit 33 is not tested by any executeBindings
     * mask.
     */
    public final boolean onEditableFieldChanged(DecorationYingxiaoItemEditableDatabindingBinding
            viewBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 16, for an included item binding. Bit 16 is not tested by any executeBindings
     * mask.
     */
    public final boolean onUneditableRowChanged(DecorationYingxiaoItemUneditableMoreDatabindingBinding
            viewBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 30. Bit 30 makes executeBindings unbox end_time, with null becoming 0L, format
     * it with formatDateTime and send it to itemEndTime.
     */
    public final boolean onEndTimeChanged(MutableLiveData<Long> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 1, for an included item binding. Bit 1 (0x2) is not tested by any
     * executeBindings mask.
     */
    public final boolean onEndTimeBindingChanged(DecorationYingxiaoItemEditableDatabindingBinding
            viewBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 53, for an included item binding. Bit 53 is not tested by any executeBindings
     * mask.
     */
    public final boolean onFeeBindingChanged(DecorationYingxiaoItemEditableDatabindingBinding
            viewBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20000000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 43. Bit 43 is inside shareEarnMask, so it re-reads all eight share-earn values
     * and re-runs setShareEarnInfo.
     */
    public final boolean onFirstEarnChanged(MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 23. It sets bit 23, which re-sends floor_price to itemFloorPrice.
     */
    public final boolean onFloorPriceChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 8. It sets bit 8, which re-reads goodsCode for goodsHeader.setGoodsCode.
     */
    public final boolean onGoodsCodeChanged(LiveData<String> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 46. It sets bit 46, which re-reads goodsImage for goodsHeader.setGoodsImage.
     */
    public final boolean onGoodsImageChanged(LiveData<String> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 18, the header's getGoodsName. This is separate from goods_name, field 45. Bit
     * 18 feeds goodsHeader.setGoodsName.
     */
    public final boolean onGoodsNameChanged(LiveData<String> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 45, which is goods_name. Bit 45 feeds itemActivityName.setInputText and is what
     * goodsNameChangedListener writes.
     */
    public final boolean onGoodsNameTextChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 42. It sets bit 42, which re-sends goods_num to itemGoodsNum.
     */
    public final boolean onGoodsNumChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 6. It sets bit 6, which re-reads goodsTag for goodsHeader.setGoodsTag.
     */
    public final boolean onGoodsTagChanged(LiveData<String> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 50. It sets bit 50, which passes the image list to itemImages.setVm.
     */
    public final boolean onImageListChanged(LiveData<List<Object>> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4000000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 39. Bit 39 shares one mask with field 59, so either change re-reads both the
     * invite data and inviteOpen before calling bindInviteData.
     */
    public final boolean onInviteDataChanged(MutableLiveData<InviteData> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 59. It sets bit 59. See field 39: bindInviteData always receives both values.
     */
    public final boolean onInviteOpenChanged(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800000000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 32. It sets bit 32, which re-sends max_support_times to itemMaxSupportTimes.
     */
    public final boolean onMaxSupportTimesChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 17. It sets bit 17, which re-runs bindNoPriceLimit on mboundView5 with the boxed
     * value and isEditable.
     */
    public final boolean onNoPriceLimitChanged(MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 52. It sets bit 52, which re-sends original_price to itemOriginalPrice.
     */
    public final boolean onOriginalPriceChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10000000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 25. It sets bit 25, which re-reads refund_flag and the cancel text for
     * setCancelOrderInfo.
     */
    public final boolean onRefundFlagChanged(MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 4. Bit 4 (0x10) is inside shareEarnMask and re-runs setShareEarnInfo with all
     * eight values.
     */
    public final boolean onSecondEarnChanged(MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 37, for the section-header include. Bit 37 is not tested by any executeBindings
     * mask.
     */
    public final boolean onSectionHeaderBindingChanged(DecorationYinxiaoSectionHeaderFV2DatabindingBinding
            viewBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 10. It sets bit 10, which is part of the send-coupon mask, so setSendCoupon runs
     * again.
     */
    public final boolean onServiceTypeChanged(MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 12. Bit 12 recomputes the expanded flag and its negation, and toggles
     * mboundView27, mboundView28 and llSetting.
     */
    public final boolean onSettingExpandedChanged(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 2. Bit 2 is inside shareEarnMask.
     */
    public final boolean onShareEarnMoneyChanged(MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 24. Bit 24 is inside shareEarnMask.
     */
    public final boolean onShareEarnViewOpenChanged(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 0. Bit 0 (0x1) is inside shareEarnMask.
     */
    public final boolean onShareKeyTypeChanged(MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 29. It sets bit 29, which re-reads the shop list text for
     * itemStores.setInputText.
     */
    public final boolean onShopListTextChanged(LiveData<String> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 47. Bit 47 formats start_time with formatDateTime for itemStartTime, with null
     * becoming 0L.
     */
    public final boolean onStartTimeChanged(MutableLiveData<Long> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 36. Bit 36 is part of the send-coupon mask.
     */
    public final boolean onTicketSendTimeChanged(MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 7. Bit 7 (0x80) is part of the send-coupon mask. It re-reads the
     * ticket-time-editable flag, with null becoming false.
     */
    public final boolean onTicketTimeEditableChanged(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 44. Bit 44 is inside shareEarnMask.
     */
    public final boolean onThirdEarnChanged(MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 57, for the two-button include. Bit 57 is not tested by any executeBindings
     * mask.
     */
    public final boolean onTwoButtonsBindingChanged(DecorationYingxiaoItemTwoButtonsOnLeftDatabindingBinding
            viewBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200000000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 13. Bit 13 (0x2000) is inside shareEarnMask.
     */
    public final boolean onTxzFirstEarnChanged(MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 35. Bit 35 is inside shareEarnMask.
     */
    public final boolean onTxzSecondEarnChanged(MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 9. It sets bit 9, which re-reads twxq for itemDetail.setInputText.
     */
    public final boolean onTwxqChanged(LiveData<String> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 11, for an included item binding. Bit 11 is not tested by any executeBindings
     * mask.
     */
    public final boolean onUneditableBindingChanged(DecorationYingxiaoItemUneditableMoreDatabindingBinding
            viewBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 48, for an included item binding. Bit 48 is not tested by any executeBindings
     * mask.
     */
    public final boolean onUneditableItemChanged(DecorationYingxiaoItemUneditableMoreDatabindingBinding
            viewBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 61, for an included item binding. Bit 61 is not tested by any executeBindings
     * mask.
     */
    public final boolean onUneditableFieldChanged(DecorationYingxiaoItemUneditableMoreDatabindingBinding
            viewBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2000000000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 22, for the unrequired include. Bit 22 is not tested by any executeBindings
     * mask.
     */
    public final boolean onUnrequiredBindingChanged(DecorationYingxiaoItemUneditableMoreUnrequiredDatabindingBinding
            viewBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 20, for the checkable-subtitle include. Bit 20 is not tested by any
     * executeBindings mask.
     */
    public final boolean onCheckableSubtitleBindingChanged(DecorationYingxiaoItemCheckableSubtitleDatabindingBinding
            viewBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 21. It sets bit 21, which re-reads use_coupon_flag and the use-coupon text for
     * setUseCouponInfo.
     */
    public final boolean onUseCouponFlagChanged(MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 14. Bit 14 re-reads user_group_type, with null becoming 0L, and calls
     * bindUserGroupType with isEditable.
     */
    public final boolean onUserGroupTypeChanged(MutableLiveData<Long> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 27. It sets bit 27, which re-sends user_num to itemUserNum.
     */
    public final boolean onUserNumChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 49, for the vertical-images include. Bit 49 is not tested by any executeBindings
     * mask.
     */
    public final boolean onVerticalImgsBindingChanged(DecorationYingxiaoItemVerticalImgsDatabindingBinding
            viewBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2000000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Receives the source id of whichever debounced text view was clicked and acts on the
     * Transaction stored in mClick. mClick is read at click time, so a Transaction set later
     * through setClick takes effect without a rebind. With no Transaction set, or with a sourceId
     * other than 1 to 4, the click does nothing.
     */
    @Override
    public final void onItemClick(int sourceId, View callbackArg) {
        // mClick != null
        boolean clickEventJava = false;
        switch (sourceId) {
            // Source id 1 comes from mCallback35 on mboundView26, the view whose enabled state
            // follows isEditable. It cancels the transaction.
            case 1: {
                Transaction click = mClick;
                clickEventJava = (click) != null;
                if (clickEventJava) {
                    click.cancel();
                }
                break;
            }
            // Source id 2 comes from mCallback36 on mboundView27, which is visible while the
            // settings are collapsed.
            case 2: {
                Transaction click = mClick;
                clickEventJava = (click) != null;
                if (clickEventJava) {
                    click.begin();
                }
                break;
            }
            // Source id 3 comes from mCallback37 on mboundView28, which is visible while the
            // settings are expanded. Like case 2, it calls begin.
            case 3: {
                Transaction click = mClick;
                clickEventJava = (click) != null;
                if (clickEventJava) {
                    click.begin();
                }
                break;
            }
            // Source id 4 comes from mCallback38 on mboundView31 and commits the transaction.
            case 4: {
                Transaction click = mClick;
                clickEventJava = (click) != null;
                if (clickEventJava) {
                    click.commit();
                }
                break;
            }
        }
    }

    /**
     * Reports pending work if any local dirty bit is set, including the click bit and the include
     * bits that executeBindings ignores. Otherwise it asks each of the fifteen included bindings
     * in turn and stops at the first one that has pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0 || mDirtyFlags_1 != 0) {
                return true;
            }
        }
        if (goodsHeader.hasPendingBindings()) {
            return true;
        }
        if (itemOriginalPrice.hasPendingBindings()) {
            return true;
        }
        if (itemFloorPrice.hasPendingBindings()) {
            return true;
        }
        if (itemGoodsNum.hasPendingBindings()) {
            return true;
        }
        if (itemUserNum.hasPendingBindings()) {
            return true;
        }
        if (itemMaxSupportTimes.hasPendingBindings()) {
            return true;
        }
        if (itemDuration.hasPendingBindings()) {
            return true;
        }
        if (itemActivityName.hasPendingBindings()) {
            return true;
        }
        if (itemStartTime.hasPendingBindings()) {
            return true;
        }
        if (itemEndTime.hasPendingBindings()) {
            return true;
        }
        if (itemStores.hasPendingBindings()) {
            return true;
        }
        if (itemImages.hasPendingBindings()) {
            return true;
        }
        if (itemDetail.hasPendingBindings()) {
            return true;
        }
        if (itemDeliveryTime.hasPendingBindings()) {
            return true;
        }
        if (itemDisplay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Marks everything for rebinding. Clearing mDirtyFlags while setting bit 0 of mDirtyFlags_1 is
     * enough, because every branch of executeBindings also accepts that bit. It then invalidates
     * each included binding before scheduling the pass, so their own full passes run when
     * executeBindings calls executeBindingsOn.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0L;
            mDirtyFlags_1 = 0x1L;
        }
        goodsHeader.invalidateAll();
        itemOriginalPrice.invalidateAll();
        itemFloorPrice.invalidateAll();
        itemGoodsNum.invalidateAll();
        itemUserNum.invalidateAll();
        itemMaxSupportTimes.invalidateAll();
        itemDuration.invalidateAll();
        itemActivityName.invalidateAll();
        itemStartTime.invalidateAll();
        itemEndTime.invalidateAll();
        itemStores.invalidateAll();
        itemImages.invalidateAll();
        itemDetail.invalidateAll();
        itemDeliveryTime.invalidateAll();
        itemDisplay.invalidateAll();
        requestRebind();
    }

    /**
     * Routes a change on an observed object to its handler by local field id. These are the ids
     * given to updateLiveDataRegistration in executeBindings, plus the ids used for included
     * bindings. The cast in each case must match the type registered under that id. For example,
     * id 36 is ticket_send_time, registered at updateLiveDataRegistration(36, ...). Ids outside 0
     * to 61 return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onShareKeyTypeChanged((MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onEndTimeBindingChanged((DecorationYingxiaoItemEditableDatabindingBinding) object, fieldId);
            case 2 :
                return onShareEarnMoneyChanged((MutableLiveData<Integer>) object, fieldId);
            case 3 :
                return onDeliveryRuleVisibleChanged((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onSecondEarnChanged((MutableLiveData<Integer>) object, fieldId);
            case 5 :
                return onConfigChanged((MutableLiveData<ConfigInfoResponse>) object, fieldId);
            case 6 :
                return onGoodsTagChanged((LiveData<String>) object, fieldId);
            case 7 :
                return onTicketTimeEditableChanged((LiveData<Boolean>) object, fieldId);
            case 8 :
                return onGoodsCodeChanged((LiveData<String>) object, fieldId);
            case 9 :
                return onTwxqChanged((LiveData<String>) object, fieldId);
            case 10 :
                return onServiceTypeChanged((MutableLiveData<Integer>) object, fieldId);
            case 11 :
                return onUneditableBindingChanged((DecorationYingxiaoItemUneditableMoreDatabindingBinding) object, fieldId);
            case 12 :
                return onSettingExpandedChanged((MutableLiveData<Boolean>) object, fieldId);
            case 13 :
                return onTxzFirstEarnChanged((MutableLiveData<Integer>) object, fieldId);
            case 14 :
                return onUserGroupTypeChanged((MutableLiveData<Long>) object, fieldId);
            case 15 :
                return onDeliveryTypeTextChanged((LiveData<String>) object, fieldId);
            case 16 :
                return onUneditableRowChanged((DecorationYingxiaoItemUneditableMoreDatabindingBinding) object, fieldId);
            case 17 :
                return onNoPriceLimitChanged((MutableLiveData<Integer>) object, fieldId);
            case 18 :
                return onGoodsNameChanged((LiveData<String>) object, fieldId);
            case 19 :
                return onEditableChanged((MutableLiveData<Boolean>) object, fieldId);
            case 20 :
                return onCheckableSubtitleBindingChanged((DecorationYingxiaoItemCheckableSubtitleDatabindingBinding) object, fieldId);
            case 21 :
                return onUseCouponFlagChanged((MutableLiveData<Integer>) object, fieldId);
            case 22 :
                return onUnrequiredBindingChanged((DecorationYingxiaoItemUneditableMoreUnrequiredDatabindingBinding) object, fieldId);
            case 23 :
                return onFloorPriceChanged((MutableLiveData<String>) object, fieldId);
            case 24 :
                return onShareEarnViewOpenChanged((MutableLiveData<Boolean>) object, fieldId);
            case 25 :
                return onRefundFlagChanged((MutableLiveData<Integer>) object, fieldId);
            case 26 :
                return onCouponListChanged((MutableLiveData<List<CouponDetailsInfo>>) object, fieldId);
            case 27 :
                return onUserNumChanged((MutableLiveData<String>) object, fieldId);
            case 28 :
                return onPriceRiskTipChanged((LiveData<Boolean>) object, fieldId);
            case 29 :
                return onShopListTextChanged((LiveData<String>) object, fieldId);
            case 30 :
                return onEndTimeChanged((MutableLiveData<Long>) object, fieldId);
            case 31 :
                return onBuyStartTimeChanged((MutableLiveData<Long>) object, fieldId);
            case 32 :
                return onMaxSupportTimesChanged((MutableLiveData<String>) object, fieldId);
            case 33 :
                return onEditableFieldChanged((DecorationYingxiaoItemEditableDatabindingBinding) object, fieldId);
            case 34 :
                return onBuyEndTimeChanged((MutableLiveData<Long>) object, fieldId);
            case 35 :
                return onTxzSecondEarnChanged((MutableLiveData<Integer>) object, fieldId);
            case 36 :
                return onTicketSendTimeChanged((MutableLiveData<Integer>) object, fieldId);
            case 37 :
                return onSectionHeaderBindingChanged((DecorationYinxiaoSectionHeaderFV2DatabindingBinding) object, fieldId);
            case 38 :
                return onDisplayChanged((MutableLiveData<Boolean>) object, fieldId);
            case 39 :
                return onInviteDataChanged((MutableLiveData<InviteData>) object, fieldId);
            case 40 :
                return onDurationTextChanged((LiveData<String>) object, fieldId);
            case 41 :
                return onDeliveryEndLabelChanged((LiveData<String>) object, fieldId);
            case 42 :
                return onGoodsNumChanged((MutableLiveData<String>) object, fieldId);
            case 43 :
                return onFirstEarnChanged((MutableLiveData<Integer>) object, fieldId);
            case 44 :
                return onThirdEarnChanged((MutableLiveData<Integer>) object, fieldId);
            case 45 :
                return onGoodsNameTextChanged((MutableLiveData<String>) object, fieldId);
            case 46 :
                return onGoodsImageChanged((LiveData<String>) object, fieldId);
            case 47 :
                return onStartTimeChanged((MutableLiveData<Long>) object, fieldId);
            case 48 :
                return onUneditableItemChanged((DecorationYingxiaoItemUneditableMoreDatabindingBinding) object, fieldId);
            case 49 :
                return onVerticalImgsBindingChanged((DecorationYingxiaoItemVerticalImgsDatabindingBinding) object, fieldId);
            case 50 :
                return onImageListChanged((LiveData<List<Object>>) object, fieldId);
            case 51 :
                return onDeliveryStartLabelChanged((LiveData<String>) object, fieldId);
            case 52 :
                return onOriginalPriceChanged((MutableLiveData<String>) object, fieldId);
            case 53 :
                return onFeeBindingChanged((DecorationYingxiaoItemEditableDatabindingBinding) object, fieldId);
            case 54 :
                return onReturnCouponVisibleChanged((LiveData<Boolean>) object, fieldId);
            case 55 :
                return onAdDescChanged((MutableLiveData<String>) object, fieldId);
            case 56 :
                return onEditableRowChanged((DecorationYingxiaoItemEditableDatabindingBinding) object, fieldId);
            case 57 :
                return onTwoButtonsBindingChanged((DecorationYingxiaoItemTwoButtonsOnLeftDatabindingBinding) object, fieldId);
            case 58 :
                return onEditableItemChanged((DecorationYingxiaoItemEditableDatabindingBinding) object, fieldId);
            case 59 :
                return onInviteOpenChanged((MutableLiveData<Boolean>) object, fieldId);
            case 60 :
                return onEditableInputChanged((DecorationYingxiaoItemEditableDatabindingBinding) object, fieldId);
            case 61 :
                return onUneditableFieldChanged((DecorationYingxiaoItemUneditableMoreDatabindingBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Applies pending changes in three steps. First it computes the values whose inputs changed,
     * reading each LiveData from mVm and re-registering its observer. Then it calls only the
     * setters whose masks match. Finally it executes the included bindings. On the first pass
     * after invalidateAll, it also attaches every inverse listener and the fixed labels.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        long dirtyFlags_1;
        // The flags are copied and cleared together under the lock. A LiveData change that arrives
        // while this pass runs then sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0L;
        }
        // vm is read once. When it is null, every LiveData local becomes null, each registration
        // is cleared by passing null, and every value falls back to null, false or 0.
        BargainViewModel viewModel = mVm;
        // This flag is initialised here because the delivery-rule branch below has no else.
        // Without a value here, a pass that skips that branch would leave the local unassigned.
        boolean deliveryRuleVisible = false;
        long userGroupTypeValue;
        String adDescValue;
        Boolean inviteOpenValue;
        String floorPriceValue;
        Boolean editableValue;
        String userNumValue;
        String endTimeText;
        Integer refundFlagValue;
        String cancelDesc;
        InviteData inviteDataValue;
        boolean isEditable;
        String originalPriceValue;
        String goodsNameValue;
        String startTimeText;
        String goodsNumValue;
        String maxSupportTimesValue;
        String sendCouponTipsText;
        int serviceTypeValue;
        String sendCouponValue;
        boolean ticketTimeEditable;
        boolean shareEarnViewOpenValue;
        int shareKeyTypeValue;
        int shareEarnMoneyValue;
        int firstEarnValue;
        int thirdEarnValue;
        int secondEarnValue;
        List couponListValue;
        int txzFirstEarnValue;
        int txzSecondEarnValue;
        String shareDesc;
        int ticketSendTimeValue;
        String shopListTextValue;
        String deliveryStartLabelValue;
        String buyStartTimeText;
        String deliveryEndLabelValue;
        String buyEndTimeText;
        String twxqValue;
        String goodsImageValue;
        String goodsTagValue;
        String productNameValue;
        String goodsCodeValue;
        String deliveryTypeTextValue;
        Integer noPriceLimitValue;
        String priceTipsText;
        boolean returnCouponVisible;
        Integer useCouponFlagValue;
        Boolean displayValue;
        List<Object> imageListValue;
        boolean settingCollapsed;
        boolean priceRiskTipVisible;
        String useCouponDesc;
        String durationTextValue;
        boolean settingExpandedValue;
        // This mask holds the bit of every LiveData field and of vm, and none of the
        // included-binding bits or the click bit. If only those other bits are set, and this is
        // not a first pass, all computed values are reset to defaults. The apply section then
        // skips every setter, because each of its masks is a subset of this one.
        if ((0x48dcffddffaef7fdL & dirtyFlags) == 0L && (dirtyFlags_1 & 1L) == 0L) {
            userGroupTypeValue = 0L;
            adDescValue = null;
            inviteOpenValue = null;
            floorPriceValue = null;
            editableValue = null;
            userNumValue = null;
            durationTextValue = null;
            endTimeText = null;
            refundFlagValue = null;
            cancelDesc = null;
            inviteDataValue = null;
            isEditable = false;
            originalPriceValue = null;
            goodsNameValue = null;
            startTimeText = null;
            goodsNumValue = null;
            maxSupportTimesValue = null;
            sendCouponTipsText = null;
            serviceTypeValue = 0;
            sendCouponValue = null;
            ticketTimeEditable = false;
            shareEarnViewOpenValue = false;
            shareKeyTypeValue = 0;
            shareEarnMoneyValue = 0;
            firstEarnValue = 0;
            thirdEarnValue = 0;
            secondEarnValue = 0;
            couponListValue = null;
            txzFirstEarnValue = 0;
            txzSecondEarnValue = 0;
            shareDesc = null;
            ticketSendTimeValue = 0;
            shopListTextValue = null;
            deliveryStartLabelValue = null;
            buyStartTimeText = null;
            deliveryEndLabelValue = null;
            buyEndTimeText = null;
            twxqValue = null;
            goodsImageValue = null;
            goodsTagValue = null;
            productNameValue = null;
            goodsCodeValue = null;
            deliveryTypeTextValue = null;
            noPriceLimitValue = null;
            priceTipsText = null;
            returnCouponVisible = false;
            useCouponFlagValue = null;
            displayValue = null;
            imageListValue = null;
            deliveryRuleVisible = false;
            settingExpandedValue = false;
            settingCollapsed = false;
            priceRiskTipVisible = false;
            useCouponDesc = null;
        } else {
            // shareEarnMask covers bits 0, 2, 4, 13, 24, 35, 43 and 44 (the eight share-earn
            // fields), bit 5 (config, for shareDesc), bit 19 (editable) and bit 62 (vm). It equals
            // the mask guarding setShareEarnInfo below. For example, a change to secondEarn sets
            // 0x10, the mask is non-zero, and all eight values are re-read.
            long shareEarnMask = dirtyFlags & 0x4000180801082035L;
            if (shareEarnMask == 0L && (dirtyFlags_1 & 1L) == 0L) {
                thirdEarnValue = 0;
                shareKeyTypeValue = 0;
                shareEarnMoneyValue = 0;
                secondEarnValue = 0;
                txzFirstEarnValue = 0;
                shareEarnViewOpenValue = false;
                txzSecondEarnValue = 0;
                firstEarnValue = 0;
            } else {
                LiveData share_key_type;
                LiveData shareEarnMoney;
                LiveData secondEarn;
                LiveData txzFirstEarn;
                LiveData shareEarnViewOpen;
                LiveData txzSecondEarn;
                LiveData firstEarn;
                LiveData thirdEarn;
                if (viewModel != null) {
                    share_key_type = viewModel.getShare_key_type();
                    shareEarnMoney = viewModel.getShareEarnMoney();
                    secondEarn = viewModel.getSecondEarn();
                    txzFirstEarn = viewModel.getTxzFirstEarn();
                    shareEarnViewOpen = viewModel.getShareEarnViewOpen();
                    txzSecondEarn = viewModel.getTxzSecondEarn();
                    firstEarn = viewModel.getFirstEarn();
                    thirdEarn = viewModel.getThirdEarn();
                } else {
                    thirdEarn = null;
                    share_key_type = null;
                    shareEarnMoney = null;
                    secondEarn = null;
                    txzFirstEarn = null;
                    shareEarnViewOpen = null;
                    txzSecondEarn = null;
                    firstEarn = null;
                }
                // Each field is registered under its own local field id. A later change then
                // reaches onFieldChange with that id and sets the matching bit. Passing null
                // removes the observer for that id.
                updateLiveDataRegistration(0, share_key_type);
                updateLiveDataRegistration(2, shareEarnMoney);
                updateLiveDataRegistration(4, secondEarn);
                updateLiveDataRegistration(13, txzFirstEarn);
                updateLiveDataRegistration(24, shareEarnViewOpen);
                updateLiveDataRegistration(35, txzSecondEarn);
                updateLiveDataRegistration(43, firstEarn);
                updateLiveDataRegistration(44, thirdEarn);
                Integer shareKeyTypeBoxed = share_key_type != null ? (Integer) share_key_type.getValue() : null;
                Integer shareEarnMoneyBoxed = shareEarnMoney != null ? (Integer) shareEarnMoney.getValue() : null;
                Integer secondEarnBoxed = secondEarn != null ? (Integer) secondEarn.getValue() : null;
                Integer txzFirstEarnBoxed = txzFirstEarn != null ? (Integer) txzFirstEarn.getValue() : null;
                Boolean shareEarnViewOpenBoxed = shareEarnViewOpen != null ? (Boolean) shareEarnViewOpen.getValue() : null;
                Integer txzSecondEarnBoxed = txzSecondEarn != null ? (Integer) txzSecondEarn.getValue() : null;
                Integer firstEarnBoxed = firstEarn != null ? (Integer) firstEarn.getValue() : null;
                Integer thirdEarnBoxed = thirdEarn != null ? (Integer) thirdEarn.getValue() : null;
                // ViewDataBinding.safeUnbox maps null to 0 or false. A share-earn field that was
                // never set therefore reaches setShareEarnInfo as 0.
                shareKeyTypeValue = ViewDataBinding.safeUnbox(shareKeyTypeBoxed);
                shareEarnMoneyValue = ViewDataBinding.safeUnbox(shareEarnMoneyBoxed);
                secondEarnValue = ViewDataBinding.safeUnbox(secondEarnBoxed);
                txzFirstEarnValue = ViewDataBinding.safeUnbox(txzFirstEarnBoxed);
                shareEarnViewOpenValue = ViewDataBinding.safeUnbox(shareEarnViewOpenBoxed);
                txzSecondEarnValue = ViewDataBinding.safeUnbox(txzSecondEarnBoxed);
                firstEarnValue = ViewDataBinding.safeUnbox(firstEarnBoxed);
                thirdEarnValue = ViewDataBinding.safeUnbox(thirdEarnBoxed);
            }
            // Delivery-rule visibility (field 3). The LiveData<Boolean> is unboxed, so null hides
            // llDeliveryRule.
            if ((dirtyFlags & 0x4000000000000008L) != 0L || (dirtyFlags_1 & 1L) != 0L) {
                LiveData<Boolean> deliveryRuleVisibleData;
                if (viewModel != null) {
                    deliveryRuleVisibleData = viewModel.get是否显示提货规则();
                } else {
                    deliveryRuleVisibleData = null;
                }
                updateLiveDataRegistration(3, deliveryRuleVisibleData);
                deliveryRuleVisible = ViewDataBinding.safeUnbox(deliveryRuleVisibleData != null ? deliveryRuleVisibleData.getValue() : null);
            }
            // This mask is the union of the masks for every value derived from config below. When
            // any of them is dirty, config is registered once under id 5 and its value is read
            // once for all the derived texts.
            if ((dirtyFlags & 0x40001818072824b5L) == 0L && (dirtyFlags_1 & 1L) == 0L) {
                priceTipsText = null;
                cancelDesc = null;
                sendCouponTipsText = null;
                sendCouponValue = null;
                shareDesc = null;
                useCouponDesc = null;
            } else {
                LiveData config;
                if (viewModel != null) {
                    config = viewModel.getConfig();
                } else {
                    config = null;
                }
                updateLiveDataRegistration(5, config);
                ConfigInfoResponse value;
                if (config != null) {
                    value = (ConfigInfoResponse) config.getValue();
                } else {
                    value = null;
                }
                // The send-coupon mask covers bits 5, 7, 10, 26, 36 and 62, the same mask that
                // guards setSendCoupon. Both the raw sendCoupon value and the tips joined by
                // joinLines come from config.
                if ((dirtyFlags & 0x40000010040004a0L) == 0L && (dirtyFlags_1 & 1L) == 0L) {
                    sendCouponTipsText = null;
                    sendCouponValue = null;
                } else {
                    ArrayList<String> sendCouponTips;
                    if (value != null) {
                        sendCouponValue = value.getSendCoupon();
                        sendCouponTips = value.getSendCouponTips();
                    } else {
                        sendCouponTips = null;
                        sendCouponValue = null;
                    }
                    // joinLines receives null when config or its tips list is missing.
                    sendCouponTipsText = DecorationViews.INSTANCE.joinLines(sendCouponTips);
                }
                // The share description uses shareEarnMask again, because setShareEarnInfo
                // receives it together with the share-earn values.
                if (shareEarnMask == 0L && (dirtyFlags_1 & 1L) == 0L) {
                    shareDesc = null;
                } else {
                    ArrayList<String> sharedes;
                    if (value != null) {
                        sharedes = value.getSharedes();
                    } else {
                        sharedes = null;
                    }
                    shareDesc = DecorationViews.INSTANCE.joinLines(sharedes);
                }
                // The use-coupon mask covers bits 5, 19, 21 and 62, the same mask that guards
                // setUseCouponInfo.
                if ((dirtyFlags & 0x4000000000280020L) == 0L && (dirtyFlags_1 & 1L) == 0L) {
                    useCouponDesc = null;
                } else {
                    ArrayList<String> useCouponTips;
                    if (value != null) {
                        useCouponTips = value.getUseCoupon();
                    } else {
                        useCouponTips = null;
                    }
                    useCouponDesc = DecorationViews.INSTANCE.joinLines(useCouponTips);
                }
                // The cancel mask covers bits 5, 19, 25 and 62, the same mask that guards
                // setCancelOrderInfo.
                if ((dirtyFlags & 0x4000000002080020L) == 0L && (dirtyFlags_1 & 1L) == 0L) {
                    cancelDesc = null;
                } else {
                    ArrayList<String> canceldes;
                    if (value != null) {
                        canceldes = value.getCanceldes();
                    } else {
                        canceldes = null;
                    }
                    cancelDesc = DecorationViews.INSTANCE.joinLines(canceldes);
                }
                // Price tips depend only on config and vm. A missing config or a missing PriceTips
                // object gives null text for tvPriceTips.
                if ((dirtyFlags & 0x4000000000000020L) != 0L || (dirtyFlags_1 & 1L) != 0L) {
                    PriceTips priceTips;
                    if (value != null) {
                        priceTips = value.getPriceTips();
                    } else {
                        priceTips = null;
                    }
                    if (priceTips != null) {
                        priceTipsText = priceTips.getTips();
                    } else {
                        priceTipsText = null;
                    }
                } else {
                    priceTipsText = null;
                }
            }
            // Goods tag for the header (field 6). Outside its mask the local is null, but the
            // matching setter is skipped in that case, so the null is never applied.
            if ((dirtyFlags & 0x4000000000000040L) != 0L || (dirtyFlags_1 & 1L) != 0L) {
                LiveData<String> goodsTag;
                if (viewModel != null) {
                    goodsTag = viewModel.getGoodsTag();
                } else {
                    goodsTag = null;
                }
                updateLiveDataRegistration(6, goodsTag);
                if (goodsTag != null) {
                    goodsTagValue = goodsTag.getValue();
                } else {
                    goodsTagValue = null;
                }
            } else {
                goodsTagValue = null;
            }
            // The four send-coupon inputs are read together because setSendCoupon takes all of
            // them in one call. For example, a change to serviceType (bit 10) re-reads the coupon
            // list, the send time and the editable flag as well.
            if ((dirtyFlags & 0x40000010040004a0L) == 0L && (dirtyFlags_1 & 1L) == 0L) {
                serviceTypeValue = 0;
                couponListValue = null;
                ticketSendTimeValue = 0;
                ticketTimeEditable = false;
            } else {
                LiveData<Boolean> ticketTimeEditableData;
                LiveData serviceType;
                LiveData couponList;
                LiveData ticket_send_time;
                if (viewModel != null) {
                    // Registered under id 7. A null value unboxes to false.
                    ticketTimeEditableData = viewModel.get发券时间是否可编辑();
                    serviceType = viewModel.getServiceType();
                    couponList = viewModel.getCouponList();
                    ticket_send_time = viewModel.getTicket_send_time();
                } else {
                    serviceType = null;
                    couponList = null;
                    ticket_send_time = null;
                    ticketTimeEditableData = null;
                }
                updateLiveDataRegistration(7, ticketTimeEditableData);
                updateLiveDataRegistration(10, serviceType);
                updateLiveDataRegistration(26, couponList);
                updateLiveDataRegistration(36, ticket_send_time);
                Boolean ticketTimeEditableBoxed = ticketTimeEditableData != null ? ticketTimeEditableData.getValue() : null;
                Integer serviceTypeBoxed = serviceType != null ? (Integer) serviceType.getValue() : null;
                if (couponList != null) {
                    couponListValue = (List) couponList.getValue();
                } else {
                    couponListValue = null;
                }
                Integer ticketSendTimeBoxed = ticket_send_time != null ? (Integer) ticket_send_time.getValue() : null;
                // Unset values become false or 0 here, while the coupon list stays nullable.
                ticketTimeEditable = ViewDataBinding.safeUnbox(ticketTimeEditableBoxed);
                serviceTypeValue = ViewDataBinding.safeUnbox(serviceTypeBoxed);
                ticketSendTimeValue = ViewDataBinding.safeUnbox(ticketSendTimeBoxed);
            }
            // Goods code for the header (field 8).
            if ((dirtyFlags & 0x4000000000000100L) != 0L || (dirtyFlags_1 & 1L) != 0L) {
                LiveData<String> goodsCode;
                if (viewModel != null) {
                    goodsCode = viewModel.getGoodsCode();
                } else {
                    goodsCode = null;
                }
                updateLiveDataRegistration(8, goodsCode);
                if (goodsCode != null) {
                    goodsCodeValue = goodsCode.getValue();
                } else {
                    goodsCodeValue = null;
                }
            } else {
                goodsCodeValue = null;
            }
            // Detail text for itemDetail (field 9).
            if ((dirtyFlags & 0x4000000000000200L) != 0L || (dirtyFlags_1 & 1L) != 0L) {
                LiveData<String> twxq;
                if (viewModel != null) {
                    twxq = viewModel.getTwxq();
                } else {
                    twxq = null;
                }
                updateLiveDataRegistration(9, twxq);
                if (twxq != null) {
                    twxqValue = twxq.getValue();
                } else {
                    twxqValue = null;
                }
            } else {
                twxqValue = null;
            }
            // The two visibility flags are complements. A null or false expanded value gives
            // expanded false and collapsed true, which shows mboundView27 and hides mboundView28
            // and llSetting.
            if ((dirtyFlags & 0x4000000000001000L) == 0L && (dirtyFlags_1 & 1L) == 0L) {
                settingExpandedValue = false;
                settingCollapsed = false;
            } else {
                LiveData settingExpanded;
                if (viewModel != null) {
                    settingExpanded = viewModel.getSettingExpanded();
                } else {
                    settingExpanded = null;
                }
                updateLiveDataRegistration(12, settingExpanded);
                settingExpandedValue = ViewDataBinding.safeUnbox(settingExpanded != null ? (Boolean) settingExpanded.getValue() : null);
                settingCollapsed = ViewDataBinding.safeUnbox(Boolean.valueOf(!settingExpandedValue));
            }
            // The mask includes editable (bit 19) as well as field 14, because bindUserGroupType
            // takes isEditable. A null group type becomes 0L.
            if ((dirtyFlags & 0x4000000000084000L) == 0L && (dirtyFlags_1 & 1L) == 0L) {
                userGroupTypeValue = 0L;
            } else {
                LiveData user_group_type;
                if (viewModel != null) {
                    user_group_type = viewModel.getUser_group_type();
                } else {
                    user_group_type = null;
                }
                updateLiveDataRegistration(14, user_group_type);
                userGroupTypeValue = ViewDataBinding.safeUnbox(user_group_type != null ? (Long) user_group_type.getValue() : null);
            }
            // Delivery type text for mboundView26 (field 15).
            if ((dirtyFlags & 0x4000000000008000L) != 0L || (dirtyFlags_1 & 1L) != 0L) {
                LiveData<String> delivery_type_text;
                if (viewModel != null) {
                    delivery_type_text = viewModel.getDelivery_type_text();
                } else {
                    delivery_type_text = null;
                }
                updateLiveDataRegistration(15, delivery_type_text);
                if (delivery_type_text != null) {
                    deliveryTypeTextValue = delivery_type_text.getValue();
                } else {
                    deliveryTypeTextValue = null;
                }
            } else {
                deliveryTypeTextValue = null;
            }
            // The mask covers bits 17 and 19 for the same reason as the group type. The boxed
            // Integer is kept, so a null limit reaches bindNoPriceLimit as null.
            if ((dirtyFlags & 0x40000000000a0000L) != 0L || (dirtyFlags_1 & 1L) != 0L) {
                LiveData no_price_limit;
                if (viewModel != null) {
                    no_price_limit = viewModel.getNo_price_limit();
                } else {
                    no_price_limit = null;
                }
                updateLiveDataRegistration(17, no_price_limit);
                if (no_price_limit != null) {
                    noPriceLimitValue = (Integer) no_price_limit.getValue();
                } else {
                    noPriceLimitValue = null;
                }
            } else {
                noPriceLimitValue = null;
            }
            // Header name from getGoodsName (field 18). It is not the goods_name field used by
            // itemActivityName.
            if ((dirtyFlags & 0x4000000000040000L) != 0L || (dirtyFlags_1 & 1L) != 0L) {
                LiveData<String> goodsName;
                if (viewModel != null) {
                    goodsName = viewModel.getGoodsName();
                } else {
                    goodsName = null;
                }
                updateLiveDataRegistration(18, goodsName);
                if (goodsName != null) {
                    productNameValue = goodsName.getValue();
                } else {
                    productNameValue = null;
                }
            } else {
                productNameValue = null;
            }
            // This mask is the union of every binding that uses the editable flag. Two forms are
            // kept: editableValue stays boxed for the item setEditable calls, and isEditable is
            // unboxed (null becomes false) for the adapters and for mboundView26's enabled state.
            if ((dirtyFlags & 0x40001808032a6035L) == 0L && (dirtyFlags_1 & 1L) == 0L) {
                editableValue = null;
                isEditable = false;
            } else {
                LiveData editable;
                if (viewModel != null) {
                    editable = viewModel.getEditable();
                } else {
                    editable = null;
                }
                updateLiveDataRegistration(19, editable);
                if (editable != null) {
                    editableValue = (Boolean) editable.getValue();
                } else {
                    editableValue = null;
                }
                isEditable = ViewDataBinding.safeUnbox(editableValue);
            }
            // Use-coupon flag (field 21), kept as a boxed Integer, so null is passed on as null.
            if ((dirtyFlags & 0x4000000000280020L) != 0L || (dirtyFlags_1 & 1L) != 0L) {
                LiveData use_coupon_flag;
                if (viewModel != null) {
                    use_coupon_flag = viewModel.getUse_coupon_flag();
                } else {
                    use_coupon_flag = null;
                }
                updateLiveDataRegistration(21, use_coupon_flag);
                if (use_coupon_flag != null) {
                    useCouponFlagValue = (Integer) use_coupon_flag.getValue();
                } else {
                    useCouponFlagValue = null;
                }
            } else {
                useCouponFlagValue = null;
            }
            // Floor price string (field 23).
            if ((dirtyFlags & 0x4000000000800000L) != 0L || (dirtyFlags_1 & 1L) != 0L) {
                LiveData floor_price;
                if (viewModel != null) {
                    floor_price = viewModel.getFloor_price();
                } else {
                    floor_price = null;
                }
                updateLiveDataRegistration(23, floor_price);
                if (floor_price != null) {
                    floorPriceValue = (String) floor_price.getValue();
                } else {
                    floorPriceValue = null;
                }
            } else {
                floorPriceValue = null;
            }
            // Refund flag (field 25), kept boxed.
            if ((dirtyFlags & 0x4000000002080020L) != 0L || (dirtyFlags_1 & 1L) != 0L) {
                LiveData refund_flag;
                if (viewModel != null) {
                    refund_flag = viewModel.getRefund_flag();
                } else {
                    refund_flag = null;
                }
                updateLiveDataRegistration(25, refund_flag);
                if (refund_flag != null) {
                    refundFlagValue = (Integer) refund_flag.getValue();
                } else {
                    refundFlagValue = null;
                }
            } else {
                refundFlagValue = null;
            }
            // User count string (field 27).
            if ((dirtyFlags & 0x4000000008000000L) != 0L || (dirtyFlags_1 & 1L) != 0L) {
                LiveData user_num;
                if (viewModel != null) {
                    user_num = viewModel.getUser_num();
                } else {
                    user_num = null;
                }
                updateLiveDataRegistration(27, user_num);
                if (user_num != null) {
                    userNumValue = (String) user_num.getValue();
                } else {
                    userNumValue = null;
                }
            } else {
                userNumValue = null;
            }
            // Price-risk flag (field 28). Null unboxes to false, which hides tvPriceTips.
            if ((dirtyFlags & 0x4000000010000000L) == 0L && (dirtyFlags_1 & 1L) == 0L) {
                priceRiskTipVisible = false;
            } else {
                LiveData<Boolean> priceRiskTipData;
                if (viewModel != null) {
                    priceRiskTipData = viewModel.get是否触发价格风控提示();
                } else {
                    priceRiskTipData = null;
                }
                updateLiveDataRegistration(28, priceRiskTipData);
                priceRiskTipVisible = ViewDataBinding.safeUnbox(priceRiskTipData != null ? priceRiskTipData.getValue() : null);
            }
            // Shop list text for itemStores (field 29).
            if ((dirtyFlags & 0x4000000020000000L) != 0L || (dirtyFlags_1 & 1L) != 0L) {
                LiveData<String> shopListText;
                if (viewModel != null) {
                    shopListText = viewModel.getShopListText();
                } else {
                    shopListText = null;
                }
                updateLiveDataRegistration(29, shopListText);
                if (shopListText != null) {
                    shopListTextValue = shopListText.getValue();
                } else {
                    shopListTextValue = null;
                }
            } else {
                shopListTextValue = null;
            }
            // End time (field 30). A missing value unboxes to 0L, and that 0L is still formatted
            // with formatDateTime rather than producing null text.
            if ((dirtyFlags & 0x4000000040000000L) == 0L && (dirtyFlags_1 & 1L) == 0L) {
                endTimeText = null;
            } else {
                LiveData end_time;
                if (viewModel != null) {
                    end_time = viewModel.getEnd_time();
                } else {
                    end_time = null;
                }
                updateLiveDataRegistration(30, end_time);
                long timestamp = ViewDataBinding.safeUnbox(end_time != null ? (Long) end_time.getValue() : null);
                endTimeText = MarketingBindingAdapters.INSTANCE.formatDateTime(timestamp);
            }
            // Buy start time (field 31). This one is formatted with formatDate rather than
            // formatDateTime. Null becomes 0L before formatting.
            if ((dirtyFlags & 0x4000000080000000L) == 0L && (dirtyFlags_1 & 1L) == 0L) {
                buyStartTimeText = null;
            } else {
                LiveData buy_start_time;
                if (viewModel != null) {
                    buy_start_time = viewModel.getBuy_start_time();
                } else {
                    buy_start_time = null;
                }
                updateLiveDataRegistration(31, buy_start_time);
                Long value;
                if (buy_start_time != null) {
                    value = (Long) buy_start_time.getValue();
                } else {
                    value = null;
                }
                long timestamp = ViewDataBinding.safeUnbox(value);
                buyStartTimeText = MarketingBindingAdapters.INSTANCE.formatDate(timestamp);
            }
            // Maximum support times string (field 32).
            if ((dirtyFlags & 0x4000000100000000L) != 0L || (dirtyFlags_1 & 1L) != 0L) {
                LiveData max_support_times;
                if (viewModel != null) {
                    max_support_times = viewModel.getMax_support_times();
                } else {
                    max_support_times = null;
                }
                updateLiveDataRegistration(32, max_support_times);
                if (max_support_times != null) {
                    maxSupportTimesValue = (String) max_support_times.getValue();
                } else {
                    maxSupportTimesValue = null;
                }
            } else {
                maxSupportTimesValue = null;
            }
            // Buy end time (field 34), also formatted with formatDate from 0L when it is missing.
            if ((dirtyFlags & 0x4000000400000000L) == 0L && (dirtyFlags_1 & 1L) == 0L) {
                buyEndTimeText = null;
            } else {
                LiveData buy_end_time;
                if (viewModel != null) {
                    buy_end_time = viewModel.getBuy_end_time();
                } else {
                    buy_end_time = null;
                }
                updateLiveDataRegistration(34, buy_end_time);
                Long value;
                if (buy_end_time != null) {
                    value = (Long) buy_end_time.getValue();
                } else {
                    value = null;
                }
                long timestamp = ViewDataBinding.safeUnbox(value);
                buyEndTimeText = MarketingBindingAdapters.INSTANCE.formatDate(timestamp);
            }
            // Display flag (field 38), kept boxed for itemDisplay.setChecked.
            if ((dirtyFlags & 0x4000004000000000L) != 0L || (dirtyFlags_1 & 1L) != 0L) {
                LiveData display;
                if (viewModel != null) {
                    display = viewModel.getDisplay();
                } else {
                    display = null;
                }
                updateLiveDataRegistration(38, display);
                if (display != null) {
                    displayValue = (Boolean) display.getValue();
                } else {
                    displayValue = null;
                }
            } else {
                displayValue = null;
            }
            // Invite data (field 39) and the open flag (field 59) share one mask, bits 39, 59 and
            // 62, because bindInviteData takes both.
            if ((dirtyFlags & 0x4800008000000000L) == 0L && (dirtyFlags_1 & 1L) == 0L) {
                inviteOpenValue = null;
                inviteDataValue = null;
            } else {
                LiveData invateData;
                LiveData inviteOpen;
                if (viewModel != null) {
                    invateData = viewModel.getInvateData();
                    inviteOpen = viewModel.getInviteOpen();
                } else {
                    inviteOpen = null;
                    invateData = null;
                }
                updateLiveDataRegistration(39, invateData);
                updateLiveDataRegistration(59, inviteOpen);
                if (invateData != null) {
                    inviteDataValue = (InviteData) invateData.getValue();
                } else {
                    inviteDataValue = null;
                }
                if (inviteOpen != null) {
                    inviteOpenValue = (Boolean) inviteOpen.getValue();
                } else {
                    inviteOpenValue = null;
                }
            }
            // Duration text for itemDuration (field 40).
            if ((dirtyFlags & 0x4000010000000000L) != 0L || (dirtyFlags_1 & 1L) != 0L) {
                LiveData<String> durationText;
                if (viewModel != null) {
                    durationText = viewModel.getDurationText();
                } else {
                    durationText = null;
                }
                updateLiveDataRegistration(40, durationText);
                if (durationText != null) {
                    durationTextValue = durationText.getValue();
                } else {
                    durationTextValue = null;
                }
            } else {
                durationTextValue = null;
            }
            // End label for the second delivery field (field 41).
            if ((dirtyFlags & 0x4000020000000000L) != 0L || (dirtyFlags_1 & 1L) != 0L) {
                LiveData<String> delivery_end_label_text;
                if (viewModel != null) {
                    delivery_end_label_text = viewModel.getDelivery_end_label_text();
                } else {
                    delivery_end_label_text = null;
                }
                updateLiveDataRegistration(41, delivery_end_label_text);
                if (delivery_end_label_text != null) {
                    deliveryEndLabelValue = delivery_end_label_text.getValue();
                } else {
                    deliveryEndLabelValue = null;
                }
            } else {
                deliveryEndLabelValue = null;
            }
            // Goods count string (field 42).
            if ((dirtyFlags & 0x4000040000000000L) != 0L || (dirtyFlags_1 & 1L) != 0L) {
                LiveData goods_num;
                if (viewModel != null) {
                    goods_num = viewModel.getGoods_num();
                } else {
                    goods_num = null;
                }
                updateLiveDataRegistration(42, goods_num);
                if (goods_num != null) {
                    goodsNumValue = (String) goods_num.getValue();
                } else {
                    goodsNumValue = null;
                }
            } else {
                goodsNumValue = null;
            }
            // goods_name (field 45), shown in itemActivityName.
            if ((dirtyFlags & 0x4000200000000000L) != 0L || (dirtyFlags_1 & 1L) != 0L) {
                LiveData goods_name;
                if (viewModel != null) {
                    goods_name = viewModel.getGoods_name();
                } else {
                    goods_name = null;
                }
                updateLiveDataRegistration(45, goods_name);
                if (goods_name != null) {
                    goodsNameValue = (String) goods_name.getValue();
                } else {
                    goodsNameValue = null;
                }
            } else {
                goodsNameValue = null;
            }
            // Goods image for the header (field 46).
            if ((dirtyFlags & 0x4000400000000000L) != 0L || (dirtyFlags_1 & 1L) != 0L) {
                LiveData<String> goodsImage;
                if (viewModel != null) {
                    goodsImage = viewModel.getGoodsImage();
                } else {
                    goodsImage = null;
                }
                updateLiveDataRegistration(46, goodsImage);
                if (goodsImage != null) {
                    goodsImageValue = goodsImage.getValue();
                } else {
                    goodsImageValue = null;
                }
            } else {
                goodsImageValue = null;
            }
            // Start time (field 47), formatted with formatDateTime. Null is formatted from 0L.
            if ((dirtyFlags & 0x4000800000000000L) == 0L && (dirtyFlags_1 & 1L) == 0L) {
                startTimeText = null;
            } else {
                LiveData start_time;
                if (viewModel != null) {
                    start_time = viewModel.getStart_time();
                } else {
                    start_time = null;
                }
                updateLiveDataRegistration(47, start_time);
                Long value;
                if (start_time != null) {
                    value = (Long) start_time.getValue();
                } else {
                    value = null;
                }
                long timestamp = ViewDataBinding.safeUnbox(value);
                startTimeText = MarketingBindingAdapters.INSTANCE.formatDateTime(timestamp);
            }
            // Image list for itemImages (field 50).
            if ((dirtyFlags & 0x4004000000000000L) != 0L || (dirtyFlags_1 & 1L) != 0L) {
                LiveData<List<Object>> imageList;
                if (viewModel != null) {
                    imageList = viewModel.getImageList();
                } else {
                    imageList = null;
                }
                updateLiveDataRegistration(50, imageList);
                if (imageList != null) {
                    imageListValue = imageList.getValue();
                } else {
                    imageListValue = null;
                }
            } else {
                imageListValue = null;
            }
            // Start label for the first delivery field (field 51).
            if ((dirtyFlags & 0x4008000000000000L) != 0L || (dirtyFlags_1 & 1L) != 0L) {
                LiveData<String> delivery_start_label_text;
                if (viewModel != null) {
                    delivery_start_label_text = viewModel.getDelivery_start_label_text();
                } else {
                    delivery_start_label_text = null;
                }
                updateLiveDataRegistration(51, delivery_start_label_text);
                if (delivery_start_label_text != null) {
                    deliveryStartLabelValue = delivery_start_label_text.getValue();
                } else {
                    deliveryStartLabelValue = null;
                }
            } else {
                deliveryStartLabelValue = null;
            }
            // Original price string (field 52).
            if ((dirtyFlags & 0x4010000000000000L) != 0L || (dirtyFlags_1 & 1L) != 0L) {
                LiveData original_price;
                if (viewModel != null) {
                    original_price = viewModel.getOriginal_price();
                } else {
                    original_price = null;
                }
                updateLiveDataRegistration(52, original_price);
                if (original_price != null) {
                    originalPriceValue = (String) original_price.getValue();
                } else {
                    originalPriceValue = null;
                }
            } else {
                originalPriceValue = null;
            }
            // Return-coupon flag (field 54). Null unboxes to false and hides sendCoupon.
            if ((dirtyFlags & 0x4040000000000000L) == 0L && (dirtyFlags_1 & 1L) == 0L) {
                returnCouponVisible = false;
            } else {
                LiveData<Boolean> returnCouponVisibleData;
                if (viewModel != null) {
                    returnCouponVisibleData = viewModel.get是否显示参与活动后返券();
                } else {
                    returnCouponVisibleData = null;
                }
                updateLiveDataRegistration(54, returnCouponVisibleData);
                returnCouponVisible = ViewDataBinding.safeUnbox(returnCouponVisibleData != null ? returnCouponVisibleData.getValue() : null);
            }
            // ad_desc text for commissionEditable (field 55).
            if ((dirtyFlags & 0x4080000000000000L) != 0L || (dirtyFlags_1 & 1L) != 0L) {
                LiveData ad_desc;
                if (viewModel != null) {
                    ad_desc = viewModel.getAd_desc();
                } else {
                    ad_desc = null;
                }
                updateLiveDataRegistration(55, ad_desc);
                if (ad_desc != null) {
                    adDescValue = (String) ad_desc.getValue();
                } else {
                    adDescValue = null;
                }
            } else {
                adDescValue = null;
            }
        }
        // The cancel-order view gets its flag, the editable state and the joined cancel text in
        // one call. For example, a config change (bit 5) re-runs it even though refund_flag itself
        // did not change.
        if ((dirtyFlags & 0x4000000002080020L) != 0L || (dirtyFlags_1 & 1L) != 0L) {
            CancelOrderBindingAdapters.setCancelOrderInfo(cancelOrderView, refundFlagValue, isEditable, cancelDesc);
        }
        // Non-zero only on the first pass after invalidateAll. Every setter below also runs when
        // it is non-zero.
        long initialBinding = dirtyFlags_1 & 1L;
        if (initialBinding != 0L) {
            // One-time setup: each custom view gets its inverse listener here, and later passes
            // never re-attach them. Each listener writes back into the view model only when vm and
            // the matching LiveData are present at the moment it fires.
            CancelOrderBindingAdapters.setCancelOrderListener(cancelOrderView, null, refundFlagListener);
            TextViewBindingAdapter.setTextWatcher(commissionEditable, null, null, null, adDescListener);
            InviteDataBindings.bindInviteDataListener(inviteOpen, null, inviteOpenListener);
            // Fixed label and hint texts for the items are written once, as escaped string
            // literals.
            itemEndTime.setLabelText("\u6d3b\u52a8\u7ed3\u675f\u65f6\u95f4");
            itemEndTime.setInputTextHint("\u8bf7\u9009\u62e9\u7ed3\u675f\u65f6\u95f4");
            // Boolean.TRUE is shared by every fixed setVisible and setEditable call in this block.
            // itemEndTime, itemGoodsNum, itemDisplay and itemActivityName are therefore always
            // editable, while the other items follow editableValue below.
            Boolean enabled = Boolean.TRUE;
            itemEndTime.setEditable(enabled);
            itemFloorPrice.setVisible(enabled);
            itemFloorPrice.setLabelText("\u780d\u4ef7\u5e95\u4ef7");
            itemFloorPrice.setInputTextHint("\u53c2\u52a0\u6d3b\u52a8\u7684\u552e\u5356\u4ef7\u683c");
            // The first argument is the old inverse listener from the field, which is still null
            // on this pass. The second is the listener to attach for BR.inputText.
            ViewDataBinding.setBindingInverseListener(itemFloorPrice, floorPriceListener, floorPriceChangedListener);
            itemFloorPrice.setUnitText("\u5143");
            itemUserNum.setVisible(enabled);
            itemUserNum.setLabelText("\u780d\u4ef7\u4eba\u6570");
            itemUserNum.setInputTextHint("\u8fbe\u5230\u8be5\u4eba\u6570(\u542b\u672c\u4eba)\u780d\u81f3\u5e95\u4ef7");
            ViewDataBinding.setBindingInverseListener(itemUserNum, userNumListener, userNumChangedListener);
            itemUserNum.setUnitText("\u4eba");
            itemDuration.setLabelText("\u780d\u4ef7\u6709\u6548\u671f");
            itemMaxSupportTimes.setVisible(enabled);
            itemMaxSupportTimes.setLabelText("\u6bcf\u4eba\u5e2e\u780d\u6b21\u6570");
            itemMaxSupportTimes.setInputTextHint("\u540c\u4e00\u6d3b\u52a8\u6bcf\u4eba\u6700\u591a\u5e2e\u780d\u6b21\u6570");
            ViewDataBinding.setBindingInverseListener(itemMaxSupportTimes, maxSupportTimesListener, maxSupportTimesChangedListener);
            itemMaxSupportTimes.setUnitText("\u4eba");
            itemGoodsNum.setVisible(enabled);
            itemGoodsNum.setLabelText("\u6d3b\u52a8\u5546\u54c1\u4ef6\u6570");
            itemGoodsNum.setInputTextHint("\u8d85\u51fa\u8be5\u6570\u503c\u5219\u505c\u6b62\u6d3b\u52a8");
            ViewDataBinding.setBindingInverseListener(itemGoodsNum, goodsNumListener, goodsNumChangedListener);
            itemGoodsNum.setUnitText("\u4ef6");
            itemGoodsNum.setEditable(enabled);
            itemStartTime.setLabelText("\u6d3b\u52a8\u5f00\u59cb\u65f6\u95f4");
            itemStartTime.setInputTextHint("\u8bf7\u9009\u62e9\u5f00\u59cb\u65f6\u95f4");
            NewUserOnlyBindings.bindUserGroupListener(newUserOnlyView, null, userGroupTypeListener);
            itemDisplay.setVisible(enabled);
            itemDisplay.setLabelText("\u5c0f\u7a0b\u5e8f\u516c\u5f00\u5c55\u793a");
            ViewDataBinding.setBindingInverseListener(itemDisplay, displayListener, displayChangedListener);
            itemDisplay.setEditable(enabled);
            itemActivityName.setVisible(enabled);
            itemActivityName.setLabelText("\u6d3b\u52a8\u540d\u79f0");
            itemActivityName.setInputTextHint("\u4e0d\u8d85\u8fc730\u4e2a\u5b57");
            ViewDataBinding.setBindingInverseListener(itemActivityName, goodsNameListener, goodsNameChangedListener);
            itemActivityName.setEditable(enabled);
            itemOriginalPrice.setVisible(enabled);
            itemOriginalPrice.setLabelText("\u539f\u4ef7");
            itemOriginalPrice.setInputTextHint("\u5355\u72ec\u552e\u5356\u4ef7\u683c");
            ViewDataBinding.setBindingInverseListener(itemOriginalPrice, originalPriceListener, originalPriceChangedListener);
            itemOriginalPrice.setUnitText("\u5143");
            itemStores.setLabelText("\u6d3b\u52a8\u95e8\u5e97");
            // The stores label tip comes from a string resource looked up through the root view's
            // Resources.
            itemStores.setLabelTips(getRoot().getResources().getString(R.string.yingxiao_store_tips));
            itemDeliveryTime.setVisible(enabled);
            itemDeliveryTime.setInputTextHint1("\u9009\u62e9\u5f00\u59cb\u65e5\u671f");
            itemDeliveryTime.setInputTextHint2("\u9009\u62e9\u7ed3\u675f\u65f6\u95f4");
            itemDeliveryTime.setEditable2(enabled);
            itemDetail.setLabelText("\u56fe\u6587\u8be6\u60c5");
            itemDetail.setInputTextHint("\u6dfb\u52a0\u5546\u54c1\u4ecb\u7ecd\uff0c\u63d0\u8d27\u987b\u77e5\u7b49");
            // The four text views get debounced clicks that route through the callbacks to
            // onItemClick with source ids 1 to 4.
            CommonBindingAdapters.setDebouncingClick(mboundView26, mCallback35);
            CommonBindingAdapters.setDebouncingClick(mboundView27, mCallback36);
            CommonBindingAdapters.setDebouncingClick(mboundView28, mCallback37);
            CommonBindingAdapters.setDebouncingClick(mboundView31, mCallback38);
            NoPriceLimitBindings.bindNoPriceLimitListener(mboundView5, null, noPriceLimitListener);
            // Enables clearing focus on touch for the scroll view.
            TextViewBindingAdapters.setClearFocusOnTouch(scrollView, true);
            CouponSendBindingAdapter.setTicketSendTimeListeners(sendCoupon, null, ticketSendTimeListener);
            // All eight share-earn inverse listeners are attached to the same shareEarn view, one
            // per value it reports.
            ShareEarnBindingAdapters.setFirstEarnListener(shareEarn, null, firstEarnListener);
            ShareEarnBindingAdapters.setMoneyListener(shareEarn, null, shareEarnMoneyListener);
            ShareEarnBindingAdapters.setOpenListener(shareEarn, null, shareEarnViewOpenListener);
            ShareEarnBindingAdapters.setSecondEarnListener(shareEarn, null, secondEarnListener);
            ShareEarnBindingAdapters.setThirdEarnListener(shareEarn, null, thirdEarnListener);
            ShareEarnBindingAdapters.setTxzSecondEarnListener(shareEarn, null, txzSecondEarnListener);
            ShareEarnBindingAdapters.setTxzFirstEarnListener(shareEarn, null, txzFirstEarnListener);
            ShareEarnBindingAdapters.setTypeListener(shareEarn, null, shareKeyTypeListener);
            UseCouponBindingAdapters.setUseCouponListener(useCoupon, null, useCouponFlagListener);
        }
        // Sends ad_desc to commissionEditable.
        if ((dirtyFlags & 0x4080000000000000L) != 0L || initialBinding != 0L) {
            TextViewBindingAdapter.setText(commissionEditable, adDescValue);
        }
        // Sends the invite data and the boxed open flag to the InviteDataView together.
        if ((dirtyFlags & 0x4800008000000000L) != 0L || initialBinding != 0L) {
            InviteDataBindings.bindInviteData(inviteOpen, inviteDataValue, inviteOpenValue);
        }
        if ((dirtyFlags & 0x4000000040000000L) != 0L || initialBinding != 0L) {
            itemEndTime.setInputText(endTimeText);
        }
        if ((dirtyFlags & 0x4000000000800000L) != 0L || initialBinding != 0L) {
            itemFloorPrice.setInputText(floorPriceValue);
        }
        // Only bit 19 gates this block. The boxed editableValue, possibly null, goes to seven
        // items and to setEditable1 of itemDeliveryTime. mboundView26 uses the unboxed isEditable.
        if ((0x4000000000080000L & dirtyFlags) != 0L || initialBinding != 0L) {
            itemFloorPrice.setEditable(editableValue);
            itemUserNum.setEditable(editableValue);
            itemDuration.setEditable(editableValue);
            itemMaxSupportTimes.setEditable(editableValue);
            itemStartTime.setEditable(editableValue);
            itemOriginalPrice.setEditable(editableValue);
            itemStores.setEditable(editableValue);
            itemDeliveryTime.setEditable1(editableValue);
            CommonBindingAdapters.setViewEnabled(mboundView26, isEditable);
        }
        if ((dirtyFlags & 0x4000000008000000L) != 0L || initialBinding != 0L) {
            itemUserNum.setInputText(userNumValue);
        }
        if ((0x4000010000000000L & dirtyFlags) != 0L || initialBinding != 0L) {
            itemDuration.setInputText(durationTextValue);
        }
        if ((0x4000000100000000L & dirtyFlags) != 0L || initialBinding != 0L) {
            itemMaxSupportTimes.setInputText(maxSupportTimesValue);
        }
        if ((0x4000040000000000L & dirtyFlags) != 0L || initialBinding != 0L) {
            itemGoodsNum.setInputText(goodsNumValue);
        }
        if ((0x4000800000000000L & dirtyFlags) != 0L || initialBinding != 0L) {
            itemStartTime.setInputText(startTimeText);
        }
        // The user group type is applied together with isEditable. Either bit 14 or bit 19
        // triggers it.
        if ((0x4000000000084000L & dirtyFlags) != 0L || initialBinding != 0L) {
            NewUserOnlyBindings.bindUserGroupType(newUserOnlyView, userGroupTypeValue, isEditable);
        }
        if ((0x4000004000000000L & dirtyFlags) != 0L || initialBinding != 0L) {
            itemDisplay.setChecked(displayValue);
        }
        if ((0x4000200000000000L & dirtyFlags) != 0L || initialBinding != 0L) {
            itemActivityName.setInputText(goodsNameValue);
        }
        // Passes the image list into the included images binding as its vm variable.
        if ((0x4004000000000000L & dirtyFlags) != 0L || initialBinding != 0L) {
            itemImages.setVm(imageListValue);
        }
        if ((0x4010000000000000L & dirtyFlags) != 0L || initialBinding != 0L) {
            itemOriginalPrice.setInputText(originalPriceValue);
        }
        if ((0x4000000020000000L & dirtyFlags) != 0L || initialBinding != 0L) {
            itemStores.setInputText(shopListTextValue);
        }
        // The delivery-time include shows two labelled values. Start label and text go to the "1"
        // setters, end label and text to the "2" setters, each gated by its own field bit.
        if ((0x4008000000000000L & dirtyFlags) != 0L || initialBinding != 0L) {
            itemDeliveryTime.setLabelText1(deliveryStartLabelValue);
        }
        if ((0x4000000080000000L & dirtyFlags) != 0L || initialBinding != 0L) {
            itemDeliveryTime.setInputText1(buyStartTimeText);
        }
        if ((0x4000020000000000L & dirtyFlags) != 0L || initialBinding != 0L) {
            itemDeliveryTime.setLabelText2(deliveryEndLabelValue);
        }
        if ((0x4000000400000000L & dirtyFlags) != 0L || initialBinding != 0L) {
            itemDeliveryTime.setInputText2(buyEndTimeText);
        }
        if ((dirtyFlags & 0x4000000000000200L) != 0L || initialBinding != 0L) {
            itemDetail.setInputText(twxqValue);
        }
        // The goods header receives image, tag, name and code through separate setters, so a
        // change to one field updates only that setter.
        if ((0x4000400000000000L & dirtyFlags) != 0L || initialBinding != 0L) {
            goodsHeader.setGoodsImage(goodsImageValue);
        }
        if ((dirtyFlags & 0x4000000000000040L) != 0L || initialBinding != 0L) {
            goodsHeader.setGoodsTag(goodsTagValue);
        }
        if ((0x4000000000040000L & dirtyFlags) != 0L || initialBinding != 0L) {
            goodsHeader.setGoodsName(productNameValue);
        }
        if ((dirtyFlags & 0x4000000000000100L) != 0L || initialBinding != 0L) {
            goodsHeader.setGoodsCode(goodsCodeValue);
        }
        if ((dirtyFlags & 0x4000000000000008L) != 0L || initialBinding != 0L) {
            CommonBindingAdapters.setVisibilityState(llDeliveryRule, deliveryRuleVisible, false);
        }
        if ((0x4000000000008000L & dirtyFlags) != 0L || initialBinding != 0L) {
            TextViewBindingAdapter.setText(mboundView26, deliveryTypeTextValue);
        }
        // The collapsed flag drives mboundView27. The expanded flag drives both mboundView28 and
        // llSetting, so exactly one of the two toggle views is visible.
        if ((dirtyFlags & 0x4000000000001000L) != 0L || initialBinding != 0L) {
            CommonBindingAdapters.setVisibilityState(mboundView27, settingCollapsed, false);
            CommonBindingAdapters.setVisibilityState(mboundView28, settingExpandedValue, false);
            CommonBindingAdapters.setVisibilityState(llSetting, settingExpandedValue, false);
        }
        // Applies the boxed limit and isEditable to mboundView5. Bit 17 or bit 19 triggers it.
        if ((0x40000000000a0000L & dirtyFlags) != 0L || initialBinding != 0L) {
            NoPriceLimitBindings.bindNoPriceLimit(mboundView5, noPriceLimitValue, isEditable);
        }
        // tvPriceTips receives its text from config (bit 5) and its visibility from the risk flag
        // (bit 28) under separate masks, so each updates on its own.
        if ((0x4000000000000020L & dirtyFlags) != 0L || initialBinding != 0L) {
            TextViewBindingAdapter.setText(tvPriceTips, priceTipsText);
        }
        if ((0x4000000010000000L & dirtyFlags) != 0L || initialBinding != 0L) {
            CommonBindingAdapters.setVisibilityState(tvPriceTips, priceRiskTipVisible, false);
        }
        // A single call sends all six send-coupon values. Its mask must stay equal to the mask of
        // the computing branch above, or stale defaults would be applied.
        if ((dirtyFlags & 0x40000010040004a0L) != 0L || initialBinding != 0L) {
            CouponSendBindingAdapter.setSendCoupon(sendCoupon, couponListValue, ticketSendTimeValue, sendCouponTipsText, sendCouponValue, serviceTypeValue, ticketTimeEditable);
        }
        // The visibility of the whole sendCoupon view follows the return-coupon flag.
        if ((0x4040000000000000L & dirtyFlags) != 0L || initialBinding != 0L) {
            CommonBindingAdapters.setVisibilityState(sendCoupon, returnCouponVisible, false);
        }
        // Pushes all eight share-earn values, the share description and isEditable in one call,
        // guarded by shareEarnMask's value.
        if ((dirtyFlags & 0x4000180801082035L) != 0L || initialBinding != 0L) {
            ShareEarnBindingAdapters.setShareEarnInfo(shareEarn, shareEarnViewOpenValue, shareKeyTypeValue, shareEarnMoneyValue, firstEarnValue, secondEarnValue, thirdEarnValue, txzFirstEarnValue, txzSecondEarnValue, shareDesc, isEditable);
        }
        // Applies the use-coupon flag, isEditable and the joined use-coupon text.
        if ((dirtyFlags & 0x4000000000280020L) != 0L || initialBinding != 0L) {
            UseCouponBindingAdapters.setUseCouponInfo(useCoupon, useCouponFlagValue, isEditable, useCouponDesc);
        }
        // After the first pass, each changed-listener is stored as the current listener. A later
        // first pass after invalidateAll then hands it to setBindingInverseListener as the old
        // listener to replace.
        if (initialBinding != 0L) {
            floorPriceListener = floorPriceChangedListener;
            userNumListener = userNumChangedListener;
            maxSupportTimesListener = maxSupportTimesChangedListener;
            goodsNumListener = goodsNumChangedListener;
            displayListener = displayChangedListener;
            goodsNameListener = goodsNameChangedListener;
            originalPriceListener = originalPriceChangedListener;
        }
        // Included bindings execute last. Values set on them earlier in this pass, such as labels
        // and input text, are then applied in the same frame.
        ViewDataBinding.executeBindingsOn(goodsHeader);
        ViewDataBinding.executeBindingsOn(itemOriginalPrice);
        ViewDataBinding.executeBindingsOn(itemFloorPrice);
        ViewDataBinding.executeBindingsOn(itemGoodsNum);
        ViewDataBinding.executeBindingsOn(itemUserNum);
        ViewDataBinding.executeBindingsOn(itemMaxSupportTimes);
        ViewDataBinding.executeBindingsOn(itemDuration);
        ViewDataBinding.executeBindingsOn(itemActivityName);
        ViewDataBinding.executeBindingsOn(itemStartTime);
        ViewDataBinding.executeBindingsOn(itemEndTime);
        ViewDataBinding.executeBindingsOn(itemStores);
        ViewDataBinding.executeBindingsOn(itemImages);
        ViewDataBinding.executeBindingsOn(itemDetail);
        ViewDataBinding.executeBindingsOn(itemDeliveryTime);
        ViewDataBinding.executeBindingsOn(itemDisplay);
    }

    /**
     * Accepts the two layout variables by BR id and returns true for vm and click. Any other id is
     * rejected with false and nothing changes.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((BargainViewModel) variable);
        } else if (BR.click == variableId) {
            setClick((Transaction) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the Transaction, sets bit 63, notifies BR.click and requests a rebind. No mask in
     * executeBindings tests bit 63. The new value is picked up because onItemClick reads mClick on
     * every click.
     */
    @Override
    public void setClick(@Nullable Transaction click) {
        this.mClick = click;
        synchronized (this) {
            mDirtyFlags |= 0x8000000000000000L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    /**
     * Forwards the owner to each of the fifteen included bindings, because LiveData values bound
     * inside them are observed only when they have an owner too.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        goodsHeader.setLifecycleOwner(lifecycleOwner);
        itemOriginalPrice.setLifecycleOwner(lifecycleOwner);
        itemFloorPrice.setLifecycleOwner(lifecycleOwner);
        itemGoodsNum.setLifecycleOwner(lifecycleOwner);
        itemUserNum.setLifecycleOwner(lifecycleOwner);
        itemMaxSupportTimes.setLifecycleOwner(lifecycleOwner);
        itemDuration.setLifecycleOwner(lifecycleOwner);
        itemActivityName.setLifecycleOwner(lifecycleOwner);
        itemStartTime.setLifecycleOwner(lifecycleOwner);
        itemEndTime.setLifecycleOwner(lifecycleOwner);
        itemStores.setLifecycleOwner(lifecycleOwner);
        itemImages.setLifecycleOwner(lifecycleOwner);
        itemDetail.setLifecycleOwner(lifecycleOwner);
        itemDeliveryTime.setLifecycleOwner(lifecycleOwner);
        itemDisplay.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Stores the view model and sets bit 62, which every mask in executeBindings includes. The
     * next pass therefore re-reads and re-registers every LiveData from the new view model. A null
     * vm resets every bound value to null, false or 0.
     */
    @Override
    public void setVm(@Nullable BargainViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x4000000000000000L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * Static accessor that noPriceLimitListener uses to reach the NoPriceLimitView held in
     * mboundView5.
     */
    public static NoPriceLimitView getNoPriceLimitView(DecorationActivityBargainBindingImpl impl) {
        return impl.mboundView5;
    }
}
