/*
 * Connects MaterialProductShareActivity to its layout: it looks up each annotated view, stores it
 * in the matching field, and wires three click targets to the screen's handlers. The one-argument
 * constructor uses the window's decor view as the lookup root. unbind reverses this work and may
 * be called only once.
 */
package com.quarinex.material.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.material.R;

public class MaterialProductShareActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null marks the bindings as already cleared.
     */
    public MaterialProductShareActivity target;

    /**
     * Kept so unbind can remove the click listeners after the screen's fields are cleared.
     */
    public View viewMorePicShare;
    public View viewClearMaterialContent;
    public View viewSingleShare;

    @UiThread
    public MaterialProductShareActivity_ViewBinding(MaterialProductShareActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MaterialProductShareActivity_ViewBinding(final MaterialProductShareActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the view is missing or of the wrong type; the quoted text names
        // the field in that error.
        target.mTitleBarLayout = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'mTitleBarLayout'", TitleBarLayout.class);
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", EditText.class);
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", GridView.class);
        target.mProductImageView = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'mProductImageView'", ImageView.class);
        target.mProductNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mProductNameTextView'", TextView.class);
        target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPriceTextView'", TextView.class);
        target.mPromotionTextView = Utils.findRequiredViewAsType(source, R.id.tv_promotion, "field 'mPromotionTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_more_pic_share, "field 'mMoreShareView' and method 'onClickMorePicShare'");
        target.mMoreShareView = view;
        viewMorePicShare = view;
        // DebouncingOnClickListener ignores a repeated tap that arrives before the first one has
        // been handled, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickMorePicShare(view);
            }
        });
        target.mStateLayoutView = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'mStateLayoutView'", StateLayout.class);
        // This view has no field on the screen; only its click handler is bound.
        view = Utils.findRequiredView(source, R.id.iv_clear_material_content, "method 'onClearMaterialContentClick'");
        viewClearMaterialContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClearMaterialContentClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_single_share, "method 'onClickSingleShare'");
        viewSingleShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickSingleShare(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MaterialProductShareActivity target = this.target;
        // A second call throws, because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBarLayout = null;
        target.mEditText = null;
        target.mGridView = null;
        target.mProductImageView = null;
        target.mProductNameTextView = null;
        target.mPriceTextView = null;
        target.mPromotionTextView = null;
        target.mMoreShareView = null;
        target.mStateLayoutView = null;

        // Listeners are removed so these views no longer call into the released screen.
        viewMorePicShare.setOnClickListener(null);
        viewMorePicShare = null;
        viewClearMaterialContent.setOnClickListener(null);
        viewClearMaterialContent = null;
        viewSingleShare.setOnClickListener(null);
        viewSingleShare = null;
    }
}
