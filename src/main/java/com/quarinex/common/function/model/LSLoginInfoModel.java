/*
 * Holds the data of a logged-in user: identity, department, role, company, sign-on and identity
 * tokens, and details of an embedded mini-program component. Almost every member is a plain getter
 * or setter over one private field, and callers fill the object through setters after the
 * no-argument constructor. A few members do more. setPrid ignores empty input, setRoleName strips
 * bracketed text, and the two mini-program getters turn a missing model or value into an empty
 * string. Two nested holders carry the lists of sign-on platforms and roles: Platform is written
 * to and read from an Android Parcel, and LoginRoleInfo is Java-serializable.
 */
package com.quarinex.common.function.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quarinex.common.authapp.AuthAppModel;

import java.io.Serializable;
import java.util.ArrayList;

import params.JsParam;

import listitem.BaseListItem;

/**
 * Implements BaseListItem so it can be used wherever that type is expected; it holds no logic
 * beyond field access and the few normalising members below.
 */
public class LSLoginInfoModel implements BaseListItem {

    /**
     * Stays 0 until setVipCount is called, since it is a primitive.
     */
    private int vipCount;
    private String account_amt;
    private String belongingDeptCode;  //用户所属部门code
    /** The store code that share reports carry, asked of the server once and kept for the session. */
    public String busyDeptCode;
    private String belongingDeptName; //用户所属部门名称
    private String businessType;
    private String code;
    private String companyName;
    private String defaultTabType;
    private String deptCode;
    private String deptName;
    private String empId;
    private String idaasEnv;
    private String idaasAc;
    private String idaasAt;
    private String link;
    private String logo;
    private String mobile;
    private String name;
    private String picUrl;
    private String platformNum;
    private String prid;
    private String roleCode;
    private String roleName;
    private String roleType;
    private String shortName;
    private String storeName;
    private String tenantProdTypeCode;
    private String token;
    private String userId;
    private String loginMobile;//登录手机号

    /**
     * Two accessor pairs work on this field, getMUid/setMUid and getmUid/setmUid, so a value
     * written through either pair is read back through both.
     */
    private String mUid;
    private String cUid;
    /**
     * False until set, as a primitive boolean.
     */
    private boolean shopManagerFlag;
    private String sso_token;
    private String sso_user_id;
    private String sso_user_name;
    private String sso_login_name;
    private boolean isExternalCreate = false; //是否在外部生成的账号体系
    /**
     * Starts as null, unlike roleList, so callers must check it before iterating.
     */
    private ArrayList<Platform> ssoUserVoList;
    /**
     * Starts as an empty list, so getRoleList returns a usable list until setRoleList replaces it,
     * possibly with null.
     */
    private ArrayList<LoginRoleInfo> roleList = new ArrayList<>();

    /**
     * Null until setMiniProgressModel is called; getMiniProgressAppId and getMiniProgressName both
     * check for that first.
     */
    private AuthAppModel.Data miniProgressModel;

    /**
     * Leaves every field at its declared default: miniAppType 1, the booleans false, roleList
     * empty, everything else null or 0.
     */
    public LSLoginInfoModel() {
    }

    private String miniUserName;
    /**
     * Starts at 1 and changes only through setMiniAppType.
     */
    private int miniAppType = 1;//运行环境类型

    private boolean deptListContainBelongDeptCode = false; //当前登陆用户的deptList里是否包含belongingDeptCode

    //小程序组件相关信息
    public String getMiniProgressAppId() {
        // With no model set, an empty string comes back instead of null.
        if (miniProgressModel == null) {
            return "";
        }
        // TextUtils.isEmpty is true for both null and "", so a model whose appid is null also
        // yields "" and the caller never gets null.
        if (TextUtils.isEmpty(miniProgressModel.getAppid())) {
            return "";
        }
        // Reads the getter a second time rather than caching it, so the value comes straight from
        // the model.
        return miniProgressModel.getAppid();
    }

