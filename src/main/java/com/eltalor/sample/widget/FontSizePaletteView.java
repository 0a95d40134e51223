/*
 * Shows a row of four font-size choices as text cells, backed by a RecyclerView bound by
 * ButterKnife. The constructor computes a content width first, because the adapter gives each cell
 * a quarter of it. A click stores the size, tells any listener and rebinds all cells. The stored
 * size is then compared with each entry to set the selected state.
 */
package com.eltalor.sample.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltalor.mricheditor.R;
import com.eltalor.mricheditor.R2;

import java.util.Arrays;
import java.util.List;

import app.common2.DensityUtil;

public class FontSizePaletteView extends LinearLayout {

    /**
     * Sizes are kept as strings because they are shown as cell text and compared with the stored
     * selection by equals.
     */
    public List<String> sizes = Arrays.asList("14", "16", "18", "20");
    public int contentWidth;
    public OnFontSizeChangeListener listener;
    public LinearLayoutManager layoutManager;
    public RecyclerViewAdapter adapter;
    public String selectedSize;

    @BindView(R2.id.ll_color_container)
    RecyclerView recyclerView;

    public FontSizePaletteView(Context context) {
        this(context, null);
    }

    public FontSizePaletteView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontSizePaletteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contentWidth = getContentWidth();
        initView(context);
    }

    public final void initView(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.view_font_size_palette, this, true);
        ButterKnife.bind(this, v);
        layoutManager = new CustomLinearLayoutManager(getContext());
        layoutManager.setOrientation(HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RecyclerViewAdapter(getContext(), sizes);
        recyclerView.setAdapter(adapter);
    }

    private int getContentWidth() {
        // The screen width minus the value DensityUtil returns for 34 is the width shared by the
        // four cells.
        int w = getResources().getDisplayMetrics().widthPixels - DensityUtil.dpToPx(34.0F);
        return w;
    }

    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.RecyclerHolder> {

        public RecyclerView recyclerView;
        public List<String> sizes;
        public Context context;
        public final String tag = FontColorPaletteView.RecyclerViewAdapter.class.getSimpleName();

        public RecyclerViewAdapter(Context context, List<String> colors) {
            this.context = context;
            this.sizes = colors;
        }

        @Override
        public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(context).inflate(R.layout.item_font, parent, false);
            ViewGroup.LayoutParams viewLayoutParams = item.getLayoutParams();
            // A quarter of the content width per cell fits the four listed sizes in one row.
            viewLayoutParams.width = contentWidth / 4;
            item.setLayoutParams(viewLayoutParams);
            return new RecyclerHolder(item);
        }

        @Override
        public void onBindViewHolder(RecyclerHolder holder, final int position) {
            final String size = sizes.get(position);
            // Corner shape by position: a single entry is fully rounded; with four sizes, index 0
            // is left, 1 and 2 are middle and 3 is right.
            if (position == 0 && sizes.size() == 1) {
                holder.rootLayout.setBackgroundResource(R.drawable.round_rectangle_single);
            }
            if (position == 0 && sizes.size() > 1) {
                holder.rootLayout.setBackgroundResource(R.drawable.round_rectangle_left);
            }
            if (position > 0 && position < sizes.size() - 1) {
                holder.rootLayout.setBackgroundResource(R.drawable.round_rectangle_middle);
            }
            if (position > 0 && position == sizes.size() - 1) {
                holder.rootLayout.setBackgroundResource(R.drawable.round_rectangle_right);
            }

            holder.sizeView.setText(size);
            // Matches the entry against the stored size; before any selection the stored value is
            // null, so no cell is highlighted.
            holder.rootLayout.setSelected(size.equals(getSelectedColor()));
            holder.rootLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Storing the size first lets the rebinding triggered by notifyDataSetChanged
                    // highlight only the clicked cell.
                    setSelectedColor(size);
                    if (null != listener) {
                        listener.onFontSizeSelected(size);
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return sizes.size();
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            this.recyclerView = recyclerView;
        }

        public class RecyclerHolder extends RecyclerView.ViewHolder {
            public TextView sizeView;
            public LinearLayout rootLayout;

            public RecyclerHolder(View itemView) {
                super(itemView);
                rootLayout = itemView.findViewById(R.id.ll_item_root);
                sizeView = itemView.findViewById(R.id.tv_font_size);
            }
        }
    }

    public String getSelectedColor() {
        return selectedSize;
    }

    public void setSelectedColor(String selectedSize) {
        // Null or empty input keeps the previous selection. Upper-casing leaves digit strings such
        // as "16" unchanged, so they still match the list.
        if (TextUtils.isEmpty(selectedSize)) {
            return;
        }
        this.selectedSize = selectedSize.toUpperCase();
    }

    public void setOnColorChangeListener(OnFontSizeChangeListener listener) {
        this.listener = listener;
    }

    public interface OnFontSizeChangeListener {
        void onFontSizeSelected(String size);
    }
}
