/*
 * Keeps a form of fourteen included item bindings and several plain views in step with the
 * LiveData fields of a BargainFreeViewModel, and sends four tracked clicks to begin, commit or
 * cancel on a Transaction. All binding state sits in one long of dirty bits: bits 0 to 43 stand
 * for observed fields by local id, bit 44 for a new view model, bit 45 for a new click object and
 * bit 46 for a full rebind. setVm, setClick, invalidateAll and onFieldChange only set bits under
 * the object lock and ask for a rebind. executeBindings later takes and clears those bits,
 * re-reads and re-registers the LiveData whose bits are set, writes the results into views and
 * included bindings, and then runs each included binding. The first pass after invalidateAll also
 * writes fixed labels and installs nine inverse listeners, which carry user edits from six text
 * inputs, a checkable item, a user-group view and a coupon send-time view back into the view
 * model's MutableLiveData, whose changes return through onFieldChange.
 */
package com.quarinex.decoration.databinding;

import app.transaction.Transaction;

import android.util.SparseIntArray;
import android.view.View;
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

import app.binding2.CouponSendBindingAdapter;
import app.binding2.TextViewBindingAdapters;
import app.binding2.NewUserOnlyBindings;
import app.binding2.MarketingBindingAdapters;
import app.view.PositionClickListener;
import app.binding.common.CommonBindingAdapters;
import app.decor.DecorationViews;
import cn.udesk.BR;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.model.ConfigInfoResponse;
import com.quarinex.decoration.marketing.model.CouponDetailsInfo;
import com.quarinex.decoration.marketing.mvvm.viewmodel.BargainFreeViewModel;
import com.quarinex.decoration.marketing.view.NewUserOnlyView;
import com.quarinex.decoration.marketing.view.SendCouponView;

import java.util.ArrayList;
import java.util.List;

/**
 * Besides binding the layout, the class is the callback target of its own four
 * PositionClickListener instances, so every tracked click arrives in onItemClick carrying the
 * numeric source id given when that listener was built.
 */
public class DecorationActivityBargainFreeBindingImpl extends DecorationActivityBargainFreeBinding implements PositionClickListener.OnPositionClickCallback {

    /**
     * Describes which layouts are included inside which bound views; the size 30 passed below
     * matches the 30 slots, indices 0 to 29, that mapBindings fills in the first constructor.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that are looked up by id but carry no expressions, mapped to their slot in the
     * bindings array: slot 11 and slots 26 to 29.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The includes under the view at slot 2 take slots 12 to 23 in order; the name, slot and
        // layout arrays must stay the same length and aligned, because entry k of each array
        // describes the same include, and the constructor's casts of slots 12 to 23 rely on that
        // order.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(30);
        sIncludes.setIncludes(2, 
            new String[] {"decoration_yinxiao_section_header_f_v2_databinding", "decoration_yingxiao_item_editable_databinding", "decoration_yingxiao_item_editable_databinding", "decoration_yingxiao_item_editable_databinding", "decoration_yingxiao_item_editable_databinding", "decoration_yingxiao_item_editable_databinding", "decoration_yingxiao_item_uneditable_more_databinding", "decoration_yingxiao_item_editable_databinding", "decoration_yingxiao_item_uneditable_more_databinding", "decoration_yingxiao_item_uneditable_more_databinding", "decoration_yingxiao_item_uneditable_more_databinding", "decoration_yingxiao_item_vertical_imgs_databinding"},
            new int[] {12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23},
            new int[] {R.layout.decoration_yinxiao_section_header_f_v2_databinding, 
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
                R.layout.decoration_yingxiao_item_vertical_imgs_databinding});
        // One include under the view at slot 4 fills slot 24, which the constructor casts to the
        // two-buttons-on-left binding.
        sIncludes.setIncludes(4, 
            new String[] {"decoration_yingxiao_item_two_buttons_on_left_databinding"},
            new int[] {24},
            new int[] {R.layout.decoration_yingxiao_item_two_buttons_on_left_databinding});
        // One include under the view at slot 8 fills slot 25, which the constructor casts to the
        // checkable subtitle binding.
        sIncludes.setIncludes(8, 
            new String[] {"decoration_yingxiao_item_checkable_subtitle_databinding"},
            new int[] {25},
            new int[] {R.layout.decoration_yingxiao_item_checkable_subtitle_databinding});
        // mapBindings puts each view found with one of these ids at the paired index; for example
        // R.id.title_bar goes to slot 27, which the constructor casts to TitleBarLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_section1, 11);
        sViewsWithIds.put(R.id.ll_title_bar, 26);
        sViewsWithIds.put(R.id.title_bar, 27);
        sViewsWithIds.put(R.id.price_tips, 28);
        sViewsWithIds.put(R.id.ll_save, 29);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout4;
    /**
     * Slot 10; its debounced click is wired to commitClickListener, so a tap ends in
     * Transaction.commit.
     */
    @NonNull
    public final android.widget.TextView leftTextView;
    /**
     * Slot 5; shows vm.delivery_type_text, and its click is wired to cancelClickListener, so a tap
     * ends in Transaction.cancel.
     */
    @NonNull
    public final android.widget.TextView deliveryTypeTextView;
    /**
     * Slot 6; its visibility follows the negation of vm.settingExpanded, and its click goes to
     * source id 2, which calls begin.
     */
    @NonNull
    public final android.widget.TextView rightTextView;
    /**
     * Slot 7; its visibility follows vm.settingExpanded itself, and its click goes to source id 3,
     * which also calls begin.
     */
    @NonNull
    public final android.widget.TextView expandTextView;
    // listeners
    public androidx.databinding.InverseBindingListener goodsNumInverseListener1;
    /**
     * Fields ending in InverseListener1 hold the listener last installed on an included item and
     * are passed as the old listener on the next install; they start null and are filled only at
     * the end of the first binding pass. Fields ending in plain Listener1 are the listeners built
     * in the constructor.
     */
    public androidx.databinding.ViewDataBinding.PropertyChangedInverseListener originalPriceListener1;
    public androidx.databinding.InverseBindingListener displayInverseListener1;
    public androidx.databinding.InverseBindingListener userNumInverseListener1;
    /**
     * Set in the constructor and handed to NewUserOnlyBindings.bindUserGroupListener during each
     * first pass; nothing in this class reassigns it afterwards.
     */
    public androidx.databinding.InverseBindingListener userGroupTypeInverseListener1;
    /**
     * Built in the constructor; watches BR.inputText on editableFirst and writes the text into
     * vm.floor_price.
     */
    public androidx.databinding.ViewDataBinding.PropertyChangedInverseListener floorPriceListener1;
    public androidx.databinding.ViewDataBinding.PropertyChangedInverseListener goodsNumListener1;
    public androidx.databinding.ViewDataBinding.PropertyChangedInverseListener displayListener1;
    public androidx.databinding.InverseBindingListener floorPriceInverseListener1;
    public androidx.databinding.ViewDataBinding.PropertyChangedInverseListener maxSupportTimesListener1;
    /**
     * Set in the constructor and handed to CouponSendBindingAdapter.setTicketSendTimeListeners
     * during each first pass, always with null as the old listener.
     */
    public androidx.databinding.InverseBindingListener ticketSendTimeInverseListener1;
    public androidx.databinding.ViewDataBinding.PropertyChangedInverseListener goodsNameListener1;
    public androidx.databinding.InverseBindingListener maxSupportTimesInverseListener1;
    public androidx.databinding.ViewDataBinding.PropertyChangedInverseListener userNumListener1;
    public androidx.databinding.InverseBindingListener originalPriceInverseListener1;
    public androidx.databinding.InverseBindingListener goodsNameInverseListener1;
    /**
     * Source id 4; wired to leftTextView in the first pass, and onItemClick maps it to
     * click.commit().
     */
    @Nullable
    public final View.OnClickListener commitClickListener;
    /**
     * Source id 2; wired to rightTextView, and onItemClick maps it to click.begin().
     */
    @Nullable
    public final View.OnClickListener expandClickListener;
    /**
     * Source id 3; wired to expandTextView, and onItemClick maps it to click.begin() as well, so
     * ids 2 and 3 behave the same.
     */
    @Nullable
    public final View.OnClickListener collapseClickListener;
    /**
     * Source id 1; wired to deliveryTypeTextView, and onItemClick maps it to click.cancel().
     */
    @Nullable
    public final View.OnClickListener cancelClickListener;
    /**
     * One bit per reason to rebind: local field id N sets 1L << N for N from 0 to 43,
     * 0x100000000000 marks a new vm, 0x200000000000 a new click object and 0x400000000000 a full
     * rebind. Every read and write happens inside synchronized(this), because observers and
     * setters may touch it while executeBindings runs.
     */
    public long mDirtyFlags;

