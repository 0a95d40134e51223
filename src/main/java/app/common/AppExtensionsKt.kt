/*
 * Extension helpers and small top-level functions used across the app: building and starting
 * intents, showing and hiding views, wiring key, editor and layout listeners, styling text and
 * spans, looking up system services and resources, hashing strings, and scheduling work on
 * handlers. Most view helpers return their receiver, so calls can be chained. The key and editor
 * helpers wrap one action in KeyActionListener or EditorActionListener, which run it only for
 * listed codes. The file keeps no state of its own; the timing helpers post to a Handler created
 * on the calling thread or to MainThread.handler.
 */
package app.common

import android.app.Activity
import android.app.AlarmManager
import android.app.Fragment
import android.app.FragmentManager
import android.app.FragmentTransaction
import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.app.admin.DevicePolicyManager
import android.content.ActivityNotFoundException
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.BoolRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.IntegerRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.app.ActivityOptionsCompat
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.quarinex.component.base.adapter.RecyclerViewHolder

import image.BitmapSaver

import image.listener.ImageLoadListener2
import image.listener.ImageLoader2

import ui.ToastUtils2

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Builds an explicit intent for T and applies body to it before returning it, so extras and flags
 * set in body are already on the intent.
 */
inline fun <reified T : Any> Context.newIntentWith(body: Intent.() -> Unit): Intent {
    val intent = Intent(this, T::class.java)
    intent.body()
    return intent
}

inline fun <reified T : Any> Context.newIntent(): Intent {
    return Intent(this, T::class.java)
}

/**
 * Starts T with a custom enter/exit animation bundle; both resource ids default to 0.
 */
inline fun <reified T : Activity> Context.startActivityAnimated(enterResId: Int = 0, exitResId: Int = 0) {
    ContextCompat.startActivity(this, Intent(this, T::class.java), ActivityOptionsCompat.makeCustomAnimation(this, enterResId, exitResId).toBundle())
}

/**
 * Same as startActivityAnimated, but intentBody runs on the intent before it is started, so extras
 * set there reach the new activity.
 */
inline fun <reified T : Activity> Context.startActivityAnimatedWith(enterResId: Int = 0, exitResId: Int = 0, intentBody: Intent.() -> Unit) {
    val intent = Intent(this, T::class.java)

    intent.intentBody()
    ContextCompat.startActivity(this, intent, ActivityOptionsCompat.makeCustomAnimation(this, enterResId, exitResId).toBundle())
}

/**
 * Returns null without starting anything when the context is null, and Unit once the activity has
 * been started.
 */
inline fun <reified T : Activity> Context?.launchActivity(): Unit? {
    return if (this != null) {
        startActivity(Intent(this, T::class.java))
    } else null
}

/**
 * Passes on startService's ComponentName, or returns null when the context is null.
 */
inline fun <reified T : Service> Context?.launchService(): ComponentName? {
    return if (this != null) {
        startService(Intent(this, T::class.java))
    } else null
}

@Deprecated("this function is deprecated!")
fun ImageView.loadImage(imageUrl: String?, listener: ImageLoadListener2? = null) {
    ImageLoader2.load(imageUrl, this, listener)
}

@Deprecated("this function is deprecated!")
fun ImageView.loadImage2(imageUrl: String?, placeholder: Int = 0, listener: ImageLoadListener2? = null) {
    ImageLoader2.loadWithPlaceholder(imageUrl, this, placeholder, listener)
}

@Deprecated("this function is deprecated!")
fun ImageView.loadImage(imageUrl: String?, placeholder: Int = 0, listener: ImageLoadListener2? = null) {
    ImageLoader2.displayWithPlaceholder(imageUrl, this, placeholder, listener)
}

@Deprecated("this function is deprecated!")
fun RecyclerViewHolder.loadImage(@IdRes id: Int, imageUrl: String, listener: ImageLoadListener2? = null) {
    ImageLoader2.load(imageUrl, this.getView(id) as ImageView, listener)
}

@Deprecated("this function is deprecated!")
fun RecyclerViewHolder.loadImage2(@IdRes id: Int, imageUrl: String, placeholder: Int = 0, listener: ImageLoadListener2? = null) {
    ImageLoader2.loadWithPlaceholder(imageUrl, this.getView(id) as ImageView, placeholder, listener)
}

