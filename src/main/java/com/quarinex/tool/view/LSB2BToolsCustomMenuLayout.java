/*
 * Lays out tool cells in a four-column GridLayout and reuses its child views across calls to
 * bindItems. bindItems pads the list to whole rows with invisible placeholder models, hides
 * leftover children and sizes each cell from the screen width. It then fills each cell's icon and
 * title, plus a selection mark in edit state, or otherwise a count badge or a "new" icon. The edit
 * flag decides which item layout is inflated, so setEditState clears the cells when the flag
 * changes and the next bindItems inflates them again. Clicks go through onItemClicked, which
 * checks whether the item can be selected, reports a position string and then calls the listener.
 */
package com.quarinex.tool.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import com.quarinex.module_tool.R;
import com.quarinex.tool.model.LSB2BToolsBaseModel;

import java.util.List;
import java.util.Map;

import app.callback.ResultListener;

import app.common2.DensityUtil;
import app.common2.DeviceUtils;

import app.log.Logger;

import ui.recycler.callback.ToolsFragmentCallback;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 自定义tab
 */
public class LSB2BToolsCustomMenuLayout extends GridLayout implements ToolsFragmentCallback {

    public Context context;
    /**
     * When null, onItemClicked returns at once, so taps on cells have no effect.
     */
    public MenuItemListener listener;
    //编辑状态
    public boolean editState;
    public boolean selectable;
    /**
     * Maps a model's limit id to a count string. Only all-digit strings are read as numbers.
     */
    public Map<String, String> orderNumber;

    public ResultListener reportClick;
    public String key;
    /**
     * Becomes the second part of the click report string.
     */
    public int index;

    /**
     * In this class canSelect is asked only in edit state, and a false answer stops the click.
     * onItemClick receives the cell view and its model.
     */
    public interface MenuItemListener {

        /***
         * 该模型是否可选
         */
        boolean canSelect(LSB2BToolsBaseModel menuModel);

        void onItemClick(View v, LSB2BToolsBaseModel menuModel);
    }

    public LSB2BToolsCustomMenuLayout(Context context) {
        this(context, null);
    }

