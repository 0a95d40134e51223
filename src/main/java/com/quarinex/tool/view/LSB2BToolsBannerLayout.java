/*
 * Shows a carousel of tool banners with a centred small-dot indicator. Each page is an image
 * loaded from its model. A tap routes to the model's link through this layout's own onItemClick,
 * then, if a report listener is set, reports a label built from the layout's index and the page
 * position. The index and the report listener are supplied through the ToolsFragmentCallback
 * methods.
 */
package com.quarinex.tool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.callback.ResultListener;
import app.common2.DensityUtil;
import graphics.sticker.ItemClickListener;
import image.listener.ImageLoader2;
import ui.recycler.callback.ToolsFragmentCallback;

import com.quarinex.component.view.banner.BannerLayout;
import com.quarinex.component.view.banner.BaseBannerAdapter;
import com.quarinex.component.view.banner.CircleIndicator;
import com.quarinex.module_tool.R;
import com.quarinex.router.Router;
import com.quarinex.tool.model.LSB2BToolsBaseModel;

import java.util.List;

public class LSB2BToolsBannerLayout extends BannerLayout implements ItemClickListener<LSB2BToolsBaseModel>, ToolsFragmentCallback {

    public int index;
    public LSB2BToolsBannerLayout(Context context) {
        this(context, null);
    }

    public LSB2BToolsBannerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LSB2BToolsBannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        getIndicator().setIndicatorBackground(R.drawable.bzui_banner_indicator_normal);
        getIndicator().setIndicatorSelectedBackground(R.drawable.bzui_banner_indicator_selected);
        getIndicator().setIndicatorLayoutGravity(CircleIndicator.IndicatorGravity.CENTER);
        // The indicator dot radius is 2dp, converted to pixels.
        getIndicator().setIndicatorRadius(DensityUtil.dpToPx(2.0F));
    }

    public void setItems(List<LSB2BToolsBaseModel> items){
        // A null or empty list is ignored, and the current adapter stays in place.
        if (items == null || items.isEmpty()) {
            return;
        }
        // The layout itself is passed as the click listener, so taps reach onItemClick.
        setBannerAdapter(new BannerAdapter(items,this));
    }

    @Override
    public void onItemClick(ViewGroup parent ,View view, int position, LSB2BToolsBaseModel data) {
        Router.getInstance().build(data.getLink()).navigation(getContext());
    }

    public class BannerAdapter extends BaseBannerAdapter<LSB2BToolsBaseModel> {

        public BannerAdapter(List<LSB2BToolsBaseModel> data, ItemClickListener<LSB2BToolsBaseModel> listener) {
            super(data, listener);
        }

        @Override
        public View getView(ViewGroup parent, int position, LSB2BToolsBaseModel data) {
            // A new ImageView is created and added to the parent on each getView call.
            ImageView iv = new ImageView(parent.getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader2.loadImage(data.getImageUrl(), iv, R.drawable.ls_default_icon_horizontal, null);
            parent.addView(iv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            iv.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(parent, iv, position, data);
                }
                if (getReportListener(LSB2BToolsBannerLayout.this) != null){
                    // For example, index 2 and the first page give "banner_2_1-1" followed by a
                    // fixed suffix. The position is shown counting from one.
                    getReportListener(LSB2BToolsBannerLayout.this).onResult("banner_" + getIndex(LSB2BToolsBannerLayout.this) + "_1-" + (position + 1) + "_轮播图");
                }

            });
            return iv;
        }
    }

    public ResultListener reportListener;

    /**
     * Static accessors that take the layout explicitly, used from inside the inner adapter.
     */
    public static ResultListener getReportListener(LSB2BToolsBannerLayout layout){
        return layout.reportListener;
    }

    public static int getIndex(LSB2BToolsBannerLayout layout){
        return layout.index;
    }
    @Override
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void setLSB2BToolsFragmentReportClick(ResultListener reportListener) {
        this.reportListener = reportListener;
    }
}
