/*
 * A percentage input for a product's virtual sales, stored as an integer in hundredths of a
 * percent. bindData or refreshSalesText attaches a ProductInfo and writes its value into the
 * field. From then on, every text change writes getData back into that object's pro_virtual_sales,
 * including changes made by the setters. Tapping the label opens a dialog that explains the
 * setting.
 */
package com.quarinex.decoration.marketing.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.quarinex.common.dialog.BaseConfirmDialog
import com.quarinex.decoration.R
import com.quarinex.decoration.editer.model.ProductInfo
import app.decor.DecimalTextWatcher
import app.decor.PercentageInputFilter
import java.math.BigDecimal

class VirtualSaleNumberView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var numberLabel: TextView
    private lateinit var salesInput: EditText
    /**
     * Set only by bindData and refreshSalesText; while it is null, edits change nothing outside
     * this view.
     */
    private var productInfo: ProductInfo? = null

    private val viewCache = mutableMapOf<Int, View>()

    init {
        initView(context)
    }

    private fun initView(context: Context?) {
        val root = LayoutInflater.from(context).inflate(R.layout.decoration_virtual_sale_number_view, this)
        numberLabel = root.findViewById<View>(R.id.virtual_number) as TextView
        salesInput = root.findViewById<View>(R.id.et_virtual_number) as EditText
        // The key listener allows only unsigned digits and a decimal point; the second filter is
        // given 0.0 and 99.99 as its bounds.
        salesInput.filters = arrayOf<InputFilter>(
            DigitsKeyListener(false, true),
            PercentageInputFilter(0.0f, 99.99f)
        )
        // The cast requires the view's context to be a FragmentActivity.
        numberLabel.setOnClickListener {
            BaseConfirmDialog.newInstance(
                "提示",
                "虚拟销量影响活动开始后给会员展示的销量信息，若设置虚拟销量为30%，则前端展示销售进度从30%开始，实际销量按照比重继续累计",
                false,
                false,
                "",
                "知道了",
                null
            ).show((context as FragmentActivity).supportFragmentManager, null)
        }

        // Runs DecimalTextWatcher's own handling first, then stores the parsed value in the bound
        // product.
        salesInput.addTextChangedListener(object : DecimalTextWatcher(2, 2) {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                productInfo?.let {
                    it.pro_virtual_sales = getData()
                }
            }
        })
    }

    /**
     * The field holds a percentage with up to two decimals, stored as hundredths: "30.5" gives
     * 3050. An empty field gives 0, and toInt drops any digits past the second.
     */
    fun getData(): Int {
        return if (TextUtils.isEmpty(salesInput.text)) 0 else BigDecimal(salesInput.text.toString()).multiply(
            BigDecimal(100)
        ).toInt()
    }

    fun setSalesValue(pro_virtual_sales: Int) {
        // A zero or negative value shows an empty field, which the watcher reads back as 0 if a
        // product is bound.
        if (pro_virtual_sales > 0) {
            setSalesText(pro_virtual_sales)
        } else {
            salesInput.setText("")
        }
    }

    fun bindData(data: ProductInfo) {
        this.productInfo = data
        // productInfo is assigned before setText, so the watcher writes into this object: a stored
        // -5 becomes an empty field and then 0, while 3050 shows "30.5" and stays 3050.
        if (data.pro_virtual_sales > 0) {
            setSalesText(data.pro_virtual_sales)
        } else {
            salesInput.setText("")
        }
    }

    fun setSalesText(pro_virtual_sales: Int) {
        val sales = formatSales(pro_virtual_sales)
        salesInput.setText(sales)
    }

    fun refreshSalesText(data: ProductInfo) {
        this.productInfo = data
        // Unlike bindData, this formats zero and negative values too, so 0 shows "0" and -5 shows
        // "-0.05".
        val sales = formatSales(data.pro_virtual_sales)
        salesInput.setText(sales)
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedView(id: Int): View? {
        // Checks the cache first and falls back to findViewById; a miss is not cached, so a later
        // call tries the lookup again.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    private fun formatSales(value: Int): String {
        // Exact division keeps only the decimals it needs: 3050 gives "30.5", 3000 gives "30" and
        // 3055 gives "30.55".
        return BigDecimal(value).divide(BigDecimal(100)).toString()
    }
}
