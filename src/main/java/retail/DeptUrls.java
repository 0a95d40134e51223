/*
 * Builds fixed endpoint URLs for department, employee and organization queries and for a message
 * list by appending paths to base hosts from ApiUrls.HostUrls.
 */
package retail;

import app.config3.ApiUrls;

public class DeptUrls {
    public static final String empDetailUrl = ApiUrls.HostUrls.appBase+"retailApp-web/dept/getempdetail.do";
    public static final String empListUrl = ApiUrls.HostUrls.appBase+"retailApp-web/dept/getemplist.do";
    public static final String orgListUrl = ApiUrls.HostUrls.appBase+"retailApp-web/dept/getorglist.do";
    public static final String empListByNameUrl = ApiUrls.HostUrls.appBase+"retailApp-web/dept/getemplistbyname.do";


    /**
     * Built on bapiBase, not appBase like the four above.
     */
    public static final String msgListUrl = ApiUrls.HostUrls.bapiBase+"czyl-msg-api/msgAuthorBapi/queryMsgList.do";
}
