/*
 * Resolves data binding classes for this module's four home layouts. A layout resource id is first
 * mapped to a small local id. The root view's tag is then checked against the expected tag string
 * before the matching binding class is built; unknown layouts return null. Companion tables turn
 * tags back into layout ids and binding-variable ids into names, and collectDependencies lists the
 * mappers of other modules for layouts this one does not cover.
 */
package com.quarinex.home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarinex.home.databinding.IntelligenceHomeCardHeadBindingImpl;
import com.quarinex.home.databinding.IntelligenceHomeCmsTemplate52005BindingImpl;
import com.quarinex.home.databinding.IntelligenceHomeItemLayoutBindingImpl;
import com.quarinex.home.databinding.IntelligenceHomeLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for missing keys, so 0 means "not
     * a layout of this module".
     */
    public static final int LAYOUT_CARD_HEAD = 1;

    public static final int LAYOUT_CMS_TEMPLATE_52005 = 2;

    public static final int LAYOUT_ITEM_LAYOUT = 3;

    public static final int LAYOUT_HOMELAYOUT = 4;

    /**
     * Maps R.layout ids to the local ids above; filled once in the static block.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.intelligence_home_card_head, LAYOUT_CARD_HEAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.intelligence_home_cms_template_52005, LAYOUT_CMS_TEMPLATE_52005);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.intelligence_home_item_layout, LAYOUT_ITEM_LAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.intelligence_home_layout, LAYOUT_HOMELAYOUT);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For a layout from another module the lookup yields 0, the branch is skipped and null is
        // returned.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // The tag on the layout root selects the binding; a root without a tag is rejected
            // with an exception.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_CARD_HEAD: {
                    // The tag must be exactly the layout name with the "_0" suffix; any other tag
                    // raises IllegalArgumentException instead of falling back to null.
                    if ("layout/intelligence_home_card_head_0".equals(tag)) {
                        return new IntelligenceHomeCardHeadBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for intelligence_home_card_head is invalid. Received: " + tag);
                }
                case LAYOUT_CMS_TEMPLATE_52005: {
                    if ("layout/intelligence_home_cms_template_52005_0".equals(tag)) {
                        return new IntelligenceHomeCmsTemplate52005BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for intelligence_home_cms_template_52005 is invalid. Received: " + tag);
                }
                case LAYOUT_ITEM_LAYOUT: {
                    if ("layout/intelligence_home_item_layout_0".equals(tag)) {
                        return new IntelligenceHomeItemLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for intelligence_home_item_layout is invalid. Received: " + tag);
                }
                case LAYOUT_HOMELAYOUT: {
                    if ("layout/intelligence_home_layout_0".equals(tag)) {
                        return new IntelligenceHomeLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for intelligence_home_layout is invalid. Received: " + tag);
                }
            }
        }
        // Null here means this mapper does not handle the layout.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null or empty arrays return null before views[0] is read.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0, the same result as an unknown tag.
        if (tag == null) {
            return 0;
        }
        // Unboxing is guarded: a missing tag gives 0 instead of a NullPointerException.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids other than 0, 1 and 2 are not in the table, so SparseArray.get returns null for
        // them.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Initial capacity 24 equals the number of mappers added below, so the list never grows.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(24);
        // Each entry is a new instance, built again on every call.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.dralezo.unifystyle.DataBinderMapperImpl());
        result.add(new com.quarinex.album.DataBinderMapperImpl());
        result.add(new com.quarinex.appcashier.DataBinderMapperImpl());
        result.add(new com.quarinex.basic.DataBinderMapperImpl());
        result.add(new com.quarinex.cms.config.DataBinderMapperImpl());
        result.add(new com.quarinex.cms4.DataBinderMapperImpl());
        result.add(new com.quarinex.common.DataBinderMapperImpl());
        result.add(new com.quarinex.component.DataBinderMapperImpl());
        result.add(new com.quarinex.fileupdownload.DataBinderMapperImpl());
        result.add(new com.quarinex.kibana.DataBinderMapperImpl());
        result.add(new com.quarinex.kidpush.DataBinderMapperImpl());
        result.add(new com.quarinex.kwmoduleshare.DataBinderMapperImpl());
        result.add(new com.quarinex.torberio.DataBinderMapperImpl());
        result.add(new com.quarinex.printer.DataBinderMapperImpl());
        result.add(new com.quarinex.router.DataBinderMapperImpl());
        result.add(new com.quarinex.scan.DataBinderMapperImpl());
        result.add(new com.quarinex.statistics.DataBinderMapperImpl());
        result.add(new com.quarinex.template.DataBinderMapperImpl());
        result.add(new com.quarinex.universalmedia.DataBinderMapperImpl());
        result.add(new com.daldenia.component.DataBinderMapperImpl());
        result.add(new com.daldenia.component.lkui.DataBinderMapperImpl());
        result.add(new com.daldenia.im.DataBinderMapperImpl());
        result.add(new com.umeng.message.lib.DataBinderMapperImpl());
        return result;
    }

    /**
     * Binding variable ids 0, 1 and 2 with their names, read by convertBrIdToString.
     */
    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(3);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "click");
            sKeys.put(2, "vm");
        }
    }

    public static class InnerLayoutIdLookup {
        /**
         * Reverse of the tags checked in getDataBinder: each layout tag maps to its R.layout id,
         * read by getLayoutId.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

        static {
            sKeys.put("layout/intelligence_home_card_head_0", R.layout.intelligence_home_card_head);
            sKeys.put("layout/intelligence_home_cms_template_52005_0", R.layout.intelligence_home_cms_template_52005);
            sKeys.put("layout/intelligence_home_item_layout_0", R.layout.intelligence_home_item_layout);
            sKeys.put("layout/intelligence_home_layout_0", R.layout.intelligence_home_layout);
        }
    }
}
