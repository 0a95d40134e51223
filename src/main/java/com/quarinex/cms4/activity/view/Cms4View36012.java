/*
 * Renders a vertical list of rows, one per item of a Cms4Model36012, reusing child views across
 * calls to setData instead of rebuilding them. Each row is an inflated template whose sub-views
 * are cached in an ItemHolder stored as the row's tag. Sizes, colors, paddings and margins come
 * from the model's style sections, and zero or missing values fall back to fixed defaults. Those
 * design values are run through CmsUtil.convertPx or convertSp before use. A tap on a row forwards
 * its link to the CmsViewListener and then sends a report event carrying the one-based row
 * position.
 */
package com.quarinex.cms4.activity.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.model.Cms4Model36012;
import com.quarinex.template.CmsUtil;
import com.quarinex.template.activity.core.auchor.IAnchorListener;
import com.quarinex.template.activity.view.CmsView;
import com.quarinex.template.activity.view.CmsViewListener;
import com.quarinex.template.model.CmsModel;

import java.util.List;

import annotation.ModuleId;

import transform.RoundedCornersTransform;

import config.CmsDisplayConfig;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Rows are plain children of this LinearLayout; the child at index i always renders list item i.
 */
@ModuleId(moduleId = "10036012")
public class Cms4View36012 extends LinearLayout implements CmsView,IAnchorListener {

    public Cms4Model36012 model;
    public CmsViewListener viewListener;

    public Cms4View36012(Context context) {
        this(context, null);
    }

