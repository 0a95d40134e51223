/*
 * Notice card that shows notices in a vertical marquee, where tapping the visible notice opens its
 * link through the Router. Construction inflates the card layout and captures its views, so
 * setBgColor and setItems can be called right after. setItems gives the marquee the notice texts
 * and binds a click handler that maps the marquee's current index back to the item list.
 */
package com.quarinex.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarinex.component.view.UpMarqueeView;
import com.quarinex.home.R;
import com.quarinex.home.model.NewHomeNoticeModel;
import com.quarinex.router.Router;

import java.util.ArrayList;
import java.util.List;

public class NewHomeNoticeLayout extends LinearLayout {
    public ConstraintLayout noticeLayout;
    public UpMarqueeView marqueeView;
    /**
     * Used for inflation and navigation; the constructor sets it before initView, which depends on
     * it.
     */
    public Context context;
    public int index;

    public NewHomeNoticeLayout(Context context) {
        this(context, null);
    }

    /**
     * Needs context set first; the layout is attached to this view.
     */
    public final void initView() {
        LayoutInflater.from(context).inflate(R.layout.newhome_card_notice, this);
        noticeLayout = (ConstraintLayout) findViewById(R.id.notice_layout);
        marqueeView = (UpMarqueeView) findViewById(R.id.marquee);
    }

    /**
     * Login state picks between two background drawables.
     */
    public void setBgColor(boolean isLoginSuccess) {
        if(isLoginSuccess) {
            noticeLayout.setBackgroundResource(R.drawable.newhome_card_bg);
        }else {
            noticeLayout.setBackgroundResource(R.drawable.newhome_card_bg_f4);
        }
    }

    public void setItems(final List<NewHomeNoticeModel.NoticeBean> items) {
        ArrayList<String> texts = new ArrayList<>();
        // Items must be non-null; every text is added as-is, so texts and items share indices for
        // the click lookup.
        for(NewHomeNoticeModel.NoticeBean bean : items) {
            texts.add(bean.getText());
        }
        marqueeView.setMarqueeText(texts);
        marqueeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = marqueeView.getCurrentIndex();
                // Skips taps whose current index falls outside items.
                if (index >= items.size()) {
                    return;
                }
                String link = items.get(index).getLink();
                Router.getInstance().build(link).navigation(context);
            }
        });
    }

    public NewHomeNoticeLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewHomeNoticeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Full-width, wrap-height params are set here, replacing any the base constructor left.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        this.context = context;
        initView();
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
