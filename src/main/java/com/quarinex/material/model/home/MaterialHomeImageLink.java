/*
 * One home page entry with image, link and text that can also report whether its limitId appears
 * in a supplied privilege list. getStatus answers by priority: no limitId gives 1, no privilege
 * list gives 2, a privilege whose url equals limitId gives 4, otherwise 3. The outcome of a scan
 * is cached in two flags that setPrivilegeList clears.
 */
package com.quarinex.material.model.home;

import android.text.TextUtils;

import com.quarinex.material.model.privilege.Privilege;

import java.util.List;

import graphics.sticker.ImageUrlProvider;
import params.JsParam;

public class MaterialHomeImageLink implements JsParam, ImageUrlProvider {
    public static final int STATUS_NOT_HAVE_PRIVILEGE = 1;
    public static final int STATUS_NONE_LIST_PRIVILEGE = 2;
    public static final int STATUS_NONOE_PRIVILEGE = 3;
    public static final int STATUS_HAVE_PRIVILEGE = 4;
    String image;
    String link;
    String limitId;
    String text;
    int status;
    List<Privilege> privilegeList;
    /**
     * isPrivilege records a found match; isIterator records that a full scan found none.
     */
    boolean isPrivilege = false;
    boolean isIterator = false;

    public int getStatus() {
        if (TextUtils.isEmpty(limitId)) {
            return STATUS_NOT_HAVE_PRIVILEGE;
        }
        if (privilegeList == null) {
            return STATUS_NONE_LIST_PRIVILEGE;
        }
        if (isPrivilege) {
            return STATUS_HAVE_PRIVILEGE;
        }
        // The list is scanned only once. After a miss, later calls return 3 until
        // setPrivilegeList supplies a new list.
        if (!isIterator) {
            for (Privilege privilege : privilegeList) {
                if (TextUtils.equals(privilege.url, limitId)) {
                    // Once a match is found, later calls return 4 without scanning, even if the
                    // list contents change afterwards.
                    isPrivilege = true;
                    return STATUS_HAVE_PRIVILEGE;
                }
            }
            isIterator = true;
        }
        return STATUS_NONOE_PRIVILEGE;
    }

    public String getText() {
        return text;
    }

    public String getLink() {
        return link;
    }

    public String getImage() {
        return image;
    }

    public String getLimitId() {
        return limitId;
    }

    @Override
    public String getImageUrl() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * Stores the given list as is and clears both cached flags, so the next getStatus call scans
     * it again.
     */
    public void setPrivilegeList(List<Privilege> privilegeList) {
        this.privilegeList = privilegeList;
        this.isPrivilege = false;
        this.isIterator = false;
    }

    public void setLimitId(String limitId) {
        this.limitId = limitId;
    }

    public void setText(String text) {
        this.text = text;
    }
}
