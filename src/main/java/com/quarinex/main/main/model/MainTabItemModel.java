/*
 * Plain data holder for one role's bottom tab set: a role code and name plus a list of TabSetBean
 * entries, each with a normal and a selected image, a link, a priority, a server id and a display
 * name. It has no logic; every value is set and read through its accessors, and both classes
 * implement JsParam.
 */
package com.quarinex.main.main.model;

import java.util.List;

import params.JsParam;

/**
 * 主要 Tab 的 item 的bean
 */
public class MainTabItemModel implements JsParam {

    /**
     * roleCode :                                   角色Code
     * roleName :                                   角色名
     * tabList : [{"img":                           tab图标
     * "imgOn":                                     tab图标被选中状态
     * "link":                                      tab链接
     * "priority":                                  出现位置优先级
     * "resourceId":                                资源id
     * "resourceName":                              头标题
     * }]
     */

    private String roleCode;
    private String roleName;
    /**
     * Null until setTabList is called; nothing here sorts the entries by priority.
     */
    private List<TabSetBean> tabList;

    public String getRoleCode() {
        return roleCode;
    }

    public String getRoleName() {
        return roleName;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes this model.
     */
    public List<TabSetBean> getTabList() {
        return tabList;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    /**
     * Keeps the given list object as is, so later changes by the caller show through here.
     */
    public void setTabList(List<TabSetBean> tabList) {
        this.tabList = tabList;
    }

    /**
     * Static nested class, so entries can be created and filled without a MainTabItemModel
     * instance.
     */
    public static class TabSetBean implements JsParam {

        /**
         * img :                        tab的图片
         * link :                       tab的跳转链接
         * priority :                   tab出现位置的优先级
         * resourceId :                 服务端的tab的id
         * resourceName :               tab显示的名字
         */

        private String img;
        //选中状态的图片
        private String imgOn;
        private String link;
        /**
         * Stays 0 when no value has been set.
         */
        private int priority;
        private String resourceId;
        private String resourceName;

        public String getImg() {
            return img;
        }

        public String getImgOn() {
            return imgOn;
        }

        public String getLink() {
            return link;
        }

        public int getPriority() {
            return priority;
        }

        public String getResourceId() {
            return resourceId;
        }

        public String getResourceName() {
            return resourceName;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setImgOn(String imgOn) {
            this.imgOn = imgOn;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public void setResourceId(String resourceId) {
            this.resourceId = resourceId;
        }

        public void setResourceName(String resourceName) {
            this.resourceName = resourceName;
        }
    }
}
