/*
 * Accessor contract for a contact's id, type, names, avatar, deletion flag, levels, phone,
 * department and display name.
 */
package app.data;

public interface ContactUser {

    void setUserId(String userId);

    void setUserType(int userType);

    void setTrueName(String trueName);

    void setNickName(String nickName);

    void setHeadUrl(String headUrl);

    void setIsDel(int isDel);

    void setRemarkName(String remarkName);

    void setMemberLevel(String memberLevel);

    void setIsParentingAdviser(String isParentingAdviser);

    void setSceneType(String sceneType);

    void setContactUserType(String contactUserType);

    void setPhone(String phone);

    void setEmpCode(String empCode);

    void setCreateDepartmentName(String createDepartmentName);

    void setUserLevel(String userLevel);

    void setShowName(String showName);

    void setAgeDiscribe(String ageDiscribe);

    String getUserId();

    int getUserType();

    String getTrueName();

    String getNickName();

    String getHeadUrl();

    int getIsDel();

    String getRemarkName();

    String getMemberLevel();

    String getSceneType();

    /**
     * Has no matching setter, so each implementation decides where this value comes from.
     */
    String getUserIdentity();

    String getContactUserType();

    String getPhone();

    String getEmpCode();

    String getCreateDepartmentName();

    String getUserLevel();

    String getShowName();

    String getAgeDiscribe();

    /**
     * Also read-only in this contract; no setter exists, so its value is left to the
     * implementation.
     */
    String getMixUserId();

    String getIsParentingAdviser();
}
