/*
 * Carries the card authentication data of one transaction as public fixed-size byte buffers, with
 * many values paired with a presence-flag byte that has its own setter. Array setters copy the
 * caller's bytes into the preallocated buffers through the inherited copyInto. Two of them, for
 * issuer application data and issuer script results, also store the caller's array length, and the
 * getters for those two use it to request only the filled part. Every other array getter hands
 * back the field array itself. getFieldNames gives one name per field in its own order, and clone
 * returns null if copying fails.
 */
package app.emv;

import device.msg.BaseRecord;
import codec.ByteUtils;

public class CardAuthData extends BaseRecord {
    public byte[] unpreNumber = new byte[4];           //不可预知数
    /**
     * Flag and value are independent: setCID writes only cid, so a caller supplying a CID must
     * also call setCIDFlag. The same split holds for every flg field below.
     */
    public byte flgCID;                                //是否使用 CID 标识
    public byte cid;                                   //应用交易密文类型
    public byte flgAC;                                 //是否有联机 AC 标识
    public byte[] ac = new byte[8];                    //联机 AC
    public byte signFlag;                              //签名标识
    /**
     * Set from the caller's array length in setIssAppDt, not from the 32-byte capacity, and read
     * back as a signed byte by getIssAppDt.
     */
    public byte issAppDtLen;                           //发卡行应用数据长度
    public byte[] issAppDt = new byte[32];             //发卡行应用数据
    public byte flgATC;                                //是否有电子现金 ATC 标识
    public byte[] atc = new byte[2];                   //电子现金 ATC
    public byte flgTSI;                                //是否有交易状态信息
    public byte[] tsi = new byte[2];                   //交易状态信息
    public byte flgTVR;                                //是否有联机终端验证结果
    public byte[] tvr = new byte[5];                   //终端验证结果
    public byte flgTrack2;                             //是否有磁道2等效数据
    public byte[] track2 = new byte[19] ;              //磁道2等效数据
    public byte[] arc = new byte[2];                   //授权响应码

    public byte flgIAC_Denial;                         //是否有终端行为代码拒绝
    public byte[] iacDenial = new byte[5];             //终端行为代码拒绝
    public byte flgIAC_Online;                         //是否有终端行为代码联机
    public byte[] iacOnline = new byte[5];             //终端行为代码联机
    public byte flgIAC_Default;                        //是否有终端行为代码缺省
    public byte[] iacDefault = new byte[5];            //终端行为代码缺省

    public byte[] issSrptRslt = new byte[60];          //发卡行脚本结果
    /**
     * Set to the byte length of the array last passed to setIssSrptRslt, and used by
     * getIssSrptRslt as the number of bytes to request from the 60-byte buffer.
     */
    public byte numIssSrptRslt;                        //发卡行脚本结果的记录个数


    public byte[] aip = new byte[2];                   //AIP
    public byte flgAIP;                                //是否有AIP
    public byte[] auc = new byte[2];                   //AUC
    public byte flgAUC;                                //是否有AUC
    public byte[] cvmr = new byte[3];                  //CVM 结果
    public byte flgCVMR;                               //是否有CVM 结果

    public byte[] expDate = new byte[4];               //有效期

    //region property setter
    public void setUnpreNumber(byte[] unpreNumber) {
        copyInto(this.unpreNumber,unpreNumber);
    }

    public void setCID(byte CID) {
        this.cid = CID;
    }

    public void setAC(byte[] ac) {
        copyInto(this.ac,ac);
    }

    public void setSignFlag(byte signFlag) {
        this.signFlag = signFlag;
    }

    public void setIssAppDt(byte[] issAppDt) {
        // The length is recorded before the copy and comes from the caller's array: an 18-byte
        // input stores 18, and getIssAppDt later asks for 18 bytes.
        this.issAppDtLen =(byte)(issAppDt.length & 0xFF);
        copyInto(this.issAppDt,issAppDt);
    }

    public void setATC(byte[] atc) {
        copyInto(this.atc,atc);
    }

    public void setTSI(byte[] tsi) {
        copyInto(this.tsi,tsi);
    }

    public void setTVR(byte[] tvr) {
        copyInto(this.tvr,tvr);
    }

    public void setAUC(byte[] auc) {
        copyInto(this.auc,auc);
    }

    public void setTrack2(byte[] track2) {
        copyInto(this.track2,track2);
    }

    public void setARC(byte[] arc) {
        copyInto(this.arc,arc);
    }

    public void setIACDenial(byte[] iacDenial) {
        copyInto(this.iacDenial,iacDenial);
    }

    public void setIACOnline(byte[] iacOnline) {
        copyInto(this.iacOnline,iacOnline);
    }

    public void setIACDefault(byte[] iacDefault) {
        copyInto(this.iacDefault,iacDefault);
    }

    public void setIssSrptRslt(byte[] issSrptRslt) {
        // Same pattern as setIssAppDt: a 12-byte script result stores 12 here, so getIssSrptRslt
        // requests 12 bytes of the 60-byte buffer.
        this.numIssSrptRslt = (byte)(issSrptRslt.length & 0xFF);
        copyInto(this.issSrptRslt,issSrptRslt);
    }

    public void setAIP(byte[] aip) {
        copyInto(this.aip,aip);
    }

    public void setCVMR(byte[] cvmr) {
        copyInto(this.cvmr,cvmr);
    }

