/*
 * Constant string identifiers for the main and personal subscription official accounts.
 */
package app.officialaccount;

public interface OfficialAccountIds {
    /**
     * 主账号
     */
    String MAIN_ACCOUNT = "officialaccountmain";
    /**
     * 个人订阅号
     */
    String PERSON_ACCOUNT = "officialaccountperon";
}
