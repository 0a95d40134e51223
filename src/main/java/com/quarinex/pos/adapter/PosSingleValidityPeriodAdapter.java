/*
 * Binds one row per batch of a sale item, showing its name, batch number, production and expiry
 * dates, stock, and two editable numbers: the sale count and the kept (deposit) count. Each plus
 * or minus tap edits the row's DetailBean in place and then calls notifyDataSetChanged, so every
 * visible row is rebound from the beans. Three ConfigStore flags shape the behaviour: isPlayStock
 * hides the stock line, ISKEEPDEPOSIT hides the keep controls and changes the count rules, and
 * chkInventory turns on the stock check when adding. Tapping either number hands the bean to the
 * listener instead of changing it here.
 */
package com.quarinex.pos.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.pos.R;
import com.quarinex.pos.model.SingleValidityPeriodResponse;
import com.quarinex.pos.presenter.PosSaleSingleValidityPeriodContract;
import com.quarinex.pos.view.LineView;

import ui.ToastUtils2;

import config.ConfigStore;

public class PosSingleValidityPeriodAdapter  extends AbsAdapter<SingleValidityPeriodResponse.ResultBean.DetailBean> {

    /**
     * Used both to inflate rows and as the context for the toasts shown when a limit is hit.
     */
    public Context context;
    /**
     * Receives the bean when the sale or keep number is tapped; this adapter does not apply that
     * entry itself.
     */
    public PosSaleSingleValidityPeriodContract.ValueClickListener presenter;

