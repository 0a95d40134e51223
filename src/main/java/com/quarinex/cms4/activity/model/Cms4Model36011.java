/*
 * Holds a user profile for display: UserInfo keeps the role, name, company, mobile, avatar, top
 * background images, a link and a list of LSLoginInfoModel.LoginRoleInfo entries. Style carries
 * only a container background color string. Both data and style stay null until their setters are
 * called, so callers must check them before reading nested fields.
 */
package com.quarinex.cms4.activity.model;

import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.template.activity.model.CmsBaseModel;

import java.util.ArrayList;

import annotation.CmsModule;

@CmsModule(moduleId = "10036011")
public class Cms4Model36011 extends CmsBaseModel {

    /**
     * Null until setData is called.
     */
    private UserInfo data;
    /**
     * Null until setStyle is called.
     */
    private Style style;

    public UserInfo getData() {
        return data;
    }

    public Style getStyle() {
        return style;
    }

    public void setData(UserInfo data) {
        this.data = data;
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    /**
     * Contains only a container with a background color; the color is kept as raw text and is not
     * parsed here.
     */
    public static class Style {

        public ContainerStyle container;

        public ContainerStyle getContainer() {
            return container;
        }

        public void setContainer(ContainerStyle container) {
            this.container = container;
        }

        public static class ContainerStyle {

            /**
             * Kept as a string; the code that applies it must parse it and handle a null or
             * malformed value.
             */
            public String backgroundColor;

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public void setBackgroundColor(String backgroundColor) {
                this.backgroundColor = backgroundColor;
            }
        }
    }

    /**
     * A plain holder whose getters and setters read and write the public fields directly, with no
     * checks.
     */
    public static class UserInfo {

        public String roleCode;
        public String roleName;
        public String link;
        public String topBgImage;
        public String topBgImageThb;
        public String avatar;
        public String companyName;
        public String name;
        public String mobile;
        /**
         * Starts as an empty list, so getRoleList returns a non-null list until setRoleList is
         * given null.
         */
        public ArrayList<LSLoginInfoModel.LoginRoleInfo> roleList = new ArrayList<>();

        public String getAvatar() {
            return avatar;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getLink() {
            return link;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getRoleCode() {
            return roleCode;
        }

        /**
         * Returns the stored list itself, so adding to the result changes this UserInfo.
         */
        public ArrayList<LSLoginInfoModel.LoginRoleInfo> getRoleList() {
            return roleList;
        }

        public String getRoleName() {
            return roleName;
        }

        public String getTopBgImage() {
            return topBgImage;
        }

        public String getTopBgImageThb() {
            return topBgImageThb;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRoleCode(String roleCode) {
            this.roleCode = roleCode;
        }

        /**
         * Replaces the list reference without copying, so the caller's list and this object share
         * later changes. Passing null removes the empty-list default.
         */
        public void setRoleList(ArrayList<LSLoginInfoModel.LoginRoleInfo> roleList) {
            this.roleList = roleList;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public void setTopBgImage(String topBgImage) {
            this.topBgImage = topBgImage;
        }

        public void setTopBgImageThb(String topBgImageThb) {
            this.topBgImageThb = topBgImageThb;
        }
    }
}
