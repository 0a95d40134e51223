/*
 * Binds inventory replay records into a fixed recycler list with no extra view, footer or
 * load-more. Each record row nests a GoodsDetailAdapter over its goods, and each goods row can
 * nest a ShelfDataAdapter over its shelf entries. Taps on a record, goods or shelf row all pass
 * the parent record to the handler's openTaskDetail. Toggles write a visibility value onto the
 * bean and then call notifyItemChanged on the outer record position, so the whole record row
 * rebinds and its nested adapters are rebuilt. The validityExpanded flag is shared by every row.
 */
package com.daldenia.app.pos.pandian.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter;
import com.quarinex.component.view.xlinearlayout.ItemAdapter2;
import com.quarinex.pandian.R;
import com.quarinex.pandian.databinding.PosInventoryReplayDetailChildItemBinding;
import com.quarinex.pandian.databinding.PosInventoryReplayDetailItemLayoutBinding;
import com.quarinex.pandian.databinding.PosInventoryReplayItemLayoutBinding;
import com.daldenia.app.pos.pandian.model.PosInventoryHistoryResponse;
import com.daldenia.app.pos.pandian.ui.activity.PosInventoryReplayActivity;

import util.DateFormatter;

import java.util.List;

public class PosInventoryReplayAdapter extends JPRecyclerViewLoadMoreAdapter<PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean> {

    /**
     * May be null; every click path checks it before calling.
     */
    public PosInventoryReplayActivity.PosInventoryReplayHandler listener;
    /**
     * Copied onto each record bean every time it binds, so a change only shows on rows bound after
     * it.
     */
    public boolean showLocalVisible;
    // Once the user toggles a validity section, binding no longer resets its visibility.
    public boolean validityExpanded = true;

    /**
     * The single view type for data rows; getLayoutId2 maps it to the record layout and passes any
     * other type to the base class.
     */
    public static final int ITEM_TYPE = 131103;

    public PosInventoryReplayAdapter(Context context, PosInventoryReplayActivity.PosInventoryReplayHandler listener, boolean showLocalVisible) {
        super(context);
        this.listener = listener;
        this.showLocalVisible = showLocalVisible;
    }

    @Override
    public int getRealItemViewType(int position) {
        return ITEM_TYPE;
    }

    @Override
    public int getLayoutId2(int viewType) {
        // Other view types the base class may use fall through to its own layout lookup.
        if (viewType == ITEM_TYPE) {
            return R.layout.pos_inventory_replay_item_layout;
        } else {
            return super.getLayoutId2(viewType);
        }
    }

