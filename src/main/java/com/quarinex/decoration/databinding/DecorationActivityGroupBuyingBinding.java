/*
 * Exposes final references to the views and included sub-bindings of the
 * decoration_activity_group_buying layout. It also holds three bindable variables: a Transaction
 * in mGroupBuyingClick, a GroupRulesViewClickProxy in mGroupRulesViewClick and a
 * GroupBuyingViewModel in mVm. The static inflate and bind methods are the entry points. Each
 * falls back to DataBindingUtil's default component, calls into ViewDataBinding with this layout's
 * id and casts the result to this class. View references are fixed once the constructor returns.
 * The three variables change only through the abstract setters a concrete subclass supplies and
 * are returned unchanged by the getters.
 */
package com.quarinex.decoration.databinding;

import app.transaction.Transaction;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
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

public abstract class DecorationActivityGroupBuyingBinding extends ViewDataBinding {

    /**
     * Read by getGroupBuyingClick; nothing in this class writes it, so it holds null until a value
     * is stored.
     */
    @Bindable
    public Transaction mGroupBuyingClick;
    /**
     * Typed as GroupRulesViewClickProxy rather than Transaction, so it cannot be confused with
     * mGroupBuyingClick at compile time; getGroupRulesViewClick returns it unchanged.
     */
    @Bindable
    public GroupRulesViewClickProxy mGroupRulesViewClick;
    /**
     * View model variable; getVm hands it back as stored, which may be null.
     */
    @Bindable
    public GroupBuyingViewModel mVm;

    @NonNull
    public final CancelOrderView cancelOrderView;

    @NonNull
    public final CheckInventorySwitchView checkInventorySwitchView;

    /**
     * A plain EditText referenced directly, unlike the editable items, which are reached through
     * their included bindings.
     */
    @NonNull
    public final EditText editText;

    @NonNull
    public final GoldCardView2 goldCardView;

    @NonNull
    public final GroupHeadCouponAwardView groupHeadCouponAwardView;

    @NonNull
    public final InviteDataView inviteDataView;

    @NonNull
    public final LastBuyNumberView lastBuyNumberView;

    @NonNull
    public final LinearLayout firstLinearLayout;

    @NonNull
    public final LinearLayout secondLinearLayout;

    /**
     * editableFirst through editableEighth share one binding type, so the compiler cannot catch
     * one being passed in another's constructor slot.
     */
    @NonNull
    public final DecorationYingxiaoItemEditableDatabindingBinding editableFirst;

    @NonNull
    public final DecorationYingxiaoItemEditableDatabindingBinding editableSecond;

    @NonNull
    public final DecorationYingxiaoItemUneditableMoreDatabindingBinding uneditableMoreFirst;

    @NonNull
    public final DecorationYingxiaoItemUneditableMoreDatabindingBinding uneditableMoreSecond;

    @NonNull
    public final DecorationYingxiaoItemEditableDatabindingBinding editableThird;

    @NonNull
    public final DecorationYingxiaoItemUneditableMoreDatabindingBinding uneditableMoreThird;

    /**
     * The four checkableSubtitle fields also share a type; which one is which comes only from
     * constructor order.
     */
    @NonNull
    public final DecorationYingxiaoItemCheckableSubtitleDatabindingBinding checkableSubtitleFirst;

    @NonNull
    public final DecorationYingxiaoItemCheckableSubtitleDatabindingBinding checkableSubtitleSecond;

    @NonNull
    public final DecorationYingxiaoItemCheckableSubtitleDatabindingBinding checkableSubtitleThird;

    @NonNull
    public final DecorationYingxiaoItemEditableDatabindingBinding editableFourth;

    @NonNull
    public final DecorationYingxiaoItemVerticalImgsDatabindingBinding verticalImgsItem;

    @NonNull
    public final DecorationYingxiaoItemEditableDatabindingBinding editableFifth;

    @NonNull
    public final DecorationYingxiaoItemEditableDatabindingBinding editableSixth;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final DecorationYingxiaoItemTwoButtonsOnLeftDatabindingBinding twoButtonsOnLeftItem;

    @NonNull
    public final DecorationYingxiaoItemCheckableSubtitleDatabindingBinding checkableSubtitleFourth;

