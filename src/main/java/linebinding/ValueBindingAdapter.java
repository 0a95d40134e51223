package linebinding;

import android.widget.TextView;

import com.quarinex.pos.model.PosGiftSaleResponse;
import com.quarinex.pos.view.LineView;

/**
 * The data binding adapters of the gift stage screen: a line of label and value, and the stage a
 * gift rule was reached at (its order stage value, "-" while no rule is picked).
 */
public class ValueBindingAdapter {

    public static void setValue(LineView view, String label, String value) {
        view.setText(label, value == null ? "" : value);
    }

    public static void setRuleValue(TextView view, PosGiftSaleResponse.RuleListBean rule) {
        view.setText(rule == null ? "-" : String.valueOf(rule.getOrderStageValue()));
    }
}
