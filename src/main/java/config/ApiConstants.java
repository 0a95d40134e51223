package config;

import app.config3.ApiUrls;

/**
 * The addresses of the material library's calls, handed to MaterialApi2 as @Url, under the app host
 * (from the current HostEnv). A name ending in _VID or _URL stands for the same kind of address.
 */
public class ApiConstants extends ApiUrls {
    public static final String CANCEL_MATERIAL_URL = HostUrls.appBase + "material/cancelMaterial";
    public static final String CATEGORY_LIST = HostUrls.appBase + "material/categoryList";
    public static final String COMPONENT_MATERIAL_URL = HostUrls.appBase + "material/componentMaterial";
    public static final String DEF_VID = HostUrls.appBase + "material/def";
    public static final String DELETE_MATERIAL = HostUrls.appBase + "material/deleteMaterial";
    public static final String MATERIAL_ADD = HostUrls.appBase + "material/materialAdd";
    public static final String MATERIAL_API_URL = HostUrls.appBase + "material/materialApi";
    public static final String MATERIAL_CATEGORY_LIST = HostUrls.appBase + "material/materialCategoryList";
    public static final String MATERIAL_HELP_URL = HostUrls.appBase + "material/materialHelp";
    public static final String MATERIAL_HOME = HostUrls.appBase + "material/materialHome";
    public static final String MATERIAL_RECORDS = HostUrls.appBase + "material/materialRecords";
    public static final String MATERIAL_UPDATE = HostUrls.appBase + "material/materialUpdate";
    public static final String MUSIC_LIST = HostUrls.appBase + "material/musicList";
    public static final String POSTER_LIST = HostUrls.appBase + "material/posterList";
    public static final String PREVIEW_VID = HostUrls.appBase + "material/preview";
    public static final String PRIVILEGE_LIST = HostUrls.appBase + "material/privilegeList";
    public static final String PRODUCT_DETAIL = HostUrls.appBase + "material/productDetail";
    public static final String PRODUCT_DETAIL_URL = HostUrls.appBase + "material/productDetail";
    public static final String PRODUCT_ID = HostUrls.appBase + "material/productId";
    public static final String PRODUCT_LIST_VID = HostUrls.appBase + "material/productList";
    public static final String PRODUCT_SEARCH_VID = HostUrls.appBase + "material/productSearch";
    public static final String QR_CODE_URL = HostUrls.appBase + "material/qrCode";
    public static final String RELATED_PRODUCTS_URL = HostUrls.appBase + "material/relatedProducts";
    public static final String REMOVE_MATERIAL_URL = HostUrls.appBase + "material/removeMaterial";
    public static final String SKU_MATERIALS = HostUrls.appBase + "material/skuMaterials";
}