@Deprecated("this function is deprecated!")
fun RecyclerViewHolder.loadImage(@IdRes id: Int, imageUrl: String?, placeholder: Int = 0, listener: ImageLoadListener2? = null) {
    ImageLoader2.displayWithPlaceholder(imageUrl, this.getView(id) as ImageView, placeholder, listener)
}

/**
 * A view that is missing gives null; a null or empty text is shown as an empty string through
 * setTextOrDefault.
 */
fun RecyclerViewHolder.setTextById(@IdRes id: Int, text: String?): TextView? {
    return (this.getView(id) as TextView?)?.setTextOrDefault(text)
}

/**
 * A null bitmap leaves the current image in place; the view is returned either way.
 */
fun RecyclerViewHolder.setImageBitmap(@IdRes id: Int, bitmap: Bitmap?): View? {
    val imageView = this.getView(id) as ImageView?
    if (imageView != null && bitmap != null) {
        imageView.setImageBitmap(bitmap)
    }
    return imageView
}

fun RecyclerViewHolder.findGone(@IdRes id: Int): View? {
    return this.getView<View>(id)?.hide()
}

/**
 * condition picks between findVisible and findGone, so the view ends up VISIBLE or GONE, never
 * INVISIBLE.
 */
fun RecyclerViewHolder.findViewIf(@IdRes id: Int, condition: () -> Boolean): View? {
    return if (condition.invoke()) {
        findVisible(id)
    } else findGone(id)
}

fun RecyclerViewHolder.findVisible(@IdRes id: Int): View? {
    return this.getView<View>(id)?.makeVisible()
}

fun String.sha1(): String {
    return digest(this, "SHA-1")
}

fun String.md5(): String {
    return digest(this, "MD5")
}

// Hex-encoded digest of the string; empty for empty input or an unknown algorithm.
fun digest(string: String?, type: String): String {
    if (string == null || string.isEmpty()) {
        return ""
    }
    var str = ""
    try {
        val messageDigest = MessageDigest.getInstance(type)
        // Kotlin's toByteArray encodes as UTF-8, so the digest is the same on every device.
        val bt = string.toByteArray()
        messageDigest.update(bt)
        str = toHex(messageDigest.digest())
    } catch (ignored: NoSuchAlgorithmException) {
    }
    return str
}

/**
 * Lowercase hex, two characters per byte. The byte -1 masks to 255 and gives "ff"; the byte 10
 * gives "a" and is padded to "0a".
 */
fun toHex(bts: ByteArray): String {
    var des = ""
    var tmp: String?
    for (aByte in bts) {
        tmp = Integer.toHexString(255 and aByte.toInt())
        if (tmp.length == 1) {
            des += "0"
        }
        des += tmp
    }
    return des
}

fun String.equalsLowercase(other: String): Boolean {
    // Both sides are lowercased with the default (invariant) rules before an exact comparison, so
    // "ABC" equals "abc".
    return this.lowercase().contentEquals(other.lowercase())
}

fun String.isEmail(): Boolean {
    val regex = Regex("^(\\w)+(\\.\\w+)*@(\\w)+((\\.\\w+)+)$")
    return this.matches(regex)
}

fun String.isPhoneNumber(): Boolean {
    // Accepts exactly eleven digits: a leading 1, then one of 3, 4, 5, 7 or 8, then nine more
    // digits.
    val regex = Regex("^1([34578])\\d{9}$")
    return this.matches(regex)
}

fun String.isDigitsOnly(): Boolean {
    val regex = Regex("^[0-9]+$")
    return this.matches(regex)
}

