/*
 * Holds the result data of one card transaction in public fixed-size buffers. Each variable-length
 * item is paired with its own length byte, and several items have a presence-flag byte. The class
 * declares no setters, and its fields are public. Getters for length-paired items ask
 * ByteUtils.subBytes for the first length bytes of the buffer, while the others return the field
 * array itself. getFieldNames names all 51 fields, and clone returns null if copying fails.
 */
package app.emv;

import device.msg.BaseRecord;
import codec.ByteUtils;

public class TransactionData extends BaseRecord {
	public byte transOutcome;             //交易结果
	public byte cvmOutcome;               //持卡人认证结果
	public byte transMode;                //交易模式

	/**
	 * The getters read length bytes as signed values. Every buffer here is at most 80 bytes, so
	 * any length that fits its buffer is non-negative.
	 */
	public byte dfNameLen;				   //DF 名长度
	public byte[] dfName = new byte[16];  //DF 名

	public byte aidLen;				   //AID 长度
	public byte[] aid = new byte[16];     //AID

	public byte appLabelLen;			   //应用标签长度
	public byte[] appLabel = new byte[16];//应用标签

	public byte apnLen;				   //应用首选名长度
	public byte[] apn = new byte[16];	   //应用首选名

	public byte flgIssCTIndex;			   //是否有发卡行公钥索引
	public byte issCTIndex;			   //发卡行公钥索引

	public byte thirdPartyLen;			   //第三方数据长度
	public byte[] thirdParty = new byte[32];//第三方数据

	public byte magTrack1Len;			   //卡磁道信息 1 长度
	public byte[] magTrack1 = new byte[80];    //卡磁道信息 1

	public byte magTrack2Len;			   //卡磁道信息 2 长度
	public byte[] magTrack2 = new byte[40]; //卡磁道信息 2

	public byte ddTrack1Len;			   //动态磁道数据磁道 1 长度
	public byte[] ddTrack1 = new byte[49];//动态磁道数据磁道 1

	public byte ddTrack2Len;			   //动态磁道数据磁道 2 长度
	public byte[] ddTrack2 = new byte[17];//动态磁道数据磁道 2

	public byte track2Len;				   //磁道信息 2 等效数据长度
	public byte[] track2 = new byte[19];  //磁道信息 2 等效数据

	public byte flgAC;					   //是否使用联机 AC 标识
	public byte[] ac = new byte[8];	   //应用密文

	public byte flgCID;                   //是否使用 CID 标识
	public byte cid;					   //应用交易密文类型

	public byte issAppDataLen;            //发卡行应用数据长度
	public byte[] issAppData = new byte[32];  //发卡行应用数据

	public byte flgATC;                   //是否使用电子现金 ATC 标识
	public byte[] atc = new byte[2];      //电子现金 ATC

	public byte flgTVR;                   //是否使用联机终端验证结果
	public byte[] tvr = new byte[5];      //终端验证结果

	public byte[] unpreNumber = new byte[4]; //不可预知数

	public byte[] transCurrency = new byte[2]; //交易货币

	public byte[] date = new byte[3];     //日期

	public byte transType;                //交易类型

	public byte[] authAmount = new byte[6]; //授权/交易金额（二进制）

	public byte[] termCountryCode = new byte[2]; //终端国家代码

	public byte flgCVMR;                   //是否使用联机 CVM 结果
	public byte[] cvmr = new byte[3];      //CVM 结果

	public byte flgAIP;					//是否使用联机 AIP
	public byte[] aip = new byte[2];		//AIP

	public byte  panLen;					//卡号长度
	/**
	 * pan has a 10-byte buffer and panLen as its length; getPAN requests panLen bytes from offset
	 * 0.
	 */
	public byte[] pan = new byte[10];		//卡号

	public byte flgPANSN;					//是否使用卡号序列号
	public byte panSn;						//卡号序列号

	public byte flgExpDate;				//是否使用卡有效期
	public byte[] expireDate = new byte[3];//卡有效期

	//region property getter
	public byte getTransOutcome() {
		return transOutcome;
	}

	public byte getCVMOutcome() {
		return cvmOutcome;
	}

	public byte getTransMode() {
		return transMode;
	}

	public byte[] getDFName(){
		// Requests dfNameLen bytes from the 16-byte buffer. For a 7-byte DF name with dfNameLen 7,
		// that is bytes 0 to 6, leaving the unused tail out.
		return ByteUtils.subBytes(dfName,0,dfNameLen);
	}

	public byte[] getAID(){
		return ByteUtils.subBytes(aid,0,aidLen);
	}

