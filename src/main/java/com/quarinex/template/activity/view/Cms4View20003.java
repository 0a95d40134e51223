/*
 * Renders a CMS image module either as a swipeable banner or, when the style layout is "2", as a
 * ring of image cards in a LoopView with a rectangular position indicator. setData stores the
 * model and picks one path. Each path clears the children, inflates its own layout and sets this
 * view's top and bottom margins from the style container. The banner path also sets this view's
 * height from the images' aspect ratios. Image loading, link clicks and report events all go
 * through the CmsViewListener, which must be set before setData for any image to be requested.
 */
package com.quarinex.template.activity.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quarinex.component.view.banner.BannerLayout;
import com.quarinex.component.view.banner.BaseBannerAdapter;
import com.quarinex.component.view.banner.CircleIndicator;
import com.quarinex.component.view.viewpagerindicator.indicator.RectIndicator;
import com.quarinex.template.CmsUtil;
import com.quarinex.template.R;
import com.quarinex.template.activity.core.auchor.IAnchorListener;
import com.quarinex.template.activity.model.Cms4Model20003;
import com.quarinex.template.activity.model.Cms4Model20003.DataEntity;
import com.quarinex.template.activity.model.CmsBaseModel;
import com.quarinex.template.activity.view.loopview.LoopView;
import com.quarinex.template.activity.view.loopview.listener.OnItemSelectedListener;
import com.quarinex.template.model.CmsModel;

import graphics.sticker.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

import annotation.ModuleId;

import util.CollectionUtils;
import util.DimenUtil;
import util.ScreenUtil;

import config.CmsDisplayConfig;

