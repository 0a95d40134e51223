/*
 * Shows a fixed row of colour swatches for choosing a text colour, backed by a RecyclerView bound
 * by ButterKnife. The constructor computes a content width before inflating, because the adapter
 * divides it among the swatches. A click stores the colour in upper case, tells any listener and
 * rebinds all swatches. Each swatch is highlighted by comparing its entry with the stored colour.
 */
package com.eltalor.sample.widget;

import android.content.Context;
import android.graphics.Color;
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

public class FontColorPaletteView extends LinearLayout {

    /**
     * Entries are upper-case hex, matching what setSelectedColor stores, so the equals check in
     * onBindViewHolder can find them. Each entry also goes through Color.parseColor, so each must
     * be a format it accepts.
     */
    public List<String> colors = Arrays.asList("#000000", "#FF0100", "#FF7702", "#FFD900", "#A3E042", "#35D9F0", "#4DA8EE", "#956FE7");
    public int contentWidth;
    public OnColorChangeListener listener;
    public LinearLayoutManager layoutManager;
    public RecyclerViewAdapter adapter;
    public String selectedColor;

    @BindView(R2.id.ll_color_container)
    RecyclerView recyclerView;

    public FontColorPaletteView(Context context) {
        this(context, null);
    }

    public FontColorPaletteView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontColorPaletteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contentWidth = getContentWidth();
        initView(context);
    }

    public final void initView(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.view_color_palette2, this, true);
        ButterKnife.bind(this, v);
        layoutManager = new CustomLinearLayoutManager(getContext());
        layoutManager.setOrientation(HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // Turning off nested scrolling keeps this row from taking part in a parent's nested
        // scroll.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new RecyclerViewAdapter(getContext(), colors);
        recyclerView.setAdapter(adapter);
    }

    private int getContentWidth() {
        // The screen width minus the value DensityUtil returns for 36 is the width shared by the
        // eight swatches.
        return getResources().getDisplayMetrics().widthPixels - DensityUtil.dpToPx(36.0F);
    }

    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.RecyclerHolder> {

        public RecyclerView recyclerView;
        public List<String> colors;
        public Context context;
        public final String tag = RecyclerViewAdapter.class.getSimpleName();

        public RecyclerViewAdapter(Context context, List<String> colors) {
            this.context = context;
            this.colors = colors;
        }

        @Override
        public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(context).inflate(R.layout.view_rect_item, parent, false);
            ViewGroup.LayoutParams viewLayoutParams = item.getLayoutParams();
            // Each swatch takes an eighth of the content width, which matches the eight listed
            // colours.
            viewLayoutParams.width = contentWidth / 8;
            item.setLayoutParams(viewLayoutParams);
            return new RecyclerHolder(item);
        }

        @Override
        public void onBindViewHolder(RecyclerHolder holder, final int position) {
            final String color = colors.get(position);
            // The corner shape comes from the position: a single entry is fully rounded; otherwise
            // the first is left-rounded, the last right-rounded and the rest middle.
            if (position == 0 && colors.size() == 1) {
                holder.rootLayout.setBackgroundResource(R.drawable.round_rectangle_single);
            }
            if (position == 0 && colors.size() > 1) {
                holder.rootLayout.setBackgroundResource(R.drawable.round_rectangle_left);
            }
            if (position > 0 && position < colors.size() - 1) {
                holder.rootLayout.setBackgroundResource(R.drawable.round_rectangle_middle);
            }
            if (position > 0 && position == colors.size() - 1) {
                holder.rootLayout.setBackgroundResource(R.drawable.round_rectangle_right);
            }
            holder.colorView.setBackgroundColor(Color.parseColor(color));
            // A colour set as "#ff0100" is stored as "#FF0100" and so matches the list entry; a
            // null selection highlights nothing.
            holder.rootLayout.setSelected(color.equals(getSelectedColor()));
            holder.rootLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection is stored before the listener runs and before every row is
                    // rebound, so the listener and the new highlight both see the clicked colour.
                    setSelectedColor(color);
                    if (null != listener) {
                        listener.onColorSelected(color);
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return colors.size();
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            this.recyclerView = recyclerView;
        }

        public class RecyclerHolder extends RecyclerView.ViewHolder {
            public TextView colorView;
            public LinearLayout rootLayout;

            public RecyclerHolder(View itemView) {
                super(itemView);
                rootLayout = itemView.findViewById(R.id.ll_item_root);
                colorView = itemView.findViewById(R.id.tv_color);
            }
        }
    }

    public String getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(String selectedColor) {
        // Null or empty input is ignored, so the previous selection stays in place.
        if (TextUtils.isEmpty(selectedColor)) {
            return;
        }
        this.selectedColor = selectedColor.toUpperCase();
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    public interface OnColorChangeListener {
        void onColorSelected(String color);
    }
}