    //小程序组件相关信息
    public String getMiniProgressName() {
        if (miniProgressModel == null) {
            return "";
        }
        // Same rule as the app id: a null or empty nickname gives "".
        if (TextUtils.isEmpty(miniProgressModel.getNickName())) {
            return "";
        }
        return miniProgressModel.getNickName();
    }

    public boolean isOnlineTabType() { // 默认展示线上Tab
        // TextUtils.equals handles null, so a null or "0" tab type gives false; only the exact
        // string "1" gives true.
        return TextUtils.equals("1", defaultTabType);
    }

    public void setPrid(String prid) {
        // Null or empty input is ignored and the earlier prid is kept: after setPrid("p1") then
        // setPrid(""), getPrid still returns "p1". This setter cannot clear the field.
        if (!TextUtils.isEmpty(prid)) {
            this.prid = prid;
        }
    }

    public void setRoleName(String roleName) {
        // The greedy pattern removes everything from the first '[' to the last ']', so
        // "Manager[A]x[B]" is stored as "Manager". "Manager[]" is kept as is, because .+ needs at
        // least one character between the brackets. Null or empty input is stored unchanged.
        this.roleName = !TextUtils.isEmpty(roleName) ? roleName.replaceAll("\\[.+\\]", "") : roleName;
    }

    public String getAccount_amt() {
        return account_amt;
    }

    public String getBelongingDeptCode() {
        return belongingDeptCode;
    }

