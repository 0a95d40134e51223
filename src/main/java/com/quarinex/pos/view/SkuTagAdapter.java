/*
 * Creates the option tags for one attribute row. Each getView inflates a tag text view and wraps
 * it in a SkuTag. It gives the tag the SKUs found under its description in the layout's
 * skusByDesc, records the tag's position and row, and sets a click listener. The tag is stored in
 * the row array that the layout also holds in tagGrid.
 */
package com.quarinex.pos.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quarinex.pos.view.FlowLayout;
import com.quarinex.component.view.flowlayout.TagAdapter;
import com.quarinex.component.view.flowlayout.TagFlowLayout;
import com.quarinex.pos.R;
import com.quarinex.pos.model.SpuDetailBean;

import java.util.List;

public class SkuTagAdapter extends TagAdapter<SpuDetailBean.ResultBean.SkuListBean.SkusaleattrBean> {

    public final SkuGroupLayout layout;
    public final int parentIndex;
    public final TagFlowLayout tagLayout;
    public final LayoutInflater inflater;
    public final SkuGroupLayout.SkuTag[] rowTags;

    public SkuTagAdapter(SkuGroupLayout layout, List<SpuDetailBean.ResultBean.SkuListBean.SkusaleattrBean> mDatas, LayoutInflater inflater, TagFlowLayout content, int parentIndex, SkuGroupLayout.SkuTag[] rows) {
        super(mDatas);
        this.layout = layout;
        this.inflater = inflater;
        this.tagLayout = content;
        this.parentIndex = parentIndex;
        this.rowTags = rows;
    }

    @Override
    public View getView(FlowLayout parent, int position, SpuDetailBean.ResultBean.SkuListBean.SkusaleattrBean o) {
        TextView tv = (TextView) inflater.inflate(R.layout.pos_view_item_tag, tagLayout, false);
        // Uses inner-class creation, which binds the tag to this layout.
        SkuGroupLayout.SkuTag tag = layout.new SkuTag(tv, o.getAttrdesc());
        tag.setSkus(layout.skusByDesc.get(o.getAttrdesc()));
        tag.setIndex(position);
        tag.setParentIndex(parentIndex);
        tv.setOnClickListener(new SkuTagClickListener(this, tag));
        // This writes into the same array object as tagGrid[parentIndex], so the layout sees the
        // tag without a separate update. The position must be below the row's size.
        rowTags[position] = tag;
        return tag.getTextView();
    }


}
