/*
 * Data-binding adapters that map custom XML attributes onto common Android views and a few project
 * widgets. Each adapter is a @JvmStatic function on a singleton object, so generated binding code
 * can call it statically. Every adapter hands its values straight to a view setter or a helper,
 * and none keeps state between calls. The two list-data adapters report a result to the recycler
 * view's execute listener in a fixed order: first onFail or onSuccess, then onFinish.
 */
package app.binding.common

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import app.actionbar.ActionList
import app.common.TitleBarHelper
import app.common.setSelectedIf
import app.common.setTextOrDefault
import jp.lorronia.ListData
import jp.lorronia.ListDataModel
import com.quarinex.component.R
import com.quarinex.component.view.titlebar.TitleBarLayout
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2
import image.ImageLoader
import imageloader.ImageSize
import statusbar.StatusBarUtils
import keyscan.ClickUtils

object CommonBindingAdapters {

    /**
     * With requireAll = false, the adapter runs when any one of these attributes is set. Unset
     * attributes arrive as Java defaults, so references are null and the placeholder is 0; the
     * Kotlin default is not what binding supplies.
     */
    @JvmStatic
    @BindingAdapter(
        value = [
            "binding_image_target",
            "binding_displayMiddleImage",
            "binding_placeholder"
        ],
        requireAll = false
    )
    /**
     * The four image adapters share this body and differ only in the ImageSize they pass. Target
     * and url go to ImageLoader.display unchanged.
     */
    fun setMiddleImage(view: ImageView, target: Any?, url: String?, placeholder: Int = 0) {
        ImageLoader.display(target, view, url, placeholder, ImageSize.MIDDLE)
    }

    @JvmStatic
    @BindingAdapter(
        value = [
            "binding_image_original_target",
            "binding_displayOriginalImage",
            "binding_placeholder"
        ],
        requireAll = false
    )
    fun setOriginalImage(view: ImageView, target: Any?, url: String?, placeholder: Int = 0) {
        ImageLoader.display(target, view, url, placeholder, ImageSize.ORIGINAL)
    }

    @JvmStatic
    @BindingAdapter(
        value = [
            "binding_image_screen_size_target",
            "binding_displayScreenSizeImage",
            "binding_placeholder"
        ],
        requireAll = false
    )
    fun setScreenSizeImage(view: ImageView, target: Any?, url: String?, placeholder: Int = 0) {
        ImageLoader.display(target, view, url, placeholder, ImageSize.SCREEN)
    }

    @JvmStatic
    @BindingAdapter(
        value = [
            "binding_image_small_target",
            "binding_displaySmallImage",
            "binding_placeholder"
        ],
        requireAll = false
    )
    fun setSmallImage(view: ImageView, target: Any?, url: String?, placeholder: Int = 0) {
        ImageLoader.display(target, view, url, placeholder, ImageSize.SMALL)
    }

