/*
 * Route-name constants passed to Router.build by this module, and it also inherits whatever
 * JsParam declares. Each constant is a string key, so changing a value changes which destination
 * callers such as MaterialApi and the adapters request.
 */
package com.quarinex.material.constants;

import params.JsParam;

public interface CMD extends JsParam {
    /*素材中心主页*/
    String MATERIAL_HOME = "resourse_shop_home";
    /*素材中心详情*/
    String MATERIAL_DETAIL = "resourse_shop_detail";
    String MATERIAL_POSTER = "resourse_poster";
    String MATERIAL_MAIN = "material_main";
    String MATERIAL_RECORD_LIST = "material_record_list";
    /*商品列表*/
    String PRODUCT_MATERIAL_LIST = "product_material_list";
    /**
     * The string values are used exactly as written, including their spelling, so renaming a
     * constant is harmless but editing a value changes the route key.
     */
    String PRODUCT_MATERIAL_SHARE = "product_material_share";
    String PRODUCT_MATERIAL_STOCK = "product_material_stock";
    String MATERIAL_RELEVANCE_PRODUCT_LIST = "mateial_relevance_product_list";
    String MATERIAL_VIDO_PREVIEW = "mateial_video_preview";
    String MATERIAL_ADD_MUSIC = "mateial_add_music";
    /**
     * MaterialApi.openProductMaterialEdit picks this route when the material's platform matches
     * the session's platform, and the next one when they differ.
     */
    String PRODUCT_MATERIAL_EDIT = "product_material_edit";
    String PRODUCT_PLATEFORM_MATERIAL_EDIT = "product_plateform_material_edit";
    String PRODUCT_MATEIAL_PIC_LIST = "product_material_pic_list";
    String PRODCU_MATERIAL_PREVIEW = "product_material_preview";
    String PRODUCT_STORE_LIST = "product_store_list";
    String PRODUCT_STORE_LIST_SEARCH = "product_store_list_search";
}
