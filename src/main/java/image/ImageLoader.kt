package image

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import imageloader.ImageSize

/**
 * Loads a picture by URL into an ImageView with Glide, tied to the lifecycle of the target the binding names (a
 * fragment, an activity or a context; else the view's own), at the size asked for. A placeholder of 0 or below
 * (the bindings' -1) is none.
 */
object ImageLoader {

    @JvmStatic
    fun display(target: Any?, view: ImageView, url: String?, placeholder: Int, size: ImageSize) {
        val manager: RequestManager = when (target) {
            is Fragment -> Glide.with(target)
            is FragmentActivity -> Glide.with(target)
            is Activity -> Glide.with(target)
            is Context -> Glide.with(target)
            else -> Glide.with(view)
        }
        if (url.isNullOrEmpty()) {
            manager.clear(view)
            if (placeholder > 0) view.setImageResource(placeholder) else view.setImageDrawable(null)
            return
        }
        val metrics = view.resources.displayMetrics
        val pixels = if (size == ImageSize.SCREEN) maxOf(metrics.widthPixels, metrics.heightPixels) else size.pixels
        var request = manager.load(url).override(pixels)
        if (placeholder > 0) request = request.placeholder(placeholder).error(placeholder)
        request.into(view)
    }
}
