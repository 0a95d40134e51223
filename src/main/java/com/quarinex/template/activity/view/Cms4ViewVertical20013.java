/*
 * Renders a CMS module's entry list as a grid of tiles, each an icon above a title. setData drives
 * the flow: it accepts only Cms4Model20013 models, copies style values into fields with init,
 * picks the column count, binds one child per entry in addItemView, and then applies the container
 * background and margins. Children are reused across calls, so surplus ones are hidden rather than
 * removed. The registered CmsViewListener loads each icon image, receives taps, and gets a report
 * event for each tap.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quarinex.template.CmsConstant;
import com.quarinex.template.CmsUtil;
import com.quarinex.template.R;
import com.quarinex.template.activity.core.auchor.IAnchorListener;
import com.quarinex.template.activity.model.Cms4Model20013;
import com.quarinex.template.activity.model.style.ContainerStyleEntity;
import com.quarinex.template.model.CmsModel;

import java.util.List;

import app.common2.DensityUtil;

import config.CmsDisplayConfig;

public class Cms4ViewVertical20013 extends GridLayout implements CmsView, IAnchorListener {


    public Cms4ViewVertical20013(Context context) {
        this(context, null);
    }

    public Cms4ViewVertical20013(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Cms4ViewVertical20013(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CmsViewListener    listener;
    public Cms4Model20013     model;
    /**
     * Set by getColumn on every non-empty setData. addItemView divides positions by it, and
     * getColumn never returns 0.
     */
    public int                columnCount;
    public String             titleColor;
    public int                titleFontSize;
    /**
     * Raw style value, converted with CmsUtil.convertPx when applied. getItemIconHeight replaces
     * it with DEFAULT_ICON_HEIGHT when it is zero or wider than a column.
     */
    public int                iconHeight;
    public static final int   DEFAULT_ICON_HEIGHT = 80;
    public int itemPaddingTop;
    public int itemPaddingBottom;
    public int titlePaddingTop;
    public int titlePaddingBottom;


    /**
     * The anchor methods do nothing here: the getters return null and the setters ignore their
     * argument.
     */
    @Override
    public String getCurrentAnchor() {
        return null;
    }

    @Override
    public String getIdCurrentAnchor() {
        return null;
    }

    @Override
    public void setIdCurrentAnchor(String moduleID) {

    }

    @Override
    public void setCurrentAnchor(String anchor) {

    }

    /**
     * Each style group is copied only when it is present. If the style, icon, title or item
     * section is missing, the fields keep what an earlier model set, or zero on a fresh view.
     */
    public final void init() {
        if (null == model) {
            return;
        }
        Cms4Model20013.StyleEntity style = model.getStyle();
        if (null == style) {
            return;
        }

        Cms4Model20013.StyleEntity.IconEntity icon = style.getIcon();
        if (null != icon) {
            iconHeight = icon.getHeight();
        }

        Cms4Model20013.StyleEntity.TitleEntity title = style.getTitle();
        if (null != title){
            titleColor = title.getColor();
            titleFontSize = title.getFontSize();
            titlePaddingTop = title.getPaddingTop();
            titlePaddingBottom = title.getPaddingBottom();
        }

        if(style.getItem() != null){
            itemPaddingTop = style.getItem().getPaddingTop();
            itemPaddingBottom = style.getItem().getPaddingBottom();
        }
    }

    /**
     * A nonzero container column from the style wins. Otherwise the entry count decides: 10
     * entries give 5 columns and 7 give 4. This is only called after setData has checked that the
     * list exists and is not empty.
     */
    private int getColumn(){
        int column = (model.getStyle() == null || model.getStyle().getContainer() == null)
                ? 0
                : model.getStyle().getContainer().getColumn();
        if (column != 0){
            return column;
        } else {
            return model.getData().getList().size() % 5 == 0 ? 5 : 4;
        }
    }

    @Override
    public void setData(CmsModel model, CmsDisplayConfig displayConfig) {
        if (!(model instanceof Cms4Model20013)) {
            return;
        }
        this.model = (Cms4Model20013) model;

        // An empty or missing list removes all children and skips styling, so the background and
        // margins from a previous model stay as they were.
        if (this.model.getData() == null
                || this.model.getData().getList() == null
                || this.model.getData().getList().size() == 0) {
            removeAllViews();
            return;
        }
        //初始化数据
        init();

        // Order matters: init fills the padding and font fields, and columnCount must be set
        // before addItemView uses them.
        columnCount = getColumn();

        //添加子view
        addItemView(this.model.getData().getList());

        setLayoutMargins();
    }

    /**
     * The screen width in pixels divided by the column count bounds the icon. For example, 1080
     * over 4 columns gives 270, so a style height of 300 falls back to 80, and so does 0.
     */
    private int getItemIconHeight() {
        int w = DensityUtil.getScreenWidth(getContext()) / columnCount;
        //正方形,宽度等于高度
        if (iconHeight == 0 || iconHeight > w) {
            return DEFAULT_ICON_HEIGHT;
        } else {
            return iconHeight;
        }
    }

    /**
     * Reuses existing children by index and inflates only those beyond the current child count. A
     * short list is padded with placeholder entries appended to the passed list itself.
     */
    public final void addItemView(List<Cms4Model20013.DataEntity.ImageEntity> list) {
        if (list == null || list.size() == 0) {
            removeAllViews();
            return;
        }

        int sourceCount = getChildCount();
        int actualCount = list.size();

        //个数小于列数时,用虚拟实体填补
        if (actualCount < columnCount){
            // For example, 3 entries with 4 columns appends one placeholder, so a single row still
            // fills every column.
            for (int i = 0; i < columnCount - actualCount; i++) {
                Cms4Model20013.DataEntity.ImageEntity inventedItem = new Cms4Model20013.DataEntity.ImageEntity();
                inventedItem.setInventedItem(true);
                list.add(inventedItem);
            }
            actualCount = columnCount;
        }

        //隐藏多余的子view
        for (int i = sourceCount - 1; i > actualCount - 1; i--) {
            getChildAt(i).setVisibility(View.GONE);
        }

        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < actualCount; i++) {
            Cms4Model20013.DataEntity.ImageEntity item = list.get(i);
            // Placement is row-major: with 4 columns, index 6 lands at row 1, column 2. A weight
            // of 1 on both specs spreads the cells evenly.
            int row = i / columnCount;
            int col = i % columnCount;
            GridLayout.Spec rowSpec = GridLayout.spec(row, 1f);
            GridLayout.Spec colSpec = GridLayout.spec(col, 1f);
            LayoutParams params = new LayoutParams(rowSpec, colSpec);
            params.bottomMargin = CmsUtil.convertPx(getContext(), itemPaddingBottom);
            params.topMargin = CmsUtil.convertPx(getContext(), itemPaddingTop);

            View itemView;
            if (sourceCount > i) {
                itemView = getChildAt(i);
                itemView.setLayoutParams(params);
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView = inflater.inflate(R.layout.activity_cms_template_item_20013, null);
                addView(itemView, params);
            }
            // The tag holds the entry bound last, so a reused child reports its current item when
            // tapped.
            itemView.setTag(item);

            ImageView icon = itemView.findViewById(R.id.icon);
            ViewGroup.LayoutParams iconLp = icon.getLayoutParams();
            iconLp.height = iconLp.width = CmsUtil.convertPx(getContext(), getItemIconHeight());
            icon.setLayoutParams(iconLp);
            icon.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // Placeholders get no image and no background, which leaves the cell empty. Without a
            // listener, a real icon keeps whatever it showed before.
            if (item.isInventedItem()){
                icon.setImageBitmap(null);
                icon.setBackground(null);
            } else {
                if (listener != null) {
                    listener.onCmsViewDisplayImage(icon, item.getIcon(), ImageSizeType.SMALL, 0);
                }
            }

            TextView title = itemView.findViewById(R.id.title);
            MarginLayoutParams tl = (MarginLayoutParams) title.getLayoutParams();
            tl.topMargin = CmsUtil.convertPx(getContext(), titlePaddingTop);
            tl.bottomMargin = CmsUtil.convertPx(getContext(), titlePaddingBottom);
            title.setLayoutParams(tl);
            // A style with no font size falls back to a default size, as Cms4View36012 does: 0 would hide the names.
            title.setTextSize(CmsUtil.convertSp(titleFontSize == 0 ? 24 : titleFontSize));
            title.setTextColor(CmsUtil.convertColor(titleColor, CmsConstant.DEFAULT_TEXT_COLOR));
            title.setText(item.getTitle());


            setOnClick(itemView, row, col);

        }
    }

    /**
     * Reads the entry from the view's tag at tap time. currentRow and currentPosition are the
     * zero-based row and column, used only for the report position.
     */
    public final void setOnClick(View itemView, int currentRow, int currentPosition) {
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getVisibility() != View.VISIBLE) {
                    return;
                }
                if (listener == null) {
                    return;
                }
                Cms4Model20013.DataEntity.ImageEntity item = (Cms4Model20013.DataEntity.ImageEntity) v.getTag();
                if (item == null || item.isInventedItem()) {
                    return;
                }
                String link = item.getLink();
                // Any privilege type other than empty or "0" replaces the link with the fixed
                // value "limitId", for both the click and the report.
                if (!TextUtils.isEmpty(item.getPrivilegeType()) && !"0".equals(item.getPrivilegeType())) {
                    link = "limitId";
                }
                listener.onCmsViewClickListener(model, link, false);
                // A fixed default label, replaced by the entry's title when that title is not
                // empty.
                String source = "快捷入口";
                String dataId = null;

                if (!TextUtils.isEmpty(item.getTitle())) {
                    source = item.getTitle();
                }

                // The position is sent one-based as row-column: row 0, column 2 becomes "1-3".
                // dataId is still null when passed in here.
                dataId = CmsUtil.getReportParams(model.getModuleId() + "", model.get_id(),
                        model.getIndex() + "", currentRow + 1 + "-" + (currentPosition+1), source, dataId);

                listener.onCmsReportEvent(model, 1, source, link, dataId);
            }
        });
    }

    /**
     * A background image wins over a background color, and with neither the background is set to
     * transparent. Both margins stay 0 when there is no container style.
     */
    public final void setLayoutMargins() {
        Cms4Model20013.StyleEntity style = model.getStyle();
        ContainerStyleEntity entity = null;
        if (style != null) {
            entity = style.getContainer();
        }
        int marginTop = 0;
        int marginBottom = 0;
        String backgroundColor = null;
        String backgroundImage = null;
        if (entity != null) {
            marginTop = entity.getMarginTop();
            marginBottom = entity.getMarginBottom();
            backgroundImage = entity.getBackgroundImage();
            backgroundColor = entity.getBackgroundColor();
        }

        if (!TextUtils.isEmpty(backgroundImage)) {
            // Loads with the application context and caches on disk into a target bound to this
            // view. On a failed load the current background is left unchanged.
            Glide.with(getContext().getApplicationContext()).load(backgroundImage).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new CustomViewTarget<View, Drawable>(this) {
                        @Override
                        public void onResourceCleared(@Nullable Drawable placeholder) {
                            getView().setBackgroundDrawable(placeholder);
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            getView().setBackgroundDrawable(resource.getCurrent());
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        }
                    });
        } else if (!TextUtils.isEmpty(backgroundColor)) {
            // The fallback of 0 passed to convertColor is fully transparent.
            setBackgroundColor(CmsUtil.convertColor(backgroundColor, 0));
        } else {
            setBackgroundColor(Color.TRANSPARENT);
        }

        // When no layout params exist yet, full-width, wrap-height params are created so the
        // margins can still be applied.
        MarginLayoutParams mlp = (MarginLayoutParams) getLayoutParams();
        if (null == mlp) {
            mlp = new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mlp.topMargin = CmsUtil.convertPx(getContext(), marginTop);
        mlp.bottomMargin = CmsUtil.convertPx(getContext(), marginBottom);
        setLayoutParams(mlp);
    }


    /**
     * Image loading and tap handling both check this listener for null and do nothing without it.
     */
    @Override
    public void setCmsViewListener(CmsViewListener listener) {
        this.listener = listener;
    }

}
