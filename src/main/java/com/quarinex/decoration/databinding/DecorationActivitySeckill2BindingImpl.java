/*
 * Locates the views of an inflated layout and hands them to the binding base class; there are no
 * data expressions to apply. The static sViewsWithIds table maps each view id to a fixed slot. The
 * two-argument constructor passes that table to mapBindings, which walks the view tree into a
 * 40-slot array. The array constructor then casts each slot to its view type, in the order the
 * base constructor expects. Slots 0 to 2 have no id entry and are found by their binding tags
 * instead. The dirty-flag methods follow the library's rebind cycle: the constructor invalidates,
 * requestRebind schedules executeBindings, and executeBindings only clears the flag.
 */
package com.quarinex.decoration.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DecorationActivitySeckill2BindingImpl extends DecorationActivitySeckill2Binding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    // view ids mapped to their index in the bindings array
    static {
        // Slot numbers start at 3 because 0 to 2 are taken by views located by tag; the highest
        // entry, 39, is why the constructor asks mapBindings for 40 slots (indices 0 to 39).
        sViewsWithIds.put(com.quarinex.decoration.R.id.ll_section0, 3);
        sViewsWithIds.put(com.quarinex.decoration.R.id.ll_line_thsj, 4);
        sViewsWithIds.put(com.quarinex.decoration.R.id.ll_title_bar, 5);
        sViewsWithIds.put(com.quarinex.decoration.R.id.title_bar, 6);
        sViewsWithIds.put(com.quarinex.decoration.R.id.ll_save, 7);
        sViewsWithIds.put(com.quarinex.decoration.R.id.tv_save, 8);
        sViewsWithIds.put(com.quarinex.decoration.R.id.root_view, 9);
        sViewsWithIds.put(com.quarinex.decoration.R.id.rl_product_info_title, 10);
        sViewsWithIds.put(com.quarinex.decoration.R.id.specs_layout, 11);
        sViewsWithIds.put(com.quarinex.decoration.R.id.product_layout, 12);
        sViewsWithIds.put(com.quarinex.decoration.R.id.batch_layout, 13);
        sViewsWithIds.put(com.quarinex.decoration.R.id.batch_list, 14);
        sViewsWithIds.put(com.quarinex.decoration.R.id.add, 15);
        sViewsWithIds.put(com.quarinex.decoration.R.id.product_price, 16);
        sViewsWithIds.put(com.quarinex.decoration.R.id.et_product_price, 17);
        sViewsWithIds.put(com.quarinex.decoration.R.id.product_active_price, 18);
        sViewsWithIds.put(com.quarinex.decoration.R.id.et_product_active_price, 19);
        sViewsWithIds.put(com.quarinex.decoration.R.id.price_tips, 20);
        sViewsWithIds.put(com.quarinex.decoration.R.id.product_number, 21);
        sViewsWithIds.put(com.quarinex.decoration.R.id.et_product_number, 22);
        sViewsWithIds.put(com.quarinex.decoration.R.id.checkInventorySwitch, 23);
        sViewsWithIds.put(com.quarinex.decoration.R.id.checkInventorySwitch4Batch, 24);
        sViewsWithIds.put(com.quarinex.decoration.R.id.ed_buy_max, 25);
        sViewsWithIds.put(com.quarinex.decoration.R.id.last_buy_number_view, 26);
        sViewsWithIds.put(com.quarinex.decoration.R.id.product_promotion, 27);
        sViewsWithIds.put(com.quarinex.decoration.R.id.et_product_promotion, 28);
        sViewsWithIds.put(com.quarinex.decoration.R.id.product_buytime, 29);
        sViewsWithIds.put(com.quarinex.decoration.R.id.product_buyendtime, 30);
        sViewsWithIds.put(com.quarinex.decoration.R.id.product_shop, 31);
        sViewsWithIds.put(com.quarinex.decoration.R.id.useCouponView, 32);
        sViewsWithIds.put(com.quarinex.decoration.R.id.tihuo_type, 33);
        sViewsWithIds.put(com.quarinex.decoration.R.id.zhankai, 34);
        sViewsWithIds.put(com.quarinex.decoration.R.id.shouqi, 35);
        sViewsWithIds.put(com.quarinex.decoration.R.id.setting_layout, 36);
        sViewsWithIds.put(com.quarinex.decoration.R.id.show_mini, 37);
        sViewsWithIds.put(com.quarinex.decoration.R.id.cancelOrderView, 38);
        sViewsWithIds.put(com.quarinex.decoration.R.id.sendCouponView, 39);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    /**
     * Entry point after inflation: mapBindings fills a 40-element array with the views it finds by
     * id or by binding tag, then the work passes to the array constructor.
     */
    public DecorationActivitySeckill2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    /**
     * The 0 passed to super is the number of observable local fields, and this binding tracks
     * none. Each cast must match the type of the view at that slot, or construction throws
     * ClassCastException.
     */
    public DecorationActivitySeckill2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (com.quarinex.component.view.xlinearlayout.XLinearLayout) bindings[14]
            , (com.quarinex.decoration.marketing.view.CancelOrderView) bindings[38]
            , (com.quarinex.decoration.marketing.view.CheckInventorySwitchView) bindings[23]
            , (com.quarinex.decoration.marketing.view.CheckInventorySwitchView) bindings[24]
            , (android.widget.EditText) bindings[25]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[22]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[28]
            , (com.quarinex.decoration.marketing.view.LastBuyNumberView) bindings[26]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[20]
            , (com.quarinex.decoration.marketing.view.RequireTextView) bindings[18]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.LinearLayout) bindings[12]
            , (com.quarinex.decoration.marketing.view.RequireTextView) bindings[21]
            , (com.quarinex.decoration.marketing.view.RequireTextView) bindings[16]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[31]
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (com.quarinex.decoration.marketing.view.SendCouponView) bindings[39]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.LinearLayout) bindings[2]
            , (com.quarinex.decoration.marketing.view.SpecsView) bindings[11]
            , (android.widget.TextView) bindings[33]
            , (com.quarinex.component.view.titlebar.TitleBarLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (com.quarinex.decoration.marketing.view.UseCouponView) bindings[32]
            , (android.widget.TextView) bindings[34]
            );
        // Slot 0 is the layout root; the super call does not receive it, so this class keeps it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // mapBindings finds the tag-only views by the binding tags the layout gives them, so those
        // tags are cleared once the views are captured; View.getTag then holds no binding marker.
        this.mboundView0.setTag(null);
        this.secondLinearLayout.setTag(null);
        this.sixthLinearLayout.setTag(null);
        // Records this binding on the root view, so that the library's lookups from that view
        // return this instance.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with the clear in executeBindings.
        synchronized(this) {
                // Only bit 0x1 is used; setting it replaces whatever value was there, including
                // the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now, so several invalidations before the
        // next frame collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means invalidateAll ran since the last pass. For example, right
            // after construction the value is 0x1, so this returns true until the first
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any id, because this binding declares no variable
        // fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no change ever
        // needs to mark the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions to apply, so a pass only clears the pending flag; after it,
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
