package paths;

import app.config3.ApiUrls;

/**
 * The addresses of the goods picker's product pool calls (GarnoRexApi2, as @Url), under the app
 * host of the current HostEnv: the lists of goods of each pool and their brand and category
 * filters.
 */
public class ProductPoolApiPaths {
    private static final String BASE = ApiUrls.HostUrls.appBase + "productpool/";

    public static final String PRODUCT_LIST = BASE + "productList";
    public static final String BRAND_LIST = BASE + "brandList";
    public static final String CATEGORY_LIST = BASE + "categoryList";
    public static final String PT_PRODUCT_LIST = BASE + "ptProductList";
    public static final String PT_NEW_BRAND_LIST = BASE + "ptNewBrandList";
    public static final String PT_NEW_CATEGORY_LIST = BASE + "ptNewCategoryList";
    public static final String B2B_PRODUCT_LIST = BASE + "b2bProductList";
    public static final String MKT_LIST = BASE + "mktList";
    public static final String MKT_TYPE_LIST = BASE + "mktTypeList";
    public static final String SALABLE_MARKETING_LIST = BASE + "salableMarketingList";
    public static final String SP_BRAND_LIST = BASE + "spBrandList";
    public static final String SP_CATEGORY_LIST = BASE + "spCategoryList";
    public static final String SP_PRODUCT_LIST = BASE + "spProductList";
}
