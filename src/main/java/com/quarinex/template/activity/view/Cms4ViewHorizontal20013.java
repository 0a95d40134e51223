/*
 * Shows a CMS module as a white horizontal strip of icon-and-title entries, with the layout chosen
 * from how many entries there are. setData reads the style into fields and then does one of two
 * things: it lays out two to five entries as equal-width children of this view, or it adds the
 * inflated RecyclerView layout in one or two rows. A scroll listener slides an indicator bar in
 * step with the list. Both paths bind entries alike and tag each view with its entry, so one
 * shared click handler can report the link and position to the CmsViewListener, which also loads
 * the icons. Container margins and background are applied last.
 */
package com.quarinex.template.activity.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import annotation.ModuleId;

import com.bumptech.glide.Glide;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.template.CmsConstant;
import com.quarinex.template.CmsUtil;
import com.quarinex.template.R;
import com.quarinex.template.activity.core.auchor.IAnchorListener;
import com.quarinex.template.activity.model.Cms4Model20013;
import com.quarinex.template.activity.model.style.ContainerStyleEntity;
import com.quarinex.template.activity.model.style.ItemStyleEntity;
import com.quarinex.template.model.CmsModel;

import config.CmsDisplayConfig;

import java.util.ArrayList;
import java.util.List;

import util.ScreenUtil;
import util.DimenUtil;

import org.jetbrains.annotations.NotNull;

import q8.f_2;

import app.common2.DensityUtil;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Icons load and clicks report only when a listener is set: icon loading checks it at bind time
 * and clicks check it at click time.
 */
@ModuleId(moduleId = "10020013")
public class Cms4ViewHorizontal20013 extends LinearLayout implements CmsView, IAnchorListener {

    public static final int DEFAULT_ICON_SIZE = 80;

    /**
     * A value of 0 means unset and becomes 24 before CmsUtil.convertSp.
     */
    public int titleFontSize;
    /**
     * Parsed by CmsUtil.convertColor, with CmsConstant.a as the fallback.
     */
    public String titleColor;
    /**
     * Used as top and bottom margins, through CmsUtil.convertPx, either of rootView or of each
     * directly added entry.
     */
    public int itemPaddingTop;
    public int itemPaddingBottom;
    public Cms4Model20013 model;
    public CmsViewListener listener;
    public int titlePaddingTop;
    public int titlePaddingBottom;

    public ItemAdapter adapter;

    /**
     * Read once at construction; it is the basis for both item width and icon size.
     */
    public final int screenWidth;


    public RecyclerView recyclerView;
    public View indicatorContainer;
    public View indicator;

    /**
     * Running sum of the horizontal dx values the scroll listener receives.
     */
    public int scrollOffset = 0;
    /**
     * 21dp in pixels; the indicator's translation is clamped to between 0 and this value.
     */
    public float indicatorWidth = 0;

    /**
     * Estimated scrollable width in pixels, set by setData; while it is zero or negative the
     * indicator is not moved.
     */
    public float scrollRange = 0;
    /**
     * Holds the RecyclerView and the indicator; it is inflated once and re-added by setData
     * whenever the list layout is used.
     */
    public View rootView;

