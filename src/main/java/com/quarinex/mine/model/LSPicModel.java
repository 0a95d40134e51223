/*
 * Carries one head-picture URL as a JsParam value, and the field stays null until set.
 */
package com.quarinex.mine.model;

import params.JsParam;

public class LSPicModel implements JsParam {
  private String headPicUrl;

  public String getHeadPicUrl() {
    return headPicUrl;
  }

  public void setHeadPicUrl(String headPicUrl) {
    this.headPicUrl = headPicUrl;
  }
}
