/*
 * Holds the single-order print endpoint, built on the shared app base host.
 */
package print;

import app.config3.ApiUrls;

public class PrintUrls {

    public static final String singleOrderPrintUrl = ApiUrls.HostUrls.appBase + "retailApp-web/api/print/singleOrderPrint.do";

}
