/*
 * Data binding adapters for return-goods screens. Each list binder acts only if the RecyclerView
 * already holds the expected adapter type; it then hands that adapter the main product info and a
 * copied item list. The other two binders push a count into an add/subtract view and build a
 * product name with an optional colored tag.
 */
package returngoods.binding

import android.graphics.Color
import android.text.TextUtils

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import com.quarinex.common.view.TagTextView
import com.quarinex.pos.R
import com.quarinex.pos.model.AddBatchInfo
import com.quarinex.pos.model.AfterSaleProductInfo
import com.daldenia.app.pos.returngoods.SubList4ZuheXiaoQiAdapter
import com.daldenia.app.pos.returngoods.SubListAdapter
import com.daldenia.app.pos.returngoods.XiaoQiBatchAdapter
import com.daldenia.component.lkui.view.AppAddSubView
import util.DimenUtils

/**
 * DataBinding adapters for return goods.
 */
object ReturnGoodsBindingAdapters {

    /**
     * Pushes the bound int into the add/subtract view each time the binding updates.
     */
    @JvmStatic
    @BindingAdapter(value = ["binding_app_add_subview"], requireAll = true)
    fun bindAddSubValue(appAddSubView: AppAddSubView, value: Int) {
        appAddSubView.setValue(value)
    }

    @JvmStatic
    @BindingAdapter(value = ["binding_sublist", "binding_main"], requireAll = true)
    fun bindSubList(
        recyclerView: RecyclerView,
        data: List<AfterSaleProductInfo.SubItemInfo>?,
        main: AfterSaleProductInfo
    ) {
        // Does nothing unless a SubListAdapter is already attached, so the adapter has to be set
        // before binding runs.
        val adapter = recyclerView.adapter
        if (adapter is SubListAdapter) {
            adapter.main = main
            // Copies into a new ArrayList so the adapter gets its own list, and null data becomes
            // an empty list.
            val list = data?.let {
                ArrayList<AfterSaleProductInfo.SubItemInfo>().apply { addAll(it) }
            } ?: ArrayList()
            adapter.setData(list)
        }
    }

    @JvmStatic
    @BindingAdapter(
        value = [
            "binding_sublist_4_zuhe_xiaoqi",
            "binding_sublist_4_zuhe_xiaoqi_main"
        ],
        requireAll = true
    )
    fun bindSubListZuheXiaoqi(
        recyclerView: RecyclerView,
        data: List<AfterSaleProductInfo.SubItemInfo>?,
        main: AfterSaleProductInfo
    ) {
        val adapter = recyclerView.adapter
        // Same flow as bindSubList, but only for the combination adapter.
        if (adapter is SubList4ZuheXiaoQiAdapter) {
            adapter.main = main
            val list = data?.let {
                ArrayList<AfterSaleProductInfo.SubItemInfo>().apply { addAll(it) }
            } ?: ArrayList()
            adapter.setData(list)
        }
    }

    @JvmStatic
    @BindingAdapter(
        value = [
            "binding_xiaoqi_list",
            "binding_xiaoqi_list_main"
        ],
        requireAll = false
    )
    fun bindXiaoqiList(
        recyclerView: RecyclerView,
        data: List<AddBatchInfo>?,
        main: AfterSaleProductInfo?
    ) {
        val adapter = recyclerView.adapter
        if (adapter is XiaoQiBatchAdapter) {
            // requireAll is false, so either attribute may be absent. An absent main arrives as
            // null and leaves the adapter's existing main unchanged.
            if (main != null) adapter.main = main
            val list = data?.let {
                ArrayList<AddBatchInfo>().apply { addAll(it) }
            } ?: ArrayList()
            adapter.setData(list)
        }
    }

    @JvmStatic
    @BindingAdapter(
        value = [
            "binding_return_goods_name",
            "binding_return_goods_tag",
            "binding_return_goods_tag_textsize"
        ],
        requireAll = true
    )
    fun bindReturnGoodsName(
        view: TagTextView,
        productName: String?,
        tag: String?,
        textSize: Float
    ) {
        // Stays empty when tag is null or empty, so the name is passed with no tag.
        val tags = mutableListOf<TagTextView.TagInfo2>()
        if (!TextUtils.isEmpty(tag)) {
            // Tag size scales the view's own text size by the bound factor and truncates it to an
            // int; for example, 40px times 0.8 gives 32.
            tags.add(
                TagTextView.TagInfo2(
                    tag,
                    Color.parseColor("#FA6400"),
                    (view.textSize * textSize).toInt(),
                    R.drawable.return_goods_tag_bg,
                    DimenUtils.dpToPx(10f),
                    DimenUtils.dpToPx(2f),
                    DimenUtils.dpToPx(10f)
                )
            )
        }

        view.setTaggedText(productName, tags)
    }
}
