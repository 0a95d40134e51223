/*
 * Holds the input parameters of one transaction: authAmount and otherAmount as ints, a type byte,
 * 3-byte date and time buffers, a 4-byte trace buffer and a reserved byte. Array setters copy into
 * the preallocated buffers through the inherited copyInto, and getFieldNames names the seven
 * fields in declaration order.
 */
package app.emv;

import device.msg.BaseRecord;

public class TransactionParams extends BaseRecord {
    //region property fields
    public int authAmount;
    public int otherAmount;
    public byte transType;

    public byte[] date = new byte[3];
    public byte[] time = new byte[3];
    public byte[] trace = new byte[4];

    /**
     * No accessor exists for rfu; it is reached through the public field and named cRFU.
     */
    public byte rfu;
    //endregion

    //region property getter
    public int getAuthAmount() {
        return authAmount;
    }

    public int getOtherAmount() {
        return otherAmount;
    }

    public byte getTransType() {
        return transType;
    }

    public byte[] getDate() {
        return date;
    }

    public byte[] getTime() {
        return time;
    }

    public byte[] getTrace() {
        return trace;
    }
    //endregion

    //region property setter
    public void setAuthAmount(int authAmount) {
        this.authAmount = authAmount;
    }

    public void setOtherAmount(int otherAmount) {
        this.otherAmount = otherAmount;
    }

    public void setTransType(byte transType) {
        this.transType = transType;
    }

    public void setDate(byte[] date) {
        copyInto(this.date,date);
    }

    public void setTime(byte[] time) {
        copyInto(this.time,time);
    }

    public void setTrace(byte[] trace) {
        copyInto(this.trace,trace);
    }
    //endregion

    @Override
    public String[] getFieldNames() {
        // Prefixes here follow the field type: l for the two int amounts, c for single bytes and t
        // for the byte arrays.
        return new String[] {"lAmntAuth",
        "lAmntOther",
        "cTransType", //交易类型，1字节
        "tDate",//日期，3字节
        "tTime",
        "tTrace",
        "cRFU"
        };
    }

    //region public methods
    @Override
    public TransactionParams clone() {
        TransactionParams o = null;
        try {
            o = (TransactionParams) super.clone();
        } catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }
    //endregion
}
