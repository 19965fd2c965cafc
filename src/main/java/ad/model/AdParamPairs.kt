/*
 * Wraps a list of AdParam values in one value object.
 */
package ad.model

data class AdParamPairs(
    val formattedParam: List<AdParam>
)
