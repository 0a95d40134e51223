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
import com.quarinex.decoration.marketing.mvvm.viewmodel.BargainViewModel;
import com.quarinex.decoration.marketing.view.CancelOrderView;
import com.quarinex.decoration.marketing.view.InviteDataView;
import com.quarinex.decoration.marketing.view.NewUserOnlyView;
import com.quarinex.decoration.marketing.view.SendCouponView;
import com.quarinex.decoration.marketing.view.ShareEarnView;
import com.quarinex.decoration.marketing.view.UseCouponView;

/**
 * Holds plain views, nested bindings for included item layouts, and two bindable variables. The
 * concrete subclass implements the setters for those variables.
 */
public abstract class DecorationActivityBargainBinding extends ViewDataBinding {
    @NonNull
    public final CancelOrderView cancelOrderView;
    @NonNull
    public final EditText editText;
    @NonNull
    public final InviteDataView inviteDataView;
    @NonNull
    public final LinearLayout linearLayout;
    /**
     * Item fields are bindings of included layouts, not views. The A to F suffixes only tell apart
     * fields of the same binding type.
     */
    @NonNull
    public final DecorationYingxiaoItemUneditableMoreDatabindingBinding uneditableItemA;
    @NonNull
    public final DecorationYingxiaoItemEditableDatabindingBinding editableItemA;
    @NonNull
    public final DecorationYingxiaoItemEditableDatabindingBinding editableItemB;
    @NonNull
    public final DecorationYingxiaoItemUneditableMoreDatabindingBinding uneditableItemB;
    @NonNull
    public final DecorationYingxiaoItemEditableDatabindingBinding editableItemC;
    @NonNull
    public final DecorationYingxiaoItemEditableDatabindingBinding editableItemD;
    @NonNull
    public final DecorationYingxiaoItemUneditableMoreDatabindingBinding uneditableItemC;
    @NonNull
    public final NewUserOnlyView newUserOnlyView;
    @NonNull
    public final DecorationYingxiaoItemCheckableSubtitleDatabindingBinding checkableSubtitleItem;
    @NonNull
    public final DecorationYingxiaoItemEditableDatabindingBinding editableItemE;
    @NonNull
    public final DecorationYingxiaoItemVerticalImgsDatabindingBinding verticalImgsItem;
    @NonNull
    public final DecorationYingxiaoItemEditableDatabindingBinding editableItemF;
    @NonNull
    public final DecorationYingxiaoItemUneditableMoreDatabindingBinding uneditableItemD;
    @NonNull
    public final DecorationYingxiaoItemTwoButtonsOnLeftDatabindingBinding twoButtonsItem;
    @NonNull
    public final DecorationYingxiaoItemUneditableMoreUnrequiredDatabindingBinding uneditableUnrequiredItem;
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final DecorationYinxiaoSectionHeaderFV2DatabindingBinding sectionHeaderItem;
    @NonNull
    public final View view;
    @NonNull
    public final LinearLayout linearLayoutA;
    @NonNull
    public final LinearLayout linearLayoutB;
    @NonNull
    public final TextView textViewA;
    @NonNull
    public final TextView textViewB;
    @NonNull
    public final NestedScrollView nestedScrollView;
    @NonNull
    public final SendCouponView sendCouponView;
    @NonNull
    public final LinearLayout linearLayoutC;
    @NonNull
    public final ShareEarnView shareEarnView;
    @NonNull
    public final TitleBarLayout titleBarLayout;
    @NonNull
    public final UseCouponView useCouponView;