    /**
     * Its binding type differs from the three uneditableMore fields, so mixing it up with them is
     * a compile error rather than a silent miswiring.
     */
    @NonNull
    public final DecorationYingxiaoItemUneditableMoreUnrequiredDatabindingBinding uneditableMoreUnrequiredItem;

    @NonNull
    public final DecorationYingxiaoItemEditableDatabindingBinding editableSeventh;

    @NonNull
    public final DecorationYingxiaoItemEditableDatabindingBinding editableEighth;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final DecorationYinxiaoSectionHeaderFV2DatabindingBinding sectionHeaderV2;

    @NonNull
    public final View dividerView;

    @NonNull
    public final LinearLayout thirdLinearLayout;

    @NonNull
    public final LinearLayout fourthLinearLayout;

    @NonNull
    public final LinearLayout fifthLinearLayout;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final TextView thirdTextView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final SendCouponView sendCouponView;

    @NonNull
    public final LinearLayout bottomLinearLayout;

    @NonNull
    public final ShareEarnView shareEarnView;

    @NonNull
    public final TitleBarLayout titleBarLayout;

    @NonNull
    public final UseCouponView useCouponView;

    /**
     * Copies each argument into the field of the same name. The parameters include eight editable
     * bindings, four checkable ones, three uneditableMore ones, seven LinearLayouts and three
     * TextViews, so argument order must match this list exactly for each field to get the right
     * view.
     */
    public DecorationActivityGroupBuyingBinding(Object _bindingComponent, View _root, int _localFieldCount, CancelOrderView cancelOrderView, CheckInventorySwitchView checkInventorySwitchView, EditText editText, GoldCardView2 goldCardView, GroupHeadCouponAwardView groupHeadCouponAwardView, InviteDataView inviteDataView, LastBuyNumberView lastBuyNumberView, LinearLayout firstLinearLayout, LinearLayout secondLinearLayout, DecorationYingxiaoItemEditableDatabindingBinding editableFirst, DecorationYingxiaoItemEditableDatabindingBinding editableSecond, DecorationYingxiaoItemUneditableMoreDatabindingBinding uneditableMoreFirst, DecorationYingxiaoItemUneditableMoreDatabindingBinding uneditableMoreSecond, DecorationYingxiaoItemEditableDatabindingBinding editableThird, DecorationYingxiaoItemUneditableMoreDatabindingBinding uneditableMoreThird, DecorationYingxiaoItemCheckableSubtitleDatabindingBinding checkableSubtitleFirst, DecorationYingxiaoItemCheckableSubtitleDatabindingBinding checkableSubtitleSecond, DecorationYingxiaoItemCheckableSubtitleDatabindingBinding checkableSubtitleThird, DecorationYingxiaoItemEditableDatabindingBinding editableFourth, DecorationYingxiaoItemVerticalImgsDatabindingBinding verticalImgsItem, DecorationYingxiaoItemEditableDatabindingBinding editableFifth, DecorationYingxiaoItemEditableDatabindingBinding editableSixth, LinearLayout linearLayout, DecorationYingxiaoItemTwoButtonsOnLeftDatabindingBinding twoButtonsOnLeftItem, DecorationYingxiaoItemCheckableSubtitleDatabindingBinding checkableSubtitleFourth, DecorationYingxiaoItemUneditableMoreUnrequiredDatabindingBinding uneditableMoreUnrequiredItem, DecorationYingxiaoItemEditableDatabindingBinding editableSeventh, DecorationYingxiaoItemEditableDatabindingBinding editableEighth, RelativeLayout relativeLayout, DecorationYinxiaoSectionHeaderFV2DatabindingBinding sectionHeaderV2, View dividerView, LinearLayout thirdLinearLayout, LinearLayout fourthLinearLayout, LinearLayout fifthLinearLayout, TextView firstTextView, TextView secondTextView, TextView thirdTextView, NestedScrollView scrollView, SendCouponView sendCouponView, LinearLayout bottomLinearLayout, ShareEarnView shareEarnView, TitleBarLayout titleBarLayout, UseCouponView useCouponView) {
        // Passes the component, root view and local observable field count to ViewDataBinding
        // before any field of this class is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelOrderView = cancelOrderView;
        this.checkInventorySwitchView = checkInventorySwitchView;
        this.editText = editText;
        this.goldCardView = goldCardView;
        this.groupHeadCouponAwardView = groupHeadCouponAwardView;
        this.inviteDataView = inviteDataView;
        this.lastBuyNumberView = lastBuyNumberView;
        this.firstLinearLayout = firstLinearLayout;
        this.secondLinearLayout = secondLinearLayout;
        this.editableFirst = editableFirst;
        this.editableSecond = editableSecond;
        this.uneditableMoreFirst = uneditableMoreFirst;
        this.uneditableMoreSecond = uneditableMoreSecond;
        this.editableThird = editableThird;
        this.uneditableMoreThird = uneditableMoreThird;
        this.checkableSubtitleFirst = checkableSubtitleFirst;
        this.checkableSubtitleSecond = checkableSubtitleSecond;
        this.checkableSubtitleThird = checkableSubtitleThird;
        this.editableFourth = editableFourth;
        this.verticalImgsItem = verticalImgsItem;
        this.editableFifth = editableFifth;
        this.editableSixth = editableSixth;
        this.linearLayout = linearLayout;
        this.twoButtonsOnLeftItem = twoButtonsOnLeftItem;
        this.checkableSubtitleFourth = checkableSubtitleFourth;
        this.uneditableMoreUnrequiredItem = uneditableMoreUnrequiredItem;
        this.editableSeventh = editableSeventh;
        this.editableEighth = editableEighth;
        this.relativeLayout = relativeLayout;
        this.sectionHeaderV2 = sectionHeaderV2;
        this.dividerView = dividerView;
        this.thirdLinearLayout = thirdLinearLayout;
        this.fourthLinearLayout = fourthLinearLayout;
        this.fifthLinearLayout = fifthLinearLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.scrollView = scrollView;
        this.sendCouponView = sendCouponView;
        this.bottomLinearLayout = bottomLinearLayout;
        this.shareEarnView = shareEarnView;
        this.titleBarLayout = titleBarLayout;
        this.useCouponView = useCouponView;
    }