    @JvmStatic
    @BindingAdapter(value = ["binding_notifyBBSRecyclerViewListChanged"], requireAll = false)
    fun setNotifyListChanged(recyclerView: BBSRecyclerView2<Any?>, notify: Boolean) {
        // Only a true value asks the list to refresh; binding false does nothing.
        if (notify) {
            recyclerView.notifyListChanged()
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["binding_onClickWithDebouncing"], requireAll = false)
    fun setDebouncingClick(view: View?, clickListener: View.OnClickListener) {
        // ClickUtils throttles taps using a 500 ms window. The wrapper forwards the clicked view
        // to the bound listener, and view may be null.
        ClickUtils.setThrottledClickListener(view, 500L) { clickListener.onClick(it) }
    }

    @JvmStatic
    @BindingAdapter(value = ["binding_setBBSRecyclerViewListData"], requireAll = false)
    fun <T> setListData(recyclerview: BBSRecyclerView2<T>, listData: ListData<T>?) {
        // A null listData, or one whose isAvailable is false, leaves the list untouched. When both
        // isError and a list are present, the error branch wins.
        listData?.takeIf { it.isAvailable }?.let {
            if (it.isError) {
                // No error detail is passed, only null.
                recyclerview.getBbsExecuteListener().onFail(null)
            } else {
                recyclerview.getBbsExecuteListener().onSuccess(it.list)
            }
            // onFinish runs after either outcome, so the listener always gets a result call before
            // it finishes.
            recyclerview.getBbsExecuteListener().onFinish()
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["binding_textNull", "binding_defaultText"], requireAll = false)
    fun setTextOrDefault(view: TextView, text: String?, defaultText: String?) {
        view.setTextOrDefault(text, defaultText)
    }

    @JvmStatic
    @BindingAdapter("binding_enabled")
    fun setViewEnabled(view: View, isEnabled: Boolean = false) {
        // binding_enable at setViewEnable sets the same property.
        view.isEnabled = isEnabled
    }

    @JvmStatic
    @BindingAdapter("binding_selected")
    fun setViewSelected(view: View, selected: Boolean = false) {
        view.setSelectedIf { selected }
    }

    @JvmStatic
    @BindingAdapter(
        value = ["binding_title", "binding_actions", "binding_isShowNav", "binding_backgroundRes",
            "binding_onlyTitleBar"],
        requireAll = false
    )
    fun setTitleBar(
        titleBarLayout: TitleBarLayout,
        title: String?,
        actions: ActionList?,
        isShowNav: Boolean?,
        backgroundRes: Int?,
        onlyTitleBar: Boolean?
    ) {
        // Nothing is set up when the context is not an Activity, for example a ContextWrapper
        // around one. In that case the bar stays as it was inflated.
        if (titleBarLayout.context is Activity) {
            // A null backgroundRes falls back to the gradient title-bar drawable, and a null
            // onlyTitleBar falls back to true.
            StatusBarUtils.setupStatusBar(
                (titleBarLayout.context as Activity),
                titleBarLayout,
                backgroundRes ?: R.drawable.titlebar_gradient_bg,
                onlyTitleBar ?: true
            )
            // isShowNav defaults to true, so the navigation control is requested unless it is
            // bound false.
            TitleBarHelper.initTitleBarWithActionNav(
                titleBarLayout,
                (titleBarLayout.context as Activity),
                title,
                null,
                isShowNav ?: true
            )
            // Clearing first makes a rebind replace the actions instead of appending to them. A
            // null or empty list leaves the bar with no actions.
            titleBarLayout.removeAllActions()
            actions?.takeIf { !it.isEmpty() }?.let {
                titleBarLayout.addActions(it)
            }
        }
    }
    
    @JvmStatic
    @BindingAdapter(value = ["binding_bbsRecyclerViewListData"], requireAll = false)
    fun setBbsListData(recyclerview: BBSRecyclerView2<Any?>, listData: ListDataModel?) {
        // This follows the same flow as setListData, but it reads a non-generic ListDataModel and
        // feeds a recycler view typed Any?.
        listData?.takeIf { it.isAvailable }?.let {
            if (it.isError) {
                recyclerview.getBbsExecuteListener().onFail(null)
            } else {
                recyclerview.getBbsExecuteListener().onSuccess(it.list)
            }
            recyclerview.getBbsExecuteListener().onFinish()
        }
    }

    @JvmStatic
    @BindingAdapter("binding_enable")
    fun setViewEnable(view: View, isEnabled: Boolean) {
        view.isEnabled = isEnabled
    }

    @JvmStatic
    @BindingAdapter(value = ["binding_visible","binding_notGone"], requireAll = false)
    fun setVisibilityState(view: View, visible: Boolean,notGone:Boolean = false){
        if (visible){
            view.visibility = View.VISIBLE
        }else{
            // notGone true hides the view but keeps its layout space. Because an unset notGone
            // arrives as false, hiding defaults to GONE.
            view.visibility = if (notGone) View.INVISIBLE else View.GONE
        }
    }
}
