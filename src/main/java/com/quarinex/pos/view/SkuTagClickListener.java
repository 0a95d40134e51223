/*
 * Handles a tap on one option tag. It toggles the tag in its row's slot of the layout's shared
 * selectedTags array, then has the layout restyle every tag and report the matching SKU.
 */
package com.quarinex.pos.view;

import android.view.View;

public class SkuTagClickListener implements View.OnClickListener {

    public final SkuTagAdapter adapter;
    public final SkuGroupLayout.SkuTag tag;

    public SkuTagClickListener(SkuTagAdapter adapter, SkuGroupLayout.SkuTag tag) {
        this.adapter = adapter;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        SkuGroupLayout.SkuTag[] selectedTags = adapter.layout.selectedTags;
        SkuGroupLayout.SkuTag selectedTag = selectedTags[adapter.parentIndex];
        // Tapping the selected tag clears its row, and tapping another tag replaces the row's
        // selection. The reset below must run first, because marking and disabling only set states
        // and never clear them.
        if (selectedTag == tag) {
            selectedTags[adapter.parentIndex] = null;
        } else {
            selectedTags[adapter.parentIndex] = tag;
        }

        // 重设状态
        adapter.layout.resetViewStates();
        // 标记选中
        adapter.layout.markSelectedTags();
        // 禁用不兼容的
        adapter.layout.disableIncompatibleTags();
        // 更新匹配的 SKU
        adapter.layout.updateMatchedSkus();
    }

}
