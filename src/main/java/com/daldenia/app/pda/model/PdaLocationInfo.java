/*
 * Serializable, observable record for a storage location, with warehouse, department and location
 * codes and names, amounts and timestamps held as plain values. Only selected is observable:
 * setSelected notifies binding listeners, while every other setter just assigns its field, so
 * bound views see those changes only when a rebind happens for some other reason. displayTitle
 * joins the warehouse and location codes and names into one line for display.
 */
package com.daldenia.app.pda.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.io.Serializable;

import params.JsParam;

import cn.udesk.BR;

public class PdaLocationInfo extends BaseObservable implements Serializable, JsParam {

    /**
     * Boxed and may be null; a caller that unboxes it must handle null.
     */
    private Double amount;
    /**
     * Also boxed and nullable, like amount.
     */
    private Double amountVo;
    private String createTime;
    private String deptCode;
    private String deptName;
    /**
     * Kept as a String, unlike amount, so arithmetic on it needs parsing first.
     */
    private String distAmount;
    private String id;
    private String isSystem;
    private String locationCode;
    private String locationName;
    private String locationState;
    private String platformNum;
    private String remark;
    private String updateTime;
    private String warehouseCode;
    private String warehouseName;

    /**
     * The only field whose changes are reported to bound views.
     */
    private boolean selected;

    /**
     * Example: warehouse "W1" "Main" with location "A01" "Shelf" gives "W1 Main-A01-Shelf"; a null
     * field is printed as "null".
     */
    public String displayTitle() {
        return String.format("%s %s-%s-%s", warehouseCode, warehouseName, locationCode, locationName);
    }

    @Bindable
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        // Lets a bound checkbox or highlight update as soon as the selection changes.
        notifyPropertyChanged(BR.selected);
    }

    public Double getAmount() {
        return amount;
    }

    public Double getAmountVo() {
        return amountVo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDistAmount() {
        return distAmount;
    }

    public String getId() {
        return id;
    }

    public String getIsSystem() {
        return isSystem;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getLocationState() {
        return locationState;
    }

    public String getPlatformNum() {
        return platformNum;
    }

    public String getRemark() {
        return remark;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setAmountVo(Double amountVo) {
        this.amountVo = amountVo;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDistAmount(String distAmount) {
        this.distAmount = distAmount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsSystem(String isSystem) {
        this.isSystem = isSystem;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setLocationState(String locationState) {
        this.locationState = locationState;
    }

    public void setPlatformNum(String platformNum) {
        this.platformNum = platformNum;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }
}