    public String getBelongingDeptName() {
        return belongingDeptName;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getCode() {
        return code;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDefaultTabType() {
        return defaultTabType;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getEmpId() {
        return empId;
    }

    public String getIdaasAc() {
        return idaasAc;
    }

    public String getIdaasAt() {
        return idaasAt;
    }

    public String getIdaasEnv() {
        return idaasEnv;
    }

    public String getLink() {
        return link;
    }

    public String getLoginMobile() {
        return loginMobile;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * Returns the same field as getmUid.
     */
    public String getMUid() {
        return mUid;
    }

    public int getMiniAppType() {
        return miniAppType;
    }

    public AuthAppModel.Data getMiniProgressModel() {
        return miniProgressModel;
    }

    public String getMiniUserName() {
        return miniUserName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPlatformNum() {
        return platformNum;
    }

    public String getPrid() {
        return prid;
    }

    public String getRoleCode() {
        return roleCode;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this model.
     */
    public ArrayList<LoginRoleInfo> getRoleList() {
        return roleList;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleType() {
        return roleType;
    }

    public String getShortName() {
        return shortName;
    }

    /**
     * May be null when the list was never set.
     */
    public ArrayList<Platform> getSsoUserVoList() {
        return ssoUserVoList;
    }

    public String getSso_login_name() {
        return sso_login_name;
    }

    public String getSso_token() {
        return sso_token;
    }

    public String getSso_user_id() {
        return sso_user_id;
    }

    public String getSso_user_name() {
        return sso_user_name;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTenantProdTypeCode() {
        return tenantProdTypeCode;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public int getVipCount() {
        return vipCount;
    }

    public String getcUid() {
        return cUid;
    }

    public String getmUid() {
        return mUid;
    }

    public boolean isDeptListContainBelongDeptCode() {
        return deptListContainBelongDeptCode;
    }

    public boolean isExternalCreate() {
        return isExternalCreate;
    }

    public boolean isShopManagerFlag() {
        return shopManagerFlag;
    }

    public void setAccount_amt(String account_amt) {
        this.account_amt = account_amt;
    }

    public void setBelongingDeptCode(String belongingDeptCode) {
        this.belongingDeptCode = belongingDeptCode;
    }

    public void setBelongingDeptName(String belongingDeptName) {
        this.belongingDeptName = belongingDeptName;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDefaultTabType(String defaultTabType) {
        this.defaultTabType = defaultTabType;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public void setDeptListContainBelongDeptCode(boolean deptListContainBelongDeptCode) {
        this.deptListContainBelongDeptCode = deptListContainBelongDeptCode;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public void setExternalCreate(boolean isExternalCreate) {
        this.isExternalCreate = isExternalCreate;
    }

    public void setIdaasAc(String idaasAc) {
        this.idaasAc = idaasAc;
    }

    public void setIdaasAt(String idaasAt) {
        this.idaasAt = idaasAt;
    }

    public void setIdaasEnv(String idaasEnv) {
        this.idaasEnv = idaasEnv;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLoginMobile(String loginMobile) {
        this.loginMobile = loginMobile;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMUid(String mUid) {
        this.mUid = mUid;
    }

    public void setMiniAppType(int miniAppType) {
        this.miniAppType = miniAppType;
    }

    public void setMiniProgressModel(AuthAppModel.Data miniProgressModel) {
        this.miniProgressModel = miniProgressModel;
    }

    public void setMiniUserName(String miniUserName) {
        this.miniUserName = miniUserName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPlatformNum(String platformNum) {
        this.platformNum = platformNum;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    /**
     * Keeps the caller's list reference without copying, and accepts null, which getRoleList then
     * returns.
     */
    public void setRoleList(ArrayList<LoginRoleInfo> roleList) {
        this.roleList = roleList;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public void setShopManagerFlag(boolean shopManagerFlag) {
        this.shopManagerFlag = shopManagerFlag;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    /**
     * Stores the reference as given; later changes to that list are seen through getSsoUserVoList.
     */
    public void setSsoUserVoList(ArrayList<Platform> ssoUserVoList) {
        this.ssoUserVoList = ssoUserVoList;
    }

    public void setSso_login_name(String sso_login_name) {
        this.sso_login_name = sso_login_name;
    }

    public void setSso_token(String sso_token) {
        this.sso_token = sso_token;
    }

    public void setSso_user_id(String sso_user_id) {
        this.sso_user_id = sso_user_id;
    }

    public void setSso_user_name(String sso_user_name) {
        this.sso_user_name = sso_user_name;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTenantProdTypeCode(String tenantProdTypeCode) {
        this.tenantProdTypeCode = tenantProdTypeCode;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVipCount(int vipCount) {
        this.vipCount = vipCount;
    }

    public void setcUid(String cUid) {
        this.cUid = cUid;
    }

    public void setmUid(String mUid) {
        this.mUid = mUid;
    }

    /**
     * Holds one sign-on platform entry, a platform number and a company name, and can be passed
     * through an Android Parcel.
     */
    public static class Platform implements JsParam, Parcelable {
        private String companyName;
        private String platformNum;

        /**
         * Android rebuilds Platform objects from a Parcel through this field. It delegates to the
         * Parcel constructor, and newArray returns an array of nulls of the requested size.
         */
        public static final Creator<Platform> CREATOR = new Creator<Platform>() {
            @Override
            public Platform createFromParcel(Parcel source) {
                return new Platform(source);
            }

            @Override
            public Platform[] newArray(int size) {
                return new Platform[size];
            }
        };

        /**
         * Leaves both fields null, ready for the setters.
         */
        public Platform() {

        }

        @Override
        public int describeContents() {
            // 0 means the parcel holds no file descriptors, only the two strings.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes platformNum first and companyName second. The Parcel constructor reads in
            // this same order, and swapping either side would swap the two values.
            dest.writeString(platformNum);
            dest.writeString(companyName);
        }

        /**
         * Reads the strings in the order writeToParcel wrote them; a null written there comes back
         * as null.
         */
        public Platform(Parcel in) {
            this.platformNum = in.readString();
            this.companyName = in.readString();
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getPlatformNum() {
            return platformNum;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setPlatformNum(String platformNum) {
            this.platformNum = platformNum;
        }
    }

    /**
     * Holds one role entry: picture URL, role code and role name. Only String fields, so the whole
     * object goes through Java serialization.
     */
    public static class LoginRoleInfo implements JsParam, Serializable {
        private String picUrl;
        private String roleCode;
        private String roleName;

        public String getPicUrl() {
            return picUrl;
        }

        public String getRoleCode() {
            return roleCode;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setRoleCode(String roleCode) {
            this.roleCode = roleCode;
        }

        /**
         * Unlike the outer setRoleName, stores the name exactly as given, brackets included.
         */
        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }
    }
}
