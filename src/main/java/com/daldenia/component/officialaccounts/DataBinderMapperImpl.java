/*
 * Maps this module's data-binding layouts to their binding classes for the androidx data binding
 * runtime. A layout resource id is first turned into a local code through layoutIds. The root
 * view's tag is then compared with the tag string expected for that layout before the matching
 * binding class is built. getLayoutId goes the other way, from tag to resource id, through
 * InnerLayoutIdLookup, and convertBrIdToString turns binding variable ids into names through
 * InnerBrLookup. collectDependencies lists the mappers of other modules, and all lookup tables are
 * filled once in static initializers and only read afterward.
 */
package com.daldenia.component.officialaccounts;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daldenia.component.officialaccounts.databinding.LKOfficalAccountLocationItemLayoutBindingImpl;
import com.daldenia.component.officialaccounts.databinding.LKOfficalAccountLocationItemNoneLayoutBindingImpl;
import com.daldenia.component.officialaccounts.databinding.LKOfficalAccountLocationLayoutBindingImpl;
import com.daldenia.component.officialaccounts.databinding.LKOfficialAccountContentTagGroupItemLayoutBindingImpl;
import com.daldenia.component.officialaccounts.databinding.LKOfficialAccountContentTagItemLayoutBindingImpl;
import com.daldenia.component.officialaccounts.databinding.LKOfficialAccountContentTagLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The local codes run from 1 to 6 and start at 1 because SparseIntArray.get returns 0 for a
     * missing key, so 0 can only mean "not one of this module's layouts".
     */
    public static final int LAYOUT_LOCATIONITEM = 1;

    public static final int LAYOUT_LOCATIONITEMNONE = 2;

    public static final int LAYOUT_LOCATION = 3;

    public static final int LAYOUT_CONTENTTAGGROUPITEM = 4;

    public static final int LAYOUT_CONTENTTAGITEM = 5;

    public static final int LAYOUT_CONTENTTAG = 6;

    /**
     * Keyed by layout resource id and holding the local codes above; the capacity of 6 matches the
     * six entries.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(6);

    static {
        layoutIds.put(com.daldenia.component.officialaccounts.R.layout.l_k_offical_account_location_item_layout, LAYOUT_LOCATIONITEM);
        layoutIds.put(com.daldenia.component.officialaccounts.R.layout.l_k_offical_account_location_item_none_layout, LAYOUT_LOCATIONITEMNONE);
        layoutIds.put(com.daldenia.component.officialaccounts.R.layout.l_k_offical_account_location_layout, LAYOUT_LOCATION);
        layoutIds.put(com.daldenia.component.officialaccounts.R.layout.l_k_official_account_content_tag_group_item_layout, LAYOUT_CONTENTTAGGROUPITEM);
        layoutIds.put(com.daldenia.component.officialaccounts.R.layout.l_k_official_account_content_tag_item_layout, LAYOUT_CONTENTTAGITEM);
        layoutIds.put(com.daldenia.component.officialaccounts.R.layout.l_k_official_account_content_tag_layout, LAYOUT_CONTENTTAG);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(15);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.quarinex.album.DataBinderMapperImpl());
        result.add(new com.quarinex.cms.config.DataBinderMapperImpl());
        result.add(new com.quarinex.component.DataBinderMapperImpl());
        result.add(new com.quarinex.fileupdownload.DataBinderMapperImpl());
        result.add(new com.quarinex.kibana.DataBinderMapperImpl());
        result.add(new com.quarinex.kwmoduleshare.DataBinderMapperImpl());
        result.add(new com.quarinex.router.DataBinderMapperImpl());
        result.add(new com.quarinex.scan.DataBinderMapperImpl());
        result.add(new com.quarinex.statistics.DataBinderMapperImpl());
        result.add(new com.quarinex.template.DataBinderMapperImpl());
        result.add(new com.quarinex.universalmedia.DataBinderMapperImpl());
        result.add(new com.daldenia.android.flutter.DataBinderMapperImpl());
        result.add(new com.daldenia.component.DataBinderMapperImpl());
        result.add(new com.daldenia.component.garnorex.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        // A code of 0 means the id is unknown here, and the method falls through to return null.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A view with no tag throws before the switch, whichever of the six layouts it is.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_LOCATIONITEM: {
                    if ("layout/l_k_offical_account_location_item_layout_0".equals(tag)) {
                        return new LKOfficalAccountLocationItemLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for l_k_offical_account_location_item_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_LOCATIONITEMNONE: {
                    if ("layout/l_k_offical_account_location_item_none_layout_0".equals(tag)) {
                        return new LKOfficalAccountLocationItemNoneLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for l_k_offical_account_location_item_none_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_LOCATION: {
                    if ("layout/l_k_offical_account_location_layout_0".equals(tag)) {
                        return new LKOfficalAccountLocationLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for l_k_offical_account_location_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_CONTENTTAGGROUPITEM: {
                    if ("layout/l_k_official_account_content_tag_group_item_layout_0".equals(tag)) {
                        return new LKOfficialAccountContentTagGroupItemLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for l_k_official_account_content_tag_group_item_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_CONTENTTAGITEM: {
                    if ("layout/l_k_official_account_content_tag_item_layout_0".equals(tag)) {
                        return new LKOfficialAccountContentTagItemLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for l_k_official_account_content_tag_item_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_CONTENTTAG: {
                    if ("layout/l_k_official_account_content_tag_layout_0".equals(tag)) {
                        return new LKOfficialAccountContentTagLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for l_k_official_account_content_tag_layout is invalid. Received: " + tag);
                }
            }
        }
        // Null tells the caller that this mapper has no binding for the id.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Variable names for ids 0–5, with 0 holding "_all".
     */
    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(6);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "click");
            sKeys.put(2, "isSelected");
            sKeys.put(3, "isShowFullAddress");
            sKeys.put(4, "vm");
            sKeys.put(5, "vm_page");
        }
    }

    /**
     * The same six layouts as layoutIds, keyed by tag string. These keys must stay equal to the
     * tags checked in getDataBinder, or getLayoutId and getDataBinder would disagree.
     */
    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

        static {
            sKeys.put("layout/l_k_offical_account_location_item_layout_0", com.daldenia.component.officialaccounts.R.layout.l_k_offical_account_location_item_layout);
            sKeys.put("layout/l_k_offical_account_location_item_none_layout_0", com.daldenia.component.officialaccounts.R.layout.l_k_offical_account_location_item_none_layout);
            sKeys.put("layout/l_k_offical_account_location_layout_0", com.daldenia.component.officialaccounts.R.layout.l_k_offical_account_location_layout);
            sKeys.put("layout/l_k_official_account_content_tag_group_item_layout_0", com.daldenia.component.officialaccounts.R.layout.l_k_official_account_content_tag_group_item_layout);
            sKeys.put("layout/l_k_official_account_content_tag_item_layout_0", com.daldenia.component.officialaccounts.R.layout.l_k_official_account_content_tag_item_layout);
            sKeys.put("layout/l_k_official_account_content_tag_layout_0", com.daldenia.component.officialaccounts.R.layout.l_k_official_account_content_tag_layout);
        }
    }
}
