/*
 * Shows a vertical marquee of broadcast texts that can be clicked. setData keeps only the entries
 * with non-empty text, in two parallel lists: the strings for the marquee and the entities behind
 * them. If nothing remains, all children are removed. Otherwise the old children are cleared, the
 * layout is inflated again, and the marquee's text, interval, colors and margins are set. A click
 * listener then maps the marquee's current index back to its entity to report the link and a
 * tracking event.
 */
package com.quarinex.template.activity.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quarinex.component.view.UpMarqueeView;
import com.quarinex.component.view.shadowlayout.ShadowLayout;
import com.quarinex.template.CmsConstant;
import com.quarinex.template.CmsUtil;
import com.quarinex.template.R;
import com.quarinex.template.activity.core.auchor.IAnchorListener;
import com.quarinex.template.activity.model.Cms4Model20006;
import com.quarinex.template.activity.model.style.ContainerStyleEntity;
import com.quarinex.template.model.CmsModel;

import java.util.ArrayList;
import java.util.List;

import annotation.ModuleId;

import config.CmsDisplayConfig;

@ModuleId(moduleId = "10020006")
public class Cms4View20006 extends LinearLayout implements CmsView, IAnchorListener {

    public Cms4Model20006 model;
    public CmsViewListener listener;

    public ShadowLayout shadowLayout;
    public View marqueeLayout;
    public ImageView iconView;
    public UpMarqueeView marqueeView;

    public Cms4View20006(Context context) {
        this(context, null);
    }

    public Cms4View20006(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Nothing is inflated here, so every view field stays null until setData receives at least one
     * entry with text.
     */
    public Cms4View20006(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called only after removeAllViews in setData, so each call builds exactly one fresh copy of
     * the layout inside this view.
     */
    public void initViews(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.activity_cms_template_20006, this);
        shadowLayout = root.findViewById(R.id.shadowLayout);
        marqueeLayout = root.findViewById(R.id.marquee_layout);
        iconView = root.findViewById(R.id.icon);
        // Stretches the icon to fill its bounds, ignoring its aspect ratio.
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        marqueeView = root.findViewById(R.id.marquee);
    }

    @Override
    public String getCurrentAnchor() {
        if (model != null && model.getSetting() != null) {
            return model.getSetting().getAnchor();
        }
        return null;
    }

    @Override
    public void setCurrentAnchor(String anchor) {

    }

    @Override
    public String getIdCurrentAnchor() {
        if (model != null) {
            return model.getOriginId();
        }
        return null;
    }

    @Override
    public void setIdCurrentAnchor(String id) {

    }

    @Override
    public void setCmsViewListener(CmsViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void setData(CmsModel data, CmsDisplayConfig config) {
        // Other model types are ignored and the current children are left alone.
        if (!(data instanceof Cms4Model20006)) {
            return;
        }

        model = (Cms4Model20006) data;

        // With no list, or an empty one, the module is cleared and renders nothing.
        if (model.getData() == null || model.getData().getList() == null || model.getData().getList().size() == 0) {
            removeAllViews();
            return;
        }

        final List<Cms4Model20006.DataEntity.BroadcastEntity> list = model.getData().getList();
        final List<String> texts = new ArrayList<>();
        final List<Cms4Model20006.DataEntity.BroadcastEntity> entities = new ArrayList<>();
        if (list != null) {
            // Entries with empty text are skipped; entities keeps the entries shown, in the same
            // positions as texts.
            for (Cms4Model20006.DataEntity.BroadcastEntity entity : list) {
                if (TextUtils.isEmpty(entity.getText())) {
                    continue;
                }
                texts.add(entity.getText());
                entities.add(entity);
            }
        }

        if (texts.size() == 0) {
            removeAllViews();
            return;
        }

        // Rebuilding on every call means the marquee, its texts and its click listener all belong
        // to the latest model.
        removeAllViews();
        initViews(getContext());

        // The cast holds because texts was created as an ArrayList above.
        marqueeView.setMarqueeText((ArrayList<String>) texts);

        int interval = model.getSetting().getInterval();
        // Only positive intervals are applied. Otherwise the marquee keeps its own interval.
        if (interval > 0) {
            marqueeView.setInterval(interval);
        }

        final ContainerStyleEntity style = model.getStyle().getContainer();
        // Color.TRANSPARENT and the default text color are the fallbacks passed to convertColor
        // when the style gives none.
        int bgColor = CmsUtil.convertColor(style.getBackgroundColor(), Color.TRANSPARENT);
        int textColor = CmsUtil.convertColor(style.getColor(), CmsConstant.DEFAULT_TEXT_COLOR);
        shadowLayout.setBgColor(bgColor);
        shadowLayout.invalidate();
        marqueeView.setTextColor(textColor);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        // When no params are attached yet, new wrap-content ones are created so the margins below
        // can still be set.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        layoutParams.topMargin = CmsUtil.convertPx(getContext(), style.getMarginTop());
        layoutParams.bottomMargin = CmsUtil.convertPx(getContext(), style.getMarginBottom());
        setLayoutParams(layoutParams);

        marqueeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The marquee's current index counts within the filtered list, so it indexes
                // entities, not the raw model list.
                int pos = marqueeView.getCurrentIndex();
                if (list == null || pos >= texts.size()) {
                    return;
                }

                Cms4Model20006.DataEntity.BroadcastEntity item = entities.get(pos);
                String link = item.getLink();
                if (listener != null) {
                    listener.onCmsViewClickListener(model, link, false);
                    String title = TextUtils.isEmpty(item.getText()) ? "广播" : item.getText();
                    // The position part is 1-based. For example, pos 2 gives "1-3", and the event
                    // receives 3.
                    String srcx = CmsUtil.getReportParams(String.valueOf(model.getModuleId()),
                            model.get_id(),
                            String.valueOf(model.getIndex()),
                            "1" + "-" + (pos + 1),
                            title,
                            null);
                    listener.onCmsReportEvent(model, pos + 1, title, link, srcx);
                }
            }
        });

    }

}
