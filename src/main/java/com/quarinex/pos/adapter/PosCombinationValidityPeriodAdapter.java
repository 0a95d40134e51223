/*
 * Renders a combination item as a RecyclerView: index 0 is a head row for the main item, and every
 * later index is a body row for a bound child SKU. The head row changes a keep number between 0
 * and bindSkuNum and reports each change through callback.updateKeepNum. Each body row shows the
 * summed stock and the keep number, and has a collapsible nested list of batch details. Each
 * detail line has plus and minus controls for the sale count and the keep count. The rules for
 * these controls depend on the ConfigStore flags chkInventory and ISKEEPDEPOSIT, which are read on
 * every bind or click, so a changed flag applies from the next redraw. A tap on a shown value is
 * passed to the callback rather than edited here.
 */
package com.quarinex.pos.adapter;

import android.content.Context;
import android.graphics.Typeface;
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
import com.quarinex.component.view.xlinearlayout.ItemAdapter2;
import com.quarinex.component.view.xlinearlayout.XLinearLayout;
import com.quarinex.pos.R;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.model.SingleValidityPeriodResponse;
import com.quarinex.pos.presenter.PosSaleMultipleValidityPeriodContract;
import com.quarinex.pos.view.LineView;

import config.ConfigStore;

import ui.ToastUtils2;

import pos.util.MoneyDecimal;

/**
 * 销售
 */
public class PosCombinationValidityPeriodAdapter extends AbsAdapter<QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean> {

    /**
     * These view-type constants are compared in getItemViewType and onCreateViewHolder. Only
     * headViewType is tested explicitly, so any other type gets a body row.
     */
    public int headViewType = 0;
    public int bodyViewType = 1;
    public Context context;
    /**
     * Receives value taps for the head, for detail counts and for detail keep numbers, plus each
     * new head keep number.
     */
    public PosSaleMultipleValidityPeriodContract.ItemActionListener callback;


