/*
 * Holds one module's content in two parts: a Style whose container carries a background color
 * string, and a UserInfo with profile and role strings plus a list of login roles. The class is
 * tagged with module id "36011". It adds no logic beyond getters and setters over these two
 * objects, and both stay null until set.
 */
package com.quarinex.cms4.model;

import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.template.model.CmsBaseModel;

import java.util.ArrayList;

import annotation.HexCodec;

@HexCodec(moduleId = "36011")
public class Cms4Model36011 extends CmsBaseModel {

    private Style style;
    private UserInfo data;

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
     * Fields are public and are also exposed by getters and setters, so both paths read and write
     * the same values.
     */
    public static class UserInfo {
        /**
         * Stored apart from topBgImage with its own accessors; neither getter falls back to the
         * other.
         */
        public String topBgImageThb;
        public String avatar;
        public String companyName;
        public String link;
        public String mobile;
        public String name;
        /**
         * roleCode and roleName are plain strings; nothing here keeps them in step with the
         * entries of roleList.
         */
        public String roleCode;
        public String roleName;
        /**
         * Starts as an empty list, so getRoleList returns non-null unless setRoleList is given
         * null.
         */
        public ArrayList<LSLoginInfoModel.LoginRoleInfo> roleList = new ArrayList<>();
        public String topBgImage;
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

        public ArrayList<LSLoginInfoModel.LoginRoleInfo> getRoleList() {
            return roleList;
        }

        public String getRoleName() {
            return roleName;
        }

        public String getTopBgImage() {
            return topBgImage;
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

        public void setRoleList(ArrayList<LSLoginInfoModel.LoginRoleInfo> roleList) {
            this.roleList = roleList;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public void setTopBgImage(String topBgImage) {
            this.topBgImage = topBgImage;
        }

        public String getTopBgImageThb() {
            return topBgImageThb;
        }

        public void setTopBgImageThb(String topBgImageThb) {
            this.topBgImageThb = topBgImageThb;
        }
    }

    public static class Style {

        /**
         * Null until set, so getContainer can return null and callers must check it before reading
         * backgroundColor.
         */
        public BackgroundStyle container;

        public BackgroundStyle getContainer() {
            return container;
        }

        public void setContainer(BackgroundStyle container) {
            this.container = container;
        }

        public static class BackgroundStyle {
            /**
             * Kept as the raw string, not parsed into a color value.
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
}