@ModuleId(moduleId = "10020003")
public class Cms4View20003 extends LinearLayout
        implements CmsView, ItemClickListener<DataEntity.ImageEntity>, IAnchorListener {
    /**
     * Read once at construction; only the loop path uses it to size cards.
     */
    public int screenWidth = ScreenUtil.getScreenWidth();
    /**
     * Set by setData and read later by click reporting and the anchor getters; null until a
     * matching model arrives.
     */
    public Cms4Model20003 model;
    /**
     * May be null; every use checks it first, so without it nothing is loaded, opened or reported.
     */
    public CmsViewListener listener;
    public BannerLayout bannerLayout;
    public LoopView loopView;
    public RectIndicator rectIndicator;

    public Cms4View20003(Context context) {
        this(context, null);
    }

    public Cms4View20003(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Cms4View20003(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both render paths cast getLayoutParams() to MarginLayoutParams, so any params set later
        // must still be a MarginLayoutParams.
        setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setCmsViewListener(CmsViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void setData(CmsModel model, CmsDisplayConfig config) {
        // Any other model type is ignored, leaving the current children and stored model as they
        // were.
        if (!(model instanceof Cms4Model20003)) {
            return;
        }

        this.model = (Cms4Model20003) model;
        // Only layout "2" selects the loop path; a null style or any other layout value falls
        // through to the banner.
        if (this.model.getStyle() != null && TextUtils.equals(this.model.getStyle().getLayout(),"2")) {
            setDataWithLayoutLoopView(this.model);
        } else {
            setDataWithLayout1(this.model);
        }
    }

    private void setDataWithLayout1(Cms4Model20003 model) {

        DataEntity data = model.getData();
        // A null model data only clears the children; margins and height from an earlier render
        // stay in the layout params.
        if (data == null) {
            removeAllViews();
            return;
        }
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.activity_cms_template_20003_comon, this);
        bannerLayout = findViewById(R.id.banner20003);
        bannerLayout.getIndicator().setIndicatorBackground(R.drawable.activity_cms_20003_indicator_normal);
        bannerLayout.getIndicator().setIndicatorSelectedBackground(R.drawable.activity_cms_20003_indicator_selected);
        bannerLayout.getIndicator().setIndicatorLayoutGravity(CircleIndicator.IndicatorGravity.RIGHT);
        // Zero defaults mean no margins, and in computeBannerHeight a zero minHeight selects the
        // convertPx(300) fallback.
        int minHeight = 0;
        int marginTop = 0;
        int marginBottom = 0;
        if (model.getStyle() != null) {
            if (model.getStyle().getContainer() != null) {
                minHeight = model.getStyle().getContainer().getHeight();
                marginTop = model.getStyle().getContainer().getMarginTop();
                marginBottom = model.getStyle().getContainer().getMarginBottom();
            }
        }
        // The list is passed unchecked; an empty list leaves the result at its starting value of
        // -1.
        int bannerHeight = computeBannerHeight(data.getList(), minHeight);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        layoutParams.topMargin = CmsUtil.convertPx(getContext(), marginTop);
        layoutParams.bottomMargin = CmsUtil.convertPx(getContext(), marginBottom);
        layoutParams.height = bannerHeight;
        setLayoutParams(layoutParams);
        // The banner content gets the same pixel height as this view, so pages fill it exactly.
        bannerLayout.setContentHeight(bannerHeight);
        // Passing this as the click listener routes every banner tap to onItemClick.
        bannerLayout.setBannerAdapter(new BannerAdapter(data.getList(), this));
    }

    private void setDataWithLayoutLoopView(Cms4Model20003 model) {

        DataEntity data = model.getData();
        // Unlike the banner path, an empty list here also clears and stops.
        if (data == null || CollectionUtils.isEmpty(data.getList())) {
            removeAllViews();
            return;
        }
        removeAllViews();
        View root = LayoutInflater.from(getContext()).inflate(R.layout.activity_cms_template_20003_loopview, this);
        loopView = root.findViewById(R.id.loopView2);
        // Example: a 1080 px screen at density 3 gives (1080 - 54) / 357 * 220 = 632 px.
        int baseHight = (int) ((screenWidth - DimenUtil.dpToPx(18.0F)) / 357.0 * 220.0);// 这个是输出图的比例
        // The ring radius is half the card size, 316 px in the example above.
        float r = baseHight / 2f;
        loopView
                .setLoopRotationX(0)
                .setLoopRotationZ(0)
                .setR(r);
        List<View> loopViews = createLoopViews(data.getList());
        for (View loopView : loopViews) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 这里的数据，用于控制不同尺寸设备下的显示布局
            int baseWidth = (int) ((screenWidth - DimenUtil.dpToPx(18.0F)) / 357.0 * 220.0);// 这个是输出图的比例
            params.width = baseWidth;
            // The loop variable shadows the field, so this.loopView is needed to reach the ring
            // itself.
            this.loopView.addView(loopView, params);
        }

        rectIndicator = root.findViewById(R.id.rectIndicator);
        rectIndicator.updatePosition(0, 0.0F);
        // Out of the for loop, loopView is the field again, so the count is read after every card
        // has been added.
        rectIndicator.setItemCount(loopView.getChildCount());
        int marginTop = 0;
        int marginBottom = 0;
        loopView
                .setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void selected(int position, View view) {
                        rectIndicator.updatePosition(position, 0.0F);
                    }
                });
        if (model.getStyle() != null) {
            if (model.getStyle().getContainer() != null) {
                marginTop = model.getStyle().getContainer().getMarginTop();
                marginBottom = model.getStyle().getContainer().getMarginBottom();
            }
        }

        // This path sets only margins, never the height, so after a banner render the banner's
        // height stays in effect.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        layoutParams.topMargin = CmsUtil.convertPx(getContext(), marginTop);
        layoutParams.bottomMargin = CmsUtil.convertPx(getContext(), marginBottom);

        setLayoutParams(layoutParams);
    }

    /**
     * Stores height/width from CmsUtil.calculateWH on the item; for {750, 300} the ratio is 0.4. A
     * null item, empty image or zero width leaves the ratio unchanged.
     */
    public final void measureImageRatio(Cms4Model20003.DataEntity.ImageEntity item) {

        if (item == null) {
            return;
        }

        if (TextUtils.isEmpty(item.getImage())) {
            return;
        }
        float[] WH = CmsUtil.calculateWH(item.getImage());
        float width = WH[0];
        if (width != 0) {
            float ratio = WH[1] / width;
            item.setRatio(ratio);
        }
    }

    /**
     * Builds one card per item; each card is inflated with no parent, so its layout params come
     * later from addView. Images are requested only if the listener is already set.
     */
    public final List<View> createLoopViews(List<DataEntity.ImageEntity> list) {

        List<View> loopItems = new ArrayList<>();


        int index = 0;
        for (DataEntity.ImageEntity base : list) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_cms_template_20003_loopview_item, null);
            final ImageView imageView = view.findViewById(R.id.img);
            final ViewGroup container = view.findViewById(R.id.container);
            // The index travels with the container and is read back on click as the reported
            // position.
            container.setTag(index);
            if (listener != null) {
                listener.onCmsViewDisplayImage(imageView, base.getImageUrl(), ImageSizeType.HORIZONTAL_LARGE, 0);
            }
            container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(container, imageView, (int) container.getTag(), base);
                }
            });
            index++;
            loopItems.add(view);
        }
        return loopItems;
    }

    /**
     * If every item has the same ratio, the height is ratio times screen width, rounded; on a 1080
     * px screen, ratios 0.4 and 0.4 give 432. The first differing ratio stops the loop and
     * minHeight is used as given, or convertPx(300) when it is zero.
     */
    public final int computeBannerHeight(List<Cms4Model20003.DataEntity.ImageEntity> list, int minHeight) {

        float ratio = -1;
        boolean hasDiffer = false;
        int bannerHeight = -1;
        for (Cms4Model20003.DataEntity.ImageEntity item : list) {
            // banner开始测量
            measureImageRatio(item);
            // -1 marks that no ratio has been seen yet; ratios are compared exactly as floats.
            if (ratio != -1 && ratio != item.getRatio()) {
                hasDiffer = true;
                break;
            }
            ratio = item.getRatio();
            bannerHeight = (int) (item.getRatio() * CmsUtil.getScreenWidth(getContext()) + 0.5f);
        }
        if (hasDiffer) {
            bannerHeight = minHeight == 0 ? CmsUtil.convertPx(getContext(), 300) : minHeight;
        }
        return bannerHeight;
    }

    @Override
    public void onItemClick(ViewGroup viewGroup, View view, int position, DataEntity.ImageEntity item) {

        if (listener != null) {
            listener.onCmsViewClickListener(model, item.getLink(), false);
            String title = TextUtils.isEmpty(item.getTitle()) ? "轮播" : item.getTitle();
            String reportParams = CmsUtil.getReportParams(String.valueOf(model.getModuleId()), model.get_id(), String.valueOf(model.getIndex()),
                    "1-" + (position + 1), title, null);
            listener.onCmsReportEvent(model, position + 1, title, item.getLink(), reportParams);
        }
    }

    @Override
    public void setCurrentAnchor(String anchor) {

    }

    @Override
    public String getCurrentAnchor() {

        // Null until a matching model with a setting has been set.
        if (model != null && model.getSetting() != null) {
            return model.getSetting().getAnchor();
        }
        return null;
    }

    @Override
    public void setIdCurrentAnchor(String idCurrentAnchor) {

    }

    @Override
    public String getIdCurrentAnchor() {

        if (model != null) {
            return model.getOriginId();
        }
        return null;
    }

    /**
     * Creates a new full-size FIT_XY ImageView for each page, adds it to the parent itself and
     * loads the image through the outer view's listener. Taps go to the item click listener, here
     * this view.
     */
    public class BannerAdapter extends BaseBannerAdapter<DataEntity.ImageEntity> {

        public BannerAdapter(ItemClickListener<DataEntity.ImageEntity> itemClickListener) {
            super(itemClickListener);
        }

        public BannerAdapter(List<DataEntity.ImageEntity> result, ItemClickListener<DataEntity.ImageEntity> itemClickListener) {
            super(result, itemClickListener);
        }

        @Override
        public View getView(ViewGroup parent, int position, DataEntity.ImageEntity base) {

            ImageView imageView = new ImageView(parent.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            if (listener != null) {
                listener.onCmsViewDisplayImage(imageView, base.getImageUrl(), ImageSizeType.HORIZONTAL_LARGE, 0);
            }
            parent.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(parent, imageView, position, base);
                    }
                }
            });
            return imageView;
        }
    }
}
