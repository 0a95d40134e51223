package common

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Helpers of the department and bill search inputs. */
object DepartmentUtils {

    /** Closes the soft keyboard that [view] opened and takes the focus off it. */
    @JvmStatic
    fun hideKeyboard(view: View?) {
        view ?: return
        view.clearFocus()
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        manager?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
