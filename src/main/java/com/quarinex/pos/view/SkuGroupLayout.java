/*
 * Lets the user pick one SKU by choosing a value in each sale-attribute row. setSkuList groups the
 * attribute values into rows and indexes SKUs by value description. rebuildViews then creates one
 * tag row per group, and SkuTagAdapter fills tagGrid with SkuTag objects. Rows that have a single
 * option are selected automatically. Each tap goes through SkuTagClickListener, which updates
 * selectedTags and then runs resetViewStates, markSelectedTags, disableIncompatibleTags and
 * updateMatchedSkus in that order. The row index is shared by skuAttrMap iteration order, tagGrid
 * and selectedTags.
 */
package com.quarinex.pos.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.component.view.flowlayout.TagFlowLayout;
import com.quarinex.pos.R;
import com.quarinex.pos.model.SpuDetailBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import app.common2.DensityUtil;

public class SkuGroupLayout extends LinearLayout {

    /**
     * Kept so findSkuById can search the current list.
     */
    public List<SpuDetailBean.ResultBean.SkuListBean> skuList;
    /**
     * The key is the attribute name and id joined by a comma, for example "Color,3". The value
     * holds that attribute's entries, one per distinct description. Insertion order fixes the row
     * order on screen and the row indexes.
     */
    public LinkedHashMap<String, ArrayList<SpuDetailBean.ResultBean.SkuListBean.SkusaleattrBean>> skuAttrMap;
    /**
     * Keyed by description alone, so equal descriptions under different attributes share one SKU
     * list.
     */
    public HashMap<String, ArrayList<SpuDetailBean.ResultBean.SkuListBean>> skusByDesc;
    /**
     * Indexed as [row][position in row], and filled by each row's adapter as it creates tags.
     */
    public SkuTag[][] tagGrid;
    /**
     * Holds one slot per row; null means that row has no selection.
     */
    public SkuTag[] selectedTags;
    public SkuChangeListener changeListener;

    public SkuGroupLayout(Context context) {
        this(context, null);
    }

