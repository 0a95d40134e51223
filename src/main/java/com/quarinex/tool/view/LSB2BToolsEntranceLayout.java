/*
 * Shows up to four tool shortcuts side by side, each given an equal share of the width. The
 * constructor builds the four entry views once and keeps each one's root, icon and title in an
 * EntryHolder. After that, setItems only hides, shows and fills those views and never adds new
 * ones. A tap sends a position string to the report listener when one is set, then opens the
 * model's link through the Router.
 */
package com.quarinex.tool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quarinex.module_tool.R;
import com.quarinex.router.Router;
import com.quarinex.tool.model.LSB2BToolsBaseModel;

import java.util.ArrayList;
import java.util.List;

import app.callback.ResultListener;

import ui.recycler.callback.ToolsFragmentCallback;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 工具快捷入口view
 */
public class LSB2BToolsEntranceLayout extends LinearLayout implements ToolsFragmentCallback {

    public ResultListener reportClick;
    public Context context;
    /**
     * Holder i belongs to the i-th child added by addEntranceViews, and setItems fills the holders
     * in that order.
     */
    public List<EntryHolder> entries = new ArrayList<>();

    public int index = 0;

    public LSB2BToolsEntranceLayout(Context context) {
        this(context, null);
    }

    public LSB2BToolsEntranceLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LSB2BToolsEntranceLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutParams(new MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.WRAP_CONTENT));
        this.context = context;
        addEntranceViews();
    }

    /***
     * 最多支持4个入口
     */
    public final void addEntranceViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < 4; i++) {
            View item = inflater.inflate(R.layout.tool_view_item_resident_entrance, null);
            // Zero width with weight 1 makes the four entries share the row's width equally.
            LinearLayout.LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            addView(item, params);
            entries.add(new EntryHolder(item));
        }
    }

    public void setItems(List<LSB2BToolsBaseModel> items) {
        // Every entry is hidden first, so entries not covered by the new list stay hidden. For
        // example, two items after an earlier four leave the last two hidden, and a null or empty
        // list leaves all of them hidden.
        for (EntryHolder entry : entries) {
            EntryHolder.getRootView(entry).setVisibility(GONE);
        }
        if (items == null || items.isEmpty()) {
            return;
        }

        int entryCount = entries.size();
        int itemCount = items.size();
        for (int i = 0; i < itemCount; i++) {
            // Items after the fourth are ignored because there are only four entries.
            if (i > entryCount - 1) {
                break;
            }
            LSB2BToolsBaseModel model = items.get(i);
            EntryHolder entry = entries.get(i);
            EntryHolder.getRootView(entry).setVisibility(VISIBLE);
            // A copy of i for the click lambda.
            int position = i;
            EntryHolder.getRootView(entry).setOnClickListener(v -> onEntranceClick(position,model,v));
            // The icon loads through Glide with the empty-menu placeholder and full disk caching.
            com.bumptech.glide.Glide.with(context)
                    .load(model.getImage())
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(R.drawable.ls_empty_menu)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(EntryHolder.getIcon(entry));
            EntryHolder.getTitle(entry).setText(model.getText());
        }
    }

    /***
     * entrance点击
     * @param i
     */
    private void onEntranceClick(int i, LSB2BToolsBaseModel model, View v) {
        // The report string is "entrance_1_1-", then the 1-based position, an underscore and the
        // text, so a third entry titled "Scan" gives "entrance_1_1-3_Scan". Navigation happens
        // whether or not a report listener is set.
        if(reportClick!=null){
            reportClick.onResult("entrance_1_1-"+(i+1)+"_"+model.getText());
        }
        Router.getInstance().build(model.getLink()).navigation(context);
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void setLSB2BToolsFragmentReportClick(ResultListener click) {
        this.reportClick = click;
    }

    /**
     * Looks up an entry's views once. The static getters just return its fields.
     */
    public static class EntryHolder{

        public ImageView icon;
        public TextView title;
        public View rootView;

        public EntryHolder(View itemView) {
            this.rootView = itemView;
            icon = itemView.findViewById(R.id.img_entrance_icon);
            title = itemView.findViewById(R.id.tv_entrance_title);
        }

        public static View getRootView(EntryHolder holder){
            return holder.rootView;
        }

        public static ImageView getIcon(EntryHolder holder){
            return holder.icon;
        }

        public static TextView getTitle(EntryHolder holder){
            return holder.title;
        }
    }
}
