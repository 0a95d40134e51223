/*
 * Shows a horizontal strip of brand items from a Cms4Model31203 and opens a brand pool page when
 * one is clicked. setData stores the model, binds it to the container layout, copies its item list
 * into InnerAdapter, picks the item style from the model's layout value, and then applies the
 * container margins. InnerAdapter inflates one of two item layouts. Before binding each item, it
 * writes position-based background, colour and size values into that item's model, and it caps
 * layout "1" at four items. A BrandPoolClickHandler is bound to the container and to each item,
 * and it turns a click index into a route URL for the view's listener.
 */
package com.quarinex.cms4.activity.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter;
import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.databinding.ActivityCmsTemplate31203Binding;
import com.quarinex.cms4.activity.databinding.ActivityCmsTemplate31203ItemLayout1Binding;
import com.quarinex.cms4.activity.databinding.ActivityCmsTemplate31203ItemLayout2Binding;
import com.quarinex.cms4.activity.model.Cms4Model31203;
import com.quarinex.template.CmsUtil;
import com.quarinex.template.activity.core.auchor.IAnchorListener;
import com.quarinex.template.activity.model.style.ContainerStyleEntity;
import com.quarinex.template.activity.view.CmsView;
import com.quarinex.template.activity.view.CmsViewListener;
import com.quarinex.template.model.CmsModel;
import com.daldenia.component.ui.view.decoration.AppSpacesItemDecoration;

import java.util.ArrayList;

import util.ScreenUtil;

import app.common2.DensityUtil;

import config.CmsDisplayConfig;

import annotation.ModuleId;

import navigation.RouteBuilder;

import app.config4.AppConfig;

@ModuleId(moduleId = "10031203")
public class Cms4View31203 extends ConstraintLayout implements CmsView, IAnchorListener {

    /**
     * Set by setCmsViewListener. openBrandPool hands its click URLs to this listener and drops the
     * click while it is null.
     */
    public CmsViewListener listener;
    /**
     * Holds the last model that setData accepted. updateMargins tolerates null, but openBrandPool
     * dereferences it, so clicks can only be handled after a successful setData.
     */
    public Cms4Model31203 model;
    public ActivityCmsTemplate31203Binding binding;
    public InnerAdapter adapter;

    //屏幕宽度
    public int screenWidth;


    public Cms4View31203(Context context) {
        this(context, null);
    }

