/*
 * Implements every RecommendClickListener callback with an empty body, so a subclass overrides
 * only the events it handles.
 */
package app.api.recommend

import com.quarinex.component.view.recommend.RecommendModel

open class RecommendClickAdapter : RecommendClickListener {
    override fun onPostExposureEvent(recommendModel: RecommendModel?) {

    }

    override fun onProductClick(recommendModel: RecommendModel?) {
    }

    override fun <T> unLikeClick(t: T) {
    }

    override fun onAdd2CartClick(recommendModel: RecommendModel?) {
    }
}
