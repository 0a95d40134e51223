/*
 * Gives typed, final access to the views and included sub-bindings of the
 * decoration_activity_bargain_free layout, along with two bindable variables: a Transaction kept
 * in mClick and a BargainFreeViewModel kept in mVm. Instances come from the static inflate and
 * bind methods. These methods pass DataBindingUtil's default component when none is given, hand
 * the work to ViewDataBinding and cast the result to this type. The view fields are set once in
 * the constructor and never change. The two variables are written through setClick and setVm,
 * which a concrete subclass implements, and are read back through the matching getters.
 */
package com.quarinex.decoration.databinding;

import app.transaction.Transaction;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.quarinex.decoration.marketing.mvvm.viewmodel.BargainFreeViewModel;
import com.quarinex.decoration.marketing.view.NewUserOnlyView;
import com.quarinex.decoration.marketing.view.SendCouponView;

public abstract class DecorationActivityBargainFreeBinding extends ViewDataBinding {

    /**
     * Read by getClick; nothing in this class assigns it, so it is null until some code stores a
     * value.
     */
    @Bindable
    public Transaction mClick;
    /**
     * Same pattern for the view model: getVm returns this field as it stands, including null
     * before any value is stored.
     */
    @Bindable
    public BargainFreeViewModel mVm;

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Fields typed as other binding classes stand for included layouts; their inner views are
     * reached through that binding's own fields, not directly from this class.
     */
    @NonNull
    public final DecorationYingxiaoItemUneditableMoreDatabindingBinding uneditableMoreTop;

    /**
     * editableFirst to editableSixth all share one binding type, as do the four uneditableMore
     * fields, so only their names and constructor positions tell them apart.
     */
    @NonNull
    public final DecorationYingxiaoItemEditableDatabindingBinding editableFirst;

    @NonNull
    public final DecorationYingxiaoItemEditableDatabindingBinding editableSecond;

    @NonNull
    public final DecorationYingxiaoItemUneditableMoreDatabindingBinding uneditableMoreSecond;

    @NonNull
    public final DecorationYingxiaoItemEditableDatabindingBinding editableThird;

    @NonNull
    public final DecorationYingxiaoItemEditableDatabindingBinding editableFourth;

    @NonNull
    public final DecorationYingxiaoItemUneditableMoreDatabindingBinding uneditableMoreThird;

    @NonNull
    public final NewUserOnlyView newUserOnlyView;

    @NonNull
    public final DecorationYingxiaoItemCheckableSubtitleDatabindingBinding checkableSubtitleItem;

    @NonNull
    public final DecorationYingxiaoItemEditableDatabindingBinding editableFifth;

    @NonNull
    public final DecorationYingxiaoItemVerticalImgsDatabindingBinding verticalImgsItem;

    @NonNull
    public final DecorationYingxiaoItemEditableDatabindingBinding editableSixth;

    @NonNull
    public final DecorationYingxiaoItemUneditableMoreDatabindingBinding uneditableMoreFourth;

    @NonNull
    public final DecorationYingxiaoItemTwoButtonsOnLeftDatabindingBinding twoButtonsOnLeftItem;

    @NonNull
    public final RelativeLayout rootRelativeLayout;

    @NonNull
    public final DecorationYinxiaoSectionHeaderFV2DatabindingBinding sectionHeaderV2;

    @NonNull
    public final View dividerView;

    @NonNull
    public final LinearLayout firstLinearLayout;

    @NonNull
    public final LinearLayout secondLinearLayout;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final SendCouponView sendCouponView;

    @NonNull
    public final LinearLayout bottomLinearLayout;

    @NonNull
    public final TitleBarLayout titleBarLayout;