    /**
     * Left to the subclass, which decides how the Transaction is applied; null is permitted.
     */
    public abstract void setGroupBuyingClick(@Nullable Transaction groupBuyingClick);

    @Nullable
    public Transaction getGroupBuyingClick() {
        return mGroupBuyingClick;
    }

    /**
     * Also abstract; takes the rules click proxy, or null.
     */
    public abstract void setGroupRulesViewClick(@Nullable GroupRulesViewClickProxy groupRulesViewClick);

    @Nullable
    public GroupRulesViewClickProxy getGroupRulesViewClick() {
        return mGroupRulesViewClick;
    }

    /**
     * Abstract like the other two setters; a null GroupBuyingViewModel is accepted.
     */
    public abstract void setVm(@Nullable GroupBuyingViewModel vm);

    @Nullable
    public GroupBuyingViewModel getVm() {
        return mVm;
    }

    /**
     * Parentless inflation: delegates to inflateWithComponent with the default component, so the
     * root view is returned detached and without layout params from any parent.
     */
    @NonNull
    public static DecorationActivityGroupBuyingBinding inflateDefault(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DecorationActivityGroupBuyingBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The cast depends on inflateInternal resolving decoration_activity_group_buying to this
        // binding class; a layout bound to another type would make it throw ClassCastException.
        return (DecorationActivityGroupBuyingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.decoration_activity_group_buying, null, false, component);
    }

    /**
     * Uses container for the root's layout params and, when attachToParent is true, adds the root
     * to it; when false the caller must add it.
     */
    @NonNull
    public static DecorationActivityGroupBuyingBinding inflateInGroup(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        return inflateInGroupWithComponent(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DecorationActivityGroupBuyingBinding inflateInGroupWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent, @Nullable Object component) {
        // Same inflateInternal call as inflateWithComponent, but with the caller's container and
        // attach flag.
        return (DecorationActivityGroupBuyingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.decoration_activity_group_buying, container, attachToParent, component);
    }

    /**
     * For a view tree already inflated from this layout: binds it with the default component
     * rather than inflating a new one.
     */
    public static DecorationActivityGroupBuyingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DecorationActivityGroupBuyingBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks the binding up by layout id through ViewDataBinding's protected bind and casts it;
        // view should be the root of decoration_activity_group_buying.
        return (DecorationActivityGroupBuyingBinding) bind(component, view, R.layout.decoration_activity_group_buying);
    }
}
