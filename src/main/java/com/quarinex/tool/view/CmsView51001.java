/*
 * Shows one CMS module as an optional title above a grid of icon-and-label tools, styled by the
 * model's container style. setData accepts only CmsModel51001; any other model clears the child
 * views. When the data list is non-empty, a fresh adapter binds each grid cell. A grid click looks
 * up the tapped entry's link and forwards it, with the stored model, to the CmsViewListener set
 * through setCmsViewListener.
 */
package com.quarinex.tool.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapter.TemplateListAdapter;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.module_tool.R;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.activity.view.CmsView;
import com.quarinex.template.activity.view.CmsViewListener;
import com.quarinex.tool.cusview.SimpleGridView;
import com.quarinex.tool.model.CmsModel51001;

import annotation.ModuleId;

import config.CmsDisplayConfig;

import image.ImageUtil;

@ModuleId(moduleId = "51001")
public class CmsView51001 extends LinearLayout implements CmsView, SimpleGridView.OnItemClickListener {

    private TextView tvTitle;

    private SimpleGridView usermeungv;

    private CmsModel cmsModel;

    private CmsViewListener cmsViewListener;
    /**
     * Kept so that setData can create the grid adapter.
     */
    private Context context;

    public CmsView51001(Context context) {
        this(context, null);
    }

    public CmsView51001(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CmsView51001(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fills the parent's width while its height wraps the inflated content.
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        this.context = context;
        init(context);
    }

    private void init(Context context) {
        // Inflating with this as root attaches the layout's children directly to this
        // LinearLayout.
        View mMoreLyout = LayoutInflater.from(context).inflate(R.layout.layout_cmsview_51001, this);
        usermeungv = (SimpleGridView) mMoreLyout.findViewById(R.id.usermeungv);
        tvTitle = (TextView) mMoreLyout.findViewById(R.id.title);

        usermeungv.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(Object adapter, View child, int item) {
        // Clicks before setData are ignored. After setData, cmsViewListener must already be set,
        // and the item position indexes straight into the data list, so the grid and the list must
        // match in size.
        if (cmsModel != null) {
            CmsModel51001.CmsSection data = ((CmsModel51001) cmsModel).getData();
            cmsViewListener.onCmsViewClickListener(cmsModel,data.getList().get(item).getLink(),false);
        }
    }

    @Override
    public void setCmsViewListener(CmsViewListener cmsViewListener) {
        this.cmsViewListener = cmsViewListener;
    }

    @Override
    public void setData(CmsModel cmsModel, CmsDisplayConfig config) {

        // A model of any other type removes all child views and leaves cmsModel unchanged.
        if (!(cmsModel instanceof CmsModel51001)) {
            removeAllViews();
            return;
        }
        this.cmsModel = cmsModel;
        CmsModel51001.CmsSection data = ((CmsModel51001) cmsModel).getData();
        CmsModel51001.CmsStyle style = ((CmsModel51001) this.cmsModel).getStyle();

        // Title visibility depends only on the style flag, not on whether the title text is empty.
        tvTitle.setVisibility(style.getContainer().isTitleHidden()?GONE:VISIBLE);

        // Only a non-empty title sets the text and colour. Color.parseColor throws
        // IllegalArgumentException for a colour string it cannot parse.
        if (TextUtils.isEmpty(data.getTitle())) {
        } else {
            tvTitle.setText(data.getTitle());
            tvTitle.setTextColor(Color.parseColor(style.getContainer().getSectionTitleColor()));
        }

        if (data.getList() !=null && data.getList().size()>0) {
            usermeungv.setVisibility(VISIBLE);
            // A new adapter is built on every setData call, over the model's own list.
            usermeungv.setAdapter(new TemplateListAdapter<CmsModel51001.CmsSection.CmsSectionItem>(context,R.layout.item_grid_tools, data.getList()) {
                @Override
                public void bindView(ViewGroup parent, View convertView, CmsModel51001.CmsSection.CmsSectionItem data, int position) {
                    LinearLayout ly_item = (LinearLayout) convertView.findViewById(R.id.ly_item);
                    ImageView isSelected = (ImageView) convertView.findViewById(R.id.isSelected);
                    TypeFaceTextView msgNumber = (TypeFaceTextView) convertView.findViewById(R.id.msgNumber);

                    ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
                    TextView tv_title = (TypeFaceTextView) convertView.findViewById(R.id.tv_title);

                    // A cell gets its image, title and title colour only when both the image and
                    // the title are non-empty.
                    if (TextUtils.isEmpty(data.getImage())) {

                    } else if (TextUtils.isEmpty(data.getTitle())) {

                    } else {
                        ImageUtil.displayImage(icon, data.getImage());
                        tv_title.setText(data.getTitle());
                        tv_title.setTextColor(Color.parseColor(style.getContainer().getCellTitleColor()));

                    }
                }
            });
        } else {
            usermeungv.setVisibility(GONE);
        }
    }
}
