/*
 * Fills one coupon row from a ServiceSaleCoupon. setVm stores the coupon and sets dirty bit 1, and
 * invalidateAll sets bit 2. executeBindings, run later by the base class, copies and clears the
 * bits under a lock and redraws every view when either bit is set. Values come from the coupon
 * getters, SalesHelper decides the selected state, and AppCompatResources supplies the check icon
 * and the background drawable. The constructor maps the inflated views into a ten-slot array and
 * ends with invalidateAll so the first pass fills the row.
 */
package com.quarinex.pos.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.quarinex.pos.R;
import com.daldenia.app.pos.service.model.ServiceSaleCoupon;

import cn.udesk.BR;

import sales.util.SalesHelper;

import ui.PriceFormatter;

public class ServiceSalesChoiceCouponListItemLayoutBindingImpl extends ServiceSalesChoiceCouponListItemLayoutBinding {

    /**
     * Pending-change bits guarded by synchronized(this): 1 means a new coupon and 2 means a full
     * invalidate; executeBindings reads and zeroes them in one step.
     */
    public long dirtyFlags;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView couponCodeText;
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Gives the price row, which has an id, slot 9 in the bindings array; the constructor
        // reads it from there.
        viewsWithIds.put(R.id.ll_price, 9);
    }

    public ServiceSalesChoiceCouponListItemLayoutBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 10, includedLayouts, viewsWithIds));
    }

    @Override
    public void executeBindings() {
        long flags;
        Drawable drawable;
        Drawable backgroundDrawable = null;
        String amountLabel;
        String codeLabel;
        String saleAmountLabel;
        String couponName;
        int backgroundRes;
        String label;
        boolean selected;
        boolean isTypeTwo;
        String couponType;
        double couponAmount;
        String expire;
        Context context;
        int iconRes;
        // Copying and resetting under the lock means a setVm on another thread during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ServiceSaleCoupon serviceSaleCoupon = this.vm;
        String typeName = null;
        // Mask 3 covers both the coupon bit and the invalidate bit, so either one triggers a full
        // recomputation.
        if ((flags & 3) != 0) {
            saleAmountLabel = serviceSaleCoupon != null ? serviceSaleCoupon.getSaleAmountLabel() : null;
            if (serviceSaleCoupon != null) {
                couponName = serviceSaleCoupon.getCouponName();
                couponAmount = serviceSaleCoupon.getCouponAmount();
                label = serviceSaleCoupon.getCouponTypeName();
                expire = serviceSaleCoupon.getExpireLabel();
                codeLabel = serviceSaleCoupon.getCouponCode();
                couponType = serviceSaleCoupon.getCouponType();
            } else {
                couponType = null;
                couponAmount = 0.0d;
                couponName = null;
                label = null;
                expire = null;
                codeLabel = null;
            }
            // Selection is asked of SalesHelper even when the coupon is null, so that helper can
            // receive null.
            selected = SalesHelper.INSTANCE.isCouponSelected(serviceSaleCoupon);
            if ((flags & 3) != 0) {
                flags |= selected ? 8L : 4L;
            }
            // Turns the double into its Java text form before PriceFormatter reworks it; for
            // example, 50.0 becomes "50.0".
            amountLabel = "" + couponAmount;
            // String concatenation turns a null code into the text null after the fixed prefix.
            codeLabel = "\u5238\u7801\uff1a" + codeLabel;
            // Only the exact type string "2" picks the coupon_bg_3wudi background; null or any
            // other value gets coupon_bg_3manjian.
            isTypeTwo = TextUtils.equals(couponType, "2");
            if (selected) {
                context = this.chooseIcon.getContext();
                iconRes = R.drawable.pos_btn_chose_on;
            } else {
                context = this.chooseIcon.getContext();
                iconRes = R.drawable.pos_btn_chose_off;
            }
            Drawable drawable2 = AppCompatResources.getDrawable(context, iconRes);
            if ((flags & 3) != 0) {
                flags |= isTypeTwo ? 32L : 16L;
            }
            drawable = drawable2;
            // Swaps the two locals so that label ends up holding the expiry text for expireText
            // and typeName holds the type name for typeText.
            String typeLabel = label;
            label = expire;
            typeName = typeLabel;
        } else {
            drawable = null;
            amountLabel = null;
            codeLabel = null;
            saleAmountLabel = null;
            couponName = null;
            label = null;
            selected = false;
            isTypeTwo = false;
        }
        if ((3 & flags) != 0) {
            // Example: a coupon amount of 50.0 passes "50.0" to formatPrice, and the ¥ sign is
            // then prepended to whatever it returns.
            amountLabel = PriceFormatter.formatPrice(amountLabel, true);
            if (isTypeTwo) {
                Context context2 = this.backgroundLayout.getContext();
                backgroundRes = R.drawable.coupon_bg_3wudi;
                context = context2;
            } else {
                Context context3 = this.backgroundLayout.getContext();
                backgroundRes = R.drawable.coupon_bg_3manjian;
                context = context3;
            }
            Drawable drawable3 = AppCompatResources.getDrawable(context, backgroundRes);
            amountLabel = "\u00a5" + amountLabel;
            backgroundDrawable = drawable3;
        }
        if ((flags & 3) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.chooseIcon, drawable);
            TextViewBindingAdapter.setText(this.couponCodeText, codeLabel);
            TextViewBindingAdapter.setText(this.nameText, couponName);
            TextViewBindingAdapter.setText(this.amountText, amountLabel);
            TextViewBindingAdapter.setText(this.saleAmountText, saleAmountLabel);
            TextViewBindingAdapter.setText(this.expireText, label);
            TextViewBindingAdapter.setText(this.typeText, typeName);
            ViewBindingAdapter.setBackground(this.backgroundLayout, backgroundDrawable);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which replaces any pending coupon bit with the invalidate
            // bit; both fall under mask 3, so the next pass still redraws everything.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No observable fields are registered, so there is never a field change to report.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object obj) {
        // Only the vm variable is accepted; any other id returns false so the caller knows the
        // variable was not set here.
        if (BR.vm != variableId) {
            return false;
        }
        setVm((ServiceSaleCoupon) obj);
        return true;
    }

    @Override // com.quarinex.pos.databinding.ServiceSalesChoiceCouponListItemLayoutBinding
    public void setVm(@Nullable ServiceSaleCoupon serviceSaleCoupon) {
        this.vm = serviceSaleCoupon;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.vm);
        // Requests a rebind after marking the bindings dirty; the base class then runs
        // executeBindings on its own schedule.
        super.requestRebind();
    }

    public ServiceSalesChoiceCouponListItemLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot indices match the ten-slot array from mapBindings: 0 is the root, 7 is the coupon
        // code text, 9 is the price row, and the rest fill the base-class fields.
        super(dataBindingComponent, view, 0, (ImageView) bindings[1], (LinearLayout) bindings[9], (TextView) bindings[6], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[8], (TextView) bindings[5], (LinearLayout) bindings[4]);
        this.dirtyFlags = -1L;
        this.chooseIcon.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        TextView textView = (TextView) bindings[7];
        this.couponCodeText = textView;
        textView.setTag(null);
        this.nameText.setTag(null);
        this.amountText.setTag(null);
        this.saleAmountText.setTag(null);
        this.expireText.setTag(null);
        this.typeText.setTag(null);
        this.backgroundLayout.setTag(null);
        setRootTag(view);
        // Replaces the all-ones initial value with bit 2 and schedules the first pass.
        invalidateAll();
    }
}
