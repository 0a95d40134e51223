/*
 * Builds the sales page address by appending a fixed path to the app's base host URL.
 */
package home.sales;

import app.config3.ApiUrls;

public class SalesPageUrls {
    public static final String SALES_PAGE_URL = ApiUrls.HostUrls.appBase + "retailApp-web/home/getSalesPage.do";
}
