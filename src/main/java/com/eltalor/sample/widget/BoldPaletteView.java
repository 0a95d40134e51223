/*
 * Shows a one-row horizontal toolbar of style toggles, backed by a RecyclerView that ButterKnife
 * binds from the inflated layout. The constructor computes a screen-based width before inflating,
 * because the adapter sizes each cell from it. Clicking a cell flips one shared selected flag and
 * records the clicked style. It then notifies any listener and rebinds every cell so the highlight
 * follows the flag.
 */
package com.eltalor.sample.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltalor.mricheditor.R;
import com.eltalor.mricheditor.R2;

import style.Ping;

import java.util.Arrays;
import java.util.List;

public class BoldPaletteView extends LinearLayout {

    /**
     * styles and icons are read by the same index in onBindViewHolder, so they must stay the same
     * length and order.
     */
    public List<Ping> styles = Arrays.asList(Ping.BOLD);
    public List<Integer> icons = Arrays.asList(R.drawable.icon_format_bold);
    public int contentWidth;
    public OnJustifyChangeListener listener;
    public LinearLayoutManager layoutManager;
    public RecyclerViewAdapter adapter;
    public Ping selectedStyle;

    @BindView(R2.id.ll_color_container)
    RecyclerView recyclerView;

    public BoldPaletteView(Context context) {
        this(context, null);
    }

    public BoldPaletteView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoldPaletteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contentWidth = getContentWidth();
        initView(context);
    }

    public final void initView(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.view_bold_palette, this, true);
        ButterKnife.bind(this, v);
        layoutManager = new CustomLinearLayoutManager(getContext());
        layoutManager.setOrientation(HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RecyclerViewAdapter(getContext(), styles);
        recyclerView.setAdapter(adapter);
    }

    private int getContentWidth() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The cast applies to density before the multiply, so at 1080 px wide with density 2.75
        // the result is 1080 - 2 * 32 = 1016.
        int w = dm.widthPixels - (int)dm.density * 32;
        return w;
    }

    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.RecyclerHolder> {

        public RecyclerView recyclerView;
        public List<Ping> styles;
        public Context context;
        public final String tag = RecyclerViewAdapter.class.getSimpleName();
        /**
         * One flag serves every row, so each click toggles the highlight of all cells together
         * rather than just the clicked one.
         */
        public boolean selected= false;

        public RecyclerViewAdapter(Context context, List<Ping> styles) {
            this.context = context;
            this.styles = styles;
        }

        @Override
        public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(context).inflate(R.layout.item_justify, parent, false);
            ViewGroup.LayoutParams viewLayoutParams = item.getLayoutParams();
            // Each cell gets a sixth of the content width, for example 1016 / 6 = 169 px, however
            // many styles are listed.
            viewLayoutParams.width = contentWidth / 6;
            item.setLayoutParams(viewLayoutParams);
            return new RecyclerHolder(item);
        }

        @Override
        public void onBindViewHolder(RecyclerHolder holder, final int position) {
            final Ping style = styles.get(position);
            // These four tests pick the corner shape from the position. A single item gets the
            // fully rounded shape; otherwise the first gets the left shape, the last the right
            // shape and the others the middle one.
            if (position == 0 && styles.size() == 1) {
                holder.rootLayout.setBackgroundResource(R.drawable.round_rectangle_single);
            }
            if (position == 0 && styles.size() > 1) {
                holder.rootLayout.setBackgroundResource(R.drawable.round_rectangle_left);
            }
            if (position > 0 && position < styles.size() - 1) {
                holder.rootLayout.setBackgroundResource(R.drawable.round_rectangle_middle);
            }
            if (position > 0 && position == styles.size() - 1) {
                holder.rootLayout.setBackgroundResource(R.drawable.round_rectangle_right);
            }
            holder.iconView.setImageResource(icons.get(position));
            holder.rootLayout.setSelected(selected);
            holder.rootLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is flipped before the listener runs, and notifyDataSetChanged
                    // afterwards redraws every cell with the new state.
                    selected= !selected;
                    setSelectedColor(style);
                    if (null != listener) {
                        listener.onStyleSelected(style);
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return styles.size();
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            this.recyclerView = recyclerView;
        }

        public class RecyclerHolder extends RecyclerView.ViewHolder {
            public ImageView iconView;
            public RelativeLayout rootLayout;

            public RecyclerHolder(View itemView) {
                super(itemView);
                rootLayout = itemView.findViewById(R.id.ll_item_root);
                iconView = itemView.findViewById(R.id.iv_img);
            }
        }
    }

    public Ping getSelectedColor() {
        return selectedStyle;
    }

    public void setSelectedColor(Ping style) {
        selectedStyle = style;
    }

    public void setOnJustifyChangeListener(OnJustifyChangeListener listener) {
        this.listener = listener;
    }

    public interface OnJustifyChangeListener {
        void onStyleSelected(Ping style);
    }
}