	public byte[] getAppLabel(){
		return ByteUtils.subBytes(appLabel,0,appLabelLen);
	}

	public byte[] getAPN(){
		return ByteUtils.subBytes(apn,0,apnLen);
	}

	public byte getFlgIssCTIndex() {
		return flgIssCTIndex;
	}

	public byte getIssCTIndex() {
		return issCTIndex;
	}

	public byte[] getThirdParty(){
		return ByteUtils.subBytes(thirdParty,0,thirdPartyLen);
	}

	public byte[] getMagTrack1(){
		return ByteUtils.subBytes(magTrack1,0,magTrack1Len);
	}

	public byte[] getMagTrack2(){
		return ByteUtils.subBytes(magTrack2,0,magTrack2Len);
	}

	public byte[] getDDTrack1(){
		return ByteUtils.subBytes(ddTrack1,0,ddTrack1Len);
	}

	public byte[] getDDTrack2(){
		return ByteUtils.subBytes(ddTrack2,0,ddTrack2Len);
	}

	public byte[] getTrack2(){
		return ByteUtils.subBytes(track2,0,track2Len);
	}

	public byte getFlgAC(){
		return flgAC;
	}

	public byte[] getAC() {
		// Flagged items such as ac are returned in full whatever flgAC holds; checking the flag is
		// left to the caller.
		return ac;
	}

	public byte getFlgCID() {
		return flgCID;
	}

	public byte getCID() {
		return cid;
	}

	public byte[] getIssAppData() {
		// Same slicing as the other length-paired getters, over a 32-byte buffer.
		return ByteUtils.subBytes(issAppData,0,issAppDataLen);
	}

	public byte getFlgATC() {
		return flgATC;
	}

	public byte[] getATC(){
		return atc;
	}

	public byte getFlgTVR() {
		return flgTVR;
	}

	public byte[] getTVR(){
		return tvr;
	}

	public byte[] getUnpreNumber() {
		return unpreNumber;
	}

	public byte[] getTransCurrency() {
		return transCurrency;
	}

	public byte[] getDate() {
		return date;
	}

	public byte getTransType() {
		return transType;
	}

	public byte[] getAuthAmount() {
		// Returns the 6-byte amount array itself, not a number.
		return authAmount;
	}

	public byte[] getTermCountryCode() {
		return termCountryCode;
	}

	public byte getFlgCVMR() {
		return flgCVMR;
	}

	public byte[] getCVMR() {
		return cvmr;
	}

	public byte getFlgAIP() {
		return flgAIP;
	}

	public byte[] getAIP() {
		return aip;
	}

	public byte[] getPAN() {
		return ByteUtils.subBytes(pan,0,panLen);
	}

	public byte getFlgPANSN() {
		return flgPANSN;
	}

	public byte getPANSN() {
		return panSn;
	}

	public byte getFlgExpDate() {
		return flgExpDate;
	}

	public byte[] getExpireDate() {
		return expireDate;
	}

	@Override
	public String[] getFieldNames() {
		// One name per field, 51 in all. A length or flag name always comes right before its data
		// name, and the only departure from declaration order is that cTransType is listed before
		// tDate.
		return new String[] {"cTranOutcome","cCVMOutcome","cTranMode",
		"cLenDFName","tDFName",
		"cLenAID","tAID",
		"cLenAppLabel","tAppLabel",
		"cLenAPN","tAPN",
		"cFlgIssCTIndex","cIssCTIndex",
		"cLenThirdParty","tThirdParty",
		"cLenMagTrack1","tMagTrack1",
		"cLenMagTrack2","tMagTrack2",
		"cLenDDTrack1","tDDTrack1",
		"cLenDDTrack2","tDDTrack2",
		"cLenTrack2","tTrack2",
		"cFlgAC","tAC",
		"cFlgCID","cCID",
		"cLenIssAppData","tIssAppData",
		"cFlgATC","tATC",
		"cFlgTVR","tTVR",
		"tUnpreNumber",
		"tTransCur",	//交易货币
		"cTransType",	//交易类型
		"tDate", //日期
		"tAmount_AuthN",
		"tTmCntrCode",	//终端国家代码
		"cFlgCVMR","tCVMR",
		"cFlgAIP","tAIP",
		"cLenPAN","tPAN",
		"cFlgPANSN","cPANSN",
		"cFlgExpDate","tExpDate",
		};
	}

	@Override
	public  TransactionData clone() {
		TransactionData o = null;
		try{
			o = (TransactionData) super.clone();
		} catch(CloneNotSupportedException e) {
			// A refused clone is printed, and the method returns null.
			e.printStackTrace();
		} return o;
	}
	//endregion
}
