/*
 * Trims a decimal number in place after each change, keeping integer and decimal digit counts
 * within the given limits, where -1 turns a limit off. Each pass makes at most one edit, and that
 * edit fires afterTextChanged again, so repeated passes trim the text step by step.
 */
package app.decor;

import android.text.Editable;
import android.text.TextWatcher;

public class DecimalTextWatcher implements TextWatcher {
    private int maxIntegerDigits;
    private int maxDecimalDigits;

    public DecimalTextWatcher(int maxIntegerDigits, int maxDecimalDigits) {
        this.maxIntegerDigits = maxIntegerDigits;
        this.maxDecimalDigits = maxDecimalDigits;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int st, int count, int af) {

    }

    @Override
    public void onTextChanged(CharSequence s, int st, int bf, int ct) {

    }

    /**
     * The checks run in order: leading zeros are cleaned first, then the integer limit applies
     * only when there is no dot, then the decimal limit. The integer part is not limited once a
     * dot is present.
     */
    private void trimInvalidDigits(Editable s){
        final String value = s.toString();
        final int pos = value.indexOf(".");
        if(pos == 0) {
            s.insert(0,"0");
            return;
        }else if(value.equals("00")){
            s.delete(1,2);
            return;
        }else if(value.startsWith("0") && value.length() > 1){
            // A leading zero is dropped from "05" or "012.3", but "0.5" is kept because its dot
            // sits at index 1.
            if(pos == -1 || pos > 1) {
                s.delete(0, 1);
                return;
            }
        }
        //负责修裁【整数】部分
        if(pos < 0 && this.maxIntegerDigits == -1) {
            return;
        }else if(pos < 0 && this.maxIntegerDigits != -1){
            if(value.length() > this.maxIntegerDigits){
                s.delete(this.maxIntegerDigits,this.maxIntegerDigits + 1);
            }
            return;
        }
        //负责修裁【小数】部分
        int dlen = value.length() - pos - 1;
        // With a limit of 2, "1.234" has its dot at index 1 and three decimals, so the character
        // at index 4 is removed, giving "1.23".
        if(dlen > this.maxDecimalDigits && this.maxDecimalDigits != -1) {
            s.delete(pos + maxDecimalDigits + 1,pos + maxDecimalDigits + 2);
            return;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        trimInvalidDigits(s);
    }
}
