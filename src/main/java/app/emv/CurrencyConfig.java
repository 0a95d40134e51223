/*
 * Holds the terminal's currency settings as fixed-size byte buffers plus two single-byte
 * exponents. Array setters copy caller bytes into the preallocated buffers through the inherited
 * copyInto. Array getters return the buffers themselves, so changes to a returned array show up in
 * the record. getFieldNames names the eight fields in declaration order, and clone returns null if
 * copying fails.
 */
package app.emv;

import device.msg.BaseRecord;

public class CurrencyConfig extends BaseRecord {

    public byte[] countryCode = new byte[2];           //终端国家代码
    public byte[] aquirerId = new byte[6];             //收单行Id
    public byte[] merchCatCode = new byte[2];          //商户类型码
    public byte[] transCurrency = new byte[2];         //交易货币代码
    /**
     * Exponent bytes are stored exactly as given; no setter checks their range.
     */
    public byte transCurrencyExp;                      //交易货币指数
    public byte[] refCurrency = new byte[2];           //参考货币代码
    public byte refCurrencyExp;                        //参考货币指数
    public byte[] refCurrencyConv = new byte[4];       //参考货币转换率

    public byte[] getAquirerID() {
        return aquirerId;
    }

    public byte[] getCountryCode() {
        return countryCode;
    }

    public byte[] getMerchantCategoryCode() {
        return merchCatCode;
    }

    public byte[] getReferenceCurrency() {
        return refCurrency;
    }

    public byte[] getReferenceCurrencyConversion() {
        return refCurrencyConv;
    }

    public byte getReferenceCurrencyExp() {
        return refCurrencyExp;
    }

    public byte[] getTransactionCurrency() {
        return transCurrency;
    }

    public byte getTransactionCurrencyExp() {
        return transCurrencyExp;
    }

    public void setAquirerID(byte[] aquirerID) {
        copyInto(this.aquirerId,aquirerID);
    }

    public void setCountryCode(byte[] countryCode) {
        copyInto(this.countryCode,countryCode);
    }

    public void setMerchantCategoryCode(byte[] merchantCategoryCode) {
        copyInto(this.merchCatCode,merchantCategoryCode);
    }

    public void setReferenceCurrency(byte[] referenceCurrency) {
        copyInto(this.refCurrency,referenceCurrency);
    }

    public void setReferenceCurrencyConversion(byte[] referenceCurrencyConversion) {
        copyInto(this.refCurrencyConv,referenceCurrencyConversion);
    }

    /**
     * Single-byte setters assign the value directly rather than copying into an existing buffer.
     */
    public void setReferenceCurrencyExp(byte referenceCurrencyExp) {
        this.refCurrencyExp = referenceCurrencyExp;
    }

    public void setTransactionCurrency(byte[] transactionCurrency) {
        copyInto(this.transCurrency,transactionCurrency);
    }

    public void setTransactionCurrencyExp(byte transactionCurrencyExp) {
        this.transCurrencyExp = transactionCurrencyExp;
    }

    @Override
    public String[] getFieldNames() {
        // Eight names in the same order as the field declarations; the reference-currency exponent
        // is listed as tTmRefCurExp.
        return new String[]{"tTmCntrCode",
        "tAquirerID",
        "tMerchCatCode",
        "tTmTransCur",
        "cTmTransCurExp",
        "tTmRefCurCode",
        "tTmRefCurExp",
        "tTmRefCurConv"
        };
    }


    @Override
    public CurrencyConfig clone() {
        CurrencyConfig o = null;
        try {
            o = (CurrencyConfig) super.clone();
        } catch(CloneNotSupportedException e) {
            // On CloneNotSupportedException only the trace is printed, and the method falls
            // through to return null.
            e.printStackTrace();
        }
        return o;
    }
}
