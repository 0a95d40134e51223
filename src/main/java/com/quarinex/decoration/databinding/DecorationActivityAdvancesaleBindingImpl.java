/*
 * Builds the concrete binding for the advance-sale layout. A static table maps view ids to slots
 * in a 52-entry array. mapBindings fills that array from the inflated tree. The constructor casts
 * each slot to its view type and passes the views up in the parent's positional order. It then
 * keeps the root RelativeLayout itself and clears the tags on the unlisted views. With no
 * variables or expressions, the dirty-flag cycle only tracks whether a rebind is pending:
 * invalidateAll sets it, and executeBindings clears it.
 */
package com.quarinex.decoration.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.decoration.R;

public class DecorationActivityAdvancesaleBindingImpl extends DecorationActivityAdvancesaleBinding  {

    /**
     * Null because the layout has no included layouts to map.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its index in the bindings array. For example, R.id.tv_save maps to 9,
     * so bindings[9] is cast to TextView and becomes the tvSave argument.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Numbering starts at 4 because slots 0 to 3 hold the root and three views without ids in
        // this table. Each id must map to a distinct index below the array size passed to
        // mapBindings.
        sViewsWithIds.put(R.id.ll_section0, 4);
        sViewsWithIds.put(R.id.view_divider, 5);
        sViewsWithIds.put(R.id.ll_title_bar, 6);
        sViewsWithIds.put(R.id.title_bar, 7);
        sViewsWithIds.put(R.id.ll_save, 8);
        sViewsWithIds.put(R.id.tv_save, 9);
        sViewsWithIds.put(R.id.root_view, 10);
        sViewsWithIds.put(R.id.specs_layout, 11);
        sViewsWithIds.put(R.id.product_active_price, 12);
        sViewsWithIds.put(R.id.et_product_active_price, 13);
        sViewsWithIds.put(R.id.product_dingjin, 14);
        sViewsWithIds.put(R.id.et_product_dingjin, 15);
        sViewsWithIds.put(R.id.product_kedi, 16);
        sViewsWithIds.put(R.id.et_product_kedi, 17);
        sViewsWithIds.put(R.id.kedi_tips, 18);
        sViewsWithIds.put(R.id.price_tips, 19);
        sViewsWithIds.put(R.id.shareEarnView, 20);
        sViewsWithIds.put(R.id.ll_product_num, 21);
        sViewsWithIds.put(R.id.product_number, 22);
        sViewsWithIds.put(R.id.et_product_number, 23);
        sViewsWithIds.put(R.id.virtual_sale_number, 24);
        sViewsWithIds.put(R.id.checkInventorySwitch, 25);
        sViewsWithIds.put(R.id.buyLimitView, 26);
        sViewsWithIds.put(R.id.product_name, 27);
        sViewsWithIds.put(R.id.et_product_name, 28);
        sViewsWithIds.put(R.id.product_promotion, 29);
        sViewsWithIds.put(R.id.et_product_promotion, 30);
        sViewsWithIds.put(R.id.advancesale_starttime, 31);
        sViewsWithIds.put(R.id.advancesale_endtime, 32);
        sViewsWithIds.put(R.id.pay_starttime, 33);
        sViewsWithIds.put(R.id.pay_endtime, 34);
        sViewsWithIds.put(R.id.product_shop, 35);
        sViewsWithIds.put(R.id.useCouponView, 36);
        sViewsWithIds.put(R.id.ll_images_editor, 37);
        sViewsWithIds.put(R.id.tv_left, 38);
        sViewsWithIds.put(R.id.tv_more, 39);
        sViewsWithIds.put(R.id.rv_pic_list, 40);
        sViewsWithIds.put(R.id.ll_add_pic, 41);
        sViewsWithIds.put(R.id.product_richtext, 42);
        sViewsWithIds.put(R.id.product_richtext_status, 43);
        sViewsWithIds.put(R.id.zhankai, 44);
        sViewsWithIds.put(R.id.shouqi, 45);
        sViewsWithIds.put(R.id.setting_layout, 46);
        sViewsWithIds.put(R.id.tv, 47);
        sViewsWithIds.put(R.id.show_mini, 48);
        sViewsWithIds.put(R.id.cancelOrderView, 49);
        sViewsWithIds.put(R.id.sendCouponView, 50);
        sViewsWithIds.put(R.id.inviteDataView, 51);
    }
    /**
     * The layout's root, taken from slot 0. It is a different view from the rootView field
     * inherited from the parent, which is the scroll view at slot 10.
     */
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public DecorationActivityAdvancesaleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 52 is one more than the highest slot, 51. A view added at index 52 would need this size
        // raised, or the array would be too small to hold it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast index must match the sViewsWithIds entry for the view that the parent's parameter
     * at the same position expects. A wrong index gives either a ClassCastException or a field
     * holding the wrong view of the same type.
     */
    public DecorationActivityAdvancesaleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing is observed, which is also why onFieldChange can
        // always return false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (com.quarinex.decoration.marketing.view.BuyLimitView) bindings[26]
            , (com.quarinex.decoration.marketing.view.CancelOrderView) bindings[49]
            , (com.quarinex.decoration.marketing.view.CheckInventorySwitchView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[28]
            , (android.widget.EditText) bindings[23]
            , (android.widget.EditText) bindings[30]
            , (com.quarinex.decoration.marketing.view.InviteDataView) bindings[51]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[19]
            , (com.quarinex.decoration.marketing.view.RequireTextView) bindings[12]
            , (com.quarinex.decoration.marketing.view.RequireTextView) bindings[14]
            , (com.quarinex.decoration.marketing.view.RequireTextView) bindings[16]
            , (android.widget.LinearLayout) bindings[2]
            , (com.quarinex.decoration.marketing.view.RequireTextView) bindings[27]
            , (com.quarinex.decoration.marketing.view.RequireTextView) bindings[22]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[35]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[40]
            , (com.quarinex.decoration.marketing.view.SendCouponView) bindings[50]
            , (android.widget.LinearLayout) bindings[46]
            , (com.quarinex.decoration.marketing.view.ShareEarnView) bindings[20]
            , (android.widget.TextView) bindings[45]
            , (android.widget.ImageView) bindings[48]
            , (com.quarinex.decoration.marketing.view.SpecsViewForAdvanceSale) bindings[11]
            , (com.quarinex.component.view.titlebar.TitleBarLayout) bindings[7]
            , (android.widget.TextView) bindings[47]
            , (com.quarinex.decoration.marketing.view.RequireTextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[9]
            , (com.quarinex.decoration.marketing.view.UseCouponView) bindings[36]
            , (android.view.View) bindings[5]
            , (com.quarinex.decoration.marketing.view.VirtualSaleNumberView) bindings[24]
            , (android.widget.TextView) bindings[44]
            );
        // These four views come from slots 0 to 3, the ones not listed in sViewsWithIds. Their
        // tags are reset to null once mapping has found them.
        this.constraintLayout.setTag(null);
        this.linearLayout1.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.linearLayout2.setTag(null);
        // Links the root view to this binding, so that later lookups of the binding from that view
        // find this instance.
        setRootTag(root);
        // Runs last, after every field is assigned, so any rebind it schedules sees a fully built
        // object.
        invalidateAll();
    }

    /**
     * Sets the single flag bit and schedules a rebind. The lock on this is the same one that
     * hasPendingBindings and executeBindings take, so the flag is read and written consistently.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true from construction or invalidateAll until executeBindings resets the flags to
     * zero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout has no variables, so every id is reported as set and the value is discarded.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No fields are observed, so no change can call for a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no binding expressions, so executing only clears the pending flag.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
