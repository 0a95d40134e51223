/*
 * Lists usable packages for write-off, each with a select icon, its balance or remaining uses,
 * gift count, expiry date and a nested list of the items already selected in it. Selection lives
 * on the beans: deselecting clears the package and all its items here, while selecting and tapping
 * the row pass the package and its bind position to the listener. Expansion is kept by the adapter
 * in its collapsed set instead, and the toggle updates the views directly without a rebind.
 */
package com.quarinex.pos.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.component.view.xlinearlayout.ItemAdapter2;
import com.quarinex.component.view.xlinearlayout.XLinearLayout;
import com.quarinex.pos.R;
import com.quarinex.pos.model.PosWriteOffModel;
import com.quarinex.pos.presenter.PosWriteOffContract;
import com.quarinex.pos.view.LineView;

import ui.PriceFormatter;
import util.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import pos.util.ServiceTypeLabels;

public class PosWriteOffAdapter extends AbsAdapter<PosWriteOffModel.UsableListBean> {

    public Context context;
    public PosWriteOffContract.DetailClickListener presenter;
    /**
     * Holds the packages that have been collapsed; any bean not in it shows expanded. It compares
     * by identity, so the bean's equals and hashCode play no part, and bean objects new to the
     * adapter start expanded.
     */
    private final Set<PosWriteOffModel.UsableListBean> collapsed =
            Collections.newSetFromMap(new IdentityHashMap<PosWriteOffModel.UsableListBean, Boolean>());

