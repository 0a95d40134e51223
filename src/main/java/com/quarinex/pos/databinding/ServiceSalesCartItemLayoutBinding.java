/*
 * Holds typed references to the views of one cart item row from the service_sales_cart_item_layout
 * layout, plus four bindable variables: the stock list item, the shared main view model, a
 * nullable last-row flag and the row's click actions. The static inflate and bind overloads hand
 * that layout id to the data binding library, using DataBindingUtil.getDefaultComponent() when no
 * component is given. Getters return the stored fields directly, and the setters are abstract, so
 * a subclass decides how storing a value triggers a rebind.
 */
package com.quarinex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.common.view.TagTextView;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.pos.R;
import com.daldenia.app.pos.service.model.StkListItem;
import com.daldenia.app.pos.service.ui.fragment.ServiceSalesCartFragment;
import com.daldenia.app.pos.service.ui.mvvm.viewmodel.ServiceSalesMainViewModel;

public abstract class ServiceSalesCartItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView checkImage;
    @NonNull
    public final ImageView deleteImage;
    @NonNull
    public final ImageView editImage;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TypeFaceTextView nameText;
    @NonNull
    public final TypeFaceTextView priceText;
    @NonNull
    public final TypeFaceTextView quantityText;
    @NonNull
    public final TypeFaceTextView amountText;
    @NonNull
    public final TypeFaceTextView discountText;
    @NonNull
    public final TagTextView tagText;
    @NonNull
    public final TypeFaceTextView remarkText;
    /**
     * The bindable fields are null until their setters run. mIsLast is a boxed Boolean, so code
     * that unboxes it must handle null.
     */
    @Bindable
    public StkListItem mVm;
    @Bindable
    public ServiceSalesMainViewModel mMainVM;
    @Bindable
    public Boolean mIsLast;
    @Bindable
    public ServiceSalesCartFragment.CartItemActions mClick;

    /**
     * Stores each row view once, in the order the caller passes them. _localFieldCount tells the
     * base class how many observable slots to reserve.
     */
    public ServiceSalesCartItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout, ImageView checkImage, ImageView deleteImage, ImageView editImage, LinearLayout contentLayout, TypeFaceTextView nameText, TypeFaceTextView priceText, TypeFaceTextView quantityText, TypeFaceTextView amountText, TypeFaceTextView discountText, TagTextView tagText, TypeFaceTextView remarkText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.checkImage = checkImage;
        this.deleteImage = deleteImage;
        this.editImage = editImage;
        this.contentLayout = contentLayout;
        this.nameText = nameText;
        this.priceText = priceText;
        this.quantityText = quantityText;
        this.amountText = amountText;
        this.discountText = discountText;
        this.tagText = tagText;
        this.remarkText = remarkText;
    }

    @NonNull
    public static ServiceSalesCartItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot true, the row is added to root
        // immediately, which list adapters creating rows normally avoid by passing false.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ServiceSalesCartItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ServiceSalesCartItemLayoutBinding>inflateInternal(inflater, R.layout.service_sales_cart_item_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ServiceSalesCartItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ServiceSalesCartItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the row root comes back detached and without container
        // layout parameters.
        return ViewDataBinding.<ServiceSalesCartItemLayoutBinding>inflateInternal(inflater, R.layout.service_sales_cart_item_layout, null, false, component);
    }

    public static ServiceSalesCartItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ServiceSalesCartItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from service_sales_cart_item_layout.
        return (ServiceSalesCartItemLayoutBinding)bind(component, view, R.layout.service_sales_cart_item_layout);
    }

    @Nullable
    public StkListItem getVm() {
        return mVm;
    }

    /**
     * Abstract so the subclass can store the item and request a rebind of the row in one step.
     */
    public abstract void setVm(@Nullable StkListItem vm);

    @Nullable
    public ServiceSalesMainViewModel getMainVM() {
        return mMainVM;
    }

    public abstract void setMainVM(@Nullable ServiceSalesMainViewModel mainVM);

    @Nullable
    public Boolean getIsLast() {
        return mIsLast;
    }

    /**
     * Accepts null, and how a null last-row flag is rendered is up to the subclass's bindings.
     */
    public abstract void setIsLast(@Nullable Boolean isLast);

    @Nullable
    public ServiceSalesCartFragment.CartItemActions getClick() {
        return mClick;
    }

    /**
     * The stored actions receive the row's taps, so one actions object can serve every row that is
     * bound to it.
     */
    public abstract void setClick(@Nullable ServiceSalesCartFragment.CartItemActions click);
}