fun String.parseDate(format: String): Date? {
    // The pattern is parsed with the device's default locale; text that cannot be parsed is logged
    // and gives null.
    val sdf = SimpleDateFormat(format, Locale.getDefault())
    try {
        return sdf.parse(this)
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return null
}

/**
 * Only ever shows the view: a false condition leaves the visibility as it was, and condition is
 * not evaluated at all when the view is already visible.
 */
fun View.showIf(condition: () -> Boolean): View {
    if (this.visibility != View.VISIBLE) {
        if (condition.invoke()) {
            this.visibility = View.VISIBLE
        }
    }
    return this
}

/**
 * Posted through the view's own handler; with the default delay the view appears after 300 ms.
 */
fun View.showDelayed(showAfter: Long = 300) {
    this.postDelayed({
        this.makeVisible()
    }, showAfter)
}

/**
 * Returns the receiver so calls can be chained, as the other visibility helpers do.
 */
fun View.makeVisible(): View {
    if (this.visibility != View.VISIBLE) {
        this.visibility = View.VISIBLE
    }
    return this
}

/**
 * Hides with GONE, not INVISIBLE, so the view gives up its layout space; the predicate is skipped
 * when the view is already gone.
 */
fun View.hideIf(predicate: () -> Boolean): View {
    if (this.visibility != View.GONE) {
        if (predicate.invoke()) {
            hide()
        }
    }
    return this
}

fun View.hide(): View {
    return hideView()
}

fun View.hideView(): View {
    if (this.visibility != View.GONE) {
        this.visibility = View.GONE
    }
    return this
}

/**
 * Always leaves the view INVISIBLE, so it keeps its layout space.
 */
fun View.invisible(): View {
    if (this.visibility == View.VISIBLE) {
        this.visibility = View.INVISIBLE
    } else {
        this.visibility = View.INVISIBLE
    }
    return this
}

/**
 * Only ever turns the view invisible; a false condition changes nothing.
 */
fun View.invisibleIf(condition: () -> Boolean): View {
    if (this.visibility != View.INVISIBLE) {
        if (condition.invoke()) {
            invisible()
        }
    }
    return this
}

fun View.goneIf(predicate: () -> Boolean): View {
    if (this.visibility != View.GONE) {
        if (predicate.invoke()) {
            hide()
        }
    }
    return this
}

/**
 * The false branch uses GONE, not INVISIBLE.
 */
fun View.showOrHide(condition: () -> Boolean): View? {
    return if (condition.invoke()) {
        makeVisible()
    } else hideView()
}

/**
 * Unlike showIf, this sets the state both ways, so a false condition clears a previous selection.
 */
fun <T : View> T.setSelectedIf(condition: () -> Boolean): T {
    this.isSelected = condition.invoke()
    return this
}

/**
 * result runs when condition holds for the view, and block runs otherwise; exactly one of them
 * runs.
 */
fun <T : View> T.applyIfElse(condition: (T) -> Boolean, result: T.() -> Unit, block: T.() -> Unit): T {
    if (condition.invoke(this)) {
        this.result()
    } else {
        this.block()
    }
    return this
}

@Suppress("UNCHECKED_CAST")
fun <T : View> T.click(block: (T) -> Unit) {
    // The listener hands back the same view it was set on, so the cast to T holds.
    setOnClickListener { block(it as T) }
}

@Suppress("UNCHECKED_CAST")
fun <T : View> T.longClick(block: (T) -> Boolean) {
    setOnLongClickListener { block(it as T) }
}

/**
 * With the default empty list no key matches, so the listener never runs condition and lets every
 * key through.
 */
fun View.setOnKey(keyCodeList: List<Int> = ArrayList(), condition: () -> Unit): View {
    this.setOnKeyListener(KeyActionListener(keyCodeList, condition))
    return this
}

/**
 * Enter on the key listener and IME_ACTION_DONE on the editor listener both call the same
 * condition; the editor listener is only added when the view is an EditText.
 */
fun View.setOnKeyOrEditor(condition: () -> Unit): View {
    this.setOnKeyListener(KeyActionListener(arrayListOf(KeyEvent.KEYCODE_ENTER), condition))
    if (this is EditText) {
        this.setOnEditorActionListener(EditorActionListener(arrayListOf<Int>(EditorInfo.IME_ACTION_DONE), condition))
    }
    return this
}

fun EditText.setOnEditorAction(actionIdList: List<Int> = ArrayList(), condition: () -> Unit): View {
    this.setOnEditorActionListener(EditorActionListener(actionIdList, condition))
    return this
}

/**
 * The listener stays attached while onLayout returns false and removes itself on the first layout
 * where it returns true.
 */
fun View.setOnLayout(onLayout: View.() -> Boolean) {
    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            if (onLayout.invoke(view)) {
                view.removeOnLayoutChangeListener(this)
            }
        }
    })
}

/** setOnLayout with the laid-out view handed in as the argument. */
fun View.addLayoutListener(onLayout: (View) -> Boolean) = setOnLayout { onLayout(this) }

