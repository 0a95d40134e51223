/*
 * Holds one member's profile and account figures. These include identity, contact and name
 * strings; int codes such as sex and identityType; long birthDay and expiringTime values;
 * ptBalance and expiringVal as strings; growth and tier data; a successFlag; and three lists of
 * card numbers. Every method is a plain getter or setter with no conversion, so nothing here
 * parses the string numbers or interprets the long values.
 */
package com.quarinex.pos.model;

import java.io.Serializable;
import java.util.List;

import params.JsParam;

public class MemberLoginInfo implements Serializable, JsParam {

    private String uid;
    private String mobile;
    private String nickName;
    private String recommendWords;
    /**
     * sex and identityType default to 0 when unset, which cannot be told apart from a supplied 0.
     */
    private int sex;
    private int identityType;
    private String identityNum;
    /**
     * birthDay is held as a raw long with no date conversion in this class. 0 is both its default
     * and an ordinary value.
     */
    private long birthDay;
    private String referrer;
    private String recruiter;
    private String tradePasswd;
    /**
     * ptBalance is a String while growthVal is an int, so arithmetic on ptBalance needs the caller
     * to parse it. Parsing can fail on empty, null or non-numeric text.
     */
    private String ptBalance;
    /**
     * expiringTime is stored as a raw long; expiringVal beside it is text. Nothing here relates
     * the two.
     */
    private long expiringTime;
    private String expiringVal;
    private int growthVal;
    private String tierLevel;
    private String tierName;
    private String manager;
    private String levelName;
    /**
     * The lowercase d carries into getCreatordepartment and setCreatordepartment.
     */
    private String creatordepartment;
    private int growthLevel;
    /**
     * Defaults to false, so an instance built without setting it reads as unsuccessful.
     */
    private boolean successFlag;
    private String realName;
    /**
     * The three card-number lists start null, not empty, so iterating a getter's result without a
     * null check can throw NullPointerException. Setters keep the caller's list reference, and
     * getters return it, so edits on either side are shared. Java serialization of this object
     * throws NotSerializableException if a non-serializable List implementation is set here.
     */
    private List<String> cardNumList;
    private List<String> pubCardNumList;
    private List<String> bcCardNumList;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRecommendWords() {
        return recommendWords;
    }

    public void setRecommendWords(String recommendWords) {
        this.recommendWords = recommendWords;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getIdentityType() {
        return identityType;
    }

    public void setIdentityType(int identityType) {
        this.identityType = identityType;
    }

    public String getIdentityNum() {
        return identityNum;
    }

    public void setIdentityNum(String identityNum) {
        this.identityNum = identityNum;
    }

    public long getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(long birthDay) {
        this.birthDay = birthDay;
    }

    public String getReferrer() {
        return referrer;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public String getRecruiter() {
        return recruiter;
    }

    public void setRecruiter(String recruiter) {
        this.recruiter = recruiter;
    }

    public String getTradePasswd() {
        return tradePasswd;
    }

    public void setTradePasswd(String tradePasswd) {
        this.tradePasswd = tradePasswd;
    }

    public String getPtBalance() {
        return ptBalance;
    }

    public void setPtBalance(String ptBalance) {
        this.ptBalance = ptBalance;
    }

    public long getExpiringTime() {
        return expiringTime;
    }

    public void setExpiringTime(long expiringTime) {
        this.expiringTime = expiringTime;
    }

    public String getExpiringVal() {
        return expiringVal;
    }

    public void setExpiringVal(String expiringVal) {
        this.expiringVal = expiringVal;
    }

    public int getGrowthVal() {
        return growthVal;
    }

    public void setGrowthVal(int growthVal) {
        this.growthVal = growthVal;
    }

    public String getTierLevel() {
        return tierLevel;
    }

    public void setTierLevel(String tierLevel) {
        this.tierLevel = tierLevel;
    }

    public String getTierName() {
        return tierName;
    }

    public void setTierName(String tierName) {
        this.tierName = tierName;
    }

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getCreatordepartment() {
        return creatordepartment;
    }

    public void setCreatordepartment(String creatordepartment) {
        this.creatordepartment = creatordepartment;
    }

    public int getGrowthLevel() {
        return growthLevel;
    }

    public void setGrowthLevel(int growthLevel) {
        this.growthLevel = growthLevel;
    }

    public boolean isSuccessFlag() {
        return successFlag;
    }

    public void setSuccessFlag(boolean successFlag) {
        this.successFlag = successFlag;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public List<String> getCardNumList() {
        return cardNumList;
    }

    public void setCardNumList(List<String> cardNumList) {
        this.cardNumList = cardNumList;
    }

    public List<String> getPubCardNumList() {
        return pubCardNumList;
    }

    public void setPubCardNumList(List<String> pubCardNumList) {
        this.pubCardNumList = pubCardNumList;
    }

    public List<String> getBcCardNumList() {
        return bcCardNumList;
    }

    public void setBcCardNumList(List<String> bcCardNumList) {
        this.bcCardNumList = bcCardNumList;
    }
}