    public int extraPadding;

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            scrollOffset += dx;
            // move the indicator in proportion to the scrolled distance
            if (scrollRange > 0) {
                // Maps the offset onto the indicator's travel, rounding by adding 0.5 before the
                // int cast. Example: scrollRange 432, indicatorWidth 63, offset 216 gives
                // 216*63/432 = 31.5, plus 0.5, which is 32.
                float v = (int) (scrollOffset * indicatorWidth / scrollRange + 0.5);
                // The clamp keeps the bar inside its track when the real scroll passes the
                // estimate or the summed offset goes below zero.
                v = Math.min(v, indicatorWidth);
                v = Math.max(0, v);
                indicator.setTranslationX(v);
            }
        }

    };

    @Override
    public void setCmsViewListener(CmsViewListener listener) {
        this.listener = listener;
    }

    public Cms4ViewHorizontal20013(Context context) {
        this(context, null);
    }

    public Cms4ViewHorizontal20013(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Cms4ViewHorizontal20013(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // applyContainerStyle later casts these params to MarginLayoutParams, which
        // LinearLayout.LayoutParams extends.
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 9dp on each side; this 18dp total is what setItemWidth and getItemIconHeight subtract
        // from the screen width.
        setPadding(DimenUtil.dp2px(9), getPaddingTop(),
                DimenUtil.dp2px(9), getPaddingBottom());


        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        screenWidth = DensityUtil.getScreenWidth(getContext());


        indicatorWidth = DimenUtil.dp2px(21);

        // Inflated without a parent, so it stays detached until setData adds it with its own
        // layout params.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_cms_template_20013_recyclerview, null);

        indicatorContainer = rootView.findViewById(R.id.activity_tangram_linearscrollview_indicator_container);
        indicator = rootView.findViewById(R.id.activity_tangram_linearscrollview_indicator);


        recyclerView = rootView.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new ItemAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusable(false);
        // Registered once here; later setData calls reuse the same listener.
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void setData(CmsModel data, @Nullable CmsDisplayConfig config) {
        // A model of another type is ignored and the current children stay.
        if (!(data instanceof Cms4Model20013)) {
            return;
        }

        // Clearing happens before the emptiness check, so an empty or missing list leaves this
        // view with no children.
        removeAllViews();


        model = (Cms4Model20013) data;

        if (model.getData() == null || model.getData().getList() == null
                || model.getData().getList().size() == 0) {
            return;
        }


        // Must run before rendering, because binding reads the fields it fills.
        readStyle();

        int size = this.model.getData().getList().size();
        // One entry: with a 1080px screen the range is 216 - 1080 = -864, so the indicator never
        // moves.
        if (size == 1) {
            scrollRange = (ScreenUtil.getScreenWidth() / 5) * size;
            scrollRange = scrollRange - ScreenUtil.getScreenWidth();
            indicatorContainer.setVisibility(View.GONE);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.bottomMargin = CmsUtil.convertPx(getContext(), itemPaddingBottom);
            lp.topMargin = CmsUtil.convertPx(getContext(), itemPaddingTop);
            addView(rootView, lp);
            // setRow must come before setItemList, because notifyDataSetChanged rebinds using the
            // view type taken from row.
            adapter.setRow(1);
            adapter.setItemList(this.model.getData().getList());
        } else if (size >= 2 && size <= 5) {
            renderImages(this.model.getData().getList());
            indicatorContainer.setVisibility(View.GONE);
        } else if (size > 5 && size < 10) {
            indicatorContainer.setVisibility(View.VISIBLE);
            scrollRange = (ScreenUtil.getScreenWidth() / 5) * size;
            scrollRange = scrollRange - ScreenUtil.getScreenWidth();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.bottomMargin = CmsUtil.convertPx(getContext(), itemPaddingBottom);
            lp.topMargin = CmsUtil.convertPx(getContext(), itemPaddingTop);
            addView(rootView, lp);
            adapter.setRow(1);
            adapter.setItemList(this.model.getData().getList());
        } else if (size == 10) {
            indicatorContainer.setVisibility(View.GONE);
            scrollRange = (ScreenUtil.getScreenWidth() / 5) * size;
            scrollRange = scrollRange - ScreenUtil.getScreenWidth();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.bottomMargin = CmsUtil.convertPx(getContext(), itemPaddingBottom);
            lp.topMargin = CmsUtil.convertPx(getContext(), itemPaddingTop);
            addView(rootView, lp);
            adapter.setRow(2);
            adapter.setItemList(this.model.getData().getList());
        } else if (size > 10) {
            indicatorContainer.setVisibility(View.VISIBLE);
            // Column count rounded up, matching ItemAdapter.getItemCount. Example: 13 entries give
            // 6 + 1 = 7 columns and a range of 7*216 - 1080 = 432.
            int dou = size / 2;
            if (size % 2 != 0) {
                dou += size % 2;
            }
            scrollRange = (ScreenUtil.getScreenWidth() / 5) * dou;
            scrollRange = scrollRange - ScreenUtil.getScreenWidth();

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.bottomMargin = CmsUtil.convertPx(getContext(), itemPaddingBottom);
            lp.topMargin = CmsUtil.convertPx(getContext(), itemPaddingTop);
            addView(rootView, lp);
            adapter.setRow(2);
            adapter.setItemList(this.model.getData().getList());
        }

        // Reached on every path where the list is non-empty.
        applyContainerStyle();
    }

    /**
     * Each entry becomes a direct child of this view. Existing children are reused by index, new
     * ones are inflated, and surplus ones are hidden; setData clears the children first, so on
     * that path every child is newly inflated.
     */
    public final void renderImages(List<Cms4Model20013.DataEntity.ImageEntity> imageList) {
        if (imageList == null || imageList.size() == 0) {
            removeAllViews();
            return;
        }

        int childCount = getChildCount();
        int size = imageList.size();
        // Hides surplus children from the end. Example: 5 children and 3 entries hide indexes 4
        // and 3.
        for (int i = childCount - 1; i > size - 1; i--) {
            final View child = getChildAt(i);
            child.setVisibility(View.GONE);
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < size; i++) {
            Cms4Model20013.DataEntity.ImageEntity entity = imageList.get(i);

            // Zero width with weight 1 gives each entry an equal share of the row.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.bottomMargin = CmsUtil.convertPx(getContext(), itemPaddingBottom);
            lp.topMargin = CmsUtil.convertPx(getContext(), itemPaddingTop);
            lp.weight = 1;

            View view = null;
            if (childCount > i) {
                view = getChildAt(i);
                view.setLayoutParams(lp);
                view.setVisibility(View.VISIBLE);
            } else {
                view = inflater.inflate(R.layout.activity_cms_template_horizontal_item_20013, null);
                addView(view, lp);
            }

            // The click handler reads the entry back from this tag.
            view.setTag(entity);

            ImageView iconImageView = view.findViewById(R.id.icon);
            final View rlIcon = view.findViewById(R.id.rl_icon);
            final ImageView ivCorner = view.findViewById(R.id.corner);
            ViewGroup.MarginLayoutParams iconLp = (ViewGroup.MarginLayoutParams) iconImageView.getLayoutParams();
            // The icon is square, and the wrapper around it is the icon height plus 10dp.
            int itemIconHeight = getItemIconHeight();
            iconLp.width = itemIconHeight;
            iconLp.height = itemIconHeight;
            iconLp.topMargin = DensityUtil.dp2px(getContext(), 5);

            iconImageView.setLayoutParams(iconLp);
            iconImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            ViewGroup.LayoutParams lp2 = rlIcon.getLayoutParams();
            lp2.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp2.height = itemIconHeight + + DensityUtil.dp2px(getContext(), 10);
            rlIcon.setLayoutParams(lp2);


            // For invented items both images and backgrounds are cleared, and the listener is not
            // asked to load anything.
            if (entity.isInventedItem()) {
                iconImageView.setImageBitmap(null);
                iconImageView.setBackground(null);
                ivCorner.setImageBitmap(null);
                ivCorner.setBackground(null);
            } else if (listener != null) {
                listener.onCmsViewDisplayImage(iconImageView, entity.getIcon(), ImageSizeType.MENU, 0);
                // The corner badge shows only when the entry has a non-empty isnewicon URL.
                if (TextUtils.isEmpty(entity.getIsnewicon())) {
                    ivCorner.setVisibility(View.GONE);
                } else {
                    ivCorner.setVisibility(View.VISIBLE);
                    // FIT_XY is stored on the corner view under the rl_icon key before the
                    // listener loads it.
                    ivCorner.setTag(R.id.rl_icon, ImageView.ScaleType.FIT_XY);
                    listener.onCmsViewDisplayImage(ivCorner, entity.getIsnewicon(), ImageSizeType.SMALL, 0);
                }
            }

            TextView titleTextView = view.findViewById(R.id.title);
            ViewGroup.MarginLayoutParams titleLp = (ViewGroup.MarginLayoutParams) titleTextView.getLayoutParams();
            titleLp.topMargin = CmsUtil.convertPx(getContext(), titlePaddingTop);
            titleLp.bottomMargin = CmsUtil.convertPx(getContext(), titlePaddingBottom);

            titleTextView.setLayoutParams(titleLp);
            titleTextView.setTextSize(CmsUtil.convertSp(titleFontSize == 0 ? 24 : titleFontSize));
            titleTextView.setTextColor(CmsUtil.convertColor(titleColor, CmsConstant.a));
            titleTextView.setText(entity.getTitle());

            // The row is always 0 here, so report positions read "1-1", "1-2" and so on.
            int row = 0;
            attachClickListener(view, row, i);
        }
    }

    /**
     * Returns early without a model or style; any title or item part missing from the style leaves
     * its fields at earlier values.
     */
    public final void readStyle() {
        if (model == null) {
            return;
        }
        Cms4Model20013.StyleEntity style = model.getStyle();
        if (style == null) {
            return;
        }
        style.getIcon();
        Cms4Model20013.StyleEntity.TitleEntity title = style.getTitle();

        if (title != null) {
            this.titleColor = title.getColor();
            this.titleFontSize = title.getFontSize();
            this.titlePaddingTop = title.getPaddingTop();
            this.titlePaddingBottom = title.getPaddingBottom();
        }

        ItemStyleEntity item = style.getItem();
        if (item != null) {
            this.itemPaddingTop = item.getPaddingTop();
            this.itemPaddingBottom = item.getPaddingBottom();
        }
    }


    /**
     * Reads margins and background from the style's container; missing parts mean zero margins and
     * no image or colour.
     */
    public final void applyContainerStyle() {
        ContainerStyleEntity container = null;
        // model is non-null here, because setData only calls this after assigning it.
        Cms4Model20013.StyleEntity style = model.getStyle();
        if (style != null) {
            container = style.getContainer();
        }
        int paddingTop = 0;
        int paddingBottom = 0;
        String imageUrl = null;
        String backgroundColor = null;
        if (container != null) {
            paddingTop = container.getMarginTop();
            paddingBottom = container.getMarginBottom();
            imageUrl = container.getBackgroundImage();
            backgroundColor = container.getBackgroundColor();
        }
        // A background image takes precedence over a colour. It is applied to rootView once
        // loaded when rootView is shown, otherwise to this view itself.
        boolean hasImage = !TextUtils.isEmpty(imageUrl);
        boolean hasColor = !TextUtils.isEmpty(backgroundColor);

        if (hasImage) {
            Glide.with(getContext().getApplicationContext())
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(new f_2<View, Drawable>(this) {
                // Remembers the view chosen on load so that the d override resets the same view.
                View target;

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {

                }

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                    // rootView has a parent only in the RecyclerView layouts; otherwise the
                    // drawable goes on this view.
                    target = rootView.getParent() != null ? rootView : Cms4ViewHorizontal20013.this;
                    target.setBackgroundDrawable(resource);
                }

                @Override
                public void d(@Nullable Drawable placeholder) {
                    // Nothing is set before a resource has picked a target.
                    if (target != null) {
                        target.setBackgroundDrawable(placeholder);
                    }
                }
            });
        } else if (hasColor) {
            // The colour string is converted with 0 as its fallback.
            setBackgroundColor(CmsUtil.convertColor(backgroundColor, 0));
        } else {
            setBackgroundColor(Color.WHITE);
        }

        // When params are missing, new ones are made so that the margins still apply.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        lp.topMargin = CmsUtil.convertPx(getContext(), paddingTop);
        lp.bottomMargin = CmsUtil.convertPx(getContext(), paddingBottom);

        setLayoutParams(lp);
    }


    /**
     * Gives every RecyclerView item a fifth of the padded width. Example: 1080px at 3x density
     * gives (1080 - 54) / 5 = 205px.
     */
    public final void setItemWidth(View item, boolean isLast) {
        // five items share the width inside the horizontal padding
        int width = (screenWidth - DimenUtil.dp2px(18)) / 5;
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) item.getLayoutParams();
        lp.width = width;
        item.setLayoutParams(lp);
    }

    /**
     * Scales 45 by the padded width divided by 357, in float math. Example: (1080 - 54) / 357 * 45
     * ≈ 129.3, which is cast down to 129.
     */
    private int getItemIconHeight() {
        return (int) ((((screenWidth - DimenUtil.dp2px(18)) / 357.0f) * 45));
    }

    /**
     * row decides both the view type and the item count; with two rows each adapter position is a
     * column showing two entries.
     */
    public class ItemAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

        public Context context;
        public List<Cms4Model20013.DataEntity.ImageEntity> items;
        public int row = 1;

        public ItemAdapter(Context context) {
            this.context = context;
        }

        /**
         * Binds like renderImages, but leaves the icon's top margin and the wrapper's height as
         * the layout defines them; the width is set afterwards in onBindViewHolder.
         */
        public final void bindItem(View itemView, int position) {
            final Cms4Model20013.DataEntity.ImageEntity item = items.get(position);

            ImageView iconImageView = itemView.findViewById(R.id.icon);
            final View rlIcon = itemView.findViewById(R.id.rl_icon);
            final ImageView ivCorner = itemView.findViewById(R.id.corner);

            ViewGroup.MarginLayoutParams iconLp = (ViewGroup.MarginLayoutParams) iconImageView.getLayoutParams();
            iconLp.width = iconLp.height = getItemIconHeight();

            iconImageView.setLayoutParams(iconLp);
            iconImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);


            ViewGroup.LayoutParams lp2 = rlIcon.getLayoutParams();
            lp2.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rlIcon.setLayoutParams(lp2);

            if (item.isInventedItem()) {
                iconImageView.setImageBitmap(null);
                iconImageView.setBackground(null);
                ivCorner.setImageBitmap(null);
                ivCorner.setBackground(null);
            } else if (listener != null) {
                listener.onCmsViewDisplayImage(iconImageView, item.getIcon(), ImageSizeType.MENU, 0);
                if (TextUtils.isEmpty(item.getIsnewicon())) {
                    ivCorner.setVisibility(View.GONE);
                } else {
                    ivCorner.setVisibility(View.VISIBLE);
                    ivCorner.setTag(R.id.rl_icon, ImageView.ScaleType.FIT_XY);
                    listener.onCmsViewDisplayImage(ivCorner, item.getIsnewicon(), ImageSizeType.SMALL, 0);
                }
            }

            itemView.setTag(item);
            TextView titleTextView = itemView.findViewById(R.id.title);
            ViewGroup.MarginLayoutParams titleLp = (ViewGroup.MarginLayoutParams) titleTextView.getLayoutParams();
            titleLp.topMargin = CmsUtil.convertPx(getContext(), titlePaddingTop);
            titleLp.bottomMargin = CmsUtil.convertPx(getContext(), titlePaddingBottom);

            titleTextView.setLayoutParams(titleLp);
            titleTextView.setTextSize(CmsUtil.convertSp(titleFontSize == 0 ? 24 : titleFontSize));
            titleTextView.setTextColor(CmsUtil.convertColor(titleColor, CmsConstant.a));
            titleTextView.setText(item.getTitle());

            int row = 0;

            attachClickListener(itemView, row, position);
        }

        @Override
        public int getItemCount() {
            int size = items.size();
            if (row == 2) {
                // Column count rounded up. Example: 13 entries give 6 + 1 = 7, and 10 give 5.
                int dou = size / row;
                if (size % row != 0) {
                    dou += size % row;
                }
                return dou;
            }

            return size;
        }

        public void setItemList(List<Cms4Model20013.DataEntity.ImageEntity> imageList) {
            this.items = imageList;
            // A null list becomes empty, so getItemCount does not meet null after this call.
            if (this.items == null){
                this.items = new ArrayList<>();
            }
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
            View row1 = null;
            View row2 = null;

            // Every position has the same type, namely the current row value.
            int viewType = getItemViewType(position);
            if (viewType == 2) {
                row1 = holder.itemView.findViewById(R.id.row1);
                bindItem(row1, position);

                row2 = holder.itemView.findViewById(R.id.row2);

                // the second row shows the item one column count further on
                int secondLinePosition   = getItemCount() + position;
                if (secondLinePosition < items.size()) {
                    row2.setVisibility(View.VISIBLE);
                    bindItem(row2, secondLinePosition );
                }else {
                    // INVISIBLE keeps the slot's space so the column keeps its height, and the
                    // click handler ignores views that are not visible.
                    row2.setVisibility(View.INVISIBLE);
                }

            } else if (viewType == 1) {
                bindItem(holder.itemView, position);
            }

            // The width goes on the whole holder view, so in two-row mode both entries share the
            // column width.
            setItemWidth(holder.itemView, position + 1 == getItemCount());
        }

        @NonNull
        @Override
        public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerViewHolder recyclerViewHolder;
            // The two-row layout supplies the row1 and row2 children that onBindViewHolder looks
            // up.
            if (viewType == 2) {
                recyclerViewHolder = RecyclerViewHolder.create(context, parent, R.layout.activity_cms_template_horizontal_item_20013_two_row);
            } else {
                recyclerViewHolder = RecyclerViewHolder.create(context, parent, R.layout.activity_cms_template_horizontal_item_20013);
            }
            return recyclerViewHolder;
        }

        @Override
        public int getItemViewType(int position) {
            return row;
        }


        public void setRow(int row) {
            this.row = row;
        }
    }

    /**
     * row and position only shape the report string; position is the entry's index in the list, so
     * second-row entries report their own index.
     */
    public final void attachClickListener(final View itemView, final int row, final int position) {
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips hidden or invisible views, such as an unfilled second-row slot.
                if (v.getVisibility() != View.VISIBLE) {
                    return;
                }
                if (listener != null) {
                    // The tag is set by bindItem or renderImages before this listener is attached.
                    Cms4Model20013.DataEntity.ImageEntity ice = (Cms4Model20013.DataEntity.ImageEntity) v.getTag();
                    String link = ice.getLink();

                    // A privilege type that is non-empty and not "0" replaces the link with the
                    // fixed token "limitId".
                    if (!TextUtils.isEmpty(ice.getPrivilegeType()) && !"0".equals(ice.getPrivilegeType())) {
                        link = "limitId";
                    }
                    listener.onCmsViewClickListener(model, link, false);
                    // Falls back to a fixed label when the title is empty.
                    String text = TextUtils.isEmpty(ice.getTitle()) ? "快捷入口" : ice.getTitle();
                    // The position part is 1-based row, a dash, then 1-based index. Example: index
                    // 7 reports "1-8".
                    String params = CmsUtil.getReportParams(String.valueOf(model.getModuleId()), model.get_id(), String.valueOf(model.getIndex()), (row + 1) + "-" + (position + 1), text, null);
                    listener.onCmsReportEvent(model, 1, text, link, params);
                }
            }
        });
    }

    @Override
    public void setCurrentAnchor(String currentAnchor) {

    }

    /**
     * Returns the anchor from the model's setting, or null when there is no model or no setting.
     */
    @Override
    public String getCurrentAnchor() {
        if (model != null) {
            if (model.getSetting() != null) {
                return model.getSetting().getAnchor();
            }

        }
        return null;
    }

    @Override
    public void setIdCurrentAnchor(String currentAnchor) {

    }

    /**
     * Returns the model's origin id, or null before any model is set.
     */
    @Override
    public String getIdCurrentAnchor() {
        if (model != null) {
            return model.getOriginId();
        }
        return null;
    }
}
