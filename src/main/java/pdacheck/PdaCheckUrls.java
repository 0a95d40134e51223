package pdacheck;

import app.config3.ApiUrls.HostUrls;

/**
 * The addresses of the PDA check screens: 到店验收 (accepting goods at the store) and 退货 (returns).
 */
public class PdaCheckUrls {
    // 验收单列表
    public static final String billListUrl = HostUrls.bsmBoxBase + "api/accBill/queryAccBillList.do";
    // 验收单详情
    public static final String billDetailUrl = HostUrls.bsmBoxBase + "api/accBill/queryAccBillDetail.do";
    public static final String BILL_DETAIL = billDetailUrl;
    // 验收单保存/审核
    public static final String billOperateUrl = HostUrls.bsmBoxBase + "api/accBill/saveOrAuditAccBill.do";
    public static final String SAVE_OR_AUDIT = billOperateUrl;
    // 供应商列表
    public static final String providerListUrl = HostUrls.bsmBoxBase + "api/supplier/querySupplierList.do";
    // 采购订单列表
    public static final String orderListUrl = HostUrls.bsmBoxBase + "api/purchOrder/queryPurchOrderList.do";
    // 采购订单详情
    public static final String orderDetailUrl = HostUrls.bsmBoxBase + "api/purchOrder/queryPurchOrderDetail.do";
    // 采购退货订单详情
    public static final String orderDetailReverseUrl = HostUrls.bsmBoxBase + "api/purchOrder/queryPurchReturnOrderDetail.do";
    // 收货部门
    public static final String DEPARTMENT_LIST = HostUrls.bsmBoxBase + "api/comm/queryDeptList.do";
}
