/*
 * Pairs a product specification with its location list. Both are nullable and default to null.
 */
package app.pda.permission2

import com.daldenia.app.pda.model.PdaLocationInfo
import com.daldenia.app.pda.model.PdaProductSpecification

data class ProductSpecLocation(
        var specification: PdaProductSpecification? = null,

        var locationList: List<PdaLocationInfo>? = null
) {

    /**
     * Replaces the generated text and labels the output PdaProductSpecificationLocation.
     */
    override fun toString(): String {
        return "PdaProductSpecificationLocation(specification=$specification, locationList=$locationList)"
    }

}