    public SkuGroupLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkuGroupLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setSkuChangeListener(SkuChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * A null or empty list returns at once and keeps all earlier state and views. For example,
     * SKUs A(red, M) and B(red, L) give the rows {Color: [red], Size: [M, L]} and skusByDesc {red:
     * [A, B], M: [A], L: [B]}.
     */
    public void setSkuList(List<SpuDetailBean.ResultBean.SkuListBean> skuList) {
        if (skuList == null || skuList.size() == 0) {
            return;
        }
        this.skuList = skuList;
        skusByDesc = new HashMap<>();
        skuAttrMap = new LinkedHashMap<>();
        for (SpuDetailBean.ResultBean.SkuListBean sku : skuList) {
            for (SpuDetailBean.ResultBean.SkuListBean.SkusaleattrBean attr : sku.getSkusaleattr()) {
                ArrayList<SpuDetailBean.ResultBean.SkuListBean.SkusaleattrBean> array;
                // The existing list for this key is reused, so re-putting it changes nothing
                // except on the key's first appearance.
                if (skuAttrMap.containsKey(attr.getName() + "," + attr.getId())) {
                    array = skuAttrMap.get(attr.getName() + "," + attr.getId());
                } else {
                    array = new ArrayList<>();
                }
                skuAttrMap.put(attr.getName() + "," + attr.getId(), array);
                boolean added = false;
                // An attribute is skipped when an entry with an equal, non-null description
                // already exists. Entries whose stored description is null never count as
                // duplicates.
                for (SpuDetailBean.ResultBean.SkuListBean.SkusaleattrBean item : array) {
                    if (item.getAttrdesc() != null && item.getAttrdesc().equals(attr.getAttrdesc())) {
                        added = true;
                        break;
                    }
                }
                if (!added) {
                    array.add(attr);
                }
                ArrayList<SpuDetailBean.ResultBean.SkuListBean> skusByValue;
                if (skusByDesc.containsKey(attr.getAttrdesc())) {
                    skusByValue = skusByDesc.get(attr.getAttrdesc());
                } else {
                    skusByValue = new ArrayList<>();
                }
                skusByDesc.put(attr.getAttrdesc(), skusByValue);
                skusByValue.add(sku);
            }
        }
        // Both arrays are created anew on every call, sized to the current rows.
        selectedTags = new SkuTag[skuAttrMap.size()];
        // Only the outer array is sized here; each row's inner array is assigned in rebuildViews.
        tagGrid = new SkuTag[skuAttrMap.size()][];
        // The views are built, and single options auto-clicked, before the match is reported, so
        // the listener sees the state after those auto-selections.
        rebuildViews();
        updateMatchedSkus();
    }

    /**
     * Clears the old rows and builds one row per attribute key in map order. Each row's index is
     * passed to its adapter as the row number, and its empty tag array is stored in tagGrid so the
     * adapter's writes are visible here.
     */
    public final void rebuildViews() {
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        int index = 0;
        for (String skuName : skuAttrMap.keySet()) {
            List<SpuDetailBean.ResultBean.SkuListBean.SkusaleattrBean> skuArray = skuAttrMap.get(skuName);
            Collections.sort(skuArray, new Comparator<SpuDetailBean.ResultBean.SkuListBean.SkusaleattrBean>() {
                @Override
                public int compare(SpuDetailBean.ResultBean.SkuListBean.SkusaleattrBean o1, SpuDetailBean.ResultBean.SkuListBean.SkusaleattrBean o2) {
                    return o1.getId();
                }
            });

            View view = inflater.inflate(R.layout.pos_view_sku_item_layout, null, false);
            TextView title = view.findViewById(R.id.title);
            TagFlowLayout content = view.findViewById(R.id.content);
            // 规格名称
            title.setText(skuName.split(",")[0]);
            SkuTag[] rowTags = new SkuTag[skuArray.size()];
            SkuTagAdapter adapter = new SkuTagAdapter(this, skuArray, inflater, content, index, rowTags);
            content.setAdapter(adapter);
            tagGrid[index] = rowTags;
            addView(view);
            index++;
        }
        // Relies on each row array having been filled by its adapter.
        clickSingleOptions();
    }

    /**
     * performClick goes through SkuTagClickListener, so each single-option row is selected exactly
     * as if the user had tapped it, with all states and the match updated.
     */
    public final void clickSingleOptions() {
        if (tagGrid == null) {
            return;
        }
        for (SkuTag[] rows : tagGrid) {
            if (rows != null && rows.length == 1) {
                rows[0].textView.performClick();
            }
        }
    }

    /**
     * The id is compared with the SKU's id converted to a string. The first match is returned, or
     * null if there is no list or no match.
     */
    public SpuDetailBean.ResultBean.SkuListBean findSkuById(String id) {
        if (skuList != null && skuList.size() > 0) {
            for (SpuDetailBean.ResultBean.SkuListBean sku : skuList) {
                if (TextUtils.equals(id, sku.getSkuId() + "")) {
                    return sku;
                }
            }
        }
        return null;
    }

    /**
     * Expects every slot in every row to hold a tag.
     */
    public final void resetViewStates() {
        for (int i = 0; i < tagGrid.length; i++) {
            SkuTag[] rows = tagGrid[i];
            for (int j = 0; j < rows.length; j++) {
                rows[j].setViewState(SkuTag.STATE_DEFAULT);
            }
        }
    }

    /**
     * Selection is matched by reference, row by row, against selectedTags.
     */
    public final void markSelectedTags() {
        for (int i = 0; i < tagGrid.length; i++) {
            SkuTag[] rows = tagGrid[i];
            for (SkuTag tag : rows) {
                if (tag == selectedTags[i]) {
                    tag.setViewState(SkuTag.STATE_SELECTED);
                }
            }
        }
    }

    /**
     * 禁用不兼容的 SKU
     */
    public final void disableIncompatibleTags() {
        // For each selected tag, any tag in another row that shares no SKU id with it is disabled.
        // Tags in the same row stay enabled so the user can switch. For example, with red {A, B}
        // selected, a size XL tag holding {C} is disabled. This can override the selected look of
        // a choice in another row.
        for (int i = 0; i < selectedTags.length; i++) {
            SkuTag tag = selectedTags[i];
            if (tag == null) {
                continue;
            }
            for (int col = 0; col < tagGrid.length; col++) {
                if (i == col) {
                    continue;
                }
                for (SkuTag item : tagGrid[col]) {
                    if (!hasCommonSku(tag.getSkuIds(), item.getSkuIds())) {
                        item.setViewState(SkuTag.STATE_DISABLED);
                    }
                }
            }
        }
    }

    /**
     * 获取匹配的 SKU，标签全部被选中，且仅有一个符合时返回
     */
    public final void updateMatchedSkus() {
        // Intersects the SKU id lists of the selected tags in row order. For example, red {A, B} ∩
        // M {A} gives [A], so "A" is reported. Any row without a selection clears the list and
        // stops. The listener is called on every run, including with null.
        ArrayList<String> matchedSkuIds = new ArrayList<>();
        for (int i = 0; i < selectedTags.length; i++) {
            SkuTag tag = selectedTags[i];
            if (tag == null) {
                matchedSkuIds.clear();
                break;
            }

            ArrayList<String> skuIds = tag.getSkuIds();
            if (i == 0) {
                // 第一次灌数据
                matchedSkuIds.addAll(skuIds);
            } else {
                for (Iterator<String> iterator = matchedSkuIds.iterator(); iterator.hasNext(); ) {
                    String matchedId = iterator.next();
                    if (!skuIds.contains(matchedId)) {
                        iterator.remove();
                    }
                }
            }
        }
        // Zero or several remaining ids give null, as does having no rows at all.
        String skuId = matchedSkuIds.size() == 1 ? matchedSkuIds.get(0) : null;
        if (changeListener != null) {
            changeListener.onSkuChanged(skuId);
        }
    }

    /**
     * Returns true at the first shared id. An empty first list gives false.
     */
    public final boolean hasCommonSku(ArrayList<String> skuIds, ArrayList<String> otherSkuIds) {
        boolean result = false;
        for (String id1 : skuIds) {
            if (otherSkuIds.contains(id1)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * True only when every row has a selection, and also when there are no rows. selectedTags must
     * already exist, so call this after setSkuList has received data.
     */
    public boolean isSelectedSku() {
        boolean result = true;
        for (int i = 0; i < selectedTags.length; i++) {
            SkuTag tag = selectedTags[i];
            if (tag == null) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * Builds a 1dp border in the given color resource with a transparent fill.
     */
    public final GradientDrawable createStrokeDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(DensityUtil.dpToPx(getContext(), 1.0F), getResources().getColor(color));
        drawable.setColor(getResources().getColor(android.R.color.transparent));
        return drawable;
    }

    /**
     * Receives the id of the single matched SKU, or null when none or several match.
     */
    public interface SkuChangeListener {
        void onSkuChanged(String skuId);
    }

    /**
     * Wraps one option tag. It is an inner class so it can reach the layout's resources, which is
     * why the adapter creates it with layout.new.
     */
    public class SkuTag {

        public static final int STATE_DEFAULT = 0;
        public static final int STATE_DISABLED = 1;
        public static final int STATE_SELECTED = 2;

        public TextView textView;
        public String text;
        public int index;
        public int parentIndex;
        /**
         * String forms of the ids of the SKUs that have this tag's description; these are used in
         * the intersection and compatibility checks.
         */
        public ArrayList<String> skuIds;
        public ArrayList<SpuDetailBean.ResultBean.SkuListBean> skus;

        public SkuTag(TextView textView, String str) {
            this.textView = textView;
            this.text = str;
            skuIds = new ArrayList<>();
            initView();
        }

        public final void initView() {
            textView.setText(text);
            setViewState(STATE_DEFAULT);
        }

        /**
         * The disabled state turns off the view's enabled flag, so taps on it are not delivered as
         * clicks. Any value other than the three constants leaves the view unchanged.
         */
        public void setViewState(int state) {
            switch (state) {
                case STATE_DEFAULT:
                    textView.setSelected(false);
                    textView.setEnabled(true);
                    textView.setBackgroundResource(R.drawable.pos_sku_default_bg);
                    textView.setTextColor(getResources().getColor(R.color.text_color_565656));
                    break;

                case STATE_DISABLED:
                    textView.setSelected(false);
                    textView.setEnabled(false);
                    textView.setBackgroundResource(R.drawable.pos_sku_enable_bg);
                    textView.setTextColor(getResources().getColor(R.color.text_color_DBDBDB));
                    break;

                case STATE_SELECTED:
                    textView.setSelected(true);
                    textView.setEnabled(true);
                    textView.setBackgroundResource(R.drawable.pos_sku_selected_bg);
                    textView.setTextColor(getResources().getColor(R.color.text_color_F5222D));
                    break;
            }
        }

        public TextView getTextView() {
            return textView;
        }

        public String getStr() {
            return text;
        }

        public int getIndex() {
            return index;
        }

        public int getParentIndex() {
            return parentIndex;
        }

        public ArrayList<String> getSkuIds() {
            return skuIds;
        }

        public ArrayList<SpuDetailBean.ResultBean.SkuListBean> getSkus() {
            return skus;
        }

        public void setTextView(TextView textView) {
            this.textView = textView;
        }

        public void setStr(String str) {
            this.text = str;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setParentIndex(int parentIndex) {
            this.parentIndex = parentIndex;
        }

        /**
         * Ids are appended, not replaced. A null list leaves skuIds empty, so the tag shares no
         * SKU with any other tag and is disabled once another row has a selection.
         */
        public void setSkus(ArrayList<SpuDetailBean.ResultBean.SkuListBean> skus) {
            this.skus = skus;
            if (skus == null) {
                return;
            }
            for (SpuDetailBean.ResultBean.SkuListBean sku : skus) {
                skuIds.add(sku.getSkuId() + "");
            }
        }

    }


}
