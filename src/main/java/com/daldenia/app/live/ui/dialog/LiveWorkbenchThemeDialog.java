/*
 * Bottom sheet showing a horizontal list of themes, of which at most one can be checked; the
 * chosen PicBean, or a cancel, goes to a ThemeSelectListener. The items list is shared by
 * reference with the adapter. setGoodsList may run before or after initView, and whichever runs
 * later sets the adapter contents and the empty-view visibility. Item clicks toggle checks only
 * once a listener is set, and Save reports the checked item or, if none is checked, the first one.
 */
package com.daldenia.app.live.ui.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.FastItemAdapter;
import com.quarinex.adapter.holder.ViewHolder;
import com.quarinex.common.dialog.BaseBottomSheetDialog;
import com.daldenia.app.live.ui.module.LiveImageDecorationThemeCmsConfig;
import com.daldenia.app.live.ui.view.decoration.SpacesItemDecoration;
import com.daldenia.component.live.R;

import java.util.ArrayList;
import java.util.List;

import image.listener.ImageLoader2;

import app.common2.DensityUtil;

public class LiveWorkbenchThemeDialog extends BaseBottomSheetDialog {
    public RecyclerView recyclerView;
    public FastItemAdapter<LiveImageDecorationThemeCmsConfig.PicBean> adapter;
    public List<LiveImageDecorationThemeCmsConfig.PicBean> items = new ArrayList<>();
    public TextView emptyView;
    public ThemeSelectListener listener;

    @Override
    public void bindData(Bundle savedInstanceState) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Does nothing until initView has attached the adapter.
     */
    public void refreshList() {
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * 取消其他已选
     */
    public void uncheckOthers(LiveImageDecorationThemeCmsConfig.PicBean item) {
        // Compares by identity, so only the clicked bean itself is skipped. Each checked bean is
        // flipped to unchecked, and its own row gets notifyItemChanged.
        for (int i = 0; i < items.size(); i++) {
            LiveImageDecorationThemeCmsConfig.PicBean comp = items.get(i);
            if (comp != item && comp.isChecked()) {
                comp.setChecked(!comp.isChecked());
                adapter.notifyItemChanged(i);
            }
        }
    }


    @SuppressLint("DefaultLocale")
    @Override
    public void initView(View v) {
        emptyView = v.findViewById(R.id.tv_goods_empty);
        recyclerView = v.findViewById(R.id.rv_product_list);
        TextView tvCancel = v.findViewById(R.id.tv_cancel);
        TextView tvSave = v.findViewById(R.id.tv_save);
        recyclerView.setBackgroundResource(R.drawable.live_dialog_bg);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // 设置为横向滑动
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        RecyclerView.ItemDecoration itemDecoration = new SpacesItemDecoration(DensityUtil.dpToPx(13.0F), 0);
        recyclerView.addItemDecoration(itemDecoration);
        // Built over the current items list; setGoodsList later swaps in a new list through
        // setNewList.
        adapter = new FastItemAdapter<LiveImageDecorationThemeCmsConfig.PicBean>(R.layout.live_dialog_theme_item, items) {
            @Override
            public void bindItem(ViewHolder holder, LiveImageDecorationThemeCmsConfig.PicBean item) {
                ImageView icon = (ImageView) holder.getView(R.id.iv_theme_cover);
                ImageView iv_mask = (ImageView) holder.getView(R.id.iv_theme_mask);

                if (!TextUtils.isEmpty(item.getCoverimage())) {
                    ImageLoader2.load(item.getCoverimage(), icon);
                } else {
                    icon.setImageResource(R.drawable.live_workbench_imagedecoration_bg);
                }

                holder.setText2(R.id.iv_theme_name, item.getThemename());
                iv_mask.setSelected(item.isChecked());
                // The mask, the check mark and the row's selected state all follow isChecked, so
                // rebinding a recycled row resets them correctly.
                if (item.isChecked()) {
                    holder.setVisibility2(R.id.iv_theme_check, View.VISIBLE);
                    holder.itemView.setSelected(true);
                } else {
                    holder.setVisibility2(R.id.iv_theme_check, View.GONE);
                    holder.itemView.setSelected(false);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Without a listener, clicks change nothing, so the list is read-only
                        // until setListener runs.
                        if (listener == null) {
                            return;
                        }
                        // Unchecking the others and then toggling this item keeps at most one item
                        // checked. Clicking the checked theme again leaves none checked. The full
                        // refresh also redraws rows that uncheckOthers already updated.
                        uncheckOthers(item);
                        item.setChecked(!item.isChecked());

                        notifyDataSetChanged();
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then calls cancel, and dismisses even when no listener is set.
                dismissAllowingStateLoss();
                if(listener!=null) {
                    listener.cancel();
                }
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                // With three themes and none checked, target stays items.get(0), so Save reports a
                // theme whenever the list is non-empty. An empty list reports nothing, but the
                // dialog still dismisses.
                if (listener != null && !items.isEmpty()) {
                    LiveImageDecorationThemeCmsConfig.PicBean target = items.get(0);
                    for (LiveImageDecorationThemeCmsConfig.PicBean pb : items) {
                        if (pb.isChecked()) {
                            target = pb;
                            break;
                        }
                    }

                    listener.onSelect(target);
                }
            }
        });

        if (emptyView != null) {
            emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @SuppressLint("DefaultLocale")
    public void setGoodsList(List<LiveImageDecorationThemeCmsConfig.PicBean> goodsList) {
        // A null list is replaced by a new empty list, so items is never null afterwards and the
        // empty view shows.
        this.items = goodsList;
        if (goodsList == null) {
            this.items = new ArrayList<>();
        }
        // Before initView the adapter is null; initView then builds it from this new items list
        // and sets the empty view itself.
        if (adapter != null) {
            adapter.setNewList(items);
        }
        if (emptyView != null) {
            emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_dialog_theme_layout;
    }

    public interface ThemeSelectListener {
        void onSelect(LiveImageDecorationThemeCmsConfig.PicBean items);

        void cancel();
    }

    public void setListener(ThemeSelectListener listener) {
        this.listener = listener;
    }
}