    public void setExpDate(byte[] expDate) {
        copyInto(this.expDate, expDate);
    }

    /**
     * Flag setters only store the byte given and never check it against the matching data, so
     * keeping flag and data consistent is left to the caller.
     */
    public void setTSIFlag(byte flgTSI) {
        this.flgTSI = flgTSI;
    }

    public void setIACDenialFlag(byte flgIACDenial) {
        this.flgIAC_Denial = flgIACDenial;
    }

    public void setIACOnlineFlag(byte flgIACOnline) {
        this.flgIAC_Online = flgIACOnline;
    }

    public void setIACDefaultFlag(byte flgIACDefault) {
        this.flgIAC_Default = flgIACDefault;
    }

    public void setATCFlag(byte flgATC) {
        this.flgATC = flgATC;
    }

    public void setTrack2Flag(byte flgTrack2) {
        this.flgTrack2 = flgTrack2;
    }

    public void setTVRFlag(byte flgTVR) {
        this.flgTVR = flgTVR;
    }

    public void setACFlag(byte flgAC) {
        this.flgAC = flgAC;
    }

    public void setAIPFlag(byte flgAIP) {
        this.flgAIP = flgAIP;
    }

    public void setAUCFlag(byte flgAUC) {
        this.flgAUC = flgAUC;
    }

    public void setCVMRFlag(byte flgCVMR) {
        this.flgCVMR = flgCVMR;
    }

    public void setCIDFlag(byte flgCID) {
        this.flgCID = flgCID;
    }
    //endregion

    //region property getter
    public byte[] getUnpreNumber() {
        // Array getters without a length hand back the field itself, so writing into the returned
        // array changes this record.
        return unpreNumber;
    }

    public byte getCID() {
        return cid;
    }

    public byte[] getAC() {
        return ac;
    }

    public byte getSignFlag() {
        return signFlag;
    }

    public byte[] getIssAppDt() {
        // Passes issAppDtLen unmasked. Any length up to the 32-byte capacity is below 128, so it
        // stays non-negative.
        return ByteUtils.subBytes(issAppDt,0,issAppDtLen);
    }

    public byte[] getATC() {
        return atc;
    }

    public byte[] getTSI() {
        return tsi;
    }

    public byte[] getTVR() {
        return tvr;
    }

    public byte[] getAUC() {
        return auc;
    }

    public byte[] getTrack2() {
        return track2;
    }

    public byte[] getARC() {
        return arc;
    }

    public byte[] getIACDenial() {
        return iacDenial;
    }

    public byte[] getIACOnline() {
        return iacOnline;
    }

    public byte[] getIACDefault() {
        return iacDefault;
    }

    public byte[] getIssSrptRslt() {
        // Requests numIssSrptRslt bytes from offset 0, so the requested span ends where the last
        // copied script result ended.
        return ByteUtils.subBytes(issSrptRslt,0,numIssSrptRslt);
    }

    public byte getNumIssSrptRslt() {
        return numIssSrptRslt;
    }

    public byte[] getAIP() {
        return aip;
    }

    public byte[] getCVMR() {
        return cvmr;
    }

    public byte[] getExpDate() {
        return expDate;
    }

    public byte getTSIFlag() {
        return flgTSI;
    }

    public byte getIACDenialFlag() {
        return flgIAC_Denial;
    }

    public byte getIACOnlineFlag() {
        return flgIAC_Online;
    }

    public byte getIACDefaultFlag() {
        return flgIAC_Default;
    }

    public byte getATCFlag() {
        return flgATC;
    }

    public byte getTrack2Flag() {
        return flgTrack2;
    }

    public byte getTVRFlag() {
        return flgTVR;
    }

    public byte getACFlag() {
        return flgAC;
    }

    public byte getAIPFlag() {
        return flgAIP;
    }

    public byte getAUCFlag() {
        return flgAUC;
    }

    public byte getCVMRFlag() {
        return flgCVMR;
    }

    public byte getCIDFlag() {
        return flgCID;
    }

    //end region


    @Override
    public String[] getFieldNames() {
        // Names one entry per field, 32 in all, but not in declaration order: the expiry date
        // comes first, each flag name sits just before its data name, and the issuer application
        // data length and bytes come last.
        return new String[]{"tExpDate",
        "cFlgCID","cCID",
        "cFlgAC","tAC",
        "cFlgTVR","tTVR",
        "cFlgTSI","tTSI",
        "cFlgTrack2","tTrack2",
        "cFlgATC","tATC",
        "cFlgAIP","tAIP",
        "cFlgAUC","tAUC",
        "cFlgCVMR","tCVMR",

        "cFlgIAC_Denial","tIAC_Denial",
        "cFlgIAC_Online","tIAC_Online",
        "cFlgIAC_Default","tIAC_Default",

        "tIssSrptRslt",
        "cNumIssSrptRslt",

        "tUnpreNumber",
        "tARC",
        "cFlgSign" ,
        "cLenIssAppDt","tIssAppDt"
        };
    }


    @Override
    public CardAuthData clone() {
        CardAuthData o = null;
        try {
            o = (CardAuthData) super.clone();
        } catch(CloneNotSupportedException e) {
            // If the superclass refuses to clone, the trace is printed and null is returned.
            e.printStackTrace();
        }
        return o;
    }
}