    public Cms4View31203(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Cms4View31203(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // ConstraintLayout params are margin params, so updateMargins can cast them until a
        // parent replaces them.
        setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        initView(context);
    }

    public final void initView(Context context) {
        // Screen width is read once here. Layout2 item sizes and setItemSize both scale from this
        // cached value.
        screenWidth = DensityUtil.getScreenWidth(getContext());
        // attachToParent is true, so the inflated container becomes a child of this
        // ConstraintLayout.
        binding = ActivityCmsTemplate31203Binding.inflate(LayoutInflater.from(context), this, true);
        adapter = new InnerAdapter(getContext());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Puts a 9 dp gap between neighbouring items. setItemSize budgets five of these gaps when
        // sizing layout "1" items.
        binding.recyclerView.addItemDecoration(new AppSpacesItemDecoration(DensityUtil.dp2px(9.0F), 0));
        binding.recyclerView.setAdapter(adapter);
    }


    public final void updateMargins() {
        // The cast requires the current params to be MarginLayoutParams. The constructor installs
        // ConstraintLayout params for that reason.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        if (params == null) {
            params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Margins default to 0 when the model has no container style, so a model without one
        // clears margins set by an earlier model.
        int marginTop = 0;
        int marginBottom = 0;
        if (model != null && model.getStyle() != null && model.getStyle().getContainer() != null) {
            ContainerStyleEntity containerStyle = model.getStyle().getContainer();
            // CmsUtil.convertPx turns the style's top and bottom values into pixels for this
            // context.
            marginTop = CmsUtil.convertPx(getContext(), containerStyle.getMarginTop());
            marginBottom = CmsUtil.convertPx(getContext(), containerStyle.getMarginBottom());
        }
        params.topMargin = marginTop;
        params.bottomMargin = marginBottom;
        // Reassigning the params is what makes the parent lay the view out again with the new
        // margins.
        setLayoutParams(params);
    }

    @Override
    public void setCmsViewListener(CmsViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void setData(CmsModel model, CmsDisplayConfig config) {
        // A null model or a model of another type is ignored, and whatever was shown before stays
        // as it is.
        if (model == null) {
            return;
        }
        if (!(model instanceof Cms4Model31203)) {
            return;
        }
        Cms4Model31203 currentModel = (Cms4Model31203) model;
        this.model = currentModel;

        binding.setVm(currentModel);
        binding.setClick(new BrandPoolClickHandler());
        // Flushes the container bindings now rather than on the next frame, so the container
        // matches the adapter refresh that follows.
        binding.executePendingBindings();
        String layout = "1";
        ArrayList<Cms4Model31203.Model31203Data.Model31203Item> list = new ArrayList<>();
        // Copies into a fresh list so the adapter does not hold the model's own list. getData()
        // and its list must be non-null, because addAll throws on a null collection.
        list.addAll(currentModel.getData().getList());
        adapter.setData(list);
        // Layout stays "1" when there is no style. Any value other than "2" still uses the layout1
        // item view, but only "1" is capped at four items.
        if (currentModel.getStyle() != null) {
            layout = currentModel.getStyle().getLayout();
        }
        // The layout is set before notifyDataSetChanged so that getItemCount and getLayoutId2 see
        // the new value when the list rebinds.
        adapter.setLayout(layout);
        adapter.notifyDataSetChanged();
        // Runs last, after this.model has been replaced, so the margins come from the new model's
        // style.
        updateMargins();
    }


    /**
     * Chooses the item layout from the layout string and fills each item model with
     * position-derived styling before handing it to the item binding.
     */
    public class InnerAdapter extends JPRecyclerViewLoadMoreAdapter<Cms4Model31203.Model31203Data.Model31203Item> {

        /**
         * The empty default means there is no item cap and the layout1 item view is used until
         * setLayout is called.
         */
        public String layout = "";
        //最多显示4个
        public final int maxItems = 4;

        public InnerAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemCount() {
            //布局1，最多只显示4个
            if (TextUtils.equals("1", layout)) {
                // Example: with six items in the list and layout "1", this returns min(4, 6) = 4.
                return Math.min(maxItems, super.getItemCount());
            }
            return super.getItemCount();
        }

        @Override
        public int getLayoutId2(int viewType) {
            //布局层级有不同的样式id
            if (TextUtils.equals("2", layout)) {
                return R.layout.activity_cms_template_31203_item_layout2;
            } else {
                return R.layout.activity_cms_template_31203_item_layout1;
            }
        }

        @Override
        public void bindItem(ViewDataBinding viewDataBinding, int i) {

            if (viewDataBinding instanceof ActivityCmsTemplate31203ItemLayout1Binding) {
                // The item model is changed in place with its index and style values, which the
                // item layout then reads through setVm.
                Cms4Model31203.Model31203Data.Model31203Item itemModel = getData().get(i);
                itemModel.setIndex(i);
                itemModel.setBackgroundResourceId(getLayout1Background(i));
                itemModel.setDescTextColor(getLayout1DescColor(i));
                // Scales 70 by the screen width over 375. For example, a 1080 px screen gives 1080
                // / 375 * 70 = 201.6, which the cast truncates to 201.
                int dp70 = (int) (ScreenUtil.getScreenWidth() / 375.0f * 70.0f);
                itemModel.setImageSize(dp70);
                ActivityCmsTemplate31203ItemLayout1Binding bindingItem = (ActivityCmsTemplate31203ItemLayout1Binding) viewDataBinding;
                bindingItem.setVm(itemModel);
                bindingItem.setClick(new BrandPoolClickHandler());
                // Fixes the wrapper's width and height from the cached screen width, overriding
                // whatever the item layout declares.
                setItemSize(viewDataBinding.getRoot().findViewById(R.id.cl_item_wrapper), i == 0,
                        i == Cms4View31203.this.getChildCount() - 1);
            }
            if (viewDataBinding instanceof ActivityCmsTemplate31203ItemLayout2Binding) {
                Cms4Model31203.Model31203Data.Model31203Item itemModel = getData().get(i);
                itemModel.setIndex(i);
                itemModel.setBackgroundResourceId(getLayout2Background(i));
                // Layout2 items get a colour-filter value for the description background rather
                // than a text colour.
                itemModel.setDescBackgroundColorFilter(getLayout2DescColor(i));

                int itemWidth;
                int itemHeight;
                // Even and odd positions alternate between two sizes. On a 1080 px screen the
                // scale is 2.88, so even items are 239 by 167 and odd items are 288 by 201.
                if (i % 2 == 0) {
                    itemWidth = (int) (getScreenWidth(Cms4View31203.this) / 375.0 * 83.0);
                    itemHeight = (int) (getScreenWidth(Cms4View31203.this) / 375.0 * 58.0);
                } else {
                    itemWidth = (int) (getScreenWidth(Cms4View31203.this) / 375.0 * 100.0);
                    itemHeight = (int) (getScreenWidth(Cms4View31203.this) / 375.0 * 70.0);
                }
                itemModel.setItemSize(itemWidth);
                // The computed height is stored as the image size, and the width is stored as the
                // item size.
                itemModel.setImageSize(itemHeight);

                ActivityCmsTemplate31203ItemLayout2Binding bindingItem = (ActivityCmsTemplate31203ItemLayout2Binding) viewDataBinding;
                bindingItem.setVm(itemModel);
                bindingItem.setClick(new BrandPoolClickHandler());
            }


        }

        public final void setItemSize(View itemView, boolean isFirst, boolean isLast) {
            // Example at density 3: each 9 dp gap is 27 px, giving 135 px of spacing. A 1080 px
            // screen then gives (1080 - 135) / 4 + 0.5 = 236.75, so items are 236 wide and 236 /
            // 84 * 130 = 365 tall.
            float totalSpacing = DensityUtil.dip2px(Cms4View31203.this.getContext(), 9.0F) * 5;
            int parentWidth = getScreenWidth(Cms4View31203.this);
            int itemWidth = (int) ((parentWidth - totalSpacing) / 4.0f + 0.5f);  //5倍的margin

            // This cast requires the wrapper view's layout params to be MarginLayoutParams; any
            // other type throws ClassCastException.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            params.width = itemWidth;
            params.height = (int) (itemWidth / 84.0 * 130.0);
            itemView.setLayoutParams(params);
        }

        public String getLayout() {
            return layout;
        }

        /**
         * layout1背景
         */
        public int[] layout1Backgrounds = {
                R.drawable.activity_cms_31203_layout1_bg1,
                R.drawable.activity_cms_31203_layout1_bg2,
                R.drawable.activity_cms_31203_layout1_bg3,
                R.drawable.activity_cms_31203_layout1_bg4
        };

        public final int getLayout1Background(int i) {
            // Backgrounds cycle every four positions. For example, index 5 uses 5 % 4 = 1, the
            // second drawable.
            return layout1Backgrounds[i % layout1Backgrounds.length];
        }

        /**
         * layout1热卖货盘描述文字颜色
         */
        public String[] layout1DescColors = {
                "#DE2A71",
                "#EB561F",
                "#7D50FF",
                "#2A984B"
        };

        public final String getLayout1DescColor(int i) {
            // Uses the same modulo cycle as the backgrounds, so an item's background and text
            // colour always come from the same slot.
            return layout1DescColors[i % layout1DescColors.length];
        }

        /**
         * layout2背景
         */
        public int[] layout2Backgrounds = {
                R.drawable.activity_cms_31203_layout2_bg1,
                R.drawable.activity_cms_31203_layout2_bg2,
                R.drawable.activity_cms_31203_layout2_bg3,
                R.drawable.activity_cms_31203_layout2_bg4,
        };

        public final int getLayout2Background(int i) {
            return layout2Backgrounds[i % layout2Backgrounds.length];
        }

        /**
         * layout2描述背景色
         */
        public String[] layout2DescColors = {
                "#C925D2",
                "#EF5917",
                "#8347FA",
                "#227601"
        };

        public final String getLayout2DescColor(int i) {
            return layout2DescColors[i % layout2DescColors.length];
        }


        public void setLayout(String layout) {
            this.layout = layout;
        }
    }

    @Override
    public String getCurrentAnchor() {
        return null;
    }

    @Override
    public void setCurrentAnchor(String anchor) {

    }

    @Override
    public String getIdCurrentAnchor() {
        return null;
    }

    @Override
    public void setIdCurrentAnchor(String idAnchor) {

    }

    /**
     * Static accessor that InnerAdapter uses to read the width cached in initView.
     */
    public static int getScreenWidth(Cms4View31203 view) {
        return view.screenWidth;
    }

    /**
     * 品牌货池事件回调
     */
    public class BrandPoolClickHandler {
        /**
         * Runs for clicks from both the container and the items, with the position of the clicked
         * brand.
         */
        public void openBrandPool(int clickIndex) {
            Gson gson = new Gson();
            // Serializes the whole item list, not only the clicked item, so the target page
            // receives every brand plus the clicked index.
            String json = gson.toJson(model.getData().getList());

            // Builds a route URL on the upgrade page base with the brand-pool command, the JSON
            // list and the index as a string.
            String builderUrl = RouteBuilder.Navigator.from(AppConfig.getUpgradePageUrl()).withCmd("b2bcmsbrandproductpool")
                    .withParam("brandListJson", json )
                    .withParam("index", clickIndex +"")
                    .getMUrl();
            // With no listener set, the URL is built and then discarded.
            if (listener != null) {
                listener.onCmsViewClickListener(model, builderUrl, false);
            }
        }

    }

    public static CmsViewListener getListener(Cms4View31203 view) {
        return view.listener;
    }
}
