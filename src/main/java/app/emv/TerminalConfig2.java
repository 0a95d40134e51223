/*
 * Holds the terminal's capability and option settings: two capability byte arrays, a terminal type
 * byte, twenty-two one-byte option switches, a 3-byte POS entry mode, a 20-byte hash value and two
 * reserved bytes. Switch setters assign the byte given, while the setters for tmCap, tmCapAd and
 * posEntryMode copy through the inherited copyInto. Getters return the stored byte or the buffer
 * itself. hashVal and rfu have no accessors and are reached only through their public fields.
 * getFieldNames lists all 28 fields, and clone returns null if copying fails.
 */
package app.emv;

import device.msg.BaseRecord;

public class TerminalConfig2 extends BaseRecord {
    public byte[] tmCap = new byte[3];                 //终端能力
    public byte[] tmCapAd = new byte[5];               //终端加强能力
    /**
     * A single byte, listed first by getFieldNames even though it is declared after the two
     * capability arrays.
     */
    public byte tmType;                                //终端类型
    /**
     * Each switch below is a plain byte that the class never interprets, so any value, not only 0
     * or 1, is stored and returned as given.
     */
    public byte supPSESelect;                          //是否支持先 PSE 选择
    public byte supAppConfirm;                         //是否支持应用确认
    public byte supAppDispOrder;                       //是否支持应用显示次序
    public byte supMulLang;                            //是否支持多语言
    public byte supIssCertCheck;                       //是否需要验证发卡行公钥证书
    public byte supDDOLFlag;                           //是否支持默认 DDOL
    public byte supBypassPIN;                          //是否支持 bypass PIN
    public byte supFlrLmtCheck;                        //是否执行终端最低限额检查
    public byte supRndOnlineSlt;                       //是否执行随机联机选择
    public byte supVeloCheck;                          //是否执行频度检查
    public byte supTransLog;                           //是否支持交易日志
    public byte supExcptCheck;                         //是否执行异常黑名单检查
    public byte tmRmCheckFlag;                         //是否需要进行终端风险管理
    public byte supTmActionCode;                       //是否支持终端行为代码
    public byte supForceOnline;                           //是否强制联机
    public byte supForceAccept;                           //是否支持强制接受交易
    public byte supAdvice;                             //是否支持Advice
    public byte supIssVoiceRef;                           //是否支持发卡行数据语音参考
    public byte supCardVoiceRef;                           //是否支持持卡人语音参考
    public byte supBatchCollect;                           //是否支持批数据获取
    public byte supOnlineCollect;                      //是否支持在线数据获取
    public byte supTDOLFlag;                                //是否支持默认 TDOL
    /**
     * Three bytes, filled by setPOSEntryMode through copyInto and returned by reference from
     * getPOSEntryMode.
     */
    public byte[] posEntryMode = new byte[3];               //pos entry mode
    /**
     * No setter or getter touches hashVal; it is written and read only through the public field,
     * though getFieldNames still names it.
     */
    public byte[] hashVal = new byte[20];                   //hash校验值
    /**
     * Like hashVal, the two reserved bytes have no accessors but are listed in getFieldNames.
     */
    public byte[] rfu = new byte[2];                        //保留

    //region property setter

    public void setPOSEntryMode(byte[] POSEntryMode) {
        // Passes the existing buffer as the target instead of reassigning the field, so the field
        // keeps referring to the same 3-byte array that getPOSEntryMode hands out.
        copyInto(this.posEntryMode,POSEntryMode);
    }

    public void setSupAdvice(byte supAdvice) {
        this.supAdvice = supAdvice;
    }

    public void setSupAppConfirm(byte supAppConfirm) {
        this.supAppConfirm = supAppConfirm;
    }

    public void setSupAppDispOrder(byte supAppDispOrder) {
        this.supAppDispOrder = supAppDispOrder;
    }

    public void setSupBatchCollect(byte supBatchCollect) {
        this.supBatchCollect = supBatchCollect;
    }

    public void setSupBypassPIN(byte supBypassPIN) {
        this.supBypassPIN = supBypassPIN;
    }

    public void setSupCardVoiceRef(byte supCardVoiceRef) {
        this.supCardVoiceRef = supCardVoiceRef;
    }

    public void setSupDDOLFlag(byte supDDOLFlag) {
        this.supDDOLFlag = supDDOLFlag;
    }

    public void setSupExcptCheck(byte supExcptCheck) {
        this.supExcptCheck = supExcptCheck;
    }

    public void setSupFlrLmtCheck(byte supFlrLmtCheck) {
        this.supFlrLmtCheck = supFlrLmtCheck;
    }

    public void setSupForceAccept(byte supForceAccept) {
        this.supForceAccept = supForceAccept;
    }

    public void setSupForceOnline(byte supForceOnline) {
        this.supForceOnline = supForceOnline;
    }

    public void setSupIssCertCheck(byte supIssCertCheck) {
        this.supIssCertCheck = supIssCertCheck;
    }

    public void setSupIssVoiceRef(byte supIssVoiceRef) {
        this.supIssVoiceRef = supIssVoiceRef;
    }