/**
 * A RuntimeException from the input method service is swallowed and reported as false, the same
 * result as "keyboard was not hidden".
 */
fun View.hideKeyboard(): Boolean {
    try {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        return inputMethodManager.hideSoftInputFromWindow(this.windowToken, 0)
    } catch (ignored: RuntimeException) {
    }

    return false
}

fun View.showKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Focus is requested first, since showSoftInput works on the focused view.
    requestFocus()
    inputMethodManager.showSoftInput(this, 0)
}

/**
 * Does nothing when no view has focus, because the window token is taken from the focused view.
 */
fun Activity.hideKeyboard() {
    if (currentFocus != null) {
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
    }
}

fun Fragment.hideKeyboard() {
    // Only forwards when the fragment is attached to an activity.
    if (activity != null) {
        activity!!.hideKeyboard()
    }
}

fun Context.inflater(): LayoutInflater {
    return LayoutInflater.from(this)
}

fun Context.layoutInflater2(): LayoutInflater {
    return getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
}

fun View.layoutInflater(): LayoutInflater {
    return context.layoutInflater2()
}

/**
 * The parent supplies layout params, but the inflated view is not attached to it (attachToRoot
 * defaults to false).
 */
fun ViewGroup.inflate3(layoutRes: Int): View {
    return this.context.inflate2(layoutRes, this)
}

fun Context.inflate2(@LayoutRes layoutId: Int, parent: ViewGroup? = null, attachToRoot: Boolean = false): View {
    val inflater = LayoutInflater.from(this)
    return inflater.inflate(layoutId, parent, attachToRoot)
}

fun TextView.underline(): TextView {
    // ORing into the existing flags keeps any strike-through or other paint flags already set.
    paint.flags = paint.flags or Paint.UNDERLINE_TEXT_FLAG
    paint.isAntiAlias = true
    return this
}

fun TextView.strikeThrough(): TextView {
    paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
    paint.isAntiAlias = true
    return this
}

fun TextView.setFont(font: String) {
    // Loads assets/fonts/<font>.ttf; Typeface.createFromAsset throws if that asset is missing.
    typeface = Typeface.createFromAsset(context.assets, "fonts/$font.ttf")
}

fun TextView.bold(): TextView {
    paint.isFakeBoldText = true
    paint.isAntiAlias = true
    return this
}

/**
 * color is a color resource id, resolved through ContextCompat. Only the first match is colored;
 * if substring is absent, indexOf gives -1, setSpan throws, and the text is left unchanged.
 */
fun TextView.highlightSubstring(substring: String, color: Int): TextView {
    try {
        val spannableText = SpannableString(this.text)
        val start = text.indexOf(substring)
        val end = start + substring.length
        spannableText.setSpan(ForegroundColorSpan(ContextCompat.getColor(this.context, color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        this.text = spannableText
    } catch (ignored: Exception) {
    }
    return this
}

/**
 * drawable is a drawable resource id placed on the left; top, right and bottom are cleared.
 */
fun TextView.setDrawableLeft(drawable: Int) {
    this.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0)
}

/**
 * A view without layout params is left untouched; writing the params back is what makes the new
 * size take effect.
 */
fun View.setWidth(value: Int) {
    this.layoutParams?.also {
        it.width = value
        this.layoutParams = it
    }
}

fun View.setHeight(value: Int): View {
    this.layoutParams?.also {
        it.height = value
        this.layoutParams = it
    }
    return this
}

fun View.setSize(width: Int, height: Int): View {
    this.layoutParams?.also {
        it.width = width
        it.height = height
        this.layoutParams = it
    }
    return this
}

fun View.setPaddingBottom(value: Int) {
    // The start/end setters honor right-to-left layouts; setPaddingLeft and setPaddingRight set
    // the absolute sides instead.
    setPaddingRelative(this.paddingStart, this.paddingTop, this.paddingEnd, value)
}

fun View.setPaddingEnd(value: Int) {
    setPaddingRelative(this.paddingStart, this.paddingTop, value, this.paddingBottom)
}

fun View.setPaddingHorizontal(value: Int) {
    setPaddingRelative(value, this.paddingTop, value, this.paddingBottom)
}

fun View.setPaddingVertical(value: Int) {
    setPaddingRelative(this.paddingStart, value, this.paddingEnd, value)
}

fun View.setPaddingTop(value: Int) {
    setPaddingRelative(this.paddingStart, value, this.paddingEnd, this.paddingBottom)
}

fun View.setPaddingRight(value: Int) {
    setPadding(this.paddingLeft, this.paddingTop, value, this.paddingBottom)
}

fun View.setPaddingLeft(value: Int) {
    setPadding(value, this.paddingTop, this.paddingRight, this.paddingBottom)
}

fun View.setPaddingStart(value: Int) {
    setPaddingRelative(value, this.paddingTop, this.paddingEnd, this.paddingBottom)
}

/**
 * Each side defaults to its current value, so named arguments change only the sides given.
 */
fun View.setPaddingAll(paddingStart: Int = this.paddingStart, paddingTop: Int = this.paddingTop, paddingEnd: Int = this.paddingEnd, paddingBottom: Int = this.paddingBottom) {
    setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom)
}

fun ViewGroup.children(): List<View> {
    // Returns a snapshot list, so later adds or removes do not change it.
    return (0 until childCount).map(::getChildAt)
}

/**
 * Depth-first: the matches inside a child group come before the child itself, and all are in child
 * order.
 */
fun ViewGroup.findViewsByTag(tag: String): ArrayList<View> {
    val result = ArrayList<View>()
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        if (child is ViewGroup) {
            result.addAll(child.findViewsByTag(tag))
        }
        if (child.tag != null && child.tag == tag) {
            result.add(child)
        }
    }
    return result
}

