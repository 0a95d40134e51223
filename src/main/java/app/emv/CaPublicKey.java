/*
 * Holds one certificate-authority public key in fixed-size byte buffers, with separate length
 * bytes for the variable-size modulus and exponent. Setters copy caller arrays into the
 * preallocated buffers through the inherited copyInto. The modulus and exponent setters also store
 * the caller's array length, and the matching getters use it to request only the filled part of
 * each buffer.
 */
package app.emv;

import device.msg.BaseRecord;
import codec.ByteUtils;

public class CaPublicKey extends BaseRecord {
    public byte[] rid = new byte[5];           //RID
    public byte index;                     //公钥索引
    public byte modLen;                    //模长度
    public byte[] mod = new byte[248];       //模
    public byte expLen;                    //指数长度
    public byte[] exp = new byte[3];              //指数
    public byte[] expiredDate = new byte[4]; //有效期
    public byte hashFlag;                  //是否使用校验值
    public byte[] hash = new byte[20];             //校验值

    //region property setter
    public void setRid(byte[] rid) {
        copyInto(this.rid,rid);
    }

    public void setIndex(byte index) {
        this.index = index;
    }

    public void setExp(byte[] exp) {
        copyInto(this.exp,exp);
        this.expLen = (byte)(exp.length & 0xFF);
    }

    public void setMod(byte[] mod) {
        copyInto(this.mod , mod);
        // The length is kept modulo 256 in a signed byte: a 248-byte modulus is stored as
        // (byte)-8, and getModLen masks it back to 248.
        this.modLen = (byte)(mod.length & 0xFF);
    }

    public void setExpiredDate(byte[] expiredDate) {
        copyInto(this.expiredDate,expiredDate);
    }

    public void setHashFlag(byte hashFlag) {
        this.hashFlag = hashFlag;
    }

    public void setHash(byte[] hash) {
        copyInto(this.hash,hash);
    }

    public int getExpLen() {
        // Masking with 0xFF reads the length byte as 0 to 255 instead of -128 to 127.
        return expLen & 0xFF;
    }

    public int getModLen() {
        return modLen & 0xFF;
    }

    public byte getIndex() {
        return index;
    }

    public byte[] getExpiredDate() {
        return expiredDate;
    }

    public byte[] getRid() {
        return rid;
    }

    public byte[] getExp() {
        return ByteUtils.subBytes(exp,0, expLen&0xFF);
    }

    public byte[] getMod() {
        // Requests only the first modLen bytes from offset 0, so for a key set from a 128-byte
        // modulus it asks for 128 bytes, not the whole 248-byte buffer.
        return ByteUtils.subBytes(mod , 0, modLen&0xFF);
    }

    public byte getHashFlag() {
        return hashFlag;
    }

    public byte[] getHash() {
        return hash;
    }
    //endregion


    @Override
    public String[] getFieldNames() {
        // Nine names, one per field, in the same order as the declarations.
        return new String[]{"cRid",
                "cIndex",
                "cModLen",
                "cMod",
                "cExpLen",
                "cExp",
                "cExpDate",
                "cHashFlg",
                "cHash"
        };
    }

    @Override
    public CaPublicKey clone() {
        CaPublicKey o = null;
        try {
            o = (CaPublicKey) super.clone();
        } catch(CloneNotSupportedException e) {
            // A refused clone is only logged, and the method then returns null, so callers must
            // handle a null result.
            e.printStackTrace();
        }
        return o;
    }
}
