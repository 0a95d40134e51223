/*
 * Holds one customer record: address and postal code, tax and bank details, tenant and platform
 * identifiers, classification, the names of the creator and last editor, a contact person and two
 * department fields. Apart from cust_relegat and location_state, which are ints that default to 0,
 * every field is a string, and every setter stores its value with no checks. The nested
 * GetConsumerRequest carries a customer code and a platform number, the same kinds of values the
 * outer record keeps as cust_code and platform_num. Both classes implement Serializable.
 */
package com.quarinex.pos.model;

import java.io.Serializable;

import params.JsParam;

public class ConsumerInfo implements JsParam, Serializable {

    /**
     * 省份名称
     */
    private String province_name;
    /**
     * 城市名称
     */
    private String city_name;
    /**
     * 县名称
     */
    private String county_name;
    /**
     * 地址
     */
    private String address;
    /**
     * 邮编
     */
    private String postal_code;
    /**
     * 纳税人编码
     */
    private String taxpayer_num;
    /**
     * 开户行名称
     */
    private String bank_account_name;
    /**
     * 银行账号
     */
    private String bank_account;
    /**
     * 客户来源
     */
    private String customer_symbol;
    /**
     * 租户id
     */
    private String mtenant_id;
    /**
     * 平台号
     */
    private String platform_num;
    /**
     * 重要级别
     */
    private int cust_relegat;
    /**
     * 客户类别
     */
    private String category_code;
    /**
     * Paired with category_code, but the two are set independently, so anyone changing one has to
     * set the other as well.
     */
    private String category_name;
    /**
     * 创建人id
     */
    private String create_user_id;
    /**
     * 创建人名称
     */
    private String create_user_name;
    /**
     * 最后修改人id
     */
    private String update_user_id;
    /**
     * 最后修改人名称
     */
    private String update_user_name;
    /**
     * 客户编码
     */
    private String cust_code;
    /**
     * 客户名称
     */
    private String cust_name;
    /**
     * 联系人名称
     */
    private String link_man_name;
    /**
     * 联系人电话
     */
    private String link_man_phone;
    /**
     * 联系人固话
     */
    private String link_man_sp_phone;
    /**
     * 备注
     */
    private String remark;
    /**
     * 客户门店关闭标识
     */
    private int location_state;
    /**
     * bp名称
     */
    private String ibps_name;
    /**
     * 所属bp编码
     */
    private String ibps_code;
    /**
     * build_dept_code and build_dept_name are set independently of each other and of the ibps
     * fields.
     */
    private String build_dept_code;
    private String build_dept_name;

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCounty_name() {
        return county_name;
    }

    public void setCounty_name(String county_name) {
        this.county_name = county_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPostal_code() {
        return postal_code;
    }

    public void setPostal_code(String postal_code) {
        this.postal_code = postal_code;
    }

    public String getTaxpayer_num() {
        return taxpayer_num;
    }

    public void setTaxpayer_num(String taxpayer_num) {
        this.taxpayer_num = taxpayer_num;
    }

    public String getBank_account_name() {
        return bank_account_name;
    }

    public void setBank_account_name(String bank_account_name) {
        this.bank_account_name = bank_account_name;
    }

    public String getBank_account() {
        return bank_account;
    }

    public void setBank_account(String bank_account) {
        this.bank_account = bank_account;
    }

    public String getCustomer_symbol() {
        return customer_symbol;
    }

    public void setCustomer_symbol(String customer_symbol) {
        this.customer_symbol = customer_symbol;
    }

    public String getMtenant_id() {
        return mtenant_id;
    }

    public void setMtenant_id(String mtenant_id) {
        this.mtenant_id = mtenant_id;
    }

    /**
     * This field has no leading underscore, so its accessor is getPlatform_num, while
     * GetConsumerRequest exposes the same kind of value through get_platform_num.
     */
    public String getPlatform_num() {
        return platform_num;
    }

    public void setPlatform_num(String platform_num) {
        this.platform_num = platform_num;
    }

    /**
     * Returns 0 when no level was set, so a real 0 cannot be told apart from an unset value.
     */
    public int getCust_relegat() {
        return cust_relegat;
    }

    public void setCust_relegat(int cust_relegat) {
        this.cust_relegat = cust_relegat;
    }

    public String getCategory_code() {
        return category_code;
    }

    public void setCategory_code(String category_code) {
        this.category_code = category_code;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCreate_user_id() {
        return create_user_id;
    }

    public void setCreate_user_id(String create_user_id) {
        this.create_user_id = create_user_id;
    }

    public String getCreate_user_name() {
        return create_user_name;
    }

    public void setCreate_user_name(String create_user_name) {
        this.create_user_name = create_user_name;
    }

    public String getUpdate_user_id() {
        return update_user_id;
    }

    public void setUpdate_user_id(String update_user_id) {
        this.update_user_id = update_user_id;
    }

    public String getUpdate_user_name() {
        return update_user_name;
    }

    public void setUpdate_user_name(String update_user_name) {
        this.update_user_name = update_user_name;
    }

    /**
     * The customer code is kept as a string, so leading zeros survive, and "007" and "7" are
     * different codes.
     */
    public String getCust_code() {
        return cust_code;
    }

    public void setCust_code(String cust_code) {
        this.cust_code = cust_code;
    }

    public String getCust_name() {
        return cust_name;
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }

    public String getLink_man_name() {
        return link_man_name;
    }

    public void setLink_man_name(String link_man_name) {
        this.link_man_name = link_man_name;
    }

    public String getLink_man_phone() {
        return link_man_phone;
    }

    public void setLink_man_phone(String link_man_phone) {
        this.link_man_phone = link_man_phone;
    }

    public String getLink_man_sp_phone() {
        return link_man_sp_phone;
    }

    public void setLink_man_sp_phone(String link_man_sp_phone) {
        this.link_man_sp_phone = link_man_sp_phone;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Like cust_relegat, this defaults to 0, so an unset state and a state of 0 read the same.
     */
    public int getLocation_state() {
        return location_state;
    }

    public void setLocation_state(int location_state) {
        this.location_state = location_state;
    }

    public String getIbps_name() {
        return ibps_name;
    }

    public void setIbps_name(String ibps_name) {
        this.ibps_name = ibps_name;
    }

    public String getIbps_code() {
        return ibps_code;
    }

    public void setIbps_code(String ibps_code) {
        this.ibps_code = ibps_code;
    }

    public String getBuild_dept_code() {
        return build_dept_code;
    }

    public void setBuild_dept_code(String build_dept_code) {
        this.build_dept_code = build_dept_code;
    }

    public String getBuild_dept_name() {
        return build_dept_name;
    }

    public void setBuild_dept_name(String build_dept_name) {
        this.build_dept_name = build_dept_name;
    }

    /**
     * Carries the customer code and platform number used to ask for a customer. Neither value is
     * checked, and a field left unset stays null.
     */
    public static class GetConsumerRequest implements JsParam, Serializable {
        private String cust_code;
        private String _platform_num;

        public String getCust_code() {
            return cust_code;
        }

        public void setCust_code(String cust_code) {
            this.cust_code = cust_code;
        }

        public String get_platform_num() {
            return _platform_num;
        }

        /**
         * The parameter is named platformNum, but the value is stored in _platform_num, whose
         * leading underscore also appears in both accessor names.
         */
        public void set_platform_num(String platformNum) {
            _platform_num = platformNum;
        }
    }
}
