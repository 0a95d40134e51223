package app.store;

import app.config3.ApiUrls.HostUrls;

/**
 * The store choice's address: the stores the account may work in, by city and district.
 */
public class StoreUrls {
    public static final String AUTH_STORE_LIST_URL = HostUrls.appBase + "retailApp-web/store/getAuthStoreList.do";
}