    public PosSingleValidityPeriodAdapter(Context context, PosSaleSingleValidityPeriodContract.ValueClickListener presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    /**
     * The cast holds because onCreateViewHolder creates only SingleValidityPeriodViewHolder, the
     * one view type.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((SingleValidityPeriodViewHolder)holder).bind(getItem(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only for its layout params.
        return new SingleValidityPeriodViewHolder(LayoutInflater.from(context).inflate(R.layout.pos_item_single_validity_period, parent, false));
    }

    public class SingleValidityPeriodViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public LineView phLine;
        public LineView scrqLine;
        public LineView kcLine;
        public TextView valueView;
        public ImageView subtractButton;
        public ImageView addButton;
        public ImageView subtractKeepButton;
        public ImageView addKeepButton;
        public View bottomLine;
        public TextView keepValueView;
        public LinearLayout jcLayout;

        public SingleValidityPeriodViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            phLine = itemView.findViewById(R.id.tv_ph);
            scrqLine = itemView.findViewById(R.id.tv_scrq);
            kcLine = itemView.findViewById(R.id.tv_kc);
            valueView = itemView.findViewById(R.id.tv_value);
            subtractButton = itemView.findViewById(R.id.iv_subtract);
            addButton = itemView.findViewById(R.id.iv_add);
            subtractKeepButton = itemView.findViewById(R.id.iv_subtract_keep);
            addKeepButton = itemView.findViewById(R.id.iv_add_keep);
            bottomLine = itemView.findViewById(R.id.line_bottom);
            keepValueView = itemView.findViewById(R.id.tv_value_keep);
            jcLayout = itemView.findViewById(R.id.ll_jc);
        }

        /**
         * Runs on every rebind, so each listener is set afresh and closes over this detail; the
         * listeners change the bean, not the views, and rely on the following rebind to show the
         * result.
         */
        public void bind(final SingleValidityPeriodResponse.ResultBean.DetailBean detail) {
            titleView.setText(detail.getGoodsName());
            // The &#12288; entities are full-width spaces. They pad this two-character label to
            // the width of the four-character labels below it.
            phLine.update(Html.fromHtml("批&#12288;&#12288;号:"), detail.getBatchNum(), 0, 0, R.color.text_color_666666, R.color.text_color_666666);
            // Production and expiry dates share one line, separated by a middle dot.
            scrqLine.update(Html.fromHtml("生产日期:"), detail.getProductDate() + "  ·  到期日期:" + detail.getExpirateDate(), 0, 0, R.color.text_color_666666, R.color.text_color_666666);
            kcLine.update(Html.fromHtml("库&#12288;&#12288;存:"), detail.getAmount() + "", 0, 0, R.color.line_color_DE302E, R.color.text_color_666666);
            valueView.setText(detail.getCount() + "");
            keepValueView.setText(detail.getKeepNum() + "");

            // Set on every bind so a recycled row always shows the divider.
            bottomLine.setVisibility(View.VISIBLE);
            // TextUtils.equals treats a missing (null) value as not equal to "0", so the stock
            // line and the keep controls stay visible unless their flag is exactly "0".
            kcLine.setVisibility(TextUtils.equals(ConfigStore.getValue("isPlayStock"), "0") ? View.GONE : View.VISIBLE);
            jcLayout.setVisibility(TextUtils.equals(ConfigStore.getValue("ISKEEPDEPOSIT"), "0") ? View.GONE : View.VISIBLE);

            subtractButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This button never takes the sale count below zero; at zero only a toast is
                    // shown.
                    if (detail.getCount() > 0) {
                        if (TextUtils.equals(ConfigStore.getValue("ISKEEPDEPOSIT"), "0")) {
                            detail.setCount(detail.getCount() - 1);
                        } else {
                            // With deposit on, the part sold from stock is count minus keep. If
                            // that is under stock, one is taken off count and keep is clamped down
                            // to count, e.g. count 3, keep 3, stock 2 becomes count 2, keep 2.
                            if ((detail.getCount() - detail.getKeepNum()) < detail.getAmount()) {
                                detail.setCount(detail.getCount() - 1);
                                if (detail.getCount() < detail.getKeepNum()) {
                                    detail.setKeepNum(detail.getCount());
                                }
                            } else {
                                // Otherwise one is taken off count and, if keep now exceeds it,
                                // keep is set to count minus stock.
                                detail.setCount(detail.getCount() - 1);
                                if (detail.getCount() < detail.getKeepNum()) {
                                    detail.setKeepNum(detail.getCount() - detail.getAmount());
                                }
                            }
                        }
                        notifyDataSetChanged();
                    } else {
                        ToastUtils2.showToast(context, "销售数量不能小于0");
                    }
                }
            });

            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the flag is not "1" the else branch adds one with no upper limit.
                    if (TextUtils.equals(ConfigStore.getValue("chkInventory"), "1")) { //进行库存校验
                        if (TextUtils.equals(ConfigStore.getValue("ISKEEPDEPOSIT"), "0")) {
                            // Without deposit the sale count may reach the stock amount but not
                            // pass it.
                            if (detail.getCount() < detail.getAmount()) {
                                detail.setCount(detail.getCount() + 1);
                                notifyDataSetChanged();
                            } else {
                                ToastUtils2.showToast(context, "销售数量不能大于库存数量");
                            }
                        } else {
                            // With deposit the add is never refused; once the part not kept
                            // reaches stock, the extra goes to keep. E.g. stock 5, count 5, keep
                            // 0: count becomes 6 and keep 6 - 5 = 1, so count minus keep stays 5.
                            if ((detail.getCount() - detail.getKeepNum()) < detail.getAmount()) {
                                detail.setCount(detail.getCount() + 1);
                            } else {
                                detail.setCount(detail.getCount() + 1);
                                detail.setKeepNum(detail.getCount() - detail.getAmount());
                            }
                            notifyDataSetChanged();
                        }
                    } else {
                        detail.setCount(detail.getCount() + 1);
                        notifyDataSetChanged();
                    }
                }
            });

            valueView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Direct entry of the sale count is left to the listener, which is given the
                    // bean itself.
                    presenter.setValueOnClickListener(detail);
                }
            });

            subtractKeepButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Keep never goes below zero from this button; at zero only a toast is shown.
                    if (detail.getKeepNum() > 0) {
                        // When count minus keep is already at or over stock, lowering keep also
                        // sets count to stock plus keep, e.g. stock 5, count 7, keep 2 becomes
                        // keep 1, count 6.
                        if ((detail.getCount() - detail.getKeepNum()) < detail.getAmount()) {
                            detail.setKeepNum(detail.getKeepNum() - 1);
                            notifyDataSetChanged();
                        } else {
                            detail.setKeepNum(detail.getKeepNum() - 1);
                            detail.setCount(detail.getAmount() + detail.getKeepNum());
                        }
                        notifyDataSetChanged();
                    } else {
                        ToastUtils2.showToast(context, "销售数量不能小于0");
                    }
                }
            });

            addKeepButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Keep may grow past count; when keep is not under count, count is raised to
                    // stock plus the new keep, e.g. stock 5, count 3, keep 3 gives keep 4 and
                    // count 9.
                    if (detail.getKeepNum() < detail.getCount()) {
                        detail.setKeepNum(detail.getKeepNum() + 1);
                    } else {
                        detail.setKeepNum(detail.getKeepNum() + 1);
                        detail.setCount(detail.getAmount() + detail.getKeepNum());
                    }
                    notifyDataSetChanged();
                }
            });

            keepValueView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Direct entry of the keep count likewise goes to the listener with the bean.
                    presenter.setValueKeepOnClickListener(detail);
                }
            });
        }
    }
}
