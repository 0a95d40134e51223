package popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * A drop-down panel (the filters of a list): as wide as the screen, closed by a tap outside it or
 * by the back key.
 */
class PopupDialog private constructor(contentView: View) :
    PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true) {

    init {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
    }

    class PopupDialogBuilder(private val context: Context) {
        private var contentView: View? = null

        fun setContentView(view: View): PopupDialogBuilder {
            contentView = view
            return this
        }

        fun create(): PopupDialog = PopupDialog(contentView ?: View(context))
    }
}
