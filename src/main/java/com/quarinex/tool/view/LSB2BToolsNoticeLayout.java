/*
 * Shows the text of each model in a vertical marquee. A click on the marquee opens the link of the
 * item currently on screen through the router and reports a tracking string. setItems both builds
 * the text list and attaches a click handler that holds on to the same list, so the marquee
 * position maps directly to a model.
 */
package com.quarinex.tool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.quarinex.component.view.UpMarqueeView;
import com.quarinex.module_tool.R;
import com.quarinex.router.Router;
import com.quarinex.tool.model.LSB2BToolsBaseModel;

import java.util.ArrayList;
import java.util.List;

import app.callback.ResultListener;

import ui.recycler.callback.ToolsFragmentCallback;

public class LSB2BToolsNoticeLayout extends LinearLayout implements ToolsFragmentCallback {

    public UpMarqueeView marqueeView;

    public Context context;
    public ResultListener reportListener;
    public int index;

    public LSB2BToolsNoticeLayout(Context context) {
        this(context, null);
    }

    public LSB2BToolsNoticeLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LSB2BToolsNoticeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutParams(new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.context = context;
        initView();
    }


    public final void initView() {
        LayoutInflater.from(context).inflate(R.layout.tool_view_item_notice, this);
        marqueeView = findViewById(R.id.marquee);
    }

    public void setItems(List<LSB2BToolsBaseModel> items) {
        ArrayList<String> list = new ArrayList<>();

        // Texts are added in list order, so marquee position i is items.get(i). A null list throws
        // here.
        for (LSB2BToolsBaseModel item : items) {
            list.add(item.getText());
        }

        marqueeView.setMarqueeText(list);
        marqueeView.setOnClickListener(v -> onItemClick(items, v));
    }

    @Override
    public void setLSB2BToolsFragmentReportClick(ResultListener listener) {
        this.reportListener = listener;
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }

    private void onItemClick(List<LSB2BToolsBaseModel> items, View view) {
        // This reads the marquee's position, not the clicked view. If that position is not below
        // the list size, nothing is opened or reported.
        int index = marqueeView.getCurrentIndex();
        if (index >= items.size()) {
            return;
        }
        Router.getInstance().build(items.get(index).getLink()).navigation(context);

        if (reportListener != null) {
            // For example, with index 2 and the marquee on its first item with text "A", this
            // reports "notice_2_1-1_A".
            reportListener.onResult("notice_" + this.index + "_1-" + (index + 1) + "_" + items.get(index).getText());
        }
    }
}
