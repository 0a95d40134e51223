/*
 * Renders inventory entry rows, each backed by a single product detail bean or by a list of batch
 * detail beans shown as expandable children. The flags fixed at construction decide whether edit
 * controls show, whether stock is masked, and whether bill number, location or shelf rows appear.
 * Taps are not handled here but passed to contractView: delete a row, open the common or batch
 * quantity dialog, or navigate to the row's detail. The footer and load-more are switched off, so
 * the adapter shows exactly getData(). Binding writes the adapter position into each bean, and the
 * click listeners read it back when they fire.
 */
package com.daldenia.app.pos.pandian.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.component.view.xlinearlayout.ItemAdapter2;
import com.quarinex.component.view.xlinearlayout.XLinearLayout;
import com.quarinex.pandian.R;
import com.daldenia.app.pos.pandian.model.PosBaseInventoryBeans;
import com.daldenia.app.pos.pandian.model.PosProductDetailBean;
import com.daldenia.app.pos.pandian.ui.mvp.PosBaseInventoryContract;

import util.DateFormatter;
import util.SafeDecimal;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.common2.DensityUtil;

public class PosBaseInventoryAdapter extends KWRecyclerLoadMoreAdapter<PosBaseInventoryBeans> {

    /**
     * Shows the reduce (delete) button and the edit icons; it is read on every bind, including
     * inside the child item views.
     */
    public boolean canEdit;
    // 隐藏库存
    public boolean hideStock;
    // 显示票据号
    public boolean showBillNumber;
    // 显示储位
    public boolean showLocation;
    // 显示货架
    public boolean showGoodsShelf;
    /**
     * Receives every user action from the rows; the adapter itself changes no data.
     */
    public PosBaseInventoryContract.View contractView;
    public PosBaseInventoryAdapter(Context context, PosBaseInventoryContract.View contractView,
                                   boolean canEdit, boolean hideStock, boolean showLocation,
                                   boolean showGoodsShelf,
                                   boolean showBillNumber) {
        super(context);
        this.contractView = contractView;
        this.canEdit = canEdit;
        this.hideStock = hideStock;
        this.showLocation = showLocation;
        this.showGoodsShelf = showGoodsShelf;
        this.showBillNumber = showBillNumber;

    }

