package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarinex.component.view.xlinearlayout.ItemAdapter2;
import com.quarinex.pos.R;
import com.quarinex.pos.model.PayReportModel;

import ui.PriceFormatter;

/**
 * The payments already made on an order, in the pay head of the cashier screens: one row a payment,
 * its pay type's name and the amount in yuan (pos_paid_item).
 */
public class Ping extends ItemAdapter2<PayReportModel.PayDetails> {

    public Ping(Context context) {
        super(context, R.layout.pos_paid_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, boolean inflate) {
        PayReportModel.PayDetails payDetails = getItem(position);
        ((TextView) convertView.findViewById(R.id.type)).setText(payDetails.getPayment_name() + ":");
        ((TextView) convertView.findViewById(R.id.price)).setText("¥" + PriceFormatter.i(payDetails.getPay_money(), false));
        return convertView;
    }
}
