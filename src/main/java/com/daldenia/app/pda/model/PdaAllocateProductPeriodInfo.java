/*
 * Holds one batch and date record for a product, with an observable tempAmount for data binding.
 * Equality and hashing go through makeKey, so two records with the same batch number, production
 * date and expiry date count as equal.
 */
package com.daldenia.app.pda.model;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.util.Objects;

import params.JsParam;

import cn.udesk.BR;

public class PdaAllocateProductPeriodInfo extends BaseObservable implements JsParam {

  public String productDate;
  public String expirateDate;
  public String batchNum;

  /**
   * Not part of makeKey, so changing it leaves equality and the hash unchanged while the object
   * sits in a hash set.
   */
  public int tempAmount;

  @Bindable
  public int getTempAmount() {
    return tempAmount;
  }

  public void setTempAmountI(int tempAmount) {
    this.tempAmount = tempAmount;
    notifyPropertyChanged(BR.tempAmount);
  }

  /**
   * Falls back to the expiry date only when the production date is null or empty, and may still
   * return null.
   */
  public String getDisplayDate() {
    if (!TextUtils.isEmpty(productDate)) {
      return productDate;
    } else {
      return expirateDate;
    }
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    PdaAllocateProductPeriodInfo that = (PdaAllocateProductPeriodInfo) o;
    return Objects.equals(makeKey(), that.makeKey());
  }

  @Override public int hashCode() {
    return Objects.hash(makeKey());
  }

  /**
   * Null and empty both become "", so they compare equal; batch "B1" with both dates null gives
   * "B1;;".
   */
  public String makeKey() {
    return (TextUtils.isEmpty(batchNum) ? "" : batchNum) + ";" + (TextUtils.isEmpty(productDate)
        ? ""
        : productDate) + ";" + (TextUtils.isEmpty(expirateDate) ? "" : expirateDate);
  }

  public String getProductDate() {
    return productDate;
  }

  public void setProductDate(String productDate) {
    this.productDate = productDate;
  }

  public String getExpirateDate() {
    return expirateDate;
  }

  public void setExpirateDate(String expirateDate) {
    this.expirateDate = expirateDate;
  }

  public String getBatchNum() {
    // Returns "" for null but leaves an empty batch number as it is.
    return batchNum == null?"":batchNum;
  }

  public void setBatchNum(String batchNum) {
    this.batchNum = batchNum;
  }
}
