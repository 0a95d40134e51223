/*
 * Declares recommendation callbacks; three receive a nullable RecommendModel, while unLikeClick
 * accepts an argument of any type T.
 */
package app.api.recommend

import com.quarinex.component.view.recommend.RecommendModel

interface RecommendClickListener {
    fun onPostExposureEvent(recommendModel: RecommendModel?)
    fun onProductClick(recommendModel: RecommendModel?)
    fun <T> unLikeClick(t: T)
    fun onAdd2CartClick(recommendModel: RecommendModel?)
}
