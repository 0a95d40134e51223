/*
 * Maps path strings for the material module to their classes. loadInto creates the private map
 * when it is absent and fills it. kwFindValueByCmd returns the class stored under the exact path
 * it is given, or null. The lookup only works after loadInto, since the map is null until then.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.material.activity.MaterialCategoryActivity;
import com.quarinex.material.activity.MaterialDetailActivity;
import com.quarinex.material.activity.MaterialMainActivity;
import com.quarinex.material.activity.MaterialPlateformProductEditActivity;
import com.quarinex.material.activity.MaterialPosterListActivity;
import com.quarinex.material.activity.MaterialProductCategoryActivity;
import com.quarinex.material.activity.MaterialProductDetialActivity;
import com.quarinex.material.activity.MaterialProductEditActivity;
import com.quarinex.material.activity.MaterialProductListActivity;
import com.quarinex.material.activity.MaterialProductPreviewActivity;
import com.quarinex.material.activity.MaterialProductSearchActivity;
import com.quarinex.material.activity.MaterialProductShareActivity;
import com.quarinex.material.activity.MaterialProudctPicListActivity;
import com.quarinex.material.activity.MaterialRecordActivity;
import com.quarinex.material.activity.MaterialRelevanceProductActivity;
import com.quarinex.material.activity.MaterialVideoPreviewActivity;
import com.quarinex.material.activity.MeterialAddMusicActivity;
import com.quarinex.material.activity.TestActivity;
import com.quarinex.router.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

import routing.CmdValue;

/**
 * 自动集成注册相关模块信息
 */
public class KW$$KRoute$$module_material implements IRouteRoot, CmdValue{
    /**
     * Keyed by exact path text, so callers must pass prefixes such as "mateial_" and "resourse_"
     * exactly as written here.
     */
    private Map<String, Class> routes;

    @Override
    public void loadInto() {
        if (routes == null) {
            routes = new HashMap<>();
        }
        // These three keys start with "mateial_", whereas material_main starts with "material_",
        // so the two prefixes are not interchangeable.
        routes.put("mateial_add_music", MeterialAddMusicActivity.class);
        routes.put("mateial_relevance_product_list", MaterialRelevanceProductActivity.class);
        routes.put("mateial_video_preview", MaterialVideoPreviewActivity.class);
        routes.put("material_main", MaterialMainActivity.class);
        routes.put("material_record_list", MaterialRecordActivity.class);
        routes.put("product_material_edit", MaterialProductEditActivity.class);
        routes.put("product_material_list", MaterialProductDetialActivity.class);
        routes.put("product_material_pic_list", MaterialProudctPicListActivity.class);
        routes.put("product_material_preview", MaterialProductPreviewActivity.class);
        routes.put("product_material_share", MaterialProductShareActivity.class);
        routes.put("product_material_stock", MaterialProductCategoryActivity.class);
        routes.put("product_plateform_material_edit", MaterialPlateformProductEditActivity.class);
        // product_store_list_search is a key of its own, not a suffix match on product_store_list,
        // because HashMap does no prefix matching.
        routes.put("product_store_list", MaterialProductListActivity.class);
        routes.put("product_store_list_search", MaterialProductSearchActivity.class);
        routes.put("resourse_poster", MaterialPosterListActivity.class);
        routes.put("resourse_shop_detail", MaterialDetailActivity.class);
        routes.put("resourse_shop_home", MaterialCategoryActivity.class);
        // testActivity is the only key in this table with an uppercase letter, so "testactivity"
        // returns null.
        routes.put("testActivity", TestActivity.class);
    }

    @Override
    public Class kwFindValueByCmd(String path) {
        // Exact lookup in the map that loadInto built; returns null for unmatched or null paths.
        return routes.get(path);
    }

}
