package app.binding2

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.quarinex.decoration.marketing.model.CouponDetailsInfo
import com.quarinex.decoration.marketing.view.SendCouponView
import kotlin.jvm.JvmStatic

/**
 * Binds the coupons sent after taking part (SendCouponView): the chosen coupons, the send time
 * (two-way), the tips line and its rule text, the send-time options of the service type (3: a
 * salable service) and whether the send time may still be changed.
 */
object CouponSendBindingAdapter {

    @JvmStatic
    @BindingAdapter(
        value = ["binding_coupon_list", "binding_ticket_send_time", "binding_send_coupon_tips",
            "binding_send_coupon_rule", "binding_service_type", "binding_ticket_time_editable"],
        requireAll = false
    )
    fun setSendCoupon(
        view: SendCouponView,
        coupons: List<CouponDetailsInfo>?,
        ticketSendTime: Int,
        tips: String?,
        rule: String?,
        serviceType: Int,
        editable: Boolean
    ) {
        view.setSendType(serviceType)
        view.setDataAndEnabled(coupons ?: emptyList(), editable)
        if (view.ticket_send_time != ticketSendTime) {
            view.setSendTime(ticketSendTime)
        }
        view.bindTips(rule, tips)
    }

    @JvmStatic
    @InverseBindingAdapter(attribute = "binding_ticket_send_time", event = "binding_ticket_send_timeAttrChanged")
    fun getBindingTicketSendTime(view: SendCouponView): Int = view.ticket_send_time

    @JvmStatic
    @BindingAdapter(value = ["onTicketSendTimeChanged", "binding_ticket_send_timeAttrChanged"], requireAll = false)
    fun setTicketSendTimeListeners(
        view: SendCouponView,
        listener: SendCouponView.OnSendTimeChangedListener?,
        attrChange: InverseBindingListener?
    ) {
        view.setTicketSendTimeChangedListener { sendTime ->
            listener?.onTicketSendTimeChanged(sendTime)
            attrChange?.onChange()
        }
    }
}
