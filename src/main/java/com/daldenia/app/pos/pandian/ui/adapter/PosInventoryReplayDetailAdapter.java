/*
 * Shows an editable list of goods entries followed by one add row, so the item count is always the
 * data size plus one. Each goods row binds an inline list of its shelf entries. Taps either change
 * the bean locally and rebind that goods row with notifyItemChanged, or hand the goods entry,
 * shelf entry or their indexes to the ActionHandler for counts, shelf numbers, removals and batch
 * selection. Removals are not applied here; the handler owns them.
 */
package com.daldenia.app.pos.pandian.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter;
import com.quarinex.component.view.xlinearlayout.ItemAdapter2;
import com.quarinex.pandian.R;
import com.quarinex.pandian.databinding.PosInventoryReplayDetailChildEditItemBinding;
import com.quarinex.pandian.databinding.PosInventoryReplayDetailEditAddFooterItemBinding;
import com.quarinex.pandian.databinding.PosInventoryReplayDetailEditItemLayoutBinding;
import com.daldenia.app.pos.pandian.model.PosInventoryHistoryResponse;
import com.daldenia.app.pos.pandian.ui.activity.PosInventoryReplayDetailActivity;

import java.util.ArrayList;

public class PosInventoryReplayDetailAdapter extends JPRecyclerViewLoadMoreAdapter<PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean.GoodsInfoAppListBean> {

    /**
     * May be null; every click path checks it.
     */
    public PosInventoryReplayDetailActivity.ActionHandler listener;
    /**
     * Decides both the add row's text and whether tapping it does anything.
     */
    public boolean addEnabled;
    /**
     * The same value as in PosInventoryReplayAdapter, but each adapter compares only its own
     * types.
     */
    public static final int ITEM_TYPE = 131103;
    /**
     * Must stay different from ITEM_TYPE, because both are compared by value in getRealItemViewType and
     * getLayoutId2.
     */
    public static int FOOTER_TYPE = 100;

    public PosInventoryReplayDetailAdapter(Context context, boolean addEnabled, PosInventoryReplayDetailActivity.ActionHandler listener) {
        super(context);
        this.addEnabled = addEnabled;
        this.listener = listener;
    }

    @Override
    public boolean showExtraView() {
        return false;
    }

    @Override
    public boolean needLoadMore() {
        return false;
    }

    @Override
    public boolean hasFooterView() {
        return false;
    }

    @Override
    public int getRealItemViewType(int position) {
        // The position just past the last goods entry is the add row. Example: with 3 goods,
        // positions 0 to 2 are items and 3 is the add row; with no goods, position 0 is the add
        // row.
        if (position == getDataSize()) {
            return FOOTER_TYPE;
        } else {
            return ITEM_TYPE;
        }
    }

    @Override
    public int getItemCount() {
        // Adds the add row by hand, independent of hasFooterView returning false.
        return getDataSize() + 1;
    }

    @Override
    public int getLayoutId2(int viewType) {
        if (viewType == ITEM_TYPE) {
            return R.layout.pos_inventory_replay_detail_edit_item_layout;
        } else if (viewType == FOOTER_TYPE) {
            return R.layout.pos_inventory_replay_detail_edit_add_footer_item;
        } else {
            return super.getLayoutId2(viewType);
        }
    }

    @Override
    public void bindItem(ViewDataBinding binding, int position) {
        if (binding instanceof PosInventoryReplayDetailEditItemLayoutBinding) {
            // Safe to index, since the add row's position goes to the footer branch below.
            PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean.GoodsInfoAppListBean goods = getData().get(position);
            PosInventoryReplayDetailEditItemLayoutBinding itemLayoutBinding = (PosInventoryReplayDetailEditItemLayoutBinding) binding;
            itemLayoutBinding.setVm(goods);
            // Creates the shelf list on first use so the new entry has somewhere to go.
            itemLayoutBinding.d.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (goods.getShelfData() == null) {
                        goods.setShelfData(new ArrayList<>());
                    }
                    // Appends a new entry built from an empty string and "0". The refresh then
                    // rebuilds the shelf adapter below over this list.
                    goods.getShelfData().add(new PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean.GoodsInfoAppListBean.ShelfDataBean("", "0"));
                    notifyItemChanged(position);
                }
            });

            // The count edit is left to the handler with the goods bean.
            itemLayoutBinding.e.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.editItemCount(goods);
                    }
                }
            });

            itemLayoutBinding.a.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // VISIBLE becomes GONE and any other value becomes VISIBLE; the rebind then
                    // redraws the row.
                    goods.setShelfDataVisible(goods.getShelfDataVisible() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    notifyItemChanged(position);
                }
            });

            itemLayoutBinding.b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the index is passed; this adapter does not refresh after it, so the
                    // handler must change the data and notify.
                    if (listener != null) {
                        listener.removeItem(position);
                    }
                }
            });

            // Attached on every bind, over an empty list when there are no shelf entries, so a
            // recycled row never keeps the adapter of a previous goods entry.
                // Copied because the inner getView parameter named position shadows this goods
                // position.
                final int goodsPosition = position;
                // A fresh empty list is used when the goods has none, but it is not stored on the
                // goods; the add handler above creates the stored list itself.
                itemLayoutBinding.c.setAdapter(new ItemAdapter2<PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean.GoodsInfoAppListBean.ShelfDataBean>(this.context, R.layout.pos_inventory_replay_detail_child_edit_item, goods.getShelfData() != null ? goods.getShelfData() : new ArrayList<>()) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent, boolean isLastRow) {
                        PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean.GoodsInfoAppListBean.ShelfDataBean item = getItem(position);
                        PosInventoryReplayDetailChildEditItemBinding binding = DataBindingUtil.bind(convertView);
                        binding.setVm(item);
                        binding.c.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Shelf number edits go to the handler with the shelf bean.
                                if (listener != null) {
                                    listener.editShelfNo(item);
                                }
                            }
                        });
                        binding.b.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Shelf count edits go to the handler the same way.
                                if (listener != null) {
                                    listener.editShelfCount(item);
                                }
                            }
                        });
                        binding.a.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    // Here position is the shelf index within this goods entry,
                                    // paired with the goods index copied above.
                                    listener.removeShelfItem(goodsPosition, position);
                                }
                            }
                        });
                        return convertView;
                    }
                });

        } else if (binding instanceof PosInventoryReplayDetailEditAddFooterItemBinding) {
            PosInventoryReplayDetailEditAddFooterItemBinding footerItemBinding = (PosInventoryReplayDetailEditAddFooterItemBinding) binding;
            // An empty string when adding is off, so the row shows no prompt.
            footerItemBinding.setVm(addEnabled ? "+选择期效批号" :"");
            footerItemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Also checks addEnabled, so the row does nothing when adding is off.
                    if (listener != null && addEnabled) {
                        listener.openExpiryBatch();
                    }
                }
            });
        }
    }
}
