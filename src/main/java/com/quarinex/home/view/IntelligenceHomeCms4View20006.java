/*
 * Renders a CMS broadcast module as a vertically scrolling marquee of text lines and reports taps
 * on the visible line to the host. setData is the entry point: it filters the model's broadcast
 * list down to entries with text, rebuilds the children by calling init, and gives the marquee its
 * texts, interval and text color. Texts and their entries are kept in two parallel lists, so the
 * marquee's current index picks the matching link on a click. Click and report events go to the
 * listener from setCmsViewListener; without one, taps do nothing.
 */
package com.quarinex.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quarinex.component.view.UpMarqueeView;
import com.quarinex.home.R;
import com.quarinex.template.CmsConstant;
import com.quarinex.template.CmsUtil;
import com.quarinex.template.activity.core.auchor.IAnchorListener;
import com.quarinex.template.model.Cms4Model20006;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.activity.model.style.ContainerStyleEntity;
import com.quarinex.template.activity.view.CmsView;
import com.quarinex.template.activity.view.CmsViewListener;

import java.util.ArrayList;
import java.util.List;

import config.CmsDisplayConfig;

public class IntelligenceHomeCms4View20006 extends LinearLayout implements CmsView, IAnchorListener {

    /**
     * Receives click and report events; while null, the click handler does nothing.
     */
    CmsViewListener mCmsViewListener;
    /**
     * Last model accepted by setData, read later by getCurrentAnchor and by the click handler for
     * its ids and index.
     */
    Cms4Model20006 cms4Model20006;
    private ImageView mIcon;
    private UpMarqueeView mUpMarqueeView;


    /**
     * None of the constructors inflate anything; the children exist only after setData calls init,
     * so mIcon and mUpMarqueeView stay null until then.
     */
    public IntelligenceHomeCms4View20006(Context context) {
        this(context, null);
    }

    @Override
    public String getCurrentAnchor() {
        // Null when no model has been set yet or the model carries no setting.
        return cms4Model20006 == null ? null : (cms4Model20006.getSetting() == null ? null : cms4Model20006.getSetting().getAnchor());
    }

    @Override
    public void setCurrentAnchor(String currentAnchor) {

    }

    /**
     * Inflates the template and attaches it to this view, so callers must clear old children
     * first, as setData does, or the layout is added twice.
     */
    public void init(Context context) {
        MarginLayoutParams layoutParams = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        View view = LayoutInflater.from(context).inflate(R.layout.intelligence_home_cms_template_20006, this);
        mIcon = view.findViewById(R.id.img_notice);
        mIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        mUpMarqueeView = view.findViewById(R.id.marquee);
    }

    @Override
    public void setData(CmsModel model, CmsDisplayConfig displayConfig) {
        // Other model types are ignored and leave the current content and model untouched.
        if (!(model instanceof Cms4Model20006)) {
            return;
        }
        cms4Model20006 = (Cms4Model20006) model;
        // A missing or empty list clears the view, so the module shows nothing.
        if (cms4Model20006.getData() == null || cms4Model20006.getData().getList() == null || cms4Model20006.getData().getList().size() == 0) {
            removeAllViews();
            return;
        }
        List<Cms4Model20006.DataEntity.BroadcastEntity> list = cms4Model20006.getData().getList();
        ArrayList<String> texts = new ArrayList<>();
        ArrayList<Cms4Model20006.DataEntity.BroadcastEntity> entities = new ArrayList<>();
        if (list != null) {
            // Entries with empty text are dropped from both lists together, keeping them
            // index-aligned; e.g. [A, empty, B] gives texts [A, B], so marquee index 1 maps to B.
            for (Cms4Model20006.DataEntity.BroadcastEntity item : list) {
                if (TextUtils.isEmpty(item.getText())) {
                    continue;
                }
                texts.add(item.getText());
                entities.add(item);
            }
        }
        if (texts.size() == 0) {
            removeAllViews();
            return;
        }
        // Children are rebuilt on every successful call, so repeated setData calls do not stack
        // inflated layouts.
        removeAllViews();
        init(getContext());
        mUpMarqueeView.setMarqueeText(texts);
        int interval = cms4Model20006.getSetting().getInterval();
        // A non-positive interval leaves the marquee's own interval in place.
        if (interval > 0) {
            mUpMarqueeView.setInterval(interval);
        }
        cms4Model20006.getStyle().getIcon();
        ContainerStyleEntity container = cms4Model20006.getStyle().getContainer();
        // Text color comes from the container style, with CmsConstant.DEFAULT_COLOR passed as the
        // default.
        mUpMarqueeView.setTextColor(CmsUtil.convertColor(container.getColor(), CmsConstant.DEFAULT_COLOR));
        MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
        if (layoutParams== null) {
            layoutParams = new MarginLayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        }
        mUpMarqueeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current index is the line on screen and indexes the filtered lists, not the
                // raw model list.
                int index = mUpMarqueeView.getCurrentIndex();
                if (list == null || index >= texts.size()) {
                    return;
                }
                Cms4Model20006.DataEntity.BroadcastEntity entity = entities.get(index);
                String link = entity.getLink();
                if (mCmsViewListener != null) {
                    mCmsViewListener.onCmsViewClickListener(cms4Model20006, link, false);

                    String name = TextUtils.isEmpty(entity.getText()) ? "\u5e7f\u64ad" : entity.getText();
                    // Positions are one-based for reporting, so index 1 becomes position 2 and the
                    // slot string "1-2".
                    int position = index + 1;
                    String eventParams = CmsUtil.getReportParams(String.valueOf(cms4Model20006.getModuleId()),
                            cms4Model20006.get_id(), String.valueOf(cms4Model20006.getIndex()), "1-" + position, name, null);
                    mCmsViewListener.onCmsReportEvent(cms4Model20006, position, name, link, eventParams);
                }
            }
        });
    }


    @Override
    public void setCmsViewListener(CmsViewListener listener) {
        this.mCmsViewListener = listener;
    }

    public IntelligenceHomeCms4View20006(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IntelligenceHomeCms4View20006(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
