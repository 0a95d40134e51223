package listener;

import com.quarinex.pos.model.PayTypeInfo;

/** The cashier screen's answer to the pay type list: a pay type tapped, or the whole-order discount. */
public interface PayMethodListener {
    void onItemClickListener(PayTypeInfo payTypeInfo);

    void onZdZkClickListener();
}
