package app.decor;

import android.text.InputFilter;
import android.text.Spanned;

public class IntRangeInputFilter implements InputFilter {
    private int minValue;
    private int maxValue;

    public IntRangeInputFilter(int min,int max){
        this.minValue = min;
        this.maxValue = max;
    }

    @Override
    public CharSequence filter(CharSequence source,int start,int end,Spanned dest,int dstart,int dend){
        //source变化之后，dest的内容
        try{
            // The value is checked as the text reads after the edit. Non-numeric or overflowing text
            // throws and is refused. Returning null keeps the input unchanged.
            int textValue = Integer.parseInt(dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length()));
            if(isInRange(minValue,maxValue,textValue)){
                return null;
            }
        }catch (Exception e){
            //则该次输入内容有问题，不做处理
        }
        return "";
    }

    public IntRangeInputFilter(String min, String max){
        this.minValue = Integer.parseInt(min);
        this.maxValue = Integer.parseInt(max);
    }

    /**
     * Bounds are inclusive and may come in either order; for example, (10, 1) accepts 5.
     */
    private boolean isInRange(int a,int b,int c){
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
