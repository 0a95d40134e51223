/*
 * Holds final references to the views of the decoration_activity_seckill2 layout. These are a mix
 * of platform widgets such as EditText, TextView and ImageView and marketing views such as
 * SpecsView and UseCouponView. Unlike the other two activity bindings, it declares no bindable
 * variables, so it has no setters or getters and carries no data of its own beyond the view
 * references. Instances come from the static inflate and bind methods, which default the binding
 * component, delegate to ViewDataBinding with the layout id and cast the result.
 */
package com.quarinex.decoration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.component.view.xlinearlayout.XLinearLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.view.CancelOrderView;
import com.quarinex.decoration.marketing.view.CheckInventorySwitchView;
import com.quarinex.decoration.marketing.view.LastBuyNumberView;
import com.quarinex.decoration.marketing.view.RequireTextView;
import com.quarinex.decoration.marketing.view.SendCouponView;
import com.quarinex.decoration.marketing.view.SpecsView;
import com.quarinex.decoration.marketing.view.UseCouponView;

public abstract class DecorationActivitySeckill2Binding extends ViewDataBinding {

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final LinearLayout firstLinearLayout;

    @NonNull
    public final XLinearLayout xLinearLayout;

    @NonNull
    public final CancelOrderView cancelOrderView;

    @NonNull
    public final CheckInventorySwitchView checkInventorySwitchView;

    /**
     * Second switch of the same CheckInventorySwitchView type as checkInventorySwitchView; only
     * its name and constructor slot tell them apart.
     */
    @NonNull
    public final CheckInventorySwitchView secondCheckInventorySwitchView;

    /**
     * firstEditText to fifthEditText are plain EditTexts of one type, so their order in the
     * constructor decides which input each field points at.
     */
    @NonNull
    public final EditText firstEditText;

    @NonNull
    public final EditText secondEditText;

    @NonNull
    public final EditText thirdEditText;

    @NonNull
    public final EditText fourthEditText;

    @NonNull
    public final EditText fifthEditText;

    @NonNull
    public final LastBuyNumberView lastBuyNumberView;

    @NonNull
    public final LinearLayout secondLinearLayout;

    @NonNull
    public final View firstView;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final View secondView;

    @NonNull
    public final LinearLayout thirdLinearLayout;

    @NonNull
    public final TextView firstTextView;

    /**
     * RequireTextView is its own type, so a plain TextView argument cannot be passed into any of
     * the three RequireTextView slots.
     */
    @NonNull
    public final RequireTextView firstRequireTextView;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final TextView thirdTextView;

    @NonNull
    public final LinearLayout fourthLinearLayout;

    @NonNull
    public final RequireTextView secondRequireTextView;

    @NonNull
    public final RequireTextView thirdRequireTextView;

    @NonNull
    public final TextView fourthTextView;

    @NonNull
    public final TextView fifthTextView;

    @NonNull
    public final RelativeLayout secondRelativeLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final SendCouponView sendCouponView;

    @NonNull
    public final LinearLayout fifthLinearLayout;

    @NonNull
    public final TextView sixthTextView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout sixthLinearLayout;

    @NonNull
    public final SpecsView specsView;

    @NonNull
    public final TextView seventhTextView;

    @NonNull
    public final TitleBarLayout titleBarLayout;

    @NonNull
    public final TextView eighthTextView;

    @NonNull
    public final UseCouponView useCouponView;

    @NonNull
    public final TextView ninthTextView;

