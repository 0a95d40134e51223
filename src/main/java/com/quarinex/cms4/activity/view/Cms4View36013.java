/*
 * Shows a CMS module as an optional header bar above a vertical list, all driven by the
 * Cms4Model36013 given to setData. setData hides the whole view when the model has no data,
 * applies container margins, fills or hides the header, and converts the model into a
 * Cms4Model20013 for the embedded Cms4ViewVertical20013. The list receives cmsViewListener only
 * during setData, so the listener should be set first. The header click reads the listener and
 * model fields when it fires. The anchor getters read the last accepted model, and the anchor
 * setters do nothing.
 */
package com.quarinex.cms4.activity.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.model.Cms4Model36013;
import com.quarinex.template.CmsUtil;
import com.quarinex.template.activity.core.auchor.IAnchorListener;
import com.quarinex.template.activity.model.Cms4Model20013;
import com.quarinex.template.activity.view.Cms4ViewVertical20013;
import com.quarinex.template.activity.view.CmsView;
import com.quarinex.template.activity.view.CmsViewListener;
import com.quarinex.template.model.CmsModel;

import java.util.List;

import annotation.ModuleId;

import app.common2.DensityUtil;

import config.CmsDisplayConfig;

@ModuleId(moduleId = "10036013")
public class Cms4View36013 extends LinearLayout implements CmsView, IAnchorListener {
    //公共部分
    private View rootView;
    //头部
    private LinearLayout titleLayout;
    private TextView titleText;
    private TextView moreText;
    //底部
    private Cms4ViewVertical20013 listView;
    private TextView emptyText;

    private Cms4Model36013 model;
    private CmsViewListener cmsViewListener;


    public Cms4View36013(Context context) {
        this(context, null);
    }

    public Cms4View36013(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Cms4View36013(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The inflated rootView is this view, so these are the params setData later casts to
        // MarginLayoutParams. They keep that margin code off null before a parent assigns its own
        // params.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        initView(context);
    }


    private void initView(Context context) {
        // With this as the root, inflate attaches the layout here and returns this view, so
        // rootView and this are the same object.
        rootView = inflate(context, R.layout.activity_cms_template_36013, this);

        // The layout must declare a Cms4ViewVertical20013 under this id, or the cast fails.
        listView = (Cms4ViewVertical20013) findViewById(R.id.usermeungv);
        emptyText = findViewById(R.id.empty_text);

        titleLayout = findViewById(R.id.rl_title);
        titleText = findViewById(R.id.titlename);
        moreText = findViewById(R.id.tv_more);

    }

    @Override
    public String getCurrentAnchor() {
        return model != null && model.getSetting() != null ? model.getSetting().getAnchor() : null;
    }

    @Override
    public String getIdCurrentAnchor() {
        return model != null ? model.getOriginId() : null;
    }

    /**
     * Anchors come only from the model through the getters, so nothing is stored here.
     */
    @Override
    public void setCurrentAnchor(String position) {
    }

    @Override
    public void setIdCurrentAnchor(String originId) {
    }

    @Override
    public void setData(CmsModel modelBase, CmsDisplayConfig config) {
        // Any other model type is ignored, and the previous model and view state stay as they
        // were.
        if (modelBase instanceof Cms4Model36013) {
            model = (Cms4Model36013) modelBase;
        } else
            return;

        // 数据为空, 则隐藏模板
        if (model.getData() == null) {
            // Hides the whole module when the model carries no data.
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);

        // When the style has no container, the params are written back unchanged, so margins from
        // an earlier call remain.
        MarginLayoutParams params = (MarginLayoutParams) rootView.getLayoutParams();
        if (model.getStyle() != null && model.getStyle().getContainer() != null) {
            params.leftMargin = model.getStyle().getContainer().getMarginLeft();
            params.topMargin = model.getStyle().getContainer().getMarginTop();
            params.rightMargin = model.getStyle().getContainer().getMarginRight();
            params.bottomMargin = model.getStyle().getContainer().getMarginBottom();
        }
        rootView.setLayoutParams(params);

        Cms4Model36013.Data.Header header = model.getData().getHeader();
        // The header bar appears only when a header exists and its isInVaildHead check is false.
        // Otherwise it is GONE and no click is bound.
        if (header != null && !header.isInVaildHead()) {
            String bgColor = null;
            if (model.getStyle() != null && model.getStyle().getContainer() != null) {
                bgColor = model.getStyle().getContainer().getBackgroundColor();
            }
            // Color.WHITE is passed as the fallback when no container color is configured.
            titleLayout.setBackgroundColor(CmsUtil.convertColor(bgColor, Color.WHITE));

            //标题
            titleText.setText(header.getTitle());
            moreText.setText(header.getSubTitle());
            // The right arrow and its 10dp padding appear only when a link exists. The click
            // handler also needs that link before it does anything.
            if (TextUtils.isEmpty(header.getLink())) {
                moreText.setCompoundDrawablePadding(DensityUtil.dpToPx(getContext(), 0));
                moreText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                moreText.setCompoundDrawablePadding(DensityUtil.dpToPx(getContext(), 10));
                moreText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.title_right_arrow, 0);
            }
            bindTitleClick(titleLayout, header.getTitle());
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.GONE);
        }

        List<Cms4Model20013.DataEntity.ImageEntity> datas = model.getData().getList();
        // A null or empty list hides the list view. emptyText is hidden in both branches.
        if (datas != null && datas.size() > 0) {
            Cms4Model20013 list20013Bean = model.convert();
            emptyText.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            listView.setCmsViewListener(cmsViewListener);
            listView.setData(list20013Bean, config);
        } else {
            emptyText.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
        }
    }

    /**
     * The click handler re-reads the header link from the model field when tapped, so a later
     * setData changes its target. It opens the link, then reports position "1-1" with the title,
     * using "标题" when the title is empty.
     */
    private void bindTitleClick(final View layoutTitle, final String titlename) {
        layoutTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model != null && model.getData() != null && model.getData().getHeader() != null && !TextUtils.isEmpty(model.getData().getHeader().getLink())
                        && R.id.rl_title == layoutTitle.getId()) {
                    cmsViewListener.onCmsViewClickListener(model, model.getData().getHeader().getLink(), false);
                    String title = TextUtils.isEmpty(titlename) ? "标题" : titlename;
                    String params = CmsUtil.getReportParams(String.valueOf(model.getModuleId()), model.get_id(), String.valueOf(model.getIndex()), "1-1", title, null);
                    cmsViewListener.onCmsReportEvent(model, 1, title, model.getData().getHeader().getLink(), params);
                }
            }
        });
    }

    @Override
    public void setCmsViewListener(CmsViewListener listener) {
        this.cmsViewListener = listener;
    }
}