fun ViewGroup.removeViewsByTag(tag: String) {
    // Iterates backwards so that removing a child does not shift the indices still to be visited.
    for (i in childCount - 1 downTo 0) {
        val child = getChildAt(i)
        if (child is ViewGroup) {
            // Recursing first clears nested matches even when the child itself is kept.
            child.removeViewsByTag(tag)
        }
        if (child.tag == tag) {
            removeView(child)
        }
    }
}

inline fun <reified T : View> View.findView(@IdRes id: Int): T? {
    // A safe cast: a missing view or one of another type gives null. findView2 casts without that
    // check.
    return this.findViewById<View>(id) as? T
}

@Suppress("UNCHECKED_CAST")
fun <T : View> View.findParent(parentType: Class<T>): T {
    var parent = this.parent
    while (!(parent.javaClass == parentType)) {
        parent = parent.parent
    }
    return parent as T
}

fun Context.dial(tel: String?) {
    // ACTION_DIAL only opens the dialer with the number filled in. No handler is caught, so
    // ActivityNotFoundException reaches the caller.
    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)))
}

fun View.showSnackbar(@StringRes messageRes: Int, length: Int = Snackbar.LENGTH_LONG) {
    Snackbar.make(this, messageRes, length).show()
}

fun View.showSnackbar2(message: String, length: Int = Snackbar.LENGTH_LONG) {
    Snackbar.make(this, message, length).show()
}

/**
 * Unlike showSnackbar2, this overload has no default duration.
 */
fun View.showSnackbar(snackbarText: String, timeLength: Int) {
    Snackbar.make(this, snackbarText, timeLength).show()
}

fun View.showSnackbarWith(@StringRes messageRes: Int, length: Int = Snackbar.LENGTH_LONG, f: Snackbar.() -> Unit) {
    val snackbar = Snackbar.make(this, messageRes, length)
    // f runs before show, so actions and styling set in it apply from the first frame.
    snackbar.f()

    snackbar.show()
}

fun View.showSnackbarWith(message: String, length: Int = Snackbar.LENGTH_LONG, f: Snackbar.() -> Unit) {
    val snackbar = Snackbar.make(this, message, length)
    snackbar.f()

    snackbar.show()
}

fun Context.shareText(text: String, subject: String = ""): Boolean {
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "text/plain"
    intent.putExtra(Intent.EXTRA_SUBJECT, subject)
    intent.putExtra(Intent.EXTRA_TEXT, text)
    try {
        // The chooser has no title. The result is false only when no activity can take the share.
        startActivity(Intent.createChooser(intent, null))
        return true
    } catch (ignored: ActivityNotFoundException) {
    }

    return false
}

