/*
 * Describes one resource entry with names, a link, ids, a status and an icon URL. It may hold
 * child entries of the same type, so entries form a tree. No field has a default: the strings and
 * items stay null and status stays 0 until set.
 */
package com.quarinex.mine.model;

import bean.Bean;

import java.util.List;

public class TabResListItemModel implements Bean {

  private String appId;
  private String privilegeType;
  private String resName;
  private String link;
  /**
   * parentResourceId and resourceId are plain strings, and nothing here checks that a child's
   * parent id matches the entry whose items list holds it.
   */
  private String parentResourceId;
  private String type;
  private String queue;
  private String resourceId;
  private String name;//资源名称
  private String templateId;//模版id
  private int status;
  private String imageUrl;//icon图标
  /**
   * Holds the nested entries. Unlike roleList in LSUserInfoModel, this list has no empty default.
   */
  private List<TabResListItemModel> items;

  public String getAppId() {
    return appId;
  }

  public void setAppId(String appId) {
    this.appId = appId;
  }

  public String getPrivilegeType() {
    return privilegeType;
  }

  public void setPrivilegeType(String privilegeType) {
    this.privilegeType = privilegeType;
  }

  public String getResName() {
    return resName;
  }

  public void setResName(String resName) {
    this.resName = resName;
  }

  public String getLink() {
    return link;
  }

  public void setLink(String link) {
    this.link = link;
  }

  public String getParentResourceId() {
    return parentResourceId;
  }

  public void setParentResourceId(String parentResourceId) {
    this.parentResourceId = parentResourceId;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getQueue() {
    return queue;
  }

  public void setQueue(String queue) {
    this.queue = queue;
  }

  public String getResourceId() {
    return resourceId;
  }

  public void setResourceId(String resourceId) {
    this.resourceId = resourceId;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getTemplateId() {
    return templateId;
  }

  public void setTemplateId(String templateId) {
    this.templateId = templateId;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  /**
   * Returns null when no children were set, so code walking the tree has to test for null as well
   * as for an empty list.
   */
  public List<TabResListItemModel> getItems() {
    return items;
  }

  public void setItems(List<TabResListItemModel> items) {
    this.items = items;
  }
}
