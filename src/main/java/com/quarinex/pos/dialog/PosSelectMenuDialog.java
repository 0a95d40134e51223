/*
 * Shows a bottom-sheet menu of up to five options plus cancel, and reports the picked option to a
 * MenuListener. newInstance goes through Builder, which puts the onlyDd flag in the arguments
 * bundle and attaches the listener as a field. initData reads the flag back from the arguments,
 * and initView uses it to hide four entries and then wires each option. Each option click notifies
 * the listener, if one is set, and then dismisses the sheet.
 */
package com.quarinex.pos.dialog;

import android.os.Bundle;
import android.view.View;

import com.quarinex.common.dialog.BaseBottomSheetDialog;
import com.quarinex.pos.R;

import org.jetbrains.annotations.Nullable;

public class PosSelectMenuDialog extends BaseBottomSheetDialog {

    /**
     * Set only by Builder.build() and not saved in the arguments bundle, so it can be null; every
     * option handler checks it before calling.
     */
    public MenuListener listener;
    /**
     * Copied from the arguments in initData and read by initView to decide which entries are
     * shown.
     */
    public boolean onlyDd;

    @Override
    public int bindLayoutId() {
        return R.layout.pos_dialog_select_menu;
    }

    @Override
    public void initData(@Nullable Bundle arguments, @Nullable Bundle savedInstanceState) {
        super.initData(arguments, savedInstanceState);
        // Assumes arguments is non-null; build() always attaches a bundle with this key, while an
        // instance made without build() would have none to read here.
        onlyDd = arguments.getBoolean("isOnlyDd");
    }

    @Override
    public void bindData(Bundle data) {
    }

    @Override
    public void initView(View parentView) {
        // With onlyDd true, tv_gd, tv_dd, tv_hycxlr and tv_cdxp are hidden, leaving tv_dwgd and
        // tv_cancel visible; with false all six stay visible. The flag must already have been set
        // by initData when this runs.
        parentView.findViewById(R.id.tv_gd).setVisibility(onlyDd ? View.GONE : View.VISIBLE);
        parentView.findViewById(R.id.tv_dd).setVisibility(onlyDd ? View.GONE : View.VISIBLE);
        parentView.findViewById(R.id.tv_hycxlr).setVisibility(onlyDd ? View.GONE : View.VISIBLE);
        parentView.findViewById(R.id.tv_cdxp).setVisibility(onlyDd ? View.GONE : View.VISIBLE);

        parentView.findViewById(R.id.tv_gd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGdSelected();
                }
                // The listener is called before dismissing, and dismissAllowingStateLoss lets the
                // dismiss proceed even if the host has already saved its state.
                dismissAllowingStateLoss();
            }
        });

        parentView.findViewById(R.id.tv_dd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDdSelected();
                }
                dismissAllowingStateLoss();
            }
        });

        parentView.findViewById(R.id.tv_hycxlr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onHycxlrSelected();
                }
                dismissAllowingStateLoss();
            }
        });

        parentView.findViewById(R.id.tv_cdxp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCdxpSelected();
                }
                dismissAllowingStateLoss();
            }
        });

        parentView.findViewById(R.id.tv_dwgd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDwgdSelected();
                }
                dismissAllowingStateLoss();
            }
        });

        // Cancel only dismisses; the listener hears nothing.
        parentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Same as the two-argument form with onlyDd false, so every entry is shown.
     */
    public static PosSelectMenuDialog newInstance(MenuListener listener) {
        return newInstance(listener, false);

    }

    public static PosSelectMenuDialog newInstance(MenuListener listener, boolean onlyDd) {
        return new Builder().setListener(listener).setOnlyDd(onlyDd).build();
    }

    public interface MenuListener {
        void onGdSelected();

        void onDdSelected();

        void onHycxlrSelected();

        void onCdxpSelected();

        void onDwgdSelected();
    }

    /**
     * Collects the listener and flag, and build() stores the flag under "isOnlyDd", the key
     * initData reads back.
     */
    public static class Builder {

        public MenuListener listener;

        public boolean onlyDd;

        public Builder setListener(MenuListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setOnlyDd(boolean onlyDd) {
            this.onlyDd = onlyDd;
            return this;
        }

        public PosSelectMenuDialog build() {
            PosSelectMenuDialog dialog = new PosSelectMenuDialog();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isOnlyDd", onlyDd);
            dialog.setArguments(bundle);

            // Attached as a plain field, so only the instance returned here holds the listener.
            dialog.listener = this.listener;
            return dialog;
        }

    }
}