    @Override
    public void bindItem(ViewDataBinding binding, int position) {
        // Bindings of any other type are left untouched.
        if (binding instanceof PosInventoryReplayItemLayoutBinding) {
            PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean item = getData().get(position);
            // Stored on the bean because the layout reads it through setVm on the next line.
            item.setLocalVisible(showLocalVisible ? View.VISIBLE : View.GONE);
            PosInventoryReplayItemLayoutBinding replayItemLayoutBinding = (PosInventoryReplayItemLayoutBinding) binding;
            replayItemLayoutBinding.setVm(item);

            // With goods, the validity section defaults to visible and a fresh GoodsDetailAdapter
            // is built on every bind, carrying the record position for later refreshes; without
            // goods it defaults to hidden. Both defaults apply only while validityExpanded is
            // true, so after any toggle a bound row keeps whatever value its bean already holds.
            if (item.getGoodsInfoAppList() != null && item.getGoodsInfoAppList().size() > 0) {
                if(validityExpanded){
                    item.setValidityPeriodVisible(View.VISIBLE);
                    validityExpanded = true;
                }
                replayItemLayoutBinding.b.setAdapter(new GoodsDetailAdapter(this.context, R.layout.pos_inventory_replay_detail_item_layout, item.getGoodsInfoAppList(), item, position));
            } else {
                if(validityExpanded) {
                    item.setValidityPeriodVisible(View.GONE);
                    validityExpanded = true;
                }
            }

            // The captured item is the bean at this position when the row was bound.
            replayItemLayoutBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.openTaskDetail(item);
                    }
                }
            });

            // Clears the shared flag for all rows, then flips this bean: VISIBLE becomes GONE and
            // any other value becomes VISIBLE, so a starting INVISIBLE opens. The rebind at the
            // captured position redraws the row with the new value.
            replayItemLayoutBinding.a.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    validityExpanded = false;
                    item.setValidityPeriodVisible(item.getValidityPeriodVisible() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    notifyItemChanged(position);
                }
            });
        }
    }


    /**
     * Lists the goods of one record. It keeps the parent bean and the outer record position,
     * because its own getView position indexes goods, not records.
     */
    public class GoodsDetailAdapter extends ItemAdapter2<PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean.GoodsInfoAppListBean> {

        private final PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean parentBean;
        private final int position;

        public GoodsDetailAdapter(Context context, int resource, List<PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean.GoodsInfoAppListBean> objects, PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean parentBean, int position) {
            super(context, resource, objects);
            this.parentBean = parentBean;
            this.position = position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup, boolean b) {
            PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean.GoodsInfoAppListBean item = getItem(position);
            // Compared as strings, so a null goods type also yields GONE.
            item.setBatchVisible(TextUtils.equals("3", parentBean.getGoodsType()) ? View.VISIBLE : View.GONE);

            // When both result flags are set, the expiry label and date win because they are
            // written second; when neither is set, the show fields keep earlier values.
            if (parentBean.getProductDateIsResult()) {
                item.setShowDateName("生产日期:");
                item.setShowDate(DateFormatter.formatDate(item.getProductDate()));
            }

            if (parentBean.getExpireDateIsResult()) {
                item.setShowDateName("到期日期:");
                item.setShowDate(DateFormatter.formatDate(item.getExpireDate()));
            }

            PosInventoryReplayDetailItemLayoutBinding binding = DataBindingUtil.bind(view);
            // setVm comes after the date fields are written so the layout reads the updated
            // values.
            binding.setVm(item);

            // Clears and hides the shelf list on every getView, so the check below never attaches
            // a shelf adapter for this goods row.
            if (parentBean.getUseShelfResult()) {
                item.setShelfData(null);
                item.setShelfDataVisible(View.GONE);
            }

            binding.a.setOnClickListener(new ShelfToggleListener(this, item));
            binding.c.setOnClickListener(new ReplayItemClickListener(this));

            // The nested shelf adapter is attached only when entries exist.
            if (item.getShelfData() != null && item.getShelfData().size() > 0) {
                binding.b.setAdapter(new ShelfDataAdapter(this, PosInventoryReplayAdapter.this.context, R.layout.pos_inventory_replay_detail_child_item, item.getShelfData()));
            }

            return view;
        }


        /**
         * Lists the shelf entries of one goods row; it holds the goods adapter only to reach the
         * parent record.
         */
        public class ShelfDataAdapter extends ItemAdapter2<PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean.GoodsInfoAppListBean.ShelfDataBean> {

            private final GoodsDetailAdapter detail;

            public ShelfDataAdapter(GoodsDetailAdapter detail, Context context, int resource, List<PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean.GoodsInfoAppListBean.ShelfDataBean> objects) {
                super(context, resource, objects);
                this.detail = detail;
            }

            @Override
            public View getView(int position, View view, ViewGroup viewGroup, boolean b) {
                PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean.GoodsInfoAppListBean.ShelfDataBean item = getItem(position);
                PosInventoryReplayDetailChildItemBinding binding = DataBindingUtil.bind(view);
                binding.setVm(item);
                binding.a.setOnClickListener(new ShelfItemClickListener(this));
                return view;
            }


            public class ShelfItemClickListener implements View.OnClickListener {

                private final ShelfDataAdapter shelfAdapter;

                public ShelfItemClickListener(ShelfDataAdapter shelfAdapter) {
                    this.shelfAdapter = shelfAdapter;
                }

                /**
                 * Reports the parent record, not the tapped shelf entry.
                 */
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.openTaskDetail(shelfAdapter.detail.parentBean);
                    }
                }
            }
        }

        public class ReplayItemClickListener implements View.OnClickListener {

            private final GoodsDetailAdapter detail;

            public ReplayItemClickListener(GoodsDetailAdapter detail) {
                this.detail = detail;
            }

            /**
             * Like the shelf listener, this hands the parent record to openTaskDetail.
             */
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.openTaskDetail(detail.parentBean);
                }
            }
        }


        public class ShelfToggleListener implements View.OnClickListener {


            private final GoodsDetailAdapter detail;
            private final PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean.GoodsInfoAppListBean goods;

            public ShelfToggleListener(GoodsDetailAdapter detail, PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean.GoodsInfoAppListBean goods) {
                this.detail = detail;
                this.goods = goods;
            }

            /**
             * Flips shelf visibility like the record toggle, then refreshes the outer record row,
             * which rebuilds this goods adapter so the new value is read.
             */
            @Override
            public void onClick(View v) {
                goods.setShelfDataVisible(goods.getShelfDataVisible() == View.VISIBLE ? View.GONE : View.VISIBLE);
                PosInventoryReplayAdapter.this.notifyItemChanged(detail.position);
            }
        }
    }


    @Override
    public boolean showExtraView() {
        return false;
    }

    @Override
    public boolean hasFooterView() {
        return false;
    }

    @Override
    public boolean needLoadMore() {
        return false;
    }
}
