package pickapi;

import app.config3.ApiUrls.HostUrls;

/**
 * 拣货接口地址
 */
public class PickApiPaths {

    //收货方：波次、部门
    public static final String ACCEPTOR_BATCH_LIST = HostUrls.bsmBoxBase + "api/pick/queryWaveList.do";
    public static final String ACCEPTOR_DEPARTMENT_LIST = HostUrls.bsmBoxBase + "api/pick/queryDeptList.do";
    //拣货单列表
    public static final String BILL_LIST = HostUrls.bsmBoxBase + "api/pick/queryBillList.do";
    //拣货单明细、复核单明细
    public static final String PICK_BILL_INFO = HostUrls.bsmBoxBase + "api/pick/queryBillInfo.do";
    public static final String PICK_REPEAT_BILL_INFO = HostUrls.bsmBoxBase + "api/pick/queryRepeatBillInfo.do";
    //提交拣货、发送单号、提交复核
    public static final String PICK_SUBMIT = HostUrls.bsmBoxBase + "api/pick/submit.do";
    public static final String PICK_SEND = HostUrls.bsmBoxBase + "api/pick/send.do";
    public static final String PICK_REPEAT_CHECK = HostUrls.bsmBoxBase + "api/pick/repeatCheck.do";
}
