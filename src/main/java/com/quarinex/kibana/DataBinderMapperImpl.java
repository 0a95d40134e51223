/*
 * Supplies the data binding library's lookups for this module, which registers no layouts of its
 * own. Binder lookups return null, tag lookups return 0, and the only BR name is the default
 * "_all". Layouts from the three mappers listed in collectDependencies are left to those mappers.
 */
package com.quarinex.kibana;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps layout ids to internal ids. Nothing is added here, so get returns the SparseIntArray
     * default 0 and the tag checks below are skipped.
     */
    public static final SparseIntArray layoutIdRegistry = new SparseIntArray(0);


    public DataBinderMapperImpl() {
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> collection = new ArrayList<>(3);
        collection.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        collection.add(new com.quarinex.cms.config.DataBinderMapperImpl());
        collection.add(new com.quarinex.component.DataBinderMapperImpl());
        return collection;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        
        int localizedLayoutId = layoutIdRegistry.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Null tells the caller this mapper has no binding for the layout; this is returned on
        // every path that does not throw.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // With the map left empty, every tag, known or not, yields 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdRegistry.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked; a null or empty array has already returned
            // null before the registry lookup.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Only id 0 has a name; SparseArray.get gives null for any other id.
        return InnerBrLookup.sKeys.get(id);
    }

    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
    }
    
}
