package format

import androidx.recyclerview.widget.RecyclerView
import com.quarinex.pos.model.AfterSaleProductInfo
import decoration.ItemDecoration

/**
 * Texts and dividers of the return-goods lists (order goods, goods to return, their sub items).
 * Amounts come in fen and are shown in yuan with two decimals.
 */
object AfterSaleFormatter {

    /** The price forms, also reached from Java as AfterSaleFormatter.priceFormatter. */
    @JvmField
    val priceFormatter = PriceFormatter

    object PriceFormatter {
        fun format(fen: String?): String = "¥" + ui.PriceFormatter.formatPrice(fen)

        fun formatPrice(fen: String?): String = format(fen)

        @JvmStatic
        fun formatPayment(fen: String?): String = format(fen)

        /** A sub item's title: its name, or an empty text. */
        @JvmStatic
        fun getTitle(item: AfterSaleProductInfo.SubItemInfo?): String = item?.itemTitle ?: ""

        @JvmStatic
        fun subItemTitle(item: AfterSaleProductInfo.SubItemInfo?): String = getTitle(item)
    }

    fun formatTradeNum(tradeNum: Int): String = "x$tradeNum"

    fun formatInfo(info: AfterSaleProductInfo?): String = info?.itemTitle ?: ""

    fun formatPayment(fen: String?): String = PriceFormatter.format(fen)

    @JvmStatic
    fun createDivider(heightDp: Float, color: Int): RecyclerView.ItemDecoration =
        ItemDecoration.create(heightDp, color)

    /** Adds a divider between the list's rows, once: a recycled row keeps the one it has. */
    @JvmStatic
    fun addDivider(list: RecyclerView, heightDp: Float, color: Int) {
        if (list.itemDecorationCount == 0) list.addItemDecoration(createDivider(heightDp, color))
    }
}