    /**
     * mClick and mVm start as null and are set through setClick and setVm. The getters return them
     * as stored, so callers must handle null before a setter has run.
     */
    @Bindable
    public Transaction mClick;
    @Bindable
    public BargainViewModel mVm;
    /**
     * Arguments are positional and follow the field order. Several item bindings share a type, for
     * example editableItemA to F. Swapping two of those still compiles but attaches the wrong
     * included layout.
     */
    public DecorationActivityBargainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CancelOrderView cancelOrderView, EditText editText, InviteDataView inviteDataView,
        LinearLayout linearLayout,
        DecorationYingxiaoItemUneditableMoreDatabindingBinding uneditableItemA,
        DecorationYingxiaoItemEditableDatabindingBinding editableItemA,
        DecorationYingxiaoItemEditableDatabindingBinding editableItemB,
        DecorationYingxiaoItemUneditableMoreDatabindingBinding uneditableItemB,
        DecorationYingxiaoItemEditableDatabindingBinding editableItemC,
        DecorationYingxiaoItemEditableDatabindingBinding editableItemD,
        DecorationYingxiaoItemUneditableMoreDatabindingBinding uneditableItemC,
        NewUserOnlyView newUserOnlyView,
        DecorationYingxiaoItemCheckableSubtitleDatabindingBinding checkableSubtitleItem,
        DecorationYingxiaoItemEditableDatabindingBinding editableItemE,
        DecorationYingxiaoItemVerticalImgsDatabindingBinding verticalImgsItem,
        DecorationYingxiaoItemEditableDatabindingBinding editableItemF,
        DecorationYingxiaoItemUneditableMoreDatabindingBinding uneditableItemD,
        DecorationYingxiaoItemTwoButtonsOnLeftDatabindingBinding twoButtonsItem,
        DecorationYingxiaoItemUneditableMoreUnrequiredDatabindingBinding uneditableUnrequiredItem,
        RelativeLayout relativeLayout,
        DecorationYinxiaoSectionHeaderFV2DatabindingBinding sectionHeaderItem, View view,
        LinearLayout linearLayoutA, LinearLayout linearLayoutB, TextView textViewA,
        TextView textViewB, NestedScrollView nestedScrollView, SendCouponView sendCouponView,
        LinearLayout linearLayoutC, ShareEarnView shareEarnView, TitleBarLayout titleBarLayout,
        UseCouponView useCouponView) {
        // Fields stay null until super returns, as Java requires.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelOrderView = cancelOrderView;
        this.editText = editText;
        this.inviteDataView = inviteDataView;
        this.linearLayout = linearLayout;
        this.uneditableItemA = uneditableItemA;
        this.editableItemA = editableItemA;
        this.editableItemB = editableItemB;
        this.uneditableItemB = uneditableItemB;
        this.editableItemC = editableItemC;
        this.editableItemD = editableItemD;
        this.uneditableItemC = uneditableItemC;
        this.newUserOnlyView = newUserOnlyView;
        this.checkableSubtitleItem = checkableSubtitleItem;
        this.editableItemE = editableItemE;
        this.verticalImgsItem = verticalImgsItem;
        this.editableItemF = editableItemF;
        this.uneditableItemD = uneditableItemD;
        this.twoButtonsItem = twoButtonsItem;
        this.uneditableUnrequiredItem = uneditableUnrequiredItem;
        this.relativeLayout = relativeLayout;
        this.sectionHeaderItem = sectionHeaderItem;
        this.view = view;
        this.linearLayoutA = linearLayoutA;
        this.linearLayoutB = linearLayoutB;
        this.textViewA = textViewA;
        this.textViewB = textViewB;
        this.nestedScrollView = nestedScrollView;
        this.sendCouponView = sendCouponView;
        this.linearLayoutC = linearLayoutC;
        this.shareEarnView = shareEarnView;
        this.titleBarLayout = titleBarLayout;
        this.useCouponView = useCouponView;
    }

    /**
     * Declared nullable, so passing null to clear the click handler is allowed.
     */
    public abstract void setClick(@Nullable Transaction click);

    @Nullable
    public Transaction getClick() {
        return mClick;
    }

    /**
     * Declared nullable like setClick, so the view model can be cleared with null.
     */
    public abstract void setVm(@Nullable BargainViewModel vm);

    @Nullable
    public BargainViewModel getVm() {
        return mVm;
    }

    /**
     * Uses the default component and no parent, so the root is not attached.
     */
    @NonNull
    public static DecorationActivityBargainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DecorationActivityBargainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent means the root receives no layout params from a parent.
        return ViewDataBinding.<DecorationActivityBargainBinding>inflateInternal(inflater, R.layout.decoration_activity_bargain, null, false, component);
    }

    @NonNull
    public static DecorationActivityBargainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot only has an effect when root is non-null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DecorationActivityBargainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DecorationActivityBargainBinding>inflateInternal(inflater, R.layout.decoration_activity_bargain, root, attachToRoot, component);
    }

    /**
     * The view must come from decoration_activity_bargain, since that layout id selects the
     * binding that is built.
     */
    public static DecorationActivityBargainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DecorationActivityBargainBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on that layout id matching this class.
        return (DecorationActivityBargainBinding)bind(component, view, R.layout.decoration_activity_bargain);
    }
}