    public void setSupMulLang(byte supMulLang) {
        this.supMulLang = supMulLang;
    }

    public void setSupOnlineCollect(byte supOnlineCollect) {
        this.supOnlineCollect = supOnlineCollect;
    }

    public void setSupPSESelect(byte supPSESelect) {
        this.supPSESelect = supPSESelect;
    }

    public void setSupRndOnlineSlt(byte supRndOnlineSlt) {
        this.supRndOnlineSlt = supRndOnlineSlt;
    }

    public void setSupTDOLFlag(byte supTDOLFlag) {
        this.supTDOLFlag = supTDOLFlag;
    }

    public void setSupTmActionCode(byte supTmActionCode) {
        this.supTmActionCode = supTmActionCode;
    }

    public void setSupTransLog(byte supTransLog) {
        this.supTransLog = supTransLog;
    }

    public void setSupVeloCheck(byte supVeloCheck) {
        this.supVeloCheck = supVeloCheck;
    }

    public void setTmCap(byte[] tmCap) {
        // tmCap and tmCapAd are copied into their 3- and 5-byte buffers. The field references
        // never change, so earlier getter results stay linked to this record.
        copyInto(this.tmCap,tmCap);
    }

    public void setTmCapAd(byte[] tmCapAd) {
        copyInto(this.tmCapAd,tmCapAd);
    }

    public void setTmRmCheckFlag(byte tmRmCheckFlag) {
        this.tmRmCheckFlag = tmRmCheckFlag;
    }

    public void setTmType(byte tmType) {
        this.tmType = tmType;
    }
    //endregion

    //region property getter
    public byte[] getPOSEntryMode() {
        // Returns the field array, not a copy; writing into it edits this record.
        return posEntryMode;
    }

    public byte getSupAdvice() {
        return supAdvice;
    }

    public byte getSupAppConfirm() {
        return supAppConfirm;
    }

    public byte getSupAppDispOrder() {
        return supAppDispOrder;
    }

    public byte getSupBatchCollect() {
        return supBatchCollect;
    }

    public byte getSupBypassPIN() {
        return supBypassPIN;
    }

    public byte getSupCardVoiceRef() {
        return supCardVoiceRef;
    }

    public byte getSupDDOLFlag() {
        return supDDOLFlag;
    }

    public byte getSupExcptCheck() {
        return supExcptCheck;
    }

    public byte getSupFlrLmtCheck() {
        return supFlrLmtCheck;
    }

    public byte getSupForceAccept() {
        return supForceAccept;
    }

    public byte getSupForceOnline() {
        return supForceOnline;
    }

    public byte getSupIssCertCheck() {
        return supIssCertCheck;
    }

    public byte getSupIssVoiceRef() {
        return supIssVoiceRef;
    }

    public byte getSupMulLang() {
        return supMulLang;
    }

    public byte getSupOnlineCollect() {
        return supOnlineCollect;
    }

    public byte getSupPSESelect() {
        return supPSESelect;
    }

    public byte getSupRndOnlineSlt() {
        return supRndOnlineSlt;
    }

    public byte getSupTDOLFlag() {
        return supTDOLFlag;
    }

    public byte getSupTmActionCode() {
        return supTmActionCode;
    }

    public byte getSupTransLog() {
        return supTransLog;
    }

    public byte getSupVeloCheck() {
        return supVeloCheck;
    }

    public byte[] getTmCap() {
        return tmCap;
    }

    public byte[] getTmCapAd() {
        return tmCapAd;
    }

    public byte getTmRmCheckFlag() {
        return tmRmCheckFlag;
    }

    public byte getTmType() {
        return tmType;
    }
    //endregion



    @Override
    public String[] getFieldNames() {
        // Lists 28 names, one per field. cTmType comes before the two capability arrays although
        // tmType is declared after them; otherwise the order follows the declarations.
        return new String[] { "cTmType",
        "tTmCap",
        "tTmCapAd",
        "cSupPSESelect",
        "cSupAppConfirm",
        "cSupAppDispOrder",
        "cSupMulLang",
        "cSupIssCertCheck",
        "cSupDDOLFlg",
        "cSupBypassPIN",
        "cSupFlrLmtCheck",
        "cSupRndOnlineSlt",
        "cSupVeloCheck",
        "cSupTransLog",
        "cSupExcptCheck",
        "cTmRmCheckFlg",
        "cSupTmActionCode",
        "cSupForceOnline",
        "cSupForceAccept",
        "cSupAdvice",
        "cSupIssVoiceRef",
        "cSupCardVoiceRef",
        "cSupBatchCollect",
        "cSupOnlineCollect",
        "cSupTDOLFlg",
        "cPOSEntryMode",
        "tHashVal",
        "tRFU"
        };
    }

    @Override
    public TerminalConfig2 clone() {
        TerminalConfig2 o = null;
        try {
            o = (TerminalConfig2) super.clone();
        } catch(CloneNotSupportedException e) {
            // A refused clone prints its trace and leaves o null, which is what the caller
            // receives.
            e.printStackTrace();
        }
        return o;
    }
}