    /**
     * Inflation path: mapBindings walks root, using sIncludes and sViewsWithIds to place 30 views
     * and included bindings into an array, and the second constructor then takes each slot from
     * that array.
     */
    public DecorationActivityBargainFreeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * The 44 passed to super is the number of local observable field ids, matching cases 0 to 43
     * in onFieldChange. Each cast assumes the layout put the expected view or binding type in that
     * slot; a mismatch fails here with ClassCastException.
     */
    public DecorationActivityBargainFreeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 44
            , (android.widget.LinearLayout) bindings[2]
            , (DecorationYingxiaoItemUneditableMoreDatabindingBinding) bindings[21]
            , (DecorationYingxiaoItemEditableDatabindingBinding) bindings[14]
            , (DecorationYingxiaoItemEditableDatabindingBinding) bindings[16]
            , (DecorationYingxiaoItemUneditableMoreDatabindingBinding) bindings[18]
            , (DecorationYingxiaoItemEditableDatabindingBinding) bindings[17]
            , (DecorationYingxiaoItemEditableDatabindingBinding) bindings[15]
            , (DecorationYingxiaoItemUneditableMoreDatabindingBinding) bindings[20]
            , (NewUserOnlyView) bindings[3]
            , (DecorationYingxiaoItemCheckableSubtitleDatabindingBinding) bindings[25]
            , (DecorationYingxiaoItemEditableDatabindingBinding) bindings[19]
            , (DecorationYingxiaoItemVerticalImgsDatabindingBinding) bindings[23]
            , (DecorationYingxiaoItemEditableDatabindingBinding) bindings[13]
            , (DecorationYingxiaoItemUneditableMoreDatabindingBinding) bindings[22]
            , (DecorationYingxiaoItemTwoButtonsOnLeftDatabindingBinding) bindings[24]
            , (android.widget.RelativeLayout) bindings[29]
            , (DecorationYinxiaoSectionHeaderFV2DatabindingBinding) bindings[12]
            , (android.view.View) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (NestedScrollView) bindings[1]
            , (com.quarinex.decoration.marketing.view.SendCouponView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (com.quarinex.component.view.titlebar.TitleBarLayout) bindings[27]
            );
        // Carries user edits from editableFirst back into vm.floor_price: when the included
        // binding reports BR.inputText, the listener reads its text and calls setValue, which
        // LiveData only allows on the main thread. The write notifies the observer registered
        // under local id 40, so the next pass writes the same text back into editableFirst.
        this.floorPriceListener1 = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(BR.inputText) {
            @Override
            public void onChange() {
                // Inverse of vm.floor_price
                //         is editableFirst.getInputText()
                java.lang.String editableFirstInputText = editableFirst.getInputText();
                //         is viewModel
                BargainFreeViewModel viewModel = mVm;
                // mVm is read when the change happens, not when the listener was built, so an edit
                // always reaches the view model set last; with no view model, or with a null
                // LiveData, the edit is dropped.
                if (viewModel != null) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFloorPrice = viewModel.getFloor_price();
                    if (viewModelFloorPrice != null) {
                        viewModelFloorPrice.setValue(editableFirstInputText);
                    }
                }
            }
        };
        // Same pattern as the floor price listener: editableSecond's input text goes into
        // vm.user_num, whose observer is local id 2.
        this.userNumListener1 = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(BR.inputText) {
            @Override
            public void onChange() {
                // Inverse of vm.user_num
                //         is editableSecond.getInputText()
                java.lang.String editableSecondInputText = editableSecond.getInputText();
                //         is viewModel
                BargainFreeViewModel viewModel = mVm;
                if (viewModel != null) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUserNum = viewModel.getUser_num();
                    if (viewModelUserNum != null) {
                        viewModelUserNum.setValue(editableSecondInputText);
                    }
                }
            }
        };
        // editableThird's input text goes into vm.max_support_times, whose observer is local id 7.
        this.maxSupportTimesListener1 = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(BR.inputText) {
            @Override
            public void onChange() {
                // Inverse of vm.max_support_times
                //         is editableThird.getInputText()
                java.lang.String editableThirdInputText = editableThird.getInputText();
                //         is viewModel
                BargainFreeViewModel viewModel = mVm;
                if (viewModel != null) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMaxSupportTimes = viewModel.getMax_support_times();
                    if (viewModelMaxSupportTimes != null) {
                        viewModelMaxSupportTimes.setValue(editableThirdInputText);
                    }
                }
            }
        };
        // editableFourth's input text goes into vm.goods_num, whose observer is local id 23.
        this.goodsNumListener1 = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(BR.inputText) {
            @Override
            public void onChange() {
                // Inverse of vm.goods_num
                //         is editableFourth.getInputText()
                java.lang.String editableFourthInputText = editableFourth.getInputText();
                //         is viewModel
                BargainFreeViewModel viewModel = mVm;
                if (viewModel != null) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGoodsNum = viewModel.getGoods_num();
                    if (viewModelGoodsNum != null) {
                        viewModelGoodsNum.setValue(editableFourthInputText);
                    }
                }
            }
        };
        // A plain InverseBindingListener not tied to a BR property; NewUserOnlyBindings calls it
        // once the first pass has installed it, and it reads the selected group type as a
        // primitive long that is boxed into vm.user_group_type (local id 22).
        this.userGroupTypeInverseListener1 = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of vm.user_group_type
                //         is newUserOnlyView's user group type
                long newUserOnlyViewUserGroupType = NewUserOnlyBindings.getUserGroupType(newUserOnlyView);
                //         is viewModel
                BargainFreeViewModel viewModel = mVm;
                if (viewModel != null) {
                    androidx.lifecycle.MutableLiveData<java.lang.Long> viewModelUserGroupType = viewModel.getUser_group_type();
                    if (viewModelUserGroupType != null) {
                        viewModelUserGroupType.setValue(newUserOnlyViewUserGroupType);
                    }
                }
            }
        };
        // Watches BR.checked on checkableSubtitleItem and copies the boxed Boolean into vm.display
        // unchanged, so a null checked state is stored as null.
        this.displayListener1 = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(BR.checked) {
            @Override
            public void onChange() {
                // Inverse of vm.display
                //         is checkableSubtitleItem.getChecked()
                java.lang.Boolean checkableSubtitleItemChecked = checkableSubtitleItem.getChecked();
                //         is viewModel
                BargainFreeViewModel viewModel = mVm;
                if (viewModel != null) {
                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelDisplay = viewModel.getDisplay();
                    if (viewModelDisplay != null) {
                        viewModelDisplay.setValue(checkableSubtitleItemChecked);
                    }
                }
            }
        };
        // editableFifth's input text goes into vm.goods_name (local id 24), a LiveData separate
        // from vm.goodsName, which feeds the section header.
        this.goodsNameListener1 = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(BR.inputText) {
            @Override
            public void onChange() {
                // Inverse of vm.goods_name
                //         is editableFifth.getInputText()
                java.lang.String editableFifthInputText = editableFifth.getInputText();
                //         is viewModel
                BargainFreeViewModel viewModel = mVm;
                if (viewModel != null) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGoodsName = viewModel.getGoods_name();
                    if (viewModelGoodsName != null) {
                        viewModelGoodsName.setValue(editableFifthInputText);
                    }
                }
            }
        };
        // editableSixth's input text goes into vm.original_price, whose observer is local id 34.
        this.originalPriceListener1 = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(BR.inputText) {
            @Override
            public void onChange() {
                // Inverse of vm.original_price
                //         is editableSixth.getInputText()
                java.lang.String editableSixthInputText = editableSixth.getInputText();
                //         is viewModel
                BargainFreeViewModel viewModel = mVm;
                if (viewModel != null) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelOriginalPrice = viewModel.getOriginal_price();
                    if (viewModelOriginalPrice != null) {
                        viewModelOriginalPrice.setValue(editableSixthInputText);
                    }
                }
            }
        };
        // Reads the send time from sendCouponView as an int and boxes it into vm.ticket_send_time
        // (local id 17), whose value later comes back through setSendCoupon.
        this.ticketSendTimeInverseListener1 = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of vm.ticket_send_time
                //         is ticket_send_time
                int ticketSendTime = CouponSendBindingAdapter.getBindingTicketSendTime(sendCouponView);
                //         is viewModel
                BargainFreeViewModel viewModel = mVm;
                if (viewModel != null) {
                    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelTicketSendTime = viewModel.getTicket_send_time();
                    if (viewModelTicketSendTime != null) {
                        viewModelTicketSendTime.setValue(ticketSendTime);
                    }
                }
            }
        };
        // -1L sets every bit for the short time until invalidateAll at the end of the constructor
        // replaces it with 0x400000000000.
        this.mDirtyFlags = -1L;
        // Clears the tag that mapBindings used to find this view, so the view no longer carries
        // binding markers.
        this.rootLayout.setTag(null);
        // Links each included binding to this parent, so a rebind the child requests goes through
        // this binding instead of running on its own.
        setContainedBinding(this.uneditableMoreTop);
        setContainedBinding(this.editableFirst);
        setContainedBinding(this.editableSecond);
        setContainedBinding(this.uneditableMoreSecond);
        setContainedBinding(this.editableThird);
        setContainedBinding(this.editableFourth);
        setContainedBinding(this.uneditableMoreThird);
        this.newUserOnlyView.setTag(null);
        setContainedBinding(this.checkableSubtitleItem);
        setContainedBinding(this.editableFifth);
        setContainedBinding(this.verticalImgsItem);
        setContainedBinding(this.editableSixth);
        setContainedBinding(this.uneditableMoreFourth);
        setContainedBinding(this.twoButtonsOnLeftItem);
        setContainedBinding(this.sectionHeaderV2);
        this.firstLinearLayout.setTag(null);
        // Slot 0 is the root view of the layout.
        this.rootLayout4 = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout4.setTag(null);
        this.leftTextView = (android.widget.TextView) bindings[10];
        this.leftTextView.setTag(null);
        this.deliveryTypeTextView = (android.widget.TextView) bindings[5];
        this.deliveryTypeTextView.setTag(null);
        this.rightTextView = (android.widget.TextView) bindings[6];
        this.rightTextView.setTag(null);
        this.expandTextView = (android.widget.TextView) bindings[7];
        this.expandTextView.setTag(null);
        this.scrollView.setTag(null);
        this.sendCouponView.setTag(null);
        this.bottomLinearLayout.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        commitClickListener = new PositionClickListener(this, 4);
        // The integer is the source id that onItemClick switches on.
        expandClickListener = new PositionClickListener(this, 2);
        collapseClickListener = new PositionClickListener(this, 3);
        cancelClickListener = new PositionClickListener(this, 1);
        // Called last so that every view and listener field is assigned before the first binding
        // pass is scheduled.
        invalidateAll();
    }

    /**
     * Replaces the flags with bit 46 alone instead of adding to them; this loses nothing, because
     * every compute and apply mask in executeBindings includes bit 46, so the next pass recomputes
     * everything.
     */
    @Override
    public void invalidateAll() {
        // The lock covers only the flag write; the included bindings are invalidated outside it,
        // then one rebind is requested for the whole tree.
        synchronized(this) {
                mDirtyFlags = 0x400000000000L;
        }
        sectionHeaderV2.invalidateAll();
        editableSixth.invalidateAll();
        editableFirst.invalidateAll();
        editableFourth.invalidateAll();
        editableSecond.invalidateAll();
        editableThird.invalidateAll();
        uneditableMoreSecond.invalidateAll();
        editableFifth.invalidateAll();
        uneditableMoreThird.invalidateAll();
        uneditableMoreTop.invalidateAll();
        uneditableMoreFourth.invalidateAll();
        verticalImgsItem.invalidateAll();
        twoButtonsOnLeftItem.invalidateAll();
        checkableSubtitleItem.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true if this binding has any dirty bit or any of the fourteen included bindings
     * still has pending work; the checks stop at the first true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (sectionHeaderV2.hasPendingBindings()) {
            return true;
        }
        if (editableSixth.hasPendingBindings()) {
            return true;
        }
        if (editableFirst.hasPendingBindings()) {
            return true;
        }
        if (editableFourth.hasPendingBindings()) {
            return true;
        }
        if (editableSecond.hasPendingBindings()) {
            return true;
        }
        if (editableThird.hasPendingBindings()) {
            return true;
        }
        if (uneditableMoreSecond.hasPendingBindings()) {
            return true;
        }
        if (editableFifth.hasPendingBindings()) {
            return true;
        }
        if (uneditableMoreThird.hasPendingBindings()) {
            return true;
        }
        if (uneditableMoreTop.hasPendingBindings()) {
            return true;
        }
        if (uneditableMoreFourth.hasPendingBindings()) {
            return true;
        }
        if (verticalImgsItem.hasPendingBindings()) {
            return true;
        }
        if (twoButtonsOnLeftItem.hasPendingBindings()) {
            return true;
        }
        if (checkableSubtitleItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only BR.vm and BR.click and returns false for any other id; a value of the wrong
     * type for a known id fails with ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((BargainFreeViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((Transaction) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 44 is part of every vm mask in executeBindings, so after a new view model the next pass
     * re-reads all its LiveData and moves each observer registration to the new instance, one
     * local id at a time.
     */
    @Override
    public void setVm(@Nullable BargainFreeViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x100000000000L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    /**
     * No view value in executeBindings depends on the click object; onItemClick reads mClick at
     * click time, so a new object takes effect on the very next tap.
     */
    @Override
    public void setClick(@Nullable Transaction Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x200000000000L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    /**
     * Passes the owner on to all fourteen included bindings, because a binding only observes
     * LiveData while it has a lifecycle owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        sectionHeaderV2.setLifecycleOwner(lifecycleOwner);
        editableSixth.setLifecycleOwner(lifecycleOwner);
        editableFirst.setLifecycleOwner(lifecycleOwner);
        editableFourth.setLifecycleOwner(lifecycleOwner);
        editableSecond.setLifecycleOwner(lifecycleOwner);
        editableThird.setLifecycleOwner(lifecycleOwner);
        uneditableMoreSecond.setLifecycleOwner(lifecycleOwner);
        editableFifth.setLifecycleOwner(lifecycleOwner);
        uneditableMoreThird.setLifecycleOwner(lifecycleOwner);
        uneditableMoreTop.setLifecycleOwner(lifecycleOwner);
        uneditableMoreFourth.setLifecycleOwner(lifecycleOwner);
        verticalImgsItem.setLifecycleOwner(lifecycleOwner);
        twoButtonsOnLeftItem.setLifecycleOwner(lifecycleOwner);
        checkableSubtitleItem.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local id N leads to a handler that sets bit 1L << N; the casts assume the object registered
     * under that id, and any id outside 0 to 43 returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmCouponList((androidx.lifecycle.MutableLiveData<java.util.List<CouponDetailsInfo>>) object, fieldId);
            case 1 :
                return onChangeEditableItem((DecorationYingxiaoItemEditableDatabindingBinding) object, fieldId);
            case 2 :
                return onChangeVmUserNum((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVm是否显示提货规则((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmShopListText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmEndTime((androidx.lifecycle.MutableLiveData<java.lang.Long>) object, fieldId);
            case 6 :
                return onChangeVmBuyStartTime((androidx.lifecycle.MutableLiveData<java.lang.Long>) object, fieldId);
            case 7 :
                return onChangeVmMaxSupportTimes((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeEditableItem2((DecorationYingxiaoItemEditableDatabindingBinding) object, fieldId);
            case 9 :
                return onChangeVmConfig((androidx.lifecycle.MutableLiveData<ConfigInfoResponse>) object, fieldId);
            case 10 :
                return onChangeVmGoodsTag((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeVmBuyEndTime((androidx.lifecycle.MutableLiveData<java.lang.Long>) object, fieldId);
            case 12 :
                return onChangeVm发券时间是否可编辑((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeVmGoodsCode((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeVmServiceType((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 15 :
                return onChangeUneditableMoreItem((DecorationYingxiaoItemUneditableMoreDatabindingBinding) object, fieldId);
            case 16 :
                return onChangeVmSettingExpanded((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 17 :
                return onChangeVmTicketSendTime((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 18 :
                return onChangeSectionHeader((DecorationYinxiaoSectionHeaderFV2DatabindingBinding) object, fieldId);
            case 19 :
                return onChangeVmDisplay((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 20 :
                return onChangeVmDurationText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 21 :
                return onChangeVmDeliveryEndLabelText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 22 :
                return onChangeVmUserGroupType((androidx.lifecycle.MutableLiveData<java.lang.Long>) object, fieldId);
            case 23 :
                return onChangeVmGoodsNum((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 24 :
                return onChangeVmGoodsName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 25 :
                return onChangeVmDeliveryTypeText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 26 :
                return onChangeVmGoodsImage((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 27 :
                return onChangeStockMoreItem((DecorationYingxiaoItemUneditableMoreDatabindingBinding) object, fieldId);
            case 28 :
                return onChangeVmStartTime((androidx.lifecycle.MutableLiveData<java.lang.Long>) object, fieldId);
            case 29 :
                return onChangeVmGoodsNameText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 30 :
                return onChangeSendMoreItem((DecorationYingxiaoItemUneditableMoreDatabindingBinding) object, fieldId);
            case 31 :
                return onChangeVerticalImgsItem((DecorationYingxiaoItemVerticalImgsDatabindingBinding) object, fieldId);
            case 32 :
                return onChangeVmImageList((androidx.lifecycle.LiveData<java.util.List<java.lang.Object>>) object, fieldId);
            case 33 :
                return onChangeVmDeliveryStartLabelText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 34 :
                return onChangeVmOriginalPrice((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 35 :
                return onChangeEditableTimeItem((DecorationYingxiaoItemEditableDatabindingBinding) object, fieldId);
            case 36 :
                return onChangeVmEditable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 37 :
                return onChangeCheckableItem((DecorationYingxiaoItemCheckableSubtitleDatabindingBinding) object, fieldId);
            case 38 :
                return onChangeEditableLabelItem((DecorationYingxiaoItemEditableDatabindingBinding) object, fieldId);
            case 39 :
                return onChangeTwoButtonsItem((DecorationYingxiaoItemTwoButtonsOnLeftDatabindingBinding) object, fieldId);
            case 40 :
                return onChangeVmFloorPrice((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 41 :
                return onChangeEditableDateItem((DecorationYingxiaoItemEditableDatabindingBinding) object, fieldId);
            case 42 :
                return onChangeEditableNumItem((DecorationYingxiaoItemEditableDatabindingBinding) object, fieldId);
            case 43 :
                return onChangeDisplayMoreItem((DecorationYingxiaoItemUneditableMoreDatabindingBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Local id 0, vm.couponList: sets 0x1, one of the five bits that make executeBindings re-read
     * every input of setSendCoupon.
     */
    public final boolean onChangeVmCouponList(androidx.lifecycle.MutableLiveData<java.util.List<CouponDetailsInfo>> VmCouponList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 1: sets 0x2 when this included binding reports a change of all its fields.
     */
    public final boolean onChangeEditableItem(DecorationYingxiaoItemEditableDatabindingBinding EditableItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 2, vm.user_num: sets 0x4, which refreshes editableSecond's input text.
     */
    public final boolean onChangeVmUserNum(androidx.lifecycle.MutableLiveData<java.lang.String> VmUserNum, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 3, the LiveData read through get是否显示提货规则: sets 0x8, which refreshes the visibility
     * state of firstLinearLayout.
     */
    public final boolean onChangeVm是否显示提货规则(androidx.lifecycle.LiveData<java.lang.Boolean> Vm是否显示提货规则, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 4, vm.shopListText: sets 0x10, which refreshes uneditableMoreFourth's input text.
     */
    public final boolean onChangeVmShopListText(androidx.lifecycle.LiveData<java.lang.String> VmShopListText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 5, vm.end_time: sets 0x20, which reformats the time through formatDateTime into
     * uneditableMoreTop.
     */
    public final boolean onChangeVmEndTime(androidx.lifecycle.MutableLiveData<java.lang.Long> VmEndTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 6, vm.buy_start_time: sets 0x40, which reformats the time through formatDate into
     * the first input of twoButtonsOnLeftItem.
     */
    public final boolean onChangeVmBuyStartTime(androidx.lifecycle.MutableLiveData<java.lang.Long> VmBuyStartTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 7, vm.max_support_times: sets 0x80, which refreshes editableThird's input text.
     */
    public final boolean onChangeVmMaxSupportTimes(androidx.lifecycle.MutableLiveData<java.lang.String> VmMaxSupportTimes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 8: sets 0x100 when this included binding reports a change of all its fields.
     */
    public final boolean onChangeEditableItem2(DecorationYingxiaoItemEditableDatabindingBinding EditableItem2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 9, vm.config: sets 0x200, which re-reads the coupon text and tip list handed to
     * setSendCoupon.
     */
    public final boolean onChangeVmConfig(androidx.lifecycle.MutableLiveData<ConfigInfoResponse> VmConfig, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 10, vm.goodsTag: sets 0x400, which refreshes the tag in sectionHeaderV2.
     */
    public final boolean onChangeVmGoodsTag(androidx.lifecycle.LiveData<java.lang.String> VmGoodsTag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 11, vm.buy_end_time: sets 0x800, which reformats the time through formatDate into
     * the second input of twoButtonsOnLeftItem.
     */
    public final boolean onChangeVmBuyEndTime(androidx.lifecycle.MutableLiveData<java.lang.Long> VmBuyEndTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 12, the LiveData read through get发券时间是否可编辑: sets 0x1000, one of the five
     * setSendCoupon bits.
     */
    public final boolean onChangeVm发券时间是否可编辑(androidx.lifecycle.LiveData<java.lang.Boolean> VmSendTimeEditable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 13, vm.goodsCode: sets 0x2000, which refreshes the code in sectionHeaderV2.
     */
    public final boolean onChangeVmGoodsCode(androidx.lifecycle.LiveData<java.lang.String> VmGoodsCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 14, vm.serviceType: sets 0x4000, one of the five setSendCoupon bits.
     */
    public final boolean onChangeVmServiceType(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmServiceType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 15: sets 0x8000 when this included binding reports a change of all its fields.
     */
    public final boolean onChangeUneditableMoreItem(DecorationYingxiaoItemUneditableMoreDatabindingBinding UneditableMoreItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 16, vm.settingExpanded: sets 0x10000, which recomputes the three visibility states
     * tied to it.
     */
    public final boolean onChangeVmSettingExpanded(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmSettingExpanded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 17, vm.ticket_send_time: sets 0x20000 (1 << 17), one of the five setSendCoupon
     * bits; edits made in sendCouponView come back through here.
     */
    public final boolean onChangeVmTicketSendTime(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmTicketSendTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 18: sets 0x40000 when the section header binding reports a change of all its
     * fields.
     */
    public final boolean onChangeSectionHeader(DecorationYinxiaoSectionHeaderFV2DatabindingBinding SectionHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 19, vm.display: sets 0x80000, which pushes the boxed value into
     * checkableSubtitleItem's checked state.
     */
    public final boolean onChangeVmDisplay(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmDisplay, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 20, vm.durationText: sets 0x100000, which refreshes uneditableMoreSecond's input
     * text.
     */
    public final boolean onChangeVmDurationText(androidx.lifecycle.LiveData<java.lang.String> VmDurationText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 21, vm.delivery_end_label_text: sets 0x200000, which refreshes the second label of
     * twoButtonsOnLeftItem.
     */
    public final boolean onChangeVmDeliveryEndLabelText(androidx.lifecycle.LiveData<java.lang.String> VmDeliveryEndLabelText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 22, vm.user_group_type: sets 0x400000, which re-runs bindUserGroupType together
     * with the current editable flag.
     */
    public final boolean onChangeVmUserGroupType(androidx.lifecycle.MutableLiveData<java.lang.Long> VmUserGroupType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 23, vm.goods_num: sets 0x800000, which refreshes editableFourth's input text.
     */
    public final boolean onChangeVmGoodsNum(androidx.lifecycle.MutableLiveData<java.lang.String> VmGoodsNum, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 24, vm.goods_name: sets 0x1000000, which refreshes editableFifth's input text.
     */
    public final boolean onChangeVmGoodsName(androidx.lifecycle.MutableLiveData<java.lang.String> VmGoodsName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 25, vm.delivery_type_text: sets 0x2000000, which resets the text of
     * deliveryTypeTextView.
     */
    public final boolean onChangeVmDeliveryTypeText(androidx.lifecycle.LiveData<java.lang.String> VmDeliveryTypeText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 26, vm.goodsImage: sets 0x4000000, which refreshes the image value in
     * sectionHeaderV2.
     */
    public final boolean onChangeVmGoodsImage(androidx.lifecycle.LiveData<java.lang.String> VmGoodsImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 27: sets 0x8000000 when this included binding reports a change of all its fields.
     */
    public final boolean onChangeStockMoreItem(DecorationYingxiaoItemUneditableMoreDatabindingBinding StockMoreItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 28, vm.start_time: sets 0x10000000, which reformats the time through formatDateTime
     * into uneditableMoreThird.
     */
    public final boolean onChangeVmStartTime(androidx.lifecycle.MutableLiveData<java.lang.Long> VmStartTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 29, vm.goodsName (distinct from vm.goods_name at id 24): sets 0x20000000, which
     * refreshes the name in sectionHeaderV2.
     */
    public final boolean onChangeVmGoodsNameText(androidx.lifecycle.LiveData<java.lang.String> VmGoodsNameText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 30: sets 0x40000000 when this included binding reports a change of all its fields.
     */
    public final boolean onChangeSendMoreItem(DecorationYingxiaoItemUneditableMoreDatabindingBinding SendMoreItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 31: sets 0x80000000 when the vertical images binding reports a change of all its
     * fields.
     */
    public final boolean onChangeVerticalImgsItem(DecorationYingxiaoItemVerticalImgsDatabindingBinding VerticalImgsItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 32, vm.imageList: sets 0x100000000, which hands the list to verticalImgsItem as its
     * vm variable.
     */
    public final boolean onChangeVmImageList(androidx.lifecycle.LiveData<java.util.List<java.lang.Object>> VmImageList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 33, vm.delivery_start_label_text: sets 0x200000000, which refreshes the first label
     * of twoButtonsOnLeftItem.
     */
    public final boolean onChangeVmDeliveryStartLabelText(androidx.lifecycle.LiveData<java.lang.String> VmDeliveryStartLabelText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 34, vm.original_price: sets 0x400000000, which refreshes editableSixth's input
     * text.
     */
    public final boolean onChangeVmOriginalPrice(androidx.lifecycle.MutableLiveData<java.lang.String> VmOriginalPrice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 35: sets 0x800000000 when this included binding reports a change of all its fields.
     */
    public final boolean onChangeEditableTimeItem(DecorationYingxiaoItemEditableDatabindingBinding EditableTimeItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 36, vm.editable: sets 0x1000000000, which refreshes seven setEditable calls and
     * newUserOnlyView's editable flag.
     */
    public final boolean onChangeVmEditable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmEditable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 37: sets 0x2000000000 when this included binding reports a change of all its
     * fields.
     */
    public final boolean onChangeCheckableItem(DecorationYingxiaoItemCheckableSubtitleDatabindingBinding CheckableItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 38: sets 0x4000000000 when this included binding reports a change of all its
     * fields.
     */
    public final boolean onChangeEditableLabelItem(DecorationYingxiaoItemEditableDatabindingBinding EditableLabelItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 39: sets 0x8000000000 when this included binding reports a change of all its
     * fields.
     */
    public final boolean onChangeTwoButtonsItem(DecorationYingxiaoItemTwoButtonsOnLeftDatabindingBinding TwoButtonsItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 40, vm.floor_price: sets 0x10000000000 (1 << 40), which refreshes editableFirst's
     * input text.
     */
    public final boolean onChangeVmFloorPrice(androidx.lifecycle.MutableLiveData<java.lang.String> VmFloorPrice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 41: sets 0x20000000000 when this included binding reports a change of all its
     * fields.
     */
    public final boolean onChangeEditableDateItem(DecorationYingxiaoItemEditableDatabindingBinding EditableDateItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 42: sets 0x40000000000 when this included binding reports a change of all its
     * fields.
     */
    public final boolean onChangeEditableNumItem(DecorationYingxiaoItemEditableDatabindingBinding EditableNumItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 43, the highest local id: sets 0x80000000000, one bit below the vm bit
     * 0x100000000000.
     */
    public final boolean onChangeDisplayMoreItem(DecorationYingxiaoItemUneditableMoreDatabindingBinding DisplayMoreItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in three steps: take the dirty bits, compute a value for each group of set bits, then
     * write only those values into views and included bindings before running the included
     * bindings themselves. Each write step tests the same mask as the step that computed its
     * value, or a subset of it, so the defaults assigned in else branches never reach a view; keep
     * these masks paired when editing.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits and is handled by the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once, so the whole pass uses a single instance even if setVm runs
        // meanwhile.
        BargainFreeViewModel vm = mVm;
        // Locals are declared without values because every branch below must assign each one
        // before use.
        java.lang.String vmFloorPriceGetValue;
        java.lang.String vmGoodsNameGetValue;
        boolean vmShowPickupRuleSafeUnbox;
        java.lang.String vmGoodsTagGetValue;
        java.lang.String vmGoodsCodeGetValue;
        java.lang.String vmDurationTextGetValue;
        boolean vmSettingExpandedGetValueNot;
        java.lang.Boolean vmEditableGetValue;
        java.lang.String vmDeliveryTypeTextGetValue;
        java.lang.String vmGoodsImageGetValue;
        java.util.List<java.lang.Object> vmImageListGetValue;
        boolean vmSendTimeEditableSafeUnbox;
        int vmTicketSendTimeSafeUnbox;
        java.lang.String configInfoResponseSendCoupon;
        java.lang.String vmShopListTextGetValue;
        java.lang.String vmBuyStartTimeText;
        java.lang.String vmDeliveryEndLabelTextGetValue;
        boolean vmEditableSafeUnbox;
        java.lang.String vmStartTimeText;
        java.lang.String configInfoResponseSendCouponTips;
        int vmServiceTypeSafeUnbox;
        java.lang.String vmUserNumGetValue;
        java.lang.String vmGoodsNumGetValue;
        java.lang.String vmOriginalPriceGetValue;
        java.lang.String vmEndTimeText;
        java.lang.String vmMaxSupportTimesGetValue;
        java.util.List<CouponDetailsInfo> vmCouponListGetValue;
        java.lang.String vmBuyEndTimeText;
        java.lang.String vmDeliveryStartLabelTextGetValue;
        java.lang.String vmGoods_nameGetValue;
        java.lang.Boolean vmDisplayGetValue;
        long vmUserGroupTypeSafeUnbox;
        boolean vmSettingExpandedSafeUnbox;

        // Holds bits 44 and 46 plus the bit of every view-model LiveData; it leaves out the bits
        // of included bindings such as 0x2 and 0x100, so a change reported only by an included
        // binding skips all of these reads.
        if ((dirtyFlags & 0x511737fb7efdL) != 0) {
            // The five inputs of setSendCoupon are read together, so a change to any one of them
            // refreshes the whole call; for example a new ticket_send_time sets 0x20000, and
            // 0x20000 & 0x25201 is non-zero.
            if ((dirtyFlags & 0x500000025201L) != 0) {
                androidx.lifecycle.LiveData<java.util.List<CouponDetailsInfo>> vmCouponList;
                androidx.lifecycle.LiveData<ConfigInfoResponse> vmConfig;
                androidx.lifecycle.LiveData<java.lang.Boolean> vmSendTimeEditable;
                androidx.lifecycle.LiveData<java.lang.Integer> vmServiceType;
                androidx.lifecycle.LiveData<java.lang.Integer> vmTicketSendTime;
                // With no view model, all five references become null, and the registration calls
                // below then drop the previous observers for those ids.
                if (vm != null) {
                    // read vm.couponList
                    vmCouponList = vm.getCouponList();
                    // read vm.config
                    vmConfig = vm.getConfig();
                    // read vm.发券时间是否可编辑
                    vmSendTimeEditable = vm.get发券时间是否可编辑();
                    // read vm.serviceType
                    vmServiceType = vm.getServiceType();
                    // read vm.ticket_send_time
                    vmTicketSendTime = vm.getTicket_send_time();
                } else {
                    vmCouponList = null;
                    vmConfig = null;
                    vmSendTimeEditable = null;
                    vmServiceType = null;
                    vmTicketSendTime = null;
                }
                // Observes each LiveData under the local id whose onFieldChange case expects it:
                // 0, 9, 12, 14 and 17.
                updateLiveDataRegistration(0, vmCouponList);
                updateLiveDataRegistration(9, vmConfig);
                updateLiveDataRegistration(12, vmSendTimeEditable);
                updateLiveDataRegistration(14, vmServiceType);
                updateLiveDataRegistration(17, vmTicketSendTime);
                if (vmCouponList != null) {
                    vmCouponListGetValue = vmCouponList.getValue();
                } else {
                    vmCouponListGetValue = null;
                }
                ConfigInfoResponse vmConfigGetValue;
                if (vmConfig != null) {
                    vmConfigGetValue = vmConfig.getValue();
                } else {
                    vmConfigGetValue = null;
                }
                java.lang.Boolean vmSendTimeEditableGetValue = vmSendTimeEditable != null ? vmSendTimeEditable.getValue() : null;
                java.lang.Integer vmServiceTypeGetValue = vmServiceType != null ? vmServiceType.getValue() : null;
                java.lang.Integer vmTicketSendTimeGetValue = vmTicketSendTime != null ? vmTicketSendTime.getValue() : null;
                ArrayList<String> configInfoResponseSendCouponTipsList;
                // Without a config value, both the coupon text and the tip list are null.
                if (vmConfigGetValue != null) {
                    // read vm.config.sendCoupon
                    configInfoResponseSendCoupon = vmConfigGetValue.getSendCoupon();
                    // read vm.config.sendCouponTips
                    configInfoResponseSendCouponTipsList = vmConfigGetValue.getSendCouponTips();
                } else {
                    configInfoResponseSendCouponTipsList = null;
                    configInfoResponseSendCoupon = null;
                }
                // safeUnbox turns null into false or 0; for example an empty ticket_send_time
                // reaches setSendCoupon as 0.
                vmSendTimeEditableSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(vmSendTimeEditableGetValue);
                vmServiceTypeSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(vmServiceTypeGetValue);
                vmTicketSendTimeSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(vmTicketSendTimeGetValue);
                // The tip list is joined into one string by joinLines, and is handed over even
                // when it is null.
                configInfoResponseSendCouponTips = DecorationViews.INSTANCE.joinLines(configInfoResponseSendCouponTipsList);
            } else {
                vmCouponListGetValue = null;
                configInfoResponseSendCouponTips = null;
                vmSendTimeEditableSafeUnbox = false;
                vmServiceTypeSafeUnbox = 0;
                vmTicketSendTimeSafeUnbox = 0;
                configInfoResponseSendCoupon = null;
            }
            // Read when user_num changed (0x4), on a new view model, or on a full rebind.
            if ((dirtyFlags & 0x500000000004L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> vmUserNum;
                if (vm != null) {
                    // read vm.user_num
                    vmUserNum = vm.getUser_num();
                } else {
                    vmUserNum = null;
                }
                updateLiveDataRegistration(2, vmUserNum);
                if (vmUserNum != null) {
                    vmUserNumGetValue = vmUserNum.getValue();
                } else {
                    vmUserNumGetValue = null;
                }
            } else {
                vmUserNumGetValue = null;
            }
            // safeUnbox turns an empty LiveData into false for the visibility state of
            // firstLinearLayout.
            if ((dirtyFlags & 0x500000000008L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> vmShowPickupRule;
                if (vm != null) {
                    // read vm.是否显示提货规则
                    vmShowPickupRule = vm.get是否显示提货规则();
                } else {
                    vmShowPickupRule = null;
                }
                updateLiveDataRegistration(3, vmShowPickupRule);
                vmShowPickupRuleSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(vmShowPickupRule != null ? vmShowPickupRule.getValue() : null);
            } else {
                vmShowPickupRuleSafeUnbox = false;
            }
            if ((dirtyFlags & 0x500000000010L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> vmShopListText;
                if (vm != null) {
                    // read vm.shopListText
                    vmShopListText = vm.getShopListText();
                } else {
                    vmShopListText = null;
                }
                updateLiveDataRegistration(4, vmShopListText);
                if (vmShopListText != null) {
                    vmShopListTextGetValue = vmShopListText.getValue();
                } else {
                    vmShopListTextGetValue = null;
                }
            } else {
                vmShopListTextGetValue = null;
            }
            // A null end time reaches formatDateTime as 0L.
            if ((dirtyFlags & 0x500000000020L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Long> vmEndTime;
                if (vm != null) {
                    // read vm.end_time
                    vmEndTime = vm.getEnd_time();
                } else {
                    vmEndTime = null;
                }
                updateLiveDataRegistration(5, vmEndTime);
                long vmEndTimeSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(vmEndTime != null ? vmEndTime.getValue() : null);
                vmEndTimeText = MarketingBindingAdapters.INSTANCE.formatDateTime(vmEndTimeSafeUnbox);
            } else {
                vmEndTimeText = null;
            }
            // The buy times go through formatDate, while start_time and end_time go through
            // formatDateTime; a null value becomes 0L before formatting.
            if ((dirtyFlags & 0x500000000040L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Long> vmBuyStartTime;
                if (vm != null) {
                    // read vm.buy_start_time
                    vmBuyStartTime = vm.getBuy_start_time();
                } else {
                    vmBuyStartTime = null;
                }
                updateLiveDataRegistration(6, vmBuyStartTime);
                java.lang.Long vmBuyStartTimeGetValue;
                if (vmBuyStartTime != null) {
                    vmBuyStartTimeGetValue = vmBuyStartTime.getValue();
                } else {
                    vmBuyStartTimeGetValue = null;
                }
                long vmBuyStartTimeSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(vmBuyStartTimeGetValue);
                vmBuyStartTimeText = MarketingBindingAdapters.INSTANCE.formatDate(vmBuyStartTimeSafeUnbox);
            } else {
                vmBuyStartTimeText = null;
            }
            if ((dirtyFlags & 0x500000000080L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> vmMaxSupportTimes;
                if (vm != null) {
                    // read vm.max_support_times
                    vmMaxSupportTimes = vm.getMax_support_times();
                } else {
                    vmMaxSupportTimes = null;
                }
                updateLiveDataRegistration(7, vmMaxSupportTimes);
                if (vmMaxSupportTimes != null) {
                    vmMaxSupportTimesGetValue = vmMaxSupportTimes.getValue();
                } else {
                    vmMaxSupportTimesGetValue = null;
                }
            } else {
                vmMaxSupportTimesGetValue = null;
            }
            if ((dirtyFlags & 0x500000000400L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> vmGoodsTag;
                if (vm != null) {
                    // read vm.goodsTag
                    vmGoodsTag = vm.getGoodsTag();
                } else {
                    vmGoodsTag = null;
                }
                updateLiveDataRegistration(10, vmGoodsTag);
                if (vmGoodsTag != null) {
                    vmGoodsTagGetValue = vmGoodsTag.getValue();
                } else {
                    vmGoodsTagGetValue = null;
                }
            } else {
                vmGoodsTagGetValue = null;
            }
            if ((dirtyFlags & 0x500000000800L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Long> vmBuyEndTime;
                if (vm != null) {
                    // read vm.buy_end_time
                    vmBuyEndTime = vm.getBuy_end_time();
                } else {
                    vmBuyEndTime = null;
                }
                updateLiveDataRegistration(11, vmBuyEndTime);
                java.lang.Long vmBuyEndTimeGetValue;
                if (vmBuyEndTime != null) {
                    vmBuyEndTimeGetValue = vmBuyEndTime.getValue();
                } else {
                    vmBuyEndTimeGetValue = null;
                }
                long vmBuyEndTimeSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(vmBuyEndTimeGetValue);
                vmBuyEndTimeText = MarketingBindingAdapters.INSTANCE.formatDate(vmBuyEndTimeSafeUnbox);
            } else {
                vmBuyEndTimeText = null;
            }
            if ((dirtyFlags & 0x500000002000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> vmGoodsCode;
                if (vm != null) {
                    // read vm.goodsCode
                    vmGoodsCode = vm.getGoodsCode();
                } else {
                    vmGoodsCode = null;
                }
                updateLiveDataRegistration(13, vmGoodsCode);
                if (vmGoodsCode != null) {
                    vmGoodsCodeGetValue = vmGoodsCode.getValue();
                } else {
                    vmGoodsCodeGetValue = null;
                }
            } else {
                vmGoodsCodeGetValue = null;
            }
            // Both the flag and its negation are kept: with the value true, rightTextView gets
            // false while expandTextView and bottomLinearLayout get true; a null value counts as
            // false, which flips all three.
            if ((dirtyFlags & 0x500000010000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> vmSettingExpanded;
                if (vm != null) {
                    // read vm.settingExpanded
                    vmSettingExpanded = vm.getSettingExpanded();
                } else {
                    vmSettingExpanded = null;
                }
                updateLiveDataRegistration(16, vmSettingExpanded);
                vmSettingExpandedSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(vmSettingExpanded != null ? vmSettingExpanded.getValue()
                        : null);
                // read !safe_unbox(vm.settingExpanded.getValue())
                vmSettingExpandedGetValueNot = androidx.databinding.ViewDataBinding.safeUnbox(Boolean.valueOf(!vmSettingExpandedSafeUnbox));
            } else {
                vmSettingExpandedSafeUnbox = false;
                vmSettingExpandedGetValueNot = false;
            }
            // Left boxed because setChecked takes a Boolean, so an empty LiveData passes null
            // through instead of false.
            if ((dirtyFlags & 0x500000080000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> vmDisplay;
                if (vm != null) {
                    // read vm.display
                    vmDisplay = vm.getDisplay();
                } else {
                    vmDisplay = null;
                }
                updateLiveDataRegistration(19, vmDisplay);
                if (vmDisplay != null) {
                    vmDisplayGetValue = vmDisplay.getValue();
                } else {
                    vmDisplayGetValue = null;
                }
            } else {
                vmDisplayGetValue = null;
            }
            if ((dirtyFlags & 0x500000100000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> vmDurationText;
                if (vm != null) {
                    // read vm.durationText
                    vmDurationText = vm.getDurationText();
                } else {
                    vmDurationText = null;
                }
                updateLiveDataRegistration(20, vmDurationText);
                if (vmDurationText != null) {
                    vmDurationTextGetValue = vmDurationText.getValue();
                } else {
                    vmDurationTextGetValue = null;
                }
            } else {
                vmDurationTextGetValue = null;
            }
            if ((dirtyFlags & 0x500000200000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> vmDeliveryEndLabelText;
                if (vm != null) {
                    // read vm.delivery_end_label_text
                    vmDeliveryEndLabelText = vm.getDelivery_end_label_text();
                } else {
                    vmDeliveryEndLabelText = null;
                }
                updateLiveDataRegistration(21, vmDeliveryEndLabelText);
                if (vmDeliveryEndLabelText != null) {
                    vmDeliveryEndLabelTextGetValue = vmDeliveryEndLabelText.getValue();
                } else {
                    vmDeliveryEndLabelTextGetValue = null;
                }
            } else {
                vmDeliveryEndLabelTextGetValue = null;
            }
            // user_group_type and editable are read together because bindUserGroupType needs both,
            // so a change to either bit 22 or bit 36 refreshes both values.
            if ((dirtyFlags & 0x501000400000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Long> vmUserGroupType;
                androidx.lifecycle.LiveData<java.lang.Boolean> vmEditable;
                if (vm != null) {
                    // read vm.user_group_type
                    vmUserGroupType = vm.getUser_group_type();
                    // read vm.editable
                    vmEditable = vm.getEditable();
                } else {
                    vmEditable = null;
                    vmUserGroupType = null;
                }
                updateLiveDataRegistration(22, vmUserGroupType);
                updateLiveDataRegistration(36, vmEditable);
                java.lang.Long vmUserGroupTypeGetValue = vmUserGroupType != null ? vmUserGroupType.getValue() : null;
                if (vmEditable != null) {
                    vmEditableGetValue = vmEditable.getValue();
                } else {
                    vmEditableGetValue = null;
                }
                // Null becomes 0L for the group type and false for editable; the boxed editable
                // value is kept separately for the setEditable calls.
                vmUserGroupTypeSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(vmUserGroupTypeGetValue);
                vmEditableSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(vmEditableGetValue);
            } else {
                vmEditableGetValue = null;
                vmUserGroupTypeSafeUnbox = 0L;
                vmEditableSafeUnbox = false;
            }
            if ((dirtyFlags & 0x500000800000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> vmGoodsNum;
                if (vm != null) {
                    // read vm.goods_num
                    vmGoodsNum = vm.getGoods_num();
                } else {
                    vmGoodsNum = null;
                }
                updateLiveDataRegistration(23, vmGoodsNum);
                if (vmGoodsNum != null) {
                    vmGoodsNumGetValue = vmGoodsNum.getValue();
                } else {
                    vmGoodsNumGetValue = null;
                }
            } else {
                vmGoodsNumGetValue = null;
            }
            // goods_name (id 24) and goodsName (id 29) are different LiveData objects: this one
            // feeds editableFifth, the other feeds the section header.
            if ((dirtyFlags & 0x500001000000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> vmGoods_name;
                if (vm != null) {
                    // read vm.goods_name
                    vmGoods_name = vm.getGoods_name();
                } else {
                    vmGoods_name = null;
                }
                updateLiveDataRegistration(24, vmGoods_name);
                if (vmGoods_name != null) {
                    vmGoods_nameGetValue = vmGoods_name.getValue();
                } else {
                    vmGoods_nameGetValue = null;
                }
            } else {
                vmGoods_nameGetValue = null;
            }
            if ((dirtyFlags & 0x500002000000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> vmDeliveryTypeText;
                if (vm != null) {
                    // read vm.delivery_type_text
                    vmDeliveryTypeText = vm.getDelivery_type_text();
                } else {
                    vmDeliveryTypeText = null;
                }
                updateLiveDataRegistration(25, vmDeliveryTypeText);
                if (vmDeliveryTypeText != null) {
                    vmDeliveryTypeTextGetValue = vmDeliveryTypeText.getValue();
                } else {
                    vmDeliveryTypeTextGetValue = null;
                }
            } else {
                vmDeliveryTypeTextGetValue = null;
            }
            if ((dirtyFlags & 0x500004000000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> vmGoodsImage;
                if (vm != null) {
                    // read vm.goodsImage
                    vmGoodsImage = vm.getGoodsImage();
                } else {
                    vmGoodsImage = null;
                }
                updateLiveDataRegistration(26, vmGoodsImage);
                if (vmGoodsImage != null) {
                    vmGoodsImageGetValue = vmGoodsImage.getValue();
                } else {
                    vmGoodsImageGetValue = null;
                }
            } else {
                vmGoodsImageGetValue = null;
            }
            if ((dirtyFlags & 0x500010000000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Long> vmStartTime;
                if (vm != null) {
                    // read vm.start_time
                    vmStartTime = vm.getStart_time();
                } else {
                    vmStartTime = null;
                }
                updateLiveDataRegistration(28, vmStartTime);
                java.lang.Long vmStartTimeGetValue;
                if (vmStartTime != null) {
                    vmStartTimeGetValue = vmStartTime.getValue();
                } else {
                    vmStartTimeGetValue = null;
                }
                long vmStartTimeSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(vmStartTimeGetValue);
                vmStartTimeText = MarketingBindingAdapters.INSTANCE.formatDateTime(vmStartTimeSafeUnbox);
            } else {
                vmStartTimeText = null;
            }
            if ((dirtyFlags & 0x500020000000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> vmGoodsName;
                if (vm != null) {
                    // read vm.goodsName
                    vmGoodsName = vm.getGoodsName();
                } else {
                    vmGoodsName = null;
                }
                updateLiveDataRegistration(29, vmGoodsName);
                if (vmGoodsName != null) {
                    vmGoodsNameGetValue = vmGoodsName.getValue();
                } else {
                    vmGoodsNameGetValue = null;
                }
            } else {
                vmGoodsNameGetValue = null;
            }
            // The list is passed unchanged, null included, to the vertical images binding.
            if ((dirtyFlags & 0x500100000000L) != 0) {
                androidx.lifecycle.LiveData<java.util.List<java.lang.Object>> vmImageList;
                if (vm != null) {
                    // read vm.imageList
                    vmImageList = vm.getImageList();
                } else {
                    vmImageList = null;
                }
                updateLiveDataRegistration(32, vmImageList);
                if (vmImageList != null) {
                    vmImageListGetValue = vmImageList.getValue();
                } else {
                    vmImageListGetValue = null;
                }
            } else {
                vmImageListGetValue = null;
            }
            if ((dirtyFlags & 0x500200000000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> vmDeliveryStartLabelText;
                if (vm != null) {
                    // read vm.delivery_start_label_text
                    vmDeliveryStartLabelText = vm.getDelivery_start_label_text();
                } else {
                    vmDeliveryStartLabelText = null;
                }
                updateLiveDataRegistration(33, vmDeliveryStartLabelText);
                if (vmDeliveryStartLabelText != null) {
                    vmDeliveryStartLabelTextGetValue = vmDeliveryStartLabelText.getValue();
                } else {
                    vmDeliveryStartLabelTextGetValue = null;
                }
            } else {
                vmDeliveryStartLabelTextGetValue = null;
            }
            if ((dirtyFlags & 0x500400000000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> vmOriginalPrice;
                if (vm != null) {
                    // read vm.original_price
                    vmOriginalPrice = vm.getOriginal_price();
                } else {
                    vmOriginalPrice = null;
                }
                updateLiveDataRegistration(34, vmOriginalPrice);
                if (vmOriginalPrice != null) {
                    vmOriginalPriceGetValue = vmOriginalPrice.getValue();
                } else {
                    vmOriginalPriceGetValue = null;
                }
            } else {
                vmOriginalPriceGetValue = null;
            }
            // Gated by bit 40 (0x10000000000) rather than a low bit, because floor_price holds
            // local id 40.
            if ((dirtyFlags & 0x510000000000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> vmFloorPrice;
                if (vm != null) {
                    // read vm.floor_price
                    vmFloorPrice = vm.getFloor_price();
                } else {
                    vmFloorPrice = null;
                }
                updateLiveDataRegistration(40, vmFloorPrice);
                if (vmFloorPrice != null) {
                    vmFloorPriceGetValue = vmFloorPrice.getValue();
                } else {
                    vmFloorPriceGetValue = null;
                }
            } else {
                vmFloorPriceGetValue = null;
            }
        } else {
            // No relevant bit is set, so every value takes a default; the matching write steps are
            // skipped as well.
            vmFloorPriceGetValue = null;
            vmEndTimeText = null;
            vmEditableGetValue = null;
            vmDurationTextGetValue = null;
            vmGoodsNumGetValue = null;
            vmStartTimeText = null;
            vmDisplayGetValue = null;
            vmUserGroupTypeSafeUnbox = 0L;
            vmEditableSafeUnbox = false;
            vmUserNumGetValue = null;
            vmGoods_nameGetValue = null;
            vmMaxSupportTimesGetValue = null;
            vmBuyEndTimeText = null;
            vmDeliveryEndLabelTextGetValue = null;
            vmBuyStartTimeText = null;
            vmCouponListGetValue = null;
            vmDeliveryStartLabelTextGetValue = null;
            vmShopListTextGetValue = null;
            vmImageListGetValue = null;
            vmOriginalPriceGetValue = null;
            vmTicketSendTimeSafeUnbox = 0;
            configInfoResponseSendCouponTips = null;
            configInfoResponseSendCoupon = null;
            vmServiceTypeSafeUnbox = 0;
            vmSendTimeEditableSafeUnbox = false;
            vmGoodsImageGetValue = null;
            vmGoodsTagGetValue = null;
            vmDeliveryTypeTextGetValue = null;
            vmSettingExpandedSafeUnbox = false;
            vmGoodsNameGetValue = null;
            vmGoodsCodeGetValue = null;
            vmSettingExpandedGetValueNot = false;
            vmShowPickupRuleSafeUnbox = false;
        }
        // set once, on the first binding after invalidateAll()
        long initialBinding = dirtyFlags & 0x400000000000L;
        // None of these writes depend on the view model, so they run only when bit 46 is set; a
        // later setVm alone does not repeat them.
        if (initialBinding != 0) {
            // Labels, hints and unit texts here are fixed literals, written once per full rebind.
            uneditableMoreTop.setLabelText("\u6d3b\u52a8\u7ed3\u675f\u65f6\u95f4");
            uneditableMoreTop.setInputTextHint("\u8bf7\u9009\u62e9\u7ed3\u675f\u65f6\u95f4");
            java.lang.Boolean booleanTrue = Boolean.TRUE;
            uneditableMoreTop.setEditable(booleanTrue);
            editableFirst.setVisible(booleanTrue);
            editableFirst.setLabelText("\u780d\u4ef7\u5e95\u4ef7");
            editableFirst.setInputTextHint("\u53c2\u52a0\u6d3b\u52a8\u7684\u552e\u5356\u4ef7\u683c");
            // The first argument of setBindingInverseListener is the included binding, the second
            // is the listener installed before, and the third is the listener to install; on the
            // very first pass the old one is null.
            androidx.databinding.ViewDataBinding.setBindingInverseListener(editableFirst, floorPriceInverseListener1, floorPriceListener1);
            editableFirst.setUnitText("\u5143");
            // editableFirst is fixed as not editable, while editableSecond, editableThird and
            // editableSixth follow vm.editable further down.
            editableFirst.setEditable(Boolean.FALSE);
            editableSecond.setVisible(booleanTrue);
            editableSecond.setLabelText("\u780d\u4ef7\u4eba\u6570");
            editableSecond.setInputTextHint("\u8fbe\u5230\u8be5\u4eba\u6570(\u542b\u672c\u4eba)\u780d\u81f3\u5e95\u4ef7");
            androidx.databinding.ViewDataBinding.setBindingInverseListener(editableSecond, userNumInverseListener1, userNumListener1);
            editableSecond.setUnitText("\u4eba");
            uneditableMoreSecond.setLabelText("\u780d\u4ef7\u6709\u6548\u671f");
            editableThird.setVisible(booleanTrue);
            editableThird.setLabelText("\u6bcf\u4eba\u5e2e\u780d\u6b21\u6570");
            editableThird.setInputTextHint("\u540c\u4e00\u6d3b\u52a8\u6bcf\u4eba\u6700\u591a\u5e2e\u780d\u6b21\u6570");
            androidx.databinding.ViewDataBinding.setBindingInverseListener(editableThird, maxSupportTimesInverseListener1, maxSupportTimesListener1);
            editableThird.setUnitText("\u4eba");
            editableFourth.setVisible(booleanTrue);
            editableFourth.setLabelText("\u6d3b\u52a8\u5546\u54c1\u4ef6\u6570");
            editableFourth.setInputTextHint("\u8d85\u51fa\u8be5\u6570\u503c\u5219\u505c\u6b62\u6d3b\u52a8");
            androidx.databinding.ViewDataBinding.setBindingInverseListener(editableFourth, goodsNumInverseListener1, goodsNumListener1);
            editableFourth.setUnitText("\u4ef6");
            // editableFourth, like editableFifth and checkableSubtitleItem below, is fixed as
            // editable instead of following vm.editable.
            editableFourth.setEditable(booleanTrue);
            uneditableMoreThird.setLabelText("\u6d3b\u52a8\u5f00\u59cb\u65f6\u95f4");
            uneditableMoreThird.setInputTextHint("\u8bf7\u9009\u62e9\u5f00\u59cb\u65f6\u95f4");
            // Installs the group-type listener with null as the old value; changes made in
            // newUserOnlyView then go through userGroupTypeInverseListener1 into
            // vm.user_group_type.
            NewUserOnlyBindings.bindUserGroupListener(this.newUserOnlyView, null, userGroupTypeInverseListener1);
            checkableSubtitleItem.setVisible(booleanTrue);
            checkableSubtitleItem.setLabelText("\u5c0f\u7a0b\u5e8f\u516c\u5f00\u5c55\u793a");
            androidx.databinding.ViewDataBinding.setBindingInverseListener(checkableSubtitleItem, displayInverseListener1, displayListener1);
            checkableSubtitleItem.setEditable(booleanTrue);
            editableFifth.setVisible(booleanTrue);
            editableFifth.setLabelText("\u6d3b\u52a8\u540d\u79f0");
            editableFifth.setInputTextHint("\u4e0d\u8d85\u8fc730\u4e2a\u5b57");
            androidx.databinding.ViewDataBinding.setBindingInverseListener(editableFifth, goodsNameInverseListener1, goodsNameListener1);
            editableFifth.setEditable(booleanTrue);
            editableSixth.setVisible(booleanTrue);
            editableSixth.setLabelText("\u539f\u4ef7");
            editableSixth.setInputTextHint("\u5355\u72ec\u552e\u5356\u4ef7\u683c");
            androidx.databinding.ViewDataBinding.setBindingInverseListener(editableSixth, originalPriceInverseListener1, originalPriceListener1);
            editableSixth.setUnitText("\u5143");
            uneditableMoreFourth.setLabelText("\u6d3b\u52a8\u95e8\u5e97");
            // The store tips text comes from a string resource loaded through the root view's
            // resources.
            uneditableMoreFourth.setLabelTips(getRoot().getResources().getString(R.string.yingxiao_store_tips));
            twoButtonsOnLeftItem.setVisible(booleanTrue);
            twoButtonsOnLeftItem.setInputTextHint1("\u9009\u62e9\u5f00\u59cb\u65e5\u671f");
            twoButtonsOnLeftItem.setInputTextHint2("\u9009\u62e9\u7ed3\u675f\u65f6\u95f4");
            twoButtonsOnLeftItem.setEditable2(booleanTrue);
            // Attaches the four click listeners built in the constructor; their source ids 4, 1, 2
            // and 3 decide which Transaction method onItemClick calls.
            CommonBindingAdapters.setDebouncingClick(this.leftTextView, commitClickListener);
            CommonBindingAdapters.setDebouncingClick(this.deliveryTypeTextView, cancelClickListener);
            CommonBindingAdapters.setDebouncingClick(this.rightTextView, expandClickListener);
            CommonBindingAdapters.setDebouncingClick(this.expandTextView, collapseClickListener);
            // Turns on clear-focus-on-touch for the scroll view.
            TextViewBindingAdapters.setClearFocusOnTouch(this.scrollView, true);
            // Installs the send-time listener with null as the old value, so edits in
            // sendCouponView reach vm.ticket_send_time.
            CouponSendBindingAdapter.setTicketSendTimeListeners(this.sendCouponView, null, ticketSendTimeInverseListener1);
        }
        // Each write below runs only when its value was computed above with the same mask.
        if ((dirtyFlags & 0x500000000020L) != 0) {
            uneditableMoreTop.setInputText(vmEndTimeText);
        }
        if ((dirtyFlags & 0x510000000000L) != 0) {
            editableFirst.setInputText(vmFloorPriceGetValue);
        }
        if ((dirtyFlags & 0x500000000004L) != 0) {
            editableSecond.setInputText(vmUserNumGetValue);
        }
        // Gated by bit 36 alone, not by bit 22, so a change of group type does not re-apply
        // editability; twoButtonsOnLeftItem gets this value on its first button only, while
        // setEditable2 stays fixed at true.
        if ((dirtyFlags & 0x501000000000L) != 0) {
            editableSecond.setEditable(vmEditableGetValue);
            uneditableMoreSecond.setEditable(vmEditableGetValue);
            editableThird.setEditable(vmEditableGetValue);
            uneditableMoreThird.setEditable(vmEditableGetValue);
            editableSixth.setEditable(vmEditableGetValue);
            uneditableMoreFourth.setEditable(vmEditableGetValue);
            twoButtonsOnLeftItem.setEditable1(vmEditableGetValue);
        }
        if ((dirtyFlags & 0x500000100000L) != 0) {
            uneditableMoreSecond.setInputText(vmDurationTextGetValue);
        }
        if ((dirtyFlags & 0x500000000080L) != 0) {
            editableThird.setInputText(vmMaxSupportTimesGetValue);
        }
        if ((dirtyFlags & 0x500000800000L) != 0) {
            editableFourth.setInputText(vmGoodsNumGetValue);
        }
        if ((dirtyFlags & 0x500010000000L) != 0) {
            uneditableMoreThird.setInputText(vmStartTimeText);
        }
        if ((dirtyFlags & 0x501000400000L) != 0) {
            // Both arguments are unboxed: an empty group type arrives as 0L and an empty editable
            // flag as false.
            NewUserOnlyBindings.bindUserGroupType(this.newUserOnlyView, vmUserGroupTypeSafeUnbox, vmEditableSafeUnbox);
        }
        if ((dirtyFlags & 0x500000080000L) != 0) {
            // May pass null, which is left for checkableSubtitleItem to handle.
            checkableSubtitleItem.setChecked(vmDisplayGetValue);
        }
        if ((dirtyFlags & 0x500001000000L) != 0) {
            editableFifth.setInputText(vmGoods_nameGetValue);
        }
        if ((dirtyFlags & 0x500100000000L) != 0) {
            // The list becomes the vm variable of the vertical images binding.
            this.verticalImgsItem.setVm(vmImageListGetValue);
        }
        if ((dirtyFlags & 0x500400000000L) != 0) {
            editableSixth.setInputText(vmOriginalPriceGetValue);
        }
        if ((dirtyFlags & 0x500000000010L) != 0) {
            uneditableMoreFourth.setInputText(vmShopListTextGetValue);
        }
        if ((dirtyFlags & 0x500200000000L) != 0) {
            twoButtonsOnLeftItem.setLabelText1(vmDeliveryStartLabelTextGetValue);
        }
        if ((dirtyFlags & 0x500000000040L) != 0) {
            twoButtonsOnLeftItem.setInputText1(vmBuyStartTimeText);
        }
        if ((dirtyFlags & 0x500000200000L) != 0) {
            twoButtonsOnLeftItem.setLabelText2(vmDeliveryEndLabelTextGetValue);
        }
        if ((dirtyFlags & 0x500000000800L) != 0) {
            twoButtonsOnLeftItem.setInputText2(vmBuyEndTimeText);
        }
        if ((dirtyFlags & 0x500004000000L) != 0) {
            sectionHeaderV2.setGoodsImage(vmGoodsImageGetValue);
        }
        if ((dirtyFlags & 0x500000000400L) != 0) {
            sectionHeaderV2.setGoodsTag(vmGoodsTagGetValue);
        }
        if ((dirtyFlags & 0x500020000000L) != 0) {
            sectionHeaderV2.setGoodsName(vmGoodsNameGetValue);
        }
        if ((dirtyFlags & 0x500000002000L) != 0) {
            sectionHeaderV2.setGoodsCode(vmGoodsCodeGetValue);
        }
        if ((dirtyFlags & 0x500000000008L) != 0) {
            // The same constant false is the third argument of every setVisibilityState call in
            // this method.
            CommonBindingAdapters.setVisibilityState(this.firstLinearLayout, vmShowPickupRuleSafeUnbox, false);
        }
        if ((dirtyFlags & 0x500002000000L) != 0) {
            // The library setText adapter compares the new text with the current one and skips
            // setting it when the two are equal.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deliveryTypeTextView, vmDeliveryTypeTextGetValue);
        }
        if ((dirtyFlags & 0x500000010000L) != 0) {
            // Driven by one value: for example settingExpanded false gives rightTextView true and
            // the other two false.
            CommonBindingAdapters.setVisibilityState(this.rightTextView, vmSettingExpandedGetValueNot, false);
            CommonBindingAdapters.setVisibilityState(this.expandTextView, vmSettingExpandedSafeUnbox, false);
            CommonBindingAdapters.setVisibilityState(this.bottomLinearLayout, vmSettingExpandedSafeUnbox, false);
        }
        if ((dirtyFlags & 0x500000025201L) != 0) {
            // Sends all six values in one call whenever any of bits 0, 9, 12, 14 or 17 is set, or
            // on a new view model or full rebind.
            CouponSendBindingAdapter.setSendCoupon(this.sendCouponView, vmCouponListGetValue, vmTicketSendTimeSafeUnbox, configInfoResponseSendCouponTips, configInfoResponseSendCoupon, vmServiceTypeSafeUnbox, vmSendTimeEditableSafeUnbox);
        }
        // These assignments must follow the install calls: if they came first, the old and new
        // listeners would be the same object and nothing would be added. After this point, a
        // repeated full rebind passes equal listeners, so none is added twice.
        if (initialBinding != 0) {
            floorPriceInverseListener1 = floorPriceListener1;
            userNumInverseListener1 = userNumListener1;
            maxSupportTimesInverseListener1 = maxSupportTimesListener1;
            goodsNumInverseListener1 = goodsNumListener1;
            displayInverseListener1 = displayListener1;
            goodsNameInverseListener1 = goodsNameListener1;
            originalPriceInverseListener1 = originalPriceListener1;
        }
        // Runs the included bindings after this pass has set their variables, so they apply the
        // new values in the same pass.
        executeBindingsOn(sectionHeaderV2);
        executeBindingsOn(editableSixth);
        executeBindingsOn(editableFirst);
        executeBindingsOn(editableFourth);
        executeBindingsOn(editableSecond);
        executeBindingsOn(editableThird);
        executeBindingsOn(uneditableMoreSecond);
        executeBindingsOn(editableFifth);
        executeBindingsOn(uneditableMoreThird);
        executeBindingsOn(uneditableMoreTop);
        executeBindingsOn(uneditableMoreFourth);
        executeBindingsOn(this.verticalImgsItem);
        executeBindingsOn(twoButtonsOnLeftItem);
        executeBindingsOn(checkableSubtitleItem);
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // The click object is read at click time; with no Transaction set, a click does nothing,
        // and an id outside 1 to 4 matches no case.
        switch(sourceId) {
            // Source 3 comes from expandTextView and calls begin(), the same as source 2.
            case 3: {
                // click
                Transaction click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = (click) != (null);
                // The null check protects clicks made before setClick is called or after it is
                // given null.
                if (clickJavaLangObjectNull) {
                    click.begin();
                }
                break;
            }
            // Source 2 comes from rightTextView, the view shown while settingExpanded is false.
            case 2: {
                // click
                Transaction click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.begin();
                }
                break;
            }
            // Source 4 comes from leftTextView and is the only source that calls commit.
            case 4: {
                // click
                Transaction click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.commit();
                }
                break;
            }
            // Source 1 comes from deliveryTypeTextView and is the only source that calls cancel.
            case 1: {
                // click
                Transaction click1 = mClick;
                // click != null
                boolean clickJavaLangObjectNull = (click1) != (null);
                if (clickJavaLangObjectNull) {
                    click1.cancel();
                }
                break;
            }
        }
    }
}