fun Context.sendSms(phone: String?, body: String = "") {
    // The smsto: URI picks the recipient, and the body goes in the "sms_body" extra.
    val uri = Uri.parse("smsto:$phone")
    val intent = Intent(Intent.ACTION_SENDTO, uri)
    intent.putExtra("sms_body", body)
    startActivity(intent)
}

fun Fragment.shareText(text: String, subject: String = ""): Boolean {
    return activity.shareText(text, subject)
}

/**
 * start is read before action runs, so the spans cover only the text that action appends: with
 * "ab" already present and "cd" appended, each span covers 2 to 4.
 */
fun SpannableStringBuilder.withSpans(spans: Array<Any>, action: SpannableStringBuilder.() -> Unit): SpannableStringBuilder {
    val start = this.length
    this.action()
    for (span in spans) {
        setSpan(span, start, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return this
}

fun absoluteSizeSpan(text: String, textSize: Int, isDip: Boolean, start: Int, end: Int): SpannableString {
    val spannableString = SpannableString(text)
    // INCLUSIVE_EXCLUSIVE lets text inserted at start take on the span, while text inserted at end
    // does not.
    spannableString.setSpan(AbsoluteSizeSpan(textSize, isDip), start, end, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE)
    return spannableString
}

fun boldSpan(text: String, start: Int, end: Int): SpannableString {
    val spannableString = SpannableString(text)
    spannableString.setSpan(StyleSpan(Typeface.BOLD), start, end, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE)
    return spannableString
}

fun clickableSpan(color: Int, action: (View) -> Unit): ClickableSpan {
    return object : ClickableSpan() {
        override fun onClick(view: View) {
            action.invoke(view)
        }

        override fun updateDrawState(ds: TextPaint) {
            // The super call applies the default link styling first; the color set after it then
            // replaces the link color.
            super.updateDrawState(ds)
            ds.color = color
        }
    }
}

/**
 * These service lookups return null, instead of failing a cast, when the service is missing or of
 * another type.
 */
fun Context.clipboardManager(): ClipboardManager? {
    val manager = getSystemService(Context.CLIPBOARD_SERVICE)
    return if (manager is ClipboardManager) { manager } else null
}

fun Context.telephonyManager(): TelephonyManager? {
    val manager = getSystemService(Context.TELEPHONY_SERVICE)
    return if (manager is TelephonyManager) { manager } else null
}

fun Context.inputManager(): InputMethodManager? {
    val manager = getSystemService(Context.INPUT_METHOD_SERVICE)
    return if (manager is InputMethodManager) { manager } else null
}

fun Context.keyguardManager(): KeyguardManager? {
    val manager = getSystemService(Context.KEYGUARD_SERVICE)
    return if (manager is KeyguardManager) { manager } else null
}

fun Context.notificationManager(): NotificationManager? {
    val manager = getSystemService(Context.NOTIFICATION_SERVICE)
    return if (manager is NotificationManager) { manager } else null
}

fun Context.devicePolicyManager(): DevicePolicyManager? {
    val manager = getSystemService(Context.DEVICE_POLICY_SERVICE)
    return if (manager is DevicePolicyManager) { manager } else null
}

fun Context.alarmManager(): AlarmManager? {
    val manager = getSystemService(Context.ALARM_SERVICE)
    return if (manager is AlarmManager) { manager } else null
}

fun Context.connectivityManager(): ConnectivityManager? {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE)
    return if (manager is ConnectivityManager) { manager } else null
}

fun Context.displayMetricks(): DisplayMetrics {
    return this.resources.displayMetrics
}

fun Context.displayWidth(): Int {
    return this.resources.displayMetrics.widthPixels
}

fun Context.displayHeight(): Int {
    return this.resources.displayMetrics.heightPixels
}

fun Bitmap.saveBitmap(context: Context) {
    BitmapSaver.save(context, this)
}

fun Activity.contentView(): ViewGroup {
    return this.findViewById<View>(android.R.id.content) as ViewGroup
}

fun View.toBitmap(): Bitmap {
    // The view must already be laid out with a nonzero size, because createBitmap rejects zero
    // width or height.
    val returnedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val c = Canvas(returnedBitmap)
    this.draw(c)
    c.save()
    return returnedBitmap
}

fun Editable.replaceText(newValue: String) {
    // Replaces the whole content; the editable's input filters still apply to newValue.
    replace(0, this.length, newValue)
}

fun Editable.replaceTextUnfiltered(newValue: String) {
    // Filters are cleared for the replacement so that newValue is stored as given, and then put
    // back for later typing.
    val oldFilters = filters
    filters = arrayOf()
    replaceText(newValue)
    filters = oldFilters
}

fun <T : Any> T.simpleClassName(): String? {
    // Null for anonymous classes, which have no simple name.
    return this::class.simpleName
}

fun EditText.value(): String {
    return this.text.toString()
}

fun TextView.setTextOrDefault(str: String?, default: String? = ""): TextView {
    var text = str
    // Both null and empty str fall back to default.
    if (TextUtils.isEmpty(text)) {
        text = default
    }
    setText(text)
    return this
}

/** Shows str, or hides the view when str is null or empty. */
fun TextView.setTextOrHide(str: String?): TextView {
    if (TextUtils.isEmpty(str)) {
        hideView()
    } else {
        text = str
        makeVisible()
    }
    return this
}

/**
 * Null when the fragment or its activity is null; the Context overload handles a null activity.
 */
fun Fragment?.toast(@StringRes textId: Int, duration: Int = Toast.LENGTH_LONG): Unit? {
    return if (this != null) activity.toast(textId, duration) else null
}

fun Fragment?.toast(text: CharSequence, duration: Int = Toast.LENGTH_LONG): Unit? {
    return if (this != null) activity.toast(text, duration) else null
}

fun Context?.toast(@StringRes textId: Int, duration: Int = Toast.LENGTH_LONG): Unit? {
    if (this != null) {
        Toast.makeText(this, textId, duration).show()
        return Unit
    }
    return null
}

fun Context?.toast(text: CharSequence, duration: Int = Toast.LENGTH_LONG): Unit? {
    if (this != null) {
        // This overload shows through ToastUtils2, not Toast.makeText.
        ToastUtils2.show(this, text.toString())
        return Unit
    }
    return null
}

fun View.getStringRes(@StringRes stringResId: Int): String {
    return this.resources.getString(stringResId)
}

fun Context.getInteger2(@IntegerRes id: Int): Int {
    return resources.getInteger(id)
}

fun Context.getColor(@ColorRes color: Int): Int {
    return ContextCompat.getColor(this, color)
}

fun Context.getColorRes(@ColorRes id: Int): Int {
    return ContextCompat.getColor(this, id)
}

fun Context.getBoolean3(@BoolRes id: Int): Boolean {
    return resources.getBoolean(id)
}

fun Context.getDrawable(@DrawableRes id: Int): Drawable? {
    return ContextCompat.getDrawable(this, id)
}

fun Fragment.buildNotification(body: NotificationCompat.Builder.() -> Unit): Notification {
    // The fragment must be attached; a null activity throws here.
    val builder = NotificationCompat.Builder(activity!!)
    builder.body()
    return builder.build()
}

fun Context.buildNotification(body: NotificationCompat.Builder.() -> Unit): Notification {
    val builder = NotificationCompat.Builder(this)
    builder.body()
    return builder.build()
}

/**
 * commit() runs after action, so every operation added in action goes into one transaction.
 */
inline fun FragmentManager.inTransaction(action: FragmentTransaction.() -> Unit) {
    val transaction = beginTransaction()
    transaction.action()
    transaction.commit()
}

fun runDelayed(delay: Long, timeUnit: TimeUnit = TimeUnit.MILLISECONDS, action: () -> Unit) {
    // Handler() binds to the calling thread's Looper, so this must be called on a thread that has
    // one. The delay is converted to milliseconds: 2 with TimeUnit.SECONDS posts after 2000 ms.
    Handler().postDelayed({ action() }, timeUnit.toMillis(delay))
}

fun runDelayedOnMain(delay: Long, timeUnit: TimeUnit = TimeUnit.MILLISECONDS, action: () -> Unit) {
    MainThread.handler.postDelayed({ action() }, timeUnit.toMillis(delay))
}

fun isMainThread(): Boolean {
    return Looper.myLooper() == Looper.getMainLooper()
}

fun runOnMain(action: () -> Unit) {
    // Called on MainThread.mainThread, action runs at once; on any other thread it is posted to
    // MainThread.handler and runs later.
    if (MainThread.mainThread == Thread.currentThread()) {
        action()
    } else {
        MainThread.handler.post { action() }
    }
}

fun <T> filterToList(elements: Array<T>, block: (T) -> Boolean): List<T> {
    val newList = ArrayList<T>()
    // Keeps the elements for which block returns true, in their array order.
    elements.filter(block).forEach { newList.add(it!!) }
    return newList
}

fun <T> toNonNullList(vararg elements: T): List<T> {
    val newList = ArrayList<T>()
    // Nulls are dropped and the order of the others is kept.
    elements.filter { it != null }.forEach { newList.add(it!!) }
    return newList
}

/**
 * The LinkedHashMap keeps the order of the pairs; for a repeated key the later value wins but
 * keeps the key's first position.
 */
fun <K, V> filterPairsToMap(pairs: Array<out Pair<K, V>>, block: (K, V) -> Boolean): Map<K, V> {
    val newPairs = pairs.filter { block.invoke(it.first, it.second) }
    val newMap = LinkedHashMap<K, V>()
    newMap.putAll(newPairs)
    return newMap
}

fun <K, V> toNonNullMap(vararg pairs: Pair<K, V>): Map<K, V> {
    // Pairs with a null value are dropped, and the key order follows the pairs as given.
    val newPairs = pairs.filter { it.second != null }
    val newMap = LinkedHashMap<K, V>()
    newMap.putAll(newPairs)
    return newMap
}

inline fun <reified T : View> View.findView2(@IdRes id: Int): T {
    return findViewById<View>(id) as T
}

fun <T : View> T.onGlobalLayout2(f: T.() -> Unit) {
    this.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Layout passes with a zero size are ignored. The listener removes itself before f
            // runs, so f runs once, on the first pass with a real size.
            if (this@onGlobalLayout2.measuredWidth > 0 && this@onGlobalLayout2.measuredHeight > 0) {
                this@onGlobalLayout2.viewTreeObserver.removeOnGlobalLayoutListener(this)
                f()
            }
        }
    })
}