    /**
     * Stores each argument in the matching field. Ten TextView, six LinearLayout and five EditText
     * parameters sit among others of the same type, so reordered arguments still compile but point
     * fields at the wrong views.
     */
    public DecorationActivitySeckill2Binding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleTextView, LinearLayout firstLinearLayout, XLinearLayout xLinearLayout, CancelOrderView cancelOrderView, CheckInventorySwitchView checkInventorySwitchView, CheckInventorySwitchView secondCheckInventorySwitchView, EditText firstEditText, EditText secondEditText, EditText thirdEditText, EditText fourthEditText, EditText fifthEditText, LastBuyNumberView lastBuyNumberView, LinearLayout secondLinearLayout, View firstView, RelativeLayout relativeLayout, View secondView, LinearLayout thirdLinearLayout, TextView firstTextView, RequireTextView firstRequireTextView, TextView secondTextView, TextView thirdTextView, LinearLayout fourthLinearLayout, RequireTextView secondRequireTextView, RequireTextView thirdRequireTextView, TextView fourthTextView, TextView fifthTextView, RelativeLayout secondRelativeLayout, NestedScrollView scrollView, SendCouponView sendCouponView, LinearLayout fifthLinearLayout, TextView sixthTextView, ImageView imageView, LinearLayout sixthLinearLayout, SpecsView specsView, TextView seventhTextView, TitleBarLayout titleBarLayout, TextView eighthTextView, UseCouponView useCouponView, TextView ninthTextView) {
        // Base class setup comes first; the local field count tells ViewDataBinding how many
        // observable fields to track, even though this class declares no variables.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTextView = titleTextView;
        this.firstLinearLayout = firstLinearLayout;
        this.xLinearLayout = xLinearLayout;
        this.cancelOrderView = cancelOrderView;
        this.checkInventorySwitchView = checkInventorySwitchView;
        this.secondCheckInventorySwitchView = secondCheckInventorySwitchView;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.thirdEditText = thirdEditText;
        this.fourthEditText = fourthEditText;
        this.fifthEditText = fifthEditText;
        this.lastBuyNumberView = lastBuyNumberView;
        this.secondLinearLayout = secondLinearLayout;
        this.firstView = firstView;
        this.relativeLayout = relativeLayout;
        this.secondView = secondView;
        this.thirdLinearLayout = thirdLinearLayout;
        this.firstTextView = firstTextView;
        this.firstRequireTextView = firstRequireTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthLinearLayout = fourthLinearLayout;
        this.secondRequireTextView = secondRequireTextView;
        this.thirdRequireTextView = thirdRequireTextView;
        this.fourthTextView = fourthTextView;
        this.fifthTextView = fifthTextView;
        this.secondRelativeLayout = secondRelativeLayout;
        this.scrollView = scrollView;
        this.sendCouponView = sendCouponView;
        this.fifthLinearLayout = fifthLinearLayout;
        this.sixthTextView = sixthTextView;
        this.imageView = imageView;
        this.sixthLinearLayout = sixthLinearLayout;
        this.specsView = specsView;
        this.seventhTextView = seventhTextView;
        this.titleBarLayout = titleBarLayout;
        this.eighthTextView = eighthTextView;
        this.useCouponView = useCouponView;
        this.ninthTextView = ninthTextView;
    }

    /**
     * Inflates without a parent via inflateWithComponent and the default component; the root comes
     * back unattached, with no layout params from a parent.
     */
    @NonNull
    public static DecorationActivitySeckill2Binding inflateDefault(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DecorationActivitySeckill2Binding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Casts the generic binding returned for decoration_activity_seckill2; the cast holds only
        // while that layout id resolves to this class.
        return (DecorationActivitySeckill2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.decoration_activity_seckill2, null, false, component);
    }

    /**
     * container supplies the root's layout params; attachToParent decides whether the root is also
     * added to it.
     */
    @NonNull
    public static DecorationActivitySeckill2Binding inflateInGroup(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        return inflateInGroupWithComponent(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DecorationActivitySeckill2Binding inflateInGroupWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent, @Nullable Object component) {
        // Same inflateInternal path as inflateWithComponent, with the caller's container and
        // attach flag passed through.
        return (DecorationActivitySeckill2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.decoration_activity_seckill2, container, attachToParent, component);
    }

    /**
     * Binds an existing view tree of this layout using the default component.
     */
    public static DecorationActivitySeckill2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DecorationActivitySeckill2Binding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding by layout id through ViewDataBinding's bind and casts it; view
        // should be the root inflated from decoration_activity_seckill2.
        return (DecorationActivitySeckill2Binding) bind(component, view, R.layout.decoration_activity_seckill2);
    }
}
