/*
 * A search bar: it inflates a text field, a clear icon and a search button, and passes search and
 * clear events to a pluggable SearchCallback. Typing shows or hides the clear icon. The keyboard's
 * search key and the search button both report the typed text through onSearch. An empty field
 * reports onClear. The callback can be set at any time after construction, because each
 * constructor fills etContent and ivClear before returning.
 */
package com.daldenia.component.lkui.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.daldenia.component.lkui.R
import util.DimenUtils

class AppSearchView : ConstraintLayout {


    lateinit var etContent: EditText
    lateinit var ivClear: ImageView
    /**
     * Setting a callback copies its getHint() into the field's hint. If the callback is a
     * CallbackV2, it also gets the view itself, the input background, the field and the search
     * button, so it can restyle them. A null value leaves the current hint in place.
     */
    var callback: SearchCallback? = null
        set(value) {
            field = value
            if (value != null) {
                etContent.hint = value.getHint()
            }
            field?.let {
                if (it is CallbackV2) {
                    val editBgView = findViewById<View>(R.id.input_bg)!!
                    val editView = findViewById<EditText>(R.id.et_search_str)!!
                    val searchBtnView = findViewById<TextView>(R.id.tv_search)!!
                    it.bindViews(this, editBgView, editView, searchBtnView)
                }

            }
        }

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initViews(context)
    }

    /**
     * Every constructor calls this once. It attaches the layout to this view and then looks up the
     * children, so the layout must contain iv_clear, et_search_str and tv_search, or the !!
     * lookups throw.
     */
    fun initViews(context: Context) {

        LayoutInflater.from(context).inflate(R.layout.app_ui_search_view, this, true)

        setBackgroundColor(context.resources.getColor(android.R.color.white))
        minHeight = DimenUtils.dpToPx(88F)

        ivClear = findViewById(R.id.iv_clear)!!
        etContent = findViewById(R.id.et_search_str)!!

        // Runs after every edit. For example, typing "a" shows the clear icon. Deleting back to ""
        // hides it, resets the side padding to 20dp and calls onClear, so any edit that empties
        // the field counts as a clear.
        etContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val iconWidth = DimenUtils.dpToPx(20F)
                if (s != null && s.isNotEmpty()) {
                    ivClear.visibility = View.VISIBLE
                    // paddingEnd here is read from the search view itself, not from the text
                    // field.
                    if (paddingEnd != 0)
                        etContent.setPadding(iconWidth, 0, 0, 0)
                } else {
                    ivClear.visibility = View.GONE
                    etContent.setPadding(iconWidth, 0, iconWidth, 0)
                    callback?.onClear()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        // This listener always returns true, so it consumes every editor action, not only search.
        // The keyboard search sends the text untrimmed, while the button trims it.
        etContent.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                callback?.onSearch(etContent.text.toString())
            }
            true
        }
        findViewById<TextView>(R.id.tv_search)!!.setOnClickListener { v -> onSearchClick(v) }
        ivClear.setOnClickListener { v -> onClearClick(v) }
    }

    private fun onSearchClick(view: View) {
        callback?.onSearch(etContent.text.toString().trim())
    }

    /**
     * Emptying the text goes through the TextWatcher above, which is what fires onClear. The guard
     * stops an already empty field from firing it again.
     */
    private fun onClearClick(view: View) {
        if (etContent.text?.isNotEmpty() == true)
            etContent.setText("")
    }

    interface SearchCallback {
        fun getHint(): String
        fun onSearch(keyword: String?)
        fun onClear()
    }

    /**
     * The default bindViews does nothing, so implementers override it only when they need the
     * views.
     */
    interface CallbackV2 : SearchCallback {
        fun bindViews(searchView: View, editBgView: View, editView: EditText, searchBtnView: TextView) {}
    }
}
