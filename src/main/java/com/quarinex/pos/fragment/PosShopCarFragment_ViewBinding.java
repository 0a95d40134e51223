package com.quarinex.pos.fragment;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.quarinex.pos.R;

/**
 * Fills the cart fragment's bound views (the total and the checkout button, whose tap goes to onClick) from the given root view and clears
 * them again on unbind.
 */
public class PosShopCarFragment_ViewBinding implements Unbinder {
    public PosShopCarFragment target;

    @UiThread
    public PosShopCarFragment_ViewBinding(PosShopCarFragment target, View source) {
        this.target = target;

        target.tvHeji = Utils.findRequiredViewAsType(source, R.id.tv_heji, "field 'tvHeji'", TextView.class);
        target.tvJiesuan = Utils.findRequiredViewAsType(source, R.id.tv_jiesuan, "field 'tvJiesuan'", TextView.class);
        target.tvJiesuan.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PosShopCarFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvHeji = null;
        target.tvJiesuan = null;
    }
}