    public PosCombinationValidityPeriodAdapter(Context context, PosSaleMultipleValidityPeriodContract.ItemActionListener callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 becomes the head, so the first data item must be the main item. An empty
        // list shows no rows.
        if (position == 0) {
            return headViewType;
        }
        return bodyViewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The bind is chosen by holder class, so each holder binds whichever item sits at its
        // position.
        if (viewHolder instanceof HeadViewHolder) {
            ((HeadViewHolder) viewHolder).bind(getItem(position));
        } else if (viewHolder instanceof BodyViewHolder) {
            ((BodyViewHolder) viewHolder).bind(getItem(position));
        }
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == headViewType) {
            return new HeadViewHolder(LayoutInflater.from(context).inflate(R.layout.pos_item_combination_validity_period_head, parent, false));
        } else {
            return new BodyViewHolder(LayoutInflater.from(context).inflate(R.layout.pos_item_combination_validity_period_body, parent, false));
        }
    }

    /**
     * Holds one child SKU row and its expandable list of batch details.
     */
    public class BodyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public TextView tvNum;
        public TextView tvXq;
        public TextView tvZkmc;
        public View itemRoot;
        public ImageView ivZktb;

        public XLinearLayout detailListView;

        public TextView tvStockNum;
        public TextView tvKeepNum;
        public TextView tvPoint;

        public LinearLayout llStock;
        public LinearLayout llKeep;
        public LinearLayout llBatch;

        public BodyViewHolder(@NonNull View itemView) {
            super(itemView);
            itemRoot = itemView;
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvXq = itemView.findViewById(R.id.tv_xq);
            tvZkmc = itemView.findViewById(R.id.tv_zkmc);
            ivZktb = itemView.findViewById(R.id.iv_zktb);
            tvStockNum = itemView.findViewById(R.id.tv_stock_num);
            tvKeepNum = itemView.findViewById(R.id.tv_keep_num);
            tvPoint = itemView.findViewById(R.id.tv_point);
            llBatch = itemView.findViewById(R.id.ll_batch);
            llStock = itemView.findViewById(R.id.ll_stock);
            llKeep = itemView.findViewById(R.id.ll_keep);
            detailListView = itemView.findViewById(R.id.listview);
        }

        public void bind(QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean skuBean) {
            tvTitle.setText("子商品：" + skuBean.getRawSkuName());
            tvNum.setText("x" + skuBean.getBindSkuNum());

            // Stock is the sum of the detail amounts: details with amounts 3 and 4 show 7. Null
            // details show "0".
            if (skuBean.getDetailBeans() != null) {
                int stockAmount = 0;
                for (SingleValidityPeriodResponse.ResultBean.DetailBean detail : skuBean.getDetailBeans()) {
                    stockAmount += detail.getAmount();
                }
                tvStockNum.setText(stockAmount + "");
            } else {
                tvStockNum.setText("0");
            }
            tvKeepNum.setText(new MoneyDecimal(skuBean.getKeepNum()).toString());
            // Without details, the validity label and the batch area are hidden.
            tvXq.setVisibility(skuBean.getDetailBeans() != null ? View.VISIBLE : View.GONE);
            llBatch.setVisibility(skuBean.getDetailBeans() != null ? View.VISIBLE : View.GONE);
            // The keep row is hidden only when ISKEEPDEPOSIT equals "0"; a null or any other value
            // shows it.
            llKeep.setVisibility(TextUtils.equals(ConfigStore.getValue("ISKEEPDEPOSIT"), "0") ? View.GONE : View.VISIBLE);
            // Each tap flips the nested list's visibility, and the label and icon are then chosen
            // from the new state.
            itemRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    detailListView.setVisibility(detailListView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    tvZkmc.setText(detailListView.getVisibility() == View.VISIBLE ? "收起" : "展开效期");
                    ivZktb.setImageResource(detailListView.getVisibility() == View.VISIBLE ? R.drawable.pos_icon_zkxq : R.drawable.pos_icon_sqxq);
                }
            });
            // A new nested adapter is built on every bind from the current detail list.
            if (skuBean.getDetailBeans() != null) {
                detailListView.setAdapter(new ItemAdapter2<SingleValidityPeriodResponse.ResultBean.DetailBean>(context, R.layout.pos_item_single_validity_period, skuBean.getDetailBeans()) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent, boolean isHeader) {

                        // Each detail line hides its title and shows a 1-based index, so the first
                        // batch reads "1".
                        convertView.findViewById(R.id.tv_title).setVisibility(View.GONE);
                        SingleValidityPeriodResponse.ResultBean.DetailBean detail = data.get(position);
                        convertView.findViewById(R.id.index).setVisibility(View.VISIBLE);
                        convertView.findViewById(R.id.line_top).setVisibility(View.VISIBLE);

                        ((TextView) convertView.findViewById(R.id.index)).setText((position + 1) + "");
                        ((LineView) convertView.findViewById(R.id.tv_ph)).update(Html.fromHtml("批&#12288;&#12288;号:"), detail.getBatchNum(), 0, 0, R.color.text_color_666666, R.color.text_color_666666);
                        ((LineView) convertView.findViewById(R.id.tv_scrq)).update(Html.fromHtml("生产日期:"), detail.getProductDate() + "  ·  到期日期:" + detail.getExpirateDate(), 0, 0, R.color.text_color_666666, R.color.text_color_666666);
                        ((LineView) convertView.findViewById(R.id.tv_kc)).update(Html.fromHtml("库&#12288;&#12288;存:"), detail.getAmount() + "", 0, 0, R.color.line_color_DE302E, R.color.text_color_666666);
                        ((TextView) convertView.findViewById(R.id.tv_value)).setText(detail.getCount() + "");
                        ((TextView) convertView.findViewById(R.id.tv_value_keep)).setText(detail.getKeepNum() + "");
                        ((LineView) convertView.findViewById(R.id.tv_kc)).setVisibility(TextUtils.equals(ConfigStore.getValue("isPlayStock"), "0") ? View.GONE : View.VISIBLE);
                        ((LinearLayout)convertView.findViewById(R.id.ll_jc)).setVisibility(TextUtils.equals(ConfigStore.getValue("ISKEEPDEPOSIT"), "0") ? View.GONE : View.VISIBLE);

                        // Minus on the sale count. The count never drops below 0; at 0 a toast is
                        // shown instead.
                        convertView.findViewById(R.id.iv_subtract).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (detail.getCount() > 0) {
                                    // With keep deposit off, the count simply drops by one.
                                    if (TextUtils.equals(ConfigStore.getValue("ISKEEPDEPOSIT"), "0")) {
                                        detail.setCount(detail.getCount() - 1);
                                    } else {
                                        // Here count minus keep is the sold part. With amount 5,
                                        // count 6 and keep 2, 4 < 5, so count becomes 5 and keep
                                        // stays 2. With count 1 and keep 1, count becomes 0 and
                                        // keep is clamped to 0.
                                        if (detail.getCount() - detail.getKeepNum() < detail.getAmount()) {
                                            detail.setCount(detail.getCount() - 1);
                                            if (detail.getCount() < detail.getKeepNum()) {
                                                detail.setKeepNum(detail.getCount());
                                            }
                                        } else {
                                            detail.setCount(detail.getCount() - 1);
                                            if (detail.getCount() < detail.getKeepNum()) {
                                                // When the sold part already reaches the stock
                                                // amount and count falls below keep, keep is set to
                                                // count minus amount. With amount 0, count 2 and
                                                // keep 2, count becomes 1 and keep becomes 1.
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
                        // Plus on the sale count. The stock cap applies only when chkInventory is
                        // "1"; otherwise the count always goes up by one.
                        convertView.findViewById(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (TextUtils.equals(ConfigStore.getValue("chkInventory"), "1")) {
                                    if (TextUtils.equals(ConfigStore.getValue("ISKEEPDEPOSIT"), "0")) {
                                        // With deposit off, the count can reach the amount but not
                                        // pass it: with amount 5 and count 5, a toast is shown.
                                        if (detail.getCount() < detail.getAmount()) {
                                            detail.setCount(detail.getCount() + 1);
                                            notifyDataSetChanged();
                                        } else {
                                            ToastUtils2.showToast(context, "销售数量不能大于库存数量");
                                        }
                                    } else {
                                        // With deposit on, the count still rises, and anything
                                        // beyond stock becomes keep. With amount 5, count 7 and
                                        // keep 2, 5 is not below 5, so count becomes 8 and keep
                                        // becomes 3.
                                        if (detail.getCount() - detail.getKeepNum() < detail.getAmount()) {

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
                        // Editing by typing is left to the callback, which receives this detail
                        // object.
                        convertView.findViewById(R.id.tv_value).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                callback.setValueOnClickListener(detail);
                            }
                        });

                        // Minus on the keep number, floored at 0. If the sold part already covers
                        // the stock, count is reset to amount plus the new keep: with amount 5,
                        // keep 3 and count 8, keep becomes 2 and count becomes 7.
                        convertView.findViewById(R.id.iv_subtract_keep).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (detail.getKeepNum() > 0) {
                                    if (detail.getCount() - detail.getKeepNum() < detail.getAmount()) {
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
                        // Plus on the keep number. While keep is below count, only keep rises.
                        // Otherwise count becomes amount plus the new keep: with amount 5, count 2
                        // and keep 2, keep becomes 3 and count becomes 8.
                        convertView.findViewById(R.id.iv_add_keep).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (detail.getKeepNum() < detail.getCount()) {
                                    detail.setKeepNum(detail.getKeepNum() + 1);
                                } else {
                                    detail.setKeepNum(detail.getKeepNum() + 1);
                                    detail.setCount(detail.getAmount() + detail.getKeepNum());
                                }
                                notifyDataSetChanged();
                            }
                        });
                        // A tap on the keep value gives this detail to the callback for direct
                        // entry.
                        convertView.findViewById(R.id.tv_value_keep).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                callback.setValueKeepOnClickListener(detail);
                            }
                        });
                        // convertView is used without a null check, so ItemAdapter2 must pass an
                        // already inflated row for this layout.
                        return convertView;
                    }
                });
            }
        }
    }

    /**
     * Holds the main item's row, which has its own keep counter.
     */
    public class HeadViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public ImageView ivSubtractMain;
        public TextView tvValueMain;
        public ImageView ivAddMain;
        public TextView tvNum;
        public LinearLayout llMainKeep;

        public HeadViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvNum = itemView.findViewById(R.id.tv_num);
            ivSubtractMain = itemView.findViewById(R.id.iv_subtract_main);
            tvValueMain = itemView.findViewById(R.id.tv_value_main);
            ivAddMain = itemView.findViewById(R.id.iv_add_main);
            llMainKeep = itemView.findViewById(R.id.ll_main_keep);
        }

        public void bind(QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean skuBean) {
            tvTitle.setText(skuBean.getRawSkuName());
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvNum.setText("x" + skuBean.getBindSkuNum());
            tvValueMain.setText(skuBean.getKeepNum() + "");
            // The main keep controls follow the same ISKEEPDEPOSIT rule as the body rows.
            llMainKeep.setVisibility(TextUtils.equals(ConfigStore.getValue("ISKEEPDEPOSIT"), "0") ? View.GONE : View.VISIBLE);

            ivAddMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The upper bound is bindSkuNum parsed as an int: with "3" and keep 3, a toast
                    // is shown. A non-numeric value throws NumberFormatException.
                    if (skuBean.getKeepNum() < Integer.parseInt(skuBean.getBindSkuNum())) {
                        skuBean.setKeepNum(skuBean.getKeepNum() + 1);
                        // The new keep value is reported before the redraw, so the listener always
                        // gets the value just stored.
                        callback.updateKeepNum(skuBean.getKeepNum());
                        notifyDataSetChanged();
                    } else {
                        ToastUtils2.showToast(context, "销售数量不能大于库存数量");
                    }
                }
            });

            // Typing a value for the main item is passed to the callback with the whole SKU bean.
            tvValueMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.setValueMainOnClickListener(skuBean);
                }
            });

            ivSubtractMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The keep number stops at 0; one more tap only shows a toast.
                    if (skuBean.getKeepNum() > 0) {
                        skuBean.setKeepNum(skuBean.getKeepNum() - 1);
                        callback.updateKeepNum(skuBean.getKeepNum());
                        notifyDataSetChanged();
                    } else {
                        ToastUtils2.showToast(context, "销售数量不能小于0");
                    }
                }
            });
        }
    }
}