    /**
     * Assigns each argument to the field of the same name. Same-typed arguments sit side by side,
     * so swapping two of them still compiles but wires the wrong view; callers must keep this
     * exact parameter order.
     */
    public DecorationActivityBargainFreeBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout, DecorationYingxiaoItemUneditableMoreDatabindingBinding uneditableMoreTop, DecorationYingxiaoItemEditableDatabindingBinding editableFirst, DecorationYingxiaoItemEditableDatabindingBinding editableSecond, DecorationYingxiaoItemUneditableMoreDatabindingBinding uneditableMoreSecond, DecorationYingxiaoItemEditableDatabindingBinding editableThird, DecorationYingxiaoItemEditableDatabindingBinding editableFourth, DecorationYingxiaoItemUneditableMoreDatabindingBinding uneditableMoreThird, NewUserOnlyView newUserOnlyView, DecorationYingxiaoItemCheckableSubtitleDatabindingBinding checkableSubtitleItem, DecorationYingxiaoItemEditableDatabindingBinding editableFifth, DecorationYingxiaoItemVerticalImgsDatabindingBinding verticalImgsItem, DecorationYingxiaoItemEditableDatabindingBinding editableSixth, DecorationYingxiaoItemUneditableMoreDatabindingBinding uneditableMoreFourth, DecorationYingxiaoItemTwoButtonsOnLeftDatabindingBinding twoButtonsOnLeftItem, RelativeLayout rootRelativeLayout, DecorationYinxiaoSectionHeaderFV2DatabindingBinding sectionHeaderV2, View dividerView, LinearLayout firstLinearLayout, LinearLayout secondLinearLayout, TextView titleTextView, NestedScrollView scrollView, SendCouponView sendCouponView, LinearLayout bottomLinearLayout, TitleBarLayout titleBarLayout) {
        // Hands the base class the binding component, the inflated root view and the number of
        // local observable fields it tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.uneditableMoreTop = uneditableMoreTop;
        this.editableFirst = editableFirst;
        this.editableSecond = editableSecond;
        this.uneditableMoreSecond = uneditableMoreSecond;
        this.editableThird = editableThird;
        this.editableFourth = editableFourth;
        this.uneditableMoreThird = uneditableMoreThird;
        this.newUserOnlyView = newUserOnlyView;
        this.checkableSubtitleItem = checkableSubtitleItem;
        this.editableFifth = editableFifth;
        this.verticalImgsItem = verticalImgsItem;
        this.editableSixth = editableSixth;
        this.uneditableMoreFourth = uneditableMoreFourth;
        this.twoButtonsOnLeftItem = twoButtonsOnLeftItem;
        this.rootRelativeLayout = rootRelativeLayout;
        this.sectionHeaderV2 = sectionHeaderV2;
        this.dividerView = dividerView;
        this.firstLinearLayout = firstLinearLayout;
        this.secondLinearLayout = secondLinearLayout;
        this.titleTextView = titleTextView;
        this.scrollView = scrollView;
        this.sendCouponView = sendCouponView;
        this.bottomLinearLayout = bottomLinearLayout;
        this.titleBarLayout = titleBarLayout;
    }

    /**
     * Abstract, so the concrete subclass decides how the Transaction reaches the views; null is
     * accepted per the annotation.
     */
    public abstract void setClick(@Nullable Transaction click);

    @Nullable
    public Transaction getClick() {
        return mClick;
    }

    /**
     * Like setClick, left to the subclass; a null view model is allowed.
     */
    public abstract void setVm(@Nullable BargainFreeViewModel vm);

    @Nullable
    public BargainFreeViewModel getVm() {
        return mVm;
    }

    /**
     * Inflates with no parent and no attachment, through inflateWithComponent and the default
     * component. The returned root has no parent until the caller adds it, and layout params on
     * the layout's root element are not applied.
     */
    @NonNull
    public static DecorationActivityBargainFreeBinding inflateDefault(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DecorationActivityBargainFreeBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // inflateInternal returns a plain ViewDataBinding for this layout id. The downcast relies
        // on that id belonging to this class and would throw ClassCastException for a layout bound
        // to another binding type.
        return (DecorationActivityBargainFreeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.decoration_activity_bargain_free, null, false, component);
    }

    /**
     * container provides the layout params for the root. With attachToParent true the root is also
     * added to container; with false the caller adds it later.
     */
    @NonNull
    public static DecorationActivityBargainFreeBinding inflateInGroup(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        return inflateInGroupWithComponent(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DecorationActivityBargainFreeBinding inflateInGroupWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent, @Nullable Object component) {
        return (DecorationActivityBargainFreeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.decoration_activity_bargain_free, container, attachToParent, component);
    }

    /**
     * Binds to a hierarchy already inflated from decoration_activity_bargain_free, using the
     * default component instead of inflating anew.
     */
    public static DecorationActivityBargainFreeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DecorationActivityBargainFreeBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to ViewDataBinding's protected static bind with the layout id, then casts;
        // view is expected to be the root of that layout.
        return (DecorationActivityBargainFreeBinding) bind(component, view, R.layout.decoration_activity_bargain_free);
    }
}