    @Override
    public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindRealViewHolder(holder, position);
        // Only inventory rows are bound here; other holder types are left to the base class.
        if (holder instanceof InventoryViewHolder) {
            PosBaseInventoryBeans beans = getData().get(position);
            // The position is saved on the bean so the delete listener passes the index from the
            // latest bind.
            beans.setPosition(position);
            ((InventoryViewHolder) holder).bind(beans);
        }
    }

    @Override
    public boolean isFooterEnabled() {
        return false;
    }

    @Override
    public boolean needLoadMore() {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new InventoryViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.pos_inventory_entry_item, parent, false));
    }

    public class InventoryViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName;
        public TextView tvContent;
        public TextView tvAttrName1;
        public TextView tvAttrName2;
        public TextView tvAttrValue1;
        public TextView tvAttrValue2;
        public TextView tvNum;
        public TextView tvStockTotal;
        public ImageView ivExpand;
        public ImageView ivCommonEdit;
        public XLinearLayout<PosProductDetailBean> llInventoryChild;
        public LinearLayout llIsSku;
        public ViewGroup rootView;
        public LinearLayout llPdbRight;
        public TextView tvReduce;
        public TextView tvHuojia;
        public TextView tvChuwei;
        public LinearLayout llCw;
        public LinearLayout llHj;
        public ViewGroup billNumberLayout;
        public TextView tvBillNumber;

        public InventoryViewHolder(@NonNull View itemView) {
            super(itemView);
            billNumberLayout = itemView.findViewById(R.id.bill_number_layout);
            tvBillNumber = itemView.findViewById(R.id.tv_bill_number);
            tvName = itemView.findViewById(R.id.tv_name);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvAttrName1 = itemView.findViewById(R.id.tv_attr_name_1);
            tvAttrName2 = itemView.findViewById(R.id.tv_attr_name_2);
            tvAttrValue1 = itemView.findViewById(R.id.tv_attr_value_1);
            tvAttrValue2 = itemView.findViewById(R.id.tv_attr_value_2);
            tvStockTotal = itemView.findViewById(R.id.tv_stock_total);
            tvNum = itemView.findViewById(R.id.tv_num);
            ivExpand = itemView.findViewById(R.id.iv_expand);
            ivCommonEdit = itemView.findViewById(R.id.iv_common_edit);
            tvReduce = itemView.findViewById(R.id.tv_reduce);
            llInventoryChild = itemView.findViewById(R.id.ll_inventory_child);
            llIsSku = itemView.findViewById(R.id.ll_is_sku);
            llPdbRight = itemView.findViewById(R.id.ll_pdb_right);
            llCw = itemView.findViewById(R.id.ll_cw);
            llHj = itemView.findViewById(R.id.ll_hj);
            tvChuwei = itemView.findViewById(R.id.tv_chuwei);
            tvHuojia = itemView.findViewById(R.id.tv_huojia);
            rootView = itemView.findViewById(R.id.root_view);
        }

        /**
         * Picks the bean that supplies the display text: the single detail if present, else the
         * first batch detail, else an empty bean. For batch rows the quantity is the sum of each
         * amount's integer part, so the amounts "2.5" and "3" show 5 in dark text, while a single
         * detail shows its own amount in blue.
         */
        public void bind(PosBaseInventoryBeans beans) {
            PosProductDetailBean mBean = beans.getPosProductDetailBean();
            if (mBean == null) {
                List<PosProductDetailBean> detailBeans = beans.getPosProductDetailBeans();
                if (detailBeans == null || detailBeans.size() <= 0) {
                    mBean = new PosProductDetailBean();
                } else {
                    mBean = detailBeans.get(0);
                    int amount = 0;
                    for (PosProductDetailBean detailBean : detailBeans) {
                        // Null batch entries add nothing to the total.
                        if (detailBean == null) {
                            continue;
                        }
                        BigDecimal amountBigDecimal = toAmount(detailBean.getAmount());
                        amount += amountBigDecimal.intValue();
                    }
                    tvNum.setTextColor(Color.parseColor("#121212"));
                    tvNum.setText(""+amount);
                    // The first batch detail's stock stands for the whole row; hideStock replaces
                    // it with "***".
                    tvStockTotal.setText(!hideStock ? mBean.getStockAmount() : "***");
                }
            } else {
                tvNum.setTextColor(Color.parseColor("#1C6EFF"));
                tvNum.setText(""+mBean.getAmount());
                tvStockTotal.setText(!hideStock ? ""+mBean.getStockAmount() : "***");
            }
            final PosProductDetailBean detailBean = mBean;

            // Selected rows get the highlighted rounded background.
            rootView.setBackgroundResource(beans.isSelect() ? R.drawable.pos_white_round_bg_xz :
                    R.drawable.pos_white_round_bg);
            // 显示票据号
            billNumberLayout.setVisibility(showBillNumber ? View.VISIBLE : View.GONE);
            tvBillNumber.setText(detailBean.getBillNumber());

            tvReduce.setVisibility(canEdit ? View.VISIBLE : View.GONE);

            tvName.setText(detailBean.getGoodsName());
            tvContent.setText(detailBean.buildDisplayStr());
            // Only a detail whose spu flag is "3" shows the two attribute name and value pairs;
            // other rows hide that block.
            if (TextUtils.equals("3", detailBean.getSpuFlag())) {

                llIsSku.setVisibility(View.VISIBLE);
                tvAttrName1.setText(detailBean.getSubGroupName1());
                tvAttrValue1.setText(detailBean.getAttrName1());
                tvAttrName2.setText(detailBean.getSubGroupName2());
                tvAttrValue2.setText(detailBean.getAttrName2());

            } else {
                llIsSku.setVisibility(View.GONE);
            }
            // Location code and name are shown together, separated by two spaces.
            tvChuwei.setText(detailBean.getLocationCode() + "  " + detailBean.getLocationName());
            tvHuojia.setText(detailBean.getGoodsShelf());

            llCw.setVisibility(showLocation ? View.VISIBLE : View.GONE);
            // Location wins over shelf: with both flags true, only the location row shows, and the
            // shelf row appears only when location is off.
            llHj.setVisibility((!showLocation && showGoodsShelf) ? View.VISIBLE : View.GONE);



            tvReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position when the tap happens, so it follows the value the last
                    // bind stored.
                    contractView.deleteLine(beans.getPosition(), true);
                }
            });

            // Batch goods (flag "1") show the expand icon, hide the edit icon while keeping its
            // space, and get a new child adapter over the row's detail list on every bind.
            if (TextUtils.equals("1", detailBean.getBatchGoodsIs())) {
                ivExpand.setVisibility(View.VISIBLE);
                ivCommonEdit.setVisibility(View.INVISIBLE);
                llInventoryChild.setVisibility(View.VISIBLE);
                llInventoryChild.setAdapter(new ItemAdapter2<PosProductDetailBean>(mContext, R.layout.pos_expiry_batch_item, (ArrayList<PosProductDetailBean>) beans.getPosProductDetailBeans()) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent, boolean isScrolling) {
                        int pR = 0;
                        // Children after the first are separated by 10 dp of bottom padding, and
                        // the last child gets none: with 3 children, items 0 and 1 are padded and
                        // item 2 is not.
                        if (position == getDataSize() - 1){
                            pR = 0;
                        }else {
                            pR = DensityUtil.dip2px(PosBaseInventoryAdapter.this.mContext, 10);
                        }
                        convertView.setPadding(0, 0, 0, pR);
                        final PosProductDetailBean bean = getData().get(position);
                        LinearLayout llDate = convertView.findViewById(R.id.ll_date);
                        LinearLayout llBatch = convertView.findViewById(R.id.ll_batch);
                        TextView tvDate = convertView.findViewById(R.id.tv_date);
                        TextView tvDateName = convertView.findViewById(R.id.tv_date_name);
                        TextView tvBatch = convertView.findViewById(R.id.tv_batch);
                        TextView tvAmount = convertView.findViewById(R.id.tv_amount);
                        LinearLayout llChildPdb = convertView.findViewById(R.id.ll_child_pdb);
                        ImageView ivDate = convertView.findViewById(R.id.iv_batch_edit);
                        ivDate.setVisibility(canEdit ? View.VISIBLE : View.GONE);

                        tvBatch.setText(bean.getBatchNum());
                        tvAmount.setText(toAmount(bean.getAmount()).toPlainString());
                        // When both flags are "1", the production-date branch runs second and
                        // overwrites the expiry date and its label.
                        if (TextUtils.equals("1", bean.getExpireDateIs())) { // 显示到期日期
                            tvDate.setText(DateFormatter.formatDate(bean.getExpireDate()));
                            tvDateName.setText("到期日期");
                        }
                        if (TextUtils.equals("1", bean.getProductDateIs())) { // 显示生产日期
                            tvDate.setText(DateFormatter.formatDate(bean.getProductDate()));
                            tvDateName.setText("生产日期");
                        }
                        // INVISIBLE hides the batch and date blocks but keeps their space in the
                        // child layout.
                        llBatch.setVisibility(TextUtils.equals("1", bean.getBatchNumIs()) ? View.VISIBLE :View.INVISIBLE);
                        llDate.setVisibility((TextUtils.equals("1", bean.getProductDateIs())) || TextUtils.equals("1", bean.getExpireDateIs()) ? View.VISIBLE : View.INVISIBLE);

                        llChildPdb.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each child opens the batch dialog with its own bean, not the
                                // row's display bean.
                                contractView.showBatchInputNumberDialog(bean);
                            }
                        });
                        return convertView;
                    }
                });

            } else {
                // Non-batch rows hide the expand icon and child list and show the edit icon only
                // when editing is allowed.
                ivExpand.setVisibility(View.INVISIBLE);
                ivCommonEdit.setVisibility(canEdit ? View.VISIBLE : View.GONE);
                llInventoryChild.setVisibility(View.GONE);
            }
            // A row with a detail list toggles its child list and swaps the expand icon between
            // two drawables; only rows without such a list open the common quantity dialog for
            // their single bean.
            llPdbRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (beans.getPosProductDetailBeans() != null) {
                        llInventoryChild.setVisibility(llInventoryChild.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                        ivExpand.setImageResource(llInventoryChild.getVisibility() == View.VISIBLE ? R.drawable.pos_icon_xs : R.drawable.pos_icon_xx);
                        return;
                    }
                    contractView.showCommonInputNumberDialog(beans.getPosProductDetailBean());
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the row outside the inner click targets opens the detail for the
                    // whole row bean.
                    contractView.navigationDetail(beans);
                }
            });
        }

        /**
         * Amount strings go through SafeDecimal both for the row total and for each child's
         * plain-string amount.
         */
        public BigDecimal toAmount(String input) {
            return new SafeDecimal(input);
        }
    }
}