    public Cms4View36012(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Cms4View36012(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The list takes the parent's full width and wraps its height, with rows stacked top to
        // bottom.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
    }

    @Override
    public String getCurrentAnchor() {
        if(model!=null&&model.getSetting()!=null){
            return model.getSetting().getAnchor();
        }
        return null;
    }

    @Override
    public void setCurrentAnchor(String anchor) {

    }

    @Override
    public String getIdCurrentAnchor() {
        if(model!=null){
            return model.getOriginId();
        }
        return null;
    }

    @Override
    public void setIdCurrentAnchor(String anchor) {
        
    }

    @Override
    public void setData(CmsModel data, CmsDisplayConfig config) {
        // Any other model type clears every row, so the next valid bind inflates all rows afresh.
        if(!(data instanceof Cms4Model36012)) {
            removeAllViews();
            return;
        }
        model=(Cms4Model36012) data;
        List<Cms4Model36012.Item> list = model.getData();
        // A null list counts as size 0, which makes the loop below hide every existing child.
        int size=0;
        if(list!=null){
            size=list.size();
        }
        int childCount = getChildCount();
        //hide surplus children
        for(int i = childCount -1;i > size -1;i--){
            getChildAt(i).setVisibility(View.GONE);
        }
        //add or init
        for (int i=0;i< size;i++){
            Cms4Model36012.Item item=list.get(i);
            // A null item hides the row at its index if one exists and adds nothing, leaving the
            // index without a view when it lies past the existing children.
            if(item==null){ if(childCount>i) getChildAt(i).setVisibility(View.GONE); continue; }
            View childview;
            final ItemHolder itemHolder;
            // Existing rows are made visible again and reuse their cached holder; only indices
            // past the current child count inflate and append a new row.
            if (childCount > i) {
                childview = getChildAt(i);
                childview.setVisibility(View.VISIBLE);
                itemHolder = (ItemHolder) childview.getTag();
            } else {
                childview = inflate(getContext(),R.layout.activity_cms_template_36012,null);
                addView(childview);
                itemHolder=new ItemHolder(childview);
                childview.setTag(itemHolder);
            }
            ItemHolder holder;
            // A child without a holder tag gets a fresh holder for this bind only, because it is
            // not stored back on the view.
            if(itemHolder==null){
                holder=new ItemHolder(childview);
            }else{
                holder=itemHolder;
            }
            // The loop index is copied into a final so the click listener captures this row's
            // position rather than the changing loop variable.
            final int position=i;
            childview.setOnClickListener(new OnClickListener() {
                @Override public void onClick(View v) {
                    if(viewListener!=null){
                        viewListener.onCmsViewClickListener(data,item.getLink(),false);
                        // The position is reported one-based, for example the third row yields
                        // "1-3" here and 3 in the report event below.
                        String extraJson= CmsUtil.getReportParams(String.valueOf(model.getModuleId()),
                                model.get_id(),
                                String.valueOf(model.getIndex()),
                                "1-"+(position+1),
                                item.getTitle(),
                                null);
                        viewListener.onCmsReportEvent(model, position + 1,item.getTitle(),item.getLink(), extraJson);
                    }


                }
            });
            // All container values default to 0 when the style or its container section is
            // missing.
            int height=0,paddingLeft=0,paddingRight=0,marginTop=0,marginBottom=0;
            String backgroundColor=null;
            if(model.getStyle()!=null&&model.getStyle().getContainer()!=null){
                height=model.getStyle().getContainer().getHeight();
                paddingLeft=model.getStyle().getContainer().getPaddingLeft();
                paddingRight=model.getStyle().getContainer().getPaddingRight();
                marginTop=model.getStyle().getContainer().getMarginTop();
                marginBottom=model.getStyle().getContainer().getMarginBottom();
                backgroundColor=model.getStyle().getContainer().getBackgroundColor();
            }
            LinearLayout.LayoutParams rootLayoutParams = (LayoutParams)holder.rootLayout.getLayoutParams();
            rootLayoutParams.topMargin = CmsUtil.convertPx(getContext(), marginTop);
            rootLayoutParams.bottomMargin = CmsUtil.convertPx(getContext(), marginBottom);
            holder.rootLayout.setLayoutParams(rootLayoutParams);
            // Rows fall back to white when the container has no usable color.
            holder.rootLayout.setBackgroundColor(CmsUtil.convertColor(backgroundColor,"#FFFFFF"));

            //titleLayout
            LinearLayout.LayoutParams titleLayoutParams = (LayoutParams)holder.titleLayout.getLayoutParams();
            // A height of 0 means unset and becomes 90 design units before conversion.
            titleLayoutParams.height=CmsUtil.convertPx(getContext(),height==0?90:height);
            holder.titleLayout.setPadding(CmsUtil.convertPx(getContext(),paddingLeft),0,CmsUtil.convertPx(getContext(),paddingRight),0);
            holder.titleLayout.setLayoutParams(titleLayoutParams);
            int imgWidth=0,imgHeight=0,imgCorner=0;
            if(model.getStyle()!=null&&model.getStyle().getImage()!=null){
                imgWidth=model.getStyle().getImage().getWidth();
                imgHeight=model.getStyle().getImage().getHeight();
                imgCorner=model.getStyle().getImage().getCornerRadius();
            }
            // Any zero dimension triggers the fallback: 40x40 when the item has an image, 10x40
            // when it only has a left-line color, and 0x0 otherwise.
            if(imgWidth==0||imgHeight==0){
                if(!TextUtils.isEmpty(item.getImage())){
                    imgWidth=40;
                    imgHeight=40;
                }else if(!TextUtils.isEmpty(item.getLeftLineColor())){
                    imgWidth=10;
                    imgHeight=40;
                }else{
                    imgWidth=0;
                    imgHeight=0;
                }
            }
            //leftIcon
            LinearLayout.LayoutParams leftIconParams = (LayoutParams)holder.leftIcon.getLayoutParams();
            leftIconParams.height=CmsUtil.convertPx(getContext(),imgHeight);
            leftIconParams.width=CmsUtil.convertPx(getContext(),imgWidth);
            holder.leftIcon.setLayoutParams(leftIconParams);

            // The old bitmap and background are cleared first so a reused row never shows the
            // previous item's image or colored bar while the new image loads.
            if(!TextUtils.isEmpty(item.getImage())){
                holder.leftIcon.setVisibility(VISIBLE);
                holder.leftIcon.setImageBitmap(null);
                holder.leftIcon.setBackground(null);
                Glide.with(getContext()).load(item.getImage())
                        .dontTransform().dontAnimate()
                        .transform(new RoundedCornersTransform(getContext(),CmsUtil.convertPx(getContext(),imgCorner)) )
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.leftIcon);
            }else if(!TextUtils.isEmpty(list.get(i).getLeftLineColor())){
                // Builds the colored bar drawn when the item has no image, with the same corner
                // radius setting used for images.
                GradientDrawable gradientDrawable=new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                // GradientDrawable takes the radius in raw pixels, so imgCorner is passed
                // through convertPx here.
                gradientDrawable.setCornerRadius(CmsUtil.convertPx(getContext(),imgCorner));
                // An unparsable or empty line color falls back to orange "#FF8A00".
                gradientDrawable.setColor(CmsUtil.convertColor(item.getLeftLineColor(),"#FF8A00"));
                holder.leftIcon.setImageBitmap(null);
                holder.leftIcon.setBackground(null);
                holder.leftIcon.setBackground(gradientDrawable);
                holder.leftIcon.setVisibility(VISIBLE);
            }else{
                holder.leftIcon.setVisibility(GONE);
            }
            // Default text colors apply whenever the style has no text section.
            int titleTextColor=Color.parseColor("#333333");
            int subTitleTextColor=Color.parseColor("#999999");
            int titleLeft=0,titleTextSize=0,subTitleTextSize=0;
            if(model.getStyle()!=null&&model.getStyle().getText()!=null){
                titleLeft=model.getStyle().getText().getPaddingLeft();
                titleTextColor=CmsUtil.convertColor(model.getStyle().getText().getTextColor(),"#333333");
                subTitleTextColor=CmsUtil.convertColor(model.getStyle().getText().getSubTextColor(),"#999999");
                titleTextSize=model.getStyle().getText().getFont();
                subTitleTextSize=model.getStyle().getText().getSubFont();
            }
            // Sizes of 0 mean unset and become 28 for the title and 26 for the subtitle before
            // convertSp.
            holder.title.setTextSize(CmsUtil.convertSp(titleTextSize==0?28:titleTextSize));
            holder.title.setTextColor(titleTextColor);
            holder.title.setPadding(CmsUtil.convertPx(getContext(),titleLeft),holder.title.getPaddingTop(),holder.title.getPaddingRight(),holder.title.getPaddingBottom());
            holder.title.setText(item.getTitle());
            holder.subTitle.setTextSize(CmsUtil.convertSp(subTitleTextSize==0?26:subTitleTextSize));
            holder.subTitle.setTextColor(subTitleTextColor);
            holder.subTitle.setText(item.getSubTitle());

            // The right icon shows only when the item's accessory flag is exactly "0"; null or any
            // other value hides it.
            if(TextUtils.equals("0",item.getAccessoryHidden())){
               //rightIcon
                int rightIconWidth=0,rightIconHeight=0,paddRight=0;
                if(model.getStyle()!=null&&model.getStyle().getAccessory()!=null){
                    rightIconWidth=model.getStyle().getAccessory().getWidth();
                    rightIconHeight=model.getStyle().getAccessory().getHeight();
                    paddRight=model.getStyle().getAccessory().getPaddingLeft();
                }
                LinearLayout.LayoutParams rightIconParams = (LayoutParams)holder.rightIcon.getLayoutParams();
                // Without an accessory image the icon keeps wrap-content size; with one it uses
                // the style size when both dimensions are non-zero, otherwise 40x40 design units.
                if(TextUtils.isEmpty(item.getAccessoryImage())){
                    rightIconParams.height=(LayoutParams.WRAP_CONTENT);
                    rightIconParams.width=(LayoutParams.WRAP_CONTENT);
                }else if(rightIconWidth!=0&&rightIconHeight!=0){
                    rightIconParams.height=CmsUtil.convertPx(getContext(),rightIconHeight);
                    rightIconParams.width=CmsUtil.convertPx(getContext(),rightIconWidth);

                }else{
                    rightIconParams.height=CmsUtil.convertPx(getContext(),40);
                    rightIconParams.width=CmsUtil.convertPx(getContext(),40);
                }
                // The accessory style's left padding is applied as the icon's left margin.
                rightIconParams.leftMargin=CmsUtil.convertPx(getContext(),paddRight);
                holder.rightIcon.setLayoutParams(rightIconParams);
                // The arrow drawable is set as the placeholder, shown until the accessory image
                // finishes loading.
                Glide.with(getContext()).load(item.getAccessoryImage())
                        .dontTransform().dontAnimate()
                        .placeholder(R.drawable.title_right_arrow)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.rightIcon);
                holder.rightIcon.setVisibility(VISIBLE);
            }else{
                holder.rightIcon.setVisibility(GONE);
            }

            String bottomLinleColor=null;
            int dividerLeft=0;
            //dividerLine
            if(model.getStyle()!=null&&model.getStyle().getDivider()!=null){
                dividerLeft=model.getStyle().getDivider().getLeft();
                bottomLinleColor=model.getStyle().getDivider().getColor();
            }
            // The divider is shown only when the style gives a non-empty color string, with
            // "#dbdbdb" as the fallback if that string does not convert.
            if(!TextUtils.isEmpty(bottomLinleColor)){
                holder.dividerLine.setVisibility(VISIBLE);
                LinearLayout.LayoutParams dividerLineParams = (LayoutParams)holder.dividerLine.getLayoutParams();
                holder.dividerLine.setBackgroundColor(CmsUtil.convertColor(bottomLinleColor,"#dbdbdb"));
                dividerLineParams.leftMargin=CmsUtil.convertPx(getContext(),dividerLeft);
                holder.dividerLine.setLayoutParams(dividerLineParams);
            }else{
                holder.dividerLine.setVisibility(GONE);

            }

        }
    }

    @Override
    public void setCmsViewListener(CmsViewListener cmsViewListener) {
        this.viewListener=cmsViewListener;
    }


    /**
     * Holds the sub-view lookups for one row, so a reused row can be rebound without repeating
     * findViewById.
     */
    public class ItemHolder{

        public LinearLayout rootLayout;
        public LinearLayout titleLayout;
        public ImageView leftIcon;
        public TextView title;
        public TextView subTitle;
        public ImageView rightIcon;
        public View dividerLine;
        public View rootView;

        public ItemHolder(View rootView) {
            this.rootView=rootView;
            rootLayout=rootView.findViewById(R.id.ll_root_view);
            titleLayout=rootView.findViewById(R.id.ll_title_layout);
            leftIcon=rootView.findViewById(R.id.iv_left_icon);
            title=rootView.findViewById(R.id.tv_title);
            subTitle=rootView.findViewById(R.id.tv_sub_title);
            rightIcon=rootView.findViewById(R.id.iv_right_icon);
            dividerLine=rootView.findViewById(R.id.v_line);
        }

    }
}
