/*
 * Converts dp to pixels and computes indicator item geometry from the IndicatorOptions sizes.
 */
package indicator

import android.content.res.Resources
import com.zhpan.indicator.option.IndicatorOptions

object IndicatorUtils {

    @JvmStatic
    fun dpToPx(dpValue: Float): Int {
        val displayMetrics = Resources.getSystem().displayMetrics
        return (dpValue * displayMetrics.density + 0.5f).toInt()
    }

    /**
     * The center sits one radius in, plus one slider width and gap per index; diameter 8, width 8,
     * gap 4, index 2 gives 4 + 12 × 2 = 28.
     */
    fun getItemCenterOffset(
        indicatorOptions: IndicatorOptions,
        maxDiameter: Float,
        index: Int): Float = maxDiameter / 2 + (indicatorOptions.normalSliderWidth + indicatorOptions.sliderGap) * index
    
    fun getRadius(maxDiameter: Float): Float = maxDiameter / 2
}