    public PosWriteOffAdapter(Context context, PosWriteOffContract.DetailClickListener presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    /**
     * The position is passed on so the click handlers can report it to the listener; it is the
     * position as of this bind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((WriteOffViewHolder)holder).bind(getItem(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WriteOffViewHolder(LayoutInflater.from(context).inflate(R.layout.pos_item_write_off, parent, false));
    }

    public class WriteOffViewHolder extends RecyclerView.ViewHolder {

        public ImageView selectIcon;
        public TextView titleView;
        public LineView amountButtonLine;
        public LineView typeLine;
        public LineView countLine;
        public LineView addCountLine;
        public LineView validityLine;
        public LinearLayout selectLayout;
        public XLinearLayout itemListView;
        public RelativeLayout toggleLayout;
        public ImageView arrowIcon;

        public WriteOffViewHolder(@NonNull View itemView) {
            super(itemView);
            selectIcon = itemView.findViewById(R.id.iv_is_select);
            titleView = itemView.findViewById(R.id.tv_title);
            amountButtonLine = itemView.findViewById(R.id.tv_amount_btn);
            typeLine = itemView.findViewById(R.id.tv_type);
            countLine = itemView.findViewById(R.id.tv_count);
            addCountLine = itemView.findViewById(R.id.tv_add_count);
            validityLine = itemView.findViewById(R.id.tv_youxiaoqi);
            selectLayout = itemView.findViewById(R.id.show_select);
            toggleLayout = itemView.findViewById(R.id.rl_is_show);
            arrowIcon = itemView.findViewById(R.id.iv_show_flag);
            itemListView = itemView.findViewById(R.id.listview);
        }

        public void bind(final PosWriteOffModel.UsableListBean writeOffModel, final int position) {
            selectIcon.setImageResource(writeOffModel.isSelect() ? R.drawable.pos_icon_choose_on : R.drawable.pos_icon_choose_off);
            titleView.setText(writeOffModel.getPkgName());
            amountButtonLine.setTextWithBackground("", "核销项目", R.drawable.pos_shop_car_btn, R.color.text_color_FFB900);
            typeLine.setText("产品类型：", ServiceTypeLabels.getServiceName(writeOffModel.getPkgType()));
            // Package type "1" shows the recharge balance as a ¥ amount, type "4" shows an
            // unlimited-uses label, and any other type its remaining count; the trailing + ""
            // turns the inner choice into a string.
            countLine.setText("余额/余次：", TextUtils.equals("1", writeOffModel.getPkgType()) ? "¥" + PriceFormatter.formatAmount(writeOffModel.getRechargePrice()) : (TextUtils.equals("4", writeOffModel.getPkgType()) ? "不限次" : writeOffModel.getSurplusNum()) + "");
            addCountLine.setText("赠送次数：", writeOffModel.getSurplusGiveNum() + "");
            validityLine.setText("有效期：", DateUtils.formatDate(writeOffModel.getRealEndUseTime()));
            // Only items marked selected go into the nested list; a null or empty item list leaves
            // it empty.
            final List<PosWriteOffModel.UsableListBean.ItemListBean> list = new ArrayList<>();
            if (writeOffModel.getItemList() != null && writeOffModel.getItemList().size() > 0) {
                for (PosWriteOffModel.UsableListBean.ItemListBean itemListBean : writeOffModel.getItemList()) {
                    if (itemListBean.isSelect()) {
                        list.add(itemListBean);
                    }
                }
            }

            // The selected-items section is hidden when no item is selected.
            selectLayout.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);

            // Read from the adapter's set rather than the bean, so a recycled row shows this
            // package's own state.
            boolean isExpanded = !collapsed.contains(writeOffModel);
            itemListView.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
            arrowIcon.setImageResource(isExpanded ? R.drawable.pos_top_arrow : R.drawable.right_arrow);

            // A new nested adapter is built on each bind over the filtered list.
            itemListView.setAdapter(new ItemAdapter2<PosWriteOffModel.UsableListBean.ItemListBean>(context, R.layout.pos_paid_item, list) {
                @Override
                public View getView(int position, View itemView, ViewGroup parent, boolean parentIsListView) {
                    // A new ItemViewHolder is made on each call, so the views are looked up every
                    // time; priceView is given the item's count, not a price.
                    ItemViewHolder holder = new ItemViewHolder(itemView);
                    PosWriteOffModel.UsableListBean.ItemListBean itemListBean = this.data.get(position);
                    holder.typeView.setText(itemListBean.getItemName());
                    holder.priceView.setText(itemListBean.getCount() + "");
                    return itemView;
                }

                @Override
                public int getCount() {
                    // Sized from the filtered list captured in this bind.
                    return list.size();
                }

                public class ItemViewHolder {
                    public TextView typeView;
                    public TextView priceView;
                    public ItemViewHolder(View itemView) {
                        typeView = itemView.findViewById(R.id.type);
                        priceView = itemView.findViewById(R.id.price);
                    }
                }
            });

            selectIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A selected package is deselected here together with all its items; an
                    // unselected one is not selected here but handed to the listener with its
                    // position.
                    if (writeOffModel.isSelect()) {
                        writeOffModel.setSelect(false);
                        if (writeOffModel.getItemList() != null && writeOffModel.getItemList().size() > 0) {
                            for (PosWriteOffModel.UsableListBean.ItemListBean listBean : writeOffModel.getItemList()) {
                                listBean.setSelect(false);
                            }
                        }
                        notifyDataSetChanged();
                    } else {
                        presenter.setDetailClickListener(writeOffModel, position);
                    }
                }
            });

            toggleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A package shows expanded until collapsed here; the adapter keeps the collapsed
                    // ones, and bind restores their state.
                    if (itemListView.getVisibility() == View.VISIBLE) {
                        // The current state is read from the view's visibility, which bind set
                        // from this same set.
                        collapsed.add(writeOffModel);
                        itemListView.setVisibility(View.GONE);
                        arrowIcon.setImageResource(R.drawable.right_arrow);
                    } else {
                        collapsed.remove(writeOffModel);
                        itemListView.setVisibility(View.VISIBLE);
                        arrowIcon.setImageResource(R.drawable.pos_top_arrow);
                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping elsewhere on the row also goes to the listener, whatever the
                    // selection state.
                    presenter.setDetailClickListener(writeOffModel, position);
                }
            });
        }
    }

}