    public LSB2BToolsCustomMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LSB2BToolsCustomMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutParams(new MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.WRAP_CONTENT));
        this.context = context;
        // bindItems reads this count back for its padding, row and width calculations.
        setColumnCount(4);
        setBackgroundResource(R.drawable.bzui_round_bg_12);
    }


    public void setEditState(boolean edit) {
        if (edit != editState) {
            // The cells are inflated from the other state's layout, so bindItems makes them again.
            removeAllViews();
        }
        this.editState = edit;
    }

    public void setSelectable(boolean selectable){
        this.selectable = selectable;
    }
    public void setOnMenuItemClickListener(MenuItemListener listener) {
        this.listener = listener;
    }

    public void setOrderNumber(Map<String, String> orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void bindItems(List<LSB2BToolsBaseModel> items, int topRightHeight) {

        // A null or empty list removes every child, so the next non-empty bind inflates all cells
        // anew.
        if (items == null || items.size() == 0) {
            removeAllViews();
            return;
        }

        int numColumns = getColumnCount();
        int childCount = getChildCount();
        int itemCount = items.size();
        // Pads to whole rows. With 6 items and 4 columns, lastLineItem is 2 and itemSpace is 2, so
        // two placeholder models are appended to the caller's list and realItemCount becomes 8. A
        // list whose size is already a multiple of four gets no padding, so binding the same list
        // again adds nothing.
        int lastLineItem = itemCount % numColumns;
        int itemSpace = lastLineItem == 0 ? 0 : (numColumns - lastLineItem);
        for (int i = 0; i < itemSpace; i++) {
            LSB2BToolsBaseModel model = new LSB2BToolsBaseModel();
            model.setInventedItem(true);
            items.add(model);
        }
        int realItemCount = itemCount + itemSpace;

        // Children beyond the needed count are hidden rather than removed so they can be reused.
        // With 12 existing children and 8 needed cells, children 11 down to 8 become GONE.
        for (int i = childCount - 1; i > realItemCount - 1; i--) {
            getChildAt(i).setVisibility(GONE);
        }
        int itemWidth = 0;
        // Edit cells share the screen width minus 51dp. Normal cells also subtract topRightHeight.
        // If 51dp comes to 153px on a 1080px screen, each edit cell is (1080 - 153) / 4 = 231px,
        // because integer division drops the remainder.
        if (editState) {
            itemWidth = (DeviceUtils.getScreenWidth() - DensityUtil.dp2px(context, 51)) / numColumns;
        } else {
            itemWidth = (DeviceUtils.getScreenWidth() - DensityUtil.dp2px(context, 25) - topRightHeight) / numColumns;
        }
        int heightPx = DensityUtil.dp2px(context, 15);
        int leftPx = DensityUtil.dp2px(context, 12);
        int rightPx = DensityUtil.dp2px(context, 10);
        int rightPx1 = DensityUtil.dp2px(context, 9);
        int topPx = DensityUtil.dp2px(context, 5);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // After padding, realItemCount is a multiple of the column count, so the remainder term
        // adds nothing here: 8 cells give 2 rows. rowCount is used only to find the last row for
        // its bottom margin.
        int rowCount = realItemCount / numColumns + (realItemCount % numColumns == 0 ? 0 : 1);
        for (int i = 0; i < realItemCount; i++) {
            // A null entry is bound as a new default model so the loop can go on.
            LSB2BToolsBaseModel model = items.get(i) == null ? new LSB2BToolsBaseModel() : items.get(i);
            Logger.debug(model.getText() + "");
            final int orderNums;
            // A missing key, a null value, a non-digit string or "0" all give 0, while "7" gives
            // 7. The pattern accepts digits only, so a sign or spaces also give 0.
            if (orderNumber != null && orderNumber.containsKey(model.getLimitId())) {
                String number = orderNumber.get(model.getLimitId());
                if (number != null && number.matches("[0-9]+")) {
                    int orderNum = Integer.parseInt(number);

                    orderNums = orderNum > 0 ? Integer.parseInt(number) : 0;
                } else {
                    orderNums = 0;
                }
            } else {
                orderNums = 0;
            }
            int rowPos = i / numColumns;
            int columnPos = i % numColumns;
            GridLayout.Spec rowSpec = GridLayout.spec(rowPos);
            GridLayout.Spec columnSpec = GridLayout.spec(columnPos);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, columnSpec);

            params.width = itemWidth;
            // Edit cells are square, with a 10dp top gap, 12dp outer margins on the first and last
            // columns and 9dp to the right of the others. Normal cells get a 5dp left and top
            // margin, a 5dp right margin only in the last column, and a 15dp bottom margin only in
            // the last row.
            if (editState) {
                params.height = itemWidth;
                params.topMargin = rightPx;
                params.leftMargin = columnPos == 0 ? leftPx : 0;
                params.rightMargin = columnPos == numColumns - 1 ? leftPx : rightPx1;
            } else {
                params.leftMargin = topPx;
                params.rightMargin = columnPos == numColumns - 1 ? topPx : 0;
                params.topMargin = topPx;
                params.bottomMargin = rowPos == rowCount - 1 ? heightPx : 0;
            }


            View item;
            // A child at index i is reused with the new params and made visible; otherwise a new
            // cell is inflated. Reuse relies on existing children coming from the current state's
            // layout, which setEditState keeps true by clearing them when the state changes.
            if (childCount > i) {
                item = getChildAt(i);
                item.setLayoutParams(params);
                item.setVisibility(VISIBLE);
            } else {
                item = inflater.inflate(editState ? R.layout.tool_view_item_editable_menu : R.layout.tool_view_item_custom_menu, null);
                addView(item, params);
            }
            // The background is set in both branches so that a reused cell looks only as the
            // current state requires.
            if(editState){
                item.setBackgroundResource(R.drawable.tool_b2b_tools_edit_item_background);
            }else {
                item.setBackground(null);
            }
            ImageView icon;
            ImageView selectIcon = null;
            TextView title;
            if (editState) {
                icon = item.findViewById(R.id.icon);
                title = item.findViewById(R.id.title);
                selectIcon = item.findViewById(R.id.select_icon);
                View vForeground = item.findViewById(R.id.v_foreground);
                // The mark follows the model's selected flag. When the grid is not selectable,
                // unselected cells show the foreground overlay and selected cells do not. When it
                // is selectable, no cell shows the overlay.
                selectIcon.setImageResource(model.isSelected() ? R.drawable.bzui_icon_item_choose_on : R.drawable.bzui_icon_item_choose_nor);
                if(!selectable){
                    vForeground.setVisibility(model.isSelected() ? GONE : VISIBLE);
                }else {
                    vForeground.setVisibility(GONE);
                }
            } else {
                icon = item.findViewById(R.id.icon);
                title = item.findViewById(R.id.title);
                ImageView newIcon = item.findViewById(R.id.newicon);
                TextView orderNumberTv = item.findViewById(R.id.order_number);
                LinearLayout orderNumberLayout = item.findViewById(R.id.ll_order_number);
                // A count takes precedence over the new icon: 150 shows "99+" and 42 shows "42".
                // The new icon is loaded from getIsnewicon only when there is no count.
                if (orderNums > 0) {
                    orderNumberLayout.setVisibility(VISIBLE);
                    newIcon.setVisibility(GONE);
                    orderNumberTv.setText(orderNums>99?"99+":""+orderNums);
                } else if (!TextUtils.isEmpty(model.getIsnewicon())) {
                    orderNumberLayout.setVisibility(GONE);
                    newIcon.setVisibility(VISIBLE);
                    com.bumptech.glide.Glide.with(context)
                            .load(model.getIsnewicon())
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(newIcon);
                } else {
                    orderNumberLayout.setVisibility(GONE);
                    newIcon.setVisibility(GONE);
                }
            }
            icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String text = model.getText();
            // Titles longer than six characters are cut, so "ABCDEFGH" becomes "ABCDEF...". Null
            // or empty text is set unchanged.
            if (!TextUtils.isEmpty(text) && text.length() > 6) {
                text = text.substring(0, 6) + "...";
            }
            title.setText(text);

            // Placeholders stay INVISIBLE rather than GONE, so they keep their grid cell and the
            // last row stays aligned. They get no image and no click listener.
            if (model.isInvented()) {
                item.setVisibility(INVISIBLE);
            } else {
                item.setVisibility(VISIBLE);
                // A positive local resource wins over the remote image. The bitmap and background
                // are cleared first so nothing from an earlier bind on a reused view shows
                // through. Remote images load through Glide with a placeholder.
                if (model.getLocalImageRes() > 0) {
                    icon.setImageBitmap(null);
                    icon.setBackground(null);
                    icon.setScaleType(ImageView.ScaleType.FIT_XY);
                    icon.setImageResource(model.getLocalImageRes());
                } else {
                    com.bumptech.glide.Glide.with(context)
                            .load(model.getImage())
                            .centerCrop()
                            .dontAnimate()
                            .placeholder(R.drawable.ls_empty_menu)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(icon);
                }
                // Copies for the lambda. selectIcon is null outside edit state, and onItemClicked
                // uses that to skip the selection step.
                ImageView finalSelectIcon = selectIcon;
                int finalRowPos = rowPos;
                int finalColumnPos = columnPos;
                item.setOnClickListener(v -> onItemClicked(finalSelectIcon, model, finalRowPos, finalColumnPos, item, v));
            }
        }
    }


    private void onItemClicked(ImageView selectIcon, LSB2BToolsBaseModel model, int rowPos, int columnPos, View item, View v) {
        if (listener == null) {
            return;
        }
        // In edit state canSelect must return true, or the click ends without reaching the
        // listener. After that, the mark is redrawn from the model's selected flag as it stands
        // once canSelect has run.
        if (editState && selectIcon != null) {
            if (!listener.canSelect(model)) {
                return;
            }
            selectIcon.setImageResource((model.isSelected() ? R.drawable.bzui_icon_item_choose_on : R.drawable.bzui_icon_item_choose_nor));
        }
        // Outside edit state, the report string is key_index_row-column_text with 1-based row and
        // column. If the key is empty, the index is 0 and a local-image model sits in row 0,
        // column 2 with text "Orders", the result is "custom_0_1-3_Orders". It uses the full model
        // text, not the shortened title.
        if (!editState&&reportClick!=null) {
            String key1 = key;
            if (TextUtils.isEmpty(key)) {
                if(model.getLocalImageRes()>0){
                    key1="custom";
                }else {
                    key1="channel";
                }
            }
            reportClick.onResult(key1 + "_" + index + "_" + (rowPos + 1) + "-" + (columnPos + 1) + "_" + model.getText());
        }
        listener.onItemClick(item, model);
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }

    public void setKey(String k) {
        this.key = k;
    }

    @Override
    public void setLSB2BToolsFragmentReportClick(ResultListener click) {
        this.reportClick = click;
    }
}