fun <T : MutableList<V>, V> T.addIfNotNull(value: V?): T {
    if (value != null) {
        add(value)
    }
    return this
}

fun <K, V : Any, T : MutableMap<K, in V>> T.putIfNotNull(key: K, value: V?): T {
    if (value != null) {
        put(key, value)
    }
    return this
}

fun Int.toStringDigits(): String {
    // Any value below 10 gets a leading zero: 7 gives "07", and 12 gives "12".
    return if (this < 10) {
        "0$this"
    } else this.toString()
}

fun Char.digitValue(): Int {
    if (!Character.isDigit(this)) {
        throw IllegalArgumentException("Out of range")
    }
    // Subtracting '0' turns '7' into 7; a character that is not a digit throws before this.
    return this - '0'
}

val Context.appearsInNightMode
    get() = resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK).equals(Configuration.UI_MODE_NIGHT_YES)

fun runIfAboveSdk(api: Int, included: Boolean = false, block: () -> Unit) {
    // included turns the check into SDK_INT >= api. With api 26, an SDK 26 device runs block only
    // when included is true.
    if (Build.VERSION.SDK_INT > if (included) api - 1 else api) {
        block()
    }
}

fun runIfBelowSdk(api: Int, included: Boolean = false, block: () -> Unit) {
    // included turns the check into SDK_INT <= api. With api 26, an SDK 26 device runs block only
    // when included is true.
    if (Build.VERSION.SDK_INT < if (included) api + 1 else api) {
        block()
    }
}

fun Bitmap.scaleBitmap(w: Number, h: Number): Bitmap {
    var bitmap: Bitmap = this
    val width  = bitmap.width;
    val height  = bitmap.height;
    // 设置想要的大小
    val newWidth = w.toFloat();
    val newHeight =h.toFloat()
    // 计算缩放比例
    val scaleWidth = newWidth / width;
    val scaleHeight = newHeight / height;
    // 取得想要缩放的matrix参数
    val matrix = Matrix();
    matrix.postScale(scaleWidth.toFloat(), scaleHeight.toFloat());
    // 得到新的图片
    if (width > 0 && height > 0) {
        // A bitmap with zero width or height is returned unchanged; otherwise a new bitmap is
        // drawn through the matrix with filtering.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }
    return bitmap
}
